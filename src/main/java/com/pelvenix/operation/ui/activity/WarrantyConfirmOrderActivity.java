/*
 * Shows a warranty order's amounts from the Serializable passed in the launching intent and lets
 * the user pay through PayPresenter, which reports back through the IPayView callbacks. A tap on
 * either payment row asks the presenter for a signature using the order number and total. The
 * started, failed and success callbacks show or hide a dark progress overlay through UIHelper. A
 * WeChat signature success starts the WechatPayTools payment call, whose success or error opens
 * WarrantyPaymentResultActivity with a PayResult. The activity registers with EventBus in
 * onCreate, unregisters in onDestroy, and closes itself when a PayResultEvent is posted.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetPrepareWechatPayResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.event.PayResultEvent;
import com.pelvenix.operation.helper.UIHelper;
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
 * 保修确认订单页面
 */
public class WarrantyConfirmOrderActivity extends BaseActivity implements IPayView {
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
     * Rows taken from the two included payment-type layouts in initViews; both share the child id
     * rl_pay_type_item.
     */
    private RelativeLayout mLlWechatPay;
    private RelativeLayout mLlAlipay;

    private OrderDetail mOrderDetail;

    private View mView_wechat_pay, mView_alipay;

    private PayPresenter payPresenter;

    private String orderInfo;

    /**
     * sign turns true in alipaySignSuccess and payType in updatePayTypeSuccess; setPayStartReset
     * clears both on resume and on the sign or pay-type failure callbacks.
     */
    private boolean sign = false;
    private boolean payType = false;

    private UIHelper uiHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvAction1.setImageResource(R.drawable.ic_back);
        mTvTitle.setText(R.string.my_network_confirm_order);
        mView_wechat_pay = findViewById(R.id.view_wechat_pay);
        // The lookup is scoped to the include's root because both includes use the same child id,
        // so a plain findViewById on the activity could not tell them apart.
        mLlWechatPay = mView_wechat_pay.findViewById(R.id.rl_pay_type_item);
        mView_alipay = findViewById(R.id.view_alipay);
        mLlAlipay = mView_alipay.findViewById(R.id.rl_pay_type_item);

        // Only the second include's icon and texts are set here; the first keeps what the shared
        // item layout defines.
        ImageView iconIV = mView_alipay.findViewById(R.id.iv_pay_type);
        TextView nameTV = mView_alipay.findViewById(R.id.tv_pay_type_name);
        TextView describeTV = mView_alipay.findViewById(R.id.tv_pay_describe);
        iconIV.setImageResource(R.drawable.alipay_icon);
        nameTV.setText(R.string.my_network_card_alipay);
        describeTV.setText(R.string.my_network_card_alipay_safe);

        uiHelper = UIHelper.attachToActivity(this);
        payPresenter = new PayPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initData, which writes into the bound TextViews.
        ButterKnife.bind(this);
        // If the extra is absent, mOrderDetail is null and initData does nothing; an exception
        // from the cast or the amount conversion is printed and swallowed, leaving the labels
        // unfilled, and EventBus registration still happens.
        try {
            mOrderDetail = (OrderDetail) getIntent().getSerializableExtra("oder_info");
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().register(this);
    }

    private void initData() {
        if (null != mOrderDetail) {
            // The goods amount, total and logistics fee are passed through Utils.setRounded; the
            // order type and discount are shown as given.
            String orderSale = Utils.setRounded(mOrderDetail.getGoodsAmount());
            String orderMoney = Utils.setRounded(Double.valueOf(mOrderDetail.getOrderSum()));
            String orderName = mOrderDetail.getOrderType();
            String orderVolume = Utils.setRounded(mOrderDetail.getLogistics());
            String sales = mOrderDetail.getDiscount();
            setOrderData(orderSale, orderMoney, orderName, orderVolume, sales);
        }
    }

    /**
     * Each value is formatted into a string resource: goods amount to the shop money label, total
     * to the order amount label, type to the name label, logistics to the courier fee label, and
     * discount to the coupon label.
     */
    private void setOrderData(String orderSale, String orderMoney, String orderName, String orderVolume, String sales) {
        mTvShopMoney.setText(getString(R.string.my_order_pay_count, orderSale));
        tv_order_amount_money.setText(getString(R.string.my_order_pay_count, orderMoney));
        mTvShopName.setText(getString(R.string.my_order_product_name, orderName));
        mTvCourierFees.setText(getString(R.string.my_order_pay_count, orderVolume));
        tvSale.setText(getString(R.string.coupons_mark, sales));
    }

    @Override
    public void setListeners() {
        mLlWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap without order detail does nothing; the total is sent as a string built by
                // concatenation.
                if (null != mOrderDetail) {
                    payPresenter.wechatPaySignOfWarranty(
                            mOrderDetail.getOrderNo(),
                            mOrderDetail.getOrderSum() + "");
                }
            }
        });
        mLlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOrderDetail) {
                    payPresenter.alipaySignOfWarranty(
                            mOrderDetail.getOrderNo(),
                            mOrderDetail.getOrderSum() + "");
                }
            }
        });
    }

    @Override
    public void updatePayTypeStarted() {
        uiHelper.showDarkProgress();
    }

    @Override
    public void updatePayTypeFailed() {
        uiHelper.hideDarkProgress();
        ToastUtils.showShort(R.string.data_error);
        setPayStartReset();
    }

    @Override
    public void updatePayTypeSuccess() {
        payType = true;
        // Continues into performAlipay only when a signature has already arrived, which sets sign
        // to true; Pay is the constant 1.
        if (sign && Pay == 1) {
            uiHelper.showDarkProgress();
            performAlipay();
        }
    }


    @Override
    public void alipaySignStarted() {
        uiHelper.showDarkProgress();
    }

    @Override
    public void alipaySignFailed() {
        uiHelper.hideDarkProgress();
        // Clearing the flags here means a later pay-type success cannot act on a signature from
        // this failed attempt.
        setPayStartReset();
        ToastUtils.showShort(R.string.data_error);
    }

    @Override
    public void alipaySignSuccess(String sign) {
        // Keeps the returned signed string as orderInfo and marks sign before performAlipay runs.
        orderInfo = sign;
        this.sign = true;
        uiHelper.hideDarkProgress();
        performAlipay();
    }

    @Override
    public void weChatSignStarted() {
        uiHelper.showDarkProgress();
    }

    @Override
    public void weChatSignFailed() {
        uiHelper.hideDarkProgress();
        ToastUtils.showShort(R.string.data_error);
    }

    @Override
    public void weChatSignSuccess(GetPrepareWechatPayResponse wechatPayResponse) {
        uiHelper.hideDarkProgress();
        performWeChatPay(wechatPayResponse);
    }

    /**
     * Passes the prepared response fields to WechatPayTools. The code 2 tags the result as a
     * WeChat payment in PayResult. An exception while starting the call, including one from a null
     * entity, goes to weChatSignFailed, which hides the progress and shows the error toast.
     */
    private void performWeChatPay(GetPrepareWechatPayResponse entity) {
        try {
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
                            performToPayResult(2, true);
                        }

                        @Override
                        public void onError(String error) {
                            performToPayResult(2, false);
                        }

                        @Override
                        public void onCancel(String cancel) {

                        }
                    });
        } catch (Exception e) {
            weChatSignFailed();
        }
    }


    private void performAlipay() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayResultEvent event) {
        finish();
    }

    private static final int Pay = 1;

    @Override
    public void onResume() {
        super.onResume();
        // Clears both flags each time the activity comes back to the foreground, for example after
        // returning from the payment app.
        setPayStartReset();
    }

    private void setPayStartReset() {
        sign = false;
        payType = false;
    }

    /**
     * The parameter Pay hides the constant of the same name and is the payment type code stored in
     * PayResult. mOrderDetail is read without a null check; the only caller sits behind a tap that
     * required it to be non-null.
     */
    private void performToPayResult(int Pay, boolean result) {
        PayResult entity = new PayResult();
        Intent intent = new Intent(this, WarrantyPaymentResultActivity.class);
        entity.setPayCount(mOrderDetail.getOrderSum());
        entity.setOrderNo(mOrderDetail.getOrderNo());
        entity.setPayResult(result);
        entity.setPayType(Pay);
        intent.putExtra("pay_result", entity);
        startActivity(intent);
    }

    @OnClick(R.id.iv_action_1)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
