/*
 * Reads a store device's characteristic parameters over the Wi‑Fi link, shows them for editing,
 * and writes them back. Reading and writing are both chains of instructions. Each reply arrives as
 * a WifiNotifyDataEvent, is stored in the shared BleStoreCharacterParamBean singleton, and
 * triggers the next instruction. DeviceTypeUtil.isStoreH2 chooses which chain and instructions are
 * used. Two bit fields, funMask and safetyModeCtrl, are kept as binary strings and mirrored into
 * label-to-checked maps that drive checkbox dialogs. Four numeric fields are validated against the
 * bean's ranges and hex-encoded into fields, and they are only sent after the user confirms.
 */
package com.norverio.connection.wifi.fragment.store;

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
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreCharacterParamBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.CheckboxListDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiStoreCharacterParamFragment extends BaseFragment {

    @BindView(R2.id.iv_action1)
    ImageView ivAction1;
    @BindView(R2.id.tv_action2)
    TextView tvAction2;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R2.id.view_characteristic_parameters)
    LinearLayout viewCharacteristicParameters;

    @BindView(R2.id.tv_function_key)
    TextView tvFunctionKey;
    @BindView(R2.id.ll_function_key)
    LinearLayout llFunctionKey;
    @BindView(R2.id.tv_safety_curve_of_inverter_value)
    TextView tvSafetyCurveOfInverterValue;

    @BindView(R2.id.tv_local_maximum_leakage_current)
    TextView tvLocalMaximumLeakageCurrent;
    @BindView(R2.id.et_local_maximum_leakage_current)
    MyLimitEditText etLocalMaximumLeakageCurrent;

    @BindView(R2.id.ll_dc_component)
    LinearLayout llDcComponent;
    @BindView(R2.id.tv_maximum_dc_component)
    TextView tvMaximumDcComponent;
    @BindView(R2.id.et_dc_component)
    MyLimitEditText etDcComponent;

    @BindView(R2.id.ll_reconnect)
    LinearLayout llReconnect;
    @BindView(R2.id.tv_reconnection_time)
    TextView tvReconnectionTime;
    @BindView(R2.id.et_reconnect)
    MyLimitEditText etReconnect;

    @BindView(R2.id.ll_clear_wrong)
    LinearLayout llClearWrong;
    @BindView(R2.id.tv_clear_the_wrong_time)
    TextView tvClearTheWrongTime;
    @BindView(R2.id.et_clear_wrong)
    MyLimitEditText etClearWrong;


    @BindView(R2.id.tv_inverter_function_word)
    TextView tvInverterFunctionWord;

    @BindView(R2.id.tv_maximum_Leakag_current_range)
    TextView tvMaximumLeakagCurrentRange;

    @BindView(R2.id.tv_dc_component_range)
    TextView tvDcComponentRange;

    @BindView(R2.id.tv_reconnect_range)
    TextView tvReconnectRange;

    @BindView(R2.id.tv_clear_wrong_range)
    TextView tvClearWrongRange;


    /**
     * Maps each function-word label to its checked state. Gson's LinkedTreeMap iterates in
     * insertion order, so entries stay in resource array order and an entry's position equals its
     * bit position, least significant first.
     */
    private Map<String, Boolean> funMaskMap = new LinkedTreeMap();
    /**
     * Set only by refreshData after a completed read. While it is null, commitSetParam refuses to
     * write.
     */
    private BleStoreCharacterParamBean bleCharacteParamBean;

    /**
     * Labels from funMaskArray_store. Index i names bit i of the function word, counting from the
     * least significant bit.
     */
    private String[] funStr;

    /**
     * Labels from safetyModeCtrlArray_store. Index 0 names bit 1 and later indexes name bits 6
     * upward; bits 0 and 2–5 have no label.
     */
    private String[] safetyModeCtrlStr;



    /**
     * Labels currently checked, rebuilt for the text view whenever the mask is parsed or chosen in
     * the dialog.
     */
    private List<String> funMaskSelectList = new ArrayList<>();

    private List<String> safeSelectList = new ArrayList<>();

    /**
     * Function word as a binary string, most significant bit first between reads and writes,
     * because commitSetParam feeds it to twoToTen; refreshData reverses it only temporarily.
     */
    private String funMask = "";
    /**
     * Safety control word as a binary string for twoToTen. After a read it is the full 16-bit
     * string as read; after the dialog it is rebuilt with forced zero bits; it is "0" when the
     * dialog returns nothing.
     */
    private String safetyModeCtrl = "";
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


        // Paired with the unregister in onDestroy. Replies to both the read chain and the write
        // chain reach onWifiNotifyDataEvent only while registered.
        EventBus.getDefault().register(this);


        funStr = mContext.getResources().getStringArray(R.array.funMaskArray_store);
        safetyModeCtrlStr = mContext.getResources().getStringArray(R.array.safetyModeCtrlArray_store);

        // Every label starts unchecked, so the dialogs have data even before a read finishes;
        // refreshData later overwrites the states from the device.
        for (String string : funStr) {
            AppLog.d(string);
            funMaskMap.put(string, false);
        }
        for (String string : safetyModeCtrlStr) {
            AppLog.d(string);
            safetyModeCtrlMap.put(string, false);
        }


        etDcComponent.setPointNum(mContext,0);
        etLocalMaximumLeakageCurrent.setPointNum(mContext,0);
        etReconnect.setPointNum(mContext,0);
        etClearWrong.setPointNum(mContext,0);

        // Starts the read chain at once. The progress indicator stays up until the last reply, a
        // timeout or an exception in the handler.
        readData();
    }


    private void readData() {
        //发送指令
        showProgress();
        // H2 devices use a different first read instruction. Both variants are tagged
        // STORE_FEATUREPARAM, so the same handler case continues the chain.
        if(DeviceTypeUtil.isStoreH2(false)) {
            WifiDataController.getInstance().sendWifiInstructions("STORE_FEATUREPARAM", "010334080001"); //1.安规功能字
        } else {
            WifiDataController.getInstance().sendWifiInstructions("STORE_FEATUREPARAM", "010332090001"); //1.安规功能字
        }

    }

    @Override
    public void setListener() {
        // The swipe spinner is stopped immediately; readData shows its own progress for the
        // reload.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }




    @OnClick(R2.id.iv_action1)
    public void onBind1Click(View view) {
        // Leaves the screen by finishing the host activity without writing anything.
        mContext.finish();
    }

    @OnClick(R2.id.tv_action2)
    public void onBind2Click(View view) {
        // Only validates and encodes here; nothing is sent until the confirmation dialog is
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




    /**
     * Snapshots the map into parallel label and state arrays in iteration order, sized for up to
     * 16 labels, so checkbox i corresponds to bit i.
     */
    private void showFunMaskListDialog(TextView textView) {
        funMaskSelectList.clear();
        String[] checkeds = new String[16];
        boolean[] defaultValue = new boolean[16];
        int n = 0;
        for (Map.Entry<String, Boolean> stringBooleanEntry : funMaskMap.entrySet()) {
            checkeds[n] = stringBooleanEntry.getKey();
            defaultValue[n] = stringBooleanEntry.getValue();
            n++;
        }
        CheckboxListDialog checkboxListDialog = new CheckboxListDialog(mContext);
        checkboxListDialog.show();
        checkboxListDialog.setCancelShow(true);
        checkboxListDialog.setNeedSelectAll(false);
        checkboxListDialog.setTitle(R.string.local_inverter_function_word);
        checkboxListDialog.setData(checkeds, defaultValue);
        checkboxListDialog.setMaxCheckedToast("", Integer.MAX_VALUE);
        checkboxListDialog.setOnCheckedChangedListener(checkboxList -> {
            checkboxListDialog.dismiss();
            // A null or empty result sets funMask to "0" and leaves the map and the text
            // unchanged, so the next write encodes 0.
            if (checkboxList == null || checkboxList.length == 0) {
                funMask = "0";
                return;
            }
            for (int i = 0; i < checkboxList.length; i++) {
                // Each returned state is stored under the label at the same position in the
                // dialog's data.
                funMaskMap.put(checkboxListDialog.getData()[i], checkboxList[i]);
            }
            List<Boolean> selectList = new ArrayList();
            StringBuilder stringBuilder = new StringBuilder();
            // Builds one character per label in map order, which is least significant bit first.
            // For example, with labels 0 and 2 checked out of 16 this gives "1010000000000000",
            // which is reversed below to "0000000000000101" (value 5).
            for (Map.Entry<String, Boolean> stringBooleanEntry : funMaskMap.entrySet()) {
                if (stringBooleanEntry.getValue()) {
                    funMaskSelectList.add(stringBooleanEntry.getKey());
                    stringBuilder.append("1");
                } else {
                    stringBuilder.append("0");
                }
                selectList.add(stringBooleanEntry.getValue());
            }
            StringBuilder sb2 = new StringBuilder(stringBuilder.toString());
            funMask = sb2.reverse().toString();
            // Shows the checked labels as the list's toString with the brackets stripped, e.g. "A,
            // B".
            textView.setText(funMaskSelectList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));

        });
    }

    private Map<String, Boolean> safetyModeCtrlMap = new LinkedTreeMap();
    /**
     * Same flow as the function-word dialog, except the 11 labels are spread over a 16-bit word
     * that contains fixed zero bits.
     */
    private void showSafetyModeListDialog(TextView textView) {
        safeSelectList.clear();
        String[] checkeds = new String[11];
        boolean[] defaultValue = new boolean[11];
        int n = 0;
        for (Map.Entry<String, Boolean> stringBooleanEntry : safetyModeCtrlMap.entrySet()) {
            checkeds[n] = stringBooleanEntry.getKey();
            defaultValue[n] = stringBooleanEntry.getValue();
            n++;
        }
        CheckboxListDialog checkboxListDialog = new CheckboxListDialog(mContext);
        checkboxListDialog.show();
        checkboxListDialog.setCancelShow(true);
        checkboxListDialog.setNeedSelectAll(false);
        checkboxListDialog.setTitle(R.string.local_safety_curve_of_inverter);
        checkboxListDialog.setData(checkeds, defaultValue);
        checkboxListDialog.setMaxCheckedToast(mContext.getString(R.string.local_inverter_can_check_more_than), Integer.MAX_VALUE);
        checkboxListDialog.setOnCheckedChangedListener(checkboxList -> {
            checkboxListDialog.dismiss();
            if (checkboxList == null || checkboxList.length == 0) {
                safetyModeCtrl = "0";
                return;
            }
            for (int i = 0; i < checkboxList.length; i++) {
                safetyModeCtrlMap.put(checkboxListDialog.getData()[i], checkboxList[i]);
            }
            List<Boolean> selectList = new ArrayList();
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, Boolean> stringBooleanEntry : safetyModeCtrlMap.entrySet()) {
                if (stringBooleanEntry.getValue()) {
                    safeSelectList.add(stringBooleanEntry.getKey());
                    stringBuilder.append("1");
                } else {
                    stringBuilder.append("0");
                }
                selectList.add(stringBooleanEntry.getValue());
            }
            AppLog.d(stringBuilder.toString());
            // 在选择位之间补入固定的0位
            StringBuilder stringBuilder1 = new StringBuilder();
            // Places label 0 at bit 1 and labels 1 onward at bits 6 upward, with bits 0 and 2–5
            // forced to 0. With 11 labels this yields exactly 16 characters. For example, only
            // label 0 checked gives "0100000000000000", which reverses to value 2.
            stringBuilder1.append("0");
            stringBuilder1.append(stringBuilder.substring(0,1));
            stringBuilder1.append("0000");
            stringBuilder1.append(stringBuilder.substring(1));
            AppLog.d("stringBuilder:"+stringBuilder1);

            StringBuilder sb2 = new StringBuilder(stringBuilder1.toString());
            // Reversed to most significant bit first, the same order getChangeData produces from
            // the device's hex, so a value written back matches one read.
            safetyModeCtrl = sb2.reverse().toString();
            AppLog.d("safetyModeCtrl:"+safetyModeCtrl);
            textView.setText(safeSelectList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));

        });
    }



    /***
     * 接收数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        // Runs on the main thread and acts as the state machine for both chains. A reply's data
        // type names the step just finished and selects the next instruction. Other types are
        // ignored, apart from the TIME_OUT check below.
        try {
            if(DeviceTypeUtil.isStoreH2(false)) {
                switch (event.getDataType()) {
                    case "STORE_FEATUREPARAM":
                        // Keeps the four hex characters at offsets 6–9 of the reply as the
                        // function word, then requests the next block.
                        BleStoreCharacterParamBean.getInstance().setFunMask(event.getData().substring(6,10));
                        WifiDataController.getInstance().sendWifiInstructions("STORE_FEATURE_POWER", "0103340D0005");
                        break;
                    case "STORE_FEATURE_POWER":
                        // Hands the whole reply to the bean's H2 parser; the numeric values and
                        // their limits are then read back through the bean's getters in
                        // refreshData.
                        BleStoreCharacterParamBean.getInstance().setH2CharacterParam(event.getData());
                        WifiDataController.getInstance().sendWifiInstructions("STORE_SafetyModeCtrl", "010334450001");
                        break;
                    case "STORE_SafetyModeCtrl":
                        BleStoreCharacterParamBean.getInstance().setSafetyModeCtrl(  event.getData().substring(6,10));
                        WifiDataController.getInstance().sendWifiInstructions("STORE_H2_GET_ReConnTime_KEY", "010334330001");
                        break;
                    case "STORE_H2_GET_ReConnTime_KEY":
                        hideProgress();
                        // On H2 the reconnect time has its own read, converted from hex to decimal
                        // here. This is the last read step, so progress is hidden and the screen
                        // is refreshed.
                        BleStoreCharacterParamBean.getInstance().setReConnTime(LocalUtils.unit16TO10_int(event.getData().substring(6,10)));
                        refreshData(BleStoreCharacterParamBean.getInstance());
                        break;
                    // Write chain: each acknowledgement sends the next block from the hex fields
                    // prepared by commitSetParam. Intermediate replies are not inspected; only the
                    // final reply decides the toast.
                    case "STORE_WRITE_FEATURE1":
                        // On H2 the error-clear time and DC component limit travel together in one
                        // instruction, and the leakage limit goes in the next.
                        WifiDataController.getInstance().sendWifiInstructions("STORE_WRITE_FEATURE2", "0110340D000204"+clear_wrongH+dcimax_hex);
                        break;
                    case "STORE_WRITE_FEATURE2":
                        WifiDataController.getInstance().sendWifiInstructions("STORE_WRITE_FEATURE3", "01103411000102"+gfciMax_hex);
                        break;
                    case "STORE_WRITE_FEATURE3":
                        WifiDataController.getInstance().sendWifiInstructions("STORE_WHITE_SafetyModeCtrl", "01103445000102"+function_safetyModeCtrl);
                        break;
                    case "STORE_WHITE_SafetyModeCtrl":
                        WifiDataController.getInstance().sendWifiInstructions("STORE_H2_SET_ReConnTime_KEY", "01103433000102"+reconnectH);
                        break;
                    case "STORE_H2_SET_ReConnTime_KEY":
                        hideProgress();
                        // Success is judged only by the final reply starting with "0110"; any
                        // other reply shows the failure toast.
                        if (event.getData().startsWith("0110")) {
                            ToastUtils.showShort(R.string.local_set_success);
                        } else {
                            ToastUtils.showShort(R.string.local_set_failed);
                        }
                        break;
                }
            }else{
                switch (event.getDataType()) {
                    case "STORE_FEATUREPARAM":
                        BleStoreCharacterParamBean.getInstance().setFunMask(event.getData().substring(6,10));
                        WifiDataController.getInstance().sendWifiInstructions("STORE_FEATURE_POWER", "01033211000E");
                        break;
                    case "STORE_FEATURE_POWER":
                        // Non-H2 replies are parsed with setCharacterParam instead of the H2
                        // variant.
                        BleStoreCharacterParamBean.getInstance().setCharacterParam(event.getData());
                        WifiDataController.getInstance().sendWifiInstructions("STORE_SafetyModeCtrl", "010332760001");
                        break;
                    case "STORE_SafetyModeCtrl":
                        // Non-H2 reads end after the safety word, without a separate
                        // reconnect-time read.
                        hideProgress();
                        BleStoreCharacterParamBean.getInstance().setSafetyModeCtrl(  event.getData().substring(6,10));

                        refreshData(BleStoreCharacterParamBean.getInstance());
                        break;
                    case "STORE_WRITE_FEATURE1":
                        // Non-H2 writes pair the DC component with the leakage limit, then the
                        // reconnect time with the error-clear time.
                        WifiDataController.getInstance().sendWifiInstructions("STORE_WRITE_FEATURE2", "01103211000204"+dcimax_hex+gfciMax_hex);
                        break;
                    case "STORE_WRITE_FEATURE2":
                        WifiDataController.getInstance().sendWifiInstructions("STORE_WRITE_FEATURE3", "0110321A000204"+reconnectH+clear_wrongH);
                        break;
                    case "STORE_WRITE_FEATURE3":
                        WifiDataController.getInstance().sendWifiInstructions("STORE_WHITE_SafetyModeCtrl", "01103276000102"+function_safetyModeCtrl);
                        break;
                    case "STORE_WHITE_SafetyModeCtrl":

                        // The safety word is the last non-H2 write, so its reply decides success.
                        hideProgress();
                        if (event.getData().startsWith("0110")) {
                            ToastUtils.showShort(R.string.local_set_success);
                        } else {
                            ToastUtils.showShort(R.string.local_set_failed);
                        }
                        break;
                }
            }
            // A timeout at any step only clears the progress indicator; the chain is not retried.
            if(event.getDataType().equals(WifiDataController.TIME_OUT)){
                hideProgress();
            }

        } catch (Exception e) {
            // Any failure while handling a reply, such as a reply shorter than 10 characters
            // reaching substring(6,10), is logged and ends the chain with progress hidden.
            AppLog.d(e.toString());
            hideProgress();
        }
    }


    /**
     * Fills the screen from the bean after a completed read and makes the bean available to
     * commitSetParam.
     */
    private void refreshData(BleStoreCharacterParamBean charaterParamBean) {
        if (charaterParamBean  == null) return;
        bleCharacteParamBean = charaterParamBean;

        // Four hex characters expand to 16 bits, most significant first. The string is reversed so
        // index i is bit i for getFunMask, then reversed back so it stays ready for writing.
        funMask = getChangeData(charaterParamBean.getFunMask());
        AppLog.d("转换funMask="+funMask);
        funMask = new StringBuilder(funMask).reverse().toString();
        getFunMask(tvFunctionKey);
        funMask = new StringBuilder(funMask).reverse().toString();
        safetyModeCtrl = getChangeData(charaterParamBean.getSafetyModeCtrl());
        AppLog.d("转换safetyModeCtrl="+safetyModeCtrl);
        StringBuilder sbSafetyModeCtrl = new StringBuilder(safetyModeCtrl);
        // Reverses to least significant bit first. For example, hex "0042" gives
        // "0000000001000010", reversed to "0100001000000000".
        safetyModeCtrl = sbSafetyModeCtrl.reverse().toString();
        AppLog.d("反转处理sbSafetyModeCtrl:"+sbSafetyModeCtrl);

        // 去掉固定的0位，只保留可选位
        safetyModeCtrl = safetyModeCtrl.substring(1,2) + safetyModeCtrl.substring(6);
        AppLog.d("处理16转8，safetyModeCtrl:"+safetyModeCtrl);
        getSafetyModeCtrl(tvSafetyCurveOfInverterValue);
        // Restored to the full 16-bit string as read, so a save without opening the safety dialog
        // sends bits 0 and 2–5 back unchanged.
        safetyModeCtrl = getChangeData(charaterParamBean.getSafetyModeCtrl());
        AppLog.d("反转funMask="+funMask);
        AppLog.d("反转safetyModeCtrl="+safetyModeCtrl);

        String DCIMax = charaterParamBean.getDCIMax();
        String GFCIMax = charaterParamBean.getGFCIMax();
        String ReConnTime = charaterParamBean.getReConnTime();
        String ErrClrTime = charaterParamBean.getErrClrTime();
        // Fills each edit field from the bean's string value.
        LocalUtils.getValue(etDcComponent, DCIMax);
        LocalUtils.getValue(etLocalMaximumLeakageCurrent, GFCIMax);
        LocalUtils.getValue(etReconnect, ReConnTime);
        LocalUtils.getValue(etClearWrong, ErrClrTime);

        // The device-type flag is stored on the bean before its min and max getters are read, both
        // for the range labels here and for validation in commitSetParam.
        boolean range = DeviceTypeUtil.isStoreH2(false);
        charaterParamBean.setRange(range);

        LocalUtils.getValueRange(tvDcComponentRange, charaterParamBean.getDCIMaxMin(),charaterParamBean.getDCIMaxMax());
        LocalUtils.getValueRange(tvMaximumLeakagCurrentRange, charaterParamBean.getGFCIMaxMin(), charaterParamBean.getGFCIMaxMax());
        LocalUtils.getValueRange(tvReconnectRange, charaterParamBean.getReConnTimeMin(),charaterParamBean.getReConnTimeMax());
        LocalUtils.getValueRange(tvClearWrongRange, charaterParamBean.getErrClrTimeMin(), charaterParamBean.getErrClrTimeMax());

    }

    /**
     * Hex payloads set by commitSetParam and read by the write chain in onWifiNotifyDataEvent.
     * They keep the values from the last successful validation.
     */
    private String function_keyH;
    private String function_safetyModeCtrl;
    private String dcimax_hex;
    private String gfciMax_hex;
    private String reconnectH;
    private String clear_wrongH;
    private void commitSetParam() {
        try {
            // Writing needs the ranges from a completed read, so an error toast is shown until
            // refreshData has run.
            if (bleCharacteParamBean  == null) {
                ToastUtils.showShort( R.string.local_error_code12);
                return;
            }
            String dcComponent = etDcComponent.getText().toString().trim();
            String maximumLeakagCurrent = etLocalMaximumLeakageCurrent.getText().toString().trim();
            String reconnection = etReconnect.getText().toString().trim();
            String clearTheWrong = etClearWrong.getText().toString().trim();

            // Checks each field in turn against the bean's range, passing the field's label text
            // along; the first illegal field stops the commit.
            if (LocalUtils.isIllegalParamWithRange(mContext, dcComponent, tvMaximumDcComponent.getText().toString(),bleCharacteParamBean.getDCIMaxMin(),bleCharacteParamBean.getDCIMaxMax())) {
                return;
            }
            if (LocalUtils.isIllegalParamWithRange(mContext, maximumLeakagCurrent, tvLocalMaximumLeakageCurrent.getText().toString(),bleCharacteParamBean.getGFCIMaxMin(),bleCharacteParamBean.getGFCIMaxMax())) {
                return;
            }
            if (LocalUtils.isIllegalParamWithRange(mContext, reconnection, tvReconnectionTime.getText().toString(),bleCharacteParamBean.getReConnTimeMin(),bleCharacteParamBean.getReConnTimeMax())) {
                return;
            }
            if (LocalUtils.isIllegalParamWithRange(mContext, clearTheWrong, tvClearTheWrongTime.getText().toString(),bleCharacteParamBean.getErrClrTimeMin(),bleCharacteParamBean.getErrClrTimeMax())) {
                return;
            }

            AppLog.d("funMask="+funMask);
            // Bit strings go binary to decimal to hex; for example, funMask "0000000000000101"
            // becomes 5 before the hex step.
            function_keyH  = LocalUtils.tenTo16(LocalUtils.twoToTen(funMask));
            AppLog.d("function_keyH="+function_keyH);

            function_safetyModeCtrl  = LocalUtils.tenTo16(LocalUtils.twoToTen(safetyModeCtrl));
            AppLog.d("function_safetyModeCtrl="+function_safetyModeCtrl);

            // Each number is hex-encoded by LocalUtils with ratio 0, and the write chain appends
            // it directly after fixed instruction prefixes.
            dcimax_hex = LocalUtils.tenTo16Add0AddRatio(dcComponent,0);
            gfciMax_hex = LocalUtils.tenTo16Add0AddRatio(maximumLeakagCurrent,0);
            reconnectH = LocalUtils.tenTo16Add0AddRatio(reconnection,0);
            clear_wrongH = LocalUtils.tenTo16Add0AddRatio(clearTheWrong,0);

            showAskDialog();

        }catch (Exception e){
            // Any conversion failure shows a data error toast, and nothing is sent.
            ToastUtils.showShort(R.string.local_data_error);
        }

    }

    private void showAskDialog() {
        new GoodAlertDialog(mContext).builder()
                .setTitle(R.string.local_warm_prompt)
                .setMsg(R.string.local_commit_sure)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.local_cancel, v -> {

                })
                .setPositiveButton(R.string.local_confirm, v -> {

                    // Progress stays shown through the whole write chain until its final reply, a
                    // timeout or an exception.
                    showProgress();

                    // Only the function word is sent here; the remaining blocks follow one at a
                    // time as replies arrive.
                    if(DeviceTypeUtil.isStoreH2(false)){
                        WifiDataController.getInstance().sendWifiInstructions("STORE_WRITE_FEATURE1", "01103408000102"+function_keyH);
                    }else{
                        WifiDataController.getInstance().sendWifiInstructions("STORE_WRITE_FEATURE1", "01103209000102"+function_keyH);
                    }
                }).show();
    }


    //解析功能字
    private void getFunMask(TextView textView) {
        // Applies funMask, read least significant bit first, to the map. Character i checks or
        // clears funStr[i], and the checked labels are listed in the text view.
        AppLog.d("getFunMask="+funMask);
        // Empty input resets funMask to "0" and clears the text, leaving the map's states
        // untouched.
        if (TextUtils.isEmpty(funMask) || funStr == null) {
            funMask = "0";
            textView.setText("");
            return;
        }
        funMaskSelectList.clear();
        char[] cstr = funMask.toCharArray();
        for (int i = 0; i < cstr.length; i++) {
            if ("1".equals(String.valueOf(cstr[i]))) {
                funMaskMap.put(funStr[i], true);
                funMaskSelectList.add(funStr[i]);
            } else {
                funMaskMap.put(funStr[i], false);
            }
        }
        textView.setText(funMaskSelectList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
    }

    //逆变保护特征值
    private void getSafetyModeCtrl(TextView textView) {
        // Works like getFunMask, but on the 11-character reduced safety string, indexing
        // safetyModeCtrlStr.
        AppLog.d("getSafetyModeCtrl="+safetyModeCtrl);
        if (TextUtils.isEmpty(safetyModeCtrl) || safetyModeCtrl == null) {
            safetyModeCtrl = "0";
            textView.setText("");
            return;
        }
        safeSelectList.clear();
        char[] cstr = safetyModeCtrl.toCharArray();
        AppLog.d("chars.length="+cstr.length);

        for (int i = 0; i < cstr.length; i++) {
            if ("1".equals(String.valueOf(cstr[i]))) {
                safetyModeCtrlMap.put(safetyModeCtrlStr[i], true);
                safeSelectList.add(safetyModeCtrlStr[i]);
            } else {
                safetyModeCtrlMap.put(safetyModeCtrlStr[i], false);
            }
        }
        textView.setText(safeSelectList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
    }

    /***
     * 转换成二进制，每个十六进制字符补足4位
     */
    private String getChangeData(String funMask) {
        // Four bits per hex character, most significant first; for example, "1A" gives "00011010".
        // Null or empty input gives "". A non-hex character throws inside the loop, and the bits
        // built so far are returned.
        StringBuilder my = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(funMask)) {
                char[] chars = funMask.toCharArray();
                for (char c : chars) {
                    if (String.valueOf(c).equals("0")) {
                        my.append("0000");
                    } else {
                        int l = Integer.parseInt(String.valueOf(c), 16);
                        String data = Integer.toBinaryString(l);
                        switch (data.length()) {
                            case 1:
                                data = "000" + data;
                                break;
                            case 2:
                                data = "00" + data;
                                break;
                            case 3:
                                data = "0" + data;
                                break;
                        }
                        my.append(data);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
        return my.toString();
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        // Matches the registration in initView, so replies stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


}
