/*
 * Shows a list of AlarmEvent items as tappable rows and opens a detail screen for the tapped row.
 * onCreateViewHolder inflates view_alarm_item into an AlarmItemHolder, which binds its views and
 * listens for clicks on ll_item. onBindViewHolder passes the position to the holder's bind, which
 * reads the event at that position from the inherited data list. The level icon, color and label
 * are chosen from the event's alarmLevel string. A click maps the holder's current adapter
 * position back to an event before calling AlarmDetailActivity.launch.
 */
package com.pelvenix.operation.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvenix.operation.R;
import com.pelvenix.operation.model.AlarmEvent;
import com.pelvenix.operation.ui.activity.AlarmDetailActivity;

/**
 * 告警列表适配
 *
 */

public class AlarmListAdapter extends ListBaseAdapter<AlarmEvent> {
    int alarmState;

    public AlarmListAdapter(RecyclerView mRecyclerView, int alarmState) {
        super(mRecyclerView);
        this.alarmState = alarmState;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_alarm_item, parent, false);
        return new AlarmItemHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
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

        public AlarmItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the ll_item container gets this listener, which is why onClick switches on that
            // id alone.
            ll_item.setOnClickListener(this);
        }

        public void bind(int position) {
            // Returns early on an empty list, leaving whatever text the recycled row showed
            // before.
            if (data.isEmpty()) return;
            tv_alarm_name.setText(data.get(position).getAlarmName());
            tv_alarm_sn.setText(data.get(position).getDeviceSn());
            String plantName = data.get(position).getPlantName();
            // Both a null and an empty plant name fall back to the alarm_no_bind_plant string.
            if (TextUtils.isEmpty(plantName)) {
                plantName = mContext.getString(R.string.alarm_no_bind_plant);
            }
            tv_alarm_plant.setText(plantName);
            String level = data.get(position).getAlarmLevel();
            // A null level is mapped to "" so the string switch does not throw a
            // NullPointerException. For example, level "2" sets the important icon, the
            // alarm_level_important color and the alarm_push_important label. A level of "", or
            // any value other than "1", "2" or "3", sets none of these three, so the row keeps the
            // icon, color and label from its previous use.
            switch (level == null ? "" : level) {
                case "1":
                    img_level.setImageResource(R.drawable.power_fault_general);
                    tv_alarm_level.setTextColor(ContextCompat.getColor(mContext, R.color.alarm_level_normal));
                    //告警级别(1普通、2重要、3紧急)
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
            tv_alarm_time.setText(data.get(position).getAlarmTime());
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.ll_item:
                    getItem(getAdapterPosition());
                    // getAdapterPosition gives the row's current place in the adapter, so the
                    // event passed to launch follows list changes made after bind ran.
                    AlarmDetailActivity.launch(mContext, getItem((getAdapterPosition())));
                    break;
            }

        }
    }

}
