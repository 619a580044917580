/*
 * Shows a list of setting entries from the base adapter's LocalListBean items, each drawn as an
 * icon and a name. A tap is routed by the item's id: ids 1 and all unmatched ids open screens
 * directly, while ids 6 and 7 are passed to an optional OnItemClickListener, so the host can
 * decide how to run them.
 */
package com.norverio.connection.blufi.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.blufi.ui.activity.BluFiConfigActivity;
import com.norverio.connection.blufi.ui.activity.BluFiSetDetailActivity;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.common.bean.LocalListBean;

public class BluFiSettingAdapter extends ListBaseAdapter<LocalListBean> {
    /**
     * Holds only the most recently inflated row view, and is overwritten each time a holder is
     * created.
     */
    private View itemView;
    private OnItemClickListener onItemClickListener;

    public BluFiSettingAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same layout, so viewType is ignored.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.view_ble_device_item_lib, parent, false);
        return new BleItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BleItemViewHolder) {
            ((BleItemViewHolder) holder).bind(position);
        }
    }

    private class BleItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name;
        ImageView imageView;

        BleItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            tv_name = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            setData(position);
        }

        private void setData(int position) {
            // Reads the icon resource and the name from the item at this position in the base
            // adapter's data.
            imageView.setImageResource(getItem(position).getIcon());
            tv_name.setText(getItem(position).getName());
        }

        @Override
        public void onClick(View view) {
            // The item is looked up by its current adapter position at the time of the tap, not by
            // the position it was bound with.
            switch (getItem(getAdapterPosition()).getId()) {
                case 1:
                    // Id 1 opens the configuration screen with the fixed argument 2 instead of the
                    // detail screen.
                    BluFiConfigActivity.launch(mContext, 2);
                    break;
                case 6:
                    // Ids 6 and 7 are reported to the host only when a listener is set, and are
                    // otherwise ignored.
                    if (onItemClickListener != null) {
                        onItemClickListener.factoryReset();
                    }
                    break;

                case 7:
                    if (onItemClickListener != null) {
                        onItemClickListener.reStart();
                    }
                    break;

                default:
                    // Any other id opens the detail screen, passing the item's id so it can tell
                    // which setting to show.
                    BluFiSetDetailActivity.launch(mContext, getItem(getAdapterPosition()).getId());
                    break;
            }
        }
    }


    /**
     * Callbacks for the two entries that the adapter does not handle itself.
     */
    public interface OnItemClickListener {
        void factoryReset();

        void reStart();
    }

    /**
     * Replaces any earlier listener; passing null makes taps on ids 6 and 7 do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
