/*
 * User actions only change state and then call load: switchTab sets chooseMode, step and pickDate
 * move showDate, pickDevices sets chosenSns and pickYears sets chosenYears. load copies that
 * state, runs the matching PlantChartServiceImpl1 call on an io thread and hands a view model to
 * the main thread. There deliver routes it to the IPlantChartView1 handler, which puts a one-page
 * chart in the pager. The device list loads once, separately, and feeds the device picker and the
 * device counts of the efficiency models; each comparison result refills allYears. Both
 * subscriptions end in onDestroyView.
 */
package com.pelvenix.operation.ui.chart;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norverio.connection.common.listener.OnCheckedChangedListener;
import com.norverio.connection.widget.toast.ToastUtils;
import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.model.Inverter;
import com.pelvenix.operation.model.MonthComparison;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.viewmodel.DayEfficiencyViewModel;
import com.pelvenix.operation.ui.viewmodel.DayEnergyViewModel;
import com.pelvenix.operation.ui.viewmodel.MonthComparisonViewModel;
import com.pelvenix.operation.ui.viewmodel.MonthEfficiencyViewModel;
import com.pelvenix.operation.ui.viewmodel.QuarterComparisonViewModel;
import com.pelvenix.operation.ui.viewmodel.TotalEfficiencyViewModel;
import com.pelvenix.operation.ui.viewmodel.TotalEnergyViewModel;
import com.pelvenix.operation.ui.viewmodel.YearEfficiencyViewModel;
import com.pelvenix.operation.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Chart tab of a grid plant (PlantGridDetailActivity, plant under the activity's "PLANT" extra).
 * The tabs choose the period, day, month, year or the whole history, or the comparison of years.
 * On a period the toggle shows energy (kWh, ChartGridEnergy*Fragment) or efficiency (kWh/kWp,
 * ChartGridEfficiency*Fragment), the arrows and the date button step through the periods, and the
 * device picker limits the chart to some of the plant's inverters. The comparison shows months,
 * quarters or years of the chosen years side by side (ChartGridComparison*Fragment). Data comes
 * from PlantChartServiceImpl1; the fragment is its own IPlantChartView1.
 */
public class PlantChartGridFragment extends BaseFragment implements IPlantChartView1 {

    /**
     * These are tab positions: initView adds the tabs in this same order, so a tab's position
     * equals its constant, and modeFor relies on that.
     */
    static final int TAB_DAY = 0;
    static final int TAB_MONTH = 1;
    static final int TAB_YEAR = 2;
    static final int TAB_TOTAL = 3;
    static final int TAB_COMPARISON = 4;

    /** Most years that can be compared at once. */
    static final int MAX_COMPARE_YEARS = 6;

    /**
     * These views are never assigned in this class, yet initView and the listeners use them
     * directly, so they must be bound before initView runs.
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
    LinearLayout codeLayout;
    TextView yearTv;
    ImageView moreYearIv;
    LinearLayout yearLayout;

    /**
     * One service instance serves every request; its calls run on io threads inside load and
     * loadInverters.
     */
    private final IPlantChartService1 chartService = new PlantChartServiceImpl1();
    /**
     * Holds one page at a time, and showChart swaps the list.
     */
    private ChartFragmentAdapter chartAdapter;
    /**
     * The chart request in flight; load and onDestroyView unsubscribe it, so only the newest
     * request reaches deliver.
     */
    private Subscription chartSubscription;
    private Subscription invertersSubscription;

    /**
     * Restored in initView from saved state or from the activity's intent; while it is null, load
     * and loadInverters return at once.
     */
    private Plant_java plant;
    /**
     * Starts as NONE and is set by switchTab through modeFor; deliver compares each result against
     * it.
     */
    private ChooseMode chooseMode = ChooseMode.NONE;
    /** Efficiency instead of energy on the period tabs. */
    private boolean efficiency;
    /** The day whose period is shown. */
    private final Calendar showDate = Calendar.getInstance();
    /** Device SNs of the plant, for the device picker. */
    private final List<String> allSns = new ArrayList<>();
    /** Devices chosen; null means the whole plant. */
    private List<String> chosenSns;
    /** Years the last comparison offered, and the ones chosen (null: the latest ones). */
    private final List<String> allYears = new ArrayList<>();
    /**
     * Set only by pickYears, and reset to null when the comparison type changes; load passes a
     * copy to the view models.
     */
    private List<String> chosenYears;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plant_chart_grid;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Saved state is read first so a recreated fragment keeps its plant, with the intent extra
        // as the fallback.
        if (savedInstanceState != null) {
            plant = (Plant_java) savedInstanceState.getSerializable("PLANT");
        }
        if (plant == null && getActivity() != null) {
            plant = (Plant_java) getActivity().getIntent().getSerializableExtra("PLANT");
        }
        // The pager starts with no pages; the first load fills it.
        chartAdapter = new ChartFragmentAdapter(getChildFragmentManager(), new ArrayList<BaseChartFragment>());
        charViewpager.setAdapter(chartAdapter);

        // The tabs are added in TAB_ order, and switchTab and modeFor read positions as those
        // constants.
        chooseTablayout.addTab(chooseTablayout.newTab().setText(R.string.chart_tab_day));
        chooseTablayout.addTab(chooseTablayout.newTab().setText(R.string.chart_tab_month));
        chooseTablayout.addTab(chooseTablayout.newTab().setText(R.string.chart_tab_year));
        chooseTablayout.addTab(chooseTablayout.newTab().setText(R.string.chart_tab_total));
        chooseTablayout.addTab(chooseTablayout.newTab().setText(R.string.chart_tab_comparison));
        // Month comparison is preselected, which matches modeFor's fallback.
        comparisonRg.check(R.id.month_rb);
        codeTv.setText(R.string.chart_all_devices);
        yearTv.setText(R.string.chart_latest_years);
        // The labels are set first; then the day tab triggers the first chart load, while
        // loadInverters fetches the device list on a request of its own.
        updateMetricToggle();
        switchTab(TAB_DAY);
        loadInverters();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that initView reads back from both the bundle and the intent.
        outState.putSerializable("PLANT", plant);
    }

    /**
     * addOnTabSelectedListener adds a listener, so each call of this method adds one more.
     */
    @Override
    public void setListener() {
        chooseTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab change goes through switchTab, which also starts a load.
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
                // Changing the comparison type reloads only while the comparison tab is showing;
                // the chosen years are dropped and the latest years are shown again.
                if (chooseTablayout.getSelectedTabPosition() == TAB_COMPARISON) {
                    chosenYears = null;
                    yearTv.setText(R.string.chart_latest_years);
                    switchTab(TAB_COMPARISON);
                }
            }
        });
        coontrastTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the metric keeps the tab but changes the mode, so switchTab recomputes
                // the mode and reloads; on the comparison tab the toggle is hidden.
                efficiency = !efficiency;
                updateMetricToggle();
                switchTab(chooseTablayout.getSelectedTabPosition());
            }
        });
        // The arrows move showDate by one period of the current mode, earlier on the left and
        // later on the right.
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
        // The date button opens a picker limited to today and earlier.
        showDateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });
        // The device and year rows open their pickers, and each picker reloads only after a
        // non-empty choice.
        codeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDevices();
            }
        });
        yearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickYears();
            }
        });
    }

    private void updateMetricToggle() {
        // The button text names the other metric, while the unit label names the current one.
        coontrastTv.setText(efficiency ? R.string.chart_show_energy : R.string.chart_show_efficiency);
        unitTv.setText(efficiency ? R.string.chart_unit_efficiency : R.string.chart_unit_energy);
    }

    /**
     * Shows the controls of the tab and loads its chart.
     */
    private void switchTab(int tab) {
        // On the comparison tab the year and type controls are shown and the metric toggle, date
        // row and device row are hidden; the total tab hides only the date row.
        boolean comparison = tab == TAB_COMPARISON;
        contrastLayout.setVisibility(comparison ? View.VISIBLE : View.GONE);
        yearLayout.setVisibility(comparison ? View.VISIBLE : View.GONE);
        coontrastTv.setVisibility(comparison ? View.GONE : View.VISIBLE);
        dateLayout.setVisibility(comparison || tab == TAB_TOTAL ? View.GONE : View.VISIBLE);
        codeLayout.setVisibility(comparison ? View.GONE : View.VISIBLE);
        // Comparison charts always show energy units, whatever the toggle says.
        unitTv.setText(comparison || !efficiency ? R.string.chart_unit_energy : R.string.chart_unit_efficiency);
        // The mode must be set before the date text, since getShowDate's pattern follows the
        // mode's period.
        chooseMode = modeFor(tab, efficiency, comparisonRg.getCheckedRadioButtonId());
        showDateBtn.setText(getShowDate());
        // Direction 0 counts as chosen afresh, so deliver uses the forward handlers.
        load(0);
    }

    /**
     * A pure mapping: for example, TAB_COMPARISON with quarter_rb gives COMPRISONQUARTER, and with
     * no button checked (RadioGroup reports -1) it gives the month comparison.
     */
    static ChooseMode modeFor(int tab, boolean efficiency, int comparisonId) {
        switch (tab) {
            case TAB_DAY:
                return efficiency ? ChooseMode.EFFICIENCY_DAY : ChooseMode.ENERGYDAY;
            case TAB_MONTH:
                return efficiency ? ChooseMode.EFFICIENCY_MONTH : ChooseMode.ENERGYMONTH;
            case TAB_YEAR:
                return efficiency ? ChooseMode.EFFICIENCY_YEAR : ChooseMode.ENERGYYEAR;
            case TAB_TOTAL:
                return efficiency ? ChooseMode.EFFICIENCY_TOTAL : ChooseMode.ENERGYTOTAL;
            case TAB_COMPARISON:
                if (comparisonId == R.id.quarter_rb) {
                    return ChooseMode.COMPRISONQUARTER;
                } else if (comparisonId == R.id.year_rb) {
                    return ChooseMode.COMPRISONYEAR;
                }
                return ChooseMode.COMPRISONMONTH;
            // An unknown tab gives NONE; load then starts nothing visible, and deliver drops the
            // null result.
            default:
                return ChooseMode.NONE;
        }
    }

    /** Calendar field one period of the current mode spans. */
    private int periodField() {
        // Day, total and comparison modes fall to the day field; for the last two the date row is
        // hidden, so this only shapes getShowDate's text.
        switch (chooseMode) {
            case ENERGYMONTH:
            case EFFICIENCY_MONTH:
                return Calendar.MONTH;
            case ENERGYYEAR:
            case EFFICIENCY_YEAR:
                return Calendar.YEAR;
            default:
                return Calendar.DAY_OF_MONTH;
        }
    }

    /**
     * One period back (-1) or on (+1); not past the current one.
     */
    private void step(int direction) {
        // Works on a copy so a refused step leaves showDate unchanged.
        Calendar next = (Calendar) showDate.clone();
        next.add(periodField(), direction);
        Calendar now = Calendar.getInstance();
        // Only forward steps are checked; steps back are never limited.
        if (direction > 0 && next.after(now)) {
            // A month or year step past now that stays in the current period shows now; a day step
            // past now is refused.
            if (periodField() == Calendar.DAY_OF_MONTH || !Utils.samePeriod(next, now, periodField())) {
                ToastUtils.showShort(R.string.chart_no_later);
                return;
            }
            // For example, on the month tab with today being day 10, a shown day 20 of last month
            // steps to day 20 of this month; that is later than now but in the same month, so now
            // is shown instead.
            next = now;
        }
        // setTime copies the instant, so showDate never shares the clone or now.
        showDate.setTime(next.getTime());
        showDateBtn.setText(getShowDate());
        // The direction is passed on so deliver picks the back or the forward handler.
        load(direction);
    }

    private void pickDate() {
        if (getActivity() == null) {
            return;
        }
        // The picker opens on showDate and its maximum is the current time, so only past or
        // present days can be picked.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // set keeps the current time of day, so picking today stays at or before now; any
                // later value still falls back to now.
                picked.set(year, month, dayOfMonth);
                if (picked.after(Calendar.getInstance())) {
                    picked = Calendar.getInstance();
                }
                // Picking the shown day itself counts as forward.
                int direction = picked.before(showDate) ? -1 : 1;
                showDate.setTime(picked.getTime());
                showDateBtn.setText(getShowDate());
                load(direction);
            }
        }, showDate.get(Calendar.YEAR), showDate.get(Calendar.MONTH), showDate.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * Chooses the devices the chart covers; the first row stands for all of them.
     */
    private void pickDevices() {
        if (allSns.isEmpty() || getActivity() == null) {
            ToastUtils.showShort(R.string.chart_no_devices);
            return;
        }
        // Row 0 stands for all devices, so device i sits at row i + 1.
        final String[] rows = new String[allSns.size() + 1];
        final boolean[] checked = new boolean[rows.length];
        rows[0] = getString(R.string.chart_all_devices);
        // With no choice made (null), every row starts checked, the all row included.
        checked[0] = chosenSns == null;
        for (int i = 0; i < allSns.size(); i++) {
            rows[i + 1] = allSns.get(i);
            checked[i + 1] = chosenSns == null || chosenSns.contains(allSns.get(i));
        }
        final CheckboxListChartDialog dialog = new CheckboxListChartDialog(getActivity());
        dialog.setNeedSelectAll(true);
        dialog.show();
        dialog.setTitle(R.string.chart_choose_devices);
        // The cap equals the row count, so every row can be checked.
        dialog.setMaxCheckedToast(getString(R.string.select_max_50), rows.length);
        dialog.setData(rows, checked);
        dialog.setOnCheckedChangedListener(new OnCheckedChangedListener() {
            @Override
            public void onChanged(boolean[] checkedList) {
                List<String> sns = new ArrayList<>();
                // The loop starts at 1 to skip the all row and is bounded by both arrays.
                for (int i = 1; i < checkedList.length && i < rows.length; i++) {
                    if (checkedList[i]) {
                        sns.add(rows[i]);
                    }
                }
                // An empty choice keeps the dialog open with a prompt.
                if (sns.isEmpty()) {
                    ToastUtils.showShort(R.string.chart_choose_devices);
                    return;
                }
                // The dialog closes only after a valid choice, and the chart then reloads with
                // direction 0.
                dialog.dismiss();
                // Choosing every device is stored as null, meaning the whole plant; for example,
                // two of three SNs checked keep a two-item list and the label shows the count
                // text, while one SN checked shows that SN.
                chosenSns = sns.size() == allSns.size() ? null : sns;
                codeTv.setText(chosenSns == null ? getString(R.string.chart_all_devices)
                        : chosenSns.size() == 1 ? chosenSns.get(0)
                        : getString(R.string.chart_devices_count, chosenSns.size()));
                load(0);
            }
        });
    }

    /**
     * Chooses the years compared, from those the last comparison offered.
     */
    private void pickYears() {
        // Years are known only after a comparison result has filled allYears.
        if (allYears.isEmpty() || getActivity() == null) {
            ToastUtils.showShort(R.string.chart_tv_no_data);
            return;
        }
        // Rows follow allYears' order, which is the order the last result gave.
        final String[] rows = allYears.toArray(new String[0]);
        boolean[] checked = new boolean[rows.length];
        for (int i = 0; i < rows.length; i++) {
            // While the latest years are in use (null), no row starts checked.
            checked[i] = chosenYears != null && chosenYears.contains(rows[i]);
        }
        final CheckboxListChartDialog dialog = new CheckboxListChartDialog(getActivity());
        dialog.show();
        dialog.setTitle(R.string.chart_choose_years);
        dialog.setMaxCheckedToast(getString(R.string.year_can_check_more_than, MAX_COMPARE_YEARS), MAX_COMPARE_YEARS);
        dialog.setData(rows, checked);
        dialog.setOnCheckedChangedListener(new OnCheckedChangedListener() {
            @Override
            public void onChanged(boolean[] checkedList) {
                List<String> years = new ArrayList<>();
                for (int i = 0; i < checkedList.length && i < rows.length; i++) {
                    if (checkedList[i]) {
                        years.add(rows[i]);
                    }
                }
                if (years.isEmpty()) {
                    ToastUtils.showShort(R.string.chart_choose_years);
                    return;
                }
                dialog.dismiss();
                // Unlike devices, a year choice is kept as a list even when it covers every year
                // offered, and the label joins the years with commas.
                chosenYears = years;
                yearTv.setText(TextUtils.join(",", years));
                // A new year choice reloads as a fresh load.
                load(0);
            }
        });
    }

    /**
     * Needs the plant; the device list is fetched only here and is not refreshed by later loads.
     */
    private void loadInverters() {
        if (plant == null) {
            return;
        }
        getInvertersStarted();
        final String plantId = plant.getPlantuid();
        // The subscription is kept so onDestroyView can cancel it.
        invertersSubscription = Observable.fromCallable(new Callable<List<Inverter>>() {
            @Override
            public List<Inverter> call() throws Exception {
                // Runs on an io thread, and the result reaches getInvertersSuccess on the main
                // thread.
                return chartService.getInverter3List(plantId, 1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Inverter>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getInvertersFailed(e);
                    }

                    @Override
                    public void onNext(List<Inverter> inverters) {
                        getInvertersSuccess(inverters);
                    }
                });
    }

    /**
     * Loads the chart of the current mode and period; direction says how the period was reached
     * (-1 stepped back, 1 stepped on, 0 chosen afresh).
     */
    private void load(final int direction) {
        // With no plant there is no request, and the pager keeps its pages.
        if (plant == null) {
            return;
        }
        // Cancelling the earlier request means only the newest one can reach deliver.
        if (chartSubscription != null && !chartSubscription.isUnsubscribed()) {
            chartSubscription.unsubscribe();
        }
        // Mode, plant, date, devices and years are copied on the main thread so the background
        // call sees one consistent request even if the user changes them meanwhile.
        final ChooseMode mode = chooseMode;
        final String plantId = getPlantId();
        final String date = getShowDate();
        final List<String> sns = getSnList();
        // A copy, so a later pickYears cannot change the list the view model holds.
        final List<String> years = chosenYears == null ? null : new ArrayList<>(chosenYears);
        // Shows progress before the request starts; on failure, showFailure hides it.
        notifyStarted(mode);
        // The case is chosen by the copied mode, not by the field.
        chartSubscription = Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                switch (mode) {
                    case ENERGYDAY:
                        return new DayEnergyViewModel(chartService.getDayEnergyData(plantId, sns, date));
                    case ENERGYMONTH:
                        return new MonthEnergyViewModel1(chartService.getMonthEnergyData(plantId, sns, date));
                    case ENERGYYEAR:
                        return new YearEnergyViewModel1(chartService.getYearEnergyData(plantId, sns, date));
                    case ENERGYTOTAL:
                        return new TotalEnergyViewModel(chartService.getTotalEnergyData(plantId, sns));
                    case EFFICIENCY_DAY:
                        // Efficiency calls take only the plant and the date; the devices and their
                        // count go to the view model instead, and countOf gives the plant's device
                        // count when none are chosen.
                        return new DayEfficiencyViewModel(chartService.getDayEfficiencyData(plantId, date), sns, countOf(sns));
                    case EFFICIENCY_MONTH:
                        return new MonthEfficiencyViewModel(chartService.getMonthEfficiencyData(plantId, date), sns);
                    case EFFICIENCY_YEAR:
                        return new YearEfficiencyViewModel(chartService.getYearEfficiencyData(plantId, date), sns, countOf(sns));
                    case EFFICIENCY_TOTAL:
                        return new TotalEfficiencyViewModel(chartService.getTotalEfficiencyData(plantId), sns, countOf(sns));
                    case COMPRISONMONTH: {
                        // Only the month comparison collects the offered years here, from the keys
                        // of the result's map, and returns them beside the view model as a
                        // two-item array; quarter and year results carry their years in the view
                        // model.
                        MonthComparison comparison = chartService.getMonthComparisonData(plantId);
                        List<String> offered = comparison.getMap() == null ? new ArrayList<String>()
                                : new ArrayList<>(comparison.getMap().keySet());
                        return new Object[]{new MonthComparisonViewModel(comparison, years), offered};
                    }
                    case COMPRISONQUARTER:
                        return new QuarterComparisonViewModel(chartService.getQuarterComparisonData(plantId), years);
                    case COMPRISONYEAR:
                        return new YearComparisonViewModel(chartService.getYearComparisonData(plantId), years);
                    default:
                        // NONE yields null, which deliver ignores.
                        return null;
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to the failure handler of the mode the request was made for,
                        // even if the user has moved on.
                        notifyFailed(mode, e);
                    }

                    @Override
                    public void onNext(Object result) {
                        // The direction travels with the result so the right back or forward
                        // handler runs.
                        deliver(mode, direction, result);
                    }
                });
    }

    /**
     * For example, with four SNs known and none chosen the count is 4; before the device list has
     * arrived it is 0.
     */
    private int countOf(List<String> sns) {
        return sns == null ? allSns.size() : sns.size();
    }

    /**
     * Routes the start signal to the mode's own handler before the request runs.
     */
    private void notifyStarted(ChooseMode mode) {
        switch (mode) {
            case ENERGYDAY:
                getDayEnergyStarted();
                break;
            case ENERGYMONTH:
                getMonthEnergyStarted();
                break;
            case ENERGYYEAR:
                getYearEnergyStarted();
                break;
            case ENERGYTOTAL:
                getTotalEnergyStarted();
                break;
            case EFFICIENCY_DAY:
                getDayEfficiencyStart();
                break;
            case EFFICIENCY_MONTH:
                getMonthEfficiencyStart();
                break;
            case EFFICIENCY_YEAR:
                getYearEfficiencyStart();
                break;
            case EFFICIENCY_TOTAL:
                getTotalEfficiencyStart();
                break;
            case COMPRISONMONTH:
                getMonthComparisonStarted();
                break;
            case COMPRISONQUARTER:
                getQuarterComparisonStarted();
                break;
            case COMPRISONYEAR:
                getYearComparisonStarted();
                break;
            default:
                break;
        }
    }

    /**
     * Efficiency failures drop the throwable while the others pass it on; all of them end in
     * showFailure.
     */
    private void notifyFailed(ChooseMode mode, Throwable e) {
        switch (mode) {
            case ENERGYDAY:
                getDayEnergyFailed(e);
                break;
            case ENERGYMONTH:
                getMonthEnergyFailed(e);
                break;
            case ENERGYYEAR:
                getYearEnergyFailed(e);
                break;
            case ENERGYTOTAL:
                getTotalEnergyFailed(e);
                break;
            case EFFICIENCY_DAY:
                getDayEfficiencyFailed();
                break;
            case EFFICIENCY_MONTH:
                getMonthEfficiencyFailed();
                break;
            case EFFICIENCY_YEAR:
                getYearEfficiencyFailed();
                break;
            case EFFICIENCY_TOTAL:
                getTotalEfficiencyFailed();
                break;
            case COMPRISONMONTH:
                getMonthComparisonFailed(e);
                break;
            case COMPRISONQUARTER:
                getQuarterComparisonFailed(e);
                break;
            case COMPRISONYEAR:
                getYearComparisonFailed(e);
                break;
            default:
                break;
        }
    }

    /**
     * A result of another mode than the one now chosen (the user moved on while it loaded) is
     * dropped.
     */
    private void deliver(ChooseMode mode, int direction, Object result) {
        // A null result, as NONE returns, is dropped as well.
        if (mode != chooseMode || result == null) {
            return;
        }
        // Only a step back counts as back; 0 and 1 use the forward handlers, and here both kinds
        // show the same page.
        boolean back = direction < 0;
        switch (mode) {
            case ENERGYDAY:
                if (back) getDayEnergyPreSuccess((DayEnergyViewModel) result);
                else getDayEnergyNextSuccess((DayEnergyViewModel) result);
                break;
            case ENERGYMONTH:
                if (back) getMonthEnergyPreSuccess((MonthEnergyViewModel1) result);
                else getMonthEnergyNextSuccess((MonthEnergyViewModel1) result);
                break;
            case ENERGYYEAR:
                if (back) getYearEnergyPreSuccess((YearEnergyViewModel1) result);
                else getYearEnergyNextSuccess((YearEnergyViewModel1) result);
                break;
            case ENERGYTOTAL:
                getTotalEnergySuccess((TotalEnergyViewModel) result);
                break;
            case EFFICIENCY_DAY:
                if (back) getDayEfficiencyPreSuccess((DayEfficiencyViewModel) result);
                else getDayEfficiencySuccess((DayEfficiencyViewModel) result);
                break;
            case EFFICIENCY_MONTH:
                if (back) getMonthEfficiencyPreSuccess((MonthEfficiencyViewModel) result);
                else getMonthEfficiencySuccess((MonthEfficiencyViewModel) result);
                break;
            case EFFICIENCY_YEAR:
                if (back) getYearEfficiencyPreSuccess((YearEfficiencyViewModel) result);
                else getYearEfficiencySuccess((YearEfficiencyViewModel) result);
                break;
            case EFFICIENCY_TOTAL:
                getTotalEfficiencySuccess((TotalEfficiencyViewModel) result);
                break;
            case COMPRISONMONTH: {
                // The month comparison arrives as the two-item array built in load, with the view
                // model first and the offered years second.
                Object[] pair = (Object[]) result;
                @SuppressWarnings("unchecked")
                List<String> offered = (List<String>) pair[1];
                // allYears is refilled before the page is built, so pickYears offers the years of
                // this result.
                allYears.clear();
                allYears.addAll(offered);
                getMonthComparisonSuccess((MonthComparisonViewModel) pair[0]);
                break;
            }
            case COMPRISONQUARTER:
                getQuarterComparisonSuccess((QuarterComparisonViewModel) result);
                break;
            case COMPRISONYEAR:
                getYearComparisonSuccess((YearComparisonViewModel) result);
                break;
            default:
                break;
        }
    }

    /** Puts one chart page in the pager in place of the one shown. */
    private void showChart(BaseChartFragment page) {
        // Builds a fresh one-page list each time, so the pager never keeps an older chart beside
        // the new one.
        List<BaseChartFragment> pages = new ArrayList<>();
        pages.add(page);
        chartAdapter.setChartFragmentList(pages);
        // Jumps to page 0 without animation.
        charViewpager.setCurrentItem(0, false);
    }

    /**
     * Builds the tag shown with energy charts: a fixed colour, the total label, and the sum with
     * its unit, or "(N/A)" when the sum is empty or null.
     */
    private ChartInfo totalInfo(String sum, String unit) {
        ChartInfo info = new ChartInfo();
        info.setChartColor(Color.parseColor("#639BED"));
        info.setChartTag(getString(R.string.chart_pv_total));
        info.setChartResult(TextUtils.isEmpty(sum) ? "(N/A)" : sum + unit);
        return info;
    }

    private void showEnergy(BaseChartFragment page, Object data, String sum) {
        // The unchecked cast lets any view model be handed to the page as its data.
        @SuppressWarnings("unchecked")
        BaseChartFragment<Object> typed = (BaseChartFragment<Object>) page;
        typed.setData(data);
        // Energy pages all use the energy unit in the total tag.
        typed.setTag(totalInfo(sum, getString(R.string.chart_unit_energy)));
        showChart(page);
    }

    /**
     * The toast is skipped once the fragment is detached, but progress is always hidden.
     */
    private void showFailure(Throwable t) {
        hideProgress();
        if (getActivity() != null) {
            ToastUtils.showShort(R.string.data_error);
        }
    }

    /* IPlantChartView1: request parameters */

    @Override
    public String getPlantId() {
        return plant == null ? "" : plant.getPlantuid();
    }

    @Override
    public ChooseMode getChooseMode() {
        return chooseMode;
    }

    @Override
    public List<String> getYearList() {
        // Returns the field itself; null means the latest years.
        return chosenYears;
    }

    @Override
    public List<String> getSnList() {
        // Returns a copy so callers cannot change the chosen set; null means the whole plant.
        return chosenSns == null ? null : new ArrayList<>(chosenSns);
    }

    @Override
    public List<String> getSnEfficiencyList() {
        // Efficiency requests use the same device choice as energy requests.
        return getSnList();
    }

    @Override
    public String getEfficencySn() {
        // The single chosen SN, or empty when none or several are chosen.
        return chosenSns != null && chosenSns.size() == 1 ? chosenSns.get(0) : "";
    }

    /**
     * The period shown, as the chart calls take it: "yyyy-MM-dd", "yyyy-MM" or "yyyy".
     */
    @Override
    public String getShowDate() {
        String pattern;
        switch (periodField()) {
            case Calendar.MONTH:
                pattern = "yyyy-MM";
                break;
            case Calendar.YEAR:
                pattern = "yyyy";
                break;
            default:
                pattern = "yyyy-MM-dd";
                break;
        }
        // Locale.US keeps the digits ASCII whatever the device locale; for example, month mode
        // formats showDate as a four-digit year, a dash and a two-digit month.
        return new SimpleDateFormat(pattern, Locale.US).format(showDate.getTime());
    }

    /* IPlantChartView1: results */

    @Override
    public void getDayEnergyStarted() {
        // Started handlers only show progress; the matching success or failure handler hides it.
        showProgress();
    }

    @Override
    public void getDayEnergyPreSuccess(DayEnergyViewModel viewModel) {
        // Stepping back ends in the same page code as a forward load.
        getDayEnergyNextSuccess(viewModel);
    }

    @Override
    public void getDayEnergyFailed(Throwable t) {
        showFailure(t);
    }

    @Override
    public void getDayEnergyNextSuccess(DayEnergyViewModel viewModel) {
        hideProgress();
        // Each success hides progress and then builds a new page.
        showEnergy(new ChartGridEnergyDayFragment(), viewModel, viewModel.getSum());
    }

    @Override
    public void getMonthEnergyStarted() {
        showProgress();
    }

    @Override
    public void getMonthEnergyPreSuccess(MonthEnergyViewModel1 viewModel) {
        getMonthEnergyNextSuccess(viewModel);
    }

    @Override
    public void getMonthEnergyFailed(Throwable t) {
        showFailure(t);
    }

    @Override
    public void getMonthEnergyNextSuccess(MonthEnergyViewModel1 viewModel) {
        hideProgress();
        // Each energy page is tagged with the sum the view model reports.
        showEnergy(new ChartGridEnergyMonthFragment(), viewModel, viewModel.getSum());
    }

    @Override
    public void getYearEnergyStarted() {
        showProgress();
    }

    @Override
    public void getYearEnergyPreSuccess(YearEnergyViewModel1 viewModel) {
        getYearEnergyNextSuccess(viewModel);
    }

    @Override
    public void getYearEnergyFailed(Throwable t) {
        showFailure(t);
    }

    @Override
    public void getYearEnergyNextSuccess(YearEnergyViewModel1 viewModel) {
        hideProgress();
        showEnergy(new ChartGridEnergyYearFragment(), viewModel, viewModel.getSum());
    }

    @Override
    public void getTotalEnergyStarted() {
        showProgress();
    }

    @Override
    public void getTotalEnergySuccess(TotalEnergyViewModel viewModel) {
        hideProgress();
        // There is no back or forward here: the total tab has no date row, and deliver calls this
        // one handler.
        showEnergy(new ChartGridEnergyTotalFragment(), viewModel, viewModel.getSum());
    }

    @Override
    public void getTotalEnergyFailed(Throwable t) {
        showFailure(t);
    }

    @Override
    public void getQuarterComparisonStarted() {
        showProgress();
    }

    @Override
    public void getQuarterComparisonSuccess(QuarterComparisonViewModel viewModel) {
        hideProgress();
        // Quarter and year comparisons refill the offered years from the view model.
        allYears.clear();
        allYears.addAll(viewModel.getAllYearList());
        // Comparison pages get no tag, only the view model.
        ChartGridComparisonQuarterFragment page = new ChartGridComparisonQuarterFragment();
        page.setData(viewModel);
        showChart(page);
    }

    @Override
    public void getQuarterComparisonFailed(Throwable t) {
        showFailure(t);
    }

    @Override
    public void getMonthComparisonStarted() {
        showProgress();
    }

    @Override
    public void getMonthComparisonSuccess(MonthComparisonViewModel viewModel) {
        // The offered years for the month comparison were already stored in deliver.
        hideProgress();
        ChartGridComparisonMonthFragment page = new ChartGridComparisonMonthFragment();
        page.setData(viewModel);
        showChart(page);
    }

    @Override
    public void getMonthComparisonFailed(Throwable t) {
        showFailure(t);
    }

    @Override
    public void getYearComparisonStarted() {
        showProgress();
    }

    @Override
    public void getYearComparisonSuccess(YearComparisonViewModel viewModel) {
        hideProgress();
        allYears.clear();
        allYears.addAll(viewModel.getAllYearList());
        ChartGridComparisonYearFragment page = new ChartGridComparisonYearFragment();
        page.setData(viewModel);
        showChart(page);
    }

    @Override
    public void getYearComparisonFailed(Throwable t) {
        showFailure(t);
    }

    @Override
    public void getDayEfficiencyStart() {
        showProgress();
    }

    @Override
    public void getDayEfficiencyPreSuccess(DayEfficiencyViewModel viewModel) {
        getDayEfficiencySuccess(viewModel);
    }

    @Override
    public void getDayEfficiencyFailed() {
        // Efficiency failures carry no throwable, so showFailure gets null.
        showFailure(null);
    }

    @Override
    public void getDayEfficiencySuccess(DayEfficiencyViewModel viewModel) {
        hideProgress();
        ChartGridEfficiencyDayFragment page = new ChartGridEfficiencyDayFragment();
        page.setData(viewModel);
        // Day, year and total efficiency pages also get getShowDate's text as their tag, as the
        // month page does.
        page.setTag(getShowDate());
        showChart(page);
    }

    @Override
    public void getMonthEfficiencyStart() {
        showProgress();
    }

    @Override
    public void getMonthEfficiencyPreSuccess(MonthEfficiencyViewModel viewModel) {
        getMonthEfficiencySuccess(viewModel);
    }

    @Override
    public void getMonthEfficiencySuccess(MonthEfficiencyViewModel viewModel) {
        hideProgress();
        ChartGridEfficiencyMonthFragment page = new ChartGridEfficiencyMonthFragment();
        page.setData(viewModel);
        // The month page counts the days of the month from "yyyy-MM".
        page.setTag(getShowDate());
        showChart(page);
    }

    @Override
    public void getMonthEfficiencyFailed() {
        showFailure(null);
    }

    @Override
    public void getYearEfficiencyStart() {
        showProgress();
    }

    @Override
    public void getYearEfficiencyPreSuccess(YearEfficiencyViewModel viewModel) {
        getYearEfficiencySuccess(viewModel);
    }

    @Override
    public void getYearEfficiencySuccess(YearEfficiencyViewModel viewModel) {
        hideProgress();
        ChartGridEfficiencyYearFragment page = new ChartGridEfficiencyYearFragment();
        page.setData(viewModel);
        page.setTag(getShowDate());
        showChart(page);
    }

    @Override
    public void getYearEfficiencyFailed() {
        showFailure(null);
    }

    @Override
    public void getTotalEfficiencyStart() {
        showProgress();
    }

    @Override
    public void getTotalEfficiencySuccess(TotalEfficiencyViewModel viewModel) {
        hideProgress();
        ChartGridEfficiencyTotalFragment page = new ChartGridEfficiencyTotalFragment();
        page.setData(viewModel);
        // In total mode periodField falls to the day field, so this tag is a full "yyyy-MM-dd"
        // day.
        page.setTag(getShowDate());
        showChart(page);
    }

    @Override
    public void getTotalEfficiencyFailed() {
        showFailure(null);
    }

    /**
     * Nothing is shown while the device list loads.
     */
    @Override
    public void getInvertersStarted() {
    }

    @Override
    public void getInvertersSuccess(List<Inverter> inverterData) {
        // The list is cleared first so a repeated call rebuilds it rather than adding to it.
        allSns.clear();
        if (inverterData != null) {
            for (Inverter inverter : inverterData) {
                // Skips null devices and empty SNs and keeps the first of any duplicates, so each
                // SN forms one picker row.
                if (inverter != null && !TextUtils.isEmpty(inverter.getDeviceSN()) && !allSns.contains(inverter.getDeviceSN())) {
                    allSns.add(inverter.getDeviceSN());
                }
            }
        }
    }

    @Override
    public void getInvertersFailed(Throwable t) {
        // On failure the list is empty, and pickDevices then reports no devices.
        allSns.clear();
    }

    @Override
    public void onDestroyView() {
        // Both requests are cancelled before the views go, so no result reaches a destroyed view.
        if (chartSubscription != null && !chartSubscription.isUnsubscribed()) {
            chartSubscription.unsubscribe();
        }
        if (invertersSubscription != null && !invertersSubscription.isUnsubscribed()) {
            invertersSubscription.unsubscribe();
        }
        // super runs last, after the requests are cancelled.
        super.onDestroyView();
    }
}
