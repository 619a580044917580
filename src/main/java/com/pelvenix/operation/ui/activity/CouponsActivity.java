/*
 * initViews checks the usable tab and loads page 1. Switching tab, pulling down or scrolling to
 * the end asks CouponsPresenter for a page of the current status, and its callbacks fill
 * CouponsAdapter. pageIndex is raised before a load-more request and lowered again when that page
 * fails or is empty, so the next scroll asks for the same page again. Each result comes back with
 * the status it was asked for, which lets a page for a tab no longer shown be dropped. A row's use
 * button routes through useCoupon to the screen named by the coupon's action.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.Coupons;
import com.pelvenix.operation.ui.presenter.CouponsPresenter;
import com.pelvenix.operation.ui.view.CouponsView;
import com.pelvenix.operation.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's coupons, one list per state (usable, used, expired) chosen at the top, paged as the
 * list is scrolled to its end. A usable coupon can be "used": that opens the screen its
 * skipPage names (data-card recharge, warranty, operation orders, ...).
 */
public class CouponsActivity extends BaseActivity implements CouponsView {

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rg_status)
    RadioGroup rgStatus;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nodata_message)
    TextView tvNoData;

    private CouponsPresenter couponsPresenter;
    private CouponsAdapter adapter;
    /** State shown: Coupons.USABLE, USED or EXPIRE. */
    private int couponsStatus = Coupons.USABLE;
    /** 1-based page last asked for; page 1 replaces the list. */
    private int pageIndex = 1;

    /**
     * Starts with no extras; initViews always opens the usable tab.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, CouponsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupons;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.coupons_title);
        adapter = new CouponsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        couponsPresenter = new CouponsPresenter(this);
        // The usable tab is checked, and refresh then loads its page 1.
        rgStatus.check(R.id.rb_usable);
        refresh();
    }

    @Override
    public void setListeners() {
        rgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than used or expired counts as usable.
                if (checkedId == R.id.rb_used) {
                    couponsStatus = Coupons.USED;
                } else if (checkedId == R.id.rb_expire) {
                    couponsStatus = Coupons.EXPIRE;
                } else {
                    couponsStatus = Coupons.USABLE;
                }
                // Clears the old tab's rows at once, so they never show under the new tab while
                // page 1 loads.
                adapter.setData(new ArrayList<Coupons>());
                refresh();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // No load-more while the spinner is on, which showGetStarted turns on, so a
                // load-more cannot overlap a refresh.
                if (swipeRefreshLayout.isRefreshing()) {
                    return;
                }
                // Raised before the request. With pages 1 and 2 held, a scroll asks for 3; if 3
                // fails or is empty, pageIndex goes back to 2.
                pageIndex++;
                couponsPresenter.getCouponsList(pageIndex, couponsStatus);
            }
        });
    }

    private void refresh() {
        // Page 1 marks the answer as a replacement for the whole list in getCouponsListSuccess.
        pageIndex = 1;
        couponsPresenter.getCouponsList(pageIndex, couponsStatus);
    }

    @OnClick(R.id.iv_action_1)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_action_1) {
            finish();
        }
    }

    @Override
    public void showGetStarted() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showGetError(Throwable e) {
        swipeRefreshLayout.setRefreshing(false);
        // Only a load-more is undone; a failed page 1 leaves pageIndex at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        ToastUtils.showShort(R.string.data_error);
        // The no-data text shows only if no rows were held before the failure.
        showNoData(adapter.getItemCount() == 0);
    }

    @Override
    public void showGetFinish() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A page of another state than the one now shown (the state was switched while it loaded) is
     * dropped.
     */
    @Override
    public void getCouponsListSuccess(List<Coupons> couponsList, int status) {
        swipeRefreshLayout.setRefreshing(false);
        if (status != couponsStatus) {
            return;
        }
        // A null page is treated as an empty one.
        List<Coupons> page = couponsList == null ? new ArrayList<Coupons>() : couponsList;
        if (pageIndex == 1) {
            // Page 1 always replaces the list, even when empty, and the no-data text then shows.
            adapter.setData(page);
        } else if (page.isEmpty()) {
            // An empty later page adds nothing and steps pageIndex back, so the next scroll asks
            // for that page again.
            pageIndex--;
            ToastUtils.showShort(R.string.no_more);
        } else {
            adapter.addData(page);
        }
        showNoData(adapter.getItemCount() == 0);
    }

    @Override
    public void getCouponsListFail(String message) {
        swipeRefreshLayout.setRefreshing(false);
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Shows the presenter's message, or the generic error when the message is null or empty.
        ToastUtils.showShort(android.text.TextUtils.isEmpty(message) ? getString(R.string.data_error) : message);
        showNoData(adapter.getItemCount() == 0);
    }

    private void showNoData(boolean empty) {
        tvNoData.setText(R.string.coupons_no_data);
        tvNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the screen where a coupon of this kind is spent.
     */
    void useCoupon(Coupons coupons) {
        // Any action without its own case falls to the default and closes this screen, like the
        // user centre.
        switch (coupons.getSkipAction()) {
            case Coupons.ACTION_RepairOrder:
                RepairOrderActivity.launch(this);
                break;
            case Coupons.ACTION_MyOperation:
                startActivity(new Intent(this, MyOpreationActivity.class));
                break;
            case Coupons.ACTION_OperationLib:
                OperationLibActivity.launch(this);
                break;
            case Coupons.ACTION_MyNetworkCard:
                MyNetworkCardActivity.launch(this);
                break;
            case Coupons.ACTION_feedback:
                // The feedback form address is built from the base URL plus the user's token and
                // user id, "zh" or "en" by locale, and the app version as query values, then
                // opened full screen.
                String accessToken = AuthManager.getInstance().getUser().getToken();
                String userId = AuthManager.getInstance().getUser().getUserUid();
                String language = Utils.isChineseEnv() ? "zh" : "en";
                String url = ApiConstants.getBaseUrl() + "suggestion/suggestionForm?token=" + accessToken + "&passKey=" + userId
                        + "&lang=" + language + "&appVersion=" + Utils.getPackageVersionName() + "&appProjectName=oem4SSG_B";
                WebViewFullSreenActivity.launch(this, url);
                break;
            case Coupons.ACTION_Setting:
                SettingActivity.launch(this);
                break;
            case Coupons.ACTION_Warranty:
                WarrantyActivity.launch(this);
                break;
            case Coupons.ACTION_User_center:
            default:
                // The user centre is the screen below this one.
                finish();
                break;
        }
    }

    class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.Holder> {

        /**
         * The adapter owns this list. setData and addData copy items into it, so later changes to
         * a caller's list do not show.
         */
        private final List<Coupons> data = new ArrayList<>();

        void setData(List<Coupons> list) {
            data.clear();
            data.addAll(list);
            // Replacing the list redraws every row.
            notifyDataSetChanged();
        }

        void addData(List<Coupons> list) {
            // The insert starts at the old size, so only new rows are bound; 20 held plus 10 new
            // gives rows 20 to 29.
            int start = data.size();
            data.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.bind(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tvValue;
            TextView tvTitle;
            TextView tvCondition;
            TextView tvTime;
            TextView tvRule;
            Button btnUse;

            Holder(View itemView) {
                super(itemView);
                tvValue = itemView.findViewById(R.id.tv_coupon_value);
                tvTitle = itemView.findViewById(R.id.tv_coupon_title);
                tvCondition = itemView.findViewById(R.id.tv_coupon_condition);
                tvTime = itemView.findViewById(R.id.tv_coupon_time);
                tvRule = itemView.findViewById(R.id.tv_coupon_rule);
                btnUse = itemView.findViewById(R.id.btn_use);
            }

            void bind(final Coupons coupons) {
                tvValue.setText(Utils.setRounded(coupons.getValue()));
                tvTitle.setText(coupons.getTitle());
                tvCondition.setText(coupons.getCondition());
                tvTime.setText(coupons.getTime());
                tvRule.setText(coupons.getRule());
                // The button follows each coupon's own status, not the tab. Any status that is
                // neither usable nor used shows as expired.
                boolean usable = coupons.getStatus() == Coupons.USABLE;
                btnUse.setEnabled(usable);
                if (usable) {
                    btnUse.setText(R.string.coupons_use);
                } else if (coupons.getStatus() == Coupons.USED) {
                    btnUse.setText(R.string.coupons_used);
                } else {
                    btnUse.setText(R.string.coupons_expired);
                }
                btnUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The status is checked again at tap time, so a coupon that is not usable
                        // never opens a screen.
                        if (coupons.getStatus() == Coupons.USABLE) {
                            useCoupon(coupons);
                        }
                    }
                });
            }
        }
    }
}
