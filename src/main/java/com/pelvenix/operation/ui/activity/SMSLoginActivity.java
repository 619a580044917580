/*
 * Logs in with a phone number and an SMS code. The send button asks for a login code and starts a
 * one-minute countdown on itself, and the login button hands number and code to SmsLoginPresenter.
 * The presenter reports back through the ILoginBySmsView callbacks: success opens MainActivity and
 * closes this screen, and failure shows a fixed toast. The back arrow, the password-login link and
 * the hardware back key all leave through backToLogin.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.ui.presenter.SmsLoginPresenter;
import com.pelvenix.operation.ui.view.ILoginBySmsView;
import com.pelvenix.operation.utils.GetCodeUtils;
import com.pelvenix.operation.utils.SMSCountDownTimer;
import com.norverio.connection.widget.toast.ToastUtils;

/**
 * Log in with a phone number and a code sent by SMS. Offered by the login screen on the China
 * node only, so numbers are mainland ones (calling code 86). The login screen closes itself when
 * it opens this one, so leaving without logging in opens it again.
 */
public class SMSLoginActivity extends BaseActivity implements ILoginBySmsView {

    /** Calling code of the numbers SMS login accepts. */
    public static final String NATION_CODE = "86";
    /** Code type the SMS service is asked for. */
    public static final String SMS_TYPE_LOGIN = "login";

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.btn_send_code)
    Button btnSendCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_password_login)
    TextView tvPasswordLogin;

    private SmsLoginPresenter smsLoginPresenter;
    /**
     * Countdown on the send button; null until the first code request, replaced on each later one.
     */
    private SMSCountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.sms_login_title);
        smsLoginPresenter = new SmsLoginPresenter(this);
    }

    @OnClick({R.id.iv_action_1, R.id.btn_send_code, R.id.btn_login, R.id.tv_password_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
            // Both views fall through to the same exit.
            case R.id.tv_password_login:
                backToLogin();
                break;
            case R.id.btn_send_code:
                String phone = etPhone.getText().toString().trim();
                // Only emptiness is checked here, not the number's length or format.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(R.string.register_message_enter_phone);
                    return;
                }
                GetCodeUtils.getSmsCode(NATION_CODE, phone, SMS_TYPE_LOGIN);
                // The previous countdown is cancelled so only one timer drives the button.
                if (timer != null) {
                    timer.cancel();
                }
                // One minute in one-second ticks; it starts whatever the outcome of the code
                // request.
                timer = new SMSCountDownTimer(60 * 1000, 1000, btnSendCode, getString(R.string.register_get_code));
                timer.start();
                break;
            case R.id.btn_login:
                String account = etPhone.getText().toString().trim();
                String code = etSmsCode.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShort(R.string.register_message_enter_phone);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(R.string.op_regist_input_phonecode);
                    return;
                }
                // Only number and code are passed; the 86 calling code is not part of this call.
                smsLoginPresenter.login(account, code);
                break;
        }
    }

    /**
     * Every exit other than a successful login comes through here.
     */
    private void backToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToLogin();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void smsLoginStarted() {
        showProgress();
    }

    @Override
    public void smsLoginFailed(String erromsg) {
        hideProgress();
        // The erromsg text is ignored; the same toast shows for every failure.
        ToastUtils.showShort(R.string.login_toast_login_failed);
    }

    @Override
    public void smsLoginSuccess() {
        hideProgress();
        ToastUtils.showShort(R.string.login_toast_login_success);
        // Finishing after the start keeps this screen out of the back stack below MainActivity.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * The retrieve-password callbacks of the shared view interface do nothing on this screen.
     */
    @Override
    public void opRetrievePwd(String pwd) {
    }

    @Override
    public void opRetrievePwdField() {
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it does not keep updating a button of a closed screen.
        if (timer != null) {
            timer.cancel();
        }
        if (smsLoginPresenter != null) {
            smsLoginPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
