/*
 * Shows a numbered list of `BleErrorDataList` entries, with each row giving the error time, the
 * error code and the error name. Rows are inflated from the context passed to the constructor, and
 * each row is filled from the item at its position.
 */
package com.norverio.connection.ble.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.ble.bean.GridDataBean.BleErrorDataList;
import com.norverio.connection.common.adapter.ListBaseAdapter;

public class BleEventInfoAdapter extends ListBaseAdapter<BleErrorDataList> {

    /**
     * Used to inflate rows, instead of the context of the parent view.
     */
    private Context mCntext;

    public BleEventInfoAdapter(Context context, RecyclerView recyclerView) {
        super(recyclerView);

        this.mCntext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each newly inflated row is also stored in the `itemView` field, which is replaced every
        // time a holder is created.
        itemView = LayoutInflater.from(mCntext).inflate(R.layout.view_event_info_item_lib, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(position);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_item_num, tv_datetime, tv_number, tv_content;
        LinearLayout ll_item;

        ItemViewHolder(View itemView) {
            super(itemView);
            tv_item_num = itemView.findViewById(R.id.tv_item_num);
            tv_datetime = itemView.findViewById(R.id.tv_datetime);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_item = itemView.findViewById(R.id.ll_item);
        }

        void bind(int position) {
            BleErrorDataList item = getItem(position);

            // The number shown is the position plus one, so the first error is shown as 1.
            tv_item_num.setText(String.valueOf(position + 1));

            // The time, code and name strings are shown exactly as stored on the item.
            tv_datetime.setText(item.getErrorTime());
            tv_number.setText(item.getErrCode());
            tv_content.setText(item.getErrName());

        }


        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Holds only the most recently inflated row. Each holder keeps its own row through
     * `ViewHolder.itemView`.
     */
    private View itemView;

}
