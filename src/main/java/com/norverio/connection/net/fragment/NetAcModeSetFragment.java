/*
 * Reads the mode settings of an AC-coupled device through NetStoreModeSetPresenter, fills the
 * switches, value texts and period rows from the answer, and sends only the two editable switches
 * back after a confirm dialog. A read runs at start and on every pull-to-refresh, and each
 * successful read replaces modeParam, which gates saving. The presenter calls back the Start,
 * Success and Failed methods of NetStoreModeSetView, which drive the progress display and the lock
 * of the whole form. The form is locked after a successful save and after any read that finds a
 * setting task under 10 minutes old.
 */
package com.norverio.connection.net.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.net.presenter.NetStoreModeSetPresenter;
import com.norverio.connection.net.response.ExpertModeParamResponse;
import com.norverio.connection.net.view.NetStoreModeSetView;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.ParentLinearLayout;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 模式设置 (energy mode) of an AC-coupled device, read from and saved to the cloud. The user
 * switches selling power to the grid and anti-reflux (export limiting) on or off; the timed
 * grid-charging and battery-discharging periods, the drop-cut switch and the meter address are
 * shown as the device reports them. The electric meter row only matters while anti-reflux is on,
 * so it is shown only then.
 */
public class NetAcModeSetFragment extends BaseFragment implements NetStoreModeSetView {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_grid_charging)
    TextView tv_grid_charging;
    @BindView(R2.id.tv_battery_discharging)
    TextView tv_battery_discharging;
    @BindView(R2.id.ll_drop_cut)
    LinearLayout ll_drop_cut;
    @BindView(R2.id.sw_allow_sell_power)
    ToggleButton sw_allow_sell_power;
    @BindView(R2.id.sw_anti_reflux)
    ToggleButton sw_anti_reflux;
    @BindView(R2.id.ll_elec_meter_select)
    LinearLayout ll_elec_meter_select;
    @BindView(R2.id.ll_expert_charge_set)
    LinearLayout ll_expert_charge_set;
    @BindView(R2.id.ll_expert_discharge_set)
    LinearLayout ll_expert_discharge_set;
    @BindView(R2.id.pll_timing_grid_charging)
    ParentLinearLayout pll_timing_grid_charging;
    @BindView(R2.id.pll_timing_battery_discharging)
    ParentLinearLayout pll_timing_battery_discharging;
    @BindView(R2.id.export_refresh)
    SwipeRefreshLayout exportRefresh;
    @BindView(R2.id.ll_container_modeset)
    ParentLinearLayout ll_container_modeset;
    @BindView(R2.id.view_charge1)
    View view_charge1;
    @BindView(R2.id.view_charge2)
    View view_charge2;
    @BindView(R2.id.view_charge3)
    View view_charge3;
    @BindView(R2.id.view_discharge1)
    View view_discharge1;
    @BindView(R2.id.view_discharge2)
    View view_discharge2;
    @BindView(R2.id.view_discharge3)
    View view_discharge3;
    @BindView(R2.id.tv_drop_cut)
    TextView tv_drop_cut;
    @BindView(R2.id.tv_enery_address)
    TextView tv_enery_address;
    @BindView(R2.id.layout_drop_cut)
    LinearLayout layout_drop_cut;
    @BindView(R2.id.layout_elec_meter_select)
    LinearLayout layout_elec_meter_select;

    /**
     * Created on first use by getPresenter and released in onDestroy only if it was ever created.
     */
    private NetStoreModeSetPresenter netStoreModeSetPresenter;
    /**
     * The last read; saving is refused until there is one.
     */
    private ExpertModeParamResponse.ModeParam modeParam;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_net_mode_set_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_energy_mode_set);
        tvAction2.setText(R.string.local_register_btn_save);
        tvAction2.setVisibility(View.VISIBLE);
        readData();
    }

    @Override
    public void setListener() {
        // The pull spinner is stopped at once because progress for the read is shown by
        // showProgress in findModelTaskStart instead.
        exportRefresh.setOnRefreshListener(() -> {
            exportRefresh.setRefreshing(false);
            readData();
        });
        // Fires both on user taps and on the setChecked calls made while showing a read, so the
        // meter row follows the switch either way.
        sw_anti_reflux.setOnCheckedChangeListener((buttonView, isChecked) -> showMeterSelect(isChecked));
    }

    /**
     * Lazily creates the presenter so that reading and saving share one instance.
     */
    private NetStoreModeSetPresenter getPresenter() {
        if (netStoreModeSetPresenter == null) {
            netStoreModeSetPresenter = new NetStoreModeSetPresenter(this);
        }
        return netStoreModeSetPresenter;
    }

    private void readData() {
        getPresenter().findModelTask();
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view) {
        saveData();
    }

    /**
     * Only the meter row's visibility changes; the shown meter address is kept, so switching
     * anti-reflux off and on again shows the same address.
     */
    private void showMeterSelect(boolean antiReflux) {
        layout_elec_meter_select.setVisibility(antiReflux ? View.VISIBLE : View.GONE);
    }

    /**
     * "1" reads as on, anything else as off.
     */
    private String getSwitchName(String value) {
        // A null or empty value also reads as off, for example for a device that sends no drop-cut
        // value.
        return "1".equals(value) ? getString(R.string.local_on) : getString(R.string.local_off);
    }

    /**
     * Shows the configured periods in the three period rows; unused periods are hidden, and so is
     * the whole block while the function is off.
     */
    private void showPeriods(String enable, ParentLinearLayout block, View[] rows, String[] periods) {
        // Rows and periods are walked by index, so the periods array must be at least as long as
        // rows; both callers pass three of each.
        block.setVisibility("1".equals(enable) ? View.VISIBLE : View.GONE);
        for (int i = 0; i < rows.length; i++) {
            String period = periods[i];
            rows[i].setVisibility(TextUtils.isEmpty(period) ? View.GONE : View.VISIBLE);
            // Rows that are not TextViews only have their visibility set and show no period text.
            if (rows[i] instanceof TextView) {
                ((TextView) rows[i]).setText(period);
            }
        }
    }

    private void saveData() {
        // A read that failed or never returned leaves modeParam null, so the user gets the
        // local_error_code12 toast and nothing is sent.
        if (modeParam == null) {
            ToastUtils.showShort(R.string.local_error_code12);
            return;
        }
        // Only the two toggles plus a fixed "N" for isWifiOrBluetooth are sent; the periods,
        // drop-cut and meter address shown on the screen are never part of the save.
        Map<String, String> map = new HashMap<>();
        map.put("allowSellPower", sw_allow_sell_power.isChecked() ? "1" : "0");
        map.put("antiReflux", sw_anti_reflux.isChecked() ? "1" : "0");
        map.put("isWifiOrBluetooth", "N");
        // The toggle values were read into the map before the dialog opens, so the states at the
        // moment of tapping save are the ones sent on confirm.
        String sure = mContext.getResources().getString(R.string.local_commit_sure);
        String confirm = mContext.getResources().getString(R.string.local_confirm);
        String cancel = mContext.getResources().getString(R.string.local_cancel);
        ViewUtils.buildDialogConfirm(mContext, sure, confirm, cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel only closes the dialog; the map is passed to the presenter only from
                // here.
                getPresenter().saveModel(map);
            }
        }).show();
    }

    @Override
    public void findModelTaskStart() {
        showProgress();
    }

    @Override
    public void findModelTaskSuccess(ExpertModeParamResponse.ModeParam param) {
        hideProgress();
        // A null answer is treated as a failed read with an empty message, which shows
        // local_data_error, and modeParam keeps its previous value.
        if (param == null) {
            findModelTaskFailed("");
            return;
        }
        modeParam = param;
        sw_allow_sell_power.setChecked("1".equals(param.getAllowSellPowerActuralvalue()));
        sw_anti_reflux.setChecked("1".equals(param.getAntiRefluxActuralvalue()));
        // setChecked fires the change listener only when the state actually changes, so the meter
        // row is set here explicitly for the case where the switch already had the read value.
        showMeterSelect(sw_anti_reflux.isChecked());
        tv_enery_address.setText(Utils.getValue(param.getMeterAddressActuralvalue()));
        // The drop-cut row is hidden when the device sends no drop-cut value at all, rather than
        // showing it as off.
        layout_drop_cut.setVisibility(TextUtils.isEmpty(param.getDropCutActuralvalue()) ? View.GONE : View.VISIBLE);
        tv_drop_cut.setText(getSwitchName(param.getDropCutActuralvalue()));
        tv_grid_charging.setText(getSwitchName(param.getGridChargeActuralvalue()));
        tv_battery_discharging.setText(getSwitchName(param.getBatDischargeActuralvalue()));
        // Each period block is shown only when its function reads as "1"; for example a
        // grid-charge value "1" with charge times "01:00-05:00", "" and null shows the block with
        // the first row only.
        showPeriods(param.getGridChargeActuralvalue(), pll_timing_grid_charging,
                new View[]{view_charge1, view_charge2, view_charge3},
                new String[]{param.getChargeTime1(), param.getChargeTime2(), param.getChargeTime3()});
        showPeriods(param.getBatDischargeActuralvalue(), pll_timing_battery_discharging,
                new View[]{view_discharge1, view_discharge2, view_discharge3},
                new String[]{param.getDischargeTime1(), param.getDischargeTime2(), param.getDischargeTime3()});

        // Within 10 minutes of the last setting task the form stays locked.
        long[] time = Utils.getDistanceTime(param.getCreateTime(), Utils.getCurrentTime());
        // A null array leaves the form enabled, so a createTime that yields no distance never
        // locks the screen.
        if (time != null && time[0] <= 0 && time[1] <= 0 && time[2] < 10) {
            ViewUtils.setLayoutAble(ll_container_modeset, false);
            ToastUtils.showShort(R.string.local_expert_param_setting);
        } else {
            // Every read that passes the 10-minute check re-enables the form, which also undoes
            // the lock set by saveModelSuccess.
            ViewUtils.setLayoutAble(ll_container_modeset, true);
        }
    }

    @Override
    public void findModelTaskFailed(String errorMsg) {
        hideProgress();
        if (errorMsg != null && !errorMsg.isEmpty()) {
            ToastUtils.showShort(errorMsg);
        } else {
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Override
    public void saveModelStart() {
        showProgress();
    }

    @Override
    public void saveModelSuccess() {
        hideProgress();
        ToastUtils.showShort(R.string.local_success);
        // After a successful save the form stays locked until a later read re-enables it.
        ViewUtils.setLayoutAble(ll_container_modeset, false);
    }

    @Override
    public void saveModelFailed(String errorMsg) {
        hideProgress();
        if (errorMsg != null && !errorMsg.isEmpty()) {
            ToastUtils.showShort(errorMsg);
        } else {
            ToastUtils.showShort(R.string.local_failed);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only if a read or save was started.
        if (netStoreModeSetPresenter != null) {
            netStoreModeSetPresenter.onDestroy();
        }
    }
}
