/*
 * Loads the device's grid parameters and its list of safety standards through
 * NetGridConParamPresenter, shows the current country, standard and time, and sends a chosen
 * country code, safety code and time back through the same presenter. The presenter calls back
 * into the view methods here. getSafetyListSuccess parses the untyped map response into
 * safeTypeBeanList, which the country/standard picker needs before it can open.
 * getGridParamSuccess and the picker both write the shared countryCode and safeTypeCode fields.
 * setSafeTypeData reads those fields when the user saves. A swipe refresh reruns both fetches.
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
import com.norverio.connection.net.view.NetGridConParamView;
import com.norverio.connection.utils.LangUtil;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NetAcConParamFragment extends BaseFragment implements NetGridConParamView {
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
     * One inner list per entry of the safety-list response map, each holding the SafetyParam
     * objects parsed from that entry's text; it is cleared and rebuilt on every successful load.
     */
    private List<List<GetSafetyListResponse.SafetyParam>> listList = new ArrayList<List<GetSafetyListResponse.SafetyParam>>();
    /**
     * Flattened picker data built from listList; the index the picker reports and the default
     * index found in showCountrySafePicker both refer to positions in this list.
     */
    private List<SafeTypeBean> safeTypeBeanList = new ArrayList<>();
    /**
     * Numeric codes of the current selection, 0 until getGridParamSuccess or the picker sets them;
     * setSafeTypeData sends them as decimal strings, not the labels shown on screen.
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

    private void initData() {
        // The presenter is created once and reused by every refresh, so later calls to initData
        // only re-issue the two requests.
        if (netGridConParamPresenter == null) {
            netGridConParamPresenter = new NetGridConParamPresenter(this);
        }
        netGridConParamPresenter.getGridParam();
        netGridConParamPresenter.getSafetyList();
    }

    @Override
    public void setListener() {
        // Pulling down reruns both fetches; each start/success/failed callback below toggles the
        // same refresh spinner.
        swipeRefreshLayout.setOnRefreshListener(this::initData);
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view) {
        // The toolbar save action and the complete button share one path, so both run the same
        // validation and submit.
        setSafeTypeData();
    }

    @OnClick(R2.id.bnt_auto_time)
    public void onBind3Click(View view) {
        // Fills the time field without seconds; setSafeTypeData appends ":00" before sending.
        tvTime.setText(Utils.getCurrentTimeNoMin());
    }

    @OnClick(R2.id.bnt_complete)
    public void onBind4Click(View view) {
        setSafeTypeData();
    }

    @OnClick(R2.id.tv_country)
    public void onBind5Click(View view) {
        // The country text, standard text and both down icons all open the same picker.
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
    public void getSafetyListFailed(String msg) {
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
        for (Map.Entry<String, Object> entry : ((LinkedTreeMap<String, Object>) object).entrySet()) {
            String value = entry.getValue().toString();
            List<GetSafetyListResponse.SafetyParam> list = new ArrayList<>();
            // Splitting on "}" leaves one object per chunk; for example "[{safetyCode=1, model=A},
            // {safetyCode=2, model=B}]" gives "[{safetyCode=1, model=A", ", {safetyCode=2,
            // model=B" and "]", and stripping brackets and braces leaves "safetyCode=1, model=A",
            // ", safetyCode=2, model=B" and "".
            String[] chunks = value.split("\\}");
            for (int i = 0; i < chunks.length; i++) {
                String tmp = chunks[i].replaceAll("\\[", "")
                        .replaceAll("\\]", "")
                        .replaceAll("\\{", "")
                        .replaceAll("\\}", "");
                // A chunk without a comma, such as the empty trailing "" above, is skipped. In the
                // second chunk the empty piece before its leading comma has no "=" and is ignored.
                if (tmp.contains(",")) {
                    String[] attrs = tmp.split(",");
                    String safetyCode = "";
                    String model = "";
                    String countryEn = "";
                    // This local countryCode shadows the field, so parsing never changes the
                    // selected country code.
                    String countryCode = "";
                    String countryCn = "";
                    String safetyName = "";
                    for (int n = 0; n < attrs.length; n++) {
                        // A value that itself contains "=" or "," is cut at that character, and a
                        // pair with nothing after "=" gives an empty value.
                        if (attrs[n] != null && attrs[n].contains("=")) {
                            String[] value2 = attrs[n].split("=", -1);
                            // Only the key is trimmed, so " model=B" still matches "model";
                            // unknown keys are ignored, and a missing key leaves its value as "".
                            switch (value2[0].trim()) {
                                case "safetyCode":
                                    safetyCode = value2[1];
                                    break;
                                case "model":
                                    model = value2[1];
                                    break;
                                case "countryEn":
                                    countryEn = value2[1];
                                    break;
                                case "countryCode":
                                    countryCode = value2[1];
                                    break;
                                case "countryCn":
                                    countryCn = value2[1];
                                    break;
                                case "safetyName":
                                    safetyName = value2[1];
                                    break;
                            }
                        }
                    }
                    GetSafetyListResponse.SafetyParam safetyParam = new GetSafetyListResponse.SafetyParam();
                    safetyParam.setModel(model);
                    safetyParam.setSafetyCode(safetyCode);
                    safetyParam.setSafetyName(safetyName);
                    safetyParam.setCountryEn(countryEn);
                    safetyParam.setCountryCode(countryCode);
                    safetyParam.setCountryCn(countryCn);
                    list.add(safetyParam);
                }
            }
            listList.add(list);
        }

        // One bean is added per parsed SafetyParam, in map order then chunk order. The country
        // label is the Chinese name when LangUtil reports a Chinese environment and the English
        // name otherwise.
        safeTypeBeanList.clear();
        for (int i = 0; i < listList.size(); i++) {
            for (int j = 0; j < listList.get(i).size(); j++) {
                GetSafetyListResponse.SafetyParam safetyParam = listList.get(i).get(j);
                if (LangUtil.isChineseEnv()) {
                    safeTypeBeanList.add(new SafeTypeBean(safetyParam.getModel(), safetyParam.getCountryCode(), safetyParam.getSafetyCode(), safetyParam.getCountryCn(), safetyParam.getSafetyName()));
                } else {
                    safeTypeBeanList.add(new SafeTypeBean(safetyParam.getModel(), safetyParam.getCountryCode(), safetyParam.getSafetyCode(), safetyParam.getCountryEn(), safetyParam.getSafetyName()));
                }
            }
        }
    }

    @Override
    public void getGridParamStart() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getGridParamFailed(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        // A non-empty message from the presenter is shown as is; a null or empty one falls back to
        // a generic data-error text.
        if (msg != null && !msg.isEmpty()) {
            ToastUtils.showShort(msg);
        } else {
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Override
    public void getGridParamSuccess(GetGridParaResponse.GridPara gridPara) {
        swipeRefreshLayout.setRefreshing(false);
        if (gridPara != null) {
            tvCountry.setText(gridPara.getCounty());
            tvStandardCode.setText(gridPara.getSafetyType());
            tvTime.setText(gridPara.getTimeStr());

            // An empty country or safety code shows the initializing dialog and leaves both code
            // fields unchanged (0 on first load). Otherwise both codes are parsed with
            // Integer.parseInt, so they must be decimal integer text.
            if (gridPara.getCountyCode().isEmpty() || gridPara.getSafetyCode().isEmpty()) {
                ViewUtils.alertDataInitializingDialog(mContext);
            } else {
                countryCode = Integer.parseInt(gridPara.getCountyCode());
                safeTypeCode = Integer.parseInt(gridPara.getSafetyCode());
            }
        } else {
            // A null payload only stops the refresh spinner, because getSafetyListFailed does
            // nothing else.
            getSafetyListFailed("");
        }
    }

    @Override
    public void gridParaSettingStart() {
        // Saving uses the blocking progress dialog rather than the refresh spinner, which belongs
        // to the two fetches.
        showProgress();
    }

    @Override
    public void gridParaSettingFailed(String msg) {
        hideProgress();
        if (msg != null && !msg.isEmpty()) {
            ToastUtils.showShort(msg);
        } else {
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Override
    public void gridParaSettingSuccess() {
        hideProgress();
        ToastUtils.showShort(R.string.local_success);

    }


    //国家类型选择
    public void showCountrySafePicker() {
        // The picker cannot open until getSafetyListSuccess has filled the list; before that a
        // toast is shown instead.
        if (safeTypeBeanList == null || safeTypeBeanList.isEmpty()) {
            ToastUtils.showShort(R.string.local_my_home_total_power_error);
            return;
        }
        // The default position is the last bean whose safety and country codes both match the
        // fields. For example, with safeTypeCode 2 and countryCode 5 matching at positions 3 and
        // 7, the picker opens on 7. With no match it opens on 0.
        int defDeviceTypeId = 0;
        for (int i = 0; i < safeTypeBeanList.size(); i++) {
            if (String.valueOf(safeTypeCode).equals(safeTypeBeanList.get(i).getSafeCode()) && String.valueOf(countryCode).equals(safeTypeBeanList.get(i).getCountryCode())) {
                defDeviceTypeId = i;
            }
        }

        // Choosing an entry updates both labels and both codes; Integer.valueOf requires the bean
        // codes to be integer text. Nothing is sent until the user saves.
        ViewUtils.showSafeTypePicker(mContext, safeTypeBeanList, defDeviceTypeId, (options1, safeTypeBean) -> {
            tvCountry.setText(safeTypeBean.getCountry());
            tvStandardCode.setText(safeTypeBean.getSafeTypeName());
            safeTypeCode = Integer.valueOf(safeTypeBean.getSafeCode());
            countryCode = Integer.valueOf(safeTypeBean.getCountryCode());
        }).show();
    }

    /**
     * 设置电网参数
     */
    private void setSafeTypeData() {
        String country = tvCountry.getText().toString();
        String safeType = tvStandardCode.getText().toString();
        // With ":00" appended the time is never empty, so the time check below reads the field.
        String time = tvTime.getText().toString() + ":00";

        // The fields are checked in order country, standard, time, and only the first empty one
        // shows its toast.
        if (TextUtils.isEmpty(country)) {
            ToastUtils.showShort(R.string.local_grid_param_tips);
        } else if (TextUtils.isEmpty(safeType)) {
            ToastUtils.showShort(R.string.local_grid_param_safety);
        } else if (TextUtils.isEmpty(tvTime.getText())) {
            ToastUtils.showShort(R.string.local_grid_param_time);
        } else {// 调用设置电网参数接口
            // The numeric codes from the fields are sent, not the label text read above, so a
            // label and code pair stays in step only through getGridParamSuccess or the picker.
            netGridConParamPresenter.gridParaSetting(String.valueOf(countryCode), String.valueOf(safeTypeCode), time);
        }
    }
}
