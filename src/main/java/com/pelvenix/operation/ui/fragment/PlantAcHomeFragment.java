/*
 * Shows a plant's home energy screen in two modes. Overview mode (type 0) draws a live power-flow
 * diagram for one device serial; the day, month, year and total tabs (type 1 to 4) show energy
 * statistics for the whole plant. On first load, initView waits 300 ms and then asks the presenter
 * for the plant's home detail. A successful reply fills the serial list and requests the first
 * serial's live power data, which sets the power texts, icons, arrows and animations. The
 * presenter reports back through the Start/Success/Failed methods of the view interface, which
 * toggle the refresh spinner and show error toasts.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetDeviceEnergyViewInfoResponse;
import com.pelvenix.operation.api.response.GetPlantHomeDetailResponse;
import com.pelvenix.operation.api.response.GetStorePlantEnergyDetailResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.presenter.PlantAcOrStoreDetailPresenter;
import com.pelvenix.operation.ui.view.PlantAcOrStoreDetailView;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.ListSheetDialog;
import com.pelvenix.operation.widget.RichDashView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

public class PlantAcHomeFragment extends BaseFragment implements PlantAcOrStoreDetailView {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.iv_dropdown)
    ImageView ivDropdown;
    @BindView(R.id.rl_sn)
    RelativeLayout rlSn;
    @BindView(R.id.tv_pv_power)
    TextView tvPvPower;
    @BindView(R.id.tv_battery_power)
    TextView tvBatteryPower;
    @BindView(R.id.tv_bat_soc)
    TextView tvBatSoc;
    @BindView(R.id.tv_load_power)
    TextView tvLoadPower;
    @BindView(R.id.tv_back_up_power)
    TextView tvBackUpPower;
    @BindView(R.id.tv_grid_power)
    TextView tvGridPower;
    @BindView(R.id.iv_solar)
    ImageView ivSolar;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.iv_house)
    ImageView ivHouse;
    @BindView(R.id.iv_grid)
    ImageView ivGrid;
    @BindView(R.id.iv_solar_to_grid)
    ImageView iv_solar_to_grid;
    @BindView(R.id.iv_grid_to_bat)
    ImageView iv_grid_to_bat;
    @BindView(R.id.iv_solar_to_bat)
    ImageView iv_solar_to_bat;
    @BindView(R.id.iv_solar_to_house)
    ImageView iv_solar_to_house;
    @BindView(R.id.iv_bat_to_house)
    ImageView iv_bat_to_house;
    @BindView(R.id.iv_grid_to_house)
    ImageView iv_grid_to_house;
    @BindView(R.id.iv_bat_to_grid)
    ImageView iv_bat_to_grid;
    @BindView(R.id.richDashView1)
    RichDashView richDashView1;
    @BindView(R.id.richDashView2)
    RichDashView richDashView2;
    @BindView(R.id.richDashView3)
    RichDashView richDashView3;
    @BindView(R.id.richDashView4)
    RichDashView richDashView4;
    @BindView(R.id.line_right)
    LottieAnimationView lineRight;
    @BindView(R.id.line_left)
    LottieAnimationView lineLeft;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.tv_overview_energy)
    TextView tvOverviewEnergy;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_unit1)
    TextView tvUnit1;
    @BindView(R.id.tv_self_consumption)
    TextView tvSelfConsumption;
    @BindView(R.id.tv_unit2)
    TextView tvUnit2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.tv_num4)
    TextView tvNum4;
    @BindView(R.id.tv_num5)
    TextView tvNum5;
    @BindView(R.id.tv_num6)
    TextView tvNum6;

    /**
     * Created on first use by whichever of the three request helpers runs first, then shared by
     * all of them, so every reply comes back to this fragment.
     */
    private PlantAcOrStoreDetailPresenter plantAcOrStoreDetailPresenter;
    /**
     * Read from the activity intent or from the saved state under the key "PLANT"; its uid drives
     * the home-detail and period requests.
     */
    private Plant_java plant;
    /**
     * Index of the selected serial in snList. Refresh and the overview tab treat 0 as "reload the
     * home detail", which selects the first serial again; any other index reloads only the serial
     * shown in tvSn.
     */
    private int nowPosition = 0;
    /**
     * Set only by a home-detail reply that has at least one serial; stays null until then, which
     * keeps the picker dialog from opening.
     */
    private List<String> snList;
    /**
     * Built once on the first picker tap and reused afterwards, with fresh data and selection each
     * time.
     */
    private ListSheetDialog listSheetDialog;
    /**
     * 0 means the overview panel; 1, 2, 3 and 4 are the day, month, year and total tabs. The
     * number is sent as text as the period query type, so month becomes "2".
     */
    private int type = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ac_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A null bundle means first creation, so the plant comes from the launching activity's
        // intent. Otherwise it is restored from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            plant = (Plant_java) mContext.getIntent().getSerializableExtra("PLANT");
        } else {
            plant = (Plant_java) savedInstanceState.getSerializable("PLANT");
        }
        // Shows the overview panel and highlights its tab before any data arrives, matching the
        // starting type of 0.
        showMain();
        // The first request goes through the app-wide handler with a 300 ms delay rather than
        // running inline; plant must already be set when it runs.
        AppContext.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getHomeDetailData(plant.getPlantuid());
            }
        }, 300);
    }

    /**
     * run anim as view onGlobalLayout
     *
     * @param richDashView
     * @param durationMills
     * @param mode
     */
    private void setAnimData(final RichDashView richDashView, final int durationMills, final int mode) {
        // startAnim needs a measured size. If the view has not been laid out yet, a global-layout
        // listener waits for the first pass with a non-zero width and height, starts the animation
        // once, and then removes itself so later layouts do not restart it.
        if (richDashView.getWidth() != 0 && richDashView.getHeight() != 0) {
            richDashView.startAnim(durationMills, mode);
        } else {
            richDashView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (richDashView.getWidth() != 0 && richDashView.getHeight() != 0) {
                        richDashView.startAnim(durationMills, mode);
                        richDashView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the plant across recreation so the restore branch in initView has a value to read.
        outState.putSerializable("PLANT", plant);
    }

    @Override
    public void setListener() {
        // Repeats the request that matches the current state. Type 0 with index 0 reloads the home
        // detail, type 0 with another index reloads the serial shown in tvSn, and any tab reloads
        // the period statistics for that type.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (type == 0) {
                if (nowPosition == 0) {
                    getHomeDetailData(plant.getPlantuid());
                } else {
                    getDeviceEnergyViewInfo(tvSn.getText().toString().trim());
                }
            } else {
                getStorePlantEnergyDetail(plant.getPlantuid(), String.valueOf(type));
            }
        });
    }

    @OnClick({R.id.rl_sn, R.id.tv_overview_energy, R.id.tv_day, R.id.tv_month, R.id.tv_year, R.id.tv_total})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_sn:
                showSnList();
                break;
            case R.id.tv_overview_energy:
                // Going back to overview shows the serial row again and re-requests the data for
                // the current index. The row is shown here before the reply arrives, and a
                // home-detail reply with no serials hides it again.
                type = 0;
                showMain();
                if (nowPosition == 0) {
                    getHomeDetailData(plant.getPlantuid());
                } else {
                    getDeviceEnergyViewInfo(tvSn.getText().toString().trim());
                }
                rlSn.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_day:
                type = 1;
                rlSn.setVisibility(View.GONE);
                // The argument order is main panel, content panel, then the overview, day, month,
                // year and total tab colours; the highlighted colour sits in the day slot here.
                showOrHide(View.GONE, View.VISIBLE,
                        R.color.textColorSecondary,
                        R.color.bg_header_plant_info,
                        R.color.textColorSecondary,
                        R.color.textColorSecondary,
                        R.color.textColorSecondary);
                getStorePlantEnergyDetail(plant.getPlantuid(), String.valueOf(type));
                break;
            case R.id.tv_month:
                type = 2;
                rlSn.setVisibility(View.GONE);
                showOrHide(View.GONE, View.VISIBLE,
                        R.color.textColorSecondary,
                        R.color.textColorSecondary,
                        R.color.bg_header_plant_info,
                        R.color.textColorSecondary,
                        R.color.textColorSecondary);
                getStorePlantEnergyDetail(plant.getPlantuid(), String.valueOf(type));
                break;
            case R.id.tv_year:
                type = 3;
                rlSn.setVisibility(View.GONE);
                showOrHide(View.GONE, View.VISIBLE,
                        R.color.textColorSecondary,
                        R.color.textColorSecondary,
                        R.color.textColorSecondary,
                        R.color.bg_header_plant_info,
                        R.color.textColorSecondary);
                getStorePlantEnergyDetail(plant.getPlantuid(), String.valueOf(type));
                break;
            case R.id.tv_total:
                type = 4;
                rlSn.setVisibility(View.GONE);
                showOrHide(View.GONE, View.VISIBLE,
                        R.color.textColorSecondary,
                        R.color.textColorSecondary,
                        R.color.textColorSecondary,
                        R.color.textColorSecondary,
                        R.color.bg_header_plant_info);
                getStorePlantEnergyDetail(plant.getPlantuid(), String.valueOf(type));
                break;
            default:
                break;
        }
    }

    private void showSnList() {
        // Does nothing when no serial list has arrived or when it is empty.
        if (snList != null && !snList.isEmpty()) {
            if (listSheetDialog == null) {
                listSheetDialog = new ListSheetDialog(mContext).builder();
            }
            // The dialog opens with the current index marked. Picking an item stores its index for
            // later refreshes, shows the serial and fetches that serial's live power data.
            listSheetDialog.setData(snList)
                    .setSelectedPosition(nowPosition)
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .setSelectedItemListner((position, selectedString) -> {
                        nowPosition = position;
                        tvSn.setText(selectedString);
                        getDeviceEnergyViewInfo(selectedString);
                    })
                    .show();
        }
    }

    private void showMain() {
        // Main panel visible, statistics panel hidden, and only the overview tab highlighted.
        showOrHide(View.VISIBLE, View.GONE,
                R.color.bg_header_plant_info,
                R.color.textColorSecondary,
                R.color.textColorSecondary,
                R.color.textColorSecondary,
                R.color.textColorSecondary);
    }

    /**
     * Visibility values are View constants and the colour arguments are colour resource ids,
     * resolved here through getResources().getColor.
     */
    private void showOrHide(int main, int content, int overview, int day, int month, int year, int total) {
        llMain.setVisibility(main);
        llContent.setVisibility(content);
        tvOverviewEnergy.setTextColor(getResources().getColor(overview));
        tvDay.setTextColor(getResources().getColor(day));
        tvMonth.setTextColor(getResources().getColor(month));
        tvYear.setTextColor(getResources().getColor(year));
        tvTotal.setTextColor(getResources().getColor(total));
    }

    /**
     * get ac_home plant detail data
     *
     * @param id
     */
    private void getHomeDetailData(String id) {
        // Each of the three request helpers creates the presenter only if it is still null, so
        // whichever runs first builds it.
        if (plantAcOrStoreDetailPresenter == null) {
            plantAcOrStoreDetailPresenter = new PlantAcOrStoreDetailPresenter(this);
        }
        plantAcOrStoreDetailPresenter.getPlantHomeDetail(id);
    }

    /**
     * get ac_home sn data
     *
     * @param snCode
     */
    private void getDeviceEnergyViewInfo(String snCode) {
        if (plantAcOrStoreDetailPresenter == null) {
            plantAcOrStoreDetailPresenter = new PlantAcOrStoreDetailPresenter(this);
        }
        plantAcOrStoreDetailPresenter.getDeviceEnergyViewInfo(snCode);
    }

    /**
     * get the plant's energy detail data for the given query type
     *
     * @param plantuid
     * @param queryType
     */
    private void getStorePlantEnergyDetail(String plantuid, String queryType) {
        if (plantAcOrStoreDetailPresenter == null) {
            plantAcOrStoreDetailPresenter = new PlantAcOrStoreDetailPresenter(this);
        }
        plantAcOrStoreDetailPresenter.getStorePlantEnergyDetail(plantuid, queryType);
    }

    @Override
    public void getPlantHomeDetailStart() {
        // Each Start callback turns the spinner on, and the matching Success or Failed callback
        // turns it off.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getPlantHomeDetailSuccess(GetPlantHomeDetailResponse.DataBean data) {
        swipeRefreshLayout.setRefreshing(false);
        // With at least one serial, the row is shown, the list is stored, and the first serial is
        // displayed and its live data requested straight away. A reply with no serials clears the
        // text and hides the row, and no device request is made.
        if (data != null && data.getSnList() != null && !data.getSnList().isEmpty()) {
            rlSn.setVisibility(View.VISIBLE);
            snList = data.getSnList();
            tvSn.setText(data.getSnList().get(0));
            getDeviceEnergyViewInfo(data.getSnList().get(0));
            // With one serial the dropdown arrow is hidden and the row is disabled, so showSnList
            // cannot be reached from a tap.
            if (snList.size() == 1) {
                ivDropdown.setVisibility(View.GONE);
                rlSn.setEnabled(false);
            } else {
                ivDropdown.setVisibility(View.VISIBLE);
                rlSn.setEnabled(true);
            }
        } else {
            tvSn.setText("");
            rlSn.setVisibility(View.GONE);
        }
    }

    @Override
    public void getPlantHomeDetailFailed(String errorMsg) {
        swipeRefreshLayout.setRefreshing(false);
        noticeError(errorMsg);
    }

    @Override
    public void getDeviceEnergyViewInfoStart() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getDeviceEnergyViewInfoSuccess(GetDeviceEnergyViewInfoResponse.DataBean data) {
        swipeRefreshLayout.setRefreshing(false);
        // Each power is rounded by Utils.setRounded and shown with a "W" suffix.
        tvPvPower.setText(String.format("%sW", Utils.setRounded(data.getPvPower())));
        tvBatteryPower.setText(String.format("%sW", Utils.setRounded(data.getBatteryPower())));
        // The battery fraction is scaled to a percentage, cut down to a whole number by the int
        // cast, and capped at 100. For example, 0.876 shows "SOC:87%" and 1.05 shows "SOC:100%".
        int batEnergyPercent = (int) (data.getBatEnergyPercent() * 100);
        tvBatSoc.setText(String.format("SOC:%s%%", String.valueOf(Math.min(batEnergyPercent, 100))));
        tvLoadPower.setText(String.format("%sW", Utils.setRounded(data.getTotalLoadPower())));
        tvBackUpPower.setText(String.format("%sW", Utils.setRounded(data.getBackupLoadPower())));
        tvGridPower.setText(String.format("%sW", Utils.setRounded(data.getGridPower())));

        // An icon is shown in colour only when its power is strictly positive; zero or a negative
        // value shows the gray version.
        ivSolar.setImageResource(data.getPvPower() > 0 ? R.drawable.ic_ac_home_run_pv :
                R.drawable.ic_ac_home_run_pv_gray);
        ivBattery.setImageResource(data.getBatteryPower() > 0 ? R.drawable.ic_ac_home_run_battery :
                R.drawable.ic_ac_home_run_battery_gray);
        ivGrid.setImageResource(data.getGridPower() > 0 ? R.drawable.ic_ac_home_run_grid :
                R.drawable.ic_ac_home_run_grid_gray);
        ivHouse.setImageResource(data.getTotalLoadPower() > 0 ? R.drawable.ic_ac_home_run_home :
                R.drawable.ic_ac_home_run_home_gray);

        // For each direction flag, the value 1 shows the arrow and starts that path's animation;
        // any other value hides the arrow and stops the animation.
        iv_solar_to_grid.setVisibility(data.getPvGridDirection() == 1 ? View.VISIBLE : View.GONE);
        if (data.getPvGridDirection() == 1) {
            setAnimData(richDashView1, 2000, 2);
        } else {
            richDashView1.stopAnim();
        }

        iv_solar_to_house.setVisibility(data.getPvConsumpDirection() == 1 ? View.VISIBLE : View.GONE);
        if (data.getPvConsumpDirection() == 1) {
            setAnimData(richDashView3, 2000, 4);
        } else {
            richDashView3.stopAnim();
        }

        iv_grid_to_house.setVisibility(data.getGridConsumpDirection() == 1 ? View.VISIBLE : View.GONE);
        if (data.getGridConsumpDirection() == 1) {
            // The grid-to-house and solar-to-battery paths use looping Lottie animations loaded
            // from JSON assets, not RichDashView.
            lineRight.setAnimation("line_right.json");
            lineRight.loop(true);
            lineRight.playAnimation();
        } else {
            lineRight.cancelAnimation();
        }

        iv_solar_to_bat.setVisibility(data.getPvChargeDirection() == 1 ? View.VISIBLE : View.GONE);
        if (data.getPvChargeDirection() == 1) {
            lineLeft.setAnimation("line_left.json");
            lineLeft.loop(true);
            lineLeft.playAnimation();
        } else {
            lineLeft.cancelAnimation();
        }

        iv_bat_to_house.setVisibility(data.getBatConsumpDirection() == 1 ? View.VISIBLE : View.GONE);
        if (data.getBatConsumpDirection() == 1) {
            setAnimData(richDashView4, 2000, 2);
        } else {
            richDashView4.stopAnim();
        }

        // The battery-grid flag has three cases: 1 shows the battery-to-grid arrow with mode 7, -1
        // shows the grid-to-battery arrow with mode 6, and any other value hides both and stops
        // richDashView2. The two arrows share the one dash view.
        if (data.getBatGridDirection() == 1) {
            iv_bat_to_grid.setVisibility(View.VISIBLE);
            iv_grid_to_bat.setVisibility(View.GONE);
            setAnimData(richDashView2, 2000, 7);
        } else if (data.getBatGridDirection() == -1) {
            iv_grid_to_bat.setVisibility(View.VISIBLE);
            iv_bat_to_grid.setVisibility(View.GONE);
            setAnimData(richDashView2, 2000, 6);
        } else {
            iv_bat_to_grid.setVisibility(View.GONE);
            iv_grid_to_bat.setVisibility(View.GONE);
            richDashView2.stopAnim();
        }
    }

    @Override
    public void getDeviceEnergyViewInfoFailed(String errorMsg) {
        swipeRefreshLayout.setRefreshing(false);
        noticeError(errorMsg);
    }

    @Override
    public void getStorePlantEnergyDetailStart() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getStorePlantEnergyDetailSuccess(GetStorePlantEnergyDetailResponse.DataBean data) {
        swipeRefreshLayout.setRefreshing(false);
        // A null reply is passed to the failure path with an empty message, so the user sees the
        // generic data_error toast.
        if (data != null) {
            // The self-consumption fraction is scaled by 100; the progress bar gets the value cut
            // to a whole number, while the label shows the rounded value. For example, 0.456 gives
            // progress 45 and a label built from 45.6 plus "%".
            progressBar.setProgress((int) (data.getSelfConsumedRate() * 100));
            tvProgress.setText(String.format("%s%%", Utils.setRounded(data.getSelfConsumedRate() * 100)));
            tvSelfConsumption.setText(Utils.setRounded(data.getSelfConsumedEnergy()));
            tvNum1.setText(Utils.setRounded(data.getPvElec()));
            tvNum2.setText(Utils.setRounded(data.getUseElec()));
            tvNum3.setText(Utils.setRounded(data.getSellElec()));
            tvNum4.setText(Utils.setRounded(data.getBuyElec()));
            tvNum5.setText(Utils.setRounded(data.getPlantTreeNum()));
            tvNum6.setText(Utils.setRounded(data.getReduceCo2()));
        } else {
            getStorePlantEnergyDetailFailed("");
        }
    }

    @Override
    public void getStorePlantEnergyDetailFailed(String errorMsg) {
        swipeRefreshLayout.setRefreshing(false);
        noticeError(errorMsg);
    }

    private void noticeError(String errorMsg) {
        // A null or empty server message falls back to the data_error string resource; any other
        // message is shown as it is.
        if (errorMsg == null || errorMsg.isEmpty()) {
            ToastUtils.showShort(R.string.data_error);
        } else {
            ToastUtils.showShort(errorMsg);
        }
    }
}
