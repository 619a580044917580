/*
 * Power regulation form built on NetParamFormFragment: it declares two rows by key, reads them
 * through NetGridPowerControlPresenter and fills each row with its value, limits and task value
 * from the answer. The base form collects the edited values into the map handed to saveData, and
 * the presenter's callbacks are routed to the base form's shared progress, failure and success
 * handling.
 */
package com.norverio.connection.net.fragment;

import com.norverio.connection.R;
import com.norverio.connection.net.presenter.NetGridPowerControlPresenter;
import com.norverio.connection.net.response.ExpertRegulationResponse;
import com.norverio.connection.net.view.NetGridPowerControlView;

import java.util.Map;

/**
 * 功率调节: the active power limit and the power factor of the device, read from and saved to the
 * cloud.
 */
public class NetGridPowerControlFragment extends NetParamFormFragment implements NetGridPowerControlView {

    private NetGridPowerControlPresenter netGridPowerControlPresenter;

    @Override
    protected int getTitleRes() {
        return R.string.local_power_regulation;
    }

    @Override
    protected void initRows() {
        // Each key here is repeated in a showRow call in findPowerRegulationTaskSuccess, which
        // fills that row; the power limit takes one decimal place and the power factor two, by the
        // same count argument the protection rows use.
        addRow("powerLimited", R.string.local_power_limit, 1);
        addRow("PFVALUE", R.string.local_power_factor, 2);
    }

    /**
     * Lazily created so reads and saves share one presenter.
     */
    private NetGridPowerControlPresenter getPresenter() {
        if (netGridPowerControlPresenter == null) {
            netGridPowerControlPresenter = new NetGridPowerControlPresenter(this);
        }
        return netGridPowerControlPresenter;
    }

    @Override
    protected void readData() {
        getPresenter().findPowerRegulationTask();
    }

    @Override
    protected void saveData(Map<String, String> map) {
        getPresenter().savePowerRegulation(map);
    }

    @Override
    public void findPowerRegulationTaskStart() {
        showProgress();
    }

    @Override
    public void findPowerRegulationTaskSuccess(ExpertRegulationResponse.RegulationParam param) {
        hideProgress();
        // A null answer is handled as a failed read with an empty message.
        if (param == null) {
            onReadFailed("");
            return;
        }
        // Each row receives the device's current value, its minimum and maximum, and its task
        // value.
        showRow("powerLimited", param.getPowerLimitedActuralvalue(), param.getPowerLimitedMin(), param.getPowerLimitedMax(), param.getPowerLimitedTask());
        showRow("PFVALUE", param.getPFVALUEActuralvalue(), param.getPFVALUEMin(), param.getPFVALUEMax(), param.getPFVALUETask());
        // The rows are filled before the answer's createTime is handed to the form.
        onRowsShown(param.getCreateTime());
    }

    @Override
    public void findPowerRegulationTaskfailed(String errorMsg) {
        onReadFailed(errorMsg);
    }

    @Override
    public void savePowerRegulationStart() {
        showProgress();
    }

    @Override
    public void savePowerRegulationSuccess() {
        onSaveSuccess();
    }

    @Override
    public void savePowerRegulationFailed(String errorMsg) {
        onSaveFailed(errorMsg);
    }

    /**
     * Only a presenter that was created is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (netGridPowerControlPresenter != null) {
            netGridPowerControlPresenter.onDestroy();
        }
    }
}
