/*
 * Shows a remote device's information screen: a tab bar above a paging view, with one fragment per
 * tab chosen by the device type passed in. initViews reads the serial number and device type from
 * the launch intent or from saved state. It then fills the fragments list and the matching tab
 * titles, hands the list to the pager adapter and links pager swipes back to the tabs. The
 * tab-selected listener set in setListeners drives the pager the other way and restyles each tab's
 * custom title view. onSaveInstanceState writes the same two keys that launch puts in the intent,
 * so a recreated activity finds them.
 */
package com.norverio.connection.net.activity;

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
import com.norverio.connection.common.adapter.OperationFragmentAdapter;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.net.fragment.NetGridErrDataFragment;
import com.norverio.connection.net.fragment.NetGridInfoFragment;
import com.norverio.connection.net.fragment.NetGridPowerFragment;
import com.norverio.connection.net.fragment.NetGridRealTimeFragment;
import com.norverio.connection.net.fragment.NetStoreRealTimeFragment;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class NetBasicInfoActivity extends BaseActivity {

    @BindView(R.id.iv_power_status)
    ImageView ivPowerStatus;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_sn)
    ImageView ivSn;
    @BindView(R.id.tv_sn_code)
    TextView tvSnCode;
    @BindView(R.id.iv_jump)
    ImageView ivJump;
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_connect_type)
    TextView tvConnectType;
    private String cloudDeviceSn;
    private String cloudDeviceType;//设备类型 0光伏   1储能
    /**
     * Filled once in initViews by one of the init*Fragment methods. Its order must match the title
     * array passed to setTabView, because tab position i selects pager page i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * tabTitle1 and tabTitle2 hold the same four titles; the two device types differ only in their
     * second fragment. The strings are read from the application context when the activity object
     * is created.
     */
    private String[] tabTitle1 = new String[]{LocalAppContext.getAppContext().getString(R.string.local_basic_information), LocalAppContext.getAppContext().getString(R.string.local_run_information), LocalAppContext.getAppContext().getString(R.string.local_power_info), LocalAppContext.getAppContext().getString(R.string.local_event_information),};
    private String[] tabTitle2 = new String[]{LocalAppContext.getAppContext().getString(R.string.local_basic_information), LocalAppContext.getAppContext().getString(R.string.local_run_information), LocalAppContext.getAppContext().getString(R.string.local_power_info), LocalAppContext.getAppContext().getString(R.string.local_event_information),};
    /**
     * Holds three titles, with no power tab, to match the three fragments added by initAcFragment.
     */
    private String[] tabTitle3 = new String[]{LocalAppContext.getAppContext().getString(R.string.local_basic_information), LocalAppContext.getAppContext().getString(R.string.local_run_information), LocalAppContext.getAppContext().getString(R.string.local_event_information)};
    private boolean firstInit = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basic_info_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // With no saved state this is a fresh launch, so the values come from the extras set by
        // launch. After recreation they come from onSaveInstanceState.
        if (null == savedInstanceState) {
            cloudDeviceSn = getIntent().getStringExtra("CloudDeviceSn");
            cloudDeviceType = getIntent().getStringExtra("CloudDeviceType");
        } else {
            cloudDeviceSn = savedInstanceState.getString("CloudDeviceSn");
            cloudDeviceType = savedInstanceState.getString("CloudDeviceType");
        }
        tvTitle.setText(R.string.local_romote_control_equipment_information);
        ivAction1.setImageResource(R.drawable.ic_back);
        //判断是微储还是光伏
        if (cloudDeviceType.equals("0")) {
            //光伏
            initFragment();
            setTabView(tabTitle1, 0);
        } else if (cloudDeviceType.equals("1")) {
            //微储
            initStoreFragment();
            setTabView(tabTitle2, 0);
        } else if (cloudDeviceType.equals("3")) {
            initAcFragment();
            setTabView(tabTitle3, 0);
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        // The adapter is created after the fragments list is filled, so its page count matches the
        // tabs just added.
        viewPager.setAdapter(new OperationFragmentAdapter(getSupportFragmentManager(), fragments));
        // Passing false jumps to page 0 without a scroll animation.
        viewPager.setCurrentItem(0, false);
        viewPager.setScroll(true);
        // This listener moves the tab selection when the pager changes page. The tab listener in
        // setListeners does the reverse, keeping the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        initData();
    }

    @Override
    public void setListeners() {
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyling errors, such as a tab without a custom view, are only logged. The page
                // switch on the line before has already happened by then.
                try {
                    AppLog.e("onTabSelected：" + tab.getPosition());
                    viewPager.setCurrentItem(tab.getPosition());
                    // Finds the title inside the tab's own custom view, inflated in setTabView,
                    // not the activity's title bar, which uses the same id tv_title.
                    TextView view = tab.getCustomView().findViewById(R.id.tv_title);
                    view.setTextColor(getResources().getColor(R.color.color_red_num));
                    view.setBackgroundResource(R.drawable.shape_bg_react_red_ffffdcdc_4dp);
                } catch (Exception e) {
                    AppLog.e(e.toString());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    // On the first unselect, tab 1 is also reset to the unselected style, and
                    // firstInit makes this happen only once. With fewer than two tabs, getTabAt(1)
                    // returns null, and the resulting exception is caught and logged below.
                    if (firstInit) {
                        firstInit = false;
                        TabLayout.Tab tab1 = tabLayout.getTabAt(1);
                        TextView view1 = tab1.getCustomView().findViewById(R.id.tv_title);
                        view1.setTextColor(getResources().getColor(R.color.textColorSecondary));
                        view1.setBackgroundResource(R.drawable.touch_bg);
                    }
                    AppLog.e("onTabUnselected：" + tab.getPosition());
                    TextView view = tab.getCustomView().findViewById(R.id.tv_title);
                    view.setTextColor(getResources().getColor(R.color.textColorSecondary));
                    view.setBackgroundResource(R.drawable.touch_bg);
                } catch (Exception e) {
                    AppLog.e(e.toString());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.iv_action_1})
    public void onBind1Click(View view) {
        finish();
    }

    private void initData() {
        // Example: an SN of ABC123 is shown as "SN:ABC123".
        tvSnCode.setText(String.format("SN:%s", cloudDeviceSn));
        tvConnectType.setText(getString(R.string.local_romote_control_net_connect));
    }

    //刷新机器状态 上线 故障 离线
    public void refreshPowerStatus(String status) {
        AppLog.d("status:" + status);
        // Any value other than "1", "2" or "3" falls to default and leaves the current icon
        // unchanged.
        switch (status) {
            //上线
            case "1":
                ivPowerStatus.setImageResource(R.drawable.power_online);
                break;
            //故障
            case "2":
                ivPowerStatus.setImageResource(R.drawable.power_fault_important);
                break;
            //离线
            case "3":
                ivPowerStatus.setImageResource(R.drawable.power_offline);
                break;
            default:

                break;
        }

    }

    /**
     * Used for device type "0": four pages in the same order as tabTitle1.
     */
    private void initFragment() {
        fragments.add(new NetGridInfoFragment());
        fragments.add(new NetGridRealTimeFragment());
        fragments.add(new NetGridPowerFragment());
        fragments.add(new NetGridErrDataFragment());
    }

    /**
     * Used for type "1": the same as initFragment, except that the second page is
     * NetStoreRealTimeFragment.
     */
    private void initStoreFragment() {
        fragments.add(new NetGridInfoFragment());
        fragments.add(new NetStoreRealTimeFragment());
        fragments.add(new NetGridPowerFragment());
        fragments.add(new NetGridErrDataFragment());
    }

    /**
     * Used for type "3": three pages with no power page, matching tabTitle3.
     */
    private void initAcFragment() {
        fragments.add(new NetGridInfoFragment());
        fragments.add(new NetStoreRealTimeFragment());
        fragments.add(new NetGridErrDataFragment());
    }

    /**
     * Adds one tab per title, each with its own inflated custom view. Only the title at index gets
     * the selected red style; the others keep the layout's default look until a listener restyles
     * them. Example: tabTitle3 with index 0 adds three tabs and highlights the first.
     */
    private void setTabView(String[] tabTitle, int index) {
        TabLayout.Tab tab;
        for (int i = 0; i < tabTitle.length; i++) {
            tab = tabLayout.newTab();
            View customView = View.inflate(this, R.layout.customtablayout_lib, null);
            TextView view = customView.findViewById(R.id.tv_title);
            view.setText(tabTitle[i]);
            if (i == index) {
                view.setTextColor(getResources().getColor(R.color.color_red_num));
                view.setBackgroundResource(R.drawable.shape_bg_react_red_ffffdcdc_4dp);
            }
            tab.setCustomView(customView);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Starts the screen with the two extras that initViews reads. The type should be "0", "1" or
     * "3" for any tabs to appear.
     */
    public static void launch(Activity context, String cloudDeviceSn, String cloudDeviceType) {
        android.content.Intent intent = new Intent(context, NetBasicInfoActivity.class);
        intent.putExtra("CloudDeviceSn", cloudDeviceSn);
        intent.putExtra("CloudDeviceType", cloudDeviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super is called first so the framework state is saved, and then the two keys are added
        // to the same bundle.
        super.onSaveInstanceState(outState);
        outState.putString("CloudDeviceSn", cloudDeviceSn);
        outState.putString("CloudDeviceType", cloudDeviceType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
