/*
 * Shows device event records read over BLE in a paged, scrolling list. A first read is sent when
 * the fragment first becomes visible or when the user pulls to refresh, and further pages are
 * requested as the list scrolls to its end. Each request writes a command through BleManager and
 * records in nowMode which reply it expects. The reply arrives as a NotifyDataEvent on the main
 * thread, is fed into the shared errorDataBean, and then either replaces the list or is appended
 * to it, with no page past 20 requested or appended.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.adapter.BleEventInfoAdapter;
import com.norverio.connection.ble.bean.GridDataBean.BleErrorDataList;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreEventDataBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.common.param.BleStoreParam;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备事件
 */

public class BleStoreDeviceErrDataFragment extends BaseFragment {

    @BindView(R.id.event_recyclerview)
    RecyclerView eventRecyclerview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private BleEventInfoAdapter bleEventInfoAdapter;

    private boolean isVisibleToUser;
    /**
     * Starts false and is set true only in initView, so a visibility hint that comes before the
     * views exist cannot trigger a read; getEventData clears it after the first read.
     */
    private boolean isFirstVisible;

    private BleStoreEventDataBean errorDataBean;
    private List<BleErrorDataList> errorData = new ArrayList<>();
    private int pageNo = 1;
    /**
     * Names the reply that the next NotifyDataEvent is treated as; while it is empty, incoming
     * events are only logged, apart from the timeout check.
     */
    private String nowMode = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_device_error_data_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        isFirstVisible = true;
        eventRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        bleEventInfoAdapter = new BleEventInfoAdapter(mContext, eventRecyclerview);
        eventRecyclerview.setAdapter(bleEventInfoAdapter);
        eventRecyclerview.addOnScrollListener(onScrollListener);
        getEventData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        // If the hint true arrives after initView, isFirstVisible is still true and the read
        // happens now; if it arrives first, nothing happens here and initView makes the read
        // instead.
        getEventData();
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getEventData() {
        if (isVisibleToUser && isFirstVisible) {
            isFirstVisible = false;
            readEventData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            AppLog.d(nowMode + ":" + event.getData());
            // The mode is cleared before parsing, so a repeated notification for the same request
            // is ignored; the catch below also clears it if parsing throws.
            if (nowMode.equals("STORE_DEVICE_EVENT")) {
                AppLog.d("BleStoreH1Param.STORE_DEVICE_EVENT:" + event.getData());
                nowMode = "";
                hideProgress();
                // The bean is created once, and every later reply is fed into the same instance
                // through setEventData.
                if (errorDataBean == null) {
                    errorDataBean = new BleStoreEventDataBean();
                }
                errorDataBean.setEventData(event.getData());

                setErrorData(errorDataBean);
            } else if (nowMode.equals("STORE_EVENT_WITH_PAGE")) {
                AppLog.d("pape:" + pageNo + ",BleStoreH1Param.STORE_EVENT_WITH_PAGE:" + event.getData());
                nowMode = "";
                hideProgress();
                // If the data after its first six characters begins with this run of f characters,
                // the reply counts as having no further records: the no-more toast is shown and
                // nothing is appended.
                if (event.getData().substring(6).startsWith("ffffffffffffffffffffffffffffffffffffffffffffffffffffff")) {
                    ToastUtils.showShort(R.string.local_no_more);
                    return;
                }
                // A page reply is appended only after a first read has created errorDataBean, and
                // only while pageNo is within the 20-page limit.
                if (errorDataBean != null && pageNo <= 20) {
                    errorDataBean.setEventData(event.getData());
                    addGridEventDataMore(errorDataBean);
                }
            }
            if (event.isTimeout()) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            nowMode = "";
            hideProgress();
        }
    }

    @Override
    public void setListener() {
        // The pull spinner stops at once and the progress shown by readEventData takes its place,
        // with reading restarted from page 1.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readEventData();
        });
    }

    private void readEventData() {
        showProgress();
        pageNo = 1;
        AppLog.d("pageNo0=" + pageNo);
        // The mode is set before the write so that the reply event is matched to this request.
        nowMode = "STORE_DEVICE_EVENT";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010324000032"));
    }

    private void setErrorData(BleStoreEventDataBean errorDataBean) {
        try {
            // A null bean or an empty record list shows the no-data view instead of the list.
            if (errorDataBean == null || errorDataBean.getDataLists() == null || errorDataBean.getDataLists().isEmpty()) {
                ll_no_data.setVisibility(View.VISIBLE);
                eventRecyclerview.setVisibility(View.GONE);
            } else {
                ll_no_data.setVisibility(View.GONE);
                eventRecyclerview.setVisibility(View.VISIBLE);
                notifyEventData(errorDataBean);
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // No page is requested while a pull-to-refresh is in progress.
            if (swipeRefreshLayout.isRefreshing()) {
                return;
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (errorDataBean != null) {
                            // pageNo is advanced before the checks: at pageNo 20 it becomes 21,
                            // the limit test fires, and the no-more toast is shown instead of
                            // sending a request.
                            pageNo = pageNo + 1;
                            AppLog.d("pageNo1=" + pageNo);
                            int num = errorDataBean.getEmptyNum();
                            AppLog.d("num=" + num);
                            // Loading also stops when getEmptyNum on the last parsed reply returns
                            // 5.
                            if (num == 5 || pageNo > 20) {
                                swipeRefreshLayout.setRefreshing(false);
                                ToastUtils.showShort(R.string.local_no_more);
                            } else {
                                showProgress();
                                nowMode = "STORE_EVENT_WITH_PAGE";
                                // Here pageNo is always between 2 and 20, because readEventData
                                // resets it to 1 and the check above rejects anything past 20.
                                BleManager.getInstance().writeBleData(LocalUtils.sendData(BleStoreParam.STORE_GET_EVENT_ARRAYs[pageNo]));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        }
    };

    private void notifyEventData(BleStoreEventDataBean syntStoreEventDataBean) {
        errorData.clear();
        errorData.addAll(syntStoreEventDataBean.getDataLists());
        bleEventInfoAdapter.setData(errorData);
        bleEventInfoAdapter.notifyDataSetChanged();
    }

    /**
     * errorData now holds only the new page's records, and that page alone is passed to the
     * adapter's addAll.
     */
    private void addGridEventDataMore(BleStoreEventDataBean syntStoreEventDataBean) {
        errorData.clear();
        errorData.addAll(syntStoreEventDataBean.getDataLists());
        bleEventInfoAdapter.addAll(errorData);
        bleEventInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call made in initView.
        EventBus.getDefault().unregister(this);
    }

}
