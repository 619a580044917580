/*
 * Shows and edits a device's reactive power compensation mode and value over BLE. Opening the
 * screen or pulling to refresh sends a read frame. Replies arrive as NotifyDataEvent on the main
 * thread and are interpreted according to the nowMode tag set by the last request. A read reply is
 * parsed into a bean whose mode code selects the picker position, and setDataAndValue then shows
 * the matching input row. Saving validates the visible input for that position, encodes the mode
 * and value to hex and sends a write frame; its reply shows a success or failure toast.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.bean.AcDataBean.BleAcReactPowerComModeBean;
import com.norverio.connection.ble.bean.StoreDataBean.BleStorePowerControlBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.ParentLinearLayout;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.widget.wheelpiker.picker.OptionPicker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleStorePowerControlFragment extends BaseFragment {
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.view_title_bar_order_detail)
    RelativeLayout viewTitleBarOrderDetail;
    @BindView(R2.id.tv_power_limit)
    TextView tvPowerLimit;
    @BindView(R2.id.tv_reactive_power_compensation_mode)
    TextView tvReactivePowerCompensationMode;
    @BindView(R2.id.rl_reactive_power_compensation_mode)
    RelativeLayout rlReactivePowerCompensationMode;
    @BindView(R2.id.tv_power_limit_range)
    TextView tvPowerLimitRange;
    @BindView(R2.id.ll_power_limit)
    LinearLayout llPowerLimit;
    @BindView(R2.id.tv_power_factor_pf)
    TextView tvPowerFactorPf;
    @BindView(R2.id.tv_reactive_power_compensation_value)
    TextView tvReactivePowerCompensationValue;
    @BindView(R2.id.tv_factor_range)
    TextView tvFactorRange;
    @BindView(R2.id.ll_mode1_value)
    LinearLayout llMode1Value;
    @BindView(R2.id.et_mode2_value)
    EditText etMode2Value;
    @BindView(R2.id.tv_mode2_range)
    TextView tvMode2Range;
    @BindView(R2.id.ll_mode2_value)
    LinearLayout llMode2Value;
    @BindView(R2.id.tv_value_unit)
    TextView tvValueUnit;
    @BindView(R2.id.ll_power_param2)
    LinearLayout llPowerParam2;
    @BindView(R2.id.view_power_control)
    ParentLinearLayout viewPowerControl;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last parsed read reply. It is created on the first read reply and reused after that, and
     * while it is null setDataAndValue shows default values instead.
     */
    private BleStorePowerControlBean bleAcPowerControlBean;
    /**
     * Tag for the outstanding request that onNotifyDataEvent uses to decide whether a reply is
     * read data or a write acknowledgement; it is empty until readData runs.
     */
    private String nowMode = "";
    /**
     * Mode choices, built lazily by addModeList; each entry's list index equals its mode code,
     * which saveData relies on when it sends position as the mode.
     */
    private List<BleAcReactPowerComModeBean> modeBeanList;
    /**
     * Index of the selected mode in modeBeanList, set by both the picker and refreshData, and used
     * by saveData to choose the validation and the mode code to send.
     */
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_store_power_control_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_power_regulation);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        llPowerParam2.setVisibility(View.GONE);
        // Registering before readData lets the reply to the first read be delivered; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        readData();
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once because readData shows its own progress
            // indicator until a reply or a timeout arrives.
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    // Reads the reactive mode and reactive value registers; H2 devices use a different register address
    private void readData() {
        showProgress();
        // Set before writing so that the coming reply is parsed as read data.
        nowMode = "STORE_STORE_ReactiveMode_ReactiveValue";
        if (DeviceTypeUtil.isStoreH2(true))
            BleManager.getInstance().writeBleData(LocalUtils.sendData("010334160002"));
        else
            BleManager.getInstance().writeBleData(LocalUtils.sendData("0103321D0002"));
    }

    private void setData(String mode, String value) {
        showProgress();
        // The write frame uses the same address as the read and appends the mode hex and then the
        // value hex after a fixed header, so callers must pass both already encoded.
        nowMode = "STORE_STORE_SET_ReactiveMode_ReactiveValue";
        if (DeviceTypeUtil.isStoreH2(true))
            BleManager.getInstance().writeBleData(LocalUtils.sendData("01103416000204" + mode + value));
        else
            BleManager.getInstance().writeBleData(LocalUtils.sendData("0110321D000204" + mode + value));
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        // Back closes the host activity, not just this fragment.
        mContext.finish();
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view) {
        saveData();
    }

    @OnClick(R2.id.rl_reactive_power_compensation_mode)
    public void onBind3Click(View view) {
        showCompensationModePicker();
    }

    @OnClick(R2.id.tv_reactive_power_compensation_value)
    public void onBind4Click(View view) {
        showPfDataPicker();
    }

    private void showCompensationModePicker() {
        addModeList();

        // Opens at the current position; the chosen index is stored and the input rows are
        // updated, but nothing is sent until save.
        ViewUtils.showCompensationModePicker(mContext, modeBeanList, position, (position, modeBean) -> {
            this.position = position;
            setDataAndValue(position, modeBean);
        }).show();
    }

    private void addModeList(){
        // The list is built only once; getString needs the fragment attached, which holds by the
        // time initView or a click runs.
        if (modeBeanList == null || modeBeanList.isEmpty()) {
            modeBeanList = new ArrayList<>();
            modeBeanList.add(new BleAcReactPowerComModeBean("0", getString(R.string.local_capacitive_reactive_power)));
            modeBeanList.add(new BleAcReactPowerComModeBean("1", getString(R.string.local_inductive_reactive_power)));
            modeBeanList.add(new BleAcReactPowerComModeBean("2", getString(R.string.local_capacitive_power_factor)));
            modeBeanList.add(new BleAcReactPowerComModeBean("3", getString(R.string.local_inductive_power_factor)));
            modeBeanList.add(new BleAcReactPowerComModeBean("4", getString(R.string.local_curve_1_mode)));
            modeBeanList.add(new BleAcReactPowerComModeBean("5", getString(R.string.local_curve_2_mode)));
            modeBeanList.add(new BleAcReactPowerComModeBean("6", getString(R.string.local_off)));
        }
    }

    private void showPfDataPicker() {
        // The picked power factor is only shown in the text view; saveData reads it back from
        // there for positions 2 and 3.
        ViewUtils.showOptionPicker(mContext, LocalUtils.acPFData, new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                tvReactivePowerCompensationValue.setText(option);
            }
        }).show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            // A read reply overwrites the bean's contents and refreshes the UI from it.
            if (nowMode.equals("STORE_STORE_ReactiveMode_ReactiveValue")) {
                hideProgress();
                if (bleAcPowerControlBean == null) {
                    bleAcPowerControlBean = new BleStorePowerControlBean();
                }
                bleAcPowerControlBean.parseData(event.getData());
                refreshData(bleAcPowerControlBean);
            } else if (nowMode.equals("STORE_STORE_SET_ReactiveMode_ReactiveValue")) {
                hideProgress();
                // A reply that begins with 0110, the same leading characters as the write frame,
                // counts as success; anything else, including an error reply, shows the failure
                // toast.
                if (event.getData().startsWith("0110")) {
                    ToastUtils.showShort(R.string.local_set_success);
                } else {
                    ToastUtils.showShort(R.string.local_set_failed);
                }
            }
            // A timeout event only clears the progress indicator.
            if (event.isTimeout()) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    private void refreshData(BleStorePowerControlBean bleAcPowerControlBean) {
        addModeList();

        // Every entry is compared, so position ends at the last match. For a read mode of "3",
        // position becomes 3 and the power-factor row is shown. If no entry matches, position and
        // the UI keep their previous state.
        for (int i = 0; i < modeBeanList.size(); i++) {
            if (modeBeanList.get(i).getValue().equals(bleAcPowerControlBean.getReactiveMode())) {
                position = i;
                setDataAndValue(position, modeBeanList.get(i));
            }
        }
    }

    private void setDataAndValue(int position, BleAcReactPowerComModeBean bleModeBean) {
        tvReactivePowerCompensationMode.setText(bleModeBean.getName());
        // Positions 0 and 1 take a free VA value typed into etMode2Value, positions 2 and 3 take a
        // factor chosen from the picker, and positions 4 to 6 take no value, so the second
        // parameter row is hidden.
        switch (position) {
            case 0:
            case 1:
                llPowerParam2.setVisibility(View.VISIBLE);
                llMode1Value.setVisibility(View.GONE);
                llMode2Value.setVisibility(View.VISIBLE);
                // Before any read reply, the defaults 1000 and 1 are shown.
                if (bleAcPowerControlBean != null)
                    etMode2Value.setText(bleAcPowerControlBean.getReactiveValueNormal());
                else
                    etMode2Value.setText("1000");
                tvValueUnit.setText("VA");
                tvMode2Range.setText("[0~3000]");
                break;
            case 2:
            case 3:
                llPowerParam2.setVisibility(View.VISIBLE);
                llMode1Value.setVisibility(View.VISIBLE);
                llMode2Value.setVisibility(View.GONE);
                if (bleAcPowerControlBean != null)
                    tvReactivePowerCompensationValue.setText(bleAcPowerControlBean.getReactiveValue());
                else
                    tvReactivePowerCompensationValue.setText("1");
                tvValueUnit.setText("%");
                tvFactorRange.setText("[0.8~1]");
                break;
            default:
                llPowerParam2.setVisibility(View.GONE);
        }
    }

    private void saveData() {
        try {
            String mode = tvReactivePowerCompensationMode.getText().toString().trim();
            String value1 = tvReactivePowerCompensationValue.getText().toString().trim();
            String value2 = etMode2Value.getText().toString().trim();

            // "M/A" is treated like empty text, meaning no mode has been shown yet.
            if (TextUtils.isEmpty(mode) || mode.equals("M/A")) {
                ToastUtils.showShort(R.string.local_setting_param_isNull);
                return;
            }
            AppLog.d("mode,position:" + position);
            AppLog.d("mode,value1:" + value1);
            AppLog.d("mode,value2:" + value2);
            String value16 = "";
            // The stored position, not the mode text, drives validation and encoding.
            switch (position) {
                case 0:
                case 1:
                    if (TextUtils.isEmpty(value2) || value2.equals("M/A")) {
                        ToastUtils.showShort(R.string.local_setting_param_isNull);
                        return;
                    }
                    // For example, 3500 fails here and nothing is sent; non-numeric text makes
                    // parseDouble throw, and the catch shows the input error toast.
                    if (Double.parseDouble(value2) > 3000 || Double.parseDouble(value2) < 0) {
                        ToastUtils.showShort(R.string.local_out_of_range);
                        return;
                    }
                    value16 = LocalUtils.tenTo16(value2);
                    break;
                case 2:
                case 3:
                    if (TextUtils.isEmpty(value1) || value1.equals("M/A")) {
                        ToastUtils.showShort(R.string.local_setting_param_isNull);
                        return;
                    }
                    // The absolute value is taken, so -0.95 becomes "0.95" before it is handed to
                    // the conversion helper with a ratio argument of 3.
                    BigDecimal decimal = BigDecimal.valueOf(Double.parseDouble(value1));
                    String abs = String.valueOf(decimal.abs());
                    value16 = LocalUtils.tenTo16Add0AddRatio(abs, 3);
                    break;
                default:
                    // Modes without a value still send a value field, filled with 1000 encoded, so
                    // the frame keeps the same layout.
                    value16 = LocalUtils.tenTo16("1000");
            }

            // The mode code sent is the position index; for example, position 1 is sent as
            // tenTo16("1").
            setData(LocalUtils.tenTo16(String.valueOf(position)), value16);
        } catch (Exception e) {
            ToastUtils.showShort(R.string.local_input_data_error);
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops replies from reaching a destroyed fragment's views.
        EventBus.getDefault().unregister(this);
    }
}
