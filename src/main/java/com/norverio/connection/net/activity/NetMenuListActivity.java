/*
 * Shows one sub-level of the remote-control menu, given a parent menu id and a title to display.
 * initViews reads those extras and sets up the list and adapter with the device SN held by
 * LocalAuthManager. It then loads the child entries through NetMenuListPresenter. Tapping an entry
 * asks for its password, NetCheckMenuPwdPresenter checks it, and on success the adapter's gotoNext
 * is called with the item and the password. Loading feedback here is the progress dialog from
 * getNonLeafMenuStarted, not the swipe spinner.
 */
package com.norverio.connection.net.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.common.bean.NetListBean;
import com.norverio.connection.net.adapter.NetListAdapter;
import com.norverio.connection.net.presenter.NetCheckMenuPwdPresenter;
import com.norverio.connection.net.presenter.NetMenuListPresenter;
import com.norverio.connection.net.view.IMenuListView;
import com.norverio.connection.net.view.INetCheckMenuPwdView;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.InputEditDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

/**
 * 菜单列表
 */
public class NetMenuListActivity extends BaseActivity implements IMenuListView, INetCheckMenuPwdView {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.recyclerView_list)
    RecyclerView recyclerViewList;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Defaults that getStringExtra replaces in initViews; either one becomes null if the launch
     * carried no such extra.
     */
    private String name = "";
    private String menuId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_second_list_lib;
    }



    /**
     * The keys must match those read in initViews, "name" and "MENU_ID"; inputPsw is put under
     * "PSW".
     */
    public static void launch(Context context, String name, String menuId, String inputPsw) {
        Intent intent = new Intent(context, NetMenuListActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("MENU_ID", menuId);
        intent.putExtra("PSW", inputPsw);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
        menuId = getIntent().getStringExtra("MENU_ID");
        // Sets up the views before the first request, so the adapter exists when
        // getNonLeafMenuSuccess fills it.
        initData();
        getMenuList();
    }

    private void initData() {
        // A null or empty name gives an empty title, as after a launch without a name extra.
        tvTitle.setText(TextUtils.isEmpty(name) ? "" : name);
        ivAction1.setImageResource(R.drawable.ic_back);
        recyclerViewList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerViewList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The device SN comes from the shared LocalAuthManager session, just as on the top-level
        // screen.
        netListAdapter = new NetListAdapter(recyclerViewList, LocalAuthManager.getInstance().getLocalUser().getDeviceSn());
        recyclerViewList.setAdapter(netListAdapter);
        // The tapped item is kept for checkMenuPwdSuccess, which runs after the password check
        // returns.
        netListAdapter.setOnItemClickListener((position, itemBean) -> {
            this.itemBean = itemBean;
            showPasswordDialog(itemBean);
        });
    }

    private NetMenuListPresenter netMenuListPresenter;
    private NetListAdapter netListAdapter;
    private void getMenuList() {
        if (netMenuListPresenter == null) {
            netMenuListPresenter = new NetMenuListPresenter(this);
        }
        // Asks for the children of the parent passed as MENU_ID; the top-level screen sends an
        // empty id instead.
        netMenuListPresenter.getNonLeafMenu(menuId,  Utils.getCurrentTime());
    }

    private void checkMenuPwd(String menuId, String psw){
        if (netCheckMenuPwdPresenter == null) {
            netCheckMenuPwdPresenter = new NetCheckMenuPwdPresenter(this);
        }
        netCheckMenuPwdPresenter.checkMenuPwd(menuId, psw);
    }

    @Override
    public void setListeners() {
        // The spinner stops at once because getNonLeafMenuStarted shows progress as a dialog.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            getMenuList();
        });
    }

    /**
     * Bound to the back icon set in initData; tapping it closes this level.
     */
    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View v) {
        finish();
    }

    @Override
    public void getNonLeafMenuStarted() {
        showProgress();
    }

    @Override
    public void getNonLeafMenuSuccess(List<NetListBean> result) {
        hideProgress();
        // Unlike the top-level screen, a null or empty result is reported as a failure, which
        // shows the generic data-error text.
        if (result != null && !result.isEmpty()) {
            netListAdapter.setData(result);
        }else {
            getNonLeafMenuFailed("");
        }
    }

    @Override
    public void getNonLeafMenuFailed(String message) {
        hideProgress();
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showShort(R.string.local_data_error);
        } else {
            ToastUtils.showShort(message);
        }
    }

    private InputEditDialog inputEditDialog;
    private NetCheckMenuPwdPresenter netCheckMenuPwdPresenter;
    private String inputPsw;
    private NetListBean itemBean;
    private void showPasswordDialog(NetListBean itemBean) {
        if (inputEditDialog == null) {
            inputEditDialog = new InputEditDialog(mContext);
        }
        // builder() is called on each show and the handlers are set again, so confirm always
        // refers to the item just tapped; the entered text is stored and passed to checkMenuPwd
        // exactly as typed.
        inputEditDialog.builder().setTitle(R.string.local_register_message_enter_password)
                .setEdit(true)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.local_confirm, view -> {
                    inputPsw = inputEditDialog.getEditMsg();
                    checkMenuPwd(itemBean.getMenuId(), inputPsw);
                })
                .setNegativeButton(R.string.local_cancel, view -> {
                }).show();
    }


    @Override
    public void checkMenuPwdStarted() {
        showProgress();
    }

    @Override
    public void checkMenuPwdSuccess() {
        hideProgress();
        // Uses the item and password stored when the dialog was confirmed.
        netListAdapter.gotoNext(itemBean, inputPsw);
    }

    @Override
    public void checkMenuPwdFailed(String message) {
        hideProgress();
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showShort(R.string.local_data_error);
        } else {
            ToastUtils.showShort(message);
        }
    }
}
