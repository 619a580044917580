/*
 * Shows a stored device's basic information and its per-BMS details, read over BLE as a chain of
 * request and reply steps. Each step writes one command string through BleManager and records the
 * expected reply in nowMode. onNotifyDataEvent, called on the main thread through EventBus, parses
 * the reply into the shared BleStoreDeviceInfoBean, refreshes the list and sends the next command.
 * The chain starts the first time the fragment becomes visible after initView, or on each swipe
 * refresh, and ends when nowMode returns to empty. BasicInfoAdapter renders six fixed rows from
 * the bean, then one expandable row per BMS.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreDeviceInfoBean;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleStoreDeviceInfoFragment extends BaseFragment {

    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.rv_basic_info)
    RecyclerView rvBasicInfo;

    /**
     * Name of the step whose reply is awaited. The empty string means idle, so incoming events
     * fall through to the default branch and are ignored.
     */
    private String nowMode = "";
    /**
     * Holds parsed results for the whole chain. Read it through getDeviceInfoBean, which creates
     * it on first use, so the adapter can bind before any reply arrives.
     */
    private BleStoreDeviceInfoBean deviceInfoBean;
    private BasicInfoAdapter basicInfoAdapter;
    /**
     * Latest value passed to setUserVisibleHint. Together with isFirstVisible it gates the one
     * automatic read.
     */
    private boolean isVisibleToUser;
    /**
     * Set true in initView and cleared on the first read, so the automatic read happens at most
     * once per view setup. Later reads come only from swipe refresh.
     */
    private boolean isFirstVisible;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_store_device_info_lib;
    }

    /**
     * Registers for EventBus before any command can be sent, so no reply is missed; onDestroy
     * undoes the registration. Any exception is printed and leaves the view partly set up.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            EventBus.getDefault().register(this);
            rvBasicInfo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            basicInfoAdapter = new BasicInfoAdapter(rvBasicInfo);
            rvBasicInfo.setAdapter(basicInfoAdapter);
            isFirstVisible = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily creates the bean, so callers never get null. Every parse step and every bind goes
     * through this accessor.
     */
    private BleStoreDeviceInfoBean getDeviceInfoBean() {
        if (deviceInfoBean == null) {
            deviceInfoBean = new BleStoreDeviceInfoBean();
        }
        return deviceInfoBean;
    }

    /**
     * Stores the hint before calling getRealData, which reads the field; in the other order
     * getRealData would see the previous value.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        getRealData();
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Starts the read only when the page is visible and isFirstVisible is still set. If the hint
     * arrives before initView has run, isFirstVisible is still false and nothing is sent.
     */
    private void getRealData() {
        if (isVisibleToUser && isFirstVisible) {
            isFirstVisible = false;
            AppLog.d("基本信息执行了...");
            readDeviceData();
        }
    }

    /**
     * Sets nowMode before writing, so the reply is routed to the first step of the chain.
     */
    private void readDeviceData() {
        showProgress();
        nowMode = "STORE_DEVICEINF01_BASE";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("01038F00000D"));
    }


    /**
     * Advances the read chain. Each case parses the reply for the step in nowMode, refreshes the
     * list and, except for the final steps, sets the next mode before writing its command. On the
     * non-H2 path the order is: two base reads, a third info read, capacity, a first BMS read and,
     * only when the bean reports exactly four BMS units, a second BMS read. The H2 path inserts a
     * battery type read before capacity and ends after one BMS read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            switch (nowMode) {
                // One setter parses both base replies; its boolean tells it which of the two reads
                // the data came from.
                case "STORE_DEVICEINF01_BASE":
                    //--------------基本信息 第一步--------------
                    getDeviceInfoBean().setBasicInfo2(event.getData(), true);
                    basicInfoAdapter.notifyDataSetChanged();
                    //--------------基本信息 第二步--------------
                    nowMode = "STORE_DEVICEINF02_BASE";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01038F0D0010"));
                    break;
                case "STORE_DEVICEINF02_BASE":
                    getDeviceInfoBean().setBasicInfo2(event.getData(), false);
                    basicInfoAdapter.notifyDataSetChanged();
                    nowMode = "STORE_DEVICEINF03";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01038F280016"));
                    break;
                case "STORE_DEVICEINF03":
                    getDeviceInfoBean().setBasicInfo3(event.getData());
                    basicInfoAdapter.notifyDataSetChanged();
                    // getBatteryCapcity picks the next command by device type and sets nowMode
                    // itself.
                    getBatteryCapcity();
                    break;
                case "STORE_GET_BATTERY_TYPE_KEY":
                    nowMode = "STORE_BATTETRY_CAPACITY";
                    // Characters 6 to 9 of the reply are converted from hex and compared with the
                    // string "2". The result only picks which capacity command is sent; the next
                    // mode is the same either way. A reply shorter than ten characters throws and
                    // ends the chain in the catch block.
                    if ("2".equals(LocalUtils.unit16TO10_int(event.getData().substring(6, 10)))) {
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("010336590001"));
                    } else {
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("0103A0010001"));
                    }
                    break;
                case "STORE_BATTETRY_CAPACITY":
                    getDeviceInfoBean().setBatteryCapacity(event.getData());
                    basicInfoAdapter.notifyDataSetChanged();
                    // isStoreH2 chooses both the BMS command and the mode that parses its reply,
                    // so the H2 and non-H2 parsers are never given each other's data.
                    if (DeviceTypeUtil.isStoreH2(true)) {
                        nowMode = "STORE_H2_BMS_INFO1";
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("01038E000064"));
                    } else {
                        nowMode = "STORE_STORE_BMS_INFO1";
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("01038E000050"));
                    }
                    break;
                case "STORE_STORE_BMS_INFO1":
                    getDeviceInfoBean().setBMSH1Info1(event.getData());
                    // Grows the list to six fixed rows plus one row per BMS. For example, a BMS
                    // count of 4 gives 10 rows, and positions 6 to 9 are bound to BMS1 to BMS4.
                    basicInfoAdapter.setDataChange(6 + getDeviceInfoBean().getBMS_NUM());
                    // Only a count of exactly four triggers the second BMS read; any other count
                    // ends the chain here.
                    if (getDeviceInfoBean().getBMS_NUM() == 4) {
                        nowMode = "STORE_STORE_BMS_INFO2";
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("01038D000050"));
                    } else {
                        hideProgress();
                        nowMode = "";
                    }
                    break;
                case "STORE_STORE_BMS_INFO2":
                    // Final step of the non-H2 path. The mode is cleared before parsing, so no
                    // later event re-enters this step.
                    hideProgress();
                    nowMode = "";
                    getDeviceInfoBean().setBMSH1Info2(event.getData());
                    basicInfoAdapter.setDataChange(6 + getDeviceInfoBean().getBMS_NUM());
                    break;
                case "STORE_H2_BMS_INFO1":
                    // Final step of the H2 path; there is no second BMS read after it.
                    hideProgress();
                    nowMode = "";
                    getDeviceInfoBean().setBMSH2Info1(event.getData());
                    basicInfoAdapter.setDataChange(6 + getDeviceInfoBean().getBMS_NUM());
                    break;
                default:
                    break;
            }
            // Checked after the switch, so the current handler has already run with this event and
            // may have sent the next command. Clearing nowMode then makes that command's reply
            // fall to the default branch, which stops the chain.
            if (event.isTimeout()) {
                nowMode = "";
                hideProgress();
            }
        } catch (Exception e) {
            // Any parse or index failure stops the chain and hides progress. Data parsed by
            // earlier steps stays in the bean.
            nowMode = "";
            hideProgress();
            AppLog.d(e.toString());
        }
    }

    /**
     * On H2 devices, a battery type read comes first and its reply chooses the capacity command.
     * Other devices go straight to capacity.
     */
    private void getBatteryCapcity() {
        if (DeviceTypeUtil.isStoreH2(true)) {
            nowMode = "STORE_GET_BATTERY_TYPE_KEY";
            BleManager.getInstance().writeBleData(LocalUtils.sendData("0103363B0001"));
        } else {
            nowMode = "STORE_BATTETRY_CAPACITY";
            BleManager.getInstance().writeBleData(LocalUtils.sendData("0103324B0001"));
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Restarts the chain from the first step, whatever mode is pending. The swipe spinner is
        // stopped at once and the fragment's own progress indicator is shown instead.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            nowMode = "STORE_DEVICEINF01_BASE";
            swipeRefreshLayout.setRefreshing(false);
            showProgress();
            BleManager.getInstance().writeBleData(LocalUtils.sendData("01038F00000D"));
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the destroyed fragment receives no more
        // replies.
        EventBus.getDefault().unregister(this);
    }

    /**
     * In the row list, positions 0 to 5 are fixed name and value rows and positions from 6 up are
     * BMS rows. len starts at 6 and only setDataChange changes it.
     */
    private class BasicInfoAdapter extends ListBaseAdapter {
        private static final int Type1 = 1;
        private static final int Type2 = 2;
        /**
         * Row count returned by getItemCount.
         */
        private int len;

        public BasicInfoAdapter(RecyclerView itemView) {
            super(itemView);
            len = 6;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both layouts are inflated without a parent, so the layout params declared on their
            // XML root are not applied.
            if (viewType == Type1) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.device_information_basic_lib, null);
                return new View1Holder(view);
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_ble_ac_bms_info_lib, null);
                return new View2Holder(view);
            }
        }

        @Override
        public int getItemCount() {
            return len;
        }

        /**
         * Sets the row count and redraws every row. Callers pass 6 plus the BMS count from the
         * bean.
         */
        void setDataChange(int len) {
            this.len = len;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof View1Holder) {
                ((View1Holder) holder).bind(position);
            } else if (holder instanceof View2Holder) {
                ((View2Holder) holder).bind(position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 to 5 get the info layout; every later position gets the expandable BMS
            // layout.
            if (position <= 5) {
                return Type1;
            } else {
                return Type2;
            }
        }

        private class View1Holder extends RecyclerView.ViewHolder {
            private final TextView tv_name;
            private final TextView tv_content;

            View1Holder(@NonNull View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_content = itemView.findViewById(R.id.tv_content);
            }

            /**
             * Maps each fixed position to a label and a bean value, and shows N/A when the value
             * is empty. Position 0 reads the connection type from BleDataManager instead of the
             * bean. Exceptions are logged, so one failing row does not stop the list.
             */
            public void bind(int position) {
                try {
                    switch (position) {
                        case 0:
                            tv_name.setText(R.string.local_equipment_model);
                            tv_content.setText(BleDataManager.getInstance().getStoreDeviceBean().getConnectType());
                            break;
                        case 1:
                            tv_name.setText(R.string.local_module_of_sn_code);
                            tv_content.setText((getDeviceInfoBean() != null && !TextUtils.isEmpty(getDeviceInfoBean().getSN_MOD())) ? getDeviceInfoBean().getSN_MOD() : "N/A");
                            break;
                        case 2:
                            tv_name.setText(R.string.local_module_software_version);
                            tv_content.setText((getDeviceInfoBean() != null && !TextUtils.isEmpty(getDeviceInfoBean().getMOD_Version())) ? getDeviceInfoBean().getMOD_Version() : "N/A");
                            break;
                        case 3:
                            tv_name.setText(R.string.local_display_version);
                            tv_content.setText((getDeviceInfoBean() != null && !TextUtils.isEmpty(getDeviceInfoBean().getDV())) ? getDeviceInfoBean().getDV() : "N/A");
                            break;
                        case 4:
                            tv_name.setText(R.string.local_control_version);
                            tv_content.setText((getDeviceInfoBean() != null && !TextUtils.isEmpty(getDeviceInfoBean().getMCV())) ? getDeviceInfoBean().getMCV() : "N/A");
                            break;
                        case 5:
                            tv_name.setText(R.string.local_battery_capacity2);
                            tv_content.setText((getDeviceInfoBean() != null && !TextUtils.isEmpty(getDeviceInfoBean().getBatteryCapacity())) ? getDeviceInfoBean().getBatteryCapacity() : "N/A");
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    AppLog.e(e.toString());
                }
            }
        }

        /**
         * Expandable BMS row. Tapping the title toggles the detail block and the arrow icon.
         */
        private class View2Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
            /**
             * Expanded state lives in the holder, not in the row data, so a recycled holder keeps
             * the state it had for its previous row.
             */
            private boolean isOpen;
            TextView tvBatteryName;
            RelativeLayout rlBmsTitle;
            TextView tvBmsTypeName;
            TextView tvBmsType;
            TextView tvBmsSnName;
            TextView tvBmsSn;
            TextView tvBmsSoftVersionName;
            TextView tvBmsSoftVersion;
            TextView tvBmsHardwareName;
            TextView tvBmsHardware;
            TextView tvBatteryTypeName;
            TextView tvBatteryType;
            TextView tvBatterySnName;
            TextView tvBatterySn;
            LinearLayout llBmsContent;
            ImageView ivJump;

            View2Holder(@NonNull View itemView) {
                super(itemView);
                tvBatteryName = itemView.findViewById(R.id.tv_battery_name);
                rlBmsTitle = itemView.findViewById(R.id.rl_bms_title);
                tvBmsTypeName = itemView.findViewById(R.id.tv_bms_type_name);
                tvBmsType = itemView.findViewById(R.id.tv_bms_type);
                tvBmsSnName = itemView.findViewById(R.id.tv_bms_sn_name);
                tvBmsSn = itemView.findViewById(R.id.tv_bms_sn);
                tvBmsSoftVersionName = itemView.findViewById(R.id.tv_bms_soft_version_name);
                tvBmsSoftVersion = itemView.findViewById(R.id.tv_bms_soft_version);
                tvBmsHardwareName = itemView.findViewById(R.id.tv_bms_hardware_name);
                tvBmsHardware = itemView.findViewById(R.id.tv_bms_hardware);
                tvBatteryTypeName = itemView.findViewById(R.id.tv_battery_type_name);
                tvBatteryType = itemView.findViewById(R.id.tv_battery_type);
                tvBatterySnName = itemView.findViewById(R.id.tv_battery_sn_name);
                tvBatterySn = itemView.findViewById(R.id.tv_battery_sn);
                llBmsContent = itemView.findViewById(R.id.ll_bms_content);
                ivJump = itemView.findViewById(R.id.iv_jump);
                rlBmsTitle.setOnClickListener(this);
            }

            public void bind(int position) {
                // Position minus 5 gives the unit number used in every label. For example,
                // position 6 shows unit 1 and position 13 shows unit 8.
                tvBatteryName.setText(String.format("%s%s", mContext.getString(R.string.local_battery), String.valueOf(position - 5)));
                tvBmsTypeName.setText(String.format("BMS%s%s", position - 5, mContext.getString(R.string.local_type)));
                tvBmsSnName.setText(String.format("BMS %s SN", position - 5));
                tvBmsSoftVersionName.setText(String.format("%s%s", mContext.getString(R.string.local_bms_soft_version), position - 5));
                tvBmsHardwareName.setText(String.format("%s%s", mContext.getString(R.string.local_bms_hardware_version), position - 5));
                tvBatteryTypeName.setText(String.format("%s%s%s", mContext.getString(R.string.local_battery), position - 5, mContext.getString(R.string.local_type)));
                tvBatterySnName.setText(String.format("%s%sSN", mContext.getString(R.string.local_battery_sn), position - 5));
                // Positions 6 to 13 map to BMS units 1 to 8. Any later position gets only its
                // labels set, and its value views keep whatever they last showed.
                switch (position) {
                    case 6:
                        setBmsData(getDeviceInfoBean().getBMS1_type(), getDeviceInfoBean().getBMS1_SN(),
                                getDeviceInfoBean().getBMS1_software_Version(), getDeviceInfoBean().getBMS1_hardware_Version(),
                                getDeviceInfoBean().getBAT1_type(), getDeviceInfoBean().getBAT1_SN());
                        break;
                    case 7:
                        setBmsData(getDeviceInfoBean().getBMS2_type(), getDeviceInfoBean().getBMS2_SN(),
                                getDeviceInfoBean().getBMS2_software_Version(), getDeviceInfoBean().getBMS2_hardware_Version(),
                                getDeviceInfoBean().getBAT2_type(), getDeviceInfoBean().getBAT2_SN());
                        break;
                    case 8:
                        setBmsData(getDeviceInfoBean().getBMS3_type(), getDeviceInfoBean().getBMS3_SN(),
                                getDeviceInfoBean().getBMS3_software_Version(), getDeviceInfoBean().getBMS3_hardware_Version(),
                                getDeviceInfoBean().getBAT3_type(), getDeviceInfoBean().getBAT3_SN());
                        break;
                    case 9:
                        setBmsData(getDeviceInfoBean().getBMS4_type(), getDeviceInfoBean().getBMS4_SN(),
                                getDeviceInfoBean().getBMS4_software_Version(), getDeviceInfoBean().getBMS4_hardware_Version(),
                                getDeviceInfoBean().getBAT4_type(), getDeviceInfoBean().getBAT4_SN());
                        break;
                    case 10:
                        setBmsData(getDeviceInfoBean().getBMS5_type(), getDeviceInfoBean().getBMS5_SN(),
                                getDeviceInfoBean().getBMS5_software_Version(), getDeviceInfoBean().getBMS5_hardware_Version(),
                                getDeviceInfoBean().getBAT5_type(), getDeviceInfoBean().getBAT5_SN());
                        break;
                    case 11:
                        setBmsData(getDeviceInfoBean().getBMS6_type(), getDeviceInfoBean().getBMS6_SN(),
                                getDeviceInfoBean().getBMS6_software_Version(), getDeviceInfoBean().getBMS6_hardware_Version(),
                                getDeviceInfoBean().getBAT6_type(), getDeviceInfoBean().getBAT6_SN());
                        break;
                    case 12:
                        setBmsData(getDeviceInfoBean().getBMS7_type(), getDeviceInfoBean().getBMS7_SN(),
                                getDeviceInfoBean().getBMS7_software_Version(), getDeviceInfoBean().getBMS7_hardware_Version(),
                                getDeviceInfoBean().getBAT7_type(), getDeviceInfoBean().getBAT7_SN());
                        break;
                    case 13:
                        setBmsData(getDeviceInfoBean().getBMS8_type(), getDeviceInfoBean().getBMS8_SN(),
                                getDeviceInfoBean().getBMS8_software_Version(), getDeviceInfoBean().getBMS8_hardware_Version(),
                                getDeviceInfoBean().getBAT8_type(), getDeviceInfoBean().getBAT8_SN());
                        break;
                    default:
                        break;
                }

            }

            /**
             * Fills the six value views and uses N/A for null or empty input; both versions are
             * prefixed with "V ". The battery type code becomes a capacity label: 1 gives 50AH, 2
             * gives 80AH, 3 gives 100AH, and any other code gives N/A.
             */
            private void setBmsData(String bmsType, String bmsSn, String softVersion, String hardVersion, String hvType, String hvSn) {
                if (bmsType != null && !TextUtils.isEmpty(bmsType)) {
                    tvBmsType.setText(bmsType);
                } else {
                    tvBmsType.setText("N/A");
                }

                if (bmsSn != null && !TextUtils.isEmpty(bmsSn)) {
                    tvBmsSn.setText(bmsSn);
                } else {
                    tvBmsSn.setText("N/A");
                }

                if (softVersion != null && !TextUtils.isEmpty(softVersion)) {
                    tvBmsSoftVersion.setText(String.format("V %s", softVersion));
                } else {
                    tvBmsSoftVersion.setText("N/A");
                }

                if (hardVersion != null && !TextUtils.isEmpty(hardVersion)) {
                    tvBmsHardware.setText(String.format("V %s", hardVersion));
                } else {
                    tvBmsHardware.setText("N/A");
                }

                if (hvType != null && !TextUtils.isEmpty(hvType)) {
                    switch (hvType) {
                        case "1":
                            tvBatteryType.setText("50AH");
                            break;
                        case "2":
                            tvBatteryType.setText("80AH");
                            break;
                        case "3":
                            tvBatteryType.setText("100AH");
                            break;
                        default:
                            tvBatteryType.setText("N/A");
                            break;
                    }
                } else {
                    tvBatteryType.setText("N/A");
                }

                if (hvSn != null && !TextUtils.isEmpty(hvSn)) {
                    tvBatterySn.setText(hvSn);
                } else {
                    tvBatterySn.setText("N/A");
                }
            }

            /**
             * Flips isOpen and sets the arrow icon and the detail visibility from the new state,
             * so the icon and the content change together on each tap.
             */
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    isOpen = false;
                    ivJump.setImageResource(R.drawable.ic_battry_info_down);
                    llBmsContent.setVisibility(View.GONE);
                } else {
                    isOpen = true;
                    ivJump.setImageResource(R.drawable.ic_battry_info_up);
                    llBmsContent.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
