/*
 * Collects payment for extending the warranty on the devices handed to launch(), which are kept in
 * a static list. Loading the price list builds tabs of warranty years, three to a row. Choosing a
 * tab sets the adapter's year and recomputes the goods total, then the best coupon, then the
 * amount due. EventBus events change the invoice and express-delivery state between those steps.
 * Submitting sends the selection to the presenter, and a successful order opens the confirm
 * screen, whose result triggers a fresh coupon fetch.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.event.InvoiceEvent;
import com.pelvenix.operation.event.PayResultEvent;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.Coupons;
import com.pelvenix.operation.model.InvoiceInfoBean;
import com.pelvenix.operation.model.WarrantyListData;
import com.pelvenix.operation.model.WarrantyPriceInfo;
import com.pelvenix.operation.model.WarrantyYearPrice;
import com.pelvenix.operation.ui.adapter.WarrantyDeviceAdapter;
import com.pelvenix.operation.ui.fragment.CouponSelectDialogFragment;
import com.pelvenix.operation.ui.presenter.WarrantyContinuePresenter;
import com.pelvenix.operation.ui.view.IWarrantyContinueView;
import com.pelvenix.operation.utils.BigDecimalUtil;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.ViewUtils;
import com.pelvenix.operation.widget.ListViewForScrollView;
import com.pelvenix.operation.widget.MultiLineRadioGroup;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述：延长质保界面
 */
public class WarrantyContinueActivity extends BaseActivity implements IWarrantyContinueView {
    /**
     * Request code for the confirm-order screen; onActivityResult reloads coupons only for this
     * code.
     */
    private static final int REQUEST_CODE_CONFIRM_ORDER = 11;

    @BindView(R.id.view_title_bar)
    RelativeLayout mViewTitleBar;
    @BindView(R.id.iv_action_1)
    ImageView mIvAction1;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.radio_group_recharge)
    MultiLineRadioGroup radioGroupRecharge;
    @BindView(R.id.lv_card_list)
    ListViewForScrollView mLvCardList;
    @BindView(R.id.tv_payment_acount)
    TextView mTvPaymentAcount;
    @BindView(R.id.tv_payment)
    TextView mTvPayment;
    @BindView(R.id.iv_jump)
    ImageView mIvJump;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_whether)
    TextView mTvWhether;
    @BindView(R.id.tv_pay_count)
    TextView tv_pay_count;
    @BindView(R.id.tv_payment_sale)
    TextView tv_payment_sale;
    @BindView(R.id.tv_payment_real)
    TextView tv_payment_real;
    @BindView(R.id.tv_coupons_pay)
    TextView tv_coupons_pay;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.cl)
    ScrollView cl;
    @BindView(R.id.tv_notice_pay)
    TextView mTvNoticePay;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;

    /**
     * Holds the selected devices and works out the goods total from the chosen year and the price
     * data.
     */
    private WarrantyDeviceAdapter mNetworkCardAdapter;
    private UIHelper mUiHelper;

    private WarrantyContinuePresenter mDataRechargePresenter;
    /**
     * Year tabs in the order they were built, so index 0 is the first sorted price; filler buttons
     * are never added here.
     */
    ArrayList<Button> mRadioButtonArrayList = new ArrayList<>();
    /**
     * Year prices from the first list of the price info, one tab per entry.
     */
    List<WarrantyYearPrice> mDataRechargeYearPriceList = new ArrayList<>();
    /**
     * Request parameters, cleared and refilled on every submit.
     */
    Map<String, String> mMap = new HashMap<>();
    /**
     * Device serials joined with commas, filled once in initData.
     */
    private String mIot = "";
    /**
     * Set from InvoiceEvent; when true the express fee is added to the amount due and sent as the
     * logistics sum.
     */
    private boolean isExpress = false;
    /**
     * Invoice and address details from the last non-null InvoiceInfoBean event; only when set are
     * they added to the order.
     */
    private InvoiceInfoBean mInvoiceInfoBean;
    /**
     * mDataCardFee is the goods total, mPayFee adds the express fee when isExpress is set, and
     * mRealFee subtracts the coupon from mPayFee. For example, goods 200, express 10 and coupon 30
     * give 210 and then 180.
     */
    private double mRealFee, mDataCardFee, mPayFee;
    /**
     * Warranty years of the checked tab, sent as ageLimit.
     */
    private int chooseYear;
    private WarrantyPriceInfo mPriceInfo;
    /**
     * Coupons that qualify for the current goods total; the picker dialog offers only these.
     */
    private ArrayList<Coupons> mCouponsUList = new ArrayList<Coupons>();
    /**
     * Every coupon from the last successful fetch, qualifying or not.
     */
    private List<Coupons> mCouponsListAll = new ArrayList<Coupons>();
    private Coupons mCurrCoupons = new Coupons();//选择的使用的优惠券

    /**
     * Static, so launch() can fill it before the activity exists; every instance shares it, and
     * each launch replaces its contents.
     */
    private static List<WarrantyListData.ListBean> dataList = new ArrayList<>();

    /**
     * 启动方式
     */
    public static void launch(Context context, List<WarrantyListData.ListBean> list) {
        // Clearing first keeps devices from an earlier launch out of this one; a null or empty
        // list leaves it empty.
        dataList.clear();
        if (list != null && list.size() > 0)
            dataList.addAll(list);

        Intent intent = new Intent(context, WarrantyContinueActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_warrtanty_continue;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Runs once from initViews, after the adapter and presenter are created, because it uses both.
     */
    private void initData() {
        if (dataList != null && dataList.size() > 0) {
            // Joins the serials with commas and no trailing comma, so A, B and C become "A,B,C".
            for (int i = 0; i < dataList.size(); i++) {
                if (i == dataList.size() - 1) {
                    mIot += dataList.get(i).getDeviceSn();
                } else {
                    mIot += dataList.get(i).getDeviceSn() + ",";
                }
            }
        }
        mNetworkCardAdapter.setData(dataList);

        // Starts the coupon fetch; getCouponsListSuccess then picks a coupon again.
        mDataRechargePresenter.getCouponsList(0);
        // Coupons have not arrived yet, so this shows the empty coupon state right away.
        defUseCoupons();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvAction1.setImageResource(R.drawable.ic_back);
        mTvTitle.setText(R.string.warranty_pay_title);
        mUiHelper = UIHelper.attachToActivity(this);
        mDataRechargePresenter = new WarrantyContinuePresenter(this);
        // The request starts before the adapter is created; the code depends on its result
        // reaching getPriceAndYearSuccess only after initViews finishes.
        mDataRechargePresenter.getPriceAndYear();
        mNetworkCardAdapter = new WarrantyDeviceAdapter(this);
        mLvCardList.setAdapter(mNetworkCardAdapter);
        mLvCardList.setDivider(null);
        initData();

        radioGroupRecharge.setOnCheckedChangeListener(new MultiLineRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MultiLineRadioGroup group, RadioButton checkedRadioButton, int checkedId) {
                WarrantyYearPrice yearPrice = (WarrantyYearPrice) checkedRadioButton.getTag();
                // Returns on a button with no WarrantyYearPrice tag, as filler buttons have none.
                if (yearPrice == null) return;

                chooseYear = yearPrice.getYear();
                mNetworkCardAdapter.setYearPrice(yearPrice.getYear());

                // The goods total must be refreshed before defUseCoupons, because coupon
                // thresholds are checked against it.
                setPayData();
                defUseCoupons();
            }
        });
    }

    @OnClick({R.id.tv_payment, R.id.iv_action_1, R.id.ll_coupons, R.id.ll_notice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_payment:
                // Submits only when the adapter's moneyResult() returns true.
                if (mNetworkCardAdapter.moneyResult()) performSubmitOrder();
                break;

            case R.id.iv_action_1://返回键
                finish();
                break;

            case R.id.ll_coupons:
                // Does nothing when no coupon qualifies for the current total.
                if (mCouponsUList.size() > 0) {
                    CouponSelectDialogFragment.showDialog(mContext, mCouponsUList)
                            .setItemClickListener(new CouponSelectDialogFragment.OnItemClickListener() {
                                @Override
                                public void onClick(DialogFragment dialogFragment, Coupons coupons) {
                                    // The pick from the dialog replaces the automatic choice until
                                    // the total changes or coupons are fetched again.
                                    mCurrCoupons = coupons;
                                    updateCouponsUI();
                                    dialogFragment.dismiss();
                                }
                            });
                }
                break;
            case R.id.ll_notice:
                // Passes goods minus coupon plus express fee, whatever isExpress is: goods 200,
                // coupon 30 and express 10 give 180.
                if (mPriceInfo != null && mCurrCoupons != null)
                    DrawInvoiceActivity.launch(this, BigDecimalUtil.add(BigDecimalUtil.sub(mDataCardFee, mCurrCoupons.getValue()), mPriceInfo.getExpressFee()), mPriceInfo.getInvoiceContent(), isExpress);
                break;
        }
    }

    /**
     * A coupon with value 0 counts as none. Either way mCurrCoupons ends non-null, so the amount
     * below never reads a null coupon.
     */
    public void updateCouponsUI() {
        if (mCouponsUList == null || mCouponsUList.size() == 0) {
            tv_coupons_pay.setText(R.string.no_usable_coupon);
            mCurrCoupons = new Coupons();
        } else {
            if (mCurrCoupons == null || mCurrCoupons.getValue() == 0) {
                tv_coupons_pay.setText(R.string.no_use_coupon);
                mCurrCoupons = new Coupons();

            } else {
                String cond = mCurrCoupons.getCondition();
                tv_coupons_pay.setText(TextUtils.isEmpty(cond) ? "" : cond);
            }
        }
        updateCouponsUI(mCurrCoupons);
    }

    /**
     * Works out the amount due from mPayFee, so setPaymengtAcountData must set mPayFee before this
     * runs.
     */
    private void updateCouponsUI(Coupons currentCoupon) {
        mRealFee = BigDecimalUtil.sub(mPayFee, currentCoupon.getValue());
        tv_payment_real.setText(getString(R.string.my_order_pay_count, Utils.setRounded(mRealFee)));
        tv_payment_sale.setText(getString(R.string.coupons_value_describe, Utils.setRounded(currentCoupon.getValue())));
    }

    /**
     * Picks the highest-value coupon among those whose condition value is at or below the goods
     * total and whose value is strictly below it. For example, with a total of 100, coupons (cond
     * 50, val 20) and (cond 80, val 30) both qualify, and the 30 is picked. When the full list is
     * empty it clears the current choice and refreshes the amount due, then returns early.
     */
    private void defUseCoupons() {
        if (mCouponsListAll.size() == 0) {
            mCouponsUList.clear();
            mCurrCoupons = new Coupons();
            updateCouponsUI();
            return;
        }
        // Null here lets the first qualifying coupon become the pick; if none qualifies,
        // updateCouponsUI swaps it for an empty Coupons.
        mCurrCoupons = null;
        mCouponsUList.clear();
        for (Coupons et : mCouponsListAll) {

            // The threshold uses the goods total only, so the express fee never makes a coupon
            // qualify.
            if (mDataCardFee >= et.getConditionValue()) {
                if (mDataCardFee > et.getValue()) {//折扣多者抵扣
                    mCouponsUList.add(et);
                    if (mCurrCoupons == null) {
                        mCurrCoupons = et;
                    } else if (mCurrCoupons.getValue() < et.getValue()) {
                        mCurrCoupons = et;
                    }
                }
            }
        }

        updateCouponsUI();
    }

    private void performSubmitOrder() {
        // Ensures a coupon object for the discount fields, whose value is 0 when nothing is
        // chosen.
        if (mCurrCoupons == null) {
            mCurrCoupons = new Coupons();
        }

        mMap.clear();
        mMap.put("deviceSn", mIot);
        mMap.put("userUid", AuthManager.getInstance().getUser().getUserUid());
        // The order sum is the amount after the coupon, including the express fee when selected.
        mMap.put("orderSum", mRealFee + "");
        mMap.put("ageLimit", chooseYear + "");
        // The unit price is the adapter total split evenly over the devices and rounded: 300 over
        // 3 devices gives 100.
        mMap.put("price", Utils.setRounded(mNetworkCardAdapter.getTotalMoney() / dataList.size()));
        mMap.put("isInvoice", isExpress ? "1" : "0");
        mMap.put("goodsAmount", mDataCardFee + "");
        mMap.put("discount", mCurrCoupons.getValue() + "");
        // An empty id tells the request that no coupon is used.
        mMap.put("userCouponId", TextUtils.isEmpty(mCurrCoupons.getId()) ? "" : mCurrCoupons.getId());
        // Invoice and address fields are sent only after an InvoiceInfoBean event has arrived.
        if (mInvoiceInfoBean != null) {
            mMap.put("userName", mInvoiceInfoBean.getAddressUserName());
            mMap.put("userPhone", mInvoiceInfoBean.getAddressUserPhone());
            mMap.put("detailedAddr", mInvoiceInfoBean.getAddressDetailedAddr());
            mMap.put("invoiceContent", mPriceInfo.getInvoiceContent());
            mMap.put("invoiceTitleId", mInvoiceInfoBean.getInvoiceId());
            mMap.put("logisticsSum", isExpress ? mPriceInfo.getExpressFee() + "" : "0");
            mMap.put("invoiceSum", mRealFee + "");

        }
        mDataRechargePresenter.submitOrder(mMap);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Run after the year or price data changes; it reads the total from the adapter and then
     * recomputes the amount due.
     */
    public void setPayData() {
        mDataCardFee = mNetworkCardAdapter.getTotalMoney();
        tv_pay_count.setText(getString(R.string.my_order_pay_count, Utils.setRounded(mDataCardFee)));

        setPaymengtAcountData();

    }

    /**
     * Also called when the express choice changes, since only mPayFee and the coupon-adjusted
     * amount depend on it.
     */
    private void setPaymengtAcountData() {
        mPayFee = mDataCardFee;
        if (isExpress) {
            mPayFee = BigDecimalUtil.add(mPayFee, mPriceInfo.getExpressFee());
        }
        mTvPaymentAcount.setText(getString(R.string.my_order_pay_count, Utils.setRounded(mPayFee)));
        updateCouponsUI();
    }

    /**
     * Builds rows of three tabs. Seven prices need 7 / 3 = 2 rows plus 1 for the remainder, so 3
     * rows, with index 6 real and 7 and 8 as plain filler buttons that keep the widths even.
     */
    private void dataRechargeYearPriceUI() {
        // Only this list is cleared; rows already in the group stay there.
        if (mRadioButtonArrayList.size() > 0) mRadioButtonArrayList.clear();

        if (mDataRechargeYearPriceList != null && mDataRechargeYearPriceList.size() > 0) {
            int itemLength = mDataRechargeYearPriceList.size();
            int length = itemLength / 3;
            if (itemLength % 3 > 0)
                length += 1;
            for (int i = 0; i < length; i++) {
                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                for (int j = 0; j < 3; j++) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight = 1;
                    layoutParams.setMargins(ViewUtils.dp2px(4), ViewUtils.dp2px(4), ViewUtils.dp2px(4), ViewUtils.dp2px(4));
                    Button button;
                    int index = i * 3 + j;
                    if (index < itemLength) {
                        WarrantyYearPrice yearPrice = mDataRechargeYearPriceList.get(index);
                        button = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.view_data_charge_price_year_tab, null);
                        mRadioButtonArrayList.add(button);
                        // The tag lets the checked listener get the year back from the button.
                        button.setTag(yearPrice);
                        String yearUnit = getString(R.string.my_network_card_year, yearPrice.getYear() + "");
                        button.setText(yearUnit);
                    } else {
                        button = new Button(mContext);
                        button.setBackgroundColor(0xffffff);
                    }
                    button.setPadding(ViewUtils.dp2px(0), ViewUtils.dp2px(16), ViewUtils.dp2px(0), ViewUtils.dp2px(16));
                    button.setLayoutParams(layoutParams);
                    layout.addView(button);
                }
                radioGroupRecharge.addView(layout);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the confirm screen fetches coupons again, so the list reflects any
        // coupon used.
        if (requestCode == REQUEST_CODE_CONFIRM_ORDER) {
            mDataRechargePresenter.getCouponsList(0);
        }
    }

    @Override
    public void getPriceAndYearFailed() {

    }

    @Override
    public void getPriceAndYearStarted() {
        mUiHelper.showProgress();
    }

    @Override

    public void getPriceAndYearSuccess(WarrantyPriceInfo priceInfo) {
        mUiHelper.hideProgress();
        mPriceInfo = priceInfo;
        // The first price list is sorted after the null check on getList() below, so a null list
        // reaches getPriceAndYearFailed.
        rl_all.setVisibility(View.VISIBLE);
        // The tab list, the adapter price data and the chosen year all come from this response.
        if (priceInfo.getList() != null) {
            Collections.sort(priceInfo.getList().get(0));
            mDataRechargeYearPriceList.clear();
            mNetworkCardAdapter.setPriceData(priceInfo.getList());
            mDataRechargeYearPriceList.addAll(priceInfo.getList().get(0));
            mTvNoticePay.setText(getString(R.string.my_network_card_express_fee, priceInfo.getExpressFee() + ""));
            dataRechargeYearPriceUI();
            ((RadioButton) mRadioButtonArrayList.get(0)).setChecked(true);
            chooseYear = priceInfo.getList().get(0).get(0).getYear();
            mNetworkCardAdapter.setYearPrice(chooseYear);
            // The goods total must be set before defUseCoupons, which checks thresholds against
            // it.
            setPayData();
            defUseCoupons();
        } else {
            getPriceAndYearFailed();
        }
    }

    @Override
    public void submitOrderStarted() {
        mUiHelper.showDarkProgress();
    }

    @Override
    public void submitOrderSuccess(String orderNo) {
        mUiHelper.hideDarkProgress();
        ToastUtils.showShort(getString(R.string.commit_order_success));
        Intent intent = new Intent(this, WarrantyConfirmOrderActivity.class);
        // The confirm screen receives mode 1 and an order of type 2, with the amounts the order
        // was submitted with.
        intent.putExtra("mode", 1);

        OrderDetail detail = new OrderDetail();
        detail.setType(2);
        detail.setOrderNo(orderNo);
        detail.setOrderType(mPriceInfo.getInvoiceContent() + "");
        detail.setOrderSum(mRealFee);
        detail.setGoodsAmount(mDataCardFee + "");
        // The coupon value goes through as text, or "0" when none is chosen.
        detail.setDiscount(mCurrCoupons == null ? "0" : mCurrCoupons.getValue() + "");
        detail.setLogistics((isExpress ? mPriceInfo.getExpressFee() : 0.0) + "");

        intent.putExtra("oder_info", detail);
        // Started for a result so that returning refreshes the coupons.
        startActivityForResult(intent, REQUEST_CODE_CONFIRM_ORDER);
    }

    @Override
    public void submitOrderFailed() {
        mUiHelper.hideDarkProgress();
        ToastUtils.showShort(getString(R.string.commit_order_fail));
    }

    @Override
    public void getCouponsListSuccess(List<Coupons> data) {
        // Both lists are cleared so coupons used elsewhere disappear. If data is empty,
        // defUseCoupons clears the current coupon selection.
        mCouponsListAll.clear();
        mCouponsUList.clear();
        // A null list counts as empty.
        if (data != null && data.size() > 0) {
            mCouponsListAll.addAll(data);
        }

        defUseCoupons();
    }

    @Override
    public void getCouponsListFail(String errorMsg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceEvent(InvoiceEvent event) {
        // The new invoice flag changes whether the express fee is added, so the amount due is
        // worked out again.
        isExpress = event.isInvoice();
        if (isExpress) {
            mTvWhether.setText(R.string.yes);
        } else {
            mTvWhether.setText(R.string.no);
        }
        setPaymengtAcountData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadInvoiceInfoBeanEvent(InvoiceInfoBean event) {
        // A null event leaves the earlier invoice details in place.
        if (event != null)
            mInvoiceInfoBean = event;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayResultEvent event) {
        // A payment result on the bus closes this screen.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering ends event delivery to this instance, balancing the register call in
        // onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showGetStarted() {
        mUiHelper.showDarkProgress();
    }

    @Override
    public void showGetFinish() {
        mUiHelper.hideDarkProgress();
    }

    @Override
    public void showGetError(Throwable error) {
        // Hides the normal progress view, not the dark one shown by showGetStarted, then shows a
        // generic error message.
        mUiHelper.hideProgress();
        ToastUtils.showShort(R.string.error_error);
    }
}
