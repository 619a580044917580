/*
 * Reads and writes a device's DRM settings over the Wi-Fi link. There are three settings: an
 * enable flag held as one bit of a 16-bit safety-mode word, a 16-bit list of DRM modes, and a
 * certification choice. Reading is a chain: readData sends AC_SafetyModeCtrl, and each reply
 * handled in onWifiNotifyDataEvent sends the next request, first UDP_AC_DRM and then
 * DRMCertification. Saving is a chain too: saveData sends UDP_AC_SET_DRM, whose reply triggers the
 * certification write, whose reply triggers the safety-mode write. The popups and the checkbox
 * dialog edit the shared fields drmData, drmMap, drmPosition and safetyModeCtrl, which the save
 * chain then sends.
 */
package com.norverio.connection.wifi.fragment.ac;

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
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.DataCommonBean;
import com.norverio.connection.common.listener.OnCheckedChangedListener;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.CheckboxListDialog;
import com.norverio.connection.widget.ListItemPopView;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the popup item listener, so both single-choice popups report back to onItemClick and
 * are told apart by popMode.
 */
public class WifiAcDRMSetFragment extends BaseFragment implements ListItemPopView.OnItemClickListener {
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.right_menu)
    TextView rightMenu;
    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;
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
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_drm_certification)
    LinearLayout llDrmCertification;
    @BindView(R.id.ll_drm_list)
    LinearLayout llDrmList;

    //下拉集合
    private ArrayList<DataCommonBean> stringList = new ArrayList<>();
    /**
     * 1 while the open/close popup is showing and 2 for the certification popup; onItemClick reads
     * it to decide which field the picked position updates.
     */
    private int popMode;
    /**
     * Maps each label from drm_Array to its checked state. Gson's LinkedTreeMap iterates in
     * insertion order, so the dialog lists labels in array order, which the bit mapping drmData[15
     * - i] relies on.
     */
    private Map<String, Boolean> drmMap = new LinkedTreeMap<>();
    /**
     * Sixteen '0'/'1' characters where label i maps to index 15 - i, so the first label is the
     * rightmost character. Example: "0000000000000101" marks labels 0 and 2 as on.
     */
    private char[] drmData;
    private String[] drmStr;
    /**
     * -1 means no certification is chosen yet, and 0 and 1 are the two popup items. The save chain
     * writes suffix 0000 for -1 or 0 and 0001 for 1.
     */
    private int drmPosition = -1;
    /**
     * Set only from the popup, so the status popup highlights nothing until the user picks once.
     */
    private int statusPosition = -1;
    /**
     * Binary string of the safety-mode word from the first read, where character 5 is the DRM
     * enable bit. It stays null until that reply arrives, and saveData refuses to save while it is
     * null.
     */
    private String safetyModeCtrl;
    private boolean hasDrm;//是否有打开drm
    private boolean hasDrmList;//是否有打开DRM列表

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ac_drm_set_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; replies to every instruction arrive
        // through onWifiNotifyDataEvent on the main thread.
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_energy_drm_set);
        // All sixteen modes start off until the device reply replaces them.
        drmData = "0000000000000000".toCharArray();
        drmStr = mContext.getResources().getStringArray(R.array.drm_Array);
        // Every label starts unchecked; the UDP_AC_DRM reply overwrites these with the device's
        // bits.
        for (String s : drmStr) {
            drmMap.put(s, false);
        }
        readData();
    }

    /**
     * Starts the read chain; the progress indicator stays up until the DRMCertification reply or a
     * timeout event hides it.
     */
    private void readData() {
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("AC_SafetyModeCtrl", "010333760001");
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Stops the pull-to-refresh spinner at once, because readData's progress indicator
            // shows the wait instead.
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    @OnClick({R.id.iv_action_1})
    public void onBind1Click(View view) {
        // Closes the host via mContext.finish(), which also ends this fragment.
        mContext.finish();
    }

    @OnClick({R.id.tv_drm_status})
    public void onBind2Click(View view) {
        if (stringList != null) {
            // Item 0 is open and item 1 is close; onItemClick relies on this order when it sets
            // hasDrm = position == 0.
            popMode = 1;
            stringList.clear();
            stringList.add(new DataCommonBean(getString(R.string.local_energy_open), ""));
            stringList.add(new DataCommonBean(getString(R.string.local_energy_close), ""));
            showModeListView(statusPosition);
        }

    }

    @OnClick({R.id.tv_drm_certification})
    public void onBind3Click(View view) {
        if (stringList != null) {
            popMode = 2;
            stringList.clear();
            // Positions 0 and 1 here become drmPosition, which picks the value the save chain
            // writes.
            stringList.add(new DataCommonBean(getString(R.string.local_as47772), ""));
            stringList.add(new DataCommonBean(getString(R.string.local_as47773), ""));
            showModeListView(drmPosition);
        }
    }

    @OnClick({R.id.rl_drm_list, R.id.iv_drm})
    public void onBind4Click(View view) {
        showCheckBoxListDialog();
    }

    @OnClick({R.id.bnt_save})
    public void onBind5Click(View view) {
        saveData();
    }

    private void showCheckBoxListDialog() {
        // Sized for at most nine labels, taken from drmMap in its iteration order.
        String[] checkedChangeData = new String[9];
        boolean[] checked = new boolean[9];
        int position = 0;
        for (Map.Entry<String, Boolean> entry : drmMap.entrySet()) {
            checkedChangeData[position] = entry.getKey();
            checked[position] = entry.getValue();
            position++;
        }
        //显示弹出选择
        CheckboxListDialog listDialog = new CheckboxListDialog(mContext);
        listDialog.show();
        listDialog.setCancelShow(true);
        listDialog.setNeedSelectAll(false);
        listDialog.setTitle(R.string.local_drm_list);
        listDialog.setData(checkedChangeData, checked);
        listDialog.setMaxCheckedToast("", Integer.MAX_VALUE);
        listDialog.setOnCheckedChangedListener(new OnCheckedChangedListener() {
            @Override
            public void onChanged(boolean[] checkedList) {
                try {
                    // The dialog closes only when this check passes; otherwise it stays open and a
                    // toast is shown.
                    if (Utils.isArraysContainsItem(checkedList)) {
                        listDialog.dismiss();
                        if (checkedList == null || checkedList.length == 0) {
                            drmData = "0000000000000000".toCharArray();
                        } else {
                            AppLog.d("数组长度：" + checkedList.length);
                            for (int i = 0; i < checkedList.length; i++) {
                                //保存修改
                                drmMap.put(listDialog.getData()[i], checkedList[i]);
                                drmData[15 - i] = (checkedList[i] ? "1" : "0").charAt(0);
                            }
                            AppLog.d("checkedList:" + Arrays.toString(checkedList));
                            // Passing true turns the list indicator green after a confirmed
                            // choice; passing hasDrm leaves the enable bit in safetyModeCtrl as it
                            // was.
                            showDrmStatusView(hasDrm, true);
                        }
                    } else {
                        ToastUtils.showShort(R.string.local_drm_choose_one_less);
                    }
                } catch (Exception e) {
                    AppLog.e(e.toString());
                }
            }
        });
    }

    /**
     * Does nothing when the list is empty; position -1 leaves no item highlighted.
     */
    private void showModeListView(int position) {
        if (stringList != null && !stringList.isEmpty()) {
            ListItemPopView view = new ListItemPopView(mContext, stringList);
            view.setSelectPosition(position);
            view.setOnItemClickListener(this);
            // Anchors the popup at ll_drm_root, which is looked up on the host rather than in this
            // fragment's own view.
            view.show(mContext.findViewById(R.id.ll_drm_root));
        }
    }

    @Override
    public void onItemClick(int position, DataCommonBean commonBean) {
        // Changing the status also rewrites bit 5 of safetyModeCtrl through showDrmStatusView, so
        // the save chain writes the new choice.
        if (popMode == 1) {
            statusPosition = position;
            tvDrmStatus.setText(commonBean.getName());
            hasDrm = position == 0;
            showDrmStatusView(hasDrm, hasDrmList);
        } else if (popMode == 2) {
            // Only the field and the label change here; nothing is sent until saveData runs.
            drmPosition = position;
            tvDrmCertification.setText(commonBean.getName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            // Each case handles one reply type, and in the read and save chains it sends the next
            // instruction from there.
            switch (event.getDataType()) {
                case "AC_SafetyModeCtrl":
                    //读取3376地址是否是能数据
                    safetyModeCtrl = LocalUtils.toBinary16String(event.getData().substring(6, 10));
                    AppLog.d("收到DRM是否是能:" + safetyModeCtrl);
                    try {
                        // Example: for "0000010000000000" character 5 is '1', so hasDrm is true
                        // and the certification and list rows are shown.
                        hasDrm = "1".equals(String.valueOf(safetyModeCtrl.toCharArray()[5]));
                        AppLog.d("是否有打开DRM：" + hasDrm);
                        // hasDrmList is passed as false because the list has not been read yet;
                        // the next reply sets the indicator.
                        showDrmStatusView(hasDrm, false);
                    } catch (Exception e) {
                        AppLog.e(e.toString());
                        ToastUtils.showShort(R.string.local_data_error);
                    }
                    //读取4018地址
                    WifiDataController.getInstance().sendWifiInstructions("UDP_AC_DRM", "010340180001");
                    break;
                case "UDP_AC_DRM":
                    String data = LocalUtils.toBinary16String(event.getData().substring(6, 10));
                    AppLog.d("收到DRM列表数据:" + data);
                    drmData = data.toCharArray();
                    // Only as many bits as there are labels are read, and drmData must hold at
                    // least 16 characters for index 15 - i.
                    for (int i = 0; i < drmStr.length; i++) {
                        drmMap.put(drmStr[i], drmData[15 - i] == '1');
                    }
                    try {
                        // The indicator turns green when any of the sixteen characters is '1',
                        // including bits that have no label.
                        hasDrmList = false;
                        for (char s : drmData) {
                            if ("1".equals(String.valueOf(s))) {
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
                    WifiDataController.getInstance().sendWifiInstructions("DRMCertification", "010333780001");
                    break;
                case "DRMCertification":
                    // This is the last reply of the read chain, so the progress indicator is
                    // hidden here.
                    hideProgress();
                    //读取3378地址
                    String data1 = event.getData().substring(6, 10);
                    String unit16TO10 = LocalUtils.unit16TO10_int(data1);
                    // Any value other than 0 or 1 resets the choice to -1, which saveData then
                    // rejects while the certification row is visible.
                    if ("0".equals(unit16TO10)) {
                        drmPosition = 0;
                        tvDrmCertification.setText(R.string.local_as47772);
                    } else if ("1".equals(unit16TO10)) {
                        drmPosition = 1;
                        tvDrmCertification.setText(R.string.local_as47773);
                    } else {
                        drmPosition = -1;
                        tvDrmCertification.setText("");
                    }
                    break;

                case "AC_SET_DRMCertification":
                    // Third save step, run after the certification write replies: it writes
                    // safetyModeCtrl back as hex, with bit 5 as showDrmStatusView last set it.
                    String safetyModeCtrl0 = LocalUtils.tenTo16(LocalUtils.twoToTen(safetyModeCtrl));
                    AppLog.d("写入safetyModeCtrl" + "Data:" + safetyModeCtrl0);
                    //写入3376地址是否是能数据
                    WifiDataController.getInstance().sendWifiInstructions("AC_WHITE_SafetyModeCtrl", "01103376000102" + safetyModeCtrl0);
                    break;
                case "UDP_AC_SET_DRM":
                    // Reply to the first save step. -1 is treated like 0, so even with nothing
                    // chosen the first certification value is written.
                    if (drmPosition == -1 || drmPosition == 0) {
                        //写入3378
                        WifiDataController.getInstance().sendWifiInstructions("AC_SET_DRMCertification", "011033780001020000");
                    } else {
                        //写入3378
                        WifiDataController.getInstance().sendWifiInstructions("AC_SET_DRMCertification", "011033780001020001");
                    }
                    break;
                // Final reply of the save chain; success is reported only after all three writes
                // have answered.
                case "AC_WHITE_SafetyModeCtrl":
                    //写入3376地址是否是能
                    hideProgress();
                    ToastUtils.showShort(R.string.local_data_set_successfully);
                    break;
                default:
                    break;
            }
            //超时处理
            if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            // Any failure inside a handler is only logged here.
            AppLog.d(e.toString());
        }
    }

    /**
     * Besides toggling the rows and the list indicator, it keeps character 5 of safetyModeCtrl
     * equal to isOpen. Example: "0000000000000000" with isOpen true becomes "0000010000000000".
     * Before the first read, safetyModeCtrl is null and only the views change.
     */
    private void showDrmStatusView(boolean isOpen, boolean hasDrmList) {
        if (isOpen) {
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
                if (isOpen) {
                    safetyModeCtrl = safetyModeCtrl.substring(0, 5) + "1" + safetyModeCtrl.substring(6);
                } else {
                    safetyModeCtrl = safetyModeCtrl.substring(0, 5) + "0" + safetyModeCtrl.substring(6);
                }
                AppLog.d("是否打开：" + isOpen + ",safetyModeCtrl:" + safetyModeCtrl);
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * Validates the input and starts the save chain. The checks return before showProgress when
     * the safety word has not been read, when drmData is empty, or when the certification row is
     * visible with nothing chosen.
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
            if (drmPosition == -1 && llDrmCertification.getVisibility() == View.VISIBLE) {
                ToastUtils.showShort(getString(R.string.local_please_choose) + " " + getString(R.string.local_drm_certification));
                return;
            }
            //抽象成二进制码
            StringBuilder controlWords = new StringBuilder();
            for (char drmChars : drmData) {
                controlWords.append(drmChars);
            }
            // This local name shadows the field. The field's characters are joined into a binary
            // string, passed through twoToTen and tenTo16, and appended to the write instruction.
            String drmData = LocalUtils.tenTo16(LocalUtils.twoToTen(controlWords.toString()));
            AppLog.d("写入drmData:" + drmData);
            showProgress();
            String content = "01108027000102" + drmData;
            WifiDataController.getInstance().sendWifiInstructions("UDP_AC_SET_DRM", content);
        } catch (Exception e) {
            ToastUtils.showShort(R.string.local_data_error);
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops replies from reaching the views after the fragment is gone.
        EventBus.getDefault().unregister(this);
    }


}
