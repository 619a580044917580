/*
 * Shows device event records requested over Wi-Fi in a list that can be refreshed and that loads
 * more as it scrolls. Requests go out through WifiDataController, and replies come back later as
 * WifiNotifyDataEvent on the EventBus. The fragment must therefore be registered in initView
 * before the first request, and it is unregistered in onDestroy. The first reply builds
 * errorDataBean and replaces the list, and later page replies reuse that bean and are appended.
 * pageNo is shared between the scroll listener, which advances it, and the event handler, which
 * drops pages past 20.
 */
package com.norverio.connection.wifi.fragment.ac;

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
import com.norverio.connection.ble.bean.AcDataBean.BleAcEventDataBean;
import com.norverio.connection.ble.bean.GridDataBean.BleErrorDataList;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.param.WifiAcParam;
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

public class WifiAcDeviceErrDataFragment extends BaseFragment {

    @BindView(R2.id.event_recyclerview)
    RecyclerView eventRecyclerview;

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R2.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Holds the last value passed to setUserVisibleHint, and together with isFirstVisible it gates
     * the single automatic first load.
     */
    private boolean isVisibleToUser;
    /**
     * Starts false, so a visibility hint that arrives before initView loads nothing; initView sets
     * it true, and getEventData clears it after the one automatic read.
     */
    private boolean isFirstVisible;
    private BleEventInfoAdapter bleEventInfoAdapter;
    /**
     * Scratch list that holds only the latest reply's entries before they are handed to the
     * adapter.
     */
    private List<BleErrorDataList> errorData = new ArrayList<>();
    /**
     * Index into WifiAcParam.UDP_AC_GET_EVENT_ARRAYs; it is reset to 1 on each full read and
     * advanced before each page request.
     */
    private int pageNo = 1;
    /**
     * Created by the first UDP_AC_DEVICE_EVENT reply and reused for every later page; while it is
     * null, page replies and load-more do nothing.
     */
    private BleAcEventDataBean errorDataBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_device_error_data_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registering before the request below ensures its reply reaches onWifiNotifyDataEvent.
        EventBus.getDefault().register(this);
        isFirstVisible = true;

        eventRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        bleEventInfoAdapter = new BleEventInfoAdapter(getActivity(), eventRecyclerview);
        eventRecyclerview.setAdapter(bleEventInfoAdapter);
        eventRecyclerview.addOnScrollListener(onScrollListener);
        // Example: if setUserVisibleHint(true) ran earlier while isFirstVisible was still false,
        // this call now finds both flags true and issues the first read.
        getEventData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        // Runs before super so the load check uses the new flag; the read happens only once, the
        // first time the fragment is both visible and initialized.
        getEventData();
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getEventData() {
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                readEventData();
            }
        }
    }

    /**
     * Delivered on the main thread because the handler touches views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            if (event.getDataType().equals("UDP_AC_DEVICE_EVENT")) {
                AppLog.d("WifiAcParam.UDP_AC_DEVICE_EVENT:" + event.getData());
                hideProgress();
                if (errorDataBean == null) {
                    errorDataBean = new BleAcEventDataBean();
                }
                // The bean is reused, so this overwrites whatever page data it held.
                errorDataBean.setEventData(event.getData());
                setErrorData(errorDataBean);
            }

            if (event.getDataType().equals("UDP_AC_EVENT_WITH_PAGE")) {
                AppLog.d("pape:" + pageNo + ",WifiAcParam.UDP_AC_EVENT_WITH_PAGE:" + event.getData());
                hideProgress();
                // a page filled with 0xff bytes means there are no more events
                if (event.getData().substring(6).startsWith("ffffffffffffffffffffffffffffffffffffffffffffffffffffff")) {
                    ToastUtils.showShort(R.string.local_no_more);
                    return;
                }
                if (errorDataBean != null) {
                    // onLoadMore has already advanced pageNo when this reply arrives, so pages
                    // past 20 are dropped here as well as not requested there.
                    if (pageNo <= 20) {
                        errorDataBean.setEventData(event.getData());
                        addGridEventDataMore(errorDataBean);
                    }
                }
            }
            if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            // Any failure while parsing or updating views still hides the progress indicator.
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner stops at once, and the progress shown by readEventData takes over
            // as the busy indicator.
            swipeRefreshLayout.setRefreshing(false);
            readEventData();
        });
    }

    private void readEventData() {
        showProgress();
        // Restarting at page 1 means the next load-more asks for page 2.
        pageNo = 1;
        AppLog.d("pageNo0=" + pageNo);
        WifiDataController.getInstance().sendWifiInstructions("UDP_AC_DEVICE_EVENT", "010324000032");
    }

    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            if (swipeRefreshLayout.isRefreshing()) {
                return;
            }
            // The page request is posted on mHandler with a 100 ms delay, and paging is skipped
            // entirely while a refresh is showing.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (errorDataBean != null) {
                            pageNo += 1;
                            AppLog.d("pageNo1=" + pageNo);
                            // Paging stops when getEmptyNum returns 5 or after page 20. For
                            // example, with pageNo at 20, the next scroll makes it 21 and shows
                            // the no-more toast instead of sending a request.
                            int num = errorDataBean.getEmptyNum();
                            AppLog.d("num=" + num);
                            if (num == 5 || pageNo > 20) {
                                swipeRefreshLayout.setRefreshing(false);
                                ToastUtils.showShort(R.string.local_no_more);
                            } else {
                                showProgress();
                                // The array is indexed directly by pageNo, so it needs entries for
                                // indices 2 through 20.
                                WifiDataController.getInstance().sendWifiInstructions("UDP_AC_EVENT_WITH_PAGE", WifiAcParam.UDP_AC_GET_EVENT_ARRAYs[pageNo]);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 100);

        }
    };

    private void setErrorData(BleAcEventDataBean errorData) {
        try {
            // A null bean or an empty entry list shows the no-data view in place of the list.
            if (errorData == null || errorData.getDataLists() == null || errorData.getDataLists().isEmpty()) {
                ll_no_data.setVisibility(View.VISIBLE);
                eventRecyclerview.setVisibility(View.GONE);
            } else {
                ll_no_data.setVisibility(View.GONE);
                eventRecyclerview.setVisibility(View.VISIBLE);
            }
            notifyEventData(errorData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyEventData(BleAcEventDataBean errorData) {
        // Replaces the adapter's whole content; this path is used for the first page and for
        // refreshes.
        this.errorData.clear();
        this.errorData.addAll(errorData.getDataLists());
        bleEventInfoAdapter.setData(this.errorData);
        bleEventInfoAdapter.notifyDataSetChanged();
    }

    private void addGridEventDataMore(BleAcEventDataBean errorData) {
        // The scratch list is cleared first so only this page's entries go to addAll, which
        // appends them after the rows already shown.
        this.errorData.clear();
        this.errorData.addAll(errorData.getDataLists());
        bleEventInfoAdapter.addAll(this.errorData);
        bleEventInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops delivering replies to this
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
