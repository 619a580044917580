/*
 * Shows an edit form for a plant of type 1 and submits the changes. It fills only the shared form
 * fields from the static UpdatePlantActivity.updatePlant and gives that same bean to the
 * presenter. It also gives the presenter the address panel, the address selector and a setter for
 * the time zone text. Submitting asks the presenter for a storage update by plant uid, and
 * updateSuccess closes the activity.
 */
package com.pelvenix.operation.ui.register_plant;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.api.response.GetDefaultStorePriceInfoResponse;
import com.pelvenix.operation.api.response.GetPlantInfoResponse;
import com.pelvenix.operation.event.AddPlantEvent;
import com.pelvenix.operation.widget.addressselector.AddressSelector;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdateStorageFragment extends BaseRegisterPlantFragment {

    @BindView(R.id.creat_plant_tv)
    AppCompatTextView creatPlantTv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_storage;
    }

    @Override
    protected void initView() {
        super.initView();
        // The hint shows the plant type, which this form never lets the user change.
        plantTypeTv.setHint(R.string.dialog_storeplant);
        powerEt.setText(String.format("%s", UpdatePlantActivity.updatePlant.getSystempower()));
        plantNameTv.setText(UpdatePlantActivity.updatePlant.getPlantname());
        plantTimeTv.setText(registerPlantPresenter.getTimeZoneName(UpdatePlantActivity.updatePlant.getTzoneid()));
        countryTv.setText(UpdatePlantActivity.updatePlant.getCountry());
        plantAddressEt.setText(UpdatePlantActivity.updatePlant.getAddress());
        registerPlantPresenter.setUpdatePlant(UpdatePlantActivity.updatePlant);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        fragmentRegisterLlAddress.setOnClickListener(view -> fragmentRegisterLlAddress.setVisibility(View.GONE));

        creatPlantTv.setOnClickListener(view -> {
            // The update is keyed by the plant's uid, and success comes back through
            // updateSuccess.
            registerPlantPresenter.updateStoragePlant(UpdatePlantActivity.updatePlant.getPlantuid());
        });
    }

    @Override
    public void registerPlantSuccess() {

    }

    @Override
    public void updateSuccess() {
        // The dialog is dismissed before finishing. Subscribers to AddPlantEvent are told about
        // the change before the screen closes.
        darkProgressDialog.dismiss();
        EventBus.getDefault().post(new AddPlantEvent());
        ToastUtils.showShort(R.string.success);
        getActivity().finish();
    }

    @Override
    public void requsetLocationPermissions() {

    }

    @Override
    public void showMoneyUnit(String unit) {

    }

    @Override
    public LinearLayout getChooseAddressLayout() {
        // Returns the same base-form panel that a tap hides, so the presenter can show it again.
        return fragmentRegisterLlAddress;
    }

    @Override
    public AddressSelector getAddressSelector() {
        return addressSelectorView;
    }

    @Override
    public void setTimeZone(String timeZone) {
        // Lets the presenter write the display name of a newly chosen time zone into the form.
        plantTimeTv.setText(timeZone);
    }

    @Override
    public GetPlantInfoResponse.DataBean getPlant() {
        return UpdatePlantActivity.updatePlant;
    }

    @Override
    public void getDefaultStorePriceInfoSuccess(GetDefaultStorePriceInfoResponse.DataBean data) {

    }

    @Override
    public String getUnit() {
        return "";
    }

    @Override
    public String getPrice() {
        return "";
    }

    @Override
    public List<CheckInverterDeviceSnBean> getSnList() {
        return null;
    }

    @Override
    public void getDeviceOrPlantTypeInfo(CheckInverterDeviceSnBean info) {
    }

    @Override
    public String isSAJDevice() {
        // Always "1" for this form, whatever the plant's own flag is.
        return "1";
    }

    @Override
    public String getLoadModuleSn() {
        return null;
    }

    @Override
    public boolean getLoadModuleFunction() {
        return false;
    }

}
