/*
 * Shows the device's basic information in a list and refreshes it over BLE with two chained reads:
 * device data first, then module data. Each reply arrives as a NotifyDataEvent on the main thread
 * and is routed by nowMode. The parsed data is stored in the shared grid device bean held by
 * BleDataManager and shown through a single adapter, which is created on first use and updated
 * after that. The list starts from whatever that bean already holds, so it can show earlier data
 * before any read finishes.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.ble.adapter.BleGridBasicInfoAdapter;
import com.norverio.connection.ble.bean.GridDataBean.BleGridDeviceInfoBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础界面数据
 */
public class BleDeviceInfoFragment extends BaseFragment {
    /**
     * Names the read that is in flight; while it is empty, replies are not parsed.
     */
    private String nowMode = "";
    private BleGridBasicInfoAdapter basicInfoAdapter;
    private boolean isVisibleToUser;
    private boolean isFirstVisible;

    @BindView(R2.id.lv_basic_info)
    ListView lvBasicInfo;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_device_basic_content_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // initData returns early on a null bean, so the list stays without an adapter until a
        // later call passes a bean.
        initData(BleDataManager.getInstance().getGridDeviceBean());
        // Read when the tab is first shown, as the storage and AC tabs do: the real-time tab reads
        // at the same opening, and its reply would be taken for this tab's.
        isFirstVisible = true;
        getRealData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        getRealData();
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getRealData() {
        if (isVisibleToUser && isFirstVisible) {
            // Cleared before the read, so the automatic read runs at most once; pull-to-refresh is
            // the way to read again.
            isFirstVisible = false;
            readBasicInfo();
        }
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readBasicInfo();
        });
    }

    private void readBasicInfo(){
        showProgress();
        nowMode = "readBasic_device";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("01038F00001D"));
    }
    private void readModuleInfo(){
        showProgress();
        nowMode = "readBasic_module";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("01038F280016"));
    }

    private void initData(BleGridDeviceInfoBean bleGridDeviceInfoBean) {
        if (null == bleGridDeviceInfoBean) {
            return;
        }
        try {
            if (basicInfoAdapter == null) {
                basicInfoAdapter = new BleGridBasicInfoAdapter(mContext, bleGridDeviceInfoBean);
                lvBasicInfo.setAdapter(basicInfoAdapter);
            } else {
                basicInfoAdapter.setData(bleGridDeviceInfoBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        if (null != event && null!=event.getData() && !event.isException()) {
            try {
                // An error reply ends the sequence at whichever step it arrives and hides the
                // progress without showing a toast.
                if (LocalUtils.isErrorCode(event.getData())) {
                    nowMode = "";
                    hideProgress();
                    return;
                }
                if (nowMode.equals("readBasic_device")){
                    BleDataManager.getInstance().getGridDeviceBean().setDeviceInfoBean(false,event.getData());
                    initData(BleDataManager.getInstance().getGridDeviceBean());
                    // The progress stays shown between the two reads; it is hidden only after the
                    // module reply, an error reply or a timeout.
                    readModuleInfo();
                }else if (nowMode.equals("readBasic_module")){
                    nowMode = "";
                    hideProgress();
                    BleDataManager.getInstance().getGridDeviceBean().setModuleInfo(event.getData());
                    initData(BleDataManager.getInstance().getGridDeviceBean());
                }
            } catch (Exception e) {
                // A parse failure is only printed, and nowMode and the progress are left as they
                // were.
                e.printStackTrace();
            }
        } else {
            // A timeout ends the sequence, shows a toast and hides the progress.
            if (null !=event && event.isTimeout()){
                nowMode = "";
                ToastUtils.showShort(R.string.local_data_error);
                hideProgress();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
