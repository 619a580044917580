/*
 * Reads and sets the device's APN by sending AT-style text commands over the BluFi link. getApn
 * queries the current value, and setApn sends a new one after the user confirms in a dialog.
 * Because both replies start with "0+MAPN=", isSetting tells notifyDataEvent whether to fill the
 * field or to show a countdown that ends in a reconnect. A reply starting with "0+ERROR" shows a
 * failure toast, while failed posts and error events only hide the progress. EventBus registration
 * in initView is paired with the unregister in onDestroy.
 */
package com.norverio.connection.blufi.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.common.event.OnErrorEvent;
import com.norverio.connection.common.event.OnPostCustomDataResultEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluFiApnSetFragment extends BaseFragment {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.view_title_bar_order_detail)
    RelativeLayout viewTitleBarOrderDetail;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.et_apn)
    EditText etApn;
    /**
     * Created on first use and reused for later confirmations.
     */
    private GoodAlertDialog goodAlertDialog;
    @BindView(R2.id.ll_ip_set)
    LinearLayout llIpSet;
    /**
     * False after a query and true after a write; it decides how a "0+MAPN=" reply is handled.
     */
    private boolean isSetting;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blufi_apn_set_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.local_apn_set);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setVisibility(View.VISIBLE);
        tvAction2.setText(R.string.local_save);
        getApn();
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            getApn();
        });
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view){
        showConfirmDialog(getString(R.string.local_hint), getString(R.string.local_confirm_save_zhe_apn));
    }

    private void getApn() {
        // When BluFi is not connected, no request is sent and no progress is shown.
        if(BluFiManager.getInstance().isConnected()){
            isSetting = false;
            showProgress(R.string.local_is_loading);
            // Query command; its reply starts with "0+MAPN=".
            BluFiManager.getInstance().postATData("0AT+MAPN?");
        }
    }

    private void setApn() {
        String apn = etApn.getText().toString().trim();
        // Empty or whitespace-only input is rejected before anything is sent.
        if(TextUtils.isEmpty(apn)){
            ToastUtils.showShort(R.string.local_please_input_apn);
            return;
        }
        // Set before posting so the reply opens showTimeDialog; an input of "  internet " sends
        // "0AT+MAPN=internet".
        isSetting = true;
        showProgress(R.string.local_is_loading);
        BluFiManager.getInstance().postATData("0AT+MAPN=" + apn );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        // Any non-exception event hides the progress, including data that matches neither prefix.
        if (!event.isException()) {
            try {
                hideProgress();
                if (event.getData().startsWith("0+MAPN=")) {
                    // The value after the prefix is used only in the read case; after a write it
                    // is ignored.
                    String params = BluFiUtils.parseNormalReceiveCustomData("0+MAPN=", event.getData());
                    if(isSetting){
                        showTimeDialog();
                    }else{
                        etApn.setText(params);
                    }
                } else if (event.getData().startsWith("0+ERROR")){
                    ToastUtils.showShort(R.string.local_failed);
                }
            } catch (Exception e) {
                // An exception while parsing or updating the view is logged, and the progress is
                // hidden again.
                hideProgress();
                AppLog.e(e.toString());
            }
        } else {
            hideProgress();
        }
    }

    private void showTimeDialog() {
        // Sets the reconnect flag on BleManager, then blocks the screen with a non-cancelable
        // 30000 ms countdown.
        BleManager.getInstance().needReConnect(true);
        CountdownAlertDialog countdownAlertDialog = new CountdownAlertDialog(mContext).builder()
                .setCancelable(false)
                .setMsg(getString(R.string.local_is_setting) + "\n" + getString(R.string.local_please_be_patient))
                .setCanceledOnTouchOutside(false)
                .setCountTime(30000)
                .setCanceShowFinishNotice(false);
        // When the countdown ends, a success toast is shown and BluFiManager reconnects.
        countdownAlertDialog.setFinishedConfirmListener(() -> {
            ToastUtils.showShort(R.string.local_set_success);
            BluFiManager.getInstance().reConnect();
        });
        countdownAlertDialog.show();
    }

    /**
     * 显示一个确认或取消的dialog,配置了两个按钮
     * @param title 标题
     * @param msg 信息
     */
    private void showConfirmDialog(String title, String msg){
        // builder() is called again on each show, so title, message and buttons are set anew every
        // time.
        if(goodAlertDialog == null){
            goodAlertDialog = new GoodAlertDialog(mContext);
        }

        goodAlertDialog.builder()
                .setTitle(title)
                .setMsg(msg)
                .setMsgColor(R.color.color_red_num)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.local_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //网络配置
                        setApn();
                    }
                }).setNegativeButton(R.string.local_cancel, new View.OnClickListener() {

            // Cancel does nothing beyond letting the dialog close.
            @Override
            public void onClick(View view) {
            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCustomDataResultEvent(OnPostCustomDataResultEvent event){
        // A failed post hides the progress and shows the error toast; on success the reply arrives
        // through notifyDataEvent.
        if(!event.isResult()){
            hideProgress();
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(OnErrorEvent event){
        // Any error event only hides the progress.
        hideProgress();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
