/*
 * Lets a user buy data top-ups for a list of network cards: price plans come from a presenter, are
 * drawn as a grid of radio buttons, and the chosen plan drives the goods total, the payable total
 * and the amount left after a coupon. Presenter callbacks such as getPriceAndYearSuccess and
 * getCouponsListSuccess feed the shared fields mDataCardFee, mPayFee and mRealFee. These are
 * recomputed in that order by setPayData, setPaymengtAcountData and updateCouponsUI. EventBus
 * events from the invoice screen switch invoicing on or off and supply recipient details, and the
 * EventBus registration made in onCreate is dropped in onDestroy. On pay, performSubmitOrder
 * builds the order map, and a successful submit opens the confirmation screen for a result.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.pelvenix.operation.model.ConfirmInfoBean;
import com.pelvenix.operation.model.Coupons;
import com.pelvenix.operation.model.DataRechargeYearPrice;
import com.pelvenix.operation.model.InvoiceInfoBean;
import com.pelvenix.operation.model.PriceInfo;
import com.pelvenix.operation.ui.adapter.NetworkCardAdapter;
import com.pelvenix.operation.ui.fragment.CouponSelectDialogFragment;
import com.pelvenix.operation.ui.presenter.DataRechargePresenter;
import com.pelvenix.operation.ui.view.IDataRechargeView;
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

public class DataRechargeActivity extends BaseActivity implements IDataRechargeView {

    /**
     * Request code for ConfirmOrderActivity; onActivityResult matches only this code, whatever the
     * result code is, and then fetches coupons again.
     */
    private static final int REQUEST_CODE_CONFIRM_ORDER = 12;
    /**
     * Intent extra key written by launch and read back by initData.
     */
    private static final String CARD_LIST = "card_list";

    @BindView(R.id.lv_card_list)
    ListViewForScrollView mLvCardList;


    @BindView(R.id.tv_notice_pay)
    TextView mTvNoticePay;
    @BindView(R.id.tv_payment)
    TextView mTvPayment;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.cl)
    ScrollView cl;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.iv_jump)
    ImageView mIvJump;
    @BindView(R.id.tv_whether)
    TextView mTvWhether;


    /**
     * Plan radio buttons in list order, rebuilt by dataRechargeYearPriceUI, so index i matches
     * mDataRechargeYearPriceList index i; blank placeholder buttons are never added.
     */
    ArrayList<Button> mRadioButtonArrayList = new ArrayList<>();

    /**
     * Sorted plans from the last price load that returned a non-empty list.
     */
    List<DataRechargeYearPrice> mDataRechargeYearPriceList = new ArrayList<>();

    private DataRechargePresenter mDataRechargePresenter;

    private NetworkCardAdapter mNetworkCardAdapter;

    /**
     * Card entries; only the text before the first ';' of each is used, and the entry count
     * multiplies the plan price in setPayData.
     */
    private static List<String> dataList;

    private UIHelper mUiHelper;

    /**
     * Plan chosen in the radio group; it stays null until a price load returns at least one plan.
     */
    private DataRechargeYearPrice mCurrDataRechargeYearPrice;

    private double mDataCardFee;//数据卡费用
    private double mPayFee;//全部付款金额
    private double mRealFee;//实际支付 。为 全部付款金额 - 优惠券面值

    /**
     * Order parameters, reused and cleared before each submit.
     */
    Map<String, String> mMap = new HashMap<>();

    private PriceInfo mPriceInfo;

    /**
     * Comma-joined card ids built in initData, e.g. entries "A;x" and "B;y" give "A,B"; sent as
     * "iot".
     */
    private String mIot = "";

    @BindView(R.id.view_title_bar)
    RelativeLayout mViewTitleBar;
    @BindView(R.id.iv_action_1)
    ImageView mIvAction1;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.radio_group_recharge)
    MultiLineRadioGroup radioGroupRecharge;

    @BindView(R.id.tv_pay_count)
    TextView tv_pay_count;
    @BindView(R.id.tv_payment_real)
    TextView tv_payment_real;
    @BindView(R.id.tv_payment_sale)
    TextView tv_payment_sale;
    @BindView(R.id.tv_payment_acount)
    TextView mTvPaymentAcount;
    @BindView(R.id.tv_coupons_pay)
    TextView tv_coupons_pay;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    private InvoiceInfoBean mInvoiceInfoBean;//开发票的一些信息
    private String payYear = "1";

    private boolean isExpress = false;//    是否开发票
    /**
     * Coupons usable for the current goods total, rebuilt by defUseCoupons and offered in the
     * coupon dialog.
     */
    private ArrayList<Coupons> mCouponsUList = new ArrayList<>();
    /**
     * Every coupon from the last fetch; defUseCoupons filters it into mCouponsUList.
     */
    private List<Coupons> mCouponsListAll = new ArrayList<>();
    /**
     * Coupon applied to the price; updateCouponsUI replaces it with a new Coupons when no usable
     * coupon is chosen.
     */
    private Coupons mCurrCoupons = new Coupons();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //注册订阅者，这里是注册界面的上下文，这样就能接收到事件
        EventBus.getDefault().register(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_data_recharge;
    }

    /**
     * Builds mIot, fills the card adapter and starts a coupon fetch; initViews calls it only after
     * creating the presenter and the adapter, which it relies on.
     */
    private void initData() {
        dataList = getIntent().getStringArrayListExtra(CARD_LIST);
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                // The last entry gets no trailing comma.
                if (i == dataList.size() - 1) {
                    mIot += dataList.get(i).split(";")[0];
                } else {
                    mIot += dataList.get(i).split(";")[0] + ",";
                }
            }
        }

        // dataList comes from the Intent launch() starts this screen with, which the system keeps
        // when it recreates the process while this screen is shown.
        mNetworkCardAdapter.setData(dataList);

        // Coupons arrive later through getCouponsListSuccess, which runs defUseCoupons again.
        mDataRechargePresenter.getCouponsList(0);// 获取优惠券

        // Returns at once while mCouponsListAll is still empty.
        defUseCoupons();// 默认使用优惠券
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvAction1.setImageResource(R.drawable.ic_back);
        mTvTitle.setText(R.string.my_network_card_data_recharge);

        // The helper and presenter are created before getPriceAndYear and initData, both of which
        // use them.
        mUiHelper = UIHelper.attachToActivity(this);
        mDataRechargePresenter = new DataRechargePresenter(this);

        mDataRechargePresenter.getPriceAndYear();

        mNetworkCardAdapter = new NetworkCardAdapter(this);

        mLvCardList.setAdapter(mNetworkCardAdapter);
        mLvCardList.setDivider(null);
        TextView tvTip = findViewById(R.id.tv_tip);
        tvTip.setText(Html.fromHtml("\t\t" + "如果您的逆变器更换过通讯模块或者通讯卡，请先联系我们<font color='red'>（400-000-0000）</font>后再进行充值."));


        initData();


        // A tag-less button is ignored; otherwise the fees are recomputed first, because the set
        // of usable coupons depends on the new mDataCardFee.
        radioGroupRecharge.setOnCheckedChangeListener(new MultiLineRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MultiLineRadioGroup group, RadioButton rb, int index) {
                DataRechargeYearPrice dataRechargeYearPrice = (DataRechargeYearPrice) rb.getTag();
                if (dataRechargeYearPrice == null) {
                    return;
                }
                mCurrDataRechargeYearPrice = dataRechargeYearPrice;
                setPayData();

                defUseCoupons(); // 计算完后，未优惠前价格，刷新可用优惠券，默认最大满足金额使用
            }
        });
    }

    @OnClick({R.id.iv_action_1, R.id.tv_payment, R.id.ll_coupons, R.id.ll_notice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.ll_coupons:
                // 优惠券
                if (mCouponsUList.size() > 0) {
                    CouponSelectDialogFragment.showDialog(mContext, mCouponsUList).setItemClickListener(
                            new CouponSelectDialogFragment.OnItemClickListener() {
                                @Override
                                public void onClick(DialogFragment dialogFragment, Coupons coupons) {
                                    mCurrCoupons = coupons;
                                    updateCouponsUI();
                                    dialogFragment.dismiss();
                                }
                            });
                }
                break;
            case R.id.ll_notice:
                // Passes the invoice amount as goods total minus coupon plus logistics fee, e.g.
                // 100 - 10 + 12 = 102, together with the invoice content and the current invoicing
                // flag.
                if (mPriceInfo != null && mCurrCoupons != null) {
                    DrawInvoiceActivity.launch(this,
                            BigDecimalUtil.add(
                                    BigDecimalUtil.sub(mDataCardFee, mCurrCoupons.getValue()),
                                    Double.valueOf(mPriceInfo.getLogisticsSum())),
                            mPriceInfo.getInvoiceContent(),
                            isExpress);
                }
                break;
            case R.id.tv_payment:
                // An empty plan list leaves no plan chosen, and there is nothing to order then.
                if (mCurrDataRechargeYearPrice != null) {
                    performSubmitOrder();
                }
                break;
        }
    }


    /**
     * Shows the chosen coupon's condition text, or a no-coupon text; mCurrCoupons is reset to a
     * new Coupons when nothing is usable or the choice has value 0, then the payable amount is
     * recomputed.
     */
    public void updateCouponsUI() {

        if (mCouponsUList == null || mCouponsUList.size() == 0) {
            //无可用优惠券
            tv_coupons_pay.setText("无可用优惠券");

            mCurrCoupons = new Coupons();
            // 刷新优惠后 - 金额
            updateCouponsUI(mCurrCoupons);
            return;
        }

        if (mCurrCoupons != null && mCurrCoupons.getValue() != 0) {
            String condition = mCurrCoupons.getCondition();
            tv_coupons_pay.setText(TextUtils.isEmpty(condition) ? "" : condition);
        } else {

            tv_coupons_pay.setText("不使用优惠券");

            mCurrCoupons = new Coupons();
        }
        // 刷新优惠后 - 金额
        updateCouponsUI(mCurrCoupons);
    }

    /**
     * Real fee is the payable total minus the coupon value, e.g. 132 - 20 = 112; both labels show
     * the values rounded by Utils.setRounded.
     */
    private void updateCouponsUI(Coupons coupons) {
        //优惠后 - 实际支付
        mRealFee = BigDecimalUtil.sub(mPayFee, coupons.getValue());
        tv_payment_real.setText(getString(R.string.my_order_pay_count, Utils.setRounded(mRealFee)));
        //优惠 - 金额
        tv_payment_sale.setText(getString(R.string.coupons_value_describe, Utils.setRounded(coupons.getValue())));
    }


    /**
     * Picks the default coupon: it keeps coupons whose condition value the goods total reaches and
     * whose value it exceeds, and chooses the largest value; on a tie the first seen stays, since
     * only a strictly larger value replaces it. With a total of 100 and coupons (50, 10), (100,
     * 20), (200, 30), the first two qualify and 20 is chosen.
     */
    private void defUseCoupons() {
        if (mCouponsListAll.size() == 0) {
            return;
        }
        // Cleared so the loop chooses afresh; if nothing qualifies it stays null and
        // updateCouponsUI, finding the usable list empty, sets a new Coupons.
        mCurrCoupons = null;
        mCouponsUList.clear();
        for (Coupons coupons : mCouponsListAll) {
            // Compares against mDataCardFee, so the logistics fee never counts toward a coupon
            // threshold.
            if (mDataCardFee >= coupons.getConditionValue() && mDataCardFee > coupons.getValue()) {
                mCouponsUList.add(coupons);

                if (mCurrCoupons == null) {
                    //选择第一张，作为默认选中状态
                    mCurrCoupons = coupons;

                } else {
                    if (mCurrCoupons.getValue() < coupons.getValue()) {
                        mCurrCoupons = coupons;

                    }
                }
            }
        }
        updateCouponsUI();
    }

    private void performSubmitOrder() {

        if (mCurrCoupons == null) {
            mCurrCoupons = new Coupons();
        }
        mMap.clear();
        mMap.put("iot", mIot);
        mMap.put("userUid", AuthManager.getInstance().getUser().getUserUid());//		用户id
        // mRealFee already includes the logistics fee when invoicing is on and the coupon value is
        // subtracted.
        mMap.put("orderSum", mRealFee + "");//支付款 = 商品总款 - 优惠券  + 物流费
        // The pay tap submits only once a price plan is chosen; getPriceAndYearSuccess chooses the
        // first one of a non-empty list.
        mMap.put("ageLimit", mCurrDataRechargeYearPrice.getYear() + "");
        mMap.put("price", mCurrDataRechargeYearPrice.getPrice());
        mMap.put("isInvoice", (isExpress ? "1" : "0"));  // 是否需要开发票
        mMap.put("goodsAmount", mDataCardFee + "");//订单商品总额
        mMap.put("discount", mCurrCoupons.getValue() + "");//优惠金额
        mMap.put("userCouponId", TextUtils.isEmpty(mCurrCoupons.getId()) ? "" : mCurrCoupons.getId());//优惠券Id
        // Recipient and invoice fields are sent only once an InvoiceInfoBean event has arrived;
        // logisticsSum is "0" unless invoicing is on.
        if (mInvoiceInfoBean != null) {
            mMap.put("userName", mInvoiceInfoBean.getAddressUserName());//收件人姓名
            mMap.put("userPhone", mInvoiceInfoBean.getAddressUserPhone());//收件人电话
            mMap.put("detailedAddr", mInvoiceInfoBean.getAddressDetailedAddr());//收件地址
            mMap.put("invoiceContent", mPriceInfo.getInvoiceContent());//		商品名称
            mMap.put("invoiceTitleId", mInvoiceInfoBean.getInvoiceId());//  发票抬头id
            mMap.put("logisticsSum", isExpress ? (mPriceInfo.getLogisticsSum()) : "0");//物流费
            mMap.put("invoiceSum", mRealFee + "");  //  发票金额 = 全部实际支付金额
        }

        // The outcome comes back through submitOrderSuccess or submitOrderFailed.
        mDataRechargePresenter.submitOrder(mMap);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public static void launch(MyNetworkCardActivity activity, List<String> dataList) {
        // The card list is passed in the Intent, so it is kept if the process is recreated while
        // this screen is shown.
        Intent intent = new Intent(activity, DataRechargeActivity.class);
        // putStringArrayListExtra takes an ArrayList, so the list is copied into one.
        intent.putStringArrayListExtra(CARD_LIST, new ArrayList<>(dataList));
        activity.startActivity(intent);
    }


    /**
     * Goods total is card count times plan price, e.g. 3 cards at "40" give 120; an empty price
     * string leaves all fees unchanged.
     */
    public void setPayData() {
        if (TextUtils.isEmpty(mCurrDataRechargeYearPrice.getPrice())) {
            return;
        }
        mDataCardFee = BigDecimalUtil.mul(dataList.size(), Double.valueOf(mCurrDataRechargeYearPrice.getPrice()));
        tv_pay_count.setText(getString(R.string.my_order_pay_count, Utils.setRounded(mDataCardFee)));
        setPaymengtAcountData();
    }

    /*计算实际支出，每次重新创建优惠刷新界面*/
    private void setPaymengtAcountData() {
        // Payable total is the goods total plus the logistics fee when invoicing is on, e.g. 120 +
        // 12 = 132; updateCouponsUI then subtracts the current coupon.
        mPayFee = mDataCardFee;
        if (isExpress) {
            mPayFee = BigDecimalUtil.add(mPayFee, Double.valueOf(mPriceInfo.getLogisticsSum()));
        }
        mTvPaymentAcount.setText(getString(R.string.my_order_pay_count, Utils.setRounded(mPayFee)));
        updateCouponsUI();
    }


    /**
     * Lays the plans out in rows of three; the row count rounds up, so 7 plans make 3 rows and the
     * last row holds 1 plan plus 2 blank buttons that keep every cell the same width through
     * weight 1.
     */
    private void dataRechargeYearPriceUI() {

        // Cleared so button indices line up with plan indices after the rebuild.
        if (mRadioButtonArrayList.size() > 0) {
            mRadioButtonArrayList.clear();
        }

        List<DataRechargeYearPrice> list = mDataRechargeYearPriceList;
        if (list == null || list.size() <= 0) {
            // 不显示数据充值年限
            return;
        }

        int childCount = list.size();
        int maxSize = 3;
        int row = childCount / maxSize;
        if (childCount % maxSize > 0) {
            row++;
        }

        for (int r = 0; r < row; r++) {
            // 外层
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            linearLayout.setLayoutParams(linearLayoutParams);

            // 内层

            for (int j = 0; j < maxSize; j++) {
                // Flat plan index, e.g. row 1, column 2 gives 5.
                int index = r * maxSize + j;
                // 内层Child

                Button view;
                LinearLayout.LayoutParams llpChild = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                llpChild.weight = 1;
                llpChild.setMargins(
                        ViewUtils.dp2px(4),
                        ViewUtils.dp2px(4),
                        ViewUtils.dp2px(4),
                        ViewUtils.dp2px(4)
                );
                if (index < childCount) {
                    DataRechargeYearPrice mDataRechargeYearPrice = mDataRechargeYearPriceList.get(index);

                    // The inflated tab layout is cast to RadioButton; the plan set as its tag is
                    // what the checked-change listener reads back.
                    view = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.view_data_charge_price_year_tab, null);

                    mRadioButtonArrayList.add(view);

                    view.setTag(mDataRechargeYearPrice);
                    view.setText(getString(R.string.my_network_card_yuan_two_year,
                            mDataRechargeYearPrice.getPrice()) + getString(R.string.my_network_card_year, mDataRechargeYearPrice.getYear() + ""));
                } else {
                    // 空白占位，补齐一行
                    view = new Button(mContext);
                    // Transparent filler that takes no plan tag.
                    view.setBackgroundColor(0x00FFFFFF);
                }

                view.setPadding(
                        ViewUtils.dp2px(0),
                        ViewUtils.dp2px(16),
                        ViewUtils.dp2px(0),
                        ViewUtils.dp2px(16)
                );

                view.setLayoutParams(llpChild);


                linearLayout.addView(view);
            }

            radioGroupRecharge.addView(linearLayout);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CONFIRM_ORDER) {
            mDataRechargePresenter.getCouponsList(0);// 获取优惠券
        }
    }




    /************  IDataRechargeView实现方法 ****************/

    @Override
    public void showGetStarted() {
        // Dark progress is shown and hidden around the presenter's generic request and around
        // order submission.
        mUiHelper.showDarkProgress();
    }

    @Override
    public void showGetError(Throwable e) {

    }

    @Override
    public void showGetFinish() {
        mUiHelper.hideDarkProgress();
    }

    @Override
    public void getPriceAndYearStarted() {
        mUiHelper.showProgress();
    }

    @Override
    public void getPriceAndYearSuccess(PriceInfo priceInfo) {
        mUiHelper.hideProgress();
        mPriceInfo = priceInfo;
        //排序
        if (priceInfo.getPriceAndyear() != null) {
            Collections.sort(priceInfo.getPriceAndyear());
        }

        rl_all.setVisibility(View.VISIBLE);

        List<DataRechargeYearPrice> list = priceInfo.getPriceAndyear();

        if (list != null && list.size() > 0) {
            mDataRechargeYearPriceList.clear();
            mDataRechargeYearPriceList.addAll(list);
            mTvNoticePay.setText(getString(R.string.my_network_card_express_fee, priceInfo.getLogisticsSum()));
            dataRechargeYearPriceUI();

            // mCurrDataRechargeYearPrice is also set directly and setPayData called below, so the
            // fees are computed even if setChecked does not reach the listener.
            RadioButton lastButton = (RadioButton) mRadioButtonArrayList.get(0);
            lastButton.setChecked(true);
            mCurrDataRechargeYearPrice = mDataRechargeYearPriceList.get(0);

            setPayData();
            defUseCoupons();

        } else {
            // An empty or missing plan list is handled like a failed load: an error toast, with no
            // plan chosen.
            getPriceAndYearFailed();
        }

    }

    @Override
    public void getPriceAndYearFailed() {
        mUiHelper.hideProgress();
        ToastUtils.showShort(R.string.error_error);
    }

    @Override
    public void submitOrderStarted() {
        mUiHelper.showDarkProgress();
    }

    @Override
    public void submitOrderFailed() {
        mUiHelper.hideDarkProgress();
        ToastUtils.showShort("提交订单失败");
    }

    @Override
    public void submitOrderSuccess(String orderNo) {
        mUiHelper.hideDarkProgress();
        ToastUtils.showShort("提交订单成功");

        // The confirmation screen gets mode 1 and the current amounts; the express fee counts only
        // when invoicing is on.
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        intent.putExtra("mode", 1);
        ConfirmInfoBean confirmInfoBean = new ConfirmInfoBean();
        confirmInfoBean.setOrderNo(orderNo);
        confirmInfoBean.setProduct(mPriceInfo.getInvoiceContent());
        confirmInfoBean.setPayCount(mRealFee);  // 需要支付金额
        confirmInfoBean.setOrderSum(mDataCardFee);  // 商品总额
        double couponsValue = mCurrCoupons == null ? 0 : mCurrCoupons.getValue();
        confirmInfoBean.setCouponsValue(couponsValue);//优惠券面额
        double express = isExpress ? Double.valueOf(mPriceInfo.getLogisticsSum()) : 0;   // 物流费
        confirmInfoBean.setExpress(express);
        intent.putExtra("confirmInfoBean", confirmInfoBean);
        startActivityForResult(intent, REQUEST_CODE_CONFIRM_ORDER);
    }

    /**
     * Replaces both coupon lists with the fetched ones; a null list counts as empty.
     */
    @Override
    public void getCouponsListSuccess(List<Coupons> list) {
        mCouponsListAll.clear();
        mCouponsUList.clear();
        if (list != null && list.size() > 0) {
            mCouponsListAll.addAll(list);
        }
        defUseCoupons();
    }

    @Override
    public void getCouponsListFail(String message) {

    }

    /***********  订阅者订阅时间之后，回调消息 *********************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceEvent(InvoiceEvent invoiceEvent) {
        // Invoice toggle from the invoice screen; the label follows it and the payable total is
        // rebuilt, adding or dropping the logistics fee.
        isExpress = invoiceEvent.isInvoice();
        if (isExpress) {
            mTvWhether.setText(R.string.yes);
        } else {
            mTvWhether.setText(R.string.no);
        }
        // 订阅 是否开发票
        setPaymengtAcountData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadInvoiceInfoBeanEvent(InvoiceInfoBean invoiceInfoBean) {
        // A null event leaves earlier invoice details in place.
        if (invoiceInfoBean != null) {
            mInvoiceInfoBean = invoiceInfoBean;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayResultEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //最后要解除订阅
        EventBus.getDefault().unregister(this);
    }
}
