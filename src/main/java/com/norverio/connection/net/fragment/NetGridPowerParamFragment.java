/*
 * Grid power parameter form on NetParamFormFragment: two rows keyed powerAdjCoff1 and
 * powerAdjCoff2 are declared, read through NetGridPowerParamPresenter from an
 * ExpertBatteryResponse.PowerBattery answer and saved with the map the base form collects. The
 * presenter's Start, Success and Failed callbacks are routed to the base form's shared progress,
 * failure and save handling.
 */
package com.norverio.connection.net.fragment;

import com.norverio.connection.R;
import com.norverio.connection.net.presenter.NetGridPowerParamPresenter;
import com.norverio.connection.net.response.ExpertBatteryResponse;
import com.norverio.connection.net.view.NetGridPowerParamView;

import java.util.Map;

/**
 * 功率参数: the grid power parameters of a grid-tied device, the point where over-voltage derating
 * starts and the point where the load recovers, read from and saved to the cloud.
 */
public class NetGridPowerParamFragment extends NetParamFormFragment implements NetGridPowerParamView {

    private NetGridPowerParamPresenter netGridPowerParamPresenter;

    @Override
    protected int getTitleRes() {
        return R.string.local_grid_parameter;
    }

    @Override
    protected void initRows() {
        // Both points take one decimal place; each key is repeated in the matching showRow call in
        // findPowerBatteryTaskSuccess, which fills the row.
        addRow("powerAdjCoff1", R.string.local_overpressure_drop_starts, 1);
        addRow("powerAdjCoff2", R.string.local_overpressure_drop_load_recovery_point, 1);
    }

    /**
     * Lazily created so that reading and saving share one presenter, released in onDestroy.
     */
    private NetGridPowerParamPresenter getPresenter() {
        if (netGridPowerParamPresenter == null) {
            netGridPowerParamPresenter = new NetGridPowerParamPresenter(this);
        }
        return netGridPowerParamPresenter;
    }

    @Override
    protected void readData() {
        getPresenter().findPowerBatteryTask();
    }

    @Override
    protected void saveData(Map<String, String> map) {
        getPresenter().savePowerBattery(map);
    }

    @Override
    public void findPowerBatteryTaskStart() {
        showProgress();
    }

    @Override
    public void findPowerBatteryTaskSuccess(ExpertBatteryResponse.PowerBattery powerBattery) {
        hideProgress();
        // A null answer is handled as a failed read with an empty message and leaves the rows
        // unfilled.
        if (powerBattery == null) {
            onReadFailed("");
            return;
        }
        // Each row receives the current value, its minimum and maximum, and the task value read
        // from the PowerBattery answer.
        showRow("powerAdjCoff1", powerBattery.getPowerAdjCoff1Acturalvalue(), powerBattery.getPowerAdjCoff1Min(), powerBattery.getPowerAdjCoff1Max(), powerBattery.getPowerAdjCoff1Task());
        showRow("powerAdjCoff2", powerBattery.getPowerAdjCoff2Acturalvalue(), powerBattery.getPowerAdjCoff2Min(), powerBattery.getPowerAdjCoff2Max(), powerBattery.getPowerAdjCoff2Task());
        // The answer's createTime is handed to the form only after both rows are filled.
        onRowsShown(powerBattery.getCreateTime());
    }

    @Override
    public void findPowerBatteryTaskFailed(String errorMsg) {
        onReadFailed(errorMsg);
    }

    @Override
    public void savePowerBatteryStart() {
        showProgress();
    }

    @Override
    public void savePowerBatterySuccess() {
        // All success and failure handling, including messages, is left to the base form.
        onSaveSuccess();
    }

    @Override
    public void savePowerBatteryFailed(String errorMsg) {
        onSaveFailed(errorMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (netGridPowerParamPresenter != null) {
            // Only a presenter that was created is released.
            netGridPowerParamPresenter.onDestroy();
        }
    }
}
