/*
 * Shows the top-level remote-control menu list for a device and asks for a password before each
 * entry is opened. On start it takes the session values (device SN, user, token, base URL, project
 * name, plant) from the launch intent or the saved state. It writes them into the shared
 * LocalAuthManager user and LocalApiConstants before any view reads them. NetMenuListPresenter
 * fills the list through the IMenuListView callbacks. Tapping an item opens a password dialog,
 * NetCheckMenuPwdPresenter checks the password through INetCheckMenuPwdView, and on success the
 * adapter's gotoNext receives the item and the entered password.
 */
package com.norverio.connection.net.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.common.bean.NetListBean;
import com.norverio.connection.net.adapter.NetListAdapter;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.api.LocalApiConstants;
import com.norverio.connection.net.presenter.NetCheckMenuPwdPresenter;
import com.norverio.connection.net.presenter.NetMenuListPresenter;
import com.norverio.connection.net.view.IMenuListView;
import com.norverio.connection.net.view.INetCheckMenuPwdView;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.InputEditDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

public class NetMainMenuActivity extends BaseActivity implements IMenuListView, INetCheckMenuPwdView {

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
    @BindView(R2.id.tv_connect_type)
    TextView tvConnectType;
    @BindView(R2.id.iv_sn)
    ImageView ivSn;
    @BindView(R2.id.tv_sn_code)
    TextView tvSnCode;
    @BindView(R2.id.iv_power_status)
    ImageView ivPowerStatus;
    @BindView(R2.id.ll_status)
    LinearLayout llStatus;
    @BindView(R2.id.iv_jump)
    ImageView ivJump;
    @BindView(R2.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R2.id.ll_top_info)
    LinearLayout llTopInfo;
    @BindView(R2.id.recyclerView_list)
    RecyclerView recyclerViewList;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Cleared by initData right after its first fetch; from then on each onResume call fetches the
     * list again, so coming back to this screen shows current data.
     */
    private boolean isFirstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_main_lib;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the iv_action_2 click handler through the matching
        // NetMainMenuActivity_ViewBinding class.
        ButterKnife.bind(this);
    }

    /**
     * Session values taken from the launch extras or the saved state; onSaveInstanceState writes
     * them back under the same keys so a recreated activity can restore them.
     */
    private String cloudDeviceSn;
    private String userUid;
    private String baseUrl;
    private String appProjectName;
    private String plantUid;
    private String token;

    /**
     * Opens the screen without extras, so isDetailInData finds no CloudDeviceSn and leaves the
     * session already held by LocalAuthManager unchanged.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, NetMainMenuActivity.class));
    }

    /**
     * The extra keys written here must match the ones read in isDetailInData and saved in
     * onSaveInstanceState; for example the sn argument travels as "CloudDeviceSn" and plantUid as
     * "PLANT_UID", and appPath is stored as appProjectName.
     */
    public static void launch(Context context,
                              String appBaseUrl, String appPath, String sn, String userUid, String token, String plantUid) {
        Intent intent = new Intent(context, NetMainMenuActivity.class);
        intent.putExtra("CloudDeviceSn", sn);
        intent.putExtra("userUid", userUid);
        intent.putExtra("token", token);
        intent.putExtra("baseUrl", appBaseUrl);
        intent.putExtra("appProjectName", appPath);
        intent.putExtra("PLANT_UID", plantUid);
        context.startActivity(intent);
    }


    @Override
    public void initViews(Bundle savedInstanceState) {

        // Must run before the views are filled, because the SN label and the adapter below read
        // the device SN from LocalAuthManager, which isDetailInData overwrites when a
        // CloudDeviceSn was supplied.
        isDetailInData(savedInstanceState);
        tvTitle.setText(R.string.local_remote_control);
        ivAction2.setImageResource(R.drawable.drop_out);
        ivJump.setVisibility(View.INVISIBLE);
        tvConnectType.setText(R.string.local_romote_control_net_connect);
        // For a stored SN of ABC123 this shows "SN:ABC123"; String.format renders a null SN as
        // "SN:null".
        tvSnCode.setText(String.format("SN:%s", LocalAuthManager.getInstance().getLocalUser().getDeviceSn()));

        recyclerViewList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter receives the same device SN that the header shows.
        netListAdapter = new NetListAdapter(recyclerViewList, LocalAuthManager.getInstance().getLocalUser().getDeviceSn());
        recyclerViewList.setAdapter(netListAdapter);
        // Starts the first list load with the swipe spinner showing.
        initData();

    }

    /**
     * 处理详情页面的数据并进行相应的操作
     *
     * @param savedInstanceState 保存实例的状态
     */
    private void isDetailInData(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so the values come from the intent; after recreation
        // the saved bundle is the source, using the keys written by onSaveInstanceState.
        if (savedInstanceState == null) {
            cloudDeviceSn = getIntent().getStringExtra("CloudDeviceSn");
            userUid = getIntent().getStringExtra("userUid");
            token = getIntent().getStringExtra("token");
            baseUrl = getIntent().getStringExtra("baseUrl");
            appProjectName = getIntent().getStringExtra("appProjectName");
            plantUid = getIntent().getStringExtra("PLANT_UID");
        } else {
            cloudDeviceSn = savedInstanceState.getString("CloudDeviceSn");
            userUid = savedInstanceState.getString("userUid");
            token = savedInstanceState.getString("token");
            baseUrl = savedInstanceState.getString("baseUrl");
            appProjectName = savedInstanceState.getString("appProjectName");
            plantUid = savedInstanceState.getString("PLANT_UID");
        }
        // Without a device SN nothing is written to the shared session, so a launch through
        // launch(Context) keeps whatever user and URL were set before.
        if (cloudDeviceSn == null){
            return ;
        }
        // Resets the shared JsonHttpClient service, then replaces the session held in the
        // singletons. Other screens, such as NetMenuListActivity, read the device SN from
        // LocalAuthManager rather than from these fields.
        JsonHttpClient.getInstence().cleanService();
        LocalAuthManager.getInstance().getLocalUser().setDeviceSn(cloudDeviceSn);
        LocalAuthManager.getInstance().getLocalUser().setUserUid(userUid);
        LocalAuthManager.getInstance().getLocalUser().setToken(token);
        LocalAuthManager.getInstance().getLocalUser().setAppProjectName(appProjectName);
        LocalAuthManager.getInstance().getLocalUser().setPlantUid(plantUid);
        LocalApiConstants.getInstance().setUrl(baseUrl, appProjectName);
    }

    /**
     * 保存实例状态
     *
     * @param outState 实例状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the same six values under the keys that isDetailInData reads back. The SN goes in
        // through putSerializable but is read with getString, which works because a String is
        // Serializable.
        outState.putSerializable("CloudDeviceSn", cloudDeviceSn);
        outState.putString("userUid", userUid);
        outState.putString("token", token);
        outState.putString("baseUrl", baseUrl);
        outState.putString("appProjectName", appProjectName);
        outState.putString("PLANT_UID", plantUid);

    }



    /**
     * Turns the swipe spinner on here because getNonLeafMenuStarted shows nothing on this screen;
     * only the success or failure callback switches it off.
     */
    private void initData() {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(true);
        getMenuList();

        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while isFirstLoad is still true, that is, until initData has made the
        // first request.
        if (!isFirstLoad) {
            getMenuList();
        }
    }


    private NetMenuListPresenter netMenuListPresenter;
    private NetListAdapter netListAdapter;

    /**
     * Creates the presenter once and reuses it; results arrive through getNonLeafMenuStarted,
     * getNonLeafMenuSuccess and getNonLeafMenuFailed.
     */
    private void getMenuList() {
        if (netMenuListPresenter == null) {
            netMenuListPresenter = new NetMenuListPresenter(this);
        }
        // The top level asks with an empty menu id, while NetMenuListActivity passes the MENU_ID
        // it was launched with.
        netMenuListPresenter.getNonLeafMenu("", Utils.getCurrentTime());
    }

    @Override
    public void setListeners() {
        // A pull starts the same request as initData; the spinner is cleared only by the success
        // or failure callback.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            getMenuList();
        });
        // The tapped item is kept in a field because checkMenuPwdSuccess, which arrives later,
        // needs it to open the next level.
        netListAdapter.setOnItemClickListener((position, itemBean) -> {
            this.itemBean = itemBean;
            showPasswordDialog(itemBean);
        });
    }

    /**
     * Bound to the drop_out icon that initViews sets on iv_action_2; tapping it closes the screen.
     */
    @OnClick(R2.id.iv_action_2)
    public void onBind1Click(View v) {
        finish();
    }

    @Override
    public void getNonLeafMenuStarted() {

    }

    @Override
    public void getNonLeafMenuSuccess(List<NetListBean> result) {
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty result keeps the rows already in the adapter instead of clearing them.
        if (result != null && !result.isEmpty()) {
            netListAdapter.setData(result);
        }
    }

    @Override
    public void getNonLeafMenuFailed(String message) {
        swipeRefreshLayout.setRefreshing(false);
        // A blank error message falls back to the generic data-error text.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showShort(R.string.local_data_error);
        } else {
            ToastUtils.showShort(message);
        }
    }

    /**
     * The dialog is built once and reused for every item; inputPsw keeps the last confirmed
     * password for checkMenuPwdSuccess.
     */
    private InputEditDialog inputEditDialog;
    private String inputPsw;
    private NetCheckMenuPwdPresenter netCheckMenuPwdPresenter;
    private NetListBean itemBean;

    private void showPasswordDialog(NetListBean itemBean) {
        if (inputEditDialog == null) {
            inputEditDialog = new InputEditDialog(mContext).builder();
        }

        // Auto-dismiss is off so the confirm handler decides what happens: an empty field leaves
        // the dialog open with a hint, and only non-empty input closes it and starts the check.
        // The handlers are set again on each call, so confirm always refers to the item tapped
        // last.
        inputEditDialog.setTitle(R.string.local_register_message_enter_password)
                .setEdit(true)
                .setAutoDissmiss(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.local_confirm, view -> {
                    inputPsw = inputEditDialog.getEditMsg();
                    if (TextUtils.isEmpty(inputPsw)) {
                        ToastUtils.showShort(R.string.local_register_message_enter_password);
                        return;
                    }
                    inputEditDialog.dismiss();
                    checkMenuPwd(itemBean.getMenuId(), inputPsw);
                })
                .setNegativeButton(R.string.local_cancel, view -> inputEditDialog.dismiss()).show();

    }

    /**
     * Creates the checker once; it reports back through checkMenuPwdStarted, checkMenuPwdSuccess
     * or checkMenuPwdFailed.
     */
    private void checkMenuPwd(String oid, String inputPsw) {
        if (netCheckMenuPwdPresenter == null) {
            netCheckMenuPwdPresenter = new NetCheckMenuPwdPresenter(NetMainMenuActivity.this);
        }
        netCheckMenuPwdPresenter.checkMenuPwd(oid, inputPsw);
    }


    @Override
    public void checkMenuPwdStarted() {
        showProgress();
    }

    @Override
    public void checkMenuPwdSuccess() {
        hideProgress();
        // Hands the item and the password stored at confirm time to the adapter's gotoNext.
        netListAdapter.gotoNext(itemBean, inputPsw);
    }

    @Override
    public void checkMenuPwdFailed(String message) {
        hideProgress();
        // Same fallback as the list load: a blank message shows the generic error text.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showShort(R.string.local_data_error);
        } else {
            ToastUtils.showShort(message);
        }
    }
}
