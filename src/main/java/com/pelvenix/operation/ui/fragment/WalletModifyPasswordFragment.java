/*
 * The commit click checks the format, then that both entries match, and only then hands the MD5 of
 * the password to the presenter. The presenter answers through the IWalletModifyPasswordView
 * callbacks: the start shows progress and every outcome hides it. Success finishes the host
 * activity; failure shows the server's message, or a generic error when it is empty. The presenter
 * is created in initView and released in onDestroy.
 */
package com.pelvenix.operation.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.ui.presenter.WalletModifyPasswordPresenter;
import com.pelvenix.operation.ui.view.IWalletModifyPasswordView;
import com.pelvenix.operation.utils.StringUtils;
import com.norverio.connection.widget.toast.ToastUtils;

/**
 * Last step of setting or changing the wallet's pay password: the new six-digit password, typed
 * twice. It is sent hashed (MD5), the form the wallet checks passwords in; success closes the
 * screen.
 */
public class WalletModifyPasswordFragment extends BaseFragment implements IWalletModifyPasswordView {

    /**
     * Both bounds at once: the password must be exactly this long, and digits only.
     */
    public static final int PASSWORD_LENGTH = 6;

    @BindView(R.id.tv_password_tip)
    TextView tvPasswordTip;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private WalletModifyPasswordPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet_modify_password;
    }

    @Override
    public void initView(android.os.Bundle savedInstanceState) {
        tvPasswordTip.setText(R.string.wallet_password_tip);
        // Created here, so it exists before the button can be tapped; onDestroy still checks for
        // null in case the view was never set up.
        presenter = new WalletModifyPasswordPresenter(this);
    }

    @OnClick(R.id.btn_commit)
    public void onClick(View view) {
        // Only the commit button may go on, even if the handler is bound to other views.
        if (view.getId() != R.id.btn_commit) {
            return;
        }
        String password = etNewPassword.getText().toString();
        String confirm = etConfirmPassword.getText().toString();
        // isDigitsOnly is true for an empty string, so the length test is what rejects empty
        // input; "12345" fails on length, "12a456" on digits.
        if (password.length() != PASSWORD_LENGTH || !TextUtils.isDigitsOnly(password)) {
            ToastUtils.showShort(R.string.wallet_password_tip);
            return;
        }
        // Checked only after the format passes, so a mismatch message never hides a format error.
        if (!password.equals(confirm)) {
            ToastUtils.showShort(R.string.user_edit_toast_pwd_twice_error);
            return;
        }
        // Only the hash is passed on; the plain text stays in the fields.
        presenter.getWalletModifyPassword(StringUtils.stringToMD5(password));
    }

    @Override
    public void showGetStarted() {
        showProgress();
    }

    @Override
    public void showGetError(Throwable e) {
        hideProgress();
        ToastUtils.showShort(R.string.data_error);
    }

    @Override
    public void showGetFinish() {
        hideProgress();
    }

    @Override
    public void getWalletModifyPasswordSuccess() {
        hideProgress();
        ToastUtils.showShort(R.string.wallet_password_saved);
        // A reply can come after the fragment has left its activity; getActivity is then null and
        // nothing is finished.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void getWalletModifyPasswordFail(String msg) {
        hideProgress();
        // A null or empty message falls back to the generic error text.
        ToastUtils.showShort(TextUtils.isEmpty(msg) ? getString(R.string.data_error) : msg);
    }

    @Override
    public void onDestroy() {
        // Cancels the presenter's pending requests, so none reports to a destroyed view.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
