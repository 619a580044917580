/*
 * Reads self-test values from a device over the Wi-Fi link, shows them, and can save the list as
 * an image. showData picks an item, and readResultData sends the matching read request through
 * WifiDataController. Replies arrive on the main thread as WifiNotifyDataEvent, where
 * onWifiNotifyDataEvent parses them into one shared WifiGridSelfTestBean and pushes it to the
 * adapter. For item 8, each reply triggers the next read, so the eight requests go out one at a
 * time. The save button captures the RecyclerView through ScreenShotUtils, and onComplete gets the
 * picture and adds it to the gallery.
 */
package com.norverio.connection.wifi.fragment.common;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.utils.ScreenShotUtils;
import com.norverio.connection.utils.permission.FanPermissionListener;
import com.norverio.connection.utils.permission.FanPermissionUtils;
import com.norverio.connection.widget.DownloadTestReportDialog;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.adapter.SelfTestResultAdapter;
import com.norverio.connection.wifi.bean.WifiGridSelfTestBean;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiSelfTestResultReportFragment extends BaseFragment implements ScreenShotUtils.OnScreenShotListener {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.bnt_save_report)
    Button bntSaveReport;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created lazily by getDadaBean and never replaced, so values parsed for one item stay in it
     * when another item is read.
     */
    private WifiGridSelfTestBean wifiGridSelfTestBean;

    private SelfTestResultAdapter selfTestAdapter;

    /**
     * Item last passed to showData; -1 means none yet, which makes pull-to-refresh do nothing. It
     * also decides whether a reply continues the chain (8) or ends the progress.
     */
    private int selectItem = -1;

    /**
     * Built on the first completed screenshot and reused for later ones.
     */
    private DownloadTestReportDialog downloadTestReportDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_self_test_result_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Pairs with the unregister call in onDestroy; replies reach onWifiNotifyDataEvent only
        // while this registration holds.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        selfTestAdapter = new SelfTestResultAdapter(recyclerView);
        recyclerView.setAdapter(selfTestAdapter);
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; the progress from showProgress covers the
                // read instead.
                swipeRefreshLayout.setRefreshing(false);
                //重新读取寄存器
                if (selectItem != -1) {
                    showProgress();
                    readResultData(selectItem);
                }
            }
        });
    }

    /**
     * Records the item for refresh and reply handling, sizes the adapter, then starts the read
     * with progress shown. Example: showData(8) sets count 9 and sends the OVP1 request, while
     * showData(3) sets count 2 and sends only the UVP2 request.
     */
    public void showData(int item) {
        selectItem = item;
        // 8 = all items, read one after another
        if (item == 8) {
            selfTestAdapter.setCount(9);
        } else {
            selfTestAdapter.setCount(2);
        }
        showProgress();
        readResultData(item);
    }

    @OnClick({R2.id.bnt_save_report})
    public void onBind1Click(View view) {
        //6.0以上需要获取读写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FanPermissionUtils.with(mContext)//
                    .addPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)//
                    .addPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)//
                    .setPermissionsCheckListener(new FanPermissionListener() {
                        @Override
                        public void permissionRequestSuccess() {
                            AppLog.d("permissionGranted");
                            //初始化截屏监听类
                            ScreenShotUtils.getInstancce().setOnScreenShotListener(WifiSelfTestResultReportFragment.this);
                            //第一个参数是当前window的activity,第二个参数是要截图的view
                            ScreenShotUtils.getInstancce().shotRecyclerView(
                                    mContext, recyclerView);
                        }

                        @Override
                        public void permissionRequestFail(String[] deniedPermissions, String[] neverAskPermissions, String[] grantedPermissions) {
                            ToastUtils.showShort(R.string.local_please_open_write_permission);
                        }
                    })//
                    .createConfig()//
                    .setForceAllPermissionsGranted(false)//
                    .setForceDeniedPermissionTips(getString(R.string.local_default_content))//
                    .buildConfig()//
                    .startCheckPermission();
        } else {
            //初始化截屏监听类
            ScreenShotUtils.getInstancce().setOnScreenShotListener(WifiSelfTestResultReportFragment.this);
            //第一个参数是当前window的activity,第二个参数是要截图的view
            ScreenShotUtils.getInstancce().shotRecyclerView(
                    mContext, recyclerView);
        }
    }


    /**
     * Sends one read request keyed by the same string the reply event later carries, which is how
     * onWifiNotifyDataEvent tells replies apart. Item 8 sends the same request as item 0 because
     * the all-items chain starts there. Values outside 0..8 send nothing and leave any progress
     * shown.
     */
    public void readResultData(int item) {
        switch (item) {
            case 0:
            case 8:
                //读取OVP1
                WifiDataController.getInstance().sendWifiInstructions("UDP_READ_Ovp1_Value_KEY", "010311300009");
                break;
            case 1:
                //读取OVP2
                WifiDataController.getInstance().sendWifiInstructions("UDP_READ_Ovp2_Value_KEY", "0103113A0009");
                break;
            case 2:
                WifiDataController.getInstance().sendWifiInstructions("UDP_READ_Uvp1_Value_KEY", "010311440009");
                break;
            case 3:
                WifiDataController.getInstance().sendWifiInstructions("UDP_READ_Uvp2_Value_KEY", "0103114E0009");
                break;
            case 4:
                WifiDataController.getInstance().sendWifiInstructions("UDP_READ_Ofp1_Value_KEY", "010311580009");
                break;
            case 5:
                WifiDataController.getInstance().sendWifiInstructions("UDP_READ_Ofp2_Value_KEY", "010311620009");
                break;
            case 6:
                WifiDataController.getInstance().sendWifiInstructions("UDP_READ_Ufp1_Value_KEY", "0103116C0009");
                break;
            case 7:
                WifiDataController.getInstance().sendWifiInstructions("UDP_READ_Ufp2_Value_KEY", "010311760009");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            if (event.getDataType().equals("UDP_READ_Ovp1_Value_KEY")) {
                if (selectItem == 8) {
                    readResultData(1);
                } else {
                    hideProgress();
                }
                getDadaBean().parseOvp1(event.getData());
                selfTestAdapter.setTestData(getDadaBean(), selectItem);
            } else if (event.getDataType().equals("UDP_READ_Ovp2_Value_KEY")) {
                if (selectItem == 8) {
                    readResultData(2);
                } else {
                    hideProgress();
                }
                getDadaBean().parseOvp2(event.getData());
                selfTestAdapter.setTestData(getDadaBean(), selectItem);
            } else if (event.getDataType().equals("UDP_READ_Uvp1_Value_KEY")) {
                if (selectItem == 8) {
                    readResultData(3);
                } else {
                    hideProgress();
                }
                getDadaBean().parseUvp1(event.getData());
                selfTestAdapter.setTestData(getDadaBean(), selectItem);
            } else if (event.getDataType().equals("UDP_READ_Uvp2_Value_KEY")) {
                if (selectItem == 8) {
                    readResultData(4);
                } else {
                    hideProgress();
                }
                getDadaBean().parseUvp2(event.getData());
                selfTestAdapter.setTestData(getDadaBean(), selectItem);
            } else if (event.getDataType().equals("UDP_READ_Ofp1_Value_KEY")) {
                if (selectItem == 8) {
                    readResultData(5);
                } else {
                    hideProgress();
                }
                getDadaBean().parseOfp1(event.getData());
                selfTestAdapter.setTestData(getDadaBean(), selectItem);
            } else if (event.getDataType().equals("UDP_READ_Ofp2_Value_KEY")) {
                if (selectItem == 8) {
                    readResultData(6);
                } else {
                    hideProgress();
                }
                getDadaBean().parseOfp2(event.getData());
                selfTestAdapter.setTestData(getDadaBean(), selectItem);
            } else if (event.getDataType().equals("UDP_READ_Ufp1_Value_KEY")) {
                if (selectItem == 8) {
                    readResultData(7);
                } else {
                    hideProgress();
                }
                getDadaBean().parseUfp1(event.getData());
                selfTestAdapter.setTestData(getDadaBean(), selectItem);
            } else if (event.getDataType().equals("UDP_READ_Ufp2_Value_KEY")) {
                hideProgress();
                getDadaBean().parseUfp2(event.getData());
                selfTestAdapter.setTestData(getDadaBean(), selectItem);
            } else if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
                AppLog.d("TIME_OUT");
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    /**
     * Lazy creation means the first reply, not initView, allocates the bean.
     */
    private WifiGridSelfTestBean getDadaBean() {
        if (wifiGridSelfTestBean == null) {
            wifiGridSelfTestBean = new WifiGridSelfTestBean();
        }
        return wifiGridSelfTestBean;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onComplete(Bitmap bitmap, String imagePath) {
        if (downloadTestReportDialog == null) {
            downloadTestReportDialog = new DownloadTestReportDialog(mContext).builder();
        }
        downloadTestReportDialog.show();
        HandlerUtil.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                downloadTestReportDialog.dismiss();
            }
        }, 2000);
        AppLog.d("下载地址：" + imagePath);
        //显示到相册
        MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, imagePath, null);
        //发送广播通知系统相册刷新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(imagePath));
        intent.setData(uri);
        mContext.sendBroadcast(intent);

    }

}
