/*
 * Shows a paged list of operation records for the company whose id is in
 * ServiceProviderActivity.companyId. ServiceProviderActivity.mode picks the source: 1 asks the
 * presenter for company records and any other value asks for launch-user records, both in initView
 * and on each load-more. Both success callbacks pass their data to setData, which replaces the
 * list on page 1 and appends on later pages. Both failure callbacks go to noData. pageIndex and
 * totalPage are shared between the scroll listener, which advances the page, and the success
 * callbacks, which store the page count.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetCompanyOpRecordResponse;
import com.pelvenix.operation.api.response.GetlaunchUserOpRecordResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.model.OpRecord;
import com.pelvenix.operation.ui.activity.ServiceProviderActivity;
import com.pelvenix.operation.ui.adapter.OpRecordsAdapter;
import com.pelvenix.operation.ui.presenter.ServiceProviderRecordsPresenter;
import com.pelvenix.operation.ui.view.IServiceProviderRecordsView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

public class ServiceProviderRecordsFragment extends BaseFragment implements IServiceProviderRecordsView {
    @BindView(R.id.tv_nodata_message)
    TextView tv_nodata_message;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private OpRecordsAdapter opRecordsAdapter;
    /**
     * pageIndex starts at 1 and only grows; totalPage stays 0 until the first success, so a
     * load-more before then is stopped by the page check.
     */
    private int pageIndex = 1, totalPage = 0;
    private ServiceProviderRecordsPresenter recordsPresenter;
    private UIHelper uiHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_op_records;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        opRecordsAdapter = new OpRecordsAdapter(recyclerView);
        recyclerView.setAdapter(opRecordsAdapter);
        // Registered here once; setData later removes and re-adds it so it is never attached
        // twice.
        recyclerView.addOnScrollListener(onScrollListener);

        uiHelper = UIHelper.attachToActivity(getActivity());
        recordsPresenter = new ServiceProviderRecordsPresenter(this);
        if (ServiceProviderActivity.mode == 1) {
            recordsPresenter.getCompanyOpRecord(ServiceProviderActivity.companyId, pageIndex);
        } else {
            recordsPresenter.launchUserOpRecord(ServiceProviderActivity.companyId, pageIndex);
        }
    }

    @Override
    public void getCompanyOpRecordStarted() {
        uiHelper.showDarkProgress();
    }

    @Override
    public void getCompanyOpRecordFailed(String errorMsg) {
        noData(errorMsg);
    }

    /**
     * Handles either failure: it hides the list and shows the no-records message whichever page
     * was requested, and toasts the error only when it is non-empty.
     */
    private void noData(String errorMsg){
        uiHelper.hideDarkProgress();
        tv_nodata_message.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tv_nodata_message.setText(R.string.no_maintenance_records_are_available);
        if (!errorMsg.isEmpty()) {
            ToastUtils.showShort(errorMsg);
        }
    }

    @Override
    public void getCompanyOpRecordSuccess(GetCompanyOpRecordResponse recordRespone) {
        setData(recordRespone.getData());
        // The page count is stored after setData, so the listener's next check uses the count from
        // the latest response.
        totalPage = recordRespone.getTotalPage();
    }

    private void setData(List<OpRecord> opRecordList){
        uiHelper.hideDarkProgress();
        // A null or empty page stops paging by removing the listener; the no-records message
        // replaces the list only on the first page, so rows already shown stay visible.
        if (opRecordList == null || opRecordList.isEmpty()){
            if (pageIndex == 1){
                tv_nodata_message.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                tv_nodata_message.setText(R.string.no_maintenance_records_are_available);
            }
            recyclerView.removeOnScrollListener(onScrollListener);
        } else {
            tv_nodata_message.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Page 1 replaces the adapter contents and later pages append; e.g. pages 1 and 2 with
            // 10 rows each give 20 rows.
            if (pageIndex == 1) {
                opRecordsAdapter.setData(opRecordList);
            } else {
                opRecordsAdapter.addAll(opRecordList);
            }
            // Removing before adding keeps exactly one registration; without it the listener added
            // in initView would be added again after every page.
            recyclerView.removeOnScrollListener(onScrollListener);
            recyclerView.addOnScrollListener(onScrollListener);
        }
    }

    @Override
    public void launchUserOpRecordStarted() {
        uiHelper.showDarkProgress();
    }

    @Override
    public void launchUserOpRecordFailed(String errorMsg) {
        noData(errorMsg);
    }

    @Override
    public void launchUserOpRecordSuccess(GetlaunchUserOpRecordResponse recordRespone) {
        setData(recordRespone.getData());
        totalPage = recordRespone.getTotalPage();
    }

    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // The page is advanced before the check and stays advanced; e.g. with totalPage 3,
            // going from page 3 to 4 exceeds it, so a toast appears and no request is sent.
            pageIndex++;
            if (pageIndex > totalPage) {
                ToastUtils.showShort(R.string.no_more);
                return;
            }
            // The request is posted 100 ms later through mHandler and reads pageIndex at the
            // moment it runs.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ServiceProviderActivity.mode == 1) {
                        recordsPresenter.getCompanyOpRecord(ServiceProviderActivity.companyId, pageIndex);
                    } else {
                        recordsPresenter.launchUserOpRecord(ServiceProviderActivity.companyId, pageIndex);
                    }
                }
            }, 100);
        }
    };
}
