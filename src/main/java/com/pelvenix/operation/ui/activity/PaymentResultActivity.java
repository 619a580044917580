/*
 * Shows the outcome of a recharge payment passed in the intent as a PayResult. If the result is
 * missing or cannot be read, it shows an error and hides the pay info. Otherwise initData sets the
 * icon, the amount, the pay way and the button labels from the result, and PayResultEvent is
 * posted. Only for a paid result is the presenter created and asked to close the reminder; its
 * callbacks do nothing. Both buttons lead to the order detail or the order list, and both always
 * finish this screen.
 */
package com.pelvenix.operation.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.event.PayResultEvent;
import com.pelvenix.operation.model.PayResult;
import com.pelvenix.operation.ui.presenter.PaymentResultPresenter;
import com.pelvenix.operation.ui.view.IPaymentResultView;
import com.pelvenix.operation.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Result of a data-card recharge payment ("pay_result"): paid or not, the way and the amount.
 * Paid: see the order, or finish (the order list). Not paid: pay again from the order's detail,
 * or go back to it. Showing a result closes the confirmation screen (PayResultEvent); a paid order
 * also closes the IoT-renewal reminder on the backend.
 */
public class PaymentResultActivity extends BaseActivity implements IPaymentResultView {

    public static final String PAY_RESULT = "pay_result";

    @BindView(R.id.iv_action_1)
    ImageView mIvAction1;
    @BindView(R.id.iv_pay_result)
    ImageView iv_pay_result;
    @BindView(R.id.tv_title_exit)
    TextView mTvTitleExit;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_pay_count)
    TextView mTvPayCount;
    @BindView(R.id.ll_pay_info)
    LinearLayout mLlPayInfo;
    @BindView(R.id.bnt_1)
    Button mBnt1;
    @BindView(R.id.bnt_2)
    Button mBnt2;

    private PayResult mPayResult;
    private PaymentResultPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvAction1.setVisibility(View.VISIBLE);
        mIvAction1.setImageResource(R.drawable.ic_back);
        mTvTitle.setText(R.string.pay_result);
        mTvTitleExit.setVisibility(View.GONE);
        // The catch treats a class mismatch or a read failure of the extra as a missing result.
        try {
            mPayResult = (PayResult) getIntent().getSerializableExtra(PAY_RESULT);
        } catch (Exception e) {
            mPayResult = null;
        }
        // On this path no event is posted and no presenter is made, and the buttons keep their
        // layout text.
        if (mPayResult == null) {
            ToastUtils.showShort(getString(R.string.error_error));
            mLlPayInfo.setVisibility(View.GONE);
            return;
        }
        initData();
        // Posted after the views are filled, and again each time the screen is created.
        EventBus.getDefault().post(new PayResultEvent());
    }

    private void initData() {
        if (mPayResult.getPayResult()) {
            iv_pay_result.setImageResource(R.drawable.paysuccess_icon);
            mBnt1.setText(R.string.see_order);
            mBnt2.setText(R.string.done);
            // The amount goes through Utils.setRounded; a failed payment shows the failure text in
            // its place.
            mTvPayCount.setText(getString(R.string.my_order_pay_count, Utils.setRounded(mPayResult.getPayCount())));
            // The presenter exists only for paid results, which is why onDestroy checks it for
            // null.
            mPresenter = new PaymentResultPresenter(this);
            mPresenter.closePushMessageForm();
        } else {
            iv_pay_result.setImageResource(R.drawable.payfailures_icon);
            mBnt1.setText(R.string.again_pay);
            mBnt2.setText(R.string.return_order);
            mTvPayCount.setText(R.string.pay_fail);
        }
        // Pay types are numbered as in ConfirmOrderActivity; any other value leaves the layout
        // text as it is.
        switch (mPayResult.getPayType()) {
            case ConfirmOrderActivity.PAY_ALIPAY:
                mTvPayType.setText(R.string.pay_way_ali);
                break;
            case ConfirmOrderActivity.PAY_WECHAT:
                mTvPayType.setText(R.string.pay_way_wechat);
                break;
            default:
                break;
        }
    }

    /**
     * These callbacks are empty, so the result of closing the reminder is never shown.
     */
    @Override
    public void closePushMessageFormNotifyStart() {
    }

    @Override
    public void closePushMessageFormNotifyFail() {
    }

    @Override
    public void closePushMessageFormNotifySuccess() {
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.bnt_1:
                // For both outcomes this button opens the order detail ("see order" or "pay
                // again") and then closes this screen.
                if (mPayResult != null) {
                    OrderdetailActivity.launch(this, mPayResult.getOrderNo());
                }
                finish();
                break;
            case R.id.bnt_2:
                if (mPayResult != null) {
                    // "Done" after a payment goes to the order list; "return" after a failure goes
                    // to the order detail.
                    if (mPayResult.getPayResult()) {
                        MyOrderActivity.launch(this);
                    } else {
                        OrderdetailActivity.launch(this, mPayResult.getOrderNo());
                    }
                }
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
