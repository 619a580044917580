/*
 * Shows one alarm's details, loaded from either a serialized AlarmEvent in the intent or an
 * "Alarm_ID" string extra, and lets the user pick a handling type and description and submit it.
 * Both paths request the detail through GetPlantAlarmImp, and the getAlarmDetail callback fills
 * the views through setViewsForDetial. Fields such as userUid, token, alarmId, deviceSn, plantUid,
 * takeStatus and processId are set by the loading path and the handling buttons, then read by the
 * click handlers and the swipe refresh. Plant and device rows fetch type info through presenters
 * and open a detail screen chosen by that type, and a successful submit posts UploadAlarmEvent on
 * EventBus before closing.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.Impview.ImpGetDeviceInfo;
import com.pelvenix.operation.api.Impview.ImpPlantAlarm;
import com.pelvenix.operation.api.imp.DeviceInfoPresentImp;
import com.pelvenix.operation.api.imp.GetPlantAlarmImp;
import com.pelvenix.operation.api.response.AlarmDescriptionResponse;
import com.pelvenix.operation.api.response.AlarmDetailResponse;
import com.pelvenix.operation.api.response.AlarmEventRecordResponse;
import com.pelvenix.operation.api.response.AlarmListResponse;
import com.pelvenix.operation.api.response.AlarmTakeRecordResponse;
import com.pelvenix.operation.api.response.DeviceRunInfoV2GridResponse;
import com.pelvenix.operation.api.response.InverterBaseInfoResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.event.UploadAlarmEvent;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.AlarmEvent;
import com.pelvenix.operation.model.Inverter;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.ui.presenter.InverterGridDetailPresenter;
import com.pelvenix.operation.ui.presenter.PlantListPresenter;
import com.pelvenix.operation.ui.view.ExpandableTextView;
import com.pelvenix.operation.ui.view.IInverterGridDetailView;
import com.pelvenix.operation.ui.view.IPlantListView;
import com.pelvenix.operation.ui.viewmodel.PlantViewModel;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.DarkProgressDialog;
import com.pelvenix.operation.widget.PoupAlarmTakeSelect;
import com.google.gson.JsonObject;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for four callback interfaces: alarm detail, description and save results arrive
 * through ImpPlantAlarm, the single plant through IPlantListView, and device type through
 * ImpGetDeviceInfo; overrides with empty bodies do nothing on their events.
 */
public class AlarmDetailActivity extends BaseActivity implements ImpPlantAlarm, IPlantListView, ImpGetDeviceInfo, IInverterGridDetailView {
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_view)
    FrameLayout fl_view;
    @BindView(R.id.tv_alarm_name)
    TextView tv_alarm_name;
    @BindView(R.id.tv_alarm_sn)
    TextView tv_alarm_sn;
    @BindView(R.id.tv_alarm_plant)
    TextView tv_alarm_plant;
    @BindView(R.id.tv_alarm_content)
    TextView tv_alarm_content;
    @BindView(R.id.tv_alarm_data)
    TextView tv_alarm_data;
    @BindView(R.id.tv_alarm_measures)
    ExpandableTextView tv_alarm_measures;

    @BindView(R.id.tv_alarm_status_wait)
    TextView tv_alarm_status_wait;
    @BindView(R.id.tv_alarm_status_take)
    TextView tv_alarm_status_take;
    @BindView(R.id.tv_alarm_status_close)
    TextView tv_alarm_status_close;

    @BindView(R.id.alarm_status_left)
    View alarm_status_left;
    @BindView(R.id.alarm_status_right)
    View alarm_status_right;
    @BindView(R.id.view_alarm_wait)
    View view_alarm_wait;
    @BindView(R.id.view_alarm_take)
    View view_alarm_take;
    @BindView(R.id.view_alarm_close)
    View view_alarm_close;
    @BindView(R.id.tv_alarm_status)
    TextView tv_alarm_status;
    @BindView(R.id.iv_alarm_level)
    ImageView ivAlarmLevel;
    @BindView(R.id.tv_alarm_level)
    TextView tv_alarm_level;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.tv_title_exit)
    TextView tv_title_exit;
    @BindView(R.id.et_alarm_other_info)
    EditText et_alarm_other_info;
    @BindView(R.id.tv_close_alarm)
    TextView tv_close_alarm;
    @BindView(R.id.tv_taking_alarm)
    TextView tv_taking_alarm;
    @BindView(R.id.tv_contact_us)
    TextView tv_contact_us;
    @BindView(R.id.ll_alarm_select_result)
    LinearLayout ll_alarm_select_result;
    @BindView(R.id.tv_alarm_description)
    TextView tv_alarm_description;
    @BindView(R.id.ll_btn_alarm_commit)
    LinearLayout ll_btn_alarm_commit;
    @BindView(R.id.tv_alarm_cancel)
    TextView tv_alarm_cancel;
    @BindView(R.id.tv_alarm_commit)
    TextView tv_alarm_commit;
    @BindView(R.id.tb_alarm_take_rid)
    TableLayout tb_alarm_take_rid;
    @BindView(R.id.tv_alarm_take_his)
    TextView tv_alarm_take_his;
    @BindView(R.id.tv_alarm_event_his)
    TextView tv_alarm_event_his;
    @BindView(R.id.ll_alarm_detial_group)
    View ll_alarm_detial_group;
    @BindView(R.id.ll_no_details)
    LinearLayout ll_no_details;
    @BindView(R.id.swl_alarmdetail)
    SwipeRefreshLayout swl_alarmdetail;
    @BindView(R.id.row_alarm_plant)
    TableRow row_alarm_plant;
    @BindView(R.id.row_alarm_sn)
    TableRow row_alarm_sn;
    @BindView(R.id.right_menu)
    TextView alarm_create_op;
    /**
     * The three level codes are matched in setAlarmLevel; ALARMSTATUS "4" is the closed state
     * tested in setAlarmProgress, initViews and getAlarmDetail, and the same "4" is sent as
     * takeStatus by the close-alarm button.
     */
    private final String GENERAL = "1";
    private final String IMPROTANT = "2";
    private final String EMERGENT = "3";
    private final String ALARMSTATUS = "4";
    /**
     * Credentials and alarmId start empty and are filled by initViews or the detail response;
     * swipe refresh sends whatever values they hold at that moment.
     */
    String token = "";
    String userUid = "";
    String alarmId = "";
    /**
     * Set to "4", "2" or "3" by the three handling buttons; processId is cleared on each switch
     * and set only by the popup callback, so a description must be re-picked after changing type.
     */
    String takeStatus = "";//处理方式
    String processId = "";//处理方法
    /**
     * Comes from the intent event or, on the Alarm_ID path, from the detail response; the SN row
     * refuses to query while it is empty.
     */
    String deviceSn = "";
    String plantName = "";
    String plantUid="";
    /**
     * Read in getSinglePlantsSuccess to choose between the create-work path and opening the plant
     * screen.
     */
    boolean isCreateOpOrder;//是否创建工单
    /**
     * Set to true only when a detail response has no alarm detail; commit then skips its processId
     * check.
     */
    boolean selectProcessId;//是否封闭或者联系方式选中
    private InverterGridDetailPresenter inverterDetailPresenter;
    private DarkProgressDialog darkProgressDialog;
    GetPlantAlarmImp getPlantAlarmImp;
    //气泡中具体的选项
    List<AlarmDescriptionResponse.Description> descriptionList = new ArrayList<>();
    AlarmEvent alarmEvent;
    /**
     * Key shared by launch for the intent extra and by onSaveInstanceState and initViews for
     * restored state.
     */
    private static final String ALARMEVENT = "ALARMEVENT";
    /**
     * When non-empty, the screen is driven by this id alone: intent data is not shown, and
     * getAlarmDetail builds alarmEvent from the response.
     */
    private String notice_alarm_id;
    PoupAlarmTakeSelect poupAlarmTakeSelect;//弹窗
    PlantListPresenter plantListPresenter;
    DeviceInfoPresentImp deviceInfoPresentImp;
    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvTitle.setText(R.string.message_title1);
        ivAction1.setImageResource(R.drawable.ic_back);
        ivAction1.setVisibility(View.VISIBLE);
        fl_view.setVisibility(View.VISIBLE);
        ll_no_details.setVisibility(View.GONE);
        inverterDetailPresenter = new InverterGridDetailPresenter(this);
        if (darkProgressDialog == null) {
            darkProgressDialog = new DarkProgressDialog(mContext);
            darkProgressDialog.setCanceledOnTouchOutside(false);
        }
        plantListPresenter=new PlantListPresenter(this);
        deviceInfoPresentImp=new DeviceInfoPresentImp(this);
        // Saved state is preferred over the intent so a recreated activity uses the event written
        // in onSaveInstanceState, which on the Alarm_ID path holds data copied from the response.
        if (savedInstanceState == null) {
            alarmEvent = (AlarmEvent) getIntent().getSerializableExtra(ALARMEVENT);
        } else {
            alarmEvent = (AlarmEvent) savedInstanceState.getSerializable(ALARMEVENT);
        }
        // Read from the intent on every creation, including after a restore.
        notice_alarm_id = getIntent().getStringExtra("Alarm_ID");
        getPlantAlarmImp = new GetPlantAlarmImp(this);
        // Intent data is shown at once only on the event path; on the Alarm_ID path the views stay
        // at layout defaults until the response arrives.
        if (notice_alarm_id == null || notice_alarm_id.isEmpty())
            setViewswithIntentData(alarmEvent);

        // Requests the server detail for the event's alarmId when a user is logged in; the
        // response replaces the intent values shown above.
        if (AuthManager.getInstance().getUser() != null && alarmEvent != null) {
            User user = AuthManager.getInstance().getUser();
            userUid=user.getUserUid();
            token = user.getToken();
            getPlantAlarmImp.getAlarmDetail(userUid, token, alarmEvent.getAlarmId());
        }
        if (alarmEvent != null) {
            if (alarmEvent.getAlarmState().equals(ALARMSTATUS)) {
                tb_alarm_take_rid.setVisibility(View.GONE);
                ll_btn_alarm_commit.setVisibility(View.GONE);
            } else {
                if (alarmEvent.isSharePlant()) {
                    tb_alarm_take_rid.setVisibility(View.GONE);
                    ll_btn_alarm_commit.setVisibility(View.GONE);
                } else {
                    tb_alarm_take_rid.setVisibility(View.GONE);
                    ll_btn_alarm_commit.setVisibility(View.GONE);
                }
            }
        }
        // Stores credentials and the id in fields so swipe-to-refresh repeats the same request.
        if(notice_alarm_id != null && !notice_alarm_id.isEmpty()){
            userUid=AuthManager.getInstance().getUser().getUserUid();
            token=AuthManager.getInstance().getUser().getToken();
            alarmId = notice_alarm_id;
            getPlantAlarmImp.getAlarmDetail(AuthManager.getInstance().getUser().getUserUid(),
                    AuthManager.getInstance().getUser().getToken(), alarmId);
        }
        // The create-work menu is labelled but starts invisible; its click handler still checks
        // the environment and plantUid before acting.
        alarm_create_op.setText(R.string.create_work);
        alarm_create_op.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置警报详情数据
     *
     * @param alarmDetail
     */
    private void setViewsForDetial(AlarmDetailResponse.AlarmDetail alarmDetail) {
        setAlarmProgress(alarmDetail.getAlarmState());
        tv_alarm_name.setText(alarmDetail.getAlarmName());
        tv_alarm_sn.setText(alarmDetail.getDeviceSn());
        plantName=alarmDetail.getPlantName();
        plantUid=alarmDetail.getPlantUid();
        tv_alarm_plant.setText(plantName);
        setAlarmLevel(alarmDetail.getAlarmLevel());
        String substring = alarmDetail.getAlarmCauses();
        tv_alarm_content.setText(substring);
        tv_alarm_data.setText(alarmDetail.getAlarmTime());
        tv_alarm_measures.setText(alarmDetail.getSolutions());
        alarmId = alarmDetail.getAlarmId();
    }

    /**
     * Shows what the event carries before the server answers; a null event leaves the views empty
     * and shows a data-error toast.
     */
    private void setViewswithIntentData(AlarmEvent alarmEvent) {
        if (alarmEvent != null) {
            setAlarmProgress(alarmEvent.getAlarmState());
            tv_alarm_name.setText(alarmEvent.getAlarmName());
            deviceSn=alarmEvent.getDeviceSn();
            tv_alarm_sn.setText(deviceSn);
            tv_alarm_plant.setText(alarmEvent.getPlantName());
            setAlarmLevel(alarmEvent.getAlarmLevel());
            alarmId = alarmEvent.getAlarmId();
        } else {
            ToastUtils.showShort(R.string.data_error);
        }
    }

    /**
     * 设置紧急度
     *
     * @param level
     */
    private void setAlarmLevel(String level) {
        // Level strings map to 0..2 through GENERAL, IMPROTANT and EMERGENT; any other value
        // leaves i at -1 and the level views keep their layout defaults, as does a null level.
        int i = -1;
        switch (level == null ? "" : level) {
            case GENERAL:
                i = 0;
                break;
            case IMPROTANT:
                i = 1;
                break;
            case EMERGENT:
                i = 2;
                break;
        }
        // For example level "2" gives i = 1, so the text turns the important colour with the
        // important label and icon.
        switch (i) {
            case 0:
                tv_alarm_level.setTextColor(ContextCompat.getColor(mContext, R.color.alarm_level_normal));
                tv_alarm_level.setText(R.string.alarm_push_general);
                ivAlarmLevel.setImageResource(R.drawable.alarm_general);
                break;
            case 1:
                tv_alarm_level.setTextColor(ContextCompat.getColor(mContext, R.color.alarm_level_important));
                tv_alarm_level.setText(R.string.alarm_push_important);
                ivAlarmLevel.setImageResource(R.drawable.alarm_important);
                break;
            case 2:
                tv_alarm_level.setTextColor(ContextCompat.getColor(mContext, R.color.alarm_tab_indicator));
                tv_alarm_level.setText(R.string.alarm_push_urgency);
                ivAlarmLevel.setImageResource(R.drawable.alarm_urgency);
                break;
        }
    }

    /**
     * 设置进度
     *
     * @param status
     */
    private void setAlarmProgress(String status) {
        // Draws the three-step progress: "1" lights only the waiting step; "4" lights all three
        // steps, both connectors and the closed label, and hides the create-work menu; any other
        // value, such as "2", lights the first two steps and the left connector.
        if (status.equals("1")) {
            tv_alarm_status.setText(R.string.alarm_title_wait);
            view_alarm_wait.setVisibility(View.VISIBLE);
            tv_alarm_status_wait.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (status.equals(ALARMSTATUS)) {
            tv_alarm_status.setText(R.string.alarm_title_close);
            view_alarm_wait.setVisibility(View.VISIBLE);
            view_alarm_take.setVisibility(View.VISIBLE);
            view_alarm_close.setVisibility(View.VISIBLE);
            alarm_status_left.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            alarm_status_right.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tv_alarm_status_close.setTextColor(ContextCompat.getColor(this, R.color.white));
            alarm_create_op.setVisibility(View.INVISIBLE);
        } else {
            tv_alarm_status.setText(R.string.alarm_title_taking);
            view_alarm_wait.setVisibility(View.VISIBLE);
            view_alarm_take.setVisibility(View.VISIBLE);
            alarm_status_left.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tv_alarm_status_take.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // Repeats the detail request with the current fields; the detail callbacks stop the
        // spinner on success and failure.
        swl_alarmdetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swl_alarmdetail.setRefreshing(true);
                getPlantAlarmImp.getAlarmDetail(userUid, token, alarmId);
            }
        });
    }

    /**
     * 物理back
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 用户按下的如果是回退键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (poupAlarmTakeSelect != null) {
                if (poupAlarmTakeSelect.isShowing()) {
                    poupAlarmTakeSelect.dismiss();
                    return true;
                }
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the screen on the event path; the Alarm_ID extra is not set here, so notice_alarm_id
     * stays null for screens opened this way.
     */
    public static void launch(Context context, AlarmEvent data) {
        Intent intent = new Intent(context, AlarmDetailActivity.class);
        intent.putExtra(ALARMEVENT, data);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_action_1, R.id.tv_close_alarm, R.id.tv_taking_alarm,
            R.id.ll_alarm_select_result, R.id.tv_contact_us,
            R.id.tv_alarm_cancel, R.id.tv_alarm_commit,
            R.id.tv_alarm_take_his, R.id.tv_alarm_event_his,
            R.id.right_menu,R.id.row_alarm_plant,R.id.row_alarm_sn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1://返回
                AlarmDetailActivity.this.finish();
                break;
            // Each handling button highlights itself, resets the other two, clears processId and
            // the description text, and requests the description options for its type; they arrive
            // in getDescriptionList.
            case R.id.tv_close_alarm://封闭报警
                takeStatus = "4";
                tv_close_alarm.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_bnt_take_alarm_press));
                tv_taking_alarm.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_bnt_take_alarm_normal));
                tv_contact_us.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_bnt_take_alarm_normal));
                tv_close_alarm.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_taking_alarm.setTextColor(ContextCompat.getColor(mContext, R.color.colorblack));
                tv_contact_us.setTextColor(ContextCompat.getColor(mContext, R.color.colorblack));
                processId = "";
                tv_alarm_description.setText(R.string.alarm_select_tips);
                getPlantAlarmImp.getDescriptionList(takeStatus);
                break;
            case R.id.tv_taking_alarm://处理报警
                takeStatus = "2";
                tv_close_alarm.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_bnt_take_alarm_normal));
                tv_taking_alarm.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_bnt_take_alarm_press));
                tv_contact_us.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_bnt_take_alarm_normal));
                processId = "";
                tv_close_alarm.setTextColor(ContextCompat.getColor(mContext, R.color.colorblack));
                tv_taking_alarm.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_contact_us.setTextColor(ContextCompat.getColor(mContext, R.color.colorblack));
                tv_alarm_description.setText(R.string.alarm_select_tips);
                getPlantAlarmImp.getDescriptionList(takeStatus);
                break;
            case R.id.tv_contact_us://联系客服
                takeStatus = "3";
                tv_close_alarm.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_bnt_take_alarm_normal));
                tv_taking_alarm.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_bnt_take_alarm_normal));
                tv_contact_us.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_bnt_take_alarm_press));
                processId = "";
                tv_close_alarm.setTextColor(ContextCompat.getColor(mContext, R.color.colorblack));
                tv_taking_alarm.setTextColor(ContextCompat.getColor(mContext, R.color.colorblack));
                tv_contact_us.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_alarm_description.setText(R.string.alarm_select_tips);
                getPlantAlarmImp.getDescriptionList(takeStatus);
                break;
            // Only runs in a Chinese-language environment; elsewhere it shows a not-yet-open
            // toast. With a plantUid it loads the plant with isCreateOpOrder set, so the result
            // takes the create-work branch.
            case R.id.right_menu://创建工单
                if (!Utils.isChineseEnv()){
                    ToastUtils.showShort(R.string.to_be_later_open);
                    break;
                }
                isCreateOpOrder=true;
                if(!TextUtils.isEmpty(plantUid)){
                    plantListPresenter.getSiglePlant(userUid, plantUid, "");
                }else {
                    ToastUtils.showShort(R.string.alarm_no_bind_plant);
                }
                break;
            // Loads the plant with isCreateOpOrder cleared, so getSinglePlantsSuccess opens the
            // matching plant detail screen.
            case R.id.row_alarm_plant://跳转电站
                isCreateOpOrder=false;
                if(!TextUtils.isEmpty(plantUid)){
                    plantListPresenter.getSiglePlant(userUid, plantUid, "");

                }else {
                    ToastUtils.showShort(R.string.alarm_no_bind_plant);
                }
                break;
            case R.id.row_alarm_sn:
                if(TextUtils.isEmpty(deviceSn)){
                    ToastUtils.showShort(R.string.error_error_sn);
                    break;
                }
                // Asks for the device type of this SN with "1" as the second argument; the answer
                // is handled in getDeviceOrPlantTypeInfo.
                deviceInfoPresentImp.getDeviceOrPlantTypeInfo(deviceSn,"1");
                break;
            // Needs a handling type first; the popup is created once and reused, and is shown only
            // when options have loaded.
            case R.id.ll_alarm_select_result://选择气泡
                if (TextUtils.isEmpty(takeStatus)) {
                    ToastUtils.showShort(R.string.take_alarm_tips);
                    break;
                }
                if (poupAlarmTakeSelect == null) {
                    poupAlarmTakeSelect = new PoupAlarmTakeSelect(this);
                }
                if (descriptionList.isEmpty()) {
                    ToastUtils.showShort(R.string.alarm_no_takedetail);
                    break;
                }else {
                    poupAlarmTakeSelect.showAtLocation(ll_alarm_detial_group, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                // Data and callback are set each time the popup opens, so the callback's position
                // always indexes the current descriptionList and the chosen text replaces the tip.
                poupAlarmTakeSelect.setDescriptionData(descriptionList);
                poupAlarmTakeSelect.setDescriptionSelectCallback(new PoupAlarmTakeSelect.DescriptionSelectCallback() {
                    @Override
                    public void descriptionCallback(String processId, int selectPosition) {
                        AlarmDetailActivity.this.processId = processId;
                        tv_alarm_description.setText(descriptionList.get(selectPosition).getDescription());
                    }
                });
                break;
            case R.id.tv_alarm_cancel://取消
                finish();
                break;
            // Requires a handling type and, unless selectProcessId is set, a chosen description;
            // the free-text field is sent as typed, even when empty.
            case R.id.tv_alarm_commit://提交
                if (TextUtils.isEmpty(takeStatus)) {
                    ToastUtils.showShort(R.string.alarm_no_select_deal_item);
                    break;
                }
                if (!selectProcessId) {
                    if (TextUtils.isEmpty(processId)) {
                        ToastUtils.showShort(R.string.alarm_no_select_description_item);
                        break;
                    }
                }
                getPlantAlarmImp.saveAlarmProcess(userUid, token, alarmId
                        , takeStatus, processId, et_alarm_other_info.getText().toString());
                break;
            case R.id.tv_alarm_take_his://处理历史查看
                if (alarmEvent != null) {
                    // Opens the record screen with 1 for handling history; the event-history
                    // button passes 0, and both do nothing until alarmEvent exists.
                    AlarmHisRecordDataActivity.launch(this, 1, alarmEvent);
                }
                break;
            case R.id.tv_alarm_event_his://事件历史查看
                if (alarmEvent != null) {
                    AlarmHisRecordDataActivity.launch(this, 0, alarmEvent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(ALARMEVENT, alarmEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void error() {

    }

    /******************************************核心方法********************************************/

    @Override
    public void getAlarmStart() {
        darkProgressDialog.show();
    }

    @Override
    public void getAlarmDetail(List<AlarmDetailResponse.Description> descriptionList, AlarmDetailResponse.AlarmDetail alarmDetail) {
        swl_alarmdetail.setRefreshing(false);
        darkProgressDialog.dismiss();
        if (alarmDetail != null) {
            fl_view.setVisibility(View.VISIBLE);
            ll_no_details.setVisibility(View.GONE);
            setViewsForDetial(alarmDetail);
            // On the Alarm_ID path the response is copied into alarmEvent, creating it if needed,
            // so the history buttons and saved state have an event and the SN row gets deviceSn.
            if(notice_alarm_id != null && !notice_alarm_id.isEmpty()) {
                if(alarmEvent == null)
                    alarmEvent = new AlarmEvent();
                alarmEvent.setAlarmCode(alarmDetail.getAlarmCode());
                alarmEvent.setAlarmId(alarmDetail.getAlarmId());
                alarmEvent.setAlarmName(alarmDetail.getAlarmName());
                alarmEvent.setAlarmLevel(alarmDetail.getAlarmLevel());
                alarmEvent.setAlarmState(alarmDetail.getAlarmState());
                alarmEvent.setAlarmTime(alarmDetail.getAlarmTime());
                alarmEvent.setDeviceSn(alarmDetail.getDeviceSn());
                deviceSn= alarmDetail.getDeviceSn();
                alarmEvent.setPlantName(alarmDetail.getPlantName());
            }

            if (alarmEvent != null && (alarmEvent.getAlarmState().equals(ALARMSTATUS) || alarmEvent.isSharePlant())) {
                tb_alarm_take_rid.setVisibility(View.GONE);
                ll_btn_alarm_commit.setVisibility(View.GONE);
            } else {
                tb_alarm_take_rid.setVisibility(View.GONE);
                ll_btn_alarm_commit.setVisibility(View.GONE);
            }
        } else {
            // An empty detail is shown as the no-details view through the failure handler, and
            // commit stops requiring a description.
            selectProcessId = true;
            getAlarmDetailField(null);
        }
    }

    @Override
    public void getAlarmDetailField(Throwable e) {
        swl_alarmdetail.setRefreshing(false);
        darkProgressDialog.dismiss();
        fl_view.setVisibility(View.GONE);
        ll_no_details.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDescriptionList(List<AlarmDescriptionResponse.Description> descriptionList) {
        swl_alarmdetail.setRefreshing(false);
        darkProgressDialog.dismiss();
        if (descriptionList != null) {
            this.descriptionList.clear();
            this.descriptionList.addAll(descriptionList);
        }
    }

    @Override
    public void saveAlarmProcess() {
        ToastUtils.showShort(R.string.submit_successfully);
        swl_alarmdetail.setRefreshing(false);
        darkProgressDialog.dismiss();
        UploadAlarmEvent event = new UploadAlarmEvent();
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void saveAlarmProcessField(Throwable e) {
        ToastUtils.showShort(R.string.submit_failure);
        swl_alarmdetail.setRefreshing(false);
        darkProgressDialog.dismiss();
    }

    @Override
    public void getDescriptionListField(Throwable e) {
        swl_alarmdetail.setRefreshing(false);
        darkProgressDialog.dismiss();
    }

    @Override
    public void getAlarmProcessList(List<AlarmTakeRecordResponse.TakeEventData> data) {

    }

    @Override
    public void getAlarmProcessListField(Throwable t) {

    }

    @Override
    public void getAlarmRecordList(List<AlarmEventRecordResponse.EventData> data) {

    }

    @Override
    public void getAlarmRecordListField(Throwable t) {

    }

    @Override
    public void getAlarmNameList(List<String> data) {

    }

    @Override
    public void getAlarmNameListFaild(Throwable t) {

    }

    @Override
    public void getAlarmList(AlarmListResponse data) {
    }

    @Override
    public void getAlarmListField(Throwable e) {
    }

    @Override
    public void getPlantsStarted() {
        swl_alarmdetail.setRefreshing(true);
    }

    @Override
    public void getSinglePlantsSuccess(PlantViewModel plantJavaList) {
        swl_alarmdetail.setRefreshing(false);
        if (plantJavaList != null) {
            if (isCreateOpOrder) {
                //创建工单
                plantJavaList.getPlant_java().setIsShare(alarmEvent.isSharePlant());
            } else {
                Plant_java plant_java=plantJavaList.getPlant_java();
                plant_java.setIsShare(alarmEvent.isSharePlant());
                if (plant_java.getType().equals("0"))
                    PlantGridDetailActivity.launch(mContext, plant_java);
                else if (plant_java.getType().equals("1")) {
                    PlantStoreDetailActivity.launch(mContext, plant_java);
                } else if (plant_java.getType().equals("2")) {
                    PlantStoreDetailActivity.launch(mContext, plant_java);
                } else if (plant_java.getType().equals("3")) {
                    PlantAcDetailActivity.launch(mContext, plant_java);
                } else {
                    PlantStoreDetailActivity.launch(mContext, plant_java);
                }
            }
        }
    }

    @Override
    public void getPlantsFailed(Throwable e) {
        swl_alarmdetail.setRefreshing(false);
    }
    @Override
    public void getDeviceStart() {
        swl_alarmdetail.setRefreshing(true);
    }

    @Override
    public void getDeviceOrPlantTypeInfo(JsonObject data) {
        swl_alarmdetail.setRefreshing(false);
        if (data == null) {
            return;
        }
        String error_code = data.get("error_code").getAsString();
        if (error_code.equals("0")) {
            String dataObject = data.get("data").getAsString();
            Inverter inverter = new Inverter();
            inverter.setDeviceSN(deviceSn);
            inverter.setDeviceName(plantName);
            inverter.setType(dataObject);
            InverterDetailActivity.launch(mContext, inverter);
        }
    }

    @Override
    public void getDeviceOrPlantTypeInfoField(Throwable e) {
        swl_alarmdetail.setRefreshing(false);
    }


    @Override
    public void getDeviceBaseInfo(InverterBaseInfoResponse.DataBean data) {

    }

    @Override
    public void showGetStarted() {
        swl_alarmdetail.setRefreshing(true);

    }

    @Override
    public void showGetFinish() {
        swl_alarmdetail.setRefreshing(false);
    }

    @Override
    public void showGetError(Throwable e) {

    }

    @Override
    public void getDeviceRunInfoV2StoreStart() {
    }

    @Override
    public void getDeviceRunInfoV2StoreSuccess(DeviceRunInfoV2GridResponse.DataBean dataSaveGrid) {

    }

    @Override
    public void getDeviceRunInfoV2StoreFailed(String msg) {
        swl_alarmdetail.setRefreshing(false);
    }

    @Override
    public void getDeviceToken(String tokenDevice) {

    }

    @Override
    public void getPlantAlarmList(AlarmListResponse data) {

    }

    @Override
    public void getPlantAlarmListField(Throwable e) {

    }
}
