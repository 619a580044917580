package com.pelvenix.operation.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line TextView that shrinks its text until it fits its width, with optional extra letter
 * spacing (setSpacing, in pixels between characters).
 */
public class SingleLineZoomTextView extends AppCompatTextView {

    private float originalSize;
    private int spacing;

    public SingleLineZoomTextView(Context context) {
        this(context, null);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        originalSize = getTextSize();
    }

    /** Extra space between the characters, in pixels. */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
        float size = getTextSize();
        setLetterSpacing(size > 0 ? spacing / size : 0);
        refit();
    }

    public int getSpacing() {
        return spacing;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refit();
    }

    private void refit() {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || originalSize <= 0 || getText() == null) {
            return;
        }
        String text = getText().toString();
        TextPaint paint = new TextPaint(getPaint());
        float size = originalSize;
        paint.setTextSize(size);
        while (size > 8 && width(paint, text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private float width(Paint paint, String text) {
        return paint.measureText(text) + spacing * Math.max(0, text.length() - 1);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        originalSize = getTextSize();
        refit();
    }
}
