/*
 * Builds its content in code: a ListView over the internal data list, with a cancel row below it,
 * spanning the screen width. setListData copies the given reasons into data and refreshes the
 * adapter, which shows each reason's getName. A tap on a row closes the pop-up and then calls the
 * callback with the row's index into that list. The cancel row only closes the pop-up.
 */
package com.norverio.connection.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norverio.connection.R;
import com.norverio.connection.common.bean.OrderCancelReason;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list of options (OrderCancelReason names) with a cancel row; a tap closes it and hands
 * the position to the OptionSelectCallback.
 */
public class ListReasonPopupWindow extends PopupWindow {

    public interface OptionSelectCallback {
        void onSelect(int position);
    }

    /**
     * Owned by this pop-up and shared with the adapter. setListData replaces the contents rather
     * than the list object, so the adapter keeps seeing the current items.
     */
    private final List<OrderCancelReason> data = new ArrayList<>();
    private final ArrayAdapter<OrderCancelReason> adapter;
    private OptionSelectCallback callback;

    public ListReasonPopupWindow(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<OrderCancelReason>(context, android.R.layout.simple_list_item_1, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(data.get(position).getName());
                return view;
            }
        };
        listView.setAdapter(adapter);
        // The pop-up closes before the callback runs. position indexes the list last passed to
        // setListData; for example, 0 is its first reason.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (callback != null) {
                callback.onSelect(position);
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(context);
        cancel.setText(R.string.local_alert_cancel);
        cancel.setGravity(android.view.Gravity.CENTER);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 14 dp of padding on every side, for example 42 px at density 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setListData(List<OrderCancelReason> list) {
        data.clear();
        // A null list empties the pop-up instead of failing.
        if (list != null) {
            data.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * With a null callback, a tap on a row only closes the pop-up.
     */
    public void setPtionSelectCallback(OptionSelectCallback callback) {
        this.callback = callback;
    }
}
