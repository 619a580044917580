/*
 * Lists BLE devices by a shortened display name and passes row taps to a listener that the caller
 * supplies. The name is cut at the first "|" and any "DTU:" is removed. If that fails, the raw
 * name is shown instead.
 */
package com.norverio.connection.ble.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.ble.data.BleDevice;
import com.norverio.connection.common.adapter.ListBaseAdapter;

public class BleDeviceAdapter extends ListBaseAdapter<BleDevice> {


    public BleDeviceAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_ble_list_lib, parent, false);
        return new DeviceItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DeviceItemHolder) {
            ((DeviceItemHolder) holder).bind(position);
        }
    }

    private class DeviceItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_ble_name;

        DeviceItemHolder(View itemView) {
            super(itemView);
            tv_ble_name = itemView.findViewById(R.id.tv_ble_name);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            try {
                // For example, "DTU:ABC123|extra" is split to "DTU:ABC123" and shown as "ABC123".
                tv_ble_name.setText(getItem(position).getName().split("\\|")[0].replace("DTU:", ""));
            } catch (Exception e) {
                // If shortening throws, the full unmodified name is shown instead.
                e.printStackTrace();
                tv_ble_name.setText(getItem(position).getName());
            }
        }

        @Override
        public void onClick(View v) {
            // Passes the tapped view, its current adapter position and the device at that position
            // to the registered listener.
            onItemClickListner.onItemClickCallBack(v, getAdapterPosition(), getItem(getAdapterPosition()));
        }
    }

    /**
     * Set through `setOnItemClickListner` and read on every row tap.
     */
    private OnItemClickListner onItemClickListner;

    public void setOnItemClickListner(OnItemClickListner onPvItemClickListner) {
        this.onItemClickListner = onPvItemClickListner;
    }

    /**
     * Callback for row taps. It receives the tapped view, the row's adapter position and the
     * `BleDevice` at that position.
     */
    public interface OnItemClickListner {
        public void onItemClickCallBack(View view, int postion, BleDevice beans);
    }

}
