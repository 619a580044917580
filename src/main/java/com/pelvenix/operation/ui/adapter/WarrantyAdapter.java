/*
 * Shows warranty cards in a RecyclerView built on ListBaseAdapter. Each row has a serial number,
 * due date, plant name, remaining days and a check box. ItemViewHolder.bind turns the item's
 * left-time string into an expired, under-31-days or normal state, which picks the colours, the
 * remaining-days text and whether the box can be checked. Checking writes the state into the item
 * bean and then forwards it to the optional OnItemCheckedChangeListener. Tapping the row opens
 * WarrantyDetailActivity for that device's serial number.
 */
package com.pelvenix.operation.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.model.WarrantyListData;
import com.pelvenix.operation.ui.activity.WarrantyDetailActivity;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.SmoothCheckBox;

public class WarrantyAdapter extends ListBaseAdapter<WarrantyListData.ListBean> {
    private Context mContent;
    /**
     * Overwritten on every bind, so it only ever points at the most recently bound holder.
     */
    private WarrantyAdapter.ItemViewHolder itemViewHolder ;
    private OnItemCheckedChangeListener onItemCheckedChangeListener ;

    public WarrantyAdapter(Context mContent, RecyclerView recyclerView) {
        super(recyclerView);
        this.mContent = mContent;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.view_item_warranty_content, parent, false);
        return new WarrantyAdapter.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            itemViewHolder = (((WarrantyAdapter.ItemViewHolder) holder));
            itemViewHolder.bind(position);
        }
    }

    public OnItemCheckedChangeListener getOnItemCheckedChangeListener() {
        return onItemCheckedChangeListener;
    }

    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener onItemCheckedChangeListener) {
        this.onItemCheckedChangeListener = onItemCheckedChangeListener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_card_number, tv_date_due,tv_plant_name,tv_remaining_days;
        private LinearLayout ll_item_warranty;
        SmoothCheckBox cb ;

        public ItemViewHolder(View v) {
            super(v);
            tv_card_number = v.findViewById(R.id.tv_card_number);
            tv_date_due = v.findViewById(R.id.tv_date_due);
            tv_plant_name = v.findViewById(R.id.tv_plant_name);
            tv_remaining_days = v.findViewById(R.id.tv_remaining_days);
            ll_item_warranty = v.findViewById(R.id.ll_item_warranty);
            cb= v.findViewById(R.id.cb_card_item);
            // The check box is visible only when Utils.isChineseEnv() returns true, but bind still
            // wires its state and listener either way.
            cb.setVisibility(Utils.isChineseEnv()?View.VISIBLE:View.GONE);
            toSetBigClickArea(cb);
        }

        /**
         * Enlarges the touch target by widening the view's hit rect by 180 px up and down, 50 px
         * left and 80 px right, then hands it to the parent as a TouchDelegate. For example, a hit
         * rect of (10, 20, 40, 50) becomes (-40, -160, 120, 230). A parent holds only one
         * TouchDelegate, so calling this for another child of the same parent replaces the earlier
         * one.
         */
        public void toSetBigClickArea(final View view) {
            Rect rect = new Rect();
            view.getHitRect(rect);  //先获取上下左右全局初始Rect值
            rect.top -= 180;
            rect.bottom += 180;
            rect.left -= 50;
            rect.right += 80;
            TouchDelegate touchDelegate = new TouchDelegate(rect, view);
            if (View.class.isInstance(view.getParent())) {//判断当前view的父类是否为View
                ((View) view.getParent()).setTouchDelegate(touchDelegate); //设置扩大后的点击区域
            }
        }
        public void bind(int position) {
            try {
                final WarrantyListData.ListBean item = getItem(position);
                tv_card_number.setText(item.getDeviceSn());
                String dataDue = item.getDeadLineTime();
                // Removes every occurrence of the text 00:00:00 from the displayed deadline,
                // keeping any space that came before it.
                if (dataDue.contains("00:00:00")) {
                    dataDue = item.getDeadLineTime().replace("00:00:00", "");
                }

                String leftTime = item.getLeftTime() ;
                boolean isOvertime = false ;
                boolean isAnyMonth = false ;
                try {
                    // A null, empty, negative or unparseable leftTime marks the card expired. For
                    // example, "12" is under 31 and gets the accent colour, "45" stays gray, "-3"
                    // is expired, and "abc" is expired through the catch below.
                    if (leftTime == null || leftTime.isEmpty() || Integer.parseInt(leftTime) < 0) {
                        isOvertime = true;
                    } else {
                        if (Integer.valueOf(leftTime) < 31) {
                            isAnyMonth = true;
                        }
                    }
                } catch (Exception e) {
                    isOvertime = true;
                }
                String remainingDays = "";
                if (isOvertime) {
                    remainingDays = AppContext.getInstance().getString(R.string.my_network_card_expired);
                    tv_card_number.setTextColor(mContent.getResources().getColor(R.color.color_text_gray2));
                    tv_date_due.setTextColor(mContent.getResources().getColor(R.color.color_text_gray2));
                    tv_plant_name.setTextColor(mContent.getResources().getColor(R.color.color_text_gray2));
                    tv_remaining_days.setTextColor(mContent.getResources().getColor(R.color.color_text_gray2));
                    // Expired cards cannot be checked, and every text turns to the lighter gray.
                    cb.setEnabled(false);
                } else {
                    remainingDays = mContent.getString(R.string.my_network_card_remaining_day, item.getLeftTime());
                    tv_card_number.setTextColor(mContent.getResources().getColor(R.color.color_text_gray3));
                    tv_date_due.setTextColor(mContent.getResources().getColor(R.color.color_text_gray3));
                    tv_plant_name.setTextColor(mContent.getResources().getColor(R.color.color_text_gray3));

                    tv_remaining_days.setTextColor(mContent.getResources().getColor(isAnyMonth?R.color.colorAccent:R.color.color_text_gray3));
                    cb.setEnabled(true);
                }
                tv_date_due.setText(mContent.getString(R.string.warranty_data_due,
                        item.getDeadLineTime().isEmpty()?"N/A":dataDue));
                tv_plant_name.setText(item.getPlantName());
                tv_remaining_days.setText(remainingDays);

                ll_item_warranty.setOnClickListener(this);

                // The previous listener is detached before setChecked, so restoring the bean's
                // stored state on a recycled row is not treated as a toggle. Without this, the
                // state could be written onto the bean of whatever item the row showed before.
                cb.setOnCheckedChangeListener(null);
                cb.setChecked(item.isChecked());
                // Runs on each toggle. The bean keeps the state so it survives recycling, and the
                // outer listener, if set, receives the bean and the new state.
                cb.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                        item.setChecked(isChecked);
                        if (onItemCheckedChangeListener!=null)
                            onItemCheckedChangeListener.onItemCheckedChangeListener(item,isChecked);
                    }
                });
            } catch (Exception e) {
                // Any failure while binding is only printed, which leaves the row with whatever
                // values had already been set.
                e.printStackTrace();
            }

        }

        @Override
        public void onClick(View view) {
            // The position is read at click time with getAdapterPosition, so it follows the row
            // even if items have moved since bind.
            switch (view.getId()){
                case R.id.ll_item_warranty:
                    Intent intent = new Intent(mContext,WarrantyDetailActivity.class);
                    intent.putExtra("deviceSn",getItem(getAdapterPosition()).getDeviceSn());
                    mContent.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Called after the bean's checked flag has already been updated.
     */
    public static interface OnItemCheckedChangeListener {
        void onItemCheckedChangeListener(WarrantyListData.ListBean bean, boolean isChecked);
    }
}
