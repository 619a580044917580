/*
 * Renders exactly one row whatever the list data holds, and fills it from the static
 * RepairOrderActivity.opOrderData on every bind. Two flags decide the row. status shows or hides
 * the rating panel, and ratingEnable, together with the order's own rated mark, decides whether
 * the stars and the button can be used. setStatus and setRatingEnable rebind after changing a
 * flag. Pressing the button rounds the four ratings, checks that each is at least one, blocks
 * further input and sends them through the GetOpOrderImp passed in.
 */
package com.pelvenix.operation.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.imp.GetOpOrderImp;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.OperationOrder;
import com.pelvenix.operation.ui.activity.RepairOrderActivity;
import com.norverio.connection.widget.toast.ToastUtils;

/**
 * The acceptance stage of a repair order on the service side: one row with the repair result
 * handed in, whether the customer has accepted it, and, once accepted, the engineer's rating of
 * the customer (attitude, reasonableness, description, cooperation, 1 to 5 stars each) sent with
 * receiveUserEvaluate. Like the other stage lists it shows one row, read from
 * RepairOrderActivity.opOrderData.
 */
public class ToBeAcceptanceAdapter extends ListBaseAdapter<Object> {

    /** Waiting for the customer's acceptance. */
    public static final int STATUS_WAIT = 0;
    /** Accepted: the order has moved on and may be rated. */
    public static final int STATUS_DONE = 1;

    /**
     * Either STATUS_WAIT or STATUS_DONE; it chooses the status label and whether the rating panel
     * is visible.
     */
    private int status;
    /**
     * May be null, in which case the rate button does nothing.
     */
    private final GetOpOrderImp getOpOrderImp;
    /** Whether the rating can be changed and sent; off while a rating is being sent or once sent. */
    private boolean ratingEnable = true;

    public ToBeAcceptanceAdapter(RecyclerView recyclerView, int status, GetOpOrderImp getOpOrderImp) {
        super(recyclerView);
        this.status = status;
        this.getOpOrderImp = getOpOrderImp;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    public void setRatingEnable(boolean ratingEnable) {
        this.ratingEnable = ratingEnable;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // There is always one row, since every field comes from the shared order rather than from
        // list items.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tobe_acceptance, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).bind();
    }

    class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvAcceptanceStatus;
        TextView tvRepairResult;
        TextView tvRepairOpinion;
        TextView tvRepairTime;
        LinearLayout llEvaluate;
        RatingBar rbAttitude;
        RatingBar rbReasonable;
        RatingBar rbDescribe;
        RatingBar rbQuality;
        Button btnEvaluate;

        ItemHolder(View view) {
            super(view);
            tvAcceptanceStatus = view.findViewById(R.id.tv_acceptance_status);
            tvRepairResult = view.findViewById(R.id.tv_repair_result);
            tvRepairOpinion = view.findViewById(R.id.tv_repair_opinion);
            tvRepairTime = view.findViewById(R.id.tv_repair_time);
            llEvaluate = view.findViewById(R.id.ll_evaluate);
            rbAttitude = view.findViewById(R.id.rb_attitude);
            rbReasonable = view.findViewById(R.id.rb_reasonable);
            rbDescribe = view.findViewById(R.id.rb_describe);
            rbQuality = view.findViewById(R.id.rb_quality);
            btnEvaluate = view.findViewById(R.id.btn_evaluate);
            btnEvaluate.setOnClickListener(this);
        }

        void bind() {
            // A null order leaves every text empty and counts as not rated.
            OperationOrder order = RepairOrderActivity.opOrderData;
            tvAcceptanceStatus.setText(status == STATUS_WAIT ? R.string.acceptance_waiting
                    : R.string.op_acception_success);
            tvRepairResult.setText(order == null || TextUtils.isEmpty(order.getOpResults()) ? ""
                    : mContext.getString(R.string.acceptance_result, order.getOpResults()));
            tvRepairOpinion.setText(order == null || TextUtils.isEmpty(order.getOpOpinion()) ? "" : order.getOpOpinion());
            tvRepairTime.setText(order == null || TextUtils.isEmpty(order.getOpTime()) ? "" : order.getOpTime());

            // The order counts as rated only when its mark is exactly "1"; null or any other value
            // counts as not yet rated.
            boolean rated = order != null && "1".equals(order.getIsEvaluateReceive());
            // The customer can be rated once the order is accepted.
            llEvaluate.setVisibility(status == STATUS_DONE ? View.VISIBLE : View.GONE);
            // For example, an accepted order (STATUS_DONE) with ratingEnable true and no "1" mark
            // gives editable stars and an enabled button; if any one of these fails, the bars
            // become read-only indicators.
            boolean editable = status == STATUS_DONE && ratingEnable && !rated;
            rbAttitude.setIsIndicator(!editable);
            rbReasonable.setIsIndicator(!editable);
            rbDescribe.setIsIndicator(!editable);
            rbQuality.setIsIndicator(!editable);
            btnEvaluate.setEnabled(editable);
            btnEvaluate.setText(rated ? R.string.acceptance_rated : R.string.acceptance_rate_customer);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() != R.id.btn_evaluate || getOpOrderImp == null) {
                return;
            }
            OperationOrder order = RepairOrderActivity.opOrderData;
            if (order == null) {
                return;
            }
            // Ratings round to whole stars: 2.5 becomes 3, while 0.4 becomes 0 and then fails the
            // check below.
            int attitude = Math.round(rbAttitude.getRating());
            int reasonable = Math.round(rbReasonable.getRating());
            int describe = Math.round(rbDescribe.getRating());
            int quality = Math.round(rbQuality.getRating());
            if (attitude < 1 || reasonable < 1 || describe < 1 || quality < 1) {
                ToastUtils.showShort(R.string.acceptance_rate_all);
                return;
            }
            // Token and passKey come from the current user held by AuthManager.
            String token = AuthManager.getInstance().getUser().getToken();
            String passKey = AuthManager.getInstance().getUser().getUserUid();
            // Both are switched off before sending so a second tap cannot send again, and the
            // cleared flag keeps a later bind from re-enabling the button.
            ratingEnable = false;
            btnEvaluate.setEnabled(false);
            // No reply is awaited here; the row changes again only through setRatingEnable,
            // setStatus or a rebind.
            getOpOrderImp.receiveUserEvaluate(token, passKey, order.getLaunchUserId(), order.getOrderNo(),
                    String.valueOf(attitude), String.valueOf(reasonable), String.valueOf(describe), String.valueOf(quality));
        }
    }
}
