/*
 * Runs the grid-plant step of plant registration, which collects a sell price, a currency unit and
 * an optional load-module serial before a grid plant is created. Each time the fragment is shown,
 * the presenter is asked for default price data, and getDefaultStorePriceInfoSuccess writes that
 * data into the price and unit fields. The load-module switch reveals a serial field, filled by
 * typing or by scanning with request code 6. When the create button is tapped, the getters return
 * the current text and switch state, while the serial-list overrides return null and a fixed "1".
 */
package com.pelvenix.operation.ui.register_plant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.api.response.GetDefaultStorePriceInfoResponse;
import com.pelvenix.operation.api.response.GetPlantInfoResponse;
import com.pelvenix.operation.event.AddPlantEvent;
import com.pelvenix.operation.ui.activity.CaptureActivity;
import com.pelvenix.operation.widget.GoodAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 电网
 */

public class RegisterGridPlantFragment extends BaseRegisterPlantFragment {
    @BindView(R.id.price_et)
    EditText priceEt;
    @BindView(R.id.unit_tv)
    TextView unitTv;
    @BindView(R.id.pre_step_tv)
    AppCompatTextView preStepTv;
    @BindView(R.id.creat_plant_tv)
    AppCompatTextView creatPlantTv;

    @BindView(R.id.shout_down_switch)
    Switch shoutDownSwitch;
    @BindView(R.id.et_module_sn)
    EditText etModuleSn;
    @BindView(R.id.iv_load_module_scan)
    ImageView ivLoadModuleScan;
    @BindView(R.id.ll_load_monitoring_content)
    LinearLayout llLoadMonitoringContent;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_grid_plant;
    }

    /**
     * On every show, the power field, the default price and the position are refreshed, so a price
     * typed earlier is replaced whenever the default price data is written in.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            powerEt.setText(String.format("%s", ((RegisterPlantActivity) mContext).getSnPower()));
            registerPlantPresenter.getDefaultStorePriceInfo();
            registerPlantPresenter.autoGetPosition();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        registerPlantPresenter.getProvinces();
        plantTypeTv.setHint(R.string.dialog_gridplant);

    }

    @Override
    protected void bindListener() {
        super.bindListener();
        preStepTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RegisterPlantActivity) mContext).show1(((RegisterPlantActivity) mContext).getSupportFragmentManager().beginTransaction());
            }
        });
        unitTv.setOnClickListener(v -> {
            registerPlantPresenter.showUnitDialog();
        });
        creatPlantTv.setOnClickListener((v) -> {
            registerPlantPresenter.registerGridPlant();
        });
        // Turning the switch on only opens a reminder dialog that cannot be closed by touching
        // outside it. The serial field is cleared and the module section is shown only after
        // i_known is tapped, even though the switch is already checked by then. Turning the switch
        // off hides the section but keeps the serial text.
        shoutDownSwitch.setOnClickListener(v -> {
            if (shoutDownSwitch.isChecked()) {
                new GoodAlertDialog(mContext).builder().setTitle(R.string.reminder).setCanceledOnTouchOutside(false).setMsg(R.string.notice_load_module_open)
                        .seBtnPosColor(R.color.color_red_bar)
                        .setPositiveButton(R.string.i_known, v1 -> {
                            etModuleSn.setText("");
                            llLoadMonitoringContent.setVisibility(View.VISIBLE);

                        }).show();
            } else {
                llLoadMonitoringContent.setVisibility(View.GONE);
            }
        });
        ivLoadModuleScan.setOnClickListener(v -> {
            startActivityForResult(new Intent(mContext, CaptureActivity.class), 6);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 6 with RESULT_OK is handled, and the scanned text is placed into the module
        // serial field without any check.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                etModuleSn.setText(data.getStringExtra("result"));
            }
        }
    }

    @Override
    public void registerPlantSuccess() {
        darkProgressDialog.dismiss();
        EventBus.getDefault().post(new AddPlantEvent());
        ToastUtils.showShort(R.string.success);
        mContext.finish();
    }

    @Override
    public GetPlantInfoResponse.DataBean getPlant() {
        return null;
    }

    @Override
    public void getDeviceOrPlantTypeInfo(CheckInverterDeviceSnBean checkInverterDeviceSnBean) {


    }

    /**
     * A grid plant has no inverter list here, so null is returned.
     */
    @Override
    public List<CheckInverterDeviceSnBean> getSnList() {
        return null;
    }

    @Override
    public String isSAJDevice() {
        return "1";
    }

    @Override
    public void updateSuccess() {

    }

    @Override
    public void getDefaultStorePriceInfoSuccess(GetDefaultStorePriceInfoResponse.DataBean body) {
        // The sell price is converted to text with String.valueOf, and the currency name goes into
        // unitTv.
        priceEt.setText(String.valueOf(body.getSellPrice()));
        unitTv.setText(body.getCurrencyName());
    }

    @Override
    public void showMoneyUnit(String unit) {
        unitTv.setText(unit);
    }

    @Override
    public String getUnit() {
        // Returns whatever unitTv currently shows, either the default currency or a value set
        // through showMoneyUnit.
        return unitTv.getText().toString();
    }

    @Override
    public String getPrice() {
        return priceEt.getText().toString();
    }

    @Override
    public boolean getLoadModuleFunction() {
        return shoutDownSwitch.isChecked();
    }

    @Override
    public String getLoadModuleSn() {
        // Trimmed, so a field that holds only spaces gives an empty serial.
        return etModuleSn.getText().toString().trim();
    }
}
