/*
 * Lets the user change the account email in two network steps. On save, the new address and code
 * are checked locally, then CheckMessagePresenterImp verifies the code. Only when its callback
 * checkEmailCodeResult sees error code "0" does UserEditPresenter.editUserEmail run. If that
 * succeeds, the cached user's email is replaced and the screen closes. The new_email and emailCode
 * fields carry the values taken at save time into those later callbacks. UIHelper progress stays
 * visible across both steps and is hidden by whichever callback ends the flow.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.Impview.ImpCheckMessage;
import com.pelvenix.operation.api.imp.CheckMessagePresenterImp;
import com.pelvenix.operation.api.response.CodeResponse;
import com.pelvenix.operation.api.response.EmailResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.presenter.UserEditPresenter;
import com.pelvenix.operation.ui.view.IUserEditView;
import com.pelvenix.operation.utils.GetCodeUtils;
import com.pelvenix.operation.utils.RegexValidateUtil;
import com.pelvenix.operation.utils.SMSCountDownTimer;
import com.norverio.connection.widget.toast.ToastUtils;

/**
 * 修改邮箱界面
 */
public class UserEditEmailActivity extends BaseActivity implements IUserEditView, ImpCheckMessage {

    private UIHelper uiHelper;

    private UserEditPresenter userEditPresenter;


    @BindView(R.id.et_new_email)
    EditText et_new_email;
    @BindView(R.id.et_message_email)
    EditText et_message_email;
    @BindView(R.id.et_old_email)
    TextView et_old_email;
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_send_email_code)
    TextView tv_send_email_code;

    /**
     * Both values are captured when save is tapped and are read later by the callbacks. Edits made
     * to the fields while the requests run do not change what is sent or cached.
     */
    private String emailCode;
    String new_email;
    private CheckMessagePresenterImp checkMessagePresenterImp;
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

   }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_exit);
        tvTitle.setText(getString(R.string.user_edit_tv_email));

        uiHelper = UIHelper.attachToActivity(this);

        // Both presenters are created here, not in onCreate, so they exist only after initViews
        // has run.
        userEditPresenter = new UserEditPresenter(this);
        checkMessagePresenterImp = new CheckMessagePresenterImp(this,this);

        // Only the exact string "0" hides the old-email row. Any other value, including null,
        // shows the stored email, and the constant-first equals cannot throw on null.
        if("0".equals(AuthManager.getInstance().getUser().getIfEmail())){
            et_old_email.setVisibility(View.GONE);
        }else{
            et_old_email.setText(AuthManager.getInstance().getUser().getEmail());
        }
    }

    @OnClick({R.id.iv_action_1,R.id.btn_save,R.id.tv_send_email_code})
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.iv_action_1:
                finish();
                break;

            case R.id.tv_send_email_code:

                // Unlike save, this sends the raw text with no space stripping or format check.
                // Only an empty field is rejected.
                String email = et_new_email.getText().toString();
                if (TextUtils.isEmpty(email)){
                    ToastUtils.showShort(R.string.register_message_enter_email);
                    return;
                }
                // The code request carries the "modify" tag.
                GetCodeUtils.getEmailCode(email,this,"modify");
                // Starts a 60-second countdown (60*1000 ms, one tick per 1000 ms) on the send-code
                // text. A new timer starts on every accepted tap, whatever the result of the
                // request.
                SMSCountDownTimer smsCountDownTimer = new SMSCountDownTimer(60*1000,1000,tv_send_email_code,getString(R.string.register_get_code));
                smsCountDownTimer.start();
                break;

            case R.id.btn_save:

                new_email = et_new_email.getText().toString().replace(" ", "");

                if (TextUtils.isEmpty(new_email)|| !RegexValidateUtil.checkEmail(new_email)) {
                    ToastUtils.showShort(R.string.register_message_enter_email_format_error);
                    return;
                }
                emailCode = et_message_email.getText().toString();
                if (TextUtils.isEmpty(emailCode)) {
                    ToastUtils.showShort(R.string.register_message_enter_verification);
                    return;
                }

                // The email change itself is not sent here. It starts only from
                // checkEmailCodeResult after the code passes.
                checkMessagePresenterImp.checkEmailCode(new_email,emailCode);

                break;
        }

    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, UserEditEmailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void editUserStarted() {
        uiHelper.showProgress();
    }

    @Override
    public void editUserSuccess() {
        uiHelper.hideProgress();
    }

    @Override
    public void editUserFailed(Throwable throwable) {
        uiHelper.hideProgress();
    }

    /**
     * Updates the in-memory user so other screens reading AuthManager see the new address without
     * reloading.
     */
    @Override
    public void editUserEmailSuccess() {
        uiHelper.hideProgress();
        AuthManager.getInstance().getUser().setEmail(new_email);
        ToastUtils.showShort(R.string.user_edit_toast_edit_success);
        finish();

    }

    @Override
    public void editUserEmailFailed(Throwable e) {
        uiHelper.hideProgress();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_edit_content;
    }


    @Override
    public void startCheckMessage() {
        uiHelper.showProgress();
    }

    @Override
    public void checkEmailCodeField(Throwable throwable) {
        uiHelper.hideProgress();
    }

    /**
     * On "0", progress is left showing because the edit request continues the same flow. Any other
     * code hides progress and shows the server's message.
     */
    @Override
    public void checkEmailCodeResult(EmailResponse emailResponse) {

        if (emailResponse.getRespone_error_code().equals("0")){
            userEditPresenter.editUserEmail(AuthManager.getInstance().getUser().getToken(),AuthManager.getInstance().getUser().getUserId(),new_email,emailCode);
        }else{
            uiHelper.hideProgress();
            ToastUtils.showShort(emailResponse.getRespone_error_msg());
        }
    }

    /**
     * The SMS and nickname callbacks are required by the implemented interfaces, but this screen
     * never drives those flows, so they do nothing.
     */
    @Override
    public void checkSMSCodeField(Throwable e) {

    }

    @Override
    public void checkSMSCodeResult(CodeResponse codeResponse) {

    }

    @Override
    public void updateNickNameError(Throwable e) {

    }

    @Override
    public void updateNickNameFailed(String checkMessage) {

    }

    @Override
    public void updateNickNameSuccess() {

    }
}
