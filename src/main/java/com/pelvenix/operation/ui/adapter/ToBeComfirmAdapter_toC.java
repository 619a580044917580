/*
 * Drives a one-row RecyclerView whose single row switches layout with state: 0 shows the list of
 * waiting confirmations, 1 shows payment details for a chosen item, and any other value shows a
 * review/cancel view. The edit row builds a nested OpWaitComfirmListAdapter, and the list methods
 * here delegate to it, doing nothing until that row has been created. Picking an item in the
 * nested list stores it in comfirmedItem, changes state and rebinds, so the next row created reads
 * the stored item in its constructor and in bind. setStatus changes the row from outside in the
 * same way.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.imp.GetOpOrderImp;
import com.pelvenix.operation.api.response.WaitForConfirmedResponse;
import com.pelvenix.operation.event.UpdateOpOrderEvent;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.activity.ServiceProviderActivity;
import com.pelvenix.operation.utils.ButtonUtils;
import com.pelvenix.operation.utils.audiohelp.UPlayer;
import com.pelvenix.operation.widget.ParentLinearLayout;
import com.pelvenix.operation.widget.ratingbar.MaterialRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ToBeComfirmAdapter_toC extends ListBaseAdapter<Object> {

    private List<WaitForConfirmedResponse.ComfirmedBean> confirmedBeanList = new ArrayList<>();
    /**
     * Item chosen in the nested list; the pay holder reads it when it is built and in bind. It
     * stays null until the nested callback fires.
     */
    WaitForConfirmedResponse.ComfirmedBean comfirmedItem;
    /**
     * These values double as view-type codes, so getItemViewType can return them directly and
     * onCreateViewHolder can switch on them.
     */
    private final int STATUS_EDIT = 0;
    private final int STATUS_PAY = 1;
    private final int STATUS_REVIEW = 2;
    /**
     * Current screen mode, set by the constructor, by setStatus or by the nested list's callback.
     */
    private int state;
    private int pageNo = 1;
    private int pageSize = 10;
    // Default listener; replaced by the one passed to the constructor
    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // Skips loading more while a pull-to-refresh is running so two loads do not overlap;
            // otherwise it posts an UpdateOpOrderEvent on the default EventBus and leaves the
            // fetch to its subscribers.
            if (swipeRefreshLayout_repair != null && swipeRefreshLayout_repair.isRefreshing()) {
                return;
            }
            EventBus.getDefault().post(new UpdateOpOrderEvent());
        }
    };
    GetOpOrderImp getOpOrderImp;
    SwipeRefreshLayout swipeRefreshLayout_repair;

    OpWaitComfirmListAdapter opWaitComfirmListAdapter;

    /**
     * getOpOrderImp may be null; the pay click handlers return early when it is.
     */
    public ToBeComfirmAdapter_toC(RecyclerView recyclerView, int state, EndlessRecyclerOnScrollListener onScrollListener, GetOpOrderImp getOpOrderImp, SwipeRefreshLayout swipeRefreshLayout_repair) {
        super(recyclerView);
        this.state = state;
        this.onScrollListener = onScrollListener;
        this.getOpOrderImp = getOpOrderImp;
        this.swipeRefreshLayout_repair = swipeRefreshLayout_repair;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on state, because there is one row. Example: state 1 gives 1,
        // while state 2 or 7 gives 2, the review layout.
        switch (state) {
            case STATUS_EDIT:
                return STATUS_EDIT;
            case STATUS_PAY:
                return STATUS_PAY;
            default:
                return STATUS_REVIEW;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType always comes from getItemViewType, so the default branch covers the review
        // layout and any unknown state.
        switch (viewType) {
            case STATUS_EDIT:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tobe_comfirm_toc, parent, false);
                return new ItemEditHolder(view);
            case STATUS_PAY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_topay_comfirm_toc, parent, false);
                return new ItemPayHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_toreview_comfirm, parent, false);
                return new ItemReviewHolder(view);
        }
    }

    /**
     * First edit holder seen; showNodataView reaches the empty-state views through it.
     */
    ItemEditHolder itemEditHolder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {
        // The edit holder needs no bind because its nested adapter fills itself. Only the first
        // one is cached; later ones are not stored.
        if (holder instanceof ItemEditHolder) {
            if (itemEditHolder == null)
                itemEditHolder = (ItemEditHolder) holder;
        } else if (holder instanceof ItemPayHolder) {
            // The pay holder is cached the same way, and bind runs on the cached instance, showing
            // comfirmedItem's current fields.
            if (itemPayHolder == null) itemPayHolder = (ItemPayHolder) holder;
            itemPayHolder.bind();
        } else {
            ItemReviewHolder holder1 = (ItemReviewHolder) holder;
            holder1.bind();
        }

    }

    /**
     * First pay holder seen; set in onBindViewHolder.
     */
    ItemPayHolder itemPayHolder;

    public void setStatus(int state) {
        // notifyDataSetChanged makes RecyclerView ask for the view type again, so a new state
        // swaps the row's layout.
        this.state = state;
        notifyDataSetChanged();
    }


    public int getState() {
        return state;
    }

    public synchronized void setWaitComfirmList(List<WaitForConfirmedResponse.ComfirmedBean> list) {
        // Before the edit row exists there is no nested adapter and the list is dropped; setData
        // replaces the contents, whereas addAllWaitList appends.
        if (opWaitComfirmListAdapter == null) return;
        opWaitComfirmListAdapter.setData(list);
        opWaitComfirmListAdapter.notifyDataSetChanged();
    }

    /**
     * Counts the items in the nested list, or returns 0 before the edit row is built.
     */
    public int getComfirmServiceNum(){
        if (opWaitComfirmListAdapter!=null){
            return opWaitComfirmListAdapter.getData().size();
        }
        return 0;
    }


    /**
     * Both list mutators synchronize on this adapter, so a replace and an append do not run at the
     * same time.
     */
    public synchronized void addAllWaitList(List<WaitForConfirmedResponse.ComfirmedBean> list) {
        if (opWaitComfirmListAdapter == null) return;
        opWaitComfirmListAdapter.addAll(list);
        opWaitComfirmListAdapter.notifyDataSetChanged();
    }

    public List<WaitForConfirmedResponse.ComfirmedBean> getWaitComfirmList() {
        // Returns null rather than an empty list when the nested list holds nothing, so callers
        // must check for null. The nested adapter is read here without a null check, so the edit
        // row must already exist.
        if (opWaitComfirmListAdapter.getData().isEmpty()) {
            return null;
        }

        return opWaitComfirmListAdapter.getData();
    }

    public void showNodataView(boolean isGone) {
        // isGone refers to the empty-state text: true hides it and shows the list, false shows the
        // text and hides the list. Nothing happens until an edit holder has been bound.
        if (itemEditHolder != null && itemEditHolder.tv_nodata_wait_comfirm != null) {
            itemEditHolder.tv_nodata_wait_comfirm.setVisibility(isGone ? View.GONE : View.VISIBLE);
            itemEditHolder.recyclerView_wait_comfirm.setVisibility(isGone ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A single row holds the whole view for the current state.
        return 1;
    }

    /**
     * Row for state 0. Creating it builds the nested adapter this class delegates to, so each new
     * edit holder replaces opWaitComfirmListAdapter with a new instance.
     */
    class ItemEditHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView_wait_comfirm)
        RecyclerView recyclerView_wait_comfirm;
        @BindView(R.id.tv_nodata_wait_comfirm)
        TextView tv_nodata_wait_comfirm;
        @BindView(R.id.tv_remaining_time)
        TextView tv_remaining_time;

        public ItemEditHolder(View itemView) {
            super(itemView);
            // Must run before the field uses below; it fills the @BindView fields through the
            // generated binding class.
            ButterKnife.bind(this, itemView);
            tv_nodata_wait_comfirm.setText(R.string.op_no_one_receive);
            opWaitComfirmListAdapter = new OpWaitComfirmListAdapter(recyclerView_wait_comfirm);
            recyclerView_wait_comfirm.setHasFixedSize(true);
            recyclerView_wait_comfirm.setAdapter(opWaitComfirmListAdapter);
            // Scrolling the nested list drives the listener passed to the constructor, which
            // requests more items.
            recyclerView_wait_comfirm.addOnScrollListener(onScrollListener);
            recyclerView_wait_comfirm.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView_wait_comfirm.setNestedScrollingEnabled(false);
            // Choosing an item stores it and the state it asks for, then rebinds; with
            // getItemCount fixed at 1, this replaces the edit row with the row for that state.
            // Example: a callback with state 1 leads onCreateViewHolder to build an ItemPayHolder
            // showing the chosen item.
            opWaitComfirmListAdapter.setComfirmedBeanCall(new OpWaitComfirmListAdapter.ComfirmedBeanCallBack() {
                @Override
                public void comfirmCallback(WaitForConfirmedResponse.ComfirmedBean comfirmedItem, int state) {
                    ToBeComfirmAdapter_toC.this.comfirmedItem = comfirmedItem;
                    ToBeComfirmAdapter_toC.this.state = state;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Row for any state other than 0 and 1, with cancel details and a voice clip toggled by click.
     */
    class ItemReviewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_remaining_time)
        TextView tv_remaining_time;
        @BindView(R.id.tv_op_price)
        TextView tv_op_price;

        @BindView(R.id.ll_toreview_comfirm)
        ParentLinearLayout ll_toreview_comfirm;

        @BindView(R.id.ll_hascancel_comfirm)
        ParentLinearLayout ll_hascancel_comfirm;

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

        @BindView(R.id.row_hascomfirm_cancel_toc)
        TableRow row_hascomfirm_cancel_toc;

        @BindView(R.id.row_hascomfirm_cancel_voice_toc)
        TableRow row_hascomfirm_cancel_voice_toc;

        /**
         * onClick does nothing while this is null.
         */
        private UPlayer uPlayer;
        /**
         * Every wave animation that has been started, kept so that starting one first resets all
         * of them to their first frame.
         */
        List<AnimationDrawable> animationDrawableList;
        AnimationDrawable animationDrawable;
        ViewGroup viewGroup;


        public ItemReviewHolder(View itemView) {
            super(itemView);
            viewGroup = (ViewGroup) itemView;
            ButterKnife.bind(this, itemView);
            animationDrawableList = new ArrayList<>();
            // The image's background must be an AnimationDrawable, or this cast throws when the
            // row is created.
            animationDrawable = (AnimationDrawable) img_wave.getBackground();
        }


        void bind() {
        }

        @OnClick({R.id.ll_voice, R.id.tv_voice_time})
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.tv_voice_time:
                case R.id.ll_voice:
                    if (uPlayer == null)
                        return;
                    // Both clickable views share the tv_voice_time key, so a quick tap on one
                    // after the other counts as a double click and is ignored.
                    if (ButtonUtils.isFastDoubleClick(R.id.tv_voice_time)) {
                        return;
                    }
                    // Toggle: stopping playback also stops the wave and shows frame 0; starting
                    // playback resets every known wave before running this one.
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
        }

        /**
         * Adds anim only if it is not yet listed, then stops every registered animation at frame
         * 0; the caller restarts anim afterwards.
         */
        private void resetAnim(AnimationDrawable anim) {
            if (!animationDrawableList.contains(anim)) {
                animationDrawableList.add(anim);
            }
            for (AnimationDrawable icon : animationDrawableList) {
                icon.selectDrawable(0);
                icon.stop();
            }
        }

    }

    /**
     * Row for state 1: details of comfirmedItem, two payment-type rows and a link to the provider
     * page.
     */
    class ItemPayHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_company_icon)
        ImageView iv_company_icon;

        @BindView(R.id.tv_company_name)
        TextView tv_company_name;
        @BindView(R.id.tv_order_num)
        TextView tv_order_num;
        @BindView(R.id.mratingbar_order_comfirm)
        MaterialRatingBar mratingbar_order_comfirm;
        @BindView(R.id.tv_receive_time)
        TextView tv_receive_time;
        @BindView(R.id.tv_order_price)
        TextView tv_order_price;
        @BindView(R.id.tv_repair_time)
        TextView tv_repair_time;
        @BindView(R.id.tv_order_tip)
        TextView tv_order_tip;
        @BindView(R.id.ll_item_company)
        View ll_item_company;


        /**
         * Found by hand inside the included payment layouts, not by ButterKnife.
         */
        ImageView iv_pay_type;
        TextView tv_pay_type_name;
        TextView tv_pay_describe;
        View rl_alipay;
        View rl_wechat_pay;
        TextView tv_distance;

        @BindView(R.id.view_alipay)
        View view_alipay;
        @BindView(R.id.view_wechat_pay)
        View view_wechat_pay;


        public ItemPayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Both includes use the same inner ids, so each lookup starts from its own include;
            // only the first include's icon and texts are filled in here.
            iv_pay_type = view_alipay.findViewById(R.id.iv_pay_type);
            tv_pay_type_name = view_alipay.findViewById(R.id.tv_pay_type_name);
            tv_pay_describe = view_alipay.findViewById(R.id.tv_pay_describe);
            rl_alipay = view_alipay.findViewById(R.id.rl_pay_type_item);
            rl_wechat_pay = view_wechat_pay.findViewById(R.id.rl_pay_type_item);

            tv_distance = (TextView) ll_item_company.findViewById(R.id.tv_distance);
            // Distance is read once, when the holder is created. It becomes visible only if an
            // item was already chosen and its distance string is non-empty, and bind does not
            // update it.
            if (comfirmedItem != null && !TextUtils.isEmpty(comfirmedItem.getDistance())) {
                tv_distance.setText(mContext.getString(R.string.distance, comfirmedItem.getDistance()));
                tv_distance.setVisibility(View.VISIBLE);
            }

            iv_pay_type.setImageResource(R.drawable.alipay_icon);
            tv_pay_type_name.setText(R.string.my_network_card_alipay);
            tv_pay_describe.setText(R.string.my_network_card_alipay_safe);
            rl_alipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both pay handlers return early unless an item is chosen and getOpOrderImp
                    // was supplied.
                    if (getOpOrderImp == null || comfirmedItem == null) {
                        return;
                    }
                    AuthManager.getInstance().getUser().getToken();
                    AuthManager.getInstance().getUser().getUserUid();
                }
            });
            rl_wechat_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOpOrderImp == null || comfirmedItem == null) {
                        return;
                    }
                    AuthManager.getInstance().getUser().getToken();
                    AuthManager.getInstance().getUser().getUserUid();
                }
            });
            ll_item_company.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the provider page with the chosen item's user id and coordinates.
                    ServiceProviderActivity.launch(mContext, comfirmedItem.getUserId(),comfirmedItem.getLatitude(),comfirmedItem.getLongitude(),1,true);
                }
            });

        }

        void bind() {
            // Before an item is chosen nothing is filled in, and the layout keeps its defaults.
            if (comfirmedItem ==null)return;
            String company = comfirmedItem.getLoginName();
            String office = comfirmedItem.getOfficeName();
            // The office name wins; the login name is used only when the office name is null, so
            // an empty office name is still shown.
            tv_company_name.setText(office != null ? office : company);
            tv_order_num.setText(comfirmedItem.getOperationNum());
            try {
                String socre = comfirmedItem.getSynthesizeScore();
                // The score is halved onto the bar. Example: "8.6" gives 4.3; a null or
                // non-numeric score throws, and the catch sets 0.
                float mOverallScoreAvg = Float.valueOf(socre) / 2;
                mratingbar_order_comfirm.setRating(mOverallScoreAvg);
            } catch (Exception e) {
                mratingbar_order_comfirm.setRating(0f);
            }

            tv_receive_time.setText(comfirmedItem.getCreateDate());
            tv_order_price.setText(comfirmedItem.getPrice());
            tv_repair_time.setText(comfirmedItem.getEstimateTime());

            String iconUrl = comfirmedItem.getPhoto();
            // An empty or null photo URL loads the default picture directly; a URL that fails to
            // load also ends on it through error, and placeholder covers the load time.
            Glide.with(mContext).load(TextUtils.isEmpty(iconUrl) ? R.drawable.personal_photo : iconUrl).placeholder(R.drawable.personal_photo).error(R.drawable.personal_photo).into(iv_company_icon);

        }

    }
}
