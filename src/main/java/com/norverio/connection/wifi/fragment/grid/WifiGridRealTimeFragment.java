/*
 * Shows live electrical readings from a device reached over Wi-Fi and keeps them current while the
 * fragment is visible. Requests go out through WifiDataController.sendWifiInstructions tagged with
 * a type string, and replies come back as WifiNotifyDataEvent on the main thread.
 * onWifiNotifyDataEvent then chains the follow-up requests: first the base real-time block, next
 * an extra block for three-phase or string-current devices, and last CT meter data for certain
 * module modes. Visibility changes drive getRealData: the first visible moment does a one-shot
 * read with a progress indicator, later ones restart a five-second polling Runnable, and hiding
 * stops it. EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.norverio.connection.wifi.fragment.grid;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.DashView;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.activity.WifiBasicInfoActivity;
import com.norverio.connection.wifi.bean.WIFiMeterDataBean;
import com.norverio.connection.wifi.bean.WifiDeviceInfoBean;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiGridRealTimeFragment extends BaseFragment {
    @BindView(R2.id.iv_1)
    ImageView iv1;
    @BindView(R2.id.brv)
    ImageView brv;
    @BindView(R2.id.dash1)
    DashView dash1;
    @BindView(R2.id.iv_3)
    ImageView iv3;
    @BindView(R2.id.brv_2)
    ImageView brv2;
    @BindView(R2.id.dash2)
    DashView dash2;
    @BindView(R2.id.iv_4)
    ImageView iv4;
    @BindView(R2.id.iv_5)
    ImageView iv5;
    @BindView(R2.id.iv_6)
    ImageView iv6;
    @BindView(R2.id.brv_3)
    ImageView brv3;
    @BindView(R2.id.dash3)
    DashView dash3;
    @BindView(R2.id.brv_4)
    ImageView brv4;
    @BindView(R2.id.dash4)
    DashView dash4;
    @BindView(R2.id.brv_5)
    ImageView brv5;
    @BindView(R2.id.dash5)
    DashView dash5;
    @BindView(R2.id.brv_6)
    ImageView brv6;
    @BindView(R2.id.dash6)
    DashView dash6;
    @BindView(R2.id.ll_device_info)
    LinearLayout llDeviceInfo;
    @BindView(R2.id.rl_icon_middle)
    RelativeLayout rllDeviceRunning;
    @BindView(R2.id.tv_pv1_v)
    TextView tvPv1V;
    @BindView(R2.id.tv_pv2_v)
    TextView tvPv2V;
    @BindView(R2.id.tv_pv3_v)
    TextView tvPv3V;
    @BindView(R2.id.tv_pv1_a)
    TextView tvPv1A;
    @BindView(R2.id.tv_pv2_a)
    TextView tvPv2A;
    @BindView(R2.id.tv_pv3_a)
    TextView tvPv3A;
    @BindView(R2.id.tv_ac1_v)
    TextView tvAc1V;
    @BindView(R2.id.tv_ac2_v)
    TextView tvAc2V;
    @BindView(R2.id.tv_ac3_v)
    TextView tvAc3V;
    @BindView(R2.id.tv_ac1_a)
    TextView tvAc1A;
    @BindView(R2.id.tv_ac2_a)
    TextView tvAc2A;
    @BindView(R2.id.tv_ac3_a)
    TextView tvAc3A;
    @BindView(R2.id.ll_meter)
    LinearLayout llMeter;
    @BindView(R2.id.tv_ac1_hz)
    TextView tvAc1Hz;
    @BindView(R2.id.tv_ac2_hz)
    TextView tvAc2Hz;
    @BindView(R2.id.tv_ac3_hz)
    TextView tvAc3Hz;
    @BindView(R2.id.swipeRefreshLayout_run_info)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R2.id.rl_home_icon)
    RelativeLayout rlHomeIcon;
    @BindView(R2.id.rl_battery_icon)
    RelativeLayout rlBatteryIcon;
    @BindView(R2.id.scroll_view_run_info)
    ScrollView scrollViewRunInfo;
    @BindView(R2.id.ll_grid_runinfo)
    LinearLayout llGridRuninfo;
    @BindView(R2.id.ll_store_runinfo)
    LinearLayout llStoreRuninfo;
    @BindView(R2.id.view_device_info_run)
    LinearLayout viewDeviceInfoRun;
    @BindView(R2.id.tv_pv1_set)
    TextView tvPv1Set;
    @BindView(R2.id.tv_pv2_set)
    TextView tvPv2Set;
    @BindView(R2.id.tv_pv3_set)
    TextView tvPv3Set;
    @BindView(R2.id.tv_pv4_set)
    TextView tvPv4Set;
    @BindView(R2.id.tv_pv4_a)
    TextView tvPv4A;
    @BindView(R2.id.tv_pv4_v)
    TextView tvPv4V;
    @BindView(R2.id.tv_ct1_a)
    TextView tvCt1A;
    @BindView(R2.id.tv_ct1_v)
    TextView tvCt1V;
    @BindView(R2.id.tv_ct1_w)
    TextView tvCt1W;
    @BindView(R2.id.tv_ct2_a)
    TextView tvCt2A;
    @BindView(R2.id.tv_ct2_v)
    TextView tvCt2V;
    @BindView(R2.id.tv_ct2_w)
    TextView tvCt2W;
    @BindView(R2.id.tv_ct3_a)
    TextView tvCt3A;
    @BindView(R2.id.tv_ct3_v)
    TextView tvCt3V;
    @BindView(R2.id.tv_ct3_w)
    TextView tvCt3W;
    @BindView(R2.id.iv_to2)
    ImageView ivTo2;
    @BindView(R2.id.iv_to3)
    ImageView ivTo3;
    @BindView(R2.id.iv_to4)
    ImageView ivTo4;
    @BindView(R2.id.ll_middle)
    LinearLayout llMiddle;
    @BindView(R2.id.tv_in)
    TextView tvIn;
    @BindView(R2.id.tv_out)
    TextView tvOut;
    @BindView(R2.id.tv_load_num1)
    TextView tvLoadNum1;
    @BindView(R2.id.ll_store_load_info2)
    LinearLayout llStoreLoadInfo2;
    @BindView(R2.id.ll_store_load_info3)
    LinearLayout llStoreLoadInfo3;
    @BindView(R2.id.ll_store_ac_info2)
    LinearLayout llStoreAcInfo2;
    @BindView(R2.id.ll_store_ac_info3)
    LinearLayout llStoreAcInfo3;
    @BindView(R2.id.tv_store_ac1_v)
    TextView tvStoreAc1V;
    @BindView(R2.id.tv_store_ac2_v)
    TextView tvStoreAc2V;
    @BindView(R2.id.tv_store_ac3_v)
    TextView tvStoreAc3V;
    @BindView(R2.id.tv_store_ac1_a)
    TextView tvStoreAc1A;
    @BindView(R2.id.tv_store_ac2_a)
    TextView tvStoreAc2A;
    @BindView(R2.id.tv_store_ac3_a)
    TextView tvStoreAc3A;
    @BindView(R2.id.tv_store_ac1_hz)
    TextView tvStoreAc1Hz;
    @BindView(R2.id.tv_store_ac2_hz)
    TextView tvStoreAc2Hz;
    @BindView(R2.id.tv_store_ac3_hz)
    TextView tvStoreAc3Hz;
    @BindView(R2.id.tv_store_ac1_w)
    TextView tvStoreAc1W;
    @BindView(R2.id.tv_store_ac2_w)
    TextView tvStoreAc2W;
    @BindView(R2.id.tv_store_ac3_w)
    TextView tvStoreAc3W;
    @BindView(R2.id.tv_store_load_ac1)
    TextView tvStoreLoadAc1;
    @BindView(R2.id.tv_store_load_ac2)
    TextView tvStoreLoadAc2;
    @BindView(R2.id.tv_store_load_ac3)
    TextView tvStoreLoadAc3;
    @BindView(R2.id.tv_store_load_hz1)
    TextView tvStoreLoadHz1;
    @BindView(R2.id.tv_store_load_hz2)
    TextView tvStoreLoadHz2;
    @BindView(R2.id.tv_store_load_hz3)
    TextView tvStoreLoadHz3;
    @BindView(R2.id.tv_store_load_v1)
    TextView tvStoreLoadV1;
    @BindView(R2.id.tv_store_load_v2)
    TextView tvStoreLoadV2;
    @BindView(R2.id.tv_store_load_v3)
    TextView tvStoreLoadV3;
    @BindView(R2.id.tv_store_load_apw1)
    TextView tvStoreLoadApw1;
    @BindView(R2.id.tv_store_load_apw2)
    TextView tvStoreLoadApw2;
    @BindView(R2.id.tv_store_load_apw3)
    TextView tvStoreLoadApw3;
    @BindView(R2.id.tv_store_load_curw1)
    TextView tvStoreLoadCurw1;
    @BindView(R2.id.tv_store_load_curw2)
    TextView tvStoreLoadCurw2;
    @BindView(R2.id.tv_store_load_curw3)
    TextView tvStoreLoadCurw3;
    @BindView(R2.id.tv_store_pv1_v)
    TextView tvStorePv1V;
    @BindView(R2.id.tv_store_pv1_a)
    TextView tvStorePv1A;
    @BindView(R2.id.tv_store_pv1_set)
    TextView tvStorePv1Set;
    @BindView(R2.id.tv_store_pv2_v)
    TextView tvStorePv2V;
    @BindView(R2.id.tv_store_pv2_a)
    TextView tvStorePv2A;
    @BindView(R2.id.tv_store_pv2_set)
    TextView tvStorePv2Set;
    @BindView(R2.id.tv_store_pv3_v)
    TextView tvStorePv3V;
    @BindView(R2.id.tv_store_pv3_a)
    TextView tvStorePv3A;
    @BindView(R2.id.tv_store_pv3_set)
    TextView tvStorePv3Set;
    @BindView(R2.id.tv_store_battery_v)
    TextView tvStoreBatteryV;
    @BindView(R2.id.tv_store_battery_pow)
    TextView tvStoreBatteryPow;
    @BindView(R2.id.tv_store_battery_ac)
    TextView tvStoreBatteryAc;
    @BindView(R2.id.tv_store_battery_type)
    TextView tvStoreBatteryType;
    @BindView(R2.id.tv_store_battery_capacity)
    TextView tvStoreBatteryCapacity;
    /**
     * Shared by every setAnimation call, and each layout callback overwrites it, so it refers to
     * whichever animation started last.
     */
    private TranslateAnimation animation;
    /**
     * Latest value passed to setUserVisibleHint; false until the host first reports visibility.
     */
    private boolean isVisibleToUser;
    /**
     * Set true in initView so that the first visible call to getRealData does a one-shot read with
     * progress instead of starting the poll.
     */
    private boolean isFirstVisible;
    /**
     * Taken from WifiDataController in initView; its mode and type fields decide which optional
     * panel is shown and which follow-up requests are sent.
     */
    private WifiDeviceInfoBean deviceInfoBean;
    /**
     * Created on the first CT reply and refilled in place on later ones.
     */
    private WIFiMeterDataBean wiFiMeterDataBean;
    /**
     * Result of DeviceTypeUtil.checkDevicePhase; the value 2 selects the extra request and the
     * string-current display. It is assigned after initData in the event handler, so initData sees
     * the value from the previous reply, or 0 before any reply.
     */
    private int decieType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifi_real_time_lib;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Events arriving between this registration and the unregistration in onDestroy are
        // handled by onWifiNotifyDataEvent.
        EventBus.getDefault().register(this);
        isFirstVisible = true;
        setDotLineRun();
        // The controller must already hold a device info bean; getSN_MOD is called on it
        // immediately below.
        deviceInfoBean = WifiDataController.getInstance().getDeviceInfoBean();
        // The meter panel is shown for the same three mode checks that getMoudleTypeData uses to
        // request CT data, so the panel appears exactly when a CT request will fill it.
        if (LocalUtils.isLoraMode(deviceInfoBean.getSN_MOD())) {
            llMeter.setVisibility(View.VISIBLE);
        } else if (LocalUtils.is324Mode(deviceInfoBean.getSN_MOD())) {
            llMeter.setVisibility(View.VISIBLE);
        } else if (LocalUtils.is324ModeHex(deviceInfoBean.getSn_mod_hex())) {
            llMeter.setVisibility(View.VISIBLE);
        } else {
            llMeter.setVisibility(View.GONE);
        }
        // Applies the visibility logic now that the views exist; setUserVisibleHint also calls it
        // on every visibility change.
        getRealData();

    }


    @Override
    public void setListener() {
        // 设置下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is dismissed at once, and readDeviceData shows the fragment's
                // own progress indicator in its place.
                swipeRefreshLayout.setRefreshing(false);
                readDeviceData();
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored before getRealData runs so the decision uses the new visibility.
        this.isVisibleToUser = isVisibleToUser;
        getRealData();
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * There are three cases. The first visible call does a single read with progress and does not
     * start polling. A later visible call cancels any pending poll and schedules a new one, so at
     * most one task stays queued. A hidden call cancels the poll. For example, if the fragment is
     * hidden and then shown again, stopData and then autoData run, and the first poll fires 5 s
     * later.
     */
    private void getRealData() {
        if (isVisibleToUser && isFirstVisible) {
            isFirstVisible = false;
            readDeviceData();
        } else if (isVisibleToUser && !isFirstVisible) {
            stopData();
            autoData();
        }
        if (!isVisibleToUser) {
            stopData();
        }
    }

    private void readDeviceData() {
        showProgress();
        readData();
    }

    private void readData() {
        // First request of the chain; its reply type "UDP_GRID_REALTIME1" is matched in
        // onWifiNotifyDataEvent.
        WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_REALTIME1", "01030100003B");
    }

    private void setDotLineRun() {
        // Only the first two dash lines are animated, and both use the default rightward movement.
        setAnimation(brv, dash1, 1);
        setAnimation(brv2, dash2, 2);
    }

    private void setAnimation(ImageView brv, DashView dash, int index) {
        // Width and height are zero before layout, so the animation is built in the first
        // global-layout callback.
        dash.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取View的高度
                int height = dash.getHeight();
                int iVDotWidth = dash.getWidth();
                // Index 4 moves the dot down the full height, index 5 moves it left, and any other
                // index moves it right. Example: a width of 100 px gives a move from 0 to 96 px,
                // ending 4 px short of the far end.
                if (index == 4) {
                    animation = new TranslateAnimation(0, 0
                            , 0, height);
                } else if (index == 5) {
                    animation = new TranslateAnimation(0, -iVDotWidth + 4f
                            , 0, 0);
                } else {
                    animation = new TranslateAnimation(0, iVDotWidth - 4f
                            , 0, 0);
                }
                // The animation lasts 3 s per pass and repeats without end until the view is
                // cleared.
                animation.setDuration(3000);//设置动画持续时间
                animation.setRepeatCount(Animation.INFINITE);//设置重复次数
                //动画的执行
                brv.startAnimation(animation);
                // The listener is removed after its first call so later layouts do not restart the
                // animation.
                dash.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * Sends one real-time read and reschedules itself 5000 ms later, and keeps doing so until
     * stopData removes it. Each poll repeats the whole reply chain in onWifiNotifyDataEvent.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            readData();
            AppLog.d("run");
            timeHandler.postDelayed(this, 5000);
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * task runs on that thread.
     */
    private Handler timeHandler = new Handler();


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        // Any exception from parsing or display is logged and swallowed. A malformed base reply
        // therefore leaves the progress indicator up until a later reply or a TIME_OUT event hides
        // it.
        try {
            if (event.getDataType().equals("UDP_GRID_REALTIME1")) {
                // Parsed data is stored on the controller's shared bean and then read back from
                // the controller for display.
                WifiDataController.getInstance().getDeviceInfoBean().setRealtimeData(event.getData());
                initData(WifiDataController.getInstance().getDeviceInfoBean());
                decieType = DeviceTypeUtil.checkDevicePhase(deviceInfoBean.getDeviceType());
                // Three-phase devices, or subtypes with PV string current, need a second read
                // before the CT step; all other devices go straight to the CT decision.
                if (decieType == 2 || LocalUtils.hasPvStrCurr(deviceInfoBean.getSubType())) {
                    //三相的有pv串电流
                    WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_REALTIME_THREE"
                            , "0103013B0010");
                } else {
                    getMoudleTypeData();
                }
            } else if (event.getDataType().equals("UDP_GRID_REALTIME_THREE")) {
                // Progress is hidden here even though a CT request may follow, so that CT read
                // runs without an indicator.
                hideProgress();
                WifiDataController.getInstance().getDeviceInfoBean().setThreeRealtimeDataByWifi(event.getData());
                initData(WifiDataController.getInstance().getDeviceInfoBean());
                getMoudleTypeData();
            } else if (event.getDataType().equals("UDP_GET_CT_L2")) {
                hideProgress();
                setMeterData(event.getData());
            } else if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
        }
    }

    /**
     * Final step of the chain: CT-capable modes send one more request and keep progress showing
     * until its reply, and every other mode finishes here.
     */
    private void getMoudleTypeData() {
        if (LocalUtils.isLoraMode(deviceInfoBean.getSN_MOD()) || LocalUtils.is324Mode(deviceInfoBean.getSN_MOD())
                || LocalUtils.is324ModeHex(deviceInfoBean.getSn_mod_hex())) {
            //ct的设备
            WifiDataController.getInstance().sendWifiInstructions("UDP_GET_CT_L2", "010380E00018");
        } else {
            hideProgress();
        }
    }

    /**
     * Parses the CT reply and writes current, voltage and power for each of the three lines into
     * the CT text views.
     */
    private void setMeterData(String str) {
        if (wiFiMeterDataBean == null) {
            wiFiMeterDataBean = new WIFiMeterDataBean(str);
        } else {
            wiFiMeterDataBean.setWIFiMeterDataBean(str);
        }
        tvCt1A.setText(wiFiMeterDataBean.getCt_l1_curr());
        tvCt1V.setText(wiFiMeterDataBean.getcT_l1_volt());
        tvCt1W.setText(wiFiMeterDataBean.getCt_l1_power());

        tvCt2A.setText(wiFiMeterDataBean.getCt_l2_curr());
        tvCt2V.setText(wiFiMeterDataBean.getCt_l2_volt());
        tvCt2W.setText(wiFiMeterDataBean.getCt_l2_power());

        tvCt3A.setText(wiFiMeterDataBean.getCt_l3_curr());
        tvCt3V.setText(wiFiMeterDataBean.getCt_l3_volt());
        tvCt3W.setText(wiFiMeterDataBean.getCt_l3_power());
    }

    /**
     * Fills the PV and AC text views from dataBean, passing each value through Utils.checkEmpty.
     * The four string currents of each PV input are joined with dashes; for example, values 1.2,
     * 1.1, 0 and 0 show as "1.2-1.1-0-0".
     */
    private void initData(WifiDeviceInfoBean dataBean) {
        if (dataBean == null) {
            return;
        }
        try {
            tvPv1V.setText(Utils.checkEmpty(dataBean.getPV1_V()));
            tvPv2V.setText(Utils.checkEmpty(dataBean.getPV2_V()));
            tvPv3V.setText(Utils.checkEmpty(dataBean.getPV3_V()));
            tvPv1A.setText(Utils.checkEmpty(dataBean.getPV1_A()));
            tvPv2A.setText(Utils.checkEmpty(dataBean.getPV2_A()));
            tvPv3A.setText(Utils.checkEmpty(dataBean.getPV3_A()));
            tvAc1V.setText(Utils.checkEmpty(dataBean.getAC1_V()));
            tvAc2V.setText(Utils.checkEmpty(dataBean.getAC2_V()));
            tvAc3V.setText(Utils.checkEmpty(dataBean.getAC3_V()));
            tvAc1A.setText(Utils.checkEmpty(dataBean.getAC1_A()));
            tvAc2A.setText(Utils.checkEmpty(dataBean.getAC2_A()));
            tvAc3A.setText(Utils.checkEmpty(dataBean.getAC3_A()));
            tvAc1Hz.setText(Utils.checkEmpty(dataBean.getAC1_Hz()));
            tvAc2Hz.setText(Utils.checkEmpty(dataBean.getAC2_Hz()));
            tvAc3Hz.setText(Utils.checkEmpty(dataBean.getAC3_Hz()));
            if (decieType == 2 || LocalUtils.hasPvStrCurr(dataBean.getSubType())) {
                tvPv1Set.setText(String.format("%s-%s-%s-%s", dataBean.getPv1StrCurr1(),
                        dataBean.getPv1StrCurr2(), dataBean.getPv1StrCurr3(), dataBean.getPv1StrCurr4()));
                tvPv2Set.setText(String.format("%s-%s-%s-%s", dataBean.getPv2StrCurr1(),
                        dataBean.getPv2StrCurr2(), dataBean.getPv2StrCurr3(), dataBean.getPv2StrCurr4()));
                tvPv3Set.setText(String.format("%s-%s-%s-%s", dataBean.getPv3StrCurr1(),
                        dataBean.getPv3StrCurr2(), dataBean.getPv3StrCurr3(), dataBean.getPv3StrCurr4()));
                tvPv4Set.setText(String.format("%s-%s-%s-%s", dataBean.getPv4StrCurr1(),
                        dataBean.getPv4StrCurr2(), dataBean.getPv4StrCurr3(), dataBean.getPv4StrCurr4()));
            }
            tvUpdateTime.setText(String.format("%s%s",
                    getString(R.string.local_remote_control_update_time),
                    Utils.getCurrentTime()));

            ((WifiBasicInfoActivity) getActivity()).refreshPowerStatus(dataBean.getRunStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the poll and unregisters, so no further request is sent and no event is
        // delivered after destruction.
        stopData();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Schedules the first poll 5 s ahead. Calling it without stopData first would queue a second
     * copy of task, and each copy reschedules itself, doubling the request rate.
     */
    public void autoData() {
        AppLog.d("autoData");
        if (timeHandler == null) {
            return;
        }
        timeHandler.postDelayed(task, 5000);
    }

    public void stopData() {
        AppLog.d("stopData");
        if (timeHandler == null) {
            return;
        }
        // removeCallbacks drops every pending post of task, including the one the task queued for
        // itself.
        timeHandler.removeCallbacks(task);
    }


}
