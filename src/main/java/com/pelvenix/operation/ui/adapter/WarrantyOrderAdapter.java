/*
 * Shows warranty orders in a RecyclerView built on ListBaseAdapter, one row per order. Each row
 * shows the creation time, paid amount, devices with warranty years, and a payment status.
 * ItemViewHolder.bind copies the order at the given position into two adapter-wide fields before
 * filling the views. Tapping a row opens the order detail screen by order number.
 */
package com.pelvenix.operation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.model.WarrantyOrderDetail;
import com.pelvenix.operation.ui.activity.WarrantyOrderDetailActivity;
import com.pelvenix.operation.utils.Utils;

public class WarrantyOrderAdapter extends ListBaseAdapter<WarrantyOrderDetail> {
    private Context mContext;
    /**
     * Shared by all holders and rewritten on every bind, so they describe only the last bound row.
     * They are read only inside bind.
     */
    private WarrantyOrderDetail mMyOrderViewModel;
    private int mOrderStatus;

    public WarrantyOrderAdapter(Context context, RecyclerView recyclerView) {
        super(recyclerView);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = ((ItemViewHolder) holder);
        itemViewHolder.bind(position);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_card_no, tv_card_info, tv_pay_num, tv_pay_status;
        ImageView iv_card;
        RelativeLayout rl_item;

        ItemViewHolder(View view) {
            super(view);
            iv_card = view.findViewById(R.id.iv_card);
            tv_card_no = view.findViewById(R.id.tv_card_no);
            tv_card_info = view.findViewById(R.id.tv_card_info);
            tv_pay_num = view.findViewById(R.id.tv_pay_num);
            tv_pay_status = view.findViewById(R.id.tv_pay_status);
            rl_item = view.findViewById(R.id.rl_item);
        }

        void bind(int position) {

            mMyOrderViewModel = getItem(position);
            mOrderStatus = mMyOrderViewModel.getStatus();
            tv_card_no.setText(mMyOrderViewModel.getCreateTimeStr());
            // The pay amount passes through Double.valueOf and then Utils.setRounded before it
            // fills the pay-count string.
            tv_pay_num.setText(mContext.getString(R.string.my_order_pay_count, "" + Utils.setRounded(Double.valueOf(mMyOrderViewModel.getPayAmount()))));
            // Joins the device label, the raw device serial text and the warranty-years text
            // directly, with no separator added between them.
            tv_card_info.setText(mContext.getText(R.string.device) + mMyOrderViewModel.getDevicesns()+mContext.getString(R.string.warrany_time,""+mMyOrderViewModel.getYear()));

            iv_card.setImageResource(R.drawable.order_warranty_icon);

            // Only pending payment (0) uses the accent colour, while statuses 1 to 3 use gray. Any
            // other value sets neither text nor colour here, so a reused row keeps what it showed
            // before.
            switch (mOrderStatus) {
                case 0://待付款
                    tv_pay_status.setText(R.string.my_order_pending_payment);
                    tv_pay_status.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                    break;
                case 1://已付款
                    tv_pay_status.setText(R.string.my_order_payment_success);
                    tv_pay_status.setTextColor(mContext.getResources().getColor(R.color.color_text_gray3));
                    break;
                case 2://已完成
                    tv_pay_status.setText(R.string.my_order_completed);
                    tv_pay_status.setTextColor(mContext.getResources().getColor(R.color.color_text_gray3));
                    break;
                case 3://取消支付
                    tv_pay_status.setText(R.string.canceled);
                    tv_pay_status.setTextColor(mContext.getResources().getColor(R.color.color_text_gray3));
                    break;
                default:
                    break;
            }
            rl_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_item:
                    // Reads the order at the click-time adapter position and passes its order
                    // number to WarrantyOrderDetailActivity.launch.
                    WarrantyOrderDetailActivity.launch(mContext,getItem(getAdapterPosition()).getOrderNo());
                    break;
            }
        }
    }
}
