/*
 * Drives a read-then-edit cycle for the inverter's RS485 settings. initView reads both registers,
 * the pickers change baudRate and slaveNumber, and save writes both together. Every request sets
 * nowMode before it is written, and notifyDataEvent uses it to tell a read reply from a write
 * reply, then resets it to "". Only one request can be pending: a second one would overwrite
 * nowMode, and the first reply would be handled as the second.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.bean.AcDataBean.BleAcConfigRS485Bean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.widget.wheelpiker.picker.OptionPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reads and writes the RS485 slave address and baud rate of an AC-coupled (or storage) inverter
 * over BLE: two registers from 0x3633, the address (1 to 32) then the baud rate as an index into
 * LocalUtils.RS485_DATA_ATE. Replies arrive as NotifyDataEvent and are routed by nowMode.
 */
public class BleAcR485SetFragment extends BaseFragment {

    ImageView ivAction1;
    TextView tvAction2;
    TextView tvTitle;
    TextView tvType;
    TextView etBaud;
    TextView tv_range;
    TextView etPostalAddress;
    LinearLayout ll_RS485;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Baud rate as the decimal index into LocalUtils.RS485_DATA_ATE.
     */
    private String baudRate;
    /**
     * Slave address as decimal text.
     */
    private String slaveNumber;
    /**
     * The request waiting for its reply; "" when none.
     */
    private String nowMode = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_r485_set_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registering before readData means a subscriber is already present when the reply
        // arrives; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);
        tvTitle.setText(R.string.local_rs485_set);
        tvAction2.setVisibility(View.VISIBLE);
        ll_RS485.setVisibility(View.VISIBLE);
        tv_range.setText("[1 ~ 32]");
        readData();
    }

    private void readData() {
        showProgress();
        nowMode = "readRS485";
        // A function 0x03 read at slave 1; the reply is parsed by BleAcConfigRS485Bean in
        // notifyDataEvent.
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010336330002"));
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner stops at once, and the progress shown by readData stands in for
            // it.
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    public void onBind1Click(View view) {
        mContext.finish();
    }

    public void onBind2Click(View view) {
        saveData();
    }

    public void onBind3Click(View view) {
        ViewUtils.showOptionPicker(getActivity(), LocalUtils.RS485_DATA_ATE, new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                etBaud.setText(LocalUtils.RS485_DATA_ATE[index]);
                // Keeps the index, not the label, because the register holds the index: picking
                // the fourth entry stores "3".
                baudRate = String.valueOf(index);
            }
        }).show();
    }

    public void onBind4Click(View view) {
        ViewUtils.showOptionPicker(getActivity(), LocalUtils.slaveNum, new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                etPostalAddress.setText(LocalUtils.slaveNum[index]);
                // Keeps the picked text, which saveData parses as a number and checks against 1 to
                // 32.
                slaveNumber = LocalUtils.slaveNum[index];
            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        if (event != null && event.getData() != null && !event.isException()) {
            // An error reply ends whichever request was pending, read or write, with the same
            // failure toast.
            if (LocalUtils.isErrorCode(event.getData())) {
                hideProgress();
                nowMode = "";
                ToastUtils.showShort(R.string.local_set_failed);
                return;
            }
            // When no request is pending, the reply is ignored apart from resetting nowMode.
            if (nowMode.equals("readRS485")) {
                hideProgress();
                set485(new BleAcConfigRS485Bean(event.getData()));
            } else if (nowMode.equals("white485")) {
                hideProgress();
                ToastUtils.showShort(R.string.local_set_success);
            }
            nowMode = "";
        } else if (event != null && event.isTimeout()) {
            nowMode = "";
            ToastUtils.showShort(R.string.local_data_error);
            hideProgress();
        } else {
            hideProgress();
        }
    }

    private void set485(BleAcConfigRS485Bean bean) {
        // The raw values are kept even when they cannot be shown, so a later save writes them back
        // unless a picker replaced them.
        baudRate = bean.getBrund();
        slaveNumber = bean.getAdress();
        try {
            // An index outside RS485_DATA_ATE, or text that is not a number, throws and is shown
            // as N/A.
            etBaud.setText(LocalUtils.RS485_DATA_ATE[Integer.parseInt(baudRate)]);
        } catch (Exception e) {
            etBaud.setText("N/A");
        }
        etPostalAddress.setText(TextUtils.isEmpty(slaveNumber) ? "N/A" : slaveNumber);
    }

    /**
     * Writes both registers: the address, then the baud rate index, four hex digits each.
     */
    private void saveData() {
        try {
            // Both are null until the first read reply or a pick.
            if (TextUtils.isEmpty(baudRate) || TextUtils.isEmpty(slaveNumber)) {
                ToastUtils.showShort(R.string.local_setting_param_isNull);
                return;
            }
            // An address that is not a number throws NumberFormatException, which the catch below
            // turns into the data-error toast.
            int address = Integer.parseInt(slaveNumber);
            if (address < 1 || address > 32) {
                ToastUtils.showShort(R.string.local_setting_param_isover);
                return;
            }
            showProgress();
            nowMode = "white485";
            // A function 0x10 write of two registers (four data bytes) from 0x3633, each value as
            // four hex digits. For example, address 5 and baud index 3 give "01103633000204" +
            // "0005" + "0003".
            BleManager.getInstance().writeBleData(LocalUtils.sendData("01103633000204"
                    + LocalUtils.tenTo16AddFourSize(slaveNumber) + LocalUtils.tenTo16AddFourSize(baudRate)));
        } catch (Exception e) {
            AppLog.e(e.toString());
            hideProgress();
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
