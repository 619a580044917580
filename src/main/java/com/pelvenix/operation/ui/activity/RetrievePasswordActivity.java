/*
 * Resets a password in two steps: a code request, then a submit of that code with the new password
 * typed twice. The checked radio button decides the account kind. byPhone reads it afresh each
 * time, so the hint, the code channel, the account check and the request fields all follow the
 * current choice. Each code request restarts a one-minute countdown on the send button. The submit
 * goes through SmsLoginPresenter, which answers through the ILoginBySmsView callbacks, and the
 * timer and presenter are released in onDestroy.
 */
package com.pelvenix.operation.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * Sets a new password after proving the account by a code sent to its phone or to its e-mail.
 * Opened from the login screen, which stays below it; success closes this screen.
 */
public class RetrievePasswordActivity extends BaseActivity implements ILoginBySmsView {

    /** validateType sent with the request: the code came by SMS. */
    public static final String VALIDATE_PHONE = "1";
    /** validateType sent with the request: the code came by e-mail. */
    public static final String VALIDATE_EMAIL = "2";
    /** Code type the SMS and e-mail services are asked for. */
    public static final String CODE_TYPE = "retrievePwd";

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rg_validate_type)
    RadioGroup rgValidateType;
    @BindView(R.id.rb_phone)
    RadioButton rbPhone;
    @BindView(R.id.rb_email)
    RadioButton rbEmail;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_sms_code)
    EditText etCode;
    @BindView(R.id.btn_send_code)
    Button btnSendCode;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Made in initViews; of its requests only opRetrievePwd is used on this screen.
     */
    private SmsLoginPresenter smsLoginPresenter;
    /**
     * Countdown on the send button; null until the first code request, then replaced on each later
     * one.
     */
    private SMSCountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.retrieve_password_title);
        smsLoginPresenter = new SmsLoginPresenter(this);
        rbPhone.setChecked(true);
        // Phone is the default choice, so the hint starts as the phone prompt.
        updateAccountHint();
    }

    @Override
    public void setListeners() {
        rgValidateType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An account typed for one kind, and any code sent to it, means nothing for the
                // other kind, so both fields are emptied on every switch.
                etAccount.setText("");
                etCode.setText("");
                updateAccountHint();
            }
        });
    }

    private boolean byPhone() {
        // Anything but the e-mail button counts as phone, including no selection at all (-1).
        return rgValidateType.getCheckedRadioButtonId() != R.id.rb_email;
    }

    private void updateAccountHint() {
        etAccount.setHint(byPhone() ? R.string.register_message_enter_phone : R.string.register_message_enter_email);
    }

    @OnClick({R.id.iv_action_1, R.id.btn_send_code, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.btn_send_code:
                String account = etAccount.getText().toString().trim();
                if (!checkAccount(account)) {
                    return;
                }
                if (byPhone()) {
                    // Numbers are always sent with calling code 86, so only mainland phones can
                    // get a code here.
                    GetCodeUtils.getSmsCode(SMSLoginActivity.NATION_CODE, account, CODE_TYPE);
                } else {
                    GetCodeUtils.getEmailCode(account, this, CODE_TYPE);
                }
                // Cancelling the old countdown keeps two timers from writing to the same button.
                if (timer != null) {
                    timer.cancel();
                }
                // 60 * 1000 ms in 1000 ms steps is one minute, ticking once a second. The
                // countdown starts whatever the outcome of the code request.
                timer = new SMSCountDownTimer(60 * 1000, 1000, btnSendCode, getString(R.string.register_get_code));
                timer.start();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    private boolean checkAccount(String account) {
        if (byPhone()) {
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showShort(R.string.register_message_enter_phone);
                return false;
            }
        } else {
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showShort(R.string.register_message_enter_email);
                return false;
            }
            if (!Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
                ToastUtils.showShort(R.string.register_message_enter_email_format_error);
                return false;
            }
        }
        return true;
    }

    private void commit() {
        String account = etAccount.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Passwords are not trimmed, so leading or trailing spaces count toward the length and
        // toward the match with the confirmation.
        String password = etNewPassword.getText().toString();
        String confirm = etConfirmPassword.getText().toString();
        if (!checkAccount(account)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(R.string.register_message_enter_verification);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.user_edit_toast_no_new_pwd);
            return;
        }
        // Accepted lengths are 6 to 20 inclusive: "12345" is refused and "123456" passes.
        if (password.length() < 6 || password.length() > 20) {
            ToastUtils.showShort(R.string.register_message_enter_password_length);
            return;
        }
        if (!password.equals(confirm)) {
            ToastUtils.showShort(R.string.user_edit_toast_pwd_twice_error);
            return;
        }
        if (byPhone()) {
            // The request has a phone-and-code pair and an e-mail-and-code pair; the pair not in
            // use is sent as empty strings.
            smsLoginPresenter.opRetrievePwd(VALIDATE_PHONE, account, code, "", "", password);
        } else {
            smsLoginPresenter.opRetrievePwd(VALIDATE_EMAIL, "", "", account, code, password);
        }
    }

    @Override
    public void smsLoginStarted() {
        showProgress();
    }

    @Override
    public void smsLoginFailed(String erromsg) {
        // No message is shown here; the screen stays open with its fields for another try.
        hideProgress();
    }

    @Override
    public void smsLoginSuccess() {
        hideProgress();
    }

    @Override
    public void opRetrievePwd(String pwd) {
        // The pwd argument is not used; success only shows a toast and closes the screen.
        hideProgress();
        ToastUtils.showShort(R.string.retrieve_password_success);
        finish();
    }

    /**
     * The service has already shown the server's message when it gave one.
     */
    @Override
    public void opRetrievePwdField() {
        hideProgress();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the countdown from ticking on after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (smsLoginPresenter != null) {
            smsLoginPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
