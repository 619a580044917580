/*
 * Lists alarm event history entries, one row each, showing the event number, time and info. The
 * history table is always shown and the handling table is always hidden. No click handling is set
 * up for these rows.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.AlarmEventRecordResponse;

public class AlarmEventHistoryListAdapter extends ListBaseAdapter<AlarmEventRecordResponse.EventData> {

    int type;

    /**
     * Only the recycler view is taken; the row content comes entirely from the inherited data
     * list.
     */
    public AlarmEventHistoryListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_alarm_his_item, parent, false);
        return new AlarmHisItemAdapter(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlarmHisItemAdapter) {
            ((AlarmHisItemAdapter) holder).bind(position);
        }
    }

    /**
     * ButterKnife fills the annotated tables and text views from the row layout in the
     * constructor.
     */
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

        public AlarmHisItemAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * Visibility is set on every bind because holders are recycled, so the history table
         * always shows and the handling table never does. Unlike the alarm lists, there is no
         * empty-list guard; position must be a valid index into data.
         */
        public void bind(int position) {
            tl_take_alarm_his.setVisibility(View.GONE);
            tl_alarm_his.setVisibility(View.VISIBLE);
            tv_alarm_history_num.setText(data.get(position).getEventNo());
            tv_alarm_history_time.setText(data.get(position).getEventTime());
            tv_alarm_history_info.setText(data.get(position).getEventInfo());
        }

    }

}
