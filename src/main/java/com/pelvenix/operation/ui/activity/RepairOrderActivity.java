/*
 * Drives one operation order through five stage tabs (create, receive, confirm, repair,
 * acceptance) above a content area that shows the list or repair fragment for the chosen stage.
 * The order comes from the intent or saved state, or is fetched by number through GetOpOrderImp.
 * That fetch's callbacks on this activity set orderStatus, isSendOrder and isSelected, then redraw
 * tabs and content through reFreshContent, reFreshUI and switchOrder. Tab clicks and
 * RefreshOpOrderEvent call switchOrder directly, while GetOpOrderEvent refetches the order. At
 * start a Handler chains the camera, storage and audio permission requests and stores each result
 * in flags on AppContext. The static fields opOrderData, btnIndex, receiveResponse and the service
 * rate and tip strings are shared by every instance of this activity.
 */
package com.pelvenix.operation.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.Impview.ImpOpOrder;
import com.pelvenix.operation.api.imp.GetOpOrderImp;
import com.pelvenix.operation.api.response.GetDeviceBrandResponse;
import com.pelvenix.operation.api.response.GetOrderDetailReceiveResponse;
import com.pelvenix.operation.api.response.GetOrderUserInfoResponse;
import com.pelvenix.operation.api.response.GetPrepareWechatPayResponse;
import com.pelvenix.operation.api.response.GetServiceCompanyDetailResponse;
import com.pelvenix.operation.api.response.GetlaunchUserDetailResponse;
import com.pelvenix.operation.api.response.SimpleJsonObject;
import com.pelvenix.operation.api.response.WaitForConfirmedResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.event.GetOpOrderEvent;
import com.pelvenix.operation.event.RefreshOpOrderEvent;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.OperationOrder;
import com.norverio.connection.common.bean.OrderCancelReason;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.model.UserLocate;
import com.pelvenix.operation.ui.adapter.ToBeAcceptanceAdapter;
import com.pelvenix.operation.ui.adapter.ToBeComfirmAdapter;
import com.pelvenix.operation.ui.adapter.ToBeCreatedAdapter;
import com.pelvenix.operation.ui.adapter.ToBeReceivedAdapter;
import com.norverio.connection.common.listener.CustomCallBack;
import com.pelvenix.operation.ui.fragment.ToBeRepairdByServiceFragment;
import com.pelvenix.operation.ui.presenter.ServiceProviderDesPresenter;
import com.pelvenix.operation.ui.view.IServiceProviderDesView;
import com.pelvenix.operation.utils.ViewUtils;
import com.pelvenix.operation.utils.permission.PermissionListener;
import com.pelvenix.operation.utils.permission.PermissionsUtil;
import com.pelvenix.operation.widget.CustomerCommitDialog;
import com.pelvenix.operation.widget.OpOrderTextView;
import com.pelvenix.operation.widget.OrderCancelDFragment;
import com.pelvenix.operation.widget.OrderCancelDialogFragment_toc;
import com.pelvenix.operation.widget.PoupCreateOpOrderResult;
import com.google.gson.JsonObject;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the target of the order API callbacks (ImpOpOrder) and as the view of
 * ServiceProviderDesPresenter. Most failure callbacks only hide the dark progress that a start
 * callback or request showed.
 */
public class RepairOrderActivity extends BaseActivity implements ImpOpOrder, IServiceProviderDesView {

    @BindView(R.id.iv_action_1)
    ImageView iv_action_1;
    @BindView(R.id.tv_action_2)
    TextView tv_action_2;
    /**
     * The five stage tabs. initAdapter tags them 0 to 4, and switchButton and setBtnbackground
     * compare that tag with orderStatus to decide whether a tab reacts at all.
     */
    @BindView(R.id.tv_wait_create)
    OpOrderTextView tv_wait_create;
    @BindView(R.id.tv_wait_receive)
    OpOrderTextView tv_wait_receive;
    @BindView(R.id.tv_wait_comfirm)
    OpOrderTextView tv_wait_comfirm;
    @BindView(R.id.tv_wait_repair)
    OpOrderTextView tv_wait_repair;
    @BindView(R.id.tv_wait_acceptance)
    OpOrderTextView tv_wait_acceptance;

    /**
     * One content view per stage. switchOrder hides all of these and both repair frames before it
     * shows the one for the chosen stage.
     */
    @BindView(R.id.recyclerView_create)
    RecyclerView recyclerView_create;
    @BindView(R.id.recyclerView_receive)
    RecyclerView recyclerView_receive;
    @BindView(R.id.recyclerView_comfirm)
    RecyclerView recyclerView_comfirm;
    /**
     * fragment_tobe_repair and fragment_tobe_repair_toB are toggled as a pair: wherever one is
     * made visible, the other is hidden in the same step.
     */
    @BindView(R.id.fragment_tobe_repair)
    FrameLayout fragment_tobe_repair;
    @BindView(R.id.fragment_tobe_repair_toB)
    FrameLayout fragment_tobe_repair_toB;
    @BindView(R.id.recyclerView_acceptance)
    RecyclerView recyclerView_acceptance;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Visible in normal title mode; showTile(0) hides it for the repair scene. Back handling reads
     * its visibility to choose between leaving the activity and opening that scene.
     */
    @BindView(R.id.view_title_progress)
    View view_title_progress;
    @BindView(R.id.tv_create_indicator)
    TextView tv_create_indicator;
    @BindView(R.id.tv_receive_indicator)
    TextView tv_receive_indicator;
    @BindView(R.id.tv_comfirm_indicator)
    TextView tv_comfirm_indicator;
    @BindView(R.id.tv_repair_indicator)
    TextView tv_repair_indicator;
    @BindView(R.id.tv_acceptance_indicator)
    TextView tv_acceptance_indicator;
    @BindView(R.id.swipeRefreshLayout_repair)
    SwipeRefreshLayout swipeRefreshLayout_repair;


    /**
     * onActivityResult treats this request code as an image pick and passes the selected paths to
     * the repair fragment.
     */
    public static final int REQUEST_CODE_IMAGE=101;
    /**
     * Message codes for the permission handler. A camera result moves on to the storage request
     * and a storage result moves on to the audio request, so the chain always runs camera,
     * storage, audio, whether each step is granted or refused.
     */
    final int HasCamera=101;
    final int RefuseCamera=102;
    final int HasStorage=103;
    final int RefuseStorage=104;
    final int HasAudio=105;
    final int RefuseAudio=106;
    private final int HIDE = 0;
    private final int SHOW = 1;
    /**
     * Values of OperationOrder.getStatus() that reFreshContent switches on. It maps them to
     * orderStatus 1, 2, 3, 4 and 6.
     */
    private static final String WAITCOMFIRM = "2";
    private static final String WAITREPAIR = "3";
    private static final String WAITACCEPTANCE = "4";
    private static final String WAITEVALUATION = "6";
    private static final String WAITRECEIVE = "1";
    private static final String ALLSTATUS = "";
    /**
     * commitTobe_Repaird_ByService pushes the repair fragment onto this stack when it adds the
     * fragment.
     */
    private Stack<Fragment> fragmentStack_repair_toB = new Stack<>();
    private Stack<Fragment> fragmentStack = new Stack<>();
    private Stack<Fragment> fragmentStack_repair = new Stack<>();


    /**
     * Extra and saved-state keys. PLANT and OPORDER are read in initViews and written in
     * onSaveInstanceState, and OPTYPE and ORDERNO are set by the three-argument launch.
     */
    public static final String PLANT = "PLANT";
    private static final String OPORDER = "OPORDER";
    private static String OPTYPE = "OPTYPE";
    private static String ORDERNO = "ORDERNO";
    private ServiceProviderDesPresenter desPresenter;
    /**
     * All three are assigned the same support FragmentManager in initViews.
     */
    private FragmentManager manager;
    private FragmentManager manager_repair;
    private FragmentManager manager_repair_toB;
    FragmentTransaction transaction_received;
    FragmentTransaction transaction_repair_toB;
    FragmentTransaction transaction_repair;
    ToBeAcceptanceAdapter toBeAcceptanceAdapter;
    ToBeCreatedAdapter toBeCreatedAdapter;
    ToBeReceivedAdapter toBeReceivedAdapter;
    ToBeComfirmAdapter toBeComfirmAdapter;
    ToBeRepairdByServiceFragment toBeRepairdByServiceFragment;

    /**
     * Index of the last tab clicked, from 0 to 4 with acceptance as 4. Back handling combines it
     * with orderStatus 3 to tell that the repair tab is active. It is static, so it keeps its
     * value across instances.
     */
    public static int btnIndex;
    /**
     * Current order, read by the tab, title, cancel and back logic and replaced by getOrderByNo.
     * It is static, so every instance of this activity sees the same order.
     */
    public static OperationOrder opOrderData;
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Holds the reply of getOrderDetailReceive. That request is made only after getOrderByNo finds
     * a stage of 3 or more.
     */
    public static GetOrderDetailReceiveResponse receiveResponse;
    int requestCount = 0;
    /**
     * isSendOrder flag of the fetched order. The value "1" lets isOperable block partner office
     * users at the current stage, and together with isSelected it decides whether getOrderByNo
     * builds the repair screen.
     */
    String isSendOrder;
    /**
     * Paging hook. A load-more request is ignored while a swipe refresh is running or before any
     * order is known; otherwise it only advances pageNo.
     */
    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            if (swipeRefreshLayout_repair != null && swipeRefreshLayout_repair.isRefreshing()) {
                return;
            }
            if (opOrderData == null) {
                return;
            }
            pageNo++;
        }
    };
    int requestRecordCount = 0;
    /**
     * Counts how many times requestStoragePermission has asked the system, so it asks only once.
     */
    int requestStorageCount = 0;
    /**
     * Copied from the signed-in user in initViews and left null without one. passkey is the user
     * uid and goes out as both passKey and userUid.
     */
    private String token;
    private String passkey;
    private String userType;
    private GetOpOrderImp getOpOrderImp;
    /**
     * Set to 5 by showCancelFragment. The cancelOrderReceive callbacks use 5 to pick the
     * result-popup path and any other value to pick the local status update or toast.
     */
    int cancelOrderType;
    /**
     * Numeric stage of the loaded order, 0 until an order is known. switchButton and
     * setBtnbackground ignore tabs whose tag is above it.
     */
    private int orderStatus;
    /**
     * Read from the OPTYPE extra only when no order was passed. 1 with an order number fetches
     * that order, and 0 prepares creation for the plant.
     */
    private int opType = -1;
    /**
     * Filled by the serviceChargeRate and serviceDataTip callbacks and forwarded to the receive
     * adapter.
     */
    public static String serviceDataRate = "";
    public static String serviceDataTip = "";
    /**
     * True when the order's receiveId equals this user's passkey at stage 3 or later. Set in
     * getOrderByNo and read by setCancelView and the repair screen logic.
     */
    boolean isSelected;
    private String orderNo;
    UIHelper uiHelper;
    Plant_java plant;
    OrderCancelDFragment orderCancelDFragment;

    CustomerCommitDialog opCancel_ReceiveCommitDialog;
    OrderCancelDialogFragment_toc orderCancelDialogFragmentToc;
    PoupCreateOpOrderResult poupCreateOpOrderResult;

    //更新本地权限状态
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case records one permission flag on AppContext. Camera results then call
            // requestStorage and storage results call requestAudio2, which ends the chain. A
            // camera refusal shows a hint dialog, and storage or audio refusals show a toast.
            switch (msg.what){
                case 101:{
                    AppContext.getInstance().hasCameraPromission=true;
                    requestStorage();
                    break;
                }
                case 102:{
                    AppContext.getInstance().hasCameraPromission=false;
                    requestStorage();
                    // The dialog's button listener does nothing, so the dialog only shows the
                    // camera hint.
                    ViewUtils.buildSimpleDialog(RepairOrderActivity.this, getString(R.string.hint), getString(R.string.hint_open_camera), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                    break;
                }
                case 103:{
                    AppContext.getInstance().hasStoragePromission=true;
                    requestAudio2();
                    break;
                }
                case 104:{
                    AppContext.getInstance().hasStoragePromission=false;
                    ToastUtils.showShort(R.string.permission_storage_tips);
                    requestAudio2();
                    break;
                }
                case 105:{
                    AppContext.getInstance().hasRecordPromission=true;
                    break;
                }
                case 106:{
                    AppContext.getInstance().hasRecordPromission=false;
                    //音频权限提示
                    ToastUtils.showShort(R.string.permission_audio_tips);
                    break;
                }
            }
        }
    };



    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so GetOpOrderEvent and
        // RefreshOpOrderEvent are handled only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        iv_action_1.setVisibility(View.VISIBLE);
        iv_action_1.setImageResource(R.drawable.ic_back);
        tv_title.setText(R.string.opera_activity_title);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_color);
        // A restored instance reads the order and plant from the saved bundle, and a new one reads
        // them from the intent. onSaveInstanceState writes both the order and the plant.
        if (savedInstanceState == null) {
            opOrderData = (OperationOrder) getIntent().getSerializableExtra(OPORDER);
            plant = (Plant_java) getIntent().getSerializableExtra(PLANT);
        } else {
            opOrderData = (OperationOrder) savedInstanceState.getSerializable(OPORDER);
            plant = (Plant_java) savedInstanceState.getSerializable(PLANT);
        }
        uiHelper = UIHelper.attachToActivity(this);
        // Must exist before initAdapter runs, because initAdapter hands this implementation to
        // three of the adapters.
        getOpOrderImp = new GetOpOrderImp(this);
        manager_repair = getSupportFragmentManager();
        manager_repair_toB = getSupportFragmentManager();
        manager = getSupportFragmentManager();
        desPresenter = new ServiceProviderDesPresenter(this);
        opCancel_ReceiveCommitDialog = new CustomerCommitDialog(this, 1);
        poupCreateOpOrderResult = new PoupCreateOpOrderResult(this);
        // Sets the tabs to enable level 0 with their dots and indexes, which is what the screen
        // shows until an order is known.
        initProgress();
        initAdapter();
        // Without a signed-in user, token and passkey stay null and getOpOrderInfo sends no
        // request.
        if (AuthManager.getInstance().getUser() != null) {
            token = AuthManager.getInstance().getUser().getToken();
            passkey = AuthManager.getInstance().getUser().getUserUid();
            userType = AuthManager.getInstance().getUser().getUserType();
        }
        // A passed-in order is drawn at once from its status string. Otherwise OPTYPE 1 with a
        // number fetches the order, and 0 hands the plant to the create adapter. Any other
        // combination, such as 1 with no number, leaves the initial tabs.
        if (opOrderData != null) {
            orderNo = opOrderData.getOrderNo();
            // Status strings other than 1, 2, 3, 4 and 6 match no case, so the tabs stay as
            // initProgress set them.
            reFreshContent(opOrderData.getStatus());
        } else {
            opType = getIntent().getIntExtra(OPTYPE, 0);
            orderNo = getIntent().getStringExtra(ORDERNO);
            if (opType == 1 && orderNo != null) {
                getOpOrderInfo();
            } else if (opType == 0) {
                if (plant != null && toBeCreatedAdapter != null) {
                    toBeCreatedAdapter.setPlant(plant);
                }
            }
        }
        // Both requests use fixed keys. The replies arrive in serviceDataTip and
        // serviceChargeRate, which store them in the static strings.
        getOpOrderImp.serviceDataTip("serviceChargeTip");
        getOpOrderImp.serviceChargeRate("serviceChargeRate");
        // Starts the camera, storage, audio permission chain that the handler drives.
        requestCemera();
        // Creates the recording folder under the external cache if it is missing. A failure is
        // only logged, and startup continues.
        String recordPath = getExternalCacheDir().getAbsolutePath() + "/sajAudio/record/";
        File recordFile = new File(recordPath);
        try {
            if (!recordFile.exists()) {
                recordFile.mkdirs();
            }
        } catch (Exception e) {
            Log.d("==>>", "录音文件路径错误！");
        }
    }


    private void requestStoragePermission(){
        // Direct request with code 10002, answered in onRequestPermissionsResult. Below Android
        // 6.0 permissions are granted at install, so the flag is set at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测存储权限
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Asks the system only on the first call. A later call, while write storage is
                // still not granted, sets the storage flag to true without asking.
                if(requestStorageCount==0){
                    requestStorageCount++;
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10002);
                } else {
                    AppContext.getInstance().hasStoragePromission=true;
                }
            } else {
                AppContext.getInstance().hasStoragePromission=true;
            }
        } else {
            //这个说的是6.0以下的，在安装的时候，就默认有权限了
            AppContext.getInstance().hasStoragePromission=true;
        }
    }

    /*请求相机权限*/
    private void getCameraPermission(){
        // Camera request with code 10003. onRequestPermissionsResult records a grant, and on
        // refusal it shows the camera hint dialog without changing the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测相机权限
            if (mContext.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 10003);
            } else {
                AppContext.getInstance().hasCameraPromission=true;
            }
        } else {
            //这个说的是6.0以下的，在安装的时候，就默认有权限了
            AppContext.getInstance().hasCameraPromission=true;
        }
    }

    private void requestAudioTest(){
        // Always asks for audio with code 10001 on Android 6.0 and later, even if already granted.
        // A grant then continues to requestStoragePermission. Below 6.0 it sets the audio flag and
        // goes straight to storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 10001);
        } else {
            //这个说的是6.0以下的，在安装的时候，就默认有权限了
            AppContext.getInstance().hasRecordPromission = true;
            requestStoragePermission();
        }
    }

    private void requestCemera() {
        // First step of the chain. A camera that is already granted or newly granted posts
        // HasCamera, and a refusal posts RefuseCamera, so the handler reaches requestStorage in
        // both cases.
        if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            //已经获得权限
           handler.sendEmptyMessage(HasCamera);
        } else {
            //进入到这里代表没有权限.
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                   handler.sendEmptyMessage(HasCamera);
                }

                @Override
                public void permissionDenied(String[] permissions) {
                    handler.sendEmptyMessage(RefuseCamera);
                }
            }, Manifest.permission.CAMERA);
        }
    }

    private void requestStorage(){
        // Requires both write and read storage. Either result message makes the handler continue
        // to requestAudio2.
        if(PermissionsUtil.hasPermission(this,"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE")){
            handler.sendEmptyMessage(HasStorage);
        }else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    handler.sendEmptyMessage(HasStorage);
                }

                @Override
                public void permissionDenied(String[] permissions) {
                    handler.sendEmptyMessage(RefuseStorage);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void requestAudio2(){
        // Last step of the chain. Its messages only record the audio flag and, on refusal, show a
        // toast.
        if(PermissionsUtil.hasPermission(this,Manifest.permission.RECORD_AUDIO)){
            //已经获得权限
            handler.sendEmptyMessage(HasAudio);
        } else {
            //进入到这里代表没有权限.
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    handler.sendEmptyMessage(HasAudio);
                }

                @Override
                public void permissionDenied(String[] permissions) {
                    handler.sendEmptyMessage(RefuseAudio);
                }
            }, Manifest.permission.RECORD_AUDIO);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which the system returns when the request is interrupted, is
        // ignored. Each direct request asks for one permission, so only the first grant is read.
        if(grantResults==null||grantResults.length==0)
            return;
        switch (requestCode) {
            case 10001:
                // Audio granted under code 10001 continues to the storage request; a refusal stops
                // there with a toast.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //音频权限获取成功
                    AppContext.getInstance().hasRecordPromission = true;
                    requestStoragePermission();
                } else {
                    //音频权限提示
                    AppContext.getInstance().hasRecordPromission = false;
                    ToastUtils.showShort(R.string.permission_audio_tips);
                }
                break;
            case 10002:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //存储权限获取成功
                    AppContext.getInstance().hasStoragePromission = true;
                } else {
                    //存储权限提示
                    AppContext.getInstance().hasStoragePromission = false;
                    ToastUtils.showShort(R.string.permission_storage_tips);
                }
                break;
            case 10003:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //相机权限获取成功
                    AppContext.getInstance().hasCameraPromission = true;
                } else {
                    // 设置权限引导页弹窗提示
                    ViewUtils.buildSimpleDialog(this, getString(R.string.hint), getString(R.string.hint_open_camera), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                }
                break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels the implementation's pending subscriptions before the field is cleared. Code
        // that runs later and calls getOpOrderImp through this field would get null.
        getOpOrderImp.unsubcrible();
        getOpOrderImp=null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the savedInstanceState branch of initViews. The static order and the plant
        // are what a recreated activity reads back.
        outState.putSerializable(OPORDER, opOrderData);
        outState.putSerializable(PLANT, plant);
    }

    private void initAdapter() {
        // Each stage list gets its adapter, a vertical LinearLayoutManager and nested scrolling
        // turned off. The confirm adapter is the only one built without getOpOrderImp.
        toBeCreatedAdapter = new ToBeCreatedAdapter(recyclerView_create, 0, getOpOrderImp);
        recyclerView_create.setAdapter(toBeCreatedAdapter);
        recyclerView_create.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_create.setNestedScrollingEnabled(false);
        toBeReceivedAdapter = new ToBeReceivedAdapter(recyclerView_receive, 0, getOpOrderImp);
        recyclerView_receive.setAdapter(toBeReceivedAdapter);
        recyclerView_receive.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_receive.setNestedScrollingEnabled(false);
        toBeComfirmAdapter = new ToBeComfirmAdapter(recyclerView_comfirm, 0);
        recyclerView_comfirm.setAdapter(toBeComfirmAdapter);
        recyclerView_comfirm.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_comfirm.setNestedScrollingEnabled(false);
        toBeAcceptanceAdapter = new ToBeAcceptanceAdapter(recyclerView_acceptance, 0, getOpOrderImp);
        recyclerView_acceptance.setAdapter(toBeAcceptanceAdapter);
        recyclerView_acceptance.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_acceptance.setNestedScrollingEnabled(false);
        // Tags 0 to 4 give each tab its stage number. switchButton and setBtnbackground compare
        // these with orderStatus, and the acceptance tab also stands for stage 6.
        tv_wait_create.setTag(0);
        tv_wait_receive.setTag(1);
        tv_wait_comfirm.setTag(2);
        tv_wait_repair.setTag(3);
        tv_wait_acceptance.setTag(4);
    }

    private void initProgress() {
        // Links each tab to its indicator dot and button index and resets every tab to enable
        // level 0. reFreshUI later raises that level to orderStatus.
        tv_wait_create.setCurrStatus(0);
        tv_wait_create.setDot(tv_create_indicator);
        tv_wait_receive.setDot(tv_receive_indicator);
        tv_wait_comfirm.setDot(tv_comfirm_indicator);
        tv_wait_repair.setDot(tv_repair_indicator);
        tv_wait_acceptance.setDot(tv_acceptance_indicator);
        tv_wait_create.setBtnStatus(0);
        tv_wait_receive.setBtnStatus(1);
        tv_wait_comfirm.setBtnStatus(2);
        tv_wait_repair.setBtnStatus(3);
        tv_wait_acceptance.setBtnStatus(4);
        tv_wait_create.setEnableBtn(0);
        tv_wait_receive.setEnableBtn(0);
        tv_wait_comfirm.setEnableBtn(0);
        tv_wait_repair.setEnableBtn(0);
        tv_wait_acceptance.setEnableBtn(0);
    }

    private void getOpOrderInfo() {
        // Fetches the order by number only when both token and passkey are set. The reply arrives
        // in getOrderByNo, or in getOrderByNoField on failure.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(passkey)) {
            getOpOrderImp.getOrderByNo(token, passkey, passkey, orderNo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOpOrderEvent(GetOpOrderEvent event) {
        // Any GetOpOrderEvent on the bus refetches the current order number on the main thread.
        getOpOrderInfo();
    }

    private void switchOrder(int status) {
        // Hides every stage view first, so at most one stays visible. An unknown status, such as
        // 5, leaves all of them hidden.
        recyclerView_create.setVisibility(View.GONE);
        recyclerView_receive.setVisibility(View.GONE);
        recyclerView_comfirm.setVisibility(View.GONE);
        fragment_tobe_repair.setVisibility(View.GONE);
        fragment_tobe_repair_toB.setVisibility(View.GONE);
        recyclerView_acceptance.setVisibility(View.GONE);
        // Each case marks its tab, restores the normal title, shows one view and turns swipe
        // refresh off. Stage 3 shows the repair frame only when isOperable(3) holds and otherwise
        // falls back to the confirm list. Stages 4 and 6 share the acceptance list.
        switch (status) {
            case 0://待创建
                switchButton(0, tv_wait_create);
                showTile(1);
                recyclerView_create.setVisibility(View.VISIBLE);
                setRefresh(false);
                break;
            case 1://待接收
                switchButton(1, tv_wait_receive);
                showTile(1);
                recyclerView_receive.setVisibility(View.VISIBLE);
                setRefresh(false);
                break;
            case 2://待确认
                switchButton(2, tv_wait_comfirm);
                showTile(1);
                recyclerView_comfirm.setVisibility(View.VISIBLE);
                setRefresh(false);
                break;
            case 3://待维修
                // For example, a partner office user at orderStatus 3 with isSendOrder "1" and an
                // unfinished sub-status gets false here, so the confirm tab and list are shown
                // instead.
                if (!isOperable(3)) {
                    //未选中，显示待确认即可
                    switchButton(2, tv_wait_comfirm);
                    showTile(1);
                    recyclerView_comfirm.setVisibility(View.VISIBLE);
                    setRefresh(false);
                } else {
                    switchButton(3, tv_wait_repair);
                    fragment_tobe_repair_toB.setVisibility(View.VISIBLE);
                    fragment_tobe_repair.setVisibility(View.GONE);
                }

                break;
            case 4://待验收
                switchButton(4, tv_wait_acceptance);
                showTile(1);
                recyclerView_acceptance.setVisibility(View.VISIBLE);
                // The acceptance adapter is in mode 0 only while the loaded order really is
                // waiting for acceptance; viewing stage 4 of a later order gives mode 1. This
                // reads opOrderData directly, so an order must be loaded.
                if (WAITACCEPTANCE.equals(opOrderData.getStatus())) {
                    toBeAcceptanceAdapter.setStatus(0);
                } else {
                    toBeAcceptanceAdapter.setStatus(1);
                }
                setRefresh(false);
                break;
            case 6://待评价
                switchButton(6, tv_wait_acceptance);
                showTile(1);
                recyclerView_acceptance.setVisibility(View.VISIBLE);
                toBeAcceptanceAdapter.setStatus(1);
                setRefresh(false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderStatus(RefreshOpOrderEvent event) {
        // Lets other components switch the visible stage without refetching the order.
        switchOrder(event.getSttus());
    }

    private boolean isOperable(int status) {
        // With no order the sub-status counts as empty, and so as not finished. A sub-status of
        // 12, 11 or 7 counts as finished.
        String currentStatus = opOrderData == null ? "" : opOrderData.getCurrentStatus();
        boolean finish = currentStatus.equals("12") || currentStatus.equals("11") || currentStatus.equals("7"); //维修完了

        // Only partner office users can be blocked. For them the result is false exactly when the
        // asked stage equals orderStatus, isSendOrder is "1" and the order is not finished. For
        // example, orderStatus 3, isSendOrder "1" and sub-status "5" give false for stage 3 but
        // true for stage 2. All other user types get true.
        if ("Partner_Office".equals(userType)) { //服务商
            if (status != orderStatus || !"1".equals(isSendOrder) || finish ) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    private void commitTobe_Repaird_ByService() {
        // Adds the repair fragment to fragment_tobe_repair_toB only once. Later calls do nothing
        // because the fragment stays in toBeRepairdByServiceFragment.
        if (toBeRepairdByServiceFragment == null) {
            toBeRepairdByServiceFragment = new ToBeRepairdByServiceFragment();
            toBeRepairdByServiceFragment.setCompleteCallback(new ToBeRepairdByServiceFragment.CompleteUICallback() {
                @Override
                public void CompleteCallback() {
                    // The fragment receives the API implementation only inside this completion
                    // callback, so it has none before the callback fires.
                    toBeRepairdByServiceFragment.setOpOrderImp(getOpOrderImp);
                    if (opOrderData != null) {
                        // Re-reads the stage from the order. Above 3 the fragment goes to mode 1.
                        // At 3 it shows the fragment's frame under the normal title, with mode 1
                        // for sub-status 12, 11 or 7 and mode 0 otherwise. Below 3 the mode is
                        // left untouched.
                        orderStatus = Integer.valueOf(opOrderData.getStatus());
                        if (orderStatus > 3) {
                            toBeRepairdByServiceFragment.setState(1);
                        } else if (orderStatus == 3) {
                            showTile(1);
                            fragment_tobe_repair.setVisibility(View.GONE);
                            fragment_tobe_repair_toB.setVisibility(View.VISIBLE);
                            String currentStatus = opOrderData.getCurrentStatus();
                            if (currentStatus.equals("12") || currentStatus.equals("11") || currentStatus.equals("7")) {
                                toBeRepairdByServiceFragment.setState(1);
                            } else {
                                toBeRepairdByServiceFragment.setState(0);
                            }
                        }
                    }

                }
            });
            toBeRepairdByServiceFragment.setCustomCallBack(new CustomCallBack() {
                @Override
                public void customCallback(boolean cancel) {
                    showTile(1);
                    fragment_tobe_repair_toB.setVisibility(View.GONE);
                    fragment_tobe_repair.setVisibility(View.VISIBLE);
                }
            });
            fragmentStack_repair_toB.push(toBeRepairdByServiceFragment);
            // Committed as a plain add with no back stack entry, into the frame bound as
            // fragment_tobe_repair_toB.
            transaction_repair_toB = manager_repair_toB.beginTransaction();
            transaction_repair_toB.add(R.id.fragment_tobe_repair_toB, toBeRepairdByServiceFragment);
            transaction_repair_toB.commit();
        }
    }

    private void commitTobe_Repaird() {
    }


    private void switchButton(int status, View view) {
        // Stops before touching any tab when the target tab's tag is above orderStatus, so stages
        // not reached yet cannot be selected. For example, at orderStatus 2 a click on the repair
        // tab (tag 3) changes no tab.
        if (((Integer) view.getTag()) > orderStatus) return;
        // Resets all five tabs and then highlights the one for status. Stage 6 maps to the
        // acceptance tab because that tab has tag 4, which is at most 6.
        setBtnbackground(false, tv_wait_create);
        setBtnbackground(false, tv_wait_receive);
        setBtnbackground(false, tv_wait_comfirm);
        setBtnbackground(false, tv_wait_repair);
        setBtnbackground(false, tv_wait_acceptance);
        switch (status) {
            case 0:
                setBtnbackground(true, tv_wait_create);
                break;
            case 1:
                setBtnbackground(true, tv_wait_receive);
                break;
            case 2:
                setBtnbackground(true, tv_wait_comfirm);
                break;
            case 3:
                setBtnbackground(true, tv_wait_repair);
                break;
            case 4:
                setBtnbackground(true, tv_wait_acceptance);
                break;
            case 6:
                setBtnbackground(true, tv_wait_acceptance);
                break;
        }
    }

    private void setBtnbackground(boolean isSelected, OpOrderTextView btn) {
        // Disabled tabs and tabs past the current stage keep their look. Without an order the
        // sub-status is read as empty.
        if (!btn.isEnabled() || ((Integer) btn.getTag()) > orderStatus) return;
        String currentStatus = opOrderData == null ? "" : opOrderData.getCurrentStatus();
        // Selected tabs get the green border. If this tab is the current stage and the order is
        // finished (12, 11 or 7), its dot also gets the finished shape. If it is the current stage
        // and unfinished, it ends with the in-progress text colour and no background.
        if (isSelected) {
            btn.setTextColor(ContextCompat.getColor(this, R.color.order_tab_border));
            btn.setBackground(ContextCompat.getDrawable(this, R.drawable.border_order_green_tabs));
            if (((Integer) btn.getTag()) == orderStatus &&
                    ("12".equals(currentStatus) || "11".equals(currentStatus) || "7".equals(currentStatus))) {
                btn.setTextColor(ContextCompat.getColor(this, R.color.order_tab_border));
                btn.setBackground(ContextCompat.getDrawable(this, R.drawable.border_order_green_tabs));
                btn.getDot().setBackground(ContextCompat.getDrawable(this, R.drawable.shape_round_finish));
            } else if (((Integer) btn.getTag()) == orderStatus) {
                btn.setTextColor(ContextCompat.getColor(this, R.color.order_going));
                btn.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_round_going));
                btn.setBackground(null);
            }
        } else {
            // Unselected tabs: the current stage, when unfinished, keeps the in-progress colour
            // with no background. Every other reached tab gets grey text and the grey border.
            if (((Integer) btn.getTag()) == orderStatus
                    && !("12".equals(currentStatus) || "11".equals(currentStatus) || "7".equals(currentStatus))) {
                btn.setTextColor(ContextCompat.getColor(this, R.color.order_going));
                btn.setBackground(null);
            } else {
                btn.setTextColor(ContextCompat.getColor(this, R.color.regist_test_content));
                btn.setBackground(ContextCompat.getDrawable(this, R.drawable.border_order_gray_tabs));
            }

        }
    }


    public void showCancelFragment(int cancelType) {
        // Builds the reason dialog once and reuses it on later calls. Each reason from the
        // item_tob_cancel array gets its index as id, so the first is "0", the second "1", and so
        // on.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (orderCancelDialogFragmentToc == null) {
            orderCancelDialogFragmentToc = new OrderCancelDialogFragment_toc();
            orderCancelDialogFragmentToc.setGetOpOrderImp(getOpOrderImp);
        }
        orderCancelDialogFragmentToc.show(fragmentTransaction, "dialogFragmentToB");
        String[] itemToCancels = getResources().getStringArray(R.array.item_tob_cancel);
        List<OrderCancelReason> poupList = new ArrayList<>();
        for (int i = 0; i < itemToCancels.length; i++) {
            poupList.add(new OrderCancelReason("" + i, itemToCancels[i]));
        }
        // Cancel type 5 routes the later cancelOrderReceive reply, and its failure, to the result
        // popup instead of the inline update.
        cancelOrderType = 5;
        orderCancelDialogFragmentToc.setCancelOrderType(5);
        orderCancelDialogFragmentToc.setPoupList(poupList);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK && data != null) {
                    UserLocate userLocate = (UserLocate) data.getSerializableExtra("UserLocate");
                    String province = userLocate.getProvince() == null ? "" : userLocate.getProvince();
                    String city = userLocate.getLocalcity() == null ? "" : userLocate.getLocalcity();
                    String streetNO = userLocate.getStreet() == null ? "" : userLocate.getStreet();
                }
                break;
            // Image pick result: the paths under EXTRA_RESULT_SELECTION go to the repair fragment,
            // and nothing happens if the fragment was never created.
            case 101:
                if(resultCode==RESULT_OK){
                    ArrayList<String> images=data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
                    if(toBeRepairdByServiceFragment!=null){
                        toBeRepairdByServiceFragment.setPicResult(images);
                    }

                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //按下的如果是BACK，同时没有重复
            if (orderStatus == 3&&btnIndex==3) {
                if (view_title_progress.getVisibility() == View.VISIBLE) {
                    String currentStatus = opOrderData.getCurrentStatus();
                    if (currentStatus.equals("12") || currentStatus.equals("11") || currentStatus.equals("7")) {
                        return super.onKeyDown(keyCode, event);
                    } else {
                        showTile(0);
                        fragment_tobe_repair.setVisibility(View.VISIBLE);
                        fragment_tobe_repair_toB.setVisibility(View.GONE);
                        commitTobe_Repaird();
                        return true;
                    }
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @OnClick({R.id.iv_action_1, R.id.tv_wait_create, R.id.tv_wait_receive,
            R.id.tv_wait_comfirm, R.id.tv_wait_repair, R.id.tv_wait_acceptance, R.id.tv_action_2})
    public void OnClick(View v) {
        // Each tab click calls switchOrder and then records btnIndex. btnIndex is recorded even
        // when switchButton ignored an unreached tab.
        switch (v.getId()) {
            case R.id.tv_wait_create:
                switchOrder(0);
                btnIndex = 0;
                break;
            case R.id.tv_wait_receive:
                switchOrder(1);
                btnIndex = 1;
                break;
            case R.id.tv_wait_comfirm:
                switchOrder(2);
                btnIndex = 2;
                break;
            case R.id.tv_wait_repair:
                switchOrder(3);
                btnIndex = 3;
                break;
            case R.id.tv_wait_acceptance:
                // The acceptance tab opens stage 4 only while the order is waiting for acceptance,
                // and opens stage 6 at any other orderStatus.
                if (orderStatus == 4) {
                    switchOrder(4);
                } else {
                    switchOrder(6);
                }
                btnIndex = 4;
                break;
            case R.id.iv_action_1:
                // Same rule as the hardware back key in onKeyDown, except that the default action
                // here is finish().
                if (orderStatus == 3 && btnIndex == 3) {
                    if (view_title_progress.getVisibility() == View.VISIBLE) {
                        String currentStatus = opOrderData.getCurrentStatus();
                        if (currentStatus.equals("12") || currentStatus.equals("11") || currentStatus.equals("7")) {
                            finish();
                        } else {
                            showTile(0);
                            fragment_tobe_repair.setVisibility(View.VISIBLE);
                            fragment_tobe_repair_toB.setVisibility(View.GONE);
                            commitTobe_Repaird();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.tv_action_2:
                // A missing order or status throws before the dialog opens, and the exception is
                // caught and ignored. For statuses other than 2 and 3 the dialog opens without
                // setting its texts. The confirm action itself is handled in setListeners by
                // orderStatus.
                try {
                    String status = opOrderData.getStatus();
                    opCancel_ReceiveCommitDialog.show();
                    if (status.equals(WAITCOMFIRM)) {
                        opCancel_ReceiveCommitDialog.setTitle(R.color.black, R.string.op_cancel_order_title);
                        opCancel_ReceiveCommitDialog.setMessage(R.color.color_text_gray2, R.string.op_tobe_comfirm_cancel_tob, 0);
                        opCancel_ReceiveCommitDialog.setCancelBtn(R.color.gray, R.string.cancel);
                        opCancel_ReceiveCommitDialog.setSureBtn(R.color.order_title_pink, R.string.confirm);
                    } else if (status.equals(WAITREPAIR)) {
                        opCancel_ReceiveCommitDialog.setTitle(R.color.black, R.string.op_cancel_order_title);
                        opCancel_ReceiveCommitDialog.setMessage(R.color.color_text_gray2, R.string.op_tobe_repair_cancel_msg, 0);
                        opCancel_ReceiveCommitDialog.setCancelBtn(R.color.gray, R.string.cancel);
                        opCancel_ReceiveCommitDialog.setSureBtn(R.color.order_title_pink, R.string.confirm);
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    public static void launch(Context context) {
        // Starts with no extras, so initViews finds no order and reads opType 0 with a null plant.
        context.startActivity(new Intent(context, RepairOrderActivity.class));
    }

    /**
     * opType 1 with a non-null number makes initViews fetch that order through getOpOrderInfo.
     */
    public static void launch(Context context, int optype, String orderNo) {
        Intent intent = new Intent(context, RepairOrderActivity.class);
        intent.putExtra(OPTYPE, optype);
        intent.putExtra(ORDERNO, orderNo);
        context.startActivity(intent);
    }

    public void setRefresh(boolean enable) {
        // Turns the swipe refresh gesture on or off. Every branch of switchOrder that shows a list
        // calls this with false.
        swipeRefreshLayout_repair.setEnabled(enable);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_order;
    }


    private void showTile(int type) {
        // Does nothing without an order. A non-zero type restores the progress bar and main title.
        // Type 0 switches to the repair scene title, but only when isOperable(3) holds.
        if (opOrderData != null) {
            if (type != 0) {
                view_title_progress.setVisibility(View.VISIBLE);
                tv_title.setText(R.string.opera_activity_title);
            } else {
                if (isOperable(3)) {
                    view_title_progress.setVisibility(View.GONE);
                    tv_title.setText(R.string.op_repair_scene);
                }
            }
        }
    }

    @Override
    public void setListeners() {
        super.setListeners();
        swipeRefreshLayout_repair.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh only stops its spinner after 500 ms and does not refetch the
                // order.
                AppContext.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout_repair.setRefreshing(false);
                    }
                }, 500);
            }
        });


        opCancel_ReceiveCommitDialog.setCommitCallback(new CustomerCommitDialog.CommitCallback() {
            @Override
            public void commitCall() {
                // The confirm action depends on orderStatus, not on the status text the dialog was
                // built for. At stage 2 it sends a cancel with type "9" and an empty comment at
                // once. At stage 3 it opens the reason dialog. At any other stage it does nothing.
                int orders = orderStatus;
                switch ("" + orders) {
                    case "2":
                        Map<String, String> values = new HashMap<>();
                        values.put("token", token);
                        values.put("passKey", passkey);
                        values.put("userUid", passkey);
                        values.put("orderNo", orderNo);
                        values.put("cancelType", "9");
                        values.put("cancelComment", "");
                        values.put("suffix", null);
                        values.put("cancelVoiceLen", null);
                        values.put("voiceFile", null);
                        // Every entry becomes a multipart form part. String.valueOf turns the null
                        // values for suffix, length and voice file into the text "null".
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        for (Map.Entry<String, String> entry : values.entrySet()) {
                            builder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                        }
                        MultipartBody requestBody = builder.build();
                        getOpOrderImp.cancelOrderReceive(requestBody);
                        break;

                    case "3": //待维修
                        showCancelFragment(3);

                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setCancelView(int status, String currentStatus) {
        // Hides the cancel action for finished sub-statuses and for partner office users past
        // stage 1. Otherwise stage 2 always shows it, and stage 3 shows it only when this user is
        // the receiver (isSelected). Other stages leave its visibility unchanged.
        boolean isPartner_Role = "Partner_Office".equals(userType) ? true : false;
        if (!TextUtils.isEmpty(currentStatus) && (currentStatus.equals("12") || currentStatus.equals("11") || currentStatus.equals("7"))) {
            tv_action_2.setVisibility(View.INVISIBLE);
        } else if (isPartner_Role && status > 1) {//服务商不能取消后面的单子
            tv_action_2.setVisibility(View.INVISIBLE);
        } else {
            switch (status) {
                case 2:
                    tv_action_2.setVisibility(View.VISIBLE);
                    tv_action_2.setText(R.string.opera_cancel);
                    break;
                case 3:
                    if (!isSelected) {
                        tv_action_2.setVisibility(View.INVISIBLE);
                    } else {
                        tv_action_2.setVisibility(View.VISIBLE);
                        tv_action_2.setText(R.string.opera_cancel);
                    }
                    break;
            }
        }
    }

    private void reFreshUI() {
        // Raises every tab's enable level to orderStatus and then shows that stage through
        // switchOrder.
        tv_wait_create.setEnableBtn(orderStatus);
        tv_wait_receive.setEnableBtn(orderStatus);
        tv_wait_comfirm.setEnableBtn(orderStatus);
        tv_wait_repair.setEnableBtn(orderStatus);
        tv_wait_acceptance.setEnableBtn(orderStatus);
        switchOrder(orderStatus);
    }

    private void reFreshContent(String status) {

        // Maps the status string to orderStatus, marks each adapter before that stage as done
        // (status 1), and redraws through reFreshUI. For example, "4" sets the create, receive and
        // confirm adapters to 1 and the acceptance adapter to 0, puts an existing repair fragment
        // in mode 1, and ends at orderStatus 4.
        switch (status) {
            case WAITRECEIVE:
                toBeCreatedAdapter.setStatus(1);
                toBeCreatedAdapter.setOpOrder(opOrderData);
                orderStatus = 1;
                reFreshUI();
                break;
            case WAITCOMFIRM:
                toBeCreatedAdapter.setStatus(1);
                toBeCreatedAdapter.setOpOrder(opOrderData);
                toBeReceivedAdapter.setStatus(1);
                orderStatus = 2;
                reFreshUI();
                // At stage 2 the confirm adapter is marked done only when the sub-status is 12.
                if (toBeComfirmAdapter != null && WAITCOMFIRM.equals(opOrderData.getStatus()) && "12".equals(opOrderData.getCurrentStatus())) {
                    toBeComfirmAdapter.setStatus(1);
                }

                break;
            case WAITREPAIR:
                toBeCreatedAdapter.setStatus(1);
                toBeCreatedAdapter.setOpOrder(opOrderData);
                toBeReceivedAdapter.setStatus(1);
                toBeComfirmAdapter.setStatus(1);
                orderStatus = 3;
                reFreshUI();
                break;
            case WAITACCEPTANCE:
                toBeCreatedAdapter.setStatus(1);
                toBeCreatedAdapter.setOpOrder(opOrderData);
                toBeReceivedAdapter.setStatus(1);
                toBeComfirmAdapter.setStatus(1);
                toBeAcceptanceAdapter.setStatus(0);
                if (toBeRepairdByServiceFragment != null) {
                    toBeRepairdByServiceFragment.setState(1);
                }
                orderStatus = 4;
                reFreshUI();
                break;
            case WAITEVALUATION:
                toBeCreatedAdapter.setStatus(1);
                toBeCreatedAdapter.setOpOrder(opOrderData);
                toBeReceivedAdapter.setStatus(1);
                toBeComfirmAdapter.setStatus(1);
                if (toBeRepairdByServiceFragment != null) {
                    toBeRepairdByServiceFragment.setState(1);
                }
                toBeAcceptanceAdapter.setStatus(1);
                orderStatus = 6;
                reFreshUI();
                break;
        }
    }

    @Override
    public void aunchUserDetailStarted() {
        // Presenter callbacks for the launch user lookup that getOrderByNo starts. On success the
        // user data goes to the create adapter.
        uiHelper.showDarkProgress();
    }

    @Override
    public void aunchUserDetailFailed(String error) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void aunchUserDetailSuccess(GetlaunchUserDetailResponse data) {
        uiHelper.hideDarkProgress();
        if (toBeCreatedAdapter != null) {
            toBeCreatedAdapter.setLaunchInfo(data.getData());
        }
    }

    @Override
    public void getMyOpOrderStart() {
        uiHelper.showDarkProgress();
    }

    @Override
    public void createOrder(JsonObject result) {
        uiHelper.hideDarkProgress();
        // A non-null reply counts as a created order. The screen then moves to stage 1 without
        // refetching.
        if (result != null) {
            ToastUtils.showShort(R.string.opera_create_success);
            orderStatus = 1;
            reFreshUI();
            toBeCreatedAdapter.setStatus(1);
        } else {
            ToastUtils.showShort(R.string.opera_create_error);
        }
    }

    @Override
    public void createOrderField(Throwable error) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void getOrderUserInfo(GetOrderUserInfoResponse.OrderUser data) {

    }

    @Override
    public void getOrderUserInfoField(Throwable error) {

    }

    @Override
    public void getOrderByNo(OperationOrder operationOrder) {
        // Stores the fetched order and updates isSendOrder, isSelected, orderStatus and the cancel
        // action. It then requests the launch user and redraws the stages. For orders this user
        // receives or that were sent, it also sets up the repair screen and, from stage 3 on,
        // requests the receive detail. Any exception along the way, such as a non-numeric status,
        // only shows an error toast.
        uiHelper.hideDarkProgress();
        if (operationOrder != null) {
            opOrderData = null;
            opOrderData = operationOrder;
            String receiveID = opOrderData.getReceiveId(); //送单Id
            String stutas = opOrderData.getCurrentStatus();
            isSendOrder = opOrderData.getIsSendOrder();
            // Both tabs get the send flag and user type before the stage is parsed, so they are
            // set even when parsing fails.
            tv_wait_repair.setIsSendOrder(isSendOrder, userType);
            tv_wait_acceptance.setIsSendOrder(isSendOrder, userType);
            try {
                orderStatus = Integer.valueOf(opOrderData.getStatus());
                // From stage 3 on, isSelected records whether this user's passkey is the order's
                // receiver. Below 3 it keeps its earlier value, and sub-status 12 only clears the
                // confirm adapter's selection.
                if (orderStatus >= 3) {
                    if (!TextUtils.isEmpty(receiveID) && receiveID.equals(passkey)) {
                        isSelected = true;
                        toBeComfirmAdapter.setSelect(true);
                    } else {
                        isSelected = false;
                        toBeComfirmAdapter.setSelect(false);
                    }
                } else {
                    if ("12".equals(stutas)) {
                        toBeComfirmAdapter.setSelect(false);
                    }
                }
                setCancelView(orderStatus, opOrderData.getCurrentStatus());
                desPresenter.aunchUserDetail(operationOrder.getLaunchUserId());
                // reFreshUI runs here, and reFreshContent runs it again after mapping the status
                // for statuses 1, 2, 3, 4 and 6.
                reFreshUI();
                reFreshContent(orderStatus + "");
                // At stage 1 the view then moves back to the create tab.
                if (orderStatus == 1) { //只有在待接收的情况下更新
                    if (recyclerView_create != null) {
                        toBeCreatedAdapter.setStatus(1);
                    }
                    switchOrder(0);
                }
                // Orders this user neither receives nor was sent end here, so they get no repair
                // screen and no receive detail request.
                if ((isSelected || "1".equals(isSendOrder))) {
                    // At stage 3 with the repair tab usable, an unfinished order opens the repair
                    // scene and adds the repair fragment. A finished one shows the fragment's
                    // frame in mode 1, or creates the fragment if there is none yet.
                    if (orderStatus == 3 && isOperable(3)) {//是否是待维修状态，且是否可操作
                        showTile(0);
                        fragment_tobe_repair.setVisibility(View.VISIBLE);
                        fragment_tobe_repair_toB.setVisibility(View.GONE);
                        if (!opOrderData.getCurrentStatus().equals("12") && !opOrderData.getCurrentStatus().equals("11") && !opOrderData.getCurrentStatus().equals("7")) {
                            commitTobe_Repaird_ByService();

                        } else {
                            if (toBeRepairdByServiceFragment != null) {
                                showTile(1);
                                fragment_tobe_repair.setVisibility(View.GONE);
                                fragment_tobe_repair_toB.setVisibility(View.VISIBLE);
                                if (stutas.equals("12") || stutas.equals("11") || stutas.equals("7")) {
                                    toBeRepairdByServiceFragment.setState(1);
                                } else {
                                    toBeRepairdByServiceFragment.setState(0);
                                }
                            } else {
                                commitTobe_Repaird_ByService();
                            }
                        }

                        setRefresh(false);
                    } else {
                        // At any other stage the repair fragment is still created when
                        // isOperable(3) holds.
                        if (isOperable(3)) {
                            commitTobe_Repaird_ByService();//是否是待维修状态，且是否可操作
                        }
                    }
                } else {
                    return;
                }

                if (orderStatus >= 3) {
                    // Sends the current latitude and longitude as text. The reply is stored by
                    // getOrderDetailReceive.
                    getOpOrderImp.getOrderDetailReceive(token, passkey, opOrderData.getReceiveId(), opOrderData.getOrderNo(), "" + AppContext.currLatitude, "" + AppContext.currLongitude);
                }
            } catch (Exception e) {
                ToastUtils.showShort(R.string.my_home_total_power_error);
            }

        } else {
            // A null order is handled like a failed fetch, which only hides the progress.
            getOrderByNoField(null);
        }
    }

    @Override
    public void receiveOrder(JsonObject result) {
        uiHelper.hideDarkProgress();
        // Success needs an error_code of "0". The order is then refetched, and the receive adapter
        // is marked done.
        if (result != null && result.get("error_code").getAsString().equals("0")) {
            ToastUtils.showShort(R.string.op_receive_success);
            getOpOrderInfo();
            toBeReceivedAdapter.setStatus(1);
        } else {
            ToastUtils.showShort(R.string.op_receive_filed);
        }
    }

    @Override
    public void receiveOrderField(Throwable error) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void getOrderByNoField(Throwable error) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void getMyOpOrderList(List<OperationOrder> operation, String count) {

    }

    @Override
    public void getMyOpOrderListField(Throwable error) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void getWaitForConfirmedList(List<WaitForConfirmedResponse.ComfirmedBean> data, String totalCount) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void getAliSign(JsonObject data) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void getWxSign(GetPrepareWechatPayResponse data) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void getWxSignField(Throwable error) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void getAliSignField(Throwable error) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void getWaitForConfirmedListField(Throwable error) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void createOperationResult(JsonObject data) {

        uiHelper.hideDarkProgress();
        // A non-null reply counts as success. The order is then refetched and the cancel action
        // hidden. A null reply shows the failure toast and then goes through createOperationField.
        if (data != null) {
            ToastUtils.showShort(R.string.submit_successfully);
            getOpOrderInfo();
            tv_action_2.setVisibility(View.INVISIBLE);
        } else {
            ToastUtils.showShort(R.string.submit_failure);
            createOperationField(null);
        }
    }

    @Override
    public void applicationDrawback(JsonObject data) {

    }

    @Override
    public void applicationDrawbackField(Throwable error) {

    }

    @Override
    public void cancelOrder(JsonObject data) {

    }

    @Override
    public void receiveUserEvaluate(JsonObject data) {
        uiHelper.hideDarkProgress();
        ToastUtils.showShort(R.string.op_acception_success);
        // Rating is locked after a successful evaluation and unlocked again on failure, so the
        // user can submit again.
        toBeAcceptanceAdapter.setRatingEnable(false);
    }

    @Override
    public void receiveUserEvaluateField(Throwable error) {
        uiHelper.hideDarkProgress();
        ToastUtils.showShort(R.string.op_acception_field);
        toBeAcceptanceAdapter.setRatingEnable(true);
    }

    @Override
    public void cancelOrderField(Throwable error) {

    }

    @Override
    public void createRemarks(JsonObject data) {

    }

    @Override
    public void createRemarksField(Throwable error) {

    }

    @Override
    public void createOperationField(Throwable error) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void createCheckOpinion(JsonObject data) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void createCheckOpinionField(Throwable error) {

    }

    @Override
    public void cancelOrderReceive(JsonObject data) {
        uiHelper.hideDarkProgress();
        ToastUtils.showShort(R.string.op_cancel_success);
        // Type 5 closes the reason dialog and shows the result popup with the order number from
        // the reply. Any other cancelOrderType marks the order's sub-status as "11" locally, hides
        // the cancel action and makes the confirm list active again.
        if (cancelOrderType == 5) {
            orderCancelDialogFragmentToc.dismiss();
            String orderNum = data.get("orderNo").getAsString();
            if (!poupCreateOpOrderResult.isShowing()) {
                // The popup is anchored at the bottom centre of ll_repair_group_tob and is shown
                // only if it is not already showing.
                poupCreateOpOrderResult.showAtLocation(mContext.findViewById(R.id.ll_repair_group_tob), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            poupCreateOpOrderResult.setResult(0);
            poupCreateOpOrderResult.setOrderNum(orderNum);
            poupCreateOpOrderResult.setTitle(R.string.op_cancel_success);
            poupCreateOpOrderResult.setCancelTipsVisi(true);
            poupCreateOpOrderResult.setCreateTv(R.string.op_cancel_time);
        } else {
            opOrderData.setCurrentStatus("11");
            tv_action_2.setVisibility(View.INVISIBLE);
            if (toBeComfirmAdapter != null) {
                toBeComfirmAdapter.setStatus(0);
                toBeComfirmAdapter.setChildClickable(true);
            }
        }
    }

    @Override
    public void cancelOrderReceiveField(Throwable error) {
        uiHelper.hideDarkProgress();
        // Failure follows the same split: type 5 shows the popup in failure mode with the cancel
        // tips hidden, and anything else shows a toast.
        if (cancelOrderType == 5) {
            poupCreateOpOrderResult.setResult(1);
            poupCreateOpOrderResult.setTitle(R.string.op_cancel_field);
            poupCreateOpOrderResult.setCancelTipsVisi(false);
            if (!poupCreateOpOrderResult.isShowing()) {
                poupCreateOpOrderResult.showAtLocation(mContext.findViewById(R.id.ll_repair_group_tob), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            ToastUtils.showShort(R.string.op_cancel_field);
        }

    }

    @Override
    public void serviceDataTip(JsonObject data) {
        uiHelper.hideDarkProgress();
        // Reads the reply's data member as a string, keeps it in the static field and passes it to
        // the receive adapter if the adapter exists.
        serviceDataTip = data.get("data").getAsString();
        if (toBeReceivedAdapter != null) {
            toBeReceivedAdapter.setServiceTips(serviceDataTip);
        }
    }

    @Override
    public void serviceDataTipField(Throwable error) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void serviceChargeRate(JsonObject data) {
        uiHelper.hideDarkProgress();
        // Same handling as the tip: the rate string is kept statically and passed to the receive
        // adapter.
        serviceDataRate = data.get("data").getAsString();
        if (toBeReceivedAdapter != null) {
            toBeReceivedAdapter.setServiceRate(serviceDataRate);
        }
    }

    @Override
    public void serviceChargeRateField(Throwable error) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void getOrderDetailReceive(GetOrderDetailReceiveResponse data) {
        uiHelper.hideDarkProgress();
        // Stops the swipe spinner and keeps the reply in the static receiveResponse.
        swipeRefreshLayout_repair.setRefreshing(false);
        receiveResponse = data;
    }

    @Override
    public void getOrderDetailReceiveField(Throwable error) {
        uiHelper.hideDarkProgress();
        swipeRefreshLayout_repair.setRefreshing(false);
    }

    @Override
    public void getOrderDetailLaunch(GetOrderDetailReceiveResponse data) {

    }

    @Override
    public void getOrderDetailLaunchField(Throwable error) {

    }

    @Override
    public void getDeviceBrandList(List<GetDeviceBrandResponse.BrandBean> result) {

    }

    @Override
    public void getDeviceBrandListField(Throwable error) {

    }

    @Override
    public void launchUserEvaluate(JsonObject data) {

    }

    @Override
    public void launchUserEvaluateField(Throwable error) {

    }

    @Override
    public void getServiceCompanyDetailStarted() {

    }

    @Override
    public void getServiceCompanyDetailFailed(String error) {

    }

    @Override
    public void getServiceCompanyDetailSuccess(GetServiceCompanyDetailResponse response) {

    }

    @Override
    public void register4c(SimpleJsonObject data) {

    }

    @Override
    public void register4cField(int status) {

    }
}
