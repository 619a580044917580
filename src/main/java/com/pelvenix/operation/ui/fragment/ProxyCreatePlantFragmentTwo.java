/*
 * Runs the second step of creating a plant on behalf of another user. It collects the plant name,
 * capacity, grid price and currency, and for plant types 1 to 3 also the average, peak and paleo
 * prices with their time windows. Text watchers and time-picker callbacks call
 * updateNextButtonState after each edit, so the save button stays disabled while required fields
 * are empty. On save, the form is validated and merged with static fields that ProxyPlantActivity
 * holds from earlier steps into a ProxyCreatePlantBean. Type 3 hands the bean to the activity's
 * next step; every other type submits it through the presenter, which reports back through the
 * view callbacks. setPlantType must be called before saving, because plantType starts at -1 and
 * save rejects a negative type.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.ProxyCreatePlantBean;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.event.AddPlantEvent;
import com.pelvenix.operation.event.HasPlantEvent;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.helper.timepicker.TimePickerView;
import com.pelvenix.operation.manager.GlobalDataManager;
import com.pelvenix.operation.model.Currency;
import com.pelvenix.operation.ui.activity.BaseSimpleActivity;
import com.pelvenix.operation.ui.activity.ProxyPlantActivity;
import com.pelvenix.operation.ui.presenter.ProxyCreatePlantPresenter;
import com.pelvenix.operation.ui.view.IProxyCreatePlantView;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.ViewUtils;
import com.pelvenix.operation.widget.DarkProgressDialog;
import com.pelvenix.operation.widget.ListDialog;
import com.pelvenix.operation.widget.PointLimitEditText;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the second-step view of ProxyCreatePlantPresenter, which drives the progress, success
 * and failure callbacks at the end of the class.
 */
public class ProxyCreatePlantFragmentTwo extends BaseFragment implements IProxyCreatePlantView.ProxyCreatePlantFragmentTwoView {

    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_previous)
    Button btnPrevious;
    @BindView(R.id.dialog_btn)
    Button dialogBtn;
    @BindView(R.id.et_capacity)
    PointLimitEditText etCapacity;
    @BindView(R.id.et_plant_name)
    EditText etPlantName;
    @BindView(R.id.et_tariff)
    EditText etTariff;
    @BindView(R.id.et_peak_price)
    EditText et_peak_price;
    @BindView(R.id.et_paleo_price)
    EditText et_paleo_price;
    @BindView(R.id.tv_paleo_endtime)
    TextView tv_paleo_endtime;
    @BindView(R.id.tv_paleo_starttime)
    TextView tv_paleo_starttime;
    @BindView(R.id.tv_peak_endtime)
    TextView tv_peak_endtime;
    @BindView(R.id.tv_peak_starttime)
    TextView tv_peak_starttime;
    @BindView(R.id.dialog_success)
    RelativeLayout dialogSuccess;
    @BindView(R.id.dialog_content)
    TextView dialogContent;
    Unbinder unbinder;
    @BindView(R.id.tv_tariff_peak)
    TextView tv_tariff_peak;
    @BindView(R.id.tv_tariff_paleo)
    TextView tv_tariff_paleo;
    Unbinder unbinder1;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_tariff)
    TextView tvTariff;
    @BindView(R.id.et_average_price)
    EditText et_average_price;
    @BindView(R.id.tv_average_price)
    TextView tv_average_price;

    @BindView(R.id.register_station_llayot_store_price)
    LinearLayout registerStationStorePriceLLayout;
    @BindView(R.id.view_tariff)
    TableRow view_tariff;
    @BindView(R.id.row_price_peak)
    TableRow row_price_peak;
    @BindView(R.id.row_price_paleo)
    TableRow row_price_paleo;
    @BindView(R.id.row_time_peak)
    TableRow row_time_peak;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.row_time_paleo)
    TableRow row_time_paleo;
    @BindView(R.id.row_price_average)
    TableRow row_price_average;
    /**
     * Set to "RMB" in initView only when Utils.isChineseEnv() holds; otherwise it stays null.
     */
    private String currencyCode;

    /**
     * Not created here: initView takes it from the host activity, so this step shares one
     * presenter with the activity.
     */
    ProxyCreatePlantPresenter mPresenter;
    TimePickerView pvTime; // 时间选择器
    /**
     * Passed to every time picker; the callbacks still zero-pad the result themselves before
     * storing it.
     */
    private String format = "HH:mm";
    protected DarkProgressDialog darkProgressDialog;
    /**
     * One dialog serves all four currency labels, and its contents are rebuilt each time it opens.
     */
    protected ListDialog currencyDialog;
    /**
     * Stays -1 until setPlantType runs; save refuses a negative value, and values 1 to 3 make the
     * price and time section mandatory.
     */
    private int plantType = -1;
    protected String currencyName;
    /**
     * These three fields always receive the same value, the selected Currency's getValue(),
     * written together in the currency dialog's click handler.
     */
    protected String currencypeak;
    protected String currencyPaleo;
    protected String currencyAverage;
    protected UIHelper uiHelper;
    @BindView(R.id.textView3)
    TextView textView3;
    /**
     * Rebuilt on every successful validation; for type 3 the same instance is also stored in
     * ProxyPlantActivity.registerPlantTop.
     */
    private ProxyCreatePlantBean registerPlant;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_proxy_create_plant_two;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Requires ProxyPlantActivity.mUser to be set before this view is created, or this call
        // fails.
        tvUserName.setText(ProxyPlantActivity.mUser.getEndUserName());
        // The cast assumes the host is a BaseSimpleActivity whose presenter is a
        // ProxyCreatePlantPresenter; attachTwoView makes this fragment the target of the
        // presenter's create-plant callbacks.
        mPresenter = (ProxyCreatePlantPresenter) ((BaseSimpleActivity) getActivity()).getPresenter();
        mPresenter.attachTwoView(this);
        currencyDialog = new ListDialog(getActivity());
        darkProgressDialog = new DarkProgressDialog(getActivity());
        // A single hours-and-minutes picker is reused by all four time fields.
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.HOURS_MINS, false);
        uiHelper = UIHelper.attachToActivity(getActivity());
        // The default currency label goes into all four currency TextViews, so their emptiness
        // checks pass before the user picks a currency.
        if (Utils.isChineseEnv()) {
            tvTariff.setText("RMB");
            tv_average_price.setText("RMB");
            tv_tariff_paleo.setText("RMB");
            tv_tariff_peak.setText("RMB");
            currencyCode = "RMB";
        } else {
            tvTariff.setText("USD");
            tv_average_price.setText("USD");
            tv_tariff_paleo.setText("USD");
            tv_tariff_peak.setText("USD");
        }
        etCapacity.setPointNum(getContext(), 2);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog so it does not outlive the fragment that created it.
        if (darkProgressDialog != null) {
            darkProgressDialog.dismiss();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // The filter rejects a whole insertion if it contains any character other than ASCII
        // letters, digits, underscore or CJK characters in U+4E00–U+9FA5. Returning "" drops the
        // inserted text and returning null keeps it, so pasting "ab c" drops the entire paste
        // because of the space.
        InputFilter emojiFilter = new InputFilter() {
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) {
                    return null;
                }
                return "";
            }
        };
        // setFilters replaces the EditText's whole filter array, so any filter set elsewhere on
        // this field, such as a length limit from the layout, is discarded.
        etPlantName.setFilters(new InputFilter[]{emojiFilter});
        etPlantName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Name changes affect only the button state; length limits are checked at save
                // time.
                updateNextButtonState();
            }
        });
        etCapacity.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If the field's whole content becomes a single ".", it is cleared, so a number
                // can never start with a bare dot. The setText call fires this watcher again with
                // empty text, which ends the cycle.
                if (s.length() == 1 && ".".equals(s.toString())) {
                    etCapacity.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
        // Grid price field: it uses the same lone-dot guard and button refresh as capacity.
        etTariff.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1 && ".".equals(s.toString())) {
                    etTariff.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
        // Average price field: it has the same lone-dot guard and button refresh.
        et_average_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1 && ".".equals(s.toString())) {
                    et_average_price.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
        // Peak price field: it has the same lone-dot guard and button refresh.
        et_peak_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1 && ".".equals(s.toString())) {
                    et_peak_price.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
        // Paleo price field: it has the same lone-dot guard and button refresh.
        et_paleo_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1 && ".".equals(s.toString())) {
                    et_paleo_price.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
        // Opens the shared picker preset to the current paleo start text; the chosen time is
        // accepted only if it comes after the peak end and before the paleo end.
        tv_paleo_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String time = tv_paleo_starttime.getText().toString();
                ViewUtils.alertTimerPicker(mContext, pvTime, format, time, null, new ViewUtils.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String time) {
                        // An empty selection leaves the field unchanged and skips the button
                        // refresh.
                        if (TextUtils.isEmpty(time)) return;
                        // Each part is zero-padded to two digits, so "8:5" becomes "08:05". The
                        // comparisons below strip the colon and parse an integer, so without
                        // padding 8:05 would become 85 and compare below 8:50 (850).
                        String[] times = time.split(":");
                        if (times[0].length() < 2) {
                            times[0] = "0" + times[0];
                        }
                        if (times[1].length() < 2) {
                            times[1] = "0" + times[1];
                        }
                        String timeData = times[0] + ":" + times[1];
                        // Overlap check against the peak window: peak end "18:00" gives 1800, and
                        // a chosen "17:30" gives 1730. Since 1800 >= 1730, a toast is shown and
                        // nothing is stored. The check is skipped while peak end is empty.
                        if (!TextUtils.isEmpty(tv_peak_endtime.getText().toString()) && Integer.parseInt(tv_peak_endtime.getText().toString().replaceAll(":", "")) >= Integer.parseInt((times[0] + times[1]).replaceAll(":", ""))) {
                            ToastUtils.showShort(R.string.register_pricetime_overlap_error);
                            return;
                        }
                        // With no paleo end yet, any start is accepted; otherwise the start must
                        // be strictly earlier than the end, so equal times are rejected.
                        if (TextUtils.isEmpty(tv_paleo_endtime.getText().toString())) {
                            tv_paleo_starttime.setText(timeData);
                        } else {
                            if (Integer.parseInt(tv_paleo_endtime.getText().toString().replaceAll(":", "")) <= Integer.parseInt((times[0] + times[1]).replaceAll(":", ""))) {
                                ToastUtils.showShort(R.string.register_pricetime_error);
                            } else {
                                tv_paleo_starttime.setText(times[0] + ":" + times[1]);
                            }
                        }
                        // Runs even after a rejected choice; it only re-reads the fields, so a
                        // rejection leaves the button state as it was.
                        updateNextButtonState();
                    }
                });
            }
        });
        // The paleo end is checked only against the paleo start (for example, start 22:00 allows
        // 22:01 but not 22:00). It is not compared with the peak window.
        tv_paleo_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String time = tv_paleo_endtime.getText().toString();
                ViewUtils.alertTimerPicker(mContext, pvTime, format, time, null, new ViewUtils.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String time) {
                        if (TextUtils.isEmpty(time)) return;
                        String[] times = time.split(":");
                        if (times[0].length() < 2) {
                            times[0] = "0" + times[0];
                        }
                        if (times[1].length() < 2) {
                            times[1] = "0" + times[1];
                        }
                        String timeData = times[0] + ":" + times[1];
                        if (TextUtils.isEmpty(tv_paleo_starttime.getText().toString())) {
                            tv_paleo_endtime.setText(timeData);
                        } else {
                            if (Integer.parseInt(tv_paleo_starttime.getText().toString().replaceAll(":", "")) >= Integer.parseInt((times[0] + times[1]).replaceAll(":", ""))) {
                                ToastUtils.showShort(R.string.register_pricetime_error);
                            } else {
                                tv_paleo_endtime.setText(times[0] + ":" + times[1]);
                            }
                        }
                        updateNextButtonState();
                    }
                });
            }
        });
        // The peak start is checked only against the peak end: the start must be strictly earlier,
        // so a peak end of 12:00 rejects a start of 12:00.
        tv_peak_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String time = tv_peak_starttime.getText().toString();
                ViewUtils.alertTimerPicker(mContext, pvTime, format, time, null, new ViewUtils.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String time) {
                        if (TextUtils.isEmpty(time)) return;
                        String[] times = time.split(":");
                        if (times[0].length() < 2) {
                            times[0] = "0" + times[0];
                        }
                        if (times[1].length() < 2) {
                            times[1] = "0" + times[1];
                        }
                        String timeData = times[0] + ":" + times[1];
                        if (TextUtils.isEmpty(tv_peak_endtime.getText().toString())) {
                            tv_peak_starttime.setText(timeData);
                        } else {
                            if (Integer.parseInt(tv_peak_endtime.getText().toString().replaceAll(":", "")) <= Integer.parseInt((times[0] + times[1]).replaceAll(":", ""))) {
                                ToastUtils.showShort(R.string.register_pricetime_error);
                            } else {
                                tv_peak_starttime.setText(times[0] + ":" + times[1]);
                            }
                        }
                        updateNextButtonState();
                    }
                });
            }
        });
        // The peak end must come strictly before the paleo start when one is set, and strictly
        // after the peak start, so the peak window always closes before the paleo window opens.
        tv_peak_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String time = tv_peak_endtime.getText().toString();
                ViewUtils.alertTimerPicker(mContext, pvTime, format, time, null, new ViewUtils.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String time) {
                        if (TextUtils.isEmpty(time)) return;
                        String[] times = time.split(":");
                        if (times[0].length() < 2) {
                            times[0] = "0" + times[0];
                        }
                        if (times[1].length() < 2) {
                            times[1] = "0" + times[1];
                        }
                        String timeData = times[0] + ":" + times[1];
                        // Example: with paleo start 22:00 (2200), choosing 22:00 gives 2200 <=
                        // 2200, so the overlap toast is shown and the method returns without
                        // storing the time.
                        if (!TextUtils.isEmpty(tv_paleo_starttime.getText().toString()) && Integer.parseInt(tv_paleo_starttime.getText().toString().replaceAll(":", "")) <= Integer.parseInt((times[0] + times[1]).replaceAll(":", ""))) {
                            ToastUtils.showShort(R.string.register_pricetime_overlap_error);
                            return;
                        }
                        if (TextUtils.isEmpty(tv_peak_starttime.getText().toString())) {
                            tv_peak_endtime.setText(timeData);
                        } else {
                            if (Integer.parseInt(tv_peak_starttime.getText().toString().replaceAll(":", "")) >= Integer.parseInt((times[0] + times[1]).replaceAll(":", ""))) {
                                ToastUtils.showShort(R.string.register_pricetime_error);
                            } else {
                                tv_peak_endtime.setText(times[0] + ":" + times[1]);
                            }
                        }
                        updateNextButtonState();
                    }
                });
            }
        });
    }

    /**
     * ButterKnife routes these six views here; all four currency labels share one branch.
     */
    @OnClick({R.id.btn_previous, R.id.btn_save, R.id.tv_tariff, R.id.tv_tariff_peak, R.id.tv_tariff_paleo, R.id.tv_average_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_average_price:
            case R.id.tv_tariff:
            case R.id.tv_tariff_peak:
            case R.id.tv_tariff_paleo:
                // The dialog is shown before its data is set, and the name array is rebuilt from
                // GlobalDataManager's current list on every open.
                currencyDialog.show();
                List<Currency> currencyList = GlobalDataManager.getInstance().getCurrencyList();
                String[] currency = new String[currencyList.size()];
                for (int k = 0; k < currencyList.size(); k++) {
                    currency[k] = currencyList.get(k).getText();
                }
                currencyDialog.setData(currency);
                // The clicked position indexes both the dialog's names and the currency list, and
                // the two line up because the names were just built from that list in the same
                // order.
                currencyDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String currencyName = currencyDialog.getData()[position];
                        // One selection sets all four currency labels, so the peak, paleo, average
                        // and grid prices always share one currency.
                        tv_average_price.setText(currencyName);
                        tv_tariff_paleo.setText(currencyName);
                        tv_tariff_peak.setText(currencyName);
                        tvTariff.setText(currencyName);
                        currencypeak = GlobalDataManager.getInstance().getCurrencyList().get(position).getValue();
                        currencyPaleo = GlobalDataManager.getInstance().getCurrencyList().get(position).getValue();
                        currencyAverage = GlobalDataManager.getInstance().getCurrencyList().get(position).getValue();
                        updateNextButtonState();
                        currencyDialog.dismiss();
                    }
                });
                break;
            // Asks the host activity to show step one in a new fragment transaction; nothing
            // entered here is cleared.
            case R.id.btn_previous:
                ((ProxyPlantActivity) getActivity()).show1(getActivity().getSupportFragmentManager().beginTransaction());
                break;
            // Validation runs in a fixed order: name, name length, capacity range, grid price,
            // currency label, type-specific fields, and finally plant type. The first failure
            // shows a toast and returns without building the bean.
            case R.id.btn_save:
                ProxyPlantActivity.mPlantName = etPlantName.getText().toString();
                if (TextUtils.isEmpty(ProxyPlantActivity.mPlantName)) {
                    ToastUtils.showShort(R.string.register_message_enter_name);
                    return;
                }
                // Accepted names are 2 to 60 characters long, both limits included.
                if (ProxyPlantActivity.mPlantName.length() < 2) {
                    ToastUtils.showShort(R.string.register_message_plant_length);
                    return;
                }
                if (ProxyPlantActivity.mPlantName.length() > 60) {
                    ToastUtils.showShort(R.string.register_message_plant_length2);
                    return;
                }
                String sysPower = etCapacity.getText().toString();
                // The button is enabled only when capacity is non-empty, and the lone-dot guard
                // clears a bare ".", so this parse normally sees a number. Example: "0.005" fails
                // the range check, while "20000" passes.
                double a = Double.valueOf(sysPower).doubleValue();
                if (a > 20000.0 || a < 0.01) {
                    ToastUtils.showShort(R.string.register_message_power_over);
                    return;
                }
                String tariff = tvTariff.getText().toString();
                String averagePrice = et_average_price.getText().toString();
                String peakPrice = et_peak_price.getText().toString();
                String paleoPrice = et_paleo_price.getText().toString();
                String peakStartTime = tv_peak_starttime.getText().toString();
                String peakEndTime = tv_peak_endtime.getText().toString();
                String paleoStartTime = tv_paleo_starttime.getText().toString();
                String paleoEndTime = tv_paleo_endtime.getText().toString();

                String price = etTariff.getText().toString();
                if (TextUtils.isEmpty(price)) {
                    ToastUtils.showShort(R.string.register_set_price_grid);
                    return;
                }
                if (TextUtils.isEmpty(tariff)) {
                    ToastUtils.showShort(R.string.register_set_price_unit);
                    return;
                }
                // Types 1 to 3 also need the three currency labels, all three prices and all four
                // times. Type 0, or a type never set, skips this block.
                if (plantType == 1 || plantType == 2 || plantType == 3) {
                    if (TextUtils.isEmpty(tv_average_price.getText().toString()) ||
                            TextUtils.isEmpty(tv_tariff_peak.getText().toString()) ||
                            TextUtils.isEmpty(tv_tariff_paleo.getText().toString())) {
                        ToastUtils.showShort(R.string.register_set_price_unit);
                        return;
                    }
                    if (TextUtils.isEmpty(averagePrice) || TextUtils.isEmpty(peakPrice) || TextUtils.isEmpty(paleoPrice)) {
                        ToastUtils.showShort(R.string.register_set_price_store);
                        return;
                    }
                    if (TextUtils.isEmpty(peakStartTime) || TextUtils.isEmpty(peakEndTime) || TextUtils.isEmpty(paleoStartTime) || TextUtils.isEmpty(paleoEndTime)) {
                        ToastUtils.showShort(R.string.register_set_price_time);
                        return;
                    }
                }
                // Checked after the type block because -1 passes that block untouched; this
                // catches a save made before setPlantType has run.
                if (plantType < 0) {
                    ToastUtils.showShort(R.string.register_set_plant);
                    return;
                }
                // Location, power, timezone, coordinates and device serial come from static fields
                // on ProxyPlantActivity set by earlier steps. Values entered in this form are
                // added to them, and the paleo fields are stored as the bean's valley fields.
                registerPlant = new ProxyCreatePlantBean();
                registerPlant.setAddress(ProxyPlantActivity.mAddress);
                registerPlant.setCityCode(ProxyPlantActivity.mCityCode);
                registerPlant.setCountryCode(ProxyPlantActivity.mCountryCode);
                registerPlant.setCountyCode(ProxyPlantActivity.mAreaCode);
                registerPlant.setProvinceCode(ProxyPlantActivity.mProvinceCode);

                registerPlant.setPower(ProxyPlantActivity.power);
                registerPlant.setForeignRemark(ProxyPlantActivity.mForeignAdress);
                registerPlant.setPlantname(ProxyPlantActivity.mPlantName);
                registerPlant.setType(plantType + "");
                // Use type "0" and default store price "1.5" are fixed for every plant created
                // here.
                registerPlant.setUseType("0");
                registerPlant.setTzoneid(ProxyPlantActivity.mTimezone);
                registerPlant.setSystempower(sysPower);
                registerPlant.setLatitude(ProxyPlantActivity.lat + "");
                registerPlant.setLongitude(ProxyPlantActivity.lon + "");
                registerPlant.setDefaultStorePrice("1.5");
                // The grid price typed in etTariff is stored in the exchangerateformoney field.
                registerPlant.setExchangerateformoney(price);
                registerPlant.setAveragePrice(averagePrice);
                registerPlant.setPeakPrice(peakPrice);
                registerPlant.setPeakStartTime(peakStartTime);
                registerPlant.setPeakEndTime(peakEndTime);
                registerPlant.setValleyPrice(paleoPrice);
                registerPlant.setValleyStartTime(paleoStartTime);
                registerPlant.setValleyEndTime(paleoEndTime);
                //currency
                registerPlant.setCurrencyName(tariff);
                // Calls toString on ProxyPlantActivity.deviceSn, so that field must not be null.
                registerPlant.setDeviceSn(ProxyPlantActivity.deviceSn.toString());
                // Type 3 does not submit here: it parks the bean on the activity and opens step
                // three. Other types submit now with the end user's id, and the result arrives
                // through registerPlantSuccess or registerPlantFailed.
                if (plantType == 3) {
                    ProxyPlantActivity.registerPlantTop = registerPlant;
                    ((ProxyPlantActivity) getActivity()).show3(getActivity().getSupportFragmentManager().beginTransaction());
                } else {
                    mPresenter.proxyCreatePlant(registerPlant, ProxyPlantActivity.mUser.getEndUserId());
                }
                break;
        }
    }

    /**
     * Called from outside to choose the type. plantType is assigned before the fields are cleared,
     * so the price watchers that fire on setText already see the new type. Values other than 0 to
     * 3 leave plantType unchanged but still show the tariff row.
     */
    public void setPlantType(int type) {
        if (type == 0) {
            plantType = 0;
            // Type 0 hides the price section and empties the peak and paleo fields, so values
            // entered under another type are submitted as empty strings.
            registerStationStorePriceLLayout.setVisibility(View.GONE);
            et_peak_price.setText("");
            tv_peak_starttime.setText("");
            tv_peak_endtime.setText("");
            et_paleo_price.setText("");
            tv_paleo_starttime.setText("");
            tv_paleo_endtime.setText("");
        } else if (type == 1) {
            plantType = 1;
            registerStationStorePriceLLayout.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            plantType = 2;
            registerStationStorePriceLLayout.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            plantType = 3;
            registerStationStorePriceLLayout.setVisibility(View.VISIBLE);
            // Only type 3 changes the save button's label; the other branches leave the label as
            // it is.
            btnSave.setText(R.string.next_step);
        }
        view_tariff.setVisibility(View.VISIBLE);
    }

    /**
     * Repeats save's emptiness checks but not its name-length or capacity-range checks, and it
     * ignores a negative plantType. An enabled button therefore does not guarantee that save
     * passes.
     */
    private void updateNextButtonState() {
        boolean enableNextBtn = true;
        // Also writes the current name into ProxyPlantActivity.mPlantName as a side effect, so the
        // shared name stays in step with the field.
        ProxyPlantActivity.mPlantName = etPlantName.getText().toString();
        if (TextUtils.isEmpty(ProxyPlantActivity.mPlantName)) {
            enableNextBtn = false;
        }
        if (TextUtils.isEmpty(etCapacity.getText().toString())) {
            enableNextBtn = false;
        }
        String tariff = tvTariff.getText().toString();
        String averagePrice = et_average_price.getText().toString();
        String peakPrice = et_peak_price.getText().toString();
        String paleoPrice = et_paleo_price.getText().toString();
        String peakStartTime = tv_peak_starttime.getText().toString();
        String peakEndTime = tv_peak_endtime.getText().toString();
        String paleoStartTime = tv_paleo_starttime.getText().toString();
        String paleoEndTime = tv_paleo_endtime.getText().toString();
        if (TextUtils.isEmpty(etTariff.getText().toString())) {
            enableNextBtn = false;
        }
        if (TextUtils.isEmpty(tariff)) {
            enableNextBtn = false;
        }
        // Types 1 to 3 need every price, currency label and time filled before the button is
        // enabled.
        if (plantType == 1 || plantType == 2 || plantType == 3) {
            if (TextUtils.isEmpty(tv_average_price.getText().toString()) ||
                    TextUtils.isEmpty(tv_tariff_peak.getText().toString()) ||
                    TextUtils.isEmpty(tv_tariff_paleo.getText().toString())) {
                enableNextBtn = false;
            }
            if (TextUtils.isEmpty(averagePrice) || TextUtils.isEmpty(peakPrice) || TextUtils.isEmpty(paleoPrice)) {
                enableNextBtn = false;
            }
            if (TextUtils.isEmpty(peakStartTime) || TextUtils.isEmpty(peakEndTime) || TextUtils.isEmpty(paleoStartTime) || TextUtils.isEmpty(paleoEndTime)) {
                enableNextBtn = false;
            }
        }
        btnSave.setEnabled(enableNextBtn);
    }

    /**
     * Called by the presenter around the request; uiHelper is null until initView runs, hence the
     * check.
     */
    @Override
    public void showGetStarted() {
        if (uiHelper != null) {
            uiHelper.showDarkProgress();
        }
    }

    @Override
    public void showGetFinish() {
        if (uiHelper != null) {
            uiHelper.hideDarkProgress();
        }

    }

    @Override
    public void showGetError(Throwable error) {

    }

    @Override
    public void registerPlantSuccess() {
        // Announces the new plant on the default EventBus with two separate events, one
        // AddPlantEvent and one HasPlantEvent, for any subscribers elsewhere.
        EventBus.getDefault().post(new AddPlantEvent());
        ToastUtils.showShort(R.string.register_toast_register_success);
        HasPlantEvent hasPlantEvent = new HasPlantEvent();
        EventBus.getDefault().post(hasPlantEvent);
        // Fills the in-layout success overlay; its confirm button hides the overlay and finishes
        // the host activity.
        dialogBtn.setText(getString(R.string.confirm));
        dialogContent.setText(getString(R.string.proxy_plant_create_success_dialog_content));
        dialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSuccess.setVisibility(View.GONE);
                mContext.finish();
            }
        });
        // An empty click listener makes the overlay consume taps, so views underneath it cannot be
        // pressed while it is shown.
        dialogSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialogSuccess.setVisibility(View.VISIBLE);
    }

    @Override
    public void registerPlantFailed(String error) {
        // A null or empty error message shows no toast, and the form stays as it was for another
        // try.
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showShort(error);
        }
    }
}
