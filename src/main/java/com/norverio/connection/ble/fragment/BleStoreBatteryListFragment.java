/*
 * Shows the battery settings entry page: initView sets the back icon and title, and one handler
 * serves clicks on the back icon, the brand row and the parameter row. The host activity must be
 * passed in through showData before the two rows do anything, and until then their clicks are
 * ignored. The back icon works at any time.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.ble.activity.BleStoreBatterySetActivity;
import com.norverio.connection.common.base.BaseFragment;

/**
 * 电池主页
 */
public class BleStoreBatteryListFragment extends BaseFragment {

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R.id.right_menu)
    TextView rightMenu;
    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R.id.tv_battery_brand)
    TextView tvBatteryBrand;
    @BindView(R.id.tv_battery_params_set)
    TextView tvBatteryParamsSet;


    /**
     * Host used for page switching. It stays null until showData is called.
     */
    private BleStoreBatterySetActivity bleStoreBatterySetActivity;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_battery_list_lib;
    }

    public void showData(BleStoreBatterySetActivity bleStoreBatterySetActivity) {
        this.bleStoreBatterySetActivity = bleStoreBatterySetActivity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_cloud_expert_battery_set);
    }


    /**
     * One handler serves all three views. The brand row asks the host for page 1, the parameter
     * row asks for page 2, and the back icon finishes the host context.
     */
    @OnClick({R.id.iv_action_1, R.id.tv_battery_brand, R.id.tv_battery_params_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                mContext.finish();
                break;
            case R.id.tv_battery_brand:
                // The null check keeps a click that arrives before showData from failing.
                if (bleStoreBatterySetActivity != null) {
                    bleStoreBatterySetActivity.changePage(1);
                }
                break;
            case R.id.tv_battery_params_set:
                if (bleStoreBatterySetActivity != null) {
                    bleStoreBatterySetActivity.changePage(2);
                }
                break;
        }
    }
}
