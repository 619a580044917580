/*
 * Shows and edits a device's characteristic parameters over Bluetooth LE: a function-word bitmask,
 * a safety-mode bitmask and four numeric limits. Reading and writing are each a chain of requests
 * sent through BleManager, where the string nowMode records which step is pending, and
 * onNotifyDataEvent stores or checks each reply and sends the next request. Two register layouts
 * are used, chosen by DeviceTypeUtil.isStoreH2(true). Values read go into the
 * BleStoreCharacterParamBean singleton, and refreshData then fills the views. commitSetParam must
 * run first to build the hex strings that the write chain sends, while both bitmasks are kept as
 * binary strings that the checkbox dialogs and the read path translate to and from labels.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreCharacterParamBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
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

/**
 * Registers on EventBus in initView and unregisters in onDestroy, so replies arrive as
 * NotifyDataEvent on the main thread only between those two calls.
 */
public class BleStoreCharacterParamFragment  extends BaseFragment {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R2.id.view_characteristic_parameters)
    LinearLayout viewCharacteristicParameters;
    @BindView(R2.id.ll_function_key)
    LinearLayout llFunctionKey;
    @BindView(R2.id.tv_function_key)
    TextView tvFunctionKey;
    @BindView(R2.id.tv_inverter_function_word)
    TextView tvInverterFunctionWord;
    @BindView(R2.id.tv_maximum_dc_component)
    TextView tvMaximumDcComponent;
    @BindView(R2.id.et_dc_component)
    MyLimitEditText etDcComponent;
    @BindView(R2.id.tv_dc_component_range)
    TextView tvDcComponentRange;
    @BindView(R2.id.tv_local_maximum_leakage_current)
    TextView tvLocalMaximumLeakageCurrent;
    @BindView(R2.id.et_local_maximum_leakage_current)
    MyLimitEditText etLocalMaximumLeakageCurrent;
    @BindView(R2.id.tv_maximum_leakag_current_range)
    TextView tvMaximumLeakagCurrentRange;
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
    @BindView(R2.id.tv_safety_curve_of_inverter_value)
    TextView tvSafetyCurveOfInverterValue;
    @BindView(R2.id.ll_dc_component)
    LinearLayout llDcComponent;
    @BindView(R2.id.ll_reconnect)
    LinearLayout llReconnect;
    @BindView(R2.id.ll_clear_wrong)
    LinearLayout llClearWrong;
    /**
     * Hex payloads built by commitSetParam from the edited values; the write chain reads them one
     * step at a time, so they must be set before showAskDialog starts it.
     */
    private String clear_wrongH,dcimax_hex,gfciMax_hex,function_keyH,function_safetyModeCtrl,reconnectH;
    /**
     * Label to checked state, filled from the string arrays in initView. Gson's LinkedTreeMap
     * iterates in insertion order, so entry i lines up with label i of the array and with bit
     * position i of the mask; duplicate labels would merge into one entry and shift that
     * alignment.
     */
    private Map<String, Boolean> funMaskMap = new LinkedTreeMap<>();
    private Map<String, Boolean> safetyModeCtrlMap = new LinkedTreeMap<>();
    /**
     * Labels currently checked, used for the summary text; cleared before each dialog or mask
     * parse refills them.
     */
    private List<String> funMaskSelectList = new ArrayList<>();
    private List<String> safeSelectList = new ArrayList<>();
    /**
     * funMask holds the function word as a binary string, highest bit first, ready for twoToTen at
     * commit; nowMode names the chain step whose reply is awaited.
     */
    private String funMask = "",nowMode="";
    /**
     * Kept as the full 16-bit binary string, highest bit first, except briefly inside refreshData
     * where it holds only the 11 bits that have labels.
     */
    private String safetyModeCtrl = "";//safetyModeCtrl
    private String[] funStr;//功能字
    private String[] safetyModeCtrlStr;//safetyModeCtrl
    /**
     * Set only by refreshData after a read chain finishes; commitSetParam refuses to write while
     * it is null and takes its min/max ranges from it.
     */
    private BleStoreCharacterParamBean bleStoreCharacteParamBean;

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }
    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view) {
        // Validates and encodes the fields first; nothing is sent until the confirmation dialog is
        // accepted.
        commitSetParam();
    }
    @OnClick({R2.id.ll_function_key, R2.id.tv_function_key, 2724})
    public void onBind3Click(View view) {
        showFunMaskListDialog(tvFunctionKey);
    }
    @OnClick({R2.id.ll_safety_curve_of_inverter, R2.id.tv_safety_curve_of_inverter_value, 2749})
    public void onBind4Click(View view) {
        showSafetyModeListDialog(tvSafetyCurveOfInverterValue);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_store_characte_param_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.local_characteristic_parameters);
        // Registered before readData so the reply to the first request cannot arrive unheard.
        EventBus.getDefault().register(this);
        funStr = mContext.getResources().getStringArray(R.array.funMaskArray_store);
        safetyModeCtrlStr = mContext.getResources().getStringArray(R.array.safetyModeCtrlArray_store);
        // Every label starts unchecked; the first completed read sets the real states through
        // refreshData.
        for (String a:funStr){
            AppLog.d(a);
            funMaskMap.put(a,false);
        }
        for (String a:safetyModeCtrlStr){
            AppLog.d(a);
            safetyModeCtrlMap.put(a,false);
        }

        etDcComponent.setPointNum(mContext, 0);
        etLocalMaximumLeakageCurrent.setPointNum(mContext, 0);
        etReconnect.setPointNum(mContext, 0);
        etClearWrong.setPointNum(mContext, 0);
        // Starts the read chain as soon as the views are bound.
        readData();
    }

    /**
     * Starts the read chain by setting nowMode to its first step and sending the first request;
     * every later step is sent from onNotifyDataEvent. The two frames differ only in the middle
     * digits, 3408 for H2 and 3209 otherwise.
     */
    private void readData() {
        // The progress indicator stays up until the last read step, an error reply, a timeout or
        // an exception hides it.
        showProgress();
        nowMode = "STORE_FEATUREPARAM";
        if(DeviceTypeUtil.isStoreH2(true)){
            BleManager.getInstance().writeBleData(LocalUtils.sendData("010334080001"));
        }else {
            BleManager.getInstance().writeBleData(LocalUtils.sendData("010332090001"));
        }
    }

    @Override
    public void setListener() {
        // The swipe spinner is stopped at once because readData shows its own progress; refreshing
        // resets nowMode to the first read step, so replies to a write chain still running would
        // be handled as read steps.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    /**
     * Copies funMaskMap into parallel arrays for CheckboxListDialog and, on confirmation, stores
     * the checked states back and rebuilds funMask and the summary text.
     */
    private void showFunMaskListDialog(final TextView textView) {
        funMaskSelectList.clear();
        // Sized for a 16-bit word, so funMaskMap must hold exactly 16 entries: more would overrun
        // the arrays and fewer would leave null labels.
        int size = 16;
        String[] array = new String[size];
        boolean[] booleans = new boolean[size];

        int i = 0;
        for (Map.Entry<String, Boolean> entry : funMaskMap.entrySet()) {
            array[i] = entry.getKey();
            booleans[i] = entry.getValue();
            i++;
        }
        CheckboxListDialog dialog = new CheckboxListDialog(mContext);
        dialog.show();
        dialog.setCancelShow(true);
        dialog.setNeedSelectAll(false);
        dialog.setTitle(R.string.local_inverter_function_word);
        dialog.setData(array, booleans);
        // Integer.MAX_VALUE as the limit lets any number of boxes be checked.
        dialog.setMaxCheckedToast("", Integer.MAX_VALUE);
        dialog.setOnCheckedChangedListener(checkedStates -> {
            dialog.dismiss();
            // An empty result sets funMask to the single digit 0, which commitSetParam then
            // encodes, while funMaskMap and the summary text keep their old states.
            if (checkedStates == null || checkedStates.length == 0) {
                funMask = "0";
                return;
            }
            for (int j = 0; j < checkedStates.length; j++) {
                // Stores each state under the label the dialog holds at the same index.
                funMaskMap.put(dialog.getData()[j], checkedStates[j]);
            }
            List<Boolean> list = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();
            // One digit per label in map order, so the first character built is bit 0.
            for (Map.Entry<String, Boolean> map : funMaskMap.entrySet()) {
                if (map.getValue()) {
                    funMaskSelectList.add(map.getKey());
                    stringBuilder.append("1");
                } else {
                    stringBuilder.append("0");
                }
                list.add(map.getValue());
            }
            // Reversed so the string reads highest bit first. Example: only labels 0 and 2 checked
            // builds 1010000000000000, reversed to 0000000000000101.
            funMask = new StringBuilder(stringBuilder.toString()).reverse().toString();
            // List.toString gives [a, b]; stripping the brackets leaves a comma-separated summary.
            textView.setText(funMaskSelectList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
        });
    }
    /**
     * Works like the function-word dialog, but its 11 labels map onto a 16-bit register with gaps,
     * so the confirmed states are padded back to 16 bits before safetyModeCtrl is set.
     */
    private void showSafetyModeListDialog(final TextView textView) {
        safeSelectList.clear();
        // safetyModeCtrlMap must hold exactly 11 entries to fill these arrays.
        int size = 11;
        String[] array = new String[size];
        boolean[] booleans = new boolean[size];
        int i = 0;
        for (Map.Entry<String, Boolean> entry : safetyModeCtrlMap.entrySet()) {
            array[i] = entry.getKey();
            booleans[i] = entry.getValue();
            i++;
        }
        CheckboxListDialog dialog = new CheckboxListDialog(mContext);
        dialog.show();
        dialog.setCancelShow(true);
        dialog.setNeedSelectAll(false);
        dialog.setTitle(R.string.local_safety_curve_of_inverter);
        dialog.setData(array, booleans);
        dialog.setMaxCheckedToast(mContext.getString(R.string.local_inverter_can_check_more_than), Integer.MAX_VALUE);
        dialog.setOnCheckedChangedListener(checkedStates -> {
            dialog.dismiss();
            // As with funMask, an empty result sets the single digit 0 and leaves the map and the
            // text unchanged.
            if (checkedStates == null || checkedStates.length == 0) {
                safetyModeCtrl = "0";
                return;
            }
            for (int j = 0; j < checkedStates.length; j++) {
                safetyModeCtrlMap.put(dialog.getData()[j], checkedStates[j]);
            }
            List<Boolean> list = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, Boolean> map : safetyModeCtrlMap.entrySet()) {
                if (map.getValue()) {
                    safeSelectList.add(map.getKey());
                    stringBuilder.append("1");
                } else {
                    stringBuilder.append("0");
                }
                list.add(map.getValue());
            }
            AppLog.d(stringBuilder.toString());
            //"0"+字符串第一位+"0000"+字符串其余位
            StringBuilder stringBuilder1 = new StringBuilder();
            // Label 0 becomes bit 1, labels 1 to 10 become bits 6 to 15, and bits 0 and 2 to 5 are
            // written as 0, so whatever those bits held when read is dropped once this dialog is
            // confirmed. Example: only label 0 checked gives 10000000000, padded to
            // 0100000000000000 and reversed to 0000000000000010.
            stringBuilder1.append("0");
            stringBuilder1.append(stringBuilder.substring(0,1));
            stringBuilder1.append("0000");
            stringBuilder1.append(stringBuilder.substring(1));
            AppLog.d("stringBuilder:"+stringBuilder1);
            safetyModeCtrl = stringBuilder1.reverse().toString();
            AppLog.d("safetyModeCtrl:"+safetyModeCtrl);
            textView.setText(safeSelectList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
        });
    }
    /**
     * Advances whichever chain is running: nowMode selects how this reply is used and which
     * request goes next, and it is updated before that request is sent. A single register value is
     * the four hex characters after the first six of the reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            // An error reply hides progress and returns with nowMode unchanged, so the chain halts
            // at this step until readData or a new commit restarts it.
            if (LocalUtils.isErrorCode(event.getData())) {
                hideProgress();
                return;
            }
            if(DeviceTypeUtil.isStoreH2(true)){
                switch (nowMode){
                    case "STORE_FEATUREPARAM":
                        // substring(6,10) keeps characters 6 to 9; for a reply beginning
                        // 0103020005 it yields 0005.
                        BleStoreCharacterParamBean.getInstance().setFunMask(event.getData().substring(6,10));
                        nowMode = "STORE_FEATURE_POWER";
                        // Next request reads a block whose whole reply is parsed by
                        // setH2CharacterParam.
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("0103340D0005"));
                        break;
                    case "STORE_FEATURE_POWER":
                        BleStoreCharacterParamBean.getInstance().setH2CharacterParam(event.getData());
                        nowMode = "STORE_SafetyModeCtrl";
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("010334450001"));
                        break;
                    case "STORE_SafetyModeCtrl":
                        BleStoreCharacterParamBean.getInstance().setSafetyModeCtrl(event.getData().substring(6,10));
                        nowMode = "STORE_H2_GET_ReConnTime_KEY";
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("010334330001"));
                        break;
                    case "STORE_H2_GET_ReConnTime_KEY":
                        // Last read step for H2: the reconnection time comes from its own request
                        // here, converted from hex by unit16TO10_int before refreshData fills the
                        // views.
                        hideProgress();
                        String reConnTime=event.getData().substring(6,10);
                        String ReConnTime = LocalUtils.unit16TO10_int(reConnTime);
                        BleStoreCharacterParamBean.getInstance().setReConnTime(ReConnTime);
                        refreshData(BleStoreCharacterParamBean.getInstance());
                        break;

                    // Reached once the function-word write sent by showAskDialog is answered. This
                    // step sends clear_wrongH and dcimax_hex in one frame, the parts joining to
                    // 0110340D000204 followed by both values.
                    case "STORE_WRITE_FEATURE1":
                        nowMode = "STORE_WRITE_FEATURE2";
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("01103" +
                                "4" +
                                "0D0002" +"04"+ clear_wrongH + dcimax_hex));
                        break;
                    case "STORE_WRITE_FEATURE2":
                        nowMode = "STORE_WRITE_FEATURE3";
                        // Sends gfciMax_hex alone, after the joined prefix 01103411000102.
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("01103" + "4"+ "1100" + "01"+"02" + gfciMax_hex));
                        break;
                    case "STORE_WRITE_FEATURE3":
                        nowMode = "STORE_WHITE_SafetyModeCtrl";
                        // 01 10 34 45 00 01 02 + value
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("01103" + "445"+ "0001" + "02"+function_safetyModeCtrl));
                        break;

                    case "STORE_WHITE_SafetyModeCtrl":
                         nowMode = "STORE_H2_SET_ReConnTime_KEY";
                        // 01 10 34 33 00 01 02 + value
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("01103" + "433"+ "0001" + "02"+reconnectH));
                        break;
                    // The final reply is judged by its first four characters; anything not
                    // starting with 0110 counts as failed.
                    case "STORE_H2_SET_ReConnTime_KEY":
                        hideProgress();
                        if (event.getData().startsWith("0110")) {
                            ToastUtils.showShort(R.string.local_set_success);
                        } else {
                            ToastUtils.showShort(R.string.local_set_failed);
                        }
                        break;
                }
            }else {


            // Other layout: three reads instead of four, and three writes after the function word
            // instead of four.
            switch (nowMode){
                case "STORE_FEATUREPARAM":
                    BleStoreCharacterParamBean.getInstance().setFunMask(event.getData().substring(6,10));
                    nowMode = "STORE_FEATURE_POWER";
                    // The parts join to 01033211000E, a longer read whose whole reply goes to
                    // setCharacterParam.
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01" +
                            "03" +
                            "32" +
                            "1100" + "0E"));
                    break;
                case "STORE_FEATURE_POWER":
                    BleStoreCharacterParamBean.getInstance().setCharacterParam(event.getData());
                    nowMode = "STORE_SafetyModeCtrl";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01" +
                            "03" +
                            "32" +
                            "7600" + "01"));
                    break;
                case "STORE_SafetyModeCtrl":
                    // Last read step for this layout; no separate reconnection-time request is
                    // made here.
                    hideProgress();
                    BleStoreCharacterParamBean.getInstance().setSafetyModeCtrl(event.getData().substring(6,10));
                    refreshData(BleStoreCharacterParamBean.getInstance());


                    break;
                case "STORE_WRITE_FEATURE1":
                    nowMode = "STORE_WRITE_FEATURE2";
                    // Joins to 01103211000204 followed by dcimax_hex and gfciMax_hex, so here both
                    // limits share one frame.
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01103" + "2"+ "1100" + "02"+"04" + dcimax_hex + gfciMax_hex));
                    break;
                case "STORE_WRITE_FEATURE2":
                    nowMode = "STORE_WRITE_FEATURE3";
                    // Sends reconnectH before clear_wrongH in one frame after the prefix
                    // 0110321A000204.
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01103" + "2"+ "1A00" + "02"+"04" +reconnectH+ clear_wrongH));
                    break;
                case "STORE_WRITE_FEATURE3":
                    nowMode = "STORE_WHITE_SafetyModeCtrl";
                    // 01 10 32 76 00 01 02 + value
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01103" + "276"+ "0001" + "02"+function_safetyModeCtrl));
                    break;

                case "STORE_WHITE_SafetyModeCtrl":
                    hideProgress();
                    if (event.getData().startsWith("0110")) {
                        ToastUtils.showShort(R.string.local_set_success);
                    } else {
                        ToastUtils.showShort(R.string.local_set_failed);
                    }

                    break;
            }
            }
            // Checked after the switch, so a timeout event has already passed through the step
            // handling above; this only hides the progress.
            if (event.isTimeout()) {
                hideProgress();
            }
        } catch (Exception e) {
            // Any failure, such as a reply under ten characters reaching substring, is logged and
            // only hides the progress, leaving nowMode at the failed step.
            AppLog.d(e.toString());
            hideProgress();
        }
    }
    /**
     * Turns the hex bitmasks from the bean into label states and summary text, fills the four
     * numeric fields, sets and shows their ranges, and keeps the bean for commitSetParam; null
     * does nothing.
     */
    private void refreshData(BleStoreCharacterParamBean dataBean) {
        if (dataBean == null) return;
        bleStoreCharacteParamBean=dataBean;
        // 功能字
        funMask=getChangeData(dataBean.getFunMask());
        AppLog.d("转换funMask="+funMask);
        funMask=new StringBuilder().append(funMask).reverse().toString();
        getFunMask(tvFunctionKey);
        funMask=new StringBuilder(funMask).reverse().toString();

        safetyModeCtrl=getChangeData(dataBean.getSafetyModeCtrl()) ;
        AppLog.d("转换safetyModeCtrl="+safetyModeCtrl);
        StringBuilder sbSafetyModeCtrl = new StringBuilder(safetyModeCtrl);
        String s1 =sbSafetyModeCtrl.reverse().toString();
        AppLog.d("反转处理sbSafetyModeCtrl:"+sbSafetyModeCtrl);
        // After reversing, character i is bit i; keeping bit 1 and bits 6 onward gives the 11
        // labelled values. Example: 0042 gives 0000000001000010, reversed 0100001000000000, kept
        // as 11000000000, so labels 0 and 1 are checked. A value shorter than two hex digits makes
        // substring throw.
        safetyModeCtrl=s1.substring(1,2)+s1.substring(6);
        AppLog.d("处理16转8，safetyModeCtrl:"+safetyModeCtrl);
        getSafetyModeCtrl(tvSafetyCurveOfInverterValue);
        // The whole register read, highest bit first, is written back unless the dialog changes it.
        safetyModeCtrl=getChangeData(dataBean.getSafetyModeCtrl());

        AppLog.d("反转funMask="+funMask);
        AppLog.d("反转safetyModeCtrl="+safetyModeCtrl);
        String dciMax = dataBean.getDCIMax();
        String gfciMax = dataBean.getGFCIMax();
        String reConnTime = dataBean.getReConnTime();
        String errClrTime = dataBean.getErrClrTime();
        LocalUtils.getValue(etDcComponent, dciMax);
        LocalUtils.getValue(etLocalMaximumLeakageCurrent, gfciMax);
        LocalUtils.getValue(etReconnect, reConnTime);
        LocalUtils.getValue(etClearWrong, errClrTime);

        // Ranges are set for the current layout before they are shown and before commitSetParam
        // checks against them.
        dataBean.setRange(DeviceTypeUtil.isStoreH2(true));
        LocalUtils.getValueRange(tvDcComponentRange, dataBean.getDCIMaxMin(), dataBean.getDCIMaxMax());
        LocalUtils.getValueRange(tvMaximumLeakagCurrentRange, dataBean.getGFCIMaxMin(), dataBean.getGFCIMaxMax());
        LocalUtils.getValueRange(tvReconnectRange, dataBean.getReConnTimeMin(), dataBean.getReConnTimeMax());
        LocalUtils.getValueRange(tvClearWrongRange, dataBean.getErrClrTimeMin(), dataBean.getErrClrTimeMax());
    }

    /**
     * Validates the four edited values against the ranges from the last read, then encodes every
     * value the write chain will send and asks for confirmation; nothing is sent here.
     */
    private void commitSetParam() {
        try {
            // No read has completed yet, so there are no ranges to check against.
            if (bleStoreCharacteParamBean==null){
                ToastUtils.showShort(R.string.local_error_code12);
                return;
            }
            String dciMax = etDcComponent.getText().toString().trim();
            String gfciMax = etLocalMaximumLeakageCurrent.getText().toString().trim();
            String reConnTime = etReconnect.getText().toString().trim();
            String errClrTime = etClearWrong.getText().toString().trim();
            // Checks stop at the first field whose value fails its range.
            if (LocalUtils.isIllegalParamWithRange(mContext, dciMax, tvMaximumDcComponent.getText().toString(), bleStoreCharacteParamBean.getDCIMaxMin(), bleStoreCharacteParamBean.getDCIMaxMax())) {
                return;
            } else if (LocalUtils.isIllegalParamWithRange(mContext, gfciMax, tvLocalMaximumLeakageCurrent.getText().toString(), bleStoreCharacteParamBean.getGFCIMaxMin(), bleStoreCharacteParamBean.getGFCIMaxMax())) {
                return;
            } else if (LocalUtils.isIllegalParamWithRange(mContext, reConnTime, tvReconnectionTime.getText().toString(), bleStoreCharacteParamBean.getReConnTimeMin(), bleStoreCharacteParamBean.getReConnTimeMax())) {
                return;
            } else if (LocalUtils.isIllegalParamWithRange(mContext, errClrTime, tvClearTheWrongTime.getText().toString(), bleStoreCharacteParamBean.getErrClrTimeMin(), bleStoreCharacteParamBean.getErrClrTimeMax())) {
                return;
            }
            AppLog.d("funMask="+funMask);
            // funMask and safetyModeCtrl are binary strings, highest bit first, passed through
            // twoToTen and then tenTo16.
            function_keyH = LocalUtils.tenTo16(LocalUtils.twoToTen(funMask));
            AppLog.d("function_keyH="+function_keyH);
            function_safetyModeCtrl=LocalUtils.tenTo16(LocalUtils.twoToTen(safetyModeCtrl));
            AppLog.d("function_safetyModeCtrl="+function_safetyModeCtrl);
            // Each numeric field is encoded with tenTo16Add0AddRatio and 0, the same 0 passed to
            // setPointNum for these fields in initView.
            dcimax_hex = LocalUtils.tenTo16Add0AddRatio(dciMax, 0);
            gfciMax_hex = LocalUtils.tenTo16Add0AddRatio(gfciMax, 0);
            reconnectH=LocalUtils.tenTo16Add0AddRatio(reConnTime, 0);
            clear_wrongH=LocalUtils.tenTo16Add0AddRatio(errClrTime, 0);
            showAskDialog();
        } catch (Exception e) {
            // A conversion failure shows a data error toast and the confirmation dialog never
            // opens.
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    /**
     * Starts the write chain only on confirm; cancel sends nothing. The first frame carries
     * function_keyH, and its reply is handled as STORE_WRITE_FEATURE1 in onNotifyDataEvent.
     */
    private void showAskDialog() {
        new GoodAlertDialog(mContext).builder()
                .setTitle(R.string.local_warm_prompt)
                .setMsg(R.string.local_commit_sure)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.local_cancel, view -> {
                })
                .setPositiveButton(R.string.local_confirm, view -> {
                    showProgress();
                    nowMode = "STORE_WRITE_FEATURE1";
                    if(DeviceTypeUtil.isStoreH2(true)){
                        // Joins to 01103408000102 then function_keyH on H2, or 01103209000102 then
                        // the same value otherwise, the same middle digits the first read uses.
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("01103" +
                                "4" +
                                "08" +
                                "0001" + "02"+ function_keyH));
                    }else {
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("01103" +
                                "2" +
                                "09" +
                                "0001" + "02"+ function_keyH));
                    }
                }).show();
    }

    /**
     * Reads funMask with character i naming funStr[i], so the mask must be passed lowest bit
     * first; refreshData reverses around this call. funStr needs at least as many labels as
     * funMask has characters.
     */
    private void getFunMask(TextView tvFunctionKey) {
        AppLog.d("getFunMask="+funMask);
        // An empty mask, as from a failed hex conversion, blanks the text and sets funMask to 0.
        if (TextUtils.isEmpty(funMask) || funStr == null) {
            funMask="0";
            tvFunctionKey.setText("");
            return;
        }
        funMaskSelectList.clear();
        char[] chars = funMask.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            String substring = String.valueOf(chars[i]);
            if ("1".equals(substring)) {
                funMaskMap.put(funStr[i], true);
                funMaskSelectList.add(funStr[i]);
            }else {
                funMaskMap.put(funStr[i], false);
            }
        }
        tvFunctionKey.setText(funMaskSelectList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
    }
    /**
     * Same mapping for the 11-character safety form, indexing safetyModeCtrlStr, which needs at
     * least 11 labels.
     */
    private void getSafetyModeCtrl(TextView tvFunctionKey) {
        AppLog.d("getSafetyModeCtrl="+safetyModeCtrl);
        if (TextUtils.isEmpty(safetyModeCtrl) || safetyModeCtrl == null) {
            safetyModeCtrl="0";
            tvFunctionKey.setText("");
            return;
        }
        safeSelectList.clear();
        char[] chars = safetyModeCtrl.toCharArray();
        AppLog.d("chars.length="+chars.length);
        for (int i = 0; i < chars.length; i++) {
            String substring = String.valueOf(chars[i]);
            if ("1".equals(substring)) {
                safetyModeCtrlMap.put(safetyModeCtrlStr[i], true);
                safeSelectList.add(safetyModeCtrlStr[i]);
            }else {
                safetyModeCtrlMap.put(safetyModeCtrlStr[i], false);
            }
        }
        tvFunctionKey.setText(safeSelectList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
    }
    // Converts each hex digit into a 4-bit binary string.
    private String getChangeData(String funMask) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // Null or empty input returns an empty string.
            if (!TextUtils.isEmpty(funMask)) {
                char[] chars = funMask.toCharArray();
                for (char item : chars) {
                    if (String.valueOf(item).equals("0")) {
                        stringBuilder.append("0000");
                    } else {
                        // Each nonzero digit parses as hex and is left-padded to four bits, so A
                        // gives 1010, 3 gives 11 padded to 0011, and 1A3F becomes
                        // 0001101000111111.
                        int integer = Integer.parseInt(String.valueOf(item), 16);
                        String newData = Integer.toBinaryString(integer);
                        int len = newData.length();
                        switch (len) {
                            case 1:
                                newData = "000" + newData;
                                break;
                            case 2:
                                newData = "00" + newData;
                                break;
                            case 3:
                                newData = "0" + newData;
                                break;
                        }
                        stringBuilder.append(newData);
                    }
                }
            }
        } catch (Exception e) {
            // A non-hex character is logged and the bits converted before it are still returned,
            // making the result shorter than four bits per digit.
            AppLog.e(e.toString());
        }
        return stringBuilder.toString();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so replies stop reaching this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
