/*
 * Reads and writes the APN of the inverter's 4G module over BLE. The APN is read when the screen
 * opens and again on pull-to-refresh. Saving checks the text, asks for confirmation, encodes it as
 * hex and sends it in four chained writes. Each reply to a write triggers the next one. nowMode
 * names the reply being waited for, so onNotifyDataEvent knows what the reply means and drops
 * replies when nothing is pending.
 */
package com.norverio.connection.ble.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.common.param.BleGridParam;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * APN of the inverter's 4G module over BLE: 20 registers from 0x8200 hold up to 40 ASCII
 * characters (unused ones 0). It is read in one request and written in four steps of 5
 * registers (0x8200, 0x8205, 0x820A, 0x820F), each sent after the previous one is acknowledged.
 */
public class BleApnSetActivity extends BaseActivity {
    /**
     * Each register holds 2 bytes, so 20 registers hold 40 characters, which is 80 hex digits.
     */
    private static final int APN_REGISTERS = 20;
    /**
     * 20 registers in steps of 5 gives the four writes, steps 1 to 4.
     */
    private static final int STEP_REGISTERS = 5;

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.et_apn)
    EditText etApn;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The request waiting for its reply: GET_4G_APN_KEY or SET_4G_APN_KEY1..4; "" when none.
     */
    private String nowMode = "";
    /**
     * The APN being written, as 80 hex characters.
     */
    private String apnHex;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, BleApnSetActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blufi_apn_set_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_apn_set);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        readApn();
    }

    @Override
    public void setListeners() {
        // The swipe spinner is stopped at once; readApn shows its own progress dialog.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readApn();
        });
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        finish();
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view) {
        String apn = etApn.getText().toString().trim();
        String error = checkApn(apn);
        if (error != null) {
            ToastUtils.showShort(error);
            return;
        }
        new GoodAlertDialog(this).builder()
                .setTitle(R.string.local_hint)
                .setMsg(R.string.local_confirm_save_zhe_apn)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.local_confirm, v -> writeApn(apn))
                .setNegativeButton(R.string.local_cancel, v -> {
                })
                .show();
    }

    /**
     * Null when the APN can be written, otherwise the message to show.
     */
    private String checkApn(String apn) {
        if (TextUtils.isEmpty(apn)) {
            return getString(R.string.local_please_input_apn);
        }
        // 40 characters are accepted and 41 are rejected.
        if (apn.length() > APN_REGISTERS * 2) {
            return getString(R.string.ble_apn_too_long, APN_REGISTERS * 2);
        }
        for (int i = 0; i < apn.length(); i++) {
            char c = apn.charAt(i);
            // Only printable ASCII without space (0x21 to 0x7E) is accepted. Every character is
            // therefore one byte in US_ASCII, so 40 characters fill exactly 80 hex digits.
            if (c < 0x21 || c > 0x7E) {
                return getString(R.string.ble_apn_invalid);
            }
        }
        return null;
    }

    private void readApn() {
        showProgress();
        nowMode = BleGridParam.GET_4G_APN_KEY;
        // Builds a read request (function 03) to unit 01 for 20 registers (0x0014) starting at
        // 0x8200. With nowMode set, the reply is handled in onNotifyDataEvent.
        BleManager.getInstance().writeBleData(LocalUtils.sendData(String.format(Locale.US, "01038200%04X", APN_REGISTERS)));
    }

    private void writeApn(String apn) {
        StringBuilder sb = new StringBuilder();
        for (byte b : apn.getBytes(StandardCharsets.US_ASCII)) {
            // Two hex digits per byte. For example, "cmnet" becomes 636D6E6574.
            sb.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        // Pads with zero digits to 80 so every step's slice exists. "cmnet" gets 70 zeros. The
        // zero bytes also end the text when parseApn reads it back.
        while (sb.length() < APN_REGISTERS * 4) {
            sb.append('0');
        }
        apnHex = sb.toString();
        showProgress(R.string.local_is_setting);
        // Only step 1 is sent here; each acknowledged step sends the next from onNotifyDataEvent.
        writeStep(1);
    }

    /**
     * Step 1 to 4: 5 registers (10 characters) each.
     */
    private void writeStep(int step) {
        // For example, step 3 gives first = 10. That writes register 0x820A with hex digits 40 to
        // 59, in the frame 0110 820A 0005 0A followed by 20 digits.
        int first = (step - 1) * STEP_REGISTERS;
        // The switch in onNotifyDataEvent matches this text against BleGridParam.SET_4G_APN_KEY1
        // to 4. The chain only moves on while those constants read exactly "SET_4G_APN_KEY" plus
        // the step number.
        nowMode = "SET_4G_APN_KEY" + step;
        String data = apnHex.substring(first * 4, (first + STEP_REGISTERS) * 4);
        BleManager.getInstance().writeBleData(LocalUtils.sendData(String.format(Locale.US, "0110%04X%04X%02X%s",
                0x8200 + first, STEP_REGISTERS, STEP_REGISTERS * 2, data)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        // With no request pending, notifications from elsewhere are ignored.
        if (nowMode.isEmpty()) {
            return;
        }
        // The mode is copied first because writeStep replaces nowMode with the next step.
        String mode = nowMode;
        try {
            // An exception, a missing payload or an error reply ends the read or the write at the
            // current step and clears the pending mode.
            if (event.isException() || event.getData() == null || LocalUtils.isErrorCode(event.getData())) {
                nowMode = "";
                hideProgress();
                // A timeout shows the data-error text. Any other failure shows the set-failed
                // text, even during a read.
                ToastUtils.showShort(event.isTimeout() ? R.string.local_data_error : R.string.local_set_failed);
                return;
            }
            switch (mode) {
                case BleGridParam.GET_4G_APN_KEY:
                    nowMode = "";
                    hideProgress();
                    etApn.setText(parseApn(event.getData()));
                    break;
                case BleGridParam.SET_4G_APN_KEY1:
                    writeStep(2);
                    break;
                case BleGridParam.SET_4G_APN_KEY2:
                    writeStep(3);
                    break;
                case BleGridParam.SET_4G_APN_KEY3:
                    writeStep(4);
                    break;
                case BleGridParam.SET_4G_APN_KEY4:
                    nowMode = "";
                    hideProgress();
                    ToastUtils.showShort(R.string.local_set_success);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
            nowMode = "";
            hideProgress();
        }
    }

    /**
     * The characters of the read reply up to the first 0 byte.
     */
    private static String parseApn(String data) {
        StringBuilder sb = new StringBuilder();
        // Starts after the first three reply bytes (unit, function, byte count), which are six hex
        // digits. It reads at most 80 digits and never past the end of the data. For example,
        // "010328636D..." yields 'c' first, from 0x63.
        for (int i = 6; i + 2 <= 6 + APN_REGISTERS * 4 && i + 2 <= data.length(); i += 2) {
            int c = Integer.parseInt(data.substring(i, i + 2), 16);
            if (c == 0) {
                break;
            }
            sb.append((char) c);
        }
        return sb.toString().trim();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        if (event.getMode() == 2) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
