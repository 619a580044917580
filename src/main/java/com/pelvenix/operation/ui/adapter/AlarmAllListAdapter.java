/*
 * Shows alarm events as rows with name, device serial, plant, time and a level badge. Tapping a
 * row opens the alarm detail screen. Before the detail screen opens, the adapter copies its
 * share-plant flag into the tapped event. Rows are filled from the inherited data list; clicks
 * read through getItem. The flag should be set through isSharePlant before any row is tapped,
 * because only the value at click time is copied.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvenix.operation.R;
import com.pelvenix.operation.model.AlarmEvent;
import com.pelvenix.operation.ui.activity.AlarmDetailActivity;

public class AlarmAllListAdapter extends ListBaseAdapter<AlarmEvent> {

    /**
     * Copied into each event at the moment it is tapped, not when it is bound.
     */
    private boolean isSharePlant;

    public AlarmAllListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_alarm_item, parent, false);
        return new AlarmItemHolder(view);
    }

    /**
     * The row count is the size of the inherited data list.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlarmItemHolder) {
            ((AlarmItemHolder) holder).bind(position);
        }
    }

    class AlarmItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.tv_alarm_name)
        TextView tv_alarm_name;
        @BindView(R.id.tv_alarm_sn)
        TextView tv_alarm_sn;
        @BindView(R.id.tv_alarm_plant)
        TextView tv_alarm_plant;
        @BindView(R.id.tv_alarm_level)
        TextView tv_alarm_level;
        @BindView(R.id.tv_alarm_time)
        TextView tv_alarm_time;
        @BindView(R.id.img_level)
        ImageView img_level;

        public AlarmItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ll_item.setOnClickListener(this);
        }

        /**
         * Returns early on an empty list, so nothing is read from data in that case.
         */
        public void bind(int position) {
            if (data.isEmpty()) {
                return;
            }
            tv_alarm_name.setText(data.get(position).getAlarmName());
            tv_alarm_sn.setText(data.get(position).getDeviceSn());
            tv_alarm_plant.setText(data.get(position).getPlantName());
            tv_alarm_time.setText(data.get(position).getAlarmTime());

            String level = data.get(position).getAlarmLevel();
            // Level "1" is general, "2" important, "3" urgent. Any other value falls through and
            // keeps the icon and colour of the recycled row, as does a null level.
            switch (level == null ? "" : level) {
                case "1":
                    img_level.setImageResource(R.drawable.power_fault_general);
                    tv_alarm_level.setTextColor(ContextCompat.getColor(mContext, R.color.alarm_level_normal));
                    tv_alarm_level.setText(mContext.getResources().getString(R.string.alarm_push_general));
                    break;
                case "2":
                    img_level.setImageResource(R.drawable.power_fault_important);
                    tv_alarm_level.setTextColor(ContextCompat.getColor(mContext, R.color.alarm_level_important));
                    tv_alarm_level.setText(mContext.getResources().getString(R.string.alarm_push_important));
                    break;
                case "3":
                    img_level.setImageResource(R.drawable.power_fault_urgent);
                    tv_alarm_level.setTextColor(ContextCompat.getColor(mContext, R.color.alarm_tab_indicator));
                    tv_alarm_level.setText(mContext.getResources().getString(R.string.alarm_push_urgency));
                    break;
            }
        }

        /**
         * Any click not coming from ll_item is ignored.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_item:
                    AlarmEvent alarmEvent = getItem(getAdapterPosition());
                    // Changes the event object held in the list itself, so the flag stays on that
                    // item afterwards.
                    alarmEvent.setSharePlant(isSharePlant);
                    AlarmDetailActivity.launch(mContext, alarmEvent);
                    break;
            }
        }
    }

    /**
     * Stores the share-plant flag that onClick later passes on with each tapped event.
     */
    public void isSharePlant(boolean isSharePlant) {
        this.isSharePlant = isSharePlant;
    }
}
