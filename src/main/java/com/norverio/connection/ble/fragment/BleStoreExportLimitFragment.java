/*
 * Lets the user read and change a storage device's prevent-reverse-flow flag and its power limit
 * over BLE. Before each BleManager write, nowMode records which reply is expected. notifyDataEvent
 * then switches on nowMode to decode the reply and may send the next request, so reads and writes
 * are chained one at a time. A load reads the enable flag and then the power limit. Saving with
 * the feature on writes the limit and then the flag; with it off, only the flag is written. On H2
 * devices the power is scaled by the device's subtype value, which also sets the allowed maximum.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.DataCommonBean;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.ListItemPopView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleStoreExportLimitFragment extends BaseFragment implements ListItemPopView.OnItemClickListener {
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.et_power_number)
    EditText etPowerNumber;
    @BindView(R.id.ll_power_content)
    LinearLayout llPowerContent;
    @BindView(R.id.bnt_save)
    Button bntSave;
    @BindView(R.id.tv_data_overage)
    TextView tvDataOverage;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R.id.right_menu)
    TextView rightMenu;
    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Built on the first tap of tv_status and reused after that, so it is always constructed from
     * the same stringList object.
     */
    private ListItemPopView listItemPopView;

    /**
     * Tag of the request written last; notifyDataEvent uses it to pick how to decode the next
     * reply, so it has to be set before each write. It stays empty until the first request.
     */
    private String nowMode = "";
    /**
     * Rows for the pop-up, where index 0 means enabled and index 1 means disabled; onBind2Click
     * and onItemClick both depend on this order.
     */
    private List<DataCommonBean> stringList = new ArrayList<>();

    /**
     * Holds the value loaded from the device or picked in the pop-up; a pick stays local until
     * Save sends it.
     */
    private boolean preventReverseFlowEnable;//是否开启防逆流

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_store_export_limit_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Replies reach notifyDataEvent only while the fragment is registered, which lasts until
        // onDestroy.
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);

        tvTitle.setText(R.string.local_remote_control_electric_meter);
        //请求数据
        getExportData();
    }

    @Override
    public void setListener() {
        //刷新
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The pull spinner is stopped at once, and the progress dialog from getExportData
            // shows the loading instead.
            swipeRefreshLayout.setRefreshing(false);

            //请求数据
            getExportData();
        });
    }

    /**
     * First step of the read chain; the reply to this write is handled in notifyDataEvent, which
     * then asks for the power limit.
     */
    private void getExportData() {
        showProgress(R.string.local_is_loading);

        nowMode = "STORE_GET_PreventReverseFlow_enable_KEY";//获取防逆流是否使能
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010336350001"));
    }

    /**
     * isProgress is false when this runs as the second step after a power-limit write, so no new
     * dialog is shown for that step.
     */
    private void setExportData(boolean isProgress) {
        if (isProgress) {
            showProgress(R.string.local_is_setting);
        }

        nowMode = "STORE_SET_PreventReverseFlow_enable_KEY";//是设置防逆流是否使能
        // Only the last four hex characters vary: "0001" when enabled and "0000" when disabled,
        // after a fixed prefix.
        BleManager.getInstance().writeBleData(LocalUtils.sendData("01103635" + "0001" + "02" + (preventReverseFlowEnable ? "0001" : "0000")));
    }

    /**
     * Text taken from the edit box by checkData; setFeedCtrlPower reads it from here.
     */
    private String powerNumber;
    /**
     * Inclusive upper bound set in checkData: the parsed subtype on H2 devices, and 6000
     * otherwise.
     */
    private int powerMax;

    /**
     * 设置防逆流功率，H2按设备容量换算后下发
     */
    private void setFeedCtrlPower() {
        try {
            showProgress(R.string.local_is_setting);
            nowMode = "STORE_SET_FeedCtrlPowerLimit_KEY";//是设置功率是使能

            if (DeviceTypeUtil.isStoreH2(true)) {
                if (TextUtils.isEmpty(powerNumber)) {
                    ToastUtils.showShort(R.string.local_setting_param_isNull);
                    return;
                }
                // H2 sends the power as thousandths of the subtype, using integer division. For
                // example, 2500 with subtype 5000 gives 2500*1000/5000 = 500, and 1 with subtype
                // 3000 gives 0. A non-numeric or zero subtype throws here, the catch handles it,
                // and nothing is written.
                int value = Integer.parseInt(powerNumber) * 1000 / Integer.parseInt(BleDataManager.getInstance().getBleDeviceInfo().getSubType());
                AppLog.d("powerNumber:" + powerNumber);
                AppLog.d("BleDataManager.getInstance().getBleDeviceInfo().getSubType():" + BleDataManager.getInstance().getBleDeviceInfo().getSubType());
                AppLog.d("value:" + value);
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0110365A000102" + LocalUtils.tenTo16(String.valueOf(value))));
            } else {
                // Other devices send the entered number without scaling, converted by tenTo16 and
                // appended to a fixed prefix.
                BleManager.getInstance().writeBleData(LocalUtils.sendData("01103279000102" + LocalUtils.tenTo16(powerNumber)));
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }


    @OnClick(R.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R.id.tv_status)
    public void onBind2Click(View view) {
        if (stringList != null) {
            // The list is refilled in place rather than replaced, because listItemPopView is built
            // only once from this same list object.
            stringList.clear();
            stringList.add(new DataCommonBean(getString(R.string.local_energy_open), "1"));
            stringList.add(new DataCommonBean(getString(R.string.local_energy_close), "0"));

            // Preselects row 0 when the feature is enabled and row 1 when it is disabled, matching
            // the order just added.
            showModeListView(preventReverseFlowEnable ? 0 : 1);
        }
    }

    @OnClick(R.id.bnt_save)
    public void onBind5Click(View view) {
        checkData();
    }

    /**
     * With the feature on, the entered power must be a whole number from 0 to powerMax, for
     * example at most 6000 on non-H2 devices. A non-numeric entry or subtype ends in the catch and
     * shows an error toast.
     */
    private void checkData() {
        try {
            if (preventReverseFlowEnable) {
                powerNumber = etPowerNumber.getText().toString().trim();
                if (TextUtils.isEmpty(powerNumber)) {
                    ToastUtils.showShort(R.string.local_setting_param_isNull);
                    return;
                }
                int value = Integer.parseInt(powerNumber);
                if (DeviceTypeUtil.isStoreH2(true)) {
                    String count = BleDataManager.getInstance().getBleDeviceInfo().getSubType();
                    powerMax = Integer.parseInt(count);
                } else {
                    powerMax = 6000;
                }
                // Both ends are allowed, so 0 and powerMax themselves pass.
                if (value < 0 || value > powerMax) {
                    ToastUtils.showShort(R.string.local_setting_param_isover);
                    return;
                }
                // The limit is written first, and its reply makes notifyDataEvent call
                // setExportData(false) to write the enable flag.
                setFeedCtrlPower();
            } else {
                // With the feature off, only the flag is written and the device's stored limit is
                // not touched.
                setExportData(true);
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
            ToastUtils.showShort(R.string.local_my_home_total_power_error);
        }
    }


    private void showModeListView(int nowSelectPosition) {
        if (stringList == null || stringList.isEmpty()) {
            return;
        }

        if (listItemPopView == null) {
            listItemPopView = new ListItemPopView(mContext, stringList);
        }
        listItemPopView.setSelectPosition(nowSelectPosition);
        listItemPopView.setOnItemClickListener(this);
        // The pop-up is anchored to the host activity's ll_root view.
        listItemPopView.show(mContext.findViewById(R.id.ll_root));
    }

    @Override
    public void onItemClick(int Position, DataCommonBean dataCommonBean) {
        // This only changes local state and the visible rows; nothing is sent to the device until
        // Save.
        preventReverseFlowEnable = Position == 0;
        switch (Position) {
            case 0:
                tvStatus.setText(R.string.local_energy_open);
                llType.setVisibility(View.VISIBLE);
                llPowerContent.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvStatus.setText(R.string.local_energy_close);
                llType.setVisibility(View.GONE);
                llPowerContent.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent notifyDataEvent) {
        // On an exception, nowMode is left as it was and nothing further is sent, so the chain
        // stops here.
        if (notifyDataEvent.isException()) {
            hideProgress();
            return;
        }
        try {
            hideProgress();

            // An error reply also ends the chain, after the dialog has been dismissed above.
            if (LocalUtils.isErrorCode(notifyDataEvent.getData())) {
                //返回错误码
                return;
            }
            switch (nowMode) {
                case "STORE_GET_PreventReverseFlow_enable_KEY": {
                    //获取防逆流是否使能
                    String enable = LocalUtils.unit16TO10_int(notifyDataEvent.getData().substring(6, 10));
                    AppLog.d("收到防逆流是否使能:" + enable);
                    // The flag comes from the four characters at offsets 6 to 9 of the reply,
                    // converted to decimal, and only "1" counts as enabled.
                    preventReverseFlowEnable = "1".equals(enable);
                    AppLog.d("是否有打开防逆流：" + preventReverseFlowEnable);
                    tvStatus.setText(preventReverseFlowEnable ? R.string.local_energy_open : R.string.local_energy_close);
                    llType.setVisibility(preventReverseFlowEnable ? View.VISIBLE : View.GONE);
                    llPowerContent.setVisibility(preventReverseFlowEnable ? View.VISIBLE : View.GONE);

                    //获取防逆流功率
                    nowMode = "STORE_GET_FeedCtrlPowerLimit_KEY";
                    // Second read step: nowMode is switched before the write so that the next
                    // reply is decoded as the power limit. H2 and other devices use different
                    // request frames.
                    if (DeviceTypeUtil.isStoreH2(true)) {
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("0103365A0001"));//防逆流功率
                    } else {
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("010332790001"));//防逆流功率
                    }
                    break;
                }
                case "STORE_GET_FeedCtrlPowerLimit_KEY": {
                    //获取防逆流功率
                    hideProgress();

                    // The power value sits in the same four-character field as the enable flag.
                    String number = LocalUtils.unit16TO10_int(notifyDataEvent.getData().substring(6, 10));
                    AppLog.d("收到防逆流功率控制:" + number);
                    try {
                        if (DeviceTypeUtil.isStoreH2(true)) {
                            // Reverses the H2 scaling used in setFeedCtrlPower, so a raw 500 with
                            // subtype 5000 is shown as 500*5000/1000 = 2500.
                            int value = Integer.parseInt(number) * Integer.parseInt(BleDataManager.getInstance().getBleDeviceInfo().getSubType()) / 1000;
                            etPowerNumber.setText(String.valueOf(value));
                            String count = BleDataManager.getInstance().getBleDeviceInfo().getSubType();
                            // Only H2 devices show the allowed range, from 0 to the subtype.
                            tvDataOverage.setText(String.format("[%s - %s]", 0, count));
                        } else {
                            etPowerNumber.setText(number);
                        }
                    } catch (Exception e) {
                        AppLog.e(e.toString());
                    }
                    break;
                }
                // This reply is the last step of every save, so it ends the chain with a success
                // toast.
                case "STORE_SET_PreventReverseFlow_enable_KEY":
                    //是设置防逆流是否使能
                    hideProgress();
                    ToastUtils.showShort(R.string.local_set_success);
                    break;
                // A successful power write continues the save by writing the enable flag; the
                // success toast comes from that second reply.
                case "STORE_SET_FeedCtrlPowerLimit_KEY":
                    //是设置功率是使能
                    setExportData(false);
                    break;
            }

            // A timed-out event dismisses the dialog after whichever case above has run.
            if (notifyDataEvent.isTimeout()) {
                hideProgress();
            }
        } catch (Exception e) {
            hideProgress();
            AppLog.e(e.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so that no more replies are delivered to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
