/*
 * initViews reads the order from the intent, shows it and registers for EventBus events; a tap on
 * a pay row goes to startPay. For WeChat, startPay first records the pay type; its success asks
 * for a signature, and the signed fields go to WechatPayTools, whose listener opens the result
 * screen. For Alipay, the record and the signature are requested together, and whichever answer
 * comes second calls performAlipay. currPayType, payTypeUpdated and alipayOrderInfo are the state
 * these callbacks share, and resetPay clears it on every failure, cancel or result.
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
import com.pelvenix.operation.api.response.GetPrepareWechatPayResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.event.PayResultEvent;
import com.pelvenix.operation.model.ConfirmInfoBean;
import com.pelvenix.operation.model.PayResult;
import com.pelvenix.operation.ui.presenter.PayPresenter;
import com.pelvenix.operation.ui.view.IPayView;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.wxapi.pay.WechatPayTools;
import com.pelvenix.operation.wxapi.pay.onRequestListener;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Confirms and pays a data-card recharge order: the product, the goods total, the coupon, the
 * delivery fee and the sum due ("confirmInfoBean"), then WeChat Pay or Alipay. Choosing a way
 * first records the pay type on the order, then asks the backend to sign the payment. The
 * outcome opens the payment result screen; any payment result closes this screen.
 */
public class ConfirmOrderActivity extends BaseActivity implements IPayView {

    public static final String MODE = "mode";
    /**
     * Key of the Serializable ConfirmInfoBean. Without it the screen shows no amounts and the pay
     * rows do nothing.
     */
    public static final String CONFIRM_INFO = "confirmInfoBean";

    /** Pay types as the order and the result screen number them. */
    public static final int PAY_ALIPAY = 1;
    /**
     * Sent to the backend as "1" or "2" through String.valueOf, and stored as an int in PayResult.
     */
    public static final int PAY_WECHAT = 2;

    @BindView(R.id.iv_action_1)
    ImageView mIvAction1;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_shop_money)
    TextView mTvShopMoney;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_courier_fees)
    TextView mTvCourierFees;
    @BindView(R.id.tv_order_amount_money)
    TextView tv_order_amount_money;

    /**
     * The tappable rows of the two pay options, found in initViews and wired in setListeners.
     */
    private RelativeLayout mLlWechatPay;
    private RelativeLayout mLlAlipay;

    /**
     * Null when the extra is missing or unreadable. Every later use runs only after startPay,
     * which returns early on null.
     */
    private ConfirmInfoBean mConfirmInfo;
    private PayPresenter payPresenter;

    /** The way being paid with, while a payment is being prepared; 0 when none. */
    private int currPayType;
    /** Alipay is started once both the pay type is recorded and the signed order has arrived. */
    private boolean payTypeUpdated;
    private String alipayOrderInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvAction1.setVisibility(View.VISIBLE);
        mIvAction1.setImageResource(R.drawable.ic_back);
        mTvTitle.setText(R.string.my_network_confirm_order);
        // Both options include the same layout, so each row id is looked up inside its own
        // include, not on the whole screen.
        View wechatView = findViewById(R.id.view_wechat_pay);
        mLlWechatPay = wechatView.findViewById(R.id.rl_pay_type_item);
        View alipayView = findViewById(R.id.view_alipay);
        mLlAlipay = alipayView.findViewById(R.id.rl_pay_type_item);
        // Only the Alipay copy is relabelled; the WeChat copy keeps what its layout shows. Each
        // view is null-checked before use.
        ImageView iconIV = alipayView.findViewById(R.id.iv_pay_type);
        TextView nameTV = alipayView.findViewById(R.id.tv_pay_type_name);
        TextView describeTV = alipayView.findViewById(R.id.tv_pay_describe);
        if (iconIV != null) {
            iconIV.setImageResource(R.drawable.alipay_icon);
        }
        if (nameTV != null) {
            nameTV.setText(R.string.my_network_card_alipay);
        }
        if (describeTV != null) {
            describeTV.setText(R.string.my_network_card_alipay_safe);
        }

        payPresenter = new PayPresenter(this);
        // A missing extra gives null, and the catch turns a failed read or a wrong type into null
        // too, so the screen opens empty rather than crashing.
        try {
            mConfirmInfo = (ConfirmInfoBean) getIntent().getSerializableExtra(CONFIRM_INFO);
        } catch (Exception e) {
            mConfirmInfo = null;
        }
        showOrder();
        // Registered last and removed in onDestroy, so onPayResultEvent can close this screen.
        EventBus.getDefault().register(this);
    }

    private void showOrder() {
        if (mConfirmInfo == null) {
            return;
        }
        // Only the coupon value and the product name are null-checked; a missing coupon shows as
        // 0.
        double coupons = mConfirmInfo.getCouponsValue() == null ? 0 : mConfirmInfo.getCouponsValue();
        mTvShopName.setText(getString(R.string.my_order_product_name, mConfirmInfo.getProduct() == null ? "" : mConfirmInfo.getProduct()));
        mTvShopMoney.setText(getString(R.string.my_order_pay_count, Utils.setRounded(mConfirmInfo.getOrderSum())));
        tvSale.setText(getString(R.string.coupons_mark, Utils.setRounded(coupons)));
        mTvCourierFees.setText(getString(R.string.my_order_pay_count, Utils.setRounded(mConfirmInfo.getExpress())));
        tv_order_amount_money.setText(getString(R.string.my_order_pay_count, Utils.setRounded(mConfirmInfo.getPayCount())));
    }

    @Override
    public void setListeners() {
        mLlWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPay(PAY_WECHAT);
            }
        });
        mLlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPay(PAY_ALIPAY);
            }
        });
    }

    private void startPay(int payType) {
        // While currPayType is non-zero a payment is in progress and taps are ignored, so a second
        // tap cannot start a parallel request.
        if (mConfirmInfo == null || currPayType != 0) {
            return;
        }
        currPayType = payType;
        // Clears what an earlier attempt left, so an old signature can never start Alipay for this
        // one.
        payTypeUpdated = false;
        alipayOrderInfo = null;
        // The pay type is always recorded first. A WeChat signature waits for its success, but an
        // Alipay signature is asked for at once, and the two answers meet in updatePayTypeSuccess
        // and alipaySignSuccess.
        payPresenter.updatePayType(mConfirmInfo.getOrderNo(), String.valueOf(payType));
        if (payType == PAY_ALIPAY) {
            payPresenter.alipaySign(mConfirmInfo.getOrderNo());
        }
    }

    private void resetPay() {
        // Back to idle, so the next tap on a pay row is accepted.
        currPayType = 0;
        payTypeUpdated = false;
        alipayOrderInfo = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A payment begun before the screen left the foreground is not continued.
        resetPay();
    }

    @Override
    public void updatePayTypeStarted() {
        showProgress();
    }

    @Override
    public void updatePayTypeFailed() {
        hideProgress();
        ToastUtils.showShort(R.string.data_error);
        resetPay();
    }

    @Override
    public void updatePayTypeSuccess() {
        // Marks the record step done, so an Alipay signature that arrives later can go ahead at
        // once.
        payTypeUpdated = true;
        if (currPayType == PAY_WECHAT) {
            payPresenter.wechatPaySign(mConfirmInfo.getOrderNo());
        }
        // A signature that arrived first is waiting in alipayOrderInfo. For example, if the
        // signature comes first, payTypeUpdated is still false and it is stored; this success then
        // finds it non-null and pays.
        if (currPayType == PAY_ALIPAY && alipayOrderInfo != null) {
            performAlipay();
        }
    }

    @Override
    public void alipaySignStarted() {
        showProgress();
    }

    @Override
    public void alipaySignFailed() {
        hideProgress();
        ToastUtils.showShort(R.string.data_error);
        resetPay();
    }

    @Override
    public void alipaySignSuccess(String sign) {
        hideProgress();
        // A null signature is stored as "" so the non-null test in updatePayTypeSuccess still sees
        // that it has arrived.
        alipayOrderInfo = sign == null ? "" : sign;
        if (payTypeUpdated) {
            performAlipay();
        }
    }

    @Override
    public void weChatSignStarted() {
        showProgress();
    }

    @Override
    public void weChatSignFailed() {
        hideProgress();
        ToastUtils.showShort(R.string.data_error);
        resetPay();
    }

    @Override
    public void weChatSignSuccess(GetPrepareWechatPayResponse entity) {
        hideProgress();
        try {
            // The backend's signed fields are passed on unchanged. Success and error both lead to
            // the result screen, while a cancel only returns to idle so another way can be chosen.
            WechatPayTools.wechatPayApp(this,
                    entity.getAppid(),
                    entity.getPartnerid(),
                    entity.getPrepayid(),
                    entity.getNoncestr(),
                    entity.getPackageX(),
                    entity.getTimestamp(),
                    entity.getSign(),
                    new onRequestListener() {
                        @Override
                        public void onSuccess(String response) {
                            performToPayResult(PAY_WECHAT, true);
                        }

                        @Override
                        public void onError(String error) {
                            performToPayResult(PAY_WECHAT, false);
                        }

                        @Override
                        public void onCancel(String cancel) {
                            resetPay();
                        }
                    });
        } catch (Exception e) {
            // Any exception here, including one from a null entity, is handled like a failed
            // signature: a toast, then reset.
            weChatSignFailed();
        }
    }

    /**
     * No Alipay client is part of this build, so an Alipay payment cannot be made here: the
     * signed order is answered "not paid".
     */
    private void performAlipay() {
        performToPayResult(PAY_ALIPAY, false);
    }

    private void performToPayResult(int payType, boolean paid) {
        // Idle again before the result screen opens, so a new attempt is possible on return.
        resetPay();
        PayResult entity = new PayResult();
        // The result screen gets the sum due, the order number, the outcome and the pay type (1 or
        // 2) in one PayResult.
        entity.setPayCount(mConfirmInfo.getPayCount());
        entity.setOrderNo(mConfirmInfo.getOrderNo());
        entity.setPayResult(paid);
        entity.setPayType(payType);
        Intent intent = new Intent(this, PaymentResultActivity.class);
        intent.putExtra(PaymentResultActivity.PAY_RESULT, entity);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayResultEvent event) {
        finish();
    }

    @OnClick(R.id.iv_action_1)
    public void onClick(View view) {
        // Only the back arrow is bound, so this check always holds when the method is called.
        if (view.getId() == R.id.iv_action_1) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check covers a destroy that happens before initViews created the presenter.
        if (payPresenter != null) {
            payPresenter.onDestroy();
        }
    }
}
