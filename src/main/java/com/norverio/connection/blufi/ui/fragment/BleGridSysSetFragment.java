/*
 * Reads the IP address and port from the device over BLE on start and on pull-to-refresh, and
 * shows them in two edit fields. nowMode tags the pending request. notifyDataEvent, running on the
 * main thread, parses the reply when the tag is "readIPPort", shows a countdown dialog when it is
 * "whiteIP", and then clears the tag. Tapping save only shows a toast, and the static launch
 * method opens BleCommonSysSetActivity. EventBus registration in initView is paired with the
 * unregister in onDestroy.
 */
package com.norverio.connection.blufi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleCommonSysSetActivity;
import com.norverio.connection.ble.bean.GridDataBean.BleGridConfigIPPortBean;
import com.norverio.connection.common.base.ActivityManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleGridSysSetFragment extends BaseFragment {


    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.et_ip_adress)
    EditText etIpAdress;
    @BindView(R2.id.et_ip_port)
    EditText etIpPort;
    @BindView(R2.id.ll_ip_set)
    LinearLayout llIpSet;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Pending-request tag; initData sets "readIPPort" and it is cleared after each handled reply.
     */
    private String nowMode = "";

    public static void launch(Activity activity) {
        // Starts BleCommonSysSetActivity; the fragment itself is not created here.
        activity.startActivity(new Intent(activity, BleCommonSysSetActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_config_set_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.local_Communication_system_config);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        // Registered before initData sends, so the reply can reach notifyDataEvent.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        showProgress();
        // The tag is set before the write, so the reply is parsed as an IP address and port.
        nowMode = "readIPPort";
        //读取IP和PORT
        BleManager.getInstance().writeBleData(LocalUtils.sendData("01038F3E0011"));
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            initData();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        if (event != null && event.getData() != null && !event.isException()) {
            AppLog.d("notifyComConfigDataEvent=" + event.getData());
            // An error-code reply hides the progress and returns without clearing nowMode.
            if (LocalUtils.isErrorCode(event.getData())) {
                hideProgress();
                return;
            }
            if (nowMode.equals("readIPPort")) {
                hideProgress();
                // The bean parses the raw reply; only the IP is trimmed, and the port is shown as
                // returned.
                BleGridConfigIPPortBean bleGridConfigIPPortBean = new BleGridConfigIPPortBean(event.getData());
                etIpAdress.setText(bleGridConfigIPPortBean.getIp().trim());
                etIpPort.setText(bleGridConfigIPPortBean.getPort());
                // Puts the cursor at the end of the trimmed IP; for a 12-character address the
                // position is 12.
                etIpAdress.setSelection(etIpAdress.getText().toString().trim().length());
            } else if (nowMode.equals("whiteIP")) {
                hideProgress();
                new CountdownAlertDialog(ActivityManager.getInstance().getCurrentActivity()).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .show();
            }
            // Once cleared, later data with no pending request matches neither branch.
            nowMode = "";
        } else if (event != null && event.isTimeout()) {
            ToastUtils.showShort(R.string.local_data_error);
            hideProgress();
        }
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view) {
        saveConfig();
    }

    private void saveConfig() {
        // Saving only shows a toast; this screen sends no write command.
        ToastUtils.showShort(R.string.local_ble_mode_can_not_be_modify);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
