/*
 * The battery settings menu for Wi-Fi storage inverters. It holds no device data and sends
 * nothing; it only passes taps on to the hosting WifiStoreBatterySetActivity. The host must hand
 * itself over through showData. After that, the brand entry asks for page 1, the parameters entry
 * asks for page 2, and back closes the activity.
 */
package com.norverio.connection.wifi.fragment.store;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.wifi.activity.WifiStoreBatterySetActivity;
import com.norverio.connection.common.base.BaseFragment;

/**
 * 电池主页 (Wi-Fi): entries for the battery brand and the battery parameters of a storage
 * inverter, hosted by WifiStoreBatterySetActivity.
 */
public class WifiStoreBatteryListFragment extends BaseFragment {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R2.id.right_menu)
    TextView rightMenu;
    @BindView(R2.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R2.id.tv_battery_brand)
    TextView tvBatteryBrand;
    @BindView(R2.id.tv_battery_params_set)
    TextView tvBatteryParamsSet;


    /**
     * Null until showData runs and never cleared afterwards, so it points at that activity for the
     * rest of the fragment's life.
     */
    private WifiStoreBatterySetActivity wifiStoreBatterySetActivity;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_battery_list_lib;
    }

    /**
     * Must be called before the brand and parameter entries do anything. Until then those taps are
     * ignored.
     */
    public void showData(WifiStoreBatterySetActivity wifiStoreBatterySetActivity) {
        this.wifiStoreBatterySetActivity = wifiStoreBatterySetActivity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivAction1.setImageResource(R.drawable.ic_back);
        // This fragment neither registers for events nor sends a request, so showing it reads
        // nothing from the device.
        tvTitle.setText(R.string.local_cloud_expert_battery_set);
    }


    /**
     * The back icon closes the hosting activity. The two entries ask the activity for page 1 or
     * page 2.
     */
    @OnClick({R2.id.iv_action_1, R2.id.tv_battery_brand, R2.id.tv_battery_params_set})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_action_1) {
                // Back closes the whole activity instead of switching page, because this is page
                // 0, the page the other battery fragments return to.
                mContext.finish();
        } else if (id == R.id.tv_battery_brand) {
                // The activity reference is set only through showData, so a tap before that call
                // does nothing.
                if (wifiStoreBatterySetActivity != null) {
                    wifiStoreBatterySetActivity.changePage(1);
                }
        } else if (id == R.id.tv_battery_params_set) {
                if (wifiStoreBatterySetActivity != null) {
                    wifiStoreBatterySetActivity.changePage(2);
                }
        }
    }
}
