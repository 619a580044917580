/*
 * Handles the last step of registering a storage plant. It reuses the form and presenter from
 * BaseRegisterPlantFragment, fills the power field from the hosting RegisterPlantActivity whenever
 * it is shown, and hands the create button to the presenter's storage registration. On success it
 * posts an AddPlantEvent, shows a toast and closes the activity.
 */
package com.pelvenix.operation.ui.register_plant;

import android.view.View;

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

public class RegisterStorageFragment extends BaseRegisterPlantFragment {

    @BindView(R.id.pre_step_tv)
    AppCompatTextView preStepTv;
    @BindView(R.id.creat_plant_tv)
    AppCompatTextView creatPlantTv;

    @Override
    public void getDeviceOrPlantTypeInfo(CheckInverterDeviceSnBean dataBean) {

    }

    @Override
    public void updateSuccess() {

    }

    @Override
    public void showMoneyUnit(String Unit) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_storage;
    }


    /**
     * The argument is true when the fragment becomes hidden, so the refresh runs only when it is
     * shown. The power is formatted with %s, so 5.0f becomes "5.0". The cast assumes the host is
     * RegisterPlantActivity.
     */
    @Override
    public void onHiddenChanged(boolean out) {
        super.onHiddenChanged(out);
        if (!out) {
            powerEt.setText(String.format("%s", ((RegisterPlantActivity) mContext).getSnPower()));
            registerPlantPresenter.autoGetPosition();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Provinces load once, when the view is set up, not each time the fragment is shown.
        registerPlantPresenter.getProvinces();
        plantTypeTv.setHint(R.string.dialog_storeplant);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Going back shows the creation fragment in the shared container. This fragment is only
        // hidden, not removed, so what was typed here stays.
        preStepTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RegisterPlantActivity) mContext).show1(getActivity().getSupportFragmentManager().beginTransaction());
            }
        });
        creatPlantTv.setOnClickListener(view -> {
            registerPlantPresenter.registerStoragePlant();
        });
    }

    //注册系统成功返回
    @Override
    public void registerPlantSuccess() {

        // The progress dialog is dismissed before the activity finishes below.
        darkProgressDialog.dismiss();

        // Subscribers to AddPlantEvent hear about the new plant before this screen closes.
        EventBus.getDefault().post(new AddPlantEvent());

        ToastUtils.showShort(R.string.success);
        mContext.finish();
    }

    @Override
    public String getUnit() {
        return "";
    }

    @Override
    public String getLoadModuleSn() {
        return null;
    }

    @Override
    public boolean getLoadModuleFunction() {
        return false;
    }

    @Override
    public String getPrice() {
        return "";
    }

    @Override
    public String isSAJDevice() {
        return "1";
    }

    @Override
    public List<CheckInverterDeviceSnBean> getSnList() {
        return null;
    }

    @Override
    public GetPlantInfoResponse.DataBean getPlant() {
        return null;
    }

    @Override
    public void getDefaultStorePriceInfoSuccess(GetDefaultStorePriceInfoResponse.DataBean bean) {

    }
}
