/*
 * Shows a grid plant's home figures: power, energy, income, trees, CO2, update time, currency
 * labels and contact details. initView recovers the plant and asks PlantGridHomeFragmentPresenter
 * for its data; pull-to-refresh asks again. The success callback fills the views and hands a
 * formatted address, phone and email to the host PlantGridDetailActivity. Both result callbacks
 * stop the refresh spinner.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetPlantGridHomeDataResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.activity.PlantGridDetailActivity;
import com.pelvenix.operation.ui.presenter.PlantGridHomeFragmentPresenter;
import com.pelvenix.operation.ui.view.IPlantGridHomeView;
import com.pelvenix.operation.utils.Utils;

public class PlantGridHomeFragment extends BaseFragment implements IPlantGridHomeView {

    @BindView(R.id.tv_curent_power)
    TextView tvCurentPower;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_unit1)
    TextView tvUnit1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_unit2)
    TextView tvUnit2;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.tv_money_unit1)
    TextView tvMoneyUnit1;
    @BindView(R.id.tv_num4)
    TextView tvNum4;
    @BindView(R.id.tv_money_unit2)
    TextView tvMoneyUnit2;
    @BindView(R.id.tv_num5)
    TextView tvNum5;
    @BindView(R.id.tv_num6)
    TextView tvNum6;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;

    /**
     * Read once in initView and reused by every refresh.
     */
    private Plant_java plant_java;

    private PlantGridHomeFragmentPresenter plantGridHomeFragmentPresenter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void initView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // The plant comes from the host intent on first creation, or from the "PLANT" key in
            // saved state after recreation, with the host intent used when that key is absent.
            plant_java = (Plant_java) mContext.getIntent().getSerializableExtra("PLANT");
        } else {
            plant_java = (Plant_java) savedInstanceState.getSerializable("PLANT");
            if (plant_java == null) {
                plant_java = (Plant_java) mContext.getIntent().getSerializableExtra("PLANT");
            }
        }
        // The first load passes "" as the date, the same value refresh sends.
        getGridData("", plant_java.getPlantuid());
    }

    private void getGridData(String date, String plantuid) {
        // Without a signed-in user nothing is requested, so neither result callback runs for this
        // load.
        if (AuthManager.getInstance().getUser() == null) {
            return;
        }
        String useruid = AuthManager.getInstance().getUser().getUserUid();
        // Created on the first load and reused by every later one.
        if (plantGridHomeFragmentPresenter == null) {
            plantGridHomeFragmentPresenter = new PlantGridHomeFragmentPresenter(this);
        }
        plantGridHomeFragmentPresenter.getPlantHomeData(useruid, plantuid, date);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plant_grid_home;
    }


    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // If no plant was recovered, a pull only stops the spinner.
            if (plant_java == null) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            getGridData("", plant_java.getPlantuid());
        });
    }

    /**
     * Does nothing, so the spinner appears only when the user pulls to refresh.
     */
    @Override
    public void getPlantHomeDataStarted() {

    }

    @Override
    public void getPlantHomeDataSuccess(GetPlantGridHomeDataResponse.ResponeDataBean.DataBean dataBean) {
        swipeRefreshLayout.setRefreshing(false);
        // A null payload stops the spinner and leaves the views showing their previous values.
        if (dataBean != null) {
            initGridData(dataBean);
        }
    }

    @Override
    public void getPlantHomeDataFailed(String message) {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Sets every figure on each success. It ends by casting mContext to PlantGridDetailActivity to
     * pass on the contact details, so the host must be that activity.
     */
    private void initGridData(GetPlantGridHomeDataResponse.ResponeDataBean.DataBean dataBean) {
        // Running power goes through String.valueOf; the other figures are set directly from the
        // bean.
        tvCurentPower.setText(String.valueOf(dataBean.getRunningPower()));
        tvNum1.setText(dataBean.getEToday());
        tvNum2.setText(dataBean.getETotal());
        tvNum3.setText(dataBean.getTodayIncome());
        tvNum4.setText(dataBean.getTotalIncome());
        tvNum5.setText(dataBean.getTotalPlantTreeNum());
        tvNum6.setText(dataBean.getTotalReduceCo2());
        // Appends the update time to its label, or "N/A" when the time is an empty string.
        tvUpdateTime.setText(String.format("%s%s", getString(R.string.remote_control_update_time), dataBean.getLastUpdateTime().isEmpty() ? "N/A" : dataBean.getLastUpdateTime()));
        // Both money labels fill the same unit_include pattern with the currency.
        tvMoneyUnit1.setText(String.format(mContext.getString(R.string.unit_include), dataBean.getCurrency()));
        tvMoneyUnit2.setText(String.format(mContext.getString(R.string.unit_include), dataBean.getCurrency()));

        ((PlantGridDetailActivity) mContext).setContact(Utils.getFormatAddress(dataBean.getCountry(), dataBean.getCity(), dataBean.getAddress()), dataBean.getPhone(), dataBean.getEmail());
    }

}
