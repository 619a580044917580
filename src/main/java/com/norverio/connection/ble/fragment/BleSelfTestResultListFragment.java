/*
 * Lists the self-test reports and forwards the tapped index to the host activity. initView creates
 * the adapter that setListener then wires, so setListener must run after initView. Taps are
 * ignored when the fragment sits in any other activity.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.activity.BleSelfTestReportActivity;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.wifi.adapter.SelfTestResultListAdapter;

/**
 * The self-test reports that can be opened (one per test item, and all items). A tap switches
 * the host BleSelfTestReportActivity to its report page for that item.
 */
public class BleSelfTestResultListFragment extends BaseFragment implements SelfTestResultListAdapter.OnSetItemClickListener {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    private SelfTestResultListAdapter selfTestResultListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_self_test_result_list_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // The adapter is built on the RecyclerView itself and is created here, so nothing may
        // touch selfTestResultListAdapter before initView.
        selfTestResultListAdapter = new SelfTestResultListAdapter(recyclerView);
        recyclerView.setAdapter(selfTestResultListAdapter);
    }

    @Override
    public void setListener() {
        selfTestResultListAdapter.setOnSetItemClickListener(this);
    }

    @Override
    public void ItemClick(int index) {
        // The host first switches to page 1, then receives the tapped index unchanged from the
        // adapter.
        if (mContext instanceof BleSelfTestReportActivity) {
            ((BleSelfTestReportActivity) mContext).changePage(1);
            ((BleSelfTestReportActivity) mContext).changeResultReport(index);
        }
    }
}
