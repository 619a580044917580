/*
 * Lists the user's warranty orders page by page in a vertical RecyclerView, with pull-to-refresh
 * and load-more on scroll. pageNo holds the page most recently requested. Refresh and resume reset
 * it to 1, while scrolling to the end advances it and requests the next page if it does not pass
 * the total page count from the last response. The presenter's success callback replaces the
 * adapter's data for page 1 and appends it for later pages, and an empty page detaches the scroll
 * listener so no further pages are requested. A pay-result event on the EventBus closes the
 * screen.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.event.PayResultEvent;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.model.WarrantyOrderDetail;
import com.pelvenix.operation.ui.adapter.WarrantyOrderAdapter;
import com.pelvenix.operation.ui.presenter.WarrantyOrderListPresenter;
import com.pelvenix.operation.ui.view.IWarrantyOrderView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WarrantyOrderActivity extends BaseActivity implements IWarrantyOrderView {

    @BindView(R.id.iv_action_1)
    ImageView mIvAction1;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView_order)
    RecyclerView mRecyclerViewOrder;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayoutManager mLayoutManager;
    private WarrantyOrderAdapter mMyOrderAdapter;
    /**
     * The last page response received, or null if none has arrived or the last one was null. Its
     * total page count bounds both load-more and the resume reload.
     */
    private BaseResponse<List<WarrantyOrderDetail>> mGetOrderlistResponse;
    private WarrantyOrderListPresenter mOrderListPresenter;
    /**
     * One-based: page 1 means the result replaces the list, and higher pages mean it is appended.
     */
    private int pageNo = 1;


    public static void launch(Context context) {
        Intent intent = new Intent(context, WarrantyOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvAction1.setImageResource(R.drawable.ic_back);
        mTvTitle.setText(R.string.warranty_order);
        // Starts with the list shown and the empty-state text hidden; the callbacks toggle the
        // two.
        tv_no_data.setVisibility(View.GONE);
        mRecyclerViewOrder.setVisibility(View.VISIBLE);
        tv_no_data.setText(R.string.no_oder_data);
        initData();
    }


    private void initData() {
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerViewOrder.setLayoutManager(mLayoutManager);
        mMyOrderAdapter = new WarrantyOrderAdapter(this, mRecyclerViewOrder);
        mRecyclerViewOrder.setAdapter(mMyOrderAdapter);
        // Added once here. getOrderSuccess removes it and adds it back, which keeps it registered
        // a single time.
        mRecyclerViewOrder.addOnScrollListener(onScrollListener);
        mRecyclerViewOrder.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewOrder.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        mOrderListPresenter = new WarrantyOrderListPresenter(this);
        mOrderListPresenter.getOrderList(pageNo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy so the activity stops receiving pay-result
        // events once destroyed.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Skipped until a response has arrived. After that, each resume reloads the list from page 1
        // while the current page does not pass the total page count.
        if (mGetOrderlistResponse == null || pageNo > mGetOrderlistResponse.getTotalPage()) return;
        pageNo = 1;
        mOrderListPresenter.getOrderList(pageNo);
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the next success replace the list instead of appending
                // to it.
                pageNo = 1;
                mOrderListPresenter.getOrderList(pageNo);
            }
        });
    }

    @OnClick({R.id.iv_action_1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            default:
                break;
        }
    }

    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // Ignored while the spinner shows, since getOrderStarted sets it for every request.
            if (swipeRefreshLayout.isRefreshing()) return;
            // The increment happens before the check, so past the last page pageNo stays above the
            // total. With 3 total pages, scrolling at page 3 sets it to 4 and shows the no-more
            // toast, and onResume then skips reloading.
            pageNo = pageNo + 1;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pageNo <= mGetOrderlistResponse.getTotalPage()) {
                        mOrderListPresenter.getOrderList(pageNo);
                    } else {
                        ToastUtils.showShort(R.string.no_more);
                    }
                }
            }, 100);
        }
    };

    @Override
    public void getOrderStarted() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getOrderSuccess(BaseResponse<List<WarrantyOrderDetail>> response) {
        swipeRefreshLayout.setRefreshing(false);
        tv_no_data.setVisibility(View.GONE);
        mRecyclerViewOrder.setVisibility(View.VISIBLE);
        mGetOrderlistResponse = response;
        if (mGetOrderlistResponse == null || mGetOrderlistResponse.getData() == null || mGetOrderlistResponse.getData().isEmpty()) {
            // Only an empty first page switches to the empty state; an empty later page leaves the
            // rows already loaded on screen.
            if (pageNo == 1) {
                ToastUtils.showShort(R.string.chart_tv_no_data);
                tv_no_data.setVisibility(View.VISIBLE);
                mRecyclerViewOrder.setVisibility(View.GONE);
            }
            // With the listener gone, scrolling no longer triggers load-more until a non-empty
            // page adds it back, for example after a pull-to-refresh.
            mRecyclerViewOrder.removeOnScrollListener(onScrollListener);
        } else {
            if (pageNo == 1) {
                mMyOrderAdapter.setData(mGetOrderlistResponse.getData());
            } else {
                mMyOrderAdapter.addAll(mGetOrderlistResponse.getData());
            }
            // Removing it first avoids registering the same listener twice.
            mRecyclerViewOrder.removeOnScrollListener(onScrollListener);
            mRecyclerViewOrder.addOnScrollListener(onScrollListener);
        }
    }

    @Override
    public void getOrderFailed() {
        swipeRefreshLayout.setRefreshing(false);
        tv_no_data.setVisibility(View.VISIBLE);
        mRecyclerViewOrder.setVisibility(View.GONE);
        ToastUtils.showShort(R.string.chart_tv_no_data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayResultEvent event) {
        // Closes the order list when a payment result is posted; the handler runs on the main
        // thread.
        finish();
    }

    @Override
    public void showGetError(Throwable e) {
        // Any request error ends like a failure: the spinner stops and the empty-state view
        // replaces the list.
        getOrderFailed();
    }


    @Override
    public void showGetStarted() {

    }


    @Override
    public void showGetFinish() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }
}
