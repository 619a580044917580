/*
 * Shows an AC device's basic information and per-battery BMS details in a list, filled by a chain
 * of Bluetooth reads. Each read is written through BleManager, and its reply arrives as a
 * NotifyDataEvent on the main thread. nowMode records which read is outstanding, so
 * onNotifyDataEvent stores the reply in deviceInfoBean, refreshes the adapter and sends the next
 * read. The chain starts once the fragment is both initialized and visible, or through
 * swipe-to-refresh when no read is pending. The adapter shows six fixed rows and, after the last
 * read, one expandable row per BMS.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.ble.bean.AcDataBean.BleAcDeviceInfoBean;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleAcDeviceInfoFragment extends BaseFragment {

    @BindView(R2.id.rv_basic_info)
    RecyclerView rvBasicInfo;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set true in initView and cleared by the first automatic read, so visibility changes start
     * the chain only once each time initView runs; swipe-to-refresh does not use it.
     */
    private boolean isFirstVisible;
    private boolean isVisibleToUser;
    private BasicInfoAdapter basicInfoAdapter;
    private BleAcDeviceInfoBean deviceInfoBean;
    /**
     * Name of the read whose reply is awaited; empty means no chain is running. Steps go
     * UDP_AC_DEVICEINF01_BASE, UDP_AC_DEVICEINF02_BASE, UDP_AC_DEVICEINF03,
     * UDP_AC_BATTETRY_CAPACITY, UDP_AC_BMS_INFO, then back to empty.
     */
    private String nowMode = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_ac_device_info_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            // Registered before the first read is written so its reply can reach
            // onNotifyDataEvent; paired with the unregister in onDestroy.
            EventBus.getDefault().register(this);
            // The holders bind straight from this bean, so every value they show comes from
            // replies parsed into it.
            deviceInfoBean = new BleAcDeviceInfoBean();
            rvBasicInfo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));//设置RecyclerView 布局
            basicInfoAdapter = new BasicInfoAdapter(rvBasicInfo);
            rvBasicInfo.setAdapter(basicInfoAdapter);
            // Set before getRealData so a fragment already marked visible starts reading here;
            // otherwise the read waits for setUserVisibleHint(true).
            isFirstVisible = true;
            getRealData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored before getRealData, which needs both this flag and isFirstVisible; a hint that
        // arrives before initView finds isFirstVisible still false and sends nothing, leaving
        // initView to start the read.
        this.isVisibleToUser = isVisibleToUser;

        //请求实时数据
        getRealData();
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getRealData() {
        // Both conditions are needed: visible, and not yet read since initView. Clearing
        // isFirstVisible first means later visibility changes do not restart the chain.
        if (isVisibleToUser && isFirstVisible) {
            isFirstVisible = false;
            AppLog.d("基本信息执行了...");
            readDeviceData();
        }
    }

    private void readDeviceData() {
        // The progress indicator stays up until the last step, a timeout or an exception clears
        // nowMode.
        showProgress();
        // Set before the write so the reply event is matched to the first case in
        // onNotifyDataEvent.
        nowMode = "UDP_AC_DEVICEINF01_BASE";//准备获取设备信息
        BleManager.getInstance().writeBleData(LocalUtils.sendData("01038F00000D"));
    }

    /**
     * 获取发送广播的数据
     *
     * @param event NotifyDataEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            // Each case parses the reply to the read named by nowMode, then advances nowMode and
            // writes the next read, so replies are handled in the order the reads were sent. An
            // event arriving while nowMode is empty matches no case and only reaches the timeout
            // check.
            switch (nowMode) {
                case "UDP_AC_DEVICEINF01_BASE": //设备基本信息1
                    // The same parser handles both basic-info replies; the true or false argument
                    // is what tells the first reply from the second.
                    deviceInfoBean.setACBasicInfo(event.getData(), true);
                    basicInfoAdapter.notifyDataSetChanged();

                    // As in every step, nowMode changes before the write so the next reply lands
                    // in the next case.
                    nowMode = "UDP_AC_DEVICEINF02_BASE";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01038F0D0010"));
                    break;
                case "UDP_AC_DEVICEINF02_BASE"://设备基本信息2
                    deviceInfoBean.setACBasicInfo(event.getData(), false);
                    basicInfoAdapter.notifyDataSetChanged();

                    nowMode = "UDP_AC_DEVICEINF03";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01038F280016"));
                    break;
                case "UDP_AC_DEVICEINF03"://设备基本信息3
                    deviceInfoBean.setACBasicInfo3(event.getData());
                    basicInfoAdapter.notifyDataSetChanged();

                    nowMode = "UDP_AC_BATTETRY_CAPACITY";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("0103334B0001"));
                    break;
                case "UDP_AC_BATTETRY_CAPACITY":
                    deviceInfoBean.setBatteryCapacity(event.getData());
                    basicInfoAdapter.notifyDataSetChanged();

                    nowMode = "UDP_AC_BMS_INFO";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01038E000064"));
                    break;
                case "UDP_AC_BMS_INFO"://获取电池仓数量
                    // Last step: nowMode is cleared before parsing, so the chain ends and refresh
                    // reopens even if setBMSInfo throws; the catch clears it as well.
                    nowMode = "";
                    hideProgress();

                    deviceInfoBean.setBMSInfo(event.getData());
                    // Row count is six fixed rows plus one per BMS; for example a BMS_NUM of 3
                    // gives 9 rows, with positions 6 to 8 as batteries 1 to 3. View2Holder has
                    // data cases for positions 6 to 10, i.e. up to five batteries.
                    basicInfoAdapter.setDataChange(deviceInfoBean.getBMS_NUM() + 6);//6 个基本信息加上BMS的基本信息
                    break;
            }

            // A timeout ends the chain: with nowMode empty, later replies match no case and
            // swipe-to-refresh can start a new chain.
            if (event.isTimeout()) {
                nowMode = "";
                hideProgress();
            }
        } catch (Exception e) {
            nowMode = "";
            hideProgress();
            AppLog.d(e.toString());
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Restarts from the first step once no read is in progress.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A non-empty nowMode means a chain is running; starting another would mix its replies
            // into the running steps, so the gesture is only dismissed.
            if (!TextUtils.isEmpty(nowMode)) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            // Unlike getRealData, this ignores visibility and isFirstVisible and sends the same
            // first read as readDeviceData.
            nowMode = "UDP_AC_DEVICEINF01_BASE";
            swipeRefreshLayout.setRefreshing(false);
            showProgress();
            BleManager.getInstance().writeBleData(LocalUtils.sendData("01038F00000D"));
        });
    }

    /**
     * Positions 0 to 5 use the name/value layout and later positions the expandable battery
     * layout; the item count starts at 6 and changes only through setDataChange.
     */
    private class BasicInfoAdapter extends ListBaseAdapter {

        private static final int Type1 = 1;
        private static final int Type2 = 2;
        /**
         * Row count; stays 6 until the BMS read finishes and setDataChange raises it.
         */
        private int len = 6;

        public BasicInfoAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type comes from getItemViewType, so Type1 means positions 0 to 5.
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
         * Called once the BMS count is known; notifyDataSetChanged rebinds all rows so the new
         * battery rows appear.
         */
        void setDataChange(int len) {
            this.len = len;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // getItemViewType already ties the holder type to the position, so each holder binds
            // from the position alone.
            if (holder instanceof View1Holder) {
                ((View1Holder) holder).bind(position);
            } else if (holder instanceof View2Holder) {
                ((View2Holder) holder).bind(position);
            }

        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 to 5 are the six fixed info rows; every later position is one row per
            // battery.
            if (position <= 5) {
                return Type1;
            } else {
                return Type2;
            }
        }

        private class View1Holder extends RecyclerView.ViewHolder {

            private final TextView tv_name;
            private final TextView tv_content;

            View1Holder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_content = itemView.findViewById(R.id.tv_content);
            }

            /**
             * Position 0 reads from BleDataManager's AC device bean rather than deviceInfoBean;
             * the other rows fall back to N/A when deviceInfoBean is null.
             */
            public void bind(int position) {
                switch (position) {
                    case 0:
                        tv_name.setText(R.string.local_equipment_model);
                        tv_content.setText(BleDataManager.getInstance().getAcDeviceBean().getConnectType());
                        break;
                    case 1:
                        tv_name.setText(R.string.local_module_of_sn_code);
                        tv_content.setText(deviceInfoBean != null ? deviceInfoBean.getSN_MOD() : "N/A");
                        break;
                    case 2:
                        tv_name.setText(R.string.local_module_software_version);
                        tv_content.setText(deviceInfoBean != null ? deviceInfoBean.getMOD_Version() : "N/A");
                        break;
                    case 3:
                        tv_name.setText(R.string.local_display_version);
                        tv_content.setText(deviceInfoBean != null ? deviceInfoBean.getDV() : "N/A");
                        break;
                    case 4:
                        tv_name.setText(R.string.local_control_version);
                        tv_content.setText(deviceInfoBean != null ? deviceInfoBean.getMCV() : "N/A");
                        break;
                    case 5:
                        tv_name.setText(R.string.local_battery_capacity2);
                        tv_content.setText(deviceInfoBean != null ? deviceInfoBean.getBatteryCapacity() : "N/A");
                        break;
                }
            }
        }

        private class View2Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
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
            /**
             * Expanded state; it belongs to the holder, so it stays with the view when
             * RecyclerView reuses it for another position.
             */
            private boolean isOpen;//是否展开

            View2Holder(View itemView) {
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

                // Only the title row toggles the details section.
                rlBmsTitle.setOnClickListener(this);
            }

            public void bind(int position) {
                // Battery numbers are 1-based: position 6 is battery 1, so position 8 labels every
                // field with 3.
                tvBatteryName.setText(String.format("%s%s", mContext.getString(R.string.local_battery), String.valueOf(position - 5)));

                tvBmsTypeName.setText(String.format("BMS%s%s", String.valueOf(position - 5), mContext.getString(R.string.local_type)));

                tvBmsSnName.setText(String.format("BMS %s SN", String.valueOf(position - 5)));

                tvBmsSoftVersionName.setText(String.format("%s%s", mContext.getString(R.string.local_bms_soft_version), String.valueOf(position - 5)));

                tvBmsHardwareName.setText(String.format("%s%s", mContext.getString(R.string.local_bms_hardware_version), String.valueOf(position - 5)));

                tvBatteryTypeName.setText(String.format("%s%s%s", mContext.getString(R.string.local_battery), String.valueOf(position - 5), mContext.getString(R.string.local_type)));

                tvBatterySnName.setText(String.format("%s%sSN", mContext.getString(R.string.local_battery_sn), String.valueOf(position - 5)));

                // Positions 6 to 10 pick the getters for batteries 1 to 5; the label texts above
                // are set for any position.
                switch (position) {
                    case 6:
                        setBmsData(deviceInfoBean.getBMS1_type(), deviceInfoBean.getBMS1_SN(), deviceInfoBean.getBMS1_software_Version(), deviceInfoBean.getBMS1_hardware_Version(), deviceInfoBean.getBAT1_type(), deviceInfoBean.getBAT1_SN());
                        break;
                    case 7:
                        setBmsData(deviceInfoBean.getBMS2_type(), deviceInfoBean.getBMS2_SN(), deviceInfoBean.getBMS2_software_Version(), deviceInfoBean.getBMS2_hardware_Version(), deviceInfoBean.getBAT2_type(), deviceInfoBean.getBAT2_SN());
                        break;
                    case 8:
                        setBmsData(deviceInfoBean.getBMS3_type(), deviceInfoBean.getBMS3_SN(), deviceInfoBean.getBMS3_software_Version(), deviceInfoBean.getBMS3_hardware_Version(), deviceInfoBean.getBAT3_type(), deviceInfoBean.getBAT3_SN());
                        break;
                    case 9:
                        setBmsData(deviceInfoBean.getBMS4_type(), deviceInfoBean.getBMS4_SN(), deviceInfoBean.getBMS4_software_Version(), deviceInfoBean.getBMS4_hardware_Version(), deviceInfoBean.getBAT4_type(), deviceInfoBean.getBAT4_SN());
                        break;
                    case 10:
                        setBmsData(deviceInfoBean.getBMS5_type(), deviceInfoBean.getBMS5_SN(), deviceInfoBean.getBMS5_software_Version(), deviceInfoBean.getBMS5_hardware_Version(), deviceInfoBean.getBAT5_type(), deviceInfoBean.getBAT5_SN());
                        break;
                }
            }

            /**
             * Each value falls back to N/A when null or empty; versions get a "V " prefix, so 1.2
             * is shown as "V 1.2".
             */
            private void setBmsData(String type, String sn, String softVersion, String hardwareVersion, String batType, String batSn) {
                //BMS型号
                if (type != null && !TextUtils.isEmpty(type)) {
                    tvBmsType.setText(type);
                } else {
                    tvBmsType.setText("N/A");
                }

                //BMS 的SN
                if (sn != null && !TextUtils.isEmpty(sn)) {
                    tvBmsSn.setText(sn);
                    AppLog.d("bmsSn=" + sn);
                } else {
                    tvBmsSn.setText("N/A");
                }

                //BMS软件的版本
                if (softVersion != null && !TextUtils.isEmpty(softVersion)) {
                    tvBmsSoftVersion.setText(String.format("V %s", softVersion));
                } else {
                    tvBmsSoftVersion.setText("N/A");
                }

                //BMS硬件的版本
                if (hardwareVersion != null && !TextUtils.isEmpty(hardwareVersion)) {
                    tvBmsHardware.setText(String.format("V %s", hardwareVersion));
                } else {
                    tvBmsHardware.setText("N/A");
                }

                //电池的型号
                if (batType != null && !TextUtils.isEmpty(batType)) {
                    // The battery type arrives as a code: 1, 2 and 3 map to capacity labels, and
                    // any other code shows N/A.
                    switch (batType) {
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

                //电池的sn
                if (batSn != null && !TextUtils.isEmpty(batSn)) {
                    tvBatterySn.setText(batSn);
                    AppLog.d("BatterySn=" + batSn);
                } else {
                    tvBatterySn.setText("N/A");
                }
            }

            @Override
            public void onClick(View v) {
                // Toggles between collapsed and expanded, swapping the arrow icon to match the new
                // state.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering further NotifyDataEvents to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
