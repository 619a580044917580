/*
 * Shows a form of device characteristic parameters, loaded and saved through
 * NetGridCharacteParamPresenter, and lets the user edit them within ranges sent with the data.
 * initView prepares the input fields, the function-word map and the PV mode list, then calls
 * readData. findCharacterTaskSuccess stores the returned FeatureParam and fills the edits, range
 * labels and function-word text, then locks or unlocks the form. Saving runs saveData, which
 * checks each field against the stored FeatureParam ranges, builds a request map and, after
 * showAskDialog, hands it to savaData. The function word is held twice: funMaskMap keeps one flag
 * per name from funMaskArray in array order, and funMask keeps the same flags as a string of '1'
 * and '0'.
 */
package com.norverio.connection.net.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.common.bean.OrderCancelReason;
import com.norverio.connection.net.presenter.NetGridCharacteParamPresenter;
import com.norverio.connection.net.response.ExpertFeatureResponse;
import com.norverio.connection.net.view.NetGridCharacteParamView;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.CheckboxListDialog;
import com.norverio.connection.widget.ListReasonPopupWindow;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.ParentLinearLayout;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view: the find and save callbacks below each start with showProgress
 * and end with hideProgress, then report success or failure with a toast.
 */
public class NetAcCharacteParamFragment extends BaseFragment implements NetGridCharacteParamView {

    @BindView(R2.id.view_title_bar_order_detail)
    RelativeLayout viewTitleBarOrderDetail;
    @BindView(R2.id.iv_action1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_action2)
    TextView tvAction2;
    @BindView(R2.id.export_refresh)
    SwipeRefreshLayout exportRefresh;

    @BindView(R2.id.tv_start_the_voltage)
    TextView tvStartTheVoltage; //开始电压
    @BindView(R2.id.tv_shut_off_the_voltage)
    TextView tvShutOffTheVoltage; //关闭电压
    @BindView(R2.id.tv_reconnection_time)
    TextView tvReconnectionTime; //电网电压电网频率允许保护后的重连时间
    @BindView(R2.id.tv_clear_the_wrong_time)
    TextView tvClearTheWrongTime; //清除故障标志位时间
    @BindView(R2.id.tv_maximum_leakage_current)
    TextView tvMaximumLeakageCurrent; //最大漏电流
    @BindView(R2.id.tv_maximum_dc_component)
    TextView tvMaximumDcComponent; //最大直流分量
    @BindView(R2.id.tv_function_key)
    TextView tvFunctionKey; //功能码
    @BindView(R2.id.ll_function_key)
    LinearLayout llFunctionKey;
    @BindView(R2.id.tv_inverter_function_word)
    TextView tvInverterFunctionWord; //功能字

    @BindView(R2.id.ll_mppt_max)
    LinearLayout llMpptMax; //MPPT最大电压
    @BindView(R2.id.ll_mppt_min)
    LinearLayout llMpptMin; //MPPT最小电压
    @BindView(R2.id.ll_start_volt)
    LinearLayout llStartVolt; //开始电压
    @BindView(R2.id.ll_close_volt)
    LinearLayout llCloseVolt; //关闭电压
    @BindView(R2.id.ll_reconnect)
    LinearLayout llReconnect; //重连时间
    @BindView(R2.id.ll_clear_wrong)
    LinearLayout llClearWrong; //清除故障时间
    @BindView(R2.id.ll_leakage_max_curr)
    LinearLayout llLeakageMaxCurr; //最大漏电流
    @BindView(R2.id.ll_dc_component)
    LinearLayout llDcComponent; //最大直流分量

    @BindView(R2.id.ll_start_volt_range)
    TextView tvStartVoltRange; //开始电压范围
    @BindView(R2.id.ll_close_volt_range)
    TextView tvCloseVoltRange; //关闭电压范围
    @BindView(R2.id.ll_reconnect_range)
    TextView tvReconnectRange; //重连时间范围
    @BindView(R2.id.ll_clear_wrong_range)
    TextView tvClearWrongRange; //清除故障时间范围
    @BindView(R2.id.ll_leakage_max_curr_range)
    TextView tvLeakageMaxCurrRange; //最大漏电流范围
    @BindView(R2.id.ll_dc_component_range)
    TextView tvDcComponentRange; //最大直流分量范围
    @BindView(R2.id.ll_mppt_max_range)
    TextView tvMpptMaxRange;
    @BindView(R2.id.ll_mppt_min_range)
    TextView tvMpptMinRange;

    @BindView(R2.id.EtMpptMax)
    MyLimitEditText etMpptMax;
    @BindView(R2.id.EtMpptMin)
    MyLimitEditText etMpptMin;
    @BindView(R2.id.EtStartVolt)
    MyLimitEditText etStartVolt;
    @BindView(R2.id.EtCloseVolt)
    MyLimitEditText etCloseVolt;
    @BindView(R2.id.EtReconnect)
    MyLimitEditText etReconnect;
    @BindView(R2.id.EtClearWrong)
    MyLimitEditText etClearWrong;
    @BindView(R2.id.EtLeakageMaxCurr)
    MyLimitEditText etLeakageMaxCurr;
    @BindView(R2.id.EtDcComponent)
    MyLimitEditText etDcComponent;

    @BindView(R2.id.tv_mppt_maximum_voltage)
    TextView tvMpptMaximumVoltage; //MPPT最大电压
    @BindView(R2.id.tv_mppt_minimum_voltage)
    TextView tvMpptMinimumVoltage; //MPPT最小电压

    @BindView(R2.id.view_characteristic_parameters)
    ParentLinearLayout viewCharacteristicParameters; //验证是否允许修改的父布局

    @BindView(R2.id.tv_power_calibration)
    TextView tvPowerCalibration; //功率校准系数
    @BindView(R2.id.tv_calibration_coefficient)
    TextView tvCalibrationCoefficient;
    @BindView(R2.id.ll_power_calibration)
    LinearLayout llPowerCalibration;
    @BindView(R2.id.EtPowerCalibration)
    MyLimitEditText etPowerCalibration;
    @BindView(R2.id.ll_pv_mode)
    LinearLayout llPvMode;
    @BindView(R2.id.tv_pv_mode)
    TextView tvPvMode;
    @BindView(R2.id.tv_pv_input_mode)
    TextView tvPvInputMode;
    @BindView(R2.id.pll_pv_input_mode)
    ParentLinearLayout pllPvInputMode;
    @BindView(R2.id.pll_calibration_coefficient)
    ParentLinearLayout pllCalibrationCoefficient;

    /**
     * Null until the first successful read; saveData refuses to run without it, because every
     * range check and the task comparisons read their bounds from it.
     */
    private ExpertFeatureResponse.FeatureParam featureParam;
    /**
     * Created lazily by readData or savaData, whichever runs first, and then shared by both, so
     * loads and saves go through one presenter built with this fragment as its view.
     */
    private NetGridCharacteParamPresenter netGridCharacteParamPresenter;
    /**
     * Gson's LinkedTreeMap iterates in insertion order, so entries follow the order of
     * funMaskArray; both the dialog and the mask string depend on that order lining up with the
     * '1'/'0' positions.
     */
    private Map<String, Boolean> funMaskMap = new LinkedTreeMap<>();

    /**
     * Set from the loaded value, rebuilt by the checkbox dialog, and sent unchanged as "funMask"
     * when saving.
     */
    private String funMask; //功能码
    /**
     * Position i in this array names the function for character i of funMask.
     */
    private String[] funStr;
    List<OrderCancelReason> pvmodeList = new ArrayList<>();
    ListReasonPopupWindow poupListReason;
    /**
     * Sent as "PVInputMode" when the device type is not "1"; starts empty and stays empty if the
     * device returns no value.
     */
    String pvInputModeCode = "";
    /**
     * Names of the checked functions, cleared and rebuilt by getFunMask and by the dialog
     * callback, and shown joined in tvFunctionKey.
     */
    private List<String> selectList1 = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grid_characte_param_net_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.local_characteristic_parameters);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_register_btn_save);
        tvAction2.setVisibility(View.VISIBLE);
        // Every function starts unchecked; the loaded funMask replaces these flags in getFunMask.
        funStr = mContext.getResources().getStringArray(R.array.funMaskArray);
        for (String item : funStr) {
            funMaskMap.put(item, false);
        }
        etMpptMax.setPointNum(mContext, 1);
        etMpptMin.setPointNum(mContext, 1);
        etDcComponent.setPointNum(mContext, 2);
        etLeakageMaxCurr.setPointNum(mContext, 2);
        etReconnect.setPointNum(mContext, 0);
        etClearWrong.setPointNum(mContext, 0);
        etStartVolt.setPointNum(mContext, 1);
        etCloseVolt.setPointNum(mContext, 1);
        etPowerCalibration.setPointNum(mContext, 2);

        String[] pvmodeName = mContext.getResources().getStringArray(R.array.item_pv_mode);
        String[] pvmodeCode = mContext.getResources().getStringArray(R.array.item_pv_mode_code);
        // Pairs the name and code arrays by index, so the code array must have at least as many
        // entries as the name array.
        for (int i = 0; i < pvmodeName.length; i++) {
            pvmodeList.add(new OrderCancelReason(pvmodeCode[i], pvmodeName[i]));
        }
        poupListReason = new ListReasonPopupWindow(mContext);
        // The picker callback sets pvInputModeCode; the value loaded from the device also goes
        // into this field as well as into tvPvMode.
        poupListReason.setPtionSelectCallback(position -> {
            tvPvInputMode.setText(pvmodeList.get(position).getName());
            pvInputModeCode = pvmodeList.get(position).getId();
        });
        // Reading last means the map, input fields and picker list already exist when the result
        // arrives.
        readData();
    }

    @Override
    public void setListener() {
        // The swipe spinner is turned off at once; progress during the reload comes from
        // findCharacterTaskStart instead.
        exportRefresh.setOnRefreshListener(() -> {
            exportRefresh.setRefreshing(false);
            readData();
        });
    }

    @OnClick({R2.id.iv_action1})
    public void onBind1Click(View view) {
        // Closes the host activity rather than popping only this fragment.
        mContext.finish();
    }

    @OnClick({R2.id.tv_action2})
    public void onBind2Click(View view) {
        saveData();
    }

    @OnClick({R2.id.tv_function_key})
    public void onBind3Click(View view) {
        showCheckBoxListDialog();
    }

    @OnClick({R2.id.ll_function_key})
    public void onBind4Click(View view) {
        showCheckBoxListDialog();
    }

    private void showCheckBoxListDialog() {
        selectList1.clear();
        // Sized for sixteen functions; when the map holds fewer, the trailing names stay null and
        // their flags false.
        String[] names = new String[16];
        boolean[] selected = new boolean[16];
        int index = 0;
        // Filled in map order, so box i of the dialog matches character i of funMask.
        for (Map.Entry<String, Boolean> entry : funMaskMap.entrySet()) {
            names[index] = entry.getKey();
            selected[index] = entry.getValue();
            index += 1;
        }
        CheckboxListDialog listDialog = new CheckboxListDialog(mContext);
        listDialog.show();
        listDialog.setCancelShow(true);
        listDialog.setNeedSelectAll(false);
        listDialog.setTitle(R.string.local_inverter_function_word);
        listDialog.setData(names, selected);
        // A limit of Integer.MAX_VALUE lets any number of boxes be checked, so the limit toast is
        // not expected to appear.
        listDialog.setMaxCheckedToast(mContext.getString(R.string.local_inverter_can_check_more_than), Integer.MAX_VALUE);
        listDialog.setOnCheckedChangedListener(selected1 -> {
            listDialog.dismiss();

            // An empty selection sets funMask to "0" and returns before the map and tvFunctionKey
            // are updated, so they still show the previous choice.
            if (selected1 != null && selected1.length == 0) {
                funMask = "0";
                return;
            }
            // Writes each flag back by index, using the dialog's own name array as the key.
            for (int i = 0; i < selected1.length; i++) {
                funMaskMap.put(listDialog.getData()[i], selected1[i]);
            }
            List<Boolean> booleans1 = new ArrayList<>();
            StringBuilder mask = new StringBuilder();
            // Rebuilds the mask in map order; with names A, B, C and only A and C checked, funMask
            // becomes "101" and selectList1 becomes [A, C].
            for (Map.Entry<String, Boolean> entry1 : funMaskMap.entrySet()) {
                boolean isSelect = entry1.getValue();
                if (isSelect) {
                    selectList1.add(entry1.getKey());
                    mask.append("1");
                } else {
                    mask.append("0");
                }
                booleans1.add(entry1.getValue());
            }
            funMask = mask.toString();
            // List.toString gives "[A, C]"; stripping the brackets leaves "A, C" for display.
            tvFunctionKey.setText(selectList1.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
        });
    }

    private void saveData() {
        // Blocks saving before a read has succeeded, since the range bounds are not yet known.
        if (null == featureParam) {
            ToastUtils.showShort(R.string.local_error_code12);
            return;
        }
        String mpptMax = etMpptMax.getText().toString();
        String mpptMin = etMpptMin.getText().toString();
        String dcComponent = etDcComponent.getText().toString();
        String leakageMaxCurr = etLeakageMaxCurr.getText().toString();
        String reconnect = etReconnect.getText().toString();
        String clearWrong = etClearWrong.getText().toString();
        String startVolt = etStartVolt.getText().toString();
        String closeVolt = etCloseVolt.getText().toString();
        String powerCalibration = etPowerCalibration.getText().toString();
        String pvMode = tvPvMode.getText().toString();

        // Fields are checked in this order and saving stops at the first one
        // Utils.isIllegalParamWithRange rejects; each call gets the raw text, the field's label
        // and the bounds from featureParam.
        if (Utils.isIllegalParamWithRange(mContext, mpptMax, tvMpptMaximumVoltage.getText().toString(), featureParam.getMpptVoltHighMin(), featureParam.getMpptVoltHighMax())) {
            return;
        }
        if (Utils.isIllegalParamWithRange(mContext, mpptMin, tvMpptMinimumVoltage.getText().toString(), featureParam.getMpptVoltLowMin(), featureParam.getMpptVoltLowMax())) {
            return;
        }
        if (Utils.isIllegalParamWithRange(mContext, dcComponent, tvMaximumDcComponent.getText().toString(), featureParam.getDCIMaxMin(), featureParam.getDCIMaxMax())) {
            return;
        }
        if (Utils.isIllegalParamWithRange(mContext, leakageMaxCurr, tvMaximumLeakageCurrent.getText().toString(), featureParam.getGFCIMaxMin(), featureParam.getGFCIMaxMax())) {
            return;
        }
        if (Utils.isIllegalParamWithRange(mContext, reconnect, tvReconnectionTime.getText().toString(), featureParam.getReConnTimeMin(), featureParam.getReConnTimeMax())) {
            return;
        }
        if (Utils.isIllegalParamWithRange(mContext, clearWrong, tvClearTheWrongTime.getText().toString(), featureParam.getErrClrTimeMin(), featureParam.getErrClrTimeMax())) {
            return;
        }
        if (Utils.isIllegalParamWithRange(mContext, startVolt, tvStartTheVoltage.getText().toString(), featureParam.getStartVoltMin(), featureParam.getStartVoltMax())) {
            return;
        }
        if (Utils.isIllegalParamWithRange(mContext, closeVolt, tvShutOffTheVoltage.getText().toString(), featureParam.getShutDownVoltMin(), featureParam.getShutDownVoltMax())) {
            return;
        }
        // The power coefficient is only range-checked when the device type is not "1", the same
        // condition under which it is added to the request.
        if (!LocalAuthManager.getInstance().getLocalUser().getDeviceType().equals("1")) {
            if (Utils.isIllegalParamWithRange(mContext, powerCalibration, tvCalibrationCoefficient.getText().toString(), featureParam.getPowerAdjCoff4Min(), featureParam.getPowerAdjCoff4Max())) {
                return;
            }
        }
        // The PV mode value is only required while its row is visible; findCharacterTaskSuccess
        // hides that row when the phase is "1".
        if (pllPvInputMode.getVisibility() == View.VISIBLE) {
            if (Utils.isIllegalParam(mContext, pvMode, tvPvInputMode)) {
                return;
            }
        }

        // Values go as the raw text typed in each field; the keys here are the names the presenter
        // receives.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("funMask", funMask);
        requestMap.put("mpptVoltHigh", mpptMax);
        requestMap.put("mpptVoltLow", mpptMin);
        requestMap.put("DCIMax", dcComponent);
        requestMap.put("GFCIMax", leakageMaxCurr);
        requestMap.put("reConnTime", reconnect);
        requestMap.put("errClrTime", clearWrong);
        requestMap.put("startVolt", startVolt);
        requestMap.put("shutDownVolt", closeVolt);
        // Sent as the constant "N" on every save from this screen.
        requestMap.put("isWifiOrBluetooth", "N");
        // For device type "1" the power coefficient and PV input mode are left out of the request
        // entirely.
        if (!LocalAuthManager.getInstance().getLocalUser().getDeviceType().equals("1")) {
            requestMap.put("powerAdjCoff4", powerCalibration);
            requestMap.put("PVInputMode", pvInputModeCode);
        }
        // Nothing is sent yet; the request only goes out if the confirmation dialog's listener
        // fires.
        showAskDialog(requestMap);
    }

    private void showAskDialog(Map<String, String> requestMap) {
        String confirm = mContext.getResources().getString(R.string.local_commit_sure);
        String ok = mContext.getResources().getString(R.string.local_confirm);
        String cancel = mContext.getResources().getString(R.string.local_cancel);
        // Only the listener passed here calls savaData, so closing the dialog any other way sends
        // nothing.
        ViewUtils.buildDialogConfirm(mContext, confirm, ok, cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                savaData(requestMap);
            }
        }).show();
    }

    private void readData() {
        if (netGridCharacteParamPresenter == null) {
            netGridCharacteParamPresenter = new NetGridCharacteParamPresenter(this);
        }
        // The result comes back through findCharacterTaskStart, findCharacterTaskSuccess or
        // findCharacterTaskFailed.
        netGridCharacteParamPresenter.findCharacterTask();
    }

    private void savaData(Map<String, String> requestMap) {
        if (netGridCharacteParamPresenter == null) {
            netGridCharacteParamPresenter = new NetGridCharacteParamPresenter(this);
        }
        // The result comes back through saveCharacterStart, saveCharacterSuccess or
        // saveCharacterFailed.
        netGridCharacteParamPresenter.saveCharacter(requestMap);
    }

    @Override
    public void findCharacterTaskStart() {
        showProgress();
    }

    @Override
    public void findCharacterTaskSuccess(ExpertFeatureResponse.FeatureParam featureParam) {
        // Kept for saveData, which reads its validation ranges from this object.
        NetAcCharacteParamFragment.this.featureParam = featureParam;
        hideProgress();
        // The alert is shown when both MPPT actual values are empty, but filling the form still
        // goes on below.
        if (featureParam.getMpptVoltHighActuralvalue().isEmpty() && featureParam.getMpptVoltLowActuralvalue().isEmpty()) {
            ViewUtils.alertDataInitializingDialog(mContext);
        }
        // Parsed by getFunMask, which fills funMaskMap, selectList1 and the function text from
        // this string.
        funMask = featureParam.getFunMaskActuralvalue();
        getFunMask(tvFunctionKey);
        String mpptVoltHighActuralvalue = featureParam.getMpptVoltHighActuralvalue();
        String mpptVoltLowActuralvalue = featureParam.getMpptVoltLowActuralvalue();
        String dCIMaxActuralvalue = featureParam.getDCIMaxActuralvalue();
        String gFCIMaxActuralvalue = featureParam.getGFCIMaxActuralvalue();
        String reConnTimeActuralvalue = featureParam.getReConnTimeActuralvalue();
        String errClrTimeActuralvalue = featureParam.getErrClrTimeActuralvalue();
        String startVoltActuralvalue = featureParam.getStartVoltActuralvalue();
        String shutDownVoltActuralvalue = featureParam.getShutDownVoltActuralvalue();
        String powerAdjCoff4 = featureParam.getPowerAdjCoff4Acturalvalue();

        String pvInputMode = featureParam.getPVInputModeActuralvalue();
        // A null mode becomes an empty string, so pvInputModeCode and the comparison below never
        // get null.
        if (pvInputMode == null) {
            pvInputMode = "";
        }
        pvInputModeCode = pvInputMode;
        Utils.getValue(etMpptMax, mpptVoltHighActuralvalue);
        Utils.getValue(etMpptMin, mpptVoltLowActuralvalue);
        Utils.getValue(etDcComponent, dCIMaxActuralvalue);
        Utils.getValue(etLeakageMaxCurr, gFCIMaxActuralvalue);
        Utils.getValue(etReconnect, reConnTimeActuralvalue);
        Utils.getValue(etClearWrong, errClrTimeActuralvalue);
        Utils.getValue(etStartVolt, startVoltActuralvalue);
        Utils.getValue(etCloseVolt, shutDownVoltActuralvalue);
        Utils.getValue(etPowerCalibration, powerAdjCoff4);
        // Phase "1" hides the PV input mode row, which also drops its check in saveData.
        if (featureParam.getPhase().equals("1")) {
            pllPvInputMode.setVisibility(View.GONE);
        }
        // The loaded mode is shown in tvPvMode, the same view saveData reads back as pvMode.
        tvPvMode.setText(Utils.getValue(pvInputMode));

        // Each range label shows the min and max that saveData will enforce for the matching
        // field; tvPowerCalibration receives the power coefficient range.
        Utils.getValueRange(tvMpptMaxRange, featureParam.getMpptVoltHighMin(), featureParam.getMpptVoltHighMax());
        Utils.getValueRange(tvMpptMinRange, featureParam.getMpptVoltLowMin(), featureParam.getMpptVoltLowMax());
        Utils.getValueRange(tvDcComponentRange, featureParam.getDCIMaxMin(), featureParam.getDCIMaxMax());
        Utils.getValueRange(tvLeakageMaxCurrRange, featureParam.getGFCIMaxMin(), featureParam.getGFCIMaxMax());
        Utils.getValueRange(tvReconnectRange, featureParam.getReConnTimeMin(), featureParam.getReConnTimeMax());
        Utils.getValueRange(tvClearWrongRange, featureParam.getErrClrTimeMin(), featureParam.getErrClrTimeMax());
        Utils.getValueRange(tvStartVoltRange, featureParam.getStartVoltMin(), featureParam.getStartVoltMax());
        Utils.getValueRange(tvCloseVoltRange, featureParam.getShutDownVoltMin(), featureParam.getShutDownVoltMax());
        Utils.getValueRange(tvPowerCalibration, featureParam.getPowerAdjCoff4Min(), featureParam.getPowerAdjCoff4Max());
        // Device type "1" makes the calibration and PV input rows unclickable, matching saveData,
        // which neither checks nor sends those values for that type.
        if (LocalAuthManager.getInstance().getLocalUser().getDeviceType().equals("1")) {
            ViewUtils.setProtectParamClickable(pllCalibrationCoefficient, false);
            ViewUtils.setProtectParamClickable(pllPvInputMode, false);
        } else {
            ViewUtils.setProtectParamClickable(pllCalibrationCoefficient, true);
            ViewUtils.setProtectParamClickable(pllPvInputMode, true);
        }

        // Compares the parameter's creation time with now; a null result skips both lock branches
        // and leaves the form enabled.
        long[] time = Utils.getDistanceTime(featureParam.getCreateTime(), Utils.getCurrentTime());
        if (time != null) {
            // When the first two elements are not positive and the third is below 10, the form is
            // locked and the user is told by toast; otherwise it is unlocked and each row's actual
            // value is compared with its task value.
            if (time[0] <= 0 && time[1] <= 0 && time[2] < 10) {
                ViewUtils.setLayoutAble(viewCharacteristicParameters, false);
                ToastUtils.showShort(R.string.local_expert_param_setting);
            } else {
                ViewUtils.setLayoutAble(viewCharacteristicParameters, true);
                ViewUtils.getValuewithCompare(mContext, mpptVoltHighActuralvalue, llMpptMax, featureParam.getMpptVoltHighTask());
                ViewUtils.getValuewithCompare(mContext, mpptVoltLowActuralvalue, llMpptMin, featureParam.getMpptVoltLowTask());
                ViewUtils.getValuewithCompare(mContext, dCIMaxActuralvalue, llDcComponent, featureParam.getDCIMaxTask());
                ViewUtils.getValuewithCompare(mContext, gFCIMaxActuralvalue, llLeakageMaxCurr, featureParam.getGFCIMaxTask());
                ViewUtils.getValuewithCompare(mContext, reConnTimeActuralvalue, llReconnect, featureParam.getReConnTimeTask());
                ViewUtils.getValuewithCompare(mContext, errClrTimeActuralvalue, llClearWrong, featureParam.getErrClrTimeTask());
                ViewUtils.getValuewithCompare(mContext, startVoltActuralvalue, llStartVolt, featureParam.getStartVoltTask());
                ViewUtils.getValuewithCompare(mContext, shutDownVoltActuralvalue, llCloseVolt, featureParam.getShutDownVoltTask());
                // Only device type "0" gets the power and PV mode comparisons; other types that
                // are not "1" are editable and saved but not compared here.
                if (LocalAuthManager.getInstance().getLocalUser().getDeviceType().equals("0")) {
                    ViewUtils.getValuewithCompare(mContext, powerAdjCoff4, llPowerCalibration, featureParam.getPowerAdjCoff4Task());
                    ViewUtils.getValuewithCompare(mContext, pvInputMode, llPvMode, featureParam.getPVInputModeTask());
                }

            }
        } else {
            ViewUtils.setLayoutAble(viewCharacteristicParameters, true);
        }
    }

    private void getFunMask(TextView tvFunctionValue) {
        // An empty mask from the device is treated as sixteen '1's, so every function shows as
        // checked.
        if (TextUtils.isEmpty(funMask)) {
            funMask = "1111111111111111";
        }
        // funStr is set in initView before the first read starts, so this branch is for a call
        // before initView.
        if (funStr == null) {
            funMask = "1111111111111111";
        }
        AppLog.d("获取数据（含特殊处理）funMask=" + funMask);
        selectList1.clear();
        // Character i sets the flag for funStr[i]; with names A, B, C and mask "101", A and C
        // become true, B false, and the text shows "A, C".
        char[] funMaskToChar = funMask.toCharArray();
        // Only the first mask-length names are updated; any later names keep their previous flags.
        for (int i = 0; i < funMaskToChar.length; i++) {
            if ("1".equals(String.valueOf(funMaskToChar[i]))) {
                funMaskMap.put(funStr[i], true);
                selectList1.add(funStr[i]);
            } else {
                funMaskMap.put(funStr[i], false);
            }
        }
        tvFunctionValue.setText(selectList1.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
    }

    @Override
    public void findCharacterTaskFailed(String errorStr) {
        hideProgress();
        // A null or empty error falls back to the generic data error message.
        if (errorStr == null || errorStr.isEmpty()) {
            ToastUtils.showShort(R.string.local_data_error);
        } else {
            ToastUtils.showShort(errorStr);
        }
    }

    @Override
    public void saveCharacterStart() {
        showProgress();
    }

    @Override
    public void saveCharacterSuccess() {
        hideProgress();
        ToastUtils.showShort(R.string.local_success);
        // After a successful save the form is locked; a swipe refresh reads the data again and
        // applies the lock rules above.
        ViewUtils.setLayoutAble(viewCharacteristicParameters, false);
    }

    @Override
    public void saveCharacterFailed(String errorStr) {
        hideProgress();
        // A null or empty error falls back to the generic failure message.
        if (errorStr == null || errorStr.isEmpty()) {
            ToastUtils.showShort(R.string.local_failed);
        } else {
            ToastUtils.showShort(errorStr);
        }
    }
}
