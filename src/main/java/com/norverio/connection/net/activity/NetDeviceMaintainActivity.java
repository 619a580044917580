/*
 * Runs remote maintenance commands for one cloud device and shows its on/off state and timed
 * shutdown. initViews fixes the serial number and asks the presenter for the device's
 * configuration. Each tap opens a confirmation dialog whose confirm button calls performAction.
 * The presenter answers through the ImpDeviceOperationView callbacks, which hide the progress and
 * report success or failure. deviceOn is set from the configuration or a status answer, flipped by
 * a successful on/off answer, and used both to build the on/off command and to undo the switch.
 */
package com.norverio.connection.net.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.presenter.NetDeviceMaintainPresenter;
import com.norverio.connection.net.response.InverterConfigBean;
import com.norverio.connection.net.view.ImpDeviceOperationView;
import com.norverio.connection.widget.EditAlertDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

/**
 * 设备维护 of a remote device: switch it on or off, timed shutdown, restart, clear the energy
 * record, clear the fault record, and clear the records of periods without communication. Every
 * command asks for confirmation first and is sent through NetDeviceMaintainPresenter for the
 * device passed in.
 */
public class NetDeviceMaintainActivity extends BaseActivity implements ImpDeviceOperationView {

    /**
     * What a confirmed dialog sends.
     */
    private static final int ACTION_ON_OFF = 1;
    /**
     * Action codes are local to this screen; performAction maps each one to a presenter call.
     */
    private static final int ACTION_RESTART = 3;
    private static final int ACTION_CLEAR_ENERGY = 4;
    private static final int ACTION_CLEAR_FAULT = 5;
    private static final int ACTION_CLEAR_HISTORY = 8;

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.shoutdown_swich)
    Switch shoutdownSwich;
    @BindView(R2.id.layout_timed_shutdown)
    LinearLayout layoutTimedShutdown;
    @BindView(R2.id.tv_timed_shutdown)
    TextView tvTimedShutdown;

    private NetDeviceMaintainPresenter netDeviceMaintainPresenter;
    /**
     * Identifies the device in every presenter request and is kept across recreation through
     * onSaveInstanceState.
     */
    private String cloudDeviceSn;
    private String cloudDeviceType;
    /**
     * The on/off state last confirmed by the device; a cancelled switch tap goes back to it.
     */
    private boolean deviceOn;
    /**
     * Both dialogs are built on first use and reused for later taps.
     */
    private GoodAlertDialog goodAlertDialog;
    private EditAlertDialog editAlertDialog;

    public static void launch(Activity activity, String cloudDeviceSn, String cloudDeviceType) {
        Intent intent = new Intent(activity, NetDeviceMaintainActivity.class);
        intent.putExtra("CloudDeviceSn", cloudDeviceSn);
        intent.putExtra("CloudDeviceType", cloudDeviceType);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_device_maintain_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // First creation reads the launch extras; a recreated screen reads the values that
            // onSaveInstanceState stored under the same keys.
            cloudDeviceSn = getIntent().getStringExtra("CloudDeviceSn");
            cloudDeviceType = getIntent().getStringExtra("CloudDeviceType");
        } else {
            cloudDeviceSn = savedInstanceState.getString("CloudDeviceSn");
            cloudDeviceType = savedInstanceState.getString("CloudDeviceType");
        }
        // Without a serial number passed in, the device opened on the cloud screen is used.
        if (TextUtils.isEmpty(cloudDeviceSn)) {
            cloudDeviceSn = LocalAuthManager.getInstance().getLocalUser().getDeviceSn();
        }
        tvTitle.setText(R.string.local_remote_control_equipment_maintenance);
        ivAction1.setImageResource(R.drawable.ic_back);
        netDeviceMaintainPresenter = new NetDeviceMaintainPresenter(this);
        // Loads the configuration; findAssertInfo then sets deviceOn, the switch and the timed
        // shutdown text.
        netDeviceMaintainPresenter.findAssertInfo(getUserUid(), getToken(), cloudDeviceSn);
    }

    @Override
    public void setListeners() {
        // The switch shows the new state at once; it only stays there once the device confirms.
        shoutdownSwich.setOnClickListener(view -> {
            // The dialog title follows the state before the tap (deviceOn), not the switch's new
            // checked state.
            if (deviceOn) {
                showConfirmDialog(ACTION_ON_OFF, getString(R.string.local_device_maintenance_shutdown), "");
            } else {
                showConfirmDialog(ACTION_ON_OFF, getString(R.string.local_device_maintenance_online), "");
            }
        });
    }

    private String getUserUid() {
        return LocalAuthManager.getInstance().getLocalUser().getUserUid();
    }

    private String getToken() {
        return LocalAuthManager.getInstance().getLocalUser().getToken();
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        finish();
    }

    @OnClick(R2.id.layout_timed_shutdown)
    public void onBind2Click(View view) {
        showTimedShutDownDialog();
    }

    @OnClick(R2.id.layout_restart)
    public void onBind3Click(View view) {
        // Restart, clear energy and clear fault differ only in their action code and dialog text,
        // and each shows its warning in red.
        showConfirmDialog(ACTION_RESTART, getString(R.string.local_device_maintenance_restart), getString(R.string.local_device_maintenance_carefully));
    }

    @OnClick(R2.id.layout_clear_energy)
    public void onBind4Click(View view) {
        showConfirmDialog(ACTION_CLEAR_ENERGY, getString(R.string.local_device_maintenance_celar_energy_info), getString(R.string.local_device_maintenance_unable_to_retrieve));
    }

    @OnClick(R2.id.layout_clear_error_info)
    public void onBind5Click(View view) {
        showConfirmDialog(ACTION_CLEAR_FAULT, getString(R.string.local_device_maintenance_fault_message), getString(R.string.local_device_maintenance_unable_to_retrieve));
    }

    /**
     * The periods without communication are fetched first and listed in the confirmation.
     */
    @OnClick(R2.id.layout_clear_history)
    public void onBind6Click(View view) {
        showProgress();
        // The dialog opens from the getTimeInterval callback once the list arrives, and that
        // callback also hides this progress.
        netDeviceMaintainPresenter.getTimeInterval();
    }

    private void showConfirmDialog(int action, String title, String message) {
        if (null == goodAlertDialog) {
            goodAlertDialog = new GoodAlertDialog(mContext);
        }
        // Each showing sets the title, message and both buttons again, and the lambdas capture
        // this call's action.
        goodAlertDialog.builder()
                .setTitle(title)
                .setMsg(message)
                .setMsgColor(R.color.color_red_num)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setPositiveButton(R.string.local_confirm, v -> {
                    goodAlertDialog.dismiss();
                    performAction(action);
                })
                .setNegativeButton(R.string.local_cancel, v -> {
                    // Cancel undoes the tap's visual toggle.
                    shoutdownSwich.setChecked(deviceOn);
                    goodAlertDialog.dismiss();
                })
                .show();
    }

    private void performAction(int action) {
        switch (action) {
            case ACTION_ON_OFF:
                // "1" switches the device on, "0" off: the opposite of its present state.
                netDeviceMaintainPresenter.deviceOnOff(getUserUid(), getToken(), cloudDeviceSn, deviceOn ? "0" : "1");
                break;
            case ACTION_RESTART:
                netDeviceMaintainPresenter.deviceReset(getUserUid(), getToken(), cloudDeviceSn);
                break;
            case ACTION_CLEAR_ENERGY:
                netDeviceMaintainPresenter.cleanPower(getUserUid(), getToken(), cloudDeviceSn);
                break;
            case ACTION_CLEAR_FAULT:
                netDeviceMaintainPresenter.cleanData(getUserUid(), getToken(), cloudDeviceSn);
                break;
            case ACTION_CLEAR_HISTORY:
                netDeviceMaintainPresenter.clearHistoryRecord(getUserUid(), getToken(), cloudDeviceSn);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for the number of minutes after which the device shuts down; empty input keeps the
     * dialog open with a notice.
     */
    private void showTimedShutDownDialog() {
        if (null == editAlertDialog) {
            editAlertDialog = new EditAlertDialog(mContext);
        }
        editAlertDialog.builder().setTitle(R.string.local_setting, R.string.local_minute)
                .setMsg(R.string.local_device_maintenance_poerformed_shutdown)
                .setMsgColor(R.color.color_red_num)
                .setTitleHide(false);
        editAlertDialog.setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setPositiveButton(R.string.local_confirm, v -> {
                    // The trimmed text is passed to the presenter as entered.
                    String minute = editAlertDialog.getMiddleString().trim();
                    if (minute.isEmpty()) {
                        ToastUtils.showShort(R.string.local_device_maintenance_no_time);
                        return;
                    }
                    editAlertDialog.dismiss();
                    // The shown shutdown time changes only when the answer carries a minute value
                    // (see deviceTimingShutdown).
                    netDeviceMaintainPresenter.deviceTimingShutdown(getUserUid(), getToken(), cloudDeviceSn, minute);
                })
                .setNegativeButton(R.string.local_cancel, v -> editAlertDialog.dismiss())
                .show();
    }

    private void showTimedShutdown(String minute) {
        // For example "30" shows "30" followed by the minute label; null or empty clears the text.
        tvTimedShutdown.setText(TextUtils.isEmpty(minute) ? "" : minute + getString(R.string.local_minute));
    }

    /**
     * Reads a string member of the "data" object of a raw answer, or null.
     */
    private String getDataString(JsonObject result, String key) {
        // A missing, null or non-object data member gives null, so callers keep the current
        // display.
        if (result == null || !result.has("data") || !result.get("data").isJsonObject()) {
            return null;
        }
        JsonElement element = result.getAsJsonObject("data").get(key);
        // A JSON number comes back as its text, so 1 becomes "1", which is what the "1".equals
        // checks compare.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private void showFailed(Throwable throwable) {
        // Every failure path hides the progress first.
        hideProgress();
        // A null throwable means the presenter has already shown the server's message.
        if (throwable != null) {
            ToastUtils.showShort(R.string.local_set_failed);
        }
    }

    @Override
    public void startOperation() {
        showProgress(R.string.local_is_setting);
    }

    @Override
    public void DeviceOperaField(Throwable throwable) {
        // A failed on/off request puts the switch back to the last confirmed state, undoing the
        // tap's toggle.
        shoutdownSwich.setChecked(deviceOn);
        showFailed(throwable);
    }

    @Override
    public void deviceReset(String result) {
        // Restart and the clear commands report success with a toast only; the result text is not
        // shown.
        hideProgress();
        ToastUtils.showShort(R.string.local_success);
    }

    @Override
    public void deviceResetField(Throwable throwable) {
        showFailed(throwable);
    }

    /**
     * Status answers are read from raw JSON, unlike findAssertInfo's typed bean.
     */
    @Override
    public void getDeviceStatus(JsonObject result) {
        hideProgress();
        String onOff = getDataString(result, "onOff");
        if (onOff != null) {
            // Only "1" counts as on and any other value reads as off; a status without onOff
            // leaves both unchanged.
            deviceOn = "1".equals(onOff);
            shoutdownSwich.setChecked(deviceOn);
        }
    }

    @Override
    public void getDevicePoserStart() {
        // The progress shown here is hidden by getDeviceStatus.
        showProgress();
    }

    @Override
    public void cleanDataField(Throwable throwable) {
        showFailed(throwable);
    }

    @Override
    public void cleanData(String result) {
        hideProgress();
        ToastUtils.showShort(R.string.local_success);
    }

    @Override
    public void cleanPowerField(Throwable throwable) {
        showFailed(throwable);
    }

    @Override
    public void cleanPower(String result) {
        hideProgress();
        ToastUtils.showShort(R.string.local_success);
    }

    @Override
    public void getTimeInterval(List<String> result) {
        hideProgress();
        // A null or empty list means there is nothing to clear, so a notice is shown instead of a
        // dialog.
        if (result == null || result.isEmpty()) {
            ToastUtils.showShort(R.string.local_no_history_record);
            return;
        }
        // Each interval gets its own line in the red message, so two intervals give two lines.
        showConfirmDialog(ACTION_CLEAR_HISTORY, getString(R.string.local_clear_history_record), TextUtils.join("\n", result));
    }

    @Override
    public void getTimeIntervalFaild(Throwable throwable) {
        hideProgress();
        // As in showFailed, a null throwable adds nothing to what is already shown.
        if (throwable != null) {
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Override
    public void clearHistoryRecord(String result) {
        hideProgress();
        ToastUtils.showShort(R.string.local_success);
    }

    @Override
    public void clearHistoryRecordField(Throwable throwable) {
        showFailed(throwable);
    }

    @Override
    public void deviceOnOff(JsonObject result) {
        hideProgress();
        // Success is taken to mean the switch happened, so the state flips from the one the
        // command was built from (performAction sent the opposite of deviceOn).
        deviceOn = !deviceOn;
        shoutdownSwich.setChecked(deviceOn);
        ToastUtils.showShort(R.string.local_success);
    }

    @Override
    public void findAssertInfo(InverterConfigBean inverterConfigBean) {
        hideProgress();
        if (inverterConfigBean == null) {
            // Without a configuration, deviceOn and the display keep their current values.
            return;
        }
        // The same rule as getDeviceStatus applies: only "1" is on.
        deviceOn = "1".equals(inverterConfigBean.getOnOff());
        shoutdownSwich.setChecked(deviceOn);
        // A null or empty shutdown minute clears the timed shutdown text.
        showTimedShutdown(inverterConfigBean.getShutdownMinute());
    }

    @Override
    public void findAssertInfoFaild(Throwable throwable) {
        hideProgress();
        if (throwable != null) {
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Override
    public void getTimeShutDown(JsonObject result) {
        hideProgress();
        // The minute is read from the data object; without one the text is cleared.
        showTimedShutdown(getDataString(result, "minute"));
    }

    @Override
    public void deviceTimingShutdown(JsonObject result) {
        hideProgress();
        ToastUtils.showShort(R.string.local_success);
        // The device answers with the shutdown it has accepted, when it sends one.
        String minute = getDataString(result, "minute");
        if (minute != null) {
            showTimedShutdown(minute);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The same keys as the launch extras, so initViews reads both sources alike.
        outState.putString("CloudDeviceSn", cloudDeviceSn);
        outState.putString("CloudDeviceType", cloudDeviceType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in initViews; the null check covers a destroy that happens
        // before initViews ran.
        if (netDeviceMaintainPresenter != null) {
            netDeviceMaintainPresenter.unsubcrible();
        }
    }
}
