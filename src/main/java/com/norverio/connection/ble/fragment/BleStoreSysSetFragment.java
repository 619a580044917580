/*
 * Lets the user read and rewrite a device's server IP address and port over BLE. On start and on
 * pull-to-refresh it sends one read command. Each reply arrives as a NotifyDataEvent on the main
 * thread, and the shared nowMode string decides how that reply is handled. Saving validates the
 * inputs, hex-encodes and pads the IP, then sends it as three chunks followed by the port. Each
 * write goes out only when the previous reply arrives, with nowMode stepping through the chain.
 * EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.common.base.ActivityManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleStoreSysSetFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_config_set_lib;
    }

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.et_ip_adress)
    EditText etIpAdress;
    @BindView(R2.id.et_ip_port)
    EditText etIpPort;
    @BindView(R2.id.ll_ip_set)
    LinearLayout llIpSet;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * State of the request/reply exchange: the read state, three write states, then a final state
     * whose value is the port command prefix itself. Any non-timeout reply advances the write
     * chain, but reply contents are examined only in the read state and the final state.
     */
    private String nowMode = "";
    /**
     * ipHex2 and ipHex3 hold the later IP chunks between replies. serverPort_AC carries the port
     * typed by the user into the final write.
     */
    private String ipHex1, ipHex2, ipHex3, serverIP_AC, serverPort_AC;

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.local_Communication_system_config);

        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);

        tvAction2.setVisibility(View.VISIBLE);

        // Registering before initData sends its command ensures the reply to the first read
        // already has a subscriber.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        showProgress();
        nowMode = "STORE_GET_SERVERINFO";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("01038F3E0011"));
    }

    @Override
    public void setListener() {
        // The swipe spinner is stopped at once because initData shows its own progress indicator
        // instead.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            initData();
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            // On timeout nowMode is left unchanged, so a write chain stops where it was and the
            // next reply event is handled in that same state.
            if (event.isTimeout()) {
                hideProgress();
                return;
            }
            if (nowMode.equals("STORE_GET_SERVERINFO")) {
                hideProgress();
                try {
                    // The reply is read as hex text: the IP occupies characters 6 to 69 (64
                    // characters) and the port the next four, 70 to 73.
                    String ipHex = event.getData().substring(6, 70);
                    // The IP is cut at the first "00" in the hex text. For example, "3132"
                    // followed by zeros yields "3132". If no "00" is present the substring is
                    // empty and an empty address is shown.
                    String ipHex_ = ipHex.substring(0, ipHex.contains("00") ? ipHex.indexOf("00") : 0);
                    String serverPort = event.getData().substring(70, 74);

                    serverIP_AC = LocalUtils.convertHexToString(ipHex_);
                    serverPort_AC = LocalUtils.unit16TO10_int(serverPort);
                    etIpAdress.setText(serverIP_AC);
                    etIpPort.setText(serverPort_AC);
                } catch (Exception e) {
                    AppLog.d(e.toString());
                }
            } else if (nowMode.equals("STORE_WRITE_SERVERINFO1")) {
                nowMode = "STORE_WRITE_SERVERINFO2";
                // Chunks go out strictly in order 1, 2, 3, because each is sent only from the
                // handler of the previous reply.
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0110802D00010B" + ipHex2));
            } else if (nowMode.equals("STORE_WRITE_SERVERINFO2")) {
                nowMode = "STORE_WRITE_SERVERINFO3";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0110802D00010A" + ipHex3));
            } else if (nowMode.equals("STORE_WRITE_SERVERINFO3")) {
                // The next state is set to the port command prefix itself, so the final branch
                // below matches on that same string.
                nowMode = "0110803D000102";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0110803D000102" + LocalUtils.tenTo16AddFourSize(serverPort_AC)));
            } else if (nowMode.equals("0110803D000102")) {
                hideProgress();
                // Success is judged only by whether the final reply starts with "0110". The
                // countdown dialog below is shown whether the reply passes or fails.
                if (event.getData().startsWith("0110")) {
                    ToastUtils.showShort(R.string.local_set_success);
                } else {
                    ToastUtils.showShort(R.string.local_set_failed);
                }
                // The dialog is attached to whatever activity ActivityManager reports as current,
                // and it cannot be dismissed by back or by touching outside it.
                new CountdownAlertDialog(ActivityManager.getInstance().getCurrentActivity()).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .show();
            }
            if (event.isTimeout()) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            hideProgress();
        }

    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view) {
        saveConfig();
    }


    /**
     * Checks run in this order: empty IP, empty port, port above 65535 or not parseable as a
     * number. Each failure shows its own toast and sends nothing.
     */
    private void saveConfig() {
        String ip = etIpAdress.getText().toString().trim();
        String port = etIpPort.getText().toString().trim();
        if (ip.isEmpty()) {
            ToastUtils.showShort(R.string.local_ip_address_empty);
            return;
        }
        if (port.isEmpty()) {
            ToastUtils.showShort(R.string.local_port_be_empty);
            return;
        }
        try {
            // The port is parsed as a Double, so "65535" passes while "65536" or "abc" is
            // rejected.
            if (Double.valueOf(port) > 65535) {
                ToastUtils.showShort(R.string.local_port_be_over);
                return;
            }
        } catch (Exception e) {
            ToastUtils.showShort(R.string.local_port_be_error);
            return;
        }
        String hexIp = LocalUtils.convertStringToHex(ip);
        // The hex form is right-padded with '0' to exactly 64 characters. For example, a
        // 24-character hex string gets 40 zeros. A hex form of 64 or more characters is rejected,
        // so at least one padding character is always added.
        int len = 64 - hexIp.length();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                hexIp = hexIp + "0";
            }
        } else {
            ToastUtils.showShort(R.string.local_ip_address_error);//输入的ip地址过长
            return;
        }
        // Stored before sending so that the final step writes this port, converted by
        // tenTo16AddFourSize.
        serverIP_AC = ip;
        serverPort_AC = port;
        showProgress();
        // The 64 characters are split as 0 to 21, 22 to 43 and 44 to 63, giving chunks of 22, 22
        // and 20 characters.
        ipHex1 = hexIp.substring(0, 22);
        ipHex2 = hexIp.substring(22, 44);
        ipHex3 = hexIp.substring(44);

        AppLog.d(ipHex1 + "," + ipHex2 + "," + ipHex3);

        // Only the first chunk is sent here; the rest of the chain runs from onNotifyDataEvent.
        nowMode = "STORE_WRITE_SERVERINFO1";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("0110802D00010B" + ipHex1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
