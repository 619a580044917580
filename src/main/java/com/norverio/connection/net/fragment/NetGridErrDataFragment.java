/*
 * Lists grid error events page by page in a recycler view. The first page loads once, when the
 * fragment is both built and visible to the user. Pull-to-refresh reloads page 1, and scrolling to
 * the end loads the next page, which is appended. The presenter reports back through the start,
 * failed and success callbacks, and pageNo is the shared page counter that failures step back.
 */
package com.norverio.connection.net.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.adapter.BleEventInfoAdapter;
import com.norverio.connection.ble.bean.GridDataBean.BleErrorDataList;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.net.presenter.NetGridErrPresenter;
import com.norverio.connection.net.view.INetGridErrView;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

public class NetGridErrDataFragment extends BaseFragment implements INetGridErrView {
    @BindView(R2.id.event_recyclerview)
    RecyclerView eventRecyclerview;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.ll_no_data)
    LinearLayout ll_no_data;
    private NetGridErrPresenter netGridErrPresenter;
    private BleEventInfoAdapter eventInfoAdapter;
    /**
     * One-based page to request next; it is raised before a load-more and lowered again if that
     * load fails or comes back empty.
     */
    private int pageNo = 1;

    /**
     * Together these make the first load happen once. setUserVisibleHint can run before initView,
     * while isFirstVisible is still false, so only the call from whichever of the two runs second
     * starts the read.
     */
    private boolean isFirstVisible;
    private boolean isVisibleToUser;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_device_error_data_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isFirstVisible = true;
        eventRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        eventInfoAdapter = new BleEventInfoAdapter(mContext, eventRecyclerview);
        eventRecyclerview.setAdapter(eventInfoAdapter);
        getEventData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        getEventData();
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getEventData() {
        if (isVisibleToUser && isFirstVisible) {
            isFirstVisible = false;
            readEventData();
        }
    }

    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // A load-more is ignored while the spinner shows, meaning a refresh or another read is
            // in progress.
            if (swipeRefreshLayout.isRefreshing()) {
                return;
            }
            pageNo++;
            // The read is posted 100 ms later on the fragment's handler instead of running inside
            // the scroll callback.
            mHandler.postDelayed(() -> {
                try {
                    readEventData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 100);
        }
    };

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is turned off at once, and the start callback turns it back on when the
            // read begins.
            swipeRefreshLayout.setRefreshing(false);
            pageNo = 1;
            readEventData();
        });
    }

    private void readEventData() {
        if (netGridErrPresenter == null) {
            netGridErrPresenter = new NetGridErrPresenter(this);
        }
        netGridErrPresenter.getDeviceEventInfo(pageNo);
    }

    @Override
    public void getDeviceEventInfoStart() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getDeviceEventInfoFailed(String errorMsg) {
        swipeRefreshLayout.setRefreshing(false);
        // Page 1 is never stepped below. A failed later page is undone, so the next scroll asks
        // for the same page again.
        if (pageNo > 1) {
            pageNo--;
        }
        if (errorMsg != null && !errorMsg.isEmpty()) {
            ToastUtils.showShort(errorMsg);
        } else {
            ToastUtils.showShort(R.string.local_no_more);
        }
    }

    @Override
    public void getDeviceEventInfoSuccess(List<BleErrorDataList> bleErrorDataLists) {
        swipeRefreshLayout.setRefreshing(false);
        // An empty page ends paging: the scroll listener is removed, and the failure path shows
        // the no-more toast and steps pageNo back.
        if (bleErrorDataLists == null || bleErrorDataLists.isEmpty()) {
            eventRecyclerview.removeOnScrollListener(onScrollListener);
            getDeviceEventInfoFailed(null);
            return;
        }
        if (pageNo == 1) {
            eventInfoAdapter.setData(bleErrorDataLists);
        } else {
            eventInfoAdapter.addAll(bleErrorDataLists);
        }
        // Removing before adding keeps a single copy of the listener. It is attached only after a
        // non-empty page.
        eventRecyclerview.removeOnScrollListener(onScrollListener);
        eventRecyclerview.addOnScrollListener(onScrollListener);
        ll_no_data.setVisibility(View.GONE);
        eventRecyclerview.setVisibility(View.VISIBLE);
    }
}
