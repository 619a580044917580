/*
 * Hosts the three setup pages in one container; each page is added once and afterwards only shown
 * or hidden, so it keeps its state while the user steps back and forth. After recreation, each
 * page is found again by its "page" + index tag. The current page is kept in the saved state.
 * Besides the pages themselves, the back key and an exit event are the only ways out.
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
import com.norverio.connection.wifi.fragment.ac.WifiAcInitFragment;
import com.norverio.connection.wifi.fragment.ac.WifiAcCheckDeviceFragment;
import com.norverio.connection.wifi.fragment.ac.WifiAcWorkDaysFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First setup of an AC-coupled inverter over Wi-Fi, one page at a time in one container:
 * 0 safety standard and time, 1 work mode, 2 meter / CT check. Each page moves on with
 * changePage; the last page ends in WifiBasicInfoActivity.
 */
public class WifiAcInitActivity extends BaseActivity {

    @BindView(R2.id.fragment)
    FrameLayout fragment;

    /**
     * Pages in step order. Page i is added under tag "page" + i, and changePage casts each index
     * to its page type, so the order here must match that switch.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page on screen; it is saved across recreation and read by the back key.
     */
    private int currentPage = 0;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, WifiAcInitActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_store_battery_set_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy so that an ExitBleEvent can close the
        // setup.
        EventBus.getDefault().register(this);
        fragments.clear();
        // findPage hands back the fragment the manager already restored under the same tag, if
        // there is one, so recreation never adds a second copy.
        fragments.add(findPage(0, new WifiAcInitFragment()));
        fragments.add(findPage(1, new WifiAcWorkDaysFragment()));
        fragments.add(findPage(2, new WifiAcCheckDeviceFragment()));
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            // Only pages new to the manager are added, and each goes in hidden; changePage below
            // then shows exactly one.
            if (!f.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment, f, "page" + i).hide(f).commit();
            }
        }
        // Restores the saved page, so a rotation on the work-mode page brings back 1; a first
        // start opens page 0.
        changePage(savedInstanceState != null ? savedInstanceState.getInt("currentPage", 0) : 0);
    }

    private Fragment findPage(int index, Fragment created) {
        Fragment found = getSupportFragmentManager().findFragmentByTag("page" + index);
        return found != null ? found : created;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentPage", currentPage);
    }

    /**
     * Shows page index and hands it this activity through its showData, which switches the page
     * to its setup layout and starts its reads.
     */
    public void changePage(int index) {
        // Out-of-range indexes are ignored, leaving currentPage and the page on screen unchanged.
        if (index < 0 || index > fragments.size() - 1) {
            return;
        }
        currentPage = index;
        // One transaction per page: the chosen page is shown and every other one is hidden.
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
            transaction.commit();
        }
        // Runs on every visit, including when Back returns to a page, so the page redoes its setup
        // each time it appears.
        switch (index) {
            case 0:
                ((WifiAcInitFragment) fragments.get(0)).showData(this);
                break;
            case 1:
                ((WifiAcWorkDaysFragment) fragments.get(1)).showData(this);
                break;
            case 2:
                ((WifiAcCheckDeviceFragment) fragments.get(2)).showData(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps to the previous page; on the first page it leaves the setup.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && currentPage > 0) {
            // Only the first key-down counts (repeat count 0), so holding Back steps one page at a
            // time. On page 0 the key falls through to the default handling, which leaves the
            // setup.
            changePage(currentPage - 1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // Only mode 2 closes this screen; other modes leave it open.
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
