/*
 * Reads and edits a storage device's grid protection settings over BLE: over- and under-voltage
 * and frequency limits in two tiers, a ten-minute voltage limit, and eight trip times. initView
 * sets up the inputs and calls readData, which sets nowMode and sends one read request. The reply
 * comes back through EventBus in onNotifyDataEvent, is parsed into the shared bean and shown by
 * refreshData. commitSetParam checks every input and encodes the values into protectParam1 to
 * protectParam3; after confirmation they are written in three chunks, each sent only after the
 * reply to the one before, with nowMode recording the pending step.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreProtectionParamBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.ParentLinearLayout;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleStoreProtectParamFragment extends BaseFragment {

    @BindView(R.id.llAcProtectParam)
    LinearLayout llAcProtectParam;
    @BindView(R.id.viewAcProtectParameters)
    ParentLinearLayout viewAcProtectParameters;
    /**
     * Only the back icon, title and save action of this header are driven from code; the save
     * action is made visible in initView.
     */
    @BindView(R.id.ivAction1)
    ImageView ivAction1;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAction2)
    TextView tvAction2;
    @BindView(R.id.flProtectParameters)
    FrameLayout flProtectParameters;

    //10分钟电压保护参数
    @BindView(R.id.etGridVolt10m)
    MyLimitEditText etGridVolt10m;
    @BindView(R.id.tvGridVolt10mRange)
    TextView tvGridVolt10mRange;
    @BindView(R.id.llGridVolt10m)
    LinearLayout llGridVolt10m;
    //电压过压保护参数
    @BindView(R.id.etVoltHigh)
    MyLimitEditText etVoltHigh;
    @BindView(R.id.tvVoltHighRange)
    TextView tvVoltHighRange;
    @BindView(R.id.llVoltHigh)
    LinearLayout llVoltHigh;
    //电压欠压保护参数
    @BindView(R.id.etVoltLow)
    MyLimitEditText etVoltLow;
    @BindView(R.id.tvVoltLowRange)
    TextView tvVoltLowRange;
    @BindView(R.id.llVoltLow)
    LinearLayout llVoltLow;
    //频率过频率保护参数
    @BindView(R.id.etFreqHigh)
    MyLimitEditText etFreqHigh;
    @BindView(R.id.tvFreqHighRange)
    TextView tvFreqHighRange;
    @BindView(R.id.llFreqHigh)
    LinearLayout llFreqHigh;
    //频率欠频率保护参数
    @BindView(R.id.etFreqLow)
    MyLimitEditText etFreqLow;
    @BindView(R.id.tvFreqLowRange)
    TextView tvFreqLowRange;
    @BindView(R.id.llFreqLow)
    LinearLayout llFreqLow;

    // 电压过压保护参数2
    @BindView(R.id.etVoltHigh2)
    MyLimitEditText etVoltHigh2;
    @BindView(R.id.tvVoltHigh2Range)
    TextView tvVoltHigh2Range;
    @BindView(R.id.llVoltHigh2)
    LinearLayout llVoltHigh2;
    //电压欠压保护参数2
    @BindView(R.id.etVoltLow2)
    MyLimitEditText etVoltLow2;
    @BindView(R.id.tvVoltLow2Range)
    TextView tvVoltLow2Range;
    @BindView(R.id.llVoltLow2)
    LinearLayout llVoltLow2;
    //频率过频率保护参数2
    @BindView(R.id.etFreqHigh2)
    MyLimitEditText etFreqHigh2;
    @BindView(R.id.tvFreqHigh2Range)
    TextView tvFreqHigh2Range;
    @BindView(R.id.llFreqHigh2)
    LinearLayout llFreqHigh2;
    //频率欠频率保护参数2
    @BindView(R.id.etFreqLow2)
    MyLimitEditText etFreqLow2;
    @BindView(R.id.tvFreqLow2Range)
    TextView tvFreqLow2Range;
    @BindView(R.id.llFreqLow2)
    LinearLayout llFreqLow2;
    // 电网过压跳闸时间
    @BindView(R.id.etGVHTripTime)
    MyLimitEditText etGVHTripTime;
    @BindView(R.id.tvGVHTripTimeRange)
    TextView tvGVHTripTimeRange;
    @BindView(R.id.llGVHTripTime)
    LinearLayout llGVHTripTime;
    // 电网欠压跳闸时间
    @BindView(R.id.etGVLTripTime)
    MyLimitEditText etGVLTripTime;
    @BindView(R.id.tvGVLTripTimeRange)
    TextView tvGVLTripTimeRange;
    @BindView(R.id.llGVLTripTime)
    LinearLayout llGVLTripTime;
    // 电网过频号跳闸时间
    @BindView(R.id.etGFHTripTime)
    MyLimitEditText etGFHTripTime;
    @BindView(R.id.tvGFHTripTimeRange)
    TextView tvGFHTripTimeRange;
    @BindView(R.id.llGFHTripTime)
    LinearLayout llGFHTripTime;
    // 电网欠频号跳闸时间
    @BindView(R.id.etGFLTripTime)
    MyLimitEditText etGFLTripTime;
    @BindView(R.id.tvGFLTripTimeRange)
    TextView tvGFLTripTimeRange;
    @BindView(R.id.llGFLTripTime)
    LinearLayout llGFLTripTime;

    // 电网过压跳闸时间2
    @BindView(R.id.etGVHTripTime2)
    MyLimitEditText etGVHTripTime2;
    @BindView(R.id.tvGVHTripTime2Range)
    TextView tvGVHTripTime2Range;
    @BindView(R.id.llGVHTripTime2)
    LinearLayout llGVHTripTime2;
    // 电网欠压跳闸时间2
    @BindView(R.id.etGVLTripTime2)
    MyLimitEditText etGVLTripTime2;
    @BindView(R.id.tvGVLTripTime2Range)
    TextView tvGVLTripTime2Range;
    @BindView(R.id.llGVLTripTime2)
    LinearLayout llGVLTripTime2;
    // 电网过频号跳闸时间2
    @BindView(R.id.etGFHTripTime2)
    MyLimitEditText etGFHTripTime2;
    @BindView(R.id.tvGFHTripTime2Range)
    TextView tvGFHTripTime2Range;
    @BindView(R.id.llGFHTripTime2)
    LinearLayout llGFHTripTime2;
    // 电网欠频号跳闸时间2
    @BindView(R.id.etGFLTripTime2)
    MyLimitEditText etGFLTripTime2;
    @BindView(R.id.tvGFLTripTime2Range)
    TextView tvGFLTripTime2Range;
    @BindView(R.id.llGFLTripTime2)
    LinearLayout llGFLTripTime2;

    /**
     * Label views; their current text is placed into error toasts by isIllegalParamWithRange,
     * getErrorTips and is20Multiple, so changing a label also changes those messages.
     */
    @BindView(R.id.tvGridVolt10m)
    TextView tvGridVolt10m;
    @BindView(R.id.tvVoltHigh)
    TextView tvVoltHigh;
    @BindView(R.id.tvVoltLow)
    TextView tvVoltLow;
    @BindView(R.id.tvFreqHigh)
    TextView tvFreqHigh;
    @BindView(R.id.tvFreqLow)
    TextView tvFreqLow;
    @BindView(R.id.tvVoltHigh2)
    TextView tvVoltHigh2;
    @BindView(R.id.tvVoltLow2)
    TextView tvVoltLow2;
    @BindView(R.id.tvFreqHigh2)
    TextView tvFreqHigh2;
    @BindView(R.id.tvFreqLow2)
    TextView tvFreqLow2;
    @BindView(R.id.tvGVHTripTime)
    TextView tvGVHTripTime;
    @BindView(R.id.tvGVLTripTime)
    TextView tvGVLTripTime;
    @BindView(R.id.tvGFHTripTime)
    TextView tvGFHTripTime;
    @BindView(R.id.tvGFLTripTime)
    TextView tvGFLTripTime;
    @BindView(R.id.tvGVHTripTime2)
    TextView tvGVHTripTime2;
    @BindView(R.id.tvGVLTripTime2)
    TextView tvGVLTripTime2;
    @BindView(R.id.tvGFHTripTime2)
    TextView tvGFHTripTime2;
    @BindView(R.id.tvGFLTripTime2)
    TextView tvGFLTripTime2;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Names the step whose reply onNotifyDataEvent is waiting for; an empty string matches no
     * case, so replies that arrive after a timeout are ignored.
     */
    private String nowMode = "";
    /**
     * Holds the result of the most recent isIllegalParamWithRange call, which returns this field
     * rather than a local value.
     */
    private boolean isIllegalParam;
    /**
     * Stays null until the first successful read; commitSetParam refuses to save while it is null
     * because the min/max bounds come from it.
     */
    private BleStoreProtectionParamBean bleProtectionParamBean;
    /**
     * Hex payloads built by commitSetParam holding six, six and five encoded values; they are only
     * read later, when the confirm button and the two follow-up replies send them.
     */
    private String protectParam1, protectParam2, protectParam3;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_store_protect_param_lib;
    }

    /**
     * Sets up the header, registers for EventBus before the first read so that reply can reach
     * onNotifyDataEvent, fixes the allowed decimal places of each input and starts the initial
     * read.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_protect_parameters);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        EventBus.getDefault().register(this);

        // The decimal counts here (1 for voltages, 2 for frequencies, 0 for trip times) are the
        // same ratios that commitSetParam passes to tenTo16Add0AddRatio when encoding, so the two
        // places must change together.
        etGridVolt10m.setPointNum(mContext, 1);
        etVoltHigh.setPointNum(mContext, 1);
        etVoltLow.setPointNum(mContext, 1);
        etFreqHigh.setPointNum(mContext, 2);
        etFreqLow.setPointNum(mContext, 2);

        etVoltHigh2.setPointNum(mContext, 1);
        etVoltLow2.setPointNum(mContext, 1);
        etFreqHigh2.setPointNum(mContext, 2);
        etFreqLow2.setPointNum(mContext, 2);

        etGVHTripTime.setPointNum(mContext, 0);
        etGVLTripTime.setPointNum(mContext, 0);
        etGVHTripTime2.setPointNum(mContext, 0);
        etGVLTripTime2.setPointNum(mContext, 0);

        etGFHTripTime.setPointNum(mContext, 0);
        etGFLTripTime.setPointNum(mContext, 0);
        etGFHTripTime2.setPointNum(mContext, 0);
        etGFLTripTime2.setPointNum(mContext, 0);
        readData();
    }

    /**
     * Shows progress, then sends the single read request; the reply is handled under the
     * STORE_GET_PROTECT_KEY case. The H2 model and the other models use different command strings.
     */
    private void readData() {
        showProgress();
        nowMode = "STORE_GET_PROTECT_KEY";
        if (!DeviceTypeUtil.isStoreH2(true)) {
            BleManager.getInstance().writeBleData(LocalUtils.sendData("010332240011"));
        } else {
            BleManager.getInstance().writeBleData(LocalUtils.sendData("010334220011"));
        }
    }

    /**
     * Turns off the view with id swipe_refresh_layout, while pull-to-refresh on swipeRefreshLayout
     * stays active as a manual re-read.
     */
    @Override
    public void setListener() {
        mRootView.findViewById(R.id.swipe_refresh_layout).setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The refresh spinner is dismissed at once because readData shows its own progress
            // indicator until the reply arrives.
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    @OnClick(R.id.ivAction1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R.id.tvAction2)
    public void onBind2Click(View view) {
        commitSetParam();
    }

    /**
     * Runs on the main thread and moves the read/write sequence forward according to nowMode;
     * event types that match no branch are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(final NotifyDataEvent event) {
        try {
            if (event != null && event.getData() != null && !event.isException()) {
                // An error-code reply hides progress and stops here without clearing nowMode, so a
                // pending write sequence is not advanced.
                if (LocalUtils.isErrorCode(event.getData())) {
                    hideProgress();
                    return;
                }
                switch (nowMode) {
                    case "STORE_GET_PROTECT_KEY":
                        hideProgress();
                        // The bean is created once and reused, so later reads refill the same
                        // object that commitSetParam checks against.
                        if (bleProtectionParamBean == null) {
                            bleProtectionParamBean = new BleStoreProtectionParamBean();
                        }
                        // The same isStoreH2 flag used to pick the read command is passed to the
                        // parser, so it can tell which model the data came from.
                        bleProtectionParamBean.setProtectParam(DeviceTypeUtil.isStoreH2(true), event.getData());
                        refreshData(bleProtectionParamBean);
                        break;
                    // Reply to the first write chunk: moves to step 2 and sends protectParam2. The
                    // next chunk is sent only after each reply, so the chunks always go out in
                    // order.
                    case "STORE_SET_PROTECT1":
                        nowMode = "STORE_SET_PROTECT2";
                        if (!DeviceTypeUtil.isStoreH2(true)) {
                            BleManager.getInstance().writeBleData(LocalUtils.sendData("0110322A00060C" + protectParam2));
                        } else {
                            BleManager.getInstance().writeBleData(LocalUtils.sendData("0110342800060C" + protectParam2));
                        }
                        break;
                    // Reply to the second chunk: moves to step 3 and sends the final five values
                    // in protectParam3.
                    case "STORE_SET_PROTECT2":
                        nowMode = "STORE_SET_PROTECT3";
                        if (!DeviceTypeUtil.isStoreH2(true)) {
                            BleManager.getInstance().writeBleData(LocalUtils.sendData("0110323000050A" + protectParam3));
                        } else {
                            BleManager.getInstance().writeBleData(LocalUtils.sendData("0110342E00050A" + protectParam3));
                        }
                        break;
                    // Reply to the last chunk ends the sequence; nowMode is left unchanged here.
                    case "STORE_SET_PROTECT3":
                        hideProgress();
                        ToastUtils.showShort(R.string.local_set_success);
                        break;
                }
            } else if (event != null && event.isTimeout()) {
                nowMode = "";
                ToastUtils.showShort(R.string.local_timeout);
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    /**
     * Fills the 17 inputs from the bean's current values and the 17 range texts from its min/max
     * pairs. Trip times pass through add20Double, so the raw value is shown multiplied by 20.
     */
    private void refreshData(BleStoreProtectionParamBean bleProtectionParamBean) {
        if (null == bleProtectionParamBean)
            return;
        getValue(etGridVolt10m, bleProtectionParamBean.getGridVolt10mHighActuralvalue());
        getValue(etVoltHigh, bleProtectionParamBean.getVoltHighActuralvalue());
        getValue(etVoltLow, bleProtectionParamBean.getVoltLowActuralvalue());
        getValue(etFreqHigh, bleProtectionParamBean.getFreqHighActuralvalue());
        getValue(etFreqLow, bleProtectionParamBean.getFreqLowActuralvalue());
        getValue(etVoltHigh2, bleProtectionParamBean.getVoltHigh2Acturalvalue());
        getValue(etVoltLow2, bleProtectionParamBean.getVoltLow2Acturalvalue());
        getValue(etFreqHigh2, bleProtectionParamBean.getFreqHigh2Acturalvalue());
        getValue(etFreqLow2, bleProtectionParamBean.getFreqLow2Acturalvalue());
        getValue(etGVHTripTime, add20Double(bleProtectionParamBean.getGridVoltHighTripTimeActuralvalue()));
        getValue(etGVLTripTime, add20Double(bleProtectionParamBean.getGridVoltLowTripTimeActuralvalue()));
        getValue(etGVHTripTime2, add20Double(bleProtectionParamBean.getGridVoltHighTripTime2Acturalvalue()));
        getValue(etGVLTripTime2, add20Double(bleProtectionParamBean.getGridVoltLowTripTime2Acturalvalue()));
        getValue(etGFHTripTime, add20Double(bleProtectionParamBean.getGridFreqHighTripTimeActuralvalue()));
        getValue(etGFLTripTime, add20Double(bleProtectionParamBean.getGridFreqLowTripTimeActuralvalue()));
        getValue(etGFHTripTime2, add20Double(bleProtectionParamBean.getGridFreqHighTripTime2Acturalvalue()));
        getValue(etGFLTripTime2, add20Double(bleProtectionParamBean.getGridFreqLowTripTime2Acturalvalue()));
        getValueRange(tvGridVolt10mRange, bleProtectionParamBean.getGridVolt10mHighMin(), bleProtectionParamBean.getGridVolt10mHighMax());
        getValueRange(tvVoltHighRange, bleProtectionParamBean.getVoltHighMin(), bleProtectionParamBean.getVoltHighMax());
        getValueRange(tvVoltLowRange, bleProtectionParamBean.getVoltLowMin(), bleProtectionParamBean.getVoltLowMax());
        getValueRange(tvFreqHighRange, bleProtectionParamBean.getFreqHighMin(), bleProtectionParamBean.getFreqHighMax());
        getValueRange(tvFreqLowRange, bleProtectionParamBean.getFreqLowMin(), bleProtectionParamBean.getFreqLowMax());
        getValueRange(tvVoltHigh2Range, bleProtectionParamBean.getVoltHigh2Min(), bleProtectionParamBean.getVoltHigh2Max());
        getValueRange(tvVoltLow2Range, bleProtectionParamBean.getVoltLow2Min(), bleProtectionParamBean.getVoltLow2Max());
        getValueRange(tvFreqHigh2Range, bleProtectionParamBean.getFreqHigh2Min(), bleProtectionParamBean.getFreqHigh2Max());
        getValueRange(tvFreqLow2Range, bleProtectionParamBean.getFreqLow2Min(), bleProtectionParamBean.getFreqLow2Max());
        getValueRange(tvGVHTripTimeRange, bleProtectionParamBean.getGridVoltHighTripTimeMin(), bleProtectionParamBean.getGridVoltHighTripTimeMax());
        getValueRange(tvGVLTripTimeRange, bleProtectionParamBean.getGridVoltLowTripTimeMin(), bleProtectionParamBean.getGridVoltLowTripTimeMax());
        getValueRange(tvGVHTripTime2Range, bleProtectionParamBean.getGridVoltHighTripTime2Min(), bleProtectionParamBean.getGridVoltHighTripTime2Max());
        getValueRange(tvGVLTripTime2Range, bleProtectionParamBean.getGridVoltLowTripTime2Min(), bleProtectionParamBean.getGridVoltLowTripTime2Max());
        getValueRange(tvGFHTripTimeRange, bleProtectionParamBean.getGridFreqHighTripTimeMin(), bleProtectionParamBean.getGridFreqHighTripTimeMax());
        getValueRange(tvGFLTripTimeRange, bleProtectionParamBean.getGridFreqLowTripTimeMin(), bleProtectionParamBean.getGridFreqLowTripTimeMax());
        getValueRange(tvGFHTripTime2Range, bleProtectionParamBean.getGridFreqHighTripTime2Min(), bleProtectionParamBean.getGridFreqHighTripTime2Max());
        getValueRange(tvGFLTripTime2Range, bleProtectionParamBean.getGridFreqLowTripTime2Min(), bleProtectionParamBean.getGridFreqLowTripTime2Max());

    }

    /**
     * Converts a raw trip-time count to the value shown in the input; for example, "7" becomes
     * "140". Text that does not parse as an int, such as null or "12.5", becomes "N/A", which
     * isIllegalParamWithRange later treats like an empty field.
     */
    public String add20Double(String input) {
        try {
            int result = Integer.parseInt(input) * 20;
            return String.valueOf(result);
        } catch (Exception e) {
            AppLog.d(e.toString());
        }
        return "N/A";
    }

    /**
     * Validates every input, encodes them and asks for confirmation; any failed check shows a
     * toast and returns before protectParam1 to protectParam3 are changed.
     */
    private void commitSetParam() {
        try {
            if (null == bleProtectionParamBean) {
                ToastUtils.showShort(R.string.local_error_code12);
                return;
            }
            String sGridVolt10m = etGridVolt10m.getText().toString();
            String sVoltHigh = etVoltHigh.getText().toString();
            String sVoltLow = etVoltLow.getText().toString();
            String sFreqHigh = etFreqHigh.getText().toString();
            String sFreqLow = etFreqLow.getText().toString();

            String sVoltHigh2 = etVoltHigh2.getText().toString();
            String sVoltLow2 = etVoltLow2.getText().toString();
            String sFreqHigh2 = etFreqHigh2.getText().toString();
            String sFreqLow2 = etFreqLow2.getText().toString();

            String sGVHTripTime = etGVHTripTime.getText().toString();
            String sGVLTripTime = etGVLTripTime.getText().toString();
            String sGVHTripTime2 = etGVHTripTime2.getText().toString();
            String sGVLTripTime2 = etGVLTripTime2.getText().toString();

            String sGFHTripTime = etGFHTripTime.getText().toString();
            String sGFLTripTime = etGFLTripTime.getText().toString();
            String sGFHTripTime2 = etGFHTripTime2.getText().toString();
            String sGFLTripTime2 = etGFLTripTime2.getText().toString();


            // First pass: each field must be non-empty, not "N/A" and within the bean's min/max.
            // Fields are checked in display order, and only the first failure is reported.
            if (isIllegalParamWithRange(sGridVolt10m, tvGridVolt10m.getText().toString(), bleProtectionParamBean.getGridVolt10mHighMin(), bleProtectionParamBean.getGridVolt10mHighMax()))
                return;
            if (isIllegalParamWithRange(sVoltHigh, tvVoltHigh.getText().toString(), bleProtectionParamBean.getVoltHighMin(), bleProtectionParamBean.getVoltHighMax()))
                return;
            if (isIllegalParamWithRange(sVoltLow, tvVoltLow.getText().toString(), bleProtectionParamBean.getVoltLowMin(), bleProtectionParamBean.getVoltLowMax()))
                return;
            if (isIllegalParamWithRange(sFreqHigh, tvFreqHigh.getText().toString(), bleProtectionParamBean.getFreqHighMin(), bleProtectionParamBean.getFreqHighMax()))
                return;
            if (isIllegalParamWithRange(sFreqLow, tvFreqLow.getText().toString(), bleProtectionParamBean.getFreqLowMin(), bleProtectionParamBean.getFreqLowMax()))
                return;

            if (isIllegalParamWithRange(sVoltHigh2, tvVoltHigh2.getText().toString(), bleProtectionParamBean.getVoltHigh2Min(), bleProtectionParamBean.getVoltHigh2Max()))
                return;
            if (isIllegalParamWithRange(sVoltLow2, tvVoltLow2.getText().toString(), bleProtectionParamBean.getVoltLow2Min(), bleProtectionParamBean.getVoltLow2Max()))
                return;
            if (isIllegalParamWithRange(sFreqHigh2, tvFreqHigh2.getText().toString(), bleProtectionParamBean.getFreqHigh2Min(), bleProtectionParamBean.getFreqHigh2Max()))
                return;
            if (isIllegalParamWithRange(sFreqLow2, tvFreqLow2.getText().toString(), bleProtectionParamBean.getFreqLow2Min(), bleProtectionParamBean.getFreqLow2Max()))
                return;

            if (isIllegalParamWithRange(sGVHTripTime, tvGVHTripTime.getText().toString(), bleProtectionParamBean.getGridVoltHighTripTimeMin(), bleProtectionParamBean.getGridVoltHighTripTimeMax()))
                return;
            if (isIllegalParamWithRange(sGVLTripTime, tvGVLTripTime.getText().toString(), bleProtectionParamBean.getGridVoltLowTripTimeMin(), bleProtectionParamBean.getGridVoltLowTripTimeMax()))
                return;
            if (isIllegalParamWithRange(sGVHTripTime2, tvGVHTripTime2.getText().toString(), bleProtectionParamBean.getGridVoltHighTripTime2Min(), bleProtectionParamBean.getGridVoltHighTripTime2Max()))
                return;
            if (isIllegalParamWithRange(sGVLTripTime2, tvGVLTripTime2.getText().toString(), bleProtectionParamBean.getGridVoltLowTripTime2Min(), bleProtectionParamBean.getGridVoltLowTripTime2Max()))
                return;
            if (isIllegalParamWithRange(sGFHTripTime, tvGFHTripTime.getText().toString(), bleProtectionParamBean.getGridFreqHighTripTimeMin(), bleProtectionParamBean.getGridFreqHighTripTimeMax()))
                return;
            if (isIllegalParamWithRange(sGFLTripTime, tvGFLTripTime.getText().toString(), bleProtectionParamBean.getGridFreqLowTripTimeMin(), bleProtectionParamBean.getGridFreqLowTripTimeMax()))
                return;
            if (isIllegalParamWithRange(sGFHTripTime2, tvGFHTripTime2.getText().toString(), bleProtectionParamBean.getGridFreqHighTripTime2Min(), bleProtectionParamBean.getGridFreqHighTripTime2Max()))
                return;
            if (isIllegalParamWithRange(sGFLTripTime2, tvGFLTripTime2.getText().toString(), bleProtectionParamBean.getGridFreqLowTripTime2Min(), bleProtectionParamBean.getGridFreqLowTripTime2Max()))
                return;

            // Tier ordering with strict inequalities: VoltLow2 < VoltLow < VoltHigh < VoltHigh2,
            // and the same for the frequencies.
            if (!isRightValue(tvVoltHigh2, tvVoltHigh, tvVoltLow, tvVoltLow2,
                    sVoltHigh2, sVoltHigh, sVoltLow, sVoltLow2))
                return;

            if (!isRightValue(tvFreqHigh2, tvFreqHigh, tvFreqLow, tvFreqLow2,
                    sFreqHigh2, sFreqHigh, sFreqLow, sFreqLow2))
                return;

            // Trip times must be whole multiples of 20, so the division by 20 during encoding
            // below leaves no remainder.
            if (!is20Multiple(sGVHTripTime, tvGVHTripTime))
                return;
            if (!is20Multiple(sGVLTripTime, tvGVLTripTime))
                return;
            if (!is20Multiple(sGVHTripTime2, tvGVHTripTime2))
                return;
            if (!is20Multiple(sGVLTripTime2, tvGVLTripTime2))
                return;

            if (!is20Multiple(sGFHTripTime, tvGFHTripTime))
                return;
            if (!is20Multiple(sGFLTripTime, tvGFLTripTime))
                return;
            if (!is20Multiple(sGFHTripTime2, tvGFHTripTime2))
                return;
            if (!is20Multiple(sGFLTripTime2, tvGFLTripTime2))
                return;

            // High must be strictly greater than low within the first tier.
            if (!checkDataRange(tvVoltHigh, tvVoltLow,
                    sVoltHigh, sVoltLow))
                return;

            if (!checkDataRange(tvFreqHigh, tvFreqLow,
                    sFreqHigh, sFreqLow))
                return;

            // Values are encoded with tenTo16Add0AddRatio using the same decimal counts as
            // setPointNum: 1 for voltages, 2 for frequencies.
            String sGridVolt10mH = LocalUtils.tenTo16Add0AddRatio(sGridVolt10m, 1);
            String sVoltHighH = LocalUtils.tenTo16Add0AddRatio(sVoltHigh, 1);
            String sVoltLowH = LocalUtils.tenTo16Add0AddRatio(sVoltLow, 1);
            String sFreqHighH = LocalUtils.tenTo16Add0AddRatio(sFreqHigh, 2);
            String sFreqLowH = LocalUtils.tenTo16Add0AddRatio(sFreqLow, 2);

            String sVoltHigh2H = LocalUtils.tenTo16Add0AddRatio(sVoltHigh2, 1);
            String sVoltLow2H = LocalUtils.tenTo16Add0AddRatio(sVoltLow2, 1);
            String sFreqHigh2H = LocalUtils.tenTo16Add0AddRatio(sFreqHigh2, 2);
            String sFreqLow2H = LocalUtils.tenTo16Add0AddRatio(sFreqLow2, 2);


            // Each trip time is divided by 20 before encoding, reversing add20Double; for example,
            // an entry of 140 is encoded as 7. parseInt cannot fail here because is20Multiple has
            // already parsed the same string.
            String sGVHTripTimeH = LocalUtils.tenTo16Add0AddRatio(String.valueOf(Integer.parseInt(sGVHTripTime) / 20), 0);
            String sGVLTripTimeH = LocalUtils.tenTo16Add0AddRatio(String.valueOf(Integer.parseInt(sGVLTripTime) / 20), 0);
            String sGVHTripTime2H = LocalUtils.tenTo16Add0AddRatio(String.valueOf(Integer.parseInt(sGVHTripTime2) / 20), 0);
            String sGVLTripTime2H = LocalUtils.tenTo16Add0AddRatio(String.valueOf(Integer.parseInt(sGVLTripTime2) / 20), 0);

            String sGFHTripTimeH = LocalUtils.tenTo16Add0AddRatio(String.valueOf(Integer.parseInt(sGFHTripTime) / 20), 0);
            String sGFLTripTimeH = LocalUtils.tenTo16Add0AddRatio(String.valueOf(Integer.parseInt(sGFLTripTime) / 20), 0);
            String sGFHTripTime2H = LocalUtils.tenTo16Add0AddRatio(String.valueOf(Integer.parseInt(sGFHTripTime2) / 20), 0);
            String sGFLTripTime2H = LocalUtils.tenTo16Add0AddRatio(String.valueOf(Integer.parseInt(sGFLTripTime2) / 20), 0);

            // The order in which values are joined sets each value's position in the sent data.
            // The 17 values are split into chunks of six, six and five, matching the three write
            // steps in onNotifyDataEvent.
            protectParam1 = sGridVolt10mH + sVoltHighH + sVoltLowH + sFreqHighH + sFreqLowH + sVoltHigh2H;
            protectParam2 = sVoltLow2H + sFreqHigh2H + sFreqLow2H + sGVHTripTimeH + sGVLTripTimeH + sGVHTripTime2H;
            protectParam3 = sGVLTripTime2H + sGFHTripTimeH + sGFLTripTimeH + sGFHTripTime2H + sGFLTripTime2H;

            // Nothing is sent yet; writing starts only when the dialog's confirm button is
            // pressed.
            showAskDialog();

        } catch (Exception e) {
            AppLog.e(e.toString());
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    /**
     * Requires strx4 < strx3 < strx2 < strx1, e.g. VoltLow2 < VoltLow < VoltHigh < VoltHigh2.
     */
    private boolean isRightValue(TextView tvX1, TextView tvX2, TextView tvX3, TextView tvX4,
                                 String strx1, String strx2, String strx3, String strx4) {
        try {
            double doubleX1 = Double.parseDouble(strx1);
            double doubleX2 = Double.parseDouble(strx2);
            double doubleX3 = Double.parseDouble(strx3);
            double doubleX4 = Double.parseDouble(strx4);
            if (doubleX3 <= doubleX4) {
                ToastUtils.showLong(getErrorTips(tvX3, tvX4));
                return false;
            }

            if (doubleX2 <= doubleX3) {
                ToastUtils.showLong(getErrorTips(tvX2, tvX3));
                return false;
            }

            if (doubleX1 <= doubleX2) {
                ToastUtils.showLong(getErrorTips(tvX1, tvX2));
                return false;
            }
        } catch (Exception e) {
            ToastUtils.showShort(R.string.local_error_unknow);
            return false;
        }
        return true;
    }

    /**
     * Two-value form of the same rule: strx1 must be strictly greater than strx2; equal values
     * fail.
     */
    private boolean checkDataRange(TextView tvX1, TextView tvX2,
                                   String strx1, String strx2) {
        try {
            double doubleX1 = Double.parseDouble(strx1);
            double doubleX2 = Double.parseDouble(strx2);

            if (doubleX1 <= doubleX2) {
                ToastUtils.showLong(getErrorTips(tvX1, tvX2));
                return false;
            }
        } catch (Exception e) {
            ToastUtils.showShort(R.string.local_error_unknow);
            return false;
        }
        return true;
    }

    /**
     * Builds a message of the form "<label1> shall be more than <label2>" from the two label
     * views' current text.
     */
    private String getErrorTips(TextView tv1, TextView tv2) {
        return tv1.getText().toString() + mContext.getString(R.string.local_shall_be_more_than) + tv2.getText().toString();
    }

    /**
     * On confirm, sets the step to STORE_SET_PROTECT1 before sending protectParam1, so the first
     * reply is matched to the step that sends chunk 2. Cancel does nothing and leaves the inputs
     * as they are.
     */
    private void showAskDialog() {
        new GoodAlertDialog(mContext).builder()
                .setTitle(R.string.local_warm_prompt)
                .setMsg(R.string.local_commit_sure)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.local_cancel, view -> {
                })
                .setPositiveButton(R.string.local_confirm, view -> {
                    showProgress();
                    nowMode = "STORE_SET_PROTECT1";
                    if (!DeviceTypeUtil.isStoreH2(true)) {
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("0110322400060C" + protectParam1));
                    } else {
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("0110342200060C" + protectParam1));
                    }
                })
                .show();
    }

    /**
     * Puts the value into the input, or clears it when the value is null or empty.
     */
    public void getValue(EditText et, String value) {
        if (TextUtils.isEmpty(value)) {
            et.setText("");
        } else {
            et.setText(value);
        }
    }

    /**
     * Returns the value, or an empty string when it is null or empty.
     */
    public String getValue(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Returns true when the field must block saving. Empty or "N/A" input gives the "please enter"
     * toast built from the label fstr. If either bound is missing, the range check is skipped and
     * the value passes. Otherwise the value fails when it is below the minimum or above the
     * maximum; both bounds are inclusive, so 10 passes for [10~20].
     */
    public boolean isIllegalParamWithRange(String fvalue, String fstr, String fstrMin, String fstrMax) {
        String emptyTips = mContext.getString(R.string.local_expert_param_tips) + fstr;
        String illegalTips = fstr + mContext.getString(R.string.local_out_of_range);
        if (TextUtils.isEmpty(fvalue) || fvalue.equals("N/A")) {
            ToastUtils.showShort(emptyTips);
            isIllegalParam = true;
        } else if (TextUtils.isEmpty(fstrMin) || TextUtils.isEmpty(fstrMax)) {
            isIllegalParam = false;
        } else {
            try {
                float f1 = Float.parseFloat(fvalue);
                float f2 = Float.parseFloat(fstrMin);
                float f3 = Float.parseFloat(fstrMax);
                AppLog.d("fvalue=" + f1 + ",fmin=" + f2 + ",fmax=" + f3);
                if (f1 < f2 || f1 > f3) {
                    ToastUtils.showShort(illegalTips);
                    isIllegalParam = true;
                } else {
                    isIllegalParam = false;
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }
        return isIllegalParam;
    }

    /**
     * Shows "[min~max]", for example "[10~20]", or "N/A" only when both bounds are empty; if just
     * one bound is empty, that side of the range text is left blank.
     */
    public void getValueRange(TextView tv, String min, String max) {
        if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
            tv.setText("N/A");
        } else
            tv.setText("[" + min + "~" + max + "]");
    }

    /**
     * Accepts only integer text divisible by 20; for example, 140 passes and 150 fails with a
     * toast. Text that does not parse, such as "12.5", returns false after only a log entry, with
     * no toast.
     */
    public boolean is20Multiple(String value, TextView tv) {
        try {
            int vals = Integer.parseInt(value);
            if (vals % 20 != 0) {
                ToastUtils.showShort(tv.getText().toString() + mContext.getString(R.string.local_wifi_set_20_mulite));
                return false;
            }
            return true;
        } catch (Exception e) {
            AppLog.e("==>>Time value is illegal:" + e.toString());
            return false;
        }
    }


    /**
     * Unregisters from EventBus so no more BLE replies are delivered to this fragment once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
