/*
 * Draws a dashed line through the centre of the view along its longer side, and makes the dashes
 * move by animating the phase of the path effect. startAnim and stopAnim keep animState, animator
 * and phase in step. Each animator frame stores a new phase and invalidates, and onDraw builds a
 * fresh DashPathEffect from that phase.
 */
package com.norverio.connection.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A dashed line along the view's longer side, showing an energy flow: the dashes can run towards
 * the left/top or towards the right/bottom, or stand still.
 */
public class DashView extends View {

    public static final int ANIM_NONE = 0;
    public static final int ANIM_LEFT_OR_UP = 1;
    public static final int ANIM_RIGHT_OR_DOWN = 2;

    /**
     * Dash and gap lengths in pixels. One pattern period is 20 px, and each animation cycle moves
     * the pattern by exactly one period, so the loop shows no visible jump.
     */
    private static final float DASH = 12f;
    private static final float GAP = 8f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineColor = Color.parseColor("#D3D3D3");
    private float phase;
    private int animState = ANIM_NONE;
    private ValueAnimator animator;

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp wide, so on a density-3 screen it is 9 px.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    public int getLineColor() {
        return lineColor;
    }

    /**
     * ANIM_NONE, ANIM_LEFT_OR_UP or ANIM_RIGHT_OR_DOWN.
     */
    public int getAnimState() {
        return animState;
    }

    public void setToLeftOrUpAnim() {
        startAnim(ANIM_LEFT_OR_UP);
    }

    public void setToRightOrDownAnim() {
        startAnim(ANIM_RIGHT_OR_DOWN);
    }

    public void stopAnim() {
        animState = ANIM_NONE;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0;
        invalidate();
    }

    private void startAnim(int state) {
        // Asking again for the direction already running keeps the current animator, so the dashes
        // do not jump back to phase 0.
        if (animState == state && animator != null) {
            return;
        }
        // Any other request first cancels the old animator and resets phase, so two animators
        // never write phase at the same time.
        stopAnim();
        animState = state;
        float period = DASH + GAP;
        // The dash phase moves the pattern backwards along the line, so a growing phase runs the
        // dashes towards the start (left or up).
        animator = state == ANIM_LEFT_OR_UP ? ValueAnimator.ofFloat(0, period) : ValueAnimator.ofFloat(period, 0);
        // One period every 500 ms means 20 px per half second, or 40 px/s, moving linearly and
        // without end.
        animator.setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops frame updates to a detached view. animState is left unchanged, so
        // getAnimState still reports the direction, and a later setTo... call restarts the
        // animation because animator is null.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(lineColor);
        paint.setPathEffect(new DashPathEffect(new float[]{DASH, GAP}, phase));
        int w = getWidth();
        int h = getHeight();
        // A square view counts as horizontal. For example, a 200x6 px view draws from (0,3) to
        // (200,3).
        if (w >= h) {
            canvas.drawLine(0, h / 2f, w, h / 2f, paint);
        } else {
            canvas.drawLine(w / 2f, 0, w / 2f, h, paint);
        }
    }
}
