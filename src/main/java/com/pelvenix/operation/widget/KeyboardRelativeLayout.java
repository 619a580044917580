/*
 * onSizeChanged remembers the largest height seen as the full height and compares each new height
 * with three quarters of it. The listener is called only when the shown/hidden state flips, so
 * repeated resizes within the same state stay silent.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that notices the soft keyboard: when its height shrinks by more than a
 * quarter it reports the keyboard shown, when it grows back hidden.
 */
public class KeyboardRelativeLayout extends RelativeLayout {

    public interface OnKeyboardStateChangedListener {
        void onKeyboardStateChanged(boolean shown, int keyboardHeight);
    }

    private OnKeyboardStateChangedListener listener;
    /**
     * Only ever grows; it holds the largest height this layout has had, taken as the height
     * without a keyboard.
     */
    private int fullHeight;
    private boolean keyboardShown;

    public KeyboardRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyboardStateChangedListener(OnKeyboardStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h > fullHeight) {
            fullHeight = h;
        }
        // With a full height of 2000, a new height of 1400 is below 1500, so the keyboard counts
        // as shown with a height of 600. Growing back to 2000 reports hidden with 0.
        boolean shown = fullHeight > 0 && h < fullHeight * 3 / 4;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            if (listener != null) {
                listener.onKeyboardStateChanged(shown, shown ? fullHeight - h : 0);
            }
        }
    }
}
