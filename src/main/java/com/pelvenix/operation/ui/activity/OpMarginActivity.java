/*
 * Shows the operator's deposit status and lets the user either pay the deposit or ask for it back.
 * All state is read from the user object held by AuthManager: getIfPayDeposit() equal to 1 means
 * paid, and getOpMarginStatus redraws the amount and three labels from it on start and on every
 * resume. When paid, the refund button asks for confirmation and then calls
 * OpMarginPresenter.apply, whose callbacks drive the progress overlay and, on success, zero the
 * local deposit and close the screen. When unpaid, the same button opens WalletPayActivity
 * instead.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.ApplyResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.presenter.OpMarginPresenter;
import com.pelvenix.operation.ui.view.IOpMarginView;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.GoodAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;

public class OpMarginActivity extends BaseActivity implements IOpMarginView {
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.rl_op_paid)
    RelativeLayout rlOpPaid;
    @BindView(R.id.tv_money_count)
    TextView tvMoneyCount;
    @BindView(R.id.tv_op_type)
    TextView tvOpType;

    /**
     * Created once in initViews with this activity as its view, so its results arrive at
     * applyStarted, applyFailed and applySuccess below.
     */
    private OpMarginPresenter opMarginPresenter;
    private UIHelper uiHelper;
    /**
     * Built on the first refund tap and reused on later taps.
     */
    private GoodAlertDialog goodAlertDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_op_margin;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.op_margin);
        ivAction1.setImageResource(R.drawable.ic_back);
        uiHelper = UIHelper.attachToActivity(this);
        opMarginPresenter = new OpMarginPresenter(this);
        getOpMarginStatus();
    }

    @OnClick({R.id.iv_action_1, R.id.tv_refund})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.tv_refund:
                performPayOrRefound();
                break;
            default:
                break;
        }
    }

    private void performPayOrRefound() {
        // Only the value 1 counts as paid; any other value, including 0, takes the payment path.
        if (AuthManager.getInstance().getUser().getIfPayDeposit() == 1) {
            if (goodAlertDialog == null) {
                 goodAlertDialog = new GoodAlertDialog(this).builder();
                 goodAlertDialog.setTitle(R.string.notice)
                        .setMsg(R.string.notice_content_op_margin)
                        .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goodAlertDialog.dismiss();
                                // The deposit is read when confirm is tapped, not when the dialog
                                // was built, so a reused dialog sends the current amount; the 2 is
                                // passed to the presenter unchanged.
                                opMarginPresenter.apply(AuthManager.getInstance().getUser().getDeposit(),2);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goodAlertDialog.dismiss();
                            }
                        }).show();
            } else {
                // The cached dialog keeps its listeners, so showing it again is all that is
                // needed.
                goodAlertDialog.show();
            }
        } else {
            startActivity(new Intent(this, WalletPayActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on resume picks up deposit changes made while another screen, such as
        // WalletPayActivity, was in front.
        getOpMarginStatus();
    }

    private void getOpMarginStatus(){
        // The formatted amount fills the placeholder in the wallet_rmb string resource;
        // Utils.formatMoney decides how the number is written.
        tvMoneyCount.setText(String.format(
                getString(R.string.wallet_rmb),
                Utils.formatMoney(AuthManager.getInstance().getUser().getDeposit())));
        // The same paid check as the refund button, so the labels always match the action that a
        // tap will take.
        if (AuthManager.getInstance().getUser().getIfPayDeposit() == 1) {
            tvOpType.setText(R.string.participating_operation_scheme);
            tvRefund.setText(R.string.apply_for_return);
            tvUserType.setText(R.string.paid_operation_deposit);
        }else {
            tvOpType.setText(R.string.not_participating_operation_scheme);
            tvRefund.setText(R.string.apply_for_operation_user);
            tvUserType.setText(R.string.not_paid_operation_deposit);
        }
    }

    @Override
    public void applyStarted() {
        uiHelper.showDarkProgress();
    }

    @Override
    public void applyFailed(String msg) {
        uiHelper.hideDarkProgress();
        // A non-empty message from the presenter is shown as it is, and an empty one falls back to
        // the generic refund-failure text.
        if (!msg.isEmpty()) {
            ToastUtils.showShort(msg);
        } else {
            ToastUtils.showShort(R.string.refund_failure);
        }
    }

    @Override
    public void applySuccess(ApplyResponse response) {
        uiHelper.hideDarkProgress();
        ToastUtils.showShort(R.string.refund_success);
        // Updates the cached user so that screens reading AuthManager see the deposit as returned
        // without reloading the user.
        AuthManager.getInstance().getUser().setIfPayDeposit(0);
        AuthManager.getInstance().getUser().setDeposit(0);
        finish();
    }
}
