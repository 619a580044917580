/*
 * Lists self-test results in a vertical list with dividers and passes the index of a tapped row to
 * the host activity, which must be a WifiSelfTestReportActivity. initView creates the adapter that
 * setListener then registers this fragment on, so initView has to run first or setListener finds a
 * null adapter.
 */
package com.norverio.connection.wifi.fragment.common;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.wifi.activity.WifiSelfTestReportActivity;
import com.norverio.connection.wifi.adapter.SelfTestResultListAdapter;

public class WifiSelfTestResultListFragment extends BaseFragment implements SelfTestResultListAdapter.OnSetItemClickListener {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    private SelfTestResultListAdapter selfTestResultAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_self_test_result_list_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        selfTestResultAdapter = new SelfTestResultListAdapter(recyclerView);
        recyclerView.setAdapter(selfTestResultAdapter);
    }

    @Override
    public void setListener() {
        selfTestResultAdapter.setOnSetItemClickListener(this);
    }

    @Override
    public void ItemClick(int index) {
        ((WifiSelfTestReportActivity)mContext).changePage(1);
        ((WifiSelfTestReportActivity)mContext).changeResultReport(index);
    }
}
