/*
 * Loads an inverter's characteristic parameters through a presenter and shows each current value,
 * its allowed range and whether it differs from its pending task value. The user can edit the
 * values and pick function-mask bits in a checkbox dialog. On save, the values are checked against
 * the ranges from the last loaded response and, after a confirm dialog, sent as a string map. The
 * last successful response is kept in featureParam, and saving is refused until one has arrived.
 * funStr, funMaskMap, funMask and selectList1 are shared between the load path and the dialog, so
 * initView must fill the label array and map before the first load is started.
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
import com.norverio.connection.common.listener.OnCheckedChangedListener;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view: the load and save callbacks near the end drive the progress
 * indicator, fill the fields, and enable or disable the whole parameter section.
 */
public class NetStoreCharacteParamFragment extends BaseFragment implements NetGridCharacteParamView {

    @BindView(R2.id.export_refresh)
    SwipeRefreshLayout exportRefresh;
    @BindView(R2.id.ll_function_key)
    LinearLayout llFunctionKey;
    @BindView(R2.id.ll_mppt_max)
    LinearLayout llMpptMax;
    @BindView(R2.id.ll_mppt_min)
    LinearLayout llMpptMin;
    @BindView(R2.id.ll_pv_mode)
    LinearLayout llPvMode;

    @BindView(R2.id.ll_dc_component)
    LinearLayout llDcComponent;
    @BindView(R2.id.ll_power_calibration)
    LinearLayout llPowerCalibration;
    @BindView(R2.id.ll_leakage_max_curr)
    LinearLayout llLeakageMaxCurr;
    @BindView(R2.id.ll_reconnect)
    LinearLayout llReconnect;
    @BindView(R2.id.ll_clear_wrong)
    LinearLayout llClearWrong;
    @BindView(R2.id.ll_start_volt)
    LinearLayout llStartVolt;
    @BindView(R2.id.ll_close_volt)
    LinearLayout llCloseVolt;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_action1)
    ImageView ivAction1;
    @BindView(R2.id.tv_action2)
    TextView tvAction2;
    @BindView(R2.id.view_title_bar_order_detail)
    RelativeLayout viewTitleBarOrderDetail;
    @BindView(R2.id.tv_mppt_max_range)
    TextView tvMpptMaxRange;
    @BindView(R2.id.et_mppt_max)
    MyLimitEditText etMpptMax;
    @BindView(R2.id.tv_mppt_min_range)
    TextView tvMpptMinRange;
    @BindView(R2.id.et_mppt_min)
    MyLimitEditText etMpptMin;
    @BindView(R2.id.et_dc_component)
    MyLimitEditText etDcComponent;
    @BindView(R2.id.tv_dc_component_range)
    TextView tvDcComponentRange;
    @BindView(R2.id.et_power_calibration)
    MyLimitEditText etPowerCalibration;
    @BindView(R2.id.tv_calibration_coefficient)
    TextView tvCalibrationCoefficient;
    @BindView(R2.id.et_leakage_max_curr)
    MyLimitEditText etLeakageMaxCurr;
    @BindView(R2.id.tv_leakage_max_curr_range)
    TextView tvLeakageMaxCurrRange;
    @BindView(R2.id.ll_pv_input_mode)
    ParentLinearLayout pllPvInputMode;
    @BindView(R2.id.ll_calibration_coefficient)
    ParentLinearLayout pllCalibrationCoefficient;

    @BindView(R2.id.et_reconnect)
    MyLimitEditText etReconnect;
    @BindView(R2.id.tv_reconnect_range)
    TextView tvReconnectRange;
    @BindView(R2.id.et_clear_wrong)
    MyLimitEditText etClearWrong;
    @BindView(R2.id.tv_clear_wrong_range)
    TextView tvClearWrongRange;
    @BindView(R2.id.et_start_volt)
    MyLimitEditText etStartVolt;
    @BindView(R2.id.tv_start_volt_range)
    TextView tvStartVoltRange;
    @BindView(R2.id.et_close_volt)
    MyLimitEditText etCloseVolt;
    @BindView(R2.id.tv_close_volt_range)
    TextView tvCloseVoltRange;
    @BindView(R2.id.tv_function_key)
    TextView tvFunctionKey;
    @BindView(R2.id.tv_mppt_maximum_voltage)
    TextView tvMpptMaximumVoltage;
    @BindView(R2.id.tv_mppt_minimum_voltage)
    TextView tvMpptMinimumVoltage;
    @BindView(R2.id.tv_start_the_voltage)
    TextView tvStartTheVoltage;
    @BindView(R2.id.tv_shut_off_the_voltage)
    TextView tvShutOffTheVoltage;
    @BindView(R2.id.tv_power_calibration)
    TextView tvPowerCalibration;
    @BindView(R2.id.view_characteristic_parameters)
    ParentLinearLayout viewCharacteristicParameters;
    @BindView(R2.id.tv_reconnection_time)
    TextView tvReconnectionTime;
    @BindView(R2.id.tv_clear_the_wrong_time)
    TextView tvClearTheWrongTime;
    @BindView(R2.id.tv_inverter_function_word)
    TextView tvInverterFunctionWord;
    @BindView(R2.id.tv_maximum_leakage_current)
    TextView tvMaximumLeakageCurrent;
    @BindView(R2.id.tv_maximum_dc_component)
    TextView tvMaximumDcComponent;
    @BindView(R2.id.tv_pv_mode)
    TextView tvPvMode;
    @BindView(R2.id.tv_pv_input_mode)
    TextView tvPvInputMode;

    private NetGridCharacteParamPresenter netGridCharacteParamPresenter;
    /**
     * Function-mask labels in resource order; label i describes character i of the funMask string.
     */
    private String[] funStr;
    /**
     * Maps each label to its checked state. LinkedTreeMap iterates in insertion order, which keeps
     * position i equal to funStr[i]; the dialog and the mask rebuild both rely on that. Duplicate
     * labels would collapse into one entry and shift the positions.
     */
    private Map<String, Boolean> funMaskMap = new LinkedTreeMap<>();
    /**
     * Last successful load result. It is null until the first success, and its min/max values
     * bound every check in saveData.
     */
    private ExpertFeatureResponse.FeatureParam featureParam;
    private ListReasonPopupWindow poupListReason;
    /**
     * Code/name pairs for the PV input mode, built from two parallel resource arrays.
     */
    private List<OrderCancelReason> pvmodeList = new ArrayList<>();
    /**
     * One '0' or '1' character per label. It is set from the server on load, replaced by the
     * dialog, and sent unchanged as "funMask".
     */
    private String funMask;
    /**
     * Code sent as "PVInputMode". It stays empty until a load supplies one or the popup callback
     * picks one.
     */
    private String pvInputModeCode = "";
    /**
     * Labels currently checked, collected in map order. Its list text becomes the function-key
     * label once the brackets are removed.
     */
    private List<String> selectList1 = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grid_characte_param_net_lib;
    }

    @Override
    public void initView(Bundle infoBundle) {
        tvTitle.setText(R.string.local_characteristic_parameters);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_register_btn_save);
        tvAction2.setVisibility(View.VISIBLE);

        // Every label starts unchecked; getFunMask overwrites these states once data arrives.
        funStr = mContext.getResources().getStringArray(R.array.funMaskArray);
        for (String s : funStr) {
            funMaskMap.put(s, false);
        }
        // Point counts per field: 1 for the MPPT and start/stop voltages, 2 for DC component,
        // leakage current and power calibration, and 0 for the reconnect and clear-error times.
        etMpptMax.setPointNum(mContext,1);
        etMpptMin.setPointNum(mContext,1);
        etDcComponent.setPointNum(mContext,2);
        etLeakageMaxCurr.setPointNum(mContext,2);
        etReconnect.setPointNum(mContext,0);
        etClearWrong.setPointNum(mContext,0);
        etStartVolt.setPointNum(mContext,1);
        etCloseVolt.setPointNum(mContext,1);
        etPowerCalibration.setPointNum(mContext,2);

        String[] names = mContext.getResources().getStringArray(R.array.item_pv_mode);
        String[] codes = mContext.getResources().getStringArray(R.array.item_pv_mode_code);
        // Index i pairs codes[i] with names[i]. The codes array must be at least as long as names,
        // or the loop throws.
        for (int i = 0; i < names.length; i++) {
            pvmodeList.add(new OrderCancelReason(codes[i], names[i]));
        }
        poupListReason = new ListReasonPopupWindow(mContext);
        // For a chosen index, the label shows that entry's name and pvInputModeCode takes its
        // code, so the saved code matches the shown name.
        poupListReason.setPtionSelectCallback(index -> {
            tvPvInputMode.setText(pvmodeList.get(index).getName());
            pvInputModeCode = pvmodeList.get(index).getId();
        });

        // The load is started last so the label array and mask map exist before
        // findCharacterTaskSuccess calls getFunMask.
        readData();
    }

    /**
     * Creates the presenter lazily and shares it with savaData. Results arrive through the
     * findCharacterTask* callbacks below, which show progress, fill the form or report the error.
     */
    private void readData() {
        if (netGridCharacteParamPresenter == null) {
            netGridCharacteParamPresenter = new NetGridCharacteParamPresenter(this);
        }
        netGridCharacteParamPresenter.findCharacterTask();
    }

    private void savaData(Map<String, String> map) {
        if (netGridCharacteParamPresenter == null) {
            netGridCharacteParamPresenter = new NetGridCharacteParamPresenter(this);
        }
        netGridCharacteParamPresenter.saveCharacter(map);
    }

    @Override
    public void setListener() {
        // The swipe spinner is stopped at once because findCharacterTaskStart shows its own
        // progress indicator during the reload.
        exportRefresh.setOnRefreshListener(() -> {
            exportRefresh.setRefreshing(false);
            readData();
        });
    }

    @OnClick(R2.id.tv_action1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R2.id.tv_action2)
    public void onBind2Click(View view) {
        saveData();
    }

    @OnClick(R2.id.tv_function_key)
    public void onBind3Click(View view) {
        showCheckBoxListDialog();
    }

    @OnClick(R2.id.ll_function_key)
    public void onBind4Click(View view) {
        showCheckBoxListDialog();
    }

    /**
     * Builds the dialog from the current map state and applies the user's choices back to the map,
     * funMask and the function-key label.
     */
    private void showCheckBoxListDialog() {
        selectList1.clear();
        // The arrays have a fixed size of 16, so the map must hold at most 16 labels. With fewer
        // labels, the trailing slots stay null and false.
        String[] text = new String[16];
        boolean[] selects = new boolean[16];
        int i = 0;
        // Map order equals funStr order, so row i of the dialog is bit i of the mask.
        for (Map.Entry<String, Boolean> entry : funMaskMap.entrySet()){
            text[i] = entry.getKey();
            selects[i] = entry.getValue();
            i++;
        }
        CheckboxListDialog listDialog = new CheckboxListDialog(mContext);
        listDialog.show();
        listDialog.setCancelShow(true);
        listDialog.setNeedSelectAll(false);
        listDialog.setTitle(R.string.local_inverter_function_word);
        listDialog.setData(text, selects);
        // Integer.MAX_VALUE as the limit means the user can check as many rows as exist.
        listDialog.setMaxCheckedToast(mContext.getString(R.string.local_inverter_can_check_more_than), Integer.MAX_VALUE);
        listDialog.setOnCheckedChangedListener(new OnCheckedChangedListener() {
            @Override
            public void onChanged(boolean[] checkedStates) {
                listDialog.dismiss();
                // An empty result only sets funMask to "0" and returns. The map and the label keep
                // their earlier state, so reopening the dialog still shows the old checks.
                if (checkedStates != null && checkedStates.length == 0) {
                    funMask = "0";
                    return;
                }
                // States are written back by label, using the dialog's own data order.
                for (int i = 0; i < checkedStates.length; i++) {
                    funMaskMap.put(listDialog.getData()[i], checkedStates[i]);
                }
                List<Boolean> funMaskList = new ArrayList<>();
                // Appends one character per map entry in order. Example: labels A, B, C with only
                // B checked give "010", selectList1 becomes [B], and the label shows "B"; with B
                // and C checked it shows "B, C".
                String binary ="";
                for (Iterator<Map.Entry<String, Boolean>> iterator = funMaskMap.entrySet().iterator(); iterator.hasNext();){
                    Map.Entry<String, Boolean> val = iterator.next();
                    if (val.getValue()) {
                        selectList1.add(val.getKey());
                        binary = binary + "1";
                    }else {
                        binary = binary + "0";
                    }
                    funMaskList.add(val.getValue());
                }
                funMask = binary;
                tvFunctionKey.setText(selectList1.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
            }
        });
    }

    /**
     * Validates every editable field against the loaded ranges. Validation stops at the first
     * field that Utils reports as illegal; if every field passes, the values go to the confirm
     * dialog.
     */
    private void saveData() {
        // Without a loaded response there are no ranges to check against, so nothing is sent.
        if (featureParam == null){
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

        // Each check gets the field's caption text plus the min and max from featureParam; a true
        // result stops the save.
        if(Utils.isIllegalParamWithRange(mContext, mpptMax, tvMpptMaximumVoltage.getText().toString(),
                featureParam.getMpptVoltHighMin(), featureParam.getMpptVoltHighMax())){
            return;
        }
        if(Utils.isIllegalParamWithRange(mContext, mpptMin, tvMpptMinimumVoltage.getText().toString(),
                featureParam.getMpptVoltLowMin(), featureParam.getMpptVoltLowMax())){
            return;
        }
        if(Utils.isIllegalParamWithRange(mContext, dcComponent, tvMaximumDcComponent.getText().toString(),
                featureParam.getDCIMaxMin(), featureParam.getDCIMaxMax())){
            return;
        }
        if(Utils.isIllegalParamWithRange(mContext, leakageMaxCurr, tvMaximumLeakageCurrent.getText().toString(),
                featureParam.getGFCIMaxMin(), featureParam.getGFCIMaxMax())){
            return;
        }
        if(Utils.isIllegalParamWithRange(mContext, reconnect, tvReconnectionTime.getText().toString(),
                featureParam.getReConnTimeMin(), featureParam.getReConnTimeMax())){
            return;
        }
        if(Utils.isIllegalParamWithRange(mContext, clearWrong, tvClearTheWrongTime.getText().toString(),
                featureParam.getErrClrTimeMin(), featureParam.getErrClrTimeMax())){
            return;
        }
        if(Utils.isIllegalParamWithRange(mContext, startVolt, tvStartTheVoltage.getText().toString(),
                featureParam.getStartVoltMin(), featureParam.getStartVoltMax())){
            return;
        }
        if(Utils.isIllegalParamWithRange(mContext, closeVolt, tvShutOffTheVoltage.getText().toString(),
                featureParam.getShutDownVoltMin(), featureParam.getShutDownVoltMax())){
            return;
        }
        // Power calibration is range-checked only when the device type is not "1", the same
        // condition under which it is sent.
        if (!LocalAuthManager.getInstance().getLocalUser().getDeviceType().equals("1")) {
            if(Utils.isIllegalParamWithRange(mContext, powerCalibration, tvCalibrationCoefficient.getText().toString(),
                    featureParam.getPowerAdjCoff4Min(), featureParam.getPowerAdjCoff4Max())){
                return;
            }
        }

        // The PV mode is checked only while its row is visible; findCharacterTaskSuccess hides
        // that row when the phase is "1". The check reads the tvPvMode text, while the value sent
        // is pvInputModeCode.
        if (pllPvInputMode.getVisibility()==View.VISIBLE && Utils.isIllegalParam(mContext, pvMode, tvPvInputMode)){
            return;
        }

        // All values are sent as the raw field text. funMask comes from the last load or dialog
        // choice, and isWifiOrBluetooth is always "N" here.
        Map<String, String> map = new HashMap<>();
        map.put("funMask", funMask);
        map.put("mpptVoltHigh", mpptMax);
        map.put("mpptVoltLow", mpptMin);
        map.put("DCIMax", dcComponent);
        map.put("GFCIMax", leakageMaxCurr);
        map.put("reConnTime", reconnect);
        map.put("errClrTime", clearWrong);
        map.put("startVolt", startVolt);
        map.put("shutDownVolt", closeVolt);
        map.put("isWifiOrBluetooth", "N");
        // Power calibration and PV input mode are sent only for device types other than "1", where
        // those rows are also clickable.
        if (!LocalAuthManager.getInstance().getLocalUser().getDeviceType().equals("1")) {
            map.put("powerAdjCoff4", powerCalibration);
            map.put("PVInputMode", pvInputModeCode);
        }
        // Nothing is sent until the user confirms.
        showAskDialog(map);
    }

    private void showAskDialog(Map<String, String> map) {
        String sure = mContext.getResources().getString(R.string.local_commit_sure);
        String confirm = mContext.getResources().getString(R.string.local_confirm);
        String cancel = mContext.getResources().getString(R.string.local_cancel);
        // Only the confirm button's listener calls savaData; cancelling leaves the form as it is.
        ViewUtils.buildDialogConfirm(mContext, sure, confirm, cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                savaData(map);
            }
        }).show();
    }

    @Override
    public void findCharacterTaskStart() {
        showProgress();
    }

    @Override
    public void findCharacterTaskSuccess(ExpertFeatureResponse.FeatureParam param) {
        // Stored first so any later save validates against this response's ranges.
        featureParam = param;
        hideProgress();
        // When both MPPT values are empty, an initializing dialog is shown, but the form is still
        // filled with whatever the response holds.
        if (param.getMpptVoltHighActuralvalue().isEmpty() && param.getMpptVoltLowActuralvalue().isEmpty()){
            ViewUtils.alertDataInitializingDialog(mContext);
        }
        // getFunMask replaces an empty mask with sixteen ones before marking the labels.
        funMask = param.getFunMaskActuralvalue();
        getFunMask(tvFunctionKey);
        String mpptmax = param.getMpptVoltHighActuralvalue();
        String mpptmin = param.getMpptVoltLowActuralvalue();
        String dccomponent = param.getDCIMaxActuralvalue();
        String leak = param.getGFCIMaxActuralvalue();
        String reconnect = param.getReConnTimeActuralvalue();
        String clearTime = param.getErrClrTimeActuralvalue();
        String startvolt = param.getStartVoltActuralvalue();
        String stopvolt = param.getShutDownVoltActuralvalue();
        String powerparam = param.getPowerAdjCoff4Acturalvalue();
        String pvInputMode = param.getPVInputModeActuralvalue();
        // A null mode becomes "" so the label, the compare call and pvInputModeCode never receive
        // null.
        pvInputMode = pvInputMode == null? "":pvInputMode;
        pvInputModeCode = pvInputMode;

        Utils.getValue(etMpptMax, mpptmax);
        Utils.getValue(etMpptMin, mpptmin);
        Utils.getValue(etDcComponent, dccomponent);
        Utils.getValue(etLeakageMaxCurr, leak);
        Utils.getValue(etReconnect, reconnect);
        Utils.getValue(etClearWrong, clearTime);
        Utils.getValue(etStartVolt, startvolt);
        Utils.getValue(etCloseVolt, stopvolt);
        Utils.getValue(etPowerCalibration, powerparam);

        // Phase "1" hides the PV input mode row. Nothing in this class makes it visible again, so
        // a later reload with another phase keeps it hidden.
        if (param.getPhase().equals("1")) {
            pllPvInputMode.setVisibility(View.GONE);
        }
        tvPvMode.setText(Utils.getValue(pvInputMode));

        // Each range label is filled from the same min/max pair that saveData later validates
        // against.
        Utils.getValueRange(tvMpptMaxRange, param.getMpptVoltHighMin(), param.getMpptVoltHighMax());
        Utils.getValueRange(tvMpptMinRange, param.getMpptVoltLowMin(), param.getMpptVoltLowMax());
        Utils.getValueRange(tvDcComponentRange, param.getDCIMaxMin(), param.getDCIMaxMax());
        Utils.getValueRange(tvLeakageMaxCurrRange, param.getGFCIMaxMin(), param.getGFCIMaxMax());
        Utils.getValueRange(tvReconnectRange, param.getReConnTimeMin(), param.getReConnTimeMax());
        Utils.getValueRange(tvClearWrongRange, param.getErrClrTimeMin(), param.getErrClrTimeMax());
        Utils.getValueRange(tvStartVoltRange, param.getStartVoltMin(), param.getStartVoltMax());
        Utils.getValueRange(tvCloseVoltRange, param.getShutDownVoltMin(), param.getShutDownVoltMax());
        Utils.getValueRange(tvPowerCalibration, param.getPowerAdjCoff4Min(), param.getPowerAdjCoff4Max());

        // Device type "1" makes the calibration and PV input rows not clickable, which matches the
        // save path skipping those fields for that type.
        if (LocalAuthManager.getInstance().getLocalUser().getDeviceType().equals("1")) {
            ViewUtils.setProtectParamClickable(pllCalibrationCoefficient,false);
            ViewUtils.setProtectParamClickable(pllPvInputMode,false);
        }else {
            ViewUtils.setProtectParamClickable(pllCalibrationCoefficient,true);
            ViewUtils.setProtectParamClickable(pllPvInputMode,true);
        }

        // Compares the response's creation time with now. When the first two elements are not
        // positive and the third is under 10, the whole section is disabled and a toast is shown.
        // Example: {0, 0, 5} disables it; {0, 0, 12} or {0, 1, 0} enables it and runs the
        // value-versus-task comparisons.
        long[] time = Utils.getDistanceTime(param.getCreateTime(), Utils.getCurrentTime());
        if (time != null ) {
            if (time[0]<=0 && time[1]<=0 && time[2]<10){
                ViewUtils.setLayoutAble(viewCharacteristicParameters, false);
                ToastUtils.showShort(R.string.local_expert_param_setting);
            }else {
                ViewUtils.setLayoutAble(viewCharacteristicParameters, true);
                // Each row compares its current value with its task value. These comparisons run
                // only in the enabled branch.
                ViewUtils.getValuewithCompare(mContext, mpptmax, llMpptMax, param.getMpptVoltHighTask());
                ViewUtils.getValuewithCompare(mContext, mpptmin, llMpptMin, param.getMpptVoltLowTask());
                ViewUtils.getValuewithCompare(mContext, dccomponent, llDcComponent, param.getDCIMaxTask());
                ViewUtils.getValuewithCompare(mContext, leak, llLeakageMaxCurr, param.getGFCIMaxTask());
                ViewUtils.getValuewithCompare(mContext, reconnect, llReconnect, param.getReConnTimeTask());
                ViewUtils.getValuewithCompare(mContext, clearTime, llClearWrong, param.getErrClrTimeTask());
                ViewUtils.getValuewithCompare(mContext, startvolt, llStartVolt, param.getStartVoltTask());
                ViewUtils.getValuewithCompare(mContext, stopvolt, llCloseVolt, param.getShutDownVoltTask());
                // Only device type "0" gets the calibration and PV mode comparisons. A type other
                // than "0" or "1" is still validated and sent for those fields but never compared
                // here.
                if (LocalAuthManager.getInstance().getLocalUser().getDeviceType().equals("0")) {
                    ViewUtils.getValuewithCompare(mContext, powerparam, llPowerCalibration, param.getPowerAdjCoff4Task());
                    ViewUtils.getValuewithCompare(mContext, pvInputMode, llPvMode, param.getPVInputModeTask());
                }
            }
        }else {
            // If no time difference can be computed, the section is enabled and no rows are
            // compared.
            ViewUtils.setLayoutAble(viewCharacteristicParameters, true);
        }
    }

    /**
     * Turns the funMask string into checked states in funMaskMap and writes the checked labels to
     * the given view.
     */
    private void getFunMask(TextView textView) {
        if (TextUtils.isEmpty(funMask) || funStr == null) {
            funMask = "1111111111111111";//默认16位正常
        }
        AppLog.d("获取数据（含特殊处理）funMask=" + funMask);
        selectList1.clear();
        char[] chars = funMask.toCharArray();
        // Character i sets the state of funStr[i], and any character other than '1' counts as
        // unchecked. Example: "101" checks labels 0 and 2 and shows "label0, label2". A mask
        // longer than funStr throws; a shorter one leaves the remaining labels at their previous
        // state.
        for (int i = 0; i < chars.length; i++) {
            if ("1".equals(String.valueOf(chars[i]))){
                funMaskMap.put(funStr[i], true);
                selectList1.add(funStr[i]);
            }else {
                funMaskMap.put(funStr[i], false);
            }
        }
        // Stripping the list brackets leaves the labels joined by ", ", or an empty text if none
        // is checked.
        textView.setText(selectList1.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
    }

    /**
     * featureParam is not cleared on failure, so data from an earlier successful load still allows
     * saving.
     */
    @Override
    public void findCharacterTaskFailed(String error) {
        hideProgress();
        if (error != null && !error.isEmpty()) {
            ToastUtils.showShort(error);
        } else {
            ToastUtils.showShort(R.string.local_data_error);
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
        // After a successful save the section is disabled, the same state as a freshly created
        // response; a pull-to-refresh reload decides again whether it is editable.
        ViewUtils.setLayoutAble(viewCharacteristicParameters, false);
    }

    /**
     * The section stays enabled on failure, so the user can correct the values and save again.
     */
    @Override
    public void saveCharacterFailed(String error) {
        hideProgress();
        if (error != null && !error.isEmpty()) {
            ToastUtils.showShort(error);
        } else {
            ToastUtils.showShort(R.string.local_failed);
        }
    }


}
