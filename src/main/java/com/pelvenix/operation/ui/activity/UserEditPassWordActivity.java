/*
 * Lets a signed-in user change the password. Confirm reads the three fields trimmed and checks
 * them in order: old password present, new password present, length 6 to 20,
 * Utils.checkAccountPassword, then confirmation equal. Only then does
 * UserEditPresenter.editUserInfo get the old and new passwords plus the cached alias and email.
 * Success clears the saved password in GlobalSharedPreference and closes the screen. Failures are
 * told apart by EditUserException and its code. Progress uses UIHelper's dark variant throughout.
 */
package com.pelvenix.operation.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.expcetion.EditUserException;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.sp.GlobalSharedPreference;
import com.pelvenix.operation.ui.presenter.UserEditPresenter;
import com.pelvenix.operation.ui.view.IUserEditView;
import com.pelvenix.operation.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

public class UserEditPassWordActivity extends BaseActivity implements IUserEditView {

    private UIHelper uiHelper;
    private UserEditPresenter userEditPresenter;

    @BindView(R.id.bnt_confirm)
    Button bntConfirm;
    @BindView(R.id.et_new_confirm_pass)
    EditText etNewConfirmPass;
    @BindView(R.id.et_new_pass)
    EditText etNewPass;
    @BindView(R.id.et_old_pass)
    EditText etOldPass;
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Only the icon image is set here. Its visibility comes from the layout.
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.update_password);
        // Removing backgrounds drops the default EditText styling from all three inputs.
        etOldPass.setBackground(null);
        etNewPass.setBackground(null);
        etNewConfirmPass.setBackground(null);
        uiHelper = UIHelper.attachToActivity(this);
        userEditPresenter = new UserEditPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_edit_password;
    }

    @OnClick({R.id.iv_action_1, R.id.bnt_confirm})
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.iv_action_1:
                finish();
                break;

            case R.id.bnt_confirm:
                // All inputs are trimmed, so surrounding spaces never become part of a password
                // and a spaces-only field counts as empty.
                String old_pass = etOldPass.getText().toString().trim();
                String new_pass = etNewPass.getText().toString().trim();
                String new_pass_c = etNewConfirmPass.getText().toString().trim();
                if (TextUtils.isEmpty(old_pass)) {
                    ToastUtils.showShort(R.string.user_edit_toast_no_old_pwd);
                    return;
                }

                if (TextUtils.isEmpty(new_pass)) {
                    ToastUtils.showShort(R.string.user_edit_toast_no_new_pwd);
                    return;
                }
                // For example, "abc12" (5) fails, while any length from 6 through 20 goes on to
                // checkAccountPassword.
                if (new_pass.length() < 6 || new_pass.length() > 20) {
                    ToastUtils.showShort(R.string.register_message_enter_password_length);
                    return;
                }

                if(!Utils.checkAccountPassword(new_pass)){
                    ToastUtils.showShort(getString(R.string.user_new_password_toast));
                    return;
                }

                // The confirmation is compared only after the new password passed every other
                // rule, so a mismatch toast means the new password itself is acceptable.
                if (!new_pass_c.equals(new_pass)) {
                    ToastUtils.showShort(R.string.user_edit_toast_pwd_twice_error);
                    return;
                }

                // The alias and email are taken from the cached user and sent unchanged along with
                // the passwords.
                userEditPresenter.editUserInfo(old_pass, new_pass, AuthManager.getInstance().getUser().getAlias(), AuthManager.getInstance().getUser().getEmail());
                break;
        }
    }

    @Override
    public void editUserStarted() {
        uiHelper.showDarkProgress();
    }

    @Override
    public void editUserSuccess() {
        uiHelper.hideDarkProgress();
        ToastUtils.showShort(R.string.inverter_message_edit_success);
        // Stores an empty string so the stored password no longer holds the old value after the
        // change.
        GlobalSharedPreference globalSharedPreference = new GlobalSharedPreference();
        globalSharedPreference.setPassword("");

       finish();
    }

    @Override
    public void editUserFailed(Throwable throwable) {
        uiHelper.hideDarkProgress();
        // EditUserException code 1 shows the wrong-old-password toast. Any other code of that type
        // shows nothing, and every other throwable shows the generic failure toast.
        if (throwable instanceof EditUserException) {
            int code = ((EditUserException) throwable).getCode();
            if (code == 1) {
                ToastUtils.showShort(R.string.user_edit_toast_old_pwd_error);
            }
        } else {
            ToastUtils.showShort(R.string.user_edit_toast_edit_failed);
        }
    }

    /**
     * The email and nickname callbacks are interface requirements that this screen never triggers.
     */
    @Override
    public void editUserEmailSuccess() {

    }

    @Override
    public void editUserEmailFailed(Throwable e) {

    }

    @Override
    public void updateNickNameError(Throwable e) {

    }

    @Override
    public void updateNickNameFailed(String message) {

    }

    @Override
    public void updateNickNameSuccess() {

    }


}
