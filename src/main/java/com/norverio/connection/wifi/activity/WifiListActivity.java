/*
 * Shows a pull-to-refresh list of nearby Wi-Fi networks built from the WifiManager's latest scan
 * results. initViews sets up the title, refresh header, list and adapter, starts the scanning
 * animation and runs the first load. Each pull closes the refresh header and loads again through
 * checkPermissions, which calls initWifiList. initWifiList filters the results into the shared
 * wifiList and passes it to the adapter, or shows a no-network message, then hides the animation
 * half a second later. Other activities open the screen through launch or launchForResult.
 */
package com.norverio.connection.wifi.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.wifi.adapter.WifiListAdapter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WifiListActivity extends BaseActivity{

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.sf_refreshLayout)
    SmartRefreshLayout sfRefreshLayout;
    @BindView(R2.id.img_wifi_sacn)
    ImageView imgWifiSacn;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_wifi_status)
    TextView tvWifiStatus;

    private String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Fetched from the application context on the first load and reused by every later load.
     */
    private WifiManager wifiScanManage;
    /**
     * Created once and cleared on each later load, so setData receives the same list object every
     * time.
     */
    private List<ScanResult> wifiList;
    private WifiListAdapter wifiListAdapter;
    private AnimationDrawable mAnidraw;//wifi扫描资源动画
    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_list_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_choose_router);
        sfRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        sfRefreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        wifiListAdapter = new WifiListAdapter(recyclerView);
        recyclerView.setAdapter(wifiListAdapter);
        // The ImageView's background must be an AnimationDrawable, or this cast throws
        // ClassCastException. Each load restarts the animation.
        mAnidraw=(AnimationDrawable)imgWifiSacn.getBackground();
        mAnidraw.start();
        // The first load runs during setup, so the list fills without a pull.
        checkPermissions();
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind5Click(View view) {
        finish();
    }

    @Override
    public void setListeners() {
        sfRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header is closed at once because the reload below reads the already cached
                // results on this thread and does not wait for a new scan.
                sfRefreshLayout.finishRefresh();
                checkPermissions();
            }
        });
    }

    private void checkPermissions() {
        initWifiList();
    }

    private void initWifiList() {
        mAnidraw.start();
        imgWifiSacn.setVisibility(View.VISIBLE);
        if (this.wifiScanManage == null){
            this.wifiScanManage = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        List<ScanResult> list = (ArrayList<ScanResult>) this.wifiScanManage.getScanResults();
        if(wifiList==null){
            wifiList = new ArrayList<>();
        }else{
            wifiList.clear();
        }
        // Skip hidden networks, duplicates (same SSID and capabilities), DTU devices and 5G networks
        for (ScanResult scanResult : list) {
            if(scanResult.SSID != null && scanResult.SSID.length() != 0) {
                boolean duplicate = false;
                for (ScanResult listed : wifiList) {
                    // A result is a duplicate only if both SSID and capabilities match an entry
                    // already kept. Example: two results named Home with identical capabilities
                    // keep only the first, while Home with a WPA2 string and Home with a WPA3
                    // string both stay.
                    if (listed.SSID.equals(scanResult.SSID) && listed.capabilities.equals(scanResult.capabilities)) {
                        duplicate = true;
                        break;
                    }
                }
                // These tests are case-sensitive: Office_5G is dropped but Office_5g stays.
                // Excluded results are never added to wifiList, so they cannot mark a later result
                // as a duplicate.
                if (!duplicate && !scanResult.SSID.contains("DTU:") && !scanResult.SSID.endsWith("5G")) {
                    wifiList.add(scanResult);
                }
            }
        }
        // When every result is filtered out, setData is not called; the list is hidden and only
        // the status message is shown.
        if(!wifiList.isEmpty()){
            tvWifiStatus.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            wifiListAdapter.setData(wifiList);
        } else{
            tvWifiStatus.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tvWifiStatus.setText(R.string.local_no_wifi_finded);
        }
        // Each load posts its own stop 500 ms later on the HandlerUtil handler, so the animation
        // stays visible briefly even though the results were read at once.
        HandlerUtil.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAnidraw.stop();
                imgWifiSacn.setVisibility(View.GONE);
            }
        },500);
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, WifiListActivity.class));
    }
    public static void launchForResult(Activity activity,int requestCode) {
        // The caller receives the outcome in its onActivityResult under the given requestCode.
        activity.startActivityForResult(new Intent(activity, WifiListActivity.class), requestCode);
    }
}
