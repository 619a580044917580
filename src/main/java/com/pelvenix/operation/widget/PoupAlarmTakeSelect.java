/*
 * Shows a list of alarm descriptions in a popup whose panel is a third of AppContext.H tall, and
 * reports the one the user taps. setDescriptionData hands the rows to the inner adapter, and each
 * row holder shows one description. A tap on a row's group layout passes that row's description id
 * and position to the callback from setDescriptionSelectCallback and closes the popup. A touch
 * that ends above the panel also closes it. The callback has to be set before any row is tapped,
 * because it is called without a null check.
 */
package com.pelvenix.operation.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.AlarmDescriptionResponse;
import com.pelvenix.operation.api.response.AlarmDetailResponse;
import com.pelvenix.operation.ui.adapter.ListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class PoupAlarmTakeSelect extends BasePopupWindow {

    @BindView(R.id.ll_pop_take_alarm)
    LinearLayout ll_pop_take_alarm;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    TakeAlarmAdapter adapter;


    Activity mContext;

    List<AlarmDetailResponse.Description> descriptionList = new ArrayList<>();

    DescriptionSelectCallback descriptionSelectCallback;


    /**
     * ll_pop_take_alarm and recyclerView are used right after super returns, so the base class
     * must have inflated the layout named by setContentView and bound these fields by then.
     */
    public PoupAlarmTakeSelect(Activity mContext) {
        super(mContext);
        this.mContext = mContext;

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ll_pop_take_alarm.getLayoutParams();
        // With AppContext.H at 1800, the panel height becomes 600.
        layoutParams2.height = AppContext.H / 3;
        ll_pop_take_alarm.setLayoutParams(layoutParams2);


        adapter = new TakeAlarmAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        setBackgroud(0xb0000000);
        setListeners();
    }

    public void setDescriptionSelectCallback(DescriptionSelectCallback descriptionSelectCallback) {
        this.descriptionSelectCallback = descriptionSelectCallback;
    }

    public void setDescriptionData(List<AlarmDescriptionResponse.Description> list) {
        adapter.setData(list);
    }



    class TakeAlarmAdapter extends ListBaseAdapter<AlarmDescriptionResponse.Description> {

        public TakeAlarmAdapter(RecyclerView mRecyclerView) {
            super(mRecyclerView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_pop_take_alarm_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bind(position);
            }
        }


        class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_pop_take_alarm_item)
            TextView tv_pop_take_alarm_item;

            @BindView(R.id.view_line)
            View view_line;
            @BindView(R.id.ll_alarm_take_group)
            LinearLayout ll_alarm_take_group;


            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            void bind(int position) {

                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ll_alarm_take_group.getLayoutParams();
                // Each row is a quarter of the panel height: with H at 1800 a row is 150, so four
                // rows fill the 600 panel. The parameters are read from the group layout and
                // applied to the text view.
                layoutParams2.height = AppContext.H / 3 / 4;
                tv_pop_take_alarm_item.setLayoutParams(layoutParams2);

                data.size();


                // The text is taken from the holder's current adapter position, not from the
                // position argument.
                tv_pop_take_alarm_item.setText(data.get(getAdapterPosition()).getDescription());

            }

            @OnClick(R.id.ll_alarm_take_group)
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_alarm_take_group:
                        int position = getAdapterPosition();
                        // The same adapter position indexes data for the id and is also passed as
                        // the position, so both values refer to one row.
                        descriptionSelectCallback.descriptionCallback(data.get(getAdapterPosition()).getDescriptionId(),getAdapterPosition());
                        dismiss();
                        break;


                }

            }
        }

    }


    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    int setContentView() {
        return R.layout.view_pop_take_alarm;
    }


    public void setHeigh() {

    }

    @Override
    protected void setListeners() {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release whose y, taken relative to the root view, lies above the panel's top
                // closes the popup; presses and moves do nothing.
                int height = ll_pop_take_alarm.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();

                    }
                }
                // Every touch is consumed, so nothing under the popup's root view receives it.
                return true;
            }
        });
    }

    /**
     * Implemented by the caller to receive the chosen description's id and its row position.
     */
    public  interface  DescriptionSelectCallback{
        void  descriptionCallback(String descriptionId,int position);
    }

}
