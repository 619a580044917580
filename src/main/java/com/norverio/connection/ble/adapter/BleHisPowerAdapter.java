/*
 * Lists power history entries in a RecyclerView, one row per BleGridPowerBean, showing its time
 * and its power with a kWh suffix. ListBaseAdapter supplies the items through getItem and the
 * mContext used for inflation.
 */
package com.norverio.connection.ble.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.ble.bean.GridDataBean.BleGridPowerBean;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.utils.AppLog;

public class BleHisPowerAdapter extends ListBaseAdapter<BleGridPowerBean> {
   /**
    * Holds only the most recently inflated row. Each ItemViewHolder keeps its own view, so binding
    * never reads this field.
    */
   private View itemView;
    public BleHisPowerAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it keeps the layout parameters, and
        // RecyclerView attaches the row itself.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.view_ble_device_power_item_lib, parent, false);

        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(position);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name,tv_num;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_num = itemView.findViewById(R.id.tv_num);

        }

        public void bind(int position) {
            try {
                BleGridPowerBean data = getItem(position);
                tv_name.setText(data.getTime());
                // A power of "3.5" shows as "3.5kWh". Because %s is used, a null power shows as
                // "nullkWh".
                tv_num.setText(String.format("%skWh",data.getPower()));

            } catch (Exception e) {
                // Any failure, such as a bad position or a null item, is only logged, and the
                // recycled row keeps its previous text.
                AppLog.e(e.toString());
            }
        }
    }

}
