/*
 * Draws one dashed line across its bounds and can animate it back and forth along that line.
 * Attributes give the line style, stroke width and color; initPath builds a dashed stroke paint
 * from them. onMeasure records the full spec sizes, and onDraw picks the path from lineStyle on
 * every draw. startAnim recolors the stroke and starts a repeating TranslateAnimation chosen by
 * mode, while stopAnim restores the grey stroke and cancels it. setBackgroundColor is overridden
 * to change the stroke color, not the view background.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.pelvenix.operation.R;
import com.norverio.connection.utils.AppLog;

public class RichDashView extends View {
    //线条宽度
    private int lineWidth = 3;
    private static final String COLOR_FF9E9E9E = "#d3d3d3";
    private int mBackgroundColor;
    private Paint mPaint;
    private int widthSize;
    private int heightSize;


    /**
     * The line-style values and the animation-mode values share numbers; for example,
     * XY_LINE_VERTICAL and XY_LINE_HORIZONTAL_BOTTOM_TO_TOP are both 1. Which meaning a value has
     * depends on whether it is used as lineStyle or passed to startAnim as mode.
     */
    public static final int XY_LINE_HORIZONTAL = 0x00;

    public static final int XY_LINE_HORIZONTAL_TOP_TO_BOTTOM = 0x00;
    public static final int XY_LINE_HORIZONTAL_BOTTOM_TO_TOP = 0x01;
    public static final int XY_LINE_VERTICAL = 0x01;
    public static final int XY_LINE_VERTICAL_LEFT_TO_RIGHT = 0x02;
    public static final int XY_LINE_VERTICAL_RIGHT_TO_LEFT = 0x03;
    public static final int XY_LINE_DIAGONAL = 0x02;
    public static final int XY_LINE_DIAGONAL_TOP_TO_BOTTOM = 0x04;
    public static final int XY_LINE_DIAGONAL_BOTTOM_TO_TOP = 0x05;
    public static final int YX_LINE_DIAGONAL = 0x03;
    public static final int YX_LINE_DIAGONAL_TOP_TO_BOTTOM = 0x06;
    public static final int YX_LINE_DIAGONAL_BOTTOM_TO_TOP = 0x07;
    private Path mPath;

    public RichDashView(Context context) {
        this(context, null);
    }

    public RichDashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
        initPath();
    }

    private int lineStyle;

    /**
     * Runs in the constructor before initPath, which reads mBackgroundColor and lineWidth, so this
     * order must be kept; without the attribute, the line width defaults to 4 dp.
     */
    public void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichDashView);
        // styleable indices: 0 = background color, 1 = line width, 2 = line style
        lineStyle = typedArray.getInt(2, XY_LINE_VERTICAL);
        lineWidth = typedArray.getDimensionPixelSize(1, dip2px(context, 4));
        mBackgroundColor = typedArray.getColor(0, Color.parseColor(COLOR_FF9E9E9E));

    }

    /**
     * Rounds to the nearest pixel; for example, 4 dp at density 2.75 is 4 * 2.75 + 0.5 = 11.5,
     * truncated to 11.
     */
    private static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    //初始化Path
    private void initPath() {
        //初始化画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mBackgroundColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(lineWidth);
        // Dashes are 8 dp long with 4 dp gaps, converted to pixels for the current density.
        mPaint.setPathEffect(new DashPathEffect(new float[]{dip2px(getContext(), 8), dip2px(getContext(), 4)}, 0));

        mPath = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取宽-测量规则的模式和大小
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //获取宽-测量规则的大小和高-测量规则的大小
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //重置路径
        mPath.reset();
        // lineStyle 2 draws top-left to bottom-right and 3 draws top-right to bottom-left. Any
        // value other than 0, 2 or 3, including the default 1, draws along the top edge.
        if (lineStyle == XY_LINE_DIAGONAL) {
            mPath.moveTo(0, 0);
            mPath.lineTo(widthSize, heightSize);
        } else if (lineStyle == YX_LINE_DIAGONAL) {
            mPath.moveTo(widthSize, 0);
            mPath.lineTo(0, heightSize);
        } else if (lineStyle == XY_LINE_HORIZONTAL) {
            mPath.moveTo(0, 0);
            mPath.lineTo(0, heightSize);
        } else {
            mPath.moveTo(0, 0);
            mPath.lineTo(widthSize, 0);
        }
        canvas.drawPath(mPath, mPaint);
    }

    public void startAnim(int during, int mode) {
        // Both sizes stay 0 until the first measure; returning early also avoids dividing by a
        // zero widthSize below.
        if (heightSize == 0 || widthSize == 0) {
            return;
        }
        setBackgroundColor(Color.parseColor("#F83539"));
        // moveY keeps the shift along the line's slope. For example, a 200 x 100 view gives moveY
        // = 8 * 100 / 200 = 4, so the diagonal modes move 8 dp sideways and 4 dp vertically each
        // way.
        moveY = moveX * heightSize / widthSize;
        AppLog.e("mode:" + mode + ",startAnim,moveX:" + moveX + ",moveY:" + moveY);
        // Cancelling the previous animation lets startAnim be called again, for example with a new
        // mode, without leaving an older animation on the view.
        if (animation != null) {
            animation.cancel();
            animation = null;
        }

        if (mode == YX_LINE_DIAGONAL_TOP_TO_BOTTOM) {
            //右上->左下
            animation = new TranslateAnimation(dip2px(getContext(), moveX), dip2px(getContext(), -moveX), dip2px(getContext(), -moveY), dip2px(getContext(), moveY));
        } else if (mode == YX_LINE_DIAGONAL_BOTTOM_TO_TOP) {
            //左下->右上
            animation = new TranslateAnimation(dip2px(getContext(), -moveX), dip2px(getContext(), moveX), dip2px(getContext(), moveY), dip2px(getContext(), -moveY));
        } else if (mode == XY_LINE_DIAGONAL_TOP_TO_BOTTOM) {
            //左上->右下
            animation = new TranslateAnimation(dip2px(getContext(), -moveX), dip2px(getContext(), moveX), dip2px(getContext(), -moveY), dip2px(getContext(), moveY));
        } else if (mode == XY_LINE_DIAGONAL_BOTTOM_TO_TOP) {
            //右下->左上
            animation = new TranslateAnimation(dip2px(getContext(), moveX), dip2px(getContext(), -moveX), dip2px(getContext(), moveY), dip2px(getContext(), -moveY));
        } else if (mode== XY_LINE_VERTICAL_LEFT_TO_RIGHT) {
            //左->右
            animation = new TranslateAnimation(dip2px(getContext(), -moveX), dip2px(getContext(), moveX), 0, 0);
        } else if (mode== XY_LINE_VERTICAL_RIGHT_TO_LEFT) {
            //右->左
            animation = new TranslateAnimation(dip2px(getContext(), moveX), dip2px(getContext(), -moveX), 0, 0);
        } else if (mode == XY_LINE_HORIZONTAL_BOTTOM_TO_TOP) {
            //下->上
            animation = new TranslateAnimation(0, 0,  dip2px(getContext(), moveX), dip2px(getContext(), -moveX));
        } else {
            //上->下
            animation = new TranslateAnimation(0, 0, dip2px(getContext(), -moveX), dip2px(getContext(), moveX));
        }
        // With linear interpolation, the line sweeps from the start offset to the end offset over
        // during milliseconds, repeated up to 10000 times.
        animation.setDuration(during);
        animation.setRepeatCount(10000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setFillBefore(true);
        animation.setRepeatMode(Animation.INFINITE);
        setAnimation(animation);
        animation.start();
    }

    private TranslateAnimation animation;

    @Override
    public void setBackgroundColor(int color) {
        this.mBackgroundColor = color;
        mPaint.setColor(mBackgroundColor);
        invalidate();
    }


    public void stopAnim() {
        // Only the paint changes; mBackgroundColor keeps the color startAnim set, and the next
        // startAnim sets the stroke red again.
        mPaint.setColor(Color.parseColor(COLOR_FF9E9E9E));
        if (animation != null) {
            animation.cancel();
        }
        invalidate();
    }

    private static final float moveX = 8.0F;
    private float moveY;
}
