/*
 * Opens one settings fragment for the connected grid inverter inside a single frame layout, picked
 * by the entry id that launch puts in the intent. On a fresh start the id is read from the intent
 * and the matching fragment is added. After recreation only the id comes back from the saved
 * state, because the fragment manager restores the fragment itself. The screen closes on an
 * ExitBleEvent of mode 2, which BleMainActivity posts when the link drops, and it unregisters from
 * EventBus in onDestroy.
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
import com.norverio.connection.ble.fragment.BleCharacteParamFragment;
import com.norverio.connection.ble.fragment.BleCommonConfigFragment;
import com.norverio.connection.ble.fragment.BleDeviceMaintainFragment;
import com.norverio.connection.ble.fragment.BleGridExportLimitFragment;
import com.norverio.connection.ble.fragment.BleGridInitFragment;
import com.norverio.connection.ble.fragment.BleGridR5WattVarFragment;
import com.norverio.connection.ble.fragment.BleGridWattVarSetFragment;
import com.norverio.connection.ble.fragment.BlePowerControlFragment;
import com.norverio.connection.ble.fragment.BlePowerParamFragment;
import com.norverio.connection.ble.fragment.BleProtectParamFragment;
import com.norverio.connection.ble.fragment.BleTestDataFragment;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the settings page of a grid inverter (types 2, 3, 6) chosen by the menu entry id passed
 * to launch: 1 maintenance, 2 grid parameters (safety standard and time), 3 grid parameter
 * (power adjustment), 5 protection, 6 characteristic, 7 power regulation, 9 communication,
 * 12 export limit (meter), 14 V-Watt/V-Var, 88 register test.
 */
public class BleDeviceSetActivity extends BaseActivity {
    /**
     * Stays 0 until initViews reads it; 0 matches no case, so a launch without the extra closes
     * the screen at once.
     */
    private int pageChange = 0;

    /**
     * pageChange is the menu entry id (LocalConstants TYPE...); unknown ids close the screen.
     */
    public static void launch(Activity mContext, int pageChange) {
        Intent intent = new Intent(mContext, BleDeviceSetActivity.class);
        // Same key that initViews reads and onSaveInstanceState writes, so the id survives both a
        // launch and a recreation.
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
        // A fragment is added only on a fresh start; adding it again after recreation would stack
        // a second copy over the restored one.
        if (savedInstanceState == null) {
            pageChange = getIntent().getIntExtra(LocalConstants.BLE_PAGE_CHANGE, 0);
            initData();
        } else {
            // The fragment manager restores the page that was shown.
            pageChange = savedInstanceState.getInt(LocalConstants.BLE_PAGE_CHANGE, 0);
        }
        AppLog.d("pageChange = " + pageChange);
        // Registration happens even when initData has already called finish for an unknown id;
        // onDestroy still unregisters it, so the calls stay paired.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        switch (pageChange) {
            case 1:
                gotoFragment(new BleDeviceMaintainFragment());
                break;
            case 2:
                gotoFragment(new BleGridInitFragment());
                break;
            case 3:
                gotoFragment(new BlePowerParamFragment());
                break;
            case 5:
                gotoFragment(new BleProtectParamFragment());
                break;
            case 6:
                gotoFragment(new BleCharacteParamFragment());
                break;
            case 7:
                gotoFragment(new BlePowerControlFragment());
                break;
            case 9:
                // The device kind is set on the fragment before it is added, so the value is in
                // place before any of the fragment's lifecycle runs.
                BleCommonConfigFragment fragmentCommon = new BleCommonConfigFragment();
                // Type 1: the RS485 and system screens of a grid inverter.
                fragmentCommon.setDeviceType(BleCommonSysSetActivity.TYPE_GRID);
                gotoFragment(fragmentCommon);
                break;
            case 12:
                gotoFragment(new BleGridExportLimitFragment());
                break;
            case 14:
                // R5 inverters (type 3) choose a curve mode, the others switch volt-watt and
                // volt-var on or off.
                if (DeviceTypeUtil.getDeviceType(true) == 3) {
                    gotoFragment(new BleGridR5WattVarFragment());
                } else {
                    gotoFragment(new BleGridWattVarSetFragment());
                }
                break;
            case 88:
                gotoFragment(new BleTestDataFragment());
                break;
            // Ids with no case here, for example 0, 4, 8, 10, 11 or 13, end the activity with an
            // empty frame.
            default:
                finish();
                break;
        }
    }

    private void gotoFragment(Fragment fragment) {
        // Uses add rather than replace; this is safe because it runs only once, on a fresh start,
        // while the frame is still empty.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_ble_set, fragment).commit();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the id so that a recreated instance can restore pageChange without reading the
        // intent again.
        savedInstanceState.putInt(LocalConstants.BLE_PAGE_CHANGE, pageChange);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // Only mode 2, the signal that all BLE screens should close, ends this screen; other modes
        // leave it open.
        if (event.getMode() == 2) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in initViews, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
