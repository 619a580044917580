/*
 * Shows and edits a grid inverter's characteristic parameters over Wi-Fi, with only one request in
 * flight at a time. send() records the step in nowMode and tags the request with it.
 * onWifiNotifyDataEvent acts only on the reply whose tag matches that step, and then issues the
 * next request. Reading runs readPart1, readPart2 (which fills the fields through setData) and
 * readPvMode, and only that last step greys the fields. Saving first has dataCheck validate every
 * field into the s33..s311 strings, then walks the write chain with those captured strings, so
 * edits made while the chain runs are not sent. The function mask is kept as a bit string in
 * funMask, which the read, the checkbox dialog and the save all share.
 */
package com.norverio.connection.wifi.fragment.grid;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.norverio.connection.common.base.ActivityManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.PVInputModeBean;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.CheckboxListDialog;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.bean.WifiGridBean;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Characteristic parameters of a grid inverter over Wi-Fi: function mask, MPPT voltage range, DCI
 * and leakage current limits, reconnection and fault clearing time, start and shutdown voltage,
 * power calibration coefficient and PV input mode. The values are read in three parts into
 * WifiGridBean (0x1008, 0x1029, 0x1046); saving writes them in a chain where each reply sends the
 * next write, as on BLE.
 */
public class WifiGridCharacteParamFragment extends BaseFragment {
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.tv_3_2)
    TextView tv32;
    @BindView(R2.id.iv_funmask)
    ImageView ivFunmask;
    @BindView(R2.id.et_3_3)
    EditText et33;
    @BindView(R2.id.tv_3_3)
    TextView tv33;
    @BindView(R2.id.et_3_4)
    EditText et34;
    @BindView(R2.id.tv_3_4)
    TextView tv34;
    @BindView(R2.id.et_3_5)
    EditText et35;
    @BindView(R2.id.tv_3_5)
    TextView tv35;
    @BindView(R2.id.et_3_6)
    EditText et36;
    @BindView(R2.id.tv_3_6)
    TextView tv36;
    @BindView(R2.id.et_3_7)
    EditText et37;
    @BindView(R2.id.tv_3_7)
    TextView tv37;
    @BindView(R2.id.et_3_8)
    EditText et38;
    @BindView(R2.id.tv_3_8)
    TextView tv38;
    @BindView(R2.id.et_3_9)
    EditText et39;
    @BindView(R2.id.tv_3_9)
    TextView tv39;
    @BindView(R2.id.et_3_10)
    EditText et310;
    @BindView(R2.id.tv_3_10)
    TextView tv310;
    @BindView(R2.id.et_3_11)
    EditText et311;
    @BindView(R2.id.tv_3_11)
    TextView tv311;
    @BindView(R2.id.tv_3_12)
    TextView tv312;
    @BindView(R2.id.ll_pv_mode)
    LinearLayout ll_pv_mode;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Every request tag starts with this prefix, so replies meant for other screens fail the tag
     * test in onWifiNotifyDataEvent.
     */
    private static final String TAG_PREFIX = "UDP_GRID_CHARACTE_";

    /**
     * Insertion order is the mask bit order; the dialog and the mask rebuilt from it rely on it.
     */
    private Map<String, Boolean> funMaskMap = new LinkedTreeMap<>();
    /**
     * Labels of the functions switched on, rebuilt together with funMaskMap and shown in tv32 as a
     * list.
     */
    private List<String> selectList1 = new ArrayList<>();
    /** One character per mask bit, bit 0 first ("1" = on). */
    private String funMask;
    /**
     * Trimmed field texts captured by dataCheck; the save chain sends these strings, not the
     * current EditText contents.
     */
    private String s33, s34, s35, s36, s37, s38, s39, s310, s311;
    /**
     * Phase type from DeviceTypeUtil.checkDevicePhase; 1 and 2 select the MPPT hints in initData
     * and the MPPT limits in dataCheck.
     */
    private int decieType;
    private List<PVInputModeBean> pvInputModeList = new ArrayList<>();
    /**
     * Code of the PV input mode last read from the device; while no picker entry has this code,
     * the picker opens on its first entry.
     */
    private String pvInputModeCode = "";
    /** The request waiting for its reply; its tag is TAG_PREFIX + nowMode. */
    private String nowMode = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifi_grid_characte_param_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; replies arrive on the main thread through
        // onWifiNotifyDataEvent.
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.local_characteristic_parameters);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        ll_pv_mode.setVisibility(View.VISIBLE);
        initData();
        readData();
    }

    /** Hint ranges from the device type and its phase type. */
    private void initData() {
        // Any exception is only logged, and hints not yet set keep their layout text.
        try {
            if (DeviceTypeUtil.getDeviceType(false) == 6) { // R6: MPPT global scan time, min
                tv38.setText("[1~400]");
            } else { // fault clearing time, s
                tv38.setText("[5~100]");
            }
            decieType = DeviceTypeUtil.checkDevicePhase(WifiDataController.getInstance().getDeviceInfoBean().getDeviceType());
            tv39.setText("[40-550]");
            tv310.setText("[40-550]");
            if (decieType == 1) {
                tv33.setText(R.string.local_single_phase_range_mppt);
                tv34.setText(R.string.local_single_phase_range_mppt);
            } else if (decieType == 2) {
                tv33.setText(R.string.local_three_phase_range_mppt);
                tv34.setText(R.string.local_three_phase_range_mppt);
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    private void send(String mode, String cmd) {
        // nowMode must be set before sending so the reply tag can be compared with this step; a
        // later send replaces it, and replies to the earlier step are then ignored.
        nowMode = mode;
        WifiDataController.getInstance().sendWifiInstructions(TAG_PREFIX + mode, cmd);
    }

    private void readData() {
        showProgress();
        // Starts the read chain with the first block; each later read is issued from
        // onWifiNotifyDataEvent when the previous reply arrives.
        send("readPart1", "010310080021");
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view) {
        saveChangeData();
    }

    @OnClick(R2.id.tv_3_2)
    public void onBind3Click(View view) {
        showCheckBoxListDialog();
    }

    @OnClick(R2.id.tv_3_12)
    public void onBind4Click(View view) {
        showPVMode();
    }

    @OnClick(R2.id.iv_funmask)
    public void onBind5Click(View view) {
        showCheckBoxListDialog();
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once, and readData shows its own progress instead.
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
     * Any text change, including the setText() calls in setData(), turns the field red.
     * setDataGray() runs after setData() so loaded values appear grey, and only later user edits
     * show red.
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
        // Index preselected in the picker; it stays 0 when no entry's code equals pvInputModeCode.
        int checked = 0;
        // The list is cleared before the LocalUtils helper fills it, so repeated openings do not
        // accumulate entries.
        pvInputModeList.clear();
        List<PVInputModeBean> pvInputModes;
        if (DeviceTypeUtil.getDeviceType(false) == 6) {
            // Device type 6 uses its own list of modes; the returned list is the one searched and
            // shown.
            pvInputModes = LocalUtils.getR6PVInputMode(mContext, pvInputModeList);
        } else {
            pvInputModes = LocalUtils.getPVInputMode(mContext, pvInputModeList);
        }
        for (int i = 0; i < pvInputModes.size(); i++) {
            if (pvInputModeCode.equals(pvInputModes.get(i).getCode()))
                checked = i;
        }
        ViewUtils.showPvInputModePicker(mContext, pvInputModes, checked, (position, content) -> {
            // Picking an entry writes nothing yet; showNoticeDialog asks for confirmation first.
            showNoticeDialog(content);
        }).show();
    }

    /**
     * The PV input mode is written on its own, as soon as the user confirms. It is not part of the
     * Save chain.
     */
    private void showNoticeDialog(PVInputModeBean content) {
        new GoodAlertDialog(mContext).builder()
                .setCancelable(false)
                .setTitle(R.string.local_set_pv_mode_notice)
                .setPositiveButton(R.string.local_continues, view -> {
                    // The label changes before the device answers. The reply then shows a
                    // countdown dialog.
                    tv312.setText(content.toString());
                    showProgress();
                    // The chosen code is converted by LocalUtils with scale 0 and sent as a
                    // one-register write.
                    String revisePvCmd = "01101046000102" + LocalUtils.tenTo16Add0AddRatio(content.getCode(), 0);
                    // The tag whitePvMode is matched by this exact name in onWifiNotifyDataEvent,
                    // so both must change together.
                    send("whitePvMode", revisePvCmd);
                })
                .setNegativeButton(R.string.local_cancel, view -> {
                }).show();
    }

    private String[] funMaskLabels() {
        // Device type 6 has its own label set; the number of labels bounds how many mask bits
        // getFunMask maps.
        return getResources().getStringArray(DeviceTypeUtil.getDeviceType(false) == 6 ? R.array.funMaskArray_r6 : R.array.funMaskArray);
    }

    //逆变器功能勾选窗口
    private void showCheckBoxListDialog() {
        selectList1.clear();
        funMaskMap.clear();
        // With no mask read yet, the map stays empty and the dialog opens with no entries.
        if (funMask != null && !funMask.isEmpty()) {
            getFunMask();
        }
        // The arrays are filled in map iteration order, so position j in the dialog is character j
        // of funMask.
        String[] checkBoxArray = new String[funMaskMap.size()];
        boolean[] checks = new boolean[funMaskMap.size()];
        int j = 0;
        for (Map.Entry<String, Boolean> entry : funMaskMap.entrySet()) {
            checkBoxArray[j] = entry.getKey();
            checks[j] = entry.getValue();
            j++;
        }
        CheckboxListDialog dialog = new CheckboxListDialog(mContext);
        dialog.show();
        dialog.setCancelShow(true);
        dialog.setNeedSelectAll(false);
        dialog.setTitle(R.string.local_inverter_function_word);
        dialog.setData(checkBoxArray, checks);
        // Integer.MAX_VALUE lets any number of functions be checked.
        dialog.setMaxCheckedToast(getString(R.string.local_inverter_can_check_more_than), Integer.MAX_VALUE);
        dialog.setOnCheckedChangedListener(check -> {
            // At least one function must stay on.
            if (!Utils.isArraysContainsItem(check)) {
                ToastUtils.showShort(R.string.local_inverter_function_word_one_less);
                return;
            } else {
                dialog.dismiss();
            }
            if (check != null && check.length == 0) {
                return;
            }
            for (int i = 0; i < check.length; i++) {
                // Putting an existing key keeps its place in the LinkedTreeMap, so the order and
                // the bit positions stay as read; two equal labels would share one entry and shift
                // every later bit.
                funMaskMap.put(dialog.getData()[i], check[i]);
            }
            // Rebuilt in map order, one character per function; nothing is sent before Save.
            StringBuilder st = new StringBuilder();
            Iterator<Map.Entry<String, Boolean>> iterator2 = funMaskMap.entrySet().iterator();
            while (iterator2.hasNext()) {
                Map.Entry<String, Boolean> entry = iterator2.next();
                if (entry.getValue()) {
                    selectList1.add(entry.getKey());
                    st.append("1");
                } else {
                    st.append("0");
                }
            }
            // funMask now has one character per label, which can be fewer than the 16 from
            // maskBits. For example, with 10 labels only bits 0–9 come from the dialog, and the
            // higher bits are sent as 0 on Save.
            funMask = st.toString();
            tv32.setText(selectList1.toString());
            AppLog.d("弹框选择后, funMask=" + funMask);
        });
    }

    //保存 检查  再保存
    private void saveChangeData() {
        // dataCheck also captures s33..s311, which the later chain steps send.
        if (!dataCheck()) return;
        // funMask stays null until a read has reached setData, so a Save before any read is
        // refused.
        if (funMask == null) {
            ToastUtils.showShort(R.string.local_data_error);
            return;
        }
        showProgress();
        try {
            // Back to device order (bit 15 first) before binary to decimal to hex.
            String funMaskReverse = new StringBuilder(funMask).reverse().toString();
            AppLog.d("提交的保存funMask=" + funMaskReverse);
            // Example: funMask "1100000000000000" reverses to "0000000000000011", twoToTen gives
            // 3, and tenTo16 turns 3 into the hex register value. The chain then continues from
            // the writeFunMask reply.
            send("writeFunMask", "01101009000102" + LocalUtils.tenTo16(LocalUtils.twoToTen(funMaskReverse)));
        } catch (Exception e) {
            AppLog.e(e.toString());
            // Only this first write is covered here; a failure later in the chain is caught in
            // onWifiNotifyDataEvent.
            hideProgress();
        }
    }

    //保存检查
    private boolean dataCheck() {
        // An empty or non-numeric field makes parseDouble throw, and the catch turns that into an
        // input error toast and false.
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
            // The MPPT voltage bounds depend on the phase type: 50–550 for type 1 and 160–950 for
            // type 2.
            if (decieType == 1) {
                // Example: phase type 1 with 600 fails here. Checking stops at the first failing
                // field, so the toast names only that field.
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
            if (DeviceTypeUtil.getDeviceType(false) == 6) { //R6特有
                // These limits match the hint text set in initData, so both must change together.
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

            // The power coefficient is accepted only from 0.9 to 1.1 and is sent with three
            // decimal places.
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

    /**
     * The mask register as 16 characters, bit 0 first: "0003" gives "1100000000000000".
     */
    static String maskBits(String hexMask) {
        // parseInt throws on an empty or non-hex string, and the catch in onWifiNotifyDataEvent
        // handles that; bits above 15 are never read.
        int value = Integer.parseInt(hexMask, 16);
        StringBuilder bits = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            bits.append(((value >> i) & 1) == 1 ? '1' : '0');
        }
        return bits.toString();
    }

    private void setData(WifiGridBean bean) {
        // funMask is set before the fields so that getFunMask, at the end, can rebuild the map and
        // tv32 from it.
        funMask = maskBits(bean.getFunMask());
        AppLog.d("funMask=" + funMask);
        // Each setText fires the watcher and turns the field red; they turn grey only when
        // setDataGray runs at the end of the read chain.
        et33.setText(bean.getMpptVoltHigh());
        et34.setText(bean.getMpptVoltLow());
        et35.setText(bean.getDCIMax());
        et36.setText(bean.getGFCIMax());
        et37.setText(bean.getReConnTime());
        et38.setText(bean.getErrClrTime());
        et39.setText(bean.getStartVolt());
        et310.setText(bean.getShutDownVolt());
        et311.setText(bean.getPowerAdjCoff4());
        getFunMask();
    }

    private void setPvMode(WifiGridBean bean) {
        // A null mode becomes empty, so the equals() call in showPVMode always has a non-null
        // receiver.
        pvInputModeCode = bean.getPVInputMode() == null ? "" : bean.getPVInputMode();
        tv312.setText(DeviceTypeUtil.getDeviceType(false) == 6 ? LocalUtils.matchR6PVInputMode(mContext, pvInputModeCode) : LocalUtils.matchPVInputMode(mContext, pvInputModeCode));
    }

    /** Character i of funMask goes with label i; bits without a label are left out. */
    private void getFunMask() {
        funMaskMap.clear();
        selectList1.clear();
        String[] labels = funMaskLabels();
        char[] funMaskChars = funMask.toCharArray();
        // Stops at the shorter of mask and labels: labels past bit 15 and bits past the last label
        // both stay out of the map.
        for (int i = 0; i < funMaskChars.length && i < labels.length; i++) {
            boolean on = funMaskChars[i] == '1';
            funMaskMap.put(labels[i], on);
            if (on) {
                selectList1.add(labels[i]);
            }
        }
        tv32.setText(selectList1.toString());
    }

    /**
     * The grey colour marks values that match the device. It is applied after a read and after the
     * last save step.
     */
    private void setDataGray() {
        //最后把数据全部变成灰色，正常
        reStartGray(et33, et34, et35, et36, et37, et38, et39, et310, et311);
        // The two labels are reset along with the fields.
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
        // Unregistering before super stops replies from reaching a destroyed view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        // TIME_OUT carries no prefix, so every registered screen sees it; it only hides progress,
        // keeps nowMode, and does not retry the step.
        if (WifiDataController.TIME_OUT.equals(event.getDataType())) {
            hideProgress();
            return;
        }
        // Replies for other steps or other screens are dropped here, and only the current step's
        // tag goes on.
        if (event.getDataType() == null || !event.getDataType().equals(TAG_PREFIX + nowMode)) {
            return;
        }
        try {
            switch (nowMode) {
                case "readPart1":
                    // setData runs only after part 2, once both blocks are in the shared
                    // WifiGridBean singleton.
                    WifiGridBean.getInstance().setWifiGridParam_Part1(event.getData());
                    send("readPart2", "01031029001D");
                    break;
                case "readPart2":
                    WifiGridBean.getInstance().setWifiGridParam_Part2(event.getData());
                    setData(WifiGridBean.getInstance());
                    send("readPvMode", "010310460001");
                    break;
                case "readPvMode":
                    // Clearing nowMode ends the chain, so a repeated reply with this tag is
                    // ignored.
                    nowMode = "";
                    hideProgress();
                    WifiGridBean.getInstance().setWifiGridPVmode(event.getData());
                    setPvMode(WifiGridBean.getInstance());
                    setDataGray();
                    break;
                case "whitePvMode":
                    nowMode = "";
                    hideProgress();
                    // The dialog is attached to the current activity from ActivityManager rather
                    // than to mContext.
                    new CountdownAlertDialog(ActivityManager.getInstance().getCurrentActivity())
                            .builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false).show();
                    break;
                // Save chain: funmask, MPPT high/low, DCI/GFCI, start/shutdown voltage,
                // reconnect/clear-error time, power coefficient.
                case "writeFunMask":
                    // Each step sends the next write with the values captured by dataCheck; the
                    // second argument of tenTo16Add0AddRatio is the decimal scale, here 1 for both
                    // voltages.
                    send("writeMppt", "0110100E000204" + LocalUtils.tenTo16Add0AddRatio(s33, 1) + LocalUtils.tenTo16Add0AddRatio(s34, 1));
                    break;
                case "writeMppt":
                    send("writeDCIMaxGFCIMax", "01101011000204" + LocalUtils.tenTo16Add0AddRatio(s35, 0) + LocalUtils.tenTo16Add0AddRatio(s36, 0));
                    break;
                case "writeDCIMaxGFCIMax":
                    send("writeStartShutDownVolt", "01101017000204" + LocalUtils.tenTo16Add0AddRatio(s39, 1) + LocalUtils.tenTo16Add0AddRatio(s310, 1));
                    break;
                case "writeStartShutDownVolt":
                    send("writeReConnErrClrTime", "0110101A000204" + LocalUtils.tenTo16Add0AddRatio(s37, 0) + LocalUtils.tenTo16Add0AddRatio(s38, 0));
                    break;
                case "writeReConnErrClrTime":
                    send("writePowerAdjCoff4", "01101038000102" + LocalUtils.tenTo16Add0AddRatio(s311, 3));
                    break;
                case "writePowerAdjCoff4":
                    nowMode = "";
                    hideProgress();
                    // Only after the last write are the fields greyed, marking the saved values as
                    // the device's.
                    setDataGray();
                    new CountdownAlertDialog(ActivityManager.getInstance().getCurrentActivity()).builder().setCancelable(false).setCanceledOnTouchOutside(false).show();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // The chain stops at this step, and no further writes are sent.
            AppLog.e(e.toString());
            nowMode = "";
            hideProgress();
            ToastUtils.showShort(R.string.local_data_error);
        }
    }
}
