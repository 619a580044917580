/*
 * Shows an edit form for a plant of type 0 and submits the changes. It fills the shared form,
 * together with an energy price and a currency unit, from the static
 * UpdatePlantActivity.updatePlant, and hands the same bean to the presenter. A tap on the unit
 * opens the presenter's unit dialog, and the chosen unit comes back through showMoneyUnit. When
 * the user submits, the presenter reads the price and unit from getPrice and getUnit, and on
 * success updateSuccess closes the activity.
 */
package com.pelvenix.operation.ui.register_plant;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.api.response.GetDefaultStorePriceInfoResponse;
import com.pelvenix.operation.api.response.GetPlantInfoResponse;
import com.pelvenix.operation.event.AddPlantEvent;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdateGridFragment extends BaseRegisterPlantFragment {

    @BindView(R.id.price_et)
    EditText priceEt;

    @BindView(R.id.unit_tv)
    TextView unitTv;

    @BindView(R.id.creat_plant_tv)
    AppCompatTextView creatPlantTv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_grid;
    }

    @Override
    protected void initView() {
        super.initView();
        // Writes the whole plant bean to the log at error level each time the form opens.
        Log.e("Tag","updatePlant="+UpdatePlantActivity.updatePlant.toString());
        plantTypeTv.setHint(R.string.dialog_gridplant);
        powerEt.setText(String.format("%s", UpdatePlantActivity.updatePlant.getSystempower()));
        plantNameTv.setText(UpdatePlantActivity.updatePlant.getPlantname());
        plantTimeTv.setText(registerPlantPresenter.getTimeZoneName(UpdatePlantActivity.updatePlant.getTzoneid()));
        countryTv.setText(UpdatePlantActivity.updatePlant.getCountry());
        plantAddressEt.setText(UpdatePlantActivity.updatePlant.getAddress());
        // The price comes from the plant's exchange rate field. It is formatted with %s so setText
        // receives text and not a possible resource id.
        priceEt.setText(String.format("%s", UpdatePlantActivity.updatePlant.getExchangerateformoney()));
        unitTv.setText(UpdatePlantActivity.updatePlant.getCurrencyName());
        registerPlantPresenter.setUpdatePlant(UpdatePlantActivity.updatePlant);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        fragmentRegisterLlAddress.setOnClickListener(view -> fragmentRegisterLlAddress.setVisibility(View.GONE));

        // The unit dialog does not write to the view itself. It calls showMoneyUnit.
        unitTv.setOnClickListener(view -> registerPlantPresenter.showUnitDialog());

        creatPlantTv.setOnClickListener(view -> {
            registerPlantPresenter.updateGridPlant(UpdatePlantActivity.updatePlant.getPlantuid());
        });
    }

    @Override
    public void registerPlantSuccess() {

    }

    @Override
    public void updateSuccess() {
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
        unitTv.setText(unit);
    }

    @Override
    public String getUnit() {
        // Returns the text as shown: the plant's currency name until the user picks another unit.
        return unitTv.getText().toString();
    }

    @Override
    public String getPrice() {
        // Returns the raw text of the price field. Nothing here checks that it is a number.
        return priceEt.getText().toString();
    }

    @Override
    public GetPlantInfoResponse.DataBean getPlant() {
        return UpdatePlantActivity.updatePlant;
    }

    @Override
    public void getDefaultStorePriceInfoSuccess(GetDefaultStorePriceInfoResponse.DataBean data) {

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
        return "";
    }

    @Override
    public boolean getLoadModuleFunction() {
        return false;
    }
}
