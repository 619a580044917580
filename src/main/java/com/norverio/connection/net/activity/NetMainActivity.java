/*
 * Shows a list of remote-control menu entries for one device, fetched through CloudMenuPresenter
 * and filtered by per-entry flags. Device and user details come from the launch extras, or from
 * the saved state after recreation. When a device serial is present, these details overwrite the
 * shared LocalAuthManager user and the LocalApiConstants URL before anything reads them. initViews
 * fills the header and the adapter from that shared user, then requests the menu. The presenter
 * reports back through the ICloudMenuView callbacks, which stop the refresh spinner and either
 * toast an error or rebuild the adapter list, and pull-to-refresh repeats the same request.
 */
package com.norverio.connection.net.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.norverio.connection.common.bean.LocalListBean;
import com.norverio.connection.net.adapter.NetMainListAdapter;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.api.LocalApiConstants;
import com.norverio.connection.net.presenter.CloudMenuPresenter;
import com.norverio.connection.net.view.ICloudMenuView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NetMainActivity extends BaseActivity implements ICloudMenuView {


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

    //详情传入的类型
    private String cloudDeviceSn;
    /**
     * Copies of the launch arguments, kept so onSaveInstanceState can hand them back to
     * isDetailInData after recreation; the rest of the screen reads the shared LocalAuthManager
     * user instead, except remotePermission, which setList reads directly.
     */
    private String cloudDeviceType;
    private String userUid;
    private String token;
    private String baseUrl;
    private String appProjectName;
    private String plantUid;
    /**
     * Defaults to 0 when the extra is missing; only the value 3 changes behaviour, in setList.
     */
    private int remotePermission;

    /**
     * Backing list for the adapter; setList clears and refills this same instance on every
     * successful load, so entries do not pile up across refreshes.
     */
    private List<LocalListBean> listBeen = new ArrayList<>();
    private NetMainListAdapter netMainListAdapter;
    private CloudMenuPresenter cloudMenuPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_main_lib;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 不传参，使用本地已保存的用户信息
     */
    public static void launch(Context context) {
        // Starts without extras, so cloudDeviceSn stays null in isDetailInData and the previously
        // stored user and URL are used unchanged.
        context.startActivity(new Intent(context, NetMainActivity.class));
    }

    /**
     * 传入云端设备及用户信息
     */
    public static void launch(Context context, String baseUrl,String appProjectName,String CloudDeviceSn,String CloudDeviceType,String userUid,String token,String PlantUid,int remotePermission) {
        // These keys must match those read in isDetailInData and written in onSaveInstanceState,
        // including "PLANT_UID" with its different casing; a mismatched key would silently give
        // null.
        Intent intent = new Intent(context, NetMainActivity.class);
        intent.putExtra("CloudDeviceSn", CloudDeviceSn);
        intent.putExtra("CloudDeviceType", CloudDeviceType);
        intent.putExtra("userUid", userUid);
        intent.putExtra("token", token);
        intent.putExtra("baseUrl", baseUrl);
        intent.putExtra("appProjectName", appProjectName);
        intent.putExtra("PLANT_UID", PlantUid);
        intent.putExtra("remotePermission", remotePermission);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Must run before the lines below, because the SN text and the adapter read device SN and
        // type from LocalAuthManager, which this call may overwrite with the cloud device values.
        isDetailInData(savedInstanceState);

        tvTitle.setText(R.string.local_remote_control);
        ivAction2.setImageResource(R.drawable.drop_out);
        ivJump.setVisibility(View.INVISIBLE);

        tvConnectType.setText(R.string.local_romote_control_net_connect);
        // A stored serial such as "ABC123" shows as "SN:ABC123".
        tvSnCode.setText(String.format("SN:%s", LocalAuthManager.getInstance().getLocalUser().getDeviceSn()));

        recyclerViewList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter receives the SN and type once, at construction; later changes to the shared
        // user are not passed to it by this class.
        netMainListAdapter = new NetMainListAdapter(recyclerViewList, LocalAuthManager.getInstance().getLocalUser().getDeviceSn(), LocalAuthManager.getInstance().getLocalUser().getDeviceType());
        recyclerViewList.setAdapter(netMainListAdapter);

        initData();
    }

    /**
     * Reads the launch arguments from the intent on a fresh start, or from the saved bundle on
     * recreation; both getIntExtra and Bundle.getInt give 0 when the key is missing.
     */
    private void isDetailInData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            cloudDeviceSn = getIntent().getStringExtra("CloudDeviceSn");
            cloudDeviceType = getIntent().getStringExtra("CloudDeviceType");
            userUid = getIntent().getStringExtra("userUid");
            token = getIntent().getStringExtra("token");
            baseUrl = getIntent().getStringExtra("baseUrl");
            appProjectName = getIntent().getStringExtra("appProjectName");
            plantUid = getIntent().getStringExtra("PLANT_UID");
            remotePermission = getIntent().getIntExtra("remotePermission",0);
        } else {
            cloudDeviceSn = savedInstanceState.getString("CloudDeviceSn");
            cloudDeviceType = savedInstanceState.getString("CloudDeviceType");
            userUid = savedInstanceState.getString("userUid");
            token = savedInstanceState.getString("token");
            baseUrl = savedInstanceState.getString("baseUrl");
            appProjectName = savedInstanceState.getString("appProjectName");
            plantUid = savedInstanceState.getString("PLANT_UID");
            remotePermission = savedInstanceState.getInt("remotePermission");
        }

        // A non-null serial marks a launch that carries cloud device details; only then are the
        // shared user fields and the base URL replaced, with the HTTP client's service cleared
        // first. On recreation the saved values are applied again here.
        if (cloudDeviceSn != null){
            JsonHttpClient.getInstence().cleanService();
            LocalAuthManager.getInstance().getLocalUser().setDeviceType(cloudDeviceType);
            LocalAuthManager.getInstance().getLocalUser().setDeviceSn(cloudDeviceSn);
            LocalAuthManager.getInstance().getLocalUser().setUserUid(userUid);
            LocalAuthManager.getInstance().getLocalUser().setToken(token);
            LocalAuthManager.getInstance().getLocalUser().setAppProjectName(appProjectName);
            LocalAuthManager.getInstance().getLocalUser().setPlantUid(plantUid);
            LocalApiConstants.getInstance().setUrl(baseUrl,appProjectName);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The serial and type are written with putSerializable but read back with getString, which
        // returns them because the stored objects are Strings.
        outState.putSerializable("CloudDeviceSn", cloudDeviceSn);
        outState.putSerializable("CloudDeviceType", cloudDeviceType);
        outState.putString("userUid", userUid);
        outState.putString("token", token);
        outState.putString("baseUrl", baseUrl);
        outState.putString("appProjectName", appProjectName);
        outState.putString("PLANT_UID", plantUid);
        outState.putInt("remotePermission", remotePermission);
    }


    private void initData() {
        swipeRefreshLayout.setEnabled(true);
        //请求网络接口
        getMenuList();
    }

    private void getMenuList() {
        if (cloudMenuPresenter == null) {
            cloudMenuPresenter = new CloudMenuPresenter(this);
        }
        // The presenter is built once and reused for every refresh. The UID and token are read at
        // call time, so they reflect any values applied in isDetailInData; the fixed "3" is sent
        // on every request.
        cloudMenuPresenter.getCloudMenu(LocalAuthManager.getInstance().getLocalUser().getUserUid(), LocalAuthManager.getInstance().getLocalUser().getToken(), "3");
    }

    @Override
    public void setListeners() {
        // A pull gesture repeats the initial request; the spinner is switched on by
        // getCloudMenuStarted and off by either result callback.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMenuList();
            }
        });
    }

    @Override
    public void getCloudMenuStarted() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getCloudMenuFailed(String errorMsg) {
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty message falls back to the generic data-error string; getCloudMenuSuccess
        // takes this path by passing "" when the menu is empty.
        if (errorMsg != null && !errorMsg.isEmpty()) {
            //接口报错
            ToastUtils.showShort(errorMsg);
        } else {
            //其他异常
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Override
    public void getCloudMenuSuccess(List<List<Integer>> menuListData) {
        // The catch also covers exceptions thrown from setDeviceTypeData and setList, for instance
        // a row with fewer than ten flags; these are printed and the previous list stays on
        // screen.
        try {
            //获取菜单 根据类型设置
            swipeRefreshLayout.setRefreshing(false);
            // The spinner is stopped before this check, so an empty result still ends the refresh
            // before the error toast.
            if (menuListData != null && !menuListData.isEmpty()) {
                setDeviceTypeData(menuListData,LocalAuthManager.getInstance().getLocalUser().getDeviceType());
            } else {
                //其他异常
                getCloudMenuFailed("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //菜单返回参数的bean是 List<List<Integer>>
    private void setDeviceTypeData(List<List<Integer>> menuListData,String cloudDeviceType) throws Exception {
        // Picks the row of the response for the device type: "0" uses row 0, "1" row 1 and "3" row
        // 2. Any other type, such as "2", skips setList, so the adapter keeps its previous
        // contents.
        switch (cloudDeviceType) {
            case "0":
                setList(menuListData, 0);
                break;
            case "1":
                setList(menuListData, 1);
                break;
            case "3":
                setList(menuListData, 2);
                break;
            default:
                break;
        }
    }

    /**
     * remotePermission 为 3 时只展示设备信息，否则按返回的菜单标志展示
     */
    private void setList(List<List<Integer>> menuListData, int cloudDeviceType) throws Exception {
        // When the flag at position 0 to 9 of the selected row is 1, one entry is added whose id
        // equals that position. For example, the row [1,0,1,0,0,0,0,0,0,1] gives entries 0, 2 and
        // 9, in that order. Clearing first makes a refresh replace the list rather than append to
        // it.
        listBeen.clear();
        if (menuListData != null) {
            // With remotePermission 3 the flags are not read at all, and only the device
            // information entry, id 0, is shown.
            if (remotePermission == 3){
                listBeen.add(new LocalListBean(0,R.drawable.device_information, getString(R.string.local_romote_control_equipment_information)));
            }else {
                // The Integer flag is unboxed for the comparison with 1, so any other value hides
                // the entry.
                if (menuListData.get(cloudDeviceType).get(0) == 1) {
                    listBeen.add(new LocalListBean(0,R.drawable.device_information, getString(R.string.local_romote_control_equipment_information)));
                }
                if (menuListData.get(cloudDeviceType).get(1) == 1) {
                    listBeen.add(new LocalListBean(1,R.drawable.remotely_equipment_icon, getString(R.string.local_remote_control_equipment_maintenance)));
                }
                if (menuListData.get(cloudDeviceType).get(2) == 1) {
                    listBeen.add(new LocalListBean(2,R.drawable.remotely_grid_icon, getString(R.string.local_remote_control_grid_parameters)));
                }
                if (menuListData.get(cloudDeviceType).get(3) == 1) {
                    listBeen.add(new LocalListBean(3,R.drawable.grid_parameters, getString(R.string.local_grid_parameter)));
                }
                if (menuListData.get(cloudDeviceType).get(4) == 1) {
                    listBeen.add(new LocalListBean(4,R.drawable.grid_parameters, getString(R.string.local_cloud_expert_battery_set)));
                }
                if (menuListData.get(cloudDeviceType).get(5) == 1) {
                    listBeen.add(new LocalListBean(5,R.drawable.protection_parameters, getString(R.string.local_protect_parameters)));
                }
                if (menuListData.get(cloudDeviceType).get(6) == 1) {
                    listBeen.add(new LocalListBean(6,R.drawable.characteristic_parameters, getString(R.string.local_characteristic_parameters)));
                }
                if (menuListData.get(cloudDeviceType).get(7) == 1) {
                    listBeen.add(new LocalListBean(7,R.drawable.power_regulation, getString(R.string.local_power_regulation)));
                }
                if (menuListData.get(cloudDeviceType).get(8) == 1) {
                    listBeen.add(new LocalListBean(8,R.drawable.remotely_mode_settings, getString(R.string.local_energy_mode_set)));
                }
                if (menuListData.get(cloudDeviceType).get(9) == 1) {
                    listBeen.add(new LocalListBean(9,R.drawable.remotely_communication_icon, getString(R.string.local_remote_control_communication_config)));
                }
            }
        }

        // The same list instance is passed on every call, even when it is empty because no flag
        // was 1.
        netMainListAdapter.setData(listBeen);
    }


    /**
     * The title-bar button iv_action_2 ends the activity through this handler, which the binding
     * class attaches.
     */
    @OnClick({R2.id.iv_action_2})
    public void onBind1Click(View v) {
        finish();
    }
}
