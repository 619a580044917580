package com.pelvenix.operation.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A dashed line along the longer side of the view (horizontal when wider than high). In the
 * power flow diagrams the dashes can run right/down or left/up to show which way power flows.
 */
public class DashView extends View {

    private static final float DASH = 12f;
    private static final float GAP = 8f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase;
    private ValueAnimator animator;

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFD3D3D3);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        float density = getResources().getDisplayMetrics().density;
        if (getWidth() >= getHeight()) {
            float y = getHeight() / 2f;
            path.moveTo(0, y);
            path.lineTo(getWidth(), y);
        } else {
            float x = getWidth() / 2f;
            path.moveTo(x, 0);
            path.lineTo(x, getHeight());
        }
        paint.setPathEffect(new DashPathEffect(new float[]{DASH * density, GAP * density}, phase));
        canvas.drawPath(path, paint);
    }

    /** Dashes run to the right (horizontal line) or down (vertical line). */
    public void setToRightOrDownAnim() {
        startAnim(false);
    }

    /** Dashes run to the left or up. */
    public void setToLeftOrUpAnim() {
        startAnim(true);
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    private void startAnim(boolean backwards) {
        stopAnim();
        float period = (DASH + GAP) * getResources().getDisplayMetrics().density;
        // A falling phase moves the dashes forward along the path, a rising one backwards.
        animator = backwards ? ValueAnimator.ofFloat(0, period) : ValueAnimator.ofFloat(period, 0);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
