/*
 * Shows a paged list of offices from the presenter, sorted by one of three orders that the user
 * picks by tapping the sort headers, and every request carries a position. Each request goes
 * through opLibPresenter.getOpOfficeList with the shared fields pageIndex, pageSize, OrderByIndex
 * and OrderByType. Results come back through the IOpLibListView callbacks, where page 1 replaces
 * the adapter's data and later pages are appended. The position comes from the logged-in user, the
 * system location or a location-change callback, and is kept in positionEntity so that refresh,
 * sort and scroll requests can reuse it; each of those requests is skipped while it is null.
 */
package com.pelvenix.operation.ui.fragment;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetOpOfficeListResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.adapter.OperationLibListAdapter;
import com.pelvenix.operation.ui.presenter.OpLibPresenter;
import com.pelvenix.operation.ui.view.IOpLibListView;
import com.pelvenix.operation.utils.map.GoogleLocationTask;
import com.pelvenix.operation.utils.map.OnLocationChangeLister;
import com.pelvenix.operation.utils.map.PositionEntity;
import com.norverio.connection.widget.toast.ToastUtils;

public class OperationLibListFragment extends BaseFragment implements IOpLibListView, OnLocationChangeLister {
    private OperationLibListAdapter operationLibListAdapter;
    /**
     * 1-based number of the page last requested. The success and failure callbacks read it to
     * decide between replacing and appending, so each new query must reset it to 1 before calling
     * the presenter.
     */
    private int pageIndex = 1;
    @BindView(R.id.iv_price_up)
    ImageView ivPriceUp;
    @BindView(R.id.iv_price_down)
    ImageView ivPriceDown;
    @BindView(R.id.iv_last_time_up)
    ImageView ivLastTimeUp;
    @BindView(R.id.iv_last_time_down)
    ImageView ivLastTimeDown;
    @BindView(R.id.op_recyclerView)
    RecyclerView opRecyclerView;
    @BindView(R.id.tv_near)
    TextView tvNear;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_last_date)
    TextView tvLastDate;
    /**
     * Tracks the price sort direction so that a second tap on the price header flips it. The other
     * two sorts clear it, so the next price tap starts again from OrderByType 2.
     */
    private boolean priceUp;
    private boolean lastDateUp;
    @BindView(R.id.tv_nodata_message)
    TextView tv_nodata_message;
    /**
     * Page count from the last successful response. It is 0 until one arrives, so a load-more
     * before then makes pageIndex 2, which is greater than 0, and only the no-more toast is shown.
     */
    private int totalPage;
    private OpLibPresenter opLibPresenter;
    /**
     * Lets only the first getLocationChange callback start a request; later callbacks just update
     * positionEntity.
     */
    private boolean isFirst = true;
    /**
     * Last known position. While it is null, refresh, sort taps and load-more send no request.
     */
    private PositionEntity positionEntity;
    private boolean mIsFirstLoad = true;
    private int OrderByIndex = 2;//排序字段(1越牛,2附近,3强评)
    /**
     * Sort direction sent with OrderByIndex. The price header sends 2 with its up arrow red and 1
     * with its down arrow red, and the rating sort always sends 1.
     */
    private int OrderByType = 2;
    private int pageSize =10;
    private boolean isNearBy=true;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_item_3)
    LinearLayout ll_item_3;

    /**
     * Sets the "near" tab as selected, hides the third sort column's arrows (the rating order has one
     * direction) and attaches the endless-scroll listener before the first request.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        tvNear.setTextColor(getResources().getColor(R.color.bg_op_main));
        tvPrice.setText(R.string.working_odd);
        tvLastDate.setText(R.string.evaluation);
        ll_item_3.setVisibility(View.GONE);
        opRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        operationLibListAdapter = new OperationLibListAdapter(opRecyclerView);
        opRecyclerView.setAdapter(operationLibListAdapter);
        opRecyclerView.addOnScrollListener(onScrollListener);
        opLibPresenter = new OpLibPresenter(this);
        initLocation();
        getdata();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_operation_list;
    }

    /**
     * The first visible call only clears mIsFirstLoad, because initView has already loaded. Every
     * later time the page becomes visible, it reloads from page 1 with the current sort.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("onLocationChanged", "isVisibleToUser123=>" + isVisibleToUser);
        if (isVisibleToUser) {
            if (!mIsFirstLoad) {
                pageIndex = 1;
                getdata();
            } else {
                mIsFirstLoad = false;
            }
        }
    }

    /**
     * Uses the user's stored coordinates when the latitude is non-zero, otherwise the system
     * location. Whichever it uses is stored in positionEntity for later refreshes and sort taps;
     * when neither is available, no request is sent. Any exception is printed and swallowed.
     */
    private void getdata() {
        try {
            // The spinner is turned on before the request, and the success and failure callbacks
            // turn it off again.
            swipeRefreshLayout.setRefreshing(true);
            if (AuthManager.getInstance().getUser().getLatitude() != 0) {
                setPositionEntity(AuthManager.getInstance().getUser().getLatitude(), AuthManager.getInstance().getUser().getLongitude());
                // The presenter takes longitude before latitude, the reverse of the order
                // setPositionEntity takes.
                opLibPresenter.getOpOfficeList(pageIndex, pageSize, OrderByIndex, OrderByType, AuthManager.getInstance().getUser().getLongitude(), AuthManager.getInstance().getUser().getLatitude());
            } else {
                Location locationWithSystemApi = GoogleLocationTask.getLocationWithSystemApi(getActivity());
                if (locationWithSystemApi != null) {
                    setPositionEntity(locationWithSystemApi.getLatitude(), locationWithSystemApi.getLongitude());
                    opLibPresenter.getOpOfficeList(pageIndex, pageSize, OrderByIndex, OrderByType, locationWithSystemApi.getLongitude(), locationWithSystemApi.getLatitude());
                } else {
                    initLocation();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, so the success callback replaces the list
                // rather than appending to it.
                pageIndex = 1;
                if (positionEntity != null) {
                    opLibPresenter.getOpOfficeList(pageIndex, pageSize, OrderByIndex, OrderByType, positionEntity.getLongitude(), positionEntity.getLatitue());
                } else {
                    // With no position, no request is sent and no callback will follow, so the
                    // spinner is stopped here.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @OnClick({R.id.ll_price, R.id.ll_last_date, R.id.tv_near})
    public void onClick(View v) {
        // Every header resets pageIndex to 1 so that the new order's first page replaces the
        // current list.
        switch (v.getId()) {
            case R.id.tv_near://附近
                pageIndex = 1;
                clickNearBy();
                break;
            case R.id.ll_price://价格
                pageIndex = 1;
                clickWorkingOdd();
                break;
            case R.id.ll_last_date://最近天数
                pageIndex = 1;
                clickEvaluate();
                break;
        }
    }

    /**
     * Sorts by OrderByIndex 3 with a fixed OrderByType of 1 and puts the price arrows back to
     * their plain images. The header is highlighted even when there is no position to request
     * with.
     */
    private void clickEvaluate() {
        isNearBy = false;
        OrderByIndex = 3;
        lastDateUp = false;
        OrderByType = 1;
        priceUp = false;
        ivPriceUp.setImageResource(R.drawable.up);
        ivPriceDown.setImageResource(R.drawable.down);
        setBgConditionColor(tvLastDate, tvNear, tvPrice);
        if (positionEntity == null) {
            return;
        }
        opLibPresenter.getOpOfficeList(pageIndex, pageSize, OrderByIndex, OrderByType, positionEntity.getLongitude(), positionEntity.getLatitue());
    }

    private void clickWorkingOdd() {
        isNearBy = false;
        OrderByIndex = 1;
        // Example: starting from priceUp false, the first tap sends OrderByType 2 with the up
        // arrow red, a second tap sends 1 with the down arrow red, and a third tap sends 2 again.
        if (!priceUp) {
            priceUp = true;
            OrderByType = 2;
            ivPriceUp.setImageResource(R.drawable.up_red);
            ivPriceDown.setImageResource(R.drawable.down);
        } else {
            priceUp = false;
            OrderByType = 1;
            ivPriceUp.setImageResource(R.drawable.up);
            ivPriceDown.setImageResource(R.drawable.down_red);
        }
        lastDateUp = false;
        ivLastTimeDown.setImageResource(R.drawable.down);
        ivLastTimeUp.setImageResource(R.drawable.up);
        setBgConditionColor(tvPrice, tvNear, tvLastDate);
        if (positionEntity == null) {
            return;
        }
        opLibPresenter.getOpOfficeList(pageIndex, pageSize, OrderByIndex, OrderByType, positionEntity.getLongitude(), positionEntity.getLatitue());
    }

    /**
     * Restores the order pair (2, 2) that the fields start with and resets all four arrows.
     */
    private void clickNearBy() {
        isNearBy = true;
        priceUp = false;
        lastDateUp = false;
        OrderByIndex = 2;
        OrderByType = 2;
        ivPriceUp.setImageResource(R.drawable.up);
        ivPriceDown.setImageResource(R.drawable.down);
        ivLastTimeUp.setImageResource(R.drawable.up);
        ivLastTimeDown.setImageResource(R.drawable.down);
        setBgConditionColor(tvNear, tvPrice, tvLastDate);
        if (positionEntity == null) {
            return;
        }
        opLibPresenter.getOpOfficeList(pageIndex, pageSize, OrderByIndex, OrderByType, positionEntity.getLongitude(), positionEntity.getLatitue());
    }

    /**
     * The first view gets the main colour and the other two get the list colour.
     */
    private void setBgConditionColor(TextView selectTv, TextView otherTv, TextView anotherTv) {
        selectTv.setTextColor(getResources().getColor(R.color.bg_op_main));
        otherTv.setTextColor(getResources().getColor(R.color.nav_list));
        anotherTv.setTextColor(getResources().getColor(R.color.nav_list));
    }

    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // While a refresh is running, page 1 is loading, so no extra page is requested.
            if (swipeRefreshLayout.isRefreshing()) {
                return;
            }
            // pageIndex is raised before the check. With totalPage 3 and pageIndex 3, a scroll
            // makes it 4; since 4 > 3, the toast shows and no request is sent.
            pageIndex++;
            if (pageIndex > totalPage) {
                ToastUtils.showShort(R.string.no_more);
                return;
            }
            // The request runs 100 ms later on mHandler and is dropped if positionEntity is still
            // null at that point.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (positionEntity != null) {
                        opLibPresenter.getOpOfficeList(pageIndex, pageSize, OrderByIndex, OrderByType, positionEntity.getLongitude(), positionEntity.getLatitue());
                    }
                }
            }, 100);
        }
    };

    private void initLocation() {
    }

    @Override
    public void getLocationChange(PositionEntity positionEntity) {
        // The position is stored on every call, so refresh, sort taps and load-more always use the
        // latest one.
        this.positionEntity = positionEntity;
        Log.e("onLocationChanged", "positionEntity22333=>");
        if (isFirst) {
            opLibPresenter.getOpOfficeList(pageIndex, pageSize, OrderByIndex, OrderByType, positionEntity.getLongitude(), positionEntity.getLatitue());
            isFirst = false;
        }
    }

    @Override
    public void getOpOfficeListStarted() {
        // The view binding's unbind sets swipeRefreshLayout to null, so a response that arrives
        // after that must not touch it.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void getOpOfficeListFailed(String errorMsg) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (!errorMsg.isEmpty()) {
            ToastUtils.showShort(errorMsg);
        }
        // A failed later page is asked for again on the next scroll.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void getOpOfficeListSuccess(GetOpOfficeListResponse data) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // On an empty result, page 1 replaces the list with the no-data message, while later pages
        // keep the list. In both cases the scroll listener is removed, so no further pages are
        // requested until a non-empty response attaches it again.
        if (data == null || data.getList().isEmpty()) {
            if (pageIndex == 1) {
                toggleRecycleViewVisibility(false);
            }
            ToastUtils.showShort(R.string.no_more);
            opRecyclerView.removeOnScrollListener(onScrollListener);
        } else {
            toggleRecycleViewVisibility(true);
            if (pageIndex == 1) {
                operationLibListAdapter.setData(data.getList());
            } else {
                operationLibListAdapter.addAll(data.getList());
            }
            // totalPage is updated from each response, so the bound in onLoadMore follows the
            // latest count.
            totalPage = data.getTotalPage();
            // Removing before adding keeps exactly one registration, since initView already added
            // the listener and a RecyclerView calls every listener added to it. This also
            // re-attaches a listener that an earlier empty response removed.
            opRecyclerView.removeOnScrollListener(onScrollListener);
            opRecyclerView.addOnScrollListener(onScrollListener);
        }
    }

    /**
     * Shows either the list or the no-data message, never both.
     */
    private void toggleRecycleViewVisibility(boolean isShow) {
        tv_nodata_message.setVisibility(isShow ? View.GONE : View.VISIBLE);
        opRecyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates the existing instance in place and creates one only when none exists yet.
     */
    private void setPositionEntity(double latitude, double longitude) {
        if (positionEntity == null) {
            positionEntity = new PositionEntity();
        }
        positionEntity.setLatitue(latitude);
        positionEntity.setLongitude(longitude);
    }
}
