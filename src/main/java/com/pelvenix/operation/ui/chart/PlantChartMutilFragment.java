/*
 * Runs a plant's chart screen. The tabs, the toggle, the arrows, the date picker, the device
 * picker and the year picker each go through switchTab, step or a picker. These update shared
 * state (chooseMode, showDate, efficiency, sn, chosenYears) and then call load. load turns that
 * state into one storage API request and cancels any earlier one; deliver checks the returned bean
 * and routes it through the IPlantEnergyChartView callbacks, which build a fresh chart page and,
 * for energy, fill the production and consumption split. The device list is fetched once at start:
 * until it arrives, charts show an empty page, and its arrival picks the first device and loads
 * again. Request periods are formatted from showDate through periodField, so chooseMode must be
 * set before getTimeStr or getShowDate is read.
 */
package com.pelvenix.operation.ui.chart;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norverio.connection.common.listener.OnCheckedChangedListener;
import com.norverio.connection.widget.toast.ToastUtils;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.GetInvertersResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.Inverter;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.ChartBatteryBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Chart tab of an AC-coupled or storage plant (PlantAcDetailActivity, PlantStoreDetailActivity;
 * plant under the activity's "PLANT" extra), for one device of the plant at a time (the device
 * picker). The tabs choose the period, day, month, year or the whole history, or the comparison
 * of years. A period shows the energy flows (solar, consumption, self-use, export, import,
 * battery; on a day also the battery SOC) with the production and consumption split above the
 * chart, or, with the toggle, the efficiency. The comparison shows the chosen years by month,
 * quarter or year.
 *
 * Requests: the day's energy is the device's power chart (getStorePowerChartData, timeStr
 * "yyyy-MM-dd"); the other periods and efficiency come from getStoreEnergyChartData, whose type is
 * TYPE_ENERGY or TYPE_EFFICIENCY and whose timeStr gives the period ("yyyy-MM-dd", "yyyy-MM",
 * "yyyy", or empty for the whole history); comparisons from getPlantEnergyCompareData with the
 * years joined by commas and dateType 1 (months), 2 (quarters) or 3 (years). The overview of an
 * energy chart is read in the order production, self-use, export, consumption, import.
 */
public class PlantChartMutilFragment extends BaseFragment implements IPlantEnergyChartView {

    /**
     * Tab indexes in the order initView adds the tabs. switchTab and modeFor compare TabLayout
     * positions against them, so reordering the tabs means renumbering these.
     */
    static final int TAB_DAY = 0;
    static final int TAB_MONTH = 1;
    static final int TAB_YEAR = 2;
    static final int TAB_TOTAL = 3;
    static final int TAB_COMPARISON = 4;

    /**
     * Sent as the type parameter of getStoreEnergyChartData, chosen by getType from the efficiency
     * toggle.
     */
    public static final String TYPE_ENERGY = "energy";
    public static final String TYPE_EFFICIENCY = "efficiency";

    /**
     * Sent as the dateType of the comparison requests; load picks one from the comparison mode.
     */
    public static final int DATE_TYPE_MONTH = 1;
    public static final int DATE_TYPE_QUARTER = 2;
    public static final int DATE_TYPE_YEAR = 3;

    /** Most years that can be compared at once. */
    static final int MAX_COMPARE_YEARS = 6;

    /**
     * Layout views. initView and the listeners use them without null checks, so they must be bound
     * before initView runs.
     */
    RadioButton monthRb;
    RadioButton quarterRb;
    RadioButton yearRb;
    RadioGroup comparisonRg;
    TextView coontrastTv;
    LinearLayout contrastLayout;
    TabLayout chooseTablayout;
    ViewPager charViewpager;
    LinearLayout dateLayout;
    ImageView leftNextIv;
    Button showDateBtn;
    ImageView rightNewxtIv;
    TextView unitTv;
    TextView codeTv;
    ImageView moreCodeIv;
    RelativeLayout codeLayout;
    TextView yearTv;
    ImageView moreYearIv;
    LinearLayout yearLayout;
    TextView productionTv;
    ChartBatteryBar productionBar;
    TextView productionUserTv;
    TextView feedidTv;
    TextView consumptionTotalTv;
    ChartBatteryBar consumptionBar;
    TextView consumptionUserTv;
    TextView importInTv;
    TextView unit_soc;
    LinearLayout defaultLayout;

    /**
     * Holds at most one page at a time; showChart swaps its whole list.
     */
    private ChartFragmentAdapter chartAdapter;
    /**
     * The chart request in flight. load cancels it before starting another, and onDestroyView
     * cancels it too.
     */
    private Subscription chartSubscription;
    private Subscription invertersSubscription;

    private Plant_java plant;
    /**
     * NONE only until the first switchTab; every later switchTab recomputes it from the tab, the
     * toggle and the comparison radio.
     */
    private ChooseMode chooseMode = ChooseMode.NONE;
    /**
     * Flipped by the toggle and kept across tab changes, so moving from the month tab to the year
     * tab while on efficiency stays on efficiency. The comparison modes ignore it.
     */
    private boolean efficiency;
    /**
     * Anchor of the shown period, starting at now. A request uses only the fields that
     * periodField's pattern reads, so on the month tab any day of the month gives the same
     * timeStr.
     */
    private final Calendar showDate = Calendar.getInstance();
    /** The plant's devices, and the one charted. */
    private final List<String> allSns = new ArrayList<>();
    /**
     * Empty until the device list arrives; load treats empty as no device yet for non-comparison
     * charts.
     */
    private String sn = "";
    /** Years that can be compared (from the plant's creation to now), and those chosen. */
    private final List<String> allYears = new ArrayList<>();
    private final List<String> chosenYears = new ArrayList<>();
    /** Period the request in flight asks for: -1 back, 1 on, 0 afresh. */
    private int direction;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plant_chart_mutil;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The saved plant is read first; the activity's extra is the fallback when nothing was
        // saved.
        if (savedInstanceState != null) {
            plant = (Plant_java) savedInstanceState.getSerializable("PLANT");
        }
        if (plant == null && getActivity() != null) {
            plant = (Plant_java) getActivity().getIntent().getSerializableExtra("PLANT");
        }
        // The adapter starts with no pages; showChart fills it.
        chartAdapter = new ChartFragmentAdapter(getChildFragmentManager(), new ArrayList<BaseChartFragment>());
        charViewpager.setAdapter(chartAdapter);
        chooseTablayout.addTab(chooseTablayout.newTab().setText(R.string.chart_tab_day));
        chooseTablayout.addTab(chooseTablayout.newTab().setText(R.string.chart_tab_month));
        chooseTablayout.addTab(chooseTablayout.newTab().setText(R.string.chart_tab_year));
        chooseTablayout.addTab(chooseTablayout.newTab().setText(R.string.chart_tab_total));
        chooseTablayout.addTab(chooseTablayout.newTab().setText(R.string.chart_tab_comparison));
        // Months are the default comparison grouping. Checking it here gives modeFor a known radio
        // id when the comparison tab first opens.
        comparisonRg.check(R.id.month_rb);
        // Reads the plant's creation date, so it must run after the plant is resolved above.
        initYears();
        codeTv.setText(R.string.chart_no_devices);
        // Sets chooseMode and requests the day chart. With no device yet, this only shows an empty
        // day page.
        switchTab(TAB_DAY);
        // Its success sets sn and loads again, replacing the empty page.
        loadInverters();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored for initView to restore.
        outState.putSerializable("PLANT", plant);
    }

    /**
     * The years since the plant was made; the last two are compared first.
     */
    private void initYears() {
        // firstYear starts at last year, so the list always holds at least the two years chosen
        // below. Example: with this year N and createDateStr beginning with N-3, allYears is
        // N-3..N; a plant created this year still gives N-1..N.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        int firstYear = thisYear - 1;
        // Only the first four characters are read as the year. A value that does not parse leaves
        // firstYear at last year.
        if (plant != null && !TextUtils.isEmpty(plant.getCreateDateStr()) && plant.getCreateDateStr().length() >= 4) {
            try {
                firstYear = Math.min(firstYear, Integer.parseInt(plant.getCreateDateStr().substring(0, 4)));
            } catch (NumberFormatException ignored) {
            }
        }
        allYears.clear();
        for (int year = firstYear; year <= thisYear; year++) {
            allYears.add(String.valueOf(year));
        }
        // The default selection is always last year and this year, shown comma-joined in yearTv.
        chosenYears.clear();
        chosenYears.add(String.valueOf(thisYear - 1));
        chosenYears.add(String.valueOf(thisYear));
        yearTv.setText(TextUtils.join(",", chosenYears));
    }

    @Override
    public void setListener() {
        // Every tab selection rebuilds the view state and reloads; reselecting a tab does nothing.
        chooseTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        comparisonRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The grouping only matters on the comparison tab, so a radio change elsewhere is
                // ignored; modeFor picks up the new grouping when the comparison tab is next
                // selected.
                if (chooseTablayout.getSelectedTabPosition() == TAB_COMPARISON) {
                    switchTab(TAB_COMPARISON);
                }
            }
        });
        coontrastTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before switchTab so that modeFor and the visibility rules see the
                // new value. The toggle is hidden on the comparison tab.
                efficiency = !efficiency;
                switchTab(chooseTablayout.getSelectedTabPosition());
            }
        });
        // The arrows move showDate one period back or on; step ignores them on the total tab.
        leftNextIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                step(-1);
            }
        });
        rightNewxtIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                step(1);
            }
        });
        showDateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });
        codeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDevice();
            }
        });
        yearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickYears();
            }
        });
    }

    /**
     * Comparison shows the grouping and the years and hides the date, device and toggle. Total
     * hides only the date. The split shows only for energy periods, and the SOC unit only for the
     * day's energy. Example: the month tab with efficiency on shows the date, device and toggle,
     * hides the split, and labels the unit as efficiency.
     */
    private void switchTab(int tab) {
        boolean comparison = tab == TAB_COMPARISON;
        contrastLayout.setVisibility(comparison ? View.VISIBLE : View.GONE);
        yearLayout.setVisibility(comparison ? View.VISIBLE : View.GONE);
        coontrastTv.setVisibility(comparison ? View.GONE : View.VISIBLE);
        coontrastTv.setText(efficiency ? R.string.chart_show_energy : R.string.chart_show_efficiency);
        dateLayout.setVisibility(comparison || tab == TAB_TOTAL ? View.GONE : View.VISIBLE);
        codeLayout.setVisibility(comparison ? View.GONE : View.VISIBLE);
        defaultLayout.setVisibility(comparison || efficiency ? View.GONE : View.VISIBLE);
        unit_soc.setVisibility(tab == TAB_DAY && !efficiency ? View.VISIBLE : View.GONE);
        // Day energy is a power curve, hence the power unit. Comparison always uses the energy
        // unit, even when efficiency is on.
        unitTv.setText(efficiency && !comparison ? R.string.chart_unit_efficiency
                : tab == TAB_DAY ? R.string.chart_unit_power : R.string.chart_unit_energy);
        chooseMode = modeFor(tab, efficiency, comparisonRg.getCheckedRadioButtonId());
        // Must follow the chooseMode update, since the label is formatted by the new mode's
        // period.
        showDateBtn.setText(getShowDate());
        // Direction 0 marks a fresh load rather than a step.
        load(0);
    }

    /**
     * A pure function of its inputs, so it can be checked without views. An unknown radio id on
     * the comparison tab falls back to months, and an unknown tab yields NONE.
     */
    static ChooseMode modeFor(int tab, boolean efficiency, int comparisonId) {
        switch (tab) {
            case TAB_DAY:
                return efficiency ? ChooseMode.EFFICIENCY_DAY : ChooseMode.ENERGY_DAY;
            case TAB_MONTH:
                return efficiency ? ChooseMode.EFFICIENCY_MONTH : ChooseMode.ENERGY_MONTH;
            case TAB_YEAR:
                return efficiency ? ChooseMode.EFFICIENCY_YEAR : ChooseMode.ENERGY_YEAR;
            case TAB_TOTAL:
                return efficiency ? ChooseMode.EFFICIENCY_TOTAL : ChooseMode.ENERTY_TOTAL;
            case TAB_COMPARISON:
                if (comparisonId == R.id.quarter_rb) {
                    return ChooseMode.COMPRISONQUARTER;
                } else if (comparisonId == R.id.year_rb) {
                    return ChooseMode.COMPRISONYEAR;
                }
                return ChooseMode.COMPRISONMONTH;
            default:
                return ChooseMode.NONE;
        }
    }

    /**
     * The Calendar field that one step moves; -1 marks the whole history, which has no period. Day
     * modes, comparisons and NONE all fall to DAY_OF_MONTH, so getTimeStr gives a full date for
     * them.
     */
    private int periodField() {
        switch (chooseMode) {
            case ENERGY_MONTH:
            case EFFICIENCY_MONTH:
                return Calendar.MONTH;
            case ENERGY_YEAR:
            case EFFICIENCY_YEAR:
                return Calendar.YEAR;
            case ENERTY_TOTAL:
            case EFFICIENCY_TOTAL:
                return -1;
            default:
                return Calendar.DAY_OF_MONTH;
        }
    }

    private void step(int dir) {
        // The whole history has no neighbouring period.
        if (periodField() < 0) {
            return;
        }
        // Works on a copy so that showDate stays unchanged when the step is refused.
        Calendar next = (Calendar) showDate.clone();
        next.add(periodField(), dir);
        Calendar now = Calendar.getInstance();
        // Stepping back is never limited; stepping on past now is clamped or refused. Example: on
        // the day tab at today, next is tomorrow, which is after now and not the same day, so a
        // toast shows and nothing loads. On the month tab with showDate on the 20th of last month
        // and now the 5th, next is the 20th of this month. When Utils.samePeriod reports that as
        // now's month, showDate becomes now and this month loads.
        if (dir > 0 && next.after(now)) {
            if (!Utils.samePeriod(next, now, periodField())) {
                ToastUtils.showShort(R.string.chart_no_later);
                return;
            }
            next = now;
        }
        // setTime copies the instant, so showDate never shares an object with now or next.
        showDate.setTime(next.getTime());
        showDateBtn.setText(getShowDate());
        // The direction picks the Pre or Next callback in deliver.
        load(dir);
    }

    private void pickDate() {
        if (getActivity() == null) {
            return;
        }
        // The dialog always picks a full day; only the parts that the current mode's pattern uses
        // reach the request.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                // Anything after now is replaced by now; the picker's maximum date below also
                // keeps future days out of reach.
                if (picked.after(Calendar.getInstance())) {
                    picked = Calendar.getInstance();
                }
                // Picking the shown date itself counts as forward.
                int dir = picked.before(showDate) ? -1 : 1;
                showDate.setTime(picked.getTime());
                showDateBtn.setText(getShowDate());
                load(dir);
            }
        }, showDate.get(Calendar.YEAR), showDate.get(Calendar.MONTH), showDate.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void pickDevice() {
        // Also covers the time before the device list arrives.
        if (allSns.isEmpty() || getActivity() == null) {
            ToastUtils.showShort(R.string.chart_no_devices);
            return;
        }
        final String[] rows = allSns.toArray(new String[0]);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.chart_choose_devices)
                .setSingleChoiceItems(rows, allSns.indexOf(sn), (dialog, which) -> {
                    dialog.dismiss();
                    // rows is a snapshot, so which indexes the list as it was when the dialog
                    // opened.
                    sn = rows[which];
                    codeTv.setText(sn);
                    // A device change keeps the mode and the period and only reloads.
                    load(0);
                })
                .show();
    }

    private void pickYears() {
        if (getActivity() == null) {
            return;
        }
        final String[] rows = allYears.toArray(new String[0]);
        // Pre-checks the years already chosen.
        boolean[] checked = new boolean[rows.length];
        for (int i = 0; i < rows.length; i++) {
            checked[i] = chosenYears.contains(rows[i]);
        }
        final CheckboxListChartDialog dialog = new CheckboxListChartDialog(getActivity());
        dialog.show();
        dialog.setTitle(R.string.chart_choose_years);
        // Passes the dialog the MAX_COMPARE_YEARS limit and the message to show when it is
        // exceeded.
        dialog.setMaxCheckedToast(getString(R.string.year_can_check_more_than, MAX_COMPARE_YEARS), MAX_COMPARE_YEARS);
        dialog.setData(rows, checked);
        dialog.setOnCheckedChangedListener(new OnCheckedChangedListener() {
            @Override
            public void onChanged(boolean[] checkedList) {
                // Years are collected in allYears order, so chosenYears ends up ascending whatever
                // order the boxes were ticked in.
                List<String> years = new ArrayList<>();
                for (int i = 0; i < checkedList.length && i < rows.length; i++) {
                    if (checkedList[i]) {
                        years.add(rows[i]);
                    }
                }
                // An empty selection is refused with a toast and the dialog stays open, so
                // chosenYears is never empty.
                if (years.isEmpty()) {
                    ToastUtils.showShort(R.string.chart_choose_years);
                    return;
                }
                dialog.dismiss();
                chosenYears.clear();
                chosenYears.addAll(years);
                yearTv.setText(TextUtils.join(",", chosenYears));
                load(0);
            }
        });
    }

    private void loadInverters() {
        // Without a plant there is no id to ask with, and the device list stays empty.
        if (plant == null) {
            return;
        }
        getInvertersStarted();
        invertersSubscription = JsonHttpClient.getInstence().getJsonApiService()
                .getInverter3List1(AuthManager.getInstance().getUser().getUserUid(), plant.getPlantuid(), "1", "100")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetInvertersResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getInvertersFailed(getString(R.string.data_error));
                    }

                    @Override
                    public void onNext(GetInvertersResponse response) {
                        // Success needs error_code "0" and data. Otherwise the server's error_msg,
                        // or null for a null response, goes to getInvertersFailed.
                        if (response != null && "0".equals(response.getError_code()) && response.getData() != null) {
                            getInvertersSuccess(response.getData());
                        } else {
                            getInvertersFailed(response == null ? null : response.getError_msg());
                        }
                    }
                });
    }

    /**
     * Loads the chart of the current mode and period; a chart needs a device, a comparison does
     * not.
     */
    private void load(int dir) {
        // Without a plant, no request is made and the current page stays.
        if (plant == null) {
            return;
        }
        // Unsubscribing stops the old callbacks, so getChartDataFinish is called here to hide the
        // progress the old request showed.
        if (chartSubscription != null && !chartSubscription.isUnsubscribed()) {
            chartSubscription.unsubscribe();
            getChartDataFinish();
        }
        // Stored rather than passed so deliver can read it. A superseded request cannot overwrite
        // it, since it is cancelled above.
        direction = dir;
        // Captured now so a result can be matched against the mode that is current when it
        // arrives.
        final ChooseMode mode = chooseMode;
        boolean comparison = mode == ChooseMode.COMPRISONMONTH || mode == ChooseMode.COMPRISONQUARTER
                || mode == ChooseMode.COMPRISONYEAR;
        if (!comparison && TextUtils.isEmpty(sn)) {
            // The device list is still loading (or empty); the chart follows once a device is known.
            showChart(emptyPage(mode));
            return;
        }
        // Both are read from the logged-in user, so AuthManager must hold a user here.
        String passKey = AuthManager.getInstance().getUser().getUserUid();
        String token = AuthManager.getInstance().getUser().getToken();
        // Progress is shown only for real requests; the early returns above never show it.
        getChartDataStart();
        Observable<?> request;
        switch (mode) {
            // Day energy comes from the power curve. Every other non-comparison mode, including
            // all efficiency modes, goes to the default branch, where getType tells energy from
            // efficiency.
            case ENERGY_DAY:
                request = JsonHttpClient.getInstence().getJsonStorageApiService()
                        .getStorePowerChartData(passKey, token, getTimeStr(), getSn());
                break;
            case COMPRISONMONTH:
                request = JsonHttpClient.getInstence().getJsonStorageApiService()
                        .getPlantEnergyCompareData(passKey, token, getPlantId(), getYears(), DATE_TYPE_MONTH);
                break;
            case COMPRISONQUARTER:
                request = JsonHttpClient.getInstence().getJsonStorageApiService()
                        .getPlantEnergyCompareData(passKey, token, getPlantId(), getYears(), DATE_TYPE_QUARTER);
                break;
            // Year comparison uses its own endpoint; deliver routes a ChartMutilsCompartYearBean
            // to the year comparison page.
            case COMPRISONYEAR:
                request = JsonHttpClient.getInstence().getJsonStorageApiService()
                        .getPlantEnergyCompareYearData(passKey, token, getPlantId(), getYears(), DATE_TYPE_YEAR);
                break;
            default:
                request = JsonHttpClient.getInstence().getJsonStorageApiService()
                        .getStoreEnergyChartData(passKey, token, getTimeStr(), getSn(), getType());
                break;
        }
        // The request runs on the io scheduler and the callbacks on the main thread, since they
        // touch views.
        chartSubscription = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show a toast but leave the current page in place.
                        getChartDataFinish();
                        ToastUtils.showShort(R.string.data_error);
                    }

                    @Override
                    public void onNext(Object result) {
                        getChartDataFinish();
                        // A result for a mode that has since been left is dropped.
                        if (mode != chooseMode) {
                            return;
                        }
                        deliver(mode, result);
                    }
                });
    }

    /**
     * Success is marked by error code "0".
     */
    private static boolean ok(String errorCode) {
        return "0".equals(errorCode);
    }

    private void deliver(ChooseMode mode, Object result) {
        // Only a step back counts as back; fresh loads (0) and steps on use the Next callbacks.
        // Total modes ignore it.
        boolean back = direction < 0;
        if (result instanceof ChartMutilDataBean) {
            ChartMutilDataBean bean = (ChartMutilDataBean) result;
            // Missing data or an empty y axis is handled like a server error: an empty chart and a
            // toast.
            if (!ok(bean.getError_code()) || bean.getData() == null || bean.getData().getYAxis() == null
                    || bean.getData().getYAxis().isEmpty()) {
                getChartDataIsNull();
                return;
            }
            // Each Pre callback delegates to its Next callback and builds the same page; the split
            // only decides which callback runs.
            switch (mode) {
                case ENERGY_DAY:
                    if (back) getDefaultEnergyDayPreSuccess(bean);
                    else getDefaultEnergyDayNextSuccess(bean);
                    break;
                case ENERGY_MONTH:
                    if (back) getDefaultEnergyMonthPreSuccess(bean);
                    else getDefaultEnergyMonthNextSuccess(bean);
                    break;
                case ENERGY_YEAR:
                    if (back) getDefaultEnergyYearPreSuccess(bean);
                    else getDefaultEnergyYearNextSuccess(bean);
                    break;
                case ENERTY_TOTAL:
                    getDefaultEnergyTotalSuccess(bean);
                    break;
                case EFFICIENCY_DAY:
                    if (back) getDayEfficiencyPreSuccess(bean);
                    else getDayEfficiencySuccess(bean);
                    break;
                case EFFICIENCY_MONTH:
                    if (back) getMonthEfficiencyPreSuccess(bean);
                    else getMonthEfficiencySuccess(bean);
                    break;
                case EFFICIENCY_YEAR:
                    if (back) getYearEfficiencyPreSuccess(bean);
                    else getYearEfficiencySuccess(bean);
                    break;
                case EFFICIENCY_TOTAL:
                    getTotalEfficiencySuccess(bean);
                    break;
                default:
                    break;
            }
        } else if (result instanceof ChartMutilCompartBean) {
            ChartMutilCompartBean bean = (ChartMutilCompartBean) result;
            if (!ok(bean.getError_code()) || bean.getData() == null || bean.getData().getYAxis() == null
                    || bean.getData().getYAxis().isEmpty()) {
                getChartDataIsNull();
                return;
            }
            // Any mode other than quarters that receives this bean renders as months.
            if (mode == ChooseMode.COMPRISONQUARTER) {
                getComparisonQuarterSuccess(bean);
            } else {
                getComparisonMonthSuccess(bean);
            }
        } else if (result instanceof ChartMutilsCompartYearBean) {
            ChartMutilsCompartYearBean bean = (ChartMutilsCompartYearBean) result;
            if (!ok(bean.getError_code()) || bean.getData() == null || bean.getData().getYAxis() == null
                    || bean.getData().getYAxis().isEmpty()) {
                getChartDataIsNull();
                return;
            }
            getComparisonYearSuccess(bean);
        } else {
            // Any other result type is shown as no data.
            getChartDataIsNull();
        }
    }

    /** An empty chart of the mode's kind. */
    private BaseChartFragment emptyPage(ChooseMode mode) {
        // Empty pages match the kind of page data would fill. All non-day periods and all
        // efficiency modes share ChartMultiDefaultFragment.
        switch (mode) {
            case ENERGY_DAY:
                return new ChartMutliEnergyDefauleDayFragment();
            case COMPRISONMONTH:
                return new ChartMutliComparisonMonthFragment();
            case COMPRISONQUARTER:
                return new ChartMutliComparisonQuarterFragment();
            case COMPRISONYEAR:
                return new ChartMutliComparisonYearFragment();
            default:
                return new ChartMultiDefaultFragment();
        }
    }

    /**
     * Each render makes a new page and replaces the adapter's list instead of updating the old
     * page; the jump to it is not animated.
     */
    private void showChart(BaseChartFragment page) {
        List<BaseChartFragment> pages = new ArrayList<>();
        pages.add(page);
        chartAdapter.setChartFragmentList(pages);
        charViewpager.setCurrentItem(0, false);
    }

    /**
     * The page classes are used raw, so this cast lets setData take any bean type.
     */
    @SuppressWarnings("unchecked")
    private void showPage(BaseChartFragment page, Object data, Object tag) {
        ((BaseChartFragment<Object>) page).setData(data);
        // Tags here are the period string from getTimeStr; the day energy page and the comparison
        // pages get none.
        if (tag != null) {
            page.setTag(tag);
        }
        showChart(page);
    }

    /**
     * Fills the production and consumption split from the chart's overview.
     */
    private void showOverview(ChartMutilDataBean bean) {
        // The production bar weighs self-use against export, and the consumption bar weighs
        // self-use against import. Self-use appears in both halves.
        List<String> overview = bean.getData().getOverview();
        String production = value(overview, 0);
        String selfUse = value(overview, 1);
        String export = value(overview, 2);
        String consumption = value(overview, 3);
        String imported = value(overview, 4);
        // Always the energy unit, even for the day chart, whose axis shows power.
        String unit = getString(R.string.chart_unit_energy);
        productionTv.setText(getString(R.string.chart_production, production, unit));
        productionUserTv.setText(getString(R.string.chart_self_use, selfUse, unit));
        feedidTv.setText(getString(R.string.chart_export, export, unit));
        productionBar.setLeftWeight(selfUse);
        productionBar.setRightWeight(export);
        consumptionTotalTv.setText(getString(R.string.chart_consumption, consumption, unit));
        consumptionUserTv.setText(getString(R.string.chart_self_use, selfUse, unit));
        importInTv.setText(getString(R.string.chart_import, imported, unit));
        consumptionBar.setLeftWeight(selfUse);
        consumptionBar.setRightWeight(imported);
    }

    /**
     * A missing list, a short list or a non-numeric entry yields "0" instead of failing. Example:
     * an overview of three entries gives "0" for consumption and import, and "abc" at index 0
     * gives production "0".
     */
    private static String value(List<String> overview, int index) {
        if (overview == null || index >= overview.size()) {
            return "0";
        }
        try {
            // Number formatting is left to Utils.setRounded.
            return Utils.setRounded(Double.parseDouble(overview.get(index)));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * The split is filled before the page is shown.
     */
    private void showEnergy(BaseChartFragment page, ChartMutilDataBean bean, Object tag) {
        showOverview(bean);
        showPage(page, bean, tag);
    }

    /* IPlantEnergyChartView: request parameters */

    @Override
    public String getPlantId() {
        // Returns an empty string instead of null when the plant is absent.
        return plant == null ? "" : plant.getPlantuid();
    }

    @Override
    public String getSn() {
        return sn;
    }

    @Override
    public String getYears() {
        return TextUtils.join(",", chosenYears);
    }

    @Override
    public ChooseMode getChooseMode() {
        return chooseMode;
    }

    /**
     * Returns copies, so callers cannot change the fragment's lists.
     */
    @Override
    public List<String> getSnList() {
        return new ArrayList<>(allSns);
    }

    @Override
    public List<String> getYearList() {
        // Returns the chosen years, not allYears.
        return new ArrayList<>(chosenYears);
    }

    @Override
    public List<String> getSnEfficiencyList() {
        // Holds only the current device, or nothing before one is chosen.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(sn)) {
            list.add(sn);
        }
        return list;
    }

    @Override
    public String getShowDate() {
        // The whole history shows the tab title instead of a date.
        int field = periodField();
        if (field < 0) {
            return getString(R.string.chart_tab_total);
        }
        return getTimeStr();
    }

    @Override
    public String getType() {
        return efficiency ? TYPE_EFFICIENCY : TYPE_ENERGY;
    }

    @Override
    public String getEfficencySn() {
        return sn;
    }

    @Override
    public String getPlantType() {
        return plant == null ? "" : plant.getType();
    }

    /**
     * The period asked for: "yyyy-MM-dd", "yyyy-MM", "yyyy", or empty for the whole history.
     */
    @Override
    public String getTimeStr() {
        String pattern;
        switch (periodField()) {
            case Calendar.MONTH:
                pattern = "yyyy-MM";
                break;
            case Calendar.YEAR:
                pattern = "yyyy";
                break;
            case -1:
                return "";
            default:
                pattern = "yyyy-MM-dd";
                break;
        }
        // Locale.US keeps the digits and format independent of the device locale. Example:
        // showDate on the 7th of March in year Y gives "Y-03" in month mode and "Y-03-07" in day
        // mode.
        return new SimpleDateFormat(pattern, Locale.US).format(showDate.getTime());
    }

    /**
     * Points on the x axis of the period: the days of the month, 12 months, else -2 (all).
     */
    @Override
    public int getDimension() {
        switch (periodField()) {
            case Calendar.MONTH:
                // Calendar months count from 0, hence the +1.
                return Utils.getDaysByYearMonth(showDate.get(Calendar.YEAR), showDate.get(Calendar.MONTH) + 1);
            case Calendar.YEAR:
                return 12;
            case -1:
                return -2;
            default:
                // Day modes give 24, and so do comparisons and NONE, which share the default
                // branch.
                return 24;
        }
    }

    /* IPlantEnergyChartView: results */

    @Override
    public void getChartDataStart() {
        showProgress();
    }

    @Override
    public void getDefaultEnergyDayPreSuccess(ChartMutilDataBean bean) {
        // Renders exactly as the forward result does.
        getDefaultEnergyDayNextSuccess(bean);
    }

    @Override
    public void getDefaultEnergyDayNextSuccess(ChartMutilDataBean bean) {
        showEnergy(new ChartMutliEnergyDefauleDayFragment(), bean, null);
    }

    @Override
    public void getDefaultEnergyMonthPreSuccess(ChartMutilDataBean bean) {
        getDefaultEnergyMonthNextSuccess(bean);
    }

    @Override
    public void getDefaultEnergyMonthNextSuccess(ChartMutilDataBean bean) {
        // Month, year, total and efficiency pages are tagged with the period string.
        showEnergy(new ChartMutliEnergyDefaultMonthFragment(), bean, getTimeStr());
    }

    @Override
    public void getDefaultEnergyYearPreSuccess(ChartMutilDataBean bean) {
        getDefaultEnergyYearNextSuccess(bean);
    }

    @Override
    public void getDefaultEnergyYearNextSuccess(ChartMutilDataBean bean) {
        showEnergy(new ChartMutliEnergyDefaultYearFragment(), bean, getTimeStr());
    }

    @Override
    public void getDefaultEnergyTotalSuccess(ChartMutilDataBean bean) {
        // For the whole history, this tag is the empty string.
        showEnergy(new ChartMutliEnergyDefaultTotalFragment(), bean, getTimeStr());
    }

    @Override
    public void getComparisonQuarterSuccess(ChartMutilCompartBean bean) {
        showPage(new ChartMutliComparisonQuarterFragment(), bean, null);
    }

    @Override
    public void getComparisonMonthSuccess(ChartMutilCompartBean bean) {
        showPage(new ChartMutliComparisonMonthFragment(), bean, null);
    }

    @Override
    public void getComparisonYearSuccess(ChartMutilsCompartYearBean bean) {
        showPage(new ChartMutliComparisonYearFragment(), bean, null);
    }

    @Override
    public void getDayEfficiencyPreSuccess(ChartMutilDataBean bean) {
        getDayEfficiencySuccess(bean);
    }

    @Override
    public void getDayEfficiencySuccess(ChartMutilDataBean bean) {
        showPage(new ChartMutliDayEfficiencyFragment(), bean, getTimeStr());
    }

    @Override
    public void getMonthEfficiencyPreSuccess(ChartMutilDataBean bean) {
        getMonthEfficiencySuccess(bean);
    }

    @Override
    public void getMonthEfficiencySuccess(ChartMutilDataBean bean) {
        // The month page counts the days of the month from "yyyy-MM".
        showPage(new ChartMutliMonthEfficiencyFragment(), bean, getTimeStr());
    }

    @Override
    public void getYearEfficiencyPreSuccess(ChartMutilDataBean bean) {
        getYearEfficiencySuccess(bean);
    }

    @Override
    public void getYearEfficiencySuccess(ChartMutilDataBean bean) {
        showPage(new ChartMutliYearEfficiencyFragment(), bean, getTimeStr());
    }

    @Override
    public void getTotalEfficiencySuccess(ChartMutilDataBean bean) {
        showPage(new ChartMutliTotalEfficiencyFragment(), bean, getTimeStr());
    }

    @Override
    public void getInvertersStarted() {
    }

    /**
     * The first device is charted until another is picked.
     */
    @Override
    public void getInvertersSuccess(GetInvertersResponse.InverterData inverterData) {
        // Skips null entries, empty serials and duplicates, keeping the order of first occurrence.
        allSns.clear();
        if (inverterData.getInverterList() != null) {
            for (Inverter inverter : inverterData.getInverterList()) {
                if (inverter != null && !TextUtils.isEmpty(inverter.getDeviceSN()) && !allSns.contains(inverter.getDeviceSN())) {
                    allSns.add(inverter.getDeviceSN());
                }
            }
        }
        // sn is left as it was, and codeTv shows the no-devices text.
        if (allSns.isEmpty()) {
            codeTv.setText(R.string.chart_no_devices);
            return;
        }
        // A device still in the list is kept and not reloaded; otherwise the first device replaces
        // it and load runs. On the comparison tab that load requests the comparison again.
        if (TextUtils.isEmpty(sn) || !allSns.contains(sn)) {
            sn = allSns.get(0);
            codeTv.setText(sn);
            load(0);
        }
    }

    @Override
    public void getInvertersFailed(String errorMessage) {
        // A null or empty message, from a null response or one without a message, shows nothing.
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showShort(errorMessage);
        }
    }

    /**
     * No data for the period: an empty chart of the kind, and empty totals.
     */
    @Override
    public void getChartDataIsNull() {
        // Comparisons get an empty page of their own kind. Every other mode, the day view
        // included, gets ChartMultiDefaultFragment, unlike emptyPage. The split is refilled from a
        // newly made bean that carries no server values.
        ChartMutilDataBean empty = new ChartMutilDataBean();
        if (chooseMode == ChooseMode.COMPRISONMONTH || chooseMode == ChooseMode.COMPRISONQUARTER
                || chooseMode == ChooseMode.COMPRISONYEAR) {
            showChart(emptyPage(chooseMode));
        } else {
            showOverview(empty);
            showChart(new ChartMultiDefaultFragment());
        }
        ToastUtils.showShort(R.string.chart_tv_no_data);
    }

    @Override
    public void getChartDataFinish() {
        hideProgress();
    }

    @Override
    public void onDestroyView() {
        // Cancels both requests so that no callback reaches the views after they are gone.
        if (chartSubscription != null && !chartSubscription.isUnsubscribed()) {
            chartSubscription.unsubscribe();
        }
        if (invertersSubscription != null && !invertersSubscription.isUnsubscribed()) {
            invertersSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
