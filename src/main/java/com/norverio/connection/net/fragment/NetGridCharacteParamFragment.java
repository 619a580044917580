/*
 * Adds PV input mode handling on top of NetAcCharacteParamFragment: after every read the mode code
 * is stored in pvInputModeCode and its name shown in tvPvMode, and a pick from the shared popup
 * list replaces both.
 */
package com.norverio.connection.net.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.norverio.connection.R2;
import com.norverio.connection.common.bean.OrderCancelReason;
import com.norverio.connection.net.response.ExpertFeatureResponse;
import com.norverio.connection.utils.Utils;

/**
 * 特征参数 of a grid-tied device: NetAcCharacteParamFragment's screen, where the PV input mode is
 * picked in its value view and the device's mode is shown by its name and saved back unchanged
 * unless the user picks another one.
 */
public class NetGridCharacteParamFragment extends NetAcCharacteParamFragment {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A pick shows the mode's name in the value view and keeps its code for saving.
        poupListReason.setPtionSelectCallback(position -> {
            tvPvMode.setText(pvmodeList.get(position).getName());
            pvInputModeCode = pvmodeList.get(position).getId();
        });
    }

    /**
     * Opens the PV input mode choices; a pick sets the shown name and the code saved as
     * PVInputMode.
     */
    @OnClick({R2.id.tv_pv_mode})
    public void onBind5Click(View view) {
        // A second tap on the value while the list is open closes it instead of reopening it.
        if (poupListReason.isShowing()) {
            poupListReason.dismiss();
            return;
        }
        poupListReason.setListData(pvmodeList);
        poupListReason.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void findCharacterTaskSuccess(ExpertFeatureResponse.FeatureParam featureParam) {
        super.findCharacterTaskSuccess(featureParam);
        String pvInputMode = featureParam.getPVInputModeActuralvalue();
        // A missing mode becomes an empty code, so pvInputModeCode is never null and the equals
        // check below cannot be handed null.
        if (pvInputMode == null) {
            pvInputMode = "";
        }
        pvInputModeCode = pvInputMode;
        // The mode is shown by its name when the code is one of the known modes.
        String pvInputModeName = Utils.getValue(pvInputMode);
        // The loop does not stop at a match, so if two modes share an id the later one's name is
        // shown; a code with no match keeps the Utils.getValue text.
        for (OrderCancelReason pvmode : pvmodeList) {
            if (pvmode.getId().equals(pvInputMode)) {
                pvInputModeName = pvmode.getName();
            }
        }
        tvPvMode.setText(pvInputModeName);
    }
}
