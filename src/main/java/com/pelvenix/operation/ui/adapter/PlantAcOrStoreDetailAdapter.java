/*
 * Shows a fixed two-row summary of energy figures for a plant's AC or storage device, rather than
 * a list of items. Either refreshData overload copies four numbers from its response into fields
 * shared by both rows and calls notifyDataSetChanged. bind then picks which pair to show from the
 * row position. Until refreshData runs, the fields hold their default 0.0.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.DeviceRunInfoV2AcResponse;
import com.pelvenix.operation.api.response.DeviceRunInfoV2StoreResponse;
import com.pelvenix.operation.utils.Utils;

public class PlantAcOrStoreDetailAdapter extends ListBaseAdapter {


    public PlantAcOrStoreDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_plant_ac_or_store_info, parent, false);
        return new PlantAcOrStoreHolder(view);
    }

    /**
     * diff1 and sellEnergy feed row 0; diff2 and feedinEnergy feed row 1.
     */
    private double diff1, diff2, sellEnergy, feedinEnergy;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlantAcOrStoreHolder) {
            ((PlantAcOrStoreHolder) holder).bind(position);
        }
    }

    public void refreshData(DeviceRunInfoV2StoreResponse.DataBean dataBean) {
        diff1 = dataBean.getDiff1();
        diff2 = dataBean.getDiff2();
        sellEnergy = dataBean.getSellEnergy();
        feedinEnergy = dataBean.getFeedinEnergy();
        notifyDataSetChanged();
    }

    /**
     * Same copy as the storage overload; both response types expose these getter names, so either
     * source fills the rows the same way.
     */
    public void refreshData(DeviceRunInfoV2AcResponse.DataBean dataBean) {
        diff1 = dataBean.getDiff1();
        diff2 = dataBean.getDiff2();
        sellEnergy = dataBean.getSellEnergy();
        feedinEnergy = dataBean.getFeedinEnergy();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows regardless of any list held by the base adapter, matching the two
        // branches in bind.
        return 2;
    }

    private class PlantAcOrStoreHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon1;
        TextView tvName1;
        TextView tvNum1;
        TextView tvUnit1;

        ImageView ivIcon2;
        TextView tvName2;
        TextView tvNum2;
        TextView tvUnit2;

        PlantAcOrStoreHolder(View itemView) {
            super(itemView);
            ivIcon1 = itemView.findViewById(R.id.iv_icon1);
            tvName1 = itemView.findViewById(R.id.tv_name1);
            tvNum1 = itemView.findViewById(R.id.tv_num1);
            tvUnit1 = itemView.findViewById(R.id.tv_unit1);

            ivIcon2 = itemView.findViewById(R.id.iv_icon2);
            tvName2 = itemView.findViewById(R.id.tv_name2);
            tvNum2 = itemView.findViewById(R.id.tv_num2);
            tvUnit2 = itemView.findViewById(R.id.tv_unit2);
        }

        public void bind(int position) {
            // Both rows use the same hard-coded first label. Only the second label and the two
            // numbers differ, and each number passes through Utils.setRounded.
            if (position == 0) {
                tvName1.setText("Total \nSelf-consumption");
                tvName2.setText(mContext.getString(R.string.cumulative_feed_into_the_grid));

                tvNum1.setText(Utils.setRounded(diff1));
                tvNum2.setText(Utils.setRounded(sellEnergy));

            } else if (position == 1) {
                tvName1.setText("Total \nSelf-consumption");
                tvName2.setText(mContext.getString(R.string.total_import));

                tvNum1.setText(Utils.setRounded(diff2));
                tvNum2.setText(Utils.setRounded(feedinEnergy));
            }
        }
    }
}
