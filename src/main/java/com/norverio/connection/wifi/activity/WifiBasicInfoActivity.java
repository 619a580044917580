/*
 * Builds a two-tab device screen for the inverter reached over Wi-Fi. The device type from
 * DeviceTypeUtil picks the pages and their titles, each tab gets an inflated custom title view,
 * and the tabs and the NoScrollViewPager follow each other in both directions. The header shows
 * the SN from the WifiDataController info bean for that type, plus the connected device type name.
 * The public refreshPowerStatus sets the status icon from a run status value, and the screen
 * closes on the back icon or on an ExitBleEvent of mode 2.
 */
package com.norverio.connection.wifi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.adapter.OperationFragmentAdapter;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.widget.NoScrollViewPager;
import com.norverio.connection.wifi.WiFiManager;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.fragment.ac.WifiAcDeviceErrDataFragment;
import com.norverio.connection.wifi.fragment.ac.WifiAcDeviceInfoFragment;
import com.norverio.connection.wifi.fragment.grid.WifiGridDeviceErrDataFragment;
import com.norverio.connection.wifi.fragment.grid.WifiGridRealTimeFragment;
import com.norverio.connection.wifi.fragment.store.WifiStoreErrDataFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Device information of the inverter reached over Wi-Fi, in tabs chosen by the device type that
 * WifiDataController holds: grid inverters (2, 3, 6) show run data and events, AC-coupled (4) and
 * storage (5) inverters show basic information and events.
 */
public class WifiBasicInfoActivity extends BaseActivity {

    @BindView(R2.id.iv_power_status)
    ImageView ivPowerStatus;
    @BindView(R2.id.ll_status)
    LinearLayout llStatus;
    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_sn)
    ImageView ivSn;
    @BindView(R2.id.tv_sn_code)
    TextView tvSnCode;
    @BindView(R2.id.iv_jump)
    ImageView ivJump;
    @BindView(R2.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R2.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R2.id.tv_connect_type)
    TextView tvConnectType;

    /**
     * Filled together with tabTitles by initFragments, so index i of both lists describes the same
     * tab.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();
    /**
     * Device type code. 4 and 5 have their own pages and header bean; every other value takes the
     * grid pages.
     */
    private int deviceType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basic_info_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.local_romote_control_equipment_information);
        ivAction1.setImageResource(R.drawable.ic_back);
        ivJump.setVisibility(View.INVISIBLE);
        // Read before initFragments and initHeader, since both branch on it.
        deviceType = DeviceTypeUtil.getDeviceType(false);
        initFragments();
        // One tab per title, each with its own custom view. The first tab starts in the selected
        // style to match page 0, which the pager shows below.
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View customView = View.inflate(this, R.layout.customtablayout_lib, null);
            TextView view = customView.findViewById(R.id.tv_title);
            view.setText(tabTitles.get(i));
            if (i == 0) {
                view.setTextColor(getResources().getColor(R.color.color_red_num));
                view.setBackgroundResource(R.drawable.shape_bg_react_red_ffffdcdc_4dp);
            }
            tab.setCustomView(customView);
            tabLayout.addTab(tab);
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager.setAdapter(new OperationFragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0, false);
        // The pager can be swiped. Its page-change listener moves the tab selection, which in turn
        // restyles the tabs through the listener added in setListeners.
        viewPager.setScroll(true);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        initHeader();
    }

    private void initFragments() {
        fragments.clear();
        tabTitles.clear();
        // Types 4 and 5 share the basic information page and differ only in the event page. Any
        // other value, such as 2, 3, 6 or an unknown code, gets the run information and grid event
        // pages.
        if (deviceType == 4) {
            tabTitles.add(getString(R.string.local_basic_information));
            fragments.add(new WifiAcDeviceInfoFragment());
            tabTitles.add(getString(R.string.local_event_information));
            fragments.add(new WifiAcDeviceErrDataFragment());
        } else if (deviceType == 5) {
            tabTitles.add(getString(R.string.local_basic_information));
            fragments.add(new WifiAcDeviceInfoFragment());
            tabTitles.add(getString(R.string.local_event_information));
            fragments.add(new WifiStoreErrDataFragment());
        } else {
            tabTitles.add(getString(R.string.local_run_information));
            fragments.add(new WifiGridRealTimeFragment());
            tabTitles.add(getString(R.string.local_event_information));
            fragments.add(new WifiGridDeviceErrDataFragment());
        }
    }

    /**
     * SN from the info bean of the device type, as the main screens show it; "N/A" before any
     * info was read.
     */
    private void initHeader() {
        // Any exception while fetching the bean or its SN is logged and leaves sn null, so the
        // header reads "SN:N/A" instead of failing.
        String sn = null;
        try {
            if (deviceType == 4) {
                sn = WifiDataController.getInstance().getAcDeviceInfoBean().getSN();
            } else if (deviceType == 5) {
                sn = WifiDataController.getInstance().getStoreDeviceInfoBean().getSN();
            } else {
                sn = WifiDataController.getInstance().getDeviceInfoBean().getSN();
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
        tvSnCode.setText(String.format("SN:%s", sn == null ? "N/A" : sn));
        // Label is the Wi-Fi connection text followed by the device type name from WiFiManager,
        // e.g. "<label>:<name>".
        tvConnectType.setText(String.format("%s:%s", getString(R.string.local_wifi_connection), WiFiManager.getConnectedDeveceTypeName()));
    }

    @Override
    public void setListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps move the pager. Together with the pager's page-change listener, this
                // keeps tabs and pages in step whichever one the user touches.
                viewPager.setCurrentItem(tab.getPosition());
                // Restyling is done here and in onTabUnselected, so exactly one tab carries the
                // red selected look.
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

    /**
     * Tabs without the custom view, or whose view has no title, are left unstyled instead of
     * failing.
     */
    private void styleTab(TabLayout.Tab tab, boolean selected) {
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
     * Run status word of the real-time data (decimal text): 2 = running on the grid, 3 = fault,
     * anything else (initialising, waiting) shows as not producing.
     */
    public void refreshPowerStatus(String status) {
        AppLog.d("status:" + status);
        // Compares text exactly, so "02" or " 2" falls through to the offline icon, as does null.
        if ("2".equals(status)) {
            ivPowerStatus.setImageResource(R.drawable.power_online);
        } else if ("3".equals(status)) {
            ivPowerStatus.setImageResource(R.drawable.power_fault_important);
        } else {
            ivPowerStatus.setImageResource(R.drawable.power_offline);
        }
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, WifiBasicInfoActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // Only mode 2 closes this screen.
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
