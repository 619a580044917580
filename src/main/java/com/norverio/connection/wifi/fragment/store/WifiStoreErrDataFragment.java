/*
 * Shows a device's event records in a list that is read over Wi-Fi in pages. Requests go out
 * through WifiDataController, and answers come back as WifiNotifyDataEvent posts on EventBus. The
 * first page is requested once the fragment is both set up and visible, or on pull to refresh, and
 * it replaces the list. Scrolling to the end asks for the next page, up to page 20, and appends
 * it. pageNo and errorDataBean are shared between the scroll listener and the event handler.
 */
package com.norverio.connection.wifi.fragment.store;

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
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreEventDataBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.param.BleStoreParam;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * wifi储能系统：设备-事件信息
 */
public class WifiStoreErrDataFragment extends BaseFragment {

    @BindView(R2.id.event_recyclerview)
    RecyclerView eventRecyclerview;

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.ll_no_data)
    LinearLayout ll_no_data;

    private BleEventInfoAdapter bleEventInfoAdapter;
    private List<BleErrorDataList> errorData = new ArrayList<>();
    /**
     * isVisibleToUser mirrors the last visibility hint; isFirstVisible stays true until the first
     * automatic load has been sent.
     */
    private boolean isVisibleToUser, isFirstVisible;
    /**
     * Parsed event data reused across answers; it stays null until the first page arrives, and
     * paging does nothing until then.
     */
    private BleStoreEventDataBean errorDataBean;
    /**
     * Number of the page last requested; it is reset to 1 whenever the first page is read again.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_device_error_data_lib;
    }

    @Override
    public void initView(Bundle bundle) {
        EventBus.getDefault().register(this);
        // Set here rather than at declaration so that an earlier visibility hint cannot trigger a
        // load before the views exist.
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
        // Either order works: if the hint arrives before initView, isFirstVisible is still false
        // and the load waits for initView; if initView runs first while the fragment is hidden,
        // this call does the load.
        getEventData();
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getEventData() {
        // Both conditions must hold, and clearing isFirstVisible means the automatic load happens
        // once; later hints do nothing.
        if (isVisibleToUser && isFirstVisible) {
            isFirstVisible = false;
            readEventData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent dataEvent) {
        try {
            // First-page answer: the bean is created on first use and its content replaced, then
            // the list is rebuilt from it.
            if (dataEvent.getDataType().equals("STORE_DEVICE_EVENT")) {
                AppLog.d("BleStoreH1Param.STORE_DEVICE_EVENT:" + dataEvent.getData());
                hideProgress();
                if (errorDataBean == null) {
                    errorDataBean = new BleStoreEventDataBean();
                }
                errorDataBean.setEventData(dataEvent.getData());
                setErrorData(errorDataBean);
            } else if (dataEvent.getDataType().equals("STORE_EVENT_WITH_PAGE")) {
                AppLog.d("pape:" + pageNo + ",BleStoreH1Param.STORE_EVENT_WITH_PAGE:" + dataEvent.getData());
                hideProgress();
                // The first six characters are skipped before comparing against the fixed run of
                // 'f' characters that marks an empty page; in that case only a toast is shown.
                String eventData = dataEvent.getData().substring(6);
                String startWith = "ffffffffffffffffffffffffffffffffffffffffffffffffffffff";
                if (eventData.startsWith(startWith)) {
                    ToastUtils.showShort(R.string.local_no_more);
                    return;
                }
                if (null != errorDataBean) {
                    // A page is appended only when the first page has already been parsed and
                    // pageNo has not passed 20.
                    if (pageNo <= 20) {
                        errorDataBean.setEventData(dataEvent.getData());
                        addGridEventDataMore(errorDataBean);
                    }
                }
            }
            // Checked apart from the two branches so that a timeout also dismisses the progress
            // dialog; any parsing exception does the same in the catch.
            if (dataEvent.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The pull indicator is hidden at once, and the progress dialog from readEventData
            // shows the reload instead.
            swipeRefreshLayout.setRefreshing(false);
            readEventData();
        });
    }

    private void readEventData() {
        showProgress();
        pageNo = 1;
        AppLog.d("pageNo0=" + pageNo);
        WifiDataController.getInstance().sendWifiInstructions("STORE_DEVICE_EVENT", "010324000032");
    }


    private void setErrorData(BleStoreEventDataBean ble_gridEventDataBean) {
        try {
            // A null bean, a null list or an empty list shows the no-data panel in place of the
            // list.
            if (null == ble_gridEventDataBean || null == ble_gridEventDataBean.getDataLists() || ble_gridEventDataBean.getDataLists().isEmpty()) {
                ll_no_data.setVisibility(View.VISIBLE);
                eventRecyclerview.setVisibility(View.GONE);
            } else {
                ll_no_data.setVisibility(View.GONE);
                eventRecyclerview.setVisibility(View.VISIBLE);
                notifyEventData(ble_gridEventDataBean);
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }


    private void notifyEventData(BleStoreEventDataBean ble_gridEventDataBean) {
        // errorData is emptied and refilled so the adapter receives only this answer's rows
        // through setData.
        errorData.clear();
        errorData.addAll(ble_gridEventDataBean.getDataLists());
        bleEventInfoAdapter.setData(errorData);
        bleEventInfoAdapter.notifyDataSetChanged();
    }

    private void addGridEventDataMore(BleStoreEventDataBean ble_gridEventDataBean) {
        // errorData again holds only the newest page, which is handed to the adapter's addAll
        // instead of setData.
        errorData.clear();
        errorData.addAll(ble_gridEventDataBean.getDataLists());
        bleEventInfoAdapter.addAll(errorData);
        bleEventInfoAdapter.notifyDataSetChanged();
    }

    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // 禁止滚动加载更多
            if (swipeRefreshLayout.isRefreshing()) {
                return;
            }
            // The next page is requested 100 ms later on mHandler, and only once the first page
            // has been parsed.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (errorDataBean != null) {
                            // pageNo advances before the checks, so after a refresh the first
                            // scroll requests STORE_GET_EVENT_ARRAYs[2], the next one index 3, and
                            // so on.
                            pageNo += 1;
                            AppLog.d("pageNo1=" + pageNo);
                            int num = errorDataBean.getEmptyNum();
                            AppLog.d("num=" + num);
                            // Paging stops with a toast when getEmptyNum returns 5 or the new page
                            // number passes 20.
                            if (num == 5 || pageNo > 20) {
                                swipeRefreshLayout.setRefreshing(false);
                                ToastUtils.showShort(R.string.local_no_more);
                            } else {
                                showProgress();
                                WifiDataController.getInstance().sendWifiInstructions("STORE_EVENT_WITH_PAGE", BleStoreParam.STORE_GET_EVENT_ARRAYs[pageNo]);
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
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so that no more events reach this fragment.
        EventBus.getDefault().unregister(this);
    }
}
