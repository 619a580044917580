/*
 * Lists the user's purchase orders as rows showing order time, paid amount, product details and a
 * coloured payment-status label. Tapping a row opens OrderdetailActivity for that order's number.
 * bind stores the current order and its status in adapter-level fields, so these always hold
 * whichever row was bound last, not a particular row.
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
import com.pelvenix.operation.model.MyOrder;
import com.pelvenix.operation.ui.activity.OrderdetailActivity;

public class MyOrderAdapter extends ListBaseAdapter<MyOrder> {

    private Context mContext;
    /**
     * Shared by all holders and overwritten on every bind; read it only right after the bind that
     * set it.
     */
    private MyOrder mMyOrderViewModel;
    private int mOrderStatus;

    public MyOrderAdapter(Context context, RecyclerView recyclerView) {
        super(recyclerView);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order_list, parent, false);
        return new MyOrderAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ItemViewHolder instances are created by onCreateViewHolder, so this cast holds for
        // every row.
        MyOrderAdapter.ItemViewHolder viewHolder = (MyOrderAdapter.ItemViewHolder) holder;
        viewHolder.bind(position);
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_card;
        TextView tv_card_no;
        TextView tv_card_info;
        TextView tv_pay_num;
        TextView tv_pay_status;
        RelativeLayout rl_item;

        ItemViewHolder(View view) {
            super(view);
            iv_card =  view.findViewById(R.id.iv_card);
            tv_card_no =  view.findViewById(R.id.tv_card_no);
            tv_card_info =  view.findViewById(R.id.tv_card_info);
            tv_pay_num =  view.findViewById(R.id.tv_pay_num);
            tv_pay_status = view.findViewById(R.id.tv_pay_status);
            rl_item = view.findViewById(R.id.rl_item);
        }


        void bind(int position) {
            mMyOrderViewModel = getItem(position);
            mOrderStatus = mMyOrderViewModel.getOrderStatus();
            tv_card_no.setText(mMyOrderViewModel.getOrderTime());
            // The amount is inserted into the my_order_pay_count format string, so its wording and
            // currency come from that resource.
            tv_pay_num.setText(mContext.getString(R.string.my_order_pay_count, mMyOrderViewModel.getOrderSum()));
            tv_card_info.setText(mMyOrderViewModel.getProductDetails());
            // Status 0 is shown in the accent colour, and 1, 2 and 3 in gray with their own
            // labels. Any other value falls to default and leaves the label and colour untouched.
            switch (mOrderStatus) {
                case 0:
                    tv_pay_status.setText(R.string.my_order_pending_payment);
                    tv_pay_status.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                    break;
                case 1:
                    tv_pay_status.setText(R.string.my_order_payment_success);
                    tv_pay_status.setTextColor(mContext.getResources().getColor(R.color.color_text_gray3));
                    break;
                case 2:
                    tv_pay_status.setText(R.string.my_order_completed);
                    tv_pay_status.setTextColor(mContext.getResources().getColor(R.color.color_text_gray3));
                    break;
                case 3:
                    tv_pay_status.setText(R.string.my_order_processing);
                    tv_pay_status.setTextColor(mContext.getResources().getColor(R.color.color_text_gray3));
                    break;
                default:
                    break;
            }
            // The holder itself is the listener, and setting it again on each bind replaces the
            // previous one rather than adding another.
            rl_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.rl_item) {
                // The position is read at tap time, so the order opened matches the row's current
                // place in the list.
                OrderdetailActivity.launch(mContext,getItem(getAdapterPosition()).getOrderNo());
            }
        }
    }
}
