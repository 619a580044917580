/*
 * Hosts four setup pages in one container and moves between them by showing one page and hiding
 * the rest. prepareFragment removes any fragments the manager already holds, then creates and
 * attaches the four pages once. After that, only their visibility changes. changePage switches the
 * visible page and calls that page's start method, and it records the position in currentPage so
 * the back key can step back. The activity listens on the EventBus from initViews until onDestroy
 * and closes when an ExitBleEvent with mode 2 arrives.
 */
package com.norverio.connection.ble.activity;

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
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.fragment.BleStoreBatteryBrandFragment;
import com.norverio.connection.ble.fragment.BleStoreCheckDeviceFragment;
import com.norverio.connection.ble.fragment.BleStoreInitFragment;
import com.norverio.connection.ble.fragment.BleStoreWorkDaysFragment;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.utils.LocalConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First setup of a storage inverter that has no safety standard yet, page by page:
 * 0 grid parameters (safety standard and time), 1 work mode, 2 battery brand, 3 meter/CT check;
 * the last page opens the device information.
 */
public class BleStoreInitActivity extends BaseActivity {

    @BindView(R2.id.fragment)
    FrameLayout fragment;

    /**
     * The order is fixed: a page's position in this list is the page number that changePage and
     * its casts rely on, so reordering needs both changed together.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Only changePage updates this; the initial updateFragment(0) leaves it at its starting value
     * of 0.
     */
    private int currentPage = 0;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, BleStoreInitActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_store_battery_set_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registered before the pages are built so an ExitBleEvent posted from any page is
        // received; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        prepareFragment();
        // Page 0 is shown directly rather than through changePage, so its readData is not called
        // here; its setup mode was already passed by showData(this) in prepareFragment.
        updateFragment(0);
    }

    /**
     * All pages are added once, hidden; the first one is told before its view exists that it
     * runs as a setup step.
     */
    private void prepareFragment() {
        // Fragments the manager still holds, for example after the activity is recreated, would
        // otherwise share the container with the new pages; removing them first leaves only this
        // list's four.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        }
        BleStoreInitFragment initFragment = new BleStoreInitFragment();
        initFragment.showData(this);
        fragments.add(initFragment);
        fragments.add(new BleStoreWorkDaysFragment());
        fragments.add(new BleStoreBatteryBrandFragment());
        BleStoreCheckDeviceFragment checkDeviceFragment = new BleStoreCheckDeviceFragment();
        Bundle mode = new Bundle();
        // 0: a setup step, read when the page is shown, "next" instead of "save".
        mode.putInt(LocalConstants.CHECK_DEVICE, 0);
        checkDeviceFragment.setArguments(mode);
        fragments.add(checkDeviceFragment);
        for (Fragment f : fragments) {
            // commitNow applies each add and hide at once, so the manager matches the list before
            // updateFragment runs.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, f).hide(f).commitNow();
        }
    }

    /**
     * Shows a page and starts it (showData); the pages call this to go forward and back.
     */
    public void changePage(int index) {
        // Out-of-range indexes, such as stepping back from 0 to -1 or forward past 3, are ignored
        // and currentPage keeps its value.
        if (index < 0 || index > fragments.size() - 1) {
            return;
        }
        currentPage = index;
        updateFragment(index);
        // Each branch casts to the page type stored at that index; because of the range check
        // above, only index 3 can reach the else branch.
        if (index == 0) {
            ((BleStoreInitFragment) fragments.get(0)).readData();
        } else if (index == 1) {
            ((BleStoreWorkDaysFragment) fragments.get(1)).showData(this);
        } else if (index == 2) {
            ((BleStoreBatteryBrandFragment) fragments.get(2)).showData(this);
        } else {
            ((BleStoreCheckDeviceFragment) fragments.get(3)).showData(this);
        }
    }

    private void updateFragment(int selectedIndex) {
        // Shows only the chosen page; unlike the commitNow calls in prepareFragment, commit is
        // applied later on the main thread.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == selectedIndex) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }

    /**
     * Back goes to the previous page; on the first page it ends the setup and the connection,
     * as the page's own back button does.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 acts on the first press only, so holding the key does not skip
        // several pages.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (currentPage > 0) {
                changePage(currentPage - 1);
            } else {
                finish();
                // After finishing, the session is logged out, the callbacks on the connected
                // device are cleared, and only then are all devices disconnected.
                BleDataManager.getInstance().logout();
                BleManager.getInstance().clearCharacterCallback(BleManager.getInstance().getConnectDevice());
                BleManager.getInstance().disconnectAllDevice();
            }
            // The key is consumed in both branches, so the default back handling never also runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // Other modes are ignored here.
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
