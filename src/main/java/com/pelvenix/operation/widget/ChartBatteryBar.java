/*
 * A custom view that draws a horizontal bar split into a left and a right colored block, each
 * labeled with its share as a percentage. Colors, weights and text size come from styled
 * attributes at construction and can be changed later through setters. Both the block widths and
 * the labels are computed from the two weights, normalized against their sum.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.pelvenix.operation.R;
import com.pelvenix.operation.utils.Utils;
import com.jungly.gridpasswordview.Util;

public class ChartBatteryBar extends View {

    // 文字颜色
    private int textColor;
    // 文字大小
    private float textSize;
    // 左边颜色
    private int leftColor;
    // 右边颜色
    private int rightColor;
    // 画笔
    private Paint textPaint, leftPaint, rightPaint;
    // 左边文字
    private String leftText;
    // 右边文字
    private String rightText;
    // 左边权重
    private float leftWeight;
    // 右边权重
    private float rightWeight;

    public ChartBatteryBar(Context context) {
        this(context, null);
    }

    public ChartBatteryBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init must run before initParams, because the setters called there write into the paints that
     * init creates.
     */
    public ChartBatteryBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initParams(context, attrs);
    }

    private void init() {
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(20);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        leftPaint = new Paint();
        leftPaint.setColor(Color.BLUE);
        leftPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        rightPaint = new Paint();
        rightPaint.setColor(Color.GREEN);
        rightPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    }

    private void initParams(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChartBatteryBar);
        if (typedArray != null) {
            // Attributes are read by index into the ChartBatteryBar styleable array, so these
            // numbers must follow the order of that attribute declaration.
            textColor = typedArray.getColor(3, Color.WHITE);
            leftColor = typedArray.getColor(0, Color.parseColor("#639BED"));
            rightColor = typedArray.getColor(5, Color.parseColor("#8DBB58"));
            leftWeight = typedArray.getFloat(2, 0.5f);
            rightWeight = typedArray.getFloat(7, 0.5f);
            leftText = typedArray.getString(1);
            rightText = typedArray.getString(6);
            textSize = typedArray.getDimension(4, Util.dp2px(context, 14));
            typedArray.recycle();
            setTextColor(textColor);
            setLeftColor(leftColor);
            setRightColor(rightColor);
            setLeftWeight(leftWeight);
            setRightWeight(rightWeight);
            setLeftText(leftText);
            setRightText(rightText);
            setTextSize(textSize);
        }
    }

    public float getLeftWeight() {
        // A zero total returns 0 and avoids a division by zero; for example, weights 3 and 1 give
        // 3 / 4 = 0.75 here.
        if (leftWeight + rightWeight == 0) {
            return 0;
        }
        return leftWeight / (leftWeight + rightWeight);
    }

    public void setLeftWeight(float leftWeight) {
        // The stored weight is always non-negative; unlike the String overload, this setter does
        // not invalidate, so a redraw must be requested separately.
        this.leftWeight = Math.abs(leftWeight);
    }

    public void setLeftWeight(String leftPercent) {
        float leftWeight = 0f;
        try {
            // Text that is null or does not parse leaves the weight at 0, so the other side takes
            // the whole bar.
            leftWeight = Math.abs(Float.parseFloat(leftPercent));
        } catch (Exception e) {
        }
        this.leftWeight = leftWeight;
        invalidate();
    }

    public float getRightWeight() {
        if (leftWeight + rightWeight == 0) {
            return 0;
        }
        return rightWeight / (leftWeight + rightWeight);
    }

    public void setRightWeight(float rightWeight) {
        this.rightWeight = Math.abs(rightWeight);
    }

    public void setRightWeight(String rightPercent) {
        float rightWeight = 0f;
        try {
            rightWeight = Math.abs(Float.parseFloat(rightPercent));
        } catch (Exception e) {
        }
        this.rightWeight = rightWeight;
        invalidate();
    }

    public String getLeftText() {
        // The label comes from the normalized weight rounded by Utils.setRounded with "%"
        // appended, e.g. 0.75 becomes a rounded 75 followed by "%"; the leftText field is not used
        // here.
        return Utils.setRounded(getLeftWeight() * 100.0) + "%";
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getRightText() {
        return Utils.setRounded(getRightWeight() * 100.0) + "%";
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
    }

    public int getLeftColor() {
        return leftColor;
    }

    public void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
        leftPaint.setColor(leftColor);
    }

    public int getRightColor() {
        return rightColor;
    }

    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
        rightPaint.setColor(rightColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both parts are laid out from getWidth and getHeight, in the view's own coordinates.
        canvas.drawRect(0, 0, getWidth() * getLeftWeight(), getHeight(), leftPaint);
        canvas.drawRect(getWidth() * getLeftWeight(), 0, getWidth(), getHeight(), rightPaint);
        Rect textBoundsLeft = new Rect();
        textPaint.getTextBounds(getLeftText(), 0, getLeftText().length(), textBoundsLeft);
        // The left label starts 50 px from the left edge. Subtraction binds tighter than >>, so
        // the baseline is -top + (height - textHeight) / 2; e.g. height 40, top -20 and text
        // height 20 give 20 + 10 = 30, which centers the text vertically.
        canvas.drawText(getLeftText(), 50f, -textBoundsLeft.top + (getHeight() - textBoundsLeft.height() >> 1),
                textPaint);
        Rect textBoundsRight = new Rect();
        textPaint.getTextBounds(getRightText(), 0, getRightText().length(), textBoundsRight);
        // The right label ends 50 px from the right edge, using the same vertical centering as the
        // left label.
        canvas.drawText(getRightText(), getWidth() - textBoundsRight.width() - 50,
                0 - textBoundsRight.top + (getHeight() - textBoundsRight.height() >> 1), textPaint);
    }

}
