/*
 * Keeps the parent's decimal-digit limit switched off until setPointNum has run, by passing
 * onTextChanged on to the parent only after the limited flag is set.
 */
package com.norverio.connection.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvenix.operation.widget.PointLimitEditText;

/**
 * Number field that keeps at most setPointNum(context, n) digits after the decimal point while
 * the user types: the main app's PointLimitEditText. Until setPointNum is called the text is not
 * limited.
 */
public class MyLimitEditText extends PointLimitEditText {

    /**
     * Set as soon as setPointNum runs and never cleared.
     */
    private boolean limited;

    public MyLimitEditText(Context context) {
        super(context);
    }

    public MyLimitEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MyLimitEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void setPointNum(Context context, int pointNum) {
        // A null context falls back to the view's own context.
        super.setPointNum(context != null ? context : getContext(), pointNum);
        limited = true;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextView calls this on every change; the limit needs the context setPointNum gives.
        if (limited) {
            super.onTextChanged(s, start, before, count);
        }
    }
}
