/*
 * Runs the second step as a chain of three backend calls, driven by the presenter's callbacks: the
 * device SN check, then a check of device, module and card together, then the save. Each Started
 * callback shows progress, and each Failed or Success callback hides it. A non-"0" error code
 * stops the chain with the backend message or a fallback string. The CCID comes from the
 * presenter's static deviceCcid, and the prefilled module SN comes from the static cardModuleSn
 * set by the CCID step, so that step must run first.
 */
package com.pelvenix.operation.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetCheckDeviceModuleResponse;
import com.pelvenix.operation.api.response.GetCheckSNResponse;
import com.pelvenix.operation.api.response.GetSaveDeviceModuleResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.ui.activity.CaptureActivity;
import com.pelvenix.operation.ui.presenter.AddNetworkCardPresenter;
import com.pelvenix.operation.ui.view.IAddNetworkCardView;
import com.norverio.connection.widget.toast.ToastUtils;

/**
 * Second step of adding a data card: the inverter SN and the SN (IMEI) of the GPRS/4G module
 * holding the card checked in the first step. The device is checked first, then the three
 * together, then they are saved; saving closes the screen.
 */
public class AddCardSnGprsFragment extends BaseFragment implements IAddNetworkCardView.IAddCardSnGprsView {

    /**
     * Two request codes let onActivityResult send each scan to the field that asked for it.
     */
    private static final int REQUEST_SCAN_SN = 1;
    private static final int REQUEST_SCAN_MODULE = 2;

    /** Module SN the backend gave with the card, to fill in the module field. */
    static String cardModuleSn;

    @BindView(R.id.tv_ccid)
    TextView tvCcid;
    @BindView(R.id.et_device_sn)
    EditText etDeviceSn;
    @BindView(R.id.iv_scan_sn)
    ImageView ivScanSn;
    @BindView(R.id.et_module_sn)
    EditText etModuleSn;
    @BindView(R.id.iv_scan_module)
    ImageView ivScanModule;
    @BindView(R.id.btn_save)
    Button btnSave;

    private AddNetworkCardPresenter presenter;
    /** The device SN the backend has accepted; cleared when the field changes. */
    private String checkedSn;

    public void setPresenter(AddNetworkCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_card_sn_gprs;
    }

    /**
     * Both static values are read only when the view is set up; later changes to them do not
     * refresh the fields. A null CCID is shown as an empty string in the formatted line.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        tvCcid.setText(getString(R.string.add_card_ccid_line,
                AddNetworkCardPresenter.deviceCcid == null ? "" : AddNetworkCardPresenter.deviceCcid));
        if (!TextUtils.isEmpty(cardModuleSn)) {
            etModuleSn.setText(cardModuleSn);
        }
    }

    /**
     * Null-safe read of the CCID, so the module check and the save receive "" rather than null.
     */
    private String ccid() {
        return AddNetworkCardPresenter.deviceCcid == null ? "" : AddNetworkCardPresenter.deviceCcid;
    }

    @OnClick({R.id.iv_scan_sn, R.id.iv_scan_module, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan_sn:
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_SCAN_SN);
                break;
            case R.id.iv_scan_module:
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_SCAN_MODULE);
                break;
            case R.id.btn_save:
                String sn = etDeviceSn.getText().toString().trim();
                if (TextUtils.isEmpty(sn)) {
                    ToastUtils.showShort(R.string.proxy_plant_toast_input_sn_code);
                    return;
                }
                // A match means this SN was already accepted, so only the module check runs; any
                // edit sends it back through the SN check. Example: after "A1" is accepted and the
                // field is edited to "A2", equals is false and getCheckDeviceSn("A2") runs.
                if (sn.equals(checkedSn)) {
                    checkModule();
                } else {
                    presenter.getCheckDeviceSn(sn);
                }
                break;
        }
    }

    /**
     * Expects checkedSn to be set already: it is called from onClick only when the field equals
     * checkedSn, and from getCheckSnSuccess right after checkedSn is assigned.
     */
    private void checkModule() {
        String moduleSn = etModuleSn.getText().toString().trim();
        if (TextUtils.isEmpty(moduleSn)) {
            ToastUtils.showShort(R.string.add_card_enter_module);
            return;
        }
        presenter.checkDeviceModuleCard(ccid(), checkedSn, moduleSn);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or one that returns no data, leaves both fields untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String result = data.getStringExtra("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // A scanned SN replaces the field text; the next save then compares it with checkedSn, so
        // a new SN goes through the check again.
        if (requestCode == REQUEST_SCAN_SN) {
            etDeviceSn.setText(result.trim());
        } else if (requestCode == REQUEST_SCAN_MODULE) {
            etModuleSn.setText(result.trim());
        }
    }

    /**
     * The fallback string resource is used when the backend message is null or empty.
     */
    private void showError(String msg, int fallback) {
        ToastUtils.showShort(TextUtils.isEmpty(msg) ? getString(fallback) : msg);
    }

    @Override
    public void getCheckSnStarted() {
        showProgress();
    }

    @Override
    public void getCheckSnFailed() {
        hideProgress();
        ToastUtils.showShort(R.string.data_error);
    }

    /**
     * A known device goes on to the module check; its module SN fills an empty module field.
     */
    @Override
    public void getCheckSnSuccess(GetCheckSNResponse response) {
        hideProgress();
        if (response == null || !"0".equals(response.getErrorCode())) {
            showError(response == null ? null : response.getErrorMsg(), R.string.add_card_sn_unknown);
            return;
        }
        // The accepted SN is read from the field when the callback arrives, not taken from the
        // value that was sent, and it lets later taps skip the SN check.
        checkedSn = etDeviceSn.getText().toString().trim();
        // The module field is filled only when empty, so a typed, scanned or card-supplied module
        // SN wins over the device's.
        if (TextUtils.isEmpty(etModuleSn.getText().toString().trim()) && response.getData() != null
                && !TextUtils.isEmpty(response.getData().getModuleSn())) {
            etModuleSn.setText(response.getData().getModuleSn());
        }
        // Goes straight on to the module check, so one tap runs both checks; an empty module field
        // stops the chain here with a toast.
        checkModule();
    }

    @Override
    public void getCheckDeviceModuleStarted() {
        showProgress();
    }

    @Override
    public void getCheckDeviceModuleFailed() {
        hideProgress();
        ToastUtils.showShort(R.string.data_error);
    }

    @Override
    public void getCheckDeviceModuleSuccess(GetCheckDeviceModuleResponse response) {
        hideProgress();
        if (response == null || !"0".equals(response.getErrorCode())) {
            showError(response == null ? null : response.getErrorMsg(), R.string.add_card_module_mismatch);
            return;
        }
        // The save sends the module field's current text, with the same CCID and checkedSn that
        // were used in the check.
        presenter.saveDeviceModuleCard(ccid(), checkedSn, etModuleSn.getText().toString().trim());
    }

    @Override
    public void getSaveDeviceModuleStarted() {
        showProgress();
    }

    @Override
    public void getSaveDeviceModuleFailed() {
        hideProgress();
        ToastUtils.showShort(R.string.data_error);
    }

    @Override
    public void getSaveDeviceModuleSuccess(GetSaveDeviceModuleResponse response) {
        hideProgress();
        if (response == null || !"0".equals(response.getErrorCode())) {
            showError(response == null ? null : response.getErrorMsg(), R.string.data_error);
            return;
        }
        ToastUtils.showShort(R.string.add_card_saved);
        // Clears the static so a later run of the flow does not prefill this card's module SN.
        cardModuleSn = null;
        // getActivity() returns null once the fragment is detached; in that case the screen is not
        // finished.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
