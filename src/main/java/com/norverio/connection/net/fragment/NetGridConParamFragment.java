/*
 * Shows and edits an inverter's grid connection settings: country, safety standard and time. On
 * open and on pull-to-refresh it asks the presenter for the current grid parameters and for the
 * list of selectable safety standards, and the presenter answers through the view callbacks below.
 * The safety list arrives as an untyped Gson map and is flattened into SafeTypeBean rows for the
 * picker. The countryCode and safeTypeCode fields hold the numeric selection shared by the grid
 * reply, the picker and the save step. Saving checks the three labels and sends the codes plus the
 * time to the presenter.
 */
package com.norverio.connection.net.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.SafeTypeBean;
import com.norverio.connection.net.presenter.NetGridConParamPresenter;
import com.norverio.connection.net.response.GetGridParaResponse;
import com.norverio.connection.net.response.GetSafetyListResponse;
import com.norverio.connection.net.response.GetSafetyListResponse.SafetyParam;
import com.norverio.connection.net.view.NetGridConParamView;
import com.norverio.connection.utils.LangUtil;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NetGridConParamFragment extends BaseFragment implements NetGridConParamView {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_country)
    TextView tvCountry;
    @BindView(R2.id.tv_standard_code)
    TextView tvStandardCode;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.bnt_complete)
    Button bntComplete;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private NetGridConParamPresenter netGridConParamPresenter;
    /**
     * Parsed safety parameters, one inner list per key of the map returned by the safety list
     * request; cleared and rebuilt on each successful reply.
     */
    private List<List<SafetyParam>> listList = new ArrayList<>();
    /**
     * Flat list of every parsed entry across all keys, in map order, used as the picker's rows; it
     * is empty until the safety list has loaded.
     */
    private List<SafeTypeBean> safeTypeBeanList = new ArrayList<>();
    /**
     * Numeric codes of the current selection, sent on save; they stay 0 until a grid parameter
     * reply with both codes, or a picker choice, sets them.
     */
    private int countryCode = 0;
    private int safeTypeCode = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifi_grid_conparam_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_remote_control_grid_parameters);
        tvAction2.setVisibility(View.VISIBLE);
        tvAction2.setText(R.string.local_save);
        initData();
    }


    /**
     * The presenter is created once and reused by later refreshes. Both requests start together,
     * and each start callback turns the spinner on while each result turns it off, so whichever
     * reply arrives first hides it.
     */
    private void initData() {
        if (netGridConParamPresenter == null) {
            netGridConParamPresenter = new NetGridConParamPresenter(this);
        }
        netGridConParamPresenter.getGridParam();
        netGridConParamPresenter.getSafetyList();
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            initData();
        });
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    /**
     * The toolbar save text and the complete button both run the same checked submit.
     */
    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view) {
        setSafeTypeData();
    }

    @OnClick(R2.id.bnt_auto_time)
    public void onBind3Click(View view) {
        // Fills the time label with the current time; the save step later appends seconds to this
        // text.
        tvTime.setText(Utils.getCurrentTimeNoMin());
    }

    @OnClick(R2.id.bnt_complete)
    public void onBind4Click(View view) {
        setSafeTypeData();
    }

    /**
     * The country label, the standard code label and both arrow icons all open the same picker.
     */
    @OnClick(R2.id.tv_country)
    public void onBind5Click(View view) {
        showCountrySafePicker();
    }


    @OnClick(R2.id.iv_down_icon)
    public void onBind6Click(View view) {
        showCountrySafePicker();
    }

    @OnClick(R2.id.tv_standard_code)
    public void onBind7Click(View view) {
        showCountrySafePicker();
    }


    @OnClick(R2.id.iv_down_icon2)
    public void onBind8Click(View view) {
        showCountrySafePicker();
    }

    @Override
    public void getSafetyListStart() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getSafetyListFailed(String errorMsg) {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getSafetyListSuccess(Object object) {
        swipeRefreshLayout.setRefreshing(false);
        if (object == null) {
            getSafetyListFailed("");
            return;
        }
        listList.clear();
        // The Gson map is read back as text. Each value is a list of maps whose toString looks
        // like [{countryCn=A, countryCode=1, model=M}, {countryCn=B, ...}], and this loop splits
        // that text on closing braces and takes it apart by hand.
        LinkedTreeMap<String, ArrayList<Object>> objectList = (LinkedTreeMap<String, ArrayList<Object>>) object;
        for (Map.Entry<String, ArrayList<Object>> entry : objectList.entrySet()) {
            String str_data = entry.getValue().toString();
            List<SafetyParam> dataList = new ArrayList<>();
            // For [{a=1, b=2}, {a=3, b=4}] the pieces are "[{a=1, b=2", ", {a=3, b=4" and "]".
            // After the bracket and brace removal below they become "a=1, b=2", ", a=3, b=4" and
            // "", and the empty last piece is skipped because it has no comma.
            String[] str_list = str_data.split("\\}");
            for (int i = 0; i < str_list.length; i++) {
                String result = str_list[i];
                result = result.replaceAll("\\[", "");
                result = result.replaceAll("\\]", "");
                result = result.replaceAll("\\{", "");
                result = result.replaceAll("\\}", "");
                if (result.contains(",")) {
                    String[] str_result = result.split(",");
                    String countyCn = "";
                    String county = "";
                    String countyEn = "";
                    String model = "";
                    String safetyCode = "";
                    String safetyName = "";
                    // A piece that began with ", " yields an empty first field with no "=", which
                    // is ignored. Keys are trimmed because every field after the first starts with
                    // a space.
                    for (int j = 0; j < str_result.length; j++) {
                        if (str_result[j] != null && str_result[j].contains("=")) {
                            // The -1 limit keeps a trailing empty value, so "safetyName=" gives an
                            // empty string at index 1 instead of a one-element array.
                            String[] str_result_result = str_result[j].split("=", -1);
                            String key = str_result_result[0].trim();
                            // Unknown keys are ignored, and a missing key leaves its field as an
                            // empty string.
                            switch (key) {
                                case "countryCn":
                                    countyCn = str_result_result[1];
                                    break;
                                case "countryCode":
                                    county = str_result_result[1];
                                    break;
                                case "countryEn":
                                    countyEn = str_result_result[1];
                                    break;
                                case "model":
                                    model = str_result_result[1];
                                    break;
                                case "safetyCode":
                                    safetyCode = str_result_result[1];
                                    break;
                                case "safetyName":
                                    safetyName = str_result_result[1];
                                    break;
                            }
                        }
                    }
                    SafetyParam safetyParam = new SafetyParam();
                    safetyParam.setCountryCn(countyCn);
                    safetyParam.setCountryCode(county);
                    safetyParam.setCountryEn(countyEn);
                    safetyParam.setModel(model);
                    safetyParam.setSafetyCode(safetyCode);
                    safetyParam.setSafetyName(safetyName);
                    dataList.add(safetyParam);
                }
            }
            listList.add(dataList);
        }
        safeTypeBeanList.clear();
        for (int i = 0; i < listList.size(); i++) {
            for (int j = 0; j < listList.get(i).size(); j++) {
                GetSafetyListResponse.SafetyParam safetyParam = listList.get(i).get(j);
                // The picker shows the Chinese country name in a Chinese locale and the English
                // name otherwise; model, codes and safety name are passed on as parsed.
                if (LangUtil.isChineseEnv()) {
                    safeTypeBeanList.add(new SafeTypeBean(safetyParam.getModel(), safetyParam.getCountryCode(),
                            safetyParam.getSafetyCode(), safetyParam.getCountryCn(), safetyParam.getSafetyName()));
                } else {
                    safeTypeBeanList.add(new SafeTypeBean(safetyParam.getModel(), safetyParam.getCountryCode(),
                            safetyParam.getSafetyCode(), safetyParam.getCountryEn(), safetyParam.getSafetyName()));
                }
            }
        }
    }

    @Override
    public void getGridParamStart() {
        swipeRefreshLayout.setRefreshing(true);

    }

    @Override
    public void getGridParamFailed(String errorMsg) {
        swipeRefreshLayout.setRefreshing(false);
        if (errorMsg != null && !errorMsg.isEmpty()) {
            ToastUtils.showShort(errorMsg);
        } else {
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Override
    public void getGridParamSuccess(GetGridParaResponse.GridPara gridPara) {
        swipeRefreshLayout.setRefreshing(false);
        if (gridPara == null) {
            getSafetyListFailed("");
            return;
        }
        tvCountry.setText(gridPara.getCounty());
        tvStandardCode.setText(gridPara.getSafetyType());
        tvTime.setText(gridPara.getTimeStr());
        // If either code is empty a data-initializing dialog is shown and the earlier codes are
        // kept (0 on first load), so a save would send those.
        if (gridPara.getCountyCode().isEmpty() || gridPara.getSafetyCode().isEmpty()) {
            ViewUtils.alertDataInitializingDialog(mContext);
        } else {
            // Both codes must be numeric text here, since parseInt throws otherwise; a value such
            // as "86" becomes the int 86, used to preselect the picker row and to save.
            countryCode = Integer.parseInt(gridPara.getCountyCode());
            safeTypeCode = Integer.parseInt(gridPara.getSafetyCode());
        }
    }

    @Override
    public void gridParaSettingStart() {
        showProgress();
    }

    @Override
    public void gridParaSettingFailed(String errorMsg) {
        hideProgress();
        if (errorMsg != null && !errorMsg.isEmpty()) {
            ToastUtils.showShort(errorMsg);
        } else {
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Override
    public void gridParaSettingSuccess() {
        hideProgress();
        ToastUtils.showShort(R.string.local_success);
    }

    /**
     * 国家与安规选择框
     */
    public void showCountrySafePicker() {
        // With no loaded safety list there is nothing to choose from, so only a toast is shown.
        if (safeTypeBeanList == null || safeTypeBeanList.isEmpty()) {
            ToastUtils.showShort(R.string.local_my_home_total_power_error);
            return;
        }
        int selectedIndex = 0;
        // The row whose two codes both match the current selection is preselected. With no match
        // row 0 is used, and with several matches the last one wins because the loop does not stop
        // early.
        for (int i = 0; i < safeTypeBeanList.size(); i++) {
            if (String.valueOf(safeTypeCode).equals(safeTypeBeanList.get(i).getSafeCode()) &&
                    String.valueOf(countryCode).equals(safeTypeBeanList.get(i).getCountryCode())) {
                selectedIndex = i;
            }
        }
        // A choice updates both labels and both codes together, so what is shown matches what save
        // will send.
        ViewUtils.showSafeTypePicker(mContext, safeTypeBeanList, selectedIndex, (position, safeTypeBean) -> {
            tvCountry.setText(safeTypeBean.getCountry());
            tvStandardCode.setText(safeTypeBean.getSafeTypeName());
            safeTypeCode = Integer.valueOf(safeTypeBean.getSafeCode());
            countryCode = Integer.valueOf(safeTypeBean.getCountryCode());
        }).show();
    }

    /**
     * 提交电网参数设置
     */
    private void setSafeTypeData() {
        String country = tvCountry.getText().toString();
        String standardCode = tvStandardCode.getText().toString();
        String time = tvTime.getText().toString();
        // The checks run in the order country, standard, time, and only the first empty label is
        // reported.
        if (TextUtils.isEmpty(country)) {
            ToastUtils.showShort(R.string.local_grid_param_tips);
            return;
        }
        if (TextUtils.isEmpty(standardCode)) {
            ToastUtils.showShort(R.string.local_grid_param_safety);
            return;
        }
        if (TextUtils.isEmpty(time)) {
            ToastUtils.showShort(R.string.local_grid_param_time);
            return;
        }
        // Seconds are appended, so a label ending in 12:30 is sent ending in 12:30:00.
        time += ":00";
        // The labels are only checked for being non-empty. The values sent are the stored codes
        // plus the time label's text.
        netGridConParamPresenter.gridParaSetting(String.valueOf(countryCode), String.valueOf(safeTypeCode), time);
    }

}
