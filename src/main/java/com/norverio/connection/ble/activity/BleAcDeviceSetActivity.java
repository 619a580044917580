/*
 * Opens one settings page of the connected AC-coupled inverter, chosen by the menu id passed to
 * launch. On a fresh start initViews reads the id from the intent and initData adds the matching
 * fragment to the frame once. After a recreation the id comes back from the saved state, and the
 * fragment manager restores the page itself. The screen listens on EventBus from initViews until
 * onDestroy, and it closes itself when an exit event of mode 2 arrives.
 */
package com.norverio.connection.ble.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.fragment.BleAcBatterySetFragment;
import com.norverio.connection.ble.fragment.BleAcCharacterParamFragment;
import com.norverio.connection.ble.fragment.BleAcCheckDeviceFragment;
import com.norverio.connection.ble.fragment.BleAcDRMSetFragment;
import com.norverio.connection.ble.fragment.BleAcInitFragment;
import com.norverio.connection.ble.fragment.BleAcPowerControlFragment;
import com.norverio.connection.ble.fragment.BleAcWattVarFragment;
import com.norverio.connection.ble.fragment.BleAcWorkDaysFragment;
import com.norverio.connection.ble.fragment.BleCommonConfigFragment;
import com.norverio.connection.ble.fragment.BleDeviceMaintainFragment;
import com.norverio.connection.ble.fragment.BleStoreProtectParamFragment;
import com.norverio.connection.ble.fragment.BleStoreSelfTestFragment;
import com.norverio.connection.ble.fragment.BleTestDataFragment;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the settings page of an AC-coupled inverter (type 4) chosen by the menu entry id passed
 * to launch: 1 maintenance, 2 grid parameters, 4 battery, 5 protection, 6 characteristic,
 * 7 power regulation, 8 work mode, 9 communication, 10 DRM, 11 meter/CT check, 13 self test,
 * 14 V-Watt/V-Var, 88 register test.
 */
public class BleAcDeviceSetActivity extends BaseActivity {
    /**
     * Stays 0 until initViews fills it from the intent or the saved state. 0 is not a case in
     * initDispatch, so a launch without the extra closes the screen.
     */
    private int pageChange = 0;

    /**
     * pageChange is the menu entry id (LocalConstants TYPE...); unknown ids close the screen.
     */
    public static void launch(Activity mContext, int pageChange) {
        Intent intent = new Intent(mContext, BleAcDeviceSetActivity.class);
        intent.putExtra(LocalConstants.BLE_PAGE_CHANGE, pageChange);
        mContext.startActivity(intent);
    }

    @BindView(R2.id.fragment_ble_set)
    FrameLayout fragmentBleSet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_device_set_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Only a fresh start adds a page. On a restore, adding one again would stack a second copy
        // of the page over the one the fragment manager brings back.
        if (savedInstanceState == null) {
            pageChange = getIntent().getIntExtra(LocalConstants.BLE_PAGE_CHANGE, 0);
            initData();
        } else {
            // The fragment manager restores the page that was shown.
            pageChange = savedInstanceState.getInt(LocalConstants.BLE_PAGE_CHANGE, 0);
        }
        AppLog.d("pageChange = " + pageChange);
        // Registered on both paths so the exit event always reaches the screen. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // Ids without a case fall through to default and close the screen at once, before any page
        // is shown. For example, 3 and 12 do this.
        switch (pageChange) {
            case 1:
                gotoFragment(new BleDeviceMaintainFragment());
                break;
            case 2:
                gotoFragment(new BleAcInitFragment());
                break;
            case 4:
                gotoFragment(new BleAcBatterySetFragment());
                break;
            case 5:
                // The AC-coupled inverter keeps its protection limits in the storage registers.
                gotoFragment(new BleStoreProtectParamFragment());
                break;
            case 6:
                gotoFragment(new BleAcCharacterParamFragment());
                break;
            case 7:
                gotoFragment(new BleAcPowerControlFragment());
                break;
            case 8:
                BleAcWorkDaysFragment workDaysFragment = new BleAcWorkDaysFragment();
                Bundle bundle = new Bundle();
                // Opened from the menu: the fragment reads the device at once.
                bundle.putInt(LocalConstants.mode_set_in, 1);
                workDaysFragment.setArguments(bundle);
                gotoFragment(workDaysFragment);
                break;
            case 9:
                BleCommonConfigFragment fragmentCommon = new BleCommonConfigFragment();
                // The kind is set on the instance before it is added, so the shared configuration
                // fragment knows it is serving an AC-coupled inverter.
                fragmentCommon.setDeviceType(BleCommonSysSetActivity.TYPE_AC);
                gotoFragment(fragmentCommon);
                break;
            case 10:
                gotoFragment(new BleAcDRMSetFragment());
                break;
            case 11:
                BleAcCheckDeviceFragment checkDeviceFragment = new BleAcCheckDeviceFragment();
                Bundle mode = new Bundle();
                // Standalone edit screen: read at once, save instead of next.
                mode.putInt(LocalConstants.CHECK_DEVICE, 1);
                checkDeviceFragment.setArguments(mode);
                gotoFragment(checkDeviceFragment);
                break;
            case 13:
                gotoFragment(new BleStoreSelfTestFragment());
                break;
            case 14:
                gotoFragment(new BleAcWattVarFragment());
                break;
            case 88:
                gotoFragment(new BleTestDataFragment());
                break;
            default:
                finish();
                break;
        }
    }

    private void gotoFragment(Fragment fragment) {
        // Uses add, not replace, and a normal asynchronous commit. It is called at most once per
        // fresh start, so the frame holds a single page.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_ble_set, fragment).commit();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the id under the same key the intent uses, so the restore branch of initViews
        // reads it back.
        savedInstanceState.putInt(LocalConstants.BLE_PAGE_CHANGE, pageChange);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // Only mode 2 closes this screen. Exit events with other modes are ignored here.
        if (event.getMode() == 2) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViews.
        EventBus.getDefault().unregister(this);
    }
}
