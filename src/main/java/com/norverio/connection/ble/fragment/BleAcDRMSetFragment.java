/*
 * Reads three settings from a device over BLE, shows them, lets the user edit them and writes them
 * back. Each request goes out through BleManager.writeBleData, and its reply arrives as a
 * NotifyDataEvent on the main thread. The nowMode string names the request in flight, so
 * onNotifyDataEvent knows how to parse the reply and which request to send next. Reading runs
 * status word, DRM list bits, then certification; saving runs list bits, certification, then
 * status word. The status bit string safetyModeCtrl and the list bits drmData are shared by the
 * read chain, the edit popups and the save chain.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.DataCommonBean;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.common.listener.OnCheckedChangedListener;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.CheckboxListDialog;
import com.norverio.connection.widget.ListItemPopView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleAcDRMSetFragment extends BaseFragment implements ListItemPopView.OnItemClickListener {

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R.id.right_menu)
    TextView rightMenu;
    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_drm_status)
    TextView tvDrmStatus;
    @BindView(R.id.tv_drm_certification)
    TextView tvDrmCertification;
    @BindView(R.id.iv_drm)
    ImageView ivDrm;
    @BindView(R.id.rl_drm_list)
    RelativeLayout rlDrmList;
    @BindView(R.id.bnt_save)
    Button bntSave;
    @BindView(R.id.ll_drm_certification)
    LinearLayout llDrmCertification;
    @BindView(R.id.ll_drm_list)
    LinearLayout llDrmList;

    /**
     * Status word as a bit string, null until the first read reply; character index 5 holds the
     * DRM on/off bit, and saveData refuses to write while it is null or empty.
     */
    private String safetyModeCtrl;
    /**
     * DRM数据 0000000000000000
     */
    private char[] drmData;
    /**
     * 是否有DRM模式打开
     */
    private boolean hasDrm;
    /**
     * 是否有DRM列表信息
     */
    private boolean hasDrmList;
    /**
     * DRM复选框文字
     */
    private String[] drmStr;
    /**
     * Items of whichever popup is open; onBind2Click or onBind3Click clears and refills it before
     * each show, so both popups share this one list.
     */
    private ArrayList<DataCommonBean> stringList = new ArrayList<>();
    /**
     * 1 while the status popup is in use, 2 for the certification popup; onItemClick branches on
     * it.
     */
    private int popMode;
    /**
     * DRM列表信息 位
     */
    private Map<String, Boolean> drmMap = new LinkedTreeMap<>();
    /**
     * Chosen certification item: 0 or 1, or -1 for none, which blocks saving while the
     * certification row is visible.
     */
    private int drmPosition = -1;
    /**
     * Selected row in the status popup, -1 until the user picks one; passed to the popup as its
     * highlighted row.
     */
    private int statusPosition = -1;
    /**
     * Name of the request in flight; it must be set before each write so the reply is parsed by
     * the matching branch of onNotifyDataEvent.
     */
    private String nowMode = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ac_drm_set_lib;
    }

    @Override
    public void initView(Bundle bundle) {
        // Undone in onDestroy; without this registration no device replies reach
        // onNotifyDataEvent.
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_energy_drm_set);
        // Sixteen zero bits until the device list is read, so drmData[15 - i] stays in range for
        // every label index below 16.
        drmData = "0000000000000000".toCharArray();
        drmStr = mContext.getResources().getStringArray(R.array.drm_Array);
        // Every label starts unchecked; the map keeps insertion order, so the dialog lists labels
        // in array order.
        for (String str : drmStr) {
            drmMap.put(str, false);
        }
        readData();
    }

    /**
     * Starts the three-step read chain; progress is shown here and hidden when the last read
     * reply, an error reply or a timeout arrives.
     */
    private void readData() {
        showProgress();
        nowMode = "AC_SafetyModeCtrl";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010333760001"));
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The layout's own spinner stops at once because readData shows its own progress
            // indicator.
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    @OnClick(R.id.iv_action_1)
    public void onBind1Click(View view) {
        // Closes the host activity, not just this fragment.
        mContext.finish();
    }

    /**
     * DRM状态
     */
    @OnClick(R.id.tv_drm_status)
    public void onBind2Click(View view) {
        if (stringList != null) {
            popMode = 1;
            stringList.clear();
            stringList.add(new DataCommonBean(getString(R.string.local_energy_open), ""));
            stringList.add(new DataCommonBean(getString(R.string.local_energy_close), ""));
            // Highlights the current status choice, or no row while statusPosition is -1.
            showModeListView(statusPosition);
        }
    }

    /**
     * DRM验证
     */
    @OnClick(R.id.tv_drm_certification)
    public void onBind3Click(View view) {
        if (stringList != null) {
            popMode = 2;
            stringList.clear();
            stringList.add(new DataCommonBean(getString(R.string.local_as47772), ""));
            stringList.add(new DataCommonBean(getString(R.string.local_as47773), ""));
            showModeListView(drmPosition);
        }
    }

    @OnClick({R.id.rl_drm_list, R.id.iv_drm})
    public void onBind4Click(View view) {
        showCheckBoxListDialog();
    }

    @OnClick(R.id.bnt_save)
    public void onBind5Click(View view) {
        saveData();
    }

    /**
     * Copies the map, in its order, into the parallel name and flag arrays the dialog takes; these
     * arrays hold nine entries.
     */
    private void showCheckBoxListDialog() {
        int i = 0;
        String[] nameStr = new String[9];
        boolean[] flag = new boolean[9];
        for (Map.Entry<String, Boolean> entry : drmMap.entrySet()) {
            nameStr[i] = entry.getKey();
            flag[i] = entry.getValue();
            i++;
        }
        CheckboxListDialog listDialog = new CheckboxListDialog(mContext);
        listDialog.show();
        listDialog.setCancelShow(true);
        listDialog.setNeedSelectAll(false);
        listDialog.setTitle(R.string.local_drm_list);
        listDialog.setData(nameStr, flag);
        listDialog.setMaxCheckedToast("", Integer.MAX_VALUE);
        listDialog.setOnCheckedChangedListener(new OnCheckedChangedListener() {
            @Override
            public void onChanged(boolean[] checkedList) {
                try {
                    // With nothing checked the dialog stays open and only a toast is shown.
                    if (!Utils.isArraysContainsItem(checkedList)) {
                        ToastUtils.showShort(R.string.local_drm_choose_one_less);
                        return;
                    }
                    listDialog.dismiss();
                    if (checkedList == null || checkedList.length == 0) {
                        drmData = "0000000000000000".toCharArray();
                        return;
                    }
                    AppLog.d("数组长度：" + checkedList.length);
                    // Dialog position i maps to drmData[15 - i], so the first label is the
                    // rightmost bit: checking only the first two labels gives 0000000000000011.
                    for (int index = 0; index < checkedList.length; index++) {
                        drmMap.put(listDialog.getData()[index], checkedList[index]);
                        drmData[15 - index] = checkedList[index] ? "1".charAt(0) : "0".charAt(0);
                    }
                    AppLog.d("checkedList:" + Arrays.toString(checkedList));
                    // Passes true as the list flag, so the icon turns green after any confirmed
                    // choice; the hasDrmList field is not changed here.
                    showDrmStatusView(hasDrm, true);
                } catch (Exception e) {
                    AppLog.e(e.toString());
                }
            }
        });
    }

    private void showModeListView(int selectPositionInt) {
        if (stringList != null && !stringList.isEmpty()) {
            ListItemPopView listItemPopView = new ListItemPopView(mContext, stringList);
            listItemPopView.setSelectPosition(selectPositionInt);
            listItemPopView.setOnItemClickListener(this);
            // The anchor is looked up in the activity's view tree, not in the fragment's.
            View anchorView = mContext.findViewById(R.id.ll_drm_root);
            listItemPopView.show(anchorView);
        }
    }

    @Override
    public void onItemClick(int position, DataCommonBean itemBean) {
        if (popMode == 1) {
            // DRM状态
            statusPosition = position;
            tvDrmStatus.setText(itemBean.getName());
            // Position 0 is the open item, added first in onBind2Click; choosing it shows the
            // certification and list rows.
            hasDrm = position == 0;
            showDrmStatusView(hasDrm, hasDrmList);
        } else if (popMode == 2) {
            // DRM验证
            drmPosition = position;
            tvDrmCertification.setText(itemBean.getName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            // On an error reply the chain stops: progress is hidden and nowMode stays as it was.
            if (event.isException()) {
                hideProgress();
                return;
            }
            switch (nowMode) {
                case "AC_SafetyModeCtrl":
                    // Characters 6 to 9 of the reply are turned into a bit string, and its
                    // character at index 5 is read as the DRM on/off bit.
                    safetyModeCtrl = LocalUtils.toBinary16String(event.getData().substring(6, 10));
                    AppLog.d("收到DRM是否是能:" + safetyModeCtrl);
                    try {
                        hasDrm = "1".equals(String.valueOf(safetyModeCtrl.toCharArray()[5]));
                        AppLog.d("是否有打开DRM：" + hasDrm);
                        // Also writes that same bit back into safetyModeCtrl, so the string is
                        // unchanged here.
                        showDrmStatusView(hasDrm,false);
                    } catch (Exception e) {
                        AppLog.e(e.toString());
                        ToastUtils.showShort(R.string.local_data_error);
                    }
                    nowMode = "UDP_AC_DRM";
                    // Next read step; its reply is handled by the UDP_AC_DRM branch.
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("010340180001"));
                    break;
                case "UDP_AC_DRM":
                    String drmDataStr = LocalUtils.toBinary16String(event.getData().substring(6, 10));
                    AppLog.d("收到DRM列表数据:" + drmDataStr);
                    // Replaces the whole array with the device's 16 bits, and refreshes drmMap from
                    // it so the dialog shows the device's list.
                    drmData = drmDataStr.toCharArray();
                    try {
                        for (int index = 0; index < drmStr.length && index < 16; index++) {
                            drmMap.put(drmStr[index], drmData[15 - index] == '1');
                        }
                        // The list counts as present when any of the 16 bits is 1; for example
                        // 0000000000000100 sets it true.
                        hasDrmList = false;
                        for (char chart : drmData) {
                            if ("1".equals(String.valueOf(chart))) {
                                hasDrmList = true;
                                break;
                            }
                        }
                        AppLog.d("是否有DRM列表：" + hasDrmList);
                        showDrmStatusView(hasDrm, hasDrmList);
                    } catch (Exception e) {
                        AppLog.e(e.toString());
                        ToastUtils.showShort(R.string.local_data_error);
                    }
                    nowMode = "DRMCertification";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("010333780001"));
                    break;
                case "DRMCertification":
                    // Last read step, so progress ends here.
                    hideProgress();
                    String drmCertificationStr = LocalUtils.unit16TO10_int(event.getData().substring(6, 10));
                    // The reply value picks the popup row: 0 is the first certification item, 1
                    // the second, and anything else clears the choice to -1.
                    if ("0".equals(drmCertificationStr)) {
                        drmPosition = 0;
                        tvDrmCertification.setText(R.string.local_as47772);
                    } else if ("1".equals(drmCertificationStr)) {
                        drmPosition = 1;
                        tvDrmCertification.setText(R.string.local_as47773);
                    } else {
                        drmPosition = -1;
                        tvDrmCertification.setText("");
                    }
                    break;
                case "UDP_AC_SET_DRM":
                    //保存DRM协议数据
                    nowMode = "AC_SET_DRMCertification";
                    // Runs once the list bits are saved and writes certification: one payload for
                    // drmPosition 1, the other for 0 or -1.
                    if (drmPosition != -1 && drmPosition != 0) {
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("011033780001020001"));
                    } else {
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("011033780001020000"));
                    }
                    break;
                case "AC_SET_DRMCertification":
                    // Writes back the status word with bit 5 as last set by showDrmStatusView; the
                    // bit string is converted to decimal, then to hex, for the request.
                    String safetyModeCtrlData = LocalUtils.tenTo16(LocalUtils.twoToTen(safetyModeCtrl));
                    AppLog.d("写入safetyModeCtrlData:" + safetyModeCtrlData);
                    nowMode = "AC_WHITE_SafetyModeCtrl";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01103376000102" + safetyModeCtrlData));
                    break;
                case "AC_WHITE_SafetyModeCtrl":
                    // Only this final reply of the save chain reports success.
                    hideProgress();
                    ToastUtils.showShort(R.string.local_data_set_successfully);
                    break;
            }
            // A timeout hides progress after the switch has run, and nowMode is left at the step
            // that timed out.
            if (event.isTimeout()) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
        }
    }

    /**
     * Shows or hides the certification and list rows from hasDrm and colours the list icon from
     * hasDrmList. It also keeps character 5 of safetyModeCtrl in step with hasDrm: with hasDrm
     * true, 0000000000000000 becomes 0000010000000000.
     */
    private void showDrmStatusView(boolean hasDrm, boolean hasDrmList) {
        if (hasDrm) {
            tvDrmStatus.setText(R.string.local_energy_open);
            llDrmCertification.setVisibility(View.VISIBLE);
            llDrmList.setVisibility(View.VISIBLE);
        } else {
            tvDrmStatus.setText(R.string.local_energy_close);
            llDrmCertification.setVisibility(View.GONE);
            llDrmList.setVisibility(View.GONE);
        }
        ivDrm.setImageResource(hasDrmList ? R.drawable.shape_green_point_lib : R.drawable.shape_gray_point_lib);
        try {
            if (safetyModeCtrl != null && !safetyModeCtrl.isEmpty()) {
                if (hasDrm) {
                    safetyModeCtrl = safetyModeCtrl.substring(0, 5) + "1" + safetyModeCtrl.substring(6);
                } else {
                    safetyModeCtrl = safetyModeCtrl.substring(0, 5) + "0" + safetyModeCtrl.substring(6);
                }
                AppLog.d("是否打开：" + hasDrm + ",safetyModeCtrl:" + safetyModeCtrl);
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * Starts the three-step save chain after checking that the status word was read and that a
     * certification is chosen whenever its row is visible.
     */
    private void saveData() {
        try {
            if (safetyModeCtrl == null || TextUtils.isEmpty(safetyModeCtrl)) {
                ToastUtils.showShort(R.string.local_my_home_total_power_error);
                return;
            }
            if (drmData == null || drmData.length == 0) {
                ToastUtils.showShort(R.string.local_data_error);
                return;
            }
            // A hidden certification row (DRM off) lets the save proceed with no choice; the
            // UDP_AC_SET_DRM step then sends the payload used for 0.
            if (drmPosition == -1 && llDrmCertification.getVisibility() == View.VISIBLE) {
                ToastUtils.showShort(getString(R.string.local_please_choose) + " " + getString(R.string.local_drm_certification));
                return;
            }
            StringBuilder drmDataStr = new StringBuilder();
            for (char c : drmData) {
                drmDataStr.append(c);
            }
            // This local shadows the field: the 16 bit characters become decimal, then hex, for
            // the request, while the field keeps its bit characters.
            String drmData = LocalUtils.tenTo16(LocalUtils.twoToTen(drmDataStr.toString()));
            AppLog.d("写入drmData:" + drmData);
            showProgress();
            nowMode = "UDP_AC_SET_DRM";
            // nowMode is set before the write so the reply enters the UDP_AC_SET_DRM branch.
            BleManager.getInstance().writeBleData(LocalUtils.sendData("01108027000102" + drmData));
        } catch (Exception e) {
            ToastUtils.showShort(R.string.local_data_error);
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the fragment receives no events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
