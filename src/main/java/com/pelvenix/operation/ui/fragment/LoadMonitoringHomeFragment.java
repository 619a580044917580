/*
 * Displays the energy flow of one load-monitoring module in a plant. It fetches the plant's module
 * list, selects the first module's serial number, then fetches that module's energy preview and
 * draws it as power readings plus colored, animated dashed lines. The plant comes from the hosting
 * LoadMonitoringActivity in initView, so getPlant must return a plant before getModuleList runs.
 * Module-list results fill snList and reset nowPosition, and the serial picker reads both; a
 * choice in the picker requests the preview for the chosen serial. Pull-to-refresh restarts the
 * whole chain from the module list, which returns the selection to the first module.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetEnergyPreviewInfoResponse;
import com.pelvenix.operation.api.response.GetModuleListResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.activity.LoadMonitoringActivity;
import com.pelvenix.operation.ui.presenter.GetModuleListPresenter;
import com.pelvenix.operation.ui.presenter.LoadMonitoringHomePresenter;
import com.pelvenix.operation.ui.view.IGetModuleListView;
import com.pelvenix.operation.ui.view.ILoadMonitoringHomeView;
import com.pelvenix.operation.widget.DashView;
import com.pelvenix.operation.widget.ListSheetDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LoadMonitoringHomeFragment extends BaseFragment implements ILoadMonitoringHomeView, IGetModuleListView {

    @BindView(R.id.iv_pv)
    ImageView ivPv;
    @BindView(R.id.iv_load)
    ImageView ivLoad;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.iv_elect)
    ImageView ivElect;
    @BindView(R.id.rl_elect)
    RelativeLayout rlElect;
    @BindView(R.id.dash1)
    DashView dash1;
    @BindView(R.id.dash2)
    DashView dash2;
    @BindView(R.id.dash3)
    DashView dash3;
    @BindView(R.id.dash4)
    DashView dash4;
    @BindView(R.id.dash5)
    DashView dash5;
    @BindView(R.id.dash6)
    DashView dash6;
    @BindView(R.id.iv_up_left)
    ImageView ivUpLeft;
    @BindView(R.id.iv_up_right)
    ImageView ivUpRight;
    @BindView(R.id.tv_pv_kwp)
    TextView tvPvKwp;
    @BindView(R.id.tv_pv_w)
    TextView tvPvW;
    @BindView(R.id.tv_load_kwh)
    TextView tvLoadKwh;
    @BindView(R.id.tv_import_kwh)
    TextView tvImportKwh;
    @BindView(R.id.ll_main)
    RelativeLayout llMain;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.iv_dropdown)
    ImageView ivDropdown;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Plant whose uid is sent with every module-list and energy-preview request; set once in
     * initView.
     */
    private Plant_java plant;

    private LoadMonitoringHomePresenter loadMonitoringHomePresenter;
    private GetModuleListPresenter getModuleListPresenter;

    /**
     * Serial numbers of the plant's modules in the order they were returned; cleared and refilled
     * on each successful module-list load and handed to the picker dialog.
     */
    private List<String> snList = new ArrayList<>();
    /**
     * Index in snList of the serial shown in tvSn, used to preselect it in the picker; reset to 0
     * whenever the list reloads with entries.
     */
    private int nowPosition;
    /**
     * Built on first use and reused afterwards, so later opens only replace its data and
     * selection.
     */
    private ListSheetDialog listSheetDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_load_monitoring_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        plant = ((LoadMonitoringActivity) mContext).getPlant();
        getModuleList();
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The pull spinner is hidden at once; progress is shown instead through showProgress
            // and hideProgress in the presenter callbacks.
            swipeRefreshLayout.setRefreshing(false);
            getModuleList();
        });
    }

    /**
     * Both the serial label and the dropdown arrow open the same picker.
     */
    @OnClick({R.id.iv_dropdown, R.id.tv_sn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dropdown:
            case R.id.tv_sn:
                showSnList();
                break;
        }
    }

    /**
     * The presenter is created on the first call and reused; it reports back through
     * getEnergyPreviewInfoStarted, Success and Failed.
     */
    public void getEnergyPreviewInfo(String plant_uid, String module_sn) {
        if (loadMonitoringHomePresenter == null) {
            loadMonitoringHomePresenter = new LoadMonitoringHomePresenter(this);
        }
        loadMonitoringHomePresenter.getEnergyPreviewInfo(plant_uid, module_sn);
    }

    /**
     * Needs plant to be set, so it must not run before initView; results arrive in
     * getModuleListStart, Success and Failed.
     */
    public void getModuleList() {
        if (getModuleListPresenter == null) {
            getModuleListPresenter = new GetModuleListPresenter(this);
        }
        getModuleListPresenter.getModuleList(plant.getPlantuid());
    }

    @Override
    public void getEnergyPreviewInfoStarted() {
        showProgress();
    }

    @Override
    public void getEnergyPreviewInfoSuccess(GetEnergyPreviewInfoResponse.DataBean data) {
        hideProgress();
        // Values are inserted as returned, with only a unit suffix appended; e.g. a solar power of
        // 5.5 is shown as "5.5kWp".
        tvPvKwp.setText(String.format("%skWp", data.getSolarPower()));
        tvPvW.setText(String.format("%sW", data.getPvPower()));
        tvLoadKwh.setText(String.format("%sW",data.getTotalLoadPower()));
        tvImportKwh.setText(String.format("%sW",data.getGridPower()));
        if (data.getPvDirection() == 1) {
            ivPv.setImageResource(R.drawable.ic_grid_pv_image);
            ivChange.setImageResource(R.drawable.plant_home_change);
            dash1.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash2.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash1.setToRightOrDownAnim();
            dash2.setToRightOrDownAnim();
        } else {
            ivPv.setImageResource(R.drawable.ic_grid_pv_image_gray);
            ivChange.setImageResource(R.drawable.plant_home_change_gray);
            dash1.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash2.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash1.stopAnim();
            dash2.stopAnim();
        }
        if (data.getLoadDirection() == 1) {
            ivLoad.setImageResource(R.drawable.ic_grid_load_image);
            ivUpLeft.setVisibility(View.VISIBLE);
            dash3.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash5.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash3.setToLeftOrUpAnim();
            dash5.setToLeftOrUpAnim();
        } else {
            ivLoad.setImageResource(R.drawable.ic_grid_load_image_gray);
            ivUpLeft.setVisibility(View.INVISIBLE);
            dash3.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash5.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash3.stopAnim();
            dash5.stopAnim();
        }
        // Grid flow: 1 and -1 animate in opposite directions, any other value shows the grid as idle
        if (data.getGridDirection() == 1) {
            ivElect.setImageResource(R.drawable.plant_home_elect);
            ivUpRight.setVisibility(View.VISIBLE);
            dash4.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash6.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash4.setToRightOrDownAnim();
            dash6.setToLeftOrUpAnim();
        } else if (data.getGridDirection() == -1) {
            // For -1 the two grid lines swap directions compared with 1, and the right arrow is
            // hidden.
            ivElect.setImageResource(R.drawable.plant_home_elect);
            ivUpRight.setVisibility(View.INVISIBLE);
            dash4.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash6.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash4.setToLeftOrUpAnim();
            dash6.setToRightOrDownAnim();
        } else {
            ivElect.setImageResource(R.drawable.plant_home_elect_gray);
            ivUpRight.setVisibility(View.INVISIBLE);
            dash4.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash6.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash4.stopAnim();
            dash6.stopAnim();
        }
    }

    @Override
    public void getEnergyPreviewInfoFailed(String msg) {
        // Progress is hidden before the error toast so the spinner does not stay up after a
        // failure.
        hideProgress();
        noticeError(msg);
    }

    @Override
    public void getModuleListStart() {
        showProgress();
    }

    @Override
    public void getModuleListSuccess(List<GetModuleListResponse.DataBean> data) {
        hideProgress();
        // The list is cleared before the result is checked, so after a null or empty response
        // showSnList finds nothing and returns early.
        snList.clear();
        if (data == null || data.isEmpty()) {
            // With no modules the serial label is blanked and no preview is requested, so the flow
            // views keep whatever they last showed.
            tvSn.setText("");
        } else {
            for (int i = 0; i < data.size(); i++) {
                snList.add(data.get(i).getModuleSn());
            }
            // The first module is selected after every non-empty load, even if another one was
            // picked before the refresh.
            nowPosition = 0;
            tvSn.setText(snList.get(0));
            // Chains the second request: each non-empty module list is followed by the preview
            // request for its first serial.
            getEnergyPreviewInfo(plant.getPlantuid(), snList.get(0));
            // The arrow is hidden for a single module; tvSn still opens the picker, which then
            // lists that one entry.
            if (snList.size() == 1) {
                ivDropdown.setVisibility(View.GONE);
            } else {
                ivDropdown.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getModuleListFailed(String msg) {
        hideProgress();
        noticeError(msg);
    }

    private void noticeError(String msg) {
        // A null or empty message falls back to the generic data_error string.
        if (msg == null || msg.isEmpty()) {
            ToastUtils.showShort(R.string.data_error);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Shows a picker of the module serial numbers and loads the selected one.
     */
    private void showSnList() {
        // Nothing to pick before a module list has loaded, or when the last load was empty.
        if (snList == null || snList.isEmpty()) return;
        if (listSheetDialog == null) {
            listSheetDialog = new ListSheetDialog(mContext).builder();
        }
        // Each open sets the data again and preselects nowPosition, so the dialog reflects the
        // latest list.
        listSheetDialog.setData(snList)
                .setSelectedPosition(nowPosition)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setSelectedItemListner((position, data) -> {
                    // The picked index and serial are stored before the request so the next open
                    // preselects them; e.g. choosing the third serial sets nowPosition to 2.
                    nowPosition = position;
                    tvSn.setText(data);
                    getEnergyPreviewInfo(plant.getPlantuid(), data);
                })
                .show();
    }
}
