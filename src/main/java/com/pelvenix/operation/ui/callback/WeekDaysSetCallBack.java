/*
 * The whole day list comes back in one call rather than one day at a time.
 */
package com.pelvenix.operation.ui.callback;

import java.util.List;
import java.util.Map;

/**
 * Hands back the week days after the user changed them: one map per day, keyed by the day
 * index, valued 1 when the day is selected.
 */
public interface WeekDaysSetCallBack {

    void getWeekdaysCallback(List<Map<Integer, Integer>> dayList);
}
