/*
 * Runs a fixed sequence of four setup pages inside one container. All four fragments are added
 * hidden when the screen starts, and changePage then shows exactly one of them and calls its
 * showData with this activity. Each page calls changePage to move on, and the back key steps one
 * page back until the first page. A mode 2 exit event closes the whole setup.
 */
package com.norverio.connection.wifi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.wifi.fragment.store.WifiStoreBatteryBrandFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreCheckDeviceFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreInitFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreWorkDaysFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First setup of a storage inverter over Wi-Fi, one page at a time in one container:
 * 0 safety standard and time, 1 work mode, 2 battery brand, 3 meter / CT check. Each page moves
 * on with changePage; the last page ends in WifiBasicInfoActivity.
 */
public class WifiStoreInitActivity extends BaseActivity {

    @BindView(R2.id.fragment)
    FrameLayout fragment;

    /**
     * The list index is the page number. The order here must match the casts in changePage, or a
     * cast will fail.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * The page now shown. The back key reads it to find the previous page.
     */
    private int currentPage = 0;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, WifiStoreInitActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_store_battery_set_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        fragments.clear();
        fragments.add(new WifiStoreInitFragment());
        fragments.add(new WifiStoreWorkDaysFragment());
        fragments.add(new WifiStoreBatteryBrandFragment());
        fragments.add(new WifiStoreCheckDeviceFragment());
        for (Fragment f : fragments) {
            // Every page is added and hidden at once, so switching pages later is only a show or
            // hide. Adding them again and again would lose their state.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, f).hide(f).commit();
        }
        // Nothing is visible until this call shows page 0.
        changePage(0);
    }

    /**
     * Shows page index and hands it this activity through its showData, which switches the page
     * to its setup layout and starts its reads.
     */
    public void changePage(int index) {
        // An index outside 0 to 3 is ignored. For example, changePage(4) from the last page
        // changes nothing.
        if (index < 0 || index > fragments.size() - 1) {
            return;
        }
        currentPage = index;
        // Each fragment gets its own transaction. Exactly one ends up shown.
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
            transaction.commit();
        }
        // showData runs on every visit, including visits made by going back, so a page starts its
        // reads again each time it is shown.
        switch (index) {
            case 0:
                ((WifiStoreInitFragment) fragments.get(0)).showData(this);
                break;
            case 1:
                ((WifiStoreWorkDaysFragment) fragments.get(1)).showData(this);
                break;
            case 2:
                ((WifiStoreBatteryBrandFragment) fragments.get(2)).showData(this);
                break;
            case 3:
                ((WifiStoreCheckDeviceFragment) fragments.get(3)).showData(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps to the previous page; on the first page it leaves the setup.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && currentPage > 0) {
            // For example, back on page 2 shows page 1 and re-runs its showData. Returning true
            // keeps the system from closing the activity.
            changePage(currentPage - 1);
            return true;
        }
        // On page 0, or for other keys, the default handling runs, and for back that leaves the
        // setup.
        return super.onKeyDown(keyCode, event);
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
