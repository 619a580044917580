/*
 * Shows seven fixed rows, Sunday to Saturday, each labelled with an "every" prefix and the day
 * name. A check image marks rows whose WorkingdayBean in the inherited data has select equal to 1.
 * Tapping a row flips that bean's select between 0 and 1 and redraws every row. The row count does
 * not follow the data, so once the data list is non-empty, bind and onClick index into it by row
 * position.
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
import com.pelvenix.operation.model.WorkingdayBean;
import com.pelvenix.operation.ui.callback.WeekDaysSetCallBack;

public class ExpertSelectWorkDayAdapter
        extends ListBaseAdapter<WorkingdayBean> {

    private Context context;
    WeekDaysSetCallBack weekDaysSetCallBack;
    ItemSetDayViewHolder setViewHolder;

    public void setWeekDaysSetCallBack(WeekDaysSetCallBack weekDaysSetCallBack) {
        this.weekDaysSetCallBack = weekDaysSetCallBack;
    }

    public ExpertSelectWorkDayAdapter(RecyclerView mRecyclerView, Context context) {
        super(mRecyclerView);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workingday, parent, false);
        return new ItemSetDayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemSetDayViewHolder) {
            ItemSetDayViewHolder dayViewHolder = (ItemSetDayViewHolder) holder;
            dayViewHolder.bind(position, dayViewHolder);
            Log.d("", "==>>ItemSetDayViewHolder:" + holder);
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at seven. A non-empty data list therefore needs at least seven
        // entries, ordered Sunday first.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type keeps each holder tied to one day row.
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


        void bind(final int position, ItemSetDayViewHolder holder) {
            // The tag records the position this row was bound for, which onClick compares before
            // writing.
            layout_work_day.setTag(position);
            // Row 0 is Sunday and row 6 is Saturday, following the order of the cases.
            switch (position) {
                case 0:
                    tv_work_day.setText(getStringDay(R.string.every, R.string.sunday));
                    break;
                case 1:
                    tv_work_day.setText(getStringDay(R.string.every, R.string.monday));
                    break;
                case 2:
                    tv_work_day.setText(getStringDay(R.string.every, R.string.tuesday));
                    break;
                case 3:
                    tv_work_day.setText(getStringDay(R.string.every, R.string.wednesday));
                    break;
                case 4:
                    tv_work_day.setText(getStringDay(R.string.every, R.string.thursday));
                    break;
                case 5:
                    tv_work_day.setText(getStringDay(R.string.every, R.string.friday));
                    break;
                case 6:
                    tv_work_day.setText(getStringDay(R.string.every, R.string.saturday));
                    break;
            }

            // Labels are set before this check, so all seven day names appear even with no data.
            // With no data, the check image keeps its previous state.
            if (data.isEmpty()) {
                return;
            }
            // Any select value other than 1 hides the image. INVISIBLE keeps its space, so the row
            // layout does not shift.
            if (data.get(position).getSelect() == 1) {
                img_work_day.setVisibility(View.VISIBLE);
            } else {
                img_work_day.setVisibility(View.INVISIBLE);
            }

        }

        private String getStringDay(int prefixId, int dayId) {
            // The two strings are joined with no separator, so any space must come from the
            // resources themselves.
            return mContext.getString(prefixId) + mContext.getString(dayId);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_work_day:
                    if (data.isEmpty()) {
                        return;
                    }
                    int position = getAdapterPosition();
                    int select = data.get(position).getSelect();
                    // A selected row (1) becomes 0, and any other value becomes 1.
                    select = select == 1 ? 0 : 1;
                    if ((Integer) layout_work_day.getTag() == position) {
                        data.get(position).setSelect(select);
                    }
                    // All rows are rebound, even when the tag check skipped the write.
                    notifyDataSetChanged();
                    break;
            }
        }
    }
}
