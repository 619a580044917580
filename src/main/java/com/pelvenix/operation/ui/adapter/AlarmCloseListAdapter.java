/*
 * Shows alarm events in the same row layout as the all-alarms list and opens the alarm detail
 * screen when a row is tapped. Rows are filled from the inherited data list and clicks read
 * through getItem. Unlike the all-alarms list, an alarm with no plant shows a fixed "no bound
 * plant" string instead of a blank. The tapped event is passed on unchanged.
 */
package com.pelvenix.operation.ui.adapter;

import android.text.TextUtils;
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

public class AlarmCloseListAdapter extends ListBaseAdapter<AlarmEvent> {

    int alarmState;

    /**
     * Stores the alarm state given by the caller, alongside the recycler view handed to the base
     * class.
     */
    public AlarmCloseListAdapter(RecyclerView recyclerView, int alarmState) {
        super(recyclerView);
        this.alarmState = alarmState;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_alarm_item, parent, false);
        return new AlarmItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlarmItemHolder) {
            ((AlarmItemHolder) holder).bind(position);
        }
    }

    /**
     * ButterKnife fills the annotated fields, and the row container ll_item is the only view that
     * reacts to clicks.
     */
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
         * The empty-list guard stops bind before any element is read from data.
         */
        public void bind(int position) {
            if (data.isEmpty()) {
                return;
            }
            tv_alarm_name.setText(data.get(position).getAlarmName());
            tv_alarm_sn.setText(data.get(position).getDeviceSn());
            String plantName = data.get(position).getPlantName();
            // An event whose plant name is null or "" shows the alarm_no_bind_plant string instead
            // of a blank field.
            tv_alarm_plant.setText(TextUtils.isEmpty(plantName) ? mContext.getString(R.string.alarm_no_bind_plant) : plantName);

            tv_alarm_time.setText(data.get(position).getAlarmTime());

            String level = data.get(position).getAlarmLevel();
            // Maps "1", "2" and "3" to general, important and urgent. Other values leave the
            // recycled row's old icon and colour, as does a null level.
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
         * The tapped event goes to AlarmDetailActivity as it is; no share-plant flag is set here.
         * Clicks from other views do nothing.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_item:
                    AlarmDetailActivity.launch(mContext, getItem(getAdapterPosition()));
                    break;
            }
        }
    }
}
