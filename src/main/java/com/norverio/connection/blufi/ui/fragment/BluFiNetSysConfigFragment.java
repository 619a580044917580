/*
 * Screen that reads and writes a device's host address and port over a BluFi link by sending text
 * AT commands and reacting to the replies. Reading starts in initView with a host query; the host
 * reply fills the address field and triggers a port query, whose reply fills the port field.
 * Saving sets isSet, sends the host value, and the host reply then sends the port value; the port
 * reply ends the chain with a success toast. The isSet flag decides which of these two chains a
 * reply continues, and pull-to-refresh puts it back to reading. Replies arrive as EventBus events
 * between registration in initView and unregistration in onDestroy.
 */
package com.norverio.connection.blufi.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.norverio.connection.blufi.BluFiManager;
import com.norverio.connection.blufi.BluFiUtils;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.common.event.OnErrorEvent;
import com.norverio.connection.common.event.OnPostCustomDataResultEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluFiNetSysConfigFragment extends BaseFragment {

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
    @BindView(R2.id.et_ip_address)
    EditText etIpAddress;
    @BindView(R2.id.et_port)
    EditText etPort;
    @BindView(R2.id.ll_ip_set)
    LinearLayout llIpSet;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * True after the save action. It makes host replies continue with setPort and port replies
     * show success instead of filling the fields. Only the refresh listener sets it back to false.
     */
    private boolean isSet;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_blufi_net_sys_config_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration must come before the first command is sent, or the reply event would be
        // missed. onDestroy undoes it.
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.local_Communication_system_config);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setVisibility(View.VISIBLE);
        tvAction2.setText(R.string.local_save);
        getIpAddress();
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once; progress for the reload is shown by
            // showProgress in getIpAddress.
            swipeRefreshLayout.setRefreshing(false);
            isSet = false;
            getIpAddress();
        });
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        // Leaves the screen by finishing the host held in mContext.
        mContext.finish();
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view) {
        isSet = true;
        setIpAddress();
    }

    /**
     * When the device is not connected nothing is sent and no progress appears, so the fields keep
     * their current text.
     */
    private void getIpAddress() {
        if (BluFiManager.getInstance().isConnected()) {
            showProgress(R.string.local_is_loading);
            BluFiManager.getInstance().postATData("0AT+SHOST?");
        }
    }

    /**
     * Has no connection check. It is reached only from a host reply, after a command has already
     * gone through.
     */
    private void getPort() {
        showProgress(R.string.local_is_loading);
        BluFiManager.getInstance().postATData("0AT+SPORT?");
    }

    /**
     * An empty or all-space address stops here with a toast, before progress is shown or anything
     * is sent. Example: "  " trims to "", so no command is sent.
     */
    private void setIpAddress() {
        String ipAddress = etIpAddress.getText().toString().trim();
        if (TextUtils.isEmpty(ipAddress)) {
            ToastUtils.showShort(R.string.local_address_ip_or_address);
            return;
        }
        showProgress(R.string.local_is_loading);
        BluFiManager.getInstance().postATData("0AT+SHOST=" + ipAddress);
    }

    /**
     * Runs in the middle of the save chain while progress is still visible, so the empty-port exit
     * must hide that progress itself.
     */
    private void setPort() {
        String port = etPort.getText().toString().trim();
        if (TextUtils.isEmpty(port)) {
            hideProgress();
            ToastUtils.showShort(R.string.local_enter_ip_address_port_number);
            return;
        }
        showProgress(R.string.local_is_setting);
        BluFiManager.getInstance().postATData("0AT+SPORT=" + port);
    }

    /**
     * Handles every device reply by its prefix. It runs on the main thread, so it may update views
     * and toasts directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        if (!event.isException()) {
            try {
                // Host replies are accepted with either the "0+SHOST=" or the "0SHOST=" prefix.
                // The two checks cannot both match, since the second character differs. For
                // example, "0+SHOST=x" with isSet false puts x in the field and then queries the
                // port.
                if (event.getData().startsWith("0+SHOST=")) {
                    String ipAddress = BluFiUtils.parseNormalReceiveCustomData("0+SHOST=", event.getData());
                    AppLog.d("IP域名:" + ipAddress);
                    if (isSet) {
                        setPort();
                    } else {
                        etIpAddress.setText(ipAddress);
                        getPort();
                    }
                }
                if (event.getData().startsWith("0SHOST=")) {
                    String ipAddress = BluFiUtils.parseNormalReceiveCustomData("0SHOST=", event.getData());
                    AppLog.d("IP域名:" + ipAddress);
                    if (isSet) {
                        setPort();
                    } else {
                        etIpAddress.setText(ipAddress);
                        getPort();
                    }
                } else if (event.getData().startsWith("0+SPORT=")) {
                    hideProgress();
                    String port = BluFiUtils.parseNormalReceiveCustomData("0+SPORT=", event.getData());
                    AppLog.d("port端口:" + port);
                    if (isSet) {
                        ToastUtils.showShort(R.string.local_set_success);
                    } else {
                        etPort.setText(port);
                    }
                } else if (event.getData().startsWith("0+ERROR")) {
                    hideProgress();
                    ToastUtils.showShort(R.string.local_failed);
                }
            } catch (Exception exception) {
                hideProgress();
                AppLog.e(exception.toString());
            }
        } else {
            // An event flagged as an exception carries no usable data; the code only dismisses
            // progress.
            hideProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCustomDataResultEvent(OnPostCustomDataResultEvent event) {
        // Only a failed send matters here, because a successful one is followed by its reply
        // through notifyDataEvent.
        if (!event.isResult()) {
            hideProgress();
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(OnErrorEvent event) {
        // Any link error dismisses progress, whatever step the chain was at.
        hideProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
