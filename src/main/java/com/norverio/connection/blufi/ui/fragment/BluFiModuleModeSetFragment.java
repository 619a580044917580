/*
 * Reads and changes a module's working mode over a BluFi link by sending AT command strings and
 * reacting to the replies that arrive as EventBus events. On start it asks for the current mode
 * with "0AT+MMODE?". A "0+MMODE=" reply shows that mode and, during a query, leads to a
 * "0AT+MMODEINFO?" request whose reply fills the list shown in the pick-up popup. Saving sends
 * "0AT+MMODE=" plus the chosen mode. The echoed mode reply then opens a 30-second countdown that
 * ends in a reconnect. The isSetting flag is the state that tells a query reply from a save reply.
 */
package com.norverio.connection.blufi.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.blufi.BluFiManager;
import com.norverio.connection.blufi.BluFiUtils;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.DataCommonBean;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.common.event.OnErrorEvent;
import com.norverio.connection.common.event.OnPostCustomDataResultEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.ListItemPopView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluFiModuleModeSetFragment extends BaseFragment implements ListItemPopView.OnItemClickListener {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R2.id.right_menu)
    TextView rightMenu;
    @BindView(R2.id.tv_mode)
    TextView tvMode;
    @BindView(R2.id.rl_device_mode)
    RelativeLayout rlDeviceMode;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.bnt_save)
    Button bntSave;
    /**
     * True only after saveMode runs and false after either query is sent. notifyDataEvent reads it
     * to decide whether a "0+MMODE=" reply finishes a save (countdown) or a query (fetch supported
     * modes).
     */
    private boolean isSetting;
    private GoodAlertDialog goodAlertDialog;
    /**
     * Popup entries rebuilt from each "0+MMODEINFO=" reply. It stays empty until that reply
     * arrives, so showModeListView does nothing before then.
     */
    private ArrayList<DataCommonBean> stringList = new ArrayList<>();
    /**
     * Mode last reported by the device or picked in the popup, and the value saveMode appends to
     * the set command. An empty value blocks saving.
     */
    private String nowMode = "";
    private ListItemPopView listItemPopView;
    /**
     * Index into stringList to highlight in the popup, set from a popup click or by matching the
     * displayed mode against the supported-mode reply.
     */
    private int currentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blufi_module_mode_set_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration must happen before getModuleMode sends its query, or the reply event would
        // be missed; onDestroy undoes it.
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_module_mode_set);
        getModuleMode();
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once because loading is shown through the progress
            // dialog instead.
            swipeRefreshLayout.setRefreshing(false);
            getModuleMode();
        });
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View v) {
        mContext.finish();
    }

    @OnClick({R2.id.rl_device_mode, R2.id.tv_mode})
    public void onBind2Click(View v) {
        showModeListView();
    }

    @OnClick(R2.id.bnt_save)
    public void onBind3Click(View v) {
        showConfirmDialog(getString(R.string.local_hint), getString(R.string.local_confirm_save_zhe_work_mode));
    }

    private void getModuleMode() {
        // When the link is down nothing is sent and no progress appears, so the screen keeps
        // whatever mode and list it already had.
        if (BluFiManager.getInstance().isConnected()) {
            isSetting = false;
            showProgress(R.string.local_is_loading);
            BluFiManager.getInstance().postATData("0AT+MMODE?");
        }
    }

    private void getModuleSuportMode() {
        isSetting = false;
        showProgress(R.string.local_is_loading);
        // Only called after a mode query reply, so tvMode already holds the current mode when the
        // supported list arrives and the loop can find its index.
        BluFiManager.getInstance().postATData("0AT+MMODEINFO?");
    }

    private void saveMode() {
        isSetting = true;
        // An empty mode means nothing was read from the device or picked yet, so the user gets a
        // hint and no command is sent.
        if (TextUtils.isEmpty(nowMode)) {
            ToastUtils.showShort(R.string.local_please_choose_mode);
            return;
        }
        showProgress(R.string.local_is_loading);
        BluFiManager.getInstance().postATData("0AT+MMODE=" + nowMode);
    }

    //显示模式列表
    private void showModeListView() {
        if (stringList != null && !stringList.isEmpty()) {
            // A new popup is built on each open so it reflects the latest list and selection.
            listItemPopView = new ListItemPopView(mContext, stringList);
            listItemPopView.setSelectPosition(currentPosition);
            listItemPopView.setOnItemClickListener(this);
            if (!listItemPopView.isShowing()) {
                // The anchor view is looked up through the host activity rather than the bound
                // field.
                listItemPopView.showAtLocation(mContext.findViewById(R.id.rl_device_mode),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }

    }

    @Override
    public void onItemClick(int position, DataCommonBean bean) {
        // Only local state changes here; the device is told nothing until the save is confirmed.
        currentPosition = position;
        nowMode = bean.getName();
        tvMode.setText(bean.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        if (!event.isException()) {
            try {
                // Replies are told apart by prefix, and data with none of the three prefixes is
                // ignored. BluFiUtils strips the given prefix to leave the payload.
                if (event.getData().startsWith("0+MMODE=")) {
                    String mode = BluFiUtils.parseNormalReceiveCustomData("0+MMODE=", event.getData());
                    AppLog.d("模式:" + mode);
                    nowMode = mode;
                    tvMode.setText(mode);
                    // After a save the device reports the new mode, which is the cue for the
                    // reconnect countdown; after a query the next step is fetching the supported
                    // modes.
                    if (isSetting) {
                        hideProgress();
                        showTimeDialog();
                    } else {
                        getModuleSuportMode();
                    }
                } else if (event.getData().startsWith("0+MMODEINFO=")) {
                    hideProgress();
                    String mode = BluFiUtils.parseNormalReceiveCustomData("0+MMODEINFO=", event.getData());
                    // A payload such as "A,B,C" splits into three entries, each becoming one popup
                    // item with an empty second field.
                    String[] arr = mode.split(",");
                    AppLog.d("支持的模式:" + mode);
                    // If the split yields no elements, the previous list and selection are left
                    // untouched.
                    if (arr.length > 0) {
                        stringList.clear();
                        //已经获取到支持的模式列表
                        for (int i = 0; i < arr.length; i++) {
                            // Example: with "B" displayed and entries A, B, C, currentPosition
                            // becomes 1. With no match it keeps its old value.
                            if (tvMode.getText().toString().trim().equals(arr[i])) {
                                currentPosition = i;
                            }
                            stringList.add(new DataCommonBean(arr[i], ""));
                        }
                    }

                } else if (event.getData().startsWith("0+ERROR")) {
                    hideProgress();
                    ToastUtils.showShort(R.string.local_failed);
                }
            } catch (Exception e) {
                hideProgress();
                AppLog.e(e.toString());
            }
        } else {
            // An exception event carries no usable data, so it only ends the loading state.
            hideProgress();
        }
    }

    //提示窗口,倒计时30秒后重连
    private void showTimeDialog() {
        // The BleManager reconnect flag is set to true before the countdown starts.
        BleManager.getInstance().needReConnect(true);
        CountdownAlertDialog dialog = new CountdownAlertDialog(mContext).builder()
                .setCancelable(false)
                .setMsg(getString(R.string.local_is_setting) + "\n" + getString(R.string.local_please_be_patient))
                .setCanceledOnTouchOutside(false)
                .setCountTime(30 * 1000)
                .setCanceShowFinishNotice(false);
        // Runs when the countdown's finish confirm fires: the save is reported as done and the
        // BluFi link is reconnected.
        dialog.setFinishedConfirmListener(() -> {
            ToastUtils.showShort(R.string.local_set_success);
            BluFiManager.getInstance().reConnect();
        });
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCustomDataResultEvent(OnPostCustomDataResultEvent event) {
        // A failed send leaves no reply to wait for, so progress is cleared here.
        if (!event.isResult()) {
            hideProgress();
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(OnErrorEvent event) {
        hideProgress();
    }

    //提示框
    private void showConfirmDialog(String title, String msg) {
        // The dialog object is created once and reused; builder() is called again on every show.
        if (goodAlertDialog == null) {
            goodAlertDialog = new GoodAlertDialog(mContext);
        }
        goodAlertDialog.builder()
                .setTitle(title)
                .setMsg(msg)
                .setMsgColor(R.color.color_red_num)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.local_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the positive button saves; the negative one just closes the dialog.
                        saveMode();
                    }
                })
                .setNegativeButton(R.string.local_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so the destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }

}
