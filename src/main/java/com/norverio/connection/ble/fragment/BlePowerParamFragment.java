/*
 * Shows and edits two grid parameters of a device reached over BLE. On start and on
 * pull-to-refresh it sends a fixed read request through BleManager and records the pending
 * operation in nowMode. Replies arrive as NotifyDataEvent on the EventBus, and notifyDataEvent
 * uses nowMode to decide whether to fill both fields from a parsed BleGridExpertModeInfoBean or to
 * confirm a save. Saving validates both fields first, then builds a write command from them, and
 * an edited field shows red text until the next completed read or save sets it back to gray.
 */
package com.norverio.connection.ble.fragment;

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

import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.bean.GridDataBean.BleGridExpertModeInfoBean;
import com.norverio.connection.common.base.ActivityManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlePowerParamFragment extends BaseFragment {

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_action_2)
    TextView tvAction2;
    @BindView(R.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.et_1_1)
    EditText et11;
    @BindView(R.id.tv_1_1)
    TextView tv11;
    @BindView(R.id.textView12)
    TextView textView12;
    @BindView(R.id.et_1_2)
    EditText et12;
    @BindView(R.id.tv_1_2)
    TextView tv12;
    @BindView(R.id.view_grid_parameter)
    LinearLayout viewGridParameter;
    @BindView(R.id.export_refresh)
    SwipeRefreshLayout exportRefresh;

    /**
     * Name of the request awaiting a reply, readExpertMode or writeGridParameters, and empty when
     * none is pending; notifyDataEvent reads it to interpret the next event.
     */
    private String nowMode = "";
    private BleGridExpertModeInfoBean expertModeInfoBean;


    /**
     * Trimmed texts stored by dataCheck and read by saveChangeData, so dataCheck must run before
     * the command is built.
     */
    private String s11, s12;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_power_param_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registered before readData so the reply to the first read can reach notifyDataEvent;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_grid_parameter);
        tvAction2.setText(R.string.local_register_btn_save);
        tvAction2.setVisibility(View.VISIBLE);
        readData();
    }




    @Override
    public void setListener() {
        // The spinner stops at once; readData shows its own progress for the new read.
        exportRefresh.setOnRefreshListener(() -> {
            exportRefresh.setRefreshing(false);
            readData();
        });

        editColorListners();
    }

    private void editColorListners() {
        setEditChangeData(et11);
        setEditChangeData(et12);
    }

    private void setEditChangeData(EditText view) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change, including text set by setData, turns the field red, so code that
                // loads values must call setDataGray afterward.
                view.setTextColor(getResources().getColor(R.color.color_red));
            }
        });
    }



    //退出
    @OnClick(R.id.iv_action_1)
    public void onBind1Click(View v) {
            mContext.finish();
    }


    //保存
    @OnClick(R.id.tv_action_2)
    public void onBind2Click(View v) {
            saveChangeData();
    }

    //保存修改的数据
    private void saveChangeData() {
        // On a failed check nothing is sent and nowMode keeps its value.
        if (!dataCheck()) return;
        showProgress();
        nowMode = "writeGridParameters";
        // Each value goes through LocalUtils.tenTo16Add0AddRatio with 1 as its second argument and
        // is appended to the fixed prefix; the result passes through LocalUtils.sendData before
        // writing.
        String cmd = "011010350002" + "04" + LocalUtils.tenTo16Add0AddRatio(s11,1) + LocalUtils.tenTo16Add0AddRatio(s12, 1);
        BleManager.getInstance().writeBleData(LocalUtils.sendData(cmd));
    }



    //数据校验
    private boolean dataCheck() {
        try {
            s11 = et11.getText().toString().trim();
            s12 = et12.getText().toString().trim();
            // Both values must lie in 200..280 inclusive, and s11 must exceed s12 by at least 0.5:
            // 250 and 249.5 pass, 250 and 249.6 fail the gap test, and 281 fails the first range
            // test. Empty or non-numeric text throws NumberFormatException, which the catch below
            // reports.
            if (Double.parseDouble(s11)>= 200 && Double.parseDouble(s11)<=280) {
                if (Double.parseDouble(s12)>= 200 && Double.parseDouble(s12)<=280) {
                    if (Double.parseDouble(s11) - Double.parseDouble(s12) < 0.5) {
                        String msg = getString(R.string.local_overpressure_drop_starts) + " " + getString(R.string.local_need_more_than) + " " + getString(R.string.local_overpressure_drop_load_recovery_point) + " " + getString(R.string.local_above);
                        ToastUtils.showShort(msg);
                        return false;
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.local_overpressure_drop_load_recovery_point) + " " + getString(R.string.local_out_of_range));
                    return false;
                }
            } else {
                ToastUtils.showShort(getString(R.string.local_overpressure_drop_starts) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.local_input_data_error);
            return false;
        }
    }


    //读取数据
    private void readData() {
        showProgress();
        nowMode = "readExpertMode";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010310000047"));
    }

    /**
     * Delivered on the main thread, so views can be updated directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(final NotifyDataEvent event) {
        // Every event, whatever its outcome, ends the pull-to-refresh spinner.
        exportRefresh.setRefreshing(false);
        if (event != null && event.getData() != null && !event.isException()) {
            // An error reply hides progress but leaves nowMode unchanged.
            if (LocalUtils.isErrorCode(event.getData())) {
                hideProgress();
                return;
            }
            if (nowMode.equals("readExpertMode")) {
                try {
                    hideProgress();
                    // If parsing throws, progress is already hidden and only a data-error toast is
                    // shown.
                    expertModeInfoBean = new BleGridExpertModeInfoBean(DeviceTypeUtil.getDeviceType(true), event.getData());
                    setData(expertModeInfoBean);
                    // Cleared here so the write branch below does not also run for this reply.
                    nowMode = "";
                    // Must follow setData, because setting the text fired the watchers that turned
                    // both fields red.
                    setDataGray();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.local_data_error);
                }
            }
            if (nowMode.equals("writeGridParameters")) {
                hideProgress();
                nowMode = "";
                // After a write reply, a countdown dialog that back or an outside touch cannot
                // close is shown on the current activity.
                new CountdownAlertDialog(ActivityManager.getInstance().getCurrentActivity())
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .show();
                setDataGray();
            }
        } else if (event != null && event.isTimeout()) {
            ToastUtils.showShort(R.string.local_data_error);
            hideProgress();
        }
    }

    private void setDataGray() {
        reStartGray(et11, et12);
    }

    /**
     * Resets each given field to the normal text color, marking it as unchanged.
     */
    private void reStartGray(EditText... views) {
        for (EditText view : views)
            view.setTextColor(getResources().getColor(R.color.color_share_text));
    }



    private void setData(BleGridExpertModeInfoBean infoBean) {
        et11.setText(infoBean.getPowerAdjCoff1());
        et12.setText(infoBean.getPowerAdjCoff2());
    }


    @Override
    public void onDestroy() {
        // The keyboard is hidden and the subscription removed before teardown, so no later reply
        // reaches this fragment's views.
        ViewUtils.hiddenKeyBoard(getActivity());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
