/*
 * Builds the header row of a picker popup: a cancel button, a centered title and a confirm button,
 * all plain TextViews sharing one padding, text size and color. The owning popup reaches the three
 * package-visible fields directly to set the title text and attach click handlers, and the bar
 * itself reacts to nothing.
 */
package com.pelvenix.operation.helper.timepicker;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvenix.operation.R;

/**
 * The top row of the pickers: cancel on the left, a title in the middle, confirm on the right.
 */
class PickerBar extends LinearLayout {

    final TextView cancel;
    final TextView title;
    final TextView submit;

    PickerBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // One padding for all three views, so the touch areas and the bar height grow together.
        int padding = dp(context, 14);
        cancel = newText(context, padding);
        cancel.setText(R.string.cancel);
        cancel.setId(R.id.picker_cancel);
        title = newText(context, padding);
        title.setGravity(Gravity.CENTER);
        submit = newText(context, padding);
        submit.setText(R.string.confirm);
        submit.setId(R.id.picker_submit);
        addView(cancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the title all space the two buttons leave, which keeps them
        // pinned to the edges.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(submit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(0xFFF4F3F3);
    }

    private static TextView newText(Context context, int padding) {
        TextView textView = new TextView(context);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(0xFF101010);
        return textView;
    }

    /**
     * Rounds to the nearest pixel: 14 dp at density 2.625 is 36.75, and adding 0.5 before
     * truncating gives 37.
     */
    static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
