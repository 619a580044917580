/*
 * Builds the menu list for the connected Bluetooth device, with an icon and a name per
 * LocalListBean. A tap first picks a branch by device type: grid when
 * DeviceTypeUtil.getDeviceType(true) is 2, 3 or 6, otherwise the type from BleDataManager, where 4
 * means AC coupled and 5 means storage. The tapped item's id is then mapped to an activity in
 * gotoGridDevice, gotoAcDevice or gotoStoreDevice. Some ids open a password dialog first, and that
 * dialog checks the device type again before it launches the settings screen.
 */
package com.norverio.connection.ble.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.ble.activity.BleAcDeviceSetActivity;
import com.norverio.connection.ble.activity.BleBasicInfoActivity;
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.ble.activity.BleDeviceSetActivity;
import com.norverio.connection.ble.activity.BleStoreDeviceSetActivity;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.common.bean.LocalListBean;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.widget.InputEditDialog;
import com.norverio.connection.widget.toast.ToastUtils;

public class BleMainListAdapter extends ListBaseAdapter<LocalListBean> {

    /**
     * Holds only the last inflated row and is not read anywhere else.
     */
    private View itemView;

    public BleMainListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(mContext).inflate(R.layout.view_blufi_setting_item_lib, parent, false);
        return new BleItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BleItemViewHolder) {
            ((BleItemViewHolder) holder).bind(position);
        }
    }

    /**
     * The holder is its own click listener, registered once per view. It reads the current binding
     * position at click time, not at bind time.
     */
    private class BleItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView tv_name;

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
            // The icon must be a drawable resource id, because it is passed straight to
            // setImageResource.
            imageView.setImageResource(getItem(position).getIcon());
            tv_name.setText(getItem(position).getName());
        }

        @Override
        public void onClick(View view) {
            try {
                // Grid types are checked first, so a grid device never reaches the BleDataManager
                // branch. Any type other than 2, 3, 6, 4 or 5 makes the tap do nothing.
                if (DeviceTypeUtil.getDeviceType(true) == 2 || DeviceTypeUtil.getDeviceType(true) == 3 ||
                        DeviceTypeUtil.getDeviceType(true) == 6) {
                    AppLog.d("并网," + getItem(getBindingAdapterPosition()).getId());
                    gotoGridDevice(getItem(getBindingAdapterPosition()).getId());
                } else {
                    if (BleDataManager.getInstance().getBleDeviceInfo().getDeviceType() == 4) {
                        AppLog.d("交流耦合," + getItem(getBindingAdapterPosition()).getId());
                        gotoAcDevice(getItem(getBindingAdapterPosition()).getId());

                    } else if (BleDataManager.getInstance().getBleDeviceInfo().getDeviceType() == 5) {
                        AppLog.d("储能," + getItem(getBindingAdapterPosition()).getId());
                        gotoStoreDevice(getItem(getBindingAdapterPosition()).getId());
                    }
                }
            } catch (Exception e) {
                // Any failure while routing the tap is only printed, and the tap then has no
                // effect.
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }


        }
    }

    //并网部分
    private void gotoGridDevice(int type) {
        // For grid devices, id 0 opens basic info, ids 1 and 12 need the password, and ids 2, 3,
        // 5, 6, 7, 9, 14 and 88 open BleDeviceSetActivity directly. Every other id is ignored.
        switch (type) {
            case 0:
                BleBasicInfoActivity.launch(mContext);
                break;
            case 14:
            case 88:
                BleDeviceSetActivity.launch(mContext, type);
                break;
            case 1:
            case 12:
                showPasswordDialog(type);
                break;
            case 2:
                BleDeviceSetActivity.launch(mContext, type);
                break;
            case 5:
                BleDeviceSetActivity.launch(mContext, type);
                break;
            case 9:
                BleDeviceSetActivity.launch(mContext, type);
                break;
            case 6:
                BleDeviceSetActivity.launch(mContext, type);
                break;
            case 3:
                BleDeviceSetActivity.launch(mContext, type);
                break;
            case 7:
                BleDeviceSetActivity.launch(mContext, type);
                break;
        }
    }

    //交流耦合部分
    private void gotoAcDevice(int type) {
        // For AC coupled devices, ids 1, 6 and 10 need the password, 0 opens basic info, and the
        // listed ids open BleAcDeviceSetActivity. Id 12 is not handled here, so it does nothing.
        switch (type) {
            case 0:
                BleBasicInfoActivity.launch(mContext);
                break;
            case 1:
            case 6:
            case 10:
                showPasswordDialog(type);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 11:
            case 13:
            case 14:
            case 88:
                BleAcDeviceSetActivity.launch(mContext, type);
                break;
        }
    }

    //储能部分
    private void gotoStoreDevice(int type) {
        // This matches the AC mapping except that id 12 is also handled. Matching ids open
        // BleStoreDeviceSetActivity.
        switch (type) {
            case 0:
                BleBasicInfoActivity.launch(mContext);
                break;
            case 1:
            case 6:
            case 10:
                showPasswordDialog(type);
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
            case 88:
                BleStoreDeviceSetActivity.launch(mContext, type);
                break;
        }
    }


    /**
     * The dialog is created lazily on first use and then reused for every later password prompt.
     */
    private InputEditDialog inputEditDialog;

    private void showPasswordDialog(int type) {
        if (inputEditDialog == null) {
            inputEditDialog = new InputEditDialog(mContext)
                    .builder();
        }
        // Each call sets the title and buttons again, so the confirm listener captures the type
        // from the latest call. Touching outside the dialog does not close it.
        inputEditDialog.setTitle(R.string.local_register_message_enter_password).setEdit(true).setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.local_confirm, v -> {
                    // The entered text is compared with a fixed code, ignoring case. On a match,
                    // the BleDataManager types 4 and 5 are checked before the grid types, which is
                    // the reverse of the order used in onClick.
                    if (inputEditDialog.getEditMsg().equalsIgnoreCase("201561")) {
                        if (BleDataManager.getInstance().getBleDeviceInfo().getDeviceType() == 4) {
                            BleAcDeviceSetActivity.launch(mContext, type);
                        } else if (BleDataManager.getInstance().getBleDeviceInfo().getDeviceType() == 5) {
                            BleStoreDeviceSetActivity.launch(mContext, type);
                        } else if (DeviceTypeUtil.getDeviceType(true) == 2 || DeviceTypeUtil.getDeviceType(true) == 3 ||
                                DeviceTypeUtil.getDeviceType(true) == 6) {
                            BleDeviceSetActivity.launch(mContext, type);
                        }
                    } else {
                        // A wrong code only shows a short toast, and no screen is launched.
                        ToastUtils.showShort(R.string.local_password_error);
                    }
                }).setNegativeButton(R.string.local_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

}
