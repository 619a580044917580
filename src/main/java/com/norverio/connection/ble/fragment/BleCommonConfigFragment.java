/*
 * Shows the communication settings screen, with rows that lead to the RS485, system and APN
 * setting activities. initView sets the title and back icon and decides from device state which
 * rows are visible. The type given to setDeviceType is passed to the RS485 and system activities,
 * so it stays 0 until setDeviceType is called.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleApnSetActivity;
import com.norverio.connection.ble.activity.BleCommonR485SetActivity;
import com.norverio.connection.ble.activity.BleCommonSysSetActivity;
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.widget.toast.ToastUtils;

/**
 * 公共配置
 */
public class BleCommonConfigFragment extends BaseFragment {
    private int type;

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
        // The APN row is shown only when the stored device info reports isIf4G; otherwise it is
        // GONE and cannot be tapped.
        if (BleDataManager.getInstance().getBleDeviceInfo().isIf4G()) {
            layoutApnSet.setVisibility(View.VISIBLE);
        } else {
            layoutApnSet.setVisibility(View.GONE);
        }
        // The system row is hidden when the BLE type is 1 or the goto type is 3; both conditions
        // must be false for it to show.
        if (BleManager.getInstance().getBleType() == 1 || BleDataManager.getInstance().getGotoType() == 3) {
            layoutSysConfig.setVisibility(View.GONE);
        } else {
            layoutSysConfig.setVisibility(View.VISIBLE);
        }
    }

    public void setDeviceType(int type) {
        this.type = type;
        AppLog.d("type:" + type);
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        // Back closes the hosting activity held in mContext, not just this fragment.
        mContext.finish();
    }

    @OnClick(R2.id.layout_rs485_set)
    public void onBind2Click(View view) {
        // For device type 6 the handler shows a toast and returns early, so the RS485 activity is
        // not launched.
        if (DeviceTypeUtil.getDeviceType(true) == 6) {
            ToastUtils.showShort(R.string.local_not_supported_by_the_current_device);
            return;
        }
        BleCommonR485SetActivity.launch(mContext, type);
    }

    @OnClick(R2.id.layout_sys_config)
    public void onBind3Click(View view) {
        BleCommonSysSetActivity.launch(mContext, type);
    }

    @OnClick(R2.id.layout_apn_set)
    public void onBind4Click(View view) {
        BleApnSetActivity.launch(mContext);
    }
}
