/*
 * Collects the last step of proxy station creation: whether an inverter is bound, its SN and its
 * power, and then submits the whole request. The host activity supplies the shared
 * ProxyCreatePlantPresenter. This page attaches itself to it, so results come back through
 * registerPlantSuccess and registerPlantFailed. The isChoose mode, set by the radio group, decides
 * what registerStation checks and whether updateNextButtonState enables save; that check runs
 * again after every edit, click and scan result. On save, the values go into the static
 * ProxyPlantActivity.registerPlantTop, which earlier pages must already have filled.
 */
package com.pelvenix.operation.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.ui.activity.BaseSimpleActivity;
import com.pelvenix.operation.ui.activity.CaptureActivity;
import com.pelvenix.operation.ui.activity.ProxyPlantActivity;
import com.pelvenix.operation.ui.presenter.ProxyCreatePlantPresenter;
import com.pelvenix.operation.ui.view.IProxyCreatePlantView;
import com.norverio.connection.widget.toast.ToastUtils;

/**
 * 代操作-创建电站-第三页
 */
public class ProxyCreatePlantFragmentThree extends BaseFragment implements IProxyCreatePlantView.ProxyCreatePlantFragmentThreeView {
    @BindView(R.id.bnt_saj_p)
    RadioButton bntSaj;
    @BindView(R.id.bnt_other_p)
    RadioButton bntOther;
    @BindView(R.id.et_sn_code)
    EditText etSnCode;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.et_inverter_power)
    EditText etInverterPower;
    @BindView(R.id.tv_kwp)
    TextView tvKwp;
    @BindView(R.id.btn_previous)
    Button btnPrevious;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_operation_btn)
    LinearLayout llOperationBtn;
    @BindView(R.id.ll_bind_sn)
    LinearLayout llBindSn;
    @BindView(R.id.rg_saj)
    RadioGroup rgSaj;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.dialog_content)
    TextView dialogContent;
    @BindView(R.id.dialog_btn)
    Button dialogBtn;
    @BindView(R.id.dialog_success)
    RelativeLayout dialogSuccess;
    Unbinder unbinder;

    /**
     * Binding mode: 0 means none chosen, 1 means bind an inverter, 2 means no inverter. initView
     * sets it to 1, so 0 only holds before the view is set up.
     */
    private int isChoose = 0;// 0 未选择  1 绑定  2不绑定
    /**
     * Trimmed SN and power from the last save; both are reset to empty when saving without an
     * inverter.
     */
    private String snCode = "";
    private String inverterPower = "";
    ProxyCreatePlantPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_proxy_create_plant_three;
    }

    @Override
    public void initView(Bundle mSavedInstanceState) {
        // The host must be a BaseSimpleActivity whose presenter is a ProxyCreatePlantPresenter, or
        // this cast throws; the presenter belongs to the activity, not to this page.
        mPresenter = (ProxyCreatePlantPresenter) ((BaseSimpleActivity) getActivity()).getPresenter();
        mPresenter.attachThreeView(this);
        //默认绑定
        bntSaj.setChecked(true);
        isChoose = 1;
        llBindSn.setVisibility(View.VISIBLE);
        rgSaj.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.bnt_saj_p:
                        isChoose = 1;
                        llBindSn.setVisibility(View.VISIBLE);
                        break;
                    case R.id.bnt_other_p:
                        isChoose = 2;
                        llBindSn.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // Runs after every mode switch, so choosing the other option enables save at once
                // even when both fields are empty.
                updateNextButtonState();
            }
        });
    }

    @Override
    /*set listener*/
    public void setListener() {
        super.setListener();
        etSnCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
        etInverterPower.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
    }





    /**
     * The two radio buttons reach the default branch, because the group listener handles their
     * mode change; for them only the button refresh at the end runs here.
     */
    @OnClick({R.id.btn_previous, R.id.btn_save, R.id.bnt_saj_p, R.id.bnt_other_p, R.id.iv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                registerStation();
                break;
            case R.id.btn_previous:
                ((ProxyPlantActivity) getActivity()).show2(getActivity().getSupportFragmentManager().beginTransaction(), 3);
                break;
            case R.id.iv_scan:
                // Request code 1001 is the one onActivityResult matches to fill in the SN.
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 1001);
                break;
            default:
                break;
        }
        updateNextButtonState();
    }



    /**
     * 添加电站
     */
    private void registerStation() {
        if (isChoose == 0) {
            ToastUtils.showShort(R.string.please_bind_device_sn);
        } else if (isChoose == 1) {
            // Values are trimmed here, but the button check counts raw length. So an SN of only
            // spaces enables save and is then stopped by the empty check below.
            snCode = etSnCode.getText().toString().trim();
            inverterPower = etInverterPower.getText().toString().trim();
            if (TextUtils.isEmpty(snCode)) {
                ToastUtils.showShort(R.string.register_message_enter_sn);
                return;
            }
            if (TextUtils.isEmpty(inverterPower)) {
                ToastUtils.showShort(R.string.register_message_enter_solarpower);
                return;
            }
            register();
        } else if (isChoose == 2) {
            // Clearing these stops an SN or power typed before the switch to no inverter from
            // being sent.
            snCode = "";
            inverterPower = "";
            register();
        }
    }

    /**
     * Copies this page's values into the shared request object and submits it with the selected
     * user's end user id; isSajDevice is "1" only in mode 1, so mode 2 sends "0" with an empty SN
     * and power.
     */
    private void register() {

        ProxyPlantActivity.registerPlantTop.setBindSn(snCode);//SN序列号
        ProxyPlantActivity.registerPlantTop.setBindInverterPower(inverterPower);//逆变器功率
        ProxyPlantActivity.registerPlantTop.setIsSajDevice(isChoose == 1 ? "1" : "0");//是否绑定逆变器
        mPresenter.proxyCreateACPlant(ProxyPlantActivity.registerPlantTop, ProxyPlantActivity.mUser.getEndUserId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan that returns data replaces the SN, taken from the "result" extra;
        // a cancelled scan leaves the field unchanged.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            etSnCode.setText(data.getStringExtra("result"));
        }
        updateNextButtonState();
    }

    /**
     * 更新创建电站按钮的可点击状态
     */
    private void updateNextButtonState() {
        // In bind mode both fields need at least one character: an SN of "A1" with empty power
        // leaves save disabled. Every other mode enables it.
        boolean isEnable;
        if (isChoose == 1) {
            isEnable = etInverterPower.getText().length() != 0 && etSnCode.getText().length() != 0;
        } else {
            isEnable = true;
        }
        btnSave.setEnabled(isEnable);
    }


    /**
     * 显示电站信息成功Dialog
     */
    @Override
    public void registerPlantSuccess() {
        dialogBtn.setText(getString(R.string.confirm));
        dialogContent.setText(getString(R.string.proxy_plant_create_success_dialog_content));
        // Confirming hides the overlay and finishes the host activity, which ends the creation
        // flow.
        dialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSuccess.setVisibility(View.GONE);
                mContext.finish();
            }
        });
        // The empty click handler makes the overlay consume taps, so views underneath cannot be
        // clicked while it is shown.
        dialogSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialogSuccess.setVisibility(View.VISIBLE);
    }

    /**
     *  注册不成功回调
     * @param error 错误字段
     */
    @Override
    public void registerPlantFailed(String error) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showShort(error);
        }
    }

    @Override
    public void showGetStarted() {

    }

    @Override
    public void showGetError(Throwable e) {

    }

    @Override
    public void showGetFinish() {

    }
}
