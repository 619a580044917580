/*
 * Lets the user switch two grid settings, shown in tvVoltWatt and tvVoltWar, between enable and
 * disable by exchanging requests and replies with the device through WifiDataController. Each
 * request is sent with a string key, and its reply comes back as a WifiNotifyDataEvent on the main
 * thread. onWifiNotifyDataEvent matches the reply by that key and starts the next request in the
 * chain. Reading chains the funMask read into the reactive-mode read. Saving chains the funMask
 * write into the reactive-mode write and ends in a restart prompt. funMask and the two position
 * fields are the state shared by the reply handler, the picker and the save button.
 */
package com.norverio.connection.wifi.fragment.grid;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.DataCommonBean;
import com.norverio.connection.common.event.WattEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.ListItemPopView;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the listener for the enable/disable picker; onItemClick routes the chosen row
 * according to mode.
 */
public class WifiGridWattVarSetFragment extends BaseFragment implements ListItemPopView.OnItemClickListener {
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R.id.right_menu)
    TextView rightMenu;
    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R.id.tv_volt_watt)
    TextView tvVoltWatt;
    @BindView(R.id.tv_volt_war)
    TextView tvVoltWar;
    @BindView(R.id.bnt_save)
    Button bntSave;
    @BindView(R.id.ll_drm_root)
    LinearLayout llDrmRoot;

    /**
     * Tells which picker is open: 1 for tvVoltWatt, 2 for tvVoltWar; with any other value
     * onItemClick ignores the choice.
     */
    private int mode;
    /**
     * Binary text from the last funMask read; save rewrites only its index 1 and sends the rest
     * back unchanged, so save is refused while this is null or empty.
     */
    private String funMask;
    /**
     * Shared picker rows, rebuilt on each open with enable at index 0 and disable at index 1; the
     * position fields below depend on that order.
     */
    private ArrayList<DataCommonBean> stringList = new ArrayList<>();
    /**
     * 0 means enable, 1 disable and -1 not yet known; -1 blocks saving and is passed to the picker
     * as the current choice.
     */
    private int voltWattPosition = -1;
    private int voltWarPosition = -1;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifi_grid_watt_var_set_lib;
    }

    /**
     * Registers with EventBus before the first request is sent, so the reply has a subscriber when
     * it is delivered; onDestroy undoes the registration.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.local_v_watt_v_var);
        ivAction1.setImageResource(R.drawable.ic_back);
        EventBus.getDefault().register(this);
        readWattData();
    }

    @Override
    public void setListener() {
        // The swipe spinner is stopped at once; the progress indicator from readWattData shows the
        // reload instead.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readWattData();
        });
    }


    /**
     * First step of the read chain; its reply starts readWarData in onWifiNotifyDataEvent.
     */
    private void readWattData() {
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("UDP_GET_FEARTURE_FUNMASK_KEY", "010310090001");
    }

    /**
     * funMask is passed through LocalUtils.twoToTen and then tenTo16, and the result is sent as
     * the payload; any exception in the conversion or the send is printed and swallowed.
     */
    private void setWattData(String funMask) {
        try {
            AppLog.d("写的funMask=" + funMask );
            showProgress();
            WifiDataController.getInstance().sendWifiInstructions("UDP_FEARTURE_FUNMASK", "01101009000102", LocalUtils.tenTo16(LocalUtils.twoToTen(funMask)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second read; its reply ends the read chain and hides the progress indicator.
     */
    private void readWarData() {
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("UDP_GET_GRID_REACTIVE_MODE_TYPE", "0103101D0001");
    }

    /**
     * data is the four-character value chosen in the funMask reply handler, "0006" or "0005".
     */
    private void setWarData(String data) {
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("UDP_SET_GRID_REACTIVE_MODE_TYPE", "0110101D000102", data);
    }


    @OnClick({R.id.iv_action_1, R.id.tv_volt_watt, R.id.tv_volt_war, R.id.bnt_save})
    public void onViewClicked(View view) {
        // The back icon finishes the hosting activity, not only this fragment.
        if (view.getId() == R.id.iv_action_1) {
            mContext.finish();
        } else if (view.getId() == R.id.tv_volt_watt) {
            // mode is set before the picker opens so onItemClick knows which setting the chosen
            // row updates.
            if (stringList != null) {
                mode = 1;
                stringList.clear();
                stringList.add(new DataCommonBean("enable", "1"));
                stringList.add(new DataCommonBean("disable", "0"));
                showModeListView(voltWattPosition);
            }
        } else if (view.getId() == R.id.tv_volt_war) {
            if (stringList != null) {
                mode = 2;
                stringList.clear();
                stringList.add(new DataCommonBean("enable", "1"));
                stringList.add(new DataCommonBean("disable", "0"));
                showModeListView(voltWarPosition);
            }
        } else if (view.getId() == R.id.bnt_save) {
            // Both settings must be known, either from a read or from a pick, before anything is
            // written.
            if (voltWattPosition >= 0 && voltWarPosition >= 0) {
                if (funMask == null||funMask.isEmpty()) {
                    ToastUtils.showShort(R.string.local_data_error);
                } else {
                    // Only the character at index 1 is replaced. Example: funMask "0010..." with enable
                    // chosen becomes "0110...".
                    setWattData(funMask.substring(0,1)+(voltWattPosition==0?"1":"0")+funMask.substring(2));
                }
            } else {
                ToastUtils.showShort(R.string.local_please_choose);
            }
        }
    }

    /**
     * 显示选择数据
     */
    private void showModeListView(int position) {
        if (stringList == null || stringList.isEmpty()) {
            return;
        }
        // Each call builds a new popup anchored on ll_drm_root, which is looked up through the
        // activity; the current position is handed in as the selected row.
        ListItemPopView listItemPopView = new ListItemPopView(mContext, stringList);
        listItemPopView.setSelectPosition(position);
        listItemPopView.setOnItemClickListener(this);
        listItemPopView.show(mContext.findViewById(R.id.ll_drm_root));
    }

    @Override
    public void onItemClick(int position, DataCommonBean typeName) {
        switch (mode) {
            case 1:
                voltWattPosition = position;
                tvVoltWatt.setText(typeName.getName());
                break;
            case 2:
                voltWarPosition = position;
                tvVoltWar.setText(typeName.getName());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        // Any failure while parsing, such as a reply shorter than ten characters or a non-numeric
        // value, is logged and otherwise ignored.
        try {
            if (event.getDataType().equals("UDP_GET_FEARTURE_FUNMASK_KEY")) {
                // The second read is started before this reply is parsed, so the chain continues
                // even if the parsing below throws.
                readWarData();
                // Characters 6 to 9 of the reply hold the value; toBinary16String turns them into
                // the binary text that save later edits.
                String strHex = event.getData().substring(6, 10);
                funMask = LocalUtils.toBinary16String(strHex);
                AppLog.d("反转前的funMask=" +funMask);
                // Index 1 of funMask is the same character that save replaces; '1' maps to
                // position 0 (enable).
                if ("1".equals(String.valueOf(funMask.charAt(1)))) {
                    voltWattPosition = 0;
                    tvVoltWatt.setText("enable");
                } else {
                    voltWattPosition = 1;
                    tvVoltWatt.setText("disable");
                }
            } else if (event.getDataType().equals("UDP_GET_GRID_REACTIVE_MODE_TYPE")) {
                hideProgress();
                String strValue = LocalUtils.unit16TO10_int(event.getData().substring(6, 10));
                int value = Integer.parseInt(strValue);
                // Only 6 counts as enable, matching the "0006" that save sends for enable; any
                // other number shows disable.
                if (value == 6) {
                    voltWarPosition = 0;
                    tvVoltWar.setText("enable");
                } else {
                    voltWarPosition = 1;
                    tvVoltWar.setText("disable");
                }
            } else if (event.getDataType().equals("UDP_FEARTURE_FUNMASK")) {
                // A reply starting with 0110 counts as success; otherwise a failure toast is
                // shown, and the reactive-mode write below is sent in both cases.
                if (!"0110".equals(event.getData().substring(0, 4))) {
                    ToastUtils.showShort(R.string.local_set_failed);
                }
                // Second write of the save chain: voltWarPosition 0 (enable) sends "0006", and any
                // other position sends "0005".
                setWarData(voltWarPosition == 0 ? "0006" : "0005");
            }else if (event.getDataType().equals("UDP_SET_GRID_REACTIVE_MODE_TYPE")) {
                hideProgress();
                // Progress is already hidden at this point; only a reply starting with 0110
                // reaches setComplete.
                if ("0110".equals(event.getData().substring(0, 4))) {
                    setComplete();
                } else {
                    ToastUtils.showShort(R.string.local_set_failed);
                }
            } else if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
        }
    }

    private void setComplete(){
        // Device type 3, as DeviceTypeUtil maps the stored device info, gets a countdown dialog
        // that back and outside touches cannot cancel; every other type gets a prompt to restart
        // now or later.
        if(DeviceTypeUtil.getDeviceType(WifiDataController.getInstance().getDeviceInfoBean().getDeviceType())==3){
            new CountdownAlertDialog(mContext).builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
        }else{
            new GoodAlertDialog(mContext).builder()
                    .setAutoDissmiss(true)
                    .setCanceledOnTouchOutside(false)
                    .setTitle(R.string.local_device_maintenance_restart)
                    .setMsg(R.string.local_inverter_restart_takes_effect)
                    .setMsgColor(R.color.color_red_text)
                    .setPositiveButton(R.string.local_restart_now, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The restart is sent without waiting for an answer: no branch in
                            // onWifiNotifyDataEvent matches this key.
                            WifiDataController.getInstance().sendWifiInstructions("UDP_INVERTER_RESTART","0110801A0001020001");
                            ToastUtils.showShort(R.string.local_wifi_device_restart);
                        }
                    })
                    .setNegativeButton(R.string.local_later_to_say_again, new View.OnClickListener() {
                        // Choosing later sends nothing to the device.
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWattEvent(WattEvent e) {
        mContext.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in initView and stops replies from
        // reaching the fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
