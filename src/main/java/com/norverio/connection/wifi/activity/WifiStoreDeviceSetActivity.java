/*
 * Hosts one device setting screen, chosen by an integer page code that launch puts in the
 * BLE_PAGE_CHANGE extra. On first creation, initData maps the code to a fragment and adds it to
 * the container. Code 4 instead opens WifiStoreBatterySetActivity and closes this one, and unknown
 * codes close the screen. The code is saved in onSaveInstanceState so a recreated activity keeps
 * it. The activity is registered on the default EventBus from initViews until onDestroy and
 * finishes on an ExitBleEvent of mode 2.
 */
package com.norverio.connection.wifi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.wifi.fragment.common.WifiComConfigFragment;
import com.norverio.connection.wifi.fragment.common.WifiDeviceMaintainFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreCharacterParamFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreCheckDeviceFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreDRMSetFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreExportLimitFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreInitFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreLedControllerFragment;
import com.norverio.connection.wifi.fragment.store.WifiStorePowerControlFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreProtectParamFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreSelfTestFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreWattVarFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreWorkDaysFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiStoreDeviceSetActivity extends BaseActivity {

    @BindView(R2.id.fragment_ble_set)
    FrameLayout fragmentBleSet;

    /**
     * Page code taken from the launch extra or saved state; it picks the fragment in initData and
     * the back key behaviour in onKeyDown.
     */
    private int pageChange;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_device_set_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // On recreation, the code is read back from the saved state; the page itself is restored
        // by the fragment manager.
        if (savedInstanceState == null) {
            // 此处可以从 Intent 或者其他地方获取 Intent 的数据，并处理
            pageChange = getIntent().getIntExtra("BLE_PAGE_CHANGE", 0);
        } else {
            pageChange = savedInstanceState.getInt("BLE_PAGE_CHANGE", 0);
        }

        AppLog.d("pageChange = " + pageChange);
        // Registration also runs on restored creations, pairing with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Skipping initData on restore avoids adding a second fragment on top of the one the
        // fragment manager re-attaches.
        if (savedInstanceState == null) {
            initData();
        }
    }

    private void initData() {

        // A missing extra gives 0, which falls to default and finishes, as do 3 and any other
        // unlisted code. Example: launch(activity, 8) adds the work days fragment with mode_set_in
        // set to 1.
        switch (pageChange) {
            case 1://device maintain
                gotoFragment(new WifiDeviceMaintainFragment());
                break;
            case 2://init
                gotoFragment(new WifiStoreInitFragment());
                break;
            case 4://battery setting
                // For code 4 this screen only relays: the battery activity is started and this one
                // is closed at once, so nothing is added to the container.
                WifiStoreBatterySetActivity.launch(mContext);
                finish();
                break;
            case 5://protect params
                gotoFragment(new WifiStoreProtectParamFragment());
                break;
            case 6://character params
                gotoFragment(new WifiStoreCharacterParamFragment());
                break;
            case 7://power control
                gotoFragment(new WifiStorePowerControlFragment());
                break;
            case 8://work days
                WifiStoreWorkDaysFragment storeWorkDaysFragment = new WifiStoreWorkDaysFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("mode_set_in",1);
                storeWorkDaysFragment.setArguments(bundle1);
                gotoFragment(storeWorkDaysFragment);
                break;
            case 87://led controller
                gotoFragment(new WifiStoreLedControllerFragment());
                break;
            case 9://com config
                gotoFragment(new WifiComConfigFragment());
                break;
            case 10://DRM
                gotoFragment(new WifiStoreDRMSetFragment());
                break;
            case 11://check device
                WifiStoreCheckDeviceFragment f = new WifiStoreCheckDeviceFragment();
                Bundle bundle = new Bundle();
                // The check device fragment receives CHECK_DEVICE set to 1 in its arguments.
                bundle.putInt("CHECK_DEVICE",1);
                f.setArguments(bundle);
                gotoFragment(f);
                break;
            case 12://export limit control
                gotoFragment(new WifiStoreExportLimitFragment());
                break;
            case 13://self test
                gotoFragment(new WifiStoreSelfTestFragment());
                break;
            case 14://watt var
                gotoFragment(new WifiStoreWattVarFragment());
                break;
            default:
                finish();
                break;
        }
    }

    private void gotoFragment(Fragment fragment) {
        // The fragment is added without a back stack entry, so the back key does not pop it from
        // the container.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_ble_set, fragment).commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 此处可以向 outState 中存储数据
        outState.putInt("BLE_PAGE_CHANGE", pageChange);
        // The code is written before super, so it lands in the bundle that initViews reads on
        // recreation.
        super.onSaveInstanceState(outState);
    }

    /**
     * pageChange should be one of the codes handled in initData; any other value opens the
     * activity only for it to finish.
     */
    public static void launch(Activity activity, int pageChange) {
        Intent intent = new Intent(activity, WifiStoreDeviceSetActivity.class);
        intent.putExtra("BLE_PAGE_CHANGE", pageChange);
        activity.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Leaving the init page (code 2) opens WifiStoreMainActivity and closes this screen
            // instead of using the default back handling; other codes and held-key repeats use the
            // default.
            if (pageChange == 2) {
                startActivity(new Intent(this, WifiStoreMainActivity.class));
                mContext.finish();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // Mode 2 closes this screen; other modes are ignored.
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
