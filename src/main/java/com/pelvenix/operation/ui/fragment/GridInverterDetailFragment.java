/*
 * Shows the detail screen of one grid inverter: header figures come from the Inverter handed in
 * through showData, and the rest is filled from two presenter requests keyed by the device serial.
 * The presenter reports back through the IInverterGridDetailView callbacks. Base info fills the
 * identity, version and energy fields, and run info fills the PV, per-string and AC rows and the
 * status icon. The flags isInitView and isLoad let showData and initView arrive in either order,
 * so header fields are written once both the data and the bound views exist. Each pull-down
 * refresh repeats both requests, and each result or failure callback stops the refresh animation
 * on its own.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.DeviceRunInfoV2GridResponse;
import com.pelvenix.operation.api.response.InverterBaseInfoResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.model.Inverter;
import com.pelvenix.operation.ui.presenter.InverterGridDetailPresenter;
import com.pelvenix.operation.ui.view.IInverterGridDetailView;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.ClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class GridInverterDetailFragment extends BaseFragment implements IInverterGridDetailView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_plant_staus)
    ImageView ivPlantStaus;
    @BindView(R.id.rl_plant_status)
    RelativeLayout rlPlantStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_day_power)
    TextView tvDayPower;
    @BindView(R.id.tv_total_energy)
    TextView tvTotalEnergy;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_pv1)
    ImageView ivPv1;
    @BindView(R.id.tv_pv1)
    TextView tvPv1;
    @BindView(R.id.tv_pv_v1)
    TextView tvPvV1;
    @BindView(R.id.tv_pv_a1)
    TextView tvPvA1;
    @BindView(R.id.ll_pv1_String)
    LinearLayout llPv1String;
    @BindView(R.id.tv_pv1_String)
    TextView tvPv1String;
    @BindView(R.id.ll_pv2_String)
    LinearLayout llPv2String;
    @BindView(R.id.tv_pv2_String)
    TextView tvPv2String;
    @BindView(R.id.tv_pv_v2)
    TextView tvPvV2;
    @BindView(R.id.tv_pv_a2)
    TextView tvPvA2;
    @BindView(R.id.iv_pv2)
    ImageView ivPv2;
    @BindView(R.id.iv_pv3)
    ImageView ivPv3;
    @BindView(R.id.ll_pv3_String)
    LinearLayout llPv3String;
    @BindView(R.id.tv_pv3_String)
    TextView tvPv3String;
    @BindView(R.id.tv_pv_v3)
    TextView tvPvV3;
    @BindView(R.id.tv_pv_a3)
    TextView tvPvA3;
    @BindView(R.id.tv_ac_v1)
    TextView tvAcV1;
    @BindView(R.id.tv_ac_a1)
    TextView tvAcA1;
    @BindView(R.id.tv_ac_hz1)
    TextView tvAcHz1;
    @BindView(R.id.tv_ac_v2)
    TextView tvAcV2;
    @BindView(R.id.tv_ac_a2)
    TextView tvAcA2;
    @BindView(R.id.tv_ac_hz2)
    TextView tvAcHz2;
    @BindView(R.id.tv_ac_v3)
    TextView tvAcV3;
    @BindView(R.id.tv_ac_a3)
    TextView tvAcA3;
    @BindView(R.id.tv_ac_hz3)
    TextView tvAcHz3;
    @BindView(R.id.tv_curent_power)
    TextView tvCurentPower;
    @BindView(R.id.tv_device_sn)
    TextView tvDeviceSn;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_module_sn)
    TextView tvModuleSn;
    @BindView(R.id.tv_module_version)
    TextView tvModuleVersion;
    @BindView(R.id.tv_display_version)
    TextView tvDisplayVersion;
    @BindView(R.id.tv_control_version)
    TextView tvControlVersion;
    @BindView(R.id.tv_alias)
    TextView tvAlias;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_owner)
    TextView tvOwner;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    /**
     * Set once the views are bound in initView, so showData knows whether it can write to them
     * straight away.
     */
    private boolean isInitView;
    private InverterGridDetailPresenter inverterDetailPresenter;
    private Inverter mInverter;
    /**
     * Set by showData so that initView, if it runs later, fills the header from the inverter
     * already stored.
     */
    private boolean isLoad;

    /**
     * Expand state of each PV row's string line: false means the next tap on that row's icon shows
     * the line, true means it hides it.
     */
    private boolean pv1 = false, pv2 = false, pv3 = false;

    /**
     * Called after the views are bound; it sets up the refresh header, disables load-more so only
     * pull-down refresh is offered, then loads data.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        isInitView = true;
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartRefreshLayout.setHeaderHeight(60);

        smartRefreshLayout.setEnableLoadmore(false);

        // Covers the case where showData ran before the views existed and could not fill them
        // then.
        if (isLoad) {
            initData();
        }
        // Runs whether or not isLoad is set, so mInverter must already be non-null here, because
        // getData reads its serial without a check.
        getData();
    }

    /**
     * Creates the presenter on first use and reuses it for every later refresh, then fires the
     * base-info and run-info requests for the current inverter's serial; the two answers are
     * handled by separate callbacks and may arrive in either order.
     */
    private void getData() {
        if (inverterDetailPresenter == null) {
            inverterDetailPresenter = new InverterGridDetailPresenter(this);
        }
        inverterDetailPresenter.getInverterBaseInfo(mInverter.getDeviceSN());
        inverterDetailPresenter.getDeviceRunInfoV2Store(mInverter.getDeviceSN());
    }

    /**
     * Copies header values from the stored Inverter. A today or total energy of exactly zero is
     * shown as "N/A" rather than 0, for example geteToday() == 0 gives "N/A" while 12.345 goes
     * through Utils.setRounded. Any exception is printed and stops the block, so the fields after
     * the failing call keep their old text.
     */
    private void initData() {
        try {
            tvTitle.setText(mInverter.getDeviceSN());
            tvDayPower.setText(mInverter.geteToday() == 0 ? "N/A" : Utils.setRounded(mInverter.geteToday()));
            tvTotalEnergy.setText(mInverter.geteTotal() == 0 ? "N/A" : Utils.setRounded(mInverter.geteTotal()));

            tvDeviceSn.setText(mInverter.getDeviceSN());
            tvDeviceName.setText(mInverter.getDeviceType());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * A pull-down refresh reruns both presenter requests, and the spinner stops as soon as either
     * answer or error callback arrives.
     */
    @Override
    public void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grid_inverter_detail;
    }

    /**
     * The close icon finishes the host activity; each PV icon toggles the string-current line of
     * its own row.
     */
    @OnClick({R.id.iv_close, R.id.iv_pv1, R.id.iv_pv2, R.id.iv_pv3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                mContext.finish();
                break;
            case R.id.iv_pv1:
                showPv1();
                break;
            case R.id.iv_pv2:
                showPv2();
                break;
            case R.id.iv_pv3:
                showPv3();
                break;
            default:
                break;
        }
    }

    /**
     * Flips pv3 and shows or hides the third row's string line, switching the arrow image to
     * match; showPv2 and showPv1 below follow the same pattern for their rows.
     */
    private void showPv3() {
        if (!pv3) {
            pv3 = true;
            llPv3String.setVisibility(View.VISIBLE);
            ivPv3.setImageResource(R.drawable.pick_up_pv);
        } else {
            pv3 = false;
            llPv3String.setVisibility(View.GONE);
            ivPv3.setImageResource(R.drawable.pick_down_pv);
        }


    }

    /**
     * Same toggle as showPv3, applied to the second PV row and its pv2 flag.
     */
    private void showPv2() {
        if (!pv2) {
            pv2 = true;
            llPv2String.setVisibility(View.VISIBLE);
            ivPv2.setImageResource(R.drawable.pick_up_pv);
        } else {
            pv2 = false;
            llPv2String.setVisibility(View.GONE);
            ivPv2.setImageResource(R.drawable.pick_down_pv);
        }
    }

    /**
     * Same toggle as showPv3, applied to the first PV row and its pv1 flag.
     */
    private void showPv1() {
        if (!pv1) {
            pv1 = true;
            llPv1String.setVisibility(View.VISIBLE);
            ivPv1.setImageResource(R.drawable.pick_up_pv);
        } else {
            pv1 = false;
            llPv1String.setVisibility(View.GONE);
            ivPv1.setImageResource(R.drawable.pick_down_pv);
        }
    }


    @Override
    public void showGetStarted() {

    }

    /**
     * Stores the inverter and fills the header only if the views already exist; otherwise initView
     * does it. It does not fetch by itself, but the next getData call, such as a pull-down
     * refresh, uses this inverter's serial.
     */
    public void showData(Inverter mInverter) {
        this.mInverter = mInverter;
        isLoad = true;
        if (isInitView) {
            initData();
        }
    }


    /**
     * Ends the refresh animation whenever the presenter reports that a load has finished.
     */
    @Override
    public void showGetFinish() {
        smartRefreshLayout.finishRefresh();
    }

    /**
     * The error is not shown; only the spinner stops, and every field keeps its previous text.
     */
    @Override
    public void showGetError(Throwable e) {
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Fills the identity and version fields, using TextUtils.isEmpty so that both null and "" show
     * as "N/A". Zero power or energy values also show "N/A". This overwrites tvDayPower,
     * tvTotalEnergy and tvDeviceName written by initData, so the last writer wins: these server
     * values, or the Inverter's values if showData is called again afterwards.
     */
    @Override
    public void getDeviceBaseInfo(InverterBaseInfoResponse.DataBean datas) {
        smartRefreshLayout.finishRefresh();
        tvDeviceName.setText(TextUtils.isEmpty(datas.getDeviceType()) ? "N/A" : datas.getDeviceType());
        tvModuleSn.setText(TextUtils.isEmpty(datas.getKitSN()) ? "N/A" : datas.getKitSN());
        tvModuleVersion.setText(TextUtils.isEmpty(datas.getMuduleVersion()) ? "N/A" : datas.getMuduleVersion());
        tvDisplayVersion.setText(TextUtils.isEmpty(datas.getDisplayfw()) ? "N/A" : datas.getDisplayfw());
        tvControlVersion.setText(TextUtils.isEmpty(datas.getMastermcufw()) ? "N/A" : datas.getMastermcufw());
        tvAlias.setText(TextUtils.isEmpty(datas.getAliases()) ? "N/A" : datas.getAliases());
        tvAddress.setText(TextUtils.isEmpty(datas.getAddress()) ? "N/A" : datas.getAddress());
        tvOwner.setText(TextUtils.isEmpty(datas.getOwner()) ? "N/A" : datas.getOwner());

        tvCurentPower.setText(datas.getNowPower() == 0 ? "N/A" : Utils.setRounded(datas.getNowPower()));
        tvDayPower.setText(datas.getTodayPVEnergy() == 0 ? "N/A" : Utils.setRounded(datas.getTodayPVEnergy()));
        tvTotalEnergy.setText(datas.getTotalPVEnergy() == 0 ? "N/A" : Utils.setRounded(datas.getTotalPVEnergy()));
    }

    /**
     * Stops the spinner and rebuilds the whole run-info section from the returned data.
     */
    @Override
    public void getDeviceRunInfoV2StoreSuccess(DeviceRunInfoV2GridResponse.DataBean datas) {
        smartRefreshLayout.finishRefresh();
        reFreshData(datas);
    }


    /**
     * The message is ignored; the run fields keep whatever the last successful load put there.
     */
    @Override
    public void getDeviceRunInfoV2StoreFailed(String msg) {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void getDeviceRunInfoV2StoreStart() {

    }

    /**
     * Each run field first shows its value with a unit suffix, or "N/A" when the server sends that
     * exact string, and then a status icon is set. All fields are cleared first because most "N/A"
     * branches use append rather than setText; without the reset, a second refresh would show
     * "N/AN/A".
     */
    private void reFreshData(DeviceRunInfoV2GridResponse.DataBean datas) {

        tvPvV1.setText("");
        tvPvA1.setText("");

        tvPvV2.setText("");
        tvPvA2.setText("");

        tvPvV3.setText("");
        tvPvA3.setText("");

        tvAcV1.setText("");
        tvAcA1.setText("");
        tvAcHz1.setText("");

        tvAcV2.setText("");
        tvAcA2.setText("");
        tvAcHz2.setText("");
        tvAcV3.setText("");
        tvAcA3.setText("");
        tvAcHz3.setText("");


        tvPv1String.setText("");
        tvPv2String.setText("");
        tvPv3String.setText("");

        // A value such as "350.2" becomes "350.2" followed by the volt unit string; a value equal
        // to "N/A" is appended to the now empty field.
        if (!"N/A".equals(datas.getPV1Volt())) {
            tvPvV1.setText(datas.getPV1Volt());
            tvPvV1.append(getString(R.string.inverter_detail_tv_v));
        } else {
            tvPvV1.append("N/A");
        }
        if (!"N/A".equals(datas.getPV1Curr())) {
            tvPvA1.setText(datas.getPV1Curr());
            tvPvA1.append(getString(R.string.inverter_detail_tv_a));
        } else {
            tvPvA1.append("N/A");
        }

        // The expand icon stays visible if at least one of the four string currents carries a
        // value. INVISIBLE rather than GONE keeps its space in the layout, so the row does not
        // shift when it is hidden.
        if (!"N/A".equals(datas.getPV1StrCurr1()) || !"N/A".equals(datas.getPV1StrCurr2())
                || !"N/A".equals(datas.getPV1StrCurr3()) || !"N/A".equals(datas.getPV1StrCurr4())) {
            ivPv1.setVisibility(View.VISIBLE);
        } else {
            ivPv1.setVisibility(View.INVISIBLE);
        }

        // Joins the four string currents with "-", each with the amp suffix or as "N/A". For
        // example, "1.2", "N/A", "3.0", "N/A" gives "1.2" plus the amp suffix, then "-N/A-", then
        // "3.0" plus the suffix, then "-N/A".
        StringBuilder builder1 = new StringBuilder();

        if (!"N/A".equals(datas.getPV1StrCurr1())) {
            builder1.append(datas.getPV1StrCurr1());
            builder1.append(getString(R.string.inverter_detail_tv_a));
        } else {
            builder1.append("N/A");
        }
        builder1.append("-");
        if (!"N/A".equals(datas.getPV1StrCurr2())) {
            builder1.append(datas.getPV1StrCurr2());
            builder1.append(getString(R.string.inverter_detail_tv_a));
        } else {
            builder1.append("N/A");
        }
        builder1.append("-");
        if (!"N/A".equals(datas.getPV1StrCurr3())) {
            builder1.append(datas.getPV1StrCurr3());
            builder1.append(getString(R.string.inverter_detail_tv_a));
        } else {
            builder1.append("N/A");
        }
        builder1.append("-");
        if (!"N/A".equals(datas.getPV1StrCurr4())) {
            builder1.append(datas.getPV1StrCurr4());
            builder1.append(getString(R.string.inverter_detail_tv_a));
        } else {
            builder1.append("N/A");
        }
        tvPv1String.setText(builder1.toString());

        // The second PV row repeats the first row's steps: voltage, current, icon visibility and
        // joined string currents.
        if (!"N/A".equals(datas.getPV2Volt())) {
            tvPvV2.setText(datas.getPV2Volt());
            tvPvV2.append(getString(R.string.inverter_detail_tv_v));
        } else {
            tvPvV2.append("N/A");
        }
        if (!"N/A".equals(datas.getPV2Curr())) {
            tvPvA2.setText(datas.getPV2Curr());
            tvPvA2.append(getString(R.string.inverter_detail_tv_a));
        } else {
            tvPvA2.append("N/A");
        }

        if (!"N/A".equals(datas.getPV2StrCurr1()) || !"N/A".equals(datas.getPV2StrCurr2())
                || !"N/A".equals(datas.getPV2StrCurr3()) || !"N/A".equals(datas.getPV2StrCurr4())) {
            ivPv2.setVisibility(View.VISIBLE);
        } else {
            ivPv2.setVisibility(View.INVISIBLE);
        }
        StringBuilder builder2 = new StringBuilder();

        if (!"N/A".equals(datas.getPV2StrCurr1())) {
            builder2.append(datas.getPV2StrCurr1());
            builder2.append(getString(R.string.inverter_detail_tv_a));
        } else {
            builder2.append("N/A");
        }
        builder2.append("-");
        if (!"N/A".equals(datas.getPV2StrCurr2())) {
            builder2.append(datas.getPV2StrCurr2());
            builder2.append(getString(R.string.inverter_detail_tv_a));
        } else {
            builder2.append("N/A");
        }
        builder2.append("-");
        if (!"N/A".equals(datas.getPV2StrCurr3())) {
            builder2.append(datas.getPV2StrCurr3());
            builder2.append(getString(R.string.inverter_detail_tv_a));
        } else {
            builder2.append("N/A");
        }
        builder2.append("-");
        if (!"N/A".equals(datas.getPV2StrCurr4())) {
            builder2.append(datas.getPV2StrCurr4());
            builder2.append(getString(R.string.inverter_detail_tv_a));
        } else {
            builder2.append("N/A");
        }

        tvPv2String.setText(builder2.toString());

        // Here the "N/A" branch uses setText instead of append, which gives the same result
        // because the field was just cleared.
        if (!"N/A".equals(datas.getPV3Volt())) {
            tvPvV3.setText(datas.getPV3Volt());
            tvPvV3.append(getString(R.string.inverter_detail_tv_v));
        } else {
            tvPvV3.setText("N/A");
        }
        if (!"N/A".equals(datas.getPV3Curr())) {
            tvPvA3.setText(datas.getPV3Curr());
            tvPvA3.append(getString(R.string.inverter_detail_tv_a));
        } else {
            tvPvA3.setText("N/A");
        }

        // The third row's icon visibility follows the same any-value rule as the first two rows.
        if (!"N/A".equals(datas.getPV3StrCurr1()) || !"N/A".equals(datas.getPV3StrCurr2())
                || !"N/A".equals(datas.getPV3StrCurr3()) || !"N/A".equals(datas.getPV3StrCurr4())) {
            ivPv3.setVisibility(View.VISIBLE);
        } else {
            ivPv3.setVisibility(View.INVISIBLE);
        }
        StringBuilder builder3 = new StringBuilder();

        if (!"N/A".equals(datas.getPV3StrCurr1())) {
            builder3.append(datas.getPV3StrCurr1());
            builder3.append(getString(R.string.inverter_detail_tv_a));
        } else {
            builder3.append("N/A");
        }
        builder3.append("-");
        if (!"N/A".equals(datas.getPV3StrCurr2())) {
            builder3.append(datas.getPV3StrCurr2());
            builder3.append(getString(R.string.inverter_detail_tv_a));
        } else {
            builder3.append("N/A");
        }
        builder3.append("-");
        if (!"N/A".equals(datas.getPV3StrCurr3())) {
            builder3.append(datas.getPV3StrCurr3());
            builder3.append(getString(R.string.inverter_detail_tv_a));
        } else {
            builder3.append("N/A");
        }
        builder3.append("-");
        if (!"N/A".equals(datas.getPV3StrCurr4())) {
            builder3.append(datas.getPV3StrCurr4());
            builder3.append(getString(R.string.inverter_detail_tv_a));
        } else {
            builder3.append("N/A");
        }
        tvPv3String.setText(builder3.toString());

        // The three AC rows come from the R, S and T getters in that order, and each shows
        // voltage, current and frequency with their own unit suffix.
        if (!"N/A".equals(datas.getRGridVolt())) {
            tvAcV1.setText(datas.getRGridVolt());
            tvAcV1.append(getString(R.string.inverter_detail_tv_v));
        } else {
            tvAcV1.append("N/A");
        }
        if (!"N/A".equals(datas.getRGridCurr())) {
            tvAcA1.setText(datas.getRGridCurr());
            tvAcA1.append(getString(R.string.inverter_detail_tv_a));
        } else {
            tvAcA1.append("N/A");
        }
        if (!"N/A".equals(datas.getRGridFreq())) {
            tvAcHz1.setText(datas.getRGridFreq());
            tvAcHz1.append(getString(R.string.inverter_detail_tv_hz));
        } else {
            tvAcHz1.append("N/A");
        }


        // Second AC row, built from the S getters with the same value-or-"N/A" rule.
        if (!"N/A".equals(datas.getSGridVolt())) {
            tvAcV2.setText(datas.getSGridVolt());
            tvAcV2.append(getString(R.string.inverter_detail_tv_v));
        } else {
            tvAcV2.append("N/A");
        }
        if (!"N/A".equals(datas.getSGridCurr())) {
            tvAcA2.setText(datas.getSGridCurr());
            tvAcA2.append(getString(R.string.inverter_detail_tv_a));
        } else {
            tvAcA2.append("N/A");
        }
        if (!"N/A".equals(datas.getSGridFreq())) {
            tvAcHz2.setText(datas.getSGridFreq());
            tvAcHz2.append(getString(R.string.inverter_detail_tv_hz));
        } else {
            tvAcHz2.append("N/A");
        }


        // Third AC row, built from the T getters with the same value-or-"N/A" rule.
        if (!"N/A".equals(datas.getTGridVolt())) {
            tvAcV3.setText(datas.getTGridVolt());
            tvAcV3.append(getString(R.string.inverter_detail_tv_v));
        } else {
            tvAcV3.append("N/A");
        }
        if (!"N/A".equals(datas.getTGridCurr())) {
            tvAcA3.setText(datas.getTGridCurr());
            tvAcA3.append(getString(R.string.inverter_detail_tv_a));
        } else {
            tvAcA3.append("N/A");
        }
        if (!"N/A".equals(datas.getTGridFreq())) {
            tvAcHz3.setText(datas.getTGridFreq());
            tvAcHz3.append(getString(R.string.inverter_detail_tv_hz));
        } else {
            tvAcHz3.append("N/A");
        }
        // The update time is placed straight after the localized label with no separator added,
        // and it is shown as sent.
        tvUpdateTime.setText(String.format("%s%s", getString(R.string.remote_control_update_time), datas.getUpdateTime()));
        drtDeviceStatus(datas.getRunStatus());
    }

    /**
     * Maps the run status code to an icon: 1 shows the online image, 2 the alarm image, and any
     * other value, including 0 or negative codes, the offline image.
     */
    private void drtDeviceStatus(int status) {
        if (status == 1) {
            ivPlantStaus.setImageResource(R.drawable.inveter_online);
        } else if (status == 2) {
            ivPlantStaus.setImageResource(R.drawable.inveter_alarm);

        } else {
            ivPlantStaus.setImageResource(R.drawable.inveter_offline);
        }
    }


}
