/*
 * Protection parameter form on NetParamFormFragment: seventeen rows are declared by key in screen
 * order, read through NetGridProtectParamPresenter and filled one by one from a ProtectionParam
 * answer, and the map collected by the base form is saved through the same presenter. The
 * presenter's Start, Success and Failed callbacks are routed to the base form's shared progress,
 * failure and save handling, so this class only names the rows and maps the answer's getters onto
 * them.
 */
package com.norverio.connection.net.fragment;

import com.norverio.connection.R;
import com.norverio.connection.net.presenter.NetGridProtectParamPresenter;
import com.norverio.connection.net.response.ExpertProtectionResponse;
import com.norverio.connection.net.view.NetGridProtectParamView;

import java.util.Map;

/**
 * 保护参数: the grid voltage and frequency protection points (first and second stage, and the
 * 10-minute average over-voltage) and their trip times, read from and saved to the cloud.
 * Voltages take one decimal place, frequencies two, and trip times whole numbers.
 */
public class NetGridProtectParamFragment extends NetParamFormFragment implements NetGridProtectParamView {

    private NetGridProtectParamPresenter netGridProtectParamPresenter;

    @Override
    protected int getTitleRes() {
        return R.string.local_protect_parameters;
    }

    @Override
    protected void initRows() {
        // Each key declared here must have a matching showRow call in findProtectionTaskSuccess,
        // or its row gets no value; the third argument gives 1 for voltages, 2 for frequencies and
        // 0 for trip times.
        addRow("gridVolt10mHigh", R.string.local_minutes_of_overpressure_protection, 1);
        addRow("voltHigh", R.string.local_grid_overvoltage_protection, 1);
        addRow("voltLow", R.string.local_grid_undervoltage_protection, 1);
        // Frequencies take two decimal places where the voltage rows take one.
        addRow("freqHigh", R.string.local_over_frequency_protection, 2);
        addRow("freqLow", R.string.local_under_frequency_protection, 2);
        // The second-stage rows repeat the first-stage pattern with a 2 suffix on the key.
        addRow("voltHigh2", R.string.local_second_grid_overvoltage_protection, 1);
        addRow("voltLow2", R.string.local_second_grid_undervoltage_protection, 1);
        addRow("freqHigh2", R.string.local_second_over_frequency_protection, 2);
        addRow("freqLow2", R.string.local_second_under_frequency_protection, 2);
        // Trip times are whole numbers, hence a count of 0.
        addRow("gridVoltHighTripTime", R.string.local_time_of_overpressure, 0);
        addRow("gridVoltLowTripTime", R.string.local_voltage_disconnect_time, 0);
        addRow("gridFreqHighTripTime", R.string.local_time_of_frequency_disconnection, 0);
        addRow("gridFreqLowTripTime", R.string.local_time_to_disconnect, 0);
        addRow("gridVoltHighTripTime2", R.string.local_second_order_overpressure_off_time, 0);
        addRow("gridVoltLowTripTime2", R.string.local_second_order_undervoltage_disconnection_time, 0);
        addRow("gridFreqHighTripTime2", R.string.local_second_order_overfrequency_disconnection_time, 0);
        addRow("gridFreqLowTripTime2", R.string.local_second_order_underfrequency_disconnection_time, 0);
    }

    /**
     * Lazily created so that reading and saving share one presenter, released in onDestroy.
     */
    private NetGridProtectParamPresenter getPresenter() {
        if (netGridProtectParamPresenter == null) {
            netGridProtectParamPresenter = new NetGridProtectParamPresenter(this);
        }
        return netGridProtectParamPresenter;
    }

    @Override
    protected void readData() {
        getPresenter().findProtectionTask();
    }

    @Override
    protected void saveData(Map<String, String> map) {
        getPresenter().saveProtection(map);
    }

    @Override
    public void findProtectionTaskStart() {
        showProgress();
    }

    @Override
    public void findProtectionTaskSuccess(ExpertProtectionResponse.ProtectionParam param) {
        hideProgress();
        // A null answer is handled as a failed read with an empty message, and none of the rows
        // are filled.
        if (param == null) {
            onReadFailed("");
            return;
        }
        // Every row gets the same four values from the answer: the device's current value, its
        // minimum and maximum, and its task value.
        showRow("gridVolt10mHigh", param.getGridVolt10mHighActuralvalue(), param.getGridVolt10mHighMin(), param.getGridVolt10mHighMax(), param.getGridVolt10mHighTask());
        showRow("voltHigh", param.getVoltHighActuralvalue(), param.getVoltHighMin(), param.getVoltHighMax(), param.getVoltHighTask());
        showRow("voltLow", param.getVoltLowActuralvalue(), param.getVoltLowMin(), param.getVoltLowMax(), param.getVoltLowTask());
        showRow("freqHigh", param.getFreqHighActuralvalue(), param.getFreqHighMin(), param.getFreqHighMax(), param.getFreqHighTask());
        showRow("freqLow", param.getFreqLowActuralvalue(), param.getFreqLowMin(), param.getFreqLowMax(), param.getFreqLowTask());
        // From here on the second-stage getters are spelled with Acturalvalue after the 2 suffix,
        // unlike the first-stage ones.
        showRow("voltHigh2", param.getVoltHigh2Acturalvalue(), param.getVoltHigh2Min(), param.getVoltHigh2Max(), param.getVoltHigh2Task());
        showRow("voltLow2", param.getVoltLow2Acturalvalue(), param.getVoltLow2Min(), param.getVoltLow2Max(), param.getVoltLow2Task());
        showRow("freqHigh2", param.getFreqHigh2Acturalvalue(), param.getFreqHigh2Min(), param.getFreqHigh2Max(), param.getFreqHigh2Task());
        showRow("freqLow2", param.getFreqLow2Acturalvalue(), param.getFreqLow2Min(), param.getFreqLow2Max(), param.getFreqLow2Task());
        showRow("gridVoltHighTripTime", param.getGridVoltHighTripTimeActuralvalue(), param.getGridVoltHighTripTimeMin(), param.getGridVoltHighTripTimeMax(), param.getGridVoltHighTripTimeTask());
        showRow("gridVoltLowTripTime", param.getGridVoltLowTripTimeActuralvalue(), param.getGridVoltLowTripTimeMin(), param.getGridVoltLowTripTimeMax(), param.getGridVoltLowTripTimeTask());
        showRow("gridFreqHighTripTime", param.getGridFreqHighTripTimeActuralvalue(), param.getGridFreqHighTripTimeMin(), param.getGridFreqHighTripTimeMax(), param.getGridFreqHighTripTimeTask());
        showRow("gridFreqLowTripTime", param.getGridFreqLowTripTimeActuralvalue(), param.getGridFreqLowTripTimeMin(), param.getGridFreqLowTripTimeMax(), param.getGridFreqLowTripTimeTask());
        showRow("gridVoltHighTripTime2", param.getGridVoltHighTripTime2Acturalvalue(), param.getGridVoltHighTripTime2Min(), param.getGridVoltHighTripTime2Max(), param.getGridVoltHighTripTime2Task());
        showRow("gridVoltLowTripTime2", param.getGridVoltLowTripTime2Acturalvalue(), param.getGridVoltLowTripTime2Min(), param.getGridVoltLowTripTime2Max(), param.getGridVoltLowTripTime2Task());
        showRow("gridFreqHighTripTime2", param.getGridFreqHighTripTime2Acturalvalue(), param.getGridFreqHighTripTime2Min(), param.getGridFreqHighTripTime2Max(), param.getGridFreqHighTripTime2Task());
        showRow("gridFreqLowTripTime2", param.getGridFreqLowTripTime2Acturalvalue(), param.getGridFreqLowTripTime2Min(), param.getGridFreqLowTripTime2Max(), param.getGridFreqLowTripTime2Task());
        // The answer's createTime is handed to the form only after all seventeen rows are filled.
        onRowsShown(param.getCreateTime());
    }

    @Override
    public void findProtectionTaskFailed(String errorMsg) {
        onReadFailed(errorMsg);
    }

    @Override
    public void saveProtectionStart() {
        showProgress();
    }

    @Override
    public void saveProtectionSuccess() {
        // Messages and the form state after a save are left to the base form.
        onSaveSuccess();
    }

    @Override
    public void saveProtectionFailed(String errorMsg) {
        onSaveFailed(errorMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (netGridProtectParamPresenter != null) {
            // Only a presenter that was created is released.
            netGridProtectParamPresenter.onDestroy();
        }
    }
}
