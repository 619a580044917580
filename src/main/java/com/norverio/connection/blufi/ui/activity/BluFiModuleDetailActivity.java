/*
 * Shows the details of the module connected over BluFi. On every resume, and on pull-to-refresh,
 * it sends the "0AT+SINFO?" query through BluFiManager when a connection exists and shows a
 * loading indicator. The reply arrives later on EventBus as a NotifyDataEvent. A reply starting
 * with "0JSON=" is parsed by Gson into MainInfo and written into the base-info, Wi-Fi, Ethernet
 * and modem sections; the last three are hidden when their part is missing. Error, failed-post and
 * exception events only dismiss the indicator, and a failed post also shows a toast. The EventBus
 * registration made in initViews is removed in onDestroy.
 */
package com.norverio.connection.blufi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.blufi.BluFiManager;
import com.norverio.connection.blufi.BluFiUtils;
import com.norverio.connection.blufi.model.MainInfo;
import com.norverio.connection.common.base.ActivityManager;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.common.event.OnErrorEvent;
import com.norverio.connection.common.event.OnPostCustomDataResultEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯模块详情
 */
public class BluFiModuleDetailActivity extends BaseActivity{
    /**
     * The view fields are package-visible so the binding class can assign them by id; they hold
     * null again once that binding is unbound.
     */
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R2.id.right_menu)
    TextView rightMenu;
    @BindView(R2.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R2.id.tv_module_serial_number)
    TextView tvModuleSerialNumber;
    @BindView(R2.id.tv_module_model)
    TextView tvModuleModel;
    @BindView(R2.id.tv_product_code)
    TextView tvProductCode;
    @BindView(R2.id.tv_firmware_version)
    TextView tvFirmwareVersion;
    @BindView(R2.id.tv_hardware_version)
    TextView tvHardwareVersion;
    @BindView(R2.id.tv_work_mode)
    TextView tvWorkMode;
    @BindView(R2.id.view_module_base_info)
    LinearLayout viewModuleBaseInfo;
    @BindView(R2.id.tv_wifi_link)
    TextView tvWifiLink;
    @BindView(R2.id.tv_wifi_mac_addr)
    TextView tvWifiMacAddr;
    @BindView(R2.id.tv_wifi_ip)
    TextView tvWifiIp;
    @BindView(R2.id.tv_wifi_mask)
    TextView tvWifiMask;
    @BindView(R2.id.tv_wifi_gateway)
    TextView tvWifiGateway;
    @BindView(R2.id.tv_wifi_router_ssid)
    TextView tvWifiRouterSsid;
    @BindView(R2.id.tv_wifi_router_bssid)
    TextView tvWifiRouterBssid;
    @BindView(R2.id.tv_wifi_router_singal)
    TextView tvWifiRouterSingal;
    @BindView(R2.id.view_blufi_module_wifi_info)
    LinearLayout viewBlufiModuleWifiInfo;
    @BindView(R2.id.tv_eth_link)
    TextView tvEthLink;
    @BindView(R2.id.tv_eth_mac_addr)
    TextView tvEthMacAddr;
    @BindView(R2.id.tv_eth_mac_ip)
    TextView tvEthMacIp;
    @BindView(R2.id.tv_eth_mask)
    TextView tvEthMask;
    @BindView(R2.id.tv_eth_gateway)
    TextView tvEthGateway;
    @BindView(R2.id.view_blufi_module_eth_info)
    LinearLayout viewBlufiModuleEthInfo;
    @BindView(R2.id.tv_4g_link)
    TextView tv4gLink;
    @BindView(R2.id.tv_4g_mac_addr)
    TextView tv4gMacAddr;
    @BindView(R2.id.tv_4g_ip)
    TextView tv4gIp;
    @BindView(R2.id.tv_4g_mask)
    TextView tv4gMask;
    @BindView(R2.id.tv_4g_gateway)
    TextView tv4gGateway;
    @BindView(R2.id.tv_4g_network)
    TextView tv4gNetwork;
    @BindView(R2.id.tv_4g_singal)
    TextView tv4gSingal;
    @BindView(R2.id.tv_4g_operator)
    TextView tv4gOperator;
    @BindView(R2.id.tv_4g_imei)
    TextView tv4gImei;
    @BindView(R2.id.tv_4g_ccid)
    TextView tv4gCcid;
    @BindView(R2.id.tv_4g_error_code)
    TextView tv4gErrorCode;
    @BindView(R2.id.view_blufi_module_4g_info)
    LinearLayout viewBlufiModule4gInfo;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Starts the screen with no extras, because all shown data is fetched from the module after
     * the screen opens.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, BluFiModuleDetailActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blufi_module_detail_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registers before onResume sends the first query, so the reply to that query reaches the
        // subscriber methods below.
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.local_communication_module);
        ivAction1.setImageResource(R.drawable.ic_back);
        // The second title-bar action starts hidden in the shared layout; here it becomes the
        // entry to the settings screen handled by onBind2Click.
        ivAction2.setVisibility(View.VISIBLE);
        ivAction2.setImageResource(R.drawable.ic_blufi_setting);
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once, and the progress dialog from getModuleInfo
            // replaces it; when there is no connection a pull therefore does nothing visible.
            swipeRefreshLayout.setRefreshing(false);
            getModuleInfo();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the settings screen, so the details are
        // fetched again each time the screen comes back.
        getModuleInfo();
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        finish();
    }

    @OnClick(R2.id.iv_action_2)
    public void onBind2Click(View view) {
        BluFiSettingActivity.launch(this);
    }

    public void getModuleInfo() {
        // Without a connection nothing is sent and no progress is shown, so the views keep their
        // previous values or the layout's defaults.
        if (BluFiManager.getInstance().isConnected()) {
            showLoadingProgress(R.string.local_is_loading);
            // No result is returned here. The answer comes back asynchronously and is handled by
            // notifyDataEvent; a send failure comes back through onPostCustomDataResultEvent.
            BluFiManager.getInstance().postATData("0AT+SINFO?");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        if (!event.isException()) {
            try {
                // The indicator is hidden for any notification that is not an exception, even one
                // that does not start with "0JSON=" or arrives while another screen is in front.
                hideLoadingProgress();
                // This instance stays registered while other screens such as settings are on top,
                // so this check ignores notifications unless this screen is in front.
                if (ActivityManager.getInstance().getCurrentActivity() instanceof BluFiModuleDetailActivity) {
                    if (event.getData().startsWith("0JSON=")) {
                        // The prefix and the full received text are passed in, and the returned
                        // string is treated as the JSON body for MainInfo.
                        String result = BluFiUtils.parseNormalJsonData("0JSON=", event.getData());
                        AppLog.d("模块详情:" + result);
                        // Malformed JSON throws here; the catch below only logs it and leaves all
                        // views as they were.
                        MainInfo mainInfo = new Gson().fromJson(result, new TypeToken<MainInfo>() {
                        }.getType());
                        refreshData(mainInfo);
                    }
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        } else {
            hideLoadingProgress();
        }
    }

    /**
     * Four independent blocks, each with its own null check and try/catch, so a failure while
     * filling one section is logged and the later sections are still filled. Each block calls
     * getModuleinformation(), so if that is null all four throw and log, and nothing changes. A
     * null or empty string shows as "N/A", because TextUtils.isEmpty treats null as empty.
     */
    private void refreshData(MainInfo mainInfo) {
        if (mainInfo != null) {
            try {
                // The base-info section is never hidden or shown here; only its texts change.
                tvModuleSerialNumber.setText(TextUtils.isEmpty(mainInfo.getModuleinformation().getSerialnumber()) ? "N/A" : mainInfo.getModuleinformation().getSerialnumber());
                tvModuleModel.setText(TextUtils.isEmpty(mainInfo.getModuleinformation().getModel()) ? "N/A" : mainInfo.getModuleinformation().getModel());
                tvProductCode.setText(TextUtils.isEmpty(mainInfo.getModuleinformation().getProductcode())?"N/A":mainInfo.getModuleinformation().getProductcode());
                tvFirmwareVersion.setText(TextUtils.isEmpty(mainInfo.getModuleinformation().getFirmwareversion())?"N/A":mainInfo.getModuleinformation().getFirmwareversion());
                tvHardwareVersion.setText(TextUtils.isEmpty(mainInfo.getModuleinformation().getHardwareversion())?"N/A":mainInfo.getModuleinformation().getHardwareversion());
                tvWorkMode.setText(TextUtils.isEmpty(mainInfo.getModuleinformation().getWorkmode())?"N/A":mainInfo.getModuleinformation().getWorkmode());
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        if (mainInfo != null) {
            try {
                // A section is shown only when its object is present in the reply. When it is
                // absent the section is set to GONE, so values left from an earlier reply do not
                // stay visible.
                if (mainInfo.getModuleinformation().getWifi() != null) {
                    viewBlufiModuleWifiInfo.setVisibility(View.VISIBLE);
                    MainInfo.ModuleinformationBean.WifiBean wifiBean = mainInfo.getModuleinformation().getWifi();
                    tvWifiLink.setText(TextUtils.isEmpty(wifiBean.getLink()) ? "N/A" : wifiBean.getLink());
                    tvWifiMacAddr.setText(TextUtils.isEmpty(wifiBean.getMacaddr()) ? "N/A" : wifiBean.getMacaddr());
                    tvWifiIp.setText(TextUtils.isEmpty(wifiBean.getIp()) ? "N/A" : wifiBean.getIp());
                    tvWifiMask.setText(TextUtils.isEmpty(wifiBean.getMask()) ? "N/A" : wifiBean.getMask());
                    tvWifiGateway.setText(TextUtils.isEmpty(wifiBean.getGateway()) ? "N/A" : wifiBean.getGateway());
                    tvWifiRouterSsid.setText(TextUtils.isEmpty(wifiBean.getRouterssid()) ? "N/A" : wifiBean.getRouterssid());
                    tvWifiRouterBssid.setText(TextUtils.isEmpty(wifiBean.getRouterbssid()) ? "N/A" : wifiBean.getRouterbssid());
                    tvWifiRouterSingal.setText(TextUtils.isEmpty(wifiBean.getRoutersignal()) ? "N/A" : wifiBean.getRoutersignal());
                } else {
                    viewBlufiModuleWifiInfo.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        if (mainInfo != null) {
            try {
                if (mainInfo.getModuleinformation().getEth() != null) {
                    viewBlufiModuleEthInfo.setVisibility(View.VISIBLE);
                    MainInfo.ModuleinformationBean.EthBean ethBean = mainInfo.getModuleinformation().getEth();
                    tvEthLink.setText(TextUtils.isEmpty(ethBean.getLink()) ? "N/A" : ethBean.getLink());
                    tvEthMacAddr.setText(TextUtils.isEmpty(ethBean.getMacaddr()) ? "N/A" : ethBean.getMacaddr());
                    tvEthMacIp.setText(TextUtils.isEmpty(ethBean.getIp()) ? "N/A" : ethBean.getIp());
                    tvEthMask.setText(TextUtils.isEmpty(ethBean.getMask()) ? "N/A" : ethBean.getMask());
                    tvEthGateway.setText(TextUtils.isEmpty(ethBean.getGateway()) ? "N/A" : ethBean.getGateway());
                } else {
                    viewBlufiModuleEthInfo.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        if (mainInfo != null) {
            try {
                if (mainInfo.getModuleinformation().getModem() != null) {
                    viewBlufiModule4gInfo.setVisibility(View.VISIBLE);
                    MainInfo.ModuleinformationBean.ModemBean modemBean = mainInfo.getModuleinformation().getModem();
                    tv4gLink.setText(TextUtils.isEmpty(modemBean.getLink()) ? "N/A" : modemBean.getLink());
                    tv4gMacAddr.setText(TextUtils.isEmpty(modemBean.getMacaddr()) ? "N/A" : modemBean.getMacaddr());
                    tv4gIp.setText(TextUtils.isEmpty(modemBean.getIp()) ? "N/A" : modemBean.getIp());
                    tv4gMask.setText(TextUtils.isEmpty(modemBean.getMask()) ? "N/A" : modemBean.getMask());
                    tv4gGateway.setText(TextUtils.isEmpty(modemBean.getGateway()) ? "N/A" : modemBean.getGateway());
                    tv4gNetwork.setText(TextUtils.isEmpty(modemBean.getNetwork()) ? "N/A" : modemBean.getNetwork());
                    tv4gSingal.setText(TextUtils.isEmpty(modemBean.getSignal()) ? "N/A" : modemBean.getSignal());
                    tv4gOperator.setText(TextUtils.isEmpty(modemBean.getOperator()) ? "N/A" : modemBean.getOperator());
                    tv4gImei.setText(TextUtils.isEmpty(modemBean.getImei()) ? "N/A" : modemBean.getImei());
                    tv4gCcid.setText(TextUtils.isEmpty(modemBean.getCcid()) ? "N/A" : modemBean.getCcid());
                    tv4gErrorCode.setText(TextUtils.isEmpty(modemBean.getErrCode()) ? "N/A" : modemBean.getErrCode());
                    // The error code row is visible only when link equals "down" ignoring case,
                    // e.g. "DOWN". For "up" or a null link it is hidden, even though its text was
                    // set on the line above.
                    tv4gErrorCode.setVisibility("down".equalsIgnoreCase(modemBean.getLink()) ? View.VISIBLE : View.GONE);
                } else {
                    viewBlufiModule4gInfo.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCustomDataResultEvent(OnPostCustomDataResultEvent event) {
        // Only a failed send matters here. After a successful one the indicator stays up until the
        // reply reaches notifyDataEvent.
        if (!event.isResult()) {
            hideLoadingProgress();
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(OnErrorEvent event) {
        // Any error only closes the indicator, with no message, and the views keep their last
        // values.
        hideLoadingProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // Only mode 2 closes this screen; other modes are left to other listeners.
        if(event.getMode() == 2){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initViews; without it the destroyed activity would keep
        // receiving events.
        EventBus.getDefault().unregister(this);
    }
}
