/*
 * Reads the device's base information through NetGridInfoPresenter and rebuilds the row list on
 * every successful answer, using the shared info-list layout with one inflated label and value row
 * per field. Reads start at creation and on pull-to-refresh, and the pull spinner is driven by the
 * presenter's Start, Success and Faild callbacks.
 */
package com.norverio.connection.net.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.net.presenter.NetGridInfoPresenter;
import com.norverio.connection.net.response.DeviceBaseInfoResponse;
import com.norverio.connection.net.view.NetGridInfoView;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

/**
 * 基本信息 tab of the remote device information: serial number, model, rated power, firmware
 * versions and communication module, one row each.
 */
public class NetGridInfoFragment extends BaseFragment implements NetGridInfoView {

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R2.id.ll_info_rows)
    LinearLayout llInfoRows;

    private NetGridInfoPresenter netGridInfoPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_net_info_list_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The shared layout's update-time text is not used on this tab.
        tvUpdateTime.setVisibility(View.GONE);
        readData();
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(this::readData);
    }

    private void readData() {
        // Created lazily so the first read and every refresh share one presenter, which onDestroy
        // releases.
        if (netGridInfoPresenter == null) {
            netGridInfoPresenter = new NetGridInfoPresenter(this);
        }
        netGridInfoPresenter.getDeviceBaseInfo();
    }

    private void addRow(int labelRes, String value) {
        // Inflated with the container as parent for layout params but not attached, then added
        // explicitly; each value goes through Utils.getValue before display.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_net_info_row_lib, llInfoRows, false);
        ((TextView) view.findViewById(R.id.tv_info_name)).setText(labelRes);
        ((TextView) view.findViewById(R.id.tv_info_value)).setText(Utils.getValue(value));
        llInfoRows.addView(view);
    }

    @Override
    public void getDeviceBaseInfoStart() {
        // The spinner is shown here as well so that reads started by initView, not only by a pull,
        // show progress.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getDeviceBaseInfoSuccess(DeviceBaseInfoResponse.DataBean info) {
        swipeRefreshLayout.setRefreshing(false);
        // Old rows are cleared first, so a refresh replaces the eight rows instead of appending
        // another eight.
        llInfoRows.removeAllViews();
        addRow(R.string.local_device_sn, info.getDeviceSn());
        addRow(R.string.local_device_model, info.getDeviceModel());
        addRow(R.string.local_rated_power, info.getRatedPower());
        addRow(R.string.local_master_version, info.getMasterVersion());
        addRow(R.string.local_slave_version, info.getSlaveVersion());
        addRow(R.string.local_display_firmware, info.getDisplayVersion());
        addRow(R.string.local_module_sn, info.getModuleSn());
        addRow(R.string.local_module_version, info.getModuleVersion());
    }

    @Override
    public void getDeviceBaseInfoFaild(String errorMsg) {
        swipeRefreshLayout.setRefreshing(false);
        // A failed read leaves the rows of the last good read on screen; an empty or null message
        // falls back to local_data_error.
        if (errorMsg != null && !errorMsg.isEmpty()) {
            ToastUtils.showShort(errorMsg);
        } else {
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a presenter that was created is released.
        if (netGridInfoPresenter != null) {
            netGridInfoPresenter.onDestroy();
        }
    }
}
