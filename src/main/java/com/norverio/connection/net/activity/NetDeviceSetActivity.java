/*
 * Shows one settings page for a cloud-connected device, chosen by two launch extras: a page number
 * and a device type string. launch packs the page, serial and type into the Intent. On first
 * creation initViews reads them back, and initData picks a fragment family by type. That family's
 * goto method picks one fragment by page and adds it to the fragment_ble_set container.
 * onSaveInstanceState writes the same three keys, so a recreated activity reads them from the
 * Bundle instead and leaves the already-added fragment to the fragment manager.
 */
package com.norverio.connection.net.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.net.fragment.NetAcBatteryFragment;
import com.norverio.connection.net.fragment.NetAcCharacteParamFragment;
import com.norverio.connection.net.fragment.NetAcComConfigFragment;
import com.norverio.connection.net.fragment.NetAcConParamFragment;
import com.norverio.connection.net.fragment.NetAcModeSetFragment;
import com.norverio.connection.net.fragment.NetAcPowerControlFragment;
import com.norverio.connection.net.fragment.NetAcProtectParamFragment;
import com.norverio.connection.net.fragment.NetGridCharacteParamFragment;
import com.norverio.connection.net.fragment.NetGridComConfigFragment;
import com.norverio.connection.net.fragment.NetGridConParamFragment;
import com.norverio.connection.net.fragment.NetGridPowerControlFragment;
import com.norverio.connection.net.fragment.NetGridPowerParamFragment;
import com.norverio.connection.net.fragment.NetGridProtectParamFragment;
import com.norverio.connection.net.fragment.NetStoreBatteryFragment;
import com.norverio.connection.net.fragment.NetStoreCharacteParamFragment;
import com.norverio.connection.net.fragment.NetStoreComConfigFragment;
import com.norverio.connection.net.fragment.NetStoreConParamFragment;
import com.norverio.connection.net.fragment.NetStoreModeSetFragment;
import com.norverio.connection.net.fragment.NetStorePowerControlFragment;
import com.norverio.connection.net.fragment.NetStoreProtectParamFragment;

/**
 * 智能设置界面
 */

public class NetDeviceSetActivity extends BaseActivity {

    /**
     * Page number from the launcher. Grid and store devices map it to different fragments, and a
     * value with no case in the chosen method closes the activity.
     */
    private int pageChange;
    @BindView(R2.id.fragment_ble_set)
    FrameLayout fragmentNetSet;
    /**
     * Device serial; it is carried through launch and state saving but is not read by any other
     * method here.
     */
    private String cloudDeviceSn;
    /**
     * Device type that selects the fragment family; it is compared as text, so "0", "1" and "3"
     * are strings, not numbers.
     */
    private String cloudDeviceType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_device_set_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // Keys must match those written in launch. A missing page extra becomes 0, which falls
            // to the default branch and finishes the activity when the type is one initData
            // handles.
            pageChange = getIntent().getIntExtra("BLE_PAGE_CHANGE", 0);
            cloudDeviceSn = getIntent().getStringExtra("CloudDeviceSn");
            cloudDeviceType = getIntent().getStringExtra("CloudDeviceType");
            // Only the first creation adds a fragment; adding one again on restore would stack a
            // second copy over the restored one.
            initData();
        } else {
            // The fragment manager restores the page that was shown, so no fragment is added here.
            // The page falls back to 0 when missing.
            pageChange = savedInstanceState.getInt("BLE_PAGE_CHANGE", 0);
            cloudDeviceSn = savedInstanceState.getString("CloudDeviceSn");
            cloudDeviceType = savedInstanceState.getString("CloudDeviceType");
        }
    }

    /**
     * Type "0" goes to grid pages, and "1" and "3" both go to store pages. Any other value adds
     * nothing, leaving the container empty while the activity stays open. The type must be
     * non-null here because equals is called on it.
     */
    private void initData() {
        if (cloudDeviceType.equals("0")) {
            gotoGridDevice();
        } else if (cloudDeviceType.equals("1")) {
            gotoStoreDevice();
        } else if (cloudDeviceType.equals("3")) {
            gotoStoreDevice();
        }
    }

    private NetGridConParamFragment netGridConParamFragment;        //连接参数
    private NetGridPowerParamFragment netGridPowerParamFragment;    //功率参数
    private NetGridProtectParamFragment netGridProtectParamFragment;//保护参数
    private NetGridCharacteParamFragment netGridCharacteParamFragment;//特征参数
    private NetGridPowerControlFragment netGridPowerControlFragment; //并网控制
    private NetGridComConfigFragment netGridComConfigFragment;   //并网协议配置
    /**
     * Grid pages 2, 3, 5, 6, 7 and 9 each add one new fragment. Page 1 adds nothing but keeps the
     * activity open, and every other number, such as 4 or 8, finishes it. Only the field for the
     * chosen page is assigned.
     */
    private void gotoGridDevice() {
        switch (pageChange) {
            case 1:
                break;
            case 2:     //连接参数
                netGridConParamFragment = new NetGridConParamFragment();
                gotoFragment(netGridConParamFragment);
                break;
            case 3:   //功率参数
                netGridPowerParamFragment = new NetGridPowerParamFragment();
                gotoFragment(netGridPowerParamFragment);
                break;
            case 5: //保护参数
                netGridProtectParamFragment = new NetGridProtectParamFragment();
                gotoFragment(netGridProtectParamFragment);
                break;
            case 6://特征参数
                netGridCharacteParamFragment = new NetGridCharacteParamFragment();
                gotoFragment(netGridCharacteParamFragment);
                break;
            case 7: //并网控制
                netGridPowerControlFragment = new NetGridPowerControlFragment();
                gotoFragment(netGridPowerControlFragment);
                break;
            case 9:    //并网协议配置
                netGridComConfigFragment = new NetGridComConfigFragment();
                gotoFragment(netGridComConfigFragment);
                break;
            default:
                finish();
                break;
        }
    }

    private NetStoreConParamFragment netStoreConParamFragment;          //连接参数
    private NetStoreBatteryFragment netStoreBatteryFragment;            //电池管理
    private NetStoreProtectParamFragment netStoreProtectParamFragment;  //保护参数
    private NetStoreCharacteParamFragment netStoreCharacteParamFragment;//特征参数
    private NetStorePowerControlFragment netStorePowerControlFragment;  //功率控制
    private NetStoreModeSetFragment netStoreModeSetFragment;            //模式设置
    private NetStoreComConfigFragment netStoreComConfigFragment;        //并网协议设置
    /**
     * Store pages differ from the grid set: 4 and 8 exist but 3 does not, so a store type launched
     * with page 3 finishes the activity. Page 1 again adds nothing.
     */
    private void gotoStoreDevice() {
        switch (pageChange) {
            case 1:
                break;
            case 2:     //连接参数
                netStoreConParamFragment = new NetStoreConParamFragment();
                gotoFragment(netStoreConParamFragment);
                break;
            case 4:       //电池管理
                netStoreBatteryFragment = new NetStoreBatteryFragment();
                gotoFragment(netStoreBatteryFragment);
                break;
            case 5: //保护参数
                netStoreProtectParamFragment = new NetStoreProtectParamFragment();
                gotoFragment(netStoreProtectParamFragment);
                break;
            case 6://特征参数
                netStoreCharacteParamFragment = new NetStoreCharacteParamFragment();
                gotoFragment(netStoreCharacteParamFragment);
                break;
            case 7: //功率控制
                netStorePowerControlFragment = new NetStorePowerControlFragment();
                gotoFragment(netStorePowerControlFragment);
                break;
            case 8:         //模式设置
                netStoreModeSetFragment = new NetStoreModeSetFragment();
                gotoFragment(netStoreModeSetFragment);
                break;
            case 9:    //并网协议配置
                netStoreComConfigFragment = new NetStoreComConfigFragment();
                gotoFragment(netStoreComConfigFragment);
                break;
            default:
                finish();
                break;

        }
    }

    private NetAcConParamFragment netAcConParamFragment;        //连接参数
    private NetAcBatteryFragment netAcBatteryFragment;            //电池管理
    private NetAcProtectParamFragment netAcProtectParamFragment;  //保护参数
    private NetAcCharacteParamFragment netAcCharacteParamFragment;//特征参数
    private NetAcPowerControlFragment netAcPowerControlFragment;  //功率控制
    private NetAcModeSetFragment netAcModeSetFragment;            //模式设置
    private NetAcComConfigFragment netAcComConfigFragment;        //并网协议设置
    private void gotoAcDevice() {
        switch (pageChange) {
            case 1:
                break;
            case 2:     //连接参数
                netAcConParamFragment = new NetAcConParamFragment();
                gotoFragment(netAcConParamFragment);
                break;
            case 4:       //电池管理
                netAcBatteryFragment = new NetAcBatteryFragment();
                gotoFragment(netAcBatteryFragment);
                break;
            case 5: //保护参数
                netAcProtectParamFragment = new NetAcProtectParamFragment();
                gotoFragment(netAcProtectParamFragment);
                break;
            case 6://特征参数
                netAcCharacteParamFragment = new NetAcCharacteParamFragment();
                gotoFragment(netAcCharacteParamFragment);
                break;
            case 7: //功率控制
                netAcPowerControlFragment = new NetAcPowerControlFragment();
                gotoFragment(netAcPowerControlFragment);
                break;
            case 8:         //模式设置
                netAcModeSetFragment = new NetAcModeSetFragment();
                gotoFragment(netAcModeSetFragment);
                break;
            case 9:    //并网协议配置
                netAcComConfigFragment = new NetAcComConfigFragment();
                gotoFragment(netAcComConfigFragment);
                break;
            default:
                finish();
                break;

        }
    }

    /**
     * Adds rather than replaces, so the container stays empty until this runs and a second call
     * would layer a new fragment on top. In this class it runs at most once per first creation.
     */
    private void gotoFragment(androidx.fragment.app.Fragment targetFragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_ble_set, targetFragment).commit();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Keys match those in launch and initViews, so the restore branch finds them. The two
        // strings go in with putSerializable and come back with getString, which works because
        // String is Serializable.
        savedInstanceState.putInt("BLE_PAGE_CHANGE", pageChange);
        savedInstanceState.putSerializable("CloudDeviceSn", cloudDeviceSn);
        savedInstanceState.putSerializable("CloudDeviceType", cloudDeviceType);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Starts this activity from the caller. A page fragment appears only when the type is "0", "1"
     * or "3" and the page has a case in that type's switch.
     */
    public static void launch(Activity activity, int pageChange, String cloudDeviceSn, String cloudDeviceType) {
        Intent intent = new Intent(activity, NetDeviceSetActivity.class);
        intent.putExtra("BLE_PAGE_CHANGE", pageChange);
        intent.putExtra("CloudDeviceSn", cloudDeviceSn);
        intent.putExtra("CloudDeviceType", cloudDeviceType);
        activity.startActivity(intent);
    }

}
