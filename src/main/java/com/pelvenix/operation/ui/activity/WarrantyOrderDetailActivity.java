/*
 * launch passes the order number in the intent. initViews hides the pay, delete and invoice views
 * and shows the number until data arrives. Every onResume asks WarrantyOrderDetailPresenter for
 * the order again, so the screen shows the new state after coming back from payment. The presenter
 * answers through IWarrantyOrderDetailView: getOrderDetailSuccess keeps the result in detail,
 * fills every field and picks the buttons by status. Paying builds an OrderDetail from detail for
 * the confirmation screen; deleting asks for confirmation first and closes the screen when
 * deleteOrderSuccess arrives.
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
import com.pelvenix.operation.model.WarrantyInvoice;
import com.pelvenix.operation.model.WarrantyOrderDetail;
import com.pelvenix.operation.ui.presenter.WarrantyOrderDetailPresenter;
import com.pelvenix.operation.ui.view.IWarrantyOrderDetailView;
import com.pelvenix.operation.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

/**
 * One warranty-extension order, loaded by its number ("orderNo"): state, devices and years, the
 * amounts (goods, coupon, delivery, paid), pay type and the invoice when one was asked for. An
 * order awaiting payment can be paid (the warranty order-confirmation screen); a cancelled or
 * completed one can be deleted.
 */
public class WarrantyOrderDetailActivity extends BaseActivity implements IWarrantyOrderDetailView {

    /**
     * Intent extra key for the order number, written by launch and read in initViews.
     */
    public static final String ORDER_NO = "orderNo";

    /** Order states, as the warranty order list shows them. */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_PAID = 1;
    public static final int STATUS_COMPLETED = 2;
    /**
     * statusText shows the cancelled text for this value and for any value it does not know.
     */
    public static final int STATUS_CANCELED = 3;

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
    @BindView(R.id.tv_order_devices)
    TextView tvOrderDevices;
    @BindView(R.id.tv_goods_amount)
    TextView tvGoodsAmount;
    @BindView(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    @BindView(R.id.tv_express_amount)
    TextView tvExpressAmount;
    @BindView(R.id.tv_order_sum)
    TextView tvOrderSum;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    private WarrantyOrderDetailPresenter presenter;
    /**
     * Taken from the intent, then replaced by the number the loaded order carries when that is
     * non-empty.
     */
    private String orderNo;
    /**
     * Null until the first successful load; pay taps are ignored while it is null.
     */
    private WarrantyOrderDetail detail;

    public static void launch(Context context, String orderNo) {
        Intent intent = new Intent(context, WarrantyOrderDetailActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_warranty_order_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.order_detail_title);
        // Kept hidden until the loaded status decides them, so nothing can be paid or deleted
        // before the order is known.
        btnPay.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        tvInvoice.setVisibility(View.GONE);
        orderNo = getIntent().getStringExtra(ORDER_NO);
        // A missing extra shows an empty number rather than "null".
        tvOrderNo.setText(getString(R.string.order_detail_no, orderNo == null ? "" : orderNo));
        presenter = new WarrantyOrderDetailPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a number no request is made and the fields stay blank.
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
                // The cancel button has no listener, so it only closes the dialog.
                new AlertDialog.Builder(this)
                        .setMessage(R.string.order_delete_confirm)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses orderNo, which may by now be the number from the loaded
                                // order.
                                presenter.deleteOrder(orderNo);
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * The amounts of the order as made: the sum due is the paid amount, made of goods less the
     * coupon plus delivery.
     */
    private void pay(WarrantyOrderDetail order) {
        // Worked example: goods 100, coupon 10 and delivery 5 give a paid amount of 95. That paid
        // amount goes in as the order sum, and the three parts go in as text.
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setType(OrderDetail.ORDER_TYPE_WARRANTY);
        orderDetail.setOrderNo(order.getOrderNo());
        // A null order type is passed on as an empty string.
        orderDetail.setOrderType(order.getOrderType() == null ? "" : order.getOrderType());
        orderDetail.setOrderSum(order.getPayAmount());
        orderDetail.setGoodsAmount(order.getGoodsAmount() + "");
        orderDetail.setDiscount(order.getCouponAmount() + "");
        orderDetail.setLogistics(order.getExpressFeeAmount() + "");
        // No result is awaited; onResume reloads the order when this screen is shown again.
        Intent intent = new Intent(this, WarrantyConfirmOrderActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra("oder_info", orderDetail);
        startActivity(intent);
    }

    /**
     * Maps a status code to its label: 0 pending payment, 1 paid, 2 completed, and everything
     * else, 3 included, cancelled; an unexpected 7 would also read as cancelled.
     */
    static int statusText(int status) {
        switch (status) {
            case STATUS_PENDING:
                return R.string.my_order_pending_payment;
            case STATUS_PAID:
                return R.string.my_order_payment_success;
            case STATUS_COMPLETED:
                return R.string.my_order_completed;
            default:
                return R.string.canceled;
        }
    }

    @Override
    public void showGetStarted() {
        showProgress();
    }

    @Override
    public void showGetError(Throwable e) {
        // Only hides the progress; no message is shown for these.
        hideProgress();
    }

    @Override
    public void showGetFinish() {
        hideProgress();
    }

    @Override
    public void getOrderDetailStarted() {
        showProgress();
    }

    @Override
    public void getOrderDetailSuccess(WarrantyOrderDetail result) {
        hideProgress();
        // A null result is handled as a failed load, with the data-error toast.
        if (result == null) {
            getOrderDetailFailed();
            return;
        }
        detail = result;
        if (!TextUtils.isEmpty(result.getOrderNo())) {
            orderNo = result.getOrderNo();
        }
        // Set again because orderNo may have changed to the number from the loaded order.
        tvOrderNo.setText(getString(R.string.order_detail_no, orderNo));
        tvOrderTime.setText(getString(R.string.order_detail_time,
                result.getCreateTimeStr() == null ? "" : result.getCreateTimeStr()));
        tvOrderStatus.setText(statusText(result.getStatus()));
        String devices = result.getDevicesns();
        // The device text comes from devicesns when it is non-empty, else from the sns list joined
        // with commas, so ["A1", "B2"] reads "A1,B2"; with neither it is empty.
        if (TextUtils.isEmpty(devices) && result.getSns() != null) {
            devices = TextUtils.join(",", result.getSns());
        }
        tvOrderDevices.setText(getString(R.string.device) + (devices == null ? "" : devices)
                + getString(R.string.warrany_time, "" + result.getYear()));
        tvGoodsAmount.setText(getString(R.string.order_goods_amount, Utils.setRounded(result.getGoodsAmount())));
        tvCouponAmount.setText(getString(R.string.order_coupon_amount, Utils.setRounded(result.getCouponAmount())));
        tvExpressAmount.setText(getString(R.string.order_express_amount, Utils.setRounded(result.getExpressFeeAmount())));
        tvOrderSum.setText(getString(R.string.my_order_pay_count, Utils.setRounded(result.getPayAmount())));
        // Pay types are matched against the OrderdetailActivity constants; any other value leaves
        // the line blank.
        if (result.getPayType() == OrderdetailActivity.PAY_TYPE_ALIPAY) {
            tvOrderPayType.setText(R.string.pay_way_ali);
        } else if (result.getPayType() == OrderdetailActivity.PAY_TYPE_WECHAT) {
            tvOrderPayType.setText(R.string.pay_way_wechat);
        } else {
            tvOrderPayType.setText("");
        }
        WarrantyInvoice invoice = result.getInvoice();
        // The invoice shows only when isInvoice is 1 and an invoice object came with it; missing
        // invoice fields print as empty strings. The else branch hides it again, since a reload
        // can follow an earlier visible state.
        if (result.getIsInvoice() == 1 && invoice != null) {
            tvInvoice.setVisibility(View.VISIBLE);
            tvInvoice.setText(getString(R.string.order_invoice,
                    invoice.getInvoiceName() == null ? "" : invoice.getInvoiceName(),
                    invoice.getUserName() == null ? "" : invoice.getUserName(),
                    invoice.getUserPhone() == null ? "" : invoice.getUserPhone(),
                    invoice.getDetailedAddr() == null ? "" : invoice.getDetailedAddr()));
        } else {
            tvInvoice.setVisibility(View.GONE);
        }
        int status = result.getStatus();
        // Visibility is set on every load so a reload after a state change updates it: pay only
        // for pending orders, delete only for completed or cancelled ones, neither for paid ones.
        btnPay.setVisibility(status == STATUS_PENDING ? View.VISIBLE : View.GONE);
        btnDelete.setVisibility(status == STATUS_COMPLETED || status == STATUS_CANCELED ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getOrderDetailFailed() {
        // Fields and buttons from an earlier load are left as they were.
        hideProgress();
        ToastUtils.showShort(R.string.data_error);
    }

    @Override
    public void deleteOrderStarted() {
        showProgress();
    }

    @Override
    public void deleteOrderSuccess() {
        hideProgress();
        ToastUtils.showShort(R.string.order_deleted);
        // The screen closes once the delete succeeds; a failure keeps it open with its own toast.
        finish();
    }

    @Override
    public void deleteOrderFailed() {
        hideProgress();
        ToastUtils.showShort(R.string.delete_error_tips);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Releases the presenter before the activity is torn down.
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
