/*
 * Shows the live readings of one locally connected electric meter, chosen by its index in the
 * meter list the device reports. initViews registers with EventBus, restores the index from the
 * launch intent or saved state, and calls getMeterInfo, which opens a loading dialog and sends the
 * AT query through BluFiManager. The reply arrives later as a NotifyDataEvent on the main thread.
 * notifyDataEvent strips the response prefix and parses the JSON into MeterInfo with Gson, and
 * refreshData then copies the selected meter's fields into the views. Failure and error events
 * only close the loading dialog, and pull-to-refresh sends the same query again.
 */
package com.norverio.connection.blufi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.blufi.BluFiManager;
import com.norverio.connection.blufi.BluFiUtils;
import com.norverio.connection.blufi.model.MeterInfo;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.common.event.OnErrorEvent;
import com.norverio.connection.common.event.OnPostCustomDataResultEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluFiMeterDetailActivity extends BaseActivity {

    /**
     * BluFiMeterDetailActivity_ViewBinding fills in all these view fields from the layout, and its
     * unbind sets them back to null.
     */
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R2.id.right_menu)
    TextView rightMenu;
    @BindView(R2.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R2.id.tv_meter_model)
    TextView tvMeterModel;
    @BindView(R2.id.tv_rs_485)
    TextView tvRs485;
    @BindView(R2.id.tv_import_energy)
    TextView tvImportEnergy;
    @BindView(R2.id.tv_export_energy)
    TextView tvExportEnergy;
    @BindView(R2.id.tv_total_power)
    TextView tvTotalPower;
    @BindView(R2.id.tv_meter_hz)
    TextView tvMeterHz;
    @BindView(R2.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R2.id.tv_power1)
    TextView tvPower1;
    @BindView(R2.id.tv_volt1)
    TextView tvVolt1;
    @BindView(R2.id.tv_current1)
    TextView tvCurrent1;
    @BindView(R2.id.ll_end)
    LinearLayout llEnd;
    @BindView(R2.id.rl_l1)
    RelativeLayout rlL1;
    @BindView(R2.id.rl_start1)
    RelativeLayout rlStart1;
    @BindView(R2.id.tv_power2)
    TextView tvPower2;
    @BindView(R2.id.tv_volt2)
    TextView tvVolt2;
    @BindView(R2.id.tv_current2)
    TextView tvCurrent2;
    @BindView(R2.id.ll_end1)
    LinearLayout llEnd1;
    @BindView(R2.id.rl_l2)
    RelativeLayout rlL2;
    @BindView(R2.id.rl_start2)
    RelativeLayout rlStart2;
    @BindView(R2.id.tv_power3)
    TextView tvPower3;
    @BindView(R2.id.tv_volt3)
    TextView tvVolt3;
    @BindView(R2.id.tv_current3)
    TextView tvCurrent3;
    @BindView(R2.id.ll_end2)
    LinearLayout llEnd2;
    @BindView(R2.id.rl_l3)
    RelativeLayout rlL3;
    @BindView(R2.id.tv_meter_name)
    TextView tvMeterName;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Index into MeterInfo's meter list, carried under the "METER_TYPE" key in both the intent and
     * the saved state. It is 0 when the intent has no such extra.
     */
    private int meterPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_blufi_meter_detail_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_electric_meter_information);

        // On first creation the index comes from the launching intent. After recreation it comes
        // from the bundle written in onSaveInstanceState, so the screen keeps showing the same
        // meter.
        if (savedInstanceState == null) {
            meterPosition = getIntent().getIntExtra("METER_TYPE", 0);
        } else {
            meterPosition = savedInstanceState.getInt("METER_TYPE");
        }
        // Sends the first request at once. The views keep their layout defaults until the reply
        // event arrives.
        getMeterInfo();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one used by launch and initViews. If they differ, a recreated
        // screen reads 0 and shows the first meter.
        outState.putInt("METER_TYPE", meterPosition);
    }

    @Override
    public void setListeners() {
        // The swipe spinner stops at once, and the loading dialog opened by getMeterInfo becomes
        // the busy indicator, so the two never show together.
        swipeRefreshLayout.setOnRefreshListener(
                () -> {
                    swipeRefreshLayout.setRefreshing(false);
                    getMeterInfo();
                }
        );
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        finish();
    }

    /**
     * Entry point for other screens. meterPosition must be a valid index into the list the device
     * reports; otherwise the lookup in refreshData throws, the exception is only logged, and the
     * views stay unchanged.
     */
    public static void launch(Activity activity, int meterPosition) {
        Intent intent = new Intent(activity, BluFiMeterDetailActivity.class);
        intent.putExtra("METER_TYPE", meterPosition);
        activity.startActivity(intent);
    }

    /**
     * Only sends the request. The result comes back through notifyDataEvent, and a failure through
     * onPostCustomDataResultEvent or onErrorEvent; each of these closes the dialog opened here.
     */
    public void getMeterInfo() {
        showLoadingProgress(R.string.local_is_loading);
        BluFiManager.getInstance().postATData("0AT+MMETER?");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        // The dialog closes for every notification that is not an exception, even one that is not
        // a meter reply. Data of any other kind is otherwise ignored.
        if (!event.isException()) {
            try {
                hideLoadingProgress();
                String data = event.getData();
                if (data.startsWith("0+MMETER=json")) {
                    // Removes the "0+MMETER=json" prefix and leaves the JSON payload. If the
                    // payload is malformed, Gson throws, and the catch below logs it without
                    // touching the views.
                    data = BluFiUtils.parseNormalJsonData("0+MMETER=json", data);
                    AppLog.d("转换后的info数据:" + data);
                    MeterInfo infoBean = new Gson().fromJson(data, new TypeToken<MeterInfo>() {
                    }.getType());
                    refreshData(infoBean);
                }
            } catch (Exception ex) {
                AppLog.e(ex.toString());
            }
        } else {
            hideLoadingProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCustomDataResultEvent(OnPostCustomDataResultEvent event) {
        // Only a failed send is reported. After a successful send the dialog stays open until the
        // reply reaches notifyDataEvent.
        if (!event.isResult()) {
            hideLoadingProgress();
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(OnErrorEvent event) {
        hideLoadingProgress();
    }

    /**
     * Copies the meter at meterPosition into the views and shows "N/A" for any null or empty
     * string, since TextUtils.isEmpty is true for both. A null infoBean or meter list leaves every
     * view as it was. An index outside the list makes get throw, and the catch logs it.
     */
    private void refreshData(MeterInfo infoBean) {
        try {
            if (infoBean != null) {
                List<MeterInfo.MeterlistBean> meterlist = infoBean.getMeterlist();
                MeterInfo.MeterlistBean meter = null;
                if (meterlist != null) {
                    meter = meterlist.get(meterPosition);
                }
                if (meter != null) {
                    tvMeterName.setText(TextUtils.isEmpty(meter.getName()) ? "N/A" : meter.getName());
                    tvMeterModel.setText(TextUtils.isEmpty(meter.getModel()) ? "N/A" : meter.getModel());
                    tvRs485.setText(TextUtils.isEmpty(meter.getRs485addr()) ? "N/A" : meter.getRs485addr());

                    //Import energy
                    tvImportEnergy.setText(TextUtils.isEmpty(meter.getImportenergy()) ? "N/A" : meter.getImportenergy());
                    //Export energy
                    tvExportEnergy.setText(TextUtils.isEmpty(meter.getExportenergy()) ? "N/A" : meter.getExportenergy());
                    //Total Active Power
                    tvTotalPower.setText(TextUtils.isEmpty(meter.getTotalpower()) ? "N/A" : meter.getTotalpower());
                    //grid frequency
                    tvMeterHz.setText(TextUtils.isEmpty(meter.getFrequency()) ? "N/A" : meter.getFrequency());
                    //meter type: "3" is three-phase, anything else single-phase
                    String type = meter.getType();
                    // Only the exact string "3" selects the three-row layout, so "1", null or "3 "
                    // all take the single-phase branch.
                    if ("3".equals(type)) {
                        rlL1.setVisibility(View.VISIBLE);
                        rlL2.setVisibility(View.VISIBLE);
                        rlL3.setVisibility(View.VISIBLE);
                        //三相
                        tvPower1.setText(TextUtils.isEmpty(meter.getL1power()) ? "N/A" : meter.getL1power());
                        tvVolt1.setText(TextUtils.isEmpty(meter.getL1voltage()) ? "N/A" : meter.getL1voltage());
                        tvCurrent1.setText(TextUtils.isEmpty(meter.getL1current()) ? "N/A" : meter.getL1current());

                        tvPower2.setText(TextUtils.isEmpty(meter.getL2power()) ? "N/A" : meter.getL2power());
                        tvVolt2.setText(TextUtils.isEmpty(meter.getL2voltage()) ? "N/A" : meter.getL2voltage());
                        tvCurrent2.setText(TextUtils.isEmpty(meter.getL2current()) ? "N/A" : meter.getL2current());

                        tvPower3.setText(TextUtils.isEmpty(meter.getL3power()) ? "N/A" : meter.getL3power());
                        tvVolt3.setText(TextUtils.isEmpty(meter.getL3voltage()) ? "N/A" : meter.getL3voltage());
                        tvCurrent3.setText(TextUtils.isEmpty(meter.getL3current()) ? "N/A" : meter.getL3current());
                    } else {
                        //1 相
                        rlL1.setVisibility(View.VISIBLE);
                        // GONE removes the L2 and L3 rows from the layout, so no empty space is
                        // kept for them. A later three-phase reply makes them visible again.
                        rlL2.setVisibility(View.GONE);
                        rlL3.setVisibility(View.GONE);

                        tvPower1.setText(TextUtils.isEmpty(meter.getL1power()) ? "N/A" : meter.getL1power());
                        tvVolt1.setText(TextUtils.isEmpty(meter.getL1voltage()) ? "N/A" : meter.getL1voltage());
                        tvCurrent1.setText(TextUtils.isEmpty(meter.getL1current()) ? "N/A" : meter.getL1current());
                    }
                }
            }
        } catch (Exception ex) {
            AppLog.e(ex.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // Only an exit event whose mode equals 2 closes this screen; events with any other mode
        // are ignored here.
        if (event.getMode() == 2) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews. Without it the bus would keep a reference to
        // this activity and keep delivering replies to views that are being destroyed.
        EventBus.getDefault().unregister(this);
    }
}
