/*
 * Shows the signed-in user's wallet balance and routes the wallet actions: back, detail list,
 * top-up, withdrawal, maintenance margin, invoice and pay-password change. The balance and which
 * rows are visible come from the cached user in AuthManager. Each resume asks UserInfoPresenter
 * for fresh user info, which setData writes back into that cache and the balance text. The isClick
 * flag tells the shared getUserInfo callbacks whether a result belongs to a withdrawal tap, which
 * then branches on audit status, or to a silent refresh. The pay-password row asks the presenter
 * whether a password exists and opens the matching password screen.
 */
package com.pelvenix.operation.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetIfSetPasswordResponse;
import com.pelvenix.operation.api.response.GetUserInfoResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.presenter.UserInfoPresenter;
import com.pelvenix.operation.ui.view.UserInfoView;
import com.pelvenix.operation.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

public class WalletActivity extends BaseActivity implements UserInfoView{

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_action_2)
    TextView tvAction2;

    @BindView(R.id.tv_wallet_num)
    TextView tv_wallet_num;

    @BindView(R.id.tv_op_money)
    TextView tv_op_money;

    @BindView(R.id.layout_maintenance_margin)
    LinearLayout layout_maintenance_margin;

    @BindView(R.id.layout_withdrawal)
    LinearLayout layout_withdrawal;

    @BindView(R.id.modify_pay_password)
    LinearLayout modify_pay_password;

    private UIHelper uiHelper;

    private UserInfoPresenter userInfoPresenter;
    /**
     * True only while a getUserInfo call started by the withdrawal row is pending; the callbacks
     * clear it so a later background refresh is not treated as a tap.
     */
    private boolean isClick= false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.my_wallet);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.detail);
        tvAction2.setVisibility(View.VISIBLE);
        uiHelper = UIHelper.attachToActivity(this);

        // Shows the cached balance right away, before any network refresh; Utils.setRounded
        // formats the number that fills the wallet_rmb pattern.
        tv_wallet_num.setText(String.format(getString(R.string.wallet_rmb),
                Utils.setRounded(AuthManager.getInstance().getUser().getWallet())));

        // An ifCanOrder of 0 hides the maintenance-margin row; any other value shows it.
        if (AuthManager.getInstance().getUser().getIfCanOrder() == 0){
            layout_maintenance_margin.setVisibility(View.GONE);
        }else {
            layout_maintenance_margin.setVisibility(View.VISIBLE);
        }

        String userType = AuthManager.getInstance().getUser().getUserTypeEN();
        // Withdrawal and pay-password rows appear only when the English user type contains
        // PartnerOffice or IndependentPartner; this is a substring match, so any longer type name
        // containing either also qualifies.
        if (userType.contains("PartnerOffice") || userType.contains("IndependentPartner")){
            layout_withdrawal.setVisibility(View.VISIBLE);
            modify_pay_password.setVisibility(View.VISIBLE);
        }else {
            layout_withdrawal.setVisibility(View.GONE);
            modify_pay_password.setVisibility(View.GONE);
        }

        initData();
    }

    private void initData() {
        // Creates the presenter once and hands it this activity as its view; onResume calls
        // userInfoPresenter.getUserInfo() without a null check, so this must have run first.
        if (userInfoPresenter == null)
            userInfoPresenter = new UserInfoPresenter(this);
    }

    @SuppressLint({"StringFormatInvalid", "SetTextI18n"})
    @Override
    public void onResume() {
        super.onResume();
        tv_wallet_num.setText(String.format(getString(R.string.wallet_rmb),
                Utils.setRounded(AuthManager.getInstance().getUser().getWallet())));

        // Resets the flag so the refresh started here only updates the balance and never
        // navigates, even if a withdrawal tap was still pending.
        isClick= false;
        userInfoPresenter.getUserInfo();
    }

    @OnClick({R.id.iv_action_1, R.id.tv_action_2, R.id.layout_top_up, R.id.layout_withdrawal, R.id.layout_maintenance_margin, R.id.layout_invoice, R.id.modify_pay_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();

                break;
            case R.id.tv_action_2:
                startActivity(new Intent(this, WalletDetailActivity.class));

                break;
            case R.id.layout_top_up:
                ToastUtils.showShort(R.string.comingsoon);

                break;
            case R.id.layout_withdrawal:
                // Withdrawal does not navigate directly: it refetches user info so that
                // getUserInfoSuccess decides on the current audit status rather than the cached
                // one.
                isClick= true;
                userInfoPresenter.getUserInfo();

                break;
            case R.id.layout_maintenance_margin:
                startActivity(new Intent(this, OpMarginActivity.class));

                break;
            case R.id.layout_invoice:
                ToastUtils.showShort(R.string.comingsoon);

                break;
            case R.id.modify_pay_password:
                // Uses the cached audit status, which setData keeps updated from each successful
                // refresh; only status 2 goes on to the password check.
                if (AuthManager.getInstance().getUser().getAuditStatus() == 2){
                    userInfoPresenter.getIfSetPassword();
                }else {
                    ToastUtils.showShort(R.string.not_real_name);
                }
                break;
        }
    }

    @Override
    public void getUserInfoStart() {

    }

    @Override
    public void getUserInfoFail(String msg) {
        // Failures of background refreshes stay silent; only a tap-triggered request shows the
        // error toast.
        if (isClick){
            isClick= false;
            ToastUtils.showShort(R.string.check_real_name_failed);
        }
    }

    @Override
    public void getUserInfoSuccess(GetUserInfoResponse.DataBean dataBean) {
        if (dataBean != null){
            // For a tap, the balance is updated first, then status 1 shows a wait toast, 2 opens
            // WalletAccountActivity, and any other value launches AuditActivity only in a Chinese
            // environment, otherwise nothing opens.
            if (isClick){
                isClick= false;
                setData(dataBean);
                if (dataBean.getAuditStatus() == 1){//审核中
                    ToastUtils.showShort(R.string.trying_to_review_it_please_wait_patiently);

                }else if (dataBean.getAuditStatus() == 2){//通过
                    startActivity(new Intent(this, WalletAccountActivity.class));

                }else {//未认证
                    if (Utils.isChineseEnv()){
                        // Users whose identify is 1 get mode 1; every other identify value, for
                        // example 3, gets mode 2.
                        AuditActivity.launch(this, AuthManager.getInstance().getUser().getUserIdentify() == 1 ? 1 : 2);
                    }
                }
            }else {
                setData(dataBean);
            }
        }else {
            // A null payload is handled like a failure, so a tap still gets the error toast.
            getUserInfoFail("");
        }
    }


    private void setData(GetUserInfoResponse.DataBean dataBean){
        // Writes wallet and audit status into the cached user, then redraws the balance from that
        // cache; any exception is printed and swallowed, leaving the previous text shown.
        try{
            AuthManager.getInstance().getUser().setWallet(dataBean.getWallet());
            AuthManager.getInstance().getUser().setAuditStatus(dataBean.getAuditStatus());

            tv_wallet_num.setText(String.format(getString(R.string.wallet_rmb),
                    Utils.setRounded(AuthManager.getInstance().getUser().getWallet())));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 是否设置过支付密码
     */
    @Override
    public void getIfSetPasswordStart() {
        uiHelper.showDarkProgress();
    }

    @Override
    public void getIfSetPasswordFail(String msg) {
        // Hides the progress shown in getIfSetPasswordStart before toasting; a null or empty
        // message becomes an empty toast.
        uiHelper.hideDarkProgress();
        ToastUtils.showShort(TextUtils.isEmpty(msg) ? "" : msg);
    }

    @Override
    public void getIfSetPasswordSuccess(GetIfSetPasswordResponse getIfSetPasswordResponse) {
        uiHelper.hideDarkProgress();
        // A setting of 1 opens the ask flow and 0 the first-time flow; any other value only hides
        // the progress and opens nothing.
        if (getIfSetPasswordResponse.getSetting() ==1) {
            //已经设置密码
            WalletPasswordModifyActivity.launchOfAsk(this);
        } else if (getIfSetPasswordResponse.getSetting() ==0) {
            //未设置密码
            WalletPasswordModifyActivity.launchOfFirst(this);
        }
    }


}
