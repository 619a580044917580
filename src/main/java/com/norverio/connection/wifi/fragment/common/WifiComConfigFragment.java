/*
 * Sets up a communication-settings menu: initView fixes the title, back icon and which rows show,
 * and each row tap opens another activity through mContext. The RS485 row opens
 * WifiGridR485SetActivity unless the device type is 6, the system-config row opens
 * WifiParamSetActivity, and back finishes the host activity.
 */
package com.norverio.connection.wifi.fragment.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.activity.WifiParamSetActivity;
import com.norverio.connection.wifi.fragment.grid.WifiGridR485SetActivity;

/**
 * Communication settings of an inverter reached over Wi-Fi: the RS485 port and the Wi-Fi module's
 * own hotspot. (The BLE screen's APN row has no Wi-Fi counterpart and stays hidden.)
 */
public class WifiComConfigFragment extends BaseFragment {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.layout_apn_set)
    LinearLayout layoutApnSet;
    @BindView(R2.id.layout_sys_config)
    LinearLayout layoutSysConfig;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_com_config_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.local_remote_control_communication_config);
        ivAction1.setImageResource(R.drawable.ic_back);
        // The APN row gets no click handler in this class, so it is hidden here whatever the
        // layout's default.
        layoutApnSet.setVisibility(View.GONE);
        // Made visible here so that onBind3Click can be reached whatever visibility the layout
        // gives this row.
        layoutSysConfig.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R2.id.layout_rs485_set)
    public void onBind2Click(View view) {
        // As on BLE, device type 6 has no RS485 setting.
        if (DeviceTypeUtil.getDeviceType(false) == 6) {
            ToastUtils.showShort(R.string.local_not_supported_by_the_current_device);
            return;
        }
        // Any other device type, including one not tested above, opens the RS485 settings screen.
        WifiGridR485SetActivity.launch(mContext);
    }

    @OnClick(R2.id.layout_sys_config)
    public void onBind3Click(View view) {
        WifiParamSetActivity.launch(mContext);
    }
}
