/*
 * Shows the outcome of a warranty order payment and sends the user on to the next screen. The
 * outcome arrives as a serialized PayResult under the "pay_result" extra. initViews reads it, has
 * initData fill the icon, button labels, amount and payment-method text, and then posts a
 * PayResultEvent on the default EventBus. On success it also asks a PaymentResultPresenter to run
 * closePushMessageForm, and that presenter's three view callbacks do nothing here. onClick reads
 * the same mPayResult to choose the next screen and finishes this activity on every path.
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
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WarrantyPaymentResultActivity extends BaseActivity implements IPaymentResultView {

    @BindView(R.id.iv_action_1)
    ImageView mIvAction1;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_exit)
    TextView mTvTitleExit;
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

    /**
     * Null when the extra is absent, and initData then leaves the layout's default content in
     * place.
     */
    private PayResult mPayResult;
    private PaymentResultPresenter mPresenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_result_of_warranty;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvAction1.setImageResource(R.drawable.ic_back);
        mTvTitle.setText(R.string.pay_result);
        try {
            // A value of another type makes the cast throw ClassCastException, which lands in the
            // catch below.
            mPayResult = (PayResult) getIntent().getSerializableExtra("pay_result");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(getString(R.string.error_error));
            // Returning here skips both initData and the PayResultEvent post.
            return;
        }
        initData();
        // Posted after the views are filled, and also when the extra was absent, since only a
        // thrown exception returns early.
        EventBus.getDefault().post(new PayResultEvent());
    }

    @BindView(R.id.iv_pay_result)
    ImageView iv_pay_result;

    private void initData() {
        if (mPayResult != null) {
            if (mPayResult.getPayResult()) {
                iv_pay_result.setImageResource(R.drawable.paysuccess_icon);
                mBnt1.setText(R.string.see_order);
                mBnt2.setText(R.string.done);
                // The count becomes a string through + "" before formatting, so a count of 12
                // reaches the format resource as "12".
                mTvPayCount.setText(getString(R.string.my_order_pay_count, mPayResult.getPayCount() + ""));
                // Created on first use only, so the presenter exists only after a successful
                // result.
                if (mPresenter == null) {
                    mPresenter = new PaymentResultPresenter(this);
                }
                mPresenter.closePushMessageForm();
            } else {
                iv_pay_result.setImageResource(R.drawable.payfailures_icon);
                mBnt1.setText(R.string.again_pay);
                mBnt2.setText(R.string.return_order);
                mTvPayCount.setText(R.string.pay_fail);
            }
            int payType = mPayResult.getPayType();
            // Only codes 1 and 2 are mapped; any other code leaves the layout's own text in
            // mTvPayType.
            switch (payType) {
                case 1:
                    mTvPayType.setText(R.string.pay_way_ali);
                    break;
                case 2:
                    mTvPayType.setText(R.string.pay_way_wechat);
                    break;
            }
        }
    }

    @Override
    public void closePushMessageFormNotifyStart() {

    }

    @Override
    public void closePushMessageFormNotifySuccess() {

    }

    @Override
    public void closePushMessageFormNotifyFail() {

    }

    @OnClick({R.id.bnt_1, R.id.bnt_2, R.id.iv_action_1})
    public void onClick(View view) {
        switch (view.getId()) {
            // The first button opens the order detail for both outcomes, whatever label initData
            // gave it.
            case R.id.bnt_1:
                WarrantyOrderDetailActivity.launch(this, mPayResult.getOrderNo());
                finish();
                break;
            case R.id.bnt_2:
                // On success the second button goes to the order list, and on failure it goes back
                // to the order's detail.
                if (mPayResult.getPayResult()) {
                    WarrantyOrderActivity.launch(this);
                } else {
                    WarrantyOrderDetailActivity.launch(this, mPayResult.getOrderNo());
                }
                finish();
                break;
            case R.id.iv_action_1:
                finish();
                break;
        }
    }
}
