/*
 * Lists alarm handling records (AlarmTakeRecordResponse.TakeEventData) using the same
 * view_alarm_his_item row layout as the alarm history list. onCreateViewHolder inflates the row
 * into an AlarmHisItemAdapter that binds its ten views. onBindViewHolder passes the position to
 * bind, which shows only the handling table. bind fills that table from the record at that
 * position in the inherited data list. The status label is picked from the record's alarmState
 * code.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.AlarmTakeRecordResponse;

/**
 * 告警处理历史记录列表适配
 *
 */

public class AlarmTakeHistoryListAdapter extends ListBaseAdapter<AlarmTakeRecordResponse.TakeEventData> {

    int type;


    public AlarmTakeHistoryListAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the row layout with AlarmHistoryrListAdapter, so every row contains both tables
        // and bind has to choose which one is shown.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_alarm_his_item, parent, false);
        return new AlarmHisItemAdapter(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only AlarmHisItemAdapter holders are created above, so this check passes for every
        // holder this adapter makes.
        if (holder instanceof AlarmHisItemAdapter) {
            ((AlarmHisItemAdapter) holder).bind(position);
        }

    }


    class AlarmHisItemAdapter extends RecyclerView.ViewHolder {

        @BindView(R.id.tl_alarm_his)
        TableLayout tl_alarm_his;
        @BindView(R.id.tv_alarm_history_num)
        TextView tv_alarm_history_num;
        @BindView(R.id.tv_alarm_history_time)
        TextView tv_alarm_history_time;
        @BindView(R.id.tv_alarm_history_info)
        TextView tv_alarm_history_info;
        @BindView(R.id.tl_take_alarm_his)
        TableLayout tl_take_alarm_his;
        @BindView(R.id.tv_alarm_take_time)
        TextView tv_alarm_take_time;
        @BindView(R.id.tv_alarm_take_status)
        TextView tv_alarm_take_status;
        @BindView(R.id.tv_alarm_take_detail)
        TextView tv_alarm_take_detail;
        @BindView(R.id.tv_alarm_take_operator)
        TextView tv_alarm_take_operator;
        @BindView(R.id.tv_alarm_take_other_info)
        TextView tv_alarm_take_other_info;


        public AlarmHisItemAdapter(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            // Visibility is set on every bind, not once, so each recycled row always ends with the
            // history table hidden and the handling table shown.
            tl_alarm_his.setVisibility(View.GONE);
            tl_take_alarm_his.setVisibility(View.VISIBLE);
            // Handling date, description, handler and remark are copied straight from the record
            // without formatting or fallback text.
            tv_alarm_take_time.setText(data.get(position).getHandleDate());
            tv_alarm_take_detail.setText(data.get(position).getHandleDescription());
            tv_alarm_take_operator.setText(data.get(position).getHandleBy());
            tv_alarm_take_other_info.setText(data.get(position).getRemark());
            // Codes map "2" to alarm_title_taking, "3" to alarm_contact_us and "4" to
            // alarm_title_close. Any other code sets no status text, so a recycled row keeps the
            // previous record's status.
            String alarmState = data.get(position).getAlarmState();
            switch (alarmState) {
                case "2"://处理中
                    tv_alarm_take_status.setText(R.string.alarm_title_taking);
                    break;
                case "3"://联系我们
                    tv_alarm_take_status.setText(R.string.alarm_contact_us);
                    break;
                case "4"://关闭
                    tv_alarm_take_status.setText(R.string.alarm_title_close);
                    break;
            }

        }


    }


}
