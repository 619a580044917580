/*
 * Shows a paged list of alarms requested with state "5", fetched through GetPlantAlarmImp, which
 * answers through this class's ImpPlantAlarm methods. onRefresh resets to page 1. Reaching the end
 * of the list runs the endless listener, which clears the shared reflash flag and asks for the
 * next page at once. Results fill or extend the adapter built by newAdapter and report the count
 * from alarmCount to the host. A failure restores the page number and, while
 * PlantAlarmFragment.reflashTake is set, resets the title to "0". The three host callbacks are
 * called without null checks, so they must be set before responses or scrolls arrive.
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
import com.pelvenix.operation.event.UploadTakeAlarmEvent;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.AlarmEvent;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.ui.activity.MainActivity;
import com.pelvenix.operation.ui.adapter.AlarmTakeListAdapter;
import com.pelvenix.operation.ui.adapter.ListBaseAdapter;
import com.pelvenix.operation.ui.callback.SetEnableCallback;
import com.pelvenix.operation.widget.DarkProgressDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlarmTakeListFragment extends BaseFragment implements ImpPlantAlarm {
    @BindView(R.id.view_no_data)
    View view_no_data;
    @BindView(R.id.img_no_alarm)
    ImageView img_no_alarm;
    @BindView(R.id.tv_alarm_nodata)
    TextView tv_alarm_nodata;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DarkProgressDialog darkProgressDialog;
    /**
     * The 1-based page most recently requested. Page 1 replaces the rows and later pages append;
     * initView and onRefresh set it to 1.
     */
    private int pageNo;
    /**
     * Rows per request, 10 from initView, sent as a string with every call.
     */
    private int pageSize;
    /**
     * Taken from the signed-in user in initView and again before each load-more; they stay empty
     * when no user is signed in.
     */
    String token = "";
    String userUid = "";
    String alarmState = "5";
    /**
     * Filters last given to onRefresh and reused for every following page, so appended pages match
     * page 1.
     */
    String alarmLevel = "";
    String alarmName = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alarm_list;
    }

    /**
     * Only newAdapter uses this value, passing it to the adapter; requests send alarmState.
     */
    private final int TAHKINGALARM = 2;
    GetPlantAlarmImp getPlantAlarmImp;
    /**
     * Typed as ListBaseAdapter so newAdapter can return any adapter of AlarmEvent rows; setData
     * and addAll are the only calls made on it.
     */
    ListBaseAdapter<AlarmEvent> alarmListAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True from onRefresh until its result or failure arrives, which keeps load-more from
     * appending a later page to rows that page 1 is about to replace.
     */
    private boolean refreshPending;
    //上拉加载监听
    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            boolean isRefreshing = refreshPending || (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing());
            if (isRefreshing) {
                return;
            }
            // pageNo is advanced before the request and steps back if the request fails.
            pageNo += 1;
            if (AuthManager.getInstance().getUser() != null) {
                User user = AuthManager.getInstance().getUser();
                userUid = user.getUserUid();
                token = user.getToken();
                // Cleared before a load-more, so that if this page fails getAlarmListField keeps
                // the title count instead of resetting it to "0". When no user is signed in, the
                // flag is left as it was and nothing is requested.
                setReflash(false);
                getPlantAlarmImp.getAlarmList(userUid, token, alarmState, alarmLevel, alarmName, pageNo + "", pageSize + "");
            }
        }
    };
    TitleSetCallback titleSetCallback;
    SetEnableCallback setEnableCallback;
    ReFreshingTakeListCallback setFreshingTaskListCallback;

    /**
     * Lets the host learn when a load ends; each result and failure path calls it with false.
     */
    public interface ReFreshingTakeListCallback {
        void isRefreshing(boolean isRefreshing);

    }

    /**
     * Receives the title count: the value from alarmCount, or "0" on an empty page 1 or a failure
     * while the reflash flag is set.
     */
    public interface TitleSetCallback {
        void titleDataCallback(String closeAlarmTitle);

    }

    public void setTitleSetCallback(TitleSetCallback titleSetCallback) {
        this.titleSetCallback = titleSetCallback;
    }

    public void setEnableCallback(SetEnableCallback setEnableCallback) {
        this.setEnableCallback = setEnableCallback;
    }

    public void setFreshingTaskListCallback(ReFreshingTakeListCallback freshingTaskListCallback) {
        this.setFreshingTaskListCallback = freshingTaskListCallback;
    }

    /**
     * Set after the first-load event is posted, so onResume posts it at most once; the retained
     * instance keeps the flag across configuration changes.
     */
    boolean hasInit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        darkProgressDialog = new DarkProgressDialog(mContext);
        darkProgressDialog.setCanceledOnTouchOutside(false);
        // Keeps this instance, with its page number, filters and adapter, across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The presenter gets this fragment as its view, so its answers arrive in getAlarmStart,
        // getAlarmList and getAlarmListField.
        getPlantAlarmImp = new GetPlantAlarmImp(this);
        alarmListAdapter = newAdapter();
        recyclerView.setAdapter(alarmListAdapter);
        recyclerView.addOnScrollListener(onScrollListener);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        tv_alarm_nodata.setText(R.string.alarm_no_take_data);
        pageNo = 1;
        pageSize = 10;
        // onRefresh sends these credentials, while load-more reads the user again.
        if (AuthManager.getInstance().getUser() != null) {
            User user = AuthManager.getInstance().getUser();
            userUid = user.getUserUid();
            token = user.getToken();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume while MainActivity.currPosition is 1, the event from firstLoadEvent
        // is posted on the default EventBus; later resumes post nothing.
        if(MainActivity.currPosition == 1 && !hasInit){
            EventBus.getDefault().post(firstLoadEvent());
            hasInit=true;
        }
    }

    /**
     * Called once from initView; the adapter it returns is built with TAHKINGALARM.
     */
    ListBaseAdapter<AlarmEvent> newAdapter() {
        return new AlarmTakeListAdapter(recyclerView, TAHKINGALARM);
    }

    /** The event that asks the host for the first load. */
    Object firstLoadEvent() {
        return new UploadTakeAlarmEvent();
    }

    /** The host's flag telling whether a failed load resets the title count. */
    boolean isReflash() {
        return PlantAlarmFragment.reflashTake;
    }

    /**
     * reflashTake is a static on PlantAlarmFragment, so the value written here is shared across
     * instances instead of kept per fragment.
     */
    void setReflash(boolean reflash) {
        PlantAlarmFragment.reflashTake = reflash;
    }

    /** The count the title shows. */
    String alarmCount(AlarmListResponse alarmListResponse) {
        // getAlarmList passes this processing count straight to the title callback.
        return alarmListResponse.getProcessingAlarmNum();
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
        // setOnScrollListener fills RecyclerView's single legacy listener slot, separate from
        // addOnScrollListener's list, so this listener and the endless listener both receive
        // scrolls.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // The first visible child's top is 0 or more only at the very top of the list, and
                // an empty list counts as 0. For example, 30 px down the top is -30, so the host
                // is told false.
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With a retained instance, onCreate and initView do not run again after a configuration
        // change, so the dialog is recreated here so that it belongs to the current activity.
        darkProgressDialog = new DarkProgressDialog(getActivity());
        darkProgressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Starts over at page 1 with new level and name filters. The listener is removed and added
     * back because an empty page removes it, and removing it first avoids a double registration.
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
     * Only getAlarmStart, getAlarmList and getAlarmListField act here; the other ImpPlantAlarm
     * callbacks do nothing.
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
     * Shows the dialog when a request starts; every result and failure path below dismisses it.
     */
    @Override
    public void getAlarmStart() {
        darkProgressDialog.show();
    }

    /**
     * Page 1 replaces the rows and later pages append, and the listener is removed and re-added so
     * exactly one copy is registered. An empty page 1 runs the failure path and sets the title to
     * "0", while an empty later page shows a "no more" toast. Both empty cases remove the listener
     * until onRefresh adds it back.
     */
    @Override
    public void getAlarmList(AlarmListResponse alarmListResponse) {
        darkProgressDialog.dismiss();
        refreshPending = false;
        setFreshingTaskListCallback.isRefreshing(false);
        if (!alarmListResponse.getList().isEmpty()) {
            hasEmptyDataList(true);
            if (pageNo == 1) {
                alarmListAdapter.setData(alarmListResponse.getList());
            } else {
                alarmListAdapter.addAll(alarmListResponse.getList());
            }
            titleSetCallback.titleDataCallback(alarmCount(alarmListResponse));
            recyclerView.removeOnScrollListener(onScrollListener);
            recyclerView.addOnScrollListener(onScrollListener);
        } else {
            if (pageNo == 1) {
                // The failure handler does not read its throwable, so null is passed to reuse its
                // dialog, flag and empty-view steps.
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
        setFreshingTaskListCallback.isRefreshing(false);
        if (pageNo == 1) {
            hasEmptyDataList(false);
        } else {
            // A later page failed: the rows already shown stay and the page is asked for again.
            pageNo -= 1;
        }
        // When the flag is false, for instance after a load-more has cleared it and nothing has
        // set it again, the title keeps its last count.
        if (isReflash()) {
            titleSetCallback.titleDataCallback("0");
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
