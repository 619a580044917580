/*
 * Shows each office as a RecyclerView row with its name, operation count, rating, distance and
 * head image, and handles taps on the row or its order button. onCreateViewHolder inflates one row
 * layout per holder. onBindViewHolder passes the position to the holder's bind, which reads the
 * item through getItem. Every tap first passes a Utils.isFastClick() guard, then the switch picks
 * a branch by view id.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetOpOfficeListResponse;
import com.pelvenix.operation.ui.activity.ServiceProviderActivity;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.CircleImageView;
import com.pelvenix.operation.widget.ratingbar.MaterialRatingBar;
import com.norverio.connection.widget.toast.ToastUtils;

public class OperationLibListAdapter extends ListBaseAdapter<GetOpOfficeListResponse.ListBean> {

    private OperationLibListAdapter.ItemViewHolder itemViewHolder;

    public OperationLibListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_op_lib_list, parent, false);
        return new OperationLibListAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OperationLibListAdapter.ItemViewHolder) {
            itemViewHolder = (OperationLibListAdapter.ItemViewHolder) holder;
            itemViewHolder.bind(position);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout ll_send_order;
        MaterialRatingBar materialRatingBar;
        CircleImageView iv_user;
        TextView tv_name;
        TextView tv_num;
        TextView tv_distance;

        public ItemViewHolder(View view) {
            super(view);
            ll_send_order = view.findViewById(R.id.ll_send_order);
            materialRatingBar = view.findViewById(R.id.decimal_ratingbar);
            iv_user = view.findViewById(R.id.iv_user);
            tv_name = view.findViewById(R.id.tv_name);
            tv_num = view.findViewById(R.id.tv_num);
            tv_distance = view.findViewById(R.id.tv_distance);

            // Both the order button and the whole row send clicks to this holder's onClick, which
            // tells them apart by view id.
            ll_send_order.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        public void bind(int position) {
            GetOpOfficeListResponse.ListBean item = getItem(position);

            materialRatingBar.setRating(Utils.getStarNum(item.getSynthesizeScore()));
            tv_name.setText(item.getName());
            // Appending an empty string turns the count into text, because passing the int
            // directly to setText would be read as a string resource id.
            tv_num.setText(item.getOperationNum() + "");
            tv_name.setText(item.getName());
            // Dividing by 1000.0 forces floating-point division, so a distance of 2500 becomes 2.5
            // before Utils.setRounded formats it into the distance string.
            tv_distance.setText(String.format(mContext.getString(R.string.distance), Utils.setRounded(item.getDistance() / 1000.0)));
            Glide.with(mContext).load(item.getHeadImg())
                    .placeholder(R.drawable.personal).error(R.drawable.personal).into(iv_user);
        }

        @Override
        public void onClick(View view) {
            // When Utils.isFastClick() reports true, the tap is dropped before either branch runs.
            if (Utils.isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.ll_send_order:
                    // Outside the Chinese environment the order button only shows a toast. Inside
                    // it, the branch returns early when Utils.demoCheck() is true.
                    if(Utils.isChineseEnv()){//中国
                        if(Utils.demoCheck()){
                            return;
                        }
                    } else{
                        ToastUtils.showShort(R.string.to_be_later_open);
                    }
                    break;
                // The row's own click reaches this case only when the inflated row view carries
                // the ll_item id.
                case R.id.ll_item:
                    GetOpOfficeListResponse.ListBean item = getItem(getAdapterPosition());
                    ServiceProviderActivity.launch(mContext,item.getUserId(),item.getLatitude()+"",item.getLongitude()+"",1,false);
                    break;
            }
        }
    }
}
