package com.norverio.connection.wifi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.wifi.fragment.ac.WifiAcBatterySetFragment;
import com.norverio.connection.wifi.fragment.ac.WifiAcCharacterParamFragment;
import com.norverio.connection.wifi.fragment.ac.WifiAcCheckDeviceFragment;
import com.norverio.connection.wifi.fragment.ac.WifiAcDRMSetFragment;
import com.norverio.connection.wifi.fragment.ac.WifiAcInitFragment;
import com.norverio.connection.wifi.fragment.ac.WifiAcPowerControlFragment;
import com.norverio.connection.wifi.fragment.ac.WifiAcWattVarFragment;
import com.norverio.connection.wifi.fragment.ac.WifiAcWorkDaysFragment;
import com.norverio.connection.wifi.fragment.common.WifiComConfigFragment;
import com.norverio.connection.wifi.fragment.common.WifiDeviceMaintainFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreProtectParamFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreSelfTestFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Wi-Fi AC-coupled inverter settings: opens one fragment chosen by the BLE_PAGE_CHANGE code, the
 * LocalConstants menu id of WifiStoreMainListAdapter (as WifiStoreDeviceSetActivity does for
 * storage inverters); codes without a page close the activity.
 */
public class WifiAcDeviceSetActivity extends BaseActivity {

    @BindView(R2.id.fragment_ble_set)
    FrameLayout fragmentBleSet;

    private int pageChange;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_device_set_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            pageChange = getIntent().getIntExtra("BLE_PAGE_CHANGE", 0);
        } else {
            pageChange = savedInstanceState.getInt("BLE_PAGE_CHANGE", 0);
        }
        AppLog.d("pageChange = " + pageChange);
        EventBus.getDefault().register(this);
        if (savedInstanceState == null) {
            initData();
        }
    }

    private void initData() {
        switch (pageChange) {
            case 1://device maintain
                gotoFragment(new WifiDeviceMaintainFragment());
                break;
            case 2://init
                gotoFragment(new WifiAcInitFragment());
                break;
            case 4://battery setting
                gotoFragment(new WifiAcBatterySetFragment());
                break;
            case 5://protect params
                gotoFragment(new WifiStoreProtectParamFragment());
                break;
            case 6://character params
                gotoFragment(new WifiAcCharacterParamFragment());
                break;
            case 7://power control
                gotoFragment(new WifiAcPowerControlFragment());
                break;
            case 8://work mode
                WifiAcWorkDaysFragment workDaysFragment = new WifiAcWorkDaysFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("mode_set_in", 1);
                workDaysFragment.setArguments(bundle);
                gotoFragment(workDaysFragment);
                break;
            case 9://com config
                gotoFragment(new WifiComConfigFragment());
                break;
            case 10://DRM
                gotoFragment(new WifiAcDRMSetFragment());
                break;
            case 11://check device
                WifiAcCheckDeviceFragment checkDeviceFragment = new WifiAcCheckDeviceFragment();
                Bundle mode = new Bundle();
                mode.putInt("CHECK_DEVICE", 1);
                checkDeviceFragment.setArguments(mode);
                gotoFragment(checkDeviceFragment);
                break;
            case 13://self test
                gotoFragment(new WifiStoreSelfTestFragment());
                break;
            case 14://watt var
                gotoFragment(new WifiAcWattVarFragment());
                break;
            default:
                finish();
                break;
        }
    }

    private void gotoFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_ble_set, fragment).commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("BLE_PAGE_CHANGE", pageChange);
        super.onSaveInstanceState(outState);
    }

    public static void launch(Activity activity, int pageChange) {
        Intent intent = new Intent(activity, WifiAcDeviceSetActivity.class);
        intent.putExtra("BLE_PAGE_CHANGE", pageChange);
        activity.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        if (event.getMode() == 2) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
