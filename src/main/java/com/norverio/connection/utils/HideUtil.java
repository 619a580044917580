/*
 * Installs one touch listener on the window's content view. On each ACTION_DOWN that reaches it,
 * hideKeyboard checks the focused view. It closes the keyboard only when an EditText has focus and
 * the touch falls outside that field's visible rectangle.
 */
package com.norverio.connection.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard when the user touches the screen outside the focused text field.
 */
public class HideUtil {

    /**
     * Call after setContentView. A touch that no view of the screen takes (a tap on an empty part)
     * closes the keyboard and clears the focus of the field being edited; buttons and fields keep
     * their own handling.
     */
    public static void init(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        content.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideKeyboard(activity, event);
            }
            // Returning false leaves the event unconsumed, so the rest of the touch handling goes
            // on unchanged.
            return false;
        });
    }

    private static void hideKeyboard(Activity activity, MotionEvent event) {
        View focus = activity.getCurrentFocus();
        if (!(focus instanceof EditText)) {
            return;
        }
        Rect rect = new Rect();
        focus.getGlobalVisibleRect(rect);
        // A touch inside the focused field leaves the keyboard open.
        if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        // Focus is cleared after the keyboard is hidden, so the field stops being the current
        // focus.
        focus.clearFocus();
    }
}
