/*
 * Shows the names from the self_test_items string array as a tappable list and passes the tapped
 * row index to one listener. The list is loaded once in the constructor, and rows are bound from
 * that data by position. Each row's holder registers itself as the click handler, so the index
 * reported is the row's adapter position at the moment of the tap.
 */
package com.norverio.connection.wifi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.common.adapter.ListBaseAdapter;

import java.util.Arrays;

/**
 * The self-test reports to open: one per test item (0 to 7) and all of them (8), in the order of
 * SelfTestAdapter. A tap hands the index to the listener.
 */
public class SelfTestResultListAdapter extends ListBaseAdapter<String> {

    /**
     * Receives the zero-based row index, which is also the index into the self_test_items array.
     */
    public interface OnSetItemClickListener {
        void ItemClick(int index);
    }

    private OnSetItemClickListener onSetItemClickListener;

    public SelfTestResultListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        setData(Arrays.asList(mContext.getResources().getStringArray(R.array.self_test_items)));
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null stops taps from
     * being passed on.
     */
    public void setOnSetItemClickListener(OnSetItemClickListener listener) {
        onSetItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_self_test_result_list_lib, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).tvName.setText(getItem(position));
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvName;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_self_test_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The binding position is read at tap time. NO_POSITION means the row is being removed
            // or rebound, so that tap is dropped, as it is when no listener is set.
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onSetItemClickListener != null) {
                onSetItemClickListener.ItemClick(position);
            }
        }
    }
}
