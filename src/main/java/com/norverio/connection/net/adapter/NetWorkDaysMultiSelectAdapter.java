/*
 * Drives the week-day list of PopNetWorkDaysMultiSelectDialog, where the chosen state lives only
 * in each entry's actualVal rather than in a separate flag. bind reads that value through
 * isSelect, and ItemViewHolder.onClick writes "1" or "0" into it. refreshSelectAll then recomputes
 * the head row's mark before the whole list is redrawn, and setBaseData gives the head row its
 * starting state.
 */
package com.norverio.connection.net.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.net.bean.MenuMetaListBean;

/**
 * Week-day choice list of PopNetWorkDaysMultiSelectDialog. The data is the edited entry's own
 * detail list with a blank head item at row 0, which works as "select all"; every other row is one
 * day, chosen while its actualVal is "1". Taps change the entries in place.
 */
public class NetWorkDaysMultiSelectAdapter extends ListBaseAdapter<MenuMetaListBean> {

    /**
     * Mirrors whether every day row is chosen; it is recomputed after each tap.
     */
    private boolean selectAll;
    private MenuMetaListBean menuMetaListBean;

    public NetWorkDaysMultiSelectAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public void setBaseData(boolean selectAll, MenuMetaListBean menuMetaListBean) {
        this.selectAll = selectAll;
        this.menuMetaListBean = menuMetaListBean;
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

    private boolean isSelect(int position) {
        // Any value other than "1", including null, counts as not chosen.
        return "1".equals(data.get(position).getActualVal());
    }

    private void refreshSelectAll() {
        selectAll = true;
        // Skips the head row; with no day rows selectAll ends up true.
        for (int i = 1; i < data.size(); i++) {
            if (!isSelect(i)) {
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
                img_work_day.setVisibility(selectAll ? View.VISIBLE : View.INVISIBLE);
            } else {
                MenuMetaListBean item = getItem(position);
                // A day is named by its title; the shown value name stands in when there is none.
                tv_work_day.setText(TextUtils.isEmpty(item.getTitle()) ? item.getActualName() : item.getTitle());
                img_work_day.setVisibility(isSelect(position) ? View.VISIBLE : View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Drops taps that arrive with NO_POSITION (-1) during a relayout.
            if (position < 0 || position >= data.size()) {
                return;
            }
            if (position == 0) {
                // One value for every day: when all days are chosen they all become "0", otherwise
                // they all become "1", so a partly chosen week is completed.
                String value = selectAll ? "0" : "1";
                for (int i = 1; i < data.size(); i++) {
                    data.get(i).setActualVal(value);
                }
            } else {
                // Flips a single day: "1" becomes "0", while null or any other value becomes "1".
                data.get(position).setActualVal(isSelect(position) ? "0" : "1");
            }
            refreshSelectAll();
            notifyDataSetChanged();
        }
    }
}
