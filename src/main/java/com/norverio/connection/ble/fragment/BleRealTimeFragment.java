/*
 * Shows grid-tied real-time readings fetched over Bluetooth and refreshes them on demand or on a
 * 5-second poll. A read starts in readData, which picks a request frame by device type and writes
 * it through BleManager. The reply comes back as a NotifyDataEvent on the main thread.
 * notifyDataEvent filters out failures and passes good data to setSuccessData, which parses it
 * into a reused BleGridRealTimeBean. initData then writes the values into the bound views and
 * passes the run status to the host activity. nowMode links a request to its reply: readData sets
 * it, and setSuccessData clears it.
 */
package com.norverio.connection.ble.fragment;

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
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleBasicInfoActivity;
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.ble.bean.GridDataBean.BleGridRealTimeBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.DashView;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 蓝牙模式 并网-实时数据
 */
public class BleRealTimeFragment extends BaseFragment {

    /**
     * The refresh listener clears this spinner at once and relies on the progress dialog from
     * readDeviceData to show that a read is in progress.
     */
    @BindView(R2.id.sl)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Only brv and brv2 are animated (by setDotLineRun); each one slides along the DashView paired
     * with it in setAnimation.
     */
    @BindView(R2.id.brv)
    ImageView brv;
    @BindView(R2.id.brv2)
    ImageView brv2;
    @BindView(R2.id.brv3)
    ImageView brv3;
    @BindView(R2.id.brv4)
    ImageView brv4;
    @BindView(R2.id.brv5)
    ImageView brv5;
    @BindView(R2.id.brv6)
    ImageView brv6;

    /**
     * The size of each dash view sets how far its paired image travels in setAnimation.
     */
    @BindView(R2.id.dash1)
    DashView dash1;
    @BindView(R2.id.dash2)
    DashView dash2;
    @BindView(R2.id.dash3)
    DashView dash3;
    @BindView(R2.id.dash4)
    DashView dash4;
    @BindView(R2.id.dash5)
    DashView dash5;
    @BindView(R2.id.dash6)
    DashView dash6;


    @BindView(R2.id.iv_3)
    ImageView iv3;

    @BindView(R2.id.iv_4)
    ImageView iv4;

    @BindView(R2.id.iv5)
    ImageView iv5;

    @BindView(R2.id.iv6)
    ImageView iv6;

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

    @BindView(R2.id.rl_device_running)
    RelativeLayout rllDeviceRunning;

    @BindView(R2.id.ll_device_info)
    LinearLayout llDeviceInfo;

    @BindView(R2.id.ll_store_runinfo)
    LinearLayout llStoreRuninfo;
    @BindView(R2.id.ll_grid_runinfo)
    LinearLayout llGridRuninfo;

    @BindView(3008)
    LinearLayout llStoreAcInfo2;
    @BindView(3009)
    LinearLayout llStoreAcInfo3;
    @BindView(3010)
    LinearLayout llStoreLoadInfo2;
    @BindView(3011)
    LinearLayout llStoreLoadInfo3;

    @BindView(R2.id.sv_running_info)
    ScrollView scrollViewRunInfo;
    @BindView(R2.id.iv_1)
    ImageView iv1;
    /**充电状态图标*/
    @BindView(R2.id.rl_battery_icon)
    RelativeLayout rlBatteryIcon;
    /**初次显示*/
    private boolean isFirstVisible;
    /**是否显示Fragment*/
    private boolean isVisibleToUser;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the fragment; it both runs task and schedules each repeat.
     */
    private Handler timeHandler = new Handler();
    /**
     * Each run sends a read without showing progress and then reposts itself. Once autoData starts
     * it, a read goes out every 5 s until stopData removes it.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            readData();
            AppLog.d("run");
            timeHandler.postDelayed(this, 5000L);
        }
    };

    /**
     * Set by readData and cleared by setSuccessData; notifyDataEvent parses a reply only while
     * this holds the pending-read value.
     */
    private String nowMode = "";
    /**数据解析*/
    private BleGridRealTimeBean bleGridRealTimeBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grid_realtime_lib;
    }

    /**
     * Registers for events before any read is sent, so the first reply cannot arrive unheard.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Combined with getRealData, this makes the first read happen once, whatever the call
        // order. If the hint arrives first, isFirstVisible is still false and nothing is read;
        // this line then arms it and the getRealData below reads. If initView runs first, the read
        // waits for a visible hint.
        isFirstVisible = true;

        // viewDeviceInfoRun is bound further down the class; field order does not affect binding.
        viewDeviceInfoRun.setVisibility(View.VISIBLE);
        setDotLineRun();
        getRealData();
    }

    @Override
    public void setListener() {
        // A pull re-reads with the progress dialog, which notifyDataEvent or setSuccessData hides.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readDeviceData();
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is stored before getRealData so that it sees the new visibility.
        this.isVisibleToUser=isVisibleToUser;
        getRealData();
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * One-shot guard: it reads only when the fragment is visible and the first read has not yet
     * happened, then disarms itself.
     */
    private void getRealData() {
        if(isVisibleToUser&&isFirstVisible){
            isFirstVisible=false;
            readDeviceData();
        }
    }

    /**
     * Shared by every setAnimation listener and overwritten by each; every ImageView keeps the
     * animation it was started with.
     */
    private TranslateAnimation animation;
    @BindView(R2.id.view_device_info_run)
    LinearLayout viewDeviceInfoRun;
    /**home图标（home箭头） */
    @BindView(R2.id.rl_home_icon)
    RelativeLayout rlHomeIcon;
    /**光伏输入数据 */
    @BindView(R2.id.tv_pv_1_v)
    TextView tvPv1V;
    @BindView(R2.id.tv_pv_2_v)
    TextView tvPv2V;
    @BindView(R2.id.tv_pv_3_v)
    TextView tvPv3V;
    @BindView(R2.id.tv_pv_4_v)
    TextView tvPv4V;
    @BindView(R2.id.tv_pv_1_a)
    TextView tvPv1A;
    @BindView(R2.id.tv_pv_2_a)
    TextView tvPv2A;
    @BindView(R2.id.tv_pv_3_a)
    TextView tvPv3A;
    @BindView(R2.id.tv_pv_4_a)
    TextView tvPv4A;

    /**逆变器输出数据 */
    @BindView(R2.id.tv_ac_1_v)
    TextView tvAc1V;
    @BindView(R2.id.tv_ac_1_a)
    TextView tvAc1A;
    @BindView(R2.id.tv_ac_1_hz)
    TextView tvAc1Hz;
    @BindView(R2.id.tv_ac_2_v)
    TextView tvAc2V;
    @BindView(R2.id.tv_ac_2_a)
    TextView tvAc2A;
    @BindView(R2.id.tv_ac_2_hz)
    TextView tvAc2Hz;
    @BindView(R2.id.tv_ac_3_v)
    TextView tvAc3V;
    @BindView(R2.id.tv_ac_3_a)
    TextView tvAc3A;
    @BindView(R2.id.tv_ac_3_hz)
    TextView tvAc3Hz;
    @BindView(R2.id.tv_power_now)
    TextView tvPowerNow;
    @BindView(R2.id.tv_power_today)
    TextView tvPowerToday;
    @BindView(R2.id.tv_power_total)
    TextView tvPowerTotal;
    @BindView(R2.id.tv_update_time)
    TextView tvUpdateTime;

    /**PV设置电流*/
    @BindView(R2.id.tv_pv1_set)
    TextView tvPv1Set;
    @BindView(R2.id.tv_pv2_set)
    TextView tvPv2Set;
    @BindView(R2.id.tv_pv3_set)
    TextView tvPv3Set;
    @BindView(R2.id.tv_pv4_set)
    TextView tvPv4Set;

    @BindView(3641)
    TextView tvLoadNum1;

    @BindView(3774)
    TextView tvStoreAc1A;
    @BindView(3775)
    TextView tvStoreAc1Hz;
    @BindView(3776)
    TextView tvStoreAc1V;
    @BindView(3777)
    TextView tvStoreAc1W;
    @BindView(3778)
    TextView tvStoreAc2A;
    @BindView(3779)
    TextView tvStoreAc2Hz;
    @BindView(3780)
    TextView tvStoreAc2V;
    @BindView(3781)
    TextView tvStoreAc2W;
    @BindView(3782)
    TextView tvStoreAc3A;
    @BindView(3783)
    TextView tvStoreAc3Hz;
    @BindView(3784)
    TextView tvStoreAc3V;
    @BindView(3785)
    TextView tvStoreAc3W;
    @BindView(3786)
    TextView tvStoreBatteryAc;
    @BindView(3787)
    TextView tvStoreBatteryCapacity;
    @BindView(3788)
    TextView tvStoreBatteryPow;
    @BindView(3789)
    TextView tvStoreBatteryType;
    @BindView(3790)
    TextView tvStoreBatteryV;
    @BindView(3791)
    TextView tvStoreLoadAc1;
    @BindView(3792)
    TextView tvStoreLoadAc2;
    @BindView(3793)
    TextView tvStoreLoadAc3;
    @BindView(3794)
    TextView tvStoreLoadApw1;
    @BindView(3795)
    TextView tvStoreLoadApw2;
    @BindView(3796)
    TextView tvStoreLoadApw3;
    @BindView(3797)
    TextView tvStoreLoadCurw1;
    @BindView(3798)
    TextView tvStoreLoadCurw2;
    @BindView(3799)
    TextView tvStoreLoadCurw3;
    @BindView(3800)
    TextView tvStoreLoadHz1;
    @BindView(3801)
    TextView tvStoreLoadHz2;
    @BindView(3802)
    TextView tvStoreLoadHz3;
    @BindView(3803)
    TextView tvStoreLoadV1;
    @BindView(3804)
    TextView tvStoreLoadV2;
    @BindView(3805)
    TextView tvStoreLoadV3;
    @BindView(3806)
    TextView tvStorePv1A;
    @BindView(3808)
    TextView tvStorePv1Set;
    @BindView(3809)
    TextView tvStorePv1V;
    @BindView(3810)
    TextView tvStorePv2A;
    @BindView(3812)
    TextView tvStorePv2Set;
    @BindView(3813)
    TextView tvStorePv2V;
    @BindView(3814)
    TextView tvStorePv3A;
    @BindView(3816)
    TextView tvStorePv3Set;
    @BindView(3817)
    TextView tvStorePv3V;

    /**
     * Manual and first-time reads show progress; the polling task calls readData directly to avoid
     * a dialog every 5 s.
     */
    private void readDeviceData() {
        showProgress();
        readData();
    }

    private void readData() {
        nowMode = "readRealtimeData";
        // Type 6 gets its own request frame, and setSuccessData uses the same test to choose the
        // matching parser. The two checks must stay in step.
        if(DeviceTypeUtil.getDeviceType(true) == 6){
            //R6
            BleManager.getInstance().writeBleData(LocalUtils.sendData("01036004005f"));
        }else{
            BleManager.getInstance().writeBleData(LocalUtils.sendData("01030100004B"));
        }
    }

    private void setDotLineRun() {
        setAnimation(brv,dash1,1);
        setAnimation(brv2,dash2,2);
  }

    /**
     * The listener waits for layout, because the dash view reports width and height of 0 before it
     * is measured. lineNum 4 moves down by the height, 5 moves left by width−4, and any other
     * value moves right by width−4. For example, a 200 px wide line moves its image from 0 to 196
     * px over 3000 ms, and this repeats forever.
     */
    private void setAnimation(ImageView brv,DashView dashView,int lineNum){
        dashView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = dashView.getHeight();
                int width = dashView.getWidth();
                if (lineNum == 4) {//垂直方向
                    animation = new TranslateAnimation(0, 0, 0, height);
                }  else if (lineNum == 5) { //水平向左
                    animation = new TranslateAnimation(0, -width + 4, 0, 0);
                } else //水平向右
                {
                    animation = new TranslateAnimation(0, width - 4, 0, 0);
                }

                animation.setDuration(3000);
                animation.setRepeatCount(Animation.INFINITE);
                brv.startAnimation(animation);
                // Removed after the first pass so later layout passes do not restart the
                // animation.
                dashView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 接受返回信息
     * @param event EVENT
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        // A null event, missing data or an exception flag only hides progress. A timeout also
        // shows a toast and stops the swipe spinner.
        if(event==null ||event.getData()==null ||event.isException()){
            if(event!=null&&event.isTimeout()){
                ToastUtils.showShort(R.string.local_data_error);
                swipeRefreshLayout.setRefreshing(false);
                hideProgress();
            }else{
                hideProgress();
            }
        }else{
            // A device error code hides progress but leaves nowMode set, so a later reply can
            // still be parsed.
            if(LocalUtils.isErrorCode(event.getData())){
                hideProgress();
                return;
            }
            // Parsing failures are printed and swallowed so that one bad frame does not break the
            // event subscriber.
            try {
                if( nowMode== "readRealtimeData"){
                    setSuccessData(event.getData());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The mode is cleared first, so a second reply with no new request is ignored. The bean is
     * created once and reused across polls.
     */
    private void setSuccessData(String data) {
        nowMode = "";
        hideProgress();
        if(bleGridRealTimeBean == null){
            bleGridRealTimeBean = new BleGridRealTimeBean();
        }
        if(DeviceTypeUtil.getDeviceType(true) == 6){
            AppLog.e("R6机型");
            bleGridRealTimeBean.setR6RealtimeData(data);
        }else{
            AppLog.e("二代或者R5机型");
            bleGridRealTimeBean.setRealtimeData(data);
        }

        initData(bleGridRealTimeBean);
    }

    /**
     * Any exception inside the try is logged and skips every later field, including the status
     * handed to BleBasicInfoActivity, which assumes mContext is that activity.
     */
    private void initData(BleGridRealTimeBean bleGridRealTimeBean) {
        if(bleGridRealTimeBean==null){
            return;
        }
        try {
            //光伏输入数据
            tvPv1V.setText(Utils.checkEmpty(bleGridRealTimeBean.getPV1_V()));
            tvPv2V.setText(Utils.checkEmpty(bleGridRealTimeBean.getPV2_V()));
            tvPv3V.setText(Utils.checkEmpty(bleGridRealTimeBean.getPV3_V()));
            tvPv4V.setText(Utils.checkEmpty(bleGridRealTimeBean.getPV4_V()));
            tvPv1A.setText(Utils.checkEmpty(bleGridRealTimeBean.getPV1_A()));
            tvPv2A.setText(Utils.checkEmpty(bleGridRealTimeBean.getPV2_A()));
            tvPv3A.setText(Utils.checkEmpty(bleGridRealTimeBean.getPV3_A()));
            tvPv4A.setText(Utils.checkEmpty(bleGridRealTimeBean.getPV4_A()));
            //逆变器输出数据
            tvAc1V.setText(Utils.checkEmpty(bleGridRealTimeBean.getAC1_V()));
            tvAc2V.setText(Utils.checkEmpty(bleGridRealTimeBean.getAC2_V()));
            tvAc3V.setText(Utils.checkEmpty(bleGridRealTimeBean.getAC3_V()));
            tvAc1A.setText(Utils.checkEmpty(bleGridRealTimeBean.getAC1_A()));
            tvAc2A.setText(Utils.checkEmpty(bleGridRealTimeBean.getAC2_A()));
            tvAc3A.setText(Utils.checkEmpty(bleGridRealTimeBean.getAC3_A()));
            tvAc1Hz.setText(Utils.checkEmpty(bleGridRealTimeBean.getAC1_Hz()));
            tvAc2Hz.setText(Utils.checkEmpty(bleGridRealTimeBean.getAC2_Hz()));
            tvAc3Hz.setText(Utils.checkEmpty(bleGridRealTimeBean.getAC3_Hz()));

            tvPowerToday.setText(Utils.checkEmpty(bleGridRealTimeBean.getTodayEnergy()));
            tvPowerNow.setText(Utils.checkEmpty(bleGridRealTimeBean.getCurrentPower()));
            tvPowerTotal.setText(Utils.checkEmpty(bleGridRealTimeBean.getTotalEnergy()));

            // The label is the localized update-time prefix followed by the phone's current time,
            // not a time sent by the device.
            tvUpdateTime.setText(String.format("%s%s", getString(R.string.local_remote_control_update_time), Utils.getCurrentTime()));
            // String currents are filled only when the phase check returns 2 or the subtype has PV
            // string currents; otherwise these views keep their previous text. For example, PV1
            // string values 1, 2, 3 and 4 show as "1-2-3-4".
            if(DeviceTypeUtil.checkDevicePhase(BleDataManager.getInstance().getGridDeviceBean().getDeviceType())==2
                    ||LocalUtils.hasPvStrCurr(BleDataManager.getInstance().getGridDeviceBean().getSubType())){
                tvPv1Set.setText(String.format("%s-%s-%s-%s",bleGridRealTimeBean.getPv1StrCurr1(),bleGridRealTimeBean.getPv1StrCurr2(),bleGridRealTimeBean.getPv1StrCurr3(),bleGridRealTimeBean.getPv1StrCurr4()));
                tvPv2Set.setText(String.format("%s-%s-%s-%s",bleGridRealTimeBean.getPv2StrCurr1(),bleGridRealTimeBean.getPv2StrCurr2(),bleGridRealTimeBean.getPv2StrCurr3(),bleGridRealTimeBean.getPv2StrCurr4()));
                tvPv3Set.setText(String.format("%s-%s-%s-%s",bleGridRealTimeBean.getPv3StrCurr1(),bleGridRealTimeBean.getPv3StrCurr2(),bleGridRealTimeBean.getPv3StrCurr3(),bleGridRealTimeBean.getPv3StrCurr4()));
                tvPv4Set.setText(String.format("%s-%s-%s-%s",bleGridRealTimeBean.getPv4StrCurr1(),bleGridRealTimeBean.getPv4StrCurr2(),bleGridRealTimeBean.getPv4StrCurr3(),bleGridRealTimeBean.getPv4StrCurr4()));
            }

            ((BleBasicInfoActivity)this.mContext).refreshGridStatus(bleGridRealTimeBean.getRunStatus());
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * Unregistering here matches the registration in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The first polled read comes 5 s after this call. Each call posts another copy of task, so
     * two calls give two polling chains.
     */
    public void autoData(){
        AppLog.d("autoData");
        timeHandler.postDelayed(task, 5000);
    }
    public void stopData(){
        AppLog.d("stopData");
        // removeCallbacks drops every pending post of task, so one call ends all polling chains.
        timeHandler.removeCallbacks(task);
    }

}
