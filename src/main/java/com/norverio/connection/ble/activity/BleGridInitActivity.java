/*
 * Shows BleGridInitFragment alone in the shared settings layout, with no entry id to choose from.
 * The fragment is added only on a fresh start, because after recreation the fragment manager
 * restores it. The screen registers on EventBus first, closes on an ExitBleEvent of mode 2 like
 * the other BLE screens, and unregisters in onDestroy.
 */
package com.norverio.connection.ble.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.fragment.BleGridInitFragment;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First setup of a grid inverter that has no safety standard yet: the grid parameters page
 * (country, standard, time). Saving there opens the device menu.
 */
public class BleGridInitActivity extends BaseActivity {

    @BindView(R2.id.fragment_ble_set)
    FrameLayout fragmentBleSet;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, BleGridInitActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_device_set_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Skipped on recreation so that the restored fragment is not covered by a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_ble_set, new BleGridInitFragment()).commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // Mode 2 is posted when the link drops unasked, so the init page cannot stay open without
        // a device.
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
