/*
 * Lists ComfirmedBean entries awaiting confirmation, each row showing the receiving servicer,
 * order number, rating, time, price, plant name, estimated repair time and a logo. Two
 * adapter-wide ints shape every row: status, set by setStatus, and changgeStatus, set by
 * changgeBtnStatus, and each setter redraws the whole list. ItemViewHolder.bind reads these two
 * ints together with the item's own status string to decide which rows and buttons are shown. A
 * tap on the servicer row opens ServiceProviderActivity for that item. A tap on the
 * repair-by-someone text goes to the ComfirmedBeanCallBack, which must be set with
 * setComfirmedBeanCall before such a tap.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.WaitForConfirmedResponse;
import com.pelvenix.operation.ui.activity.ServiceProviderActivity;
import com.pelvenix.operation.widget.CircleImageView;
import com.pelvenix.operation.widget.ParentLinearLayout;
import com.pelvenix.operation.widget.ratingbar.MaterialRatingBar;

public class OpWaitComfirmListAdapter extends ListBaseAdapter<WaitForConfirmedResponse.ComfirmedBean> {
    ComfirmedBeanCallBack comfirmedBeanCallBack;

    public void setComfirmedBeanCall(ComfirmedBeanCallBack comfirmedBeanCallBack) {
        this.comfirmedBeanCallBack = comfirmedBeanCallBack;
    }

    /**
     * Adapter-wide threshold compared in bind: at 3 or above, items whose status is not "2" are
     * hidden.
     */
    private int status;
    /**
     * When this is 1, bind hides the ll_repair_bysomeone block in every row; any other value shows
     * it.
     */
    private int changgeStatus;

    public OpWaitComfirmListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Reassigned on each bind, so it holds only the last bound holder.
     */
    private ItemViewHolder itemViewHolder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.view_item_wait_comfirm, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.bind(position);
        }
    }

    public void setStatus(int status) {
        this.status = status;
        // notifyDataSetChanged rebinds every visible row, which is how the new value reaches rows
        // already on screen.
        super.notifyDataSetChanged();
    }

    public void changgeBtnStatus(int changgeStatus) {
        this.changgeStatus = changgeStatus;
        super.notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item_wait_comfirm)
        View ll_item_wait_comfirm;

        @BindView(R.id.row_servicer)
        TableRow row_servicer;

        @BindView(R.id.ll_wait_comfirm)
        ParentLinearLayout ll_wait_comfirm;
        @BindView(R.id.tv_receive_servicer)
        TextView tv_receive_servicer;
        @BindView(R.id.tv_order_num)
        TextView tv_order_num;
        @BindView(R.id.mratingbar_order_comfirm)
        MaterialRatingBar mratingbar_order_comfirm;
        @BindView(R.id.tv_receive_time)
        TextView tv_receive_time;
        @BindView(R.id.tv_receive_price)
        TextView tv_receive_price;
        @BindView(R.id.tv_op_plant_name)
        TextView tv_op_plant_name;
        @BindView(R.id.tv_repaird_by_someone)
        TextView tv_repaird_by_someone;
        @BindView(R.id.tv_repair_time)
        TextView tv_repair_time;
        @BindView(R.id.img_logo)
        CircleImageView img_logo;
        @BindView(R.id.ll_repair_bysomeone)
        LinearLayout ll_repair_bysomeone;
        ViewGroup viewGroup;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The row root must be a ViewGroup, or this cast throws ClassCastException.
            viewGroup = (ViewGroup) itemView;
            ButterKnife.bind(this, itemView);

        }

        public void bind(int position) {
            // Returns early when the list is empty, so no view is changed.
            if (data.isEmpty()) {
                return;
            }

            tv_receive_servicer.setText(data.get(position).getReceiveName());
            tv_order_num.setText(data.get(position).getOperationNum());
            String synthesizeScore = data.get(position).getSynthesizeScore();
            try {
                // The score is halved for the stars, so "9" gives 4.5. A null or unparsable score
                // throws, and the rating is set to 0 instead.
                float max = Float.valueOf(synthesizeScore) / 2;
                mratingbar_order_comfirm.setRating(max);
            } catch (Exception e) {
                mratingbar_order_comfirm.setRating(0.0f);
            }
            tv_receive_time.setText(data.get(position).getCreateDate());
            tv_receive_price.setText(data.get(position).getPrice());
            tv_op_plant_name.setText(data.get(position).getPlantName());
            tv_repair_time.setText(data.get(position).getEstimateTime());
            String headImg = data.get(position).getPhoto();
            // The avatar falls back to personal_photo both while loading and when the load fails.
            Glide.with(mContext).load(headImg).placeholder(R.drawable.personal_photo
            ).error(R.drawable.personal_photo).into(img_logo);
            // The enabled state and background are reset on every bind because holders are
            // recycled across items.
            tv_repaird_by_someone.setEnabled(true);
            tv_repaird_by_someone.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_pink_solid));
            // Example: with status 3 and item status "1" the whole row is hidden. Item status "2"
            // always shows the row but hides the repair-by-someone text. Below 3, an item that is
            // not "2" shows both. getStatus() must be non-null here, or equals throws.
            if (status >= 3 && !data.get(position).getStatus().equals("2")) {
                ll_item_wait_comfirm.setVisibility(View.GONE);
            } else {
                if (data.get(position).getStatus().equals("2")) {
                    tv_repaird_by_someone.setVisibility(View.GONE);
                    ll_item_wait_comfirm.setVisibility(View.VISIBLE);
                } else {
                    tv_repaird_by_someone.setVisibility(View.VISIBLE);
                    ll_item_wait_comfirm.setVisibility(View.VISIBLE);
                }
            }
            if (changgeStatus == 1) {
                ll_repair_bysomeone.setVisibility(View.GONE);
            } else {
                ll_repair_bysomeone.setVisibility(View.VISIBLE);
            }
        }

        @OnClick({R.id.row_servicer, R.id.tv_repaird_by_someone})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.row_servicer:
                    // The item is looked up by the holder's current adapter position at tap time.
                    WaitForConfirmedResponse.ComfirmedBean data = OpWaitComfirmListAdapter.this.data.get(getAdapterPosition());
                    ServiceProviderActivity.launch(mContext, data.getUserId(), data.getLatitude(), data.getLongitude(), 1, true);
                    break;
                case R.id.tv_repaird_by_someone:
                    WaitForConfirmedResponse.ComfirmedBean comfirmedData = OpWaitComfirmListAdapter.this.data.get(getAdapterPosition());
                    // Passes the tapped item to the registered callback with a fixed status
                    // argument of 1.
                    comfirmedBeanCallBack.comfirmCallback(comfirmedData, 1);
                    break;
            }
        }
    }

    /**
     * Receives an item and an int status from a repair-by-someone tap, and this adapter always
     * passes 1.
     */
    public interface ComfirmedBeanCallBack {
        void comfirmCallback(WaitForConfirmedResponse.ComfirmedBean bean, int status);
    }
}
