/*
 * Lets the user read and change a device's server address and port over Bluetooth. A read command
 * goes out on start and on pull-to-refresh, and the reply fills the two edit fields; on save the
 * address is written in three hex chunks, then the port. Replies arrive as NotifyDataEvent on the
 * main thread through EventBus, and the String nowMode records which request the next reply
 * answers, so each reply triggers the next write. EventBus registration in initView is undone in
 * onDestroy. After the reply to the port write, a result toast and a non-cancelable countdown
 * dialog appear.
 */
package com.norverio.connection.ble.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleCommonSysSetActivity;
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

public class BleAcSysSetFragment extends BaseFragment {
    /**
     * Starts BleCommonSysSetActivity rather than showing this fragment directly; mContext must be
     * a live Activity.
     */
    public static void launch(Activity mContext) {
        Intent intent = new Intent(mContext, BleCommonSysSetActivity.class);
        mContext.startActivity(intent);
    }

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_ip_adress)
    EditText etIpAdress;
    @BindView(R.id.et_ip_port)
    EditText etIpPort;
    @BindView(R.id.ll_ip_set)
    LinearLayout llIpSet;
    @BindView(R.id.tv_action_2)
    TextView tvAction2;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Starts empty so that no branch of the state machine matches before the first read. The final
     * write state uses the command prefix itself as its name.
     */
    private String nowMode = "";
    /**
     * The last address and port either read from the device or accepted by saveConfig; the port
     * write sends serverPort_AC.
     */
    private String serverIP_AC;
    private String serverPort_AC;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_config_set_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.local_Communication_system_config);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);

        // Registered before initData so the reply to the first read is observed.
        EventBus.getDefault().register(this);

        initData();
    }

    private void initData() {
        showProgress();
        // The state is set before the write so the reply is matched to this read.
        nowMode = "UDP_AC_GET_SERVERINFO";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("01038F3E0011"));
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The refresh spinner stops at once; the progress indicator shown by initData covers
            // the wait instead.
            swipeRefreshLayout.setRefreshing(false);
            initData();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            // After a read, nowMode stays at this value, so every later event, timeouts included,
            // is parsed again here until a save starts.
            if (nowMode.equals("UDP_AC_GET_SERVERINFO")) {
                hideProgress();

                try {
                    // The address is 64 hex characters starting at offset 6, and the port is 4 hex
                    // characters at offsets 70 to 73; a shorter reply throws here and is only
                    // logged, leaving the fields unchanged.
                    String hex = event.getData().substring(6, 70);

                    // the address ends at the first "00"; without one it is read as empty
                    int end = 0;
                    if(hex.contains("00"))
                    {
                        end = hex.indexOf("00");
                    }
                    hex = hex.substring(0,end);

                    String port = event.getData().substring(70, 74);
                    serverIP_AC = LocalUtils.convertHexToString(hex);
                    serverPort_AC = LocalUtils.unit16TO10_int(port);

                    etIpAdress.setText(serverIP_AC);
                    etIpPort.setText(serverPort_AC);
                }
                catch (Exception e){
                    AppLog.d(e.toString());
                }

            } else if (event.isTimeout() && nowMode.startsWith("UDP_AC_WRITE_SERVERINFO")) {
                nowMode = "";
                hideProgress();
                ToastUtils.showShort(R.string.local_set_failed);

            } else if (nowMode.equals("UDP_AC_WRITE_SERVERINFO1")) {
                // Every reply in a write state sends the next chunk, so the chunks go out strictly
                // one reply at a time.
                nowMode = "UDP_AC_WRITE_SERVERINFO2";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0110802D00010B" + ipHex2));

            } else if (nowMode.equals("UDP_AC_WRITE_SERVERINFO2")) {
                nowMode = "UDP_AC_WRITE_SERVERINFO3";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0110802D00010A" + ipHex3));

            } else if (nowMode.equals("UDP_AC_WRITE_SERVERINFO3")) {
                // The state name reuses the command prefix, so the branch below runs for the reply
                // to the port write.
                nowMode = "0110803D000102";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0110803D000102" + LocalUtils.tenTo16AddFourSize(serverPort_AC)));

            } else if (nowMode.equals("0110803D000102")) {
                hideProgress();

                // A reply starting with the same four characters as the write command counts as
                // success; anything else shows failure.
                if (event.getData().startsWith("0110")) {
                    ToastUtils.showShort(R.string.local_set_success);
                } else {
                    ToastUtils.showShort(R.string.local_set_failed);
                }

                // The dialog appears after success and failure alike, and neither the back button
                // nor an outside touch dismisses it.
                new CountdownAlertDialog(ActivityManager.getInstance().getCurrentActivity()).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .show();
            }

            // Hides progress on any timeout, whatever the state, so the indicator does not stay up
            // when no reply comes.
            if (event.isTimeout()) {
                hideProgress();
            }
        }
        catch (Exception e){
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    @OnClick(R.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R.id.tv_action_2)
    public void onBind2Click(View view) {
        saveConfig();
    }

    /**
     * Chunks of the padded address, set by saveConfig and read by the event handler as each reply
     * arrives; they keep their values until the next save.
     */
    private String ipHex1;
    private String ipHex2;
    private String ipHex3;
    private void saveConfig() {
        String serverip = etIpAdress.getText().toString().trim();
        String serverport = etIpPort.getText().toString().trim();

        if (serverip.isEmpty()) {
            ToastUtils.showShort(R.string.local_ip_address_empty);
            return;
        }

        if (serverport.isEmpty()) {
            ToastUtils.showShort(R.string.local_port_be_empty);
            return;
        }

        try {
            // Parsed as a double only to check the range: "70000" is rejected as too large, "abc"
            // throws and shows the error toast, and "8080" passes and is later sent as the string
            // typed.
            double sp = Double.valueOf(serverport);

            if (sp > 65535) {
                ToastUtils.showShort(R.string.local_port_be_over);
                return;
            }

        } catch (Exception e) {
            ToastUtils.showShort(R.string.local_port_be_error);
            return;
        }

        //添加IP地址
        String strIP = LocalUtils.convertStringToHex(serverip);
        // The hex form is padded with zeros to exactly 64 characters, the same width the read
        // reply uses; a hex form of 64 or more characters is rejected.
        int ipNum = 64 - strIP.length();

        if (ipNum > 0) {
            for (int i = 0; i < ipNum; i++) {
                strIP += "0";
            }
        } else {
            ToastUtils.showShort(R.string.local_ip_address_error);
            return;
        }

        serverIP_AC = serverip;
        serverPort_AC = serverport;

        showProgress();

        // With 64 characters the chunks are 22, 22 and 20 long; the first two go out with one
        // command prefix and the third with another.
        ipHex1 = strIP.substring(0,22);
        ipHex2 = strIP.substring(22,44);
        ipHex3 = strIP.substring(44);

        AppLog.d(ipHex1+","+ipHex2+","+ipHex3);

        // Only the first chunk is written here; onNotifyDataEvent sends the rest as replies
        // arrive.
        nowMode = "UDP_AC_WRITE_SERVERINFO1";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("0110802D00010B" + ipHex1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
