/*
 * Reads and writes a storage device's battery parameters over BLE, showing them in editable
 * fields. Each request sets the string nowMode and writes one command; the reply comes back as a
 * NotifyDataEvent on the main thread, and onNotifyDataEvent uses nowMode to pick a parser and send
 * the next command. That makes both reading and saving a chain of one request per reply. Parsed
 * values build up in one shared BleStoreBatteryDataBean, which refreshData copies into the fields.
 * saveData checks the input, stores hex strings in fields, and after the user confirms starts a
 * write chain through setData that ends with a success toast.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleStoreBatterySetActivity;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreBatteryDataBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.ParentLinearLayout;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleStoreH2BatterySetFragment extends BaseFragment {
    /**
     * ButterKnife binds these views from numeric ids. The editable fields hold the parameters, and
     * the label TextViews below supply the field names used in out-of-range toasts.
     */
    @BindView(2544)
    MyLimitEditText etBattery;
    @BindView(2567)
    MyLimitEditText etFloatVoltage;
    @BindView(2548)
    MyLimitEditText etBatteryVoltageLowError;
    @BindView(2559)
    MyLimitEditText etDischargeCurr;
    @BindView(2541)
    MyLimitEditText etBatchgCapacityL;
    @BindView(2561)
    MyLimitEditText etDischargeMinimumVoltage;
    @BindView(2551)
    MyLimitEditText etChargeCurr;
    @BindView(2540)
    MyLimitEditText etBatchgCapacityH;
    @BindView(2591)
    MyLimitEditText etLowerLimitOfBatteryGridDischarge;
    @BindView(2547)
    MyLimitEditText etBatterySocRetention;


    @BindView(2701)
    ImageView ivAction1;
    @BindView(3436)
    TextView tvAction2;
    @BindView(3838)
    TextView tvTitle;
    @BindView(3732)
    TextView tvRangeCharge;//充电电流
    @BindView(3733)
    TextView tvRangeDischarge;//放电电流
    @BindView(3728)
    TextView tvRangeBatchgCapacityL;//充电电量下限
    @BindView(3727)
    TextView tvRangeBatchgCapacityH;//充电电量上限
    @BindView(3734)
    TextView tvRangeDischargeLimmit;//并网放电下限
    @BindView(3736)
    TextView tvRangeFloatVoltage;//浮充电压
    /**
     * setListener also looks this view up by id to turn its swipe gesture off.
     */
    @BindView(2627)
    SwipeRefreshLayout swipeRefreshLayout;


    //电池容量
    @BindView(3461)
    TextView tvBatteryName ;
    //并网放电深度：
    @BindView(3453)
    TextView tvBatchgCapacityGrid ;
    //充电电量上限
    @BindView(3454)
    TextView tvBatchgCapacityH;
    //充电电量下限
    @BindView(3455)
    TextView tvBatchgCapacityL;
    //过放电压:
    @BindView(3561)
    TextView tvDischargeMinimumVoltage ;
    //过放恢复：
    @BindView(3472)
    TextView tvBatteryVoltageLowError ;
    //浮充电压
    @BindView(3596)
    TextView tvFloatVoltage;
    //专家充电
    @BindView(3587)
    TextView tvExpertCharge;
    //专家放电
    @BindView(3588)
    TextView tvExpertDischarge;
    //蓄电池SOC预留值
    @BindView(3469)
    TextView tvBatterySocRetention;
    //铅酸
    @BindView(2977)
    ParentLinearLayout llParamGroup;
   @BindView(3945)
    LinearLayout viewDischargeDepth;  //并网放电
    /**
     * Set only by showData. While it is null, the back button finishes the activity instead of
     * switching pages.
     */
    private BleStoreBatterySetActivity bleStoreBatterySetActivity;
    /**
     * Key of the request now waiting for a reply. onNotifyDataEvent routes each reply by it, so it
     * must be set before the command is written. The empty string matches no branch, which makes
     * replies arriving after a timeout or a finished write chain do nothing.
     */
    private String nowMode = "";

    /**
     * Created lazily by getDadaBean and never replaced. Each parse step fills it in turn, so
     * refreshData can show values from earlier replies in the same chain.
     */
    private BleStoreBatteryDataBean bleStoreBatteryDataBean;

    /**
     * Hex values built by saveData and sent later by the write chain. They are kept in fields
     * because each one is written only after the reply to the previous write has arrived.
     */
    private String etBatteryValue;//电池容量
    private String floatVoltageValue;//浮充电压
    private String batteryVoltageLowErrorValue;//过放恢复
    private String dischargeMinimumVoltageValue;//过放电压
    private String chargeCurrData;//充电电流
    private String dischargeCurrData;//放电电流
    private String lowerLimitOfBatteryGridConnectedDischargeData;//并网放电深度
    private String batchgCapacityLData;//充电下限
    private String batchgCapacityHData;//充电上限
    private String batterySocRetentionData;//蓄电池SOC预留值
   /**
    * Set from the battery-type reply. It chooses the read chain and the write chain, and whether
    * saveData checks capacity and the three voltages.
    */
   private boolean isLeadAcid;//是否铅酸电池

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_store_h2_battery_set_lib;
    }

    /**
     * Called by the host activity to attach it, retitle the page and start a fresh read. Any
     * exception is only logged.
     */
    public void showData(BleStoreBatterySetActivity bleStoreBatterySetActivity) {

        try {
            this.bleStoreBatterySetActivity = bleStoreBatterySetActivity;
            tvTitle.setText(R.string.local_battery_params_set);
            readData();
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so replies are received only while
        // the view exists.
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.local_cloud_expert_battery_set);
        initData();
    }

    private void initData() {
        // Decimal places per field: 0 for capacity and percentages, 1 for voltages and currents.
        // These match the ratio saveData passes to tenTo16Add0AddRatio for the same value, so a
        // change here needs the same change there.
        etBattery.setPointNum(mContext, 0);
        etFloatVoltage.setPointNum(mContext, 1);
        etBatteryVoltageLowError.setPointNum(mContext, 1);
        etDischargeMinimumVoltage.setPointNum(mContext, 1);
        etChargeCurr.setPointNum(mContext, 1);
        etDischargeCurr.setPointNum(mContext, 1);
        etLowerLimitOfBatteryGridDischarge.setPointNum(mContext, 0);
        etBatchgCapacityL.setPointNum(mContext, 0);
        etBatchgCapacityH.setPointNum(mContext, 0);
        etBatterySocRetention.setPointNum(mContext, 0);
    }

    /**
     * Lazy getter that keeps the single bean instance across all parse calls.
     */
    private BleStoreBatteryDataBean getDadaBean() {
        if (bleStoreBatteryDataBean == null) {
            bleStoreBatteryDataBean = new BleStoreBatteryDataBean();
        }
        return bleStoreBatteryDataBean;
    }

    @Override
    public void setListener() {
        // Swipe-to-refresh is switched off. If a refresh still starts, the listener clears the
        // spinner and runs the whole read chain again.
        mRootView.findViewById(R.id.swipeRefreshLayout).setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });

    }

    /**
     * First step of every read: asks for the battery type. onNotifyDataEvent handles the reply in
     * its type branch before the switch.
     */
    private void readData() {
        showProgress();
        nowMode = "STORE_GET_BATTERY_TYPE_KEY";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("0103363B0001"));
    }

    /**
     * Back button: returns to page 0 of the host activity when attached, otherwise closes the
     * activity.
     */
    @OnClick({ 2701 })
    public void onBind1Click(View v) {
        if(bleStoreBatterySetActivity!=null){
            bleStoreBatterySetActivity.changePage(0);
        }else {
            mContext.finish();
        }
    }

    /**
     * Save button: runs the checks and, if they pass, opens the confirm dialog.
     */
    @OnClick({ 3436 })
      public void onBind3Click(View v) {
        saveData();
    }

    /**
     * 事件消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event){

        try {
            // Only replies with data and no exception go on. An error-code reply just hides
            // progress and stops the chain, leaving nowMode unchanged.
            if (event != null && event.getData() != null && !event.isException()) {
                if (LocalUtils.isErrorCode(event.getData())) {
                    hideProgress();
                    return;
                }
                // Battery type "2" is handled as lead-acid. It enables the parameter group and
                // reads expert set 1, then TYPE2, then SOC. Any other type disables the group and
                // reads capacity, the lithium data, TYPE2, then SOC.
                if (nowMode.equals("STORE_GET_BATTERY_TYPE_KEY")) {
                    getDadaBean().parseBatteryTypeData(event.getData());
                    if ("2".equals(getDadaBean().getBatType())) {
                        isLeadAcid = true;
                        llParamGroup.setParentLayoutAble(llParamGroup, true);
                        //读取专家参数设置1
                        nowMode = "STORE_BATTERY_TYPE1_EXPERT";
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("010336530007"));
                    } else {
                        isLeadAcid = false;
                        llParamGroup.setParentLayoutAble(llParamGroup, false);
                        nowMode = "STORE_BATTETRY_CAPACITY";
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("0103A0010001"));
                    }
                    return;
                }
                switch (nowMode) {
                    // Lithium path, step 2: capacity parsed, then the depth and charge-limit block
                    // is requested.
                    case "STORE_BATTETRY_CAPACITY"://电池容量
                        getDadaBean().parseBatteryCapcityData(event.getData());
                        //并网放电深度 充电电量
                        nowMode = "STORE_H2_GET_BATTERY_TYPE1_Lithium_KEY";
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("010305340005"));
                        break;

                    //并网放电深度 充电电量
                    case "STORE_H2_GET_BATTERY_TYPE1_Lithium_KEY":
                        // The fields are refreshed here already, so the parsed values show before
                        // the chain finishes.
                        getDadaBean().parseH2BatteryLithiumData1(event.getData());
                        refreshData(getDadaBean());
                        nowMode = "STORE_BATTERY_TYPE2";
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("010336440003"));
                        break;
//读取专家参数设置1
                    case "STORE_BATTERY_TYPE1_EXPERT":
                        getDadaBean().parseH2BatteryData1(event.getData());
                        nowMode = "STORE_BATTERY_TYPE2";
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("010336440003"));
                        break;
                    // Both read paths meet here, so this case must stay the next step after both
                    // the expert and lithium branches.
                    case "STORE_BATTERY_TYPE2":
                        getDadaBean().parseH2BatteryData2(event.getData());
                        refreshData(getDadaBean());
                        nowMode = "STORE_STORE_BATTERY_SOC";
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("010336510001"));
                        break;
                    // Last read step: progress is hidden and the fields show everything the bean
                    // holds.
                    case "STORE_STORE_BATTERY_SOC":
                        hideProgress();
                        getDadaBean().parseBatterySOCData(event.getData());
                        refreshData(getDadaBean());
                        break;
                    // Write chain. Each case is the reply to the write it is named after, and it
                    // sends the next write. Example: after the capacity reply arrives with this
                    // mode, the float voltage is written and nowMode becomes
                    // "STORE_SET_BatFloatVolt_KEY". The lead-acid order is capacity, float
                    // voltage, over-discharge recovery, over-discharge voltage, currents, SOC
                    // limits, SOC retention.
                    case "STORE_H2_SET_BATTETRY_CAPACITY_KEY"://电池容量
                        setData("STORE_SET_BatFloatVolt_KEY", "01103653000102", floatVoltageValue);
                        break;
                    //浮充电压
                    case "STORE_SET_BatFloatVolt_KEY":

                        setData("STORE_SET_BatProtLow_KEY", "01103656000102", batteryVoltageLowErrorValue);
                        break;
                    //过放恢复
                    case "STORE_SET_BatProtLow_KEY":
                        setData("STORE_SET_BatLowVolt_KEY", "01103654000102", dischargeMinimumVoltageValue);
                        break;
                    //过放电压
                    case "STORE_SET_BatLowVolt_KEY":
                        // One write carries two values, discharge current first and then charge
                        // current. Swapping the concatenation changes which value goes into which
                        // slot.
                        setData("STORE_SET_BAT_CHARGE_DIS_CUEELIMIT", "01103657000204", dischargeCurrData + chargeCurrData);
                        break;
                    //充放电电流
                    case "STORE_SET_BAT_CHARGE_DIS_CUEELIMIT":
                        // Three percentages in one write, in this order: grid discharge depth,
                        // lower charge limit, upper charge limit. The non-lead-acid save starts
                        // the chain at this same command.
                        setData("STORE_SET_ACC_BatSetSOC_H_L", "01103644000306", lowerLimitOfBatteryGridConnectedDischargeData +
                                batchgCapacityLData + batchgCapacityHData);
                        break;
                    //并网放电深度 充电电量
                    case "STORE_SET_ACC_BatSetSOC_H_L":
                        setData("STORE_STORE_SET_BATTERY_SOC", "01103651000102", batterySocRetentionData);
                        break;
                    //蓄电池SOC预留值
                    case "STORE_STORE_SET_BATTERY_SOC":
                        // Clearing the mode ends the chain, so a late reply falls through the
                        // switch.
                        nowMode = "";
                        hideProgress();
                        ToastUtils.showShort(R.string.local_set_success);
                        break;
                }

            }else if(event != null && event.isTimeout()){

                // Timeout resets the mode so a late reply starts no further write, then tells the
                // user and hides progress.
                nowMode = "";
                ToastUtils.showShort(R.string.local_timeout);
                hideProgress();
            }
        }catch (Exception e){

            // A parse failure hides progress but leaves nowMode as it was.
            hideProgress();
            AppLog.e(e.toString());
        }
    }
    /**
     * Copies every bean value into its field. It is called after partial read steps as well as at
     * the end. Note the pairings: the lower-limit field shows getBatOffGridDisDepth and SOC
     * retention shows getPVChargePercent.
     */
    private void refreshData(BleStoreBatteryDataBean data) {

        if (data != null) {

            //电池容量
            etBattery.setText(data.getBatCapcity());
            //浮充电压
            etFloatVoltage.setText(data.getBatFloatVolt());
          //过放恢复
            etBatteryVoltageLowError.setText(data.getBatProtLow());
          //过放电压
            etDischargeMinimumVoltage.setText(data.getBatLowVolt());
          //充电电流
            etChargeCurr.setText(data.getBatChgCurrLimit());
          //放电电流
            etDischargeCurr.setText(data.getBatDisCurrLimit());
          //并网放电深度
            etLowerLimitOfBatteryGridDischarge.setText(data.getBatOnGridDisDepth());
          //充电电量下限
            etBatchgCapacityL.setText(data.getBatOffGridDisDepth());
           // 充电电量上限
            etBatchgCapacityH.setText(data.getBatcharDepth());
           // 蓄电池SOC预留值
            etBatterySocRetention.setText(data.getPVChargePercent());

        }
    }

    /**
     * 保存参数数据
     */
    private void saveData() {
        try {
            // All inputs are read and trimmed first, so the checks below see only the text as it
            // is now.
            String etBatteryStr = etBattery.getText().toString().trim();
            String etFloatVoltageStr = etFloatVoltage.getText().toString().trim();
            String etBatteryVoltageLowErrorStr = etBatteryVoltageLowError.getText().toString().trim();
            String etDischargeMinimumVoltageStr = etDischargeMinimumVoltage.getText().toString().trim();
            String chargeCurr = etChargeCurr.getText().toString().trim();
            String dischargeCurr = etDischargeCurr.getText().toString().trim();
            String lowerLimitOfBatteryGridDischarge = etLowerLimitOfBatteryGridDischarge.getText().toString().trim();
           String batchgCapacityL = etBatchgCapacityL.getText().toString().trim();
            String batchgCapacityH = etBatchgCapacityH.getText().toString().trim();
            String batterySocRetention = etBatterySocRetention.getText().toString().trim();

            // Capacity and the three voltages are checked and converted only for lead-acid
            // batteries. For other types, their fields keep whatever value was set before.
            if (isLeadAcid) {

                // A true result from isIllegalParam stops the save. The label view is passed so
                // the check can name the field.
                if (Utils.isIllegalParam(mContext, etBatteryStr, tvBatteryName)) {
                    return;
                }
                if (Utils.isIllegalParam(mContext, etFloatVoltageStr, tvFloatVoltage)) {
                    return;
                }
                if (Utils.isIllegalParam(mContext, etBatteryVoltageLowErrorStr, tvBatteryVoltageLowError)) {
                    return;
                }
                if (Utils.isIllegalParam(mContext, etDischargeMinimumVoltageStr, tvDischargeMinimumVoltage)) {
                    return;
                }

                // Allowed ranges include both ends: capacity 0–1000 and each voltage 180–600. For
                // example, 600 passes and 600.1 is rejected with "<label> + out of range".
                if (Double.parseDouble(etBatteryStr) > 1000 || Double.parseDouble(etBatteryStr) < 0) {
                    ToastUtils.showShort(tvBatteryName.getText().toString() + getString(R.string.local_out_of_range));
                    return;
                }

                if (Double.parseDouble(etFloatVoltageStr) > 600 || Double.parseDouble(etFloatVoltageStr) < 180) {
                    ToastUtils.showShort(tvFloatVoltage.getText().toString() + getString(R.string.local_out_of_range));
                    return;
                }
                if (Double.parseDouble(etBatteryVoltageLowErrorStr) > 600 || Double.parseDouble(etBatteryVoltageLowErrorStr) < 180) {
                    ToastUtils.showShort(tvBatteryVoltageLowError.getText().toString() + getString(R.string.local_out_of_range));
                    return;
                }
                if (Double.parseDouble(etDischargeMinimumVoltageStr) > 600 || Double.parseDouble(etDischargeMinimumVoltageStr) < 180) {
                    ToastUtils.showShort(tvDischargeMinimumVoltage.getText().toString() + getString(R.string.local_out_of_range));
                    return;
                }
                //电池容量
                etBatteryValue = LocalUtils.tenTo16Add0AddRatio(etBatteryStr, 0);
                floatVoltageValue= LocalUtils.tenTo16Add0AddRatio(etFloatVoltageStr, 1);
                batteryVoltageLowErrorValue= LocalUtils.tenTo16Add0AddRatio(etBatteryVoltageLowErrorStr, 1);
                dischargeMinimumVoltageValue= LocalUtils.tenTo16Add0AddRatio(etDischargeMinimumVoltageStr, 1);
            }
            // These checks run for both battery types. A blank or invalid entry stops the save
            // before any number is parsed.
            if (Utils.isIllegalParam(mContext,chargeCurr,tvExpertCharge)){
                return;
            }
            if (Utils.isIllegalParam(mContext,dischargeCurr,tvExpertDischarge)){
                return;
            }
            if (Utils.isIllegalParam(mContext,lowerLimitOfBatteryGridDischarge,tvBatchgCapacityGrid)){
                return;
            }
            if (Utils.isIllegalParam(mContext,batchgCapacityH,tvBatchgCapacityH)){
                return;
            }
            if (Utils.isIllegalParam(mContext,batchgCapacityL,tvBatchgCapacityL)){
                return;
            }

            // Currents must be 0–50 and percentages 0–100, both ends included.
            if (Double.parseDouble(chargeCurr) > 50 || Double.parseDouble(chargeCurr) < 0) {
                ToastUtils.showShort(tvExpertCharge.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            if (Double.parseDouble(dischargeCurr) > 50 || Double.parseDouble(dischargeCurr) < 0) {
                ToastUtils.showShort(tvExpertDischarge.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            if (Double.parseDouble(lowerLimitOfBatteryGridDischarge) > 100 || Double.parseDouble(lowerLimitOfBatteryGridDischarge) < 0) {
                ToastUtils.showShort(tvBatchgCapacityGrid.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            if (Double.parseDouble(batchgCapacityL) > 100 || Double.parseDouble(batchgCapacityL) < 0) {
                ToastUtils.showShort(tvBatchgCapacityL.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            if (Double.parseDouble(batchgCapacityH) > 100 || Double.parseDouble(batchgCapacityH) < 0) {
                ToastUtils.showShort(tvBatchgCapacityH.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            // The upper limit must be at least 5 above the grid discharge depth. With depth 85, an
            // upper limit of 90 passes (90 − 85 = 5) and 89 is rejected.
            if ((Double.parseDouble(batchgCapacityH) - Double.parseDouble(lowerLimitOfBatteryGridDischarge)) < 5) {
                ToastUtils.showShort(tvBatchgCapacityH.getText().toString() +" "+ getString(R.string.local_shall_be_greater_than_or_equal_to) +" "+
                        tvBatchgCapacityGrid.getText().toString() + " 5%");
                return;
            }
            // The same gap of at least 5 applies between the upper and lower charge limits. For
            // example, lower 20 needs upper 25 or more.
            if ((Double.parseDouble(batchgCapacityH) - Double.parseDouble(batchgCapacityL)) < 5){
                ToastUtils.showShort(tvBatchgCapacityH.getText().toString() +" "+ getString(R.string.local_shall_be_greater_than_or_equal_to) +" "+
                        tvBatchgCapacityL.getText().toString() + " 5%");
                return;
            }
            // SOC retention must not be below the grid discharge depth. For example, retention 20
            // with depth 20 passes, and depth 21 is rejected.
            if (Double.parseDouble(batterySocRetention)<Double.parseDouble(lowerLimitOfBatteryGridDischarge)){
                ToastUtils.showShort(tvBatterySocRetention.getText().toString() +" "+ getString(R.string.local_shall_be_greater_than_or_equal_to) +" "+
                        tvBatchgCapacityGrid.getText().toString() + " 5%");
                return;
            }

            // These hex strings are used only by the write chain, in the order the SOC-limit and
            // current writes need them.
            chargeCurrData = LocalUtils.tenTo16Add0AddRatio(chargeCurr, 1);
            dischargeCurrData = LocalUtils.tenTo16Add0AddRatio(dischargeCurr, 1);
            lowerLimitOfBatteryGridConnectedDischargeData = LocalUtils.tenTo16Add0AddRatio(lowerLimitOfBatteryGridDischarge, 0);
            batchgCapacityLData = LocalUtils.tenTo16Add0AddRatio(batchgCapacityL, 0);
            batchgCapacityHData = LocalUtils.tenTo16Add0AddRatio(batchgCapacityH, 0);

            batterySocRetentionData = LocalUtils.tenTo16Add0AddRatio(batterySocRetention, 0);


            // The dialog cannot be dismissed by touching outside it, and Cancel sends nothing.
            // Confirm starts the chain: lead-acid begins at capacity, while other types begin at
            // the SOC-limit write, so capacity, voltages and currents are not sent for them.
            new GoodAlertDialog(mContext).builder()
                    .setTitle(R.string.local_warm_prompt)
                    .setMsg(R.string.local_commit_sure)
                    .setCanceledOnTouchOutside(false)
                    .setNegativeButton(R.string.local_cancel, view -> {
                    })
                    .setPositiveButton(R.string.local_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isLeadAcid) {
                                setData("STORE_H2_SET_BATTETRY_CAPACITY_KEY", "01103659000102", etBatteryValue);
                            }else {
                                //并网放电深度 充电电量
                                setData("STORE_SET_ACC_BatSetSOC_H_L", "01103644000306", lowerLimitOfBatteryGridConnectedDischargeData +
                                        batchgCapacityLData + batchgCapacityHData);
                            }
                        }
                    }).show();
        }catch (Exception e){

            // A non-numeric entry makes Double.parseDouble throw, and it ends up here as a
            // data-error toast with nothing sent.
            AppLog.e(e.toString());
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    /**
     * Sets the mode before writing so the reply is routed to the right case, and shows progress
     * that the last step or a failure hides.
     */
    public void setData(String nowMode, String cmd, String value) {
        showProgress();

        this.nowMode = nowMode;
        BleManager.getInstance().writeBleData(LocalUtils.sendData(cmd + value));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Matches the register call in initView. Without it, the EventBus would keep delivering to
        // a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }
}
