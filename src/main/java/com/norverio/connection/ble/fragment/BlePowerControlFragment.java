/*
 * Reads the power-limit and power-factor settings over BLE, lets the user edit them, and writes
 * both back in one frame. A single read frame returns the expert-mode block, which
 * BleGridExpertModeInfoBean parses for the current device type. setData fills the fields and
 * setDataGray then marks them as unchanged. Edits turn the text red. The save validates the limit,
 * builds the payload with LocalUtils.getPowerRegulation, and sets nowMode so that notifyDataEvent
 * knows which reply it is handling.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.bean.GridDataBean.BleGridExpertModeInfoBean;
import com.norverio.connection.common.base.ActivityManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.ChooseModuleEvent;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.widget.wheelpiker.picker.OptionPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlePowerControlFragment extends BaseFragment {

    @BindView(R.id.et_4_1)
    EditText et41;
    @BindView(R.id.tv_4_1)
    TextView tv41;
    /**
     * Bound as a TextView despite its name; its value comes only from the power-factor picker or
     * from a read.
     */
    @BindView(R.id.et_4_2)
    TextView et42;
    @BindView(R.id.tv_4_2)
    TextView tv42;
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_action_2)
    TextView tvAction2;
    @BindView(R.id.view_power_control)
    LinearLayout viewPowerControl;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Parsed result of the last read, replaced on each successful read.
     */
    private BleGridExpertModeInfoBean expertModeInfoBean;
    /**
     * "readExpertMode", "writePowerLimitedTo3", or empty when no request is pending;
     * notifyDataEvent acts only on the first two.
     */
    private String nowMode = "";
    /**
     * Both are captured by dataCheck just before a save and passed to getPowerRegulation.
     */
    private String powerLimit, reactiveValue;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_power_control_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.local_power_regulation);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        readData();
    }

    @OnClick(R.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R.id.tv_action_2)
    public void onBind2Click(View view) {
        saveChangeData();
    }

    @OnClick(R.id.et_4_2)
    public void onBind3Click(View view) {
        showPfDataPicker();
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
        editColorListners();
    }

    private void editColorListners() {
        setEditChangeData(et41, 4);
    }


    /**
     * Any change, including a programmatic setText, turns the text red. num is not read.
     */
    private void setEditChangeData(EditText editText, int num) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editText.setTextColor(getResources().getColor(R.color.color_red));
            }
        });
    }

    private void showPfDataPicker() {
        ViewUtils.showOptionPicker(getActivity(), LocalUtils.pFData, new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String item) {
                // An empty item would make parseDouble throw, so it is rejected first with its own
                // toast.
                if (item.isEmpty()) {
                    ToastUtils.showShort(R.string.local_power_factor_be_empty);
                    return;
                }
                double pfValue = Double.parseDouble(item);
                // Accepts -0.99 to -0.80 or 0.80 to 1, bounds included. For example, -0.85 and 1
                // pass, while 0.5 and -1 are rejected.
                if ((-0.99 <= pfValue && pfValue <= -0.80) || pfValue >= 0.80 && pfValue <= 1) {
                    et42.setText(item);
                    et42.setTextColor(getResources().getColor(R.color.color_red));
                } else {
                    ToastUtils.showShort(R.string.local_power_factor_value_exceeds_range);
                }
            }
        }).show();
    }


    private void readData() {
        showProgress();
        nowMode = "readExpertMode";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010310000047"));
    }


    private void saveChangeData() {
        if (!dataCheck()) {
            return;
        }
        showProgress();
        nowMode = "writePowerLimitedTo3";
        // If getPowerRegulation returns an empty payload, the save is aborted and nowMode is
        // cleared so that a stray reply is ignored. The helper is called twice with the same
        // inputs.
        if (!LocalUtils.getPowerRegulation(powerLimit, reactiveValue).isEmpty()) {
            BleManager.getInstance().writeBleData(LocalUtils.sendData("0110101C000306" + LocalUtils.getPowerRegulation(powerLimit, reactiveValue)));
        } else {
            nowMode = "";
            hideProgress();
            ToastUtils.showShort(R.string.local_my_home_total_power_error);
        }

    }

    private boolean dataCheck() {
        try {
            powerLimit = et41.getText().toString().trim();
            // The limit must parse and lie in 0 to 110 inclusive. Empty or non-numeric text
            // throws, and the catch reports it as an input error.
            if (!(Double.parseDouble(powerLimit) >= 0 && Double.parseDouble(powerLimit) <= 110)) {
                ToastUtils.showShort(getString(R.string.local_power_limit) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            // The power factor is not checked here; it holds either a picker value already
            // range-checked or text from a read.
            reactiveValue = et42.getText().toString().trim();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.local_input_data_error);
            return false;
        }
    }

    private void setData(BleGridExpertModeInfoBean bean) throws Exception {
        et41.setText(bean.getPowerLimited());
        // Reactive mode "2" is shown as a negative power factor by putting a minus sign before the
        // read value.
        if ("2".equals(bean.getReactiveMode())) {
            et42.setText(String.format("-%s", bean.getReactiveValue()));
        } else {
            et42.setText(bean.getReactiveValue());
        }

    }

    private void setDataGray() {
        et41.setTextColor(getResources().getColor(R.color.color_share_text));
        et42.setTextColor(getResources().getColor(R.color.color_share_text));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {

        if (event != null && event.getData() != null && !event.isException()) {
            if (LocalUtils.isErrorCode(event.getData())) {
                hideProgress();
                return;
            }
            if (nowMode.equals("readExpertMode")) {
                try {
                    hideProgress();
                    // setData's setText calls fire the red-text watcher, so setDataGray must run
                    // after it to show the freshly read values as unchanged.
                    expertModeInfoBean = new BleGridExpertModeInfoBean(DeviceTypeUtil.getDeviceType(true), event.getData());
                    setData(expertModeInfoBean);
                    nowMode = "";
                    setDataGray();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.local_data_error);
                    // A reply that cannot be parsed posts ChooseModuleEvent(1), and in that case
                    // nowMode keeps its read value.
                    EventBus.getDefault().post(new ChooseModuleEvent(1));
                }
            }
            // This check runs after the read branch, which clears nowMode, so one reply never runs
            // both branches.
            if (nowMode.equals("writePowerLimitedTo3")) {
                nowMode = "";
                hideProgress();
                setDataGray();
                // Any reply that is not an error code counts as a successful write. The countdown
                // dialog attaches to the current activity taken from ActivityManager.
                new CountdownAlertDialog(ActivityManager.getInstance().getCurrentActivity()).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .show();
            }
        } else if (event != null && event.isTimeout()) {
            // Among failed events, only a timeout shows a toast and hides the progress.
            ToastUtils.showShort(R.string.local_data_error);
            hideProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
