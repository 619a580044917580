/*
 * The popup content is a grey column: a scroll view holding the rows, an 8 dp gap, then the cancel
 * row. Subclasses call setRows; it rebuilds the rows, has bindRow fill each one, and wires each
 * click to onItemClick with the row's position. getItemsLayout gives subclasses access to the rows
 * afterwards. All display and closing goes through the wrapped popupWindow.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvenix.operation.R;

/**
 * Base of the popups that list choices at the bottom of the screen above a cancel row. A click
 * on row i closes the popup and calls onItemClick(i).
 */
public abstract class BottomListPopup {

    /**
     * The window itself. The class wraps it instead of extending it, so that showAtLocation takes
     * only a View: PopupWindow's second overload (IBinder) makes calls with findViewById(...)
     * ambiguous.
     */
    protected final PopupWindow popupWindow;

    protected final Context context;
    private final LinearLayout itemsLayout;
    private final ScrollView scrollView;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    BottomListPopup(Context context) {
        popupWindow = new PopupWindow(context);
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The grey root shows through the cancel row's top margin as a gap between the list and
        // cancel.
        root.setBackgroundColor(0xFFEFEFEF);
        scrollView = new ScrollView(context);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(itemsLayout);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView cancel = SheetDialogs.rowText(context, context.getString(R.string.cancel), 0xFF037BFF);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = SheetDialogs.dp(context, 8);
        root.addView(cancel, cancelParams);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes; onItemClick is not called.
                dismiss();
            }
        });
        popupWindow.setContentView(root);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Transparent, so only the grey column and its rows are visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Replaces the rows: count rows, row i visible unless hidden[i]. */
    protected void setRows(int count, boolean[] hidden) {
        // Removing the old rows first makes repeated calls replace the rows rather than append to
        // them.
        itemsLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            final int position = i;
            // Each row starts with empty text; bindRow gives it its content.
            TextView row = SheetDialogs.rowText(context, "", 0xFF333333);
            bindRow(position, row);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before onItemClick runs.
                    dismiss();
                    onItemClick(position);
                }
            });
            // A null or short hidden array leaves the remaining rows visible. Hidden rows are
            // still added, so a position always equals the row's index in count.
            if (hidden != null && i < hidden.length && hidden[i]) {
                row.setVisibility(View.GONE);
            }
            itemsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Long lists scroll within half of the screen height.
        int rowHeight = SheetDialogs.dp(context, 48);
        // The height check counts hidden rows too and assumes 48 dp per row. For example, on a
        // 1920 px tall screen at density 3, a row is 144 px and the cap is 960. Six rows need 864,
        // so the list wraps its content; seven rows need 1008, so the height is capped at 960 and
        // the list scrolls.
        int maxHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5f);
        scrollView.getLayoutParams().height = count * rowHeight > maxHeight
                ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        scrollView.requestLayout();
    }

    /** The rows shown, in order. */
    protected LinearLayout getItemsLayout() {
        return itemsLayout;
    }

    /** Fills row position. */
    protected abstract void bindRow(int position, TextView row);

    protected abstract void onItemClick(int position);

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // parent is needed only for its window; gravity, x and y place the popup on screen.
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
