/*
 * Draws a horizontal progress bar on a 0–100 scale: a rounded track, a fill with a left-to-right
 * two-color gradient, and a round thumb at the end of the fill. onSizeChanged builds the drawables
 * and paint from the new size. onDraw then recomputes the fill bounds from the current progress on
 * every frame. Progress can be set directly or animated. Both setters share one ValueAnimator
 * field and cancel a running animation before changing the value. Color changes reach the screen
 * only once the drawables exist.
 */
package com.norverio.connection.upgrade;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.norverio.connection.widget.ViewUtils;

public class UpgradeProgress extends View {
    private static final int PROGRESS_MIN = 0;
    private static final int PROGRESS_MAX = 100;

    private GradientDrawable bgDrawable;
    private GradientDrawable progressDrawable;
    private Paint thumbPaint;

    /**
     * Both sizes are pixels converted from 8dp, so the thumb's diameter is twice the bar's height
     * and decides the view's minimum height.
     */
    private int progressHeight = ViewUtils.getPxFromDp(8.0F);
    private int thumbRadius = ViewUtils.getPxFromDp(8.0F);

    private int bgColor = Color.parseColor("#19457CF6");
    private int progressStartColor = Color.parseColor("#20DBF8");
    private int progressEndColor = Color.parseColor("#3B81F7");

    private int progress = PROGRESS_MIN;

    private ValueAnimator animator;
    /**
     * This is the track length in pixels between the thumb's center at progress 0 and at 100. It
     * is set in onSizeChanged.
     */
    private int totalWidth;
    private int height;

    public UpgradeProgress(Context context) {
        this(context, null);
    }

    public UpgradeProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgradeProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The wanted width is the padding plus one thumb diameter plus a 50dp track. The wanted
        // height is the padding plus the larger of bar height and thumb diameter, so the thumb
        // fits. Each value is passed to ViewUtils.resolveView together with the parent's spec.
        setMeasuredDimension(ViewUtils.resolveView(getPaddingLeft() + getPaddingRight() + thumbRadius * 2 + ViewUtils.getPxFromDp(50.0F), widthMeasureSpec)
                , ViewUtils.resolveView(getPaddingTop() + getPaddingBottom() + Math.max(progressHeight, thumbRadius * 2), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The track is inset by one thumb radius on each side, so a thumb centered on either end
        // stays inside the view. Example: w=300, no padding, thumbRadius=24 gives totalWidth=252
        // and a track from x=24 to x=276.
        totalWidth = w - getPaddingLeft() - getPaddingRight() - thumbRadius * 2;
        height = h;

        bgDrawable = new GradientDrawable();
        bgDrawable.setColors(new int[]{bgColor, bgColor});
        bgDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        bgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        bgDrawable.setCornerRadius(ViewUtils.getPxFromDp((float) progressHeight / 2));
        // The top and bottom are placed symmetrically around h/2, so the bar is centered
        // vertically.
        bgDrawable.setBounds(getPaddingLeft() + thumbRadius, (height - progressHeight) / 2, getPaddingLeft() + thumbRadius + totalWidth, (height + progressHeight) / 2);

        progressDrawable = new GradientDrawable();
        progressDrawable.setColors(new int[]{progressStartColor, progressEndColor});
        progressDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        progressDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        progressDrawable.setCornerRadius(ViewUtils.getPxFromDp((float) progressHeight / 2));

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        // The thumb uses the end color, so it matches the right end of the gradient it sits on.
        thumbPaint.setColor(progressEndColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until onSizeChanged has created the drawables.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        }
        if (progressDrawable != null) {
            // The fill bounds are set again on every draw because progress changes without any
            // size change. The fill's right edge and the thumb's center share the same x.
            progressDrawable.setBounds(getPaddingLeft() + thumbRadius, (height - progressHeight) / 2, getPaddingLeft() + thumbRadius + getProgressWidth(), (height + progressHeight) / 2);
            progressDrawable.draw(canvas);
            canvas.drawCircle(getPaddingLeft() + thumbRadius + getProgressWidth(), (float) height / 2, thumbRadius, thumbPaint);
        }
    }

    private int getProgressWidth() {
        // The 1.0f makes the arithmetic floating point, and the cast truncates. Example:
        // totalWidth=252, progress=40 gives 100.8, which becomes 100px.
        return (int) (1.0f * totalWidth * progress / PROGRESS_MAX);
    }

    public void setProgressColor(int startColor, int endColor) {
        this.progressStartColor = startColor;
        this.progressEndColor = endColor;
        // Before the first size change, only the fields are updated and onSizeChanged picks them
        // up later. thumbPaint is created together with progressDrawable, so it is non-null here.
        if (progressDrawable != null) {
            thumbPaint.setColor(progressEndColor);
            progressDrawable.setColors(new int[]{progressStartColor, progressEndColor});
            invalidate();
        }
    }

    public int getProgress() {
        return this.progress;
    }

    public synchronized void setProgressWithoutAnimation(int progress) {
        // A running animation would overwrite this value with its own frames and end at its older
        // target, so it is stopped first.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // cancel() runs onAnimationCancel at once, which moves progress to the cancelled
        // animation's target. The equality check therefore compares against that target.
        if (this.progress == progress) return;
        this.progress = progress;
        invalidate();
    }

    public synchronized void setProgressWithAnimation(int progress, int duration) {
        // While an animation runs, this.progress holds the current frame's value, not the target.
        if (this.progress == progress) return;

        // The start value is captured before cancel() because the cancel listener jumps progress
        // to the old target. Capturing first lets the new animation continue from where the bar is
        // now.
        int startProgress = this.progress;
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        animator = ValueAnimator.ofInt(startProgress, progress);
        animator.addUpdateListener(animation -> {
            // Each frame writes the interpolated integer, for example 41, 42 … 60 when animating
            // from 40 to 60, and redraws.
            this.progress = (Integer) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the field on end means later setter calls find no animator to cancel.
                animator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // The captured target is applied on cancel, so an interrupted animation still
                // leaves its final value on the bar.
                UpgradeProgress.this.progress = progress;
                animator = null;
                invalidate();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The duration is in milliseconds.
        animator.setDuration(duration).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops frame updates for a view that is off screen. The cancel listener still
        // stores the last target.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }
}
