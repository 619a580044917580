/*
 * Shows a storage device's latest run data from the cloud on a pull-to-refresh screen. initView
 * shows the home and battery icons and starts the first read, and each pull repeats it through one
 * lazily created NetGridRealTimePresenter. The presenter answers through getDeviceRunInfoStart,
 * getDeviceRunInfoSuccess or getDeviceRunInfoFaild. On success initStoreRunData fills every
 * reading through NetGridRealTimeFragment.formatValue and the run status goes up to a
 * NetBasicInfoActivity host. In left-to-right layouts the dots on the flow lines are started once,
 * on the first success. onDestroy releases the presenter.
 */
package com.norverio.connection.net.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.net.activity.NetBasicInfoActivity;
import com.norverio.connection.net.presenter.NetGridRealTimePresenter;
import com.norverio.connection.net.response.DeviceRunInfoResponse;
import com.norverio.connection.net.view.NetGridRealTimeView;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.DashView;
import com.norverio.connection.widget.toast.ToastUtils;

/**
 * 运行信息 tab of a storage device: the energy-flow picture (PV, battery, grid and home with moving
 * dots on the lines) and the PV, grid, load and battery readings from the cloud's latest run data.
 * The second and third phase rows are hidden while the device reports nothing for them.
 */
public class NetStoreRealTimeFragment extends BaseFragment implements NetGridRealTimeView {

    @BindView(R2.id.iv_1)
    ImageView iv1;
    /**
     * Gets the total PV power in initStoreRunData, while tvOut gets the grid's total power.
     */
    @BindView(R2.id.tv_in)
    TextView tvIn;
    @BindView(R2.id.dash1)
    DashView dash1;
    /**
     * Dot that slides along dash1; setDotLineRun pairs each brv dot with the dash line of the same
     * number, brv with dash1.
     */
    @BindView(R2.id.brv)
    ImageView brv;
    @BindView(R2.id.iv_to1)
    ImageView ivTo1;
    @BindView(R2.id.dash5)
    DashView dash5;
    @BindView(R2.id.iv_to2)
    ImageView ivTo2;
    @BindView(R2.id.dash6)
    DashView dash6;
    @BindView(R2.id.iv_to4)
    ImageView ivTo4;
    @BindView(R2.id.iv_6)
    ImageView iv6;
    @BindView(R2.id.brv5)
    ImageView brv5;
    @BindView(R2.id.brv6)
    ImageView brv6;
    /**
     * Made visible in initView, together with rlHomeIcon.
     */
    @BindView(R2.id.rl_battery_icon)
    RelativeLayout rlBatteryIcon;
    @BindView(R2.id.iv_3)
    ImageView iv3;
    @BindView(R2.id.ll_middle)
    LinearLayout llMiddle;
    @BindView(R2.id.tv_out)
    TextView tvOut;
    @BindView(R2.id.ac_to_left_iv)
    ImageView acToLeftIv;
    @BindView(R2.id.dash2)
    DashView dash2;
    @BindView(R2.id.iv_to5)
    ImageView ivTo5;
    @BindView(R2.id.brv2)
    ImageView brv2;
    @BindView(R2.id.ac_brv_right_iv)
    ImageView acBrvRightIv;
    @BindView(R2.id.dash3)
    DashView dash3;
    @BindView(R2.id.dash4)
    DashView dash4;
    @BindView(R2.id.iv_to3)
    ImageView ivTo3;
    @BindView(R2.id.iv_5)
    ImageView iv5;
    @BindView(R2.id.brv3)
    ImageView brv3;
    @BindView(R2.id.brv4)
    ImageView brv4;
    @BindView(R2.id.rl_home_icon)
    RelativeLayout rlHomeIcon;
    @BindView(R2.id.iv_4)
    ImageView iv4;
    @BindView(R2.id.rll_device_running)
    RelativeLayout rllDeviceRunning;
    @BindView(R2.id.ll_device_info)
    LinearLayout llDeviceInfo;
    @BindView(R2.id.tv_store_pv1_v)
    TextView tvStorePv1V;
    @BindView(R2.id.tv_store_pv1_a)
    TextView tvStorePv1A;
    /**
     * String currents of PV input 1, dash-joined by joinStrings.
     */
    @BindView(R2.id.tv_store_pv1_as1)
    TextView tvStorePv1As1;
    @BindView(R2.id.tv_store_pv2_v)
    TextView tvStorePv2V;
    @BindView(R2.id.tv_store_pv2_a)
    TextView tvStorePv2A;
    @BindView(R2.id.tv_store_pv2_as2)
    TextView tvStorePv2As2;
    /**
     * Row of PV input 2, hidden by showPhase while neither its voltage nor its current is
     * reported; llStorePvInfo3 works the same way.
     */
    @BindView(R2.id.ll_store_pv_info2)
    LinearLayout llStorePvInfo2;
    @BindView(R2.id.tv_store_pv3_v)
    TextView tvStorePv3V;
    @BindView(R2.id.tv_store_pv3_a)
    TextView tvStorePv3A;
    @BindView(R2.id.tv_store_pv3_as3)
    TextView tvStorePv3As3;
    @BindView(R2.id.ll_store_pv_info3)
    LinearLayout llStorePvInfo3;
    @BindView(R2.id.tv_store_ac1_v)
    TextView tvStoreAc1V;
    @BindView(R2.id.tv_store_ac1_a)
    TextView tvStoreAc1A;
    @BindView(R2.id.tv_store_ac1_w)
    TextView tvStoreAc1W;
    @BindView(R2.id.tv_store_ac1_hz)
    TextView tvStoreAc1Hz;
    @BindView(R2.id.tv_store_ac2_v)
    TextView tvStoreAc2V;
    @BindView(R2.id.tv_store_ac2_a)
    TextView tvStoreAc2A;
    @BindView(R2.id.tv_store_ac2_w)
    TextView tvStoreAc2W;
    @BindView(R2.id.tv_store_ac2_hz)
    TextView tvStoreAc2Hz;
    /**
     * Second grid phase row, toggled by showPhase from the s-phase voltage and current;
     * llStoreAcInfo3 uses the t phase.
     */
    @BindView(R2.id.ll_store_ac_info2)
    LinearLayout llStoreAcInfo2;
    @BindView(R2.id.tv_store_ac3_v)
    TextView tvStoreAc3V;
    @BindView(R2.id.tv_store_ac3_a)
    TextView tvStoreAc3A;
    @BindView(R2.id.tv_store_ac3_w)
    TextView tvStoreAc3W;
    @BindView(R2.id.tv_store_ac3_hz)
    TextView tvStoreAc3Hz;
    @BindView(R2.id.ll_store_ac_info3)
    LinearLayout llStoreAcInfo3;
    @BindView(R2.id.tv_load_num1)
    TextView tvLoadNum1;
    @BindView(R2.id.tv_store_load_v1)
    TextView tvStoreLoadV1;
    @BindView(R2.id.tv_store_load_ac1)
    TextView tvStoreLoadAc1;
    @BindView(R2.id.tv_store_load_apw1)
    TextView tvStoreLoadApw1;
    @BindView(R2.id.tv_store_load_curw1)
    TextView tvStoreLoadCurw1;
    @BindView(R2.id.tv_store_load_hz1)
    TextView tvStoreLoadHz1;
    @BindView(R2.id.tv_store_load_v2)
    TextView tvStoreLoadV2;
    @BindView(R2.id.tv_store_load_ac2)
    TextView tvStoreLoadAc2;
    @BindView(R2.id.tv_store_load_apw2)
    TextView tvStoreLoadApw2;
    @BindView(R2.id.tv_store_load_curw2)
    TextView tvStoreLoadCurw2;
    @BindView(R2.id.tv_store_load_hz2)
    TextView tvStoreLoadHz2;
    /**
     * Second load phase row, toggled from the s output voltage and current; llStoreLoadInfo3 uses
     * the t outputs.
     */
    @BindView(R2.id.ll_store_load_info2)
    LinearLayout llStoreLoadInfo2;
    @BindView(R2.id.tv_store_load_v3)
    TextView tvStoreLoadV3;
    @BindView(R2.id.tv_store_load_ac3)
    TextView tvStoreLoadAc3;
    @BindView(R2.id.tv_store_load_apw3)
    TextView tvStoreLoadApw3;
    @BindView(R2.id.tv_store_load_curw3)
    TextView tvStoreLoadCurw3;
    @BindView(R2.id.tv_store_load_hz3)
    TextView tvStoreLoadHz3;
    @BindView(R2.id.ll_store_load_info3)
    LinearLayout llStoreLoadInfo3;
    @BindView(R2.id.tv_store_battery_type)
    TextView tvStoreBatteryType;
    @BindView(R2.id.tv_store_battery_capacity)
    TextView tvStoreBatteryCapacity;
    @BindView(R2.id.tv_store_battery_v)
    TextView tvStoreBatteryV;
    @BindView(R2.id.tv_store_battery_ac)
    TextView tvStoreBatteryAc;
    @BindView(R2.id.tv_store_battery_pow)
    TextView tvStoreBatteryPow;
    @BindView(R2.id.ll_store_runinfo)
    LinearLayout llStoreRuninfo;
    /**
     * Stamped with the update-time label and Utils.getCurrentTime each time run data arrives.
     */
    @BindView(R2.id.tv_update_time)
    TextView tvUpdateTime;
    /**
     * Its spinner is turned on in getDeviceRunInfoStart and off in both the success and the
     * failure callback.
     */
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created by the first readData call and reused by every later pull; onDestroy checks it for
     * null before releasing it.
     */
    private NetGridRealTimePresenter netGridRealTimePresenter;
    /**
     * The dots start moving once, after the first run data; later refreshes leave them running.
     */
    private boolean isFirstAnimation = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_net_store_real_time_lib;
    }

    /**
     * Shows the home and battery icons of the flow picture, then reads at once, so data loads
     * without a pull.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        rlHomeIcon.setVisibility(View.VISIBLE);
        rlBatteryIcon.setVisibility(View.VISIBLE);
        readData();
    }

    @Override
    public void setListener() {
        // A pull repeats the same read, which goes through the same presenter as the first one.
        swipeRefreshLayout.setOnRefreshListener(this::readData);
    }

    /**
     * Creates the presenter on first use, then asks it for the latest run data; the answer comes
     * back through the NetGridRealTimeView callbacks below.
     */
    private void readData() {
        if (netGridRealTimePresenter == null) {
            netGridRealTimePresenter = new NetGridRealTimePresenter(this);
        }
        netGridRealTimePresenter.getDeviceRunInfo();
    }

    /**
     * Joins the four string currents of a PV input, "N/A" standing in for a missing one.
     */
    private String joinStrings(String... currents) {
        // Example: ("1.2", "", null, "0.8") gives "1.2-N/A-N/A-0.8"; a dash goes before every
        // entry but the first.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < currents.length; i++) {
            if (i > 0) {
                builder.append("-");
            }
            // TextUtils.isEmpty is also true for null, so null and "" both become N/A.
            builder.append(TextUtils.isEmpty(currents[i]) ? "N/A" : currents[i]);
        }
        return builder.toString();
    }

    /**
     * A phase row is shown only while one of its readings is present.
     */
    private void showPhase(LinearLayout row, String... values) {
        // A value of "0" is not empty, so it keeps the row visible; only null or empty strings
        // count as missing.
        boolean present = false;
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                present = true;
            }
        }
        // A row hidden by one refresh is shown again by a later one that reports a value.
        row.setVisibility(present ? View.VISIBLE : View.GONE);
    }

    /**
     * Phase 1 rows of PV, grid and load are always shown. Rows 2 and 3 are toggled by showPhase
     * from voltage and current only, so a row with just power or frequency stays hidden.
     */
    private void initStoreRunData(DeviceRunInfoResponse.DeviceRunInfo info) {
        tvIn.setText(NetGridRealTimeFragment.formatValue(info.getpVTotalPower(), "W"));
        tvOut.setText(NetGridRealTimeFragment.formatValue(info.getGridTotalPowerWatt(), "W"));

        tvStorePv1V.setText(NetGridRealTimeFragment.formatValue(info.getpV1Volt(), "V"));
        tvStorePv1A.setText(NetGridRealTimeFragment.formatValue(info.getpV1Curr(), "A"));
        // The four string currents of PV input 1, one dash-joined text.
        tvStorePv1As1.setText(joinStrings(info.getpV1StrCurr1(), info.getpV1StrCurr2(), info.getpV1StrCurr3(), info.getpV1StrCurr4()));
        tvStorePv2V.setText(NetGridRealTimeFragment.formatValue(info.getpV2Volt(), "V"));
        tvStorePv2A.setText(NetGridRealTimeFragment.formatValue(info.getpV2Curr(), "A"));
        tvStorePv2As2.setText(joinStrings(info.getpV2StrCurr1(), info.getpV2StrCurr2(), info.getpV2StrCurr3(), info.getpV2StrCurr4()));
        showPhase(llStorePvInfo2, info.getpV2Volt(), info.getpV2Curr());
        tvStorePv3V.setText(NetGridRealTimeFragment.formatValue(info.getpV3Volt(), "V"));
        tvStorePv3A.setText(NetGridRealTimeFragment.formatValue(info.getpV3Curr(), "A"));
        tvStorePv3As3.setText(joinStrings(info.getpV3StrCurr1(), info.getpV3StrCurr2(), info.getpV3StrCurr3(), info.getpV3StrCurr4()));
        showPhase(llStorePvInfo3, info.getpV3Volt(), info.getpV3Curr());

        // The r, s and t grid getters feed grid rows 1, 2 and 3.
        tvStoreAc1V.setText(NetGridRealTimeFragment.formatValue(info.getrGridVolt(), "V"));
        tvStoreAc1A.setText(NetGridRealTimeFragment.formatValue(info.getrGridCurr(), "A"));
        tvStoreAc1W.setText(NetGridRealTimeFragment.formatValue(info.getrGridPowerWatt(), "W"));
        tvStoreAc1Hz.setText(NetGridRealTimeFragment.formatValue(info.getrGridFreq(), "Hz"));
        tvStoreAc2V.setText(NetGridRealTimeFragment.formatValue(info.getsGridVolt(), "V"));
        tvStoreAc2A.setText(NetGridRealTimeFragment.formatValue(info.getsGridCurr(), "A"));
        tvStoreAc2W.setText(NetGridRealTimeFragment.formatValue(info.getsGridPowerWatt(), "W"));
        tvStoreAc2Hz.setText(NetGridRealTimeFragment.formatValue(info.getsGridFreq(), "Hz"));
        showPhase(llStoreAcInfo2, info.getsGridVolt(), info.getsGridCurr());
        tvStoreAc3V.setText(NetGridRealTimeFragment.formatValue(info.gettGridVolt(), "V"));
        tvStoreAc3A.setText(NetGridRealTimeFragment.formatValue(info.gettGridCurr(), "A"));
        tvStoreAc3W.setText(NetGridRealTimeFragment.formatValue(info.gettGridPowerWatt(), "W"));
        tvStoreAc3Hz.setText(NetGridRealTimeFragment.formatValue(info.gettGridFreq(), "Hz"));
        showPhase(llStoreAcInfo3, info.gettGridVolt(), info.gettGridCurr());

        // Load rows take the output getters and show both apparent power (VA) and active power
        // (W).
        tvStoreLoadV1.setText(NetGridRealTimeFragment.formatValue(info.getrOutVolt(), "V"));
        tvStoreLoadAc1.setText(NetGridRealTimeFragment.formatValue(info.getrOutCurr(), "A"));
        tvStoreLoadApw1.setText(NetGridRealTimeFragment.formatValue(info.getrOutPowerVA(), "VA"));
        tvStoreLoadCurw1.setText(NetGridRealTimeFragment.formatValue(info.getrOutPowerWatt(), "W"));
        tvStoreLoadHz1.setText(NetGridRealTimeFragment.formatValue(info.getrOutFreq(), "Hz"));
        tvStoreLoadV2.setText(NetGridRealTimeFragment.formatValue(info.getsOutVolt(), "V"));
        tvStoreLoadAc2.setText(NetGridRealTimeFragment.formatValue(info.getsOutCurr(), "A"));
        tvStoreLoadApw2.setText(NetGridRealTimeFragment.formatValue(info.getsOutPowerVA(), "VA"));
        tvStoreLoadCurw2.setText(NetGridRealTimeFragment.formatValue(info.getsOutPowerWatt(), "W"));
        tvStoreLoadHz2.setText(NetGridRealTimeFragment.formatValue(info.getsOutFreq(), "Hz"));
        showPhase(llStoreLoadInfo2, info.getsOutVolt(), info.getsOutCurr());
        tvStoreLoadV3.setText(NetGridRealTimeFragment.formatValue(info.gettOutVolt(), "V"));
        tvStoreLoadAc3.setText(NetGridRealTimeFragment.formatValue(info.gettOutCurr(), "A"));
        tvStoreLoadApw3.setText(NetGridRealTimeFragment.formatValue(info.gettOutPowerVA(), "VA"));
        tvStoreLoadCurw3.setText(NetGridRealTimeFragment.formatValue(info.gettOutPowerWatt(), "W"));
        tvStoreLoadHz3.setText(NetGridRealTimeFragment.formatValue(info.gettOutFreq(), "Hz"));
        showPhase(llStoreLoadInfo3, info.gettOutVolt(), info.gettOutCurr());

        // Battery type "1" is lithium; any other reported type is lead-acid.
        if (!TextUtils.isEmpty(info.getBatType())) {
            // Any non-empty type other than "1" gets the lead-acid text.
            tvStoreBatteryType.setText("1".equals(info.getBatType()) ? getString(R.string.local_lithium_battery) : getString(R.string.local_lead_acid));
        } else {
            tvStoreBatteryType.setText("N/A");
        }
        tvStoreBatteryCapacity.setText(NetGridRealTimeFragment.formatValue(info.getBatCapicity(), "Ah"));
        tvStoreBatteryV.setText(NetGridRealTimeFragment.formatValue(info.getBatVolt(), "V"));
        tvStoreBatteryAc.setText(NetGridRealTimeFragment.formatValue(info.getBatCurr(), "A"));
        tvStoreBatteryPow.setText(NetGridRealTimeFragment.formatValue(info.getBatPower(), "W"));

        // The label followed by the time of this refresh.
        tvUpdateTime.setText(String.format("%s%s", getString(R.string.local_remote_control_update_time), Utils.getCurrentTime()));
    }

    /**
     * Starts all six dots. brv4 and brv6 both get index 4 and move down; brv5 moves left; the
     * others move right.
     */
    private void setDotLineRun() {
        setAnimation(brv, dash1, 1);
        setAnimation(brv2, dash2, 2);
        setAnimation(brv3, dash3, 3);
        setAnimation(brv4, dash4, 4);
        setAnimation(brv5, dash5, 5);
        setAnimation(brv6, dash6, 4);
    }

    /**
     * Slides the dot along its line once the line has been laid out: index 4 downwards over the
     * line's height, 5 to the left and every other index to the right over its width, looping.
     */
    private void setAnimation(ImageView dot, DashView dash, int index) {
        // Before layout the line's width and height are zero, so the slide is built in the first
        // global layout callback, when the real size is known.
        dash.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = dash.getHeight();
                int width = dash.getWidth();
                TranslateAnimation animation;
                if (index == 4) {
                    animation = new TranslateAnimation(0, 0, 0, height);
                } else if (index == 5) {
                    // Example: a 200 px wide line gives a slide from 0 to -196 px, 4 px short of
                    // the full width; the right-moving case mirrors it with +196.
                    animation = new TranslateAnimation(0, -width + 4, 0, 0);
                } else {
                    animation = new TranslateAnimation(0, width - 4, 0, 0);
                }
                animation.setDuration(3000);
                // -1 is Animation.INFINITE, so each 3-second slide repeats without end.
                animation.setRepeatCount(-1);
                dot.startAnimation(animation);
                // Cleared only once a layout pass has started a slide; from then on
                // getDeviceRunInfoSuccess skips setDotLineRun.
                isFirstAnimation = false;
                // The listener removes itself, so later layout passes don't restart the slide.
                dash.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void getDeviceRunInfoStart() {
        // Runs for the first read from initView as well as for pulls.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getDeviceRunInfoSuccess(DeviceRunInfoResponse.DeviceRunInfo info) {
        // The spinner stops before the views are filled.
        swipeRefreshLayout.setRefreshing(false);
        initStoreRunData(info);
        // Only a NetBasicInfoActivity host gets the run status; with another host or a null status
        // this step is skipped.
        if (info.getRunStatus() != null && getActivity() instanceof NetBasicInfoActivity) {
            ((NetBasicInfoActivity) getActivity()).refreshPowerStatus(info.getRunStatus());
        }
        // In right-to-left layouts the arrows are hidden and the dots stay still, as the slides
        // use left-to-right offsets.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // The five arrows are hidden on every successful refresh in RTL, and setDotLineRun is
            // never reached there.
            ivTo1.setVisibility(View.GONE);
            ivTo2.setVisibility(View.GONE);
            ivTo3.setVisibility(View.GONE);
            ivTo4.setVisibility(View.GONE);
            ivTo5.setVisibility(View.GONE);
        } else if (isFirstAnimation) {
            // Only on the first success with a non-RTL layout; later refreshes leave the running
            // dots alone.
            setDotLineRun();
        }
    }

    @Override
    public void getDeviceRunInfoFaild(String errorMsg) {
        // Stops the spinner, then shows the given message, or the generic data-error text when the
        // message is null or empty.
        swipeRefreshLayout.setRefreshing(false);
        if (errorMsg != null && !errorMsg.isEmpty()) {
            ToastUtils.showShort(errorMsg);
        } else {
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the presenter gets its own onDestroy; null only if no
        // read was ever made.
        super.onDestroy();
        if (netGridRealTimePresenter != null) {
            netGridRealTimePresenter.onDestroy();
        }
    }
}
