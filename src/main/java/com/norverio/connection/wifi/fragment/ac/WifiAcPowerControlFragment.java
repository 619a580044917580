/*
 * Shows a device's reactive-power compensation mode and its value over Wi-Fi, and lets the user
 * change and save them. readData sends a read instruction tagged with a type string, and the reply
 * comes back as a WifiNotifyDataEvent on the main thread through EventBus. The reply is parsed
 * into a BleAcPowerControlBean, and refreshData matches its mode against the seven-entry mode list
 * to choose which input rows are visible. saveData checks the visible input for the chosen mode,
 * converts the mode and value to hex with LocalUtils, and sends a set instruction. The field
 * position is shared by the picker, refreshData and saveData, and it is both the list index and
 * the mode code sent to the device.
 */
package com.norverio.connection.wifi.fragment.ac;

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
import com.norverio.connection.ble.bean.AcDataBean.BleAcPowerControlBean;
import com.norverio.connection.ble.bean.AcDataBean.BleAcReactPowerComModeBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.utils.AppLog;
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
 * 功率调节
 */
public class WifiAcPowerControlFragment extends BaseFragment {

    /**
     * These fields are filled in by WifiAcPowerControlFragment_ViewBinding, so they are null
     * before binding and after unbind.
     */
    @BindView(R2.id.view_title_bar_order_detail)
    RelativeLayout viewTitleBarOrderDetail;
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.ll_power_param2)
    LinearLayout llPowerParam2;
    @BindView(R2.id.ll_power_limit)
    LinearLayout llPowerLimit;
    @BindView(R2.id.tv_reactive_power_compensation_value)
    TextView tvReactivePowerCompensationValue;
    @BindView(R2.id.rl_reactive_power_compensation_mode)
    RelativeLayout rlReactivePowerCompensationMode;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.tv_reactive_power_compensation_mode)
    TextView tvReactivePowerCompensationMode;
    @BindView(R2.id.tv_value_unit)
    TextView tvValueUnit;
    @BindView(R2.id.tv_factor_range)
    TextView tvFactorRange;
    @BindView(R2.id.tv_power_factor_pf)
    TextView tvPowerFactorPf;
    @BindView(R2.id.tv_power_limit_range)
    TextView tvPowerLimitRange;
    @BindView(R2.id.ll_mode1_value)
    LinearLayout llMode1Value;
    @BindView(R2.id.ll_mode2_value)
    LinearLayout llMode2Value;
    @BindView(R2.id.et_mode2_value)
    EditText etMode2Value;
    @BindView(R2.id.tv_mode2_range)
    TextView tvMode2Range;
    @BindView(R2.id.view_power_control)
    ParentLinearLayout viewPowerControl;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.tv_power_limit)
    TextView tvPowerLimit;
    /**
     * Filled in by addModeList, where index i holds the bean whose value is String.valueOf(i), so
     * a list index and a mode code are the same number.
     */
    private List<BleAcReactPowerComModeBean> modeBeanList;
    /**
     * Holds the most recently parsed read reply. While it is still null, setDataAndValue falls
     * back to the defaults "1000" or "1".
     */
    private BleAcPowerControlBean bleAcPowerControlBean;
    /**
     * Index of the selected mode. It is 0 until a reply or a picker choice sets it, and saveData
     * sends it as the mode code.
     */
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_ac_power_control_lib;
    }

    /**
     * Registration happens before readData, so the subscriber is already in place when the reply
     * event is posted.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_power_regulation);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);

        // The parameter row stays hidden until a mode is known, from either a reply or the picker.
        llPowerParam2.setVisibility(View.GONE);

        //注册事件
        EventBus.getDefault().register(this);


        //读取数据
        readData();
    }

    @Override
    public void setListener() {
        // The spinner is stopped at once. The progress dialog that readData shows covers the wait
        // instead.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);

            readData();
        });
    }

    /**
     * 读取数据
     */
    private void readData() {
        // onWifiNotifyDataEvent hides this on the matching reply, on a timeout event, or on any
        // exception.
        showProgress();

        // The first argument is the tag that comes back as the event's getDataType, and
        // onWifiNotifyDataEvent uses it to route the reply.
        WifiDataController.getInstance().sendWifiInstructions("UDP_AC_ReactiveMode_ReactiveValue", "0103331D0002");
    }

    /**
     * 设置数据
     */
    private void setData(String mode, String value) {
        showProgress();

        // The payload is a fixed prefix followed by the mode hex and then the value hex, both
        // built by saveData.
        WifiDataController.getInstance().sendWifiInstructions("UDP_AC_SET_ReactiveMode_ReactiveValue", "0110331D000204" + mode + value);
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view) {
        //点击保存
        saveData();
    }

    @OnClick(R2.id.rl_reactive_power_compensation_mode)
    public void onBind3Click(View view) {
        //点击选择
        showCompensationModePicker();
    }

    @OnClick(R2.id.tv_reactive_power_compensation_value)
    public void onBind4Click(View view) {
        showPfDataPicker();
    }

    /**
     * 显示无功补偿模式  Reactive power compensation mode
     */
    private void showCompensationModePicker() {

        addModeList();

        // The lambda's position parameter shadows the field, so this.position is needed to keep
        // the choice for saveData.
        ViewUtils.showCompensationModePicker(mContext, modeBeanList, position, (position, bean) -> {
            this.position = position;
            setDataAndValue(position, bean);
        }).show();
    }

    private void addModeList() {

        // The list is built only once and reused. getString needs the fragment to be attached.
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


    /**
     * 显示选择数据
     */
    private void showPfDataPicker() {
        // Only the label text changes here and nothing is sent. saveData reads this text back for
        // modes 2 and 3.
        ViewUtils.showOptionPicker(mContext, LocalUtils.acPFData, new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tvReactivePowerCompensationValue.setText(item);
            }
        }).show();
    }

    /**
     * 数据回复
     *
     * @param event 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {

            // Tags are the same literals used in readData and setData. Events with any other tag
            // fall through to the timeout check.
            if (event.getDataType().equals("UDP_AC_ReactiveMode_ReactiveValue")) {
                hideProgress();

                // The bean is reused across refreshes, and parseData loads the new reply into it.
                if (bleAcPowerControlBean == null) {
                    bleAcPowerControlBean = new BleAcPowerControlBean();
                }
                bleAcPowerControlBean.parseData(event.getData());

                refreshData(bleAcPowerControlBean);

            } else if (event.getDataType().equals("UDP_AC_SET_ReactiveMode_ReactiveValue")) {
                hideProgress();

                // A reply is counted as a success only if it starts with the same four characters
                // as the set prefix. Otherwise the failure toast is shown.
                if (event.getData().startsWith("0110")) {
                    ToastUtils.showShort(R.string.local_set_success);
                } else {
                    ToastUtils.showShort(R.string.local_set_failed);
                }

            }

            // This is a separate if rather than an else-if, so the timeout tag is checked on its
            // own.
            if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            // Any exception, for example from parsing, is logged, and the progress dialog is
            // hidden so it does not stay on screen.
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    /**
     * 刷新数据
     *
     * @param bean 读取到的功率控制数据
     */
    private void refreshData(BleAcPowerControlBean bean) {

        // The list may not exist yet if a reply arrives before the picker has ever been opened.
        addModeList();

        // Compares the device's mode string with the values "0" to "6". For example, mode "2" sets
        // position to 2 and shows the power-factor row. With no match, position and the views stay
        // as they were.
        for (int i = 0; i < modeBeanList.size(); i++) {
            if (modeBeanList.get(i).getValue().equals(bean.getReactiveMode())) {
                position = i;
                setDataAndValue(i, modeBeanList.get(i));
            }
        }
    }

    /**
     * 设置模式
     */
    private void setDataAndValue(int position, BleAcReactPowerComModeBean bleAcReactPowerModeBean) {

        tvReactivePowerCompensationMode.setText(bleAcReactPowerModeBean.getName());

        // The switch uses the index, not the bean value, which works because index i holds value
        // i.
        switch (position) {
            // Modes 0 and 1 show the editable VA value with range 0 to 3000. Modes 2 and 3 show
            // the pickable power-factor text. Modes 4 to 6 hide the whole parameter row.
            case 0://容性无功功率
                llPowerParam2.setVisibility(View.VISIBLE);
                llMode1Value.setVisibility(View.GONE);
                llMode2Value.setVisibility(View.VISIBLE);

                if (bleAcPowerControlBean != null) {
                    // VA modes use getReactiveValueNormal, while power-factor modes use
                    // getReactiveValue.
                    etMode2Value.setText(bleAcPowerControlBean.getReactiveValueNormal());
                } else {
                    etMode2Value.setText("1000");
                }

                tvValueUnit.setText("VA");
                tvMode2Range.setText("[0~3000]");
                break;
            case 1://感性无功功率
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
            case 2://容性Pf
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
            case 3://感性Pf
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
            case 4://曲线1模式
                llPowerParam2.setVisibility(View.GONE);
                break;
            case 5://曲线2模式
                llPowerParam2.setVisibility(View.GONE);
                break;
            case 6://关
            default:
                llPowerParam2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        try {

            String mode = tvReactivePowerCompensationMode.getText().toString().trim();
            String value = tvReactivePowerCompensationValue.getText().toString().trim();
            String value2 = etMode2Value.getText().toString().trim();

            String reactiveValue;


            // An empty mode label or "M/A" means no mode has been set from a reply or the picker,
            // so nothing is sent.
            if (TextUtils.isEmpty(mode) || mode.equals("M/A")) {
                ToastUtils.showShort(R.string.local_setting_param_isNull);
                return;
            }

            AppLog.d("mode,position:" + position);
            AppLog.d("mode,value1:" + value);
            AppLog.d("mode,value2:" + value2);

            // Only the input that belongs to the current position is checked. The other input's
            // text is ignored.
            switch (position) {
                case 0://容性无功功率
                    if (TextUtils.isEmpty(value2) || value2.equals("M/A")) {
                        ToastUtils.showShort(R.string.local_setting_param_isNull);
                        return;
                    }

                    // Bounds are inclusive, so 3000 is accepted and 3000.5 is refused. Non-numeric
                    // text throws NumberFormatException, which the catch below turns into the
                    // input-error toast.
                    if (Double.parseDouble(value2) > 3000 || Double.parseDouble(value2) < 0) {
                        ToastUtils.showShort(R.string.local_out_of_range);
                        return;
                    }

                    reactiveValue = LocalUtils.tenTo16(value2);
                    break;
                case 1://感性无功功率
                    if (TextUtils.isEmpty(value2) || value2.equals("M/A")) {
                        ToastUtils.showShort(R.string.local_setting_param_isNull);
                        return;
                    }

                    if (Double.parseDouble(value2) > 3000 || Double.parseDouble(value2) < 0) {
                        ToastUtils.showShort(R.string.local_out_of_range);
                        return;
                    }

                    reactiveValue = LocalUtils.tenTo16(value2);
                    break;
                case 2://容性Pf
                    if (TextUtils.isEmpty(value) || value.equals("M/A")) {
                        ToastUtils.showShort(R.string.local_setting_param_isNull);
                        return;
                    }

                    // The sign is dropped, so "-0.95" becomes "0.95". BigDecimal.valueOf goes
                    // through Double.toString, so 0.95 stays "0.95" rather than a long binary
                    // expansion.
                    double result = Double.parseDouble(value);
                    BigDecimal b2 = BigDecimal.valueOf(result);
                    // The text is converted by LocalUtils.tenTo16Add0AddRatio with the argument 3.
                    reactiveValue = LocalUtils.tenTo16Add0AddRatio(String.valueOf(b2.abs()), 3);
                    break;
                case 3://感性Pf

                    if (TextUtils.isEmpty(value) || value.equals("M/A")) {
                        ToastUtils.showShort(R.string.local_setting_param_isNull);
                        return;
                    }

                    double result2 = Double.parseDouble(value);
                    BigDecimal b3 = BigDecimal.valueOf(result2);
                    reactiveValue = LocalUtils.tenTo16Add0AddRatio(String.valueOf(b3.abs()), 3);
                    break;
                case 4://曲线1模式
                case 5://曲线2模式
                case 6://关
                default:
                    // Modes 4 to 6 have no input, so a fixed 1000 is sent, converted to hex the
                    // same way as the VA modes.
                    reactiveValue = LocalUtils.tenTo16("1000");
                    break;
            }

            // For example, position 3 is sent as tenTo16("3").
            String reactiveMode = LocalUtils.tenTo16(String.valueOf(position));

            //设置数据
            setData(reactiveMode, reactiveValue);

        } catch (Exception e) {
            // This catches parse errors and anything thrown while building or sending the command.
            ToastUtils.showShort(R.string.local_input_data_error);
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView. After this point, replies are no longer
        // delivered to this fragment.
        EventBus.getDefault().unregister(this);
    }

}
