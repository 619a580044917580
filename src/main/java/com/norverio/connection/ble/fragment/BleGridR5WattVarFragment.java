/*
 * Reads one device setting over BLE, shows it as an entry of the string array v_watt_v_var_lists,
 * lets the user pick another entry and writes it back. Each request goes out through
 * BleManager.writeBleData; the reply arrives as a NotifyDataEvent on EventBus, and nowMode tells
 * the handler which request it answers. The chosen entry is held in dataType as array index plus
 * 20, with 0 meaning nothing valid is selected. A detail panel swaps places with the main panel
 * and is filled from SafeTypeUtil.getWattVarData for the current dataType.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.SafeTypeUtil;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.widget.wheelpiker.picker.OptionPicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout holds two panels, viewVWattVWarMain and viewVWattVWarDetail; showDetail keeps exactly
 * one of them visible, and goBack uses that to decide between leaving and returning.
 */
public class BleGridR5WattVarFragment extends BaseFragment {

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
    @BindView(R.id.tv_major_dnsp_s)
    TextView tvMajorDnspS;
    @BindView(R.id.bnt_save)
    Button bntSave;
    @BindView(R.id.bnt_see_detail)
    Button bntSeeDetail;

    @BindView(R.id.view_v_watt_v_war_main)
    LinearLayout viewVWattVWarMain;

    @BindView(R.id.tv_v1)
    TextView tvV1;
    @BindView(R.id.tv_v2)
    TextView tvV2;
    @BindView(R.id.tv_v3)
    TextView tvV3;
    @BindView(R.id.tv_v4)
    TextView tvV4;

    @BindView(R.id.tv_p1)
    TextView tvP1;
    @BindView(R.id.tv_p2)
    TextView tvP2;
    @BindView(R.id.tv_p3)
    TextView tvP3;
    @BindView(R.id.tv_p4)
    TextView tvP4;

    @BindView(R.id.tv_v1_var)
    TextView tvV1Var;
    @BindView(R.id.tv_v2_var)
    TextView tvV2Var;
    @BindView(R.id.tv_v3_var)
    TextView tvV3Var;
    @BindView(R.id.tv_v4_var)
    TextView tvV4Var;

    @BindView(R.id.tv_var1)
    TextView tvVar1;
    @BindView(R.id.tv_var2)
    TextView tvVar2;
    @BindView(R.id.tv_var3)
    TextView tvVar3;
    @BindView(R.id.tv_var4)
    TextView tvVar4;

    @BindView(R.id.tv_pf1)
    TextView tvPf1;
    @BindView(R.id.tv_pf2)
    TextView tvPf2;
    @BindView(R.id.tv_pf3)
    TextView tvPf3;
    @BindView(R.id.tv_pf4)
    TextView tvPf4;

    @BindView(R.id.tv_v_watt_enable)
    TextView tvVWattEnable;
    @BindView(R.id.tv_v_var_enable)
    TextView tvVVarEnable;

    @BindView(R.id.view_v_watt_v_war_detail)
    NestedScrollView viewVWattVWarDetail;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;




    private int dataType;//模式值：下拉框index + 20，未选择为0
    /**
     * Set just before each write so onWifiNotifyDataEvent can tell a read reply from a write
     * reply; with any other value a reply only hides the progress.
     */
    private String nowMode;
    /**
     * Created on first use in setDetailData and passed to SafeTypeUtil.getWattVarData on every
     * call after that, so the same list is reused each time the detail panel opens.
     */
    private ArrayList<String> list;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_v_watt_v_var_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.local_v_watt_v_var);
        ivAction1.setImageResource(R.drawable.ic_back);
        // Registered before readData so the reply to the first read can reach
        // onWifiNotifyDataEvent; onDestroy removes it.
        EventBus.getDefault().register(this);
        readData();
    }

    /**
     * Sends the fixed read frame; the handler later takes characters 6 to 9 of the reply as the
     * mode value.
     */
    private void readData() {
        showProgress();
        nowMode = "readREACTIVE_MODE_TYPE";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("0103101D0001"));
    }

    /**
     * Appends modeHex to a fixed frame prefix; the handler counts the write as done when the reply
     * starts with "0110", the same four characters that open this frame.
     */
    private void setData(String modeHex) {
        showProgress();
        nowMode = "writeREACTIVE_MODE_TYPE";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("0110101D000102" + modeHex));
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once because readData shows its own progress until
            // the reply arrives.
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    @OnClick(R.id.iv_action_1)
    public void onBind1Click(View view) {
        goBack();
    }

    @OnClick(R.id.tv_major_dnsp_s)
    public void onBind2Click(View view) {
        showPicker();
    }

    @OnClick(R.id.bnt_save)
    public void onBind3Click(View view) {
        try {
            // A dataType of 0 means neither the picker nor the last read gave a valid entry.
            // Picking index 2, for example, gives 22, and the text LocalUtils.tenTo16(22) returns
            // is what setData sends.
            if (dataType != 0) {
                setData(LocalUtils.tenTo16(dataType));
            } else {
                ToastUtils.showShort(R.string.local_data_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.bnt_see_detail)
    public void onBind4Click(View view) {
        showDetail(true);
        setDetailData();
    }

    /*--底部选择框--*/
    private void showPicker() {
        ViewUtils.showOptionPicker(mContext, mContext.getResources().getStringArray(R.array.v_watt_v_var_lists), new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The offset of 20 is kept so that 0 is free to mean no selection; showDetail and
                // the read handler both subtract it again.
                dataType = 20 + index;
                tvMajorDnspS.setText(item);
                // The detail button is shown only once a valid entry is selected, because
                // setDetailData builds its rows from dataType.
                showDetailBnt(true);
            }
        }).show();
    }

    private void showDetail(boolean isShow) {
        if (isShow) {
            // The title becomes the selected entry, e.g. dataType 22 shows item 2; with dataType 0
            // it falls back to item 0.
            tvTitle.setText(mContext.getResources().getStringArray(R.array.v_watt_v_var_lists)[dataType != 0 ? dataType - 20 : 0]);
            viewVWattVWarMain.setVisibility(View.GONE);
            viewVWattVWarDetail.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(R.string.local_v_watt_v_var);
            viewVWattVWarMain.setVisibility(View.VISIBLE);
            viewVWattVWarDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread, so it can update views directly. A null event, missing data or an
     * exception flag gives an error toast; every path hides the progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(NotifyDataEvent event) {
        try {
            if (event != null && event.getData() != null && !event.isException()) {
                // An error reply stops processing whichever request is pending, without any
                // message.
                if (LocalUtils.isErrorCode(event.getData())) {
                    hideProgress();
                    return;
                }
                if (nowMode.equals("readREACTIVE_MODE_TYPE")) {
                    hideProgress();
                    // The four characters at index 6 to 9 of the reply pass through
                    // LocalUtils.unit16TO10_int and then Integer.parseInt; a parse failure falls
                    // into the catch, which logs and hides the progress.
                    dataType = Integer.parseInt(LocalUtils.unit16TO10_int(event.getData().substring(6, 10)));
                    String[] modes = mContext.getResources().getStringArray(R.array.v_watt_v_var_lists);
                    // A device value above the array's range also counts as no selection.
                    if (dataType >= 20 && dataType - 20 < modes.length) {
                        showDetailBnt(true);
                        tvMajorDnspS.setText(modes[dataType - 20]);
                    } else {
                        dataType = 0;
                        showDetailBnt(false);
                        tvMajorDnspS.setText(R.string.local_please_choose);
                    }
                } else if (nowMode.equals("writeREACTIVE_MODE_TYPE")) {
                    hideProgress();
                    // A reply that does not start with "0110" counts as a failed write and gets a
                    // failure toast.
                    if ("0110".equals(event.getData().substring(0, 4))) {
                        setComplete();
                    } else {
                        ToastUtils.showShort(R.string.local_set_failed);
                    }
                } else {
                    hideProgress();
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
        // When the device type is 3, a countdown dialog that cannot be cancelled is shown;
        // otherwise the user is asked to restart now or later.
        if (DeviceTypeUtil.getDeviceType(true) == 3) {
            new CountdownAlertDialog(mContext).builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
        } else {
            new GoodAlertDialog(mContext).builder()
                    .setAutoDissmiss(true)
                    .setCanceledOnTouchOutside(false)
                    .setTitle(R.string.local_device_maintenance_restart)
                    .setMsg(R.string.local_inverter_restart_takes_effect)
                    .setMsgColor(R.color.color_red_text)
                    .setPositiveButton(R.string.local_restart_now, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Restart now sends a second fixed frame and shows a toast without
                            // waiting for a reply; the later button only closes the dialog.
                            BleManager.getInstance()
                                    .writeBleData(LocalUtils.sendData("0110801A0001020001"));
                            ToastUtils.showShort(R.string.local_wifi_device_restart);
                        }
                    }).setNegativeButton(R.string.local_later_to_say_again, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }
    }

    private void showDetailBnt(boolean isShow) {
        bntSeeDetail.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the 22 detail rows from the list in a fixed order: index 0 and 1 are the two enable
     * rows, then four values each for V, P, V-var, Var and PF. A list shorter than 22 throws an
     * IndexOutOfBoundsException, which is logged; rows set before that point keep their new text.
     */
    public void setDetailData() {
        try {
            if(list== null){
                list = new ArrayList<>();
            }
            List<String> dataList = SafeTypeUtil.getWattVarData(mContext, dataType, list);
            // An empty or null result leaves every row with its previous text.
            if (dataList == null || dataList.isEmpty()) return;
            tvVWattEnable.setText(dataList.get(0));
            tvVVarEnable.setText(dataList.get(1));
            tvV1.setText(dataList.get(2));
            tvV2.setText(dataList.get(3));
            tvV3.setText(dataList.get(4));
            tvV4.setText(dataList.get(5));
            tvP1.setText(dataList.get(6));
            tvP2.setText(dataList.get(7));
            tvP3.setText(dataList.get(8));
            tvP4.setText(dataList.get(9));
            tvV1Var.setText(dataList.get(10));
            tvV2Var.setText(dataList.get(11));
            tvV3Var.setText(dataList.get(12));
            tvV4Var.setText(dataList.get(13));
            tvVar1.setText(dataList.get(14));
            tvVar2.setText(dataList.get(15));
            tvVar3.setText(dataList.get(16));
            tvVar4.setText(dataList.get(17));
            tvPf1.setText(dataList.get(18));
            tvPf2.setText(dataList.get(19));
            tvPf3.setText(dataList.get(20));
            tvPf4.setText(dataList.get(21));
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * The back arrow closes the activity from the main panel, and from the detail panel only
     * returns to the main panel.
     */
    private void goBack() {
        if (viewVWattVWarMain.getVisibility() == View.VISIBLE) {
            mContext.finish();
        } else {
            showDetail(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
