/*
 * Shows alarm events as list rows and opens the alarm detail screen when a row is tapped. Rows are
 * inflated in onCreateViewHolder. ButterKnife fills the holder's views. onBindViewHolder hands the
 * position to the holder's bind, which reads the event from the inherited data list and formats
 * name, serial, plant, time and level. Clicks resolve the row's current adapter position to an
 * event through getItem.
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

public class AlarmTakeListAdapter

        extends ListBaseAdapter<AlarmEvent> {

    int alarmState;

    public AlarmTakeListAdapter(RecyclerView mRecyclerView, int alarmState) {
        super(mRecyclerView);
        this.alarmState = alarmState;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_alarm_item, parent, false);
        return new AlarmItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only AlarmItemHolder rows are filled; any other holder type is left as it is.
        if (holder instanceof AlarmItemHolder) {
            AlarmItemHolder viewHolder = (AlarmItemHolder) holder;
            viewHolder.bind(position);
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
            // Binding must come before the listener is set, because ll_item stays null until
            // ButterKnife assigns it.
            ButterKnife.bind(this, itemView);
            ll_item.setOnClickListener(this);
        }

        public void bind(int position) {
            // With an empty list the row keeps whatever text and images it already showed.
            if (data.isEmpty()) {
                return;
            }
            tv_alarm_name.setText(data.get(position).getAlarmName());
            tv_alarm_sn.setText(data.get(position).getDeviceSn());
            String plantName = data.get(position).getPlantName();
            // TextUtils.isEmpty is true for both null and "", so either case shows the "no bound
            // plant" text.
            if (TextUtils.isEmpty(plantName)) {
                plantName = mContext.getString(R.string.alarm_no_bind_plant);
            }
            tv_alarm_plant.setText(plantName);
            tv_alarm_time.setText(data.get(position).getAlarmTime());
            // Level strings map "1" to 0, "2" to 1 and "3" to 2. Any other value, including null
            // via the empty string below, stays -1.
            int level = -1;
            // A null level is treated as any other unknown string.
            switch (data.get(position).getAlarmLevel() == null ? "" : data.get(position).getAlarmLevel()) {
                case "1":
                    level = 0;
                    break;
                case "2":
                    level = 1;
                    break;
                case "3":
                    level = 2;
                    break;
            }
            // Only 0, 1 and 2 have cases, so a level of -1 leaves the icon, colour and level text
            // unchanged. For example, "2" becomes 1 and selects the important icon, colour and
            // text.
            switch (level) {
                case 0:
                    img_level.setImageResource(R.drawable.power_fault_general);
                    tv_alarm_level.setTextColor(ContextCompat.getColor(mContext, R.color.alarm_level_normal));
                    tv_alarm_level.setText(mContext.getResources().getString(R.string.alarm_push_general));
                    break;
                case 1:
                    img_level.setImageResource(R.drawable.power_fault_important);
                    tv_alarm_level.setTextColor(ContextCompat.getColor(mContext, R.color.alarm_level_important));
                    tv_alarm_level.setText(mContext.getResources().getString(R.string.alarm_push_important));
                    break;
                case 2:
                    img_level.setImageResource(R.drawable.power_fault_urgent);
                    tv_alarm_level.setTextColor(ContextCompat.getColor(mContext, R.color.alarm_tab_indicator));
                    tv_alarm_level.setText(mContext.getResources().getString(R.string.alarm_push_urgency));
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_item:
                    // getAdapterPosition gives the holder's position at click time, which can
                    // differ from the position it was last bound with.
                    AlarmEvent alarmEvent = getItem(getAdapterPosition());
                    AlarmDetailActivity.launch(mContext, alarmEvent);
                    break;
            }
        }
    }

}
