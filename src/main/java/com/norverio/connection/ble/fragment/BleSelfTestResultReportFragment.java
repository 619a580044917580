/*
 * Shows a stored self-test report: it reads result blocks from the device over BLE one command at
 * a time, parses each reply into one shared result bean and hands that bean to the list adapter.
 * showData(item) records the chosen item, sizes the adapter and sends the first read.
 * readResultData sets nowMode to a key and writes the matching command. onNotifyDataEvent uses
 * nowMode to pick the parser; when item 8 is selected it sends the next read before parsing, so
 * reads 0 to 7 run in order. The EventBus registration in initView must stay paired with the
 * unregister in onDestroy. The save button takes a screenshot of the list and adds it to the
 * gallery in onComplete.
 */
package com.norverio.connection.ble.fragment;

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
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.adapter.BleSelfTestResultAdapter;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreSelfTestBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.ScreenShotUtils;
import com.norverio.connection.utils.permission.FanPermissionListener;
import com.norverio.connection.utils.permission.FanPermissionUtils;
import com.norverio.connection.widget.DownloadTestReportDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自检-测试报告
 * ResultReport
 */
public class BleSelfTestResultReportFragment extends BaseFragment implements ScreenShotUtils.OnScreenShotListener {

    /**
     * These view fields are filled by the generated binding class and set back to null by its
     * unbind, so they are only usable between those two calls.
     */
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.bnt_save_report)
    Button bntSaveReport;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private BleSelfTestResultAdapter selfTestAdapter;
    /**
     * This is -1 until showData runs, so a pull-to-refresh before then does nothing. Values 0 to 7
     * select a single read and 8 selects the full chained run.
     */
    private int selectItem = -1;
    /**
     * This is the key of the read last sent, and the reply handler switches on it. The empty start
     * value matches no case, so replies that arrive before any read are ignored.
     */
    private String nowMode = "";
    /**
     * The bean is created lazily through getDadaBean and is never reset, so every parse writes
     * into the same object and results from earlier reads stay in it.
     */
    private BleStoreSelfTestBean bleStoreSelfTestBean;

    /**
     * The dialog is built on the first screenshot and reused after that.
     */
    private DownloadTestReportDialog downloadTestReportDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_self_test_result_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Events are only received after this call and until the unregister in onDestroy.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        selfTestAdapter = new BleSelfTestResultAdapter(recyclerView);
        recyclerView.setAdapter(selfTestAdapter);
    }

    @Override
    public void setListener() {
        // The swipe spinner is stopped at once and the progress dialog is shown instead. The
        // refresh re-sends the read for the current item.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            if (selectItem != -1) {
                showProgress();
                readResultData(selectItem);
            }
        });
    }


    public void showData(int item) {
        selectItem = item;
        // Item 8 is the run-all case, so the adapter gets 9 rows; any other item gets 2.
        if (item == 8) {
            selfTestAdapter.setCount(9);
        } else {
            selfTestAdapter.setCount(2);
        }
        // The progress dialog shown here is hidden by onNotifyDataEvent when the last reply is
        // handled, on an exception event, on a timeout or when parsing throws.
        showProgress();
        readResultData(item);
    }

    @OnClick(R2.id.bnt_save_report)
    public void onBind1Click(View view) {
        // From API 23 on, storage permissions must be requested at runtime. Older versions grant
        // them at install time, so the screenshot is taken directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            String read = Manifest.permission.READ_EXTERNAL_STORAGE;
            FanPermissionUtils
                    .with(mContext)
                    .addPermissions(write)
                    .addPermissions(read)
                    .setPermissionsCheckListener(new FanPermissionListener() {
                        @Override
                        public void permissionRequestSuccess() {
                            AppLog.d("permissionGranted");
                            // The listener must be set before shotRecyclerView so that the result
                            // reaches onComplete in this fragment.
                            ScreenShotUtils.getInstancce().setOnScreenShotListener(BleSelfTestResultReportFragment.this);
                            ScreenShotUtils.getInstancce().shotRecyclerView(mContext, recyclerView);
                        }

                        @Override
                        public void permissionRequestFail(String[] permissions, String[] requestCodes, String[] allPermissions) {
                            ToastUtils.showShort(R.string.local_please_open_write_permission);
                        }
                    }).createConfig().setForceAllPermissionsGranted(false)
                    .setForceDeniedPermissionTips(getString(R.string.local_default_content))
                    .buildConfig().startCheckPermission();

        } else {
            ScreenShotUtils.getInstancce().setOnScreenShotListener(this);
            ScreenShotUtils.getInstancce().shotRecyclerView(mContext, recyclerView);
        }
    }


    /**
     * Each case writes one fixed command through LocalUtils.sendData and stores the key that the
     * reply handler matches. Case 8 falls into case 0, so a run-all starts with the first read. An
     * unknown item sends nothing and leaves nowMode unchanged.
     */
    private void readResultData(int item) {
        switch (item) {
            case 0:
            case 8://自检全部测试再初始化数据
                nowMode = "STORE_READ_Ovp1_Value_KEY";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("010311300009"));
                break;
            case 1:
                nowMode = "STORE_READ_Ovp2_Value_KEY";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0103113A0009"));
                break;
            case 2:
                nowMode = "STORE_READ_Uvp1_Value_KEY";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("010311440009"));
                break;
            case 3:
                nowMode = "STORE_READ_Uvp2_Value_KEY";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0103114E0009"));
                break;
            case 4:
                nowMode = "STORE_READ_Ofp1_Value_KEY";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("010311580009"));
                break;
            case 5:
                nowMode = "STORE_READ_Ofp2_Value_KEY";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("010311620009"));
                break;
            case 6:
                nowMode = "STORE_READ_Ufp1_Value_KEY";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0103116C0009"));
                break;
            case 7:
                nowMode = "STORE_READ_Ufp2_Value_KEY";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("010311760009"));
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            if (event.isException()) {
                hideProgress();
                return;
            }
            switch (nowMode) {
                case "STORE_READ_Ovp1_Value_KEY":
                    // For example, with selectItem 8 the Ovp1 reply calls readResultData(1). That
                    // sets nowMode to the Ovp2 key and sends the next command, and then this reply
                    // is parsed as Ovp1. Parsing reads only event.getData(), so changing nowMode
                    // first does not affect it.
                    if (selectItem == 8) {
                        readResultData(1);
                    } else {
                        hideProgress();
                    }
                    getDadaBean().parseOvp1(event.getData());
                    // The adapter is refreshed after every reply, so during a run-all the rows
                    // fill in one by one.
                    selfTestAdapter.setTestData(getDadaBean(), selectItem);
                    break;
                case "STORE_READ_Ovp2_Value_KEY":
                    if (selectItem == 8) {
                        readResultData(2);
                    } else {
                        hideProgress();
                    }
                    getDadaBean().parseOvp2(event.getData());
                    selfTestAdapter.setTestData(getDadaBean(), selectItem);
                    break;
                case "STORE_READ_Uvp1_Value_KEY":
                    if (selectItem == 8) {
                        readResultData(3);
                    } else {
                        hideProgress();
                    }
                    getDadaBean().parseUvp1(event.getData());
                    selfTestAdapter.setTestData(getDadaBean(), selectItem);
                    break;
                case "STORE_READ_Uvp2_Value_KEY":
                    if (selectItem == 8) {
                        readResultData(4);
                    } else {
                        hideProgress();
                    }
                    getDadaBean().parseUvp2(event.getData());
                    selfTestAdapter.setTestData(getDadaBean(), selectItem);
                    break;
                case "STORE_READ_Ofp1_Value_KEY":
                    if (selectItem == 8) {
                        readResultData(5);
                    } else {
                        hideProgress();
                    }
                    getDadaBean().parseOfp1(event.getData());
                    selfTestAdapter.setTestData(getDadaBean(), selectItem);

                    break;
                case "STORE_READ_Ofp2_Value_KEY":
                    if (selectItem == 8) {
                        readResultData(6);
                    } else {
                        hideProgress();
                    }
                    getDadaBean().parseOfp2(event.getData());
                    selfTestAdapter.setTestData(getDadaBean(), selectItem);
                    break;
                case "STORE_READ_Ufp1_Value_KEY":
                    if (selectItem == 8) {
                        readResultData(7);
                    } else {
                        hideProgress();
                    }
                    getDadaBean().parseUfp1(event.getData());
                    selfTestAdapter.setTestData(getDadaBean(), selectItem);
                    break;
                case "STORE_READ_Ufp2_Value_KEY":
                    // Ufp2 is the last read in both the single-item and the chained path, so it
                    // always hides progress.
                    hideProgress();
                    getDadaBean().parseUfp2(event.getData());
                    selfTestAdapter.setTestData(getDadaBean(), selectItem);
                    break;
                default:
                    break;
            }
            // A timeout hides progress after any parse. In a run-all the next read has already
            // been sent at that point.
            if (event.isTimeout()) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    /**
     * The bean is created on first use and the same instance is returned afterwards.
     */
    private BleStoreSelfTestBean getDadaBean() {
        if (bleStoreSelfTestBean == null) {
            bleStoreSelfTestBean = new BleStoreSelfTestBean();
        }
        return bleStoreSelfTestBean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onComplete(Bitmap bitmap, String url) {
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
        AppLog.d("下载地址：" + url);
        MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, url, null);
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(url));
        intent.setData(uri);
        mContext.sendBroadcast(intent);
    }
}
