/*
 * Shows a single row that describes the current repair order, read from the static
 * RepairOrderActivity.opOrderData rather than from list items. The status field picks the layout:
 * 0 gives the edit layout, with waiting or confirmed text, remaining time and offered price. Any
 * other value gives the review layout, with pay time and price, or cancellation details and a
 * voice clip for closed orders. setStatus, setSelect and setChildClickable change shared flags and
 * rebind. reFreshWaitStatus updates the last bound edit holder, so it only has an effect after a
 * bind.
 */
package com.pelvenix.operation.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.model.OperationOrder;
import com.pelvenix.operation.ui.activity.RepairOrderActivity;
import com.pelvenix.operation.utils.ButtonUtils;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.audiohelp.UPlayer;
import com.pelvenix.operation.widget.ParentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ToBeComfirmAdapter extends ListBaseAdapter<Object> {

    private final int STATUS_EDIT = 0;
    private final int STATUS_REVIEW = 1;
    private int status;
    /**
     * When false, both layouts show the not-selected text in place of the state text.
     */
    private boolean isSelect = true;//默认是选中的

    public ToBeComfirmAdapter(RecyclerView rv, int status) {
        super(rv);
        this.status = status;
    }

    @Override
    public int getItemViewType(int position) {
        // Any status other than 0 maps to the review view type, for example 2 gives STATUS_REVIEW.
        return status == 0 ? STATUS_EDIT : STATUS_REVIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case STATUS_EDIT:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tobe_comfirm, parent, false);
                return new ItemEditHolder(v);
            default:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tohas_comfirm, parent, false);
                return new ItemReViewHolder(v1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemEditHolder) {
            // The most recently bound edit holder is kept; reFreshWaitStatus writes into that
            // one.
            if (itemEditHolder != holder) {
                itemEditHolder = (ItemEditHolder) holder;
            }
            itemEditHolder.bind(position, itemEditHolder);
        } else if ((holder instanceof ItemReViewHolder)) {
            ((ItemReViewHolder) holder).bind(position, (ItemReViewHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever items ListBaseAdapter holds.
        return 1;
    }

    public void setStatus(int status) {
        this.status = status;
        // Rebinding re-runs getItemViewType, so the row switches layout when status moves between
        // 0 and anything else.
        notifyDataSetChanged();
    }

    /**
     * 选中 的样式
     *
     * @param isSelect
     */
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        // Changing the selection also forces the edit layout.
        status = STATUS_EDIT;
        notifyDataSetChanged();
    }

    ItemEditHolder itemEditHolder;
    public boolean isCancel;

    public void setChildClickable(boolean isCancel) {
        // When true, the next edit bind shows the closed text and turns off child clicks in the
        // group, as if the order were closed.
        this.isCancel = isCancel;
        notifyDataSetChanged();
    }

    class ItemEditHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_wait_comfirm)
        TextView tv_wait_comfirm;
        @BindView(R.id.tv_remaining_time)
        TextView tv_remaining_time;
        @BindView(R.id.tv_op_price)
        TextView tv_op_price;
        @BindView(R.id.tv_op_price_unit)
        TextView tv_op_price_unit;
        @BindView(R.id.ll_comfirm_to_b_group)
        ParentLinearLayout ll_comfirm_to_b_group;

        public ItemEditHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        void bind(final int position, ItemEditHolder holder) {
            // 防止订单为空的情况
            if (RepairOrderActivity.opOrderData == null) {
                return;
            }
            // Runs first so the closed and not-selected texts below can overwrite it. It writes
            // into this holder because onBindViewHolder stores the holder before calling bind.
            reFreshWaitStatus();
            String currentStatus = RepairOrderActivity.opOrderData.getCurrentStatus();
            // The three listed current-status codes, or the isCancel flag, show the closed text
            // and stop the group's children taking clicks.
            if (currentStatus.equals("12") || currentStatus.equals("11") || currentStatus.equals("7") || isCancel) {
                tv_wait_comfirm.setText(R.string.alarm_title_close);
                ll_comfirm_to_b_group.setChildClickable(false);
                ll_comfirm_to_b_group.requestDisallowInterceptTouchEvent(false);
            }
            // Checked last, so an unselected order shows the not-selected text even when it is
            // closed.
            if (!isSelect) {
                tv_wait_comfirm.setText(R.string.op_no_select);
            }

            tv_remaining_time.setText(RepairOrderActivity.opOrderData.getRemainingTime());
            tv_op_price.setText("￥ " + RepairOrderActivity.opOrderData.getOfferPrice());
        }
    }

    class ItemReViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_wait_comfirm)
        TextView tv_wait_comfirm;
        @BindView(R.id.tv_remaining_time)
        TextView tv_remaining_time;
        @BindView(R.id.tv_op_price)
        TextView tv_op_price;
        @BindView(R.id.view_cancel_received)
        View view_cancel_received;
        @BindView(R.id.tv_cancel_time)
        TextView tv_cancel_time;
        @BindView(R.id.tv_cancel_reason)
        TextView tv_cancel_reason;
        @BindView(R.id.tv_text_description)
        TextView tv_text_description;
        @BindView(R.id.ll_voice)
        LinearLayout ll_voice;
        @BindView(R.id.img_wave)
        ImageView img_wave;
        @BindView(R.id.tv_voice_time)
        TextView tv_voice_time;
        @BindView(R.id.row_cancel_description)
        TableRow row_cancel_description;
        @BindView(R.id.row_receive_voice_toc)
        TableRow row_receive_voice_toc;
        @BindView(R.id.tv_comfirm_time)
        TextView tv_comfirm_time;
        @BindView(R.id.tv_op_price_tob)
        TextView tv_op_price_tob;

        AnimationDrawable animationDrawable;
        ViewGroup viewGroup;
        List<AnimationDrawable> animationDrawableList;

        private UPlayer uPlayer;

        public ItemReViewHolder(View view) {
            super(view);
            // The root is kept as a ViewGroup so closed orders can pass it to Utils.traversalView.
            viewGroup = (ViewGroup) view;
            ButterKnife.bind(this, view);
            animationDrawableList = new ArrayList<>();
            // The wave image's background must be an AnimationDrawable, or this cast throws when
            // the holder is created.
            animationDrawable = (AnimationDrawable) img_wave.getBackground();
        }

        void bind(final int position, ItemReViewHolder holder) {

            // Set before the null check, so the confirmed text shows even when there is no order.
            tv_wait_comfirm.setText(R.string.op_has_comfirm);
            // 防止订单为空的情况
            if (RepairOrderActivity.opOrderData == null) {
                return;
            }
            String currentStatus = RepairOrderActivity.opOrderData.getCurrentStatus();
            String status = RepairOrderActivity.opOrderData.getStatus();
            if (currentStatus.equals("12") || currentStatus.equals("11") || currentStatus.equals("7")) {
                Utils.traversalView(viewGroup, mContext);
                // Only status "2" among closed orders takes the cancellation branch. Other closed
                // orders fall through to the pay time and price below.
                if ("2".equals(status)) {
                    String cancelTime = RepairOrderActivity.opOrderData.getCancelTime();
                    if (isSelect) {
                        tv_wait_comfirm.setText(R.string.alarm_title_close);
                        view_cancel_received.setVisibility(View.VISIBLE);
                    } else {
                        view_cancel_received.setVisibility(View.GONE);
                        tv_wait_comfirm.setText(R.string.op_no_select);
                    }
                    initCancelView(RepairOrderActivity.opOrderData);

                    // With a cancel time, the row shows that time and the paid price. Without one,
                    // the row labels are swapped to close reason and close time, and the end time
                    // and overdue text are shown.
                    if (!TextUtils.isEmpty(cancelTime)) {
                        tv_remaining_time.setText(RepairOrderActivity.opOrderData.getCancelTime());
                        tv_op_price.setText("￥ " + RepairOrderActivity.opOrderData.getPayPrice());
                    } else {
                        tv_comfirm_time.setText(R.string.op_close_reason);
                        tv_op_price_tob.setText(R.string.op_close_time);
                        tv_remaining_time.setText(RepairOrderActivity.opOrderData.getEndTime());
                        tv_op_price.setText(R.string.op_overdue);
                    }

                    // Returns so the pay time and price below do not overwrite the cancellation
                    // values.
                    return;
                }
            }
            tv_remaining_time.setText(RepairOrderActivity.opOrderData.getPayTime());
            tv_op_price.setText("￥ " + RepairOrderActivity.opOrderData.getPayPrice());
        }

        private void initCancelView(OperationOrder order) {

            String voiceUrl = order.getCancelVoice();
            // The player exists only when there is a voice URL. On a holder without one, uPlayer
            // stays null and onClick ignores taps.
            if (!TextUtils.isEmpty(voiceUrl)) {
                uPlayer = new UPlayer(voiceUrl, mContext, tv_voice_time, animationDrawableList, animationDrawable);
                tv_voice_time.setText(order.getCancelVoiceLen() + "\'\'");
            } else {
                row_receive_voice_toc.setVisibility(View.GONE);
            }
            String cancelComment = order.getCancelComment();
            if (!TextUtils.isEmpty(cancelComment)) {
                tv_text_description.setText(cancelComment);
            } else {
                row_cancel_description.setVisibility(View.GONE);
            }
            tv_cancel_time.setText(order.getCancelTime());
            String[] strings = mContext.getResources().getStringArray(R.array.item_toc_cancel);
            try {
                // The cancel type is a 1-based index into the reason array: type "3" picks
                // strings[2]. A non-numeric or out-of-range type throws, the exception is
                // swallowed, and the reason text is left unchanged.
                int cancelByType = Integer.valueOf(order.getCancelType());
                tv_cancel_reason.setText(strings[cancelByType - 1]);
            } catch (Exception ignored) {
            }
        }

        @OnClick(R.id.tv_voice_time)
        public void onClick(View view) {
            // The id is checked because this handler is reached through the binding's listener for
            // the voice-time view.
            if (view.getId() != R.id.tv_voice_time) {
                return;
            }
            if (uPlayer == null) {
                return;
            }
            // A tap that ButtonUtils reports as a fast repeat on this id is ignored.
            if (ButtonUtils.isFastDoubleClick(R.id.tv_voice_time)) {
                return;
            }
            if (uPlayer.isPlaying()) {  // 正在播放 暂停播放并且停止动画
                // Stopping also halts the wave animation and resets it to its first frame.
                // Starting resets the animations in animationDrawableList through Utils.resetAnim
                // before starting this one.
                uPlayer.stop();
                uPlayer.isPlaying = false;
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            } else {                   // 播放
                uPlayer.start();
                uPlayer.isPlaying = true;
                Utils.resetAnim(animationDrawableList, animationDrawable);
                animationDrawable.start();
            }

        }
    }

    /**
     * 按订单状态重置确认状态的文字
     */
    public void reFreshWaitStatus() {
        // Does nothing until an order exists and an edit holder has been bound.
        if (RepairOrderActivity.opOrderData == null) {
            return;
        }
        if (itemEditHolder == null) {
            return;
        }
        String status = RepairOrderActivity.opOrderData.getStatus();
        try {
            // Example: status "3" or higher shows the confirmed text and "1" shows the waiting
            // text. A non-numeric status throws, the exception is swallowed, and the text is left
            // as it was.
            if (Integer.valueOf(status) >= 3) {
                itemEditHolder.tv_wait_comfirm.setText(R.string.op_has_comfirm);
            } else {
                itemEditHolder.tv_wait_comfirm.setText(R.string.op_wait_comfirm);
            }
        } catch (Exception ignored) {

        }
    }
}
