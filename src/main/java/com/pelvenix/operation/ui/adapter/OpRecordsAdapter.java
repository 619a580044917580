/*
 * Lists OpRecord entries, each row showing the city, creation date, operation type and a star
 * rating. onCreateViewHolder inflates view_item_op_records with the base adapter's inflater.
 * onBindViewHolder passes the position to the holder's bind, which reads the record through
 * getItem and formats each field into a string resource.
 */
package com.pelvenix.operation.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.model.OpRecord;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.ratingbar.MaterialRatingBar;

public class OpRecordsAdapter extends ListBaseAdapter<OpRecord> {
    public OpRecordsAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }


    /**
     * Overwritten on every bind, so it refers to the most recently bound holder and not to any
     * fixed row.
     */
    private ItemViewHolder itemViewHolder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.view_item_op_records, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof ItemViewHolder) {
            itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.bind(position);
        }
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MaterialRatingBar ratingBar;
        ImageView iv_status;
        TextView tv_adress;
        TextView tv_date;
        TextView tv_type;

        /**
         * Views are found once per holder here, so bind only sets text and rating when a row is
         * recycled.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ratingBar = itemView.findViewById(R.id.ratingbar);
            iv_status = itemView.findViewById(R.id.iv_status);
            tv_adress = itemView.findViewById(R.id.tv_adress);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_type = itemView.findViewById(R.id.tv_type);

            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            final OpRecord item = getItem(position);
            // An empty or null city falls back to the unknown-address string instead of formatting
            // a blank into op_adress.
            if (!TextUtils.isEmpty(item.getCity())) {
                tv_adress.setText(String.format(mContext.getString(R.string.op_adress), item.getCity()));
            } else {
                tv_adress.setText(mContext.getString(R.string.unknown_adress));
            }
            // Each label is a resource format string filled with the raw field value, and the
            // value appears only where that resource's format specifier places it.
            tv_date.setText(String.format(mContext.getString(R.string.op_create_date), item.getCreateTime()));
            tv_type.setText(String.format(mContext.getString(R.string.op_type), item.getOperationType()));
            ratingBar.setRating(Utils.getStarNum(item.getScore()));
        }

        @Override
        public void onClick(View view) {

        }
    }
}
