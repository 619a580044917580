/*
 * Loads a list of accounts through AddAccountListPresenter and shows them in a vertical
 * RecyclerView. initView builds the adapter and starts the first load, and the host can call
 * showData later to reload. The presenter reports back through the getAccountList callbacks, which
 * toggle the host activity's shared progress overlay and hand non-empty results to the adapter.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetAccountListResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.ui.activity.AddAccountActivity;
import com.pelvenix.operation.ui.adapter.AccountListAdapter;
import com.pelvenix.operation.ui.presenter.AddAccountListPresenter;
import com.pelvenix.operation.ui.view.AddAccountListView;

import java.util.List;

public class AddAccountListFragment extends BaseFragment implements AddAccountListView {

    @BindView(R.id.rv_account)
    RecyclerView rvAccount;

    private AddAccountListPresenter addAccountListPresenter;
    private AccountListAdapter accountListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_account_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rvAccount.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        accountListAdapter = new AccountListAdapter(rvAccount);
        rvAccount.setAdapter(accountListAdapter);
        initData();
    }

    /**
     * Starts true, but the first initData sets it to false, so once initView has run every
     * showData call reloads. If showData comes before initView, that call only clears the flag and
     * leaves the loading to initView.
     */
    private boolean isFirstLoad = true;

    private void initData() {
        isFirstLoad = false;
        // Created on first use, so later reloads reuse the same presenter.
        if (addAccountListPresenter == null) {
            addAccountListPresenter = new AddAccountListPresenter(this);
        }
        addAccountListPresenter.getAccountList();
    }

    public void showData() {
        if (!isFirstLoad) {
            initData();
        } else {
            isFirstLoad = false;
        }
    }

    @Override
    public void getAccountListStart() {
        // uiHelper is a static field on AddAccountActivity and can be null, so every progress call
        // in these callbacks is guarded.
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.showDarkProgress();
        }
    }

    @Override
    public void getAccountListFail(String errMsg) {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.hideDarkProgress();
        }
    }

    @Override
    public void getAccountListSuccess(List<GetAccountListResponse.DataBean> list) {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.hideDarkProgress();
        }
        // A null or empty result goes to the failure path, which only hides the progress, so the
        // adapter keeps whatever rows it showed before.
        if (list == null || list.isEmpty()) {
            getAccountListFail("");
            return;
        }
        accountListAdapter.setData(list);
    }

}
