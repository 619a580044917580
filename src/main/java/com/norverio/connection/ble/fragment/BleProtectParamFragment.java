/*
 * Shows and edits nineteen grid protection parameters of a device reached over Bluetooth LE. It
 * reads them with one request and writes them back with a chain of six requests. initView
 * registers for EventBus, sets labels from the device phase and type, then sends the read. Every
 * reply arrives in notifyDataEvent, which uses nowMode to tell what the reply answers. Saving
 * validates and captures all inputs into the s21 to s219 fields and sends the first write; each
 * later reply sends the next frame, and the last reply shows a countdown dialog.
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
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.ble.bean.GridDataBean.BleGridExpertModeInfoBean;
import com.norverio.connection.common.base.ActivityManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the protection parameter screen. Its rows are bound by ButterKnife from R2 ids, and event
 * delivery depends on the registration done in initView and undone in onDestroy.
 */
public class BleProtectParamFragment extends BaseFragment {
    /**
     * Header bar: ivAction1 closes the host activity and tvAction2 is turned into the save action
     * in initView.
     */
    @BindView(R2.id.iv_action1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.tv_action2)
    TextView tvAction2;
    /**
     * Pulling this re-runs readData; see setListener.
     */
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Rows 1 to 19 each bind a container, a view, a label tv2N and an input et2N. initData
     * rewrites the labels tv21, tv23, tv24, tv25 and tv29 with range text.
     */
    @BindView(R2.id.ll1)
    LinearLayout ll1;
    @BindView(R2.id.view1)
    View view1;
    @BindView(R2.id.tv21)
    TextView tv21;
    @BindView(R2.id.et21)
    EditText et21;

    @BindView(R2.id.ll2)
    LinearLayout ll2;
    @BindView(R2.id.view2)
    View view2;
    @BindView(R2.id.tv22)
    TextView tv22;
    @BindView(R2.id.et22)
    EditText et22;

    @BindView(R2.id.ll3)
    LinearLayout ll3;
    @BindView(R2.id.view3)
    View view3;
    @BindView(R2.id.tv23)
    TextView tv23;
    @BindView(R2.id.et23)
    EditText et23;
    /**
     * tv212S to tv219S are passed to Utils.is20Multiple together with s212 to s219, in that order.
     */
    @BindView(R2.id.tv212S)
    TextView tv212S;

    @BindView(R2.id.ll4)
    LinearLayout ll4;
    @BindView(R2.id.view4)
    View view4;
    @BindView(R2.id.tv24)
    TextView tv24;
    @BindView(R2.id.et24)
    EditText et24;
    @BindView(R2.id.tv213S)
    TextView tv213S;

    @BindView(R2.id.ll5)
    LinearLayout ll5;
    @BindView(R2.id.view5)
    View view5;
    @BindView(R2.id.tv25)
    TextView tv25;
    @BindView(R2.id.et25)
    EditText et25;
    @BindView(R2.id.tv214S)
    TextView tv214S;

    @BindView(R2.id.ll6)
    LinearLayout ll6;
    @BindView(R2.id.view6)
    View view6;
    @BindView(R2.id.tv26)
    TextView tv26;
    @BindView(R2.id.et26)
    EditText et26;
    @BindView(R2.id.tv215S)
    TextView tv215S;

    @BindView(R2.id.ll7)
    LinearLayout ll7;
    @BindView(R2.id.view7)
    View view7;
    @BindView(R2.id.tv27)
    TextView tv27;
    @BindView(R2.id.et27)
    EditText et27;
    @BindView(R2.id.tv216S)
    TextView tv216S;

    @BindView(R2.id.ll8)
    LinearLayout ll8;
    @BindView(R2.id.view8)
    View view8;
    @BindView(R2.id.tv28)
    TextView tv28;
    @BindView(R2.id.et28)
    EditText et28;
    @BindView(R2.id.tv217S)
    TextView tv217S;

    @BindView(R2.id.ll9)
    LinearLayout ll9;
    @BindView(R2.id.view9)
    View view9;
    @BindView(R2.id.tv29)
    TextView tv29;
    @BindView(R2.id.et29)
    EditText et29;
    @BindView(R2.id.tv218S)
    TextView tv218S;

    @BindView(R2.id.ll10)
    LinearLayout ll10;
    @BindView(R2.id.view10)
    View view10;
    @BindView(R2.id.tv210)
    TextView tv210;
    @BindView(R2.id.et210)
    EditText et210;
    @BindView(R2.id.tv219S)
    TextView tv219S;

    @BindView(R2.id.ll11)
    LinearLayout ll11;
    @BindView(R2.id.view11)
    View view11;
    @BindView(R2.id.tv211)
    TextView tv211;
    @BindView(R2.id.et211)
    EditText et211;

    @BindView(R2.id.ll12)
    LinearLayout ll12;
    @BindView(R2.id.view12)
    View view12;
    @BindView(R2.id.tv212)
    TextView tv212;
    @BindView(R2.id.et212)
    EditText et212;

    @BindView(R2.id.ll13)
    LinearLayout ll13;
    @BindView(R2.id.view13)
    View view13;
    @BindView(R2.id.tv213)
    TextView tv213;
    @BindView(R2.id.et213)
    EditText et213;

    @BindView(R2.id.ll14)
    LinearLayout ll14;
    @BindView(R2.id.view14)
    View view14;
    @BindView(R2.id.tv214)
    TextView tv214;
    @BindView(R2.id.et214)
    EditText et214;

    @BindView(R2.id.ll15)
    LinearLayout ll15;
    @BindView(R2.id.view15)
    View view15;
    @BindView(R2.id.tv215)
    TextView tv215;
    @BindView(R2.id.et215)
    EditText et215;

    @BindView(R2.id.ll16)
    LinearLayout ll16;
    @BindView(R2.id.view16)
    View view16;
    @BindView(R2.id.tv216)
    TextView tv216;
    @BindView(R2.id.et216)
    EditText et216;

    @BindView(R2.id.ll17)
    LinearLayout ll17;
    @BindView(R2.id.view17)
    View view17;
    @BindView(R2.id.tv217)
    TextView tv217;
    @BindView(R2.id.et217)
    EditText et217;

    @BindView(R2.id.ll18)
    LinearLayout ll18;
    @BindView(R2.id.view18)
    View view18;
    @BindView(R2.id.tv218)
    TextView tv218;
    @BindView(R2.id.et218)
    EditText et218;

    @BindView(R2.id.ll19)
    LinearLayout ll19;
    @BindView(R2.id.view19)
    View view19;
    @BindView(R2.id.tv219)
    TextView tv219;
    @BindView(R2.id.et219)
    EditText et219;

    /**
     * Names the request whose reply is awaited: "readExpertMode" after readData, one of the write
     * step names during a save, and empty when idle. notifyDataEvent routes each reply by it and
     * advances it before sending the next frame.
     */
    private String nowMode = "";

    /**
     * Set in initData from checkDevicePhase and stays 0 if that call throws. Any value other than
     * 1 or 2 leaves tv21 as laid out and skips the s21 range check in dataCheck.
     */
    private int decieType;// 相位 单相1，三相2

    /**
     * Trimmed input text captured by dataCheck. The write chain reads these across several
     * replies, so it sends the values validated at save time even if the inputs are edited while
     * the chain runs.
     */
    private String s21;
    private String s22;
    private String s23;
    private String s24;
    private String s25;
    private String s26;
    private String s27;
    private String s28;
    private String s29;
    private String s210;
    private String s211;
    private String s212;
    private String s213;
    private String s214;
    private String s215;
    private String s216;
    private String s217;
    private String s218;
    private String s219;
    /**
     * Last parsed read reply, replaced on each read whose parsing gets that far.
     */
    private BleGridExpertModeInfoBean expertModeInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_protect_param_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration comes before readData so the read reply has a subscriber; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.local_protect_parameters);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.swipe_refresh_layout).setVisibility(View.GONE);

        initData();

        readData();
    }

    private void initData() {
        try {
            // If the device bean lookup or any call here throws, the catch below leaves decieType
            // at its last value and the labels as laid out.
            decieType = DeviceTypeUtil.checkDevicePhase(BleDataManager.getInstance().getGridDeviceBean().getDeviceType());
            if (decieType == 1) {// 单相
                tv21.setText(R.string.local_single_phase_range_bus);
            } else if (decieType == 2) {// 三相
                tv21.setText(R.string.local_three_phase_range_bus);
            }

            // Type 6 gets an upper bound of 300, other types 320. These labels show the same
            // bounds dataCheck applies to s23, s24, s25 and s29.
            if (DeviceTypeUtil.getDeviceType(true) == 6) {
                tv23.setText("[30~300]");
                tv24.setText("[30~300]");
                tv25.setText("[30~300]");

                tv29.setText("[30~300]");
            } else {
                tv23.setText("[30~320]");
                tv24.setText("[30~320]");
                tv25.setText("[30~320]");

                tv29.setText("[30~320]");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        // The spinner is stopped at once because readData shows its own progress.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                readData();
            }
        });

        // Every input gets the red-on-edit watcher. setData's own setText calls fire these
        // watchers too, which is why a read ends with setDataGray.
        editColorListners();
    }

    @OnClick(R2.id.iv_action1)
    public void onBind1Click(View view) {
        // Closes the host activity; EventBus unregistration follows in onDestroy.
        mContext.finish();
    }

    @OnClick(R2.id.tv_action2)
    public void onBind2Click(View view) {
        saveChangeData();
    }

    private void editColorListners() {
        setEditChangeData(et21, 2);
        setEditChangeData(et22, 2);
        setEditChangeData(et23, 2);
        setEditChangeData(et24, 2);
        setEditChangeData(et25, 2);
        setEditChangeData(et26, 2);
        setEditChangeData(et27, 2);
        setEditChangeData(et28, 2);
        setEditChangeData(et29, 2);
        setEditChangeData(et210, 2);

        setEditChangeData(et211, 2);
        setEditChangeData(et212, 2);
        setEditChangeData(et213, 2);
        setEditChangeData(et214, 2);
        setEditChangeData(et215, 2);
        setEditChangeData(et216, 2);
        setEditChangeData(et217, 2);
        setEditChangeData(et218, 2);
        setEditChangeData(et219, 2);
    }

    /**
     * Turns the input red after any text change, including programmatic setText. The red therefore
     * marks values not yet confirmed by a read or a completed save.
     */
    private void setEditChangeData(EditText view, int dataType) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 任何修改都标红
                view.setTextColor(getResources().getColor(R.color.color_red));
            }
        });
    }

    // 校验数据、保存数据到机器流程
    private void saveChangeData() {
        // On a failed check dataCheck has already reported it; nothing is sent and nowMode keeps
        // its value.
        if (!dataCheck()) {
            return;
        }

        // Progress stays up through all six writes. Only the final reply, an error-code reply or a
        // timeout hides it.
        showProgress();
        // nowMode is set before the write, so this frame's reply is routed to the
        // "writeBusVoltHigh" case, which then sends the s22 frame.
        nowMode = "writeBusVoltHigh";
        // Ratio arguments across the chain: 1 for s21, s23 to s25, s28 and s29; 2 for s26, s27,
        // s210 and s211; 0 for s22; and 20 for s212 to s219.
        BleManager.getInstance().writeBleData(LocalUtils.sendData("0110100D" + "000102" + LocalUtils.tenTo16Add0AddRatio(s21, 1)));
    }

    /**
     * Captures all nineteen inputs, checks them in order and stops at the first failure with a
     * toast naming that field. It returns true only when every check passes. Any exception, such
     * as the NumberFormatException from an empty or non-numeric field, is caught and reported as
     * an input data error.
     */
    private boolean dataCheck() {
        try {
            s21 = et21.getText().toString().trim();
            s22 = et22.getText().toString().trim();
            s23 = et23.getText().toString().trim();
            s24 = et24.getText().toString().trim();
            s25 = et25.getText().toString().trim();
            s26 = et26.getText().toString().trim();
            s27 = et27.getText().toString().trim();
            s28 = et28.getText().toString().trim();
            s29 = et29.getText().toString().trim();
            s210 = et210.getText().toString().trim();
            s211 = et211.getText().toString().trim();
            s212 = et212.getText().toString().trim();
            s213 = et213.getText().toString().trim();
            s214 = et214.getText().toString().trim();
            s215 = et215.getText().toString().trim();
            s216 = et216.getText().toString().trim();
            s217 = et217.getText().toString().trim();
            s218 = et218.getText().toString().trim();
            s219 = et219.getText().toString().trim();

            // The s21 bounds depend on phase: 500 to 650 for 1 and 900 to 1130 for 2. For example,
            // 660 fails on phase 1 and 1000 passes on phase 2.
            if (decieType == 1) {// 单相
                // Both bounds are inclusive, so 500 and 650 pass. The negated form also rejects
                // "NaN": Double.parseDouble gives NaN, both comparisons are false, and the
                // out-of-range toast is shown.
                if (!(Double.parseDouble(s21) >= 500) || !(Double.parseDouble(s21) <= 650)) {
                    ToastUtils.showShort(getString(R.string.local_bus_overvoltage_protection) + " " + getString(R.string.local_out_of_range));
                    return false;
                }
            } else if (decieType == 2) {// 三相
                if (!(Double.parseDouble(s21) >= 900) || !(Double.parseDouble(s21) <= 1130)) {
                    ToastUtils.showShort(getString(R.string.local_bus_overvoltage_protection) + " " + getString(R.string.local_out_of_range));
                    return false;
                }
            }
            // s22 must lie in 30 to 1000 inclusive.
            if (!(Double.parseDouble(s22) >= 30) || !(Double.parseDouble(s22) <= 1000)) {
                ToastUtils.showShort(getString(R.string.local_ios_restrictions) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            // The upper bound follows the device type, as the initData labels do. For example, 310
            // passes on other types but fails on type 6.
            if (!(Double.parseDouble(s23) >= 30) || !(Double.parseDouble(s23) <= ((DeviceTypeUtil.getDeviceType(true) == 6) ? 300 : 320))) {
                ToastUtils.showShort(getString(R.string.local_minutes_of_overpressure_protection) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            if (!(Double.parseDouble(s24) >= 30) || !(Double.parseDouble(s24) <= ((DeviceTypeUtil.getDeviceType(true) == 6) ? 300 : 320))) {
                ToastUtils.showShort(getString(R.string.local_grid_overvoltage_protection) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            if (!(Double.parseDouble(s25) >= 30) || !(Double.parseDouble(s25) <= ((DeviceTypeUtil.getDeviceType(true) == 6) ? 300 : 320))) {
                ToastUtils.showShort(getString(R.string.local_grid_undervoltage_protection) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            // s26, s27, s210 and s211 share the 45 to 65 range.
            if (!(Double.parseDouble(s26) >= 45) || !(Double.parseDouble(s26) <= 65)) {
                ToastUtils.showShort(getString(R.string.local_over_frequency_protection) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            if (!(Double.parseDouble(s27) >= 45) || !(Double.parseDouble(s27) <= 65)) {
                ToastUtils.showShort(getString(R.string.local_under_frequency_protection) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            // s28 uses a fixed 30 to 320 whatever the device type, and initData does not rewrite
            // tv28.
            if (!(Double.parseDouble(s28) >= 30) || !(Double.parseDouble(s28) <= 320)) {
                ToastUtils.showShort(getString(R.string.local_second_grid_overvoltage_protection) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            // Same bound as s23 with the condition written the other way round: 300 for type 6,
            // 320 otherwise.
            if (!(Double.parseDouble(s29) >= 30) || !(Double.parseDouble(s29) <= ((DeviceTypeUtil.getDeviceType(true) != 6) ? 320 : 300))) {
                ToastUtils.showShort(getString(R.string.local_second_grid_undervoltage_protection) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            if (!(Double.parseDouble(s210) >= 45) || !(Double.parseDouble(s210) <= 65)) {
                ToastUtils.showShort(getString(R.string.local_second_over_frequency_protection) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            if (!(Double.parseDouble(s211) >= 45) || !(Double.parseDouble(s211) <= 65)) {
                ToastUtils.showShort(getString(R.string.local_second_under_frequency_protection) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            // Each trip time s212 to s219 must lie in 20 to 1000000 inclusive before the
            // is20Multiple checks run.
            if (!(Double.parseDouble(s212) >= 20) || !(Double.parseDouble(s212) <= 1000000)) {
                ToastUtils.showShort(getString(R.string.local_time_of_overpressure) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            if (!(Double.parseDouble(s213) >= 20) || !(Double.parseDouble(s213) <= 1000000)) {
                ToastUtils.showShort(getString(R.string.local_voltage_disconnect_time) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            if (!(Double.parseDouble(s214) >= 20) || !(Double.parseDouble(s214) <= 1000000)) {
                ToastUtils.showShort(getString(R.string.local_second_order_overpressure_off_time) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            if (!(Double.parseDouble(s215) >= 20) || !(Double.parseDouble(s215) <= 1000000)) {
                ToastUtils.showShort(getString(R.string.local_second_order_undervoltage_disconnection_time) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            if (!(Double.parseDouble(s216) >= 20) || !(Double.parseDouble(s216) <= 1000000)) {
                ToastUtils.showShort(getString(R.string.local_time_of_frequency_disconnection) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            if (!(Double.parseDouble(s217) >= 20) || !(Double.parseDouble(s217) <= 1000000)) {
                ToastUtils.showShort(getString(R.string.local_time_to_disconnect) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            if (!(Double.parseDouble(s218) >= 20) || !(Double.parseDouble(s218) <= 1000000)) {
                ToastUtils.showShort(getString(R.string.local_second_order_overfrequency_disconnection_time) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            if (!(Double.parseDouble(s219) >= 20) || !(Double.parseDouble(s219) <= 1000000)) {
                ToastUtils.showShort(getString(R.string.local_second_order_underfrequency_disconnection_time) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            // The is20Multiple checks run only after every range check has passed. On a false
            // result dataCheck returns without a toast of its own.
            if (!Utils.is20Multiple(mContext, s212, tv212S)) {
                return false;
            }
            if (!Utils.is20Multiple(mContext, s213, tv213S)) {
                return false;
            }
            if (!Utils.is20Multiple(mContext, s214, tv214S)) {
                return false;
            }
            if (!Utils.is20Multiple(mContext, s215, tv215S)) {
                return false;
            }
            if (!Utils.is20Multiple(mContext, s216, tv216S)) {
                return false;
            }
            if (!Utils.is20Multiple(mContext, s217, tv217S)) {
                return false;
            }
            if (!Utils.is20Multiple(mContext, s218, tv218S)) {
                return false;
            }
            if (!Utils.is20Multiple(mContext, s219, tv219S)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reached for any parse failure; for example, an empty et27 fails here before the s28
            // check runs.
            ToastUtils.showShort(R.string.local_input_data_error);
            return false;
        }
        return true;
    }

    /**
     * Progress and nowMode are set before the write so the reply lands in the read branch of
     * notifyDataEvent. The frame is a fixed hex string.
     */
    private void readData() {
        showProgress();
        nowMode = "readExpertMode";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010310000047"));
    }

    /**
     * Resets all nineteen inputs to the normal text color. It is called after setData and after
     * the last write reply.
     */
    private void setDataGray() {
        reStartGray(et21
                , et22, et23, et24, et25, et26, et27
                , et28, et29, et210, et211, et212, et213, et214
                , et215, et216, et217, et218, et219);
    }

    /**
     * Applies the color to each given input in turn; with no arguments it does nothing.
     */
    private void reStartGray(EditText... editText) {
        for (int i = 0; i < editText.length; i++) {
            editText[i].setTextColor(getResources().getColor(R.color.color_share_text));
        }
    }

    /**
     * Runs on the main thread for every reply the BLE layer posts, whichever request caused it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        if (event == null) return;
        // For events with no data or an exception, only a timeout ends the wait. Other such events
        // are ignored, and progress and nowMode stay as they are.
        if (event.getData() == null || event.isException()) {// 无数据或异常
            if (event.isTimeout()) {
                ToastUtils.showShort(R.string.local_data_error);
                hideProgress();
            }
            return;
        }
        // An error-code reply hides progress and returns without touching nowMode, so no further
        // frame is sent from this event.
        if (LocalUtils.isErrorCode(event.getData())) {
            hideProgress();
            return;
        }

        // After a successful parse nowMode is cleared, so the switch below matches nothing. If
        // parsing throws, nowMode stays "readExpertMode", which no case names either.
        if (nowMode.equals("readExpertMode")) {
            try {
                hideProgress();

                // The bean is built from the current device type and the raw reply data.
                expertModeInfoBean = new BleGridExpertModeInfoBean(DeviceTypeUtil.getDeviceType(true), event.getData());
                setData(expertModeInfoBean);
                nowMode = "";
                // Must follow setData, whose setText calls fired the red watchers.
                setDataGray();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort(R.string.local_data_error);
            }
        }

        // Each case names the write whose reply just arrived. It moves nowMode to the next name
        // before sending, so the following reply reaches the next case. Frames go out in the order
        // s21, s22, s23–s27, s28–s212, s213–s217, s218–s219.
        switch (nowMode) {
            case "whitePvMode":
                nowMode = "";
                hideProgress();
                new CountdownAlertDialog(ActivityManager.getInstance().getCurrentActivity()).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .show();
                break;
            case "writeBusVoltHigh":// 总线过压保护
                // nowMode is advanced before the write so its reply is not handled by this case
                // again.
                nowMode = "writeISO";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("01101019" + "000102" + LocalUtils.tenTo16Add0AddRatio(s22, 0)));
                break;
            case "writeISO":// Riso保护
                nowMode = "write10minToGridFreqLow";
                // One frame carries five values, s23 to s27, concatenated in that order after the
                // fixed prefix.
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0110102400050A" + LocalUtils.tenTo16Add0AddRatio(s23, 1) + LocalUtils.tenTo16Add0AddRatio(s24, 1) + LocalUtils.tenTo16Add0AddRatio(s25, 1) + LocalUtils.tenTo16Add0AddRatio(s26, 2) + LocalUtils.tenTo16Add0AddRatio(s27, 2)));
                break;
            case "write10minToGridFreqLow":// 10分钟-电网频率下限保护
                nowMode = "writeGridVoltHigh2To5";
                // s212 travels in this frame with s28 to s211 rather than with the other trip
                // times. Its ratio of 20 mirrors setData multiplying the read value by 20.
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0110102900050A" + LocalUtils.tenTo16Add0AddRatio(s28, 1) + LocalUtils.tenTo16Add0AddRatio(s29, 1) + LocalUtils.tenTo16Add0AddRatio(s210, 2) + LocalUtils.tenTo16Add0AddRatio(s211, 2) + LocalUtils.tenTo16Add0AddRatio(s212, 20)));
                break;
            case "writeGridVoltHigh2To5":// 电网过压保护2保护 - 电网频率下限保护2保护
                nowMode = "writeGridVoltLowTripTimeTo5";
                // Carries five trip times, s213 to s217, each with ratio 20.
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0110102E00050A" + LocalUtils.tenTo16Add0AddRatio(s213, 20) + LocalUtils.tenTo16Add0AddRatio(s214, 20) + LocalUtils.tenTo16Add0AddRatio(s215, 20) + LocalUtils.tenTo16Add0AddRatio(s216, 20) + LocalUtils.tenTo16Add0AddRatio(s217, 20)));
                break;
            case "writeGridVoltLowTripTimeTo5":
                nowMode = "writeGridFreqHighTripTime2To5";
                // Last frame of the chain, with the two remaining trip times s218 and s219.
                BleManager.getInstance().writeBleData(LocalUtils.sendData("01101033000204" + LocalUtils.tenTo16Add0AddRatio(s218, 20) + LocalUtils.tenTo16Add0AddRatio(s219, 20)));
                break;
            case "writeGridFreqHighTripTime2To5":// 写电网频率上限保护2-5跳闸时间
                // The chain ends here: the mode is cleared, progress hidden, inputs grayed to show
                // they are saved, and a non-cancelable countdown dialog opens on the current
                // activity.
                nowMode = "";
                hideProgress();
                setDataGray();
                new CountdownAlertDialog(ActivityManager.getInstance().getCurrentActivity()).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .show();
                break;
        }
    }

    /**
     * Copies the bean's getters into the inputs. The first eleven are set as returned. The eight
     * trip times are parsed as int and multiplied by 20, so "7" shows as "140". A non-integer trip
     * time throws NumberFormatException to the caller after the earlier inputs already hold their
     * new text.
     */
    private void setData(BleGridExpertModeInfoBean b) throws Exception {

        et21.setText(b.getBusVoltHigh());
        et22.setText(b.getISOLimit());
        et23.setText(b.getGridVolt10mHigh());
        et24.setText(b.getGridVoltHigh());
        et25.setText(b.getGridVoltLow());
        et26.setText(b.getGridFreqHigh());
        et27.setText(b.getGridFreqLow());
        et28.setText(b.getGridVoltHigh2());
        et29.setText(b.getGridVoltLow2());
        et210.setText(b.getGridFreqHigh2());
        et211.setText(b.getGridFreqLow2());
        et212.setText(Integer.parseInt(b.getGridVoltHighTripTime()) * 20 + "");
        et213.setText(Integer.parseInt(b.getGridVoltLowTripTime()) * 20 + "");
        et214.setText(Integer.parseInt(b.getGridVoltHighTripTime2()) * 20 + "");
        et215.setText(Integer.parseInt(b.getGridVoltLowTripTime2()) * 20 + "");
        et216.setText(Integer.parseInt(b.getGridFreqHighTripTime()) * 20 + "");
        et217.setText(Integer.parseInt(b.getGridFreqLowTripTime()) * 20 + "");
        et218.setText(Integer.parseInt(b.getGridFreqHighTripTime2()) * 20 + "");
        et219.setText(Integer.parseInt(b.getGridFreqLowTripTime2()) * 20 + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
