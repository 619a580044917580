/*
 * Shows and edits the RS485 baud rate and communication address of a remote device through
 * NetR485SetPresenter, which reports back through the NetR485SetView callbacks implemented here.
 * On start and on every pull-to-refresh the current setting is read. The read result fills both
 * the labels and the baudRate and commAdd fields, so an unchanged setting can be saved again
 * without picking anything. The two pickers overwrite those fields, and Save sends them only after
 * a confirm dialog. Each read or save shows a progress indicator when it starts and hides it on
 * success or failure, and the presenter is released with the screen.
 */
package com.norverio.connection.net.activity;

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
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.net.presenter.NetR485SetPresenter;
import com.norverio.connection.net.response.RS485Response;
import com.norverio.connection.net.view.NetR485SetView;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.widget.wheelpiker.picker.OptionPicker;

/**
 * RS485设置 of a remote device: baud rate and communication (slave) address, read from and saved to
 * the cloud. The baud rate travels as the index of its option in LocalUtils.RS485_DATA_ATE, the
 * same way the local connections write it.
 */
public class NetR485SetActivity extends BaseActivity implements NetR485SetView {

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
    TextView tvRange;
    @BindView(R2.id.et_postal_address)
    TextView etPostalAddress;
    @BindView(R2.id.ll_RS485)
    LinearLayout llRS485;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created on first use by getPresenter and reused afterwards; it stays null when no request
     * was ever made, which onDestroy checks before releasing it.
     */
    private NetR485SetPresenter netR485SetPresenter;
    /**
     * Index of the chosen baud rate as text, and the chosen address, as they will be saved.
     */
    private String baudRate = "";
    /**
     * Empty until a read succeeds or the address picker is used; saveData refuses to send while
     * either field is empty.
     */
    private String commAdd = "";

    /**
     * Starts the screen with no extras; everything shown comes from the read that initViews
     * issues.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, NetR485SetActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_r485_set_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_rs485_set);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        llRS485.setVisibility(View.VISIBLE);
        // Fixed range text; the address choices themselves come from LocalUtils.slaveNum, not from
        // this label.
        tvRange.setText("[1 ~ 32]");
        readData();
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The pull spinner is dropped at once because getRs485SettingStart shows its own
            // progress indicator for the read.
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    private NetR485SetPresenter getPresenter() {
        if (netR485SetPresenter == null) {
            netR485SetPresenter = new NetR485SetPresenter(this);
        }
        return netR485SetPresenter;
    }

    private void readData() {
        getPresenter().getRs485Setting();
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
                etBaud.setText(LocalUtils.RS485_DATA_ATE[index]);
                // Stores the position, not the shown text: picking the third option shows
                // RS485_DATA_ATE[2] and keeps "2" for the save.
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
                // Unlike the baud rate, the address is kept as the option's own text.
                commAdd = LocalUtils.slaveNum[index];
            }
        }).show();
    }

    private void saveData() {
        // After a failed read both fields stay empty, so the user must pick both values before a
        // save is sent.
        if (TextUtils.isEmpty(baudRate) || TextUtils.isEmpty(commAdd)) {
            ToastUtils.showShort(R.string.local_setting_param_isNull);
            return;
        }
        // Nothing is sent until the user confirms.
        new GoodAlertDialog(mContext).builder()
                .setTitle(R.string.local_warm_prompt)
                .setMsg(R.string.local_commit_sure)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.local_cancel, v -> {
                })
                .setPositiveButton(R.string.local_confirm, v -> getPresenter().rs485Setting(baudRate, commAdd))
                .show();
    }

    @Override
    public void getRs485SettingStart() {
        showProgress();
    }

    @Override
    public void getRs485SettingSuccess(RS485Response.RS485Param rs485Param) {
        hideProgress();
        // Null settings go through the failure callback with an empty message, which shows the
        // generic data-error toast.
        if (rs485Param == null) {
            getRs485SettingFailed("");
            return;
        }
        // The raw values are kept as received, even when the baud index cannot be shown, and a
        // later save sends them unless the user picks again.
        baudRate = rs485Param.getBaudRate() == null ? "" : rs485Param.getBaudRate();
        commAdd = rs485Param.getCommAdd() == null ? "" : rs485Param.getCommAdd();
        // An index outside the option list, or no index, shows N/A.
        try {
            // For example "3" shows RS485_DATA_ATE[3]; a non-numeric value throws
            // NumberFormatException and "99" on a shorter list throws
            // ArrayIndexOutOfBoundsException, and both are caught below.
            etBaud.setText(LocalUtils.RS485_DATA_ATE[Integer.parseInt(baudRate)]);
        } catch (Exception e) {
            etBaud.setText("N/A");
        }
        etPostalAddress.setText(TextUtils.isEmpty(commAdd) ? "N/A" : commAdd);
    }

    @Override
    public void getRs485SettingFailed(String errorMsg) {
        hideProgress();
        // A message from the server wins; a null or empty one falls back to the local data-error
        // text.
        if (errorMsg != null && !errorMsg.isEmpty()) {
            ToastUtils.showShort(errorMsg);
        } else {
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Override
    public void rs485SettingStart() {
        showProgress();
    }

    @Override
    public void rs485SettingSuccess() {
        // The setting is not read again after a save, so the labels keep the values just picked.
        hideProgress();
        ToastUtils.showShort(R.string.local_data_set_successfully);
    }

    @Override
    public void rs485SettingFailed(String errorMsg) {
        hideProgress();
        if (errorMsg != null && !errorMsg.isEmpty()) {
            ToastUtils.showShort(errorMsg);
        } else {
            ToastUtils.showShort(R.string.local_set_failed);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (netR485SetPresenter != null) {
            netR485SetPresenter.onDestroy();
        }
    }
}
