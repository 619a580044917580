/*
 * Fills a RecyclerView with device-setting rows and routes each tap to a settings screen chosen
 * from the WifiDataController device type and the tapped item's id. Device types 2, 3 and 6 go to
 * gotoGridDevice, 4 to gotoAcDevice and 5 to gotoStoreDevice. The holder reads the item id once
 * and passes it in, so each goto method is a pure mapping from id to screen. Some ids in every
 * family first show showPasswordDialog. That dialog works out the device type again when confirm
 * is tapped, so it opens the screen family that matches the type.
 */
package com.norverio.connection.wifi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.common.bean.LocalListBean;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.widget.InputEditDialog;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.activity.WifiAcDeviceSetActivity;
import com.norverio.connection.wifi.activity.WifiBasicInfoActivity;
import com.norverio.connection.wifi.activity.WifiDeviceSetActivity;
import com.norverio.connection.wifi.activity.WifiStoreDeviceSetActivity;

/**
 * List adapter over LocalListBean items; the list data and mContext come from ListBaseAdapter.
 */
public class WifiStoreMainListAdapter extends ListBaseAdapter<LocalListBean> {

    /**
     * Built on the first password prompt and reused, with its title and listeners set again on
     * every call.
     */
    private InputEditDialog inputEditDialog;
    private View itemView;

    public WifiStoreMainListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the holder's view to the parent
        // itself.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.view_ble_device_item_lib, parent, false);
        return new WifiItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WifiItemViewHolder) {
            WifiItemViewHolder deviceHolder = (WifiItemViewHolder) holder;
            deviceHolder.bind(position);
        }
    }

    /**
     * Registers itself on the whole row, so any tap on the row reaches onClick.
     */
    private class WifiItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        TextView tv_name;

        public WifiItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            tv_name = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            setData(position);
        }

        private void setData(int position) {
            // getIcon() is used directly as a drawable resource id.
            imageView.setImageResource(getItem(position).getIcon());
            tv_name.setText(getItem(position).getName());
        }

        @Override
        public void onClick(View v) {
            // Exceptions from the lookup or a launch, for example a stale position, are printed
            // and swallowed, leaving the tap without effect.
            try {
                AppLog.d("进入的设备类型：" + WifiDataController.getInstance().getDeviceType());
                if (WifiDataController.getInstance().getDeviceType() == 2 || WifiDataController.getInstance().getDeviceType() == 3 || WifiDataController.getInstance().getDeviceType() == 6) {
                    // getBindingAdapterPosition gives the row's position within this adapter. The
                    // id is read once here and then passed on, and device types outside 2–6 skip
                    // every branch.
                    gotoGridDevice(getItem(getBindingAdapterPosition()).getId());
                } else if (WifiDataController.getInstance().getDeviceType() == 4) {
                    gotoAcDevice(getItem(getBindingAdapterPosition()).getId());
                } else if (WifiDataController.getInstance().getDeviceType() == 5) {
                    gotoStoreDevice(getItem(getBindingAdapterPosition()).getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * 跳转到市电设备设置.
         */
        private void gotoGridDevice(int id) {
            // Grid ids 1–7, 10 and 11 go straight to WifiDeviceSetActivity with the id as its
            // argument. Ids 8 and 9 need the password, and any other id is ignored.
            switch (id) {
                case 0:
                    WifiBasicInfoActivity.launch(mContext);
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 10:
                case 11:
                    WifiDeviceSetActivity.launch(mContext, id);
                    break;
                case 8:
                case 9:
                    // password protected settings
                    showPasswordDialog(id);
                    break;

                default:
                    break;
            }
        }

        /**
         * 跳转到AC设备设置.
         */
        private void gotoAcDevice(int id) {
            // The AC family gates ids 1, 6 and 10 and ignores id 12. For example, with device type
            // 4, id 6 opens the dialog, and a correct entry then launches WifiAcDeviceSetActivity
            // with 6.
            switch (id) {
                case 0:
                    WifiBasicInfoActivity.launch(mContext);
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                case 9:
                case 11:
                    WifiAcDeviceSetActivity.launch(mContext, id);
                    break;
                case 1:
                case 6:
                case 10:
                    // password protected settings
                    showPasswordDialog(id);
                    break;
                // These ids open the screen without a password, just like the first launch group.
                case 13:
                case 14:
                case 88:
                    WifiAcDeviceSetActivity.launch(mContext, id);
                    break;
                default:
                    break;
            }
        }

        /**
         * 跳转到storeEnergy设备设置.
         */
        private void gotoStoreDevice(int id) {
            AppLog.e("gotoStoreDevice,id:" + id);
            // The store family gates the same ids as AC (1, 6, 10) and, unlike AC, also launches
            // ids 12–14 and 88 directly.
            switch (id) {
                case 0:
                    WifiBasicInfoActivity.launch(mContext);
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                    WifiStoreDeviceSetActivity.launch(mContext, id);
                    break;
                case 1:
                case 6:
                case 10:
                    // password protected settings
                    showPasswordDialog(id);
                    break;
                case 88:
                    WifiStoreDeviceSetActivity.launch(mContext, id);
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * The parameter is the item id. On confirm, the typed text is compared with a fixed string,
     * ignoring case, and on a match the device type at that moment chooses which settings activity
     * receives the id.
     */
    private void showPasswordDialog(final int position) {
        if (inputEditDialog == null)
            inputEditDialog = new InputEditDialog(mContext).builder();
        inputEditDialog.setTitle(R.string.local_register_message_enter_password).setEdit(true)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.local_confirm, v -> {
                    if (inputEditDialog.getEditMsg().equalsIgnoreCase("201561")) {
                        if (WifiDataController.getInstance().getDeviceType() == 4) {
                            WifiAcDeviceSetActivity.launch(mContext, position);
                        } else if (WifiDataController.getInstance().getDeviceType() == 5) {
                            WifiStoreDeviceSetActivity.launch(mContext, position);
                        } else {
                            // This branch checks DeviceTypeUtil.getDeviceType(false) instead of
                            // WifiDataController. If that value is not 2, 3 or 6, an accepted
                            // password opens nothing.
                            if (DeviceTypeUtil.getDeviceType(false) == 2
                                    || DeviceTypeUtil.getDeviceType(false) == 3
                                    || DeviceTypeUtil.getDeviceType(false) == 6) {
                                WifiDeviceSetActivity.launch(mContext, position);
                            }
                        }
                    } else {
                        // A wrong entry only shows a short toast; the dialog instance is kept for
                        // the next prompt.
                        ToastUtils.showShort(R.string.local_password_error);
                    }
                }).setNegativeButton(R.string.local_cancel, new View.OnClickListener() {
            // An empty listener, so cancel runs no code of its own here.
            @Override
            public void onClick(View v) {
            }
        }).show();
    }


}
