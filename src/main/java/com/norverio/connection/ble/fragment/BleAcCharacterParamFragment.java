/*
 * Reads and edits an AC inverter's characteristic parameters over Bluetooth LE: a 16-bit mask
 * chosen in a checkbox list, an 8-option safety selection packed into a 16-bit register, and three
 * numeric fields. Reads and writes run as chains of request frames; nowMode records which reply is
 * expected, and onNotifyDataEvent, called on the main thread through EventBus, stores each reply
 * and sends the next frame. After the last read, refreshData turns the hex registers into binary
 * strings that drive both dialogs and fills the fields. commitSetParam validates the fields and
 * builds hex params, which the confirmed write chain then sends one at a time.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.bean.AcDataBean.BleAcCharacteParamBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.common.listener.OnCheckedChangedListener;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.CheckboxListDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleAcCharacterParamFragment extends BaseFragment {

    @BindView(R2.id.iv_action1)
    ImageView ivAction1;
    @BindView(R2.id.tv_action2)
    TextView tvAction2;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.view_characteristic_parameters)
    LinearLayout viewCharacteristicParameters;

    @BindView(R2.id.tv_maximum_dc_component)
    TextView tvMaximumDcComponent;
    @BindView(R2.id.et_dc_component)
    MyLimitEditText etDcComponent;
    @BindView(R2.id.tv_dc_component_range)
    TextView tvDcComponentRange;
    @BindView(R2.id.tv_reconnection_time)
    TextView tvReconnectionTime;
    @BindView(R2.id.et_reconnect)
    MyLimitEditText etReconnect;
    @BindView(R2.id.tv_reconnect_range)
    TextView tvReconnectRange;
    @BindView(R2.id.tv_clear_the_wrong_time)
    TextView tvClearTheWrongTime;
    @BindView(R2.id.et_clear_wrong)
    MyLimitEditText etClearWrong;
    @BindView(R2.id.tv_clear_wrong_range)
    TextView tvClearWrongRange;
    @BindView(R2.id.tv_inverter_function_word)
    TextView tvInverterFunctionWord;
    @BindView(R2.id.tv_function_key)
    TextView tvFunctionKey;

    @BindView(R2.id.tv_safety_curve_of_inverter_value)
    TextView tvSafetyCurveOfInverterValue;

    @BindView(R2.id.ll_function_key)
    LinearLayout llFunctionKey;
    @BindView(R2.id.ll_dc_component)
    LinearLayout llDcComponent;
    @BindView(R2.id.ll_reconnect)
    LinearLayout llReconnect;
    @BindView(R2.id.ll_clear_wrong)
    LinearLayout llClearWrong;


    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;



    /**
     * Label arrays from resources; funStr[i] names bit i of the function mask counted from the
     * least significant end, and safetyModeCtrlStr[i] names character i of the 8-character safety
     * selection.
     */
    private String[] funStr;
    private String[] safetyModeCtrlStr;

    /**
     * Gson's LinkedTreeMap iterates in insertion order, so entries keep the resource array order
     * that dialog rows and bit positions depend on; a duplicate label would collapse into one
     * entry and shift every later position.
     */
    private Map<String, Boolean> funMaskMap = new LinkedTreeMap<>();
    private Map<String, Boolean> safetyModeCtrlMap = new LinkedTreeMap<>();
    private List<String> funMaskSelectList = new ArrayList<>();
    private List<String> safeSelectList = new ArrayList<>();
    /**
     * Binary string of the function register, most significant bit first outside refreshData's
     * middle steps; "0" when the dialog returned nothing or no mask was read.
     */
    private String funMask = "";
    /**
     * Full 16-character binary of the safety register, most significant bit first; only inside
     * refreshData does it briefly hold the 8-character dialog form.
     */
    private String safetyModeCtrl = "";

   private BleAcCharacteParamBean bleAcCharacteParamBean;
   /**
    * Names the reply onNotifyDataEvent expects next; it is set before each write so the reply is
    * routed to the matching case.
    */
   private String nowMode = "";
   /**
    * Result of the latest isIllegalParamWithRange call, kept as a field rather than a local.
    */
   private boolean isIllegalParam;//是否不合法
    /**
     * Hex payloads built by commitSetParam and sent in order by the write chain: mask, DC
     * component, both times, safety register.
     */
    private String param1, param2, param3, param4;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_ac_characte_param_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.local_characteristic_parameters);

        // Registered before readData sends its first frame so that reply reaches
        // onNotifyDataEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        funStr = mContext.getResources().getStringArray(R.array.funMaskArray);
        safetyModeCtrlStr = mContext.getResources().getStringArray(R.array.safetyModeCtrlArray);
        // Seeds both maps with every label unchecked, so the dialogs have rows even before a read
        // completes.
        for (String s : funStr) {
            AppLog.d(s);
            funMaskMap.put(s, false);
        }
        for (String s : safetyModeCtrlStr) {
            AppLog.d(s);
            safetyModeCtrlMap.put(s, false);
        }


        // Each field is given 0, the same 0 passed as the ratio when the values are encoded in
        // commitSetParam.
        etDcComponent.setPointNum(mContext, 0);
        etReconnect.setPointNum(mContext, 0);
        etClearWrong.setPointNum(mContext, 0);

        readData();
    }

    private void readData() {
        showProgress();
        // The frame has the Modbus read layout: unit 01, function 03, start register 3309, count
        // 0001.
        nowMode = "UDP_AC_FEATUREPARAM";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010333090001"));
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once; the progress indicator shown by readData covers the
                // wait instead.
                swipeRefreshLayout.setRefreshing(false);
                readData();
            }
        });
    }

    @OnClick(R2.id.iv_action1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R2.id.tv_action2)
    public void onBind2Click(View view) {
        commitSetParam();
    }



    @OnClick({R2.id.ll_function_key, R2.id.tv_function_key, R2.id.iv_function_key})
    public void onBind3Click(View view) {
        showFunMaskListDialog(tvFunctionKey);
    }


    @OnClick({R2.id.ll_safety_curve_of_inverter, R2.id.tv_safety_curve_of_inverter_value, R2.id.iv_safety_curve_of_inverter})
    public void onBind4Click(View view) {
        showSafetyModeListDialog(tvSafetyCurveOfInverterValue);
    }

    private void showFunMaskListDialog(TextView textView) {
        // Cleared here and refilled in onChanged, so the label lists only the choice just
        // confirmed.
        funMaskSelectList.clear();
        // Sized for 16 rows: the map must hold at most 16 entries or the fill overruns the arrays,
        // and fewer leave null rows at the end.
        String[] dataArray = new String[16];
        boolean[] checkedArray = new boolean[16];
        int i = 0;
        for (Map.Entry<String, Boolean> entry : funMaskMap.entrySet()) {
            dataArray[i] = entry.getKey();
            checkedArray[i] = entry.getValue();
            i += 1;
        }

        CheckboxListDialog checkboxListDialog = new CheckboxListDialog(mContext);
        checkboxListDialog.show();
        checkboxListDialog.setCancelShow(true);//是否显示取消按钮
        checkboxListDialog.setNeedSelectAll(false);//是否需要全选操作
        checkboxListDialog.setTitle(R.string.local_inverter_function_word);
        checkboxListDialog.setData(dataArray, checkedArray);
        // Integer.MAX_VALUE places no practical cap on how many rows may be checked.
        checkboxListDialog.setMaxCheckedToast("", Integer.MAX_VALUE);
        checkboxListDialog.setOnCheckedChangedListener(new OnCheckedChangedListener() {
            @Override
            public void onChanged(boolean[] checkedArray) {
                checkboxListDialog.dismiss();
                // A null or empty result sets funMask to "0" and leaves the map and the label as
                // they were.
                if (checkedArray == null || checkedArray.length == 0) {
                    funMask = "0";
                    return;
                }
                for (int i = 0; i < checkedArray.length; i++) {
                    // Writes the results back under the dialog's own labels, so a row's position
                    // in the dialog decides which entry changes.
                    funMaskMap.put(checkboxListDialog.getData()[i], checkedArray[i]);
                }

                List<Boolean> refreshData = new ArrayList<>();
                String string = "";
                // Builds one character per entry, entry 0 first; the reverse below makes entry 0
                // the last character, the lowest bit. Example with 16 entries and rows 0 and 2
                // checked: "1010000000000000" becomes "0000000000000101".
                for (Map.Entry<String, Boolean> entry : funMaskMap.entrySet()) {

                    if (entry.getValue()) {
                        funMaskSelectList.add(entry.getKey());
                        string += "1";
                    } else {
                        string += "0";
                    }
                    refreshData.add(entry.getValue());
                }
                StringBuffer sb = new StringBuffer(string);
                funMask = sb.reverse().toString();

                // List.toString gives "[a, b]"; stripping the brackets leaves a comma-separated
                // list for the label.
                textView.setText(funMaskSelectList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
            }

        });
    }

    private void showSafetyModeListDialog(TextView textView) {
        safeSelectList.clear();
        // Sized for 8 rows; the expansion further down assumes exactly 8 characters, so
        // safetyModeCtrlArray must have 8 distinct entries.
        String[] dataArray1 = new String[8];
        boolean[] checkedArray1 = new boolean[8];
        int index = 0;
        for (Map.Entry<String, Boolean> entry : safetyModeCtrlMap.entrySet()) {
            dataArray1[index] = entry.getKey();
            checkedArray1[index] = entry.getValue();
            index += 1;
        }

        CheckboxListDialog checkboxListDialog1 = new CheckboxListDialog(mContext);
        checkboxListDialog1.show();
        checkboxListDialog1.setCancelShow(true);//是否显示取消按钮
        checkboxListDialog1.setNeedSelectAll(false);//是否需要全选操作
        checkboxListDialog1.setTitle(R.string.local_safety_curve_of_inverter);
        checkboxListDialog1.setData(dataArray1, checkedArray1);
        // Integer.MAX_VALUE places no practical cap on checked rows.
        checkboxListDialog1.setMaxCheckedToast(mContext.getString(R.string.local_inverter_can_check_more_than), Integer.MAX_VALUE);
        checkboxListDialog1.setOnCheckedChangedListener(new OnCheckedChangedListener() {
            @Override
            public void onChanged(boolean[] checkedArray) {
                checkboxListDialog1.dismiss();
                // A null or empty result sets safetyModeCtrl to "0" and leaves the map and label
                // unchanged.
                if (checkedArray == null || checkedArray.length == 0) {
                    safetyModeCtrl = "0";
                    return;
                }
                for (int i = 0; i < checkedArray.length; i++) {
                    safetyModeCtrlMap.put(checkboxListDialog1.getData()[i], checkedArray[i]);
                }

                List<Boolean> refreshData = new ArrayList<>();
                String string = "";
                for (Map.Entry<String, Boolean> entry : safetyModeCtrlMap.entrySet()) {
                    if (entry.getValue()) {
                        safeSelectList.add(entry.getKey());
                        string += "1";
                    } else {
                        string += "0";
                    }
                    refreshData.add(entry.getValue());
                }
                // In the expansion below, row 0 goes to index 1, rows 1 to 7 to indexes 6 to 12,
                // and all other positions become 0, so bits the dialog does not show are cleared
                // on every confirm.
                AppLog.d(string);
                // Expand the 8 selected bits back to the 16-bit register layout
                String sb = "0"+string.substring(0,1)+"0000"+string.substring(1)+"000";
                AppLog.d("stringBuffer:"+sb);

                // Reversing puts index 0 at the right end. Example: rows 0 and 2 checked gives
                // "10100000", then "0100000100000000", then "0000000010000010", which sets bits 1
                // and 7 (0x0082).
                safetyModeCtrl = new StringBuffer(sb).reverse().toString();
                AppLog.d("safetyModeCtrl:"+safetyModeCtrl);

                textView.setText(safeSelectList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            switch (nowMode) {
                case "UDP_AC_FEATUREPARAM":
                    // Characters 6 to 9 are the four hex digits after the three-byte reply header
                    // of unit, function and byte count, i.e. the one register read.
                    BleAcCharacteParamBean.getInstance().setFunMask(event.getData().substring(6, 10));

                    nowMode = "UDP_AC_FEATURE_POWER";
                    // Next request reads 0x0E registers from 3311; the whole reply is handed to
                    // the shared bean in the next case.
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01033311000E"));
                    break;
                case "UDP_AC_FEATURE_POWER":

                    BleAcCharacteParamBean.getInstance().setAcCharacterParam(event.getData());

                    nowMode = "AC_SafetyModeCtrl";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("010333760001"));

                    break;
                case "AC_SafetyModeCtrl":
                    // Last read step: the progress indicator closes and refreshData fills the
                    // screen from the singleton bean.
                    hideProgress();

                    BleAcCharacteParamBean.getInstance().setSafetyModeCtrl(event.getData().substring(6, 10));

                    refreshData(BleAcCharacteParamBean.getInstance());
                    break;
                // Write steps only advance on each reply; reply content is checked just at the
                // last step.
                case "UDP_AC_WRITE_FEATURE1":
                    nowMode = "UDP_AC_WRITE_FEATURE2";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01103311000102" + param2));
                    break;
                case "UDP_AC_WRITE_FEATURE2":
                    nowMode = "UDP_AC_WRITE_FEATURE3";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("0110331A000204" + param3));
                    break;
                case "UDP_AC_WRITE_FEATURE3":
                    nowMode = "AC_WHITE_SafetyModeCtrl";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01103376000102" + param4));
                    break;
                case "AC_WHITE_SafetyModeCtrl":
                    hideProgress();
                    // A reply starting with "0110" echoes unit 01 and function 10, the write that
                    // was sent, and counts as success.
                    if (event.getData().startsWith("0110")) {
                        ToastUtils.showShort(R.string.local_set_success);
                    } else {
                        ToastUtils.showShort(R.string.local_set_failed);
                    }

                    break;
                default:
                    break;
            }
            // Runs after the switch, so a timed-out event still passes through its case first.
            if (event.isTimeout()) {
                hideProgress();
            }
        } catch (Exception e) {
            // Any exception, such as a short reply or a label array shorter than the bits, logs
            // and hides progress; nowMode keeps the value it had, so the chain stops there.
            AppLog.d(e.toString());
            hideProgress();
        }


    }

    /**
     * Stores the bean, which also unlocks commitSetParam, then converts both registers for the
     * dialogs and fills the fields and range labels.
     */
    private void refreshData(BleAcCharacteParamBean bleAcCharacteParamBean) {
        if (bleAcCharacteParamBean == null) {
            return;
        }
        this.bleAcCharacteParamBean = bleAcCharacteParamBean;

        funMask = bleAcCharacteParamBean.getFunMask();
        // Hex to binary, then reversed so character i is bit i for getFunMask. Example "0005":
        // "0000000000000101" reversed is "1010000000000000", checking funStr[0] and funStr[2].
        funMask = getChangeData(funMask);
        AppLog.d("转换funMask=" + funMask);
        StringBuffer sb = new StringBuffer();
        sb.append(funMask);
        funMask = sb.reverse().toString();
        getFunMask(tvFunctionKey);
        // Back to register bit order, most significant first, for the write
        funMask = new StringBuffer(funMask).reverse().toString();

        safetyModeCtrl = bleAcCharacteParamBean.getSafetyModeCtrl();
        safetyModeCtrl = getChangeData(safetyModeCtrl);
        AppLog.d("转换safetyModeCtrl=" + safetyModeCtrl);
        StringBuffer sbSafetyModeCtrl = new StringBuffer(safetyModeCtrl);

        // safStr index k is register bit k; positions 1 and 6 to 12 are picked, the same ones the
        // dialog's expansion fills, so the two conversions undo each other. Example "0082": 1s at
        // 1 and 7 give "10100000", rows 0 and 2.
        String safStr = sbSafetyModeCtrl.reverse().toString();
        AppLog.d("反转处理sbSafetyModeCtrl:"+sbSafetyModeCtrl);
        // Reduce the 16-bit register to the 8 bits shown in the dialog
        safetyModeCtrl =new StringBuffer().append(safStr.substring(1, 2)).append(safStr.substring(6, 13)).toString();
        AppLog.d("处理16转8，safetyModeCtrl:"+safetyModeCtrl);

        // The restore that follows keeps every bit as read, so saving without opening the dialog
        // writes unshown bits back unchanged.
        getSafetyModeCtrl(tvSafetyCurveOfInverterValue);
        // Keep the full 16-bit register, most significant first, for the write
        safetyModeCtrl = new StringBuffer(safStr).reverse().toString();

        AppLog.d("反转funMask=" + funMask);
        AppLog.d("反转safetyModeCtrl=" + safetyModeCtrl);

        String DCIMax = bleAcCharacteParamBean.getDCIMax();
        String reConnTime = bleAcCharacteParamBean.getReConnTime();
        String errClrTime = bleAcCharacteParamBean.getErrClrTime();

        getValue(etDcComponent, DCIMax);
        getValue(etReconnect, reConnTime);
        // Empty values clear the fields instead of keeping older text.
        getValue(etClearWrong, errClrTime);

        getValueRange(tvDcComponentRange, bleAcCharacteParamBean.getDCIMaxMin(), bleAcCharacteParamBean.getDCIMaxMax());
        getValueRange(tvReconnectRange, bleAcCharacteParamBean.getReConnTimeMin(), bleAcCharacteParamBean.getReConnTimeMax());
        getValueRange(tvClearWrongRange, bleAcCharacteParamBean.getErrClrTimeMin(), bleAcCharacteParamBean.getErrClrTimeMax());

    }

    private void commitSetParam() {
        try {
            // The bean reference is set only by refreshData, so saving is refused until a full
            // read chain has finished.
            if(bleAcCharacteParamBean == null){
                ToastUtils.showShort(R.string.local_error_code12);
                return;
            }

            String DCIMax = etDcComponent.getText().toString().trim();
            String reConnTime = etReconnect.getText().toString().trim();
            String errClrTime = etClearWrong.getText().toString().trim();

            // Checks stop at the first failing field; each failure shows its own toast and nothing
            // is sent.
            if (isIllegalParamWithRange(DCIMax, tvMaximumDcComponent.getText().toString(), bleAcCharacteParamBean.getDCIMaxMin(), bleAcCharacteParamBean.getDCIMaxMax())) {
                return;
            }

            if (isIllegalParamWithRange(reConnTime, tvReconnectionTime.getText().toString(), bleAcCharacteParamBean.getReConnTimeMin(), bleAcCharacteParamBean.getReConnTimeMax())) {
                return;
            }

            if (isIllegalParamWithRange(errClrTime, tvClearTheWrongTime.getText().toString(), bleAcCharacteParamBean.getErrClrTimeMin(), bleAcCharacteParamBean.getErrClrTimeMax())) {
                return;
            }


            AppLog.d("funMask=" + funMask);
            // The binary strings, most significant bit first, are encoded as hex register
            // payloads.
            int intFunction_key = LocalUtils.twoToTen(funMask);
            String function_keyH = LocalUtils.tenTo16(intFunction_key);
            AppLog.d("function_keyH=" + function_keyH);

            //safetyModeCtrl
            int intSafetyModeCtrl = LocalUtils.twoToTen(safetyModeCtrl);
            String function_safetyModeCtrl = LocalUtils.tenTo16(intSafetyModeCtrl);
            AppLog.d("function_safetyModeCtrl=" + function_safetyModeCtrl);

            String dcComponentH = LocalUtils.tenTo16Add0AddRatio(DCIMax, 0);

            String reConnTimeH = LocalUtils.tenTo16Add0AddRatio(reConnTime, 0);

            String errClrTimeH = LocalUtils.tenTo16Add0AddRatio(errClrTime, 0) ;


            param1 = function_keyH;
            param2 = dcComponentH;
            // The write frame for 331A declares two registers and four bytes, filled by both times
            // joined in this order.
            param3 = reConnTimeH+errClrTimeH;
            param4 = function_safetyModeCtrl;



            showAskDialogForAC(param1, param2, param3);
        } catch (Exception e) {
            // Any failure while encoding shows a data error and sends nothing.
            ToastUtils.showShort(R.string.local_data_error);

        }
    }



    /**
     * Only param1 is read from the arguments; later steps take param2 to param4 from the fields.
     */
    private void showAskDialogForAC(String param1, String param2, String param3) {
        new GoodAlertDialog(mContext).builder()
                .setTitle(R.string.local_warm_prompt)
                .setMsg(R.string.local_commit_sure)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.local_cancel, view -> {
                })
                .setPositiveButton(R.string.local_confirm, view -> {
                    showProgress();

                    // nowMode is set before the first write so its reply starts the chain,
                    // beginning with the mask at register 3309.
                    nowMode = "UDP_AC_WRITE_FEATURE1";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01103309000102" + param1));

                })
                .show();

    }

    /**
     * Returns true and shows a toast for empty or "N/A" data or a value outside [minData,
     * maxData]; data is accepted without a range check when either bound is empty.
     */
    public boolean isIllegalParamWithRange(String data, String explain, String minData, String maxData) {
        String etStr1 = mContext.getString(R.string.local_expert_param_tips)  + explain;
        String outOfRange = explain + mContext.getString(R.string.local_out_of_range);

        if (TextUtils.isEmpty(data) || data.equals("N/A")) {
            ToastUtils.showShort(etStr1);
            isIllegalParam = true;
        } else if (TextUtils.isEmpty(minData) || TextUtils.isEmpty(maxData)) {
            isIllegalParam = false;
        } else {
            try {
                float dateFLoat = Float.valueOf(data);
                float minDateFLoat = Float.valueOf(minData);
                float maxDateFLoat = Float.valueOf(maxData);

                // Bounds are inclusive. Example: min "0", max "100": "100" passes, "150" shows the
                // out-of-range toast and returns true.
                if (dateFLoat < minDateFLoat || dateFLoat > maxDateFLoat) {
                    ToastUtils.showShort(outOfRange);
                    isIllegalParam = true;
                } else {
                    isIllegalParam = false;
                }

            } catch (Exception e) {
                AppLog.e(e.toString());
            }

        }
        return isIllegalParam;
    }

    /**
     * Empty or null values clear the field.
     */
    public void getValue(EditText editText, String value) {
        if (TextUtils.isEmpty(value)) {
            editText.setText("");
        } else {
            editText.setText(value);
        }
    }

    /**
     * "N/A" only when both bounds are empty; with one missing, the bracket form is still built
     * from whatever that side holds.
     */
    public void getValueRange(TextView textView, String minData, String maxData) {
        if (TextUtils.isEmpty(minData) && TextUtils.isEmpty(maxData)) {
            textView.setText("N/A");
        } else {
            textView.setText("[" + minData + "~" + maxData + "]");
        }
    }

    /**
     * Character i maps to funStr[i], so funMask must be least significant bit first here and
     * funStr must have at least as many entries as funMask has characters; an empty mask becomes
     * "0" with a blank label.
     */
    private void getFunMask(TextView textView) {
        AppLog.d("getFunMask=" + funMask);
        if (TextUtils.isEmpty(funMask) || funStr == null) {
            funMask = "0";
            textView.setText("");
            return;
        }
        funMaskSelectList.clear();
        char[] chars = funMask.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            if ("1".equals(String.valueOf(chars[i]))) {
                funMaskMap.put(funStr[i], true);
                funMaskSelectList.add(funStr[i]);
            } else {
                funMaskMap.put(funStr[i], false);
            }
        }
        textView.setText(funMaskSelectList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
    }

    /**
     * Character i maps to safetyModeCtrlStr[i], so the array needs at least as many entries as
     * characters, 8 after refreshData; empty input becomes "0" with a blank label.
     */
    private void getSafetyModeCtrl(TextView textView) {
        AppLog.d("getSafetyModeCtrl=" + safetyModeCtrl);
        if (TextUtils.isEmpty(safetyModeCtrl) || safetyModeCtrl == null) {
            safetyModeCtrl = "0";
            textView.setText("");
            return;
        }
        safeSelectList.clear();
        char[] chars = safetyModeCtrl.toCharArray();
        AppLog.d("chars.length=" + chars.length);
        for (int i = 0; i < chars.length; i++) {
            if ("1".equals(String.valueOf(chars[i]))) {
                safetyModeCtrlMap.put(safetyModeCtrlStr[i], true);
                safeSelectList.add(safetyModeCtrlStr[i]);
            } else {
                safetyModeCtrlMap.put(safetyModeCtrlStr[i], false);
            }
        }
        textView.setText(safeSelectList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
    }

    /**
     * Expands each hex digit to four binary digits, left-padded. Example "0A05": "0000", "1010",
     * "0000", "0101". A non-hex character makes parseInt throw and returns the digits built so
     * far; null or empty gives "".
     */
    private String getChangeData(String oldString) {
        String newString = "";
        try {
            if (!TextUtils.isEmpty(oldString)) {
                char[] chars = oldString.toCharArray();
                for (int i = 0; i < chars.length; i++) {

                    // Gives the same four zeros the padding below would produce.
                    if (String.valueOf(chars[i]).equals("0")) {
                        newString = newString + "0000";
                        continue;
                    }
                    // 转为二进制
                    int binaryInt = Integer.parseInt(String.valueOf(chars[i]), 16);
                    String binaryStr = Integer.toBinaryString(binaryInt);

                    switch (binaryStr.length()) {
                        case 3:
                            binaryStr = "0" + binaryStr;
                            break;
                        case 2:
                            binaryStr = "00" + binaryStr;
                            break;
                        case 1:
                            binaryStr = "000" + binaryStr;
                            break;
                        default:
                            break;
                    }
                    newString = newString + binaryStr;
                }
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
        return newString;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
