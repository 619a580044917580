/*
 * Lists plant maintenance orders in a RecyclerView and opens the repair order screen on tap. Each
 * row shows distance, plant name, question types, price and remaining time. Each holder binds by
 * position through getItem, and the row's look depends on the order's status and offer type. A tap
 * runs a chain of checks before launching anything: demo mode, item presence, environment, and the
 * signed-in user's order and deposit flags.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetMaintainPlantListResponse;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.activity.RepairOrderActivity;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

public class OperationListAdapter extends ListBaseAdapter<GetMaintainPlantListResponse.DataBean> {

    private OperationListAdapter.ItemViewHolder itemViewHolder;

    public OperationListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_op_list, parent, false);
        return new OperationListAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OperationListAdapter.ItemViewHolder) {
            itemViewHolder = (OperationListAdapter.ItemViewHolder) holder;
            itemViewHolder.bind(position);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_distance;
        TextView tv_company_name;
        TextView tv_price;
        TextView tv_last_time;
        TextView tv_qa_type;

        public ItemViewHolder(View view) {
            super(view);
            tv_distance = view.findViewById(R.id.tv_distance);
            tv_company_name = view.findViewById(R.id.tv_company_name);
            tv_price = view.findViewById(R.id.tv_price);
            tv_last_time = view.findViewById(R.id.tv_last_time);
            tv_qa_type = view.findViewById(R.id.tv_qa_type);

            view.setOnClickListener(this);
        }

        public void bind(int position) {
            // Any exception while filling the row is logged with AppLog. The row then keeps
            // whatever values were already set, which on a recycled holder may come from an
            // earlier item.
            try {
                tv_distance.setText(String.format(mContext.getString(R.string.distance), String.valueOf(getItem(position).getDistance())));
                tv_company_name.setText(getItem(position).getPlantName());
                tv_qa_type.setText(getItem(position).getQuestionTypeNames());
                // Status 6 marks a finished order. The row shows its price and the finish text, is
                // disabled so taps are not delivered, and gets a flat background.
                if (getItem(position).getStatus() == 6) {
                    tv_price.setText("¥" + getItem(position).getOfferPrice());
                    tv_last_time.setText(R.string.op_repair_finish);
                    tv_last_time.setTextColor(mContext.getResources().getColor(R.color.color_bnt_round_text));
                    itemView.setEnabled(false);
                    itemView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_color));
                } else {
                    // Offer type 2 shows the evaluate text after the currency sign instead of a
                    // price.
                    if (getItem(position).getOfferType() == 2) {
                        tv_price.setText("¥" + mContext.getString(R.string.to_evaluate));
                    } else {
                        tv_price.setText("¥" + getItem(position).getOfferPrice());
                    }
                    tv_last_time.setText(getItem(position).getRemainingTime());
                    tv_last_time.setTextColor(mContext.getResources().getColor(R.color.bg_op_main));
                    // Both branches set enabled state, text color and background because holders
                    // are recycled. Without this, a holder last used for a finished order would
                    // stay disabled with the finished look.
                    itemView.setEnabled(true);
                    itemView.setBackground(mContext.getResources().getDrawable(R.drawable.touch_bg));
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }

        }

        @Override
        public void onClick(View view) {
            if (Utils.demoCheck()) {
                return;
            }
            if (getItem(getAdapterPosition()) == null) {
                return;
            }
            if(Utils.isChineseEnv()){//中国
                // Both user flags use 0 for no; each shows its own toast and stops the launch.
                if (AuthManager.getInstance().getUser().getIfCanOrder() == 0) { //0否
                    ToastUtils.showShort(R.string.unable_to_order);
                    return;
                }
                if (AuthManager.getInstance().getUser().getIfPayDeposit() == 0) { //0否
                    ToastUtils.showShort(R.string.no_maintenance_margin_paid);
                    return;
                }
                // The 1 passed here is the same for every launch from this list, and the order
                // number identifies the order.
                RepairOrderActivity.launch(mContext, 1, getItem(getAdapterPosition()).getOrderNo());
            }else{//海外
                ToastUtils.showShort(R.string.please_look_forward_next);
            }

        }
    }
}
