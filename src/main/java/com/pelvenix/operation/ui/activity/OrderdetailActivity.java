/*
 * Shows one recharge order and offers paying or deleting it. initViews reads the order number and
 * hides both buttons; onResume asks the presenter for the detail each time the screen returns. The
 * presenter answers through getOrderDetailStarted, getOrderDetailSuccess or getOrderDetailFailed.
 * Success stores the detail, fills the fields and decides from the status which buttons appear.
 * Pay builds a ConfirmInfoBean and opens ConfirmOrderActivity. Delete asks for confirmation, calls
 * presenter.deleteOrder, and a successful delete closes the screen.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.model.ConfirmInfoBean;
import com.pelvenix.operation.model.MyOrderDetail;
import com.pelvenix.operation.ui.presenter.OrderDetailPresenter;
import com.pelvenix.operation.ui.view.IOrderDetailView;
import com.norverio.connection.widget.toast.ToastUtils;

/**
 * One data-card recharge order, loaded by its number ("orderNo"): number, time, state, product,
 * amount and how it was paid. An order awaiting payment can be paid from here (the
 * order-confirmation screen); an order that is not being paid or processed can be deleted.
 */
public class OrderdetailActivity extends BaseActivity implements IOrderDetailView {

    /**
     * Intent extra key; a missing value leaves orderNo null, in which case no load is made.
     */
    public static final String ORDER_NO = "orderNo";

    /** Order states, as the order list shows them. */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_PAID = 1;
    public static final int STATUS_COMPLETED = 2;
    /**
     * Any status outside 0 to 3 is shown as canceled by statusText.
     */
    public static final int STATUS_PROCESSING = 3;

    /** Pay types, as the payment result screens number them. */
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_WECHAT = 2;

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_product)
    TextView tvOrderProduct;
    @BindView(R.id.tv_order_sum)
    TextView tvOrderSum;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    private OrderDetailPresenter presenter;
    private String orderNo;
    /**
     * Null until the first successful load, so a tap on pay before then does nothing.
     */
    private MyOrderDetail detail;

    public static void launch(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderdetailActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderdetail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.order_detail_title);
        // Both buttons stay hidden until the status is known, so no action can start on an
        // unloaded order.
        btnPay.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        orderNo = getIntent().getStringExtra(ORDER_NO);
        // The number from the intent is shown at once, and blank if there is none.
        tvOrderNo.setText(getString(R.string.order_detail_no, orderNo == null ? "" : orderNo));
        presenter = new OrderDetailPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded again on each return, e.g. after a payment attempt.
        if (!TextUtils.isEmpty(orderNo)) {
            presenter.getOrderDetailList(orderNo);
        }
    }

    @OnClick({R.id.iv_action_1, R.id.btn_pay, R.id.btn_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.btn_pay:
                if (detail != null) {
                    pay(detail);
                }
                break;
            case R.id.btn_delete:
                new AlertDialog.Builder(this)
                        .setMessage(R.string.order_delete_confirm)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the orderNo field, which a successful load may have
                                // replaced with the server's number.
                                presenter.deleteOrder(orderNo);
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * The whole order sum is due; coupons and delivery were settled when the order was made.
     */
    private void pay(MyOrderDetail order) {
        // Example: "12.50" gives 12.5, " 8 " gives 8.0, and "abc" or an empty value gives 0.
        double sum = parseAmount(order.getOrderSum());
        ConfirmInfoBean bean = new ConfirmInfoBean();
        bean.setOrderNo(order.getOrderNo());
        bean.setProduct(order.getProductDetails());
        // Pay count and order sum are the same value because the coupon value is 0.
        bean.setPayCount(sum);
        bean.setOrderSum(sum);
        bean.setCouponsValue(0.0);
        bean.setExpress(0);
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        intent.putExtra(ConfirmOrderActivity.MODE, 1);
        intent.putExtra(ConfirmOrderActivity.CONFIRM_INFO, bean);
        startActivity(intent);
    }

    /**
     * Never throws: a null or empty value is caught by isEmpty, and text that is not a number by
     * the catch.
     */
    static double parseAmount(String text) {
        try {
            return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Returns a string resource id, not the text, for setText(int).
     */
    static int statusText(int status) {
        switch (status) {
            case STATUS_PENDING:
                return R.string.my_order_pending_payment;
            case STATUS_PAID:
                return R.string.my_order_payment_success;
            case STATUS_COMPLETED:
                return R.string.my_order_completed;
            case STATUS_PROCESSING:
                return R.string.my_order_processing;
            default:
                return R.string.canceled;
        }
    }

    @Override
    public void getOrderDetailStarted() {
        showProgress();
    }

    @Override
    public void getOrderDetailFailed() {
        hideProgress();
        ToastUtils.showShort(R.string.data_error);
    }

    @Override
    public void getOrderDetailSuccess(MyOrderDetail result) {
        hideProgress();
        if (result == null) {
            getOrderDetailFailed();
            return;
        }
        detail = result;
        // A non-empty order number from the server replaces the one from the intent.
        if (!TextUtils.isEmpty(result.getOrderNo())) {
            orderNo = result.getOrderNo();
        }
        tvOrderNo.setText(getString(R.string.order_detail_no, orderNo));
        tvOrderTime.setText(getString(R.string.order_detail_time, result.getOrderTime() == null ? "" : result.getOrderTime()));
        tvOrderStatus.setText(statusText(result.getOrderStatus()));
        tvOrderProduct.setText(getString(R.string.my_order_product_name, result.getProductDetails() == null ? "" : result.getProductDetails()));
        tvOrderSum.setText(getString(R.string.my_order_pay_count, result.getOrderSum() == null ? "0" : result.getOrderSum()));
        if (result.getPayType() == PAY_TYPE_ALIPAY) {
            tvOrderPayType.setText(R.string.pay_way_ali);
        } else if (result.getPayType() == PAY_TYPE_WECHAT) {
            tvOrderPayType.setText(R.string.pay_way_wechat);
        } else {
            tvOrderPayType.setText("");
        }
        int status = result.getOrderStatus();
        // Pay is shown only for pending orders; delete is hidden for paid and processing orders
        // and shown for pending, completed and any other status.
        btnPay.setVisibility(status == STATUS_PENDING ? View.VISIBLE : View.GONE);
        btnDelete.setVisibility(status == STATUS_PAID || status == STATUS_PROCESSING ? View.GONE : View.VISIBLE);
    }

    @Override
    public void deleteOrderStarted() {
        showProgress();
    }

    @Override
    public void deleteOrderFailed() {
        hideProgress();
        ToastUtils.showShort(R.string.delete_error_tips);
    }

    @Override
    public void deleteOrderSuccess() {
        hideProgress();
        ToastUtils.showShort(R.string.order_deleted);
        // The screen closes because the order no longer exists; otherwise onResume would reload
        // it.
        finish();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
