/*
 * A wrap-content PopupWindow around the given view that closes on an outside touch;
 * showViewBottom_AlignLeft lowers the activity window's alpha before showing, and the dismiss
 * listener set in the constructor restores 1 however the popup closes.
 */
package com.pelvenix.operation.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A drop-down popup that dims the activity behind it to the given alpha while it shows.
 */
public class PopuWindowsUtils extends PopupWindow {

    private final Activity activity;
    private final float alpha;

    public PopuWindowsUtils(Activity activity, float alpha, View contentView, boolean focusable) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        this.activity = activity;
        this.alpha = alpha;
        setOutsideTouchable(true);
        // A background drawable, here fully transparent, together with outside touchable lets a
        // touch outside close the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /** Shows the popup under the anchor, left edges aligned. */
    public void showViewBottom_AlignLeft(View anchor) {
        setBackgroundAlpha(alpha);
        showAsDropDown(anchor, 0, 0);
    }

    private void setBackgroundAlpha(float value) {
        // Without an activity or its window there is nothing to dim, and both calls do nothing.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = value;
        activity.getWindow().setAttributes(lp);
    }
}
