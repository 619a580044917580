/*
 * Shows LocalListBean entries, each with a drawable icon and a name, as a menu for one cloud
 * device, and opens the matching screen when a row is tapped. The device serial and type given to
 * the constructor are stored once and passed unchanged to every screen that is launched. A click
 * resolves the row's bean, reads its id and hands the id to gotoDevice, which maps it to an
 * activity.
 */
package com.norverio.connection.net.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.common.bean.LocalListBean;
import com.norverio.connection.net.activity.NetBasicInfoActivity;
import com.norverio.connection.net.activity.NetDeviceMaintainActivity;
import com.norverio.connection.net.activity.NetDeviceSetActivity;

public class NetMainListAdapter extends ListBaseAdapter<LocalListBean> {
    private View itemView;
    /**
     * Forwarded to every activity that gotoDevice starts, together with cloudDeviceType; neither
     * field is reassigned after construction.
     */
    private String cloudDeviceSn;
    private String cloudDeviceType;

    public NetMainListAdapter(RecyclerView recyclerView, String cloudDeviceSn, String cloudDeviceType) {
        super(recyclerView);
        this.cloudDeviceSn = cloudDeviceSn;
        this.cloudDeviceType = cloudDeviceType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
        ImageView imageView;
        TextView tv_name;

        BleItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            setData(position);
        }

        private void setData(int position) {
            // getIcon is used as a drawable resource id, not a URL, so no image loading library is
            // involved here.
            imageView.setImageResource(getItem(position).getIcon());
            tv_name.setText(getItem(position).getName());
        }

        @Override
        public void onClick(View v) {
            // Any exception from resolving the item at the current adapter position or from
            // launching the activity is caught and its stack trace printed, so a failed tap leaves
            // the screen unchanged.
            try {
                gotoDevice(getItem(getAdapterPosition()).getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void gotoDevice(int id) {
        // Id 0 opens the basic-info screen and id 1 the maintenance screen. Ids 2 through 9 all
        // open NetDeviceSetActivity with the id itself passed as the second argument; for example,
        // id 5 launches it with 5. Any other id, whether negative or above 9, launches nothing.
        switch (id) {
            case 0:
                NetBasicInfoActivity.launch(mContext, cloudDeviceSn, cloudDeviceType);
                break;
            case 1:
                NetDeviceMaintainActivity.launch(mContext, cloudDeviceSn, cloudDeviceType);
                break;
            case 2:
                NetDeviceSetActivity.launch(mContext, 2, cloudDeviceSn, cloudDeviceType);
                break;
            case 3:
                NetDeviceSetActivity.launch(mContext, 3, cloudDeviceSn, cloudDeviceType);
                break;
            case 4:
                NetDeviceSetActivity.launch(mContext, 4, cloudDeviceSn, cloudDeviceType);
                break;
            case 5:
                NetDeviceSetActivity.launch(mContext, 5, cloudDeviceSn, cloudDeviceType);
                break;
            case 6:
                NetDeviceSetActivity.launch(mContext, 6, cloudDeviceSn, cloudDeviceType);
                break;
            case 7:
                NetDeviceSetActivity.launch(mContext, 7, cloudDeviceSn, cloudDeviceType);
                break;
            case 8:
                NetDeviceSetActivity.launch(mContext, 8, cloudDeviceSn, cloudDeviceType);
                break;
            case 9:
                NetDeviceSetActivity.launch(mContext, 9, cloudDeviceSn, cloudDeviceType);
                break;
            default:
                break;
        }
    }
}
