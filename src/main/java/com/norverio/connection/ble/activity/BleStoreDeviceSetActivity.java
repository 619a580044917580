/*
 * Opens one device setting page chosen by an integer code passed in the BLE_PAGE_CHANGE extra. On
 * first creation, initData maps the code to a fragment added to the single container. Code 4 hands
 * off to BleStoreBatterySetActivity and closes this screen, and unknown codes just finish. The
 * code goes into saved state so a recreated activity keeps it, while the fragment manager restores
 * the fragment that was added. Back from the init page (code 2) opens BleMainActivity, and an
 * EventBus exit event with mode 2 closes the screen.
 */
package com.norverio.connection.ble.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.fragment.BleCommonConfigFragment;
import com.norverio.connection.ble.fragment.BleDeviceMaintainFragment;
import com.norverio.connection.ble.fragment.BleStoreCharacterParamFragment;
import com.norverio.connection.ble.fragment.BleStoreCheckDeviceFragment;
import com.norverio.connection.ble.fragment.BleStoreDRMSetFragment;
import com.norverio.connection.ble.fragment.BleStoreExportLimitFragment;
import com.norverio.connection.ble.fragment.BleStoreInitFragment;
import com.norverio.connection.ble.fragment.BleStoreLedControllerFragment;
import com.norverio.connection.ble.fragment.BleStorePowerControlFragment;
import com.norverio.connection.ble.fragment.BleStoreProtectParamFragment;
import com.norverio.connection.ble.fragment.BleStoreSelfTestFragment;
import com.norverio.connection.ble.fragment.BleStoreWattVarFragment;
import com.norverio.connection.ble.fragment.BleStoreWorkDaysFragment;
import com.norverio.connection.ble.fragment.BleTestDataFragment;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.utils.AppLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleStoreDeviceSetActivity extends BaseActivity {
    /**
     * Page code from the launch intent, or from saved state after recreation; the back key reads
     * it too.
     */
    private int pageChange = 0;

    /**
     * initData handles codes 1, 2, 4 to 14, 87 and 88; any other value makes the activity finish
     * at once.
     */
    public static void launch(Activity mContext, int pageChange) {
        Intent intent = new Intent(mContext, BleStoreDeviceSetActivity.class);
        intent.putExtra("BLE_PAGE_CHANGE", pageChange);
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
        // Saved state takes precedence over the intent after recreation; both sources default to
        // 0, which has no case in initData.
        if (savedInstanceState == null) {
            pageChange = getIntent().getIntExtra("BLE_PAGE_CHANGE", 0);
        } else {
            pageChange = savedInstanceState.getInt("BLE_PAGE_CHANGE", 0);
        }
        AppLog.d("pageChange = " + pageChange);
        EventBus.getDefault().register(this);
        // Skipped on recreation because the fragment manager restores the fragment added earlier;
        // adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            initData();
        }
    }

    private void initData() {
            switch (pageChange) {
                case 1:
                    gotoFragment(new BleDeviceMaintainFragment());
                    break;
                case 2:
                    gotoFragment(new BleStoreInitFragment());
                    break;
                case 5:
                    gotoFragment(new BleStoreProtectParamFragment());
                    break;
                case 6:
                    gotoFragment(new BleStoreCharacterParamFragment());
                    break;
                case 7:
                    gotoFragment(new BleStorePowerControlFragment());
                    break;
                case 8:
                    BleStoreWorkDaysFragment fragment = new BleStoreWorkDaysFragment();
                    Bundle bundle = new Bundle();
                    // The work-days page receives mode_set_in = 1 as its argument.
                    bundle.putInt("mode_set_in", 1);
                    fragment.setArguments(bundle);
                    gotoFragment(fragment);
                    break;
                case 10:
                    gotoFragment(new BleStoreDRMSetFragment());
                    break;
                case 11:
                    BleStoreCheckDeviceFragment fragmentCheckDevice = new BleStoreCheckDeviceFragment();
                    Bundle mode = new Bundle();
                    // The check-device page receives CHECK_DEVICE = 1 as its argument.
                    mode.putInt("CHECK_DEVICE", 1);
                    fragmentCheckDevice.setArguments(mode);
                    gotoFragment(fragmentCheckDevice);
                    break;
                case 88:
                    gotoFragment(new BleTestDataFragment());
                    break;
                case 13:
                    gotoFragment(new BleStoreSelfTestFragment());
                    break;
                // Battery settings live in their own activity; this one closes because no fragment
                // was added to its container.
                case 4:
                    BleStoreBatterySetActivity.launch(mContext);
                    finish();
                    break;
                case 87:
                    gotoFragment(new BleStoreLedControllerFragment());
                    break;
                case 12:
                    gotoFragment(new BleStoreExportLimitFragment());
                    break;
                case 14:
                    gotoFragment(new BleStoreWattVarFragment());
                    break;
                case 9:
                    BleCommonConfigFragment fragmentCommon = new BleCommonConfigFragment();
                    // The shared config fragment is given device type 2 before it is added.
                    fragmentCommon.setDeviceType(2);
                    gotoFragment(fragmentCommon);
                    break;
                // Unknown codes, including 0 and 3, finish without showing anything.
                default:
                    finish();
                    break;
            }
    }

    /**
     * Uses add, not replace; only called on first creation, since recreation restores the
     * fragment.
     */
    private void gotoFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_ble_set, fragment).commit();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Lets initViews read the same code back after the activity is recreated.
        savedInstanceState.putInt("BLE_PAGE_CHANGE", pageChange);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        if (event.getMode() == 2) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is checked; repeat events and every page other than
        // code 2 use the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                // Leaving the init page returns to the main screen
                if(pageChange ==2){
                    startActivity(new Intent(this,BleMainActivity.class));
                    mContext.finish();
                    // Consumed, so the default back handling does not also run after the main
                    // screen is started.
                    return true;
                }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onDestroy() {
        // Unregisters after super, pairing with the register call in initViews.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
