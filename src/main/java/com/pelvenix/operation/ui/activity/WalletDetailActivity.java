/*
 * Shows the wallet transaction list as pages fetched from WalletDetailPresenter, with
 * pull-to-refresh and load-more on scroll. pageIndex is shared state: refresh resets it to 1,
 * load-more increments it, a failure steps it back, and the success callback reads it to choose
 * between building the list, replacing its data or appending. A floating header text follows the
 * row under the list's top edge and is pushed up by certain rows as they scroll into it.
 */
package com.pelvenix.operation.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetWalletListResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.model.WalletDetailModel;
import com.pelvenix.operation.ui.adapter.WalletDetailAdapter;
import com.pelvenix.operation.ui.presenter.WalletDetailPresenter;
import com.pelvenix.operation.ui.view.IWalletDetailView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletDetailActivity extends BaseActivity implements IWalletDetailView{
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_sticky_header_view)
    TextView tvStickyHeaderView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private WalletDetailAdapter walletDetailAdapter;
    private WalletDetailPresenter walletDetailPresenter;

    public static final int MODEL_COUNT = 60;

    /**
     * Page last requested, starting at 1; the callbacks read it to decide whether a result
     * replaces or extends the list.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.detail);
        walletDetailPresenter = new WalletDetailPresenter(this);

        // Requests the first page; the RecyclerView itself is not set up until that page succeeds.
        walletDetailPresenter.getWalletList(pageIndex);
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always returns to page 1, whose success replaces the adapter's data.
                pageIndex = 1;
                walletDetailPresenter.getWalletList(pageIndex);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initRecyclerView(List<WalletDetailModel> walletDetailModels) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        walletDetailAdapter = new WalletDetailAdapter(this, walletDetailModels);
        recyclerView.setAdapter(walletDetailAdapter);

        // The load-more listener is attached here on first build; the success callback later
        // removes and re-adds it so it is never attached twice.
        recyclerView.addOnScrollListener(onScrollListener);

        //滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //检查下level:0
                View underView = recyclerView.findChildViewUnder(tvStickyHeaderView.getMeasuredWidth() / 2, 5);
                // The probe at y 5 finds the row under the header's top edge; its content
                // description, when present, becomes the header text.
                if (underView != null && underView.getContentDescription() != null) {
                    tvStickyHeaderView.setText(String.valueOf(underView.getContentDescription()));
                }

                // The second probe sits one pixel below the header, finding the row about to meet
                // it.
                View lzero = recyclerView.findChildViewUnder(tvStickyHeaderView.getMeasuredWidth() / 2, tvStickyHeaderView.getMeasuredHeight() + 1);
                if (lzero != null && lzero.getTag() != null) {
                    int tag = (int) lzero.getTag();
                    //记录Y值
                    int dealtY = lzero.getTop() - tvStickyHeaderView.getMeasuredHeight();
                    // A row tagged 2 whose top is still inside the header pushes the header up:
                    // with header height 40 and row top 30, dealtY is -10, so the header moves up
                    // 10 pixels; at top 0 or less the offset resets.
                    if (tag == 2) {
                        if (lzero.getTop() > 0) {
                            tvStickyHeaderView.setTranslationY(dealtY);
                        } else {
                            tvStickyHeaderView.setTranslationY(0);
                        }
                    } else if (tag == 3) {
                        tvStickyHeaderView.setTranslationY(0);
                    }
                }
            }
        });

    }

    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // getWalletListStarted sets refreshing, so this also skips load-more while any page
            // request is in flight, not only during pull-to-refresh.
            if (swipeRefreshLayout.isRefreshing()) return;
            pageIndex++;
            // The request is posted through mHandler with a 100 ms delay instead of running inside
            // the scroll callback.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    walletDetailPresenter.getWalletList(pageIndex);
                }
            },100);
        }
    };

    @OnClick(R.id.iv_action_1)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();

                break;
        }
    }

    /**
     * Wraps each list entry in a WalletDetailModel, keeping order; an exception from the
     * constructor propagates to the caller.
     */
    public static List<WalletDetailModel> getData(List<GetWalletListResponse.ListBean> list) throws Exception {
        List<WalletDetailModel> models = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            WalletDetailModel model = new WalletDetailModel(list.get(i));
            models.add(model);
        }
        return models;
    }

    @Override
    public void getWalletListStarted() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getWalletListFailed(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        // A failed load-more steps the counter back so the same page is requested again.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // An empty message falls back to the generic data_error text.
        if (!msg.isEmpty()){
            ToastUtils.showShort(msg);
        }else {
            ToastUtils.showShort(R.string.data_error);
        }
    }

    @Override
    public void getWalletListSuccess(GetWalletListResponse getWalletListResponse) {
        swipeRefreshLayout.setRefreshing(false);

        // A null or empty page ends paging: page 1 shows no-data, later pages show no-more, and
        // the load-more listener is removed until a later success re-adds it.
        if (getWalletListResponse.getList() == null || getWalletListResponse.getList().isEmpty()){
            if (pageIndex == 1) {
                ToastUtils.showShort(R.string.chart_tv_no_data);
            } else {
                ToastUtils.showShort(R.string.no_more);
            }
            recyclerView.removeOnScrollListener(onScrollListener);

            return;
        }

        try {
            // Page 1 replaces the data, or builds the list the first time; later pages append to
            // the adapter that page 1 created.
            if (pageIndex == 1){
                if (walletDetailAdapter != null){
                    walletDetailAdapter.setData(getData(getWalletListResponse.getList()));
                }else {
                    initRecyclerView(getData(getWalletListResponse.getList()));
                }
            }else {
                walletDetailAdapter.addAll(getData(getWalletListResponse.getList()));
            }

            // Removing then adding keeps exactly one load-more listener attached and restores it
            // after an earlier empty page removed it.
            recyclerView.removeOnScrollListener(onScrollListener);
            recyclerView.addOnScrollListener(onScrollListener);
        } catch (Exception e) {
            // A conversion error is reported like a request failure, showing data_error and
            // stepping pageIndex back.
            getWalletListFailed("");
        }

    }
}
