/*
 * Reads and writes the grid reactive power compensation mode and its value on a storage device
 * over Wi-Fi. initView registers for EventBus events and sends a read, and pull-to-refresh sends
 * the same read again. The reply is parsed into a reused BleStorePowerControlBean. refreshData
 * then finds the mode in a seven-entry list, stores its index in position, and setDataAndValue
 * shows the matching input row. The user changes the mode with a picker, and either picks a
 * power-factor value or types a VA value. saveData checks the input for the chosen position and
 * sends mode plus value in one write. The register address differs between H2 devices and other
 * devices.
 */
package com.norverio.connection.wifi.fragment.store;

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
import com.norverio.connection.ble.bean.AcDataBean.BleAcReactPowerComModeBean;
import com.norverio.connection.ble.bean.StoreDataBean.BleStorePowerControlBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.ParentLinearLayout;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.widget.wheelpiker.picker.OptionPicker;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电网调节
 */
public class WifiStorePowerControlFragment extends BaseFragment {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.tv_reactive_power_compensation_mode)
    TextView tvReactivePowerCompensationMode;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_power_limit)
    TextView tvPowerLimit;
    @BindView(R2.id.tv_power_limit_range)
    TextView tvPowerLimitRange;
    @BindView(R2.id.tv_factor_range)
    TextView tvFactorRange;
    @BindView(R2.id.tv_value_unit)
    TextView tvValueUnit;
    @BindView(R2.id.tv_power_factor_pf)
    TextView tvPowerFactorPf;
    @BindView(R2.id.tv_mode_2_range)
    TextView tvMode2Range;
    @BindView(R2.id.tv_reactive_power_compensation_value)
    TextView tvReactivePowerCompensationValue;
    @BindView(R2.id.et_mode_2_value)
    EditText etMode2Value;

    @BindView(R2.id.rl_reactive_power_compensation_mode)
    RelativeLayout rlReactivePowerCompensationMode;
    @BindView(R2.id.view_title_bar_order_detail)
    RelativeLayout viewTitleBarOrderDetail;
    @BindView(R2.id.ll_mode_1_value)
    LinearLayout llMode1Value;
    @BindView(R2.id.ll_mode_2_value)
    LinearLayout llMode2Value;
    @BindView(R2.id.ll_power_param_2)
    LinearLayout llPowerParam2;
    @BindView(R2.id.ll_power_limit)
    LinearLayout llPowerLimit;
    @BindView(R2.id.view_power_control)
    ParentLinearLayout viewPowerControl;

    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created on the first read reply and refilled by later ones; setDataAndValue uses it, when
     * present, to prefill values.
     */
    private BleStorePowerControlBean bleAcPowerControlBean;
    private List<BleAcReactPowerComModeBean> modeBeanList;
    /**
     * Index into modeBeanList; saveData also sends it as the mode code, which works because each
     * entry's value string equals its index.
     */
    private int position;//选中的补偿模式的位置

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
        EventBus.getDefault().register(this);
        readData();
    }

    @Override
    public void setListener() {
        // The spinner is stopped at once because readData shows its own progress dialog.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    private void readData() {
        showProgress();
        // The read and write must use the same base address, 3416 for H2 and 321D otherwise, so
        // both methods repeat this check.
        if (DeviceTypeUtil.isStoreH2(false)) {
            WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_ReactiveMode_ReactiveValue", "010334160002");
        } else {
            WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_ReactiveMode_ReactiveValue", "0103321D0002");
        }

    }

    private void setData(String mode, String value) {
        showProgress();
        if (DeviceTypeUtil.isStoreH2(false)) {
            // Follows the layout of the LED register write, with count 0002 and byte count 04, so
            // mode and value are meant to fill one register each.
            WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_SET_ReactiveMode_ReactiveValue", "01103416" + "0002" + "04" + mode + value);
        } else {
            WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_SET_ReactiveMode_ReactiveValue", "0110321D" + "0002" + "04" + mode + value);
        }
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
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
        // The lambda parameter hides the field, hence this.position; picking updates the form but
        // sends nothing until save.
        ViewUtils.showCompensationModePicker(mContext, modeBeanList, position, (position, item) -> {
            this.position = position;
            setDataAndValue(position, item);
        }).show();
    }

    private void addModeList() {
        // Builds the list only once; the values "0" to "6" must stay equal to their indices.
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
        // Only changes the label; saveData reads the label text later.
        ViewUtils.showOptionPicker(mContext, LocalUtils.acPFData, new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String item) {
                tvReactivePowerCompensationValue.setText(item);
            }
        }).show();
    }

    /**
     * wifi数据返回
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            if (event.getDataType().equals("STORE_STORE_ReactiveMode_ReactiveValue")) {
                hideProgress();
                if (bleAcPowerControlBean == null) {
                    bleAcPowerControlBean = new BleStorePowerControlBean();
                }
                // A parse failure throws and reaches the catch below, which hides the spinner
                // without changing the form.
                bleAcPowerControlBean.parseData(event.getData());
                refreshData(bleAcPowerControlBean);
            } else if (event.getDataType().equals("STORE_STORE_SET_ReactiveMode_ReactiveValue")) {
                hideProgress();
                // Any reply not starting with 0110 counts as a failure.
                if (event.getData().startsWith("0110")) {
                    ToastUtils.showShort(R.string.local_set_success);
                } else {
                    ToastUtils.showShort(R.string.local_set_failed);
                }
            }
            // Checked apart from the tag branches so a timeout also clears the spinner.
            if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    private void refreshData(BleStorePowerControlBean controlBean) {
        addModeList();
        for (int i = 0; i < modeBeanList.size(); i++) {
            // Mode codes are unique, so at most one entry matches; if none match, position and the
            // form keep their previous state.
            if (modeBeanList.get(i).getValue().equals(controlBean.getReactiveMode())) {
                position = i;
                setDataAndValue(i, modeBeanList.get(i));
            }
        }
    }

    private void setDataAndValue(int position, BleAcReactPowerComModeBean item) {
        tvReactivePowerCompensationMode.setText(item.getName());
        // Branches on list index, not on the mode code: 0 and 1 take a VA amount, 2 and 3 take a
        // power factor, and the other modes hide the value section.
        switch (position) {
            case 0:
            case 1:
                llPowerParam2.setVisibility(View.VISIBLE);
                llMode1Value.setVisibility(View.GONE);
                llMode2Value.setVisibility(View.VISIBLE);
                // Shows the last read value; the defaults 1000 and 1 apply only before any reply
                // has arrived.
                if (bleAcPowerControlBean != null) {
                    etMode2Value.setText(bleAcPowerControlBean.getReactiveValueNormal());
                } else {
                    etMode2Value.setText("1000");
                }
                tvValueUnit.setText("VA");
                tvMode2Range.setText("[0~3000]");
                break;
            case 2:
            case 3:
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
            // Curve modes and off take no value; saveData sends a fixed value for them.
            default:
                llPowerParam2.setVisibility(View.GONE);
                break;
        }
    }

    private void saveData() {
        try {
            String tvStr = tvReactivePowerCompensationMode.getText().toString().trim();
            String value1 = tvReactivePowerCompensationValue.getText().toString().trim();
            String editStr = etMode2Value.getText().toString().trim();
            // Stops the save when no mode has been shown yet, for example when the read has not
            // come back.
            if (TextUtils.isEmpty(tvStr) || tvStr.equals("M/A")) {
                ToastUtils.showShort(R.string.local_setting_param_isNull);
                return;
            }
            String value = "";
            AppLog.d("mode,position:" + position);
            AppLog.d("mode,value1:" + value1);
            AppLog.d("mode,value2:" + editStr);
            switch (position) {
                case 0:
                case 1:
                    if (TextUtils.isEmpty(editStr) || editStr.equals("M/A")) {
                        ToastUtils.showShort(R.string.local_setting_param_isNull);
                        return;
                    }
                    // Inclusive range 0 to 3000, matching the hint text; for example 3500 shows
                    // the out-of-range toast and nothing is sent.
                    if (Double.parseDouble(editStr) > 3000
                            || Double.parseDouble(editStr) < 0) {
                        ToastUtils.showShort(R.string.local_out_of_range);
                        return;
                    } else {
                        value = LocalUtils.tenTo16(editStr);
                    }
                    break;
                case 2:
                case 3:
                    if (TextUtils.isEmpty(value1) || value1.equals("M/A")) {
                        ToastUtils.showShort(R.string.local_setting_param_isNull);
                        return;
                    } else {
                        // Going through BigDecimal and abs turns an input such as "0.95" into a
                        // non-negative decimal string before it is scaled by the helper with ratio
                        // 3.
                        BigDecimal bgPt = BigDecimal.valueOf(Double.parseDouble(value1));
                        value = LocalUtils.tenTo16Add0AddRatio(String.valueOf(bgPt.abs()), 3);
                    }
                    break;
                default:
                    // Modes 4 to 6 have no input, but the write still needs a value word, so a
                    // fixed 1000 fills it.
                    value = LocalUtils.tenTo16("1000");
                    break;
            }
            // Reached only after the checks for the current position have passed; the mode is the
            // position converted by tenTo16.
            setData(LocalUtils.tenTo16(String.valueOf(position)), value);
        } catch (Exception e) {
            // Non-numeric text, such as "abc" in the VA field, throws NumberFormatException here
            // and shows an input-error toast instead of sending.
            ToastUtils.showShort(R.string.local_input_data_error);
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView.
        EventBus.getDefault().unregister(this);
    }

}
