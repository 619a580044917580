/*
 * Reads the device's stored event records over BLE and lists them, using two requests in a row:
 * first a count, then the records requested by that count. Replies arrive as NotifyDataEvent on
 * the main thread through EventBus, and nowMode records which request is outstanding so each reply
 * goes to the right parser. The automatic read happens once, when the fragment has been
 * initialised and is visible; pull-to-refresh repeats it. The EventBus registration made in
 * initView is undone in onDestroy.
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
import com.norverio.connection.ble.bean.GridDataBean.BleErrorDataBean;
import com.norverio.connection.ble.bean.GridDataBean.BleErrorDataList;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 事件界面数据
 */
public class BleDeviceErrDataFragment extends BaseFragment {
    /**
     * Updated from setUserVisibleHint; together with isFirstVisible it gates the single automatic
     * read.
     */
    private boolean isVisibleToUser;
    private boolean isFirstVisible;
    private BleErrorDataBean bleErrorDataBean;
    private List<BleErrorDataList> errorData = new ArrayList<>();
    private BleEventInfoAdapter bleEventInfoAdapter;
    /**
     * Empty when no request is pending, and in that state a reply matches neither branch and is
     * not parsed.
     */
    private String nowMode = "";
    /**
     * Decimal count text taken from the count reply; null, empty or "0" means there are no records
     * to read.
     */
    private String errordataCount;

    @BindView(R2.id.event_recyclerview)
    RecyclerView eventRecyclerview;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.ll_no_data)
    LinearLayout ll_no_data;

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
        // initView and setUserVisibleHint can run in either order. Both call getEventData, and the
        // read happens only once both conditions hold.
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
            // Cleared before reading, so later visibility changes do not send the request again.
            isFirstVisible = false;
            readEventData();
        }
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner stops at once, and the progress shown by readEventData covers the
            // wait.
            swipeRefreshLayout.setRefreshing(false);
            readEventData();
        });
    }

    private void readEventData(){
        showProgress();
        nowMode = "readErrorDataCount";
        if (DeviceTypeUtil.getDeviceType(true)==6){
            BleManager.getInstance().writeBleData(LocalUtils.sendData("0103600F0001"));
        }else {
            BleManager.getInstance().writeBleData(LocalUtils.sendData("010301360001"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        if (null != event && null!=event.getData() && !event.isException()) {
            try {
                LocalUtils.isErrorCode(event.getData());
                if (nowMode.equals("readErrorDataCount")){
                    // Characters 6 to 9 of the reply text go to checkErrData to get the count, and
                    // the record request follows right away with the progress still shown.
                    errordataCount = LocalUtils.checkErrData(event.getData().substring(6,10));
                    getErrEventData();
                }else if (nowMode.equals("readErrorData")){
                    hideProgress();
                    // The bean is created from the first record reply and reused after that;
                    // setData runs on every reply, including the first.
                    if (bleErrorDataBean == null) {
                        bleErrorDataBean = new BleErrorDataBean(event.getData());
                    }
                    bleErrorDataBean.setData(event.getData());
                    setErrorData(bleErrorDataBean);
                    // Clearing the mode ends the sequence, so a later stray reply is not parsed as
                    // records.
                    nowMode="";
                }
            } catch (Exception e) {
                hideProgress();
                e.printStackTrace();
            }
        } else {
            // A timeout shows a toast, hides the progress and clears the mode. A null event or an
            // exception reply hides the progress.
            if (null !=event && event.isTimeout()){
                ToastUtils.showShort(R.string.local_data_error);
                nowMode="";
                hideProgress();
            }else {
                hideProgress();
            }
        }
    }

    private void getErrEventData(){
        // With no records the sequence stops here, and any earlier list is cleared so the no-data
        // view replaces stale rows.
        if (errordataCount==null || errordataCount.isEmpty() || "0".equals(errordataCount)){
            nowMode="";
            hideProgress();
            if (bleErrorDataBean !=null && bleErrorDataBean.getDataLists()!=null){
                bleErrorDataBean.getDataLists().clear();
            }
            setErrorData(bleErrorDataBean);
            return;
        }
        try {
            nowMode="readErrorData";
            String data ;
            if (DeviceTypeUtil.getDeviceType(true)==6){
                // The request is a fixed prefix followed by the count converted with tenTo16.
                data = "01030B00" + LocalUtils.tenTo16(errordataCount);
                BleManager.getInstance().writeBleData(LocalUtils.sendData(data));
            }else {
                data = "01030B00" + LocalUtils.tenTo16(errordataCount);
                BleManager.getInstance().writeBleData(LocalUtils.sendData(data));
            }
        } catch (Exception e) {
            // If building or sending fails, the error is only logged; nowMode stays readErrorData
            // and the progress stays shown.
            AppLog.e(e.toString());
        }
    }

    private void  setErrorData(BleErrorDataBean bleErrorDataBean){
        try {
            // A null bean, a null list or an empty list all show the no-data view and hide the
            // list.
            if (bleErrorDataBean == null || bleErrorDataBean.getDataLists() == null || bleErrorDataBean.getDataLists().isEmpty()) {
                ll_no_data.setVisibility(View.VISIBLE);
                eventRecyclerview.setVisibility(View.GONE);
            }else {
                ll_no_data.setVisibility(View.GONE);
                eventRecyclerview.setVisibility(View.VISIBLE);
                notifyEventData(bleErrorDataBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyEventData(BleErrorDataBean bleErrorDataBean){
        // Both the local copy and the adapter are emptied before refilling, so a refresh replaces
        // rows instead of appending to them.
        errorData.clear();
        errorData.addAll(bleErrorDataBean.getDataLists());
        bleEventInfoAdapter.removeAll();
        bleEventInfoAdapter.addAll(errorData);
        bleEventInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
