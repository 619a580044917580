/*
 * Reads and writes one pair of inverter values over Wi-Fi, chosen by the type passed to
 * newInstance, with a single tagged request at a time. initView sets the labels and hints for that
 * type and starts readData, which reads only the block holding the pair. Save runs dataCheck,
 * which captures s11 and s12, and then sends one write. onWifiNotifyDataEvent matches the reply by
 * TAG_PREFIX + nowMode, stores read blocks in the shared WifiGridBean singleton, fills or greys
 * the fields, and clears nowMode after every matched reply.
 */
package com.norverio.connection.wifi.fragment.grid;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.norverio.connection.common.base.ActivityManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.bean.WifiGridBean;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two power values of a grid inverter over Wi-Fi, by the argument "GRID_POWER_PARAM_TYPE":
 * TYPE_GRID_PARAMETER, the over-voltage derating start and recovery points (0x1035, 0x1036, in
 * 0.1 V, read with the second parameter block 0x1029), as the BLE grid parameter screen; or
 * TYPE_POWER_REGULATION, the power limit and power factor (0x101C..0x101E, read with the first
 * parameter block 0x1008), as the BLE power regulation screen.
 */
public class WifiGridPowerParamFragment extends BaseFragment {

    public static final int TYPE_GRID_PARAMETER = 0;
    public static final int TYPE_POWER_REGULATION = 1;
    /**
     * Bundle key written by newInstance and read in initView; a missing argument falls back to
     * TYPE_GRID_PARAMETER.
     */
    private static final String ARG_TYPE = "GRID_POWER_PARAM_TYPE";
    private static final String TAG_PREFIX = "UDP_GRID_POWER_PARAM_";

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.view_title_bar_order_detail)
    RelativeLayout viewTitleBarOrderDetail;
    @BindView(R2.id.textView12)
    TextView textView12;
    @BindView(R2.id.et_1_1)
    EditText et11;
    @BindView(R2.id.tv_1_1)
    TextView tv11;
    @BindView(R2.id.et_1_2)
    EditText et12;
    @BindView(R2.id.tv_1_2)
    TextView tv12;
    @BindView(R2.id.view_grid_parameter)
    LinearLayout viewGridParameter;
    @BindView(R2.id.export_refresh)
    SwipeRefreshLayout exportRefresh;

    private int type = TYPE_GRID_PARAMETER;
    /**
     * Step awaiting a reply; send sets it, and every matched reply clears it.
     */
    private String nowMode = "";
    /** Filled by dataCheck for the write that follows it. */
    private String s11, s12;

    /**
     * The type travels in the arguments Bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static WifiGridPowerParamFragment newInstance(int type) {
        WifiGridPowerParamFragment fragment = new WifiGridPowerParamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifi_grid_power_param_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE, TYPE_GRID_PARAMETER);
        }
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_register_btn_save);
        tvAction2.setVisibility(View.VISIBLE);
        // This label has no ButterKnife binding, so it is looked up in the root view.
        TextView label11 = mRootView.findViewById(R.id.tv_label_1_1);
        if (type == TYPE_POWER_REGULATION) {
            tvTitle.setText(R.string.local_power_regulation);
            label11.setText(R.string.local_power_limit);
            textView12.setText(R.string.local_power_factor);
            tv11.setText("[0~110]%");
            // These hint ranges match the limits checked in dataCheck, so both must change
            // together.
            tv12.setText("[-0.99~-0.80],[0.80~1]");
        } else {
            tvTitle.setText(R.string.local_grid_parameter);
            label11.setText(R.string.local_overpressure_drop_starts);
            textView12.setText(R.string.local_overpressure_drop_load_recovery_point);
            tv11.setText("[200~280]V");
            tv12.setText("[200~280]V");
        }
        readData();
    }

    @Override
    public void setListener() {
        exportRefresh.setOnRefreshListener(() -> {
            exportRefresh.setRefreshing(false);
            readData();
        });
        // Edits turn the fields red; setData greys both right after filling them.
        setEditChangeData(et11);
        setEditChangeData(et12);
    }

    /** A value edited since the last read or save shows red. */
    private void setEditChangeData(EditText view) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                view.setTextColor(getResources().getColor(R.color.color_red));
            }
        });
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View v) {
        mContext.finish();
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View v) {
        saveChangeData();
    }

    private void send(String mode, String cmd) {
        nowMode = mode;
        WifiDataController.getInstance().sendWifiInstructions(TAG_PREFIX + mode, cmd);
    }

    private void readData() {
        showProgress();
        if (type == TYPE_POWER_REGULATION) {
            // Each type reads only its own block, and the step name selects the WifiGridBean
            // setter in onWifiNotifyDataEvent.
            send("readPart1", "010310080021");
        } else {
            send("readPart2", "01031029001D");
        }
    }

    private void saveChangeData() {
        if (!dataCheck()) return;
        if (type == TYPE_POWER_REGULATION) {
            // LocalUtils.getPowerRegulation builds the register data from the limit and the power
            // factor; a null or empty result means it could not, and nothing is sent.
            String data = LocalUtils.getPowerRegulation(s11, s12);
            if (data == null || data.isEmpty()) {
                ToastUtils.showShort(R.string.local_my_home_total_power_error);
                return;
            }
            showProgress();
            // Three registers from 0x101C: power limit, reactive mode, reactive value.
            send("write", "0110101C000306" + data);
        } else {
            showProgress();
            // Both points use scale 1 in one two-register write, with the start point first and
            // the recovery point second.
            send("write", "011010350002" + "04" + LocalUtils.tenTo16Add0AddRatio(s11, 1) + LocalUtils.tenTo16Add0AddRatio(s12, 1));
        }
    }

    /**
     * Grid parameter: both points 200..280 V, the start at least 0.5 V above the recovery point.
     * Power regulation: limit 0..110 %, power factor -0.99..-0.80 or 0.80..1.
     */
    boolean dataCheck() {
        try {
            s11 = et11.getText().toString().trim();
            s12 = et12.getText().toString().trim();
            // Both values are parsed before the type branch, so an empty or non-numeric field
            // fails for either type through the catch.
            double v11 = Double.parseDouble(s11);
            double v12 = Double.parseDouble(s12);
            if (type == TYPE_POWER_REGULATION) {
                if (!(v11 >= 0 && v11 <= 110)) {
                    ToastUtils.showShort(getString(R.string.local_power_limit) + " " + getString(R.string.local_out_of_range));
                    return false;
                }
                // Examples: -0.85 and 1 pass; 0.5, -1 and 0 fail, since they lie outside both
                // bands.
                if (!((-0.99 <= v12 && v12 <= -0.80) || (v12 >= 0.80 && v12 <= 1))) {
                    ToastUtils.showShort(R.string.local_power_factor_value_exceeds_range);
                    return false;
                }
                return true;
            }
            if (!(v11 >= 200 && v11 <= 280)) {
                ToastUtils.showShort(getString(R.string.local_overpressure_drop_starts) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            if (!(v12 >= 200 && v12 <= 280)) {
                ToastUtils.showShort(getString(R.string.local_overpressure_drop_load_recovery_point) + " " + getString(R.string.local_out_of_range));
                return false;
            }
            // Example: 250 and 249.6 differ by 0.4 and are refused; 250 and 249.5 pass.
            if (v11 - v12 < 0.5) {
                ToastUtils.showShort(getString(R.string.local_overpressure_drop_starts) + " " + getString(R.string.local_need_more_than) + " "
                        + getString(R.string.local_overpressure_drop_load_recovery_point) + " " + getString(R.string.local_above));
                return false;
            }
            return true;
        } catch (Exception e) {
            AppLog.e(e.toString());
            ToastUtils.showShort(R.string.local_input_data_error);
            return false;
        }
    }

    private void setData(WifiGridBean bean) {
        if (type == TYPE_POWER_REGULATION) {
            et11.setText(bean.getPowerLimited());
            // Reactive mode 2 is a negative (capacitive) power factor.
            if ("2".equals(bean.getReactiveMode())) {
                // Example: mode "2" with value "0.95" shows "-0.95", which dataCheck accepts in
                // the negative band.
                et12.setText(String.format("-%s", bean.getReactiveValue()));
            } else {
                et12.setText(bean.getReactiveValue());
            }
        } else {
            et11.setText(bean.getPowerAdjCoff1());
            et12.setText(bean.getPowerAdjCoff2());
        }
        // Runs after the setText calls, so the red set by the watcher is replaced and loaded
        // values show grey.
        setDataGray();
    }

    private void setDataGray() {
        et11.setTextColor(getResources().getColor(R.color.color_share_text));
        et12.setTextColor(getResources().getColor(R.color.color_share_text));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        // Every event, even one for another screen, stops the swipe spinner.
        exportRefresh.setRefreshing(false);
        // TIME_OUT carries no prefix, so it hides progress here whatever step is pending.
        if (WifiDataController.TIME_OUT.equals(event.getDataType())) {
            hideProgress();
            return;
        }
        if (event.getDataType() == null || !event.getDataType().equals(TAG_PREFIX + nowMode)) {
            return;
        }
        // Progress is hidden before the switch, so an exception in a setter does not leave the
        // progress showing.
        hideProgress();
        try {
            switch (nowMode) {
                case "readPart1":
                    WifiGridBean.getInstance().setWifiGridParam_Part1(event.getData());
                    setData(WifiGridBean.getInstance());
                    break;
                case "readPart2":
                    WifiGridBean.getInstance().setWifiGridParam_Part2(event.getData());
                    setData(WifiGridBean.getInstance());
                    break;
                case "write":
                    setDataGray();
                    new CountdownAlertDialog(ActivityManager.getInstance().getCurrentActivity())
                            .builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .show();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
            ToastUtils.showShort(R.string.local_data_error);
        }
        // Reset after every matched reply, including a failed one, so a duplicate reply is
        // ignored.
        nowMode = "";
    }

    @Override
    public void onDestroy() {
        // Hides any open keyboard, then stops event delivery before super runs.
        ViewUtils.hiddenKeyBoard(getActivity());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
