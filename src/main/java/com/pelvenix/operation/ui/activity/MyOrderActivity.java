/*
 * Shows the orders of the user held by AuthManager in a paged list. initViews builds the list and
 * asks OrderListPresenter for page 1, and the presenter answers through the IOrderView callbacks
 * getOrderStarted, getOrderSuccess and getOrderFailed. pageNo is shared by those callbacks, the
 * swipe refresh, onResume and the endless-scroll listener. A reload sets it to 1 so the answer
 * replaces the adapter data, while scrolling raises it so the answer is appended. A PayResultEvent
 * on the EventBus closes the screen, so the registration in onCreate is paired with the
 * unregistration in onDestroy.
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
import com.pelvenix.operation.api.response.GetOrderlistResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.event.PayResultEvent;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.adapter.MyOrderAdapter;
import com.pelvenix.operation.ui.presenter.OrderListPresenter;
import com.pelvenix.operation.ui.view.IOrderView;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseActivity implements IOrderView {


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

    private MyOrderAdapter mMyOrderAdapter;
    private OrderListPresenter mOrderListPresenter;
    /**
     * Last response received, null until the first one arrives; its total page count bounds paging
     * in onResume and onLoadMore.
     */
    private GetOrderlistResponse mGetOrderlistResponse;
    /**
     * 1-based page number sent with each request; getOrderSuccess reads it to choose between
     * replacing and appending the list.
     */
    private int pageNo = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // MyOrderActivity_ViewBinding, which searches the window's decor view.
        ButterKnife.bind(this);
        // Needed for onPayResultEvent to receive PayResultEvent; undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        mIvAction1.setImageResource(R.drawable.ic_back);
        mTvTitle.setText(R.string.my_order);
        // The list starts visible, and getOrderSuccess or getOrderFailed swap these two views
        // later.
        tv_no_data.setVisibility(View.GONE);
        mRecyclerViewOrder.setVisibility(View.VISIBLE);
        tv_no_data.setText(R.string.no_oder_data);
        initData();
    }

    private void initData() {
        mLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRecyclerViewOrder.setLayoutManager(mLayoutManager);
        mMyOrderAdapter = new MyOrderAdapter(this, mRecyclerViewOrder);
        mRecyclerViewOrder.setAdapter(mMyOrderAdapter);
        // Attached before the first load so that reaching the end of the list can ask for page 2.
        mRecyclerViewOrder.addOnScrollListener(onScrollListener);
        mRecyclerViewOrder.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewOrder.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        mOrderListPresenter = new OrderListPresenter(this);
        // First request, for page 1, keyed by the current user's uid.
        mOrderListPresenter.getOrderList(AuthManager.getInstance().getUser().getUserUid(), pageNo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on return to the screen, but only after a first response has
        // arrived and while pageNo has not passed the last page.
        if(mGetOrderlistResponse!=null && pageNo<=mGetOrderlistResponse.getTotalPage()){
            pageNo = 1;
            mOrderListPresenter.getOrderList(AuthManager.getInstance().getUser().getUserUid(),pageNo);
        }
    }

    @Override
    public void setListeners() {
        // Pull to refresh starts again at page 1, so the answer replaces the adapter data instead
        // of adding to it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                mOrderListPresenter.getOrderList(AuthManager.getInstance().getUser().getUserUid(), pageNo);
            }
        });
    }

    /**
     * Endless paging: onLoadMore moves to the next page and, 100 ms later on mHandler, requests it
     * if it is within getTotalPage or else shows a no-more toast. Example: with totalPage 3 and
     * pageNo 3, the next call makes pageNo 4 and only the toast shows.
     */
    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {

            // Skipping while refreshing keeps a page-1 reload and a next-page request from both
            // using pageNo at once.
            if (swipeRefreshLayout.isRefreshing()) {
                return;
            }
            pageNo++;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(pageNo<=mGetOrderlistResponse.getTotalPage()){
                        mOrderListPresenter.getOrderList(AuthManager.getInstance().getUser().getUserUid(), pageNo);
                    }else {
                        ToastUtils.showShort(R.string.no_more);
                    }
                }
            }, 100);
        }
    };



    /**
     * The back icon closes the screen.
     */
    @OnClick({R.id.iv_action_1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
        }
    }


    /**
     * Starts the screen with no extras; everything it shows comes from the presenter.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void getOrderStarted() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getOrderSuccess(GetOrderlistResponse getOrderlistResponse) {
        // Clears the spinner and resets visibility before deciding what to show.
        swipeRefreshLayout.setRefreshing(false);
        tv_no_data.setVisibility(View.GONE);
        mRecyclerViewOrder.setVisibility(View.VISIBLE);
        // Stored before the checks below, so onResume and onLoadMore see the latest total page
        // count.
        mGetOrderlistResponse=getOrderlistResponse;
        // A null or empty page 1 means there are no orders, so the empty text replaces the list;
        // on a later page the list stays as it is. In both cases the scroll listener is removed,
        // so no further page is asked for until a page with data re-attaches it.
        if(null==getOrderlistResponse || null==getOrderlistResponse.getData() || getOrderlistResponse.getData().isEmpty()){
            if (pageNo==1){
                ToastUtils.showShort(R.string.chart_tv_no_data);
                tv_no_data.setVisibility(View.VISIBLE);
                mRecyclerViewOrder.setVisibility(View.GONE);
            }
            mRecyclerViewOrder.removeOnScrollListener(onScrollListener);
            return;
        }
        // Page 1 (first load, refresh or resume) replaces the adapter data; later pages are
        // appended.
        if (pageNo == 1) {
            mMyOrderAdapter.setData(getOrderlistResponse.getData());
        } else {
            mMyOrderAdapter.addAll(getOrderlistResponse.getData());
        }
        // Removing before adding leaves one copy of the listener attached, whether or not an empty
        // page had removed it.
        mRecyclerViewOrder.removeOnScrollListener(onScrollListener);
        mRecyclerViewOrder.addOnScrollListener(onScrollListener);
    }

    @Override
    public void getOrderFailed() {
        // A failure on any page hides the list and shows the empty text.
        swipeRefreshLayout.setRefreshing(false);
        tv_no_data.setVisibility(View.VISIBLE);
        mRecyclerViewOrder.setVisibility(View.GONE);
        ToastUtils.showShort(R.string.chart_tv_no_data);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    /**
     * Runs on the main thread; any payment result closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayResultEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);

    }
}
