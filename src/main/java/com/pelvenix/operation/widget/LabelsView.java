/*
 * setLabels rebuilds one TextView child per item and keeps the items in labelData at the same
 * index, so a child's position is also its index into the data and into selectedPosition. Taps go
 * through onLabelClick, which restyles the old and new labels and then tells the listener.
 * setSelects and clearAllSelect change the selection in code and never call the listener.
 * onMeasure and onLayout share one wrapping rule: a label starts a new line when it would not fit
 * after the labels already on the line, with spacing between them.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels that flow in lines like words (e.g. the cities of a plant filter). One label at a time
 * can be selected: a tap selects it, a tap on the selected one clears it; each change goes to the
 * OnLabelSelectChangeListener.
 */
public class LabelsView extends ViewGroup {

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private static final int SELECTED_TEXT = 0xFFFFFFFF;
    private static final int NORMAL_TEXT = 0xFF333333;
    private static final int SELECTED_BG = 0xFF037BFF;
    private static final int NORMAL_BG = 0xFFF2F2F2;

    private final List<Object> labelData = new ArrayList<>();
    /**
     * -1 means nothing is selected; any other value is a child index.
     */
    private int selectedPosition = -1;
    private OnLabelSelectChangeListener onLabelSelectChangeListener;
    /**
     * The gap in pixels, used both between labels on a line and between lines.
     */
    private final int spacing;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.onLabelSelectChangeListener = listener;
    }

    /** Shows one label per item, with the text the provider gives; clears the selection. */
    public <T> void setLabels(List<T> data, LabelTextProvider<T> provider) {
        // The old labels, data and selection are dropped first, so a null list leaves the view
        // empty.
        removeAllViews();
        labelData.clear();
        selectedPosition = -1;
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            T item = data.get(i);
            labelData.add(item);
            TextView label = new TextView(getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setGravity(Gravity.CENTER);
            label.setPadding(dp(12), dp(6), dp(12), dp(6));
            // Without a provider, the label shows String.valueOf of the item.
            label.setText(provider == null ? String.valueOf(item) : provider.getLabelText(label, i, item));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLabelClick(position);
                }
            });
            addView(label);
            // Styled after being added; every label starts unselected.
            style(label, false);
        }
    }

    /**
     * Tapping the selected label clears it. Tapping another one moves the selection, restyling the
     * previous label first so at most one looks selected. The listener hears only about the tapped
     * label, not the one deselected by the move.
     */
    private void onLabelClick(int position) {
        if (position == selectedPosition) {
            selectedPosition = -1;
            style(label(position), false);
            notifyChange(position, false);
        } else {
            if (selectedPosition >= 0) {
                style(label(selectedPosition), false);
            }
            selectedPosition = position;
            style(label(position), true);
            notifyChange(position, true);
        }
    }

    private void notifyChange(int position, boolean selected) {
        if (onLabelSelectChangeListener != null) {
            onLabelSelectChangeListener.onLabelSelectChange(label(position), labelData.get(position), selected, position);
        }
    }

    /**
     * Relies on children being added in data order and never reordered, so a child index equals a
     * data index.
     */
    private TextView label(int position) {
        return (TextView) getChildAt(position);
    }

    private void style(TextView label, boolean selected) {
        label.setSelected(selected);
        label.setTextColor(selected ? SELECTED_TEXT : NORMAL_TEXT);
        // A new rounded background is made on each call, with the colour for the given state.
        GradientDrawable background = new GradientDrawable();
        background.setColor(selected ? SELECTED_BG : NORMAL_BG);
        background.setCornerRadius(dp(14));
        label.setBackground(background);
    }

    /** Selects the labels at these positions (the last valid one, as only one can be selected). */
    public void setSelects(int[] positions) {
        // Each valid position in turn becomes the selection, so [1, 5, 3] with four labels ends
        // with 3 selected. Out-of-range entries are skipped.
        if (positions == null) {
            return;
        }
        for (int position : positions) {
            if (position >= 0 && position < getChildCount()) {
                if (selectedPosition >= 0 && selectedPosition < getChildCount()) {
                    style(label(selectedPosition), false);
                }
                selectedPosition = position;
                style(label(position), true);
            }
        }
    }

    /** Clears the selection without telling the listener. */
    public void clearAllSelect() {
        if (selectedPosition >= 0 && selectedPosition < getChildCount()) {
            style(label(selectedPosition), false);
        }
        selectedPosition = -1;
    }

    /**
     * The list holds at most one position, or none.
     */
    public List<Integer> getSelectLabels() {
        List<Integer> list = new ArrayList<>();
        if (selectedPosition >= 0) {
            list.add(selectedPosition);
        }
        return list;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit, every label stays on one line.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // With maxWidth 300, spacing 8 and widths 120, 150 and 60: 120 + 8 + 150 = 278 fits,
            // but 278 + 8 + 60 = 346 does not. So the third label starts a new line, and the
            // finished line's height plus spacing is added to the total.
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                totalHeight += lineHeight + spacing;
                widest = Math.max(widest, lineWidth);
                lineWidth = w;
                lineHeight = h;
            } else {
                // The first label on a line gets no spacing before it.
                lineWidth += (lineWidth > 0 ? spacing : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // The last line is never closed inside the loop, so its height and width are added here.
        totalHeight += lineHeight;
        widest = Math.max(widest, lineWidth);
        // resolveSize keeps the wanted size within what the parent's spec allows.
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same rule as onMeasure: x already includes the spacing after the previous label, and
            // a label that is first on its line is placed there even when it is wider than the
            // line.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * Half-up rounding from dp to pixels, as in the dialogs: at density 2.625, 8 dp gives 21.5,
     * which truncates to 21.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
