/*
 * Draws the adapter's items as text rows around a fixed selection band and lets touch change
 * currentItem. While a finger moves, only dragOffset changes, shifting the drawn rows; on release
 * the offset becomes a whole number of items, select folds it into currentItem, and the offset
 * returns to zero. Rows come from textAt, which wraps indexes on a cyclic wheel and yields null
 * beyond the ends of a non-cyclic one. Only select notifies the OnItemSelectedListener, so
 * setCurrentItem calls stay silent.
 */
package com.pelvenix.operation.helper.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain picker wheel: the items stacked vertically, the selected one in the middle between two
 * lines. Drag to move it; on release it settles on the nearest item. A tap above or below the
 * middle moves one item that way.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    /**
     * Wheels wrap by default; setCyclic(false) stops wrapping and bounds dragging.
     */
    private boolean cyclic = true;
    private int currentItem;
    private String label;
    private OnItemSelectedListener onItemSelectedListener;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Pixels the rows are shifted by an unfinished drag, positive when dragged down; reset to zero
     * on release and whenever the adapter or item is set.
     */
    private float dragOffset;
    private float lastY;
    /**
     * Y of the press, used to tell a drag from a tap.
     */
    private float downY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setColor(0xFFA8A8A8);
        outPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(Math.max(1f, dp(1)));
        setTextSize(16);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Keeps the selection in range of the new item count, e.g. item 30 becomes 27 for a
        // 28-item adapter.
        currentItem = clamp(currentItem);
        dragOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        // Off-center rows are drawn slightly smaller; itemHeight uses only the center size, and
        // requestLayout re-measures the height it drives.
        outPaint.setTextSize(px * 0.9f);
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    /** A unit shown after the selected item, e.g. "年". */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        currentItem = clamp(index);
        dragOffset = 0;
        invalidate();
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (index < 0) {
            return 0;
        }
        return Math.min(index, count - 1);
    }

    private float itemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // Row pitch is the center font's ascent-to-descent height times 1.8, so the rows and the
        // measured height follow setTextSize.
        return (fm.descent - fm.ascent) * 1.8f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for five rows plus padding; resolveSize lets the parent's spec override it.
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private String textAt(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return null;
        }
        if (cyclic) {
            // The double modulo keeps negatives in range: index -1 over 12 items is 11.
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        Object item = adapter.getItem(index);
        // ProvinceBean is asked for its wheel text directly; other items use toString, and a null
        // item shows as empty text.
        if (item instanceof ProvinceBean) {
            return ((ProvinceBean) item).getPickerViewText();
        }
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, dividerPaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, dividerPaint);
        // The offset splits into whole rows and a remainder: with h 60 and offset 130, shift is 2
        // and rest 10, so every row shows the item two back, moved 10 px down.
        int shift = (int) (dragOffset / h);
        float rest = dragOffset - shift * h;
        // One row beyond the five visible on each side, so rows sliding in during a drag are
        // already drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem - shift + i;
            String text = textAt(index);
            if (text == null) {
                continue;
            }
            // top is the row's vertical center; the row within half a row of the middle uses the
            // center paint and carries the label.
            float top = centerY + i * h + rest;
            Paint paint = Math.abs(top - centerY) < h / 2 ? centerPaint : outPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Moves the baseline so the glyphs are centered on top rather than sitting on it.
            float baseline = top - (fm.ascent + fm.descent) / 2;
            if (paint == centerPaint && label != null && label.length() > 0) {
                text = text + label;
            }
            canvas.drawText(text, x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                downY = lastY;
                dragging = false;
                // Keeps a scrolling parent from taking over a gesture that starts on the wheel.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // Movement over 4 dp from the press makes the gesture a drag for the rest of it,
                // even if the finger returns.
                if (Math.abs(event.getY() - downY) > dp(4)) {
                    dragging = true;
                }
                dragOffset += dy;
                // On a non-cyclic wheel the offset is held so no drag passes the first or last
                // item.
                limitOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float h = itemHeight();
                int target;
                if (dragging) {
                    // A drag moves by the rounded rows of offset in the opposite direction: offset
                    // -130 with h 60 rounds to -2, so two items forward.
                    target = currentItem - Math.round(dragOffset / h);
                } else {
                    // A tap moves by the rows between touch and middle: 70 px below center with h
                    // 60 rounds to 1, the next item; within half a row of the middle the item
                    // stays.
                    float fromCenter = event.getY() - getHeight() / 2f;
                    target = currentItem + Math.round(fromCenter / h);
                }
                dragOffset = 0;
                select(target);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void limitOffset() {
        if (cyclic) {
            return;
        }
        float h = itemHeight();
        // Bounds in pixels: with item 2 of 5 and h 60 the offset stays within -120..120, which
        // reach the first and last items.
        float max = currentItem * h;
        float min = -(getItemsCount() - 1 - currentItem) * h;
        dragOffset = Math.max(min, Math.min(max, dragOffset));
    }

    /** Moves to the item (wrapping on a cyclic wheel) and tells the listener when it changed. */
    private void select(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Cyclic wheels wrap out-of-range targets; others stop at the ends.
        int target = cyclic ? ((index % count) + count) % count : clamp(index);
        if (target != currentItem) {
            currentItem = target;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(currentItem);
            }
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

}
