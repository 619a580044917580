/*
 * Shows a device's error log, read over BLE, as a paged list with pull-to-refresh and load-more on
 * scroll. readEventData resets pageNo to 1, sets nowMode, shows progress and writes a fixed
 * request. The next NotifyDataEvent is then treated as the reply, and nowMode decides whether it
 * replaces the list or appends a page. When the list is scrolled to its end, onLoadMore asks for
 * the next page after 100 ms, picking the request from WifiAcParam.UDP_AC_GET_EVENT_ARRAYs by
 * pageNo. The first load runs once, as soon as the fragment is both initialised and visible.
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
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.adapter.BleEventInfoAdapter;
import com.norverio.connection.ble.bean.AcDataBean.BleAcEventDataBean;
import com.norverio.connection.ble.bean.GridDataBean.BleErrorDataList;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.common.param.WifiAcParam;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleAcDeviceErrDataFragment extends BaseFragment {

    @BindView(R2.id.event_recyclerview)
    RecyclerView eventRecyclerview;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Created on the first full reply and reused after that; each reply overwrites its event data,
     * and paging only runs once it exists.
     */
    private BleAcEventDataBean errorDataBean;
    /**
     * Holds only the most recently parsed page and is cleared before each fill.
     */
    private List<BleErrorDataList> errorData = new ArrayList<>();

    private BleEventInfoAdapter bleEventInfoAdapter;
    private boolean isVisibleToUser;
    /**
     * Set true in initView and cleared by the first load, so getEventData loads at most once per
     * view.
     */
    private boolean isFirstVisible;
    /**
     * Is 1 after a full read and is raised by onLoadMore; pages are requested or appended only
     * while it is at most 20.
     */
    private int pageNo = 1;
    /**
     * Empty means no reply is awaited; it is set before each write and cleared once the matching
     * event is handled.
     */
    private String nowMode = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_device_error_data_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Needed for onNotifyDataEvent; onDestroy undoes this registration.
        EventBus.getDefault().register(this);
        isFirstVisible = true;
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        eventRecyclerview.setLayoutManager(mLinearLayoutManager);

        bleEventInfoAdapter = new BleEventInfoAdapter(getActivity(), eventRecyclerview);
        eventRecyclerview.setAdapter(bleEventInfoAdapter);

        eventRecyclerview.addOnScrollListener(onScrollListener);
        // Also called from setUserVisibleHint, so the load starts on whichever of the two calls
        // finds the fragment both set up and visible.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            AppLog.d(nowMode + ":" + event.getData());
            if (nowMode.equals("UDP_AC_DEVICE_EVENT")) {
                //获取错误日志列表
                AppLog.d("WifiAcParam.UDP_AC_DEVICE_EVENT:" + event.getData());
                // Cleared before parsing, so a later event is not handled again as this reply.
                nowMode = "";
                hideProgress();
                if (errorDataBean == null) {
                    errorDataBean = new BleAcEventDataBean();
                }
                errorDataBean.setEventData(event.getData());
                setErrorData(errorDataBean);
            } else if (nowMode.equals("UDP_AC_EVENT_WITH_PAGE")) {
                //获取错误日志列表
                AppLog.d("pape:" + pageNo + ",WifiAcParam.UDP_AC_EVENT_WITH_PAGE:" + event.getData());
                nowMode = "";
                hideProgress();
                // Skips the first six characters; if the rest starts with the run of f characters,
                // the page counts as empty, so a toast is shown and the list is left unchanged.
                if (event.getData().substring(6).startsWith("ffffffffffffffffffffffffffffffffffffffffffffffffffffff")) {
                    ToastUtils.showShort(R.string.local_no_more);
                    return;
                }
                // A page is appended only after a first load created the bean, and only for pages
                // up to 20.
                if (errorDataBean != null && pageNo <= 20) {
                    errorDataBean.setEventData(event.getData());
                    addGridEventDataMore(errorDataBean);
                }
            }
            // A timed-out event also hides the progress indicator.
            if (event.isTimeout()) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            nowMode = "";
            hideProgress();
        }
    }

    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // Load-more is ignored while a pull-to-refresh is running.
            if (swipeRefreshLayout.isRefreshing()) {
                return;
            }

            // The request is sent 100 ms later through mHandler.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (errorDataBean != null) {
                            // Raised before the checks, so after a first load the next request
                            // uses index 2 of UDP_AC_GET_EVENT_ARRAYs.
                            pageNo++;
                            AppLog.d("pageNo1=" + pageNo);
                            int num = errorDataBean.getEmptyNum();
                            AppLog.d("num=" + num);
                            // Paging stops when getEmptyNum returns 5 or pageNo passes 20; the
                            // spinner is then stopped and a toast is shown.
                            if (num != 5 && pageNo <= 20) {
                                showProgress();
                                nowMode = "UDP_AC_EVENT_WITH_PAGE";
                                BleManager.getInstance().writeBleData(LocalUtils.sendData(WifiAcParam.UDP_AC_GET_EVENT_ARRAYs[pageNo]));
                            } else {
                                swipeRefreshLayout.setRefreshing(false);
                                ToastUtils.showShort(R.string.local_no_more);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        }
    };


    @Override
    public void setListener() {
        // The swipe spinner stops at once, because readEventData shows its own progress and
        // restarts from page 1.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readEventData();
        });
    }

    private void readEventData() {
        showProgress();
        pageNo = 1;
        AppLog.d("pageNo0=" + pageNo);
        nowMode = "UDP_AC_DEVICE_EVENT";
        // The reply to this fixed request is handled in the UDP_AC_DEVICE_EVENT branch.
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010324000032"));
    }

    private void setErrorData(BleAcEventDataBean errorDataBean) {
        try {
            // A null bean, a null list or an empty list shows the no-data view; otherwise the list
            // is shown.
            if (null == errorDataBean || null == errorDataBean.getDataLists() || errorDataBean.getDataLists().isEmpty()) {
                ll_no_data.setVisibility(View.VISIBLE);
                eventRecyclerview.setVisibility(View.GONE);
            } else {
                ll_no_data.setVisibility(View.GONE);
                eventRecyclerview.setVisibility(View.VISIBLE);
            }
            notifyEventData(errorDataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the adapter's contents with the current parsed page.
     */
    private void notifyEventData(BleAcEventDataBean errorDataBean) {
        errorData.clear();
        errorData.addAll(errorDataBean.getDataLists());
        bleEventInfoAdapter.setData(errorData);
        bleEventInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Only the newest page goes to adapter.addAll; clearing errorData first keeps earlier pages
     * from being added twice.
     */
    private void addGridEventDataMore(BleAcEventDataBean errorDataBean) {
        errorData.clear();
        errorData.addAll(errorDataBean.getDataLists());
        bleEventInfoAdapter.addAll(errorData);
        bleEventInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
