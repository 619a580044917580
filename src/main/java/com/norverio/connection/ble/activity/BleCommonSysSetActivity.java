/*
 * Opens the server address and port screen of the communication module, using the fragment that
 * fits the inverter kind. deviceKind maps the launch extra, or the connected inverter's kind when
 * the extra is missing or unknown, to one of three TYPE codes. The RS485 screen uses the same
 * mapping. The fragment is added once on a fresh start, and the screen closes on an exit event of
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
import com.norverio.connection.ble.fragment.BleAcSysSetFragment;
import com.norverio.connection.ble.fragment.BleStoreSysSetFragment;
import com.norverio.connection.blufi.ui.fragment.BleGridSysSetFragment;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.utils.DeviceTypeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the server address and port screen of the inverter's communication module, the one for
 * its kind: the type passed to launch (BleCommonConfigFragment.setDeviceType) or, when started
 * without one, the kind of the connected inverter.
 */
public class BleCommonSysSetActivity extends BaseActivity {
    /**
     * These codes are separate from DeviceTypeUtil's 4 and 5; deviceKind translates between them.
     */
    public static final int TYPE_GRID = 1;
    public static final int TYPE_STORE = 2;
    public static final int TYPE_AC = 3;
    /**
     * Package-private so BleCommonR485SetActivity can write and read the same extra.
     */
    static final String EXTRA_TYPE = "BLE_COMMON_DEVICE_TYPE";

    @BindView(R2.id.fragment_ble_set)
    FrameLayout fragmentBleSet;

    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, BleCommonSysSetActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * TYPE_GRID, TYPE_STORE or TYPE_AC from the extra, else from the connected inverter's kind.
     */
    static int deviceKind(Intent intent) {
        // Gives 0 when the extra is absent. For example, launch(a, 7) is not a valid code, so with
        // a connected inverter of type 4 the result is TYPE_AC.
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        if (type == TYPE_GRID || type == TYPE_STORE || type == TYPE_AC) {
            return type;
        }
        int deviceType = DeviceTypeUtil.getDeviceType(true);
        if (deviceType == 4) {
            return TYPE_AC;
        } else if (deviceType == 5) {
            return TYPE_STORE;
        }
        return TYPE_GRID;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_device_set_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // A restored fragment manager already holds the page, so none is added again.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment;
        switch (deviceKind(getIntent())) {
            case TYPE_STORE:
                fragment = new BleStoreSysSetFragment();
                break;
            case TYPE_AC:
                fragment = new BleAcSysSetFragment();
                break;
            default:
                fragment = new BleGridSysSetFragment();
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
