/*
 * Runs the device maintenance screen. It shows or hides rows by device type, asks for
 * confirmation, and writes fixed command frames over BLE through BleManager. Before each write it
 * stores a tag in nowMode. notifyDataEvent receives the reply on the main thread through EventBus,
 * uses that tag to decide what the reply means, and then clears it. shoutdown_checked keeps the
 * last confirmed power state so the switch can be put back when a dialog is cancelled. Confirmed
 * actions go to performAcSet, performStoreSet or performSet, chosen by device type 4, 5 or any
 * other.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleStoreDeviceSetActivity;
import com.norverio.connection.ble.bean.GridDataBean.BleGridDeviceOnOrOffBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.EditAlertDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleDeviceMaintainFragment extends BaseFragment {
    @BindView(R.id.shoutdown_swich)
    Switch shoutdownSwich;

    /**
     * Last confirmed power state. The Switch flips as soon as it is tapped, so this value, not
     * isChecked(), decides which prompt to show and what to restore on cancel.
     */
    private boolean shoutdown_checked;
    /**
     * Created on first use and reused for every later confirmation; builder() is called again each
     * time before the dialog is configured.
     */
    private GoodAlertDialog goodAlertDialog;
    /**
     * Created on first use and reused each time the timed-shutdown dialog opens.
     */
    private EditAlertDialog editAlertDialog;
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_on_off)
    LinearLayout layout_on_off;
    @BindView(R.id.layout_timed_shutdown)
    LinearLayout layoutTimedShutdown;
    @BindView(R.id.layout_clear_overload_fault)
    LinearLayout layoutClearOverloadFault;
    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R.id.layout_led)
    LinearLayout layoutLed;

    /**
     * Tag for the command last written. notifyDataEvent switches on it to read the next reply. The
     * values used here are readOnOfOff, factoryReset, writeClearOverloadFault,
     * whiteEquipmentMaintain, or empty for a reply that should only hide progress.
     */
    private String nowMode = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_maintenance_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered from here until onDestroy, so BLE replies reach notifyDataEvent only in that
        // span.
        EventBus.getDefault().register(this);

        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_remote_control_equipment_maintenance);
        // Seeds the confirmed state from the switch as laid out; for types other than 4 and 5, the
        // reply to the read below overwrites it.
        shoutdown_checked = shoutdownSwich.isChecked();

        // The tag is set for every type, though only the last branch below actually sends the
        // read.
        nowMode = "readOnOfOff";

        // Type 4 hides the power and timed-shutdown rows and sends no initial read.
        if (DeviceTypeUtil.getDeviceType(true) == 4) {
            layout_on_off.setVisibility(View.GONE);
            layoutTimedShutdown.setVisibility(View.GONE);
        } else if (DeviceTypeUtil.getDeviceType(true) == 5) {
            layout_on_off.setVisibility(View.GONE);
            layoutTimedShutdown.setVisibility(View.GONE);
            layoutClearOverloadFault.setVisibility(View.GONE);
            if (DeviceTypeUtil.isStoreH2(true)){
                layoutLed.setVisibility(View.VISIBLE);
            }else {
                layoutLed.setVisibility(View.GONE);
            }
        } else {
            // Every other type hides the overload-fault row, and type 6 also hides timed shutdown.
            // The current power state is then read, and progress stays up until notifyDataEvent
            // handles the reply.
            if (DeviceTypeUtil.getDeviceType(true) == 6) {
                layoutTimedShutdown.setVisibility(View.GONE);
            }
            layoutClearOverloadFault.setVisibility(View.GONE);
            showProgress();
            /*--读取开机关机状态-*/
            BleManager.getInstance().writeBleData(LocalUtils.sendData("010310370001"));
        }
    }

    @Override
    public void setListener() {
        // The Switch has already toggled when this runs. A confirmed-on state brings up the
        // shutdown prompt, otherwise the power-on prompt. Position 1 is acted on only by
        // performSet.
        shoutdownSwich.setOnClickListener(view -> {
            if (shoutdown_checked) {
                showConfirmDialog(1, getString(R.string.local_device_maintenance_shutdown), "");
            } else {
                showConfirmDialog(1, getString(R.string.local_device_maintenance_online), "");
            }
        });
    }

    @OnClick(R.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R.id.layout_timed_shutdown)
    public void onBind2Click(View view) {
        showTimedShutDownDialog();
    }

    @OnClick(R.id.layout_restart)
    public void onBind3Click(View view) {
        showConfirmDialog(3, getString(R.string.local_device_maintenance_restart), getString(R.string.local_device_maintenance_carefully));
    }

    @OnClick(R.id.layout_clear_energy)
    public void onBind4Click(View view) {
        showConfirmDialog(4, getString(R.string.local_device_maintenance_celar_energy_info), getString(R.string.local_device_maintenance_unable_to_retrieve));
    }

    @OnClick(R.id.layout_clear_error_info)
    public void onBind5Click(View view) {
        showConfirmDialog(5, getString(R.string.local_device_maintenance_fault_message), getString(R.string.local_device_maintenance_unable_to_retrieve));
    }

    @OnClick(R.id.layout_clear_overload_fault)
    public void onBind6Click(View view) {
        showConfirmDialog(6, getString(R.string.local_device_maintenance_clear_overload_fault), "");
    }

    @OnClick(R.id.layout_factory_reset)
    public void onBind7Click(View view) {
        showConfirmDialog(7, getString(R.string.local_device_maintenance_factory_set), getString(R.string.local_device_maintenance_reconfigure));
    }

    @OnClick(R.id.layout_led)
    public void onBind8Click(View view) {
        BleStoreDeviceSetActivity.launch(mContext, 87);
    }

    /**
     * @param title    弹框头
     */
    private void showConfirmDialog(int position, String title, String message) {
        // Positions as the click handlers pass them: 1 power, 3 restart, 4 clear energy, 5 clear
        // faults, 6 clear overload, 7 factory reset. The message may be empty.
        if (null == goodAlertDialog) {
            goodAlertDialog = new GoodAlertDialog(mContext);
        }
        // Back and outside taps are disabled, so the dialog is closed through one of its two
        // buttons, and the cancel path can restore the switch.
        goodAlertDialog
                .builder()
                .setTitle(title)
                .setMsg(message)
                .setMsgColor(R.color.color_red_num)

                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setPositiveButton(R.string.local_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goodAlertDialog.dismiss();
                        // Progress stays shown until a reply reaches notifyDataEvent. The
                        // exception is position 7 on types 4 and 5, which hides it at once.
                        showProgress(R.string.local_is_setting);

                        // Device type is read again at confirm time: type 4 goes to performAcSet,
                        // type 5 to performStoreSet, and any other type to performSet.
                        if (DeviceTypeUtil.getDeviceType(true) == 4) {
                            performAcSet(position);
                        } else if (DeviceTypeUtil.getDeviceType(true) == 5) {
                            performStoreSet(position);
                        } else {
                            performSet(position);
                        }
                    }
                })
                .setNegativeButton(R.string.local_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Undoes the toggle the Switch made when it was tapped. For other
                        // positions the switch has not changed, so this sets the same value again.
                        shoutdownSwich.setChecked(shoutdown_checked);
                        goodAlertDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sets nowMode and then writes the frame for the confirmed position. Positions other than 3 to
     * 7 send nothing. The frames match those of performAcSet.
     */
    private void performStoreSet(int position) {
        if (position == 3) {//重启设备
            nowMode = "factoryReset";
            BleManager.getInstance().writeBleData(LocalUtils.sendData("0110801A0001020001"));
        } else if (position == 4) {//清除发电量信息
            nowMode = "whiteEquipmentMaintain";
            BleManager.getInstance().writeBleData(LocalUtils.sendData("0110801B0001020001"));
        } else if (position == 5) {//清楚故障
            nowMode = "whiteEquipmentMaintain";
            BleManager.getInstance().writeBleData(LocalUtils.sendData("011080150001020001"));
        } else if (position == 6) {//清除过载故障
            nowMode = "writeClearOverloadFault";
            BleManager.getInstance().writeBleData(LocalUtils.sendData("011080150001020002"));
        } else if (position == 7) {
            nowMode = "whiteEquipmentMaintain";
            BleManager.getInstance().writeBleData(LocalUtils.sendData("0110801C0001020001"));
            // Position 7 does not wait for a reply: progress is hidden and the countdown dialog is
            // shown right away. A reply that arrives later still runs the whiteEquipmentMaintain
            // branch of notifyDataEvent.
            hideProgress();
            new CountdownAlertDialog(mContext).builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
        }
    }

    /**
     * Uses the same positions, tags and frames as performStoreSet.
     */
    private void performAcSet(int position) {
        if (position == 3) {//重启设备
            nowMode = "factoryReset";
            BleManager.getInstance().writeBleData(LocalUtils.sendData("0110801A0001020001"));
        } else if (position == 4) {//清除发电量信息
            nowMode = "whiteEquipmentMaintain";
            BleManager.getInstance().writeBleData(LocalUtils.sendData("0110801B0001020001"));
        } else if (position == 5) {//清楚故障
            nowMode = "whiteEquipmentMaintain";
            BleManager.getInstance().writeBleData(LocalUtils.sendData("011080150001020001"));
        } else if (position == 6) {//清除过载故障
            nowMode = "writeClearOverloadFault";
            BleManager.getInstance().writeBleData(LocalUtils.sendData("011080150001020002"));
        } else if (position == 7) {
            nowMode = "whiteEquipmentMaintain";
            BleManager.getInstance().writeBleData(LocalUtils.sendData("0110801C0001020001"));
            hideProgress();
            new CountdownAlertDialog(mContext).builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
        }
    }

    /**
     * Handles positions 1, 3, 4, 5 and 7. Position 6 and any other value fall to default and send
     * nothing.
     */
    private void performSet(int position) {
        switch (position) {
            case 1://开关机
                // The switch and the confirmed state flip together. The frame written depends on
                // the new state: the first frame when it is now on, the second when it is now off.
                shoutdownSwich.setChecked(!shoutdown_checked);
                shoutdown_checked = !shoutdown_checked;
                nowMode = "whiteEquipmentMaintain";
                if (shoutdown_checked)
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("011010370001020001"));
                else
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("011010370001020000"));

                break;
            case 3://重启设备
                // Tagged factoryReset, so the reply opens only the countdown dialog, with no
                // delayed follow-up write.
                nowMode = "factoryReset";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0110801A0001020001"));
                break;
            case 4://清除发电量信息
                nowMode = "whiteEquipmentMaintain";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0110801B0001020001"));

                break;
            case 5://清楚故障
                nowMode = "whiteEquipmentMaintain";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("011080150001020001"));

                break;
            case 7:
                nowMode = "whiteEquipmentMaintain";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0110801C0001020001"));
                break;
            default:
                break;
        }
    }

    private void showTimedShutDownDialog() {
        if (null == editAlertDialog) {
            editAlertDialog = new EditAlertDialog(mContext);
        }
        editAlertDialog.builder().setTitle(R.string.local_setting, R.string.local_hour)
                .setMsg(R.string.local_device_maintenance_poerformed_shutdown)
                .setMsgColor(R.color.color_red_num)
                .setTitleHide(false);

        editAlertDialog.setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setPositiveButton(R.string.local_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With an empty field only a toast is shown, and the dialog stays open.
                        if (editAlertDialog.getMiddleString().isEmpty()) {
                            ToastUtils.showShort(R.string.local_device_maintenance_no_time);
                        } else {
                            try {
                                showProgress();
                                // The input is converted with tenTo16 and appended to a fixed
                                // prefix. Any exception is only logged, and the dialog still
                                // closes. nowMode is cleared first, so the reply only hides
                                // progress.
                                nowMode = "";
                                byte[] bytes = LocalUtils.sendData("01108017000102" + LocalUtils.tenTo16(editAlertDialog.getMiddleString()));
                                BleManager.getInstance().writeBleData(bytes);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            editAlertDialog.dismiss();
                        }
                    }
                })
                .setNegativeButton(R.string.local_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editAlertDialog.dismiss();

                    }
                })
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        // A null event, missing data or a failed exchange hides progress and returns; a timeout is
        // also logged. nowMode is not cleared on these early returns, so the next reply is still
        // read under the old tag.
        if (event == null || event.getData() == null || event.isException()) {
            if (event != null && event.isTimeout()) {
                AppLog.e("event.isException():" + event.isException() + "," + getString(R.string.local_data_error));
                hideProgress();
            } else {
                hideProgress();
            }
            return;
        }
        // A reply that LocalUtils flags as an error code hides progress and also leaves nowMode in
        // place.
        if (LocalUtils.isErrorCode(event.getData())) {
            hideProgress();
            return;

        }
        hideProgress();
        AppLog.d("notifyMaintainDataEvent=" + event.getData());
        switch (nowMode) {
            case "readOnOfOff"://获取开关机状态
                // Parses the reply to the initial read and makes both the switch and the confirmed
                // state follow it.
                BleGridDeviceOnOrOffBean bleGridDeviceOnOrOffBean = new BleGridDeviceOnOrOffBean(event.getData());
                shoutdownSwich.setChecked(bleGridDeviceOnOrOffBean.isDeviceState());
                shoutdown_checked = shoutdownSwich.isChecked();
                break;
            case "factoryReset":
                // Reply to the restart frame, tagged factoryReset: only the countdown dialog
                // opens.
                new CountdownAlertDialog(mContext).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .show();
                break;
            case "writeClearOverloadFault":
                ToastUtils.showShort(R.string.local_success);
                break;
            case "whiteEquipmentMaintain":
                new CountdownAlertDialog(mContext).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .show();
                // 2000 ms (1000 * 2) after the countdown appears, types 4, 2, 3 and 6 are sent the
                // same frame that performSet writes for restart; type 5 and other types get no
                // follow-up. nowMode is already empty by then, so the reply to this write only
                // hides progress.
                HandlerUtil.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (DeviceTypeUtil.getDeviceType(true) == 4) {
                            BleManager.getInstance().writeBleData(LocalUtils.sendData("0110801A0001020001"));
                        } else if (DeviceTypeUtil.getDeviceType(true) == 2 || DeviceTypeUtil.getDeviceType(true) == 3 || DeviceTypeUtil.getDeviceType(true) == 6) {
                            BleManager.getInstance().writeBleData(LocalUtils.sendData("0110801A0001020001"));
                        }
                    }
                }, 1000 * 2);
                break;

            default:
                break;
        }
        // Reset after each handled reply, so a later reply without a new command falls through to
        // default.
        nowMode = "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

}
