/*
 * Lets a user read and change an AC device's reactive power compensation mode and value over BLE.
 * readData and setData send a command through BleManager and record in nowMode which reply is
 * pending. onNotifyDataEvent, delivered on the main thread by EventBus, uses that tag either to
 * parse the read reply into bleAcPowerControlBean and refresh the screen, or to report whether the
 * write succeeded. The mode picker and refreshData both go through setDataAndValue, which shows
 * the matching input row. Both also set position, which saveData later validates against and sends
 * as the mode code. Registration with EventBus in initView is matched by unregistration in
 * onDestroy.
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
import com.norverio.connection.ble.bean.AcDataBean.BleAcPowerControlBean;
import com.norverio.connection.ble.bean.AcDataBean.BleAcReactPowerComModeBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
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

public class BleAcPowerControlFragment extends BaseFragment {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.view_title_bar_order_detail)
    RelativeLayout viewTitleBarOrderDetail;
    @BindView(R2.id.tv_power_limit)
    TextView tvPowerLimit;
    @BindView(R2.id.tv_reactive_power_compensation_mode)
    TextView tvReactivePowerCompensationMode;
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
    @BindView(R2.id.rl_reactive_power_compensation_mode)
    RelativeLayout rlReactivePowerCompensationMode;
    /**
     * Last decoded read reply, created on the first read and reused afterward. setDataAndValue
     * prefills the value field from it, so it stays null until a read reply arrives.
     */
    private BleAcPowerControlBean bleAcPowerControlBean;
    /**
     * Built lazily by addModeList; order matters because an item's index is also used as the mode
     * code.
     */
    private List<BleAcReactPowerComModeBean> modeBeanList;
    /**
     * Index of the selected mode in modeBeanList. It starts at 0, so a save before any read or
     * pick is treated as the first mode unless the mode-text check in saveData stops it.
     */
    private int position;
    /**
     * Tag of the request awaiting a reply; empty means none is pending.
     */
    private String nowMode = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_ac_power_control_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_power_regulation);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        // The value row stays hidden until a mode is known from a read or from the picker.
        llPowerParam2.setVisibility(View.GONE);
        // Registered before readData so the subscriber is in place when the reply event is posted.
        EventBus.getDefault().register(this);
        readData();
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once; showProgress in readData provides the waiting
            // indicator instead.
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    // Reads the two registers at 0x331D: reactive mode and reactive value
    private void readData() {
        showProgress();
        // Set before writing so the reply, whenever it arrives, is routed to the read branch of
        // onNotifyDataEvent.
        nowMode = "UDP_AC_ReactiveMode_ReactiveValue";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("0103331D0002"));
    }

    // Writes the mode and value registers at 0x331D
    private void setData(String mode, String value) {
        showProgress();
        nowMode = "UDP_AC_SET_ReactiveMode_ReactiveValue";
        // mode and value must already be hex text, as produced by LocalUtils.tenTo16 in saveData,
        // since they are concatenated with no separators.
        BleManager.getInstance().writeBleData(LocalUtils.sendData("0110331D000204" + mode + value));
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        // Closes the hosting activity rather than popping only this fragment.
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
        // The picker opens at the current position; the chosen index is stored before
        // setDataAndValue so a later save sends that mode.
        ViewUtils.showCompensationModePicker(mContext, modeBeanList, position, (position, itemValue) -> {
            this.position = position;
            setDataAndValue(position, itemValue);
        }).show();
    }

    private void addModeList() {
        // Filled only once, so later calls keep the same names and the same order.
        if (modeBeanList == null || modeBeanList.isEmpty()) {
            modeBeanList = new ArrayList<>();
            // Each value string equals its index. refreshData relies on this to map the device's
            // mode code to a position, and saveData relies on it to turn the position back into a
            // code.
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
        ViewUtils.showOptionPicker(mContext, LocalUtils.acPFData, new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String item) {
                // Only the label changes; saveData reads the chosen factor back from this label.
                tvReactivePowerCompensationValue.setText(item);
            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            // nowMode is cleared once a reply is handled, so a later unrelated event is ignored.
            if (nowMode.equals("UDP_AC_ReactiveMode_ReactiveValue")) {
                hideProgress();
                nowMode = "";
                if (bleAcPowerControlBean == null) {
                    bleAcPowerControlBean = new BleAcPowerControlBean();
                }
                // Overwrites the existing bean with the reply data; if parsing throws, the catch
                // below logs it and hides the progress.
                bleAcPowerControlBean.parseData(event.getData());
                refreshData(bleAcPowerControlBean);
            } else if (nowMode.equals("UDP_AC_SET_ReactiveMode_ReactiveValue")) {
                hideProgress();
                nowMode = "";
                // A write reply that begins with the same 0110 prefix as the sent command counts
                // as success; any other reply is reported as a failure.
                if (event.getData().startsWith("0110")) {
                    ToastUtils.showShort(R.string.local_set_success);
                } else {
                    ToastUtils.showShort(R.string.local_set_failed);
                }
            }
            // A timeout hides the progress whatever nowMode holds; if nowMode matched neither
            // branch, it is left unchanged.
            if (event.isTimeout()) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    /**
     * Finds the list entry whose value string equals the device's mode code. For example, a reply
     * mode of "3" selects index 3 and shows the power factor row. If no entry matches, position
     * and the screen keep their previous state.
     */
    private void refreshData(BleAcPowerControlBean acPowerControlBean) {
        addModeList();
        for (int i = 0; i < modeBeanList.size(); i++) {
            if (modeBeanList.get(i).getValue().equals(acPowerControlBean.getReactiveMode())) {
                this.position = i;
                setDataAndValue(i, modeBeanList.get(i));
            }
        }
    }

    /**
     * Shows the value row that fits the mode: 0 and 1 take a typed amount, 2 and 3 take a picked
     * power factor, and any other mode hides the row. Values from the last read prefill the field;
     * without a read, the defaults 1000 and 1 are used.
     */
    private void setDataAndValue(int position, BleAcReactPowerComModeBean item) {
        tvReactivePowerCompensationMode.setText(item.getName());
        switch (position) {
            case 0:
            case 1: {
                llPowerParam2.setVisibility(View.VISIBLE);
                llMode1Value.setVisibility(View.GONE);
                llMode2Value.setVisibility(View.VISIBLE);
                if (bleAcPowerControlBean != null) {
                    etMode2Value.setText(bleAcPowerControlBean.getReactiveValueNormal());
                } else {
                    etMode2Value.setText("1000");
                }
                tvValueUnit.setText("VA");
                tvMode2Range.setText("[0~3000]");
                break;
            }
            case 2:
            case 3: {
                llPowerParam2.setVisibility(View.VISIBLE);
                llMode1Value.setVisibility(View.VISIBLE);
                llMode2Value.setVisibility(View.GONE);
                if (bleAcPowerControlBean != null) {
                    tvReactivePowerCompensationValue.setText(bleAcPowerControlBean.getReactiveValue());
                } else {
                    tvReactivePowerCompensationValue.setText("1");
                }
                tvValueUnit.setText("%");
                tvFactorRange.setText("[0.8~1]");
                break;
            }
            default:
                llPowerParam2.setVisibility(View.GONE);

        }
    }

    private void saveData() {
        try {
            // All three inputs are read up front, but only the one that matches position is used.
            String modeValue = tvReactivePowerCompensationMode.getText().toString().trim();
            String value = tvReactivePowerCompensationValue.getText().toString().trim();
            String mode2Value = etMode2Value.getText().toString().trim();
            // The text "M/A" is treated like an empty field, meaning no usable mode is shown.
            if (TextUtils.isEmpty(modeValue) || modeValue.equals("M/A")) {
                ToastUtils.showShort(R.string.local_setting_param_isNull);
                return;
            }
            AppLog.d("mode,position:"+position);
            AppLog.d("mode,value1:"+value);
            AppLog.d("mode,value2:"+mode2Value);
            String dataValue;
            switch (position) {
                case 0:
                case 1: {
                    if (TextUtils.isEmpty(mode2Value) || mode2Value.equals("M/A")) {
                        ToastUtils.showShort(R.string.local_setting_param_isNull);
                        return;
                    }
                    double ratio = 3000;
                    // The typed amount must lie within the 0 to 3000 shown in the range label, so
                    // 3500 or -1 is rejected before anything is sent. Non-numeric text throws
                    // NumberFormatException, which is caught below.
                    if (Double.parseDouble(mode2Value) > ratio || Double.parseDouble(mode2Value) < 0) {
                        ToastUtils.showShort(R.string.local_out_of_range);
                        return;
                    }
                    dataValue = LocalUtils.tenTo16(mode2Value);
                    break;
                }
                case 2:
                case 3: {
                    if (TextUtils.isEmpty(value) || value.equals("M/A")) {
                        ToastUtils.showShort(R.string.local_setting_param_isNull);
                        return;
                    }
                    // The sign is dropped before conversion, so "-0.9" and "0.9" produce the same
                    // register value.
                    BigDecimal b = BigDecimal.valueOf(Double.parseDouble(value));
                    dataValue = LocalUtils.tenTo16Add0AddRatio(String.valueOf(b.abs()), 3);
                    break;
                }
                default:
                    // Modes without a value field still send a fixed 1000, so the write always
                    // carries both registers.
                    dataValue = LocalUtils.tenTo16("1000");
                    break;
            }
            // Sends the position as the mode code; this matches the device's code only because the
            // list values equal their indices.
            setData(LocalUtils.tenTo16(String.valueOf(position)), dataValue);
        } catch (Exception e) {
            // A parse failure in either numeric branch ends up here, so nothing is sent for that
            // save.
            ToastUtils.showShort(R.string.local_input_data_error);
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unregistering, events posted by BLE replies no longer reach this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
