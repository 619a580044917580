/*
 * Runs the battery settings flow as three pages in one container: a battery list (0), a brand page
 * (1) and a settings page (2) whose fragment type depends on DeviceTypeUtil.isStoreH2(false).
 * changePage shows one page, then calls that fragment's showData with this activity. The activity
 * listens on the default EventBus from initViews until onDestroy and finishes on an ExitBleEvent
 * of mode 2. The back key returns pages 1 and 2 straight to page 0.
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
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.wifi.fragment.store.WifiStoreBatteryBrandFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreBatteryListFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreBatterySetFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreH2BatterySetFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiStoreBatterySetActivity extends BaseActivity {

    @BindView(R2.id.fragment)
    FrameLayout fragment;

    /**
     * Entry order matches page numbers, and changePage casts by index, so prepareFragment must
     * keep adding list, brand, then settings.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int currentPage = 0;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, WifiStoreBatterySetActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_store_battery_set_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initPage();
    }


    private void initPage() {

        // Clearing first keeps indices 0 to 2 pointing at the fragments just created.
        fragments.clear();
        prepareFragment();
        changePage(0);
    }

    public void changePage(int index) {
        this.currentPage = index;
        updateFragment(index);
        // Data is loaded after the fragment is shown and on every page change, so each visit
        // refreshes its page.
        if (currentPage == 0) {
            WifiStoreBatteryListFragment fragment0 = (WifiStoreBatteryListFragment) fragments.get(0);
            fragment0.showData(this);
        }else if(currentPage == 1){
            WifiStoreBatteryBrandFragment fragment0 = (WifiStoreBatteryBrandFragment) fragments.get(1);
            fragment0.showData(this);
        }else if (currentPage == 2) {
            // The page 2 cast relies on isStoreH2(false) giving the same answer here as when
            // prepareFragment chose the fragment class.
            if(DeviceTypeUtil.isStoreH2(false)){
                WifiStoreH2BatterySetFragment fragment0 = (WifiStoreH2BatterySetFragment) fragments.get(2);
                fragment0.showData(this);
            }else {
                WifiStoreBatterySetFragment fragment0 = (WifiStoreBatterySetFragment) fragments.get(2);
                fragment0.showData(this);
            }
        }
    }

    private void prepareFragment() {
        fragments.add(new WifiStoreBatteryListFragment());
        fragments.add(new WifiStoreBatteryBrandFragment());
        if(DeviceTypeUtil.isStoreH2(false)){
            fragments.add(new WifiStoreH2BatterySetFragment());
        }else {
            fragments.add(new WifiStoreBatterySetFragment());
        }
        for (Fragment fragment : fragments) {
            // Fragments start hidden, so only the one chosen by changePage(0) becomes visible.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).hide(fragment).commit();
        }
    }

    private void updateFragment(int index) {
        // An index past the last page leaves every fragment's visibility unchanged.
        if (index > fragments.size() - 1) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == index) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled here; auto-repeat events from a held key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(currentPage == 1) {
                changePage(0);
                return true;
            }else if(currentPage == 2){
                changePage(0);
                return true;
            }else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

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
        // Unregisters after super.onDestroy, pairing with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }
}
