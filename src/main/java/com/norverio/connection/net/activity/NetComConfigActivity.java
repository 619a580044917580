/*
 * Lets the user view and change a device's IP address and port through NetComConfigPresenter.
 * Loading happens when the screen opens and on pull-to-refresh. The presenter reports back through
 * the view callbacks: each Start callback shows the progress indicator, and each Success or Failed
 * callback hides it. Saving first checks that both fields are non-empty, then shows a confirm
 * dialog, and only then asks the presenter to write the values.
 */
package com.norverio.connection.net.activity;

import android.content.Context;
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
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.net.presenter.NetComConfigPresenter;
import com.norverio.connection.net.response.IPAndPortResponse;
import com.norverio.connection.net.view.NetComConfigView;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;

public class NetComConfigActivity extends BaseActivity implements NetComConfigView {
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_action_2)
    TextView tvAction2;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_ip_set)
    LinearLayout llIpSet;
    @BindView(R.id.et_ip_adress)
    EditText etIpAdress;
    @BindView(R.id.et_ip_port)
    EditText etIpPort;

    /**
     * Created lazily by readData or saveData on first use and reused afterwards.
     */
    private NetComConfigPresenter netComConfigPresenter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, NetComConfigActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_config_set_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.local_remote_control_communication_config);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        readData();
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once; progress for the reload is shown by
            // getComConfSettingStart instead.
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    private void readData() {
        if (null == netComConfigPresenter)
            netComConfigPresenter = new NetComConfigPresenter(this);
        netComConfigPresenter.getComConfSetting();
    }

    private void saveData(String ip, String port) {
        if (null == netComConfigPresenter)
            netComConfigPresenter = new NetComConfigPresenter(this);
        // Results arrive through comConfSettingStart, comConfSettingSuccess and
        // comConfSettingFailed.
        netComConfigPresenter.comConfSetting(ip, port);
    }

    @OnClick({R.id.iv_action_1})
    public void onBind1Click(View view) {
        finish();
    }

    @OnClick({R.id.tv_action_2})
    public void onBind2Click(View view) {
        saveConfig();
    }

    private void saveConfig() {
        // Values are trimmed, so input made only of spaces counts as empty. The port is passed on
        // as text with no numeric check.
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
        showAskDialog(ip, port);
    }

    private void showAskDialog(String ip, String port) {
        // The dialog cannot be dismissed by tapping outside it. Cancel does nothing further; only
        // confirm calls saveData with the values checked above.
        new GoodAlertDialog(mContext).builder()
                .setTitle(R.string.local_warm_prompt)
                .setMsg(R.string.local_commit_sure)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.local_cancel, v -> {

                })
                .setPositiveButton(R.string.local_confirm, v -> saveData(ip, port))
                .show();
    }

    @Override
    public void getComConfSettingStart() {
        showProgress();
    }

    @Override
    public void getComConfSettingSuccess(IPAndPortResponse.IPParam ipParam) {
        hideProgress();
        // When both values are empty, the data is treated as not yet ready and a dialog says so.
        // The empty values are still written to the fields below.
        if (ipParam.getIp().isEmpty() && ipParam.getPort().isEmpty()) {
            ViewUtils.alertDataInitializingDialog(mContext);
        }
        etIpAdress.setText(ipParam.getIp());
        etIpPort.setText(ipParam.getPort());
    }

    @Override
    public void getComConfSettingFailed(String errorMsg) {
        hideProgress();
        // A null or empty message falls back to a generic data-error string.
        if (null != errorMsg && !errorMsg.isEmpty())
            ToastUtils.showShort(errorMsg);
        else
            ToastUtils.showShort(R.string.local_data_error);
    }

    @Override
    public void comConfSettingStart() {
        showProgress();
    }

    @Override
    public void comConfSettingSuccess() {
        hideProgress();
        ToastUtils.showShort(R.string.local_data_set_successfully);
    }

    @Override
    public void comConfSettingFailed(String errorMsg) {
        hideProgress();
        // Save failures fall back to their own string resource, not the one used for read
        // failures.
        if (null != errorMsg && !errorMsg.isEmpty())
            ToastUtils.showShort(errorMsg);
        else
            ToastUtils.showShort(R.string.local_wifi_ac_set_faild);
    }
}
