/*
 * Adapts a RecyclerView list of Object items into alarm history rows built from
 * view_alarm_his_item. onCreateViewHolder inflates the row and wraps it in AlarmHisItemAdapter,
 * whose constructor fills its view fields through ButterKnife. onBindViewHolder forwards the
 * position to that holder's bind. bind reads nothing from the list data and only sets which of the
 * row's two tables is visible.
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

/**
 * 告警历史记录列表适配
 *
 */

public class AlarmHistoryrListAdapter extends ListBaseAdapter<Object> {


    public AlarmHistoryrListAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView attaches the row itself while parent
        // still supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_alarm_his_item, parent, false);
        return new AlarmHisItemAdapter(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder here only creates AlarmHisItemAdapter, so a holder of any other type
        // would pass through unbound.
        if (holder instanceof AlarmHisItemAdapter) {
            ((AlarmHisItemAdapter) holder).bind(position);
        }
    }


    class AlarmHisItemAdapter extends RecyclerView.ViewHolder implements View.OnClickListener {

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
            // Fills every @BindView field below from itemView; the fields stay null until this
            // runs.
            ButterKnife.bind(this, itemView);

        }

        public void bind(int position) {
            // The four calls run in order, and the last setting for each table wins. tl_alarm_his
            // ends GONE and tl_take_alarm_his ends VISIBLE for every position.
            tl_take_alarm_his.setVisibility(View.GONE);
            tl_alarm_his.setVisibility(View.VISIBLE);
            tl_alarm_his.setVisibility(View.GONE);
            tl_take_alarm_his.setVisibility(View.VISIBLE);
        }


        @Override
        public void onClick(View v) {

            switch (v.getId()) {
            }

        }
    }


}
