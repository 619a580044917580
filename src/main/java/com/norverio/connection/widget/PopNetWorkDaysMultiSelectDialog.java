/*
 * Shows the same dimmed multi-select layout for working days, driven by one MenuMetaListBean. Its
 * detail list is both the source of the selection state and the adapter's rows. setDataList
 * inserts a blank leading entry straight into that list and keeps a reference to it.
 * removeFirstSelect takes the entry out again on confirm, cancel or dismissal, which returns the
 * bean to its own entries. A touch released above the bottom panel dismisses the popup.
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
import com.norverio.connection.net.adapter.NetWorkDaysMultiSelectAdapter;
import com.norverio.connection.net.bean.MenuMetaListBean;
import com.norverio.connection.utils.AppLog;

import java.util.List;

public class PopNetWorkDaysMultiSelectDialog extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    Activity activity;
    RecyclerView recyclerView;
    TextView tv_confirm, tv_cancel;
    private View view;
    private NetWorkDaysMultiSelectAdapter multiSelectAdapter;
    private boolean selectAll;
    /**
     * The same list object as the bean's detail list, not a copy, so the leading entry is added
     * and removed through this reference. It is set only when the detail list has items, so a call
     * with an empty list keeps the list from an earlier call.
     */
    private List<MenuMetaListBean> menuMetaDetailList;

    public PopNetWorkDaysMultiSelectDialog(Activity activity) {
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
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setOnDismissListener(this);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.ll_bottom_view).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }


    private void setViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        multiSelectAdapter = new NetWorkDaysMultiSelectAdapter(recyclerView);
        recyclerView.setAdapter(multiSelectAdapter);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }
    
    public void setDataList(MenuMetaListBean menuMetaListBean) {
        try {
            selectAll = true;
            if (menuMetaListBean.getMenuMetaDetailList() != null && !menuMetaListBean.getMenuMetaDetailList().isEmpty()) {
                menuMetaDetailList = menuMetaListBean.getMenuMetaDetailList();
                for (int i = 0; i < menuMetaListBean.getMenuMetaDetailList().size(); i++) {
                    // Any entry whose actual value is not exactly "1" makes selectAll false.
                    if (!"1".equals(menuMetaListBean.getMenuMetaDetailList().get(i).getActualVal())) {
                        selectAll = false;
                    }
                }
                // Inserted in place: seven days become eight entries, and the caller's bean holds
                // the blank one at index 0 until removeFirstSelect runs.
                menuMetaListBean.getMenuMetaDetailList().add(0, new MenuMetaListBean());
            }
            multiSelectAdapter.setBaseData(selectAll, menuMetaListBean);
            multiSelectAdapter.setData(menuMetaDetailList);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {  // 确定
            // The leading entry is removed before the listener runs, so onConfirm reads only the
            // real days.
            removeFirstSelect();
            if (onChooseClickListener != null) {
                onChooseClickListener.onConfirm();
            }
        } else if (v.getId() == R.id.tv_cancel) {  // 取消
            removeFirstSelect();
            if (onChooseClickListener != null) {
                onChooseClickListener.onCancel();
            }
        }
    }

    /**
     * Dismissal by touch or back key also strips the leading entry, which covers closes that use
     * neither button.
     */
    @Override
    public void onDismiss() {
        removeFirstSelect();
    }

    // 去掉 setDataList 在列表头部插入的“全选”项
    private void removeFirstSelect() {
        // The size > 7 test lets this run more than once. For example, eight entries after
        // setDataList drop to seven on confirm, and a following onDismiss sees seven and removes
        // nothing.
        if (menuMetaDetailList != null && !menuMetaDetailList.isEmpty() && menuMetaDetailList.size() > 7) {
            menuMetaDetailList.remove(0);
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
