/*
 * Reads and writes a storage device's export limit over Wi-Fi: whether the limit is enabled and
 * what power it allows. Loading chains two reads. The enable answer updates the status row and
 * shows or hides the power rows, then requests the power limit, whose answer fills the input and
 * hides the progress dialog. Choosing on or off in the popup changes only local state. Saving
 * while enabled validates the input and writes the power limit; that answer triggers the enable
 * write, whose answer reports success. Saving while disabled writes the enable flag alone. H2
 * devices scale the power against a maximum read from getSubType.
 */
package com.norverio.connection.wifi.fragment.store;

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
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.DataCommonBean;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.ListItemPopView;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * wifi储能系统：设备-防逆流功率控制
 */
public class WifiStoreExportLimitFragment extends BaseFragment implements ListItemPopView.OnItemClickListener {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R2.id.right_menu)
    TextView rightMenu;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.view_title_bar)
    RelativeLayout viewTitleBar;

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R2.id.ll_root)
    LinearLayout llRoot;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.et_power_number)
    EditText etPowerNumber;
    @BindView(R2.id.ll_type)
    LinearLayout llType;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.ll_power_content)
    LinearLayout llPowerContent;
    @BindView(R2.id.bnt_save)
    Button bntSave;
    @BindView(R2.id.tv_data_overage)
    TextView tvDataOverage;

    /**
     * Local copy of the enable state, set by the read answer or the popup choice; it decides which
     * save path runs and which flag is written.
     */
    private boolean preventReverseFlowEnable;
    private ListItemPopView listItemPopView;
    private List<DataCommonBean> stringList = new ArrayList<>();
    /**
     * Trimmed text of the power input, captured in checkData and sent by setFeedCtrlPower.
     */
    private String powerNumber;
    /**
     * Upper bound used by checkData: the parsed subtype on H2 devices, otherwise 6000.
     */
    private int powerMax;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_store_export_limit_lib;
    }

    @Override
    public void initView(Bundle bundle) {
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_remote_control_electric_meter);
        getExportData();
    }


    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            getExportData();
        });
    }

    /**
     * 读取防逆流是否使能
     */
    private void getExportData() {
        showProgress(R.string.local_is_loading);
        // Only the enable flag is read here; its answer sends the power limit read, and the
        // progress dialog stays up until that second answer arrives.
        WifiDataController.getInstance().sendWifiInstructions("STORE_GET_PreventReverseFlow_enable_KEY", "010336350001");
    }

    /**
     * 设置防逆流是否使能
     */
    private void setExportData(boolean flag) {
        // Passed false when this runs after the power limit write, whose progress dialog is still
        // showing.
        if (flag) {
            showProgress(R.string.local_is_setting);
        }
        // The written flag comes from preventReverseFlowEnable, so the popup choice has to be made
        // before saving.
        WifiDataController.getInstance().sendWifiInstructions("STORE_SET_PreventReverseFlow_enable_KEY", "01103635000102" + (preventReverseFlowEnable ? "0001" : "0000"));
    }

    /**
     * 设置防逆流额定功率
     */
    private void setFeedCtrlPower() {
        try {
            showProgress(R.string.local_is_setting);
            // H2 devices store the limit as a share of the maximum; other devices store the number
            // as typed.
            if (DeviceTypeUtil.isStoreH2(false)) {

                if (TextUtils.isEmpty(powerNumber)) {
                    ToastUtils.showShort(R.string.local_setting_param_isNull);
                } else {
                    String limitStr = WifiDataController.getInstance().getStoreDeviceInfoBean().getSubType();
                    int power = Integer.parseInt(powerNumber);
                    int powerMax = Integer.parseInt(limitStr);
                    // Scales to parts per thousand of the maximum using integer division: 3000
                    // with a maximum of 6000 gives 500, and fractions are dropped, so 5 with 6000
                    // gives 0.
                    int value = power * 1000 / powerMax;
                    AppLog.d("powerNumber:" + powerNumber);
                    AppLog.d("BleDataManager.getInstance().getBleDeviceInfo().getSubType():" + WifiDataController.getInstance().getStoreDeviceInfoBean().getSubType());
                    AppLog.d("value:" + value);
                    WifiDataController.getInstance().sendWifiInstructions("STORE_SET_FeedCtrlPowerLimit_KEY", "0110365A000102" + LocalUtils.tenTo16(String.valueOf(value)));
                }

            } else {
                // The typed decimal text is converted by LocalUtils.tenTo16 and written under a
                // different prefix.
                WifiDataController.getInstance().sendWifiInstructions("STORE_SET_FeedCtrlPowerLimit_KEY", "01103279000102" + LocalUtils.tenTo16(powerNumber));
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }

    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        // The back icon closes the host activity rather than popping the fragment.
        mContext.finish();
    }


    @OnClick(R2.id.tv_status)
    public void onBind2Click(View view) {
        if (stringList != null) {
            stringList.clear();
            stringList.add(new DataCommonBean(getString(R.string.local_energy_open), "1"));
            stringList.add(new DataCommonBean(getString(R.string.local_energy_close), "0"));
            // Entry 0 is on and entry 1 is off, so the popup preselects the current state.
            showModeListView(!preventReverseFlowEnable ? 1 : 0);
        }
    }

    @OnClick(R2.id.bnt_save)
    public void onBind5Click(View view) {
        checkData();
    }

    private void checkData() {
        try {
            // When the limit is disabled, the power value is neither read nor checked.
            if (preventReverseFlowEnable) {
                // 有打开防逆流功能:校验额定功率的值是否合法
                powerNumber = etPowerNumber.getText().toString().trim();
                if (TextUtils.isEmpty(powerNumber)) {
                    ToastUtils.showShort(R.string.local_setting_param_isNull);
                } else {
                    int number = Integer.parseInt(powerNumber);
                    if (DeviceTypeUtil.isStoreH2(false)) {
                        String limitStr = WifiDataController.getInstance().getStoreDeviceInfoBean().getSubType();
                        powerMax = Integer.parseInt(limitStr);
                    } else {
                        powerMax = 6000;
                    }
                    // Both ends are allowed, so with a maximum of 6000 the range is 0 to 6000 and
                    // 6001 is refused.
                    if (number < 0 || number > powerMax) {
                        ToastUtils.showShort(R.string.local_setting_param_isover);
                    } else {
                        // 已通过数据类型校验
                        setFeedCtrlPower();
                    }
                }
            } else {
                // 没打开防逆流功能:直接调用设置防逆流功能
                setExportData(true);
            }

        } catch (Exception e) {
            // A non-numeric input or subtype ends up here and shows an error toast, and nothing is
            // sent.
            AppLog.e(e.toString());
            ToastUtils.showShort(R.string.local_my_home_total_power_error);
        }
    }


    private void showModeListView(int selectPosition) {
        // No popup is shown for an empty list.
        if (null == stringList || stringList.isEmpty()) return;
        // Created on first use and reused afterwards; the selection and listener are set again on
        // each show.
        if (listItemPopView == null) {
            listItemPopView = new ListItemPopView(mContext, stringList);
        }
        listItemPopView.setSelectPosition(selectPosition);
        listItemPopView.setOnItemClickListener(this);
        // The popup is anchored to the root layout found in the host activity.
        listItemPopView.show(mContext.findViewById(R.id.ll_root));
    }


    @Override
    public void onItemClick(int position, DataCommonBean dataCommonBean) {
        // Only the views and the local flag change here; nothing reaches the device until save.
        preventReverseFlowEnable = position == 0;
        switch (position) {
            case 0:
                // 打开
                tvStatus.setText(R.string.local_energy_open);
                llType.setVisibility(View.VISIBLE);
                llPowerContent.setVisibility(View.VISIBLE);
                break;
            case 1:
                // 关闭
                tvStatus.setText(R.string.local_energy_close);
                llType.setVisibility(View.GONE);
                llPowerContent.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent dataEvent) {
        try {
            switch (dataEvent.getDataType()) {
                case "STORE_GET_PreventReverseFlow_enable_KEY":
                    // 收到防逆流是否使能
                    String get_value = dataEvent.getData().substring(6, 10);
                    get_value = LocalUtils.unit16TO10_int(get_value);
                    AppLog.d("收到防逆流是否使能:" + get_value);
                    // Only a converted value of exactly "1" counts as enabled; anything else reads
                    // as off.
                    preventReverseFlowEnable = "1".equals(get_value);

                    AppLog.d("是否有打开防逆流：" + preventReverseFlowEnable);
                    tvStatus.setText(preventReverseFlowEnable ? R.string.local_energy_open : R.string.local_energy_close);
                    llType.setVisibility(preventReverseFlowEnable ? View.VISIBLE : View.GONE);
                    llPowerContent.setVisibility(preventReverseFlowEnable ? View.VISIBLE : View.GONE);
                    // Continues the load chain by reading the power limit, using a command that
                    // depends on the device type.
                    if (DeviceTypeUtil.isStoreH2(false)) {
                        WifiDataController.getInstance().sendWifiInstructions("STORE_GET_FeedCtrlPowerLimit_KEY", "0103365A0001");
                    } else {
                        WifiDataController.getInstance().sendWifiInstructions("STORE_GET_FeedCtrlPowerLimit_KEY", "010332790001");
                    }
                    break;
                case "STORE_GET_FeedCtrlPowerLimit_KEY":
                    // This answer ends the load chain, so the progress dialog is dismissed here.
                    hideProgress();
                    get_value = dataEvent.getData().substring(6, 10);
                    String exportLimimt_value = LocalUtils.unit16TO10_int(get_value);
                    AppLog.d("收到防逆流功率控制:" + exportLimimt_value);
                    try {
                        if (DeviceTypeUtil.isStoreH2(false)) {
                            String limitStr = WifiDataController.getInstance().getStoreDeviceInfoBean().getSubType();
                            int powerMax = Integer.parseInt(limitStr);
                            int power = Integer.parseInt(exportLimimt_value);
                            // Reverses the write scaling: a stored 500 with a maximum of 6000
                            // shows 3000.
                            int value = powerMax * power / 1000;
                            etPowerNumber.setText(String.valueOf(value));
                            // The allowed range label is filled only on H2 devices, from the same
                            // subtype.
                            tvDataOverage.setText(String.format("[0 - %s]", WifiDataController.getInstance().getStoreDeviceInfoBean().getSubType()));
                        } else {
                            etPowerNumber.setText(exportLimimt_value);
                        }
                    } catch (Exception e) {
                        // A subtype or answer that does not parse leaves the input unchanged.
                        AppLog.e(e.toString());
                    }

                    break;
                // Last answer of a save: the dialog is dismissed and success is reported.
                case "STORE_SET_PreventReverseFlow_enable_KEY":
                    hideProgress();
                    ToastUtils.showShort(R.string.local_set_success);
                    break;
                case "STORE_SET_FeedCtrlPowerLimit_KEY":
                    // A successful power limit write is followed by the enable flag write, without
                    // a new progress dialog.
                    setExportData(false);
                    break;
                default:
                    break;
            }
            // Timeouts are handled outside the switch, whose default ignores them, so a stalled
            // chain still dismisses the progress dialog.
            if (dataEvent.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            // Any failure while reading an answer, such as a payload too short for the substring,
            // also dismisses the dialog.
            hideProgress();
            AppLog.e(e.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
