package com.pelvenix.operation.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of beans (alarm levels, inverter brands ...). The caller names each row through
 * PtionSelectCallback.setItemName and hears the picked position in itemSelectCallback.
 */
public class PoupListBean extends BottomListPopup {

    public interface PtionSelectCallback {
        void itemSelectCallback(int position);

        void setItemName(int position, View itemView);
    }

    private List<?> listData = new ArrayList<>();
    private PtionSelectCallback callback;

    public PoupListBean(Context context) {
        super(context);
    }

    public void setListData(List<?> listData) {
        this.listData = listData == null ? new ArrayList<>() : listData;
        setRows(this.listData.size(), null);
    }

    public List<?> getListData() {
        return listData;
    }

    public void setPositionSelectCallback(PtionSelectCallback callback) {
        this.callback = callback;
        // Rows made before the callback existed get their names now.
        setRows(listData.size(), null);
    }

    @Override
    protected void bindRow(int position, TextView row) {
        if (callback != null) {
            callback.setItemName(position, row);
        } else {
            Object item = listData.get(position);
            row.setText(item == null ? "" : item.toString());
        }
    }

    @Override
    protected void onItemClick(int position) {
        if (callback != null) {
            callback.itemSelectCallback(position);
        }
    }
}
