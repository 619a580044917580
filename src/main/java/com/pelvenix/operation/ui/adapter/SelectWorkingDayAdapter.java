/*
 * Shows a fixed list of seven weekday rows, Monday at position 0 to Sunday at 6, with a check
 * image on selected days, and lets a tap toggle a day. Selection lives in the dayList passed to
 * the constructor: entry i is a map whose key i holds 1 for a selected day. Each toggle writes
 * into that list and hands the whole list to the WeekDaysSetCallBack.
 */
package com.pelvenix.operation.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.ui.callback.WeekDaysSetCallBack;

import java.util.List;
import java.util.Map;

public class SelectWorkingDayAdapter extends ListBaseAdapter<String> {
    private Context context;
    /**
     * Points to the holder bound most recently; bind does not read it.
     */
    ItemSetDayViewHolder  setViewHolder;
    List<Map<Integer, Integer>> dayList;
    WeekDaysSetCallBack weekDaysSetCallBack;

    public void setWeekDaysSetCallBack(WeekDaysSetCallBack weekDaysSetCallBack) {
        this.weekDaysSetCallBack = weekDaysSetCallBack;
    }

    /**
     * dayList must have at least seven entries, and entry i must contain key i, because bind and
     * onClick unbox that value directly.
     */
    public SelectWorkingDayAdapter(RecyclerView recyclerView, Context context, List<Map<Integer, Integer>> dayList) {
        super(recyclerView);
        this.context = context;
        this.dayList = dayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_workingday_lib, parent, false);
        return new ItemSetDayViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemSetDayViewHolder) {
            ItemSetDayViewHolder itemSetDayViewHolder = (ItemSetDayViewHolder) holder;
            this.setViewHolder=itemSetDayViewHolder;
            itemSetDayViewHolder.bind(position, itemSetDayViewHolder);
            Log.d("", "==>>ItemSetDayViewHolder:" + holder);
        } else {
            Log.d("", "==>>onBindViewHolder:" + null);
            return;
        }


    }

    @Override
    public int getItemCount() {
        // The count is fixed at seven whatever the base adapter holds, since the rows are the days
        // of the week.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means RecyclerView never reuses one day's holder
        // for another day.
        return position;
    }


    private class ItemSetDayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_work_day;
        ImageView img_work_day;
        LinearLayout layout_work_day;

        public ItemSetDayViewHolder(View itemView) {
            super(itemView);
            tv_work_day = itemView.findViewById(R.id.tv_work_day);
            img_work_day = itemView.findViewById(R.id.img_work_day);
            layout_work_day = itemView.findViewById(R.id.layout_work_day);
            layout_work_day.setOnClickListener(this);
        }

        /**
         * Tags both views with the position for onClick to compare against and sets the day name.
         * The check image shows only when the stored value is exactly 1.
         */
        void bind(int position, ItemSetDayViewHolder setDayViewHolder) {
            layout_work_day.setTag(position);
            img_work_day.setTag(position);

            switch (position) {
                case 0:
                    tv_work_day.setText(R.string.monday);
                    break;
                case 1:
                    tv_work_day.setText(R.string.tuesday);
                    break;
                case 2:
                    tv_work_day.setText(R.string.wednesday);
                    break;
                case 3:
                    tv_work_day.setText(R.string.thursday);
                    break;
                case 4:
                    tv_work_day.setText(R.string.friday);
                    break;
                case 5:
                    tv_work_day.setText(R.string.saturday);
                    break;
                case 6:
                    tv_work_day.setText(R.string.sunday);
                    break;
            }
            img_work_day.setVisibility(dayList.get(position).get(position) == 1 ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_work_day:
                    int position = getAdapterPosition();
                    // Toggles the stored value: 1 becomes 0 and any other value becomes 1, so a
                    // stored 0 turns the day on.
                    int cur = dayList.get(position).get(position);
                    cur = (cur == 1 ? 0 : 1);
                    int id = (int) (layout_work_day.getTag());
                    // The tag check ties the write to the day this holder was bound to; a mismatch
                    // skips the write but still sends the list.
                    if (id == position) {
                        dayList.get(position).put(position, cur);
                        img_work_day.setVisibility(cur == 1 ? View.VISIBLE : View.INVISIBLE);
                    }
                    // weekDaysSetCallBack must be set before any tap, as it is called without a
                    // null check.
                    weekDaysSetCallBack.getWeekdaysCallback(dayList);
                }
            }


    }
}
