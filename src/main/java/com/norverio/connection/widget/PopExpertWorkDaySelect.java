/*
 * Shows a full-screen popup that lists working days in a RecyclerView and reports the adapter's
 * list back through ExpertWeekDayCallBack when confirm is tapped. The constructor inflates the
 * layout and lets ButterKnife wire the fields and both click handlers. It then fills the adapter
 * either from the caller's list or from seven generated unselected days. Cancel and the back key
 * only dismiss. Confirm dismisses and then hands over the adapter's current data. iniWorkDayList
 * clears the selections when exactly seven days are loaded.
 */
package com.norverio.connection.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.adapter.ExpertSelectWorkDayAdapter;
import com.norverio.connection.common.bean.WorkingDayBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择工作日
 */
public class PopExpertWorkDaySelect extends PopupWindow {
    /**
     * Inflated content view. ButterKnife binds the annotated fields below from it, so those fields
     * stay null until the constructor's bind call.
     */
    private View rootView;
    Context mContext;
    @BindView(R2.id.ll_working_day)
    LinearLayout ll_working_day;
    @BindView(R2.id.include_working_day)
    View include_working_day;
    @BindView(R2.id.tv_edit_close)
    TextView tv_edit_close;
    @BindView(R2.id.tv_edit_title)
    TextView tv_edit_title;
    @BindView(R2.id.tv_add)
    TextView tv_add;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    ExpertSelectWorkDayAdapter expertSelectWorkDayAdapter;
    /**
     * Receives the confirm result. onBind2Click calls it without a null check, so it must be set
     * before the confirm view can be tapped.
     */
    ExpertWeekDayCallBack expertWeekDayCallBack;
    public void setExpertWeekDayCallBack(ExpertWeekDayCallBack expertWeekDayCallBack) {
        this.expertWeekDayCallBack = expertWeekDayCallBack;
    }

    public interface ExpertWeekDayCallBack {
        void getWeekdaysCallback(List<WorkingDayBean> workingDayBeanList);
    }


    /**
     * workingDayBeanList may be null or empty, and then seven default days are used instead.
     * Otherwise its items go to the adapter as given.
     */
    public PopExpertWorkDaySelect(Context mContext, List<WorkingDayBean> workingDayBeanList) {
        super(mContext);
        this.mContext = mContext;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_workingday_select_lib, null);
        // Must run before the setText calls below, because they use the bound TextViews.
        ButterKnife.bind(PopExpertWorkDaySelect.this, rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        tv_edit_title.setText(mContext.getResources().getString(R.string.local_energy_work_day));
        tv_edit_close.setText(mContext.getResources().getString(R.string.local_cancel));
        tv_add.setText(mContext.getResources().getString(R.string.local_confirm));
        tv_add.setVisibility(View.VISIBLE);
        ll_working_day.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first event of a back press dismisses. Repeats from a held key return
                // false and pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        expertSelectWorkDayAdapter = new ExpertSelectWorkDayAdapter(recyclerView, mContext);
        // The default list has day numbers 0 to 6, each with select 0, so a fresh popup shows
        // seven unselected days.
        if (workingDayBeanList == null || workingDayBeanList.isEmpty()) {
            List<WorkingDayBean> dataBeanList = new ArrayList<>();
            WorkingDayBean workingDayBean0 = new WorkingDayBean();
            workingDayBean0.setDayNum(0);
            workingDayBean0.setSelect(0);
            WorkingDayBean workingDayBean1 = new WorkingDayBean();
            workingDayBean1.setDayNum(1);
            workingDayBean1.setSelect(0);
            WorkingDayBean workingDayBean2 = new WorkingDayBean();
            workingDayBean2.setDayNum(2);
            workingDayBean2.setSelect(0);
            WorkingDayBean workingDayBean3 = new WorkingDayBean();
            workingDayBean3.setDayNum(3);
            workingDayBean3.setSelect(0);
            WorkingDayBean workingDayBean4 = new WorkingDayBean();
            workingDayBean4.setDayNum(4);
            workingDayBean4.setSelect(0);
            WorkingDayBean workingDayBean5 = new WorkingDayBean();
            workingDayBean5.setDayNum(5);
            workingDayBean5.setSelect(0);
            WorkingDayBean workingDayBean6 = new WorkingDayBean();
            workingDayBean6.setDayNum(6);
            workingDayBean6.setSelect(0);
            dataBeanList.add(workingDayBean0);
            dataBeanList.add(workingDayBean1);
            dataBeanList.add(workingDayBean2);
            dataBeanList.add(workingDayBean3);
            dataBeanList.add(workingDayBean4);
            dataBeanList.add(workingDayBean5);
            dataBeanList.add(workingDayBean6);
            // Orders the defaults by WorkingDayBean's own compareTo before they reach the adapter.
            Collections.sort(dataBeanList);
            // Defaults go through setData, while a caller's list goes through addAll below.
            expertSelectWorkDayAdapter.setData(dataBeanList);
        } else {
            expertSelectWorkDayAdapter.addAll(workingDayBeanList);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(expertSelectWorkDayAdapter);
    }

    public void iniWorkDayList() {
        // The reset runs only when the adapter holds exactly seven days, as with the defaults. Any
        // other count keeps its flags but is still redrawn.
        if (expertSelectWorkDayAdapter.getData().size() == 7) {
            for (WorkingDayBean workingDayBean : expertSelectWorkDayAdapter.getData()) {
                workingDayBean.setSelect(0);
            }
        }
        expertSelectWorkDayAdapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.tv_edit_close)
    public void onBind1Click(View v) {
        dismiss();
    }

    @OnClick(R2.id.tv_add)
    public void onBind2Click(View v) {
        // Dismissal comes first, so the popup closes even when the list is empty and no callback
        // follows.
        dismiss();
        // The callback gets the list the adapter returns, with each day's select flag as set in
        // the rows. An empty or null list sends nothing.
        List<WorkingDayBean> beanList = expertSelectWorkDayAdapter.getData();
        if (beanList != null && !beanList.isEmpty()) {
            expertWeekDayCallBack.getWeekdaysCallback(beanList);
        }
    }
}
