/*
 * A red count bubble. The caller sets its text with the inherited setText and toggles it with
 * show() and hide(). The bubble starts GONE. With a target, attach() puts a FrameLayout in the
 * target's place in its parent, at the same index and with the same layout params, so the parent's
 * layout is unchanged. The target sits centred inside that FrameLayout, with the badge in the
 * top-end corner.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small red count bubble on the top right corner of another view. The target is moved into a
 * FrameLayout that takes its place, and the badge sits on top of it; show() and hide() toggle it.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int padding = dp(4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFD4A2E);
        // The 8 dp radius is half of the 16 dp minimum height, so a one-digit count draws as a
        // circle and longer counts as a pill.
        background.setCornerRadius(dp(8));
        setBackground(background);
        setVisibility(GONE);
        if (target != null) {
            attach(context, target);
        }
    }

    private void attach(Context context, View target) {
        ViewParent parent = target.getParent();
        // When the target is not yet in a ViewGroup, nothing is moved, and the badge is not added
        // to any layout.
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        // Index and params are read before removal so the container can take the target's exact
        // slot.
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        group.removeView(target);
        FrameLayout container = new FrameLayout(context);
        // The container gets its own generated id; the target keeps its own, so lookups by the
        // target's id still find it.
        container.setId(View.generateViewId());
        group.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        // Added last, so the badge is drawn above the target.
        container.addView(this, badgeParams);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
