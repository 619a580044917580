/*
 * Shows one plant's energy data in two modes: a live flow diagram, and day, month, year or total
 * statistics. initView loads the plant, switches to the live layout and asks the presenter for the
 * plant's detail. That callback fills the SN list and requests live data for the first SN, and its
 * callback draws values, icons and dashed-line animations. The fields type and nowPosition record
 * the current tab and SN, and pull-to-refresh uses them to repeat the matching request. Every
 * request goes through one presenter, created on first use. Each request's Start/Success/Failed
 * callbacks toggle the refresh spinner.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetDeviceEnergyViewInfoResponse;
import com.pelvenix.operation.api.response.GetPlantHomeDetailResponse;
import com.pelvenix.operation.api.response.GetStorePlantEnergyDetailResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.presenter.PlantAcOrStoreDetailPresenter;
import com.pelvenix.operation.ui.view.PlantAcOrStoreDetailView;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.DashView;
import com.pelvenix.operation.widget.ListSheetDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

public class PlantStoreHomeFragment extends BaseFragment implements PlantAcOrStoreDetailView {

    /**
     * Comes from the "PLANT" extra or from saved state. Its uid is the key for the plant-level and
     * statistics requests.
     */
    private Plant_java plant;
    /**
     * Index of the selected SN in snList, starting at 0. At 0 a refresh reloads the whole plant
     * detail; at any other index it reloads only that SN's live data.
     */
    private int nowPosition = 0;

    /**
     * Also sent to the statistics request as text, e.g. the month tab sends "2".
     */
    private int type = 0;  //0:实时 1:日 2:月 3:年 4:总计

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_sn)
    RelativeLayout rlSn;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.tv_pv_kwp)
    TextView tvPvKwp;
    @BindView(R.id.tv_pv_w)
    TextView tvPvW;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;
    @BindView(R.id.ll_pv)
    LinearLayout llPv;
    @BindView(R.id.dash1)
    DashView dash1;
    @BindView(R.id.tv_bat_kwh)
    TextView tvBatKwh;
    @BindView(R.id.tv_bat_soc)
    TextView tvBatSoc;
    @BindView(R.id.tv_bat_ah)
    TextView tvBatAh;
    @BindView(R.id.rl_bat)
    RelativeLayout rlBat;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.iv_charge)
    ImageView ivCharge;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.iv_bat)
    ImageView ivBat;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_bat_param)
    LinearLayout llBatParam;
    @BindView(R.id.dash2)
    DashView dash2;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.dash3)
    DashView dash3;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    @BindView(R.id.tv_load_w)
    TextView tvLoadW;
    @BindView(R.id.iv_load)
    ImageView ivLoad;
    @BindView(R.id.rl_house)
    RelativeLayout rlHouse;
    @BindView(R.id.iv_house)
    ImageView ivHouse;
    @BindView(R.id.dash4)
    DashView dash4;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.rl_elect)
    RelativeLayout rlElect;
    @BindView(R.id.tv_power_input_w)
    TextView tvPowerInputW;
    @BindView(R.id.iv_elect)
    ImageView ivElect;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R.id.dash5)
    DashView dash5;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_self_consumption)
    TextView tvSelfConsumption;
    @BindView(R.id.tv_unit1)
    TextView tvUnit1;
    @BindView(R.id.tv_unit2)
    TextView tvUnit2;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.tv_num4)
    TextView tvNum4;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_num5)
    TextView tvNum5;
    @BindView(R.id.tv_num6)
    TextView tvNum6;
    @BindView(R.id.tv_overview_energy)
    TextView tvOverviewEnergy;
    @BindView(R.id.iv_dropdown)
    ImageView ivDropdown;

    /**
     * Built on the first showSnList call and reused after that.
     */
    private ListSheetDialog listSheetDialog;
    /**
     * Built lazily by whichever request helper runs first. It reports back through this fragment's
     * view callbacks.
     */
    private PlantAcOrStoreDetailPresenter plantAcOrStoreDetailPresenter;

    /**
     * Null until a plant-detail response brings a non-empty list; empty responses leave it
     * unchanged.
     */
    private List<String> snList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A null bundle means first creation, so the plant comes from the activity intent. After
        // recreation it comes from the key written in onSaveInstanceState.
        if (savedInstanceState == null) {
            plant = (Plant_java) mContext.getIntent().getSerializableExtra("PLANT");
        } else {
            plant = (Plant_java) savedInstanceState.getSerializable("PLANT");
        }
        showMain();
        // plant is dereferenced without a null check, so the extra or the saved value must be
        // present.
        getHomeDetailData(plant.getPlantuid());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "PLANT" key that initView reads back after recreation.
        outState.putSerializable("PLANT", plant);
    }

    @Override
    public void setListener() {
        // Repeats the request for the view on screen. Live at position 0 reloads plant detail,
        // which then re-requests the first SN. Live at another position reloads that SN. A
        // statistics tab reloads its type.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (type == 0) {
                if (nowPosition == 0) {
                    getHomeDetailData(plant.getPlantuid());
                } else {
                    // Uses the SN from the label, because nowPosition is only an index into
                    // snList.
                    getDeviceEnergyViewInfo(tvSn.getText().toString().trim());
                }
            } else {
                getStorePlantEnergyDetail(plant.getPlantuid(), String.valueOf(type));
            }
        });
    }

    @OnClick({R.id.rl_sn, R.id.tv_overview_energy, R.id.tv_day, R.id.tv_month, R.id.tv_year, R.id.tv_total})
    public void onViewClicked(View view) {
        // Each tab sets type before it requests, so a later pull-to-refresh repeats the same
        // query.
        switch (view.getId()) {
            case R.id.rl_sn:
                showSnList();
                break;
            case R.id.tv_overview_energy:  //实时
                type = 0;
                showMain();
                if (nowPosition == 0) {
                    getHomeDetailData(plant.getPlantuid());
                } else {
                    getDeviceEnergyViewInfo(tvSn.getText().toString().trim());
                }
                break;
            case R.id.tv_day:  //日
                type = 1;
                // Hides the live layout, shows the statistics layout and highlights only the day
                // tab. The other four tabs are reset to the secondary colour.
                showOrHide(View.GONE, View.VISIBLE, R.color.textColorSecondary, R.color.bg_header_plant_info, R.color.textColorSecondary, R.color.textColorSecondary, R.color.textColorSecondary);
                getStorePlantEnergyDetail(plant.getPlantuid(), String.valueOf(type));
                break;
            case R.id.tv_month:  //月
                type = 2;
                showOrHide(View.GONE, View.VISIBLE, R.color.textColorSecondary, R.color.textColorSecondary, R.color.bg_header_plant_info, R.color.textColorSecondary, R.color.textColorSecondary);
                getStorePlantEnergyDetail(plant.getPlantuid(), String.valueOf(type));
                break;
            case R.id.tv_year:  //年
                type = 3;
                showOrHide(View.GONE, View.VISIBLE, R.color.textColorSecondary, R.color.textColorSecondary, R.color.textColorSecondary, R.color.bg_header_plant_info, R.color.textColorSecondary);
                getStorePlantEnergyDetail(plant.getPlantuid(), String.valueOf(type));
                break;
            case R.id.tv_total:  //总计
                type = 4;
                showOrHide(View.GONE, View.VISIBLE, R.color.textColorSecondary, R.color.textColorSecondary, R.color.textColorSecondary, R.color.textColorSecondary, R.color.bg_header_plant_info);
                getStorePlantEnergyDetail(plant.getPlantuid(), String.valueOf(type));
                break;
        }
    }

    private void showSnList() {
        // Returns silently before plant detail has loaded or when it held no SNs, because there is
        // nothing to pick.
        if (snList == null || snList.isEmpty()) {
            return;
        }
        if (listSheetDialog == null) {
            listSheetDialog = new ListSheetDialog(mContext).builder();
        }
        // The dialog is reused, so its data and selected index are reset from snList and
        // nowPosition on every show.
        listSheetDialog
                .setData(snList)
                .setSelectedPosition(nowPosition)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setSelectedItemListner((nowPosition, selectedData) -> {
                    // The lambda parameter shadows the field, so this is required to store the
                    // picked index.
                    this.nowPosition = nowPosition;
                    tvSn.setText(selectedData);
                    // Picking an SN loads only that device's live data; type is left as it is.
                    getDeviceEnergyViewInfo(selectedData);
                })
                .show();
    }

    /**
     * Live mode: main layout visible, statistics hidden, overview tab highlighted.
     */
    private void showMain() {
        showOrHide(View.VISIBLE, View.GONE, R.color.bg_header_plant_info, R.color.textColorSecondary, R.color.textColorSecondary, R.color.textColorSecondary, R.color.textColorSecondary);
    }

    /**
     * Arguments are the visibility of the live layout, the visibility of the statistics layout,
     * and colour resource ids for the overview, day, month, year and total tabs, in that order.
     */
    private void showOrHide(int main, int content, int type0, int type1, int type2, int type3, int type4) {
        llMain.setVisibility(main);
        llContent.setVisibility(content);
        tvOverviewEnergy.setTextColor(getResources().getColor(type0));
        tvDay.setTextColor(getResources().getColor(type1));
        tvMonth.setTextColor(getResources().getColor(type2));
        tvYear.setTextColor(getResources().getColor(type3));
        tvTotal.setTextColor(getResources().getColor(type4));
    }

    /**
     * 获取实时能量详情
     */
    private void getHomeDetailData(String plantId) {
        // Each of the three helpers has this same lazy check, so any of them can safely be the
        // first request.
        if (plantAcOrStoreDetailPresenter == null) {
            plantAcOrStoreDetailPresenter = new PlantAcOrStoreDetailPresenter(this);
        }
        plantAcOrStoreDetailPresenter.getPlantHomeDetail(plantId);
    }

    /**
     * 获取实时能量SN详情
     */
    private void getDeviceEnergyViewInfo(String sn) {
        if (plantAcOrStoreDetailPresenter == null) {
            plantAcOrStoreDetailPresenter = new PlantAcOrStoreDetailPresenter(this);
        }
        plantAcOrStoreDetailPresenter.getDeviceEnergyViewInfo(sn);
    }

    /**
     * 获取储能电站能量详情(日月年总计)
     */
    private void getStorePlantEnergyDetail(String plantId, String type) {
        if (plantAcOrStoreDetailPresenter == null) {
            plantAcOrStoreDetailPresenter = new PlantAcOrStoreDetailPresenter(this);
        }
        plantAcOrStoreDetailPresenter.getStorePlantEnergyDetail(plantId, type);
    }


    @Override
    public void getPlantHomeDetailStart() {
        // Start callbacks show the spinner; the matching Success or Failed callback hides it.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getPlantHomeDetailSuccess(GetPlantHomeDetailResponse.DataBean dataBean) {
        swipeRefreshLayout.setRefreshing(false);
        // With no SNs, the label is cleared and the row hidden. No device request follows, so the
        // diagram keeps its earlier values.
        if (dataBean == null || dataBean.getSnList() == null || dataBean.getSnList().isEmpty()) {
            tvSn.setText("");
            rlSn.setVisibility(View.GONE);
            return;
        }
        rlSn.setVisibility(View.VISIBLE);
        snList = dataBean.getSnList();
        // This path runs only while nowPosition is 0, from initView, a refresh or the overview
        // tab. Showing element 0 therefore keeps the label and the index in step.
        tvSn.setText(dataBean.getSnList().get(0));
        getDeviceEnergyViewInfo(dataBean.getSnList().get(0));

        // With a single SN, the arrow is hidden and the row disabled, so a tap does not open the
        // picker.
        if(snList.size() == 1) {
            ivDropdown.setVisibility(View.GONE);
            rlSn.setEnabled(false);
        } else {
            ivDropdown.setVisibility(View.VISIBLE);
            rlSn.setEnabled(true);
        }
    }

    @Override
    public void getPlantHomeDetailFailed(String e) {
        swipeRefreshLayout.setRefreshing(false);
        noticeError(e);
    }

    @Override
    public void getDeviceEnergyViewInfoStart() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getDeviceEnergyViewInfoSuccess(GetDeviceEnergyViewInfoResponse.DataBean dataBean) {
        swipeRefreshLayout.setRefreshing(false);
        // Every number goes through Utils.setRounded before its unit suffix is added.
        tvPvKwp.setText(String.format("%skWp", Utils.setRounded(dataBean.getSolarPower())));
        tvPvW.setText(String.format("%sW", Utils.setRounded(dataBean.getPvPower())));
        tvBatKwh.setText(String.format("%sW", Utils.setRounded(dataBean.getBatteryPower())));
        // The fraction is scaled and truncated, e.g. 0.876 becomes 87. Anything above 100 is shown
        // as 100, e.g. 1.02 becomes 102 and prints "100". The double %% prints one literal percent
        // sign.
        int soc = (int) (dataBean.getBatEnergyPercent() * 100);
        tvBatSoc.setText(String.format("SOC:%s%%", soc <= 100 ? String.valueOf(soc) : "100"));
        tvBatAh.setText(String.format("%sAh", Utils.setRounded(dataBean.getBatCapcity())));
        tvLoadW.setText(String.format("%sW", Utils.setRounded(dataBean.getTotalLoadPower())));
        tvPowerInputW.setText(String.format("%sW", Utils.setRounded(dataBean.getGridPower())));

        // Direction 1 lights the house icon and animates dash3 red. Any other value greys it and
        // stops the animation.
        if (dataBean.getPvDirection() == 1) {
            ivHouse.setImageResource(R.drawable.plant_home_house_light);
            dash3.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash3.setToRightOrDownAnim();
        } else {
            ivHouse.setImageResource(R.drawable.plant_home_house_gray);
            dash3.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash3.stopAnim();
        }
        // Grid 1 and -1 share the lit icon and red lines, and differ only in the ivBottom arrow
        // and animation direction. Any other value greys the icon and lines and stops dash5.
        if (dataBean.getGridDirection() == 1) {
            ivElect.setImageResource(R.drawable.plant_home_elect);
            ivBottom.setVisibility(View.VISIBLE);
            dash4.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash5.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash5.setToRightOrDownAnim();
        } else if (dataBean.getGridDirection() == -1) {
            ivElect.setImageResource(R.drawable.plant_home_elect);
            ivBottom.setVisibility(View.INVISIBLE);
            dash4.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash5.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash5.setToLeftOrUpAnim();
        } else {
            ivElect.setImageResource(R.drawable.plant_home_elect_gray);
            ivBottom.setVisibility(View.INVISIBLE);
            dash4.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash5.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash5.stopAnim();
        }
        if (dataBean.getLoadDirection() == 1) {
            ivLoad.setImageResource(R.drawable.plant_home_load);
            ivRight.setVisibility(View.VISIBLE);
            dash2.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash2.setToRightOrDownAnim();
            // dash4 is also set by the grid branch above. Load runs later, so load 1 turns dash4
            // red even when grid greyed it. The grey load branch leaves dash4 to the grid's
            // choice.
            dash4.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
        } else {
            ivLoad.setImageResource(R.drawable.plant_home_load_gray);
            ivRight.setVisibility(View.INVISIBLE);
            dash2.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash2.stopAnim();
        }
        // 1 is shown as discharging and -1 as charging, each with a red dash1 animated in its own
        // direction.
        if (dataBean.getBatteryDirection() == 1) {
            tvCharge.setText(R.string.discharge);
            ivBat.setImageResource(R.drawable.plant_home_bat);
            ivLeft.setVisibility(View.INVISIBLE);
            ivCharge.setVisibility(View.GONE);
            dash1.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash1.setToRightOrDownAnim();
        } else if (dataBean.getBatteryDirection() == -1) {
            tvCharge.setText(R.string.charging);
            ivCharge.setVisibility(View.VISIBLE);
            ivLeft.setVisibility(View.VISIBLE);
            ivBat.setImageResource(R.drawable.plant_home_bat);
            dash1.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash1.setToLeftOrUpAnim();
        } else {
            // With no battery direction, the unclamped soc picks the state: above 0 is standby,
            // while 0 or below shows the grey icon and "N/A".
            if (soc > 0) {
                ivBat.setImageResource(R.drawable.plant_home_bat);
                tvCharge.setText(R.string.standby);
            } else {
                ivBat.setImageResource(R.drawable.plant_home_bat_gray);
                tvCharge.setText("N/A");
            }
            ivCharge.setVisibility(View.GONE);
            ivLeft.setVisibility(View.INVISIBLE);
            dash1.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash1.stopAnim();
        }
        // Both 1 and -1 give the same lit image; only other values grey it.
        if (dataBean.getInputOutputDirection() == 1) {
            ivCenter.setImageResource(R.drawable.plant_home_change);
        } else if (dataBean.getInputOutputDirection() == -1) {
            ivCenter.setImageResource(R.drawable.plant_home_change);
        } else {
            ivCenter.setImageResource(R.drawable.plant_home_change_gray);
        }

    }

    @Override
    public void getDeviceEnergyViewInfoFailed(String s) {
        swipeRefreshLayout.setRefreshing(false);
        noticeError(s);
    }

    @Override
    public void getStorePlantEnergyDetailStart() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getStorePlantEnergyDetailSuccess(GetStorePlantEnergyDetailResponse.DataBean dataBean) {
        swipeRefreshLayout.setRefreshing(false);
        if (dataBean != null) {
            // The bar gets the truncated percentage and the label the rounded one, e.g. a rate of
            // 0.4567 gives progress 45 and text from setRounded(45.67).
            progressBar.setProgress((int) (dataBean.getSelfConsumedRate() * 100));
            tvProgress.setText(String.format("%s%%", Utils.setRounded(dataBean.getSelfConsumedRate() * 100)));
            tvSelfConsumption.setText(Utils.setRounded(dataBean.getSelfConsumedEnergy()));
            tvNum1.setText(Utils.setRounded(dataBean.getPvElec()));
            tvNum2.setText(Utils.setRounded(dataBean.getUseElec()));
            tvNum3.setText(Utils.setRounded(dataBean.getSellElec()));
            tvNum4.setText(Utils.setRounded(dataBean.getBuyElec()));
            tvNum5.setText(Utils.setRounded(dataBean.getPlantTreeNum()));
            tvNum6.setText(Utils.setRounded(dataBean.getReduceCo2()));
        } else {
            // A null body counts as a failure with an empty message, so the generic data_error
            // text is shown.
            getStorePlantEnergyDetailFailed("");
        }
    }

    @Override
    public void getStorePlantEnergyDetailFailed(String s) {
        swipeRefreshLayout.setRefreshing(false);
        noticeError(s);
    }

    /**
     * Shows the message when it is non-null and non-empty, and the generic data_error string
     * otherwise.
     */
    private void noticeError(String e) {
        if (e != null && !e.isEmpty()) {
            ToastUtils.showShort(e);
        } else {
            ToastUtils.showShort(R.string.data_error);
        }
    }
}
