/*
 * Shows and edits a device's DRM setting over Bluetooth LE: whether DRM is on and, when it is,
 * which of two certification options applies. Requests go out through BleManager.writeBleData, and
 * replies come back as NotifyDataEvent on the main thread. The nowMode string records which
 * request is outstanding, so onNotifyDataEvent knows how to parse each reply and what to send
 * next. Loading reads the safety-mode word and then the certification value; saving writes the
 * certification and then writes the edited safety-mode word back. The safety-mode word is kept as
 * a binary string whose sixth character is the DRM switch, and both the device read and the user's
 * choice update it.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.DataCommonBean;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.ListItemPopView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//local DRM设置
public class BleStoreDRMSetFragment extends BaseFragment implements ListItemPopView.OnItemClickListener {

    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;

    @BindView(R.id.iv_action_2)
    ImageView ivAction2;

    @BindView(R.id.tv_title_exit)
    TextView tvTitleExit;

    @BindView(R.id.right_menu)
    TextView rightMenu;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;

    @BindView(R.id.iv_action_3)
    ImageView ivAction3;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_drm_status)
    TextView tvDrmStatus;

    @BindView(R.id.ll_drm_certification)
    LinearLayout llDrmCertification;

    @BindView(R.id.tv_drm_certification)
    TextView tvDrmCertification;

    @BindView(R.id.bnt_save)
    Button bntSave;


    /**
     * Backing list for the popup. It is cleared and refilled each time a popup opens, so its
     * contents match whichever popup popMode marks as open.
     */
    private ArrayList<DataCommonBean> stringList = new ArrayList<>();
    /**
     * Which popup is open: 1 for DRM on/off, 2 for certification. onItemClick routes the user's
     * choice by this value.
     */
    private int popMode;
    /**
     * Selected certification index, or -1 for none. The index equals the value that saveData
     * writes, 0 or 1.
     */
    private int drmPosition = -1;
    /**
     * Set only when the user picks, so the on/off popup opens with -1 (no preselection) until
     * then.
     */
    private int statusPosition = -1;
    private boolean hasDrm;
    /**
     * Device safety-mode word as a binary string. It is null until the first read succeeds, and
     * saveData refuses to run while it is null or empty.
     */
    private String safetyModeCtrl;
    /**
     * Tag of the outstanding request. onNotifyDataEvent dispatches on it, and for an unrecognised
     * tag it does nothing except the timeout check.
     */
    private String nowMode = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_drm_set_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy. Registering happens before readData sends its
        // request, so the reply has a receiver.
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_energy_drm_set);
        readData();
    }

    /**
     * Starts the two-step load. The progress shown here is hidden by the certification reply, an
     * exception event, a timeout or a parse failure.
     */
    private void readData() {
        showProgress();
        nowMode = "STORE_SafetyModeCtrl";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010332760001"));
    }

    @Override
    public void setListener() {
        // The pull-to-refresh spinner is stopped at once because readData shows its own progress
        // indicator instead.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }


    @OnClick(R.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }


    /**
     * Lists open (value 1) first and close (value 0) second, so position 0 means DRM on;
     * onItemClick relies on this order.
     */
    @OnClick(R.id.tv_drm_status)
    public void onBind2Click(View view) {
        if (this.stringList != null) {
            this.popMode = 1;
            this.stringList.clear();
            this.stringList.add(new DataCommonBean(getString(R.string.local_energy_open), "1"));
            this.stringList.add(new DataCommonBean(getString(R.string.local_energy_close), "0"));
            showModeListView(statusPosition);
        }
    }

    /**
     * Lists the certification options with values 0 and then 1, so a position equals the value
     * that saveData writes.
     */
    @OnClick(R.id.tv_drm_certification)
    public void onBind3Click(View view) {
        if (this.stringList != null) {
            this.popMode = 2;
            this.stringList.clear();
            this.stringList.add(new DataCommonBean(getString(R.string.local_as47772), "0"));
            this.stringList.add(new DataCommonBean(getString(R.string.local_as47773), "1"));
            showModeListView(drmPosition);
        }
    }


    @OnClick(R.id.bnt_save)
    public void onBind5Click(View view) {
        saveData();
    }


    /**
     * Builds a new popup on each call and returns without showing anything when the list is empty.
     * The anchor ll_drm_root is looked up through mContext, not through this fragment's own view.
     */
    private void showModeListView(int currentPosition) {
        if (stringList == null || stringList.isEmpty()) {
            return;
        }
        ListItemPopView listItemPopView = new ListItemPopView(mContext, stringList);
        listItemPopView.setSelectPosition(currentPosition);
        listItemPopView.setOnItemClickListener(this);
        if (!listItemPopView.isShowing()) {
            listItemPopView.showAtLocation(mContext.findViewById(R.id.ll_drm_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Applies a choice only to the screen and local state; nothing is sent to the device until
     * saveData.
     */
    @Override
    public void onItemClick(int position, DataCommonBean showDataBean) {
        if (popMode == 1) {
            statusPosition = position;
            tvDrmStatus.setText(showDataBean.getName());
            // For example, picking close at position 1 gives hasDrm false, which hides the
            // certification row and clears the DRM character in safetyModeCtrl.
            hasDrm = position == 0;
            showDrmStatusView(hasDrm);
        } else if (popMode == 2) {
            drmPosition = position;
            tvDrmCertification.setText(showDataBean.getName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            // An exception event ends whichever step is running, and nowMode keeps its value.
            if (event.isException()) {
                hideProgress();
                return;
            }

            String error;
            int index = -1;
            switch (nowMode) {
                case "STORE_SafetyModeCtrl":
                    index = 0;
                    break;
                case "DRMCertification":
                    index = 1;
                    break;
                case "STORE_SET_DRMCertification":
                    index = 2;
                    break;
                case "STORE_WHITE_SafetyModeCtrl":
                    index = 3;
                    break;
            }
            switch (index) {
                case 0:
                    // The four characters at offsets 6 to 9 of the reply are turned into a
                    // 16-character binary string.
                    safetyModeCtrl = LocalUtils.toBinary16String(event.getData().substring(6, 10));
                    AppLog.d("收到DRM是否是能:" + safetyModeCtrl);
                    try {
                        // Index 5 is the DRM switch; for example, "0000010000000000" gives hasDrm
                        // true. A short or malformed string lands in the catch, but the
                        // certification read below is still sent.
                        hasDrm = "1".equals(String.valueOf(safetyModeCtrl.toCharArray()[5]));
                        AppLog.d("是否有打开DRM：" + hasDrm);
                        showDrmStatusView(hasDrm);
                    } catch (Exception e) {
                        AppLog.e(e.toString());
                        ToastUtils.showShort(R.string.local_data_error);
                    }
                    // Moves straight on to the certification read, and the progress indicator
                    // stays visible.
                    nowMode = "DRMCertification";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("010332770001"));
                    break;
                case 1:
                    hideProgress();
                    // Any value other than 0 or 1 leaves no certification selected, and saveData
                    // later rejects that while the row is visible.
                    error = LocalUtils.unit16TO10_int(event.getData().substring(6, 10));
                    if ("0".equals(error)) {
                        drmPosition = 0;
                        tvDrmCertification.setText(R.string.local_as47772);
                    } else if ("1".equals(error)) {
                        drmPosition = 1;
                        tvDrmCertification.setText(R.string.local_as47773);
                    } else {
                        drmPosition = -1;
                        tvDrmCertification.setText("");
                    }
                    break;
                // Reached once the certification write is answered. Only then is the safety-mode
                // word written back, so the two writes never overlap.
                case 2:
                    // Goes from binary to decimal to hex; for example, "0000010000000000" is 1024
                    // before the hex step. The result is appended to the fixed write prefix.
                    String hex2 = LocalUtils.tenTo16(LocalUtils.twoToTen(safetyModeCtrl));
                    AppLog.d("写入safetyModeCtrlData:" + hex2);
                    nowMode = "STORE_WHITE_SafetyModeCtrl";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01103276000102" + hex2));
                    break;
                case 3:
                    hideProgress();
                    ToastUtils.showShort(R.string.local_data_set_successfully);
                    break;
            }
            // The timeout check runs after the switch, so a reply flagged as timed out may already
            // have sent the next request. The progress indicator is hidden either way.
            if (event.isTimeout()) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            hideProgress();
            ToastUtils.showShort(R.string.local_data_error);
        }

    }

    /**
     * Sets the label and shows the certification row only when DRM is on. It also rewrites index 5
     * of safetyModeCtrl to match and keeps the other characters as read. Before the first read
     * safetyModeCtrl is null, so only the views change.
     */
    private void showDrmStatusView(boolean hasDrm) {
        if (hasDrm) {
            tvDrmStatus.setText(R.string.local_energy_open);
            llDrmCertification.setVisibility(View.VISIBLE);
        } else {
            tvDrmStatus.setText(R.string.local_energy_close);
            llDrmCertification.setVisibility(View.GONE);
        }
        try {
            if(this.safetyModeCtrl != null && !safetyModeCtrl.isEmpty()) {
                if (hasDrm) {
                    // For example, "0000000000000000" with hasDrm true becomes "0000010000000000".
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
     * Validates, then starts the two-step write. The certification value is written first, even
     * when DRM is off.
     */
    private void saveData() {
        try {
            if (safetyModeCtrl == null || TextUtils.isEmpty(safetyModeCtrl)) {
                ToastUtils.showShort(R.string.local_my_home_total_power_error);
                return;
            }
            // A selection is required only while the certification row is visible, which is when
            // DRM is on.
            if (drmPosition == -1 && llDrmCertification.getVisibility() == View.VISIBLE) {
                ToastUtils.showShort(getString(R.string.local_please_choose) + " " + getString(R.string.local_drm_certification));
                return;
            }

            showProgress();
            nowMode = "STORE_SET_DRMCertification";
            // With no selection, as when DRM is off and no option was ever chosen, the value 0 is
            // written.
            if (drmPosition == -1 || drmPosition == 0) {
                BleManager.getInstance().writeBleData(LocalUtils.sendData("011032770001020000"));
            } else {
                BleManager.getInstance().writeBleData(LocalUtils.sendData("011032770001020001"));
            }

        } catch (Exception e) {
            ToastUtils.showShort(R.string.local_data_error);
            AppLog.e(e.toString());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView. A reply that arrives after this has no receiver
        // in this fragment.
        EventBus.getDefault().unregister(this);
    }

}
