/*
 * Shows operation orders as list rows with plant name, creation date, problem type, an icon for
 * how the signed-in user relates to the order, a status label, a member name and an optional stamp
 * image. onCreateViewHolder inflates view_myop_order_item, and onBindViewHolder passes each
 * OrderViewHolder its position. bind then reads that order from the inherited data list and
 * derives every visual from the order's status, current status and launch user. Tapping a row
 * hands the order to the GetRepairInfoCallback, which must be set through setGetRepairInfoCallback
 * before the first tap.
 */
package com.pelvenix.operation.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.imp.GetOpOrderImp;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.OperationOrder;
import com.pelvenix.operation.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

public class MyOpOrderListAdapter extends ListBaseAdapter<OperationOrder> {

    GetOpOrderImp opOrderImp;


    public void setGetRepairInfoCallback(GetRepairInfoCallback callback) {
        this.getRepairInfoCallback = callback;
    }

    GetRepairInfoCallback getRepairInfoCallback;

    /**
     * Overwritten by onClick with whether the tapped order was launched by the signed-in user;
     * bind works with its own local of the same name instead.
     */
    boolean isLauncher;
    private int tabIndex;
    /**
     * These are the values of OperationOrder.getStatus() matched by the switch in bind. A status
     * without a constant here, such as "5", gets no status-specific text.
     */
    final String RECEIVE = "1";//待签收
    final String COMFIRM = "2";//待确认
    final String REPAIR = "3";//待检测
    final String ACCEPTANCE = "4";//待验收
    final String EAVALUTE = "6";//待评价

    public MyOpOrderListAdapter(RecyclerView recyclerView, int tabIndex, GetOpOrderImp opOrderImp) {
        super(recyclerView);
        this.tabIndex = tabIndex;
        this.opOrderImp = opOrderImp;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View substationView;
        substationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_myop_order_item, parent, false);
        return new OrderViewHolder(substationView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only OrderViewHolder rows are inflated here; a holder of any other type is left as it
        // is.
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
            orderViewHolder.bind(position, orderViewHolder);
        }
    }


    class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item)
        View ll_item;
        @BindView(R.id.img_plant)
        ImageView img_plant;
        @BindView(R.id.tv_plant_name)
        TextView tv_plant_name;
        @BindView(R.id.tv_order_status)
        TextView tv_order_status;
        @BindView(R.id.img_chapter)
        ImageView img_chapter;
        @BindView(R.id.tv_member_name)
        TextView tv_member_name;
        @BindView(R.id.tv_order_date)
        TextView tv_order_date;
        @BindView(R.id.tv_problem_type)
        TextView tv_problem_type;


        String passkey;
        String token;

        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The user uid and token are read once, when the holder is created, so every later
            // bind of this holder compares launch ids against that uid.
            passkey = AuthManager.getInstance().getUser().getUserUid();
            token = AuthManager.getInstance().getUser().getToken();
        }

        public void bind(int position, OrderViewHolder holder) {

            // data is the list inherited from ListBaseAdapter. While it is null, nothing is bound
            // and the row keeps whatever it showed before.
            if (data == null) return;

            OperationOrder operationOrder = data.get(position);

            tv_order_date.setText(operationOrder.getCreateDate());


            tv_plant_name.setText(operationOrder.getPlantName());
            // The background, stamp visibility and the text colours set below are reset before the
            // switch because holders are recycled. Without this, a row reused from a highlighted
            // order would keep that order's background, colour or stamp.
            ll_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.touch_bg));
            //红色盖章
            img_chapter.setVisibility(View.GONE);
            String allQuestionTypeNames = operationOrder.getQuestionTypeNames();
            // Only the first comma-separated name is shown. For example, "Leak,Fault" becomes
            // "Leak", giving "<operation type>-Leak"; a value without a comma, or an empty one,
            // passes through unchanged.
            String questionTypeNames = !TextUtils.isEmpty(allQuestionTypeNames) && allQuestionTypeNames.contains(",") ?
                    allQuestionTypeNames.split(",")[0] : allQuestionTypeNames;
            tv_problem_type.setText(operationOrder.getPerationTypeName() + "-" + questionTypeNames);


            // The signed-in user launched this order when the order's launch user id equals the
            // cached uid.
            boolean isLauncher = operationOrder.getLaunchUserId().equals(passkey);
            String userType = AuthManager.getInstance().getUser().getUserType();

            boolean isServiceMan = "1".equals(operationOrder.getIsSendOrder());


            // Only the user type "Partner_Office" counts here; any other type, including a null
            // one, gives false.
            boolean partngeOfficeOrMaker = "Partner_Office".equals(userType);

            // The icon is order_placed for the launcher. For anyone else it is order_admin only
            // when the order is marked sent ("1") and the user is Partner_Office, and
            // order_received otherwise.
            if (isLauncher) {//帮我创建的
                img_plant.setImageResource(R.drawable.order_placed);
            } else {//帮我接收的
                if (isServiceMan && partngeOfficeOrMaker) {//帮我发送的
                    img_plant.setImageResource(R.drawable.order_admin);
                } else {
                    img_plant.setImageResource(R.drawable.order_received);
                }
            }
            tv_order_status.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            tv_member_name.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            img_chapter.setVisibility(View.GONE);

            switch (operationOrder.getStatus()) {
                case RECEIVE:
                    // A current status of "12" shows the closed label with a dash for the member,
                    // whatever else the order holds.
                    if (operationOrder.getCurrentStatus().equals("12")) {
                        tv_order_status.setText(R.string.alarm_title_close);
                        tv_member_name.setText("—");

                    } else {
                        tv_order_status.setText(R.string.opera_tab_order);
                        // For a pending order marked as sent, the member column shows the
                        // to-be-sent text in its own colour and the row gets a highlighted
                        // background; the reset above undoes this on reuse.
                        if (isServiceMan) {
                            tv_member_name.setText(R.string.op_tobe_send);
                            tv_member_name.setTextColor(ContextCompat.getColor(mContext, R.color.op_member_name));
                            ll_item.setBackground(ContextCompat.getDrawable(mContext, R.color.pickerview_bg_topbar));
                        } else {
                            tv_member_name.setText("—");
                        }
                    }
                    break;
                case COMFIRM:
                    if (operationOrder.getCurrentStatus().equals("12")) {
                        tv_order_status.setText(R.string.alarm_title_close);
                    } else {
                        tv_order_status.setText(R.string.opera_tab_comfirm);
                    }
                    // In the confirm status no member is shown, so the dash is set on both
                    // branches.
                    tv_member_name.setText("—");
                    break;
                case REPAIR:


                    // A current status of "12" shows the closed label with a refund stamp for the
                    // launcher and a settled stamp for others. "7" or "11" add a settlement stamp,
                    // English when the app is not in a Chinese locale, over the normal label. Any
                    // other value shows the label alone.
                    if (operationOrder.getCurrentStatus().equals("12")) {
                        tv_order_status.setText(R.string.alarm_title_close);
                        img_chapter.setImageResource(isLauncher ? R.drawable.refund : R.drawable.settled);
                        img_chapter.bringToFront();
                        img_chapter.setVisibility(View.VISIBLE);

                    } else if (operationOrder.getCurrentStatus().equals("7")
                            || operationOrder.getCurrentStatus().equals("11")) {
                        img_chapter.setImageResource(Utils.isChineseEnv() ? R.drawable.settlement : R.drawable.settlement_en);
                        img_chapter.bringToFront();
                        img_chapter.setVisibility(View.VISIBLE);
                        tv_order_status.setText(R.string.opera_tab_operation);
                    } else {
                        tv_order_status.setText(R.string.opera_tab_operation);
                    }
                    tv_member_name.setText(operationOrder.getReceiveName());
                    break;
                case ACCEPTANCE:


                    // This works like the repair case, except that outside a Chinese locale a
                    // closed order always gets settled_en, whether or not the user is the
                    // launcher.
                    if (operationOrder.getCurrentStatus().equals("12")) {
                        tv_order_status.setText(R.string.alarm_title_close);
                        if (Utils.isChineseEnv()) {
                            img_chapter.setImageResource(isLauncher ? R.drawable.refund : R.drawable.settled);
                        } else {
                            img_chapter.setImageResource(R.drawable.settled_en);
                        }
                        img_chapter.bringToFront();
                        img_chapter.setVisibility(View.VISIBLE);
                    } else if (!operationOrder.getCurrentStatus().equals("7")
                            && !operationOrder.getCurrentStatus().equals("11")) {
                        // Any current status other than "12", "7" and "11" lands here with no
                        // stamp. The else branch below handles "7" and "11" with the settlement
                        // stamp.
                        tv_order_status.setText(R.string.opera_tab_acceptance);
                    } else {
                        img_chapter.setImageResource(Utils.isChineseEnv() ? R.drawable.settlement : R.drawable.settlement_en);
                        img_chapter.bringToFront();
                        img_chapter.setVisibility(View.VISIBLE);
                        tv_order_status.setText(R.string.opera_tab_acceptance);
                    }
                    tv_member_name.setText(operationOrder.getReceiveName());

                    break;
                case EAVALUTE:
                    // The launcher and the receiver each have their own evaluation flag. A flag of
                    // "0" shows the evaluate prompt; any other value, including null, shows
                    // completed.
                    String isEvaluate=operationOrder.getIsEvaluate();
                    String isEvaluateReceive = operationOrder.getIsEvaluateReceive();
                    tv_order_status.setTextColor(ContextCompat.getColor(mContext, R.color.op_order_completed));
                    if (isLauncher) {
                        if ("0".equals(isEvaluate)){
                            tv_order_status.setText(R.string.opera_tab_evaluate);
                        }else {
                            tv_order_status.setText(R.string.my_order_completed);
                        }
                    } else {
                        if ("0".equals(isEvaluateReceive)){
                            tv_order_status.setText( R.string.opera_tab_evaluate);
                        }else {
                            tv_order_status.setText(R.string.my_order_completed);
                        }
                    }
                    tv_member_name.setText(operationOrder.getReceiveName());
                    break;
            }

        }


        @OnClick(R.id.ll_item)
        public void onClick(View view) {
            // Returns without acting when Utils.isFastClick() reports true. This check comes on
            // top of the debouncing already done by the binding's listener.
            if (Utils.isFastClick()) return;
            if (view.getId() == R.id.ll_item) {
                // Outside a Chinese locale, a tap only shows a "to be opened later" toast and
                // opens nothing.
                if (!Utils.isChineseEnv()) {
                    ToastUtils.showShort(R.string.to_be_later_open);
                    return;
                }
                // getAdapterPosition() can be NO_POSITION (-1) while the row is being removed, and
                // such a tap is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                OperationOrder item = data.get(position);

                if (item != null) {
                    // The launcher flag is recomputed from the tapped item rather than taken from
                    // bind, because the holder may since have been rebound to another position.
                    isLauncher = item.getLaunchUserId().equals(passkey);
                    // getRepairInfoCallback must already be set, or this call throws; the order
                    // number and launch user id are passed alongside the item itself.
                    getRepairInfoCallback.repairInfoCallback(item, item.getOrderNo(),
                            item.getLaunchUserId(), isLauncher);
                } else {
                    ToastUtils.showShort(R.string.my_home_total_power_error);
                }
            }
        }
    }


    /**
     * Receives the tapped order, its order number, its launch user id and whether the signed-in
     * user launched it.
     */
    public interface GetRepairInfoCallback {
        void repairInfoCallback(OperationOrder item, String  orderNo,
                                String startUserId, boolean isLauncher);
    }
}
