/*
 * Shows the connected inverter's device information as three tabs: run data, basic information and
 * the event log. Which fragments fill the tabs depends on the kind DeviceTypeUtil reports: 4
 * AC-coupled, 5 storage, anything else grid. The tab strip and the pager are linked both ways, and
 * each tab's custom title view is restyled when it is selected or deselected. The header shows the
 * serial number and connection type from BleDataManager's bean for that kind. The real-time pages
 * call refreshGridStatus or refreshPowerStatus to set the status icon.
 */
package com.norverio.connection.ble.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.fragment.BleAcDeviceErrDataFragment;
import com.norverio.connection.ble.fragment.BleAcDeviceInfoFragment;
import com.norverio.connection.ble.fragment.BleAcRealTimeFragment;
import com.norverio.connection.ble.fragment.BleDeviceErrDataFragment;
import com.norverio.connection.ble.fragment.BleDeviceInfoFragment;
import com.norverio.connection.ble.fragment.BleRealTimeFragment;
import com.norverio.connection.ble.fragment.BleStoreDeviceErrDataFragment;
import com.norverio.connection.ble.fragment.BleStoreDeviceInfoFragment;
import com.norverio.connection.ble.fragment.BleStoreRealTimeFragment;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Device information of the inverter connected over BLE (menu entry 0), in three tabs chosen by
 * its kind: real-time data, basic information and the event log. The real-time tabs report the
 * run status shown in the header (refreshGridStatus / refreshPowerStatus).
 */
public class BleBasicInfoActivity extends BaseActivity {

    @BindView(R2.id.iv_power_status)
    ImageView ivPowerStatus;
    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_sn_code)
    TextView tvSnCode;
    @BindView(R2.id.iv_jump)
    ImageView ivJump;
    @BindView(R2.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R2.id.tv_connect_type)
    TextView tvConnectType;

    /**
     * The two lists run in parallel: index i of tabTitles labels page i of fragments.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();
    /**
     * Read once in initViews. It must be set before initFragments and initHeader, which both
     * branch on it.
     */
    private int deviceType;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, BleBasicInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basic_info_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.local_romote_control_equipment_information);
        ivAction1.setImageResource(R.drawable.ic_back);
        // INVISIBLE, not GONE, so the header keeps its layout.
        ivJump.setVisibility(View.INVISIBLE);
        deviceType = DeviceTypeUtil.getDeviceType(true);
        initFragments();
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View customView = View.inflate(this, R.layout.customtablayout_lib, null);
            TextView view = customView.findViewById(R.id.tv_title);
            view.setText(tabTitles.get(i));
            tab.setCustomView(customView);
            tabLayout.addTab(tab);
            // Only the first tab starts in the selected style, matching pager item 0. Later
            // changes are restyled by the listener in setListeners.
            styleTab(tab, i == 0);
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter is given the same list, so the pages are the instances created in
        // initFragments.
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0, false);
        viewPager.setScroll(true);
        // Swipes move the tab selection here; tab taps move the pager through the listener in
        // setListeners. Both links are needed to keep them in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        initHeader();
    }

    private void initFragments() {
        tabTitles.add(getString(R.string.local_run_information));
        tabTitles.add(getString(R.string.local_basic_information));
        tabTitles.add(getString(R.string.local_event_information));
        // All three kinds use the same three titles; only the fragments differ.
        if (deviceType == 4) {
            fragments.add(new BleAcRealTimeFragment());
            fragments.add(new BleAcDeviceInfoFragment());
            fragments.add(new BleAcDeviceErrDataFragment());
        } else if (deviceType == 5) {
            fragments.add(new BleStoreRealTimeFragment());
            fragments.add(new BleStoreDeviceInfoFragment());
            fragments.add(new BleStoreDeviceErrDataFragment());
        } else {
            fragments.add(new BleRealTimeFragment());
            fragments.add(new BleDeviceInfoFragment());
            fragments.add(new BleDeviceErrDataFragment());
        }
    }

    private void initHeader() {
        String sn = null;
        String connectType = null;
        // Any exception while reading the bean leaves the values null. The header then shows
        // "SN:N/A" and an empty connection type.
        try {
            if (deviceType == 4) {
                sn = BleDataManager.getInstance().getAcDeviceBean().getSN();
                connectType = BleDataManager.getInstance().getAcDeviceBean().getConnectType();
            } else if (deviceType == 5) {
                sn = BleDataManager.getInstance().getStoreDeviceBean().getSN();
                connectType = BleDataManager.getInstance().getStoreDeviceBean().getConnectType();
            } else {
                sn = BleDataManager.getInstance().getGridDeviceBean().getSN();
                connectType = BleDataManager.getInstance().getGridDeviceBean().getConnectType();
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
        tvSnCode.setText(String.format("SN:%s", sn == null ? "N/A" : sn));
        tvConnectType.setText(String.format("%s:%s", getString(R.string.ble_connection), connectType == null ? "" : connectType));
    }

    @Override
    public void setListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Also runs when a swipe selects the tab. Setting the pager to the item it already
                // shows changes nothing.
                viewPager.setCurrentItem(tab.getPosition());
                styleTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void styleTab(TabLayout.Tab tab, boolean selected) {
        // Guards tabs without the custom title view, which styleTab could not restyle.
        if (tab.getCustomView() == null) {
            return;
        }
        TextView view = tab.getCustomView().findViewById(R.id.tv_title);
        if (view == null) {
            return;
        }
        if (selected) {
            view.setTextColor(getResources().getColor(R.color.color_red_num));
            view.setBackgroundResource(R.drawable.shape_bg_react_red_ffffdcdc_4dp);
        } else {
            view.setTextColor(getResources().getColor(R.color.textColorSecondary));
            view.setBackgroundResource(R.drawable.touch_bg);
        }
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        finish();
    }

    /**
     * Run status of a grid inverter's real-time data (decimal text).
     */
    public void refreshGridStatus(String status) {
        showStatus(status);
    }

    /**
     * Run status word of an AC-coupled or storage inverter (decimal text).
     */
    public void refreshPowerStatus(String status) {
        showStatus(status);
    }

    /**
     * 2 = running on the grid, 3 = fault, anything else (initialising, waiting, off) is shown
     * as not producing.
     */
    private void showStatus(String status) {
        AppLog.d("status:" + status);
        // Matches the decimal text exactly. "2" shows online, but "02" or " 2" shows offline.
        if ("2".equals(status)) {
            ivPowerStatus.setImageResource(R.drawable.power_online);
        } else if ("3".equals(status)) {
            ivPowerStatus.setImageResource(R.drawable.power_fault_important);
        } else {
            ivPowerStatus.setImageResource(R.drawable.power_offline);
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tells each tab page when it becomes visible (setUserVisibleHint): the pages start their
     * reads then, one page at a time.
     */
    private static class PageAdapter extends FragmentPagerAdapter {
        private final List<Fragment> pages;

        @SuppressWarnings("deprecation")
        PageAdapter(FragmentManager fm, List<Fragment> pages) {
            // All pages are resumed together. Which page is on screen is signalled only through
            // setUserVisibleHint, and the pages rely on that to start their reads.
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
            this.pages = pages;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance. FragmentPagerAdapter asks for a page only when it has
            // no fragment for that position.
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }
}
