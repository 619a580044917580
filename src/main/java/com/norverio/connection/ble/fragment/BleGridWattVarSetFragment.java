/*
 * Lets the user view and toggle two inverter settings over BLE: a volt-watt flag kept as one bit
 * of a 16-bit function mask, and a volt-var flag kept as a reactive-mode value. Each request sets
 * nowMode before writing its frame, and the EventBus handler uses nowMode to route the reply, so
 * the requests form chains: a mask read then a mode read on load, and a mask write then a mode
 * write on save. Picker choices only change the in-memory positions and labels until Save is
 * pressed. A completed save ends with a restart prompt or a countdown dialog.
 */
package com.norverio.connection.ble.fragment;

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
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.DataCommonBean;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.ListItemPopView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleGridWattVarSetFragment extends BaseFragment implements ListItemPopView.OnItemClickListener {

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
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shared option list for both pickers. It is cleared and refilled with the same two entries on
     * each click, so index 0 is always enable and index 1 is always disable.
     */
    private ArrayList<DataCommonBean> stringList = new ArrayList<>();
    /**
     * Selected index per setting. It stays -1 until a read reply or a picker choice sets it, and
     * Save refuses to run while either one is still negative.
     */
    private int voltWattPosition = -1, voltWarPosition = -1;
    /**
     * Last read function mask as a string of binary digits. The save rebuilds it changing only the
     * character at index 1, so the other bits are written back as they were read.
     */
    private String funMaskBinary;
    /**
     * Key of the request in flight, matched against the switch cases in onWifiNotifyDataEvent; the
     * strings must stay identical in both places.
     */
    private String nowMode = "";
    /**
     * Which picker is open: 1 for volt-watt, 2 for volt-var. It is set before the popup shows so
     * that onItemClick knows which field to update.
     */
    private int mode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_grid_watt_var_set_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.local_v_watt_v_var);
        ivAction1.setImageResource(R.drawable.ic_back);
        // Registration happens before the first request so that its reply can reach the
        // subscriber. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        readWattData();
    }


    @Override
    public void setListener() {
        // The swipe spinner is dismissed at once, and the progress dialog from readWattData shows
        // the reload instead.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readWattData();
        });
    }

    /**
     * Starts the load chain; the reply handler follows it with readWarData.
     */
    private void readWattData() {
        showProgress();
        nowMode = "readFEARTURE_FUNMASK_KEY";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010310090001"));
    }

    /**
     * Example: the mask "0000000000000000" with volt-watt enabled arrives here as
     * "0100000000000000". LocalUtils converts it from binary to decimal to hex text before it is
     * appended to the fixed write prefix. Conversion exceptions are caught and only printed.
     */
    private void setWattData(String value) {
        try {
            AppLog.d("写的funMask=" + value);
            showProgress();
            nowMode = "writeFEARTURE_FUNMASK";
            BleManager.getInstance().writeBleData(LocalUtils.sendData("01101009000102" + LocalUtils.tenTo16(LocalUtils.twoToTen(value))));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void readWarData() {
        showProgress();
        nowMode = "readREACTIVE_MODE_TYPE";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("0103101D0001"));
    }

    /**
     * value is already four hex characters, "0006" for enable or "0005" for disable, chosen in the
     * reply handler.
     */
    private void setWarData(String value) {
        showProgress();
        nowMode = "writeREACTIVE_MODE_TYPE";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("0110101D000102" + value));
    }

    @OnClick({R.id.iv_action_1, R.id.tv_volt_watt, R.id.tv_volt_war, R.id.bnt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                mContext.finish();
                break;
            case R.id.tv_volt_watt:
                if (stringList != null) {
                    mode = 1;
                    stringList.clear();
                    stringList.add(new DataCommonBean("enable", "1"));
                    stringList.add(new DataCommonBean("disable", "0"));
                    showModeListView(voltWattPosition);
                }
                break;
            case R.id.tv_volt_war:
                if (stringList != null) {
                    mode = 2;
                    stringList.clear();
                    stringList.add(new DataCommonBean("enable", "1"));
                    stringList.add(new DataCommonBean("disable", "0"));
                    showModeListView(voltWarPosition);
                }
                break;
            case R.id.bnt_save:
                // Both settings must have been read or chosen, and the mask must have been read,
                // because only one of its bits is replaced. The volt-var write is sent later, from
                // the mask write's reply.
                if (voltWattPosition >= 0 && voltWarPosition >= 0) {
                    if (funMaskBinary != null && !funMaskBinary.isEmpty()) {
                        // Position 0 (enable) puts "1" at index 1 and any other position puts "0";
                        // substring(0, 1) and substring(2) keep every other character unchanged.
                        setWattData(funMaskBinary.substring(0, 1) + (voltWattPosition == 0 ? "1" : "0") + funMaskBinary.substring(2));
                    } else {
                        ToastUtils.showShort(R.string.local_data_error);
                    }
                } else {
                    ToastUtils.showShort(R.string.local_please_choose);
                }
                break;
            default:
                break;
        }
    }

    /**
     * position preselects the current choice and can still be -1 before any read. Nothing is shown
     * when the list is empty.
     */
    private void showModeListView(int position) {
        if (stringList != null && !stringList.isEmpty()) {
            ListItemPopView listItemPopView = new ListItemPopView(mContext, stringList);
            listItemPopView.setSelectPosition(position);
            listItemPopView.setOnItemClickListener(this);
            listItemPopView.show(mContext.findViewById(R.id.ll_drm_root));
        }
    }

    /**
     * Only the local index and label change here. Nothing is written to the device until Save.
     */
    @Override
    public void onItemClick(int position, DataCommonBean dataCommonBean) {
        switch (mode) {
            case 1:
                voltWattPosition = position;
                tvVoltWatt.setText(dataCommonBean.getName());
                break;
            case 2:
                voltWarPosition = position;
                tvVoltWar.setText(dataCommonBean.getName());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(NotifyDataEvent event) {
        try {
            // Null data or a flagged exception falls to the else branch with a data-error toast.
            // An error-code reply only hides the progress, which ends the chain.
            if (event != null && event.getData() != null && !event.isException()) {
                if (LocalUtils.isErrorCode(event.getData())) {
                    hideProgress();
                    return;
                }
                switch (nowMode) {
                    case "readFEARTURE_FUNMASK_KEY":
                        // The mode read is sent before the mask reply is parsed. nowMode switches
                        // to the mode-read key at once, so the next reply goes to the next case.
                        readWarData();
                        // Characters 6 to 9 of the reply, four hex digits, become a 16-digit
                        // binary string, and index 1 of that string is the volt-watt bit.
                        funMaskBinary = LocalUtils.toBinary16String(event.getData().substring(6, 10));
                        AppLog.d("反转前的funMask=" + funMaskBinary);
                        if ("1".equals(String.valueOf(funMaskBinary.charAt(1)))) {
                            voltWattPosition = 0;
                            tvVoltWatt.setText("enable");
                        } else {
                            voltWattPosition = 1;
                            tvVoltWatt.setText("disable");
                        }
                        break;
                    case "readREACTIVE_MODE_TYPE":
                        hideProgress();
                        // A value of 6 means enable and anything else means disable, matching the
                        // "0006"/"0005" that setWarData writes.
                        if (Integer.parseInt(LocalUtils.unit16TO10_int(event.getData().substring(6, 10))) == 6) {
                            voltWarPosition = 0;
                            tvVoltWar.setText("enable");
                        } else {
                            voltWarPosition = 1;
                            tvVoltWar.setText("disable");
                        }
                        break;
                    case "writeFEARTURE_FUNMASK":
                        // A reply starting with "0110" counts as accepted. Any other reply shows
                        // the failure toast, but the mode write is still sent.
                        if (!"0110".equals(event.getData().substring(0, 4))) {
                            ToastUtils.showShort(R.string.local_set_failed);
                        }
                        setWarData(voltWarPosition == 0 ? "0006" : "0005");
                        break;
                    case "writeREACTIVE_MODE_TYPE":
                        hideProgress();
                        // Only this last step of the save chain decides whether the completion
                        // dialog appears.
                        if ("0110".equals(event.getData().substring(0, 4))) {
                            setComplete();
                        } else {
                            ToastUtils.showShort(R.string.local_set_failed);
                        }
                        break;
                    default:
                        hideProgress();
                        break;
                }
            } else {
                ToastUtils.showShort(R.string.local_data_error);
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            hideProgress();
        }
    }


    private void setComplete() {
        // Device type 3 gets a countdown dialog that cannot be cancelled. Every other type gets a
        // restart prompt.
        if (DeviceTypeUtil.getDeviceType(true) == 3) {
            new CountdownAlertDialog(mContext).builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
            return;
        }
        new GoodAlertDialog(mContext).builder()
                .setAutoDissmiss(true)
                .setCanceledOnTouchOutside(false)
                .setTitle(R.string.local_device_maintenance_restart)
                .setMsg(R.string.local_inverter_restart_takes_effect).setMsgColor(R.color.color_red_text)
                .setPositiveButton(R.string.local_restart_now, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writes a fixed restart frame and shows the restart toast at once,
                        // without waiting for a reply.
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("0110801A0001020001"));
                        ToastUtils.showShort(R.string.local_wifi_device_restart);
                    }
                }).setNegativeButton(R.string.local_later_to_say_again, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
