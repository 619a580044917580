/*
 * A popup for picking working days. It holds seven one-entry maps, where entry i maps day index i
 * to a value, seeded from an optional caller map. It shows them through SelectWorkingDayAdapter
 * and relays adapter updates to one callback. Confirm accepts the list only when at least one day
 * has a nonzero value; it then hands the list to a second callback and closes. Cancel just closes.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.ui.adapter.SelectWorkingDayAdapter;
import com.pelvenix.operation.ui.callback.WeekDaysSetCallBack;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户选择工作日
 */

public class PoupWorkingDaySelect extends BasePopupWindow implements View.OnClickListener {
    LinearLayout ll_working_day;
    @BindView(R.id.tv_edit_title)
    TextView tv_edit_title;
    @BindView(R.id.tv_edit_close)
    TextView tv_edit_close;
    @BindView(R.id.tv_add)
    TextView tv_add;
    /**
     * Index i holds a map whose only key is i. A value of 0 counts as unselected when confirming.
     */
    List<Map<Integer, Integer>> dayList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.include_working_day)
    View include_working_day;
    SelectWorkingDayAdapter selectWorkingDayAdapter;
    Context mContext;

    /**
     * The bound views are used right after super, so the base class must already have inflated the
     * layout and bound them by then.
     */
    public PoupWorkingDaySelect(Context mContext, Map<Integer, Integer> map) {
        super(mContext);
        this.mContext = mContext;
        tv_edit_title.setText(mContext.getResources().getString(R.string.energy_work_day));
        tv_edit_close.setText(this.mContext.getResources().getString(R.string.cancel));
        tv_add.setText(this.mContext.getResources().getString(R.string.confirm));
        tv_add.setVisibility(View.VISIBLE);

        // Every day starts at 0, so days absent from the caller's map begin unselected.
        for (int i = 0; i < 7; i++) {
            Map<Integer, Integer> mapTemp = new HashMap<>();
            mapTemp.put(i, 0);
            dayList.add(mapTemp);
        }
        // Only keys 0 to 6 are copied. For example, {2:1, 9:1} sets index 2 to 1 and ignores 9. A
        // null map leaves all seven days at 0.
        if (map != null) {
            for (Integer integer : map.keySet()) {
                for (int i = 0; i < dayList.size(); i++) {
                    if (integer == i) {
                        dayList.get(integer).put(integer, map.get(integer));
                    }
                }
            }
        }

        // The adapter gets this same list instance, not a copy.
        selectWorkingDayAdapter = new SelectWorkingDayAdapter(recyclerView, mContext, dayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(selectWorkingDayAdapter);
        // Adapter updates are forwarded to weekDaysSetCallBackToChgSet, so that callback must be
        // set before the adapter reports a change.
        selectWorkingDayAdapter.setWeekDaysSetCallBack(new WeekDaysSetCallBack() {
            @Override
            public void getWeekdaysCallback(List<Map<Integer, Integer>> dayList) {
                weekDaysSetCallBackToChgSet.getWeekdaysCallback(dayList);
            }
        });
    }

    @Override
    int setContentView() {
        return R.layout.layout_workingday_select;
    }

    WeekDaysSetCallBack weekDaysSetCallBackToChgSet;

    public void setWeekDaysSetCallBackToChgSet(WeekDaysSetCallBack weekDaysSetCallBackToChgSet) {
        this.weekDaysSetCallBackToChgSet = weekDaysSetCallBackToChgSet;
    }

    @OnClick({R.id.tv_edit_close, R.id.tv_add,})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_close:
                close();
                break;
            case R.id.tv_add:
                // Counts days whose value is 0. If all seven are 0, the count equals the list
                // size, a toast is shown, and the popup stays open.
                int isSelectSucceedIndex = 0;
                for (int i = 0; i < dayList.size(); i++) {
                    if (dayList.get(i).get(i) == 0) {
                        isSelectSucceedIndex++;
                    }
                }
                if (isSelectSucceedIndex == dayList.size()) {
                    ToastUtils.showShort(R.string.setting_param_isNull);
                    return;
                } else {
                    // The caller receives the live list rather than a snapshot, and
                    // weekDaysSetCallBackToChgSet2 must be set before confirm is tapped.
                    weekDaysSetCallBackToChgSet2.getWeekdaysCallback(dayList);
                    close();
                }
                break;
        }
    }

    WeekDaysSetCallBack weekDaysSetCallBackToChgSet2;

    public void setWeekDaysSetCallBackToChgSet2(WeekDaysSetCallBack weekDaysSetCallBackToChgSet2) {
        this.weekDaysSetCallBackToChgSet2 = weekDaysSetCallBackToChgSet2;
    }
}
