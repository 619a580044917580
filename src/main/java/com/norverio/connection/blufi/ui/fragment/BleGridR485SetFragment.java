/*
 * Reads the device's RS485 settings over BLE when the screen opens and on pull-to-refresh, shows
 * the baud rate and slave address, lets the user pick new values from two option pickers, and
 * writes them back. Each request is matched to its reply through nowMode: a send sets the tag, and
 * notifyDataEvent, running on the main thread, uses it to parse the reply into the fields or to
 * show a countdown dialog, then clears it. baudRate and slaveNumber are set both by the read and
 * by the pickers, and saveData builds its command from them. The EventBus registration in initView
 * is paired with the unregister in onDestroy.
 */
package com.norverio.connection.blufi.ui.fragment;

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
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.bean.GridDataBean.BleGridConfigRS485Bean;
import com.norverio.connection.common.base.ActivityManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.widget.wheelpiker.picker.OptionPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleGridR485SetFragment extends BaseFragment {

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
    /**
     * Index into LocalUtils.RS485_DATA_ATE held as a decimal string, for example "3" for the
     * fourth entry, or the bean's raw value such as "N/A"; set by set485 and the baud picker and
     * read by saveData.
     */
    private String baudRate;
    /**
     * Slave address as text, set by set485 and the address picker; saveData converts it with
     * LocalUtils.tenTo16change2.
     */
    private String slaveNumber;
    /**
     * Tag of the request awaiting a reply: "readRS485", "white485", or "" when none is pending;
     * notifyDataEvent branches on it.
     */
    private String nowMode = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_r485_set_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registered before readData sends its request, so the reply event can reach
        // notifyDataEvent.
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
        // The progress stays up until notifyDataEvent hides it on a reply, an error code, a
        // timeout or any other event.
        showProgress();
        // The tag must be set before the write, so the reply is routed to set485.
        nowMode = "readRS485";
        // Fixed command string, framed by LocalUtils.sendData; its reply is parsed by
        // BleGridConfigRS485Bean.
        BleManager.getInstance().writeBleData(LocalUtils.sendData("01038F1D0001"));
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Stops the pull spinner at once; the progress shown by readData covers the load
            // instead.
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view){
        saveData();
    }

    @OnClick(R2.id.et_baud)
    public void onBind3Click(View view) {
        showBaudPiker();
    }

    @OnClick(R2.id.et_postal_address)
    public void onBind4Click(View view) {
        showAddressPiker();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        if (event != null && event.getData() != null && !event.isException()) {
            AppLog.d("notifyComConfigDataEvent=" + event.getData());
            if (LocalUtils.isErrorCode(event.getData())) {
                hideProgress();
                return;
            }
            if (nowMode.equals("readRS485")) {
                hideProgress();
                set485(new BleGridConfigRS485Bean(event.getData()));
            } else if (nowMode.equals("white485")) {
                hideProgress();
                new CountdownAlertDialog(ActivityManager.getInstance().getCurrentActivity()).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .show();
            }
            // Once cleared, later data with no pending request matches neither branch.
            nowMode = "";
        } else if (event != null && event.isTimeout()) {
            ToastUtils.showShort(R.string.local_data_error);
            hideProgress();
        } else {
            hideProgress();
        }
    }

    private void set485(BleGridConfigRS485Bean bleGridConfigRS485Bean) {
        // The fields keep the bean's raw values even when the display falls back to "N/A".
        baudRate = bleGridConfigRS485Bean.getBrund();
        slaveNumber = bleGridConfigRS485Bean.getAdress();
        try{
            if ("N/A".equals(bleGridConfigRS485Bean.getBrund())) {
                etBaud.setText("N/A");
            } else {
                // The baud value is an index into RS485_DATA_ATE, so "2" shows the third entry. A
                // non-numeric or out-of-range value throws, and the catch shows "N/A".
                etBaud.setText(LocalUtils.RS485_DATA_ATE[Integer.parseInt(bleGridConfigRS485Bean.getBrund())]);
            }
        }catch (Exception e){
            etBaud.setText("N/A");
        }

        try{
            etPostalAddress.setText(bleGridConfigRS485Bean.getAdress());
        }catch (Exception e){
            etPostalAddress.setText("N/A");
        }

    }

    private void saveData() {
        try{

            // Only the shown text is checked for emptiness; the command itself is built from
            // slaveNumber and baudRate.
            String baud = etBaud.getText().toString().trim();
            String address = etPostalAddress.getText().toString().trim();
            if (TextUtils.isEmpty(baud) || TextUtils.isEmpty(address)) {
                ToastUtils.showShort(R.string.local_setting_param_isNull);
                return;
            } else {
                showProgress();
                nowMode = "white485";
                StringBuilder sendCMD = new StringBuilder();
                // Fixed prefix, followed by the address and then the baud index, each converted by
                // LocalUtils.tenTo16change2.
                sendCMD.append("01108014000102");
                sendCMD.append(LocalUtils.tenTo16change2(slaveNumber));
                sendCMD.append(LocalUtils.tenTo16change2(baudRate));

                BleManager.getInstance().writeBleData(LocalUtils.sendData(sendCMD.toString()));
            }
        }catch (Exception e){
            // If building or sending throws, the stack trace is printed, the progress is hidden
            // and the error toast is shown.
            e.printStackTrace();
            hideProgress();
            ToastUtils.showShort(R.string.local_data_error);
        }

    }

    private void showBaudPiker() {
        ViewUtils.showOptionPicker(getActivity(), LocalUtils.RS485_DATA_ATE, new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                etBaud.setText(LocalUtils.RS485_DATA_ATE[index]);
                // The picker index itself is stored, in the same index form that set485 reads, so
                // picking the first entry stores "0".
                baudRate = String.valueOf(index);
            }
        }).show();
    }

    private void showAddressPiker() {
        ViewUtils.showOptionPicker(getActivity(), LocalUtils.slaveNum, new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                etPostalAddress.setText(LocalUtils.slaveNum[index]);
                // The address is stored as the picked text, unlike the baud rate, which is stored
                // as an index.
                slaveNumber = LocalUtils.slaveNum[index];
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further BLE replies from reaching this destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
