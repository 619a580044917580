/*
 * Hosts a three-page battery setup flow in one container: a battery list (page 0), a brand page
 * (page 1) and a settings page (page 2). DeviceTypeUtil.isStoreH2(true) picks which settings
 * fragment fills page 2, and the same check picks the cast when that page is shown, so the two
 * checks must agree. changePage shows the chosen fragment and calls its showData with this
 * activity. Back from page 1 or page 2 returns to page 0. An EventBus exit event with mode 2
 * closes the screen.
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
import com.norverio.connection.ble.fragment.BleStoreBatteryBrandFragment;
import com.norverio.connection.ble.fragment.BleStoreBatteryListFragment;
import com.norverio.connection.ble.fragment.BleStoreBatterySetFragment;
import com.norverio.connection.ble.fragment.BleStoreH2BatterySetFragment;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.utils.DeviceTypeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleStoreBatterySetActivity extends BaseActivity {

    @BindView(R2.id.fragment)
    FrameLayout fragment;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds 0, 1 or 2 and drives the back-key handling.
     */
    private int currentPage = 0;

    public static void launch(Activity activity) {
        Intent i = new Intent(activity, BleStoreBatterySetActivity.class);
        activity.startActivity(i);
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
        // Emptied first so the list holds only the three fragments added next, keeping indexes 0
        // to 2 aligned with the pages.
        fragments.clear();
        prepareFragment();
        changePage(0);
    }

    public void changePage(int index) {
        this.currentPage = index;
        updateFragment(index);
        // Each page's fragment gets showData(this) every time it is shown, not only the first
        // time.
        if (currentPage == 0) {
            ((BleStoreBatteryListFragment) fragments.get(0)).showData(this);
        } else if (currentPage == 1) {
            ((BleStoreBatteryBrandFragment) fragments.get(1)).showData(this);
        } else if (currentPage == 2) {
            // Must match the check in prepareFragment; if isStoreH2 answered differently here, the
            // cast of fragments.get(2) would throw ClassCastException.
            if (DeviceTypeUtil.isStoreH2(true)) {
                ((BleStoreH2BatterySetFragment) fragments.get(2)).showData(this);
            } else {
                ((BleStoreBatterySetFragment) fragments.get(2)).showData(this);
            }
        }
    }

    private void prepareFragment() {
        fragments.add(new BleStoreBatteryListFragment());
        fragments.add(new BleStoreBatteryBrandFragment());
        if (DeviceTypeUtil.isStoreH2(true)) {
            fragments.add(new BleStoreH2BatterySetFragment());
        } else {
            fragments.add(new BleStoreBatterySetFragment());
        }
        // All three fragments are added hidden once, and later page changes only toggle their
        // visibility.
        for (Fragment f : fragments) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment, f).hide(f).commit();
        }

    }

    private void updateFragment(int selectedIndex) {
        // An index past the last fragment leaves visibility unchanged, but changePage has already
        // stored it as currentPage.
        if (selectedIndex > fragments.size() - 1) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment f = fragments.get(i);
            if (i == selectedIndex) {
                transaction.show(f);
            } else {
                transaction.hide(f);
            }
            transaction.commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press is handled here; repeat events fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Both inner pages return straight to the list, so page 2 skips the brand page; from
            // page 0 the default back handling runs.
            if(currentPage ==1){
                changePage(0);
                return true;
            }else if(currentPage ==2){
                changePage(0);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only mode 2 closes this screen.
     */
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
