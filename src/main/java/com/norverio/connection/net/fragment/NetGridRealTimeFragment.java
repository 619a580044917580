/*
 * Shows the latest run data of a grid-tied device as a list of label and value rows that are built
 * in code. A read starts when the view is created and again on every pull-to-refresh. The
 * presenter answers through the start, success and failure callbacks of the view interface, and
 * these drive the refresh spinner. Each successful answer rebuilds the whole list and passes the
 * run state to the host screen when that screen is a NetBasicInfoActivity.
 */
package com.norverio.connection.net.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.net.activity.NetBasicInfoActivity;
import com.norverio.connection.net.presenter.NetGridRealTimePresenter;
import com.norverio.connection.net.response.DeviceRunInfoResponse;
import com.norverio.connection.net.view.NetGridRealTimeView;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

/**
 * 运行信息 tab of a grid-tied device: PV inputs, grid phases, power, energy and temperature from
 * the cloud's latest run data. The run state also refreshes the status icon of the hosting
 * screen.
 */
public class NetGridRealTimeFragment extends BaseFragment implements NetGridRealTimeView {

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R2.id.ll_info_rows)
    LinearLayout llInfoRows;

    /**
     * Created by the first read and reused by every refresh after it, so one presenter serves the
     * fragment's whole life; onDestroy releases it.
     */
    private NetGridRealTimePresenter netGridRealTimePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_net_info_list_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        readData();
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(this::readData);
    }

    /**
     * The first load and every pull-to-refresh both come through here; because of the null check,
     * a refresh reuses the existing presenter instead of making another.
     */
    private void readData() {
        if (netGridRealTimePresenter == null) {
            netGridRealTimePresenter = new NetGridRealTimePresenter(this);
        }
        netGridRealTimePresenter.getDeviceRunInfo();
    }

    /**
     * Appends the unit to a reading; an empty or zero reading shows "N/A", and text that is not a
     * number is shown as it is. For example "230" with "V" gives "230V".
     */
    static String formatValue(String value, String unit) {
        if (TextUtils.isEmpty(value)) {
            return "N/A";
        }
        try {
            // Any text that parses to zero, such as "0", "0.00" or "-0", counts as no reading. For
            // example "0.0" with "Hz" gives "N/A", while "49.98" gives "49.98Hz" with the digits
            // kept as sent.
            return Float.parseFloat(value) == 0 ? "N/A" : value + unit;
        } catch (NumberFormatException e) {
            // Text that is not a number, such as a status word, is shown without the unit.
            return value;
        }
    }

    private void addRow(String label, String value) {
        // The row is inflated with the list as parent but not attached, so it gets the list's
        // layout params. It is then added at the end, so rows appear in the order of the calls.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_net_info_row_lib, llInfoRows, false);
        ((TextView) view.findViewById(R.id.tv_info_name)).setText(label);
        ((TextView) view.findViewById(R.id.tv_info_value)).setText(value);
        llInfoRows.addView(view);
    }

    @Override
    public void getDeviceRunInfoStart() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getDeviceRunInfoSuccess(DeviceRunInfoResponse.DeviceRunInfo info) {
        swipeRefreshLayout.setRefreshing(false);
        // Each answer rebuilds the list from nothing; without this, a refresh would append a
        // second copy of every row.
        llInfoRows.removeAllViews();
        String[] pvVolt = {info.getpV1Volt(), info.getpV2Volt(), info.getpV3Volt()};
        String[] pvCurr = {info.getpV1Curr(), info.getpV2Curr(), info.getpV3Curr()};
        // PV inputs are numbered from 1, so index 0 gives the PV1 labels. Voltage and current rows
        // alternate, six rows in all.
        for (int i = 0; i < pvVolt.length; i++) {
            addRow(getString(R.string.local_pv_voltage, i + 1), formatValue(pvVolt[i], "V"));
            addRow(getString(R.string.local_pv_current, i + 1), formatValue(pvCurr[i], "A"));
        }
        String[] phases = {"R", "S", "T"};
        String[] gridVolt = {info.getrGridVolt(), info.getsGridVolt(), info.gettGridVolt()};
        String[] gridCurr = {info.getrGridCurr(), info.getsGridCurr(), info.gettGridCurr()};
        String[] gridFreq = {info.getrGridFreq(), info.getsGridFreq(), info.gettGridFreq()};
        // Each of the three phases adds a voltage, a current and a frequency row, labelled by its
        // phase letter: nine rows. With the five summary rows after them, every answer shows
        // twenty rows.
        for (int i = 0; i < phases.length; i++) {
            addRow(getString(R.string.local_grid_voltage, phases[i]), formatValue(gridVolt[i], "V"));
            addRow(getString(R.string.local_grid_current, phases[i]), formatValue(gridCurr[i], "A"));
            addRow(getString(R.string.local_grid_frequency, phases[i]), formatValue(gridFreq[i], "Hz"));
        }
        addRow(getString(R.string.local_pv_total_power), formatValue(info.getpVTotalPower(), "W"));
        addRow(getString(R.string.local_grid_power), formatValue(info.getGridTotalPowerWatt(), "W"));
        addRow(getString(R.string.local_today_energy), formatValue(info.getTodayEnergy(), "kWh"));
        addRow(getString(R.string.local_total_energy), formatValue(info.getTotalEnergy(), "kWh"));
        addRow(getString(R.string.local_inner_temp), formatValue(info.getInnerTemp(), "℃"));
        // The time shown is when the data was rendered, not a time carried by the data.
        tvUpdateTime.setText(String.format("%s%s", getString(R.string.local_remote_control_update_time), Utils.getCurrentTime()));
        // The run state goes to the host only when it is present and the host is that activity;
        // under any other host it is not shown.
        if (info.getRunStatus() != null && getActivity() instanceof NetBasicInfoActivity) {
            ((NetBasicInfoActivity) getActivity()).refreshPowerStatus(info.getRunStatus());
        }
    }

    @Override
    public void getDeviceRunInfoFaild(String errorMsg) {
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty message falls back to the generic data error text, and the rows of the
        // last good answer stay on screen.
        if (errorMsg != null && !errorMsg.isEmpty()) {
            ToastUtils.showShort(errorMsg);
        } else {
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (netGridRealTimePresenter != null) {
            netGridRealTimePresenter.onDestroy();
        }
    }
}
