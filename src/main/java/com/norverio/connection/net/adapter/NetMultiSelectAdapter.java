/*
 * Drives the multi-choice list shown by PopNetMultiSelectDialog, keeping a select flag on each
 * DataList row and mirroring every change into a MenuMetaListBean list chosen through setBaseData.
 * Taps go through ItemViewHolder.onClick, which updates flags via setSelect, recomputes the head
 * row's state in refreshSelectAll and then redraws the whole list. If setBaseData is never called,
 * no values are written back and the head row starts cleared.
 */
package com.norverio.connection.net.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.net.bean.DataList;
import com.norverio.connection.net.bean.MenuMetaListBean;
import com.norverio.connection.net.bean.NetDeviceDataBean;

import java.util.List;

/**
 * Multi-choice list of PopNetMultiSelectDialog. Row 0 is the blank head item the dialog inserts and
 * works as "select all"; row i (i > 0) is option i - 1. Each tap is written straight back to the
 * value list of the item being edited: the menu entry at the option's position gets actualVal "1"
 * when chosen and "0" when not.
 */
public class NetMultiSelectAdapter extends ListBaseAdapter<DataList> {

    /**
     * True while every option row is chosen; it starts from the caller's value and is recomputed
     * after each tap, and it decides the head row's mark.
     */
    private boolean selectAll;
    /**
     * The values the choices are written to: the item's menu list, or a menu entry's detail list.
     */
    private List<MenuMetaListBean> targetList;

    public NetMultiSelectAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public void setBaseData(boolean selectAll, NetDeviceDataBean netDeviceDataBean) {
        this.selectAll = selectAll;
        // A null bean leaves no target, so taps then change only the rows' select flags.
        this.targetList = netDeviceDataBean == null ? null : netDeviceDataBean.getMenuMetaList();
    }

    public void setBaseData(boolean selectAll, MenuMetaListBean menuMetaListBean) {
        this.selectAll = selectAll;
        this.targetList = menuMetaListBean == null ? null : menuMetaListBean.getMenuMetaDetailList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workingday_lib, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(position);
        }
    }

    /**
     * Chooses or clears option position (1-based row) and writes it back.
     */
    private void setSelect(int position, boolean select) {
        data.get(position).setSelect(select);
        int index = position - 1;
        // Rows past the end of targetList, or null entries, change only their flag; for example
        // with three values, row 4 (index 3) is not written back.
        if (targetList != null && index >= 0 && index < targetList.size() && targetList.get(index) != null) {
            targetList.get(index).setActualVal(select ? "1" : "0");
        }
    }

    private void refreshSelectAll() {
        // Row 0 is skipped; with no option rows the loop never runs and selectAll ends up true.
        selectAll = true;
        for (int i = 1; i < data.size(); i++) {
            if (!data.get(i).isSelect()) {
                selectAll = false;
            }
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv_work_day;
        private final ImageView img_work_day;
        private final LinearLayout layout_work_day;

        ItemViewHolder(View itemView) {
            super(itemView);
            tv_work_day = itemView.findViewById(R.id.tv_work_day);
            img_work_day = itemView.findViewById(R.id.img_work_day);
            layout_work_day = itemView.findViewById(R.id.layout_work_day);
            layout_work_day.setOnClickListener(this);
        }

        void bind(int position) {
            if (position == 0) {
                tv_work_day.setText(R.string.local_select_all);
                // The head item's own name and flag are ignored; the row shows the fixed label and
                // the adapter-level state.
                img_work_day.setVisibility(selectAll ? View.VISIBLE : View.INVISIBLE);
            } else {
                DataList item = getItem(position);
                tv_work_day.setText(item.getName());
                img_work_day.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION (-1) while the list is being laid out again,
            // so such taps are dropped.
            if (position < 0 || position >= data.size()) {
                return;
            }
            if (position == 0) {
                // The head row chooses every option, or clears them all when all were chosen.
                boolean select = !selectAll;
                for (int i = 1; i < data.size(); i++) {
                    setSelect(i, select);
                }
            } else {
                setSelect(position, !data.get(position).isSelect());
            }
            refreshSelectAll();
            // The whole list is refreshed because one tap can change both the tapped row and the
            // head row's mark.
            notifyDataSetChanged();
        }
    }
}
