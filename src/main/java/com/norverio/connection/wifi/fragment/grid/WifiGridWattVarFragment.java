/*
 * Reads a mode value from the device when opened and on pull-to-refresh, and shows it as an entry
 * of the v_watt_v_var_lists string array. The user can pick another entry and save it. The mode is
 * kept in dataType as 20 plus the array index, and 0 means no valid mode. Replies arrive as
 * WifiNotifyDataEvent, matched by the key each request was sent with. A save counts as successful
 * only when the reply starts with "0110", after which the user gets a restart dialog that depends
 * on the device type. A detail page shows the values for the chosen mode, and back or a WattEvent
 * returns from it before the activity is closed.
 */
package com.norverio.connection.wifi.fragment.grid;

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
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.WattEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.SafeTypeUtil;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.widget.wheelpiker.picker.OptionPicker;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiGridWattVarFragment extends BaseFragment {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R2.id.right_menu)
    TextView rightMenu;

    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R2.id.tv_v_watt_enable)
    TextView tvVWattEnable;
    @BindView(R2.id.tv_v_var_enable)
    TextView tvVVarEnable;
    @BindView(R2.id.tv_v1)
    TextView tvV1;
    @BindView(R2.id.tv_v2)
    TextView tvV2;
    @BindView(R2.id.tv_v3)
    TextView tvV3;
    @BindView(R2.id.tv_v4)
    TextView tvV4;
    @BindView(R2.id.tv_p1)
    TextView tvP1;
    @BindView(R2.id.tv_p2)
    TextView tvP2;
    @BindView(R2.id.tv_p3)
    TextView tvP3;
    @BindView(R2.id.tv_p4)
    TextView tvP4;
    @BindView(R2.id.tv_v1_var)
    TextView tvV1Var;
    @BindView(R2.id.tv_v2_var)
    TextView tvV2Var;
    @BindView(R2.id.tv_v3_var)
    TextView tvV3Var;
    @BindView(R2.id.tv_v4_var)
    TextView tvV4Var;
    @BindView(R2.id.tv_var1)
    TextView tvVar1;
    @BindView(R2.id.tv_var2)
    TextView tvVar2;
    @BindView(R2.id.tv_var3)
    TextView tvVar3;
    @BindView(R2.id.tv_var4)
    TextView tvVar4;
    @BindView(R2.id.tv_pf1)
    TextView tvPf1;
    @BindView(R2.id.tv_pf2)
    TextView tvPf2;
    @BindView(R2.id.tv_pf3)
    TextView tvPf3;
    @BindView(R2.id.tv_pf4)
    TextView tvPf4;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.tv_major_dnsp_s)
    TextView tvMajorDnspS;
    @BindView(R2.id.view_v_watt_v_var_main)
    LinearLayout viewVWattVWarMain;
    @BindView(R2.id.view_v_watt_v_var_detail)
    NestedScrollView viewVWattVWarDetail;
    @BindView(R2.id.bnt_save)
    Button bntSave;
    @BindView(R2.id.bnt_see_detail)
    Button bntSeeDetail;

    /**
     * 0 means nothing valid was read or picked; otherwise the value is 20 plus the index into
     * v_watt_v_var_lists, so index 2 is stored as 22.
     */
    private int dataType;
    /**
     * Created once in setDetailData and passed to every getWattVarData call.
     */
    private ArrayList<String> list;

    public WifiGridWattVarFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_v_watt_v_var_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.local_v_watt_v_var);
        ivAction1.setImageResource(R.drawable.ic_back);
        // Paired with the unregister call in onDestroy, and needed before readData so its reply
        // can be received.
        EventBus.getDefault().register(this);
        readData();
    }

    private void readData() {
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("UDP_GET_GRID_REACTIVE_MODE_TYPE", "0103101D0001");
    }

    private void setData(String data) {
        showProgress();
        // The mode text is passed as a separate data argument after the fixed prefix. The reply is
        // handled under the same key in onWifiNotifyDataEvent.
        WifiDataController.getInstance().sendWifiInstructions("UDP_SET_GRID_REACTIVE_MODE_TYPE", "0110101D000102", data);
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        goBack();
    }

    @OnClick(R2.id.tv_major_dnsp_s)
    public void onBind2Click(View view) {
        showPicker();
    }

    @OnClick(R2.id.bnt_save)
    public void onBind3Click(View view) {
        try {
            // A value of 0 means no valid mode is known, so saving is refused with a toast instead
            // of sending 0.
            if (dataType != 0) {
                // The value is converted with LocalUtils.tenTo16 and sent as the write's data, so
                // dataType 22 is sent as tenTo16(22).
                String data = LocalUtils.tenTo16(dataType);
                setData(data);
            } else {
                ToastUtils.showShort(R.string.local_data_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R2.id.bnt_see_detail)
    public void onBind4Click(View view) {
        // The title is switched first from dataType, then the 22 detail fields are filled for the
        // same mode.
        showDetail(true);
        setDetailData();
    }

    private void showPicker() {
        OptionPicker picker = ViewUtils.showOptionPicker(mContext, mContext.getResources().getStringArray(R.array.v_watt_v_var_lists), new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                // The array position is offset by 20 to get the device value, so position 0 is
                // stored as 20. The detail button appears because a valid mode now exists.
                dataType = position + 20;
                tvMajorDnspS.setText(option);
                showDetailBnt(true);
            }
        });
        picker.show();
    }

    private void showDetail(boolean isShow) {
        if (isShow) {
            // The title comes from index dataType minus 20, or from entry 0 when nothing is
            // selected; for example, dataType 21 shows entry 1.
            tvTitle.setText(mContext.getResources().getStringArray(R.array.v_watt_v_var_lists)[dataType != 0 ? dataType - 20 : 0]);
            viewVWattVWarMain.setVisibility(View.GONE);
            viewVWattVWarDetail.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(R.string.local_v_watt_v_var);
            viewVWattVWarMain.setVisibility(View.VISIBLE);
            viewVWattVWarDetail.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            if (event.getDataType().equals("UDP_GET_GRID_REACTIVE_MODE_TYPE")) {
                hideProgress();
                // Characters at offsets 6 to 9 of the reply hold the mode as four hex characters.
                // They are converted to decimal text with unit16TO10_int and then parsed as an
                // int.
                dataType = Integer.parseInt(LocalUtils.unit16TO10_int(event.getData().substring(6, 10)));
                // Values below 20 or beyond the list have no entry in it, so they are reset to 0
                // and the detail button is hidden.
                if (dataType < 20 || dataType - 20 >= mContext.getResources().getStringArray(R.array.v_watt_v_var_lists).length) {
                    dataType = 0;
                    showDetailBnt(false);
                    tvMajorDnspS.setText(R.string.local_please_choose);
                } else {
                    showDetailBnt(true);
                    tvMajorDnspS.setText(mContext.getResources().getStringArray(R.array.v_watt_v_var_lists)[dataType - 20]);
                }
            } else if (event.getDataType().equals("UDP_SET_GRID_REACTIVE_MODE_TYPE")) {
                hideProgress();
                // Only the first four characters decide the result; anything other than "0110" is
                // reported as a failed save.
                String result = event.getData().substring(0, 4);
                if ("0110".equals(result)) {
                    setComplete();
                } else {
                    ToastUtils.showShort(R.string.local_set_failed);
                }
            } else if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                // A timeout only hides the progress; no message is shown.
                hideProgress();
            }
        } catch (Exception e) {
            // Failures such as a reply too short for the substring are logged and leave the screen
            // unchanged.
            AppLog.d(e.toString());
        }
    }

    private void setComplete() {
        // When the device type maps to 3, a countdown dialog that cannot be cancelled is shown.
        // Other devices get a prompt to restart now, which sends a restart instruction, or later,
        // which does nothing.
        if (DeviceTypeUtil.getDeviceType(WifiDataController.getInstance().getDeviceInfoBean().getDeviceType()) == 3) {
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
                        public void onClick(View view) {
                            // Sent without progress, and onWifiNotifyDataEvent matches no reply
                            // under this key.
                            WifiDataController.getInstance().sendWifiInstructions("UDP_INVERTER_RESTART", "0110801A0001020001");
                            ToastUtils.showShort(R.string.local_wifi_device_restart);
                        }
                    }).setNegativeButton(R.string.local_later_to_say_again, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            })
                    .show();
        }
    }

    private void showDetailBnt(boolean isShow) {
        // GONE rather than INVISIBLE, so the button takes no layout space while no valid mode
        // exists.
        bntSeeDetail.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills fields from indices 0 to 21 of the list built for dataType, and returns without
     * changes if the list is null or empty. A list with fewer than 22 entries throws partway
     * through; the exception is logged and the fields already set keep their new text.
     */
    public void setDetailData() {
        try {
            if (list == null) {
                list = new ArrayList<>();
            }
            List<String> sList = SafeTypeUtil.getWattVarData(mContext, dataType, list);
            if (sList == null || sList.isEmpty()) {
                return;
            }
            tvVWattEnable.setText(sList.get(0));
            tvVVarEnable.setText(sList.get(1));
            tvV1.setText(sList.get(2));
            tvV2.setText(sList.get(3));
            tvV3.setText(sList.get(4));
            tvV4.setText(sList.get(5));
            tvP1.setText(sList.get(6));
            tvP2.setText(sList.get(7));
            tvP3.setText(sList.get(8));

            tvP4.setText(sList.get(9));
            tvV1Var.setText(sList.get(10));
            tvV2Var.setText(sList.get(11));
            tvV3Var.setText(sList.get(12));
            tvV4Var.setText(sList.get(13));
            tvVar1.setText(sList.get(14));
            tvVar2.setText(sList.get(15));
            tvVar3.setText(sList.get(16));
            tvVar4.setText(sList.get(17));
            tvPf1.setText(sList.get(18));
            tvPf2.setText(sList.get(19));
            tvPf3.setText(sList.get(20));
            tvPf4.setText(sList.get(21));

        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * A WattEvent is handled exactly like the back icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWattEvent(WattEvent event) {
        goBack();
    }

    /**
     * If the main view is visible the activity is finished; otherwise the detail page is open and
     * the fragment only returns to the main view.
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
        // Undoes the registration from initView, so this fragment no longer receives replies or
        // WattEvents.
        EventBus.getDefault().unregister(this);
    }
}
