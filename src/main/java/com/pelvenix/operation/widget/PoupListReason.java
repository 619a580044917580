package com.pelvenix.operation.widget;

import android.content.Context;
import android.widget.TextView;

import com.norverio.connection.common.bean.OrderCancelReason;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of cancel (or refund) reasons. Reasons whose id or name is in the hide list are
 * left out; the position reported is the reason's index in the full list.
 */
public class PoupListReason extends BottomListPopup {

    public interface PtionSelectCallback {
        void itemSelectCallback(int position);
    }

    private List listData = new ArrayList();
    private String[] hideItems = new String[0];
    private PtionSelectCallback callback;

    public PoupListReason(Context context) {
        super(context);
    }

    public void setListData(List listData) {
        this.listData = listData == null ? new ArrayList() : listData;
        refresh();
    }

    public List getListData() {
        return listData;
    }

    /** Ids (or names) of the reasons not to offer. */
    public void setHideItem(String[] hideItems) {
        this.hideItems = hideItems == null ? new String[0] : hideItems;
        refresh();
    }

    public void setPtionSelectCallback(PtionSelectCallback callback) {
        this.callback = callback;
    }

    private void refresh() {
        boolean[] hidden = new boolean[listData.size()];
        for (int i = 0; i < listData.size(); i++) {
            hidden[i] = isHidden(listData.get(i));
        }
        setRows(listData.size(), hidden);
    }

    private boolean isHidden(Object item) {
        for (String hide : hideItems) {
            if (hide == null) {
                continue;
            }
            if (item instanceof OrderCancelReason) {
                OrderCancelReason reason = (OrderCancelReason) item;
                if (hide.equals(reason.getId()) || hide.equals(reason.getName())) {
                    return true;
                }
            } else if (item != null && hide.equals(item.toString())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void bindRow(int position, TextView row) {
        Object item = listData.get(position);
        if (item instanceof OrderCancelReason) {
            row.setText(((OrderCancelReason) item).getName());
        } else {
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
