/*
 * RecyclerView adapter that shows one branch name per row from items kept by ListBaseAdapter. Each
 * row's holder is its own click listener. On a tap it passes the row's current adapter position
 * and item to the listener registered through setOnItemTcuchListner. Taps are dropped while no
 * listener is set.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetBranchResponse;

public class SingleListAdapter extends ListBaseAdapter<GetBranchResponse.DataBean.ListBean> {


    public SingleListAdapter(RecyclerView rv) {
        super(rv);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bank_list_name, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bind(position);
        }
    }


    private class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_bank;

        public ItemHolder(View v) {
            super(v);
            tv_bank = v.findViewById(R.id.tv_bank);
            // The whole row view takes the click, not just the text.
            v.setOnClickListener(this);
        }

        public void bind(final int position) {
            tv_bank.setText(getItem(position).getBranchname());
        }

        @Override
        public void onClick(View v) {
            if (onItemTouchListner != null) {
                // The position is read when the tap happens, not taken from bind, so it matches
                // the row's place after any inserts or removals.
                onItemTouchListner.onItemOnTouched(getAdapterPosition(), getItem(getAdapterPosition()));
            }
        }
    }

    private OnItemTouchListner onItemTouchListner;

    public void setOnItemTcuchListner(OnItemTouchListner onItemTouchListner) {
        this.onItemTouchListner = onItemTouchListner;
    }

    public interface OnItemTouchListner {
        void onItemOnTouched(int pos, GetBranchResponse.DataBean.ListBean item);
    }

}
