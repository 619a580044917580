/*
 * Lists NetListBean menu entries, each with a name and a remote icon, and routes a tap on a row
 * either to a registered listener or straight to the next screen. A row whose isPwd is "1" goes to
 * OnItemClickListener when one is set. Every other tap goes to gotoNext, which opens a submenu for
 * branch entries and a detail or error-data screen for leaf entries. Exceptions thrown while
 * binding or handling a click are caught and logged through AppLog instead of propagating.
 */
package com.norverio.connection.net.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norverio.connection.R;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.common.bean.NetListBean;
import com.norverio.connection.net.activity.NetDeviceErrDataActivity;
import com.norverio.connection.net.activity.NetDeviceSetDetailActivity;
import com.norverio.connection.net.activity.NetMenuListActivity;
import com.norverio.connection.utils.AppLog;

public class NetListAdapter extends ListBaseAdapter<NetListBean> {
    private View itemView;
    private String deviceSn;

    public NetListAdapter(RecyclerView recyclerView, String deviceSn) {
        super(recyclerView);
        this.deviceSn = deviceSn;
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
            try {
                NetListBean menuListBean = getItem(position);
                tv_name.setText(menuListBean.getName());
                // If the icon URL fails to load, Glide shows the local equipment drawable instead.
                Glide.with(mContext).load(menuListBean.getIconImg()).error(R.drawable.remotely_equipment_icon).into(imageView);
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void onClick(View v) {
            try {
                NetListBean menuListBean = getItem(getAdapterPosition());
                // Calling equalsIgnoreCase on the literal keeps a null isPwd from throwing. When
                // no listener is registered, password rows fall through to gotoNext like any other
                // row.
                if ("1".equalsIgnoreCase(menuListBean.getIsPwd()) && onItemClickListener != null) {//表示二级密码
                    onItemClickListener.itemClick(getAdapterPosition(), menuListBean);
                } else {
                    // The device serial passed on from here is the empty string.
                    gotoNext(menuListBean, "");
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void itemClick(int position, NetListBean menuListBean);
    }

    /**
     * An isLeaf of 0 opens NetMenuListActivity for the entry's menuId, forwarding the given
     * deviceSn. An isLeaf of 1 opens NetDeviceErrDataActivity when operType is 23 and
     * NetDeviceSetDetailActivity for any other operType. Any other isLeaf value launches nothing.
     */
    public void gotoNext(NetListBean menuListBean, String deviceSn) {
        if (menuListBean.getIsLeaf() == 0) {//继续下一级
            NetMenuListActivity.launch(mContext, menuListBean.getName(), menuListBean.getMenuId(), deviceSn);
        } else if (menuListBean.getIsLeaf() == 1) {
            if (menuListBean.getOperType() == 23) {
                NetDeviceErrDataActivity.launch(mContext, menuListBean.getName());
            } else {
                NetDeviceSetDetailActivity.launch(mContext, menuListBean.getName(), menuListBean.getMenuId(), "");
            }
        }
    }
}
