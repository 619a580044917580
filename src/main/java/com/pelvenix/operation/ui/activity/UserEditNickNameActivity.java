/*
 * Lets the user edit the nickname. The field is prefilled from the cached user. On confirm, the
 * trimmed text must be 2 to 60 characters and contain no emoji before
 * UserEditPresenter.updateNickName is called. The alias field carries that text into
 * updateNickNameSuccess, which writes it into the cached user and closes the screen. A failure
 * message from the server appears in a dialog, while an error only hides progress.
 */
package com.pelvenix.operation.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.presenter.UserEditPresenter;
import com.pelvenix.operation.ui.view.IUserEditView;
import com.pelvenix.operation.utils.CommonAlertDialog;
import com.pelvenix.operation.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

public class UserEditNickNameActivity extends BaseActivity implements IUserEditView {

    private UIHelper uiHelper;
    private UserEditPresenter userEditPresenter;
    private Activity activity;
    /**
     * Holds the last submitted nickname so the success callback stores exactly what was sent.
     */
    String alias;

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.tv_user_nick_name)
    EditText tvUserNickName;
    @BindView(R.id.iv_user_nick_name_cancel)
    ImageView ivUserNickNameCancel;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.activity_tr_user_edit_username)
    TableRow activityTrUserEditUsername;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created in onCreate, while UIHelper is attached in initViews.
        userEditPresenter = new UserEditPresenter(this);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, UserEditNickNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_exit);
        activity = this;
        uiHelper = UIHelper.attachToActivity(this);
        tvTitle.setText(R.string.user_set_nickname);
        // A null user skips all prefilling. Only getIfName() equal to "1" makes the login-name row
        // visible.
        if (AuthManager.getInstance().getUser()!=null){
            if (AuthManager.getInstance().getUser().getIfName().equals("1")) {
                activityTrUserEditUsername.setVisibility(View.VISIBLE);
                tvUserName.setText(AuthManager.getInstance().getUser().getLoginName());
            }
            tvUserNickName.setText(AuthManager.getInstance().getUser().getName());
        }
    }

    @OnClick({R.id.iv_action_1, R.id.iv_user_nick_name_cancel, R.id.btn_next_step})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_action_1:
                finish();
                break;

            case R.id.iv_user_nick_name_cancel:
                // The cancel icon only clears the input and sends nothing.
                tvUserNickName.setText("");
                break;

            case R.id.btn_next_step:

                alias = tvUserNickName.getText().toString().trim();

                // The length is checked after trim, so "  a " counts as 1 and is rejected, while
                // 60 characters pass and 61 fail.
                if (alias.length() < 2 || alias.length() > 60) {
                    ToastUtils.showShort(R.string.user_edit_nickname_input_length_toast);
                    return;
                }


                // The emoji check runs only on input that already passed the length rule.
                if (Utils.hasEmoji(alias)) {
                    ToastUtils.showShort(R.string.user_edit_nickname_deny_emoji_toast);
                    return;
                }

                // This call takes the user id before the token, the reverse of editUserEmail on
                // the email screen.
                userEditPresenter.updateNickName(AuthManager.getInstance().getUser().getUserId(), AuthManager.getInstance().getUser().getToken(), alias);
                break;
        }
    }


    @Override
    public void editUserStarted() {
        uiHelper.showProgress();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_edit_nick_name;
    }

    @Override
    public void updateNickNameFailed(String message) {
        // An empty message only hides progress. Otherwise the text is shown in a dialog with an
        // acknowledgment button.
        uiHelper.hideProgress();
        if (TextUtils.isEmpty(message)) {
            return;

        }
        CommonAlertDialog.newInstance().showDialog(this, message, getResources().getString(R.string.i_known));
    }

    @Override
    public void updateNickNameError(Throwable e) {
        // An error gives the user no message, only removal of the progress indicator.
        uiHelper.hideProgress();

    }

    @Override
    public void updateNickNameSuccess() {
        uiHelper.hideProgress();
        AuthManager.getInstance().getUser().setName(alias);
        ToastUtils.showShort(R.string.success);
        finish();
    }


    /**
     * The password and email callbacks come from IUserEditView but are not used by this screen.
     */
    @Override
    public void editUserSuccess() {

    }

    @Override
    public void editUserFailed(Throwable throwable) {

    }

    @Override
    public void editUserEmailSuccess() {

    }

    @Override
    public void editUserEmailFailed(Throwable e) {

    }

}
