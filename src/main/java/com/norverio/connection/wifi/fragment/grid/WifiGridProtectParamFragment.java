/*
 * Shows and edits the inverter's grid protection parameters over the WiFi link, using nineteen
 * EditText inputs from et21 to et219 for bus overvoltage, insulation limit, grid voltage and
 * frequency limits, and their trip times. A read is a chain of requests through
 * WifiDataController. Each reply arrives as a WifiNotifyDataEvent on the main thread, is stored in
 * the WifiGridBean singleton and is then shown by setData. A save first validates every input and
 * copies it into the s-prefixed strings. It then sends six writes in sequence, each one triggered
 * by the reply event of the write before it. Edited inputs turn red and go back to the shared gray
 * after each load or completed save.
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

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.bean.WifiGridBean;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment keeps no record of which operation is running. The next step is chosen only by the
 * reply type that arrives, so reads and saves share one event handler.
 */
public class WifiGridProtectParamFragment extends BaseFragment {

    /**
     * ButterKnife fills these from the R2 ids. Each input et shares its numeric suffix with the
     * label tv shown beside it.
     */
    @BindView(R2.id.iv_action1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_action2)
    TextView tvAction2;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.view1)
    View view1;
    @BindView(R2.id.view2)
    View view2;
    @BindView(R2.id.view3)
    View view3;
    @BindView(R2.id.view4)
    View view4;
    @BindView(R2.id.view5)
    View view5;
    @BindView(R2.id.view6)
    View view6;
    @BindView(R2.id.view7)
    View view7;
    @BindView(R2.id.view8)
    View view8;
    @BindView(R2.id.view9)
    View view9;
    @BindView(R2.id.view10)
    View view10;
    @BindView(R2.id.view11)
    View view11;
    @BindView(R2.id.view12)
    View view12;
    @BindView(R2.id.view13)
    View view13;
    @BindView(R2.id.view14)
    View view14;
    @BindView(R2.id.view15)
    View view15;
    @BindView(R2.id.view16)
    View view16;
    @BindView(R2.id.view17)
    View view17;
    @BindView(R2.id.view18)
    View view18;
    @BindView(R2.id.view19)
    View view19;
    @BindView(R2.id.tv_21)
    TextView tv21;
    @BindView(R2.id.et_21)
    EditText et21;
    @BindView(R2.id.tv_22)
    TextView tv22;
    @BindView(R2.id.et_22)
    EditText et22;
    @BindView(R2.id.tv_23)
    TextView tv23;
    @BindView(R2.id.et_23)
    EditText et23;
    @BindView(R2.id.tv_24)
    TextView tv24;
    @BindView(R2.id.et_24)
    EditText et24;
    @BindView(R2.id.tv_25)
    TextView tv25;
    @BindView(R2.id.et_25)
    EditText et25;
    @BindView(R2.id.tv_26)
    TextView tv26;
    @BindView(R2.id.et_26)
    EditText et26;
    @BindView(R2.id.tv_27)
    TextView tv27;
    @BindView(R2.id.et_27)
    EditText et27;
    @BindView(R2.id.tv_28)
    TextView tv28;
    @BindView(R2.id.et_28)
    EditText et28;
    @BindView(R2.id.tv_29)
    TextView tv29;
    @BindView(R2.id.et_29)
    EditText et29;
    @BindView(R2.id.tv_210)
    TextView tv210;
    @BindView(R2.id.et_210)
    EditText et210;
    @BindView(R2.id.ll_1)
    LinearLayout ll1;
    @BindView(R2.id.ll_2)
    LinearLayout ll2;
    @BindView(R2.id.ll_3)
    LinearLayout ll3;
    @BindView(R2.id.ll_4)
    LinearLayout ll4;
    @BindView(R2.id.ll_5)
    LinearLayout ll5;
    @BindView(R2.id.ll_6)
    LinearLayout ll6;
    @BindView(R2.id.ll_7)
    LinearLayout ll7;
    @BindView(R2.id.ll_8)
    LinearLayout ll8;
    @BindView(R2.id.ll_9)
    LinearLayout ll9;
    @BindView(R2.id.ll_10)
    LinearLayout ll10;
    @BindView(R2.id.ll_11)
    LinearLayout ll11;
    @BindView(R2.id.ll_12)
    LinearLayout ll12;
    @BindView(R2.id.ll_13)
    LinearLayout ll13;
    @BindView(R2.id.ll_14)
    LinearLayout ll14;
    @BindView(R2.id.ll_15)
    LinearLayout ll15;
    @BindView(R2.id.ll_16)
    LinearLayout ll16;
    @BindView(R2.id.ll_17)
    LinearLayout ll17;
    @BindView(R2.id.ll_18)
    LinearLayout ll18;
    @BindView(R2.id.et_211)
    EditText et211;
    @BindView(R2.id.ll_19)
    LinearLayout ll19;
    @BindView(R2.id.tv_211)
    TextView tv211;
    @BindView(R2.id.tv_212)
    TextView tv212;
    @BindView(R2.id.et_212)
    EditText et212;
    @BindView(R2.id.tv_213)
    TextView tv213;
    @BindView(R2.id.et_213)
    EditText et213;
    @BindView(R2.id.tv_214)
    TextView tv214;
    @BindView(R2.id.et_214)
    EditText et214;
    @BindView(R2.id.tv_215)
    TextView tv215;
    @BindView(R2.id.et_215)
    EditText et215;
    @BindView(R2.id.tv_216)
    TextView tv216;
    @BindView(R2.id.et_216)
    EditText et216;
    @BindView(R2.id.tv_217)
    TextView tv217;
    @BindView(R2.id.et_217)
    EditText et217;
    @BindView(R2.id.tv_218)
    TextView tv218;
    @BindView(R2.id.et_218)
    EditText et218;
    @BindView(R2.id.tv_219)
    TextView tv219;
    @BindView(R2.id.et_219)
    EditText et219;
    /**
     * Labels passed to Utils.is20Multiple together with the time value of the same suffix, for
     * example tv212S with s212.
     */
    @BindView(R2.id.tv_212S)
    TextView tv212S;
    @BindView(R2.id.tv_213S)
    TextView tv213S;
    @BindView(R2.id.tv_214S)
    TextView tv214S;
    @BindView(R2.id.tv_215S)
    TextView tv215S;
    @BindView(R2.id.tv_216S)
    TextView tv216S;
    @BindView(R2.id.tv_217S)
    TextView tv217S;
    @BindView(R2.id.tv_218S)
    TextView tv218S;
    @BindView(R2.id.tv_219S)
    TextView tv219S;

    /**
     * Trimmed text of the matching et inputs, copied in dataCheck. The save chain in
     * onWifiNotifyDataEvent sends these copies, not the EditTexts, so editing during a save does
     * not change what is sent. Another dataCheck call does change it, because that call overwrites
     * every copy before validating.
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
     * Result of DeviceTypeUtil.checkDevicePhase for the connected device. The values 1 and 2 pick
     * the single- or three-phase bus label and range. It stays 0 if initData throws, and then no
     * bus voltage range is checked at all.
     */
    private int decieType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_protect_param_lib;
    }

    /**
     * Registers with EventBus before the first request, because the reply to readData is delivered
     * only as an event. onDestroy removes the registration again.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        EventBus.getDefault().register(this);

        tvTitle.setText(R.string.local_protect_parameters);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        // Looked up by R.id.swipeRefreshLayout, an id name that differs from the bound
        // swipe_refresh_layout, whose refresh listener is still set in setListener.
        mRootView.findViewById(R.id.swipeRefreshLayout).setVisibility(View.GONE);


        // initData runs first so decieType and the bus label are set before any reply fills the
        // inputs or a save is validated.
        initData();
        readData();

    }

    /**
     * Sets each passed row to GONE. With no arguments nothing changes.
     */
    private void setViewHide1(LinearLayout... lls){
        for (LinearLayout ll : lls) {
            ll.setVisibility(View.GONE);
        }
    }
    /**
     * Same as setViewHide1, but accepts any View.
     */
    private void setViewHide2(View... lls){
        for (View ll : lls) {
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the device type from WifiDataController's device info. Any exception here, such as a
     * null device info bean, is printed and leaves decieType and the tv21 label unchanged.
     */
    private void initData() {
        try {
            decieType = DeviceTypeUtil.checkDevicePhase(WifiDataController.getInstance().getDeviceInfoBean().getDeviceType());
            // Any value other than 1 or 2 keeps the label set in the layout.
            if(decieType==1){
                tv21.setText(R.string.local_single_phase_range_bus);//單相
            }else if(decieType==2){
                tv21.setText(R.string.local_three_phase_range_bus);//三相
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The refresh spinner is cleared at once, and the progress shown by readData takes its place
     * until the read finishes.
     */
    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                readData();
            }
        });


        // Adds a color-marking watcher to all nineteen inputs.
        editColorListners();

    }

    /**
     * After unregistering, replies still pending for a read or save are no longer delivered to
     * this fragment, so the chain stops.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the host through mContext.finish() without saving.
     */
    @OnClick({R2.id.iv_action1})
    public void onBind1Click(View view) {
        mContext.finish();
    }

    /**
     * Validation runs first, and nothing is sent if any input fails.
     */
    @OnClick({R2.id.tv_action2})
    public void onBind2Click(View view) {
            saveChangeData();
    }

    /**
     * Every input is marked red on any change, so the user can see which values differ from the
     * last load or save.
     */
    private void editColorListners() {
        setEditChangeData(et21,2);
        setEditChangeData(et22,2);
        setEditChangeData(et23,2);
        setEditChangeData(et24,2);
        setEditChangeData(et25,2);
        setEditChangeData(et26,2);
        setEditChangeData(et27,2);

        setEditChangeData(et28,2);
        setEditChangeData(et29,2);
        setEditChangeData(et210,2);
        setEditChangeData(et211,2);
        setEditChangeData(et212,2);
        setEditChangeData(et213,2);
        setEditChangeData(et214,2);
        setEditChangeData(et215,2);
        setEditChangeData(et216,2);
        setEditChangeData(et217,2);
        setEditChangeData(et218,2);
        setEditChangeData(et219,2);

    }

    /**
     * The watcher also fires on programmatic setText. This means setData turns every input red,
     * and setDataGray has to follow it to restore gray. Only setDataGray resets the color; typing
     * back the old value leaves it red.
     */
    private void setEditChangeData(EditText view, int digits) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                view.setTextColor(getResources().getColor(R.color.color_red));
            }
        });
    }

    /**
     * Starts the write chain with the bus overvoltage value. The progress indicator stays up until
     * the final write's reply, a timeout, or an exception in the event handler hides it.
     */
    private void saveChangeData() {
        if (!dataCheck()) {
            return;
        }

        showProgress();
        // The second argument to tenTo16Add0AddRatio differs by field across the chain: 1 here and
        // for the grid voltages, 0 for the insulation limit, 2 for frequencies and 20 for trip
        // times.
        WifiDataController.getInstance().sendWifiInstructions("UDP_PROTECT_BUSVOLT","0110100D000102",LocalUtils.tenTo16Add0AddRatio(s21,1));
    }



    /**
     * Copies all nineteen inputs into the s fields, then returns false at the first failing check
     * and shows one toast naming that field. All copies happen before any check, so a call that
     * fails still replaces the stored values.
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

            // The bus overvoltage range depends on the phase. With decieType 1, "600" passes 500
            // to 650 and "700" fails. With decieType 2 the range is 900 to 1130, so "1000" passes.
            if(decieType==1){
                if(!(Double.parseDouble(s21) >= 500 && Double.parseDouble(s21) <= 650)){
                    ToastUtils.showShort(getString(R.string.local_bus_overvoltage_protection)+" "+getString(R.string.local_out_of_range));
                    return false;
                }
            }
            else if(decieType==2){
                if(!(Double.parseDouble(s21) >= 900 && Double.parseDouble(s21) <= 1130)){
                    ToastUtils.showShort(getString(R.string.local_bus_overvoltage_protection)+" "+getString(R.string.local_out_of_range));
                    return false;
                }
            }
                // The remaining limits are checked in input order whatever the phase. Bounds are
                // inclusive, so "30" and "1000" both pass for the insulation limit.
                if(!(Double.parseDouble(s22) >= 30 && Double.parseDouble(s22) <= 1000)){
                    ToastUtils.showShort(getString(R.string.local_ios_restrictions)+" "+getString(R.string.local_out_of_range));
                    return false;
                }
                // Grid voltage limits, first and second stage, share the 30 to 320 range. For
                // example, "230" passes and "330" fails.
                if(!(Double.parseDouble(s23) >= 30 && Double.parseDouble(s23) <= 320)){
                    ToastUtils.showShort(getString(R.string.local_minutes_of_overpressure_protection)+" "+getString(R.string.local_out_of_range));
                    return false;
                }

                    if(!(Double.parseDouble(s24) >= 30 && Double.parseDouble(s24) <= 320)){
                        ToastUtils.showShort(getString(R.string.local_grid_overvoltage_protection)+" "+getString(R.string.local_out_of_range));
                        return false;
                    }
                    if(!(Double.parseDouble(s25) >= 30 && Double.parseDouble(s25) <= 320)){
                        ToastUtils.showShort(getString(R.string.local_grid_undervoltage_protection)+" "+getString(R.string.local_out_of_range));
                        return false;
                    }
                    // Frequency limits share the 45 to 65 range. For example, "50" and "60" pass
                    // and "44.9" fails.
                    if(!(Double.parseDouble(s26) >= 45 && Double.parseDouble(s26) <= 65)){
                        ToastUtils.showShort(getString(R.string.local_over_frequency_protection)+" "+getString(R.string.local_out_of_range));
                        return false;
                    }
                        if(!(Double.parseDouble(s27) >= 45 && Double.parseDouble(s27) <= 65)){
                            ToastUtils.showShort(getString(R.string.local_under_frequency_protection)+" "+getString(R.string.local_out_of_range));
                            return false;
                        }
                        if(!(Double.parseDouble(s28) >= 30 && Double.parseDouble(s28) <= 320)){
                            ToastUtils.showShort(getString(R.string.local_second_grid_overvoltage_protection)+" "+getString(R.string.local_out_of_range));
                            return false;
                        }
                        if(!(Double.parseDouble(s29) >= 30 && Double.parseDouble(s29) <= 320)){
                            ToastUtils.showShort(getString(R.string.local_second_grid_undervoltage_protection)+" "+getString(R.string.local_out_of_range));
                            return false;
                        }
                        if(!(Double.parseDouble(s210) >= 45 && Double.parseDouble(s210) <= 65)){
                            ToastUtils.showShort(getString(R.string.local_second_over_frequency_protection)+" "+getString(R.string.local_out_of_range));
                            return false;
                        }
                        if(!(Double.parseDouble(s211) >= 45 && Double.parseDouble(s211) <= 65)){
                            ToastUtils.showShort(getString(R.string.local_second_under_frequency_protection)+" "+getString(R.string.local_out_of_range));
                            return false;
                        }
                            // Trip times must lie between 20 and 1000000 inclusive, and then pass
                            // the second check further down.
                            if(!(Double.parseDouble(s212) >= 20 && Double.parseDouble(s212) <= 1000000)){
                                ToastUtils.showShort(getString(R.string.local_time_of_overpressure)+" "+getString(R.string.local_out_of_range));
                                return false;
                            }
                            if(!(Double.parseDouble(s213) >= 20 && Double.parseDouble(s213) <= 1000000)){
                                ToastUtils.showShort(getString(R.string.local_voltage_disconnect_time)+" "+getString(R.string.local_out_of_range));
                                return false;
                            }
                            if(!(Double.parseDouble(s214) >= 20 && Double.parseDouble(s214) <= 1000000)){
                                ToastUtils.showShort(getString(R.string.local_second_order_overpressure_off_time)+" "+getString(R.string.local_out_of_range));
                                return false;
                            }
                            if(!(Double.parseDouble(s215) >= 20 && Double.parseDouble(s215) <= 1000000)){
                                ToastUtils.showShort(getString(R.string.local_second_order_undervoltage_disconnection_time)+" "+getString(R.string.local_out_of_range));
                                return false;
                            }
                            if(!(Double.parseDouble(s216) >= 20 && Double.parseDouble(s216) <= 1000000)){
                                ToastUtils.showShort(getString(R.string.local_time_of_frequency_disconnection)+" "+getString(R.string.local_out_of_range));
                                return false;
                            }
                            if(!(Double.parseDouble(s217) >= 20 && Double.parseDouble(s217) <= 1000000)){
                                ToastUtils.showShort(getString(R.string.local_time_to_disconnect)+" "+getString(R.string.local_out_of_range));
                                return false;
                            }
                            if(!(Double.parseDouble(s218) >= 20 && Double.parseDouble(s218) <= 1000000)){
                                ToastUtils.showShort(getString(R.string.local_second_order_overfrequency_disconnection_time)+" "+getString(R.string.local_out_of_range));
                                return false;
                            }
                                if(!(Double.parseDouble(s219) >= 20 && Double.parseDouble(s219) <= 1000000)){
                                    ToastUtils.showShort(getString(R.string.local_second_order_underfrequency_disconnection_time)+" "+getString(R.string.local_out_of_range));
                                    return false;
                                }

            // Each time value also goes through Utils.is20Multiple with its S label. The checks
            // run in order and stop at the first false result.
            if(!Utils.is20Multiple( mContext,s212,tv212S)){return false;}
            if(!Utils.is20Multiple( mContext,s213,tv213S)){return false;}
            if(!Utils.is20Multiple( mContext,s214,tv214S)){return false;}
            if(!Utils.is20Multiple( mContext,s215,tv215S)){return false;}
            if(!Utils.is20Multiple( mContext,s216,tv216S)){return false;}
            if(!Utils.is20Multiple( mContext,s217,tv217S)){return false;}
            if(!Utils.is20Multiple( mContext,s218,tv218S)){return false;}
            if(!Utils.is20Multiple( mContext,s219,tv219S)){return false;}


            return true;

        }catch (Exception e){
            // An empty or non-numeric input, such as a blank et22, makes Double.parseDouble throw
            // NumberFormatException and ends up here. The user then sees the generic input-error
            // toast instead of a per-field one.
            e.printStackTrace();
            ToastUtils.showShort(R.string.local_input_data_error);
            return false;
        }

    }

    /**
     * Starts the two-part read. The reply handler requests the second part, and for three-phase or
     * type-3 devices it also reads the PV mode before hiding progress.
     */
    private void readData() {
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_SETINGPARAM1","010310080021");
    }

    /**
     * Resets all nineteen input colors. It follows every setData call, because setData's setText
     * calls trigger the red-marking watchers.
     */
    private void setDataGray(){
        reStartGray(et21,et22,et23,et24,et25,et26,et27,et28,et29,et210,et211,et212,et213,et214,et215,et216,et217,et218,et219);
    }
    private void reStartGray(EditText... ets){
        for (EditText et : ets) {
            et.setTextColor(getResources().getColor(R.color.color_share_text));
        }
    }

    /**
     * Dispatches on the reply type. Read replies are stored in WifiGridBean and request the next
     * part, and each save reply sends the next write, so each reply must carry the tag its step
     * was sent with. Any exception, including the one from a null data type, is logged and hides
     * progress, which ends the chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {

        try {
            if (event.getDataType().equals("UDP_GRID_SETINGPARAM1")) {
                // Part 1 is only stored here. setData runs only after part 2 is stored as well.
                WifiGridBean.getInstance().setWifiGridParam_Part1(event.getData());
                WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_SETINGPARAM2","01031029001D");
            } else if (event.getDataType().equals("UDP_GRID_SETINGPARAM2")) {
                WifiGridBean.getInstance().setWifiGridParam_Part2(event.getData());
                setData(WifiGridBean.getInstance());
                setDataGray();

                String deviceType = WifiDataController.getInstance().getDeviceInfoBean().getDeviceType();
                // The PV mode is read only when the phase check gives 2 or the device type is 3.
                // Otherwise the read ends here.
                if (DeviceTypeUtil.checkDevicePhase(deviceType) == 2 ||  DeviceTypeUtil.getDeviceType(deviceType) == 3) {
                    WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_PVMODE","010310460001");
                } else {
                    hideProgress();
                }
            } else if (event.getDataType().equals("UDP_GRID_PVMODE")) { //读光伏模式
                // setData and setDataGray run again so the inputs show the bean after the PV mode
                // has been stored.
                hideProgress();
                WifiGridBean.getInstance().setWifiGridPVmode(event.getData());
                setData(WifiGridBean.getInstance());
                setDataGray();
            }

            //保存成功 读取到发送设置参数
            else if (event.getDataType().equals("UDP_PROTECT_BUSVOLT")) {
                // Each write reply sends the next block from the s fields saved by dataCheck. The
                // insulation limit is passed with 0 as the second argument.
                WifiDataController.getInstance().sendWifiInstructions("UDP_PROTECT_ISO","01101019000102",LocalUtils.tenTo16Add0AddRatio(s22,0));
            } else if (event.getDataType().equals("UDP_PROTECT_ISO")) {
                // Five values are joined into one payload: s23 to s25 with 1 and the two frequency
                // limits with 2.
                WifiDataController.getInstance().sendWifiInstructions("UDP_write_10minToGridFreqLow","0110102400050A",
                        LocalUtils.tenTo16Add0AddRatio(s23,1)+
                        LocalUtils.tenTo16Add0AddRatio(s24,1)+
                        LocalUtils.tenTo16Add0AddRatio(s25,1)+
                        LocalUtils.tenTo16Add0AddRatio(s26,2)+
                        LocalUtils.tenTo16Add0AddRatio(s27,2)
                );
            } else if (event.getDataType().equals("UDP_write_10minToGridFreqLow")) {
                // Second-stage voltages go with 1, second-stage frequencies with 2, and the first
                // trip time s212 with 20.
                WifiDataController.getInstance().sendWifiInstructions("write_GridVoltHigh2To5","0110102900050A",
                        LocalUtils.tenTo16Add0AddRatio(s28,1)+
                                LocalUtils.tenTo16Add0AddRatio(s29,1)+
                                LocalUtils.tenTo16Add0AddRatio(s210,2)+
                                LocalUtils.tenTo16Add0AddRatio(s211,2)+
                                LocalUtils.tenTo16Add0AddRatio(s212,20)
                );

            } else if (event.getDataType().equals("write_GridVoltHigh2To5")) {
                // Five trip times, s213 to s217, all with 20.
                WifiDataController.getInstance().sendWifiInstructions("write_GridVoltLowTripTimeTo5","0110102E00050A",
                        LocalUtils.tenTo16Add0AddRatio(s213,20)+
                                LocalUtils.tenTo16Add0AddRatio(s214,20)+
                                LocalUtils.tenTo16Add0AddRatio(s215,20)+
                                LocalUtils.tenTo16Add0AddRatio(s216,20)+
                                LocalUtils.tenTo16Add0AddRatio(s217,20)
                );

            } else if (event.getDataType().equals("write_GridVoltLowTripTimeTo5")) {

                // The last two trip times. The reply to this write ends the save.
                WifiDataController.getInstance().sendWifiInstructions("write_GridFreqHighTripTime2To5","01101033000204",
                        LocalUtils.tenTo16Add0AddRatio(s218,20)+
                                LocalUtils.tenTo16Add0AddRatio(s219,20)
                );
            } else if (event.getDataType().equals("write_GridFreqHighTripTime2To5")) {
                // The inputs are not read back here. They are only regrayed, because they already
                // hold the values that were sent.
                hideProgress();
                setDataGray();
                setComplete();

            } else if (event.getDataType().equals(WifiDataController.TIME_OUT)) {//超时

                // A timeout only hides progress. The chain stops at the step that timed out, so
                // writes whose replies already arrived remain sent.
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    /**
     * Type-3 devices get a countdown dialog that cannot be cancelled. Other devices get a prompt
     * whose positive button sends the restart command and whose negative button does nothing.
     */
    private void setComplete() {
        if (DeviceTypeUtil.getDeviceType(WifiDataController.getInstance().getDeviceInfoBean().getDeviceType()) == 3) {
            new CountdownAlertDialog(mContext).builder().setCancelable(false).setCanceledOnTouchOutside(false).show();
        } else {
            new GoodAlertDialog(mContext).builder()
                    .setAutoDissmiss(true)
                    .setCanceledOnTouchOutside(false)
                    .setTitle(R.string.local_device_maintenance_restart)
                    .setMsg(R.string.local_inverter_restart_takes_effect)
                    .setMsgColor(R.color.color_red_text)
                    .setPositiveButton(R.string.local_restart_now, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // No progress indicator is shown for this command, and the toast
                            // appears right after sending, without waiting for a reply.
                            WifiDataController.getInstance().sendWifiInstructions("UDP_INVERTER_RESTART", "0110801A0001020001");//发送设备重启
                            ToastUtils.showShort(R.string.local_wifi_device_restart);
                        }
                    }).setNegativeButton(R.string.local_later_to_say_again, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }).show();

        }

    }

    /**
     * Fills every input from the bean. The string getters are set directly, and the trip times go
     * through String.valueOf. Each setText fires the red-marking watchers, so every caller follows
     * this with setDataGray.
     */
    private void setData(WifiGridBean dataBean) throws Exception {
            et21.setText(dataBean.getBusVoltHigh());
            et22.setText(dataBean.getISOLimit());
            et23.setText(dataBean.getGridVolt10mHigh());
            et24.setText(dataBean.getGridVoltHigh());
            et25.setText(dataBean.getGridVoltLow());
            et26.setText(dataBean.getGridFreqHigh());
            et27.setText(dataBean.getGridFreqLow());
            et28.setText(dataBean.getGridVoltHigh2());
            et29.setText(dataBean.getGridVoltLow2());
            et210.setText(dataBean.getGridFreqHigh2());
            et211.setText(dataBean.getGridFreqLow2());
            et212.setText(String.valueOf(dataBean.getGridVoltHighTripTime()));
            et213.setText(String.valueOf(dataBean.getGridVoltLowTripTime()));
            et214.setText(String.valueOf(dataBean.getGridVoltHighTripTime2()));
            et215.setText(String.valueOf(dataBean.getGridVoltLowTripTime2()));
            et216.setText(String.valueOf(dataBean.getGridFreqHighTripTime()));
            et217.setText(String.valueOf(dataBean.getGridFreqLowTripTime()));
            et218.setText(String.valueOf(dataBean.getGridFreqHighTripTime2()));
            et219.setText(String.valueOf(dataBean.getGridFreqLowTripTime2()));
    }


}
