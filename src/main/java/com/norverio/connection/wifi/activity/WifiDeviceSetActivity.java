/*
 * Hosts a single settings fragment, chosen once per creation from a page code that comes from the
 * launching intent or from saved state. initViews reads the code, registers for exit events and,
 * only on a fresh start, calls initData, which adds the fragment for that code to one container.
 * Code 2 first checks the device type and may hand the whole screen to a separate setup activity.
 * An unknown code closes the screen. The code is saved, so after recreation the restored fragment
 * and pageChange still agree.
 */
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
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.wifi.fragment.common.WifiComConfigFragment;
import com.norverio.connection.wifi.fragment.common.WifiDeviceMaintainFragment;
import com.norverio.connection.wifi.fragment.grid.WifiGridCharacteParamFragment;
import com.norverio.connection.wifi.fragment.grid.WifiGridElectricMeterFragment;
import com.norverio.connection.wifi.fragment.grid.WifiGridInitFragment;
import com.norverio.connection.wifi.fragment.grid.WifiGridModeSetFragment;
import com.norverio.connection.wifi.fragment.grid.WifiGridPowerParamFragment;
import com.norverio.connection.wifi.fragment.grid.WifiGridProtectParamFragment;
import com.norverio.connection.wifi.fragment.grid.WifiGridSelfTestFragment;
import com.norverio.connection.wifi.fragment.grid.WifiGridWattVarFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Wi-Fi grid inverter settings: opens one fragment chosen by the BLE_PAGE_CHANGE code, which is
 * the menu id of WifiMainListAdapter / WifiStoreMainListAdapter for grid devices (1 maintenance,
 * 2 initial setting, 3 grid parameter, 4 protection, 5 characteristic, 6 power regulation,
 * 7 communication, 8 advanced, 9 meter, 10 self test, 11 V-Watt/V-Var).
 * The main screens also open code 2 when the safety standard is not set yet; for AC-coupled and
 * storage inverters that first setup runs in WifiAcInitActivity / WifiStoreInitActivity.
 */
public class WifiDeviceSetActivity extends BaseActivity {

    @BindView(R2.id.fragment_ble_set)
    FrameLayout fragmentBleSet;

    /**
     * The page code. It is 0 when neither the intent nor the saved state carries one, and 0 closes
     * the screen in initData.
     */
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
            // After recreation the code comes from the saved state. initData is skipped then, so
            // no second fragment is added on top of the restored one.
            pageChange = savedInstanceState.getInt("BLE_PAGE_CHANGE", 0);
        }
        AppLog.d("pageChange = " + pageChange);
        // Registered here and unregistered in onDestroy. Exit events finish this screen whichever
        // page it shows.
        EventBus.getDefault().register(this);
        // Restored fragments come back by themselves after recreation.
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
                // For device types 4 and 5 the setup runs in its own activity, and this screen
                // finishes so that back does not return to an empty container.
                int deviceType = DeviceTypeUtil.getDeviceType(false);
                if (deviceType == 4) {
                    WifiAcInitActivity.launch(mContext);
                    finish();
                } else if (deviceType == 5) {
                    WifiStoreInitActivity.launch(mContext);
                    finish();
                } else {
                    gotoFragment(new WifiGridInitFragment());
                }
                break;
            case 3://grid parameter
                // Codes 3 and 6 use the same fragment class, told apart only by the type passed to
                // newInstance.
                gotoFragment(WifiGridPowerParamFragment.newInstance(WifiGridPowerParamFragment.TYPE_GRID_PARAMETER));
                break;
            case 4://protect params
                gotoFragment(new WifiGridProtectParamFragment());
                break;
            case 5://character params
                gotoFragment(new WifiGridCharacteParamFragment());
                break;
            case 6://power regulation
                gotoFragment(WifiGridPowerParamFragment.newInstance(WifiGridPowerParamFragment.TYPE_POWER_REGULATION));
                break;
            case 7://com config
                gotoFragment(new WifiComConfigFragment());
                break;
            case 8://advanced settings
                gotoFragment(new WifiGridModeSetFragment());
                break;
            case 9://electric meter
                gotoFragment(new WifiGridElectricMeterFragment());
                break;
            case 10://self test
                gotoFragment(new WifiGridSelfTestFragment());
                break;
            case 11://V-Watt/V-Var
                gotoFragment(new WifiGridWattVarFragment());
                break;
            default:
                // Unknown codes, including the default 0, close the screen at once, because no
                // fragment fits them.
                finish();
                break;
        }
    }

    private void gotoFragment(Fragment fragment) {
        // The fragment is added, not replaced, which is fine only because initData runs once per
        // fresh creation. The commit is asynchronous, so the fragment appears after initViews
        // returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_ble_set, fragment).commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("BLE_PAGE_CHANGE", pageChange);
        super.onSaveInstanceState(outState);
    }

    public static void launch(Activity activity, int pageChange) {
        Intent intent = new Intent(activity, WifiDeviceSetActivity.class);
        intent.putExtra("BLE_PAGE_CHANGE", pageChange);
        activity.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // Only mode 2 closes this screen. Other modes are left to other listeners.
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
