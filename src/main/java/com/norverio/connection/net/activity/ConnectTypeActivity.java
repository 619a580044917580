/*
 * Lets the user choose how to reach a device (Wi-Fi, Bluetooth or cloud) and then hands off to the
 * matching screen. Startup copies the user id, token, base URL and project name from the launch
 * intent, or from saved state, into the shared LocalAuthManager user and LocalApiConstants, which
 * the later steps read. A mode button sets `type` and shows the save button. Save runs gotoNext,
 * which for account entry (gotoType 1) may first fetch and cache the control menu before
 * performControl dispatches on `type`. The cloud path sends the typed device SN through
 * ConnectTypePresenter, may show a disclaimer, then opens a main screen and records the SN in a
 * small local history list. EventBus ScanEvents start a code scan, and getScanResult writes the
 * scanned text into the SN field.
 */
package com.norverio.connection.net.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleScanActivity;
import com.norverio.connection.common.adapter.GridBaseAdapter;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.common.bean.DeviceSnBean;
import com.norverio.connection.common.bean.DeviceSnDao;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.api.LocalApiConstants;
import com.norverio.connection.net.presenter.CloudMenuPresenter;
import com.norverio.connection.net.presenter.ConnectTypePresenter;
import com.norverio.connection.net.response.CloudLinkDeviceResponse;
import com.norverio.connection.net.view.ICloudControlView;
import com.norverio.connection.net.view.ICloudMenuView;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.GpsInterface;
import com.norverio.connection.utils.GpsPresenter;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.utils.HideUtil;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.widget.webview.OnDialogListener;
import com.norverio.connection.widget.webview.WebViewDialog;
import com.norverio.connection.wifi.activity.WifiConnectDeviceActivity;
import com.norverio.scan.event.ScanEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//连接类型
public class ConnectTypeActivity extends BaseActivity implements ICloudMenuView, ICloudControlView, GpsInterface {

    private static final int WIFI = 1; //wifi模式
    private static final int BLE = 2; //蓝牙模式
    private static final int NET = 3; //云连接
    /**
     * Stays 0 until one of the three mode buttons is tapped; performControl has no case for 0, and
     * the save button only becomes visible through setBntColor, so saving does nothing useful
     * before a mode is chosen.
     */
    private int type = 0; //默认
    /**
     * Created lazily by getCloudLinkDeviceData on the first cloud request, unlike
     * cloudMenuPresenter, which initViews creates.
     */
    private ConnectTypePresenter cloudControlPresenter;
    private CloudMenuPresenter cloudMenuPresenter;
    private String userUid;
    private String token;
    @BindView(R2.id.bntWifi)
    Button bntWifi;
    @BindView(R2.id.bntBle)
    Button bntBle;
    @BindView(R2.id.tv_notice)
    TextView tvNotice;
    @BindView(R2.id.bntNet)
    Button bntNet;
    @BindView(R2.id.llYunContect)
    LinearLayout llYunContect;
    @BindView(R2.id.et_sn_code)
    EditText etSnCode;
    @BindView(R2.id.tv_input_sn)
    TextView tvInputSn;
    @BindView(R2.id.lvLocalSn)
    ListView lvLocalSn;
    @BindView(R2.id.line_sn_code)
    View lineSn;
    /**
     * A value of 1 marks account entry: it shows the cloud button and makes gotoNext ensure a
     * control menu is cached. Any other value is treated as local entry. The value is passed on to
     * the Wi-Fi and Bluetooth scan screens.
     */
    private int gotoType;
    private GpsPresenter gps_presenter;
    private String baseUrl;
    private String appProjectName;

    @BindView(R2.id.iv_scan)
    ImageView ivScan;
    /**
     * dao, localSnAdapter, viewLocalSn, tv_clear_all and ll_clear_all stay null until
     * initLocalSnList first runs, which happens on choosing cloud mode or tapping the SN field.
     */
    private DeviceSnDao dao;
    private LocalSnAdapter localSnAdapter;
    private View viewLocalSn;
    private TextView tv_clear_all;
    private View ll_clear_all;

    /**
     * This overload sends no credentials or URL, so initViews reads nulls for them and writes
     * those nulls into the shared user and API settings.
     */
    public static void launch(Context context, int gotoScanType) {
        Intent intent = new Intent(context, ConnectTypeActivity.class);
        intent.putExtra("gotoScanType", gotoScanType);
        context.startActivity(intent);
    }

    public static void launch(Context context,  String baseUrl, String appProjectName, int gotoScanType, String userUid, String token) {
        Intent intent = new Intent(context, ConnectTypeActivity.class);
        intent.putExtra("gotoScanType", gotoScanType);
        intent.putExtra("userUid", userUid);
        intent.putExtra("token", token);
        intent.putExtra("baseUrl", baseUrl);
        intent.putExtra("appProjectName", appProjectName);
        context.startActivity(intent);
    }

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R2.id.rightMenu)
    TextView rightMenu;
    @BindView(R2.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R2.id.bnt_save)
    Button bntSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_type_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A fresh start reads the launch extras. A recreated activity reads the same keys back
        // from the bundle written in onSaveInstanceState, so the values survive rotation or
        // process recreation.
        if (savedInstanceState == null) {
            gotoType = getIntent().getIntExtra("gotoScanType", 0);
            userUid = getIntent().getStringExtra("userUid");
            token = getIntent().getStringExtra("token");
            baseUrl = getIntent().getStringExtra("baseUrl");
            appProjectName = getIntent().getStringExtra("appProjectName");
        } else {
            gotoType = savedInstanceState.getInt("gotoScanType", 0);
            userUid = savedInstanceState.getString("userUid");
            token = savedInstanceState.getString("token");
            baseUrl = savedInstanceState.getString("baseUrl");
            appProjectName = savedInstanceState.getString("appProjectName");
        }
        // The HTTP client's service is cleared before the base URL and project name below replace
        // the previous settings.
        JsonHttpClient.getInstence().cleanService();
        //设置用户
        LocalAuthManager.getInstance().getLocalUser().setUserUid(userUid);
        LocalAuthManager.getInstance().getLocalUser().setToken(token);
        LocalApiConstants.getInstance().setUrl(baseUrl,appProjectName);
        LocalAuthManager.getInstance().getLocalUser().setAppProjectName(appProjectName);
        AppLog.d("本地进入类型：" + gotoType);
        AppLog.d("user.getBaseUrl：" + LocalApiConstants.getInstance().getUrl());

        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_romote_control_connect_type);
        tvNotice.setVisibility(View.GONE);
        bntSave.setVisibility(View.GONE);

        // The cloud option is offered only for account entry (gotoType 1); local entry sees just
        // Wi-Fi and Bluetooth.
        bntNet.setVisibility(gotoType == 1 ? View.VISIBLE : View.GONE);


        cloudMenuPresenter = new CloudMenuPresenter(this);

        HideUtil.init(this);
        //初始化eventbus
        EventBus.getDefault().register(this);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones initViews reads from savedInstanceState, or restored
        // values come back as defaults.
        outState.putInt("gotoScanType", gotoType);
        outState.putString("userUid", userUid);
        outState.putString("token", token);
        outState.putString("baseUrl", baseUrl);
        outState.putString("appProjectName", appProjectName);
    }

    /**
     * 请求云数据
     */
    public void getCloudLinkDeviceData(String userUid, String userAccessToken, String deviceSn, String ProductID) {
        // Reuses one presenter across repeated save taps; the product id is passed through
        // unchanged, and performControl always sends an empty one.
        if (cloudControlPresenter == null) {
            cloudControlPresenter = new ConnectTypePresenter(this);
        }
        cloudControlPresenter.getCloudControl(userUid, userAccessToken, deviceSn, ProductID);
    }

    /**
     * 启动wifi
     */
    private void initWifiData() {
        WifiConnectDeviceActivity.launch(this, gotoType);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs only after initLocalSnList has built the history footer. div1 is the screen bottom
        // of the clear-all text and div2 the bottom of the SN label. For example, with div2 = 400
        // and div1 = 900, a finger lifted at y = 1000 closes an open history list. Returning false
        // then stops that release from reaching any view.
        if (tv_clear_all != null && etSnCode != null) {
            //获取最下端item底部的纵坐标
            int[] location = new int[2];
            tv_clear_all.getLocationOnScreen(location);
            int div1 = location[1] + tv_clear_all.getMeasuredHeight();

            //获取tv_input_sn底部的纵坐标
            int[] location2 = new int[2];
            findViewById(R.id.tv_input_sn).getLocationOnScreen(location2);
            int div2 = location2[1] + findViewById(R.id.tv_input_sn).getMeasuredHeight();

            int y = (int) ev.getY();
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                //判断触摸点是否在下拉区域内
                if (y < div2 || y > div1) {
                    if (lvLocalSn.getVisibility() == View.VISIBLE) {
                        lvLocalSn.setVisibility(View.GONE);//隐藏下拉列表
                        return false;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Each mode handler records the mode, highlights its own button, greys the other two, and
     * shows or hides the cloud SN panel.
     */
    @OnClick(R2.id.bntBle)
    public void onBindClick(View view) {
        type = BLE;
        setBntColor(bntBle, bntWifi, bntNet);
        llYunContect.setVisibility(View.GONE);
        tvNotice.setText(getString(R.string.local_remote_control_ble_connet_notice_local));
    }


    @OnClick(R2.id.bntWifi)
    public void onBind2Click(View view) {
        type = WIFI;
        setBntColor(bntWifi, bntBle, bntNet);
        llYunContect.setVisibility(View.GONE);
        tvNotice.setText(getString(R.string.local_remote_control_wifi_connet_notice_local));
    }

    /**
     * Cloud mode also reveals the SN input panel and loads the saved SN history under it.
     */
    @OnClick(R2.id.bntNet)
    public void onBind3Click(View view) {
        type = NET;
        setBntColor(bntNet, bntWifi, bntBle);
        llYunContect.setVisibility(View.VISIBLE);
        tvNotice.setText(getString(R.string.local_remote_control_net_connet_notice));
        //初始化历史数据
        initLocalSnList();
    }

    @OnClick(R2.id.bnt_save)
    public void onBind4Click(View view) {
        gotoNext();
    }

    @OnClick(R2.id.iv_scan)
    public void onBind5Click(View view) {
        scanCode1();
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind6Click(View view) {
        finish();
    }

    /**
     * Reloads the history only when it is hidden, so a tap on the field while the list is open
     * does not requery the database.
     */
    @OnClick(R2.id.et_sn_code)
    public void onBind7Click(View view) {
        if (lvLocalSn.getVisibility() != View.VISIBLE) {
            initLocalSnList();
        }
        ViewUtils.showKeyBoard(etSnCode);
    }

    /**
     * 下一步
     */
    private void gotoNext() {
        // For account entry, a cached control menu lets the flow continue at once. When the menu
        // is null or empty, it is requested with the mode number as a string (for example "3" for
        // cloud), and getCloudMenuSuccess continues the flow. Any exception here ends with a
        // generic error toast.
        try {
            if (gotoType == 1) {
                AppLog.d("账号进入类型，请求菜单列表：" + gotoType);
                //请求菜单列表
                List<List<Integer>> controlMenu2 = LocalAuthManager.getInstance().getLocalUser().getControlMenu();
                if (controlMenu2 == null || controlMenu2.isEmpty()) {
                    cloudMenuPresenter.getCloudMenu(LocalAuthManager.getInstance().getLocalUser().getUserUid(), LocalAuthManager.getInstance().getLocalUser().getToken(), type + "");
                } else {
                    performControl();
                }
            } else {
                AppLog.d("本地进入类型，开始具体操作：" + gotoType);
                performControl();
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
            ToastUtils.showShort(R.string.local_data_error);
        }

    }

    /**
     * The first argument gets the highlighted style and the other two the grey style. Revealing
     * the save button and notice here is what first makes saving possible.
     */
    private void setBntColor(Button selectBtn, Button noselectBtn, Button noselectBtn2) {
        bntSave.setVisibility(View.VISIBLE);
        tvNotice.setVisibility(View.VISIBLE);

        selectBtn.setBackgroundResource(R.drawable.shape_bg_bnt_red_lib);
        selectBtn.setTextColor(getResources().getColor(R.color.colorAccent));

        noselectBtn.setBackgroundResource(R.drawable.shape_bg_bnt_gray);
        noselectBtn.setTextColor(getResources().getColor(R.color.color_bnt_round_text));

        noselectBtn2.setBackgroundResource(R.drawable.shape_bg_bnt_gray);
        noselectBtn2.setTextColor(getResources().getColor(R.color.color_bnt_round_text));
    }

    /**
     * 读取数据库sn
     */
    private void initLocalSnList() {
        // One-time setup guarded by viewLocalSn being null; without the guard, each call would add
        // another footer to the list and another DAO and adapter. Later calls only requery the
        // table.
        if (viewLocalSn == null) {
            viewLocalSn = LayoutInflater.from(mContext).inflate(R.layout.view_item_clear_history_lib, null);
            tv_clear_all = viewLocalSn.findViewById(R.id.tv_clear_all);
            ll_clear_all = viewLocalSn.findViewById(R.id.ll_clear_all);
            //设置ListView的尾布局
            lvLocalSn.addFooterView(viewLocalSn);
            //初始化数据库
            dao = new DeviceSnDao(mContext);
            AppLog.d("==>>" + dao.getTableName());

            //初始化数据
            localSnAdapter = new LocalSnAdapter(mContext, R.layout.view_item_search_history_lib);
            lvLocalSn.setAdapter(localSnAdapter);
            //清空历史
            ll_clear_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearHisData();
                }
            });
        }
        // Every call reloads all stored SNs into the adapter, and the list is shown only when at
        // least one exists.
        List<DeviceSnBean> deviceBean = dao.queryAll();
        localSnAdapter.setData(deviceBean);
        if (deviceBean != null && deviceBean.size() > 0) {
            lvLocalSn.setVisibility(View.VISIBLE);
        } else {
            lvLocalSn.setVisibility(View.GONE);
        }
    }

    //添加数据
    private void addSnData(String qsSsid) {
        // Keeps the history at five entries at most. With five rows stored, the row at index 4 of
        // queryAll's result is deleted, leaving four, and the new SN makes five again. Which row
        // that is depends on queryAll's order.
        List<DeviceSnBean> deviceSnBeans = dao.queryAll();
        if (deviceSnBeans != null && deviceSnBeans.size() >= 5) {
            dao.delete(deviceSnBeans.get(4).getId());
        }
        DeviceSnBean deviceBean = new DeviceSnBean();
        deviceBean.setDeviceSn(qsSsid);
        AppLog.d("" + dao.add(deviceBean));
    }


    /**
     * 清空历史记录
     */
    private void clearHisData() {
        // All rows are removed from the table and the list is hidden; the adapter is only told to
        // refresh.
        dao.deleteAll();
        localSnAdapter.notifyDataSetChanged();
        lvLocalSn.setVisibility(View.GONE);
    }

    //===================================请求菜单列表===========================================================

    @Override
    public void getCloudMenuStarted() {
        // Progress stays visible until the matching failed or success callback hides it.
        showProgress();
    }

    @Override
    public void getCloudMenuFailed(String errorMsg) {
        hideProgress();
        AppLog.e("失败：" + errorMsg);
        if (errorMsg != null && !errorMsg.isEmpty()) {
            ToastUtils.showShort(errorMsg);
        } else {
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Override
    public void getCloudMenuSuccess(List<List<Integer>> response) {
        hideProgress();
        AppLog.d("成功");
        LocalAuthManager.getInstance().getLocalUser().setControlMenu(response);
        //进入下一步
        performControl();
    }


    /**
     * Wi-Fi opens the Wi-Fi device screen, Bluetooth goes through checkBle, and cloud needs a
     * stored user. With an empty uid or token, the cloud branch silently does nothing. With an
     * empty trimmed SN, it only shows the input prompt.
     */
    private void performControl() {
        switch (type) {
            case WIFI:
                AppLog.d("wifi：" + gotoType);
                //wifi
                initWifiData();
                break;
            case BLE:
                AppLog.d("蓝牙：" + gotoType);
                // 蓝牙
                checkBle();
                break;
            case NET:
                AppLog.d("云连接：" + gotoType);
                //云连接
                if (LocalAuthManager.getInstance().getLocalUser() == null) {
                    ToastUtils.showShort(R.string.local_token_expired);
                    return;
                }
                String userUid = LocalAuthManager.getInstance().getLocalUser().getUserUid();
                String token = LocalAuthManager.getInstance().getLocalUser().getToken();
                if (!TextUtils.isEmpty(userUid) && !TextUtils.isEmpty(token)) {
                    String deviceSn = etSnCode.getText().toString().trim();
                    if (!TextUtils.isEmpty(deviceSn)) {
                        getCloudLinkDeviceData(LocalAuthManager.getInstance().getLocalUser().getUserUid(), LocalAuthManager.getInstance().getLocalUser().getToken(), deviceSn, "");
                    } else {
                        ToastUtils.showShort(R.string.local_romote_control_input_sn_code);
                    }
                }
                break;
        }
    }

    /**
     * 检查蓝牙
     */
    private void checkBle() {
        // Requires BLE support first. On Android 6.0 (M) and later, location must also be on
        // before the scan screen opens; otherwise a dialog offers the location settings, and the
        // user must tap save again afterwards. Older versions launch the scan directly.
        if (BleManager.check(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (gps_presenter == null) {
                    gps_presenter = new GpsPresenter(this, this);
                }
                if (!gps_presenter.gpsIsOpen(this)) {
                    new GoodAlertDialog(this)
                            .builder()
                            .setCanceledOnTouchOutside(false)
                            .setMsg(R.string.local_wifi_open_with_gps)
                            .setPositiveButton(R.string.local_setting, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gps_presenter.openGpsSetting(ConnectTypeActivity.this);
                                }
                            })
                            .setNegativeButton(R.string.local_cancel, new View.OnClickListener() {
                                // Cancel only dismisses the dialog; the scan screen is not opened.
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .show();
                } else {
                    BleScanActivity.launch(this, gotoType);
                }
            } else {
                BleScanActivity.launch(this, gotoType);
            }
        } else {
            ToastUtils.showShort(R.string.local_phone_not_support_ble);
        }
    }

    @Override
    public void gpsSwitchState(boolean islocationOpen) {
        if (islocationOpen) {
            AppLog.d(" 手机GPS 打开");
        } else {
            AppLog.d(" 手机GPS 关闭");
        }
    }

    /**
     * 数据库数据
     */
    class LocalSnAdapter extends GridBaseAdapter<DeviceSnBean> {
        Context context;
        int layoutId;

        public LocalSnAdapter(Context context, int layoutId) {
            super(context, layoutId);
            this.context = context;
            this.layoutId = layoutId;
        }

        @Override
        public void onConvert(GridBaseAdapter.ViewHolder holder, DeviceSnBean bean, final int position) {
            LinearLayout ll_history = (LinearLayout) holder.getView(R.id.ll_history);
            TextView tv_history = (TextView) holder.getView(R.id.tv_history);
            //设置Tag，防止错乱
            final ImageView iv_delete = (ImageView) holder.getView(R.id.iv_delete_history);
            iv_delete.setTag(position);
            tv_history.setText(bean.getDeviceSn());
            if (mList != null && mList.size() == 0) {
                lvLocalSn.setVisibility(View.GONE);//隐藏
            }
            ll_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etSnCode.setText(bean.getDeviceSn());
                    //防止光标始终在最前面
                    etSnCode.setSelection(bean.getDeviceSn().length());
                    lvLocalSn.setVisibility(View.GONE);//隐藏
                }
            });
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断tag的id和点击的是否一样，一样删除
                    if ((Integer) v.getTag() == position) {
                        dao.delete(bean.getId());
                        //清空并且重新设置数据
                        List<DeviceSnBean> mList1 = dao.queryAll();
                        setData(mList1);
                        if (mList1 != null && mList1.size() == 0) {
                            lvLocalSn.setVisibility(View.GONE);//隐藏
                        }
                    }
                }
            });
        }
    }

    @Override
    public void getCloudControlStart() {
        showProgress();
    }

    /**
     * Same message fallback as the menu failure: server text when present, else the generic error.
     */
    @Override
    public void getCloudControlField(String errorMsg) {
        hideProgress();
        if (errorMsg != null && !errorMsg.isEmpty()) {
            AppLog.e(errorMsg);
            ToastUtils.showShort(errorMsg);
        } else {
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Override
    public void getCloudControlSuccess(CloudLinkDeviceResponse.CloudLinkDevice response) {
        hideProgress();
        try {
            int showDiscl = response.getShowDisclaimer();
            String discUrl = response.getDisclaimerUrl();
            if (showDiscl == 1 && !TextUtils.isEmpty(discUrl)) {
                WebViewDialog mDialog = new WebViewDialog(mContext);
                mDialog.loadUrl(discUrl);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.setCancelable(true);
                mDialog.setOnDialogListener(new OnDialogListener() {
                    @Override
                    public void confirm() {
                        gotoNextMain(response);
                    }

                    @Override
                    public void onClose() {
                    }
                });
                mDialog.show();
            } else {
                gotoNextMain(response);
            }

        } catch (Exception e) {
            AppLog.e(e.toString());
        }


    }

    /**
     * Stores the response's SN and device type on the shared user, then picks the screen by
     * isNewAPI: 0 opens NetMainActivity and any other value opens NetMainMenuActivity. The SN
     * recorded in history is the typed text, read before the field is cleared 500 ms later.
     */
    private void gotoNextMain(CloudLinkDeviceResponse.CloudLinkDevice response) {
        LocalAuthManager.getInstance().getLocalUser().setDeviceSn(response.getDeviceSn());
        LocalAuthManager.getInstance().getLocalUser().setDeviceType(response.getType());

        if (response.getIsNewAPI() == 0) {
            NetMainActivity.launch(mContext);
        } else {
            NetMainMenuActivity.launch(mContext);
        }
        //将sn添加到本地数据库
        addSnData(etSnCode.getText().toString().trim());

        HandlerUtil.getHandler().postDelayed(() -> etSnCode.setText(""), 500L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); // 解注册
    }

    //eventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventIndex(ScanEvent event) {
        if (event.getType() == 1) {
            scanCode2();
        } else {
            scanCode1();
        }
        AppLog.e(getClass().getName() + ",ScanEvent:" + event.getType());
    }

    /**
     * 获取扫描结果
     *
     * @param result
     */
    @Override
    public void getScanResult(String result) {
        etSnCode.setText(result);
        etSnCode.setSelection(etSnCode.getText().toString().length());
    }
}
