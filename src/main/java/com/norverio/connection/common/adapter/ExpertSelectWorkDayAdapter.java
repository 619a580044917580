/*
 * Lists the seven days of the week, Sunday first, as rows that show a check image when the
 * matching WorkingDayBean has select 1. Each row's label joins the "every" string and the day
 * name, and tapping a row flips that bean's select between 0 and 1 and redraws the list. The beans
 * live in the inherited data list and are matched to rows by index, so position 0 is Sunday and
 * position 6 is Saturday.
 */
package com.norverio.connection.common.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.common.bean.WorkingDayBean;

public class ExpertSelectWorkDayAdapter extends ListBaseAdapter<WorkingDayBean> {


    private Context context;

    public ExpertSelectWorkDayAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView);
        this.context = context;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workingday_lib, parent, false);
        return new ItemSetDayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemSetDayViewHolder) {
            ItemSetDayViewHolder viewHolder = (ItemSetDayViewHolder) holder;
            viewHolder.bind(position, viewHolder);
            Log.d("", "==>>ItemSetDayViewHolder:" + holder);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at seven and does not follow the size of data, so the day labels
        // are drawn even when data is empty.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same day.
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
         * Tags the clickable layout with the bound position and sets the label. Only when data has
         * items does it show or hide the check image from the bean's select value.
         */
        void bind(int position, ItemSetDayViewHolder viewHolder) {
            layout_work_day.setTag(position);

            switch (position) {
                case 0:     //星期天
                    tv_work_day.setText(getStringDay(R.string.local_every, R.string.local_sunday));
                    break;
                case 1:     //星期一
                    tv_work_day.setText(getStringDay(R.string.local_every, R.string.local_monday));
                    break;
                case 2:     //星期二
                    tv_work_day.setText(getStringDay(R.string.local_every, R.string.local_tuesday));
                    break;
                case 3:     //星期三
                    tv_work_day.setText(getStringDay(R.string.local_every, R.string.local_wednesday));
                    break;
                case 4:     //星期四
                    tv_work_day.setText(getStringDay(R.string.local_every, R.string.local_thursday));
                    break;
                case 5:     //星期五
                    tv_work_day.setText(getStringDay(R.string.local_every, R.string.local_friday));
                    break;
                case 6:     //星期六
                    tv_work_day.setText(getStringDay(R.string.local_every, R.string.local_saturday));
                    break;
            }
            if (data.isEmpty()) {
                return;
            }

            if (data.get(position).getSelect() == 1) {
                img_work_day.setVisibility(View.VISIBLE);
            } else {
                img_work_day.setVisibility(View.INVISIBLE);
            }
        }

        private String getStringDay(int everyId, int dayId) {
            // Joins the two strings with no separator, using the activity context held by
            // ListBaseAdapter.
            return mContext.getString(everyId) + mContext.getString(dayId);
        }

        @Override
        public void onClick(View view) {
            if (data.isEmpty()) {
                return;
            }
            // For example, a row whose bean has select 1 gets 0 here, and the rebind after
            // notifyDataSetChanged hides its check image.
            int position = getAdapterPosition();
            int select = data.get(position).getSelect();
            if (select == 1) {
                select = 0;
            } else {
                select = 1;
            }
            int tag = (int) layout_work_day.getTag();

            // The bean is only changed when the position stored at bind time still matches the
            // holder's current adapter position.
            if(tag == position) {
                data.get(position).setSelect(select);
            }

            notifyDataSetChanged();
        }
    }

}
