/*
 * Shows a paged list of maintenance plants sorted by distance, unit price or time, and drives the
 * requests that fill it. Each request goes through OpHomePresenter with a latitude, longitude,
 * page number and sort code. The presenter reports back through the getMaintainPlantList
 * callbacks, which replace or append adapter rows and update the spinner and the empty message.
 * The state they share is pageIndex, totalPage, orderByIndex and positionEntity: sort taps and
 * pull-to-refresh reset the page to 1, and scrolling to the end advances it. The first load waits
 * until the fragment is visible and initView has created the presenter. It then uses the user's
 * stored coordinates or a location from GoogleLocationTask.
 */
package com.pelvenix.operation.ui.fragment;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetMaintainPlantListResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.adapter.OperationListAdapter;
import com.pelvenix.operation.ui.presenter.OpHomePresenter;
import com.pelvenix.operation.ui.view.IMaintainPlantListView;
import com.pelvenix.operation.utils.map.GoogleLocationTask;
import com.pelvenix.operation.utils.map.OnLocationChangeLister;
import com.pelvenix.operation.utils.map.PositionEntity;
import com.norverio.connection.widget.toast.ToastUtils;

public class OperationListFragment extends BaseFragment implements IMaintainPlantListView, OnLocationChangeLister {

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
    private OperationListAdapter operationListAdapter;

    //1. 运营维护按距离排列，由近到远排列，默认；
    //2.支持按照单价排列；
    //3.支持按照揭榜时间排列；
    private OpHomePresenter opHomePresenter;
    /**
     * Page to request or last requested. A value of 1 makes the next success replace the list
     * instead of appending to it, and a failed later page lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Stays true until the first response, success or failure, or the first location fix has been
     * handled. It gates the automatic first load in setUserVisibleHint, onResume and
     * getLocationChange.
     */
    private boolean isFirst = true;

    @BindView(R.id.tv_nodata_message)
    TextView tv_nodata_message;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page count taken from the last non-empty response, and zero before any such response.
     * Load-more stops once pageIndex would pass it.
     */
    private int totalPage;
    /**
     * 1.   按距离排列（默认）
     * 3/4. 按单价排列
     * 5/6. 按时间排列
     */
    private int orderByIndex = 1;
    /**
     * Fires when the list is scrolled to its end. It is skipped while a refresh is showing, so a
     * next-page request never overlaps a page-1 request. Example: with totalPage 3 and pageIndex
     * 3, the increment gives 4 > 3, so only the no-more toast appears.
     */
    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            if (swipeRefreshLayout.isRefreshing()) return;
            ++pageIndex;
            if (pageIndex > totalPage) {
                ToastUtils.showShort(R.string.no_more);
                return;
            }
            // The next page is fetched 100 ms later through mHandler, and only when a position is
            // known. Unlike refresh and the sort taps, there is no 0.0 fallback here.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (positionEntity != null) {
                        opHomePresenter.getMaintainPlantList(String.valueOf(positionEntity.getLatitue()), String.valueOf(positionEntity.getLongitude()), pageIndex, orderByIndex);
                    }
                }
            }, 100L);

        }
    };
    @BindView(R.id.tv_near)
    TextView tvNear;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_last_date)
    TextView tvLastDate;
    private boolean isNearBy = true;
    private boolean priceUp;
    private boolean lastDateUp;
    /**
     * Last known coordinates, filled by setPositionEntity or getLocationChange. While it is still
     * null, refresh and the sort taps send 0.0 for both coordinates.
     */
    private PositionEntity positionEntity;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Highlights the distance tab to match the default orderByIndex of 1.
        tvNear.setTextColor(getResources().getColor(R.color.bg_op_main));
        opRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        operationListAdapter = new OperationListAdapter(opRecyclerView);

        opRecyclerView.setAdapter(operationListAdapter);
        opRecyclerView.addOnScrollListener(onScrollListener);

        // Created last; setUserVisibleHint treats a null presenter as a sign that the views are
        // not bound yet.
        opHomePresenter = new OpHomePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs only while isFirst is still true, so returning to the fragment after any
        // response does not reload the list.
        if (getUserVisibleHint() && isFirst) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_operation_list;
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the success callback replace the list rather than append to it.
                pageIndex = 1;
                if (positionEntity != null) {
                    opHomePresenter.getMaintainPlantList(String.valueOf(positionEntity.getLatitue()), String.valueOf(positionEntity.getLongitude()), pageIndex, orderByIndex);
                } else {
                    opHomePresenter.getMaintainPlantList(String.valueOf(0.0), String.valueOf(0.0), pageIndex, orderByIndex);
                }
            }
        });
    }

    @OnClick({R.id.tv_near, R.id.ll_price, R.id.ll_last_date})
    public void onClick(View view) {
        // Every tab resets to page 1 before its request, because a new sort order must start a
        // fresh list.
        switch (view.getId()) {
            case R.id.tv_near:
                pageIndex = 1;
                clickNearBy();
                break;
            case R.id.ll_price:
                pageIndex = 1;
                clickPrice();
                break;
            case R.id.ll_last_date:
                pageIndex = 1;
                clickLastDate();
                break;
        }
    }

    private void clickLastDate() {
        isNearBy = false;
        // Repeated taps toggle the direction: the first sends 5 with the up arrow red, the next
        // sends 6 with the down arrow red, then 5 again. Clearing priceUp makes the next price tap
        // start at 3.
        if (!lastDateUp) {
            lastDateUp = true;
            orderByIndex = 5;
            ivLastTimeUp.setImageResource(R.drawable.up_red);
            ivLastTimeDown.setImageResource(R.drawable.down);
        } else {
            lastDateUp = false;
            orderByIndex = 6;
            ivLastTimeUp.setImageResource(R.drawable.up);
            ivLastTimeDown.setImageResource(R.drawable.down_red);
        }
        priceUp = false;
        ivPriceUp.setImageResource(R.drawable.up);
        ivPriceDown.setImageResource(R.drawable.down);
        setBgConditionColor(tvLastDate, tvNear, tvPrice);

        if (positionEntity != null) {
            opHomePresenter.getMaintainPlantList(String.valueOf(positionEntity.getLatitue()), String.valueOf(positionEntity.getLongitude()), pageIndex, orderByIndex);
        } else {
            opHomePresenter.getMaintainPlantList(String.valueOf(0.0), String.valueOf(0.0), pageIndex, orderByIndex);
        }
    }

    private void clickPrice() {
        isNearBy = false;
        // Same toggle as the time tab, with codes 3 and 4. Clearing lastDateUp makes a later time
        // tap start again at 5.
        if (!priceUp) {
            priceUp = true;
            orderByIndex = 3;
            ivPriceUp.setImageResource(R.drawable.up_red);
            ivPriceDown.setImageResource(R.drawable.down);
        } else {
            priceUp = false;
            orderByIndex = 4;
            ivPriceUp.setImageResource(R.drawable.up);
            ivPriceDown.setImageResource(R.drawable.down_red);
        }
        lastDateUp = false;
        ivLastTimeDown.setImageResource(R.drawable.down);
        ivLastTimeUp.setImageResource(R.drawable.up);
        setBgConditionColor(tvPrice, tvNear, tvLastDate);
        if (positionEntity != null) {
            opHomePresenter.getMaintainPlantList(String.valueOf(positionEntity.getLatitue()), String.valueOf(positionEntity.getLongitude()), pageIndex, orderByIndex);
        } else {
            opHomePresenter.getMaintainPlantList(String.valueOf(0.0), String.valueOf(0.0), pageIndex, orderByIndex);
        }
    }

    private void clickNearBy() {
        // Distance has no direction: it sends code 1 and clears both toggles and every arrow
        // highlight.
        isNearBy = true;
        priceUp = false;
        lastDateUp = false;
        orderByIndex = 1;
        ivPriceUp.setImageResource(R.drawable.up);
        ivPriceDown.setImageResource(R.drawable.down);
        ivLastTimeUp.setImageResource(R.drawable.up);
        ivLastTimeDown.setImageResource(R.drawable.down);
        setBgConditionColor(tvNear, tvPrice, tvLastDate);
        if (positionEntity != null) {
            opHomePresenter.getMaintainPlantList(String.valueOf(positionEntity.getLatitue()), String.valueOf(positionEntity.getLongitude()), pageIndex, orderByIndex);
        } else {
            opHomePresenter.getMaintainPlantList(String.valueOf(0.0), String.valueOf(0.0), pageIndex, orderByIndex);
        }
    }

    // 第一个为选中项，其余为未选中项
    private void setBgConditionColor(TextView... views) {
        // Needs at least three views, or an ArrayIndexOutOfBoundsException is thrown. Views after
        // the third are left unchanged.
        views[0].setTextColor(getResources().getColor(R.color.bg_op_main));
        views[1].setTextColor(getResources().getColor(R.color.nav_list));
        views[2].setTextColor(getResources().getColor(R.color.nav_list));
    }

    @Override
    public void getMaintainPlantListStarted() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getMaintainPlantListFailed(String msg) {
        // Clearing isFirst stops later location fixes and onResume from starting another automatic
        // first load.
        isFirst = false;
        swipeRefreshLayout.setRefreshing(false);
        // msg must not be null, since isEmpty is called on it.
        if (!msg.isEmpty()) {
            ToastUtils.showShort(msg);
        }
        // Undoes the load-more increment so the next scroll retries the same page. A failed first
        // page shows the no-data message instead.
        if (pageIndex > 1) {
            --pageIndex;
        } else {
            toggleRecycleViewVisibility(false);
        }
    }

    @Override
    public void getMaintainPlantListSuccess(GetMaintainPlantListResponse response) {
        isFirst = false;
        swipeRefreshLayout.setRefreshing(false);
        // getData must not return null when response is set. Example: pageIndex 2 with 10 rows
        // appends them after page 1's rows, while pageIndex 1 replaces whatever the adapter held.
        if (response != null && !response.getData().isEmpty()) {
            toggleRecycleViewVisibility(true);
            if (pageIndex == 1) {
                operationListAdapter.setData(response.getData());

            } else {
                operationListAdapter.addAll(response.getData());
            }
            totalPage = response.getTotalPage();
            // Removing the listener before adding it keeps it registered only once. It also
            // re-attaches the listener after an empty response has removed it.
            opRecyclerView.removeOnScrollListener(onScrollListener);
            opRecyclerView.addOnScrollListener(onScrollListener);
        } else {
            if (pageIndex == 1) {
                toggleRecycleViewVisibility(false);
            }
            ToastUtils.showShort(R.string.no_more);
            // With the listener detached, no further load-more calls happen until a non-empty
            // response adds it back.
            opRecyclerView.removeOnScrollListener(onScrollListener);
        }
    }

    private void toggleRecycleViewVisibility(boolean isVisibility) {
        // The list and the no-data message are shown in turn, never both at once.
        tv_nodata_message.setVisibility(isVisibility ? View.GONE : View.VISIBLE);
        opRecyclerView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    private void initLocation() {
    }

    private void initLocationListener() {
    }

    @Override
    public void getLocationChange(PositionEntity positionEntity) {
        // Every fix updates the coordinates used by refresh, the sort taps and load-more. Only a
        // fix that arrives while isFirst is true starts a request.
        this.positionEntity = positionEntity;
        Log.d("onLocationChanged", "list==>>getLatitue=" + positionEntity.getLatitue() + ",getLongitude=" + positionEntity.getLongitude());
        if (isFirst) {
            opHomePresenter.getMaintainPlantList(String.valueOf(positionEntity.getLatitue()), String.valueOf(positionEntity.getLongitude()), pageIndex, orderByIndex);
            isFirst = false;
        }
    }

    /*
     * @param isVisibleToUser   显示
     *                          隐藏
     * */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before initView, when swipeRefreshLayout and opHomePresenter are still
        // null. That early call is skipped here and onResume repeats it once the view is ready.
        super.setUserVisibleHint(isVisibleToUser);
        initLocationListener();
        if (isVisibleToUser && isFirst && opHomePresenter != null) {
            // The spinner is turned on before any location lookup. It is turned off in the
            // presenter's success or failure callback.
            swipeRefreshLayout.setRefreshing(true);
            // A stored latitude of 0 counts as no stored position, so the system location is tried
            // instead. The stored values are also copied into positionEntity so that later
            // refreshes and page loads use them.
            if (AuthManager.getInstance().getUser().getLatitude() != 0) {
                setPositionEntity(AuthManager.getInstance().getUser().getLatitude(), AuthManager.getInstance().getUser().getLongitude());
                opHomePresenter.getMaintainPlantList(String.valueOf(AuthManager.getInstance().getUser().getLatitude()), String.valueOf(AuthManager.getInstance().getUser().getLongitude()), pageIndex, orderByIndex);
            } else {
                try {
                    // Any exception from the lookup is printed and swallowed. isFirst stays true,
                    // so a later location change or onResume can still start the first load.
                    Location location = GoogleLocationTask.getLocationWithSystemApi(getActivity());
                    if (location != null) {
                        setPositionEntity(location.getLatitude(), location.getLongitude());
                        opHomePresenter.getMaintainPlantList(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), pageIndex, orderByIndex);
                    } else {
                        initLocation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setPositionEntity(double latitude, double longitude) {
        // Created only on first use; both coordinates are then overwritten, so it holds the latest
        // source.
        if (positionEntity == null) {
            positionEntity = new PositionEntity();
        }
        positionEntity.setLatitue(latitude);
        positionEntity.setLongitude(longitude);
    }
}
