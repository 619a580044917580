/*
 * Shows a full-screen multi-select popup over a dimmed backdrop, with a RecyclerView of options
 * and confirm and cancel buttons. A caller passes current values to one of the two setDataList
 * overloads. Each marks every option from its actual value, works out whether all are selected,
 * and hands the adapter the options plus an extra leading item. Confirm and cancel only notify the
 * OnChooseClickListener. The popup closes by itself when a touch is released above the bottom
 * panel.
 */
package com.norverio.connection.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norverio.connection.R;
import com.norverio.connection.net.adapter.NetMultiSelectAdapter;
import com.norverio.connection.net.bean.DataList;
import com.norverio.connection.net.bean.MenuMetaListBean;
import com.norverio.connection.net.bean.NetDeviceDataBean;
import com.norverio.connection.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

public class PopNetMultiSelectDialog extends PopupWindow implements View.OnClickListener {
    Activity activity;
    RecyclerView recyclerView;
    TextView tv_confirm, tv_cancel;
    private View view;
    private NetMultiSelectAdapter multiSelectAdapter;
    private boolean selectAll;

    public PopNetMultiSelectDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        ButterKnife.bind(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.view_pop_multi_select_lib, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        setViews();
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.take_photo_anim);
        // Semi-transparent black fills the popup behind the content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of ll_bottom_view, in the content view's coordinates, splits the dismiss
                // area above it from the panel below.
                int height = view.findViewById(R.id.ll_bottom_view).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true for ACTION_DOWN is what lets the matching ACTION_UP reach this
                // listener.
                return true;
            }
        });
    }

    private void setViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        multiSelectAdapter = new NetMultiSelectAdapter(recyclerView);
        recyclerView.setAdapter(multiSelectAdapter);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    public void setDataList(NetDeviceDataBean netDeviceDataBean, List<DataList> strWeekDayList) {
        try {
            // Starts true and is cleared by any unselected option. When either list is null or
            // empty, no check runs and the adapter is told that everything is selected.
            selectAll = true;
            if (netDeviceDataBean.getMenuMetaList() != null && !netDeviceDataBean.getMenuMetaList().isEmpty()) {
                if (strWeekDayList != null && !strWeekDayList.isEmpty()) {
                    // Walks the meta list, so option i takes its state from meta entry i: "1"
                    // selects it, and any other value or null deselects it. This changes the
                    // caller's DataList objects. If the meta list is longer than the options, get
                    // throws, the catch logs it, and the adapter is left unchanged.
                    for (int i = 0; i < netDeviceDataBean.getMenuMetaList().size(); i++) {
                        strWeekDayList.get(i).setSelect("1".equals(netDeviceDataBean.getMenuMetaList().get(i).getActualVal()));
                        AppLog.e(strWeekDayList.get(i) + "，是否选中：" + "1".equals(netDeviceDataBean.getMenuMetaList().get(i).getActualVal()));
                    }
                    // Checks every option, including any past the meta list's length that kept an
                    // earlier flag. For example, actual values "1","0","1" give true, false, true,
                    // so selectAll is false.
                    for (int i = 0; i < strWeekDayList.size(); i++) {
                        AppLog.e("选中情况：" + i + "," + strWeekDayList.get(i).isSelect());
                        if (!strWeekDayList.get(i).isSelect()) {
                            selectAll = false;
                        }
                    }
                    // The item is inserted into a copy, so the caller's list keeps its size and
                    // order across calls.
                    strWeekDayList = new ArrayList<>(strWeekDayList);
                    // The blank DataList at position 0 is the extra leading row shown ahead of the
                    // options, so three options become four rows.
                    strWeekDayList.add(0, new DataList());
                }
            }
            // The all-selected flag and source bean go to the adapter first, then the rows. With
            // empty input, the rows are the list as passed, which may be null.
            multiSelectAdapter.setBaseData(selectAll, netDeviceDataBean);
            multiSelectAdapter.setData(strWeekDayList);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * Works like the overload above, but marks options from the bean's detail list instead of a
     * device's meta list. The caller's list is again copied before the leading item is added.
     */
    public void setDataList(MenuMetaListBean menuMetaListBean, List<DataList> strWeekDayList) {
        try {
            selectAll = true;
            if (menuMetaListBean.getMenuMetaDetailList() != null && !menuMetaListBean.getMenuMetaDetailList().isEmpty()) {
                if (strWeekDayList != null && !strWeekDayList.isEmpty()) {
                    for (int i = 0; i < menuMetaListBean.getMenuMetaDetailList().size(); i++) {
                        strWeekDayList.get(i).setSelect("1".equals(menuMetaListBean.getMenuMetaDetailList().get(i).getActualVal()));
                        AppLog.e(strWeekDayList.get(i) + "，是否选中：" + "1".equals(menuMetaListBean.getMenuMetaDetailList().get(i).getActualVal()));
                    }
                    for (int i = 0; i < strWeekDayList.size(); i++) {
                        AppLog.e("选中情况：" + i + "," + strWeekDayList.get(i).isSelect());
                        if (!strWeekDayList.get(i).isSelect()) {
                            selectAll = false;
                        }
                    }
                    strWeekDayList = new ArrayList<>(strWeekDayList);
                    strWeekDayList.add(0, new DataList());
                }
            }
            multiSelectAdapter.setBaseData(selectAll, menuMetaListBean);
            multiSelectAdapter.setData(strWeekDayList);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }


    @Override
    public void onClick(View v) {
        // Neither branch dismisses the popup, so the listener decides whether to close it.
        if (v.getId() == R.id.tv_confirm) {  // 确定
            if (onChooseClickListener != null) {
                onChooseClickListener.onConfirm();
            }
        } else if (v.getId() == R.id.tv_cancel) {  // 取消
            if (onChooseClickListener != null) {
                onChooseClickListener.onCancel();
            }
        }
    }

    private OnChooseClickListener onChooseClickListener;

    public void setOnItemClickListener(OnChooseClickListener onChooseClickListener) {
        this.onChooseClickListener = onChooseClickListener;
    }

    public interface OnChooseClickListener {
        /**
         * 确定
         */
        void onConfirm();

        /**
         * 取消
         */
        void onCancel();
    }
}
