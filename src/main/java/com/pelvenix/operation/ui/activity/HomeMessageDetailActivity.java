/*
 * Loads one notice by the id in its intent and shows its title, time and content. A missing id
 * goes straight to the no-data state. Otherwise the presenter's getNoticeInfo answers in
 * getNoticeInfoSuccess or getNoticeInfoFailed. A kind sent by the server replaces the one from the
 * intent. For a work-order notice with an order number, the button asks the presenter for that
 * order and, when it is found, opens RepairOrderActivity.
 */
package com.pelvenix.operation.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetNoticeInfoResponse;
import com.pelvenix.operation.api.response.OpOrderResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.ui.presenter.HomeMessegeDetailPresenter;
import com.pelvenix.operation.ui.view.IDetailMessageView;
import com.norverio.connection.widget.toast.ToastUtils;

/**
 * One notice of the message list: its title, time and text, loaded by the notice id the list
 * passes ("Notice_Id", with its kind under "NoticeKind"). A work-order notice (kind "3") that
 * names an order offers to open that order once it is found.
 */
public class HomeMessageDetailActivity extends BaseActivity implements IDetailMessageView {

    /**
     * Intent extra keys; the caller must put the notice id under NOTICE_ID, and NOTICE_KIND is
     * optional.
     */
    public static final String NOTICE_ID = "Notice_Id";
    public static final String NOTICE_KIND = "NoticeKind";
    /** Kind of the notices about a work order. */
    public static final String KIND_WORK_ORDER = "3";

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;
    @BindView(R.id.tv_message_time)
    TextView tvMessageTime;
    @BindView(R.id.tv_message_content)
    TextView tvMessageContent;
    @BindView(R.id.btn_view_order)
    Button btnViewOrder;
    @BindView(R.id.tv_nodata_message)
    TextView tvNoData;

    private HomeMessegeDetailPresenter presenter;
    private String noticeId;
    private String noticeKind;
    /**
     * Order number of the loaded notice; it stays null until a notice loads, so the button does
     * nothing before then.
     */
    private String orderNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_message_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.message_detail_title);
        // Hidden until a loaded notice qualifies for it.
        btnViewOrder.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);

        noticeId = getIntent().getStringExtra(NOTICE_ID);
        noticeKind = getIntent().getStringExtra(NOTICE_KIND);
        presenter = new HomeMessegeDetailPresenter(this);
        if (TextUtils.isEmpty(noticeId)) {
            // Without an id no request is sent; the no-data state is shown directly.
            getNoticeInfoFailed();
        } else {
            presenter.getNoticeInfo(noticeId);
        }
    }

    @OnClick({R.id.iv_action_1, R.id.btn_view_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.btn_view_order:
                // Guards against an empty number, though the button is only visible when one
                // exists.
                if (!TextUtils.isEmpty(orderNo)) {
                    presenter.getOrderByNo(orderNo);
                }
                break;
        }
    }

    @Override
    public void getNoticeInfoStarted() {
        showProgress();
    }

    @Override
    public void getNoticeInfoFailed() {
        hideProgress();
        tvNoData.setText(R.string.chart_tv_no_data);
        tvNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void getNoticeInfoSuccess(GetNoticeInfoResponse getNoticeInfoResponse) {
        hideProgress();
        GetNoticeInfoResponse.DataBean notice = getNoticeInfoResponse.getData();
        // Data missing from a successful response is treated like a failure.
        if (notice == null) {
            getNoticeInfoFailed();
            return;
        }
        tvNoData.setVisibility(View.GONE);
        tvMessageTitle.setText(notice.getTitle());
        tvMessageTime.setText(notice.getCreateDate());
        tvMessageContent.setText(notice.getContent());
        // The server's kind wins, and an empty one keeps the intent's value. For example, intent
        // "3" with server kind "" stays "3".
        if (!TextUtils.isEmpty(notice.getNoticeKind())) {
            noticeKind = notice.getNoticeKind();
        }
        orderNo = notice.getOrderNo();
        // Both conditions are needed: a kind "3" notice with an empty order number keeps the
        // button hidden.
        btnViewOrder.setVisibility(KIND_WORK_ORDER.equals(noticeKind) && !TextUtils.isEmpty(orderNo)
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getOrderByNoStarted() {
        showProgress();
    }

    @Override
    public void getOrderByNoFailed() {
        hideProgress();
        ToastUtils.showShort(R.string.message_order_not_found);
    }

    /**
     * The order still exists: it opens in the repair-order screen, in its handling mode.
     */
    @Override
    public void getOrderByNoSuccess(OpOrderResponse opOrderResponse) {
        hideProgress();
        // A null response or order shows the same not-found toast as a failure.
        if (opOrderResponse == null || opOrderResponse.getOpOrder() == null) {
            getOrderByNoFailed();
            return;
        }
        // Prefers the order number in the response and falls back to the notice's own number when
        // it is empty.
        String no = TextUtils.isEmpty(opOrderResponse.getOpOrder().getOrderNo()) ? orderNo
                : opOrderResponse.getOpOrder().getOrderNo();
        RepairOrderActivity.launch(this, 1, no);
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the activity is torn down.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
