/*
 * Reads a device's protection parameters over Wi-Fi, shows each one in an editable field beside
 * its allowed range, checks the user's edits, and writes them back in three chained commands.
 * initView registers with EventBus and calls readData to send the read command. The reply comes
 * back through onWifiNotifyDataEvent, which parses it into bleProtectionParamBean and fills the
 * screen with refreshData. Save runs commitSetParam, which validates the fields, encodes them into
 * protectParam1..3 and asks for confirmation before sending the first write; each write
 * acknowledgement sends the next one. Trip times are shown as the stored value times 20 and sent
 * back divided by 20.
 */
package com.norverio.connection.wifi.fragment.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreProtectionParamBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.ParentLinearLayout;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for the protection parameters. Its state is the parsed bean plus three pending write
 * payloads, and all device traffic goes through the WifiDataController singleton and comes back as
 * EventBus events.
 */
public class WifiStoreProtectParamFragment extends BaseFragment {
    @BindView(R2.id.iv_action1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_action2)
    TextView tvAction2;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Range labels for the voltage and frequency limits. refreshData fills them from the bean's
     * min and max strings.
     */
    @BindView(R2.id.tv_grid_volt_10m_range)
    TextView tvGridVolt10mRange;
    @BindView(R2.id.tv_volt_high_range)
    TextView tvVoltHighRange;
    @BindView(R2.id.tv_volt_low_range)
    TextView tvVoltLowRange;
    @BindView(R2.id.tv_freq_high_range)
    TextView tvFreqHighRange;
    @BindView(R2.id.tv_freq_low_range)
    TextView tvFreqLowRange;
    @BindView(R2.id.tv_volt_high2_range)
    TextView tvVoltHigh2Range;
    @BindView(R2.id.tv_volt_low2_range)
    TextView tvVoltLow2Range;
    @BindView(R2.id.tv_freq_high2_range)
    TextView tvFreqHigh2Range;
    @BindView(R2.id.tv_freq_low2_range)
    TextView tvFreqLow2Range;

    /**
     * Range labels for the eight trip times. They show the bean's min and max strings unchanged,
     * without the times-20 scaling applied to the trip-time fields.
     */
    @BindView(R2.id.tv_grid_volt_high_trip_time_range)
    TextView tvGVHTripTimeRange;
    @BindView(R2.id.tv_grid_volt_low_trip_time_range)
    TextView tvGVLTripTimeRange;
    @BindView(R2.id.tv_grid_volt_high_trip_time2_range)
    TextView tvGVHTripTime2Range;
    @BindView(R2.id.tv_grid_volt_low_trip_time2_range)
    TextView tvGVLTripTime2Range;
    @BindView(R2.id.tv_grid_freq_high_trip_time_range)
    TextView tvGFHTripTimeRange;
    @BindView(R2.id.tv_grid_freq_low_trip_time_range)
    TextView tvGFLTripTimeRange;
    @BindView(R2.id.tv_grid_freq_high_trip_time2_range)
    TextView tvGFHTripTime2Range;
    @BindView(R2.id.tv_grid_freq_low_trip_time2_range)
    TextView tvGFLTripTime2Range;


    @BindView(R2.id.fl_protect_parameters)
    FrameLayout flProtectParameters;
    @BindView(R2.id.view_ac_protect_parameters)
    ParentLinearLayout viewAcProtectParameters;

    /**
     * Each parameter has three views: a MyLimitEditText for input, a TextView label, and a
     * LinearLayout row. The label's text is the title used in every validation toast for that
     * parameter.
     */
    @BindView(R2.id.ll_ac_protect_param)
    LinearLayout llAcProtectParam;
    @BindView(R2.id.et_grid_volt_10m)
    MyLimitEditText etGridVolt10m;
    @BindView(R2.id.tv_grid_volt_10m)
    TextView tvGridVolt10m;
    @BindView(R2.id.ll_grid_volt_10m)
    LinearLayout llGridVolt10m;
    @BindView(R2.id.et_volt_high)
    MyLimitEditText etVoltHigh;
    @BindView(R2.id.tv_volt_high)
    TextView tvVoltHigh;
    @BindView(R2.id.ll_volt_high)
    LinearLayout llVoltHigh;
    @BindView(R2.id.et_volt_low)
    MyLimitEditText etVoltLow;
    @BindView(R2.id.tv_volt_low)
    TextView tvVoltLow;
    @BindView(R2.id.ll_volt_low)
    LinearLayout llVoltLow;
    @BindView(R2.id.et_freq_high)
    MyLimitEditText etFreqHigh;
    @BindView(R2.id.tv_freq_high)
    TextView tvFreqHigh;
    @BindView(R2.id.ll_freq_high)
    LinearLayout llFreqHigh;
    @BindView(R2.id.et_freq_low)
    MyLimitEditText etFreqLow;
    @BindView(R2.id.tv_freq_low)
    TextView tvFreqLow;
    @BindView(R2.id.ll_freq_low)
    LinearLayout llFreqLow;
    @BindView(R2.id.et_volt_high2)
    MyLimitEditText etVoltHigh2;
    @BindView(R2.id.tv_volt_high2)
    TextView tvVoltHigh2;
    @BindView(R2.id.ll_volt_high2)
    LinearLayout llVoltHigh2;
    @BindView(R2.id.et_volt_low2)
    MyLimitEditText etVoltLow2;
    @BindView(R2.id.tv_volt_low2)
    TextView tvVoltLow2;
    @BindView(R2.id.ll_volt_low2)
    LinearLayout llVoltLow2;
    @BindView(R2.id.et_freq_high2)
    MyLimitEditText etFreqHigh2;
    @BindView(R2.id.tv_freq_high2)
    TextView tvFreqHigh2;
    @BindView(R2.id.ll_freq_high2)
    LinearLayout llFreqHigh2;
    @BindView(R2.id.et_freq_low2)
    MyLimitEditText etFreqLow2;
    @BindView(R2.id.tv_freq_low2)
    TextView tvFreqLow2;
    @BindView(R2.id.ll_freq_low2)
    LinearLayout llFreqLow2;
    @BindView(R2.id.et_grid_volt_high_trip_time)
    MyLimitEditText etGVHTripTime;
    @BindView(R2.id.tv_grid_volt_high_trip_time)
    TextView tvGVHTripTime;
    @BindView(R2.id.ll_grid_volt_high_trip_time)
    LinearLayout llGVHTripTime;
    @BindView(R2.id.et_grid_volt_low_trip_time)
    MyLimitEditText etGVLTripTime;
    @BindView(R2.id.tv_grid_volt_low_trip_time)
    TextView tvGVLTripTime;
    @BindView(R2.id.ll_grid_volt_low_trip_time)
    LinearLayout llGVLTripTime;
    @BindView(R2.id.et_grid_volt_high2_trip_time)
    MyLimitEditText etGVHTripTime2;
    @BindView(R2.id.tv_grid_volt_high2_trip_time)
    TextView tvGVHTripTime2;
    @BindView(R2.id.ll_grid_volt_high2_trip_time)
    LinearLayout llGVHTripTime2;
    @BindView(R2.id.et_grid_volt_low2_trip_time)
    MyLimitEditText etGVLTripTime2;
    @BindView(R2.id.tv_grid_volt_low2_trip_time)
    TextView tvGVLTripTime2;
    @BindView(R2.id.ll_grid_volt_low2_trip_time)
    LinearLayout llGVLTripTime2;

    @BindView(R2.id.et_grid_freq_high_trip_time)
    MyLimitEditText etGFHTripTime;
    @BindView(R2.id.tv_grid_freq_high_trip_time)
    TextView tvGFHTripTime;
    @BindView(R2.id.ll_grid_freq_high_trip_time)
    LinearLayout llGFHTripTime;
    @BindView(R2.id.et_grid_freq_low_trip_time)
    MyLimitEditText etGFLTripTime;
    @BindView(R2.id.tv_grid_freq_low_trip_time)
    TextView tvGFLTripTime;
    @BindView(R2.id.ll_grid_freq_low_trip_time)
    LinearLayout llGFLTripTime;
    @BindView(R2.id.et_grid_freq_high2_trip_time)
    MyLimitEditText etGFHTripTime2;
    @BindView(R2.id.tv_grid_freq_high2_trip_time)
    TextView tvGFHTripTime2;
    @BindView(R2.id.ll_grid_freq_high2_trip_time)
    LinearLayout llGFHTripTime2;
    @BindView(R2.id.et_grid_freq_low2_trip_time)
    MyLimitEditText etGFLTripTime2;
    @BindView(R2.id.tv_grid_freq_low2_trip_time)
    TextView tvGFLTripTime2;
    @BindView(R2.id.ll_grid_freq_low2_trip_time)
    LinearLayout llGFLTripTime2;



    /**
     * Holds the last parsed read reply. It stays null until the first STORE_GET_PROTECT_KEY reply
     * arrives, and commitSetParam refuses to save while it is null. Later reads reuse the same
     * instance.
     */
    private BleStoreProtectionParamBean bleProtectionParamBean;

    /**
     * Result of the most recent isIllegalParamWithRange call. If that call hits a parse exception,
     * the field is not reassigned, so the method returns whatever the previous check left here.
     */
    private boolean isIllegalParam;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_store_protect_param_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_protect_parameters);
        tvAction2.setText(R.string.local_save);

        tvAction2.setVisibility(View.VISIBLE);

        // Registration must happen before readData so that the reply event reaches
        // onWifiNotifyDataEvent. onDestroy undoes it.
        EventBus.getDefault().register(this);


        // Sets the digits after the decimal point: 1 for voltages, 2 for frequencies, 0 for trip
        // times. commitSetParam passes the same counts as the ratio to tenTo16Add0AddRatio, so
        // input precision and encoding stay in step.
        etGridVolt10m.setPointNum(mContext,1);
        etVoltHigh.setPointNum(mContext,1);
        etVoltLow.setPointNum(mContext,1);
        etFreqHigh.setPointNum(mContext,2);
        etFreqLow.setPointNum(mContext,2);
        etVoltHigh2.setPointNum(mContext,1);
        etVoltLow2.setPointNum(mContext,1);
        etFreqHigh2.setPointNum(mContext,2);
        etFreqLow2.setPointNum(mContext,2);


        etGVHTripTime.setPointNum(mContext,0);
        etGVLTripTime.setPointNum(mContext,0);
        etGVHTripTime2.setPointNum(mContext,0);
        etGVLTripTime2.setPointNum(mContext,0);
        etGFHTripTime.setPointNum(mContext,0);
        etGFLTripTime.setPointNum(mContext,0);
        etGFHTripTime2.setPointNum(mContext,0);
        etGFLTripTime2.setPointNum(mContext,0);

        // Fields stay empty until the read reply arrives and refreshData fills them.
        readData();
    }

    /**
     * Starts the progress indicator and sends the read command. The indicator is hidden when the
     * read reply, a timeout or an exception reaches onWifiNotifyDataEvent.
     */
    private void readData() {
        showProgress();
        // The command string depends on the device type reported by isStoreH2. That method is
        // called with false everywhere on this screen, so reads and writes always pick their
        // prefixes the same way.
        if (DeviceTypeUtil.isStoreH2(false)) {
            WifiDataController.getInstance().sendWifiInstructions("STORE_GET_PROTECT_KEY", "010334220011");
        }else {
            WifiDataController.getInstance().sendWifiInstructions("STORE_GET_PROTECT_KEY", "010332240011");
        }

    }

    @Override
    public void setListener() {
        // Disables the view found by R.id.swipeRefreshLayout. The refresh listener below is
        // attached to the view bound from R2.id.swipe_refresh_layout.
        mRootView.findViewById(R.id.swipeRefreshLayout).setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once because readData shows its own progress
            // indicator.
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    @OnClick(R2.id.iv_action1)
    public void onBind1Click(View view) {
        // Back closes the whole hosting activity, not only this fragment.
        mContext.finish();
    }

    @OnClick(R2.id.tv_action2)
    public void onBind2Click(View view) {
        // Validation, payload building and the confirmation dialog all happen inside
        // commitSetParam. Nothing is sent from here directly.
        commitSetParam();

    }


    /**
     * Delivered on the main thread, so it can update views and toasts directly. The event's data
     * type is first mapped to a step number. Types not listed leave step at -1, skip every case
     * and only reach the timeout check below. For the three write steps, only the type is used;
     * the event data is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            int step=-1;
            switch (event.getDataType()){
                case "STORE_GET_PROTECT_KEY":
                    step=0;
                    break;
                case "STORE_SET_PROTECT1":
                    step=1;
                    break;
                case "STORE_SET_PROTECT2":
                    step=2;
                    break;
                case "STORE_SET_PROTECT3":
                    step=3;
                    break;
            }
            switch (step){
                case 0:
                   hideProgress();
                    // The bean is created on the first reply and reused after that. Every reply
                    // overwrites its values through setProtectParam.
                    if (bleProtectionParamBean == null) {
                        bleProtectionParamBean = new BleStoreProtectionParamBean();
                    }
                    // Parsing takes the device-type flag, so the same raw data is decoded
                    // according to the model.
                    bleProtectionParamBean.setProtectParam(DeviceTypeUtil.isStoreH2(false),event.getData());
                    refreshData(bleProtectionParamBean);
                    break;
                // An acknowledgement of write 1 sends write 2 with protectParam2, as stored by the
                // last commitSetParam. The write prefix follows the same device-type choice as the
                // first write.
                case 1:
                    //通过后，设置第二组数据
                    if (DeviceTypeUtil.isStoreH2(false)) {
                        WifiDataController.getInstance().sendWifiInstructions("STORE_SET_PROTECT2", "0110342800060C" +protectParam2);
                    }else {
                        WifiDataController.getInstance().sendWifiInstructions("STORE_SET_PROTECT2", "0110322A00060C" + protectParam2);
                    }
                    break;
                // An acknowledgement of write 2 sends the last write, which carries the five
                // values in protectParam3.
                case 2:
                    if (DeviceTypeUtil.isStoreH2(false)) {
                        WifiDataController.getInstance().sendWifiInstructions("STORE_SET_PROTECT3", "0110342E00050A"+ protectParam3);
                    }else {
                        WifiDataController.getInstance().sendWifiInstructions("STORE_SET_PROTECT3", "0110323000050A" + protectParam3);
                    }
                    break;
                // Only the acknowledgement of write 3 ends the sequence, hiding progress and
                // reporting success.
                case 3:
                    hideProgress();
                    ToastUtils.showShort(R.string.local_set_success);
                    break;
            }



            // On a timeout the progress indicator is hidden and no further write is sent, so a
            // save can stop after one or two of its three commands.
            if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            hideProgress();
        }

    }


    /**
     * Copies bean values into the fields and range labels. A null bean leaves the screen
     * unchanged. Voltage and frequency values are shown as stored. Each trip time goes through
     * add20Double first, so a stored 5 appears as 100.
     */
    private void refreshData(BleStoreProtectionParamBean bleProtectParam) {
        if (bleProtectParam == null) {
            return;
        }

        getValue(etGridVolt10m, bleProtectParam.getGridVolt10mHighActuralvalue());
        getValue(etVoltHigh, bleProtectParam.getVoltHighActuralvalue());
        getValue(etVoltLow, bleProtectParam.getVoltLowActuralvalue());
        getValue(etFreqHigh, bleProtectParam.getFreqHighActuralvalue());
        getValue(etFreqLow, bleProtectParam.getFreqLowActuralvalue());
        getValue(etVoltHigh2, bleProtectParam.getVoltHigh2Acturalvalue());
        getValue(etVoltLow2, bleProtectParam.getVoltLow2Acturalvalue());
        getValue(etFreqHigh2, bleProtectParam.getFreqHigh2Acturalvalue());
        getValue(etFreqLow2, bleProtectParam.getFreqLow2Acturalvalue());

        getValue(etGVHTripTime, add20Double(bleProtectParam.getGridVoltHighTripTimeActuralvalue()));
        getValue(etGVLTripTime, add20Double(bleProtectParam.getGridVoltLowTripTimeActuralvalue()));
        getValue(etGVHTripTime2, add20Double(bleProtectParam.getGridVoltHighTripTime2Acturalvalue()));
        getValue(etGVLTripTime2, add20Double(bleProtectParam.getGridVoltLowTripTime2Acturalvalue()));
        getValue(etGFHTripTime, add20Double(bleProtectParam.getGridFreqHighTripTimeActuralvalue()));
        getValue(etGFLTripTime, add20Double(bleProtectParam.getGridFreqLowTripTimeActuralvalue()));
        getValue(etGFHTripTime2, add20Double(bleProtectParam.getGridFreqHighTripTime2Acturalvalue()));
        getValue(etGFLTripTime2, add20Double(bleProtectParam.getGridFreqLowTripTime2Acturalvalue()));

        getValueRange(tvGridVolt10mRange, bleProtectParam.getGridVolt10mHighMin(), bleProtectParam.getGridVolt10mHighMax());
        getValueRange(tvVoltHighRange, bleProtectParam.getVoltHighMin(), bleProtectParam.getVoltHighMax());
        getValueRange(tvVoltLowRange, bleProtectParam.getVoltLowMin(), bleProtectParam.getVoltLowMax());
        getValueRange(tvFreqHighRange, bleProtectParam.getFreqHighMin(), bleProtectParam.getFreqHighMax());
        getValueRange(tvFreqLowRange, bleProtectParam.getFreqLowMin(), bleProtectParam.getFreqLowMax());
        getValueRange(tvVoltHigh2Range, bleProtectParam.getVoltHigh2Min(), bleProtectParam.getVoltHigh2Max());
        getValueRange(tvVoltLow2Range, bleProtectParam.getVoltLow2Min(), bleProtectParam.getVoltLow2Max());
        getValueRange(tvFreqHigh2Range, bleProtectParam.getFreqHigh2Min(), bleProtectParam.getFreqHigh2Max());
        getValueRange(tvFreqLow2Range, bleProtectParam.getFreqLow2Min(), bleProtectParam.getFreqLow2Max());

        getValueRange(tvGVHTripTimeRange, bleProtectParam.getGridVoltHighTripTimeMin(), bleProtectParam.getGridVoltHighTripTimeMax());
        getValueRange(tvGVLTripTimeRange, bleProtectParam.getGridVoltLowTripTimeMin(), bleProtectParam.getGridVoltLowTripTimeMax());
        getValueRange(tvGVHTripTime2Range, bleProtectParam.getGridVoltHighTripTime2Min(), bleProtectParam.getGridVoltHighTripTime2Max());
        getValueRange(tvGVLTripTime2Range, bleProtectParam.getGridVoltLowTripTime2Min(), bleProtectParam.getGridVoltLowTripTime2Max());
        getValueRange(tvGFHTripTimeRange, bleProtectParam.getGridFreqHighTripTimeMin(), bleProtectParam.getGridFreqHighTripTimeMax());
        getValueRange(tvGFLTripTimeRange, bleProtectParam.getGridFreqLowTripTimeMin(), bleProtectParam.getGridFreqLowTripTimeMax());
        getValueRange(tvGFHTripTime2Range, bleProtectParam.getGridFreqHighTripTime2Min(), bleProtectParam.getGridFreqHighTripTime2Max());
        getValueRange(tvGFLTripTime2Range, bleProtectParam.getGridFreqLowTripTime2Min(), bleProtectParam.getGridFreqLowTripTime2Max());
    }

    /**
     * Parses the string as an int and multiplies it by 20. For example, "3" gives "60". Null,
     * empty or non-integer input such as "1.5" gives "N/A". isIllegalParamWithRange then treats
     * that field as invalid, so it cannot be saved until the user replaces it.
     */
    public String  add20Double(String secondStr){
        try {
            return  String.valueOf(Integer.parseInt(secondStr)*20);
        }catch (Exception e){
            AppLog.d(e.toString());
            return "N/A";
        }
    }



   /**
    * The three write payloads. commitSetParam builds them before the confirmation dialog. The
    * dialog callback reads protectParam1, and onWifiNotifyDataEvent reads the other two when
    * acknowledgements arrive. Each new save overwrites all three.
    */
   private String protectParam1,protectParam2,protectParam3;

    /**
     * 提交设置参数
     */
    private void commitSetParam() {
        // Checks run in a fixed order: bean present, each field inside its range, voltage and
        // frequency ordering, trip times as multiples of 20, then high above low. The first
        // failure returns, usually after a toast. Only when every check passes are the payloads
        // built and the dialog shown. Unexpected exceptions show a data-error toast.
        try {

            // Without a read reply there are no ranges to check against and no read has succeeded,
            // so saving is refused.
            if (bleProtectionParamBean == null) {
                ToastUtils.showShort(R.string.local_error_code12);
                return;
            }

            String strGridVolt10m = etGridVolt10m.getText().toString();
            String strVoltHigh = etVoltHigh.getText().toString();
            String strVoltLow = etVoltLow.getText().toString();
            String strFreqHigh = etFreqHigh.getText().toString();
            String strFreqLow = etFreqLow.getText().toString();
            String strVoltHigh2 = etVoltHigh2.getText().toString();
            String strVoltLow2 = etVoltLow2.getText().toString();
            String strFreqHigh2 = etFreqHigh2.getText().toString();
            String strFreqLow2 = etFreqLow2.getText().toString();

            String strGVHTripTime = etGVHTripTime.getText().toString();
            String strGVLTripTime = etGVLTripTime.getText().toString();
            String strGVHTripTime2 = etGVHTripTime2.getText().toString();
            String strGVLTripTime2 = etGVLTripTime2.getText().toString();
            String strGFHTripTime = etGFHTripTime.getText().toString();
            String strGFLTripTime = etGFLTripTime.getText().toString();
            String strGFHTripTime2 = etGFHTripTime2.getText().toString();
            String strGFLTripTime2 = etGFLTripTime2.getText().toString();

            // Each check returns on its first failing field, so at most one range or empty-value
            // toast appears per press. The label text names the field in the message.
            if (isIllegalParamWithRange(strGridVolt10m, tvGridVolt10m.getText().toString(), bleProtectionParamBean.getGridVolt10mHighMin(), bleProtectionParamBean.getGridVolt10mHighMax())) return;
            if (isIllegalParamWithRange(strVoltHigh, tvVoltHigh.getText().toString(), bleProtectionParamBean.getVoltHighMin(), bleProtectionParamBean.getVoltHighMax())) return;
            if (isIllegalParamWithRange(strVoltLow, tvVoltLow.getText().toString(), bleProtectionParamBean.getVoltLowMin(), bleProtectionParamBean.getVoltLowMax())) return;
            if (isIllegalParamWithRange(strFreqHigh, tvFreqHigh.getText().toString(), bleProtectionParamBean.getFreqHighMin(), bleProtectionParamBean.getFreqHighMax())) return;
            if (isIllegalParamWithRange(strFreqLow, tvFreqLow.getText().toString(), bleProtectionParamBean.getFreqLowMin(), bleProtectionParamBean.getFreqLowMax())) return;
            if (isIllegalParamWithRange(strVoltHigh2, tvVoltHigh2.getText().toString(), bleProtectionParamBean.getVoltHigh2Min(), bleProtectionParamBean.getVoltHigh2Max())) return;
            if (isIllegalParamWithRange(strVoltLow2, tvVoltLow2.getText().toString(), bleProtectionParamBean.getVoltLow2Min(), bleProtectionParamBean.getVoltLow2Max())) return;
            if (isIllegalParamWithRange(strFreqHigh2, tvFreqHigh2.getText().toString(), bleProtectionParamBean.getFreqHigh2Min(), bleProtectionParamBean.getFreqHigh2Max())) return;
            if (isIllegalParamWithRange(strFreqLow2, tvFreqLow2.getText().toString(), bleProtectionParamBean.getFreqLow2Min(), bleProtectionParamBean.getFreqLow2Max())) return;

            if (isIllegalParamWithRange(strGVHTripTime, tvGVHTripTime.getText().toString(), bleProtectionParamBean.getGridVoltHighTripTimeMin(), bleProtectionParamBean.getGridVoltHighTripTimeMax())) return;
            if (isIllegalParamWithRange(strGVLTripTime, tvGVLTripTime.getText().toString(), bleProtectionParamBean.getGridVoltLowTripTimeMin(), bleProtectionParamBean.getGridVoltLowTripTimeMax())) return;
            if (isIllegalParamWithRange(strGVHTripTime2, tvGVHTripTime2.getText().toString(), bleProtectionParamBean.getGridVoltHighTripTime2Min(), bleProtectionParamBean.getGridVoltHighTripTime2Max())) return;
            if (isIllegalParamWithRange(strGVLTripTime2, tvGVLTripTime2.getText().toString(), bleProtectionParamBean.getGridVoltLowTripTime2Min(), bleProtectionParamBean.getGridVoltLowTripTime2Max())) return;
            if (isIllegalParamWithRange(strGFHTripTime, tvGFHTripTime.getText().toString(), bleProtectionParamBean.getGridFreqHighTripTimeMin(), bleProtectionParamBean.getGridFreqHighTripTimeMax())) return;
            if (isIllegalParamWithRange(strGFLTripTime, tvGFLTripTime.getText().toString(), bleProtectionParamBean.getGridFreqLowTripTimeMin(), bleProtectionParamBean.getGridFreqLowTripTimeMax())) return;
            if (isIllegalParamWithRange(strGFHTripTime2, tvGFHTripTime2.getText().toString(), bleProtectionParamBean.getGridFreqHighTripTime2Min(), bleProtectionParamBean.getGridFreqHighTripTime2Max())) return;
            if (isIllegalParamWithRange(strGFLTripTime2, tvGFLTripTime2.getText().toString(), bleProtectionParamBean.getGridFreqLowTripTime2Min(), bleProtectionParamBean.getGridFreqLowTripTime2Max())) return;

            //判断电压范围
            if (!isRightValue(tvVoltHigh2, tvVoltHigh, tvVoltLow, tvVoltLow2, strVoltHigh2, strVoltHigh, strVoltLow, strVoltLow2)) {
                return;
            }
            //判断频率
            if (!isRightValue(tvFreqHigh2, tvFreqHigh, tvFreqLow, tvFreqLow2, strFreqHigh2, strFreqHigh, strFreqLow, strFreqLow2)) {
                return;
            }

            // Trip times are stored divided by 20, so each entered value must be an exact
            // multiple. 100 passes and is sent as 5, while 110 is rejected.
            if (!is20Multiple(strGVHTripTime, tvGVHTripTime)) {
                return;
            }
            if (!is20Multiple(strGVLTripTime, tvGVLTripTime)) {
                return;
            }
            if (!is20Multiple(strGVHTripTime2, tvGVHTripTime2)) {
                return;
            }
            if (!is20Multiple(strGVLTripTime2, tvGVLTripTime2)) {
                return;
            }
            if (!is20Multiple(strGFHTripTime, tvGFHTripTime)) {
                return;
            }
            if (!is20Multiple(strGFLTripTime, tvGFLTripTime)) {
                return;
            }
            if (!is20Multiple(strGFHTripTime2, tvGFHTripTime2)) {
                return;
            }
            if (!is20Multiple(strGFLTripTime2, tvGFLTripTime2)) {
                return;
            }

            // Checks again that high is strictly above low, this time through checkDataRange.
            if (!checkDataRange(tvVoltHigh, tvVoltLow, strVoltHigh, strVoltLow)) {
                return;
            }
            if (!checkDataRange(tvFreqHigh, tvFreqLow, strFreqHigh, strFreqLow)) {
                return;
            }

            // The ratio argument matches the decimal digits set in initView: 1 for voltage and 2
            // for frequency.
            String strGridVolt10mParam = LocalUtils.tenTo16Add0AddRatio(strGridVolt10m, 1);
            String strVoltHighParam = LocalUtils.tenTo16Add0AddRatio(strVoltHigh, 1);
            String strVoltLowParam = LocalUtils.tenTo16Add0AddRatio(strVoltLow, 1);
            String strFreqHighParam = LocalUtils.tenTo16Add0AddRatio(strFreqHigh, 2);
            String strFreqLowParam = LocalUtils.tenTo16Add0AddRatio(strFreqLow, 2);
            String strVoltHigh2Param = LocalUtils.tenTo16Add0AddRatio(strVoltHigh2, 1);
            String strVoltLow2Param = LocalUtils.tenTo16Add0AddRatio(strVoltLow2, 1);
            String strFreqHigh2Param = LocalUtils.tenTo16Add0AddRatio(strFreqHigh2, 2);
            String strFreqLow2Param = LocalUtils.tenTo16Add0AddRatio(strFreqLow2, 2);

            // Integer division by 20 is exact here because is20Multiple already passed. For
            // example, 160 becomes 8, which is encoded with ratio 0.
            String strGVHTripTimeParam = LocalUtils.tenTo16Add0AddRatio(String.valueOf(Integer.parseInt(strGVHTripTime) / 20), 0);
            String strGVLTripTimeParam = LocalUtils.tenTo16Add0AddRatio(String.valueOf(Integer.parseInt(strGVLTripTime) / 20), 0);
            String strGVHTripTime2Param = LocalUtils.tenTo16Add0AddRatio(String.valueOf(Integer.parseInt(strGVHTripTime2) / 20), 0);
            String strGVLTripTime2Param = LocalUtils.tenTo16Add0AddRatio(String.valueOf(Integer.parseInt(strGVLTripTime2) / 20), 0);
            String strGFHTripTimeParam = LocalUtils.tenTo16Add0AddRatio(String.valueOf(Integer.parseInt(strGFHTripTime) / 20), 0);
            String strGFLTripTimeParam = LocalUtils.tenTo16Add0AddRatio(String.valueOf(Integer.parseInt(strGFLTripTime) / 20), 0);
            String strGFHTripTime2Param = LocalUtils.tenTo16Add0AddRatio(String.valueOf(Integer.parseInt(strGFHTripTime2) / 20), 0);
            String strGFLTripTime2Param = LocalUtils.tenTo16Add0AddRatio(String.valueOf(Integer.parseInt(strGFLTripTime2) / 20), 0);

            // The concatenation order is the order the values are sent in. Reordering these terms
            // changes which value lands in which position of each write command. protectParam1 and
            // protectParam2 each join six values, and protectParam3 joins five.
            protectParam1= strGridVolt10mParam + strVoltHighParam + strVoltLowParam + strFreqHighParam + strFreqLowParam + strVoltHigh2Param;


            protectParam2= strVoltLow2Param + strFreqHigh2Param + strFreqLow2Param + strGVHTripTimeParam + strGVLTripTimeParam + strGVHTripTime2Param;
            protectParam3= strGVLTripTime2Param + strGFHTripTimeParam + strGFLTripTimeParam + strGFHTripTime2Param + strGFLTripTime2Param;


            // Nothing is sent until the user confirms in the dialog.
            showAskDialog();
        } catch (Exception e) {
            AppLog.e(e.toString());
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    /**
     * 判断下限值和上限值的大小
     *
     * @param textView2 上2限值文本
     * @param textView  上限值文本
     * @param textView3 下限值文本
     * @param textView4 下2限值文本
     * @param high2     上2限值
     * @param high      上限值
     * @param low       下限值
     * @param low2      下2限值
     */
    private boolean isRightValue(TextView textView2, TextView textView, TextView textView3, TextView textView4, String high2, String high, String low, String low2) {
        // Parses all four strings as doubles, then checks low > low2, high > low and high2 > high,
        // in that order. The first failing pair produces a toast built by getErrorTips from the
        // two labels. For example, low 200 with low2 210 names the low label first and the low2
        // label second. An unparsable value, such as empty text, shows the unknown-error toast
        // instead.
        try {
            double h2 = Double.parseDouble(high2);
            double h = Double.parseDouble(high);
            double l = Double.parseDouble(low);
            double l2 = Double.parseDouble(low2);
            if (l <= l2) {
                ToastUtils.showLong(this.getErrorTips(textView3, textView4));
                return false;
            }

            if (h <= l) {
                ToastUtils.showLong(this.getErrorTips(textView, textView3));
                return false;
            }

            if (h2 <= h) {
                ToastUtils.showLong(this.getErrorTips(textView2, textView));
                return false;
            }
            return true;
        } catch (Exception e) {
            ToastUtils.showShort(R.string.local_error_unknow);
            return false;
        }

    }

    /**
     * 判断上下限值大小
     *
     * @param textView  上限值文本
     * @param textView2 下限值文本
     * @param high      上限值
     * @param low       下限值
     * @return boolean
     */
    private boolean checkDataRange(TextView textView, TextView textView2, String high, String low) {
        // Returns true only when high parses to a value strictly greater than low. Equal values
        // fail with the getErrorTips toast, and unparsable input fails with the unknown-error
        // toast.
        try {
            if (Double.parseDouble(high) <= Double.parseDouble(low)) {
                ToastUtils.showLong(this.getErrorTips(textView, textView2));
                return false;
            }

            return true;
        } catch (Exception e) {
            ToastUtils.showShort(R.string.local_error_unknow);
            return false;
        }
    }

    /**
     * 获取要显示的判断错误文本
     *
     * @param textView  前面的值文本
     * @param textView2 后面的值文本
     * @return String
     */
    private String getErrorTips(TextView textView, TextView textView2) {
        // Builds the message as the first label's text, then the local_shall_be_more_than string,
        // then the second label's text.
        return textView.getText().toString() + mContext.getString(R.string.local_shall_be_more_than) + textView2.getText().toString();
    }

    /**
     * 提交询问框
     */
    private void showAskDialog() {
        // Cancel does nothing and touching outside does not dismiss the dialog, so the user must
        // choose. Confirm shows progress and sends write 1 with protectParam1, choosing its prefix
        // by device type. Writes 2 and 3 follow from onWifiNotifyDataEvent.
        new GoodAlertDialog(mContext).builder()
                .setTitle(R.string.local_warm_prompt)
                .setMsg(R.string.local_commit_sure)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.local_cancel, v -> {
                }).setPositiveButton(R.string.local_confirm, v -> {
            showProgress();
            if (DeviceTypeUtil.isStoreH2(false)) {
                WifiDataController.getInstance().sendWifiInstructions("STORE_SET_PROTECT1", "0110342200060C" +protectParam1);
            }else {
                WifiDataController.getInstance().sendWifiInstructions("STORE_SET_PROTECT1", "0110322400060C" + protectParam1);
            }
        }).show();
    }

    /**
     * 设置EditText值，为空时设为空字符串
     *
     * @param et  EditText控件
     * @param val 要设置的值
     */
    public void getValue(EditText et, String val) {
        // Null or empty input puts an empty string in the field. Other values, including "N/A"
        // from add20Double, are shown as given.
        if (TextUtils.isEmpty(val)) {
            et.setText("");
        } else {
            et.setText(val);
        }
    }

    /**
     * 返回值，为空时返回空字符串
     *
     * @param val 要返回的值
     */
    public String getValue(String val) {
        // Turns null into an empty string and returns every other value unchanged.
        if (TextUtils.isEmpty(val)) {
            return "";
        } else {
            return val;
        }
    }

    /**
     * 判断参数是否超出范围
     *
     * @param value 判断的值
     * @param title 标题
     * @param min   最小值
     * @param max   最大值
     * @return boolean
     */
    public boolean isIllegalParamWithRange(String value, String title, String min, String max) {
        // Returns true when the value must not be saved. Empty text or "N/A" shows str1 and is
        // illegal. If min or max is missing, the value is accepted without a range check.
        // Otherwise the value must lie within [min, max], bounds included. With min "180" and max
        // "280", "280" passes and "290" shows str2. A parse exception is only logged, and the
        // previous isIllegalParam value is returned.
        String str1 = mContext.getString(R.string.local_expert_param_tips) + title;
        String str2 = title + mContext.getString(R.string.local_out_of_range);

        if (TextUtils.isEmpty(value) || value.equals("N/A")) {
            //值为空或无效，提示并视为非法
            ToastUtils.showShort(str1);
            isIllegalParam = true;
        } else {
            if (TextUtils.isEmpty(min) || TextUtils.isEmpty(max)) {
                //未得到通信值，不处理
                isIllegalParam = false;
            } else {
                try {
                    float fvalue = Float.parseFloat(value);
                    float fmin = Float.parseFloat(min);
                    float fmax = Float.parseFloat(max);
                    AppLog.d("fvalue=" + fvalue + ",fmin=" + fmin + ",fmax=" + fmax);
                    if (fvalue < fmin || fvalue > fmax) {
                        ToastUtils.showShort(str2);
                        isIllegalParam = true;
                    } else {
                        isIllegalParam = false;
                    }
                } catch (Exception e) {
                    AppLog.e(e.toString());
                }
            }
        }
        return isIllegalParam;
    }

    /**
     * 获取范围
     *
     * @param textView textview
     * @param min      最小值
     * @param max      最大值
     */
    public void getValueRange(TextView textView, String min, String max) {
        // Shows "N/A" only when both bounds are empty. When just one is empty, string
        // concatenation still builds the label: a null min gives "[null~280]" and an empty min
        // gives "[~280]".
        if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
            textView.setText("N/A");
        } else {
            String str = "[" + min + "~" + max + "]";
            textView.setText(str);
        }
    }

    /**
     * 判断20的倍数
     *
     * @param value 时间
     */
    public boolean is20Multiple(String value, TextView textView) {
        // Parses the value as an int and accepts it when the remainder by 20 is zero. For example,
        // 60 passes and 50 shows a toast naming the field. Empty or decimal input fails to parse
        // and returns false after only a log entry, with no toast.
        try {
            if ((Integer.parseInt(value)) % 20 != 0) {
                ToastUtils.showShort(textView.getText().toString() + mContext.getString(R.string.local_wifi_set_20_mulite));
                return false;
            }

            return true;
        } catch (Exception e) {
            AppLog.e("==>>Time value is illegal:" + e.toString());
            return false;
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering here matches the registration in initView. Without it, EventBus would keep
        // delivering Wi-Fi events to this destroyed fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
