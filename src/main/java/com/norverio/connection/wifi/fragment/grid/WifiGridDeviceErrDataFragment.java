/*
 * Shows a paged list of grid device error events that are requested over Wi-Fi. A request for page
 * 1 goes through WifiDataController once the fragment is both set up and visible, in either order.
 * Replies come back as WifiNotifyDataEvent on EventBus: the first reply replaces the list and each
 * "MORE" reply appends a page. Scrolling to the end asks for the next page, up to page 20, and
 * pull-to-refresh starts again at page 1. The fragment registers with EventBus in initView and
 * unregisters in onDestroy.
 */
package com.norverio.connection.wifi.fragment.grid;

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
import com.norverio.connection.common.param.WifiGridParam;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.bean.GridEventDataBean;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiGridDeviceErrDataFragment extends BaseFragment
{
    @BindView(R2.id.event_recyclerview)
    RecyclerView eventRecyclerview;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.ll_no_data)
    LinearLayout ll_no_data;
    private BleEventInfoAdapter bleEventInfoAdapter;
    /**
     * Scratch list that is cleared and refilled with the latest reply's entries before they are
     * handed to the adapter.
     */
    private List<BleErrorDataList> errorData = new ArrayList<>();
    /**
     * Set to true by initView and cleared by the first load, so together with isVisibleToUser it
     * lets the first load run exactly once, whichever of initView and setUserVisibleHint comes
     * last.
     */
    private boolean isFirstVisible = false;
    private boolean isVisibleToUser;
    /**
     * Created on the first reply and reused after that; load-more does nothing until it exists.
     */
    private GridEventDataBean errorDataBean;
    /**
     * Index into WifiGridParam.UDP_EVENT_MSGS: readEventData resets it to 1, and each load-more
     * adds 1 before sending, stopping after 20.
     */
    private int pageNo = 1; //读取次数
    /**
     * Holds getEmptyNum() of the latest bean; a value of 5 ends paging.
     */
    private int num;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_ble_device_error_data_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        EventBus.getDefault().register(this);
        // Turned on here so that a visibility hint that arrived before the views existed can still
        // start the load through getEventData below.
        isFirstVisible = true;
        eventRecyclerview.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
        bleEventInfoAdapter = new BleEventInfoAdapter(this.getActivity(), eventRecyclerview);
        eventRecyclerview.setAdapter(bleEventInfoAdapter);
        eventRecyclerview.addOnScrollListener(onScrollListener);
        getEventData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // Stored before getEventData so that the check sees the new visibility.
        this.isVisibleToUser = isVisibleToUser;
        getEventData();
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getEventData()
    {
        if (isVisibleToUser && isFirstVisible)
        {
            isFirstVisible = false;
            readEventData();
        }
    }

    /**
     * Delivered on the main thread so that it can change views directly; the data type string
     * chooses between a first page, a further page and a timeout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event)
    {
        try
        {
            if (event.getDataType().equals("UDP_GRID_ERROREVENT"))
            {
                swipeRefreshLayout.setRefreshing(false);
                hideProgress();
                if (errorDataBean == null)
                {
                    errorDataBean = new GridEventDataBean();
                }
                // The shared bean is reloaded from the payload, and its lists then replace the
                // adapter contents.
                errorDataBean.setErrorDataBean(event.getData(), 0);
                setErrorData(errorDataBean);
            } else if (event.getDataType().equals("UDP_GRID_ERROREVENT_MORE"))
            {
                swipeRefreshLayout.setRefreshing(false);
                hideProgress();
                // A further page is dropped if no first reply has created the bean, or once pageNo
                // has passed 20.
                if (errorDataBean != null && pageNo <= 20)
                {
                    errorDataBean.setErrorDataBean(event.getData(), 0);
                    addGridEventDataMore(errorDataBean);
                }
            } else if (event.getDataType().equals(WifiDataController.TIME_OUT))
            {
                hideProgress();
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e)
        {
            // Any exception is logged and dropped, so the display stops updating at the step that
            // failed.
            AppLog.d(e.toString());
        }
    }

    @Override
    public void setListener()
    {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // The pull spinner is turned off at once, and readEventData shows the progress
                // indicator instead.
                swipeRefreshLayout.setRefreshing(false);
                num = 0;
                readEventData();
            }
        });
    }

    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // Load-more turns the spinner on while a page request is pending, so this check stops
            // further scrolling from sending a duplicate request until the reply or timeout turns
            // it off.
            if (swipeRefreshLayout.isRefreshing()) {
                return;
            }
            // The request runs 100 ms later on the fragment's handler rather than inside the
            // scroll callback.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (errorDataBean != null) {
                            pageNo++;
                            num = errorDataBean.getEmptyNum();
                            AppLog.d("errorDataBean,pageNo = " + pageNo);
                            AppLog.d("errorDataBean,num = " + num);
                            // Example: on the 19th load-more, pageNo becomes 20 and
                            // UDP_EVENT_MSGS[20] is sent; the next load-more makes it 21 and shows
                            // the no-more toast, as does any time num is 5.
                            if (num != 5 && pageNo <= 20) {
                                swipeRefreshLayout.setRefreshing(true);
                                // Because pageNo can reach 20 here, UDP_EVENT_MSGS needs at least
                                // 21 entries.
                                WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_ERROREVENT_MORE", WifiGridParam.UDP_EVENT_MSGS[pageNo]);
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

    private void readEventData()
    {
        // Restarts paging, so later "MORE" replies append to the freshly replaced list.
        pageNo = 1;
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_ERROREVENT", WifiGridParam.UDP_EVENT_MSGS[pageNo]);
    }

    private void setErrorData(GridEventDataBean errorDataBean)
    {
        try
        {
            // A null or empty list shows the no-data placeholder in place of the list.
            if(errorDataBean != null && errorDataBean.getDataLists() != null && !errorDataBean.getDataLists().isEmpty()){
                ll_no_data.setVisibility(View.GONE);
                eventRecyclerview.setVisibility(View.VISIBLE);
            }else {
                ll_no_data.setVisibility(View.VISIBLE);
                eventRecyclerview.setVisibility(View.GONE);
            }
            // Runs in both branches, so an empty result also clears the adapter.
            notifyEventData(errorDataBean);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void notifyEventData(GridEventDataBean errorDataBean)
    {
        errorData.clear();
        errorData.addAll(errorDataBean.getDataLists());
        // setData replaces the adapter contents, unlike addAll in the load-more path.
        bleEventInfoAdapter.setData(errorData);
        bleEventInfoAdapter.notifyDataSetChanged();
    }

    private void addGridEventDataMore(GridEventDataBean errorDataBean)
    {
        // errorData holds only the newest page, and adapter.addAll appends it after the rows
        // already shown.
        errorData.clear();
        errorData.addAll(errorDataBean.getDataLists());
        bleEventInfoAdapter.addAll(errorData);
        bleEventInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in initView, so that no events reach the fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
