/*
 * Supplies the waiting-alarm specifics to the shared list logic in AlarmTakeListFragment: the
 * request state, the row adapter, the empty text, the event posted on first load, the refresh flag
 * and which count in the response feeds the badge. The superclass drives loading and paging and
 * calls these hooks when it needs them, so changing one of these answers changes only the waiting
 * list.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.AlarmListResponse;
import com.pelvenix.operation.event.UploadWaitAlarmEvent;
import com.pelvenix.operation.model.AlarmEvent;
import com.pelvenix.operation.ui.adapter.AlarmListAdapter;
import com.pelvenix.operation.ui.adapter.ListBaseAdapter;

/**
 * First page of the alarm tab: the alarms waiting to be handled (request state "1"), paged ten at
 * a time, filtered by the level and the search name the host passes to onRefresh. The count of
 * waiting alarms goes to the host's tab badge; scrolling tells the host when its pull-to-refresh
 * may start. It is the processing list (AlarmTakeListFragment) with its own state, rows, badge
 * count, first-load event and refresh flag.
 */
public class AlarmWaitListFragment extends AlarmTakeListFragment {

    /**
     * Serves both as the request state text and as the adapter's row mode, so the rows always
     * match the kind of alarm asked for.
     */
    private static final int WAITALARM = 1;

    {
        // State of the alarms asked for: waiting to be handled.
        alarmState = WAITALARM + "";
    }

    public interface ReFreshingWaitListCallback extends ReFreshingTakeListCallback {
    }

    /**
     * Narrows the setter to the wait-list callback type; the superclass stores the callback and
     * calls it.
     */
    public void setFreshingWaitListCallback(ReFreshingWaitListCallback freshingWaitListCallback) {
        setFreshingTaskListCallback(freshingWaitListCallback);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_alarm_nodata.setText(R.string.alarm_no_data);
    }

    @Override
    ListBaseAdapter<AlarmEvent> newAdapter() {
        return new AlarmListAdapter(recyclerView, WAITALARM);
    }

    @Override
    Object firstLoadEvent() {
        return new UploadWaitAlarmEvent();
    }

    @Override
    boolean isReflash() {
        // The flag lives in a static field of PlantAlarmFragment, so it can be raised from outside
        // this fragment; setReflash writes the same field.
        return PlantAlarmFragment.reflashWait;
    }

    @Override
    void setReflash(boolean reflash) {
        PlantAlarmFragment.reflashWait = reflash;
    }

    @Override
    String alarmCount(AlarmListResponse alarmListResponse) {
        // The badge counts the untreated alarms reported in the response.
        return alarmListResponse.getUntreatedAlarmNum();
    }
}
