/*
 * Fills a screen of text views with photovoltaic string, per-phase grid, per-phase load and
 * battery readings taken from a DeviceRunInfo that arrives through the ImpCloudControl callbacks,
 * then starts looping slide animations on arrow images along dashed lines. initView reads the
 * logged-in user's uid and token and fires initUiCallBack with true. cloudControlInfoStart shows a
 * progress indicator, and the success and failure callbacks for link, base and run info hide it.
 * getDeviceRunInfo is the only callback that changes displayed data. Most other callbacks of the
 * interface have empty bodies.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.Impview.ImpCloudControl;
import com.pelvenix.operation.api.bean.DeviceInfoBean;
import com.pelvenix.operation.api.response.CloudLinkDeviceResponse;
import com.norverio.connection.net.response.DeviceRunInfoResponse;
import com.norverio.connection.net.response.ExpertBatteryResponse;
import com.norverio.connection.net.response.ExpertFeatureResponse;
import com.norverio.connection.net.response.ExpertModeParamResponse;
import com.norverio.connection.net.response.ExpertProtectionResponse;
import com.norverio.connection.net.response.ExpertRegulationResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.ErrorDataList;
import com.norverio.connection.common.listener.CustomCallBack;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.DashView;

import java.util.List;

/**
 * Acts as the ImpCloudControl receiver for one device screen, so whatever issues the cloud
 * requests delivers results here and the fragment only renders them.
 */
public class InverterStoreInfoFragment extends BaseFragment implements ImpCloudControl {

    @BindView(R.id.tv_store_pv1_set)
    TextView tv_store_pv1_set;
    @BindView(R.id.tv_store_pv1_v)
    TextView tv_store_pv1_v;
    @BindView(R.id.tv_store_pv1_a)
    TextView tv_store_pv1_a;
    @BindView(R.id.tv_store_pv2_set)
    TextView tv_store_pv2_set;
    @BindView(R.id.tv_store_pv2_v)
    TextView tv_store_pv2_v;
    @BindView(R.id.tv_store_pv2_a)
    TextView tv_store_pv2_a;
    @BindView(R.id.tv_store_pv3_set)
    TextView tv_store_pv3_set;
    @BindView(R.id.tv_store_pv3_v)
    TextView tv_store_pv3_v;
    @BindView(R.id.tv_store_pv3_a)
    TextView tv_store_pv3_a;
    @BindView(R.id.tv_store_ac1_v)
    TextView tv_store_ac1_v;
    @BindView(R.id.tv_store_ac1_a)
    TextView tv_store_ac1_a;
    @BindView(R.id.tv_store_ac1_w)
    TextView tv_store_ac1_w;
    @BindView(R.id.tv_store_ac1_hz)
    TextView tv_store_ac1_hz;
    @BindView(R.id.tv_store_ac2_v)
    TextView tv_store_ac2_v;
    @BindView(R.id.tv_store_ac2_a)
    TextView tv_store_ac2_a;
    @BindView(R.id.tv_store_ac2_w)
    TextView tv_store_ac2_w;
    @BindView(R.id.tv_store_ac2_hz)
    TextView tv_store_ac2_hz;
    @BindView(R.id.tv_store_ac3_v)
    TextView tv_store_ac3_v;
    @BindView(R.id.tv_store_ac3_a)
    TextView tv_store_ac3_a;
    @BindView(R.id.tv_store_ac3_w)
    TextView tv_store_ac3_w;
    @BindView(R.id.tv_store_ac3_hz)
    TextView tv_store_ac3_hz;
    @BindView(R.id.brv)
    ImageView brv;
    @BindView(R.id.brv2)
    ImageView brv2;
    @BindView(R.id.brv3)
    ImageView brv3;
    @BindView(R.id.brv4)
    ImageView brv4;
    @BindView(R.id.brv5)
    ImageView brv5;
    @BindView(R.id.brv6)
    ImageView brv6;
    @BindView(R.id.iv_to1)
    ImageView ivTo1;
    @BindView(R.id.iv_to2)
    ImageView ivTo2;

    @BindView(R.id.iv_to3)
    ImageView ivTo3;
    @BindView(R.id.iv_to4)
    ImageView ivTo4;
    @BindView(R.id.iv_to5)
    ImageView ivTo5;
    @BindView(R.id.tv_store_load_v1)
    TextView tv_store_load_v1;
    @BindView(R.id.tv_store_load_ac1)
    TextView tv_store_load_ac1;
    @BindView(R.id.tv_store_load_apw1)
    TextView tv_store_load_apw1;
    @BindView(R.id.tv_store_load_curw1)
    TextView tv_store_load_curw1;
    @BindView(R.id.tv_store_load_hz1)
    TextView tv_store_load_hz1;
    @BindView(R.id.tv_store_load_v2)
    TextView tv_store_load_v2;
    @BindView(R.id.tv_store_load_ac2)
    TextView tv_store_load_ac2;
    @BindView(R.id.tv_store_load_apw2)
    TextView tv_store_load_apw2;
    @BindView(R.id.tv_store_load_curw2)
    TextView tv_store_load_curw2;
    @BindView(R.id.tv_store_load_hz2)
    TextView tv_store_load_hz2;
    @BindView(R.id.tv_store_load_v3)
    TextView tv_store_load_v3;
    @BindView(R.id.tv_store_load_ac3)
    TextView tv_store_load_ac3;
    @BindView(R.id.tv_store_load_apw3)
    TextView tv_store_load_apw3;
    @BindView(R.id.tv_store_load_curw3)
    TextView tv_store_load_curw3;
    @BindView(R.id.tv_store_load_hz3)
    TextView tv_store_load_hz3;
    @BindView(R.id.tv_store_battery_type)
    TextView tv_store_battery_type;
    @BindView(R.id.tv_store_battery_capacity)
    TextView tv_store_battery_capacity;
    @BindView(R.id.tv_store_battery_v)
    TextView tv_store_battery_v;
    @BindView(R.id.tv_store_battery_ac)
    TextView tv_store_battery_ac;
    @BindView(R.id.tv_store_battery_pow)
    TextView tv_store_battery_pow;
    @BindView(R.id.dash1)
    DashView dash1;
    @BindView(R.id.dash2)
    DashView dash2;
    @BindView(R.id.dash3)
    DashView dash3;
    @BindView(R.id.dash4)
    DashView dash4;
    @BindView(R.id.dash5)
    DashView dash5;
    @BindView(R.id.dash6)
    DashView dash6;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.rl_battery_icon)
    RelativeLayout rl_battery_icon;//电池
    @BindView(R.id.rl_home_icon)
    RelativeLayout rl_home_icon;//home
    @BindView(R.id.rll_device_running)
    RelativeLayout rll_device_running;
    @BindView(R.id.iv_4)
    ImageView iv4;

    private String deviceSn;
    /**
     * Shared by all six layout listeners and overwritten by each one, so after setup it refers
     * only to the most recently started animation.
     */
    private TranslateAnimation animation;
    /**
     * Copied from the logged-in user's uid in initView; stays null when no user is present.
     */
    private String passkey;
    private String token;
    /**
     * Created in initView, so every callback that shows or hides progress depends on initView
     * having run first.
     */
    UIHelper uiHelper;
    /**
     * Must be set before initView runs, because initView calls it whenever a user is logged in.
     */
    CustomCallBack initUiCallBack;

    public void setInitUiCallBack(CustomCallBack initUiCallBack) {
        this.initUiCallBack = initUiCallBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_inverter_store_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Attached before the user check, so progress calls work even when the early return below
        // is taken.
        uiHelper = UIHelper.attachToActivity(mContext);
        rl_home_icon.setVisibility(View.VISIBLE);
        rl_battery_icon.setVisibility(View.VISIBLE);
        // Without a user, passkey and token stay null and initUiCallBack is never fired.
        if (AuthManager.getInstance().getUser() == null)
            return;
        passkey = AuthManager.getInstance().getUser().getUserUid();
        token = AuthManager.getInstance().getUser().getToken();
        // Fired only after both credentials are stored, so the receiver can rely on them being
        // read.
        initUiCallBack.customCallback(true);
    }

    /**
     * Formats one reading by appending the unit, with two fallbacks. Examples: ("230.5", "V")
     * gives "230.5V"; "0" or "0.00" parses to zero and gives "N/A"; null or "" also gives "N/A";
     * "abc" makes Float.valueOf throw NumberFormatException, so the catch returns "abc" unchanged
     * with no unit.
     */
    private String getStoreValue(String powerValue, String unit) {
        try {
            if (!TextUtils.isEmpty(powerValue) && Float.valueOf(powerValue) != 0) {
                return powerValue + unit;
            } else if (!TextUtils.isEmpty(powerValue) && Float.valueOf(powerValue) == 0) {
                return "N/A";
            } else if (TextUtils.isEmpty(powerValue)) {
                return "N/A";
            }
        } catch (Exception e) {
            return powerValue;
        }
        return powerValue;
    }

    private void initStoreRunDataByCloud(DeviceRunInfoResponse.DeviceRunInfo storeDevice) {
        // A null response leaves every field showing its previous text.
        if (storeDevice == null) {
            return;
        }

        // Each PV row joins four string currents with hyphens and skips getStoreValue, so there is
        // no unit and no N/A substitution; for example 1.2, 1.3, 0 and 0 show as "1.2-1.3-0-0".
        tv_store_pv1_set.setText(storeDevice.getpV1StrCurr1() + "-" + storeDevice.getpV1StrCurr2() + "-" + storeDevice.getpV1StrCurr3() + "-" + storeDevice.getpV1StrCurr4());
        tv_store_pv2_set.setText(storeDevice.getpV2StrCurr1() + "-" + storeDevice.getpV2StrCurr2() + "-" + storeDevice.getpV2StrCurr3() + "-" + storeDevice.getpV2StrCurr4());
        tv_store_pv3_set.setText(storeDevice.getpV3StrCurr1() + "-" + storeDevice.getpV3StrCurr2() + "-" + storeDevice.getpV3StrCurr3() + "-" + storeDevice.getpV3StrCurr4());
        tv_store_pv1_v.setText(getStoreValue(storeDevice.getpV1Volt(), "V"));
        tv_store_pv1_a.setText(getStoreValue(storeDevice.getpV1Curr(), "A"));
        tv_store_pv2_v.setText(getStoreValue(storeDevice.getpV2Volt(), "V"));
        tv_store_pv2_a.setText(getStoreValue(storeDevice.getpV2Curr(), "A"));
        tv_store_pv3_v.setText(getStoreValue(storeDevice.getpV3Volt(), "V"));
        tv_store_pv3_a.setText(getStoreValue(storeDevice.getpV3Curr(), "A"));
        // Getters prefixed r, s and t feed the ac1, ac2 and ac3 rows in that order, with voltage,
        // current, power and frequency for each.
        tv_store_ac1_v.setText(getStoreValue(storeDevice.getrGridVolt(), "V"));
        tv_store_ac1_a.setText(getStoreValue(storeDevice.getrGridCurr(), "A"));
        tv_store_ac1_w.setText(getStoreValue(storeDevice.getrGridPowerWatt(), "W"));
        tv_store_ac1_hz.setText(getStoreValue(storeDevice.getrGridFreq(), "Hz"));
        tv_store_ac2_v.setText(getStoreValue(storeDevice.getsGridVolt(), "V"));
        tv_store_ac2_a.setText(getStoreValue(storeDevice.getsGridCurr(), "A"));
        tv_store_ac2_w.setText(getStoreValue(storeDevice.getsGridPowerWatt(), "W"));
        tv_store_ac2_hz.setText(getStoreValue(storeDevice.getsGridFreq(), "Hz"));
        tv_store_ac3_v.setText(getStoreValue(storeDevice.gettGridVolt(), "V"));
        tv_store_ac3_a.setText(getStoreValue(storeDevice.gettGridCurr(), "A"));
        tv_store_ac3_w.setText(getStoreValue(storeDevice.gettGridPowerWatt(), "W"));
        tv_store_ac3_hz.setText(getStoreValue(storeDevice.gettGridFreq(), "Hz"));

        // The load rows follow the same r, s, t order; each apw row takes the VA getter and each
        // curw row the Watt getter, and both show a "W" unit.
        tv_store_load_v1.setText(getStoreValue(storeDevice.getrOutVolt(), "V"));
        tv_store_load_ac1.setText(getStoreValue(storeDevice.getrOutCurr(), "A"));
        tv_store_load_apw1.setText(getStoreValue(storeDevice.getrOutPowerVA(), "W"));
        tv_store_load_curw1.setText(getStoreValue(storeDevice.getrOutPowerWatt(), "W"));
        tv_store_load_hz1.setText(getStoreValue(storeDevice.getrOutFreq(), "Hz"));
        tv_store_load_v2.setText(getStoreValue(storeDevice.getsOutVolt(), "V"));
        tv_store_load_ac2.setText(getStoreValue(storeDevice.getsOutCurr(), "A"));
        tv_store_load_apw2.setText(getStoreValue(storeDevice.getsOutPowerVA(), "W"));
        tv_store_load_curw2.setText(getStoreValue(storeDevice.getsOutPowerWatt(), "W"));
        tv_store_load_hz2.setText(getStoreValue(storeDevice.getsOutFreq(), "Hz"));
        tv_store_load_v3.setText(getStoreValue(storeDevice.gettOutVolt(), "V"));
        tv_store_load_ac3.setText(getStoreValue(storeDevice.gettOutCurr(), "A"));
        tv_store_load_apw3.setText(getStoreValue(storeDevice.gettOutPowerVA(), "W"));
        tv_store_load_curw3.setText(getStoreValue(storeDevice.gettOutPowerWatt(), "W"));
        tv_store_load_hz3.setText(getStoreValue(storeDevice.gettOutFreq(), "Hz"));

        if (!TextUtils.isEmpty(storeDevice.getBatType())) {//1锂电池，其他为铅酸电池
            // Only the exact string "1" selects the lithium label, so "01" or " 1" falls through
            // to lead-acid.
            tv_store_battery_type.setText(storeDevice.getBatType().equals("1") ? mContext.getResources().getString(R.string.lithium_battery) : mContext.getResources().getString(R.string.lead_acid));
        } else {
            tv_store_battery_type.setText("N/A");
        }
        // Capacity, voltage, current and power go through getStoreValue, so a zero reading here
        // also shows "N/A".
        tv_store_battery_capacity.setText(getStoreValue(storeDevice.getBatCapicity(), "Ah"));
        tv_store_battery_v.setText(getStoreValue(storeDevice.getBatVolt(), "V"));
        tv_store_battery_ac.setText(getStoreValue(storeDevice.getBatCurr(), "A"));
        tv_store_battery_pow.setText(getStoreValue(storeDevice.getBatPower(), "W"));

        // The timestamp comes from Utils.getCurrentTime() at the moment of display, not from any
        // field of the response.
        tvUpdateTime.setText(getString(R.string.remote_control_update_time) + Utils.getCurrentTime());
    }

    /**
     * Cleared inside a layout listener, not when setDotLineRun is called, so it stays true until
     * the first layout pass after the animations are scheduled.
     */
    boolean isFirstAnimation = true;

    /**
     * Pairs each arrow with the dashed line it travels along; brv6 reuses index 4, so both brv4
     * and brv6 slide vertically.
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
     * Deferred to a global layout callback because a view's width and height read as 0 before
     * layout. Index 4 slides down by the dash's height, index 5 slides left by width minus 4, and
     * any other index slides right by width minus 4. For a dash 200 px wide, index 1 moves the
     * arrow from 0 to 196 px and index 5 moves it from 0 to -196 px.
     */
    private void setAnimation(ImageView brv, DashView dash, int index) {
        ViewTreeObserver vto = dash.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = dash.getHeight();
                int width = dash.getWidth();
                if (index == 4) {
                    // Only the y delta is non-zero, so the arrow travels the full height of a
                    // vertical dash.
                    animation = new TranslateAnimation(0, 0, 0, height);
                } else if (index == 5) {
                    animation = new TranslateAnimation(0, -width + 4, 0, 0);
                } else {
                    animation = new TranslateAnimation(0, width - 4, 0, 0);
                }
                // Each pass takes 3000 ms before restarting from its start offset.
                animation.setDuration(3000);
                // The slide loops until the view is cleared or the animation is replaced.
                animation.setRepeatCount(Animation.INFINITE);
                // A new TranslateAnimation is built on every listener call, so each arrow runs its
                // own instance even though they share the field.
                brv.startAnimation(animation);
                isFirstAnimation = false;
                // Removing the listener after its first run keeps later layout passes from
                // rebuilding and restarting the animation.
                dash.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void cloudControlInfoStart() {
        //显示进度条
        uiHelper.showProgress();
    }

    @Override
    public void getCloudLinkDevice(CloudLinkDeviceResponse deviceResponse) {
        uiHelper.hideProgress();
    }

    @Override
    public void getDeviceEventInfo(List<ErrorDataList> errorDataList) {

    }

    @Override
    public void getDeviceBaseInfo(DeviceInfoBean deviceBase) {
        uiHelper.hideProgress();
    }

    @Override
    public void getDeviceRunInfo(DeviceRunInfoResponse.DeviceRunInfo storeDevice) {
        uiHelper.hideProgress();
        if (storeDevice == null) return;
        initStoreRunDataByCloud(storeDevice);
        // In right-to-left layouts the arrows are hidden and no animation is scheduled, so
        // isFirstAnimation stays true.
        if (Utils.isRtl()) {
            ivTo1.setVisibility(View.GONE);
            ivTo2.setVisibility(View.GONE);
            ivTo3.setVisibility(View.GONE);
            ivTo4.setVisibility(View.GONE);
            ivTo5.setVisibility(View.GONE);
        } else {
            // Guards against stacking listeners on later refreshes; once a layout pass has run,
            // new run-info data only updates the text.
            if (isFirstAnimation) {
                setDotLineRun();
            }
        }
    }

    @Override
    public void findModelTask(ExpertModeParamResponse.ModeParam modeParam) {

    }

    @Override
    public void findPowerRegulationTask(ExpertRegulationResponse.RegulationParam regulationParam) {

    }

    @Override
    public void findPowerBatteryTask(ExpertBatteryResponse.PowerBattery powerBattery) {

    }

    @Override
    public void findProtectionTask(ExpertProtectionResponse.ProtectionParam protectionParam) {

    }

    @Override
    public void findCharacterTask(ExpertFeatureResponse.FeatureParam featureParam) {

    }

    @Override
    public void saveModel(String code) {

    }

    @Override
    public void savePowerRegulation(String status) {

    }

    @Override
    public void savePowerBattery(String status) {

    }

    @Override
    public void saveProtection(String status) {

    }

    @Override
    public void saveCharacter(String status) {

    }

    @Override
    public void getCloudLinkDeviceField(Throwable e) {
        uiHelper.hideProgress();
    }

    @Override
    public void getDeviceEventInfoField(Throwable e) {

    }

    @Override
    public void getDeviceBaseInfoField(Throwable e) {
        uiHelper.hideProgress();
    }

    @Override
    public void getDeviceRunInfoField(Throwable e) {
        uiHelper.hideProgress();
    }

    @Override
    public void findModelTaskField(Throwable e) {

    }

    @Override
    public void findPowerRegulationTaskField(Throwable e) {

    }

    @Override
    public void findPowerBatteryTaskField(Throwable e) {

    }

    @Override
    public void findProtectionTaskField(Throwable e) {

    }

    @Override
    public void saveModelField(Throwable e) {

    }

    @Override
    public void savePowerRegulationField(Throwable e) {

    }

    @Override
    public void savePowerBatteryField(Throwable e) {

    }

    @Override
    public void saveProtectionField(Throwable e) {

    }

    @Override
    public void getIfDeviceValue(String status) {

    }

    @Override
    public void getIfDeviceValueFaild(Throwable e) {

    }

    @Override
    public void saveCharacterField(Throwable e) {

    }

    @Override
    public void findCharacterTaskField(Throwable e) {

    }
}
