/*
 * Shows the editable time slots of one charge or discharge block of a device setting as a list,
 * and keeps edits in step with the full setting list handed in. setChargeData must run first: it
 * copies a fixed block of seven slots from that list into chargeList and puts only the slots
 * marked shown into the adapter data. Adding, deleting, time picks, typed values and day choices
 * all write into the slot beans. Add and delete then call changeData, which copies each slot's
 * shown flag and detail list back into the full list by matching communication address. Each
 * slot's detail list is read by index: 0 start time, 1 end time, 2 entered value, 3 day selection.
 */
package com.norverio.connection.net.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.net.bean.MenuMetaListBean;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.widget.PopNetWorkDaysMultiSelectDialog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.timepicker.TimePickerView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：逆变器详情-设置-工作模式-自定义2<br/>
 */
public class NetDeviceSetSecondChargeAdapter extends ListBaseAdapter<MenuMetaListBean> {
    /**
     * One time picker shared by every row, created on the first start or end time click and reused
     * after that.
     */
    private TimePickerView pvTime;
    /**
     * Flags passed to setTime to pick which detail entry gets the time: start goes to entry 0, end
     * to entry 1.
     */
    private final static int startTime = 1;
    private final static int endTime = 2;
    /**
     * Last inflated row view and last bound holder; each create or bind overwrites them.
     */
    private View itemView;
    private ItemViewHolder1 itemViewHolder1;
    /**
     * Day multi-select popup, created on first use and reused for every row.
     */
    private PopNetWorkDaysMultiSelectDialog popMultiSelectDialog;
    //时间匹配的 bean 发放数据使用
    private List<MenuMetaListBean> chargeList;
    /**
     * Full setting list given to setChargeData; changeData writes slot state back into it.
     */
    private List<MenuMetaListBean> menuMetaDetailList;
    /**
     * When false, bind disables every input in a row, so the list becomes read-only.
     */
    private boolean setStatus = true;
    /**
     * Which block of the full list the slots come from: Charge uses entries 1 to 7, DisCharge uses
     * entries 8 to 14.
     */
    private int chargeType = 0;
    private final static int Charge = 0;
    private final static int DisCharge = 1;
    /**
     * Pattern handed to the time picker, hours and minutes.
     */
    private String format = "HH:mm";

    public NetDeviceSetSecondChargeAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(mContext).
                inflate(R.layout.view_device_set_item_work_mode_charge_lib, parent, false);
        return new ItemViewHolder1(this.itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder1) {
            itemViewHolder1 = (ItemViewHolder1) holder;
            itemViewHolder1.bind(position);
        }
    }


    /**
     * Loads the slots for one mode and rebuilds the visible rows. With chargeOrDisCharge 0 it
     * takes entries 1 to 7 of the list, and otherwise entries 8 to 14, so the list needs at least
     * 15 entries. A shorter list throws inside the try and is only logged. That leaves chargeList
     * partly filled and the visible rows as they were, since data is cleared only after the copy.
     */
    public void setChargeData(int chargeOrDisCharge, boolean setStatus, List<MenuMetaListBean> menuMetaDetailList) {

        List<MenuMetaListBean> menuMetaDetailList1;
        try {
            this.chargeType = chargeOrDisCharge;
            this.setStatus = setStatus;
            this.menuMetaDetailList = menuMetaDetailList;
            // The same list object is reused across calls, so earlier slots are dropped before the
            // new block is added.
            if (chargeList == null) {
                chargeList = new ArrayList<>();
            } else {
                chargeList.clear();
            }
            if (chargeOrDisCharge == 0) {
                for (int a = 1; a < 8; a++) {
                    chargeList.add(menuMetaDetailList.get(a));
                }
            } else {
                for (int a = 8; a < 15; a++) {
                    chargeList.add(menuMetaDetailList.get(a));
                }
            }

            // Only slots whose shown flag is "1" become rows; hidden slots stay in chargeList so
            // addItemData can reuse them.
            data.clear();
            for (int i = 0; i < chargeList.size(); i++) {
                StringBuilder setActualVal = new StringBuilder();
                if ("1".equals(chargeList.get(i).getIfShow())) {
                    // The day entry (index 3) holds one child per day, and their values are joined
                    // with commas into the day entry's own value. Example: children valued
                    // 1,0,0,1,0,0,0 give "1,0,0,1,0,0,0".
                    menuMetaDetailList1 = chargeList.get(i).getMenuMetaDetailList().get(3).getMenuMetaDetailList();
                    for (int j = 0; j < menuMetaDetailList1.size(); j++) {
                        if (j == 0) {
                            setActualVal.append(menuMetaDetailList1.get(j).getActualVal());
                        } else {
                            setActualVal.append(",").append(menuMetaDetailList1.get(j).getActualVal());
                        }
                    }
                    AppLog.e(i + "初始进来赋值setActualVal：" + setActualVal.toString());
                    //根据周几显示 , "0,0,0,0,0,0,0"
                    chargeList.get(i).getMenuMetaDetailList().get(3).setActualVal(setActualVal.toString());
                    data.add(chargeList.get(i));
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            AppLog.e(e.toString());
        }

    }

    /**
     * 根据模式 比对数据 1-8 或 8-15
     */
    private void changeData(int start, int index2) {
        // Copies each slot's shown flag and detail list into the entry of the full list, in
        // [start, index2), whose first detail has the same communication address. Entries with no
        // matching slot are left unchanged. Every pair is compared, so one block is 7 by 7. The
        // equals call needs a non-null address on each full-list entry in the range.
        for (int k = start; k < index2; k++) {
            for (int i = 0; i < chargeList.size(); i++) {
                if (menuMetaDetailList.get(k).getMenuMetaDetailList().get(0).getCommAddress().equals(chargeList.get(i).getMenuMetaDetailList().get(0).getCommAddress())) {
                    menuMetaDetailList.get(k).setIfShow(chargeList.get(i).getIfShow());
                    menuMetaDetailList.get(k).setMenuMetaDetailList(chargeList.get(i).getMenuMetaDetailList());
                }
            }
        }
    }

    /**
     * Shows one more slot by reusing the first hidden one in chargeList, reset to defaults, and
     * puts it at the top of the rows. Example: with shown flags 1,1,0,0,0,0,0 the third slot
     * becomes visible as row 0. When no slot is hidden nothing is added, but the write-back and
     * refresh still run. A slot list that is not loaded or is empty only shows a toast.
     */
    public void addItemData() {
        try {
            if (chargeList != null && chargeList.size() > 0) {
                for (int i = 0; i < chargeList.size(); i++) {
                    if ("0".equals(chargeList.get(i).getIfShow())) {
                        MenuMetaListBean menuMetaListBean = chargeList.get(i);
                        menuMetaListBean.setIfShow("1");
                        List<MenuMetaListBean> menuMetaDetailList = menuMetaListBean.getMenuMetaDetailList();
                        //赋初始值
                        menuMetaDetailList.get(0).setActualVal("00:00");
                        menuMetaDetailList.get(1).setActualVal("00:00");
                        menuMetaDetailList.get(2).setActualVal("0");
                        menuMetaDetailList.get(3).setActualName("");
                        menuMetaDetailList.get(3).setActualVal("0,0,0,0,0,0,0");
                        List<MenuMetaListBean> menuMetaDetailList1 = menuMetaDetailList.get(3).getMenuMetaDetailList();
                        for (int j = 0; j < menuMetaDetailList1.size(); j++) {
                            menuMetaDetailList1.get(j).setActualVal("0");
                        }
                        // Inserting at index 0 puts the new slot first, and since bind numbers
                        // rows as data.size() - position, it gets the highest number.
                        data.add(0, menuMetaListBean);
                        // Only one slot is added per call.
                        break;
                    }
                }

                // Writes the new shown flag and reset values back into the full list for the
                // current block.
                if (chargeType == Charge) {
                    changeData(1, 8);
                } else {
                    changeData(8, 15);
                }
                notifyDataSetChanged();
            } else {
                ToastUtils.showShort(R.string.local_my_home_total_power_error);
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }


    /**
     * Row holder for one slot. It is its own click listener and text watcher, and it keeps the
     * detail list of the slot it last bound so the time and day callbacks write into that slot.
     */
    private class ItemViewHolder1 extends RecyclerView.ViewHolder implements
            TextWatcher, View.OnClickListener {
        private final LinearLayout ll_root_view;
        private final TextView tv_name1;
        private final TextView tv_name2;
        private final TextView tv_start_time;
        private final TextView tv_end_time;
        private final EditText et_content;
        private final TextView tv_unit;
        private final TextView tv_range;
        private final TextView tv_name3;
        private final RelativeLayout rl_choose_item;
        private final TextView tv_choose;
        private final ImageView iv_delete;
        private final RelativeLayout rl_start_time;
        private final RelativeLayout rl_end_time;

        /**
         * Set on every bind; setTime and the day chooser read it, so they act on the slot this
         * holder currently shows.
         */
        private List<MenuMetaListBean> menuMetaDetailList;

        ItemViewHolder1(View view) {
            super(view);
            ll_root_view = view.findViewById(R.id.ll_root_view);
            tv_name1 = view.findViewById(R.id.tv_name1);
            tv_name2 = view.findViewById(R.id.tv_name2);
            tv_start_time = view.findViewById(R.id.tv_start_time);
            tv_end_time = view.findViewById(R.id.tv_end_time);
            et_content = view.findViewById(R.id.et_content);
            tv_unit = view.findViewById(R.id.tv_unit);
            tv_range = view.findViewById(R.id.tv_range);
            tv_name3 = view.findViewById(R.id.tv_name3);
            rl_choose_item = view.findViewById(R.id.rl_choose_item);
            tv_choose = view.findViewById(R.id.tv_choose);
            iv_delete = view.findViewById(R.id.iv_delete);
            rl_start_time = view.findViewById(R.id.rl_start_time);
            rl_end_time = view.findViewById(R.id.rl_end_time);
            iv_delete.setOnClickListener(this);
            rl_start_time.setOnClickListener(this);
            rl_end_time.setOnClickListener(this);
            rl_choose_item.setOnClickListener(this);
            et_content.addTextChangedListener(this);
        }

        /**
         * Fills the row from the slot's four detail entries. Labels get a number counted from the
         * end: with 3 rows, position 0 shows 3 and position 2 shows 1. Empty start or end times
         * show "00:00". Any failure is logged and can leave the row partly filled.
         */
        public void bind(int position) {
            try {
                //准备数据
                et_content.setEnabled(setStatus);
                tv_start_time.setEnabled(setStatus);
                tv_end_time.setEnabled(setStatus);
                rl_choose_item.setEnabled(setStatus);
                rl_start_time.setEnabled(setStatus);
                rl_end_time.setEnabled(setStatus);
                iv_delete.setEnabled(setStatus);
                MenuMetaListBean menuMetaListBean = getItem(position);
                menuMetaDetailList = menuMetaListBean.getMenuMetaDetailList();
                // A row is hidden, not removed, when its start-time entry's shown flag is "0".
                if ("0".equals(menuMetaDetailList.get(0).getIfShow())) {
                    ll_root_view.setVisibility(View.GONE);
                } else {
                    ll_root_view.setVisibility(View.VISIBLE);
                }
                tv_name1.setText(String.format("%s%s", menuMetaDetailList.get(0).getActualName(), String.valueOf(data.size() - position)));
                tv_start_time.setText(!TextUtils.isEmpty(menuMetaDetailList.get(0).getActualVal()) ? menuMetaDetailList.get(0).getActualVal() : "00:00");
                tv_end_time.setText(!TextUtils.isEmpty(menuMetaDetailList.get(1).getActualVal()) ? menuMetaDetailList.get(1).getActualVal() : "00:00");

                tv_name2.setText(String.format("%s%s", menuMetaDetailList.get(2).getActualName(),
                        String.valueOf(data.size() - position)));
                et_content.setHint(TextUtils.isEmpty(menuMetaDetailList.get(2).getDefaultPrompt()) ? "" : menuMetaDetailList.get(2).getDefaultPrompt());
                // setText fires afterTextChanged, which writes the trimmed text back into entry 2
                // of the item at this holder's adapter position.
                et_content.setText(menuMetaDetailList.get(2).getActualVal());
                tv_unit.setText(menuMetaDetailList.get(2).getUnit());
                // The range text is hidden when the entry has no range description.
                if (TextUtils.isEmpty(menuMetaDetailList.get(2).getRangeDes())) {
                    tv_range.setVisibility(View.GONE);
                } else {
                    tv_range.setVisibility(View.VISIBLE);
                }
                tv_range.setText(menuMetaDetailList.get(2).getRangeDes());
                tv_name3.setText(String.format("%s%s", menuMetaDetailList.get(3).getTitle(),
                        String.valueOf(data.size() - position)));
                tv_choose.setText(menuMetaDetailList.get(3).getActualName());
                tv_choose.setHint(!TextUtils.isEmpty(menuMetaDetailList.get(3).getDefaultPrompt()) ? menuMetaDetailList.get(3).getDefaultPrompt() : "");
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
        }

        /**
         * Keeps entry 2 of the row's slot equal to the trimmed typed text after every edit, so the
         * value is already stored when the full list is read later. Failures are only logged.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            try {
                MenuMetaListBean menuMetaListBean = getItem(getAdapterPosition());
                menuMetaListBean.getMenuMetaDetailList().get(2).setActualVal(editable.toString().trim());
            } catch (Exception e) {
                AppLog.e("afterTextChanged:" + e.toString());
            }
        }


        @Override
        public void onClick(View view) {
            try {
                // Deleting does nothing when there are no rows.
                if (view.getId() == R.id.iv_delete) {
                    if (data.size() <= 0) {
                        return;
                    }
                    //同步 集合数据
                    for (int i = 0; i < chargeList.size(); i++) {
                        // Marks the slot with this row's communication address hidden in
                        // chargeList, so addItemData can bring it back later.
                        if (chargeList.get(i).getMenuMetaDetailList().get(0).getCommAddress().equals(data.get(getAdapterPosition()).getMenuMetaDetailList().get(0).getCommAddress())) {
                            chargeList.get(i).setIfShow("0");
                        }
                    }

                    // The row leaves the list, and then its hidden flag is written back to the
                    // full list for the current block.
                    data.remove(getAdapterPosition());
                    if (chargeType == Charge) {
                        changeData(1, 8);
                    } else {
                        changeData(8, 15);
                    }
                    notifyDataSetChanged();
                } else if (view.getId() == R.id.rl_start_time) {
                    // The picker is created lazily and shared across rows, so start and end picks
                    // reuse the same instance.
                    if (pvTime == null) {
                        pvTime = new TimePickerView(mContext, TimePickerView.Type.HOURS_MINS, false);
                    }
                    setTime(startTime, pvTime, tv_start_time);
                } else if (view.getId() == R.id.rl_end_time) {
                    if (pvTime == null) {
                        pvTime = new TimePickerView(mContext, TimePickerView.Type.HOURS_MINS, false);
                    }
                    setTime(endTime, pvTime, tv_end_time);
                } else if (view.getId() == R.id.rl_choose_item) {
                    // The day entry (index 3) is edited in the popup.
                    showMultiSelectDialog(menuMetaDetailList.get(3));
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }


        }

        /**
         * Opens the shared picker with the HH:mm pattern for the given text view. On a non-empty
         * pick, ViewUtils.setTime updates the text view. The text the view then shows, not the raw
         * picked string, is stored as the start value (entry 0) or end value (entry 1) of this
         * holder's slot. A null or empty pick changes neither.
         */
        private void setTime(int type, TimePickerView pv, TextView textView) {
            ViewUtils.alertTimerPicker(mContext, pv, format, null, textView, (newTime) -> {
                if (newTime == null || newTime.length() < 1) {
                    return;
                }
                ViewUtils.setTime(textView, newTime);
                if (type == startTime) {
                    String time = textView.getText().toString();
                    AppLog.d("开始时间：" + time);
                    if (menuMetaDetailList != null && menuMetaDetailList.get(0) != null) {
                        menuMetaDetailList.get(0).setActualVal(time);
                    }
                } else if (type == endTime) {
                    String time = textView.getText().toString();
                    AppLog.d("结束时间：" + time);
                    if (menuMetaDetailList != null && menuMetaDetailList.get(1) != null) {
                        menuMetaDetailList.get(1).setActualVal(time);
                    }
                }
            });
        }


    }

    /**
     * Reuses one popup for all rows and points it at the given day entry each time. Confirm closes
     * it and refreshes every row, so the day text is bound again from the entry; cancel only
     * closes it. It is shown at the bottom, anchored to the view with id recyclerView_list looked
     * up through mContext, and only when it is not already showing.
     */
    private void showMultiSelectDialog(MenuMetaListBean menuMetaListBean) {
        if (popMultiSelectDialog == null) {
            popMultiSelectDialog = new PopNetWorkDaysMultiSelectDialog(mContext);
        }
        popMultiSelectDialog.setDataList(menuMetaListBean);
        popMultiSelectDialog.setOnItemClickListener(new PopNetWorkDaysMultiSelectDialog.OnChooseClickListener() {
            @Override
            public void onConfirm() {
                popMultiSelectDialog.dismiss();
                notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
                popMultiSelectDialog.dismiss();
            }
        });
        if (!popMultiSelectDialog.isShowing()) {
            popMultiSelectDialog.showAtLocation((View) mContext.findViewById(R.id.recyclerView_list), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

}
