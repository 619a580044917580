/*
 * Shows a paged, searchable list of warranty devices, lets the user tick the ones still in
 * warranty, and passes the ticked ones on to a renewal screen. WarrantyPresenter fetches pages and
 * calls back into the IWarrantyView methods. getWarrantySuccess replaces or appends to both the
 * adapter and mDeviceAllList, then setClick rebuilds mCheckedList and the select-all state. Page
 * state lives in pageIndex and totalPage: refresh, search and a scan result reset them before
 * asking for a page, and scrolling to the end advances them. The select-all listener and the
 * per-item callback both write mCheckedList, so flag and listener detaching keep one from
 * re-triggering the other.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.model.WarrantyListData;
import com.pelvenix.operation.ui.adapter.WarrantyAdapter;
import com.pelvenix.operation.ui.presenter.WarrantyPresenter;
import com.pelvenix.operation.ui.view.IWarrantyView;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WarrantyActivity extends BaseActivity implements IWarrantyView {

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.btn_action_2)
    Button btnAction2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_warranty_scan)
    ImageView ivWarrantyScan;
    @BindView(R.id.et_device_number)
    EditText etDeviceNumber;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_nodata_message)
    TextView tv_nodata_message;
    @BindView(R.id.cb_choose_all)
    AppCompatCheckBox mCbChooseAll;
    @BindView(R.id.tv_choose_number)
    TextView tv_choose_number;
    @BindView(R.id.ll_bootom_pay)
    LinearLayout ll_bottom_pay;

    /**
     * One-based page number of the most recent request; reset to 1 by refresh, search and scan,
     * and advanced by load-more.
     */
    private int pageIndex = 1;
    /**
     * Page count reported by the last non-empty response; load-more stops once pageIndex passes
     * it.
     */
    private int totalPage;
    private WarrantyAdapter homeMessageAdapter;
    private WarrantyPresenter warrantyPresenter;

    /**
     * False only while an item's checkbox callback runs setClick, so the select-all listener
     * ignores changes made during that pass.
     */
    private boolean flag = true;
    /**
     * Every item loaded so far across all pages, in the same order as the adapter's data.
     */
    List<WarrantyListData.ListBean> mDeviceAllList = new ArrayList<>();
    /**
     * Subset of mDeviceAllList currently ticked; this is the list handed to the renewal screen.
     */
    List<WarrantyListData.ListBean> mCheckedList = new ArrayList<>();

    /**
     * Number of ticked items found by the last setClick pass.
     */
    private int count = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_warranty;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.warranty_titile);
        ivAction1.setImageResource(R.drawable.ic_back);
        initData();

        tv_choose_number.setText(getString(R.string.my_network_card_choose_count, "0"));
        warrantyPresenter = new WarrantyPresenter(this);
        // The first load is page 1 with no device-number filter.
        warrantyPresenter.getWarrantyList("", pageIndex);
        // The payment bar and the second header button appear only when Utils.isChineseEnv()
        // reports true.
        ll_bottom_pay.setVisibility(Utils.isChineseEnv() ? View.VISIBLE : View.GONE);
        btnAction2.setVisibility(Utils.isChineseEnv() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops any search text, so page 1 reloads unfiltered.
                pageIndex = 1;
                etDeviceNumber.setText("");
                warrantyPresenter.getWarrantyList("", pageIndex);
            }
        });

        mCbChooseAll.setOnCheckedChangeListener(mCbChooseAllListener);
    }

    /**
     * Runs when the list is scrolled to its end and asks for the next page.
     */
    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // Skips paging while the spinner shows, which getWarrantyStarted sets for a request in
            // flight.
            if (swipeRefreshLayout.isRefreshing()) {
                return;
            }
            // The index moves before the check, so with totalPage 3 and pageIndex 3 it becomes 4,
            // the toast shows and no request is made.
            pageIndex++;
            if (pageIndex > totalPage) {
                ToastUtils.showShort(R.string.no_more);
                return;
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The search field is read when the delayed task runs, so later pages use the
                    // same filter as page 1.
                    String number = etDeviceNumber.getText().toString().trim();
                    warrantyPresenter.getWarrantyList(number, pageIndex);
                }
            }, 100);
        }
    };

    /**
     * Checking marks each item whose left time parses to zero or more; unchecking clears every
     * item. For example, left times "5", "0", "-2" and "" give two ticked items and a counter of
     * 2.
     */
    CompoundButton.OnCheckedChangeListener mCbChooseAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean b) {
            if (flag) {
                if (b) {
                    // Cleared first so a repeated select-all does not add items twice.
                    mCheckedList.clear();
                    // 全选
                    for (int i = 0; i < mDeviceAllList.size(); i++) {
                        String isOvertime = mDeviceAllList.get(i).getLeftTime();
                        if (!TextUtils.isEmpty(isOvertime)) {
                            if (Integer.valueOf(isOvertime) < 0) {
                                //已经过期不处理
                            } else {
                                mDeviceAllList.get(i).setChecked(true);
                                mCheckedList.add(mDeviceAllList.get(i));
                            }
                        }
                    }
                    homeMessageAdapter.notifyDataSetChanged();
                    tv_choose_number.setText(getString(R.string.my_network_card_choose_count, "" + mCheckedList.size()));
                } else {
                    for (int i = 0; i < mDeviceAllList.size(); i++) {
                        mDeviceAllList.get(i).setChecked(false);
                    }
                    homeMessageAdapter.notifyDataSetChanged();
                    tv_choose_number.setText(getString(R.string.my_network_card_choose_count, "0"));
                    mCheckedList.clear();
                }
            }
        }
    };

    /**
     * Rebuilds mCheckedList from the items' own checked flags and syncs the select-all box and the
     * counter. The box is set checked when the number of ticked items equals the number with a
     * left time above zero: with left times "10", "3", "-1" and the first two ticked, both counts
     * are 2. With an empty list both counts are 0.
     */
    private void setClick() {
        count = 0;
        mCheckedList.clear();
        int itemCount = 0;
        for (int i = 0; i < mDeviceAllList.size(); i++) {

            boolean checked = mDeviceAllList.get(i).isChecked();
            String isOvertime = mDeviceAllList.get(i).getLeftTime();
            // A blank left time counts as -1, so it never adds to itemCount.
            int left = TextUtils.isEmpty(isOvertime) ? -1 : Integer.valueOf(isOvertime);
            if (left > 0) {
                itemCount++;
            }
            if (checked) {
                count++;
                mCheckedList.add(mDeviceAllList.get(i));
            }
        }

        // Detaching the listener stops setChecked from re-running select-all and overwriting the
        // item flags just counted.
        mCbChooseAll.setOnCheckedChangeListener(null);
        mCbChooseAll.setChecked(itemCount == count);
        mCbChooseAll.setOnCheckedChangeListener(mCbChooseAllListener);

        //全选数量
        tv_choose_number.setText(getString(R.string.my_network_card_choose_count, "" + count));

        // Above 50 ticked items only a warning toast is shown; the selection is kept.
        if (count > 50) {
            ToastUtils.showShort(getString(R.string.select_max_50));
        }

    }

    private void initData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        homeMessageAdapter = new WarrantyAdapter(this, recyclerView);
        // Every item tick goes through setClick with flag lowered.
        homeMessageAdapter.setOnItemCheckedChangeListener(new WarrantyAdapter.OnItemCheckedChangeListener() {
            @Override
            public void onItemCheckedChangeListener(final WarrantyListData.ListBean bean, boolean isChecked) {
                flag = false;
                setClick();
                flag = true;
            }
        });
        recyclerView.setAdapter(homeMessageAdapter);
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @OnClick({R.id.iv_action_1, R.id.btn_action_2, R.id.iv_warranty_scan, R.id.iv_search, R.id.bnt_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.btn_action_2:
                WarrantyOrderActivity.launch(this);
                break;
            // Request code 1 is the one matched in onActivityResult.
            case R.id.iv_warranty_scan:
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_search:
                String number = etDeviceNumber.getText().toString().trim();
                pageIndex = 1;
                warrantyPresenter.getWarrantyList(number, pageIndex);
                break;
            case R.id.bnt_recharge:
                // Renewal needs at least one ticked device.
                if (mCheckedList.isEmpty() || mCheckedList.size() == 0) {
                    ToastUtils.showShort(getString(R.string.select_warranty_device));
                } else {
                    WarrantyContinueActivity.launch(mContext, mCheckedList);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan that returns data fills the field and reloads page 1 filtered by
        // the scanned text.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            etDeviceNumber.setText(data.getStringExtra("result"));
            // Puts the cursor after the inserted text.
            etDeviceNumber.setSelection(etDeviceNumber.getText().toString().length());
            pageIndex = 1;
            warrantyPresenter.getWarrantyList(etDeviceNumber.getText().toString().trim(), pageIndex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ViewUtils.hiddenKeyBoard(this);
    }

    @Override
    public void getWarrantyStarted() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getWarrantyFailed() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Page 1 replaces the adapter data and mDeviceAllList, later pages append to both, and
     * totalPage is taken from the response.
     */
    @Override
    public void getWarrantySuccess(WarrantyListData data) {
        swipeRefreshLayout.setRefreshing(false);
        // An empty page 1 shows the no-data message. On any page an empty result removes the
        // scroll listener, so load-more stays off until a later non-empty load adds it back.
        if (data == null || data.getList().isEmpty()) {
            if (pageIndex == 1) {
                mDeviceAllList.clear();
                homeMessageAdapter.setData(new ArrayList<WarrantyListData.ListBean>());
                toggleRecycleViewVisibility(false);
            }
            ToastUtils.showShort(R.string.no_more);
            recyclerView.removeOnScrollListener(onScrollListener);
            setClick();
            return;
        }
        toggleRecycleViewVisibility(true);
        if (pageIndex == 1) {
            mDeviceAllList.clear();
            homeMessageAdapter.setData(data.getList());
        } else {
            homeMessageAdapter.addAll(data.getList());
        }
        mDeviceAllList.addAll(data.getList());
        totalPage = data.getTotalPage();

        // Removing before adding keeps a single registration of the listener, so one scroll to the
        // end asks for one page.
        recyclerView.removeOnScrollListener(onScrollListener);
        recyclerView.addOnScrollListener(onScrollListener);

        // Recomputes the selection so the select-all box and the counter take the new items into
        // account.
        setClick();
    }

    /**
     * Shows either the list or the no-data message, never both.
     */
    private void toggleRecycleViewVisibility(boolean show) {
        tv_nodata_message.setVisibility(show ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts this screen from any Context.
     */
    public static void launch(Context activity) {
        activity.startActivity(new Intent(activity, WarrantyActivity.class));
    }
}
