/*
 * Wraps a PopupWindow around a ListView whose adapter reads names from the items list given to the
 * constructor and colours the row at selectPosition. A tap records that position as selected,
 * closes the pop-up and then calls the listener, so the next open shows the row marked. The list
 * is held by reference. Both show methods do nothing when the list is null or empty, or when the
 * pop-up is already open.
 */
package com.norverio.connection.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norverio.connection.common.bean.DataCommonBean;

import java.util.List;

/**
 * Pop-up list of choices, under a view (show) or at a place on the screen (showAtLocation); the
 * chosen row is marked. A tap closes it and hands the position and item to the
 * OnItemClickListener.
 */
public class ListItemPopView {

    public interface OnItemClickListener {
        void onItemClick(int position, DataCommonBean item);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#2A7DF4");

    private final List<DataCommonBean> items;
    private final ListView listView;
    private final PopupWindow popupWindow;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 marks no row, since no position can match it.
     */
    private int selectPosition = -1;

    public ListItemPopView(Context context, List<DataCommonBean> items) {
        this.items = items;
        popupWindow = new PopupWindow(context);
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<DataCommonBean>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // The text comes from getName rather than from the item's toString, which
                // ArrayAdapter would otherwise display.
                view.setText(items.get(position).getName());
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // Both colours are set every time, so a recycled row never keeps the selected blue
                // from another position.
                view.setTextColor(position == selectPosition ? SELECTED_COLOR : Color.parseColor("#333333"));
                return view;
            }
        });
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // The position is stored before dismiss and the callback, so getSelectPosition already
            // reports the new row inside onItemClick.
            selectPosition = position;
            dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, items.get(position));
            }
        });
        popupWindow.setContentView(listView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a background lets a tap outside or the back
        // key close the pop-up.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * The row marked as chosen.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Opens the list under anchor, as wide as it.
     */
    public void show(View anchor) {
        if (anchor == null || isShowing() || items == null || items.isEmpty()) {
            return;
        }
        // A width of 0 means the anchor has not been laid out yet, so the previous width is kept;
        // at first that is wrap content.
        if (anchor.getWidth() > 0) {
            popupWindow.setWidth(anchor.getWidth());
        }
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Opens the list at a place in the window of parent, as wide as the screen.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (parent == null || isShowing() || items == null || items.isEmpty()) {
            return;
        }
        // Replaces any anchor width left over from an earlier show.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
