/*
 * The view is its own click listener: each click flips expanded, and applyState sets the line
 * limit to match. While collapsed, cut text ends in an ellipsis; setExpanded sets the state
 * directly without a click.
 */
package com.pelvenix.operation.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that shows its first lines while collapsed and all of it once tapped; a second tap
 * collapses it again. Used for long texts such as an alarm's suggested measures.
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    /** Lines shown while collapsed. */
    public static final int COLLAPSED_LINES = 3;

    /**
     * Starts false, so a new view is collapsed.
     */
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The ellipsis marks cut text; with no line limit it never appears.
        setEllipsize(android.text.TextUtils.TruncateAt.END);
        applyState();
        // Also makes the view clickable; setting another click listener replaces this one, and
        // taps then stop toggling.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setExpanded(!expanded);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        applyState();
    }

    private void applyState() {
        // Integer.MAX_VALUE lifts the limit while expanded.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
