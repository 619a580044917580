/*
 * Shows a paged list of alarms requested with state "4", fetched through GetPlantAlarmImp, which
 * answers through this class's ImpPlantAlarm methods. A host starts a load with onRefresh, which
 * resets to page 1, and scrolling to the end then asks for the next page through the endless
 * scroll listener. getAlarmStart shows the progress dialog. getAlarmList or getAlarmListField then
 * dismiss it, clear refreshPending, and report to the host through the refresh and title
 * callbacks. Those callbacks, and the scroll-position callback, are called without a null check,
 * so the host must set them before responses or scrolls arrive.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.Impview.ImpPlantAlarm;
import com.pelvenix.operation.api.imp.GetPlantAlarmImp;
import com.pelvenix.operation.api.response.AlarmDescriptionResponse;
import com.pelvenix.operation.api.response.AlarmDetailResponse;
import com.pelvenix.operation.api.response.AlarmEventRecordResponse;
import com.pelvenix.operation.api.response.AlarmListResponse;
import com.pelvenix.operation.api.response.AlarmTakeRecordResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.event.UploadCloseAlarmEvent;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.ui.activity.MainActivity;
import com.pelvenix.operation.ui.adapter.AlarmCloseListAdapter;
import com.pelvenix.operation.ui.callback.SetEnableCallback;
import com.pelvenix.operation.widget.DarkProgressDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlarmCloseListFragment extends BaseFragment implements ImpPlantAlarm {

    @BindView(R.id.img_no_alarm)
    ImageView img_no_alarm;
    @BindView(R.id.view_no_data)
    View view_no_data;

    @BindView(R.id.tv_alarm_nodata)
    TextView tv_alarm_nodata;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DarkProgressDialog darkProgressDialog;
    /**
     * The 1-based page most recently requested. Page 1 replaces the adapter's rows and any later
     * page appends to them; initView and onRefresh set it to 1.
     */
    private int pageNo;
    /**
     * Rows per request, sent as a string with every call; initView sets it to 10.
     */
    private int pageSize;
    /**
     * Copied from the signed-in user in initView and again before each load-more; they stay empty
     * if no user is signed in at that point.
     */
    String token = "";
    String userUid = "";
    /**
     * Filters last passed to onRefresh. Every later page request reuses them, so appended pages
     * match page 1.
     */
    String alarmLevel = "";
    String alarmName = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alarm_list;
    }

    /**
     * The state code for this list: it is sent as the string "4" through alarmState and passed as
     * an int to the adapter.
     */
    private final int CLOSEALARM = 4;
    private String alarmState = CLOSEALARM + "";

    GetPlantAlarmImp getPlantAlarmImp;
    AlarmCloseListAdapter alarmListAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True from onRefresh until its result or failure arrives. While it is set, onLoadMore does
     * nothing, so a later page cannot be appended to rows that page 1 is about to replace.
     */
    private boolean refreshPending;
    //上拉加载监听
    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // A page-1 refresh still in flight, or a running swipe refresh, stops load-more before
            // pageNo is advanced.
            if (refreshPending || (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())) {
                return;
            }
            // The page is advanced before the request; if the request fails, pageNo steps back
            // and the next scroll asks for the same page again.
            pageNo += 1;
            // The request is posted 100 ms later on mHandler and reads the current user at that
            // moment; if no user is signed in, no request is sent.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AuthManager.getInstance().getUser() != null) {
                        User user = AuthManager.getInstance().getUser();
                        userUid = user.getUserUid();
                        token = user.getToken();
                        getPlantAlarmImp.getAlarmList(userUid, token, alarmState, alarmLevel, alarmName, pageNo + "", pageSize + "");
                    }
                }
            }, 100);
        }
    };
    TitleSetCallback titleSetCallback;
    SetEnableCallback setEnableCallback;
    ReFreshingCloseListCallback freshingCloseListCallback;

    /**
     * Lets the host learn when a load has ended; each result and failure path below calls it with
     * false.
     */
    public interface ReFreshingCloseListCallback {
        void isRefreshing(boolean isRefreshing);

    }

    public void setTitleSetCallback(TitleSetCallback titleSetCallback) {
        this.titleSetCallback = titleSetCallback;
    }

    public void setEnableCallback(SetEnableCallback setEnableCallback) {
        this.setEnableCallback = setEnableCallback;
    }


    /**
     * Receives the count shown in the title: closedAlarmNum from the response, or "0" when page 1
     * comes back empty.
     */
    public interface TitleSetCallback {
        void titleDataCallback(String closeAlarmTitle);

    }

    public void setFreshingCloseListCallback(ReFreshingCloseListCallback freshingCloseListCallback) {
        this.freshingCloseListCallback = freshingCloseListCallback;
    }

    /**
     * Set after the first-load event is posted, so onResume posts it at most once; because the
     * instance is retained, the flag survives configuration changes.
     */
    boolean hasInit;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        darkProgressDialog = new DarkProgressDialog(mContext);
        darkProgressDialog.setCanceledOnTouchOutside(false);
        // Keeps this instance, with its page number, filters and adapter, across configuration
        // changes instead of building a new fragment.
        setRetainInstance(true);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The presenter gets this fragment as its view, so every request it makes answers through
        // the ImpPlantAlarm methods below.
        getPlantAlarmImp = new GetPlantAlarmImp(this);
        alarmListAdapter = new AlarmCloseListAdapter(recyclerView, CLOSEALARM);
        recyclerView.setAdapter(alarmListAdapter);
        recyclerView.addOnScrollListener(onScrollListener);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        tv_alarm_nodata.setText(R.string.alarm_no_close_data);
        // Start on page 1 with ten rows per page; onRefresh resets to page 1 again.
        pageNo = 1;
        pageSize = 10;
        // onRefresh sends the credentials read here, while load-more reads them again from
        // AuthManager.
        if (AuthManager.getInstance().getUser() != null) {
            User user = AuthManager.getInstance().getUser();
            userUid = user.getUserUid();
            token = user.getToken();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With a retained instance, onCreate and initView do not run again after a configuration
        // change, so the dialog is recreated here for the current activity.
        darkProgressDialog = new DarkProgressDialog(getActivity());
        darkProgressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume while MainActivity.currPosition is 1, an UploadCloseAlarmEvent is
        // posted on the default EventBus; later resumes post nothing.
        if(MainActivity.currPosition == 1 && !hasInit){
            UploadCloseAlarmEvent uploadCloseAlarmEvent = new UploadCloseAlarmEvent();
            EventBus.getDefault().post(uploadCloseAlarmEvent);
            hasInit=true;
        }
    }

    /**
     * Shows the empty view and hides the list when hasList is false, and does the reverse when it
     * is true.
     */
    private void hasEmptyDataList(boolean hasList) {
        if (!hasList) {
            view_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            view_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // setOnScrollListener fills RecyclerView's single legacy listener slot, which is separate
        // from the list that addOnScrollListener uses, so this listener and the endless listener
        // both receive scrolls.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // The first visible child's top is 0 or more only when the list sits at its very
                // top, and an empty list counts as 0. For example, after scrolling 30 px down the
                // first child's top is -30, so the host is told false.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                if (topRowVerticalPosition >= 0) {
                    setEnableCallback.enableCallback(true, recyclerView);
                } else {
                    setEnableCallback.enableCallback(false, recyclerView);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Starts over at page 1 with new level and name filters. The endless listener is removed and
     * added back because an empty page removes it, and removing it first keeps it from being
     * registered twice.
     */
    public void onRefresh(String curAlarmLevel, String searchName) {
        alarmLevel = curAlarmLevel;
        alarmName = searchName;
        recyclerView.removeOnScrollListener(onScrollListener);
        recyclerView.addOnScrollListener(onScrollListener);
        pageNo = 1;
        // Set before the request, so load-more stays blocked until this page-1 answer arrives.
        refreshPending = true;
        getPlantAlarmImp.getAlarmList(userUid, token, alarmState, alarmLevel, alarmName, pageNo + "", pageSize + "");
    }

    /**
     * This list reacts only to getAlarmStart, getAlarmList and getAlarmListField; the other
     * ImpPlantAlarm callbacks do nothing here.
     */
    @Override
    public void getPlantAlarmList(AlarmListResponse alarmListResponse) {

    }

    @Override
    public void getPlantAlarmListField(Throwable throwable) {

    }

    @Override
    public void getAlarmNameList(List<String> listObject) {

    }

    @Override
    public void getAlarmNameListFaild(Throwable throwable) {

    }

    /**
     * Shows the dialog when a request starts; each result and failure path below dismisses it.
     */
    @Override
    public void getAlarmStart() {
        darkProgressDialog.show();
    }

    /**
     * Page 1 replaces the adapter's rows and any later page appends, the title gets
     * closedAlarmNum, and the listener is removed and re-added so exactly one copy is registered.
     * An empty page 1 goes through the failure path to show the empty view and sets the title to
     * "0". An empty later page shows a "no more" toast. In both empty cases the listener is
     * removed, so no more pages load until onRefresh adds it back.
     */
    @Override
    public void getAlarmList(AlarmListResponse alarmListResponse) {
        darkProgressDialog.dismiss();
        refreshPending = false;
        freshingCloseListCallback.isRefreshing(false);
        if (!alarmListResponse.getList().isEmpty()) {
            hasEmptyDataList(true);
            if (pageNo == 1) {
                alarmListAdapter.setData(alarmListResponse.getList());
            } else {
                alarmListAdapter.addAll(alarmListResponse.getList());
            }
            titleSetCallback.titleDataCallback(alarmListResponse.getClosedAlarmNum());
            recyclerView.removeOnScrollListener(onScrollListener);
            recyclerView.addOnScrollListener(onScrollListener);
        } else {
            if (pageNo == 1) {
                // The failure handler does not read its throwable, so null is passed here to reuse
                // its dialog, flag and empty-view steps.
                getAlarmListField(null);
                titleSetCallback.titleDataCallback("0");
            } else {
                ToastUtils.showShort(R.string.no_more);
            }
            recyclerView.removeOnScrollListener(onScrollListener);
        }
    }

    /**
     * Also reached with null from getAlarmList when page 1 comes back empty.
     */
    @Override
    public void getAlarmListField(Throwable throwable) {
        darkProgressDialog.dismiss();
        refreshPending = false;
        freshingCloseListCallback.isRefreshing(false);
        // A failure on page 1 shows the empty view. On a later page the rows already loaded stay,
        // and the page is asked for again on the next scroll.
        if (pageNo == 1) {
            hasEmptyDataList(false);
        } else {
            pageNo -= 1;
        }
    }

    /**
     * The detail, description, process, record and save callbacks are no-ops for this list.
     */
    @Override
    public void getAlarmDetail(List<AlarmDetailResponse.Description> listObject, AlarmDetailResponse.AlarmDetail object) {

    }

    @Override
    public void getAlarmDetailField(Throwable throwable) {

    }

    @Override
    public void getDescriptionList(List<AlarmDescriptionResponse.Description> listObject) {

    }

    @Override
    public void getDescriptionListField(Throwable throwable) {

    }

    @Override
    public void getAlarmProcessList(List<AlarmTakeRecordResponse.TakeEventData> listObject) {

    }

    @Override
    public void getAlarmProcessListField(Throwable throwable) {

    }

    @Override
    public void getAlarmRecordList(List<AlarmEventRecordResponse.EventData> listObject) {

    }

    @Override
    public void getAlarmRecordListField(Throwable throwable) {

    }

    @Override
    public void saveAlarmProcess() {

    }

    @Override
    public void saveAlarmProcessField(Throwable throwable) {

    }
}
