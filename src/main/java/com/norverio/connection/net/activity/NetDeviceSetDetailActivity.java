/*
 * Lists the leaf settings of one device menu and saves the edits the user makes in that list.
 * launch passes a title, menu id and value. initViews reads them, and initData sets the title and
 * the RecyclerView adapter, then requests the menu through a presenter that reports back through
 * the getLeafMenu callbacks. The adapter's listener sends each edit to saveParamData, whose
 * presenter answers through the savePara callbacks. A successful save reloads the menu, after a
 * countdown dialog when the device reports one.
 */
package com.norverio.connection.net.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.net.adapter.NetDeviceSetDetailAdapter;
import com.norverio.connection.net.bean.NetDeviceDataBean;
import com.norverio.connection.net.presenter.NetLeafMenuPresenter;
import com.norverio.connection.net.presenter.NetSaveParaPresenter;
import com.norverio.connection.net.view.INetLeafMenuView;
import com.norverio.connection.net.view.ISaveParaView;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.HideUtil;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.NetCountdownAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

/**
 * 智能设置界面
 */

public class NetDeviceSetDetailActivity extends BaseActivity implements INetLeafMenuView, ISaveParaView {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R2.id.right_menu)
    TextView rightMenu;
    @BindView(R2.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R2.id.recyclerView_list)
    RecyclerView recyclerViewList;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Title from the launcher; an empty or missing value shows a blank title.
     */
    private String totalNmae = "";
    private NetDeviceSetDetailAdapter netDeviceSetDetailAdapter;
    private NetLeafMenuPresenter netMenuListPresenter;
    /**
     * menuId and value are both sent with every menu request, so a refresh or reload fetches the
     * same menu.
     */
    private String menuId = "";
    private String value = "";
    private NetSaveParaPresenter netSaveParaPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_set_detail_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        totalNmae = getIntent().getStringExtra("name");
        menuId = getIntent().getStringExtra("MENU_ID");
        value = getIntent().getStringExtra("VALUE");

        HideUtil.init(this);
        initData();
    }

    private void initData() {
        tvTitle.setText(TextUtils.isEmpty(totalNmae) ? "" : totalNmae);
        ivAction1.setImageResource(R.drawable.ic_back);
        recyclerViewList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        netDeviceSetDetailAdapter = new NetDeviceSetDetailAdapter(recyclerViewList);
        recyclerViewList.setAdapter(netDeviceSetDetailAdapter);
        getMenuList();
    }

    public static void launch(Activity activity, String totalNmae, String menuId, String value) {
        Intent intent = new Intent(activity, NetDeviceSetDetailActivity.class);
        intent.putExtra("name", totalNmae);
        intent.putExtra("MENU_ID", menuId);
        intent.putExtra("VALUE", value);
        activity.startActivity(intent);
    }

    @Override
    public void setListeners() {
        // The pull indicator is stopped at once; the presenter's started callback calls
        // showProgress instead.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            getMenuList();
        });

        // The adapter drives the loading overlay and hands each edited row's fields to
        // saveParamData.
        netDeviceSetDetailAdapter.setOnDeviceSetChangeListener(new NetDeviceSetDetailAdapter.OnDeviceSetChangeListener() {
            @Override
            public void showProgress() {
                showLoadingProgress(R.string.local_is_loading);
            }

            @Override
            public void hideProgress() {
                hideLoadingProgress();
            }

            @Override
            public void saveData(String commAddress, String config, String typeId, String transferIdData, String valuePara, String extra2) {
                saveParamData(commAddress, config, typeId, transferIdData, valuePara, extra2);
            }
        });
    }

    @OnClick({R2.id.iv_action_1})
    public void onViewClicked() {
        finish();
    }

    private void getMenuList() {
        // The presenter is created on first use and reused for refreshes and post-save reloads.
        if (netMenuListPresenter == null)
            netMenuListPresenter = new NetLeafMenuPresenter(this);
        // Each request carries the current time from Utils alongside the menu id and value.
        netMenuListPresenter.getLeafMenu(menuId, Utils.getCurrentTime(), value);
    }

    @Override
    public void getLeafMenuStarted() {
        showProgress();
    }

    @Override
    public void getLeafMenuSuccess(List<NetDeviceDataBean> data) {
        hideProgress();
        // A null or empty list counts as a failure with no message. The generic data-error toast
        // appears, and the list keeps its previous contents because setData is skipped.
        if (null == data || data.isEmpty()) {
            getLeafMenuFailed("");
            return;
        }
        netDeviceSetDetailAdapter.setData(data);

        // 综合设置特殊处理
        if (data.get(0).getOperType() == 17) {
            NetDeviceDataBean deviceSetDataBean = data.get(0);
            if (!TextUtils.isEmpty(deviceSetDataBean.getWindowTitle())) {
                tvTitle.setText(data.get(0).getWindowTitle());
            }
        }
    }

    @Override
    public void getLeafMenuFailed(String errorMessage) {
        hideProgress();
        if (TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showShort(R.string.local_data_error);
        } else {
            ToastUtils.showShort(errorMessage);
        }
    }

    /**
     * Passes transferIdData before typeId, the reverse of this method's own parameter order, so
     * the presenter receives them in swapped positions.
     */
    public void saveParamData(String commAddress, String config, String typeId, String transferIdData, String valuePara, String extra2) {
        if (netSaveParaPresenter == null) {
            netSaveParaPresenter = new NetSaveParaPresenter(this);
        }
        AppLog.e("commAddress:" + commAddress + ",value:" + config + ",transferId:" + typeId + ",transferIdData:" + transferIdData);
        netSaveParaPresenter.savePara(commAddress, config, transferIdData, typeId, valuePara, extra2);
    }

    @Override
    public void saveParaStarted() {
        showProgress();
    }

    /**
     * 保存参数成功
     */
    @Override
    public void saveParaSuccess(String countdown, String countdownMsg) {
        hideProgress();
        try {
            // A countdown above zero shows a non-cancelable dialog for that many seconds, for
            // example "5" becomes 5000 ms, and the menu reloads when the finish is confirmed.
            // Null, zero or a negative value shows a success toast and reloads at once. A
            // non-numeric countdown throws in parseInt and is only logged, so there is neither a
            // toast nor a reload.
            if (countdown != null && Integer.parseInt(countdown) > 0) {
                if (TextUtils.isEmpty(countdownMsg)) {
                    // An empty message falls back to the device-restart string.
                    countdownMsg = getString(R.string.local_wifi_grid_device_restart);
                }
                new NetCountdownAlertDialog(mContext).builder()
                        .setCancelable(false)
                        .setMsg(countdownMsg)
                        .setCanceledOnTouchOutside(false)
                        .setCountTime(Integer.parseInt(countdown) * 1000)
                        .setCanceShowFinishNotice(false)
                        .setFinishedConfirmListener(() -> getMenuList())
                        .show();

            } else {
                // 不大于0直接显示成功即可
                ToastUtils.showShort(R.string.local_set_success);
                getMenuList();
            }
            AppLog.e("countdown:" + countdown + ",countdownMsg:" + countdownMsg);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * 保存参数失败
     */
    @Override
    public void saveParaFailed(String errorMessage) {
        hideProgress();
        // Shows the presenter's message when there is one, otherwise the generic failure string;
        // the menu is not reloaded.
        if (!TextUtils.isEmpty(errorMessage)) {
            if (errorMessage.length() > 20) {
                ToastUtils.showShort(errorMessage);
            } else {
                ToastUtils.showShort(errorMessage);
            }
        } else {
            ToastUtils.showShort(R.string.local_set_failed);
        }
    }


}
