/*
 * Shows the logged-in user's wallet balance and deposit, and withdraws an entered amount to a bank
 * account. initViews fills the balance and deposit text from the user held by AuthManager and
 * creates the presenter. Every network step then runs through that presenter and comes back
 * through the WalletAddAccountView callbacks. Refund checks for a pay password and a bound card,
 * which leads to password setup, adding an account, or loading the account list. The amount button
 * checks the amount, asks for the password, verifies its MD5 and then withdraws. The fields money,
 * password, accountDataBean and popEnterPassword carry state between these steps.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.CheckPasswordResponse;
import com.pelvenix.operation.api.response.GetAccountListResponse;
import com.pelvenix.operation.api.response.GetIfSetPasswordResponse;
import com.pelvenix.operation.api.response.WithdrawResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.presenter.WalletAddAccountPresenter;
import com.pelvenix.operation.ui.view.WalletAddAccountView;
import com.pelvenix.operation.utils.StringUtils;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.GoodAlertDialog;
import com.pelvenix.operation.widget.passwordview.PopEnterPassword;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

public class WalletAccountActivity extends BaseActivity implements WalletAddAccountView {


    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.tv_money_count)
    TextView tvMoneyCount;
    @BindView(R.id.iv_round)
    ImageView ivRound;
    @BindView(R.id.tv_op_type)
    TextView tvOpType;
    @BindView(R.id.tv_view_details)
    TextView tvViewDetails;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.rl_op_paid)
    RelativeLayout rlOpPaid;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_info)
    TextView tvCardInfo;
    @BindView(R.id.rl_choose_account)
    RelativeLayout rlChooseAccount;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.view_do_wihdraw)
    LinearLayout viewDoWihdraw;
    @BindView(R.id.ll_bg_view)
    LinearLayout ll_bg_view;

    /**
     * Created in initViews; its results arrive in the start/fail/success callbacks below, which
     * drive the next step of the flow.
     */
    private WalletAddAccountPresenter walletAddAccountPresenter;
    /**
     * Account shown on screen and used for the withdrawal; set from the first listed account or
     * from AddAccountActivity's result, and null until one of those happens.
     */
    private GetAccountListResponse.DataBean accountDataBean;
    /**
     * Shows and hides the dark progress overlay around each presenter call.
     */
    private UIHelper uiHelper;
    /**
     * Recreated on every checkPsw call; the failure callbacks update its notice text and the
     * success path dismisses it.
     */
    private PopEnterPassword popEnterPassword;
    @BindView(R.id.tv_refund_money)
    TextView tv_refund_money;
    /**
     * Raw password from the pop-up, kept so checkPasswordSuccess can hash it again for the
     * withdraw request.
     */
    private String password;
    /**
     * Trimmed amount text captured when the amount button is tapped; sent unchanged to withdraw.
     */
    private String money;


    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_withdraw;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.withdrawal);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvMoneyCount.setText(String.format(getString(R.string.wallet_rmb), Utils.setRounded(AuthManager.getInstance().getUser().getWallet())));
        Double deposit = AuthManager.getInstance().getUser().getDeposit();
        tvNotice.setText(String.format(getString(R.string.not_transferable_to_the_card), Utils.formatMoney(deposit)));
        // The notice is hidden only when the deposit flag is 0 and the deposit is exactly 0; any
        // paid flag or non-zero deposit shows the frozen-deposit line.
        if (AuthManager.getInstance().getUser().getIfPayDeposit() == 0 && deposit == 0d) {
            llNotice.setVisibility(View.GONE);
        } else {
            llNotice.setVisibility(View.VISIBLE);
            tvOpType.setText(String.format(getString(R.string.frozen_account_deposit), Utils.formatMoney(deposit)));
        }
        // A balance of zero or less disables and greys the refund button, so the refund flow
        // cannot start without funds.
        if (AuthManager.getInstance().getUser().getWallet() <= 0d) {
            tvRefund.setEnabled(false);
            tvRefund.setBackgroundColor(getResources().getColor(R.color.color_text_gray));
        } else {
            tvRefund.setEnabled(true);
            tvRefund.setBackground(getResources().getDrawable(R.drawable.bnt_bg_touch_red_selector));
        }
        uiHelper = UIHelper.attachToActivity(this);
        walletAddAccountPresenter = new WalletAddAccountPresenter(this);
    }

    /**
     * Single handler for every clickable view; the binding class forwards each click here and the
     * switch picks the action by id.
     */
    @OnClick({R.id.iv_action_1, R.id.tv_view_details, R.id.tv_refund, R.id.rl_choose_account, R.id.tv_refund_money, R.id.tv_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.tv_view_details:
                ToastUtils.showShort(R.string.notice_refund_margin_return_function);
                break;
            case R.id.tv_refund:
                //退款
                gotoRefundMoney();
                break;
            case R.id.rl_choose_account:
                //选择账户
                Intent intent = new Intent(WalletAccountActivity.this, AddAccountActivity.class);
                // Request code 8001 is also used by the other AddAccountActivity launches;
                // onActivityResult matches it to pick up the chosen account.
                startActivityForResult(intent, 8001);
                break;
            case R.id.tv_refund_money:
                //退款金额

                money = etMoney.getText().toString().trim();
                // An empty amount stops here, before any password prompt.
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showShort(R.string.please_input_money);
                    return;
                }
                // The amount is parsed as a whole number and compared with the wallet balance:
                // input 150 against a balance of 100.0 shows out_of_wallet_money, while an amount
                // equal to the balance passes.
                if (Integer.parseInt(money) > AuthManager.getInstance().getUser().getWallet()) {
                    ToastUtils.showShort(R.string.out_of_wallet_money);
                    return;
                }
                checkPsw();
                break;
            case R.id.tv_tips:
                ToastUtils.showShort(R.string.notice_refund_margin_return_function);
                break;
        }
    }

    private void checkPsw() {
        popEnterPassword = new PopEnterPassword(this);
        popEnterPassword.setPasswordPopListner(new PopEnterPassword.OnPasswordPopListner() {
            @Override
            public void inputPasswordFinished(String psd) {
                password = psd;
                // Only the MD5 digest is sent; the answer arrives in checkPasswordSuccess or
                // checkPasswordFail.
                walletAddAccountPresenter.checkPassword(StringUtils.stringToMD5(password));
            }
        });
        // Anchored to the ll_bg_view layout at bottom centre with no offset.
        popEnterPassword.showAtLocation(findViewById(R.id.ll_bg_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void gotoRefundMoney() {
        // Refund does not withdraw; it only starts the password-and-card check, which the
        // getIfSetPassword callbacks answer.
        walletAddAccountPresenter.getIfSetPassword();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("onResume", "onResume");
    }

    private void showAccount(List<GetAccountListResponse.DataBean> data) {
        // Only the first account is used. getAccountListSuccess calls this only with a non-empty
        // list, then the withdraw form replaces the paid view.
        accountDataBean = data.get(0);
        rlOpPaid.setVisibility(View.GONE);
        viewDoWihdraw.setVisibility(View.VISIBLE);
        setData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful AddAccountActivity result with data is used. A missing extra leaves
        // the current account unchanged, and a failed cast is printed with the account also left
        // unchanged.
        if (requestCode == 8001 && resultCode == RESULT_OK && data != null) {
            try {
                GetAccountListResponse.DataBean map = (GetAccountListResponse.DataBean) data.getSerializableExtra("GET_WALLET_ACCOUNT");
                if (map != null) {
                    accountDataBean = map;
                    setData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setData() {
        tvCardName.setText(accountDataBean.getBankName());
        tvCardInfo.setText(accountDataBean.getAccount());
        // The logo URL is loaded when present; otherwise bank_logo_temp is used, and it also
        // serves as the placeholder and the error image.
        Glide.with(mContext).load(TextUtils.isEmpty(accountDataBean.getLogoUrl()) ? R.drawable.bank_logo_temp : accountDataBean.getLogoUrl()).placeholder(R.drawable.bank_logo_temp).error(R.drawable.bank_logo_temp).into(ivCard);
    }

    @Override
    public void getIfSetPasswordStart() {
        if (uiHelper != null) {
            uiHelper.showDarkProgress();
        }
    }

    @Override
    public void getIfSetPasswordFail(String mag) {
        if (uiHelper != null) {
            uiHelper.hideDarkProgress();
        }
        // Only a non-empty message is shown; a null or blank failure just hides the progress.
        if (mag != null && !TextUtils.isEmpty(mag)) {
            ToastUtils.showShort(mag);
        }
    }

    @Override
    public void getIfSetPasswordSuccess(GetIfSetPasswordResponse response) {
        if (uiHelper != null) {
            uiHelper.hideDarkProgress();
        }
        //0/1 是否绑定卡，0/1 是否设置支付密码
        if (response.getSetting() == 0) {
            //没有设置密码
            WalletPasswordModifyActivity.launchOfFirst(WalletAccountActivity.this);
            // Returning here sends a user without a pay password to set one before the card check
            // runs.
            return;
        }
        // With a password set, no bound card opens AddAccountActivity for result 8001, and a bound
        // card loads the account list.
        if (response.getTiedCard() == 0) {
            Intent intent = new Intent(WalletAccountActivity.this, AddAccountActivity.class);
            startActivityForResult(intent, 8001);
        } else if (response.getTiedCard() == 1 && response.getSetting() == 1) {
            walletAddAccountPresenter.getAccountList();
        }
    }

    @Override
    public void getAccountListStart() {
        if (uiHelper != null) {
            uiHelper.showDarkProgress();
        }
    }

    @Override
    public void getAccountListFail(String mag) {
        if (uiHelper != null) {
            uiHelper.hideDarkProgress();
        }
        if (mag != null && !TextUtils.isEmpty(mag)) {
            ToastUtils.showShort(mag);
        }
    }

    @Override
    public void getAccountListSuccess(List<GetAccountListResponse.DataBean> data) {
        if (uiHelper != null) {
            uiHelper.hideDarkProgress();
        }
        // A null or empty list is handled like having no account: the user is sent to add one.
        if (data == null || data.isEmpty()) {
            Intent intent = new Intent(WalletAccountActivity.this, AddAccountActivity.class);
            startActivityForResult(intent, 8001);
        } else {
            showAccount(data);
        }
    }

    @Override
    public void checkPasswordStart() {
        uiHelper.showDarkProgress();
    }

    @Override
    public void checkPasswordFail(CheckPasswordResponse response) {
        // A response carrying passwordErrorTimes "0" shows its error message in a dialog and
        // clears the pop-up notice. Any other count is passed to the pop-up as notice text. A
        // response without a count has its message toasted, and a null response toasts
        // inveret_pwd_authen.
        uiHelper.hideDarkProgress();
        if (response != null && response.getPasswordErrorTimes() != null) {
            if (popEnterPassword != null) {
                if ("0".equals(response.getPasswordErrorTimes())) {
                    String mag = response.getErrorMsg();
                    showNotice(mag);
                    popEnterPassword.setNotice(false, "");
                } else {
                    popEnterPassword.setNotice(true, response.getPasswordErrorTimes());
                }
            }

        } else if (response != null) {
            if (popEnterPassword != null) {
                popEnterPassword.setNotice(false, "");
            }
            ToastUtils.showShort(response.getErrorMsg());
        } else {
            if (popEnterPassword != null) {
                popEnterPassword.setNotice(false, "");
            }
            ToastUtils.showShort(R.string.inveret_pwd_authen);
        }
    }

    @Override
    public void checkPasswordSuccess() {
        // password is set by the pop-up listener before checkPassword is called; if it is null,
        // the null-response failure path shows the generic message.
        if (password != null) {
            if (popEnterPassword != null && popEnterPassword.isShowing()) {
                popEnterPassword.setNotice(false, "");
                popEnterPassword.dismiss();
            }
            // Hashes the stored password again and sends the amount captured at tap time with the
            // selected account's id.
            walletAddAccountPresenter.withdraw(money, accountDataBean.getId(), StringUtils.stringToMD5(password));
        } else {
            checkPasswordFail(null);
        }

    }

    @Override
    public void withdrawStart() {
        uiHelper.showDarkProgress();
    }

    @Override
    public void withdrawFail(String msg) {
        uiHelper.hideDarkProgress();
        // A null or blank message falls back to withdrawal_of_failure.
        if (msg == null || TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(R.string.withdrawal_of_failure);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void withdrawSuccess(WithdrawResponse response) {
        try {
            uiHelper.hideDarkProgress();
            // A non-empty errorMsg is shown even on success; otherwise withdrawal_success is
            // shown.
            if (response.getErrorMsg() == null || TextUtils.isEmpty(response.getErrorMsg())) {
                ToastUtils.showShort(R.string.withdrawal_success);
            } else {
                ToastUtils.showShort(response.getErrorMsg());
            }
            //更改余额
            AuthManager.getInstance().getUser().setWallet(response.getBalance());
            // Writing the returned balance onto AuthManager's shared user lets other screens that
            // read that user see the new amount.
            tvMoneyCount.setText(String.format(getString(R.string.wallet_rmb), Utils.formatMoney(AuthManager.getInstance().getUser().getWallet())));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the block above threw, so the screen always closes after a
            // successful withdrawal.
            finish();
        }
    }

    private void showNotice(String msg) {
        // Shown when the password check reports "0" error times. Both buttons dismiss the pop-up
        // and close this screen; the positive one first opens the password modify screen with flag
        // true.
        new GoodAlertDialog(this).builder()
                .setMsg(msg)
                .setPositiveButton(R.string.retrieve_select_country, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popEnterPassword.dismissPopView();
                        WalletPasswordModifyActivity.launchOfmodify(mContext, true);
                        finish();
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popEnterPassword.dismissPopView();
                finish();
            }
        }).show();
    }


}
