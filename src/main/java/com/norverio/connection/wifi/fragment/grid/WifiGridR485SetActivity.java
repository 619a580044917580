/*
 * Shows and changes the inverter's RS485 slave address and baud rate over the Wi-Fi UDP link.
 * Opening the screen registers for EventBus and sends one read. Its reply, tagged
 * "UDP_GRID_RS485", reaches onWifiNotifyDataEvent, which parses it into a BleGridConfigRS485Bean
 * and fills both fields through set485. The two pickers, or the last read, set the baudRate and
 * slaveNumber fields. saveData encodes those fields, not the visible text, into a write tagged
 * "UDP_GRID_WRITE_RS485", and the reply to that write opens a countdown dialog.
 */
package com.norverio.connection.wifi.fragment.grid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.bean.GridDataBean.BleGridConfigRS485Bean;
import com.norverio.connection.common.base.ActivityManager;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.widget.wheelpiker.picker.OptionPicker;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reads and writes the RS485 slave address and baud rate of the inverter over Wi-Fi (register
 * 0x8F1D, written at 0x8014, as the BLE RS485 screen does); opened from the communication settings.
 */
public class WifiGridR485SetActivity extends BaseActivity {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.et_baud)
    TextView etBaud;
    @BindView(R2.id.tv_range)
    TextView tv_range;
    @BindView(R2.id.et_postal_address)
    TextView etPostalAddress;
    @BindView(R2.id.ll_RS485)
    LinearLayout ll_RS485;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /** Index into LocalUtils.RS485_DATA_ATE, as decimal text. */
    private String baudRate;
    /** Slave address as decimal text. */
    private String slaveNumber;

    /**
     * Starts the screen with no extras, so all of its state comes from the read sent in initViews.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, WifiGridR485SetActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_r485_set_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy. readData runs after this line so that the
        // reply can reach the subscriber.
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);
        tvTitle.setText(R.string.local_rs485_set);
        tvAction2.setVisibility(View.VISIBLE);
        ll_RS485.setVisibility(View.VISIBLE);
        // This is only a label. The addresses the picker offers come from LocalUtils.slaveNum, not
        // from this text.
        tv_range.setText("[1 ~ 32]");
        readData();
    }

    /**
     * The progress shown here is hidden by the read reply, by a timeout, or by the catch in the
     * event handler.
     */
    private void readData() {
        showProgress();
        // The tag given here comes back as the reply's data type, which is how
        // onWifiNotifyDataEvent tells a read reply from a write reply.
        WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_RS485", "01038F1D0001");
    }

    @Override
    public void setListeners() {
        // The spinner is cleared at once because readData shows its own progress.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        finish();
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view) {
        saveData();
    }

    @OnClick(R2.id.et_baud)
    public void onBind3Click(View view) {
        ViewUtils.showOptionPicker(this, LocalUtils.RS485_DATA_ATE, new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // baudRate keeps the picked index, not the shown text. For example, picking the
                // third entry stores "2", the same form set485 receives from a read.
                etBaud.setText(LocalUtils.RS485_DATA_ATE[index]);
                baudRate = String.valueOf(index);
            }
        }).show();
    }

    @OnClick(R2.id.et_postal_address)
    public void onBind4Click(View view) {
        ViewUtils.showOptionPicker(this, LocalUtils.slaveNum, new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                etPostalAddress.setText(LocalUtils.slaveNum[index]);
                // Unlike the baud rate, the address is stored as the list text itself.
                slaveNumber = LocalUtils.slaveNum[index];
            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            // Every branch hides progress. A parse exception also lands in the catch, which only
            // logs and hides progress.
            if ("UDP_GRID_RS485".equals(event.getDataType())) {
                hideProgress();
                set485(new BleGridConfigRS485Bean(event.getData()));
            } else if ("UDP_GRID_WRITE_RS485".equals(event.getDataType())) {
                hideProgress();
                // The dialog opens on whatever activity is current, and the reply payload is not
                // examined here.
                new CountdownAlertDialog(ActivityManager.getInstance().getCurrentActivity()).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .show();
            } else if (WifiDataController.TIME_OUT.equals(event.getDataType())) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
            hideProgress();
        }
    }

    private void set485(BleGridConfigRS485Bean bean) {
        // Every read overwrites both fields, so a picker choice that has not been saved is lost on
        // refresh.
        baudRate = bean.getBrund();
        slaveNumber = bean.getAdress();
        try {
            if ("N/A".equals(bean.getBrund())) {
                etBaud.setText("N/A");
            } else {
                // A read value of "2" shows RS485_DATA_ATE[2]. A non-numeric or out-of-range value
                // throws and falls into the catch, which shows "N/A".
                etBaud.setText(LocalUtils.RS485_DATA_ATE[Integer.parseInt(bean.getBrund())]);
            }
        } catch (Exception e) {
            etBaud.setText("N/A");
        }
        etPostalAddress.setText(bean.getAdress() == null ? "N/A" : bean.getAdress());
    }

    /** Written to 0x8014 (read back from 0x8F1D): slave address byte, then baud index byte. */
    private void saveData() {
        String baud = etBaud.getText().toString().trim();
        String address = etPostalAddress.getText().toString().trim();
        // The checks look at the shown text, so an "N/A" left by a failed read blocks saving until
        // that field's picker is used. The bytes sent still come from slaveNumber and baudRate.
        if (TextUtils.isEmpty(baud) || TextUtils.isEmpty(address) || "N/A".equals(baud) || "N/A".equals(address)) {
            ToastUtils.showShort(R.string.local_setting_param_isNull);
            return;
        }
        try {
            // If encoding throws, nothing is sent, because showProgress and the send both come
            // after the command is built.
            String cmd = "01108014000102" + LocalUtils.tenTo16change2(slaveNumber) + LocalUtils.tenTo16change2(baudRate);
            showProgress();
            WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_WRITE_RS485", cmd);
        } catch (Exception e) {
            AppLog.e(e.toString());
            hideProgress();
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // Only mode 2 closes this screen; any other mode is ignored.
        if (event.getMode() == 2) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }
}
