/*
 * Opens the RS485 screen for one inverter kind. The kind is resolved by
 * BleCommonSysSetActivity.deviceKind, from the launch extra or else from the connected inverter.
 * The matching fragment is added once on a fresh start, and the screen closes on an exit event of
 * mode 2.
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
import com.norverio.connection.ble.fragment.BleAcR485SetFragment;
import com.norverio.connection.ble.fragment.BleStoreR485SetFragment;
import com.norverio.connection.blufi.ui.fragment.BleGridR485SetFragment;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the RS485 screen (slave address and baud rate) for the inverter kind passed to launch
 * (BleCommonSysSetActivity.TYPE_GRID, TYPE_STORE, TYPE_AC).
 */
public class BleCommonR485SetActivity extends BaseActivity {

    @BindView(R2.id.fragment_ble_set)
    FrameLayout fragmentBleSet;

    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, BleCommonR485SetActivity.class);
        // Uses the same extra key as BleCommonSysSetActivity, so deviceKind resolves both screens
        // the same way.
        intent.putExtra(BleCommonSysSetActivity.EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_device_set_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // After a recreation the fragment manager restores the page. The registration above still
        // runs, so the exit event keeps working.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment;
        // A missing or unknown extra falls back to the connected inverter's kind. The grid page is
        // the default.
        switch (BleCommonSysSetActivity.deviceKind(getIntent())) {
            case BleCommonSysSetActivity.TYPE_STORE:
                fragment = new BleStoreR485SetFragment();
                break;
            case BleCommonSysSetActivity.TYPE_AC:
                fragment = new BleAcR485SetFragment();
                break;
            default:
                fragment = new BleGridR485SetFragment();
                break;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_ble_set, fragment).commit();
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
        // Pairs with the register in initViews.
        EventBus.getDefault().unregister(this);
    }
}
