/*
 * Shows the connected AC device's basic details and one collapsible row per battery (BMS) in a
 * list, filled by a chain of Wi-Fi requests. The first request goes out only once the fragment is
 * both initialized and visible to the user, or again on pull-to-refresh. Each response arrives as
 * an EventBus event on the main thread. It is stored into a shared BleAcDeviceInfoBean, redraws
 * the list and sends the next request. The inner adapter reads that same bean: six fixed rows come
 * first, and after the last response the row count grows by the reported BMS count. The progress
 * indicator stays up until the last response, a timeout event or a caught exception.
 */
package com.norverio.connection.wifi.fragment.ac;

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
import com.norverio.connection.ble.bean.AcDataBean.BleAcDeviceInfoBean;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.wifi.WiFiManager;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiAcDeviceInfoFragment extends BaseFragment {
    @BindView(R2.id.rv_basic_info)
    RecyclerView rvBasicInfo;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Last visibility hint from setUserVisibleHint; getRealData needs both this and isFirstVisible
     * to be true before it loads.
     */
    private boolean isVisibleToUser;
    //Flag to prevent repeated request of data
    private boolean isFirstVisible;
    /**
     * Shared by the event handler, which fills it from each response, and the view holders, which
     * read it on every bind; it is created in initView before any request goes out.
     */
    private BleAcDeviceInfoBean deviceInfoBean;
    /**
     * Created in initView; every step of the request chain redraws through it.
     */
    private BasicInfoAdapter basicInfoAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_ac_device_info_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            // Registered before the first request is sent, so the first response event has a
            // subscriber; onDestroy unregisters it.
            EventBus.getDefault().register(this);
            deviceInfoBean = new BleAcDeviceInfoBean();
            rvBasicInfo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // The adapter must exist before getRealData runs, since each response calls
            // notifyDataSetChanged on it.
            basicInfoAdapter = new BasicInfoAdapter(rvBasicInfo);
            rvBasicInfo.setAdapter(basicInfoAdapter);
            // Set only here, so a visibility hint delivered before initView finds it false and
            // triggers no load; the check is repeated here for that hint.
            isFirstVisible = true;
            getRealData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        getRealData();
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Starts the chain only when visible and armed, and clears the flag before sending so later
     * hints don't load again. Example: a true hint before initView does nothing; initView then
     * arms the flag and calls here, which loads once.
     */
    private void getRealData() {
        if (isVisibleToUser && isFirstVisible) {
            isFirstVisible = false;
            AppLog.d("基本信息执行了...");
            readDeviceData();
        }
    }

    /**
     * Only the first request is sent here; onWifiNotifyDataEvent sends each later one, and hides
     * the progress at the end.
     */
    private void readDeviceData() {
        showProgress();
        //Wifi 第一步
        WifiDataController.getInstance().sendWifiInstructions("UDP_AC_DEVICEINF01_BASE", "01038F00000D");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent wifiNotifyDataEvent) {
        try {
            switch (wifiNotifyDataEvent.getDataType()) {
                case "UDP_AC_DEVICEINF01_BASE"://Basic information 1
                    //Wifi The second step
                    deviceInfoBean.setACBasicInfo(wifiNotifyDataEvent.getData(), true);
                    basicInfoAdapter.notifyDataSetChanged();
                    // The next request is sent only after this response is stored, so the steps
                    // run strictly one after another.
                    WifiDataController.getInstance().sendWifiInstructions("UDP_AC_DEVICEINF02_BASE", "01038F0D0010");
                    break;
                case "UDP_AC_DEVICEINF02_BASE"://Basic information 2
                    //Wifi The third step
                    deviceInfoBean.setACBasicInfo(wifiNotifyDataEvent.getData(), false);
                    basicInfoAdapter.notifyDataSetChanged();
                    WifiDataController.getInstance().sendWifiInstructions("UDP_AC_DEVICEINF03", "01038F280016");
                    break;
                case "UDP_AC_DEVICEINF03"://Basic information 3
                    //Wifi The fourth step
                    deviceInfoBean.setACBasicInfo3(wifiNotifyDataEvent.getData());
                    basicInfoAdapter.notifyDataSetChanged();
                    WifiDataController.getInstance().sendWifiInstructions("UDP_AC_BATTETRY_CAPACITY", "0103334B0001");
                    break;
                case "UDP_AC_BATTETRY_CAPACITY": //Battery capacity
                    // Progress stays up here because one more step follows.
                    deviceInfoBean.setBatteryCapacity(wifiNotifyDataEvent.getData());
                    //Wifi Step five
                    basicInfoAdapter.notifyDataSetChanged();
                    WifiDataController.getInstance().sendWifiInstructions("UDP_AC_BMS_INFO", "01038E000064");
                    break;
                case "UDP_AC_BMS_INFO"://BMS information
                    // Last step: no further request follows, so the progress is hidden here.
                    hideProgress();
                    deviceInfoBean.setBMSInfo(wifiNotifyDataEvent.getData());
                    //The length needs to be recalculated
                    basicInfoAdapter.setDataChange(6 + deviceInfoBean.getBMS_NUM());
                    break;
            }

            //Time out
            if (wifiNotifyDataEvent.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            // An exception in any step also ends the chain, since the next request is never sent,
            // and it clears the progress.
            hideProgress();
            AppLog.d(e.toString());
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Pull-to-refresh restarts from step one whatever isFirstVisible holds. The swipe spinner
        // stops at once and the fragment's own progress shows until the chain ends.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            showProgress();
            //Wifi 第一步
            WifiDataController.getInstance().sendWifiInstructions("UDP_AC_DEVICEINF01_BASE", "01038F00000D");
        });
    }

    /**
     * Positions 0 to 5 are single name/value rows and positions 6 and up are BMS rows. The count
     * stays at six until the BMS response calls setDataChange.
     */
    private class BasicInfoAdapter extends ListBaseAdapter {
        /**
         * Starts at the six basic rows; only setDataChange changes it.
         */
        private int len = 6;
        private final static int Type1 = 1;
        private final static int Type2 = 2;

        public BasicInfoAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == Type1) {
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.device_information_basic_lib, null);
                return new View1Holder(view1);
            } else {
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.view_ble_ac_bms_info_lib, null);
                return new View2Holder(view1);
            }
        }

        @Override
        public int getItemCount() {
            return len;
        }


        /**
         * Replaces the row count and redraws every row; it is called once the BMS response is
         * parsed.
         */
        void setDataChange(int len) {
            this.len = len;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The holder's class, chosen by getItemViewType from the position, decides which bind
            // runs.
            if (holder instanceof View1Holder) {
                ((View1Holder) holder).bind(position);
            } else if (holder instanceof View2Holder) {
                ((View2Holder) holder).bind(position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The boundary 5 matches View1Holder's cases 0 to 5, so position 6 is the first BMS
            // row.
            if (position <= 5) {
                return Type1;
            } else {
                return Type2;
            }
        }

        private class View1Holder extends RecyclerView.ViewHolder {
            //Machine type and serial number
            private final TextView tv_name;
            private final TextView tv_content;

            View1Holder(View view) {
                super(view);
                tv_name = (TextView) view.findViewById(R.id.tv_name);
                tv_content = (TextView) view.findViewById(R.id.tv_content);
            }

            /**
             * The model name comes from WiFiManager, not from the bean; the other rows read bean
             * getters. The "N/A" fallback applies only when the bean is null; a getter's result,
             * even empty, is passed straight to setText.
             */
            public void bind(int position) {
                String unknown = "N/A";
                switch (position) {
                    case 0:
                        tv_name.setText(R.string.local_equipment_model);
                        tv_content.setText(WiFiManager.getConnectedDeveceTypeName());
                        break;
                    case 1:
                        tv_name.setText(R.string.local_module_of_sn_code);
                        tv_content.setText(deviceInfoBean != null ? deviceInfoBean.getSN_MOD() : unknown);
                        break;
                    case 2:
                        tv_name.setText(R.string.local_module_software_version);
                        tv_content.setText(deviceInfoBean != null ? deviceInfoBean.getMOD_Version() : unknown);
                        break;
                    case 3:
                        tv_name.setText(R.string.local_display_version);
                        tv_content.setText(deviceInfoBean != null ? deviceInfoBean.getDV() : unknown);
                        break;
                    case 4:
                        tv_name.setText(R.string.local_control_version);
                        tv_content.setText(deviceInfoBean != null ? deviceInfoBean.getMCV() : unknown);
                        break;
                    case 5:
                        tv_name.setText(R.string.local_battery_capacity2);
                        tv_content.setText(deviceInfoBean != null ? deviceInfoBean.getBatteryCapacity() : unknown);
                        break;
                }
            }
        }

        /**
         * A collapsible battery row: tapping the title toggles the detail block. isOpen lives in
         * this holder, so the expanded state stays with the view as RecyclerView reuses it for
         * other positions.
         */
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
            private boolean isOpen;

            View2Holder(View view) {
                super(view);
                //Show/hide button
                tvBatteryName = (TextView) view.findViewById(R.id.tv_battery_name);
                rlBmsTitle = (RelativeLayout) view.findViewById(R.id.rl_bms_title);
                //BMS type
                tvBmsTypeName = (TextView) view.findViewById(R.id.tv_bms_type_name);
                tvBmsType = (TextView) view.findViewById(R.id.tv_bms_type);
                //BMS SN
                tvBmsSnName = (TextView) view.findViewById(R.id.tv_bms_sn_name);
                tvBmsSn = (TextView) view.findViewById(R.id.tv_bms_sn);
                //BMS software version
                tvBmsSoftVersionName = (TextView) view.findViewById(R.id.tv_bms_soft_version_name);
                tvBmsSoftVersion = (TextView) view.findViewById(R.id.tv_bms_soft_version);
                //BMS hardware version
                tvBmsHardwareName = (TextView) view.findViewById(R.id.tv_bms_hardware_name);
                tvBmsHardware = (TextView) view.findViewById(R.id.tv_bms_hardware);
                //Battery type
                tvBatteryTypeName = (TextView) view.findViewById(R.id.tv_battery_type_name);
                tvBatteryType = (TextView) view.findViewById(R.id.tv_battery_type);
                //Battery SN
                tvBatterySnName = (TextView) view.findViewById(R.id.tv_battery_sn_name);
                tvBatterySn = (TextView) view.findViewById(R.id.tv_battery_sn);

                llBmsContent = (LinearLayout) view.findViewById(R.id.ll_bms_content);
                ivJump = (ImageView) view.findViewById(R.id.iv_jump);
                rlBmsTitle.setOnClickListener(this);
            }

            public void bind(int position) {
                // Every label uses position - 5 as a 1-based battery number: position 6 gives 1,
                // position 10 gives 5.
                tvBatteryName.setText(String.format("%s%s", mContext.getString(R.string.local_battery), String.valueOf(position - 5)));
                tvBmsTypeName.setText(String.format("BMS%s%s", String.valueOf(position - 5), mContext.getString(R.string.local_type)));
                tvBmsSnName.setText(String.format("BMS %s SN", String.valueOf(position - 5)));
                tvBmsSoftVersionName.setText(String.format("%s%s", mContext.getString(R.string.local_bms_soft_version), String.valueOf(position - 5)));
                tvBmsHardwareName.setText(String.format("%s%s", mContext.getString(R.string.local_bms_hardware_version), String.valueOf(position - 5)));
                tvBatteryTypeName.setText(String.format("%s%s%s", mContext.getString(R.string.local_battery), String.valueOf(position - 5), mContext.getString(R.string.local_type)));
                tvBatterySnName.setText(String.format("%s%sSN", mContext.getString(R.string.local_battery_sn), String.valueOf(position - 5)));

                // Positions 6 to 10 map to the BMS1 to BMS5 getters of the bean.
                switch (position) {
                    case 6://BMS1
                        setBmsData(deviceInfoBean.getBMS1_type(), deviceInfoBean.getBMS1_SN(),
                                deviceInfoBean.getBMS1_software_Version(), deviceInfoBean.getBMS1_hardware_Version(),
                                deviceInfoBean.getBAT1_type(), deviceInfoBean.getBAT1_SN());
                        break;
                    case 7:
                        setBmsData(deviceInfoBean.getBMS2_type(), deviceInfoBean.getBMS2_SN(),
                                deviceInfoBean.getBMS2_software_Version(), deviceInfoBean.getBMS2_hardware_Version(),
                                deviceInfoBean.getBAT2_type(), deviceInfoBean.getBAT2_SN());
                        break;
                    case 8:
                        setBmsData(deviceInfoBean.getBMS3_type(), deviceInfoBean.getBMS3_SN(),
                                deviceInfoBean.getBMS3_software_Version(), deviceInfoBean.getBMS3_hardware_Version(),
                                deviceInfoBean.getBAT3_type(), deviceInfoBean.getBAT3_SN());
                        break;
                    case 9:
                        setBmsData(deviceInfoBean.getBMS4_type(), deviceInfoBean.getBMS4_SN(),
                                deviceInfoBean.getBMS4_software_Version(), deviceInfoBean.getBMS4_hardware_Version(),
                                deviceInfoBean.getBAT4_type(), deviceInfoBean.getBAT4_SN());
                        break;
                    case 10:
                        setBmsData(deviceInfoBean.getBMS5_type(), deviceInfoBean.getBMS5_SN(),
                                deviceInfoBean.getBMS5_software_Version(), deviceInfoBean.getBMS5_hardware_Version(),
                                deviceInfoBean.getBAT5_type(), deviceInfoBean.getBAT5_SN());
                        break;
                }
            }

            /**
             * Each value is shown as given, or as "N/A" when null or empty. The two versions get a
             * "V " prefix, so "1.2" becomes "V 1.2", and the battery type code is turned into a
             * capacity label.
             */
            private void setBmsData(String BMSType, String BMSSN, String BMSSoftVersion,
                                    String BMSHardwareVersion, String BatteryType, String BatterySN) {
                if (BMSType != null && !TextUtils.isEmpty(BMSType)) {
                    tvBmsType.setText(BMSType);
                } else {
                    tvBmsType.setText("N/A");
                }

                if (BMSSN != null && !TextUtils.isEmpty(BMSSN)) {
                    tvBmsSn.setText(BMSSN);
                    AppLog.d("bmsSn=" + BMSSN);
                } else {
                    tvBmsSn.setText("N/A");
                }

                if (BMSSoftVersion != null && !TextUtils.isEmpty(BMSSoftVersion)) {
                    tvBmsSoftVersion.setText(String.format("V %s", BMSSoftVersion));
                } else {
                    tvBmsSoftVersion.setText("N/A");
                }

                if (BMSHardwareVersion != null && !TextUtils.isEmpty(BMSHardwareVersion)) {
                    tvBmsHardware.setText(String.format("V %s", BMSHardwareVersion));
                } else {
                    tvBmsHardware.setText("N/A");
                }

                if (BatteryType != null && !TextUtils.isEmpty(BatteryType)) {
                    // Codes "1", "2" and "3" map to 50AH, 80AH and 100AH; any other code shows
                    // "N/A".
                    switch (BatteryType) {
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

                if (BatterySN != null && !TextUtils.isEmpty(BatterySN)) {
                    tvBatterySn.setText(BatterySN);
                    AppLog.d("BatterySn=" + BatterySN);
                } else {
                    tvBatterySn.setText("N/A");
                }
            }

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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView, so the bus stops delivering Wi-Fi events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
