/*
 * Copies one BleWorkDays into editable fields and lets the user change them through a time picker,
 * the power field and seven day toggles. When saving, and when the state is saved, a fresh
 * BleWorkDays is built from those fields. The edits live in startTime, endTime, weeks and the
 * power field, while workDays supplies only the original index and type. Handler 1 closes, 2 and 3
 * pick the start and end times, 4 to 10 toggle Monday to Sunday, and 11 validates and posts.
 */
package com.norverio.connection.ble.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norverio.connection.R;
import com.norverio.connection.ble.bean.AcDataBean.BleWorkDays;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.utils.LocalConstants;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits one charge (type 1) or discharge (type 2) period of the time-of-use mode: start and end
 * time, power in percent of the rated power (0 to 100) and the weekdays. Saving posts the edited
 * BleWorkDays (same index and type) on the EventBus, where the work mode screen puts it into its
 * list, and closes the screen.
 */
public class BleTimeOfUseModeActivity extends BaseActivity {

    ImageView ivAction1;
    ImageView ivAction2;
    TextView tvTitleExit;
    TextView tvTitle;
    TextView tvSubTitle;
    ImageView ivAction3;
    TextView rightMenu;
    RelativeLayout viewTitleBar;
    EditText etChargePowerValue;
    TextView tvRange;
    TextView tvMonday;
    TextView tvTuesday;
    TextView tvWednesday;
    TextView tvThursday;
    TextView tvFriday;
    TextView tvSaturday;
    TextView tvSunday;
    TextView tvStartTimeTop;
    TextView tvStartTime;
    TextView tvStartTimeBottom;
    TextView tvEndTimeTop;
    TextView tvEndTime;
    TextView tvEndTimeBottom;
    TextView tvChargePower;

    /**
     * Read in full only in initViews; after that, only its index and type are used.
     */
    private BleWorkDays workDays;
    /**
     * Weekday flags as in BleWorkDays: index 7 Monday ... index 1 Sunday.
     */
    private char[] weeks;
    /**
     * Starts as the stored time, or 00:00 when that is empty; afterwards it holds picker output as
     * a two-digit hour and minute.
     */
    private String startTime;
    private String endTime;

    public static void launch(Context context, BleWorkDays workDays) {
        Intent intent = new Intent(context, BleTimeOfUseModeActivity.class);
        intent.putExtra(LocalConstants.WorkDays, workDays);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_time_of_use_mode_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // After recreation, the saved edit is restored instead of the launch extra, so changes
        // made before the recreation are kept.
        workDays = (BleWorkDays) (savedInstanceState != null
                ? savedInstanceState.getSerializable(LocalConstants.WorkDays)
                : getIntent().getSerializableExtra(LocalConstants.WorkDays));
        if (workDays == null) {
            // Without an extra, an empty charge period is edited; its index is not set here.
            workDays = new BleWorkDays("00:00", "00:00", "00000000".toCharArray(), "0");
            workDays.setType(1);
        }
        ivAction1.setImageResource(R.drawable.ic_back);
        rightMenu.setText(R.string.local_save);
        rightMenu.setVisibility(View.VISIBLE);
        boolean discharge = workDays.getType() == 2;
        // The number shown is index plus one, so the period with index 0 is titled with its label
        // followed by 1.
        tvTitle.setText(String.format("%s%s", getString(discharge ? R.string.local_discharge_time : R.string.local_charge_time),
                workDays.getIndex() + 1));
        tvChargePower.setText(discharge ? R.string.ble_discharge_power_percent : R.string.ble_charge_power_percent);
        tvRange.setText("[0~100]");
        tvStartTimeTop.setText(R.string.ble_start_time);
        tvEndTimeTop.setText(R.string.ble_end_time);
        tvStartTimeBottom.setText(R.string.ble_tap_to_change);
        tvEndTimeBottom.setText(R.string.ble_tap_to_change);

        startTime = TextUtils.isEmpty(workDays.getStartTime()) ? "00:00" : workDays.getStartTime();
        endTime = TextUtils.isEmpty(workDays.getEndTime()) ? "00:00" : workDays.getEndTime();
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        etChargePowerValue.setText(workDays.getPower());
        // Builds a fresh 8-flag copy in which anything missing or not '1' becomes '0'; a stored
        // "110" gives 1,1,0 followed by five 0s.
        weeks = new char[8];
        for (int i = 0; i < 8; i++) {
            char[] old = workDays.getWeeks();
            weeks[i] = old != null && i < old.length && old[i] == '1' ? '1' : '0';
        }
        showWeeks();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current edits, not the original, so the restore branch in initViews picks
        // them up.
        outState.putSerializable(LocalConstants.WorkDays, edited());
    }

    public void onBind1Click(View view) {
        finish();
    }

    public void onBind2Click(View view) {
        pickTime(startTime, time -> {
            startTime = time;
            tvStartTime.setText(time);
        });
    }

    public void onBind3Click(View view) {
        pickTime(endTime, time -> {
            endTime = time;
            tvEndTime.setText(time);
        });
    }

    /**
     * Monday maps to index 7 and each following day one lower, down to Sunday at 1, matching the
     * slots in showWeeks.
     */
    public void onBind4Click(View view) {
        toggleDay(7);
    }

    public void onBind5Click(View view) {
        toggleDay(6);
    }

    public void onBind6Click(View view) {
        toggleDay(5);
    }

    public void onBind7Click(View view) {
        toggleDay(4);
    }

    public void onBind8Click(View view) {
        toggleDay(3);
    }

    public void onBind9Click(View view) {
        toggleDay(2);
    }

    public void onBind10Click(View view) {
        toggleDay(1);
    }

    /**
     * Save: the power must be a whole number from 0 to 100, at least one weekday chosen and the
     * period must not end where it starts.
     */
    public void onBind11Click(View view) {
        String power = etChargePowerValue.getText().toString().trim();
        if (TextUtils.isEmpty(power)) {
            ToastUtils.showShort(R.string.local_setting_param_isNull);
            return;
        }
        int value;
        try {
            // Decimals such as 50.5 fail here and get the input error; "+50" parses as 50.
            value = Integer.parseInt(power);
        } catch (NumberFormatException e) {
            ToastUtils.showShort(R.string.local_input_data_error);
            return;
        }
        if (value < 0 || value > 100) {
            ToastUtils.showShort(R.string.local_setting_param_isover);
            return;
        }
        // Any '1' flag in the array passes this check.
        if (!new String(weeks).contains("1")) {
            ToastUtils.showShort(R.string.ble_choose_work_day);
            return;
        }
        // Compares the text only: 08:00 to 08:00 is refused, while an end before the start, such
        // as 22:00 to 06:00, is accepted.
        if (startTime.equals(endTime)) {
            ToastUtils.showShort(R.string.ble_time_same);
            return;
        }
        // The posted object is a new bean carrying the original index and type, so whoever
        // receives it can tell which period it replaces.
        EventBus.getDefault().post(edited());
        finish();
    }

    private BleWorkDays edited() {
        // weeks is cloned so later toggles do not change a bean already posted or saved; the power
        // is taken as typed, without the checks of onBind11Click.
        BleWorkDays bean = new BleWorkDays(startTime, endTime, weeks.clone(), etChargePowerValue.getText().toString().trim());
        bean.setIndex(workDays.getIndex());
        bean.setType(workDays.getType());
        return bean;
    }

    private void toggleDay(int index) {
        weeks[index] = weeks[index] == '1' ? '0' : '1';
        showWeeks();
    }

    private void showWeeks() {
        // Slot 0 is null and the loop starts at 1, so flag 0 has no button and is never drawn.
        TextView[] days = {null, tvSunday, tvSaturday, tvFriday, tvThursday, tvWednesday, tvTuesday, tvMonday};
        for (int i = 1; i < days.length; i++) {
            boolean selected = weeks[i] == '1';
            days[i].setSelected(selected);
            days[i].setBackgroundResource(selected ? R.drawable.shape_bg_bnt_red_lib : R.drawable.shape_bg_bnt_gray);
            days[i].setTextColor(getResources().getColor(selected ? R.color.colorAccent : R.color.color_bnt_round_text));
        }
    }

    private interface OnTimePicked {
        void picked(String time);
    }

    private void pickTime(String current, OnTimePicked callback) {
        int hour = 0;
        int minute = 0;
        try {
            // Text without a colon or with non-numeric parts throws and is caught; if the hour
            // parses but the minute does not, the hour is kept and the minute stays 0.
            String[] parts = current.split(":");
            hour = Integer.parseInt(parts[0]);
            minute = Integer.parseInt(parts[1]);
        } catch (Exception e) {
            // Unreadable time: the picker starts at 00:00.
        }
        // true selects 24-hour mode, and Locale.US keeps the digits ASCII, so 9:5 becomes "09:05",
        // the same form that onBind11Click compares.
        new TimePickerDialog(this, (view, h, m) -> callback.picked(String.format(Locale.US, "%02d:%02d", h, m)),
                hour, minute, true).show();
    }
}
