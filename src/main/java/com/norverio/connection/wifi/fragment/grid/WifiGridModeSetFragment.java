/*
 * Shows three switches for advanced grid settings, reading and writing their state through
 * WifiDataController instructions. initView starts a chain of three reads, and each reply handled
 * in onWifiNotifyDataEvent triggers the next one. The progress indicator therefore stays up until
 * the reactive mode reply. The first two replies are kept as character arrays of bits. A switch
 * click edits positions in its array and writes the whole value back, with replies and timeouts
 * arriving through EventBus.
 */
package com.norverio.connection.wifi.fragment.grid;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener itself so that one onClick method serves all three switches
 * wired in setListener.
 */
public class WifiGridModeSetFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;

    @BindView(R.id.iv_action_3)
    ImageView ivAction3;

    @BindView(R.id.right_menu)
    TextView rightMenu;

    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;

    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.swith_drmo_check)
    Switch swithDemoCheck;

    @BindView(R.id.swith_volt_watt)
    Switch swithVoltWatt;

    @BindView(R.id.swith_volt_var)
    Switch swithVoltVar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifi_mode_set_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_advanced_settings);
        // Registration must come before the first send, or the reply event could be posted with no
        // subscriber and lost.
        EventBus.getDefault().register(this);
        showProgress();
        // First of three chained reads. The second is sent only once this reply has been stored.
        WifiDataController.getInstance().sendWifiInstructions("UDP_GET_FunMaskB", "010310160002");
    }

    public void getFeartureFunMask(){
        WifiDataController.getInstance().sendWifiInstructions("UDP_GET_FEARTURE_FUNMASK_KEY", "010310090001");
    }

    public void getReactiveMode(){
        WifiDataController.getInstance().sendWifiInstructions("UDP_GET_GRID_REACTIVE_MODE_TYPE", "0103101D0001");
    }

    @Override
    public void setListener() {
        swithDemoCheck.setOnClickListener(this);
        swithVoltWatt.setOnClickListener(this);
        swithVoltVar.setOnClickListener(this);
    }

    @OnClick(R.id.iv_action_1)
    public void onBind1Click(View v) {
        mContext.finish();
    }

    /**
     * A Switch has already toggled by the time its click listener runs, so isChecked gives the
     * state the user just chose.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.swith_drmo_check) {
            if (swithDemoCheck.isChecked()) {
                openDrm0();
            } else {
                closeDrm0();
            }
        } else if (id == R.id.swith_volt_watt) {
            if (swithVoltWatt.isChecked()) {
                openWatt();
            } else {
                closeWatt();
            }
        } else if (id == R.id.swith_volt_var) {
            if (swithVoltVar.isChecked()) {
                openVar();
            } else {
                closeVar();
            }
        }
    }

    /**
     * The two reactive mode writes differ only in their last two characters. Both replies come
     * back under the same data type and only produce a toast.
     */
    private void closeVar() {
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("UDP_SET_GRID_REACTIVE_MODE_TYPE","0110101D0001020005");
    }

    private void openVar() {
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("UDP_SET_GRID_REACTIVE_MODE_TYPE","0110101D0001020006");
    }

    /**
     * Volt-watt changes only position 1 of the feature mask bits and keeps every other position as
     * last read.
     */
    private void openWatt() {
        setWattData("1");
    }

    private void closeWatt() {
        setWattData("0");
    }

    /**
     * Both on and off write position 0 as zero. Positions 1 and 14 follow the switch, and position
     * 14 is the one the read reply shows on the switch.
     */
    private void openDrm0() {
        setDrmData("0","1","1");
    }

    private void closeDrm0() {
        setDrmData("0","0","0");
    }

    /**
     * Edits the bits from the FunMaskB reply in place and sends them back. If that reply has not
     * arrived it returns without sending, leaving the switch at the user's choice. An array
     * shorter than 15 throws on the index write and is caught before showProgress, so no spinner
     * is left up. Edits persist in the array until the next read replaces it.
     */
    private void setDrmData(String bit0, String bit1, String bit14) {
        try {
            if (drm0Chars == null || drm0Chars.length == 0) {
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            drm0Chars[0] = bit0.charAt(0);
            drm0Chars[1] = bit1.charAt(0);
            drm0Chars[14] = bit14.charAt(0);
            for (char string : drm0Chars) {
                stringBuilder.append(string);
            }
            showProgress();
            // The edited bit string goes through LocalUtils.twoToTen and then tenTo16, and the
            // result is passed as a separate argument after the command prefix.
            WifiDataController.getInstance().sendWifiInstructions("UDP_SET_FunMaskB", "01101016000102", LocalUtils.tenTo16(LocalUtils.twoToTen(stringBuilder.toString())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as setDrmData but on the feature mask array, changing only the position given
     * by the switch. Its reply arrives as UDP_FEARTURE_FUNMASK.
     */
    private void setWattData(String value) {
        try {
            if (wattChars == null || wattChars.length == 0) {
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            wattChars[1] = value.charAt(0);
            for (char string : wattChars) {
                stringBuilder.append(string);
            }
            showProgress();
            WifiDataController.getInstance().sendWifiInstructions("UDP_FEARTURE_FUNMASK", "01101009000102", LocalUtils.tenTo16(LocalUtils.twoToTen(stringBuilder.toString())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both arrays are null until their read reply arrives. Each reply replaces the array, and the
     * setters write into it.
     */
    private char[] drm0Chars;
    private char[] wattChars;

    /**
     * Runs on the main thread, so switches and progress can be touched directly. Replies are
     * matched by data type string, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            if (event.getDataType().equals("UDP_GET_FunMaskB")) {
                // Characters 6 to 9 of the reply are turned into a bit string that the rest of the
                // code indexes by position.
                String menuRuleBinary = LocalUtils.toBinary16String(event.getData().substring(6,10));
                drm0Chars = menuRuleBinary.toCharArray();

                // setChecked does not fire the OnClickListener, so showing the read state sends
                // nothing back to the device.
                if("1".equals(String.valueOf(drm0Chars[14]))){
                    swithDemoCheck.setChecked(true);
                }else{
                    swithDemoCheck.setChecked(false);
                }

                // Sent only after this reply is stored, so the reads run strictly one after
                // another.
                getFeartureFunMask();
            }else if (event.getDataType().equals("UDP_GET_FEARTURE_FUNMASK_KEY")) {
                String menuRuleBinary = LocalUtils.toBinary16String(event.getData().substring(6,10));
                wattChars = menuRuleBinary.toCharArray();

                if("1".equals(String.valueOf(wattChars[1]))){
                    swithVoltWatt.setChecked(true);
                }else{
                    swithVoltWatt.setChecked(false);
                }
                getReactiveMode();
            }else if (event.getDataType().equals("UDP_GET_GRID_REACTIVE_MODE_TYPE")) {
                // Hidden before parsing, so a reply that fails to parse still clears the progress
                // indicator; the exception is then logged below. For example, a parsed 25 turns
                // the switch on, while 5 turns it off.
                hideProgress();
                String distrMode = LocalUtils.unit16TO10_int(event.getData().substring(6,10));
                // the switch is on for mode 6 or any mode from 21 to 33
                if("6".equals(distrMode) || (Integer.parseInt(distrMode) >= 21 &&  Integer.parseInt(distrMode) <= 33) ){
                    swithVoltVar.setChecked(true);
                }else{
                    swithVoltVar.setChecked(false);
                }
            }else if (event.getDataType().equals("UDP_SET_GRID_REACTIVE_MODE_TYPE") || event.getDataType().equals("UDP_FEARTURE_FUNMASK")) {
                hideProgress();
                ToastUtils.showShort(R.string.local_data_set_successfully);
            }else if (event.getDataType().equals("UDP_SET_FunMaskB")) {
                hideProgress();
                ToastUtils.showShort(R.string.local_data_set_successfully);
                setComplete();
            }else if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        }catch (Exception e){
            AppLog.d(e.toString());
        }
    }

    private void setComplete() {
        // device type 3 gets a countdown dialog, other devices are asked to restart
        if(DeviceTypeUtil.getDeviceType(WifiDataController.getInstance().getDeviceInfoBean().getDeviceType()) == 3){
            new CountdownAlertDialog(mContext)
                    .builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
        }else{
            GoodAlertDialog dialog = new GoodAlertDialog(mContext);
            dialog.builder()
                    .setAutoDissmiss(true)
                    .setCanceledOnTouchOutside(false)
                    .setTitle(R.string.local_device_maintenance_restart)
                    .setMsg(R.string.local_inverter_restart_takes_effect)
                    .setMsgColor(R.color.color_red_text)
                    .setPositiveButton(R.string.local_restart_now, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the restart instruction without showing progress, and the
                            // toast appears at once rather than on a reply.
                            WifiDataController.getInstance().sendWifiInstructions("UDP_INVERTER_RESTART", "0110801A0001020001");
                            ToastUtils.showShort(R.string.local_wifi_device_restart);
                        }
                    })
                    .setNegativeButton(R.string.local_later_to_say_again, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it, EventBus would keep delivering
        // replies to the destroyed fragment and its released views.
        EventBus.getDefault().unregister(this);
    }
}
