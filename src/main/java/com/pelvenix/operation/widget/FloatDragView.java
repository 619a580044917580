/*
 * The single static method creates the ImageView, pins it to the end edge and vertical centre of
 * the RelativeLayout, and attaches a touch listener that both moves the view and decides whether a
 * touch was a tap. Dragging changes only the view's translation, so the layout position set by the
 * rules stays put and the translation offsets from it. A touch that never moves past the system
 * touch slop ends in performClick, which runs the listener passed in here.
 */
package com.pelvenix.operation.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A floating picture (e.g. a promotion) added above a screen: it starts at the right edge below
 * the middle, can be dragged within its parent, and a tap runs the click listener.
 */
public class FloatDragView {

    /** Adds the picture to the parent and returns it. */
    @SuppressLint("ClickableViewAccessibility")
    public static ImageView addFloatDragView(Activity activity, final RelativeLayout parent, Drawable drawable,
                                             final View.OnClickListener listener) {
        final ImageView imageView = new ImageView(activity);
        imageView.setImageDrawable(drawable);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        // Truncates rather than rounds: at density 2.625 this gives 189 px.
        int size = (int) (72 * activity.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        parent.addView(imageView, params);

        // Moves shorter than this distance count as finger jitter, so a slightly shaky tap still
        // counts as a tap.
        final int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        imageView.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private float startX;
            private float startY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Records the raw screen position and the current offset; returning true
                    // claims the gesture so the MOVE and UP events follow.
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = v.getTranslationX();
                        startY = v.getTranslationY();
                        dragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        // Once the slop is passed, dragging stays true for the rest of the
                        // gesture, even if the finger returns to where it started.
                        if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                            dragging = true;
                        }
                        if (dragging) {
                            // Stays inside the parent.
                            float minX = -v.getLeft();
                            // The limits are translation offsets relative to the layout position:
                            // a view with left 891 and right 1080 in a 1080 px wide parent may
                            // move between -891 and 0 horizontally.
                            float maxX = parent.getWidth() - v.getRight();
                            float minY = -v.getTop();
                            float maxY = parent.getHeight() - v.getBottom();
                            v.setTranslationX(Math.max(minX, Math.min(maxX, startX + dx)));
                            v.setTranslationY(Math.max(minY, Math.min(maxY, startY + dy)));
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!dragging) {
                            // Only a touch that was never dragged counts as a click, so releasing
                            // after a drag does not run the listener.
                            v.performClick();
                        }
                        return true;
                    // Any other action, including cancel, is left unhandled and returns false.
                    default:
                        return false;
                }
            }
        });
        imageView.setOnClickListener(listener);
        return imageView;
    }
}
