/*
 * Shows a single-item RecyclerView for an operation order waiting to be accepted, in one of two
 * layouts picked by the adapter's status: an editable form or a read-only review. Both holders
 * read the order from the static fields on RepairOrderActivity at bind time, plus adapter fields
 * for service tips, the charge rate and the picked time. In the edit form, a commit tap validates
 * the time, price, assignee and agreement, stores the values in holder fields and opens a
 * confirmation dialog. Confirming that dialog sends the values through GetOpOrderImp.receiveOrder
 * and writes the price and time back into the static order. The setters for tips, rate and status
 * refresh the list.
 */
package com.pelvenix.operation.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.OpMember;
import com.pelvenix.operation.api.imp.GetOpOrderImp;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.helper.timepicker.TimePickerView;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.OperationOrder;
import com.pelvenix.operation.ui.activity.OpAddRepairMemberActivity;
import com.pelvenix.operation.ui.activity.RepairOrderActivity;
import com.pelvenix.operation.ui.activity.WebViewActivity;
import com.pelvenix.operation.utils.ButtonUtils;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.ViewUtils;
import com.pelvenix.operation.utils.audiohelp.UPlayer;
import com.pelvenix.operation.widget.CustomerCommitDialog;
import com.pelvenix.operation.widget.PointLimitEditText;
import com.norverio.connection.widget.toast.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 运维任务  待接单界面adapter
 */
public class ToBeReceivedAdapter extends ListBaseAdapter<Object> {

    /**
     * Holds the last edit holder passed through onBindViewHolder; it is only assigned in this
     * class.
     */
    ItemEditHolder itemEditHolder;

    private final int STATUS_EDIT = 0;

    private final int STATUS_REVIEW = 1;

    /**
     * Chooses the layout for the single item: 0 gives the editable receive form, and any other
     * value gives the read-only review. It is set by the constructor or by setStatus.
     */
    private int status = 0;
    GetOpOrderImp getOpOrderImp;
    /**
     * The last valid time chosen in the edit form's picker. The review holder shows it when
     * RepairOrderActivity has no receive detail.
     */
    String estimateTime = "";
    String serviceTips = "";
    String serviceRate = "";
    /**
     * Fraction of the price taken as the service charge, parsed in setServiceRate. At 0 no charge
     * is computed, and the charge text is shown as "0".
     */
    float tipRate = 0;
    /**
     * The price watcher writes this as the price minus the rounded charge; it is only assigned in
     * this class.
     */
    float totalMoney = 0;
    /**
     * Each ItemEditHolder constructor replaces this listener. It is handed to the member picker
     * when the personnel row is tapped.
     */
    SelectOpMemberListener selectOpMemberListener;

    @Override
    public int getItemViewType(int position) {
        // The position is ignored, so every item takes the adapter-wide status and all rows use
        // the same layout.
        if (status == STATUS_EDIT) {
            return STATUS_EDIT;
        } else {
            return STATUS_REVIEW;
        }
    }

    public ToBeReceivedAdapter(RecyclerView recyclerView, int status, GetOpOrderImp getOpOrderImp) {
        super(recyclerView);
        this.status = status;
        this.getOpOrderImp = getOpOrderImp;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the value returned by getItemViewType: 0 inflates the editable layout, and
        // any other value inflates the review layout.
        if (viewType == STATUS_EDIT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tobe_received, parent, false);
            return new ItemEditHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tohas_received, parent, false);
            return new ItemReViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class. Each bind reads the adapter fields and the static order on
        // RepairOrderActivity at the moment it runs.
        if (holder instanceof ItemEditHolder) {
            itemEditHolder = (ItemEditHolder) holder;
            ((ItemEditHolder) holder).bind(position, (ItemEditHolder) holder);
        } else if (holder instanceof ItemReViewHolder) {
            ((ItemReViewHolder) holder).bind(position, (ItemReViewHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        // There is always exactly one item, so the position never selects data; the content comes
        // from the static order on RepairOrderActivity.
        return 1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        // A new status changes the view type, so the rebind triggered by notifyDataSetChanged
        // creates a holder with the other layout.
        this.status = status;
        notifyDataSetChanged();
    }

    public void setServiceTips(String serviceTips) {
        this.serviceTips = serviceTips;
        notifyDataSetChanged();
    }

    public void setServiceRate(String serviceRate) {
        this.serviceRate = serviceRate;
        // If the text is null or does not parse as a float, tipRate keeps its previous value. For
        // example, "0.05" gives 0.05.
        try {
            tipRate = Float.valueOf(serviceRate);
        } catch (Exception e) {

        }
        notifyDataSetChanged();
    }

    public void setSelectOpMemberListener(SelectOpMemberListener selectOpMemberListener) {
        this.selectOpMemberListener = selectOpMemberListener;
    }

    /**
     * Read-only view of an order: it shows the offer price, service tips, service charge, net
     * total and estimated time.
     */
    class ItemReViewHolder extends RecyclerView.ViewHolder {
        ViewGroup viewGroup;

        @BindView(R.id.tv_estimate_op_time)
        TextView tv_estimate_op_time;
        @BindView(R.id.tv_order_price)
        TextView tv_order_price;
        @BindView(R.id.tv_service_tips)
        TextView tv_service_tips;
        @BindView(R.id.tv_service_chargerate)
        TextView tv_service_chargerate;
        @BindView(R.id.tv_total)
        TextView tv_total;

        public ItemReViewHolder(View itemView) {
            super(itemView);
            // Kept so bind can pass the whole item view to Utils.traversalView.
            viewGroup = (ViewGroup) itemView;
            ButterKnife.bind(this, itemView);
        }

        void bind(final int position, final ItemReViewHolder holder) {
            // The service tips are set even when no order exists; in that case every other field
            // keeps its previous text.
            holder.tv_service_tips.setText(serviceTips);
            if (RepairOrderActivity.opOrderData == null) return;
            String offerType = RepairOrderActivity.opOrderData.getOfferType();
            String offerPrice = RepairOrderActivity.opOrderData.getOfferPrice();
            offerPrice = TextUtils.isEmpty(offerPrice) ? "" : offerPrice;
            //固定价格和合约费
            if ("1".equals(offerType)) {
                tv_order_price.setText(offerPrice);
                tv_total.setText(mContext.getString(R.string.unit_price) + offerPrice);
            } else {
                //设置价格
                tv_order_price.setText(offerPrice);
            }
            //服务手续费
            float priceFloat = Float.valueOf(TextUtils.isEmpty(offerPrice) ? "0" : offerPrice);
            // The charge is tipRate times the offer price, rounded to a whole number, and the
            // total is the price minus that charge. With price 300 and rate 0.1, the charge is 30
            // and the total shows as unit + "270.0". An empty price counts as 0. Both branches set
            // tv_total again, so this result replaces the fixed-price total set above.
            if (tipRate != 0) {
                tv_service_chargerate.setText(mContext.getString(R.string.unit_price) + Math.round(tipRate * priceFloat));
                tv_total.setText(mContext.getString(R.string.unit_price) + String.valueOf(priceFloat - Math.round(tipRate * priceFloat)));
            } else {
                tv_service_chargerate.setText("0");
                tv_total.setText(mContext.getString(R.string.unit_price) + offerPrice);
            }
            // A receive detail on RepairOrderActivity takes precedence over the time picked in the
            // edit form.
            if (RepairOrderActivity.receiveResponse != null && RepairOrderActivity.receiveResponse.getOrderDetailReceive() != null) {
                tv_estimate_op_time.setText(RepairOrderActivity.receiveResponse.getOrderDetailReceive().getEstimateTime());
            } else {
                tv_estimate_op_time.setText(estimateTime);
            }
            String currentStatus = RepairOrderActivity.opOrderData.getCurrentStatus();
            // For current status 12, 7 or 11, the item view is passed to Utils.traversalView after
            // all its text has been set.
            if (currentStatus.equals("12") || currentStatus.equals("7") || currentStatus.equals("11")) {
                Utils.traversalView(viewGroup, mContext);
            }
        }
    }

    /**
     * Editable form for accepting an order. It holds the estimated time, a price for non-fixed
     * offers, an agreement checkbox and an optional assignee. For cancelled orders it shows the
     * cancel details with a playable voice note.
     */
    class ItemEditHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cardview_reveice)
        CardView cardview_reveice;
        @BindView(R.id.tv_estimate_op_time)
        TextView tv_estimate_op_time;
        @BindView(R.id.tv_order_price)
        TextView tv_order_price;
        @BindView(R.id.tv_service_chargerate)
        TextView tv_service_chargerate;
        @BindView(R.id.et_service_set_price)
        PointLimitEditText et_service_set_price;
        @BindView(R.id.rll_service_set_price)
        RelativeLayout rll_service_set_price;
        @BindView(R.id.cb_opera_agreement)
        CheckBox cb_opera_agreement;
        @BindView(R.id.tv_total)
        TextView tv_total;
        @BindView(R.id.tv_service_agreement)
        TextView tv_service_agreement;
        @BindView(R.id.tv_opera_commit)
        TextView tv_opera_commit;
        @BindView(R.id.tv_service_tips)
        TextView tv_service_tips;
        @BindView(R.id.ll_hascancel_recrive_tob)
        View ll_hascancel_recrive_tob;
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
        @BindView(R.id.row_receive_voice_tob)
        TableRow row_receive_voice_tob;
        @BindView(R.id.tabLayout_cancel_received_tob)
        TableLayout tabLayout_cancel_received_tob;
        @BindView(R.id.tabLayout_over_date)
        TableLayout tabLayout_over_date;
        @BindView(R.id.tv_over_date_time)
        TextView tv_over_date_time;
        @BindView(R.id.ll_description_text)
        LinearLayout ll_description_text;
        @BindView(R.id.ll_op_personnel)
        LinearLayout ll_op_personnel;
        @BindView(R.id.ll_opsend_info)
        LinearLayout ll_opsend_info;
        @BindView(R.id.tv_repairman_name)
        TextView tv_repairman_name;
        @BindView(R.id.tv_repairman_phone)
        TextView tv_repairman_phone;
        TimePickerView pvTime;
        /**
         * These are captured on the commit tap and read later by the dialog's confirm callback.
         * op_price stays null when the editable price row is hidden.
         */
        String op_time;
        String op_price;
        String format = "yyyy-MM-dd HH:mm";
        /**
         * Created only in initCancelInfo when the order has a cancel voice; while it is null,
         * voice taps do nothing.
         */
        private UPlayer uPlayer;
        CustomerCommitDialog customerCommitDialog;
        /**
         * Every wave animation recorded by resetAnim, so all of them can be stopped before a new
         * one starts.
         */
        List<AnimationDrawable> animationDrawableList;
        AnimationDrawable animationDrawable;

        /**
         * The commit tap fills token and passkey, and a member pick fills receiveUserId; the
         * confirm callback consumes all three.
         */
        String token;
        String passkey;
        String receiveUserId;

        public ItemEditHolder(View itemView) {
            super(itemView);
            // Binding must come first because every line below uses the bound views.
            ButterKnife.bind(this, itemView);
            // Without an order on RepairOrderActivity, as in the create flow, the send-order rows
            // stay hidden.
            pvTime = new TimePickerView(mContext, TimePickerView.Type.ALL, false);
            et_service_set_price.setPointNum(mContext, 0);

            // The dialog and its confirm callback are set up once per holder; the dialog is shown
            // only from the commit tap.
            customerCommitDialog = new CustomerCommitDialog(mContext, 1);
            setListeners();
            animationDrawableList = new ArrayList<>();
            // The cast requires img_wave's background to be an AnimationDrawable and throws
            // ClassCastException otherwise.
            animationDrawable = (AnimationDrawable) img_wave.getBackground();

            initAgreement();
            // Visibility is decided once, when the holder is created, from the order's isSendOrder
            // flag; bind never changes it afterwards.
            if (RepairOrderActivity.opOrderData != null && "1".equals(RepairOrderActivity.opOrderData.getIsSendOrder())) {
                ll_op_personnel.setVisibility(View.VISIBLE);
                ll_opsend_info.setVisibility(View.VISIBLE);
            } else {
                ll_op_personnel.setVisibility(View.GONE);
                ll_opsend_info.setVisibility(View.GONE);
            }

            // This replaces the adapter-wide listener, so the member picker receives the listener
            // of the most recently created edit holder.
            setSelectOpMemberListener(new SelectOpMemberListener() {
                @Override
                public void selectOpMember(OpMember opMember) {
                    if (opMember == null) {
                        return;
                    }
                    receiveUserId = opMember.getId();
                    String name = opMember.getName();
                    // Names longer than four characters are cut to four characters plus "..", so
                    // "abcdefg" becomes "abcd..". The phone row is only made visible here, and a
                    // later pick without a phone does not hide it.
                    if (!TextUtils.isEmpty(name) && name.length() > 4) {
                        String substringName = name.substring(0, 4);
                        tv_repairman_name.setText(substringName + "..");
                    } else {
                        tv_repairman_name.setText(name);
                    }
                    if (!TextUtils.isEmpty(opMember.getPhone())) {
                        tv_repairman_phone.setText(opMember.getPhone());
                        tv_repairman_phone.setVisibility(View.VISIBLE);
                    }
                }
            });

            et_service_set_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Charge and total are recomputed on every edit with the current tipRate.
                    // Typing 300 at rate 0.1 shows a charge of 30 and a total of 270.0. Empty or
                    // unparsable text clears only the total and leaves the last charge shown.
                    if (!TextUtils.isEmpty(et_service_set_price.getText().toString())) {
                        try {
                            float priceFloat = Float.valueOf(et_service_set_price.getText().toString());
                            if (tipRate != 0) {
                                tv_service_chargerate.setText(mContext.getString(R.string.unit_price) + Math.round(tipRate * priceFloat));
                                totalMoney = priceFloat - Math.round(tipRate * priceFloat);
                                tv_total.setText(mContext.getString(R.string.unit_price) + String.valueOf(totalMoney));
                            } else {
                                tv_service_chargerate.setText("0");
                                totalMoney = priceFloat;
                                tv_total.setText(mContext.getString(R.string.unit_price) + String.valueOf(totalMoney));
                            }
                        } catch (Exception e) {
                            tv_total.setText("");
                        }
                    } else {
                        tv_total.setText("");
                    }
                }
            });
        }

        void bind(final int position, final ItemEditHolder holder) {
            // The static order is read on every bind. Only status "1" together with current status
            // "12" shows the cancel panel in place of the receive card and the commit button.
            holder.tv_service_tips.setText(serviceTips);
            String status = RepairOrderActivity.opOrderData == null ? "" : RepairOrderActivity.opOrderData.getStatus();
            String currentStatus = RepairOrderActivity.opOrderData == null ? "" : RepairOrderActivity.opOrderData.getCurrentStatus();
            // Without an order, status and currentStatus are read as empty.
            if ("1".equals(status) && "12".equals(currentStatus)) {
                ll_hascancel_recrive_tob.setVisibility(View.VISIBLE);
                cardview_reveice.setVisibility(View.GONE);
                tv_opera_commit.setVisibility(View.GONE);
                // This check always passes here, because the statuses above match only with an
                // order.
                if (RepairOrderActivity.opOrderData != null) {
                    initCancelInfo(RepairOrderActivity.opOrderData);
                }
            } else {
                tv_opera_commit.setVisibility(View.VISIBLE);
                ll_hascancel_recrive_tob.setVisibility(View.GONE);
                cardview_reveice.setVisibility(View.VISIBLE);
            }
            if (RepairOrderActivity.opOrderData != null) {
                String offerPrice = RepairOrderActivity.opOrderData.getOfferPrice();
                String offerType = RepairOrderActivity.opOrderData.getOfferType();
                // Concatenating a null offer price yields the text "null", which the check below
                // catches, so the total keeps its previous text in that case.
                String price = mContext.getString(R.string.unit_price) + RepairOrderActivity.opOrderData.getOfferPrice();
                if (!TextUtils.isEmpty(price) && !price.contains("null")) {
                    tv_total.setText(price);
                }
                // Offer type "1" shows the fixed price and hides the editable price row. Any other
                // type shows the editable row, whose value onClick then validates.
                if (offerType.equals("1")) {//固定价格
                    rll_service_set_price.setVisibility(View.GONE);
                    tv_order_price.setText(mContext.getString(R.string.unit_price) + offerPrice);
                    tv_order_price.setVisibility(View.VISIBLE);
                } else {//浮动价格
                    rll_service_set_price.setVisibility(View.VISIBLE);
                    tv_order_price.setVisibility(View.GONE);
                }
            }
        }

        /**
         * 初始化协议文本链接
         */
        private void initAgreement() {
            String temp_agree = mContext.getResources().getString(R.string.op_receive_agree);
            String temp_accept_agreement = mContext.getResources().getString(R.string.opera_accept_online_agreement);
            String temp_agree2 = mContext.getResources().getString(R.string.op_receive_agree2);
            StringBuilder stringBuilder = new StringBuilder();
            // The agreement page URL is the API base plus a fixed path, with lang "zh" in a
            // Chinese environment and "en" otherwise.
            stringBuilder.append(ApiConstants.getBaseUrl()).append("agreement/orderServiceRule?lang=").append(Utils.isChineseEnv() ? "zh" : "en");

            String url = stringBuilder.toString();
            SpannableString spannableString = new SpannableString(temp_agree + temp_accept_agreement + temp_agree2);
            // Only the middle piece of the text is clickable. With a 5-character prefix and an
            // 8-character link text, the span covers characters [5, 13).
            spannableString.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    WebViewActivity.launch(mContext, temp_accept_agreement, url);
                }
            }, temp_agree.length(), (temp_agree + temp_accept_agreement).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_service_agreement.setText(spannableString);

            // This span covers the whole text, so the link takes the paint's link color and shows
            // no underline.
            UnderlineSpan noLineUnderlineSpan = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置超链接颜色
                    ds.setColor(ds.linkColor);
                    //设置没有下滑线
                    ds.setUnderlineText(false);
                }
            };
            //给TextView的内容替换成我们自定义的UnderlineSpan
            if (tv_service_agreement.getText() instanceof Spannable) {
                Spannable s = (Spannable) tv_service_agreement.getText();
                s.setSpan(noLineUnderlineSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // Without LinkMovementMethod, the ClickableSpan would not receive taps.
            tv_service_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        }

        @OnClick({R.id.tv_estimate_op_time, R.id.tv_opera_commit, R.id.ll_voice, R.id.tv_voice_time
                , R.id.ll_op_personnel})
        public void onClick(View view) {
            // All five bound clicks arrive here and are told apart by view id; the two voice views
            // share one branch.
            switch (view.getId()) {
                case R.id.tv_estimate_op_time:
                    ViewUtils.TimerPickerCallBack callBack = new ViewUtils.TimerPickerCallBack() {
                        @Override
                        public void onTimeSelect(String info) {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            String nowTimeStr = Utils.getCurrentTimeNoMin();
                            // Both strings get ":00" appended before they are parsed with the
                            // minute pattern. A pick is kept only if it is strictly later than
                            // now, so the current minute is rejected with a toast. On a parse
                            // failure the stack trace is printed and the text stays unchanged.
                            try {
                                Date now = formatter.parse(nowTimeStr + ":00");
                                Date selectTime = formatter.parse(info + ":00");
                                if (now.getTime() >= selectTime.getTime()) {
                                    ToastUtils.showShort(R.string.op_error_time_tips);
                                } else {
                                    tv_estimate_op_time.setText(info);
                                    estimateTime = info;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    ViewUtils.alertTimerPickerAllType(mContext, TimePickerView.Type.ALL, format, tv_estimate_op_time, callBack);
                    break;
                case R.id.tv_opera_commit:
                    // The commit tap checks, in order, the time, the price when it is editable,
                    // the assignee for send orders and the agreement checkbox. The first failed
                    // check shows a toast and ends the tap.
                    op_time = tv_estimate_op_time.getText().toString();
                    if (TextUtils.isEmpty(op_time)) {
                        ToastUtils.showShort(R.string.op_time_tips);
                        return;
                    }
                    //校验价格是否可编辑,这个价格要合约费和服务费
                    op_price = null;
                    if (rll_service_set_price.getVisibility() == View.VISIBLE) {
                        op_price = et_service_set_price.getText().toString();
                        if (TextUtils.isEmpty(op_price)) {
                            ToastUtils.showShort(R.string.op_money_tips);
                            return;
                        }
                        try {
                            // The accepted range is 50 to 500000 inclusive, so 49 is rejected and
                            // 50 passes.
                            long price = Long.valueOf(op_price);
                            if (price < 50) {
                                ToastUtils.showShort(R.string.op_price_range_lower);
                                return;
                            } else if (price > 500000L) {
                                ToastUtils.showShort(R.string.op_price_range_upper);
                                return;
                            }

                        } catch (Exception e) {

                        }
                    }
                    // For send orders, a member must first be picked through the personnel row.
                    if (RepairOrderActivity.opOrderData != null && "1".equals(RepairOrderActivity.opOrderData.getIsSendOrder())) {
                        if (TextUtils.isEmpty(receiveUserId)) {
                            String op_partner_agreement_accept_tips = mContext.getString(R.string.op_accept_partner_agreement_tips);
                            ToastUtils.showShort(R.string.op_order_select_tips);
                            return;
                        }
                    }
                    if (!cb_opera_agreement.isChecked()) {
                        ToastUtils.showShort(mContext.getString(R.string.op_accept_partner_agreement_tips,
                                mContext.getString(R.string.opera_accept_receive_agreement)));
                        return;
                    }
                    // Token and passkey are captured here for the confirm callback, which refuses
                    // to send if either is empty.
                    token = AuthManager.getInstance().getUser().getToken();
                    passkey = AuthManager.getInstance().getUser().getUserUid();
                    // The dialog opens only when both a GetOpOrderImp and an order exist;
                    // otherwise the tap ends after validation without further feedback.
                    if (getOpOrderImp != null && RepairOrderActivity.opOrderData != null) {
                        customerCommitDialog.show();
                        customerCommitDialog.setTitle(R.color.black, R.string.op_receive_order_title);
                        customerCommitDialog.setMessage(R.color.order_going, R.string.op_receive_order_tips, 0);
                        customerCommitDialog.setCancelBtn(R.color.blue, R.string.cancel);
                        customerCommitDialog.setSureBtn(R.color.blue, R.string.confirm);
                    }
                    break;
                case R.id.ll_voice:
                case R.id.tv_voice_time:
                    // Voice taps are ignored until initCancelInfo has created a player.
                    if (uPlayer != null) {
                        //防止快速双击
                        if (ButtonUtils.isFastDoubleClick(R.id.tv_voice_time)) {
                            return;
                        }
                        // Stopping rewinds the wave to frame 0. Starting first stops and rewinds
                        // every recorded animation, then starts this one.
                        if (uPlayer.isPlaying()) {
                            uPlayer.stop();
                            uPlayer.isPlaying = false;
                            animationDrawable.stop();
                            animationDrawable.selectDrawable(0);
                        } else {
                            uPlayer.start();
                            uPlayer.isPlaying = true;
                            resetAnim(animationDrawable);
                            animationDrawable.start();
                        }
                    }
                    break;

                case R.id.ll_op_personnel:
                    // The picker receives the adapter's listener, which this holder's constructor
                    // set to fill the repairman row.
                    OpAddRepairMemberActivity.launch(mContext, selectOpMemberListener);
                    break;
            }
        }

        /**
         * 初始化作废信息
         *
         * @param order
         */
        public void initCancelInfo(OperationOrder order) {
            String time = order.getEndTime();
            String waitCancelString = order.getStatus();
            String cancel_type = order.getCancelType();
            // With an end time, status "1" and no cancel type, only the over-date table with the
            // end time is shown. Any other combination shows the cancel table with the cancel
            // time, comment, voice and reason.
            if (TextUtils.isEmpty(time) || !"1".equals(waitCancelString) || !TextUtils.isEmpty(cancel_type)) {
                tabLayout_over_date.setVisibility(View.GONE);
                tabLayout_cancel_received_tob.setVisibility(View.VISIBLE);
                tv_cancel_time.setText(order.getCancelTime());//作废时间
                //描述
                String comment = order.getCancelComment();
                if (!TextUtils.isEmpty(comment)) {
                    tv_text_description.setText(comment);
                } else {
                    ll_description_text.setVisibility(View.GONE);
                }
                //语音
                String cancelVoice = order.getCancelVoice();
                if (!TextUtils.isEmpty(cancelVoice)) {
                    uPlayer = new UPlayer(cancelVoice, mContext, tv_voice_time, animationDrawableList, animationDrawable);
                    // The voice length is followed by two apostrophes, so a length of 15 shows as
                    // 15''.
                    tv_voice_time.setText(order.getCancelVoiceLen() + "''");
                } else {
                    row_receive_voice_tob.setVisibility(View.GONE);
                }
                String[] types_cancel = mContext.getResources().getStringArray(R.array.item_toc_cancel);
                try {
                    // cancel_type counts from 1, so "2" shows the second entry of item_toc_cancel.
                    // A missing, non-numeric or out-of-range type leaves the reason text
                    // unchanged.
                    int i = Integer.valueOf(cancel_type);
                    tv_cancel_reason.setText(types_cancel[i - 1]);
                } catch (Exception e) {
                }
            } else {
                tabLayout_over_date.setVisibility(View.VISIBLE);
                tabLayout_cancel_received_tob.setVisibility(View.GONE);
                tv_over_date_time.setText(time);
            }
        }

        private void resetAnim(AnimationDrawable animationDrawable) {
            // The drawable is recorded only once, so there are no duplicates. Every recorded
            // animation is then stopped at frame 0, and the caller starts the one it wants
            // afterwards.
            if (!animationDrawableList.contains(animationDrawable)) {
                animationDrawableList.add(animationDrawable);
            }
            for (AnimationDrawable anim : animationDrawableList) {
                anim.selectDrawable(0);
                anim.stop();
            }
        }

        //设置一些监听事件
        private void setListeners() {

            // The confirm callback needs the token and passkey captured by the commit tap. If no
            // member was picked, the receiver defaults to the caller's own uid. It relies on
            // opOrderData being set, which the commit tap checks before it opens the dialog. Right
            // after receiveOrder is called, the static order is updated with the end time, and
            // with the price if one was entered.
            customerCommitDialog.setCommitCallback(new CustomerCommitDialog.CommitCallback() {
                @Override
                public void commitCall() {
                    if (TextUtils.isEmpty(token) || TextUtils.isEmpty(passkey)) {
                        ToastUtils.showShort(R.string.my_home_total_power_error);
                    } else {
                        if (TextUtils.isEmpty(receiveUserId)) {
                            receiveUserId = passkey;
                        }
                        getOpOrderImp.receiveOrder(token, passkey, receiveUserId, RepairOrderActivity.opOrderData.getOrderNo(), op_price, op_time);
                        if (op_price != null) {
                            RepairOrderActivity.opOrderData.setOfferPrice(op_price);
                        }
                        RepairOrderActivity.opOrderData.setEndTime(op_time);
                    }
                }
            });
        }

    }

    /**
     * Carries the member chosen in the picker; the edit holder's implementation ignores null.
     */
    public interface SelectOpMemberListener {
        void selectOpMember(OpMember opMember);
    }
}
