/*
 * Shows a plant search filter as a dialog with text fields for name, SN code and a capacity range,
 * city labels, and single-choice buttons for running status and plant type. The chosen buttons and
 * city are kept as string codes in runningState, plantType and cityCode. SecrchPlant checks the
 * capacity range and hands these codes and the raw field text to GetPlants4bCallback. That
 * callback is called without a null check, so the host has to set it before any search can fire.
 * The inflated view is cached until onDismiss clears it, and onCreateView then re-applies the
 * stored selections to the new view.
 */
package com.pelvenix.operation.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.model.PlantCityBean;
import com.norverio.connection.common.listener.CustomCallBack;
import com.pelvenix.operation.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PlantSearch4bDFragment extends DialogFragment {

    /**
     * Capacity bounds are read as raw text by SecrchPlant, and the range check runs only when both
     * fields hold text.
     */
    @BindView(R.id.et_capacity_max)
    EditText et_capacity_max;
    @BindView(R.id.et_capacity_min)
    EditText et_capacity_min;
    @BindView(R.id.et_plant_name)
    EditText et_plant_name;
    @BindView(R.id.et_sn_code)
    EditText et_sn_code;

    @BindView(R.id.img_code_scan)
    ImageView img_code_scan;

    LabelsView labels_plant_city;

    @BindView(R.id.ll_plant_all_city)
    LinearLayout ll_plant_all_city;

    @BindView(R.id.rl_select_grid)
    RelativeLayout rl_select_grid;

    @BindView(R.id.rl_select_store)
    RelativeLayout rl_select_store;

    @BindView(R.id.rl_ac_coupling)
    RelativeLayout rl_ac_coupling;

    @BindView(R.id.rl_status_running)
    RelativeLayout rl_status_running;

    @BindView(R.id.rl_status_alarm)
    RelativeLayout rl_status_alarm;

    @BindView(R.id.rl_status_offline)
    RelativeLayout rl_status_offline;


    /**
     * Each rtv_ marker is shown only on the selected button of its group, and onClick reads its
     * visibility to decide whether a tap selects the button or clears the group.
     */
    @BindView(R.id.rtv_select_grid)
    RotateTextView rtv_select_grid;

    @BindView(R.id.rtv_select_store)
    RotateTextView rtv_select_store;

    @BindView(R.id.rtv_ac_coupling)
    RotateTextView rtv_ac_coupling;

    @BindView(R.id.rtv_status_running)
    RotateTextView rtv_status_running;

    @BindView(R.id.rtv_status_alarm)
    RotateTextView rtv_status_alarm;

    @BindView(R.id.rtv_status_offline)
    RotateTextView rtv_status_offline;


    @BindView(R.id.tv_select_grid)
    TextView tv_select_grid;

    @BindView(R.id.tv_select_store)
    TextView tv_select_store;

    @BindView(R.id.tv_ac_coupling)
    TextView tv_ac_coupling;

    @BindView(R.id.tv_running_status)
    TextView tv_running_status;

    @BindView(R.id.tv_pop_select_rest)
    TextView tv_pop_select_rest;

    @BindView(R.id.tv_pop_select_commit)
    TextView tv_pop_select_commit;

    @BindView(R.id.tv_running_alarm)
    TextView tv_running_alarm;

    @BindView(R.id.tv_running_offline)
    TextView tv_running_offline;

    /**
     * Called with true once, when a new view has been built.
     */
    CustomCallBack customCallBack;
    private View view;
    /**
     * Set from getActivity in onCreateView and used for drawables, colors and, in onDismiss, the
     * input method service.
     */
    private Activity mContext = null;
    private DarkProgressDialog darkProgressDialog;
    /**
     * Holds "" when no status is chosen, or "1", "2" or "3" as set by the running, alarm and
     * offline buttons.
     */
    private String runningState = "";
    /**
     * Holds "" when no type is chosen, or "0", "1" or "3" as set by the grid, store and AC
     * coupling buttons.
     */
    private String plantType = "";
    /**
     * Index in cityBeanList of the selected label, or -1 after a deselect. It is used only to
     * re-select a label when cityCode is not empty.
     */
    private int cityPosition;
    private boolean isSharePlant;
    private String cityCode = "";//选择的地区码,中文有用
    /**
     * Public so a host can fill it before the view exists, and onCreateView then turns it into
     * labels.
     */
    public List<PlantCityBean> cityBeanList = new ArrayList<>();
    GetQRcodeCallback getQRcodeCallback;
    GetPlants4bCallback getPlants4bCallback;

    public void setCustomCallBack(CustomCallBack customCallBack) {
        this.customCallBack = customCallBack;
    }

    public void setPlants4bCallback(GetPlants4bCallback getPlants4bCallback) {
        this.getPlants4bCallback = getPlants4bCallback;
    }

    public void setGetQRcodeCallback(GetQRcodeCallback getQRcodeCallback) {
        this.getQRcodeCallback = getQRcodeCallback;
    }

    public void isSharePlant(boolean isSharePlant) {
        this.isSharePlant = isSharePlant;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, before the dialog is built, so the theme reaches the dialog window.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view means it was already built, and it is returned unchanged. onDismiss sets
        // it to null so the next show inflates a fresh view.
        if (view == null) {
            view = inflater.inflate(R.layout.view_pop_select_right4b, null);
            // ARGB color with alpha 0x70, which is 112 of 255 (about 44%), giving a dim black
            // backdrop behind the panel.
            ColorDrawable dw = new ColorDrawable(0x70000000);
            this.getDialog().getWindow().setBackgroundDrawable(dw);
            mContext = getActivity();
            darkProgressDialog = new DarkProgressDialog(mContext);
            ButterKnife.bind(this, view);
            // The city section is shown only when Utils.isChineseEnv() is true, and is gone
            // otherwise.
            ll_plant_all_city.setVisibility(Utils.isChineseEnv() ? View.VISIBLE : View.GONE);
            labels_plant_city = view.findViewById(R.id.labels_plant_city);
            labels_plant_city.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                @Override
                public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                    if (isSelect) {
                        cityCode = cityBeanList.get(position).getCode();
                        cityPosition = position;
                    } else {
                        cityCode = "";
                        cityPosition = -1;
                    }
                    SecrchPlant();
                }
            });
            if (cityBeanList != null && cityBeanList.size() > 0) {
                // A copy is passed because setCityList clears cityBeanList before addAll. Passing
                // the list itself would empty it and show no labels.
                setCityList(new ArrayList<>(cityBeanList));
            }
            // On ACTION_UP the event's Y (held in x) is compared with the panel child's top, and
            // its X (held in y) with its left. For example, a release at Y=40 when the top is 120
            // dismisses the dialog. Returning true consumes every touch on the root.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int height = view.findViewById(R.id.ll_pop_select_plant_child).getTop();
                    int hts = view.findViewById(R.id.ll_pop_select_plant_child).getLeft();
                    int y = (int) event.getX();
                    int x = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (x < height || y < hts) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
            // Restores the highlight of choices made before the view was rebuilt, because the new
            // view starts unpressed.
            if (!TextUtils.isEmpty(runningState)) {
                switchRunStatus();
            }
            if (!TextUtils.isEmpty(plantType)) {
                switchPlantSelect();
            }
            if (customCallBack != null) {
                customCallBack.customCallback(true);
            }
        }
        return view;
    }

    /**
     * Puts all three status buttons back to unpressed, hides their markers and empties
     * runningState. onClick calls this before highlighting a button so that only one status shows
     * as chosen.
     */
    private void initRunningStatus() {
        runningState = "";
        rl_status_running.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_list_header_btn_unpress));
        rl_status_alarm.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_list_header_btn_unpress));
        rl_status_offline.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_list_header_btn_unpress));
        tv_running_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_bnt_round_text));
        tv_running_alarm.setTextColor(ContextCompat.getColor(mContext, R.color.color_bnt_round_text));
        tv_running_offline.setTextColor(ContextCompat.getColor(mContext, R.color.color_bnt_round_text));
        rtv_status_running.setVisibility(View.GONE);
        rtv_status_alarm.setVisibility(View.GONE);
        rtv_status_offline.setVisibility(View.GONE);
    }

    private void initPlantTypeStatus() {
        plantType = "";
        rl_select_grid.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_list_header_btn_unpress));
        rl_select_store.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_list_header_btn_unpress));
        rl_ac_coupling.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_list_header_btn_unpress));
        tv_select_grid.setTextColor(ContextCompat.getColor(mContext, R.color.color_bnt_round_text));
        tv_select_store.setTextColor(ContextCompat.getColor(mContext, R.color.color_bnt_round_text));
        tv_ac_coupling.setTextColor(ContextCompat.getColor(mContext, R.color.color_bnt_round_text));
        rtv_select_grid.setVisibility(View.GONE);
        rtv_select_store.setVisibility(View.GONE);
        rtv_ac_coupling.setVisibility(View.GONE);
    }

    /**
     * Only paints the button for the current runningState and never clears the others, so it
     * relies on a fresh or just-cleared view. Any other value, including "", changes nothing.
     */
    public void switchRunStatus() {
        switch (runningState) {
            case "1":
                rl_status_running.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_select_btn_pink));
                tv_running_status.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                rtv_status_running.setVisibility(View.VISIBLE);
                break;
            case "2":
                rl_status_alarm.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_select_btn_pink));
                tv_running_alarm.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                rtv_status_alarm.setVisibility(View.VISIBLE);
                break;
            case "3":
                rl_status_offline.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_select_btn_pink));
                tv_running_offline.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                rtv_status_offline.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Same pattern as switchRunStatus for plantType. The reassignments store the value that
     * matched, so plantType is left as it was.
     */
    private void switchPlantSelect() {
        switch (plantType) {
            case "0":
                rl_select_grid.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_select_btn_pink));
                tv_select_grid.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                rtv_select_grid.setVisibility(View.VISIBLE);
                plantType = "0";
                break;
            case "1":
                rl_select_store.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_select_btn_pink));
                tv_select_store.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                rtv_select_store.setVisibility(View.VISIBLE);
                plantType = "1";
                break;
            case "3":
                rl_ac_coupling.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_select_btn_pink));
                tv_ac_coupling.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                rtv_ac_coupling.setVisibility(View.VISIBLE);
                plantType = "3";
                break;
            default:
                break;
        }
    }

    /**
     * 设置城市列表
     */
    public void setCityList(List<PlantCityBean> cityList) {
        // A null or empty list returns early and leaves both the current labels and cityBeanList
        // as they are.
        if (cityList != null && cityList.size() > 0) {
            cityBeanList.clear();
            cityBeanList.addAll(cityList);
            labels_plant_city.setLabels(cityBeanList, new LabelsView.LabelTextProvider<PlantCityBean>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, PlantCityBean data) {
                    return data.getName();
                }
            });
            // The old selection is restored by index, so it assumes the new list keeps the same
            // order. cityCode is empty whenever cityPosition is -1, which keeps -1 from being
            // passed.
            if (!TextUtils.isEmpty(cityCode)) {
                labels_plant_city.setSelects(new int[]{cityPosition});
            }
        }
    }

    /**
     * Clears every filter and its highlight without starting a search, unlike the reset button in
     * onClick.
     */
    public void reset() {
        initRunningStatus();
        initPlantTypeStatus();
        et_plant_name.setText("");
        et_sn_code.setText("");
        et_capacity_min.setText("");
        et_capacity_max.setText("");
        labels_plant_city.clearAllSelect();     //清楚城市状态
        runningState = "";
        plantType = "";
        cityCode = "";
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the soft keyboard using the view's window token. The view is then dropped so the
        // next onCreateView inflates again.
        super.onDismiss(dialog);
        (( InputMethodManager) mContext.getSystemService ( Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow ( view.getWindowToken () , 0 );
        view = null;
    }

    /**
     * The four EditText ids are bound as well, but they reach the default branch and do nothing.
     */
    @OnClick({R.id.img_code_scan, R.id.rl_select_grid, R.id.rl_select_store, R.id.rl_ac_coupling,
            R.id.rtv_select_grid, R.id.rtv_select_store, R.id.rtv_ac_coupling,
            R.id.rl_status_running, R.id.rl_status_alarm, R.id.rl_status_offline,
            R.id.rtv_status_running, R.id.rtv_status_alarm, R.id.rtv_status_offline,
            R.id.tv_pop_select_commit, R.id.tv_pop_select_rest,
            R.id.et_plant_name, R.id.et_sn_code, R.id.et_capacity_min, R.id.et_capacity_max
    })
    public void onClick(View view) {
        // For each type or status button, a visible marker means it is already chosen, so the tap
        // clears its group. Otherwise the group is cleared and this button is highlighted. Every
        // branch then runs a search.
        switch (view.getId()) {
            case R.id.img_code_scan:
                getQRcodeCallback.QRcodeCallback();
                break;
            case R.id.rl_select_grid:
                if (rtv_select_grid.getVisibility() == View.VISIBLE) {
                    initPlantTypeStatus();
                } else {
                    initPlantTypeStatus();
                    rl_select_grid.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_select_btn_pink));
                    tv_select_grid.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                    rtv_select_grid.setVisibility(View.VISIBLE);
                    plantType = "0";
                }
                // SecrchPlant returns true only when the capacity range fails, and the return then
                // ends the handler.
                if (SecrchPlant()) return;
                break;
            case R.id.rl_select_store:
                if (rtv_select_store.getVisibility() == View.VISIBLE) {
                    initPlantTypeStatus();
                } else {
                    initPlantTypeStatus();
                    initPlantTypeStatus();
                    rl_select_store.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_select_btn_pink));
                    tv_select_store.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                    rtv_select_store.setVisibility(View.VISIBLE);
                    plantType = "1";
                }
                if (SecrchPlant()) return;
                break;
            case R.id.rl_ac_coupling:
                if (rtv_ac_coupling.getVisibility() == View.VISIBLE) {
                    initPlantTypeStatus();
                } else {
                    initPlantTypeStatus();
                    rl_ac_coupling.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_select_btn_pink));
                    tv_ac_coupling.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                    rtv_ac_coupling.setVisibility(View.VISIBLE);
                    plantType = "3";
                }
                if (SecrchPlant()) return;
                break;
            case R.id.rl_status_running:
                if (rtv_status_running.getVisibility() == View.VISIBLE) {
                    initRunningStatus();
                } else {
                    initRunningStatus();
                    rl_status_running.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_select_btn_pink));
                    tv_running_status.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                    rtv_status_running.setVisibility(View.VISIBLE);
                    runningState = "1";
                }
                if (SecrchPlant()) return;
                break;
            case R.id.rl_status_alarm:
                if (rtv_status_alarm.getVisibility() == View.VISIBLE) {
                    initRunningStatus();
                } else {
                    initRunningStatus();
                    rl_status_alarm.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_select_btn_pink));
                    tv_running_alarm.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                    rtv_status_alarm.setVisibility(View.VISIBLE);
                    runningState = "2";
                }
                if (SecrchPlant()) return;
                break;
            case R.id.rl_status_offline:
                if (rtv_status_offline.getVisibility() == View.VISIBLE) {
                    initRunningStatus();
                } else {
                    initRunningStatus();
                    rl_status_offline.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_select_btn_pink));
                    tv_running_offline.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                    rtv_status_offline.setVisibility(View.VISIBLE);
                    runningState = "3";
                }
                if (SecrchPlant()) return;
                break;
            // A marker tap clears its whole group but, unlike a button tap, does not search.
            case R.id.rtv_select_grid:
            case R.id.rtv_select_store:
            case R.id.rtv_ac_coupling:
                initPlantTypeStatus();
                plantType = "";
                break;
            case R.id.rtv_status_running:
            case R.id.rtv_status_alarm:
            case R.id.rtv_status_offline:
                initRunningStatus();
                runningState = "";
                break;
            case R.id.tv_pop_select_commit:
                // Dismisses only when the range is valid, so with min 100 and max 20 the toast
                // shows and the panel stays open.
                if (SecrchPlant()) return;
                dismiss();
                break;
            // Does what reset() does, then searches with every filter empty.
            case R.id.tv_pop_select_rest:
                et_plant_name.setText("");
                et_sn_code.setText("");
                et_capacity_min.setText("");
                et_capacity_max.setText("");
                initRunningStatus();
                initPlantTypeStatus();
                labels_plant_city.clearAllSelect();     //清楚城市状态
                runningState = "";
                plantType = "";
                cityCode = "";
                if (SecrchPlant()) return;
                break;
            default:
                break;
        }
    }

    /**
     * 查询列表
     */
    private boolean SecrchPlant() {
        // Returns true and shows a toast when both bounds hold text and max is below min.
        // Otherwise it calls the search callback and returns false.
        String capacityMin = et_capacity_min.getText().toString();
        String capacityMax = et_capacity_max.getText().toString();
        int min = 0;
        int max = 0;
        try {
            // Text that Integer.valueOf rejects, such as "12a" or a number beyond int range,
            // throws and leaves later values unset. With min "50" and max "abc", min is 50 and max
            // stays 0, so the check below fails because 0 < 50. If min itself fails, both stay 0
            // and the check passes.
            min = TextUtils.isEmpty(capacityMin) ? 0 : Integer.valueOf(capacityMin);
            max = TextUtils.isEmpty(capacityMax) ? 0 : Integer.valueOf(capacityMax);
        } catch (Exception e) {

        }
        // Example: min "100" and max "20" parse to 100 and 20, and 20 < 100 gives the toast. With
        // only min "100" filled in, the check is skipped.
        if (!TextUtils.isEmpty(capacityMin) && !TextUtils.isEmpty(capacityMax) && max < min) {
            ToastUtils.showShort(R.string.systemPower_error);
            return true;
        }
        // Sends the raw capacity text, not the parsed ints, so an empty field goes out as "".
        // Status and type go out as the codes held in runningState and plantType.
        getPlants4bCallback.getPlants4bcall(et_plant_name.getText().toString(),
                et_sn_code.getText().toString(),
                capacityMin,
                capacityMax,
                cityCode,
                runningState,
                plantType);
        return false;
    }

    /**
     * Fills the SN field, for example with a result from the scan callback. It writes to
     * et_sn_code, so the view must already be built.
     */
    public void setSnText(String content) {
        et_sn_code.setText(content);
    }

    public interface GetPlants4bCallback {
        /**
         * Receives the filters in this order: name, SN code, minimum and maximum capacity text,
         * city code, status code, type code.
         */
        void getPlants4bcall(String plantName, String snCode, String plantSizeMin, String plantSizeMax, String pcityCode, String status, String systemType);
    }

    public interface GetQRcodeCallback {
        /**
         * Called when the scan icon is tapped. It is invoked without a null check, so it has to be
         * set before that tap.
         */
        void QRcodeCallback();
    }
}
