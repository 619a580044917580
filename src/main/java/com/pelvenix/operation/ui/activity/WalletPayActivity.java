/*
 * Runs the deposit payment screen. On start it asks WalletPayPresenter for the deposit amount, and
 * the results arrive through the IWalletPaysView callbacks this activity implements, which show or
 * hide progress and either display the amount or close the screen. A payment request goes out only
 * from a click on the WeChat or Alipay row, and only once the agreement toggle is on and a nonzero
 * deposit is loaded. The WeChat result is handed to WechatPayTools; on success the user held by
 * AuthManager is marked as paid and the screen closes.
 */
package com.pelvenix.operation.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetDepositResponse;
import com.pelvenix.operation.api.response.WalletPayResponse;
import com.pelvenix.operation.api.response.WalletWeChatPayResponse;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.presenter.WalletPayPresenter;
import com.pelvenix.operation.ui.view.IWalletPaysView;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.wxapi.pay.WechatPayTools;
import com.pelvenix.operation.wxapi.pay.onRequestListener;
import com.norverio.connection.widget.toast.ToastUtils;

public class WalletPayActivity extends BaseActivity implements IWalletPaysView {

    private WalletPayPresenter walletPayPresenter;

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_money)
    TextView tv_money;

    private View mView_alipay;

    /**
     * Null until getDepositSuccess stores the amount returned for the request; the pay clicks read
     * it.
     */
    private Double deposit;

    /**
     * Flipped by showChoose; pay clicks are refused while this is false.
     */
    private boolean isChoose = false;

    private UIHelper uiHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_op_wallet_pay;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.pay_op_money);
        ivAction1.setImageResource(R.drawable.ic_back);
        mView_alipay = findViewById(R.id.view_alipay);
        ImageView checkBox = mView_alipay.findViewById(R.id.iv_pay_type);
        TextView pel_left = mView_alipay.findViewById(R.id.tv_pay_type_name);
        TextView pel_right = mView_alipay.findViewById(R.id.tv_pay_describe);
        checkBox.setImageResource(R.drawable.alipay_icon);
        pel_left.setText(R.string.my_network_card_alipay);
        pel_right.setText(R.string.my_network_card_alipay_safe);
        uiHelper = UIHelper.attachToActivity(this);
        walletPayPresenter = new WalletPayPresenter(this);
        // The progress helper and presenter are created before this request because its callbacks
        // use both.
        walletPayPresenter.getDeposit();
    }

    @OnClick({R.id.iv_action_1, R.id.iv_choose, R.id.tv_agreement, R.id.view_wechat_pay, R.id.view_alipay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.iv_choose:
                showChoose();
                break;
            case R.id.tv_agreement:
                // Opens the agreement page under the API base URL, with the current language
                // passed as the lang query parameter.
                WebViewActivity.launch(this, ApiConstants.getBaseUrl() + "agreement/orderServiceRule?lang=" + Utils.getLanguageEnv());
                break;
            case R.id.view_wechat_pay:
                // Agreement is checked before the deposit, so a user who has not agreed only sees
                // a toast, while a zero deposit also closes the screen. The amount is sent as
                // String.valueOf of the Double, so 99.0 becomes "99.0".
                if (checkAgree()) return;
                if (checkDeposit()) return;
                walletPayPresenter.wxPay4Bond(String.valueOf(deposit));
                break;

            case R.id.view_alipay:
                if (checkAgree()) return;
                if (checkDeposit()) return;
                walletPayPresenter.aliPay4Bond(String.valueOf(deposit));
                break;
        }
    }

    /**
     * Returns true when the loaded deposit is zero, after a toast and finish; callers return at
     * once on true.
     */
    private boolean checkDeposit() {
        if (deposit == 0) {
            ToastUtils.showShort(R.string.data_error);
            finish();
            return true;
        }
        return false;
    }

    private boolean checkAgree() {
        if (!isChoose) {
            ToastUtils.showShort(R.string.not_agree);
            return true;
        }
        return false;
    }

    /**
     * Flips isChoose and swaps the toggle icon to match, so the icon reflects the state the pay
     * clicks test.
     */
    private void showChoose() {
        if (isChoose) {
            isChoose = false;
            ivChoose.setImageResource(R.drawable.no_choose_wallet);
        } else {
            isChoose = true;
            ivChoose.setImageResource(R.drawable.choose_wallet);
        }
    }

    @Override
    public void getDepositStarted() {
        uiHelper.showProgress();
    }

    /**
     * Without a deposit the screen cannot pay, so a failed load closes it.
     */
    @Override
    public void getDepositFailed(String error) {
        uiHelper.hideProgress();
        ToastUtils.showShort(R.string.data_error);
        finish();
    }

    @Override
    public void getDepositSuccess(GetDepositResponse response) {
        uiHelper.hideProgress();
        deposit = response.getDeposit();
        // The amount text comes from the wallet_rmb format string; a deposit of 99.0 fills it with
        // "99.0".
        tv_money.setText(String.format(getString(R.string.wallet_rmb), String.valueOf(deposit)));
    }


    @Override
    public void wxPay4BondStarted() {
    }

    @Override
    public void wxPay4BondFailed(String message) {
        uiHelper.hideProgress();
        // An empty message falls back to the generic data error toast; wechatPay relies on this by
        // passing an empty string when it throws.
        if(message.isEmpty()) {
            ToastUtils.showShort(R.string.data_error);
        }else {
            ToastUtils.showShort(message);
        }

    }

    @Override
    public void wxPay4BondSuccess(WalletWeChatPayResponse.BeanBean bean) {
        uiHelper.hideProgress();
        wechatPay(bean);
    }


    @Override
    public void aliPay4BondStarted() {
    }

    @Override
    public void aliPay4BondFailed(String message) {
        uiHelper.hideProgress();
        if(message.isEmpty()) {
            ToastUtils.showShort(R.string.data_error);
        }else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void aliPay4BondSuccess(WalletPayResponse response) {
        uiHelper.hideProgress();
        aliPay(response.getSign());
    }

    /**
     * Passes each field of the bean to WechatPayTools. Error and cancel only show toasts, while
     * success updates the user and closes the screen.
     */
    private void wechatPay(WalletWeChatPayResponse.BeanBean bean) {
        try {
            WechatPayTools.wechatPayApp(this, bean.getAppid(),
                    bean.getPartnerid(),
                    bean.getPrepayid(),
                    bean.getNoncestr(),
                    bean.getPackageX(),
                    bean.getTimestamp(),
                    bean.getSign(), new onRequestListener() {
                        @Override
                        public void onSuccess(String result) {
                            //微信支付成功后的逻辑处理
                            ToastUtils.showShort(R.string.pay_success);
                            // Records the paid flag and amount on the user held by AuthManager, so
                            // later reads through it see the paid state.
                            AuthManager.getInstance().getUser().setIfPayDeposit(1);
                            AuthManager.getInstance().getUser().setDeposit(deposit);
                            finish();
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtils.showShort(R.string.pay_failed);
                        }

                        @Override
                        public void onCancel(String cancel) {
                            ToastUtils.showShort(R.string.pay_cancle);
                        }
                    });
        } catch (Exception e) {
            // Any exception from the payment call ends up as the generic data error toast through
            // wxPay4BondFailed.
            wxPay4BondFailed("");
        }
    }


    private void aliPay(String sign) {

    }


}
