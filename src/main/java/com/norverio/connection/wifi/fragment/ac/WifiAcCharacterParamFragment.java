/*
 * Reads an AC inverter's characteristic parameters over WiFi, shows them for editing and writes
 * them back. Requests go out through the WifiDataController singleton, and each reply comes back
 * as a WifiNotifyDataEvent on the main thread, where its data type picks the next request. Reading
 * therefore runs as a chain of three requests ending in refreshData, and saving runs as a chain of
 * four writes started from the confirm dialog. The two bit strings funMask and safetyModeCtrl are
 * kept in step with the checkbox maps, while param1 to param4 hold the write payloads until the
 * chain reaches them.
 */
package com.norverio.connection.wifi.fragment.ac;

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
import com.norverio.connection.ble.bean.AcDataBean.BleAcCharacteParamBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.listener.OnCheckedChangedListener;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.CheckboxListDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Ac特性参数_AC线下
 */
public class WifiAcCharacterParamFragment extends BaseFragment {

    @BindView(R2.id.iv_action1)
    ImageView ivAction1;
    @BindView(R2.id.tv_action2)
    TextView tvAction2;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R2.id.ll_function_key)
    LinearLayout llFunctionKey;
    @BindView(R2.id.et_dc_component)
    MyLimitEditText etDcComponent;
    @BindView(R2.id.ll_dc_component)
    LinearLayout llDcComponent;
    @BindView(R2.id.tv_function_key)
    TextView tvFunctionKey;
    @BindView(R2.id.tv_maximum_dc_component)
    TextView tvMaximumDcComponent;
    @BindView(R2.id.tv_dc_component_range)
    TextView tvDcComponentRange;
    @BindView(R2.id.et_reconnect)
    MyLimitEditText etReconnect;
    @BindView(R2.id.ll_reconnect)
    LinearLayout llReconnect;
    @BindView(R2.id.tv_reconnection_time)
    TextView tvReconnectionTime;
    @BindView(R2.id.tv_reconnect_range)
    TextView tvReconnectRange;
    @BindView(R2.id.et_clear_wrong)
    MyLimitEditText etClearWrong;
    @BindView(R2.id.ll_clear_wrong)
    LinearLayout llClearWrong;
    @BindView(R2.id.tv_clear_the_wrong_time)
    TextView tvClearTheWrongTime;
    @BindView(R2.id.tv_clear_wrong_range)
    TextView tvClearWrongRange;
    @BindView(R2.id.tv_inverter_function_word)
    TextView tvInverterFunctionWord;
    @BindView(R2.id.tv_safety_curve_of_inverter_value)
    TextView tvSafetyCurveOfInverterValue;

    @BindView(R2.id.view_characteristic_parameters)
    LinearLayout viewCharacteristicParameters;


    /**
     * Label-to-checked state for the function mask, filled from funStr in initView. LinkedTreeMap
     * iterates in insertion order, so a label's position matches its index in funStr and therefore
     * its bit index in the mask.
     */
    private Map<String, Boolean> funMaskMap = new LinkedTreeMap<>();
    /**
     * Label-to-checked state for the eight safety mode checkboxes, in safetyModeCtrlStr order;
     * position 0 stands for bit 1 of the device value and positions 1 to 7 for bits 6 to 12.
     */
    private Map<String, Boolean> safetyModeCtrlMap = new LinkedTreeMap<>();

    /**
     * Labels currently checked in the function mask, rebuilt on every dialog confirm or refresh
     * and joined for the display text.
     */
    private List<String> funMaskSelectList = new ArrayList<>();

    private List<String> safeSelectList = new ArrayList<>();

    /**
     * Function mask as a 16-character binary string, most significant bit first as produced by
     * getChangeData; set to "0" when cleared or when no labels are loaded.
     */
    private String funMask = "";

    /**
     * Safety mode bits, either the full 16-bit string read from the device or the 16-bit string
     * rebuilt by the safety dialog, most significant bit first in both cases.
     */
    private String safetyModeCtrl = "";


    /**
     * Hex payloads for the four write steps; they are kept as fields because param2 to param4 are
     * only sent later, when the earlier write's reply arrives in onWifiNotifyDataEvent.
     */
    private String param1;
    private String param2;
    private String param3;
    private String param4;
    // is illegal param code 参数合法状态，默认为false  合法
    private boolean isIllegalParam;
    // 功能屏蔽字 字符串列表
    private String[] funStr;
    // 逆变器安规模式控制 字符串列表
    private String[] safetyModeCtrlStr;
    // 数据封装bean
    private BleAcCharacteParamBean bleAcCharacteParamBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_ac_characte_param_lib;
    }

    /**
     * Sets up the title bar, registers for events, seeds both maps with every label unchecked,
     * then starts the first read.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.local_characteristic_parameters);
        // Registration must happen before readData so the first reply is received; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        // 功能屏蔽字 字符串列表
        funStr = mContext.getResources().getStringArray(R.array.funMaskArray);
        // 逆变器安规模式控制 字符串列表
        safetyModeCtrlStr = mContext.getResources().getStringArray(R.array.safetyModeCtrlArray);
        // A duplicate label in the string array would collapse to one map entry and shift every
        // later bit position by one.
        for (String s : funStr) {
            AppLog.d(s);
            funMaskMap.put(s, false);
        }
        for (String s : safetyModeCtrlStr) {
            AppLog.d(s);
            safetyModeCtrlMap.put(s, false);
        }

        etDcComponent.setPointNum(mContext, 0);
        etReconnect.setPointNum(mContext, 0);
        etClearWrong.setPointNum(mContext, 0);

        // Started last so that the maps and label arrays already exist when refreshData runs on
        // the final reply.
        readData();
    }

    private void readData() {
        showProgress();
        // Only the first read is sent here; the reply handler sends the second and third reads,
        // and the progress indicator stays up until the safety mode reply or a timeout.
        WifiDataController.getInstance().sendWifiInstructions("UDP_AC_FEATUREPARAM", "010333090001");
    }


    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because readData shows its own progress
                // indicator.
                swipeRefreshLayout.setRefreshing(false);
                readData();
            }
        });
    }

    @OnClick({R2.id.iv_action1})
    public void onBind1Click(View view) {
        // Finishes the hosting screen, not only this fragment.
        mContext.finish();
    }

    @OnClick({R2.id.tv_action2})
    public void onBind2Click(View view) {
        commitSetParam();
    }

    @OnClick({R2.id.ll_function_key, R2.id.tv_function_key, R2.id.iv_next1})
    public void onBind3Click(View view) {
        showFunMaskListDialog(tvFunctionKey);
    }

    @OnClick({R2.id.ll_safety_mode_ctrl, R2.id.tv_safety_curve_of_inverter_value, R2.id.iv_next2})
    public void onBind4Click(View view) {
        showSafetyModeListDialog(tvSafetyCurveOfInverterValue);

    }

    /**
     * 功能屏蔽字
     */
    private void showFunMaskListDialog(TextView tv) {

        funMaskSelectList.clear();
        // Sixteen slots, one per bit of the four-hex-digit mask; funMaskMap must not hold more
        // entries than that, or the index below runs past the array.
        String[] str = new String[16];
        boolean[] isChecks = new boolean[16];
        int index = 0;
        // Copies the current checked state in map order so the dialog opens with what was last
        // read or chosen.
        Iterator<Map.Entry<String, Boolean>> it = funMaskMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Boolean> entry = it.next();
            String key = entry.getKey();
            Boolean value = entry.getValue();
            str[index] = key;
            isChecks[index] = value;
            index++;
        }
        CheckboxListDialog listDialog = new CheckboxListDialog(mContext);
        listDialog.show();
        listDialog.setCancelShow(true);
        listDialog.setNeedSelectAll(false);
        listDialog.setTitle(R.string.local_inverter_function_word);
        listDialog.setData(str, isChecks);
        // An unlimited maximum means any number of boxes may be checked, so the empty message is
        // never shown.
        listDialog.setMaxCheckedToast("", Integer.MAX_VALUE);
        listDialog.setOnCheckedChangedListener(new OnCheckedChangedListener() {
            @Override
            public void onChanged(boolean[] isCheckeds) {
                listDialog.dismiss();
                // A cleared result sets the mask to "0" but leaves the map and the displayed text
                // as they were.
                if (isCheckeds == null || isCheckeds.length == 0) {
                    funMask = "0";
                    return;
                }
                //更新数据
                for (int i = 0; i < isCheckeds.length; i++) {
                    // Writes each box's state back by label, relying on getData returning labels
                    // in the same order as isCheckeds.
                    funMaskMap.put(listDialog.getData()[i], isCheckeds[i]);
                }

                List<Object> list = new ArrayList<>();
                String stringBuilder = "";
                Iterator<Map.Entry<String, Boolean>> it = funMaskMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Boolean> entry = it.next();
                    // The string is built least significant bit first, because map position equals
                    // bit index.
                    if (entry.getValue()) {
                        funMaskSelectList.add(entry.getKey());
                        stringBuilder += "1";
                    } else {
                        stringBuilder += "0";
                    }
                    list.add(entry.getValue());
                }
                StringBuffer sb = new StringBuffer(stringBuilder);
                // Reversing gives most significant bit first, the same layout refreshData
                // produces. Example: boxes 0 and 2 checked among 16 give "1010000000000000", which
                // becomes "0000000000000101".
                funMask = sb.reverse().toString();
                // The list's toString is stripped of its brackets, so the display reads like "A,
                // B".
                tv.setText(funMaskSelectList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));

            }
        });
    }

    /**
     * 安规模式选择
     */
    private void showSafetyModeListDialog(TextView tv) {
        safeSelectList.clear();
        // Eight slots for the eight safety labels; the map must not hold more than eight entries.
        String[] str = new String[8];
        boolean[] isChecks = new boolean[8];
        int index = 0;
        Iterator<Map.Entry<String, Boolean>> it = safetyModeCtrlMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Boolean> entry = it.next();
            String key = entry.getKey();
            Boolean value = entry.getValue();
            str[index] = key;
            isChecks[index] = value;
            index++;
        }
        CheckboxListDialog listDialog = new CheckboxListDialog(mContext);
        listDialog.show();
        listDialog.setCancelShow(true);
        listDialog.setNeedSelectAll(false);
        listDialog.setTitle(R.string.local_safety_curve_of_inverter);
        listDialog.setData(str, isChecks);
        listDialog.setMaxCheckedToast(mContext.getString(R.string.local_inverter_can_check_more_than), Integer.MAX_VALUE);
        listDialog.setOnCheckedChangedListener(new OnCheckedChangedListener() {
            @Override
            public void onChanged(boolean[] isCheckeds) {
                listDialog.dismiss();
                if (isCheckeds == null || isCheckeds.length == 0) {
                    // As with the function mask, a cleared result only resets the bit string and
                    // leaves the map and text unchanged.
                    safetyModeCtrl = "0";
                    return;
                }
                //更新数据
                for (int i = 0; i < isCheckeds.length; i++) {
                    safetyModeCtrlMap.put(listDialog.getData()[i], isCheckeds[i]);
                }

                List<Object> list = new ArrayList<>();
                String stringBuilder = "";
                Iterator<Map.Entry<String, Boolean>> it = safetyModeCtrlMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Boolean> entry = it.next();
                    if (entry.getValue()) {
                        safeSelectList.add(entry.getKey());
                        stringBuilder += "1";
                    } else {
                        stringBuilder += "0";
                    }
                    list.add(entry.getValue());
                }
                AppLog.d(stringBuilder);
                //设置数据倒补0
                StringBuffer stringBuffer = new StringBuffer();
                // The eight checkbox bits are placed into a 16-bit least-significant-first layout:
                // bit 0 is zero, checkbox 0 becomes bit 1, bits 2 to 5 are zero, checkboxes 1 to 7
                // become bits 6 to 12, and bits 13 to 15 are zero. This needs a non-empty map for
                // substring(0, 1), and only eight entries give exactly 16 characters.
                stringBuffer.append("0");
                stringBuffer.append(stringBuilder.substring(0, 1));
                stringBuffer.append("0000");
                stringBuffer.append(stringBuilder.substring(1));
                stringBuffer.append("000");
                AppLog.d("stringBuffer:" + stringBuffer);
                StringBuffer sb = new StringBuffer(stringBuffer);
                // Reversal gives most significant bit first. Example: boxes 0 and 7 checked give
                // "10000001", padded to "0100000000001000", reversed to "0001000000000010", which
                // sets bits 1 and 12. Once the dialog is used, every bit outside the eight shown
                // is written as zero.
                safetyModeCtrl = sb.reverse().toString();
                AppLog.d("safetyModeCtrl:" + safetyModeCtrl);
                tv.setText(safeSelectList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
            }
        });
    }

    /**
     * 动态刷新的接受数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            // One handler serves both chains; any exception, such as a reply too short for
            // substring, is caught below and closes the progress indicator.
            switch (event.getDataType()) {
                case "UDP_AC_FEATUREPARAM":
                    //数据进行截取解析
                    String tmpStr = event.getData();
                    // Characters 6 to 10 of the reply are taken as four hex digits, which
                    // getChangeData later expands to 16 bits.
                    String funMaskStr = tmpStr.substring(6, 10);
                    BleAcCharacteParamBean.getInstance().setFunMask(funMaskStr);
                    // The second read is sent only after the first reply is stored, so the reads
                    // never overlap.
                    WifiDataController.getInstance().sendWifiInstructions("UDP_AC_FEATURE_POWER", "01033311000E");
                    break;
                case "UDP_AC_FEATURE_POWER":
                    // The whole reply is handed to the bean, which supplies the DCI, reconnect and
                    // error clear values and their ranges used by refreshData.
                    BleAcCharacteParamBean.getInstance().setAcCharacterParam(event.getData());
                    WifiDataController.getInstance().sendWifiInstructions("AC_SafetyModeCtrl", "010333760001");
                    break;
                case "AC_SafetyModeCtrl":
                    // The last read reply ends the progress indicator before the screen is filled.
                    hideProgress();
                    String safetyModeCtrlStr = event.getData().substring(6, 10);
                    BleAcCharacteParamBean.getInstance().setSafetyModeCtrl(safetyModeCtrlStr);
                    refreshData(BleAcCharacteParamBean.getInstance());
                    break;
                // The reply's content is not examined here; its arrival alone sends the next
                // write, using the payload stored by commitSetParam.
                case "UDP_AC_WRITE_FEATURE1":
                    WifiDataController.getInstance().sendWifiInstructions("UDP_AC_WRITE_FEATURE2", "01103311000102" + param2);
                    break;
                case "UDP_AC_WRITE_FEATURE2":
                    WifiDataController.getInstance().sendWifiInstructions("UDP_AC_WRITE_FEATURE3", "0110331A000204" + param3);
                    break;
                case "UDP_AC_WRITE_FEATURE3":
                    WifiDataController.getInstance().sendWifiInstructions("AC_WHITE_SafetyModeCtrl", "01103376000102" + param4);
                    break;

                case "AC_WHITE_SafetyModeCtrl":
                    hideProgress();
                    // Success is judged only by the reply's leading characters, and this is the
                    // only write reply that is examined.
                    if (event.getData().startsWith("0110")) {
                        ToastUtils.showShort(R.string.local_set_success);
                    } else {
                        ToastUtils.showShort(R.string.local_set_failed);
                    }

                    break;
            }
            // A timeout reply type ends the progress indicator wherever the chain stopped; no
            // later step is sent.
            if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();

            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    private void refreshData(BleAcCharacteParamBean bleAcCharacteParamBean) {
        // Stores the bean for commitSetParam, then unpacks both bit strings into the checkbox maps
        // and fills the three number fields and their range labels.
        if (bleAcCharacteParamBean == null) {
            return;
        }
        this.bleAcCharacteParamBean = bleAcCharacteParamBean;

        // Example: stored mask "0005" becomes "0000000000000101".
        funMask = getChangeData(bleAcCharacteParamBean.getFunMask());
        AppLog.d("转换funMask=" + funMask);
        StringBuffer sbFunMask = new StringBuffer(funMask);


        // getFunMask reads the string least significant bit first, so "0000000000000101" is
        // reversed to "1010000000000000" and checks funStr[0] and funStr[2].
        funMask = sbFunMask.reverse().toString();
        getFunMask(tvFunctionKey);
        // The reversal is undone so funMask stays most significant bit first, ready for
        // commitSetParam.
        funMask = new StringBuffer(funMask).reverse().toString();

        safetyModeCtrl = getChangeData(bleAcCharacteParamBean.getSafetyModeCtrl());
        AppLog.d("转换safetyModeCtrl=" + safetyModeCtrl);
        StringBuffer sbSafetyModeCtrl = new StringBuffer(safetyModeCtrl);
        String reverse = sbSafetyModeCtrl.reverse().toString();
        AppLog.d("反转处理sbSafetyModeCtrl:" + sbSafetyModeCtrl);
        // After reversal, index i is bit i, so this keeps bit 1 followed by bits 6 to 12, the
        // eight bits the checkboxes show. It assumes a 16-character string; a shorter one throws
        // and is caught in the event handler.
        safetyModeCtrl = new StringBuffer().append(reverse.substring(1, 2)).append(reverse.substring(6, 13)).toString();
        AppLog.d("处理16转8，safetyModeCtrl:" + safetyModeCtrl);

        getSafetyModeCtrl(tvSafetyCurveOfInverterValue);
        // The full 16-bit value is restored, so a save without opening the safety dialog writes
        // every device bit back unchanged.
        safetyModeCtrl = getChangeData(bleAcCharacteParamBean.getSafetyModeCtrl());

        AppLog.d("反转funMask=" + funMask);
        AppLog.d("反转safetyModeCtrl=" + safetyModeCtrl);
        String dciMax = bleAcCharacteParamBean.getDCIMax();
        String reConnTime = bleAcCharacteParamBean.getReConnTime();
        String errClrTime = bleAcCharacteParamBean.getErrClrTime();


        // LocalUtils fills each edit field from the bean's text value.
        LocalUtils.getValue(etDcComponent, dciMax);
        LocalUtils.getValue(etReconnect, reConnTime);
        LocalUtils.getValue(etClearWrong, errClrTime);


        // Each range label is filled from the bean's minimum and maximum, the same bounds
        // commitSetParam checks against.
        LocalUtils.getValueRange(tvDcComponentRange, bleAcCharacteParamBean.getDCIMaxMin(), bleAcCharacteParamBean.getDCIMaxMax());
        LocalUtils.getValueRange(tvReconnectRange, bleAcCharacteParamBean.getReConnTimeMin(), bleAcCharacteParamBean.getReConnTimeMax());
        LocalUtils.getValueRange(tvClearWrongRange, bleAcCharacteParamBean.getErrClrTimeMin(), bleAcCharacteParamBean.getErrClrTimeMax());
    }


    /**
     * 提交设置参数
     */
    private void commitSetParam() {
        try {
            // A null bean means the read chain has not finished, so there is nothing valid to
            // write yet.
            if (bleAcCharacteParamBean == null) {
                ToastUtils.showShort(R.string.local_error_code12);
                return;
            }
            String et_dc_component = etDcComponent.getText().toString().trim();
            String et_reconnect = etReconnect.getText().toString().trim();
            String et_clear_wrong = etClearWrong.getText().toString().trim();
            // The fields are checked in screen order and the first failure stops the save, so only
            // one message is shown; each field's label text names it in that message.
            if (isIllegalParamWithRange(et_dc_component, tvMaximumDcComponent.getText().toString(), bleAcCharacteParamBean.getDCIMaxMin(), bleAcCharacteParamBean.getDCIMaxMax())) {
                return;
            }
            if (isIllegalParamWithRange(et_reconnect, tvReconnectionTime.getText().toString(), bleAcCharacteParamBean.getReConnTimeMin(), bleAcCharacteParamBean.getReConnTimeMax())) {
                return;
            }
            if (isIllegalParamWithRange(et_clear_wrong, tvClearTheWrongTime.getText().toString(), bleAcCharacteParamBean.getErrClrTimeMin(), bleAcCharacteParamBean.getErrClrTimeMax())) {
                return;
            }

            AppLog.d("funMask=" + funMask);
            // 获取到函数屏蔽字
            int function_key = LocalUtils.twoToTen(funMask);
            // LocalUtils turns the binary mask into the hex payload for the first write.
            String function_keyH = LocalUtils.tenTo16(function_key);
            AppLog.d("function_keyH=" + function_keyH);
            // This uses whichever safety string is current, either the full read value or the one
            // rebuilt by the dialog.
            int safetyModeCtrlSixteen = LocalUtils.twoToTen(safetyModeCtrl);
            String function_safetyModeCtrl = LocalUtils.tenTo16(safetyModeCtrlSixteen);
            AppLog.d("function_safetyModeCtrl=" + function_safetyModeCtrl);
            //DCI运行最大值
            String function_dci_component = LocalUtils.tenTo16Add0AddRatio(et_dc_component, 0);
            //重连时长
            String function_reconnect = LocalUtils.tenTo16Add0AddRatio(et_reconnect, 0);
            //错误清除时长
            String function_clear_wrong = LocalUtils.tenTo16Add0AddRatio(et_clear_wrong, 0);

            // These fields must stay unchanged until the write chain ends, since later steps read
            // them as replies arrive; starting another save meanwhile would replace them.
            param1 = function_keyH;
            param2 = function_dci_component;
            // Reconnect and error clear times go out together in the third write as one
            // concatenated payload.
            param3 = function_reconnect + function_clear_wrong;
            param4 = function_safetyModeCtrl;

            // Nothing is sent until the user confirms, and any conversion exception above shows
            // the data error message instead.
            showAskDialogForAC(param1, param2, param3);
        } catch (Exception e) {
            //数据异常
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    /**
     * AC机型询问操作
     */
    private void showAskDialogForAC(String function_key, String function_dci_component, String function_reconnect_clear_wrong) {
        // Only the first write is sent on confirm; the other three follow from
        // onWifiNotifyDataEvent, which reads param2 to param4 from the fields. Cancel sends
        // nothing.
        new GoodAlertDialog(mContext).builder()
                .setTitle(R.string.local_warm_prompt)
                .setMsg(R.string.local_commit_sure)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.local_cancel, v -> {
                })
                .setPositiveButton(R.string.local_confirm, v -> {
                    showProgress();
                    // The progress indicator shown here is closed by the final safety mode reply,
                    // a timeout or an exception.
                    WifiDataController.getInstance().sendWifiInstructions("UDP_AC_WRITE_FEATURE1", "01103309000102" + function_key);
                }).show();
    }


    /**
     * 校验输入值是否为空或超出范围
     *
     * @param str16Two      ：输入的十进制字符串
     * @param functionKey   ：功能名称
     * @param lessKeyString ：最小值
     * @param maxKeyString  ：最大值
     */
    public boolean isIllegalParamWithRange(String str16Two, String functionKey, String lessKeyString, String maxKeyString) {
        // Both messages combine a resource string with the field's label.
        String isEmptyMsg = mContext.getString(R.string.local_expert_param_tips) + functionKey;
        String indexOutOfRangeMsg = functionKey + mContext.getString(R.string.local_out_of_range);

        // Empty input and "N/A" are refused before any parsing.
        if (TextUtils.isEmpty(str16Two) || str16Two.equals("N/A")) {
            ToastUtils.showShort(isEmptyMsg);
            isIllegalParam = true;
        } else {

            // With a missing minimum or maximum, any non-empty value is accepted without a range
            // check.
            if (TextUtils.isEmpty(lessKeyString) || TextUtils.isEmpty(maxKeyString)) {
                isIllegalParam = false;
            } else {
                try {
                    float f = Float.parseFloat(str16Two);
                    float lessF = Float.parseFloat(lessKeyString);
                    float maxF = Float.parseFloat(maxKeyString);

                    // Bounds are inclusive: with a range of 0 to 100, 100 passes and 100.5 fails.
                    if (f < lessF || f > maxF) {
                        ToastUtils.showShort(indexOutOfRangeMsg);
                        isIllegalParam = true;
                    } else {
                        isIllegalParam = false;
                    }
                } catch (Exception e) {
                    // On a parse failure isIllegalParam is left as set by the previous call, so
                    // that earlier result is returned; it starts as false.
                    AppLog.e(e.toString());
                }
            }
        }
        // The result is also kept in the shared field, so each call depends on the one before it
        // when parsing fails.
        return isIllegalParam;
    }


    /**
     * 功能屏蔽字查询
     */
    private void getFunMask(TextView tv) {
        AppLog.d("getFunMask=" + funMask);
        // With no mask or no labels loaded, the mask falls back to "0" and the display is cleared.
        if (TextUtils.isEmpty(funMask) || funMask == null || funStr == null) {
            funMask = "0";
            tv.setText("");
            return;
        }
        funMaskSelectList.clear();
        char[] chars = funMask.toCharArray();
        // Character i sets the state of funStr[i], so funStr needs at least as many entries as the
        // mask has characters, 16 for a four-digit reply.
        for (int i = 0; i < chars.length; i++) {
            if ("1".equals(String.valueOf(chars[i]))) {
                //参数为1则设置true
                funMaskMap.put(funStr[i], true);
                funMaskSelectList.add(funStr[i]);
            } else {
                funMaskMap.put(funStr[i], false);
            }
        }
        tv.setText(funMaskSelectList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
    }

    /**
     * 安规模式控制查询
     */
    private void getSafetyModeCtrl(TextView tv) {
        AppLog.d("getSafetyModeCtrl=" + safetyModeCtrl);
        // An empty string resets the value to "0" and clears the display.
        if (TextUtils.isEmpty(safetyModeCtrl) || safetyModeCtrl == null) {
            safetyModeCtrl = "0";
            tv.setText("");
            return;
        }
        safeSelectList.clear();
        char[] chars = safetyModeCtrl.toCharArray();
        AppLog.d("chars.length=" + chars.length);

        // Expects the eight-character string built in refreshData; safetyModeCtrlStr must have at
        // least that many entries.
        for (int i = 0; i < chars.length; i++) {
            if ("1".equals(String.valueOf(chars[i]))) {
                //参数为1则设置true
                safetyModeCtrlMap.put(safetyModeCtrlStr[i], true);
                safeSelectList.add(safetyModeCtrlStr[i]);
            } else {
                safetyModeCtrlMap.put(safetyModeCtrlStr[i], false);
            }
        }
        tv.setText(safeSelectList.toString().replaceAll("\\[", "")
                .replaceAll("\\]", ""));

    }

    /**
     * 转换数据：16进制字符串逐位转为补齐4位的2进制字符串
     */
    private String getChangeData(String back) {
        // Example: "1A" becomes "0001" followed by "1010", that is "00011010".
        String changeBack = "";
        try {
            //将回读的参数 16转2
            if (!TextUtils.isEmpty(back)) {
                char[] chars = back.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    String hexString;
                    // A zero digit gives "0000" directly, without going through toBinaryString.
                    if (String.valueOf(chars[i]).equals("0")) {
                        hexString = "0000";
                    } else {
                        // toBinaryString drops leading zeros, so the result is one to four
                        // characters long and is padded to four below; a four-character result
                        // needs no padding.
                        hexString = Integer.toBinaryString(Integer.parseInt(String.valueOf(chars[i]), 16));
                        switch (hexString.length()) {
                            case 1:
                                hexString = "000" + hexString;
                                break;
                            case 2:
                                hexString = "00" + hexString;
                                break;
                            case 3:
                                hexString = "0" + hexString;
                                break;
                        }
                    }
                    changeBack += hexString;
                }
            }
        } catch (Exception e) {
            // A non-hex character stops the conversion, and the bits built before it are returned,
            // so the result can be shorter than four times the input length. Empty input returns
            // an empty string.
            AppLog.e(e.toString());
        }
        return changeBack;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in initView, so replies stop reaching this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
