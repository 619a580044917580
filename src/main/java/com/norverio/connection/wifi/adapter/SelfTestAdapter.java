/*
 * Lists the selectable self-test items with single choice. A tap stores the row's position and
 * rebinds every row. The caller reads the choice with getSelectPosition and pushes the device's
 * state with setStatusData. Only the chosen row shows the state, and only for the running value.
 */
package com.norverio.connection.wifi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.common.adapter.ListBaseAdapter;

import java.util.Arrays;

/**
 * The self-test items to choose from (Italian grid code): over-voltage 1 and 2, under-voltage 1
 * and 2, over-frequency 1 and 2, under-frequency 1 and 2, and all of them. Position n starts the
 * test with command n + 1. One item can be chosen at a time; the chosen row also shows the
 * device's self-test state (1 = running).
 */
public class SelfTestAdapter extends ListBaseAdapter<String> {

    /**
     * This is -1 until the first tap, and -1 means no item is chosen.
     */
    private int selectPosition = -1;
    /**
     * This is -1 until the device state is read. Only 1 shows the running label.
     */
    private int status = -1;

    public SelfTestAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        // The same string array feeds SelfTestResultAdapter, so position n here and item n there
        // are the same test.
        setData(Arrays.asList(mContext.getResources().getStringArray(R.array.self_test_items)));
    }

    /** The chosen item, or -1 when none is chosen yet. */
    public int getSelectPosition() {
        return selectPosition;
    }

    /** The device's self-check state as read (1 = a test is running). */
    public void setStatusData(int status) {
        this.status = status;
        // Every row is rebound, because the state label belongs to whichever row is chosen.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_self_test_lib, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(position);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvName;
        private final TextView tvStatus;
        private final ImageView ivSelect;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_self_test_name);
            tvStatus = itemView.findViewById(R.id.tv_self_test_status);
            ivSelect = itemView.findViewById(R.id.iv_self_test_select);
            itemView.setOnClickListener(this);
        }

        void bind(int position) {
            tvName.setText(getItem(position));
            boolean selected = position == selectPosition;
            ivSelect.setImageResource(selected ? R.drawable.select_pressed : R.drawable.select_none);
            // A running state shows only on the chosen row. Any other status hides the label on
            // every row.
            if (selected && status == 1) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.local_self_test_running);
            } else {
                tvStatus.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            int position = getBindingAdapterPosition();
            // NO_POSITION can come up while the adapter is changing, and such a tap is ignored.
            if (position != RecyclerView.NO_POSITION) {
                selectPosition = position;
                // A full refresh is needed so that the previously chosen row loses its mark.
                notifyDataSetChanged();
            }
        }
    }
}
