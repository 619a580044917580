/*
 * Shows and edits an inverter's expert characteristic parameters over BLE. readData sends a fixed
 * read command, and the reply arrives on the main thread in notifyDataEvent, which parses it into
 * a BleGridExpertModeInfoBean and fills the fields through setData. Saving runs dataCheck first.
 * It then sends the function mask and, each time the device answers, the next group of values,
 * with nowMode recording which step the next reply belongs to. The PV input mode is written
 * separately from the picker's confirmation dialog. Edited fields turn red and go back to the
 * normal colour after a read or after the last save step.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.ble.bean.GridDataBean.BleGridExpertModeInfoBean;
import com.norverio.connection.common.base.ActivityManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.PVInputModeBean;
import com.norverio.connection.common.event.ChooseModuleEvent;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.CheckboxListDialog;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//特性参数（专家）
public class BleCharacteParamFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_action1)
    ImageView ivAction1;
    @BindView(R.id.tv_action2)
    TextView tvAction2;
    @BindView(R.id.iv_funmask)
    ImageView ivFunmask;
    @BindView(R.id.tv_32)
    TextView tv32;
    @BindView(R.id.et_33)
    EditText et33;
    @BindView(R.id.tv_33)
    TextView tv33;
    @BindView(R.id.et_34)
    EditText et34;
    @BindView(R.id.tv_34)
    TextView tv34;
    @BindView(R.id.et_35)
    EditText et35;
    @BindView(R.id.tv_35)
    TextView tv35;
    @BindView(R.id.et_36)
    EditText et36;
    @BindView(R.id.tv_36)
    TextView tv36;
    @BindView(R.id.et_37)
    EditText et37;
    @BindView(R.id.tv_37)
    TextView tv37;
    @BindView(R.id.et_38)
    EditText et38;
    @BindView(R.id.tv_38_name)
    TextView tv38Name;
    @BindView(R.id.tv_38)
    TextView tv38;
    @BindView(R.id.tv_38_unit)
    TextView tv38Unit;
    @BindView(R.id.et_39)
    EditText et39;
    @BindView(R.id.tv_39)
    TextView tv39;
    @BindView(R.id.et_310)
    EditText et310;
    @BindView(R.id.tv_310)
    TextView tv310;
    @BindView(R.id.et_311)
    EditText et311;
    @BindView(R.id.tv_311)
    TextView tv311;
    @BindView(R.id.tv_312)
    TextView tv312;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Maps each function label to its checked state, in the order getFunMask inserts them; Gson's
     * LinkedTreeMap iterates in insertion order, so the mask bits can be rebuilt in the same
     * order. Equal labels would collapse into one entry.
     */
    private Map<String, Boolean> funMaskMap = new LinkedTreeMap<>();
    /**
     * Labels whose mask bit is 1; tv32 shows this list.
     */
    private List<String> selectList1 = new ArrayList<>();
    private BleGridExpertModeInfoBean expertModeInfoBean;//当前查询结果
    /**
     * Mask as a string of '0'/'1' in display order, which is the reverse of the order read from
     * and written to the device.
     */
    private String funMask;//功能掩码
    /**
     * Snapshots of the edit fields taken by dataCheck; the chained write steps in notifyDataEvent
     * send these stored strings, not the live field text.
     */
    private String s33, s34, s35, s36, s37, s38, s39, s310, s311;
    /**
     * Phase type from DeviceTypeUtil.checkDevicePhase; 1 selects the single-phase ranges and 2 the
     * three-phase ranges. It stays 0 if initData throws.
     */
    private int decieType;
    private List<PVInputModeBean> pvInputModeList = new ArrayList<>();
    /**
     * Code of the current PV input mode from the last read, used to preselect the picker entry.
     */
    private String pvInputModeCode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_characte_param_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration must come before readData, because the device reply is delivered only as a
        // NotifyDataEvent to subscribers.
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.local_characteristic_parameters);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        initData();
        readData();
    }

    private void initData() { //初始化数据
        try {
            // Device type 6 reuses field 38 for a scan time in minutes; other types use it for a
            // time in seconds, and dataCheck applies the matching range.
            if (DeviceTypeUtil.getDeviceType(true) == 6) { //R6特有
                tv38Name.setText(R.string.local_mppt_global_scan_time);
                tv38.setText("[1~400]");
                tv38Unit.setText("min");
            } else {
                tv38Name.setText(R.string.local_clear_the_wrong_time);
                tv38.setText("[5~100]");
                tv38Unit.setText("s");
            }

            //根据"设备能力定义"来显示逆变器的相位类型
            decieType = DeviceTypeUtil.checkDevicePhase(BleDataManager.getInstance().getGridDeviceBean().getDeviceType());
            tv39.setText("[40-550]");
            tv310.setText("[40-550]");
            if (decieType == 1) {  //单相
                tv33.setText(R.string.local_single_phase_range_mppt);
                tv34.setText(R.string.local_single_phase_range_mppt);
            } else if (decieType == 2) {
                tv33.setText(R.string.local_three_phase_range_mppt);
                tv34.setText(R.string.local_three_phase_range_mppt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells notifyDataEvent how to treat the next reply; an empty string means no step is pending.
     */
    private String nowMode = "";

    private void readData() {  //查询数据
        showProgress();
        // Set before the write so the reply, which may arrive at any later point, is parsed as the
        // expert-mode data.
        nowMode = "readExpertMode";//读取专家模式（特性参数）
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010310000047"));
    }

    @OnClick(R.id.iv_action1)
    public void onBind1Click(View view) {
        // Closes the whole host activity, not only this fragment.
        mContext.finish();
    }

    @OnClick(R.id.tv_action2)
    public void onBind2Click(View view) {
        saveChangeData();
    }

    @OnClick(R.id.tv_32)
    public void onBind3Click(View view) {
        showCheckBoxListDialog();
    }

    @OnClick(R.id.tv_312)
    public void onBind4Click(View view) {
        showPVMode();
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once; readData shows its own progress indicator
            // until the reply arrives.
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });

        editColorListners();
    }

    //编辑框数据修改任意字符，就变成红色
    private void editColorListners() {
        setEditChangeData(et33, 3);
        setEditChangeData(et34, 3);
        setEditChangeData(et35, 3);
        setEditChangeData(et36, 3);
        setEditChangeData(et37, 3);
        setEditChangeData(et38, 3);
        setEditChangeData(et39, 3);
        setEditChangeData(et310, 3);
        setEditChangeData(et311, 3);
    }

    /**
     * Any text change, including setText from setData, turns the field red; callers reset the
     * colour afterwards with setDataGray.
     */
    private void setEditChangeData(EditText editText, int length) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editText.setTextColor(getResources().getColor(R.color.color_red));
            }
        });
    }

    //选PV输入模式
    private void showPVMode() {
        // Stays 0 when no read has happened or no entry's code matches, so the first mode is
        // preselected; if several codes match, the last one wins.
        int checked = 0;
        // The list is cleared and handed to LocalUtils, which returns the list to show, so entries
        // do not pile up across openings.
        pvInputModeList.clear();
        List<PVInputModeBean> pvInputModes;
        if (DeviceTypeUtil.getDeviceType(true) == 6) {
            pvInputModes = LocalUtils.getR6PVInputMode(mContext, pvInputModeList);
        } else {
            pvInputModes = LocalUtils.getPVInputMode(mContext, pvInputModeList);
        }
        for (int i = 0; i < pvInputModes.size(); i++) {
            if (pvInputModeCode != null && pvInputModeCode.equals(pvInputModes.get(i).getCode()))
                checked = i;
        }
        // Choosing an entry does not write anything yet; it only opens the confirmation dialog.
        ViewUtils.showPvInputModePicker(mContext, pvInputModes, checked, (position, content) -> {
            showNoticeDialog(content);
        }).show();
    }

    private void showNoticeDialog(PVInputModeBean content) {
        new GoodAlertDialog(mContext).builder()
                .setCancelable(false)
                .setTitle(R.string.local_set_pv_mode_notice)
                .setPositiveButton(R.string.local_continues, view -> {
                    // The label is updated before the device answers, and this write is separate
                    // from the save chain run by the save button.
                    tv312.setText(content.toString());
                    showProgress();
                    nowMode = "whitePvMode";
                    // The chosen code is encoded with LocalUtils.tenTo16Add0AddRatio using
                    // argument 0 and appended to a fixed command prefix.
                    String revisePvCmd = "01101046000102" + LocalUtils.tenTo16Add0AddRatio(content.getCode(), 0);
                    BleManager.getInstance().writeBleData(LocalUtils.sendData(revisePvCmd));
                })
                .setNegativeButton(R.string.local_cancel, view -> {
                }).show();
    }

    //逆变器功能勾选窗口
    private void showCheckBoxListDialog() {
        // Both collections are rebuilt from funMask each time, so changes from a dialog closed
        // with cancel are dropped.
        selectList1.clear();
        funMaskMap.clear();
        if (funMask != null && !funMask.isEmpty()) {
            getFunMask();
        }
        // Room for at most 16 labels; a mask longer than 16 bits would overflow these arrays, and
        // a shorter one leaves null labels and false checks in the remaining slots.
        String[] checkBoxArray = new String[16];
        boolean[] checks = new boolean[16];
        int j = 0;

        //遍历所有
        Iterator<Map.Entry<String, Boolean>> iterator = funMaskMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Boolean> entry = iterator.next();
            checkBoxArray[j] = entry.getKey();
            checks[j] = entry.getValue();
            j++;
        }
        CheckboxListDialog dialog = new CheckboxListDialog(mContext);
        dialog.show();
        dialog.setCancelShow(true);
        dialog.setNeedSelectAll(false);
        dialog.setTitle(R.string.local_inverter_function_word);
        dialog.setData(checkBoxArray, checks);//给数据Array
        dialog.setMaxCheckedToast(getString(R.string.local_inverter_can_check_more_than), Integer.MAX_VALUE);
        dialog.setOnCheckedChangedListener(check -> {
            // When Utils.isArraysContainsItem rejects the array, a toast is shown and the dialog
            // stays open; otherwise the dialog closes and the new state is applied.
            if (!Utils.isArraysContainsItem(check)) {
                ToastUtils.showShort(R.string.local_inverter_function_word_one_less);
                return;
            } else {
                dialog.dismiss();
            }
            if (check != null && check.length == 0) {
                return;
            }
            boolean[] checks1 = check;//给选择
            for (int i = 0; i < checks1.length; i++) { //遍历数据检查
                // Results are written back by label, so each key keeps its original position in
                // the map.
                funMaskMap.put(dialog.getData()[i], check[i]);
            }

            List<Boolean> checkList = new ArrayList<Boolean>();
            String st = "";
            // Rebuilds the mask from the map in its insertion order; for example checks
            // true,false,true produce "101" and selectList1 [first, third].
            Iterator<Map.Entry<String, Boolean>> iterator2 = funMaskMap.entrySet().iterator();
            while (iterator2.hasNext()) {
                Map.Entry<String, Boolean> entry = iterator2.next();
                if (entry.getValue()) {
                    selectList1.add(entry.getKey());
                    st += "1";
                } else {
                    st += "0";
                }
                checkList.add(entry.getValue());
            }
            funMask = st;
            tv32.setText(selectList1.toString());
            AppLog.d("弹框选择后, funMask=" + funMask);
        });
    }

    //保存 检查  再保存
    private void saveChangeData() {
        // A failed check has already shown its own toast, so nothing is sent.
        boolean b = dataCheck();
        if (!b) return;
        //保存修改
        showProgress();
        // Only the mask is written here; each following group is sent from notifyDataEvent after
        // the previous write is answered.
        nowMode = "writeFunMask";//寫入功能掩碼
        try {
            // Restores device bit order, e.g. display "1100" is sent as "0011", converted through
            // LocalUtils.twoToTen and then tenTo16. A null funMask throws here; the exception is
            // caught, but the progress indicator has already been shown.
            StringBuilder stringBuilder = new StringBuilder(funMask);
            String funMask_reverse = stringBuilder.reverse().toString();
            AppLog.d("提交的保存funMask=" + funMask_reverse);
            BleManager.getInstance().writeBleData(LocalUtils.sendData("01101009000102" + LocalUtils.tenTo16(LocalUtils.twoToTen(funMask_reverse))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存检查
    private boolean dataCheck() {
        // Any unparsable or empty field throws NumberFormatException, which is caught below and
        // reported as an input error.
        try {
            s33 = et33.getText().toString().trim();
            s34 = et34.getText().toString().trim();
            s35 = et35.getText().toString().trim();
            s36 = et36.getText().toString().trim();
            s37 = et37.getText().toString().trim();
            s38 = et38.getText().toString().trim();
            s39 = et39.getText().toString().trim();
            s310 = et310.getText().toString().trim();
            s311 = et311.getText().toString().trim();
            // For s33, a phase type other than 1 or 2 skips the range check.
            if (decieType == 1) {
                if (!(Double.parseDouble(s33) >= 50.0 && Double.parseDouble(s33) <= 550.0)) {
                    ToastUtils.showShort(getString(R.string.local_mppt_maximum_voltage) + " " + getString(R.string.local_out_of_range));
                    return false;
                }
            } else if (decieType == 2) {
                if (!(Double.parseDouble(s33) >= 160.0 && Double.parseDouble(s33) <= 950.0)) {
                    ToastUtils.showShort(getString(R.string.local_mppt_maximum_voltage) + " " + getString(R.string.local_out_of_range));
                    return false;
                }
            }

            // For s34, every phase type other than 1, including 0, uses the 160 to 950 range.
            if (decieType == 1) {
                if (!(Double.parseDouble(s34) >= 50.0 && Double.parseDouble(s34) <= 550.0)) {
                    ToastUtils.showShort(getString(R.string.local_mppt_minimum_voltage) + " " + getString(R.string.local_out_of_range));
                    return false;
                }
            } else {
                if (!(Double.parseDouble(s34) >= 160.0 && Double.parseDouble(s34) <= 950.0)) {
                    ToastUtils.showShort(getString(R.string.local_mppt_minimum_voltage) + " " + getString(R.string.local_out_of_range));
                    return false;
                }
            }

            if (!(Double.parseDouble(s35) >= 100.0 && Double.parseDouble(s35) <= 3000.0)) {
                ToastUtils.showShort(getString(R.string.local_maximum_dc_component) + " " + getString(R.string.local_out_of_range));
                return false;
            }

            if (!(Double.parseDouble(s36) >= 50.0 && Double.parseDouble(s36) <= 1000.0)) {
                ToastUtils.showShort(getString(R.string.local_maximum_leakage_current) + " " + getString(R.string.local_out_of_range));
                return false;
            }

            if (!(Double.parseDouble(s37) >= 30.0 && Double.parseDouble(s37) <= 600.0)) {
                ToastUtils.showShort(getString(R.string.local_reconnection_time) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            //MPPT全域掃描时间
            if (DeviceTypeUtil.getDeviceType(true) == 6) { //R6特有
                if (!(Double.parseDouble(s38) >= 1.0 && Double.parseDouble(s38) <= 400.0)) {
                    ToastUtils.showShort(getString(R.string.local_mppt_global_scan_time) + " " + getString(R.string.local_out_of_range));
                    return false;
                }
            } else { //清除故障时间
                if (!(Double.parseDouble(s38) >= 5.0 && Double.parseDouble(s38) <= 100.0)) {
                    ToastUtils.showShort(getString(R.string.local_clear_the_wrong_time) + " " + getString(R.string.local_out_of_range));
                    return false;
                }
            }

            if (!(Double.parseDouble(s39) >= 40.0 && Double.parseDouble(s39) <= 550.0)) {
                ToastUtils.showShort(getString(R.string.local_start_the_voltage) + " " + getString(R.string.local_out_of_range));
                return false;
            }

            if (!(Double.parseDouble(s310) >= 40.0 && Double.parseDouble(s310) <= 550.0)) {
                ToastUtils.showShort(getString(R.string.local_shut_off_the_voltage) + " " + getString(R.string.local_out_of_range));
                return false;
            }

            // The calibration coefficient must lie in 0.9 to 1.1; for example 1.05 passes and 1.2
            // fails.
            if (!(Double.parseDouble(s311) >= 0.9 && Double.parseDouble(s311) <= 1.1)) {
                ToastUtils.showShort(getString(R.string.local_inverter_power_calibration_coefficient) + " " + getString(R.string.local_out_of_range));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.local_input_data_error);
            return false;
        }
        return true;
    }

    private void setData(BleGridExpertModeInfoBean expertModeInfo) throws Exception { //开始显示查询回来的界面数据
        // Throws NullPointerException if the bean's mask is null; notifyDataEvent catches it as a
        // parse failure.
        StringBuilder stringBuilder = new StringBuilder(expertModeInfo.getFunMask()); //字符串颠倒
        AppLog.d("反转前的funMask=" + stringBuilder);
        funMask = stringBuilder.reverse().toString();
        AppLog.d("反转后的funMask=" + funMask);
        et33.setText(expertModeInfo.getMpptVoltHigh());
        et34.setText(expertModeInfo.getMpptVoltLow());
        et35.setText(expertModeInfo.getDCIMax());
        et36.setText(expertModeInfo.getGFCIMax());
        et37.setText(expertModeInfo.getReConnTime());
        et38.setText(expertModeInfo.getErrClrTime());
        et39.setText(expertModeInfo.getStartVolt());
        et310.setText(expertModeInfo.getShutDownVolt());
        // The field setText calls fire the red-colour watchers; notifyDataEvent calls setDataGray
        // after this method to undo that.
        et311.setText(expertModeInfo.getPowerAdjCoff4());
        pvInputModeCode = expertModeInfo.getPVInputMode();
        tv312.setText(DeviceTypeUtil.getDeviceType(true) == 6 ? LocalUtils.matchR6PVInputMode(mContext, expertModeInfo.getPVInputMode()) : LocalUtils.matchPVInputMode(mContext, expertModeInfo.getPVInputMode()));

        // Labels come from a string array by bit index, so the mask must not be longer than that
        // array.
        getFunMask();
    }

    private void getFunMask() {
        funMaskMap.clear();
        selectList1.clear();
        // Only the character '1' marks a function as on; any other character counts as off.
        char[] funMaskChars = funMask.toCharArray();
        // Device type 6 reads its labels from funMaskArray_r6; other types use funMaskArray.
        if (DeviceTypeUtil.getDeviceType(true) == 6) { //R6特有
            for (int i = 0; i < funMaskChars.length; i++) {
                if ("1".equals(String.valueOf(funMaskChars[i]))) {
                    funMaskMap.put(getResources().getStringArray(R.array.funMaskArray_r6)[i], true);
                    selectList1.add(getResources().getStringArray(R.array.funMaskArray_r6)[i]);
                } else {
                    funMaskMap.put(getResources().getStringArray(R.array.funMaskArray_r6)[i], false);
                }
            }
        } else {
            for (int i = 0; i < funMaskChars.length; i++) {
                if ("1".equals(String.valueOf(funMaskChars[i]))) {
                    funMaskMap.put(getResources().getStringArray(R.array.funMaskArray)[i], true);
                    selectList1.add(getResources().getStringArray(R.array.funMaskArray)[i]);
                } else {
                    funMaskMap.put(getResources().getStringArray(R.array.funMaskArray)[i], false);
                }
            }
        }
        tv32.setText(selectList1.toString());
    }

    private void setDataGray() {
        //最后把数据全部变成灰色，正常
        reStartGray(et33, et34, et35, et36, et37, et38, et39, et310, et311);
        reStartTextGray(tv32, tv312);
    }

    private void reStartTextGray(TextView... textView) {
        for (int i = 0; i < textView.length; i++) {
            textView[i].setTextColor(getResources().getColor(R.color.color_share_text));
        }
    }

    private void reStartGray(EditText... editText) {
        for (int i = 0; i < editText.length; i++) {
            editText[i].setTextColor(getResources().getColor(R.color.color_share_text));
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        // Missing or failed events end here; the progress indicator is hidden and a toast shown
        // only when the event reports a timeout.
        if (event == null || event.getData() == null || event.isException()) {
            if (event != null && event.isTimeout()) {
                ToastUtils.showShort(R.string.local_data_error);
                hideProgress();
            }
            return;
        }
        // An error reply hides progress but keeps nowMode, so a later reply is still handled as
        // the same step.
        if (LocalUtils.isErrorCode(event.getData())) { //错误码
            hideProgress();
            return;
        }

        if (nowMode.equals("readExpertMode")) {  //第一步：读取专家模式,主要看功能掩码
            try { //开始显示数据
                hideProgress();
                // The bean parses the raw reply according to the device type.
                expertModeInfoBean = new BleGridExpertModeInfoBean(DeviceTypeUtil.getDeviceType(true), event.getData());//通过解析拿到一个查询到的Bean
                setData(expertModeInfoBean);
                // Cleared only after setData succeeds; if parsing fails, nowMode stays
                // "readExpertMode" and a ChooseModuleEvent(1) is posted.
                nowMode = "";
                setDataGray();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort(R.string.local_data_error);
                EventBus.getDefault().post(new ChooseModuleEvent(1));
            }
        }

        //设置PV通道
        if (nowMode.equals("whitePvMode")) {
            // Clearing nowMode here keeps the switch below from matching, so this reply ends the
            // PV-mode write.
            nowMode = "";
            hideProgress();
            new CountdownAlertDialog(ActivityManager.getInstance().getCurrentActivity())
                    .builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false).show();
        }

        // Each case handles the reply to the write sent by the previous step: it sets the next
        // mode before sending the next group, so every reply moves the chain forward by exactly
        // one write.
        switch (nowMode) {
            case "writeFunMask":
                //第二步：寫入功能掩碼
                nowMode = "writeMppt";
                // Sends the two MPPT voltages s33 and s34, each encoded with argument 1.
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0110100E000204" + LocalUtils.tenTo16Add0AddRatio(s33, 1) + LocalUtils.tenTo16Add0AddRatio(s34, 1)));
                break;

            case "writeMppt":
                //第三步：寫入MPPT 最大/小電壓
                nowMode = "writeDCIMaxGFCIMax";
                // Sends the DC component and leakage current limits s35 and s36, each encoded with
                // argument 0.
                BleManager.getInstance().writeBleData(LocalUtils.sendData("01101011000204" + LocalUtils.tenTo16Add0AddRatio(s35, 0) + LocalUtils.tenTo16Add0AddRatio(s36, 0)));
                break;

            case "writeDCIMaxGFCIMax":
                //第四步：寫入最大 DCI分量 最大漏電流值
                nowMode = "writeStartShutDownVolt";
                // Sends the start and shut-off voltages s39 and s310, each encoded with argument
                // 1.
                BleManager.getInstance().writeBleData(LocalUtils.sendData("01101017000204" + LocalUtils.tenTo16Add0AddRatio(s39, 1) + LocalUtils.tenTo16Add0AddRatio(s310, 1)));
                break;

            case "writeStartShutDownVolt":
                //第五步：寫入開機/關機 電壓
                nowMode = "writeReConnErrClrTime";
                // Sends the reconnection time s37 and the field-38 value s38, each encoded with
                // argument 0.
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0110101A000204" + LocalUtils.tenTo16Add0AddRatio(s37, 0) + LocalUtils.tenTo16Add0AddRatio(s38, 0)));
                break;

            case "writeReConnErrClrTime":
                //第六步：寫入重新連接時間 清除故障時間
                nowMode = "writePowerAdjCoff4";
                // Sends the power calibration coefficient s311 encoded with argument 3, the last
                // write of the chain.
                BleManager.getInstance().writeBleData(LocalUtils.sendData("01101038000102" + LocalUtils.tenTo16Add0AddRatio(s311, 3)));
                break;

            case "writePowerAdjCoff4":
                //最后一步：寫入逆變器功率校准系數
                nowMode = "";
                hideProgress();
                // All writes have been answered, so the red marks on edited fields are reset.
                setDataGray();
                new CountdownAlertDialog(ActivityManager.getInstance().getCurrentActivity()).builder().setCancelable(false).setCanceledOnTouchOutside(false).show();
                break;
        }
    }
}
