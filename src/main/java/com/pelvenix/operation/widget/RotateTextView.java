/*
 * Draws a red triangle and a short string on a canvas rotated -45 degrees about (width, width),
 * then lets TextView draw its own text on the same rotated canvas. The painted string starts as
 * "+" and is changed through setText(String), which redraws the view.
 */
package com.pelvenix.operation.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class RotateTextView extends AppCompatTextView {

    private String text = "+";
    Context context;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("WrongCall")
    @Override
    protected void onDraw(Canvas canvas) {

        // All geometry scales with the measured width. For example, width 90 gives a triangle at
        // (30,30), (150,30) and (90,90), and text of size 63 drawn at (72,72).
        int width = getMeasuredWidth();
        canvas.rotate(-45, width, width);
        int left = width / 3;
        int top = width / 3;
        int right = (int) (width * 1.67);
        int bottom = width;

        //设置画笔
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);

        //设置三角路径
        Path path = new Path();
        path.moveTo(left, top);
        path.lineTo(right, top);
        path.lineTo(bottom, bottom);
        path.close();

        //绘制三角
        canvas.drawPath(path,paint);
        //绘制文字
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        int textSize = (int) (width * 0.7);
        textPaint.setTextSize(textSize);
        int x = (int) (width * 0.8);
        int y = (int) (width * 0.8);
        //绘制文字
        canvas.drawText(text,x,y,textPaint);
        // super.onDraw runs last, so TextView's own text lands on top of the triangle and is also
        // rotated.
        super.onDraw(canvas);
    }

    /**
     * This overload only replaces the string painted in onDraw; TextView's own text is left as it
     * was.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

}
