/*
 * Collects a data card's CCID, either typed into the field or returned by the scanner activity,
 * and hands it to the shared presenter for a backend check. The presenter reports back through the
 * started, failed and success callbacks, which show and hide progress. A success with error code
 * "0" stores any returned module SN in the next step's static field, then asks the presenter to
 * move on. setPresenter must be called before the button is pressed, or the check is silently
 * skipped.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetCheckCcidResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.ui.activity.CaptureActivity;
import com.pelvenix.operation.ui.presenter.AddNetworkCardPresenter;
import com.pelvenix.operation.ui.view.IAddNetworkCardView;
import com.norverio.connection.widget.toast.ToastUtils;

/**
 * First step of adding a data card: the card's CCID, typed or scanned from the card. A CCID the
 * backend knows leads to the device step (AddCardSnGprsFragment).
 */
public class AddCardCcidFragment extends BaseFragment implements IAddNetworkCardView.IAddCardCcidView {

    /**
     * Request code that links a scanner result back to this fragment in onActivityResult.
     */
    private static final int REQUEST_SCAN = 1;

    @BindView(R.id.et_ccid)
    EditText etCcid;
    @BindView(R.id.iv_scan_ccid)
    ImageView ivScanCcid;
    @BindView(R.id.btn_next)
    Button btnNext;

    private AddNetworkCardPresenter presenter;

    public void setPresenter(AddNetworkCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_card_ccid;
    }

    @OnClick({R.id.iv_scan_ccid, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan_ccid:
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_SCAN);
                break;
            case R.id.btn_next:
                // Trimming makes whitespace-only input count as empty, so it is rejected by the
                // toast below.
                String ccid = etCcid.getText().toString().trim();
                if (TextUtils.isEmpty(ccid)) {
                    ToastUtils.showShort(R.string.add_card_enter_ccid);
                    return;
                }
                // With no presenter set, the tap does nothing and shows no message.
                if (presenter != null) {
                    presenter.getCheckCcid(ccid);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan that returns data fills the field; a cancelled scan leaves any
        // typed text as it is.
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            if (!TextUtils.isEmpty(result)) {
                etCcid.setText(result.trim());
                // Moves the cursor to the end so further typing follows the scanned text.
                etCcid.setSelection(etCcid.getText().length());
            }
        }
    }

    @Override
    public void getCheckCcidStarted() {
        showProgress();
    }

    @Override
    public void getCheckCcidFailed() {
        hideProgress();
        ToastUtils.showShort(R.string.data_error);
    }

    @Override
    public void getCheckCcidSuccess(GetCheckCcidResponse response) {
        hideProgress();
        // Error code "0" means the backend knows the card; any other code, or a null response,
        // shows the backend message or the fallback string.
        if (response != null && "0".equals(response.getErrorCode())) {
            if (response.getData() != null && !TextUtils.isEmpty(response.getData().getModuleSn())) {
                // Only a non-empty module SN is written; otherwise the static field keeps whatever
                // it already held.
                AddCardSnGprsFragment.cardModuleSn = response.getData().getModuleSn();
            }
            presenter.nextSaveDeviceModule();
        } else {
            ToastUtils.showShort(response != null && !TextUtils.isEmpty(response.getErrorMsg())
                    ? response.getErrorMsg() : getString(R.string.add_card_ccid_unknown));
        }
    }
}
