/*
 * Shows the power tab from two separate requests made together: a key and value summary of power
 * and energy, and the list of PV inputs. Each answer owns its own container inside the shared
 * info-list layout and clears and refills only that container, so a refresh or a failure of one
 * request leaves the other's rows alone. Both requests start at creation and on pull-to-refresh,
 * and both answers drive the same pull spinner.
 */
package com.norverio.connection.net.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.net.presenter.NetGridPowerPresenter;
import com.norverio.connection.net.response.DevicePVinfo;
import com.norverio.connection.net.view.NetGridPowerView;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.Map;

/**
 * 功率信息 tab: the device's power and energy summary, followed by the voltage, current and power
 * of each PV input.
 */
public class NetGridPowerFragment extends BaseFragment implements NetGridPowerView {

    /**
     * Type argument of getDevicePowerDetailList that asks for the PV inputs.
     */
    private static final String PV_DETAIL_TYPE = "1";

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R2.id.ll_info_rows)
    LinearLayout llInfoRows;

    private NetGridPowerPresenter netGridPowerPresenter;
    /**
     * Rows of the two answers, kept apart so whichever arrives first is shown above the other.
     */
    private LinearLayout llSummaryRows;
    private LinearLayout llPvRows;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_net_info_list_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The summary container is added before the PV one, so summary rows always sit above PV
        // rows.
        llSummaryRows = new LinearLayout(mContext);
        llSummaryRows.setOrientation(LinearLayout.VERTICAL);
        llPvRows = new LinearLayout(mContext);
        llPvRows.setOrientation(LinearLayout.VERTICAL);
        llInfoRows.addView(llSummaryRows);
        llInfoRows.addView(llPvRows);
        readData();
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(this::readData);
    }

    private void readData() {
        if (netGridPowerPresenter == null) {
            netGridPowerPresenter = new NetGridPowerPresenter(this);
        }
        // The two requests run side by side; each Start sets the spinner and each answer clears
        // it, so it can stop as soon as the first answer arrives.
        netGridPowerPresenter.getDevicePowerInfo();
        netGridPowerPresenter.getDevicePowerDetailList(PV_DETAIL_TYPE);
    }

    private void addRow(LinearLayout parent, String label, String value) {
        // Inflated against the target container but attached only by addView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_net_info_row_lib, parent, false);
        ((TextView) view.findViewById(R.id.tv_info_name)).setText(label);
        ((TextView) view.findViewById(R.id.tv_info_value)).setText(value);
        parent.addView(view);
    }

    /**
     * Label of a summary key: the known power and energy keys are named, any other key is shown as
     * sent.
     */
    private String getPowerLabel(String key) {
        // For example the key "todayPower" is shown as local_today_energy, while a key such as
        // "gridFreq" is shown as it was sent.
        switch (key) {
            case "nowPower":
                return getString(R.string.local_now_power);
            case "todayPower":
                return getString(R.string.local_today_energy);
            case "monthPower":
                return getString(R.string.local_month_energy);
            case "yearPower":
                return getString(R.string.local_year_energy);
            case "totalPower":
                return getString(R.string.local_total_energy);
            default:
                return key;
        }
    }

    @Override
    public void getDevicePowerInfoStart() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getDevicePowerInfoSuccess(JsonObject result) {
        swipeRefreshLayout.setRefreshing(false);
        llSummaryRows.removeAllViews();
        // Rows follow the key order of the JSON object, and every key in the answer gets a row,
        // known or not.
        for (Map.Entry<String, JsonElement> entry : result.entrySet()) {
            JsonElement value = entry.getValue();
            // A missing or JSON null value shows "N/A", a number or string shows its text, and an
            // object or array shows its JSON text; for example {"nowPower":1.5} gives one row
            // reading 1.5.
            String text = value == null || value.isJsonNull() ? "N/A" : (value.isJsonPrimitive() ? value.getAsString() : value.toString());
            addRow(llSummaryRows, getPowerLabel(entry.getKey()), text);
        }
        // The update time is set only when the summary answer succeeds, using the local clock
        // rather than a time from the answer.
        tvUpdateTime.setText(String.format("%s%s", getString(R.string.local_remote_control_update_time), Utils.getCurrentTime()));
    }

    @Override
    public void getDevicePowerInfoFailed(String errorMsg) {
        swipeRefreshLayout.setRefreshing(false);
        showError(errorMsg);
    }

    @Override
    public void getDevicePowerDetailListStart() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getDevicePowerDetailListSuccess(DevicePVinfo result) {
        swipeRefreshLayout.setRefreshing(false);
        llPvRows.removeAllViews();
        // A null list leaves the PV section empty, since the old rows were already cleared.
        if (result.getPvList() == null) {
            return;
        }
        for (DevicePVinfo.PvBean pv : result.getPvList()) {
            String name = Utils.getValue(pv.getPvName());
            // Each PV input gets one row of voltage, current and power joined with " / ", each
            // value formatted with its unit by NetGridRealTimeFragment.formatValue; the name goes
            // through Utils.getValue.
            addRow(llPvRows, name, String.format("%s / %s / %s",
                    NetGridRealTimeFragment.formatValue(pv.getPvVolt(), "V"),
                    NetGridRealTimeFragment.formatValue(pv.getPvCurr(), "A"),
                    NetGridRealTimeFragment.formatValue(pv.getPvPower(), "W")));
        }
    }

    @Override
    public void getDevicePowerDetailListFailed(String errorMsg) {
        swipeRefreshLayout.setRefreshing(false);
        showError(errorMsg);
    }

    /**
     * Shared by both requests: an empty or null message falls back to local_data_error.
     */
    private void showError(String errorMsg) {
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
        if (netGridPowerPresenter != null) {
            netGridPowerPresenter.onDestroy();
        }
    }
}
