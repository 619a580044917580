/*
 * Shows a paged list for one alarm: either its event history (eventType 0) or its takeover records
 * (eventType 1), chosen by the int extra written in launch. initViews reads the extras and the
 * logged-in user's uid and token, picks the matching adapter and asks GetPlantAlarmImp for page 1.
 * Results come back through the ImpPlantAlarm callbacks getAlarmRecordList and
 * getAlarmProcessList, which replace or append adapter data and attach or detach the
 * endless-scroll listener. The shared pageNo field ties the flow together: refresh resets it to 1,
 * onLoadMore increments it, and the callbacks read it to choose between replacing and appending.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.Impview.ImpPlantAlarm;
import com.pelvenix.operation.api.imp.GetPlantAlarmImp;
import com.pelvenix.operation.api.response.AlarmDescriptionResponse;
import com.pelvenix.operation.api.response.AlarmDetailResponse;
import com.pelvenix.operation.api.response.AlarmEventRecordResponse;
import com.pelvenix.operation.api.response.AlarmListResponse;
import com.pelvenix.operation.api.response.AlarmTakeRecordResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.AlarmEvent;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.ui.adapter.AlarmEventHistoryListAdapter;
import com.pelvenix.operation.ui.adapter.AlarmTakeHistoryListAdapter;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

public class AlarmHisRecordDataActivity extends BaseActivity implements ImpPlantAlarm {
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_exit)
    TextView tv_title_exit;

    @BindView(R.id.iv_action_2)
    ImageView ivAction2;

    AlarmEvent alarmEvent;
    /**
     * Overwritten in initViews with the extra, which defaults to 0 when absent, so a missing extra
     * shows event history; -1 remains only when getIntent() returns null.
     */
    int eventType = -1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    AlarmEventHistoryListAdapter eventHistoryListAdapter;
    AlarmTakeHistoryListAdapter takeHistoryListAdapter;
    /**
     * Extra keys written by launch and read back in initViews; both sides must use these same
     * constants.
     */
    private static String EVENTTYPE = "EVENTTYPE";
    private static String ALARMEVENT = "ALARMEVENT";
    GetPlantAlarmImp getPlantAlarmImp;
    /**
     * pageNo is 1-based and is read by the list callbacks to decide whether a page replaces the
     * list or extends it.
     */
    private int pageNo, pageSize;
    /**
     * token and userUid stay empty strings when no user is logged in, and requests are then sent
     * with those empty values.
     */
    String token = "";
    String userUid = "";
    @BindView(R.id.view_no_data)
    View view_no_data;

    @BindView(R.id.tv_alarm_nodata)
    TextView tv_alarm_nodata;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_history_data;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        getPlantAlarmImp = new GetPlantAlarmImp(this);
        pageNo = 1;
        pageSize = 10;
        Intent intent = getIntent();
        if (intent != null) {
            // The second argument of getIntExtra is the fallback, so an intent without EVENTTYPE
            // behaves like event history.
            eventType = intent.getIntExtra(EVENTTYPE, 0);
            alarmEvent = (AlarmEvent) getIntent().getSerializableExtra(ALARMEVENT);
        }
        if (AuthManager.getInstance().getUser() != null) {
            User user = AuthManager.getInstance().getUser();
            userUid = user.getUserUid();
            token = user.getToken();
        }
        // Only the adapter for the chosen type is created, so the other adapter field stays null;
        // any eventType other than 0 or 1 creates no adapter and sends no request.
        if (eventType == 0) {//历史事件
            tvTitle.setText(R.string.alarm_history);
            tv_alarm_nodata.setText(R.string.alarm_no_history_data);
            eventHistoryListAdapter = new AlarmEventHistoryListAdapter(recyclerView);
            recyclerView.setAdapter(eventHistoryListAdapter);
            // Paging values are sent as strings: with pageNo 1 and pageSize 10 this requests "1"
            // and "10".
            getPlantAlarmImp.getAlarmRecordList(userUid, token, alarmEvent.getAlarmId(), pageNo + "", pageSize + "");
        } else if (eventType == 1) {//接管记录
            tvTitle.setText(R.string.alarm_take_title);
            tv_alarm_nodata.setText(R.string.alarm_no_history_take);
            takeHistoryListAdapter = new AlarmTakeHistoryListAdapter(recyclerView);
            recyclerView.setAdapter(takeHistoryListAdapter);
            getPlantAlarmImp.getAlarmProcessList(userUid, token, alarmEvent.getAlarmId(), pageNo + "", pageSize + "");
        }
        // The request above is asynchronous, so setting the layout manager afterwards still
        // happens before any result is shown.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @OnClick({R.id.iv_action_1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
        }
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // A pull resets paging to page 1, so the next list callback sees pageNo == 1 and replaces
        // the adapter contents through setData instead of appending.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                pageSize = 10;
                if (eventType == 0) {//历史事件
                    getPlantAlarmImp.getAlarmRecordList(userUid, token, alarmEvent.getAlarmId(), pageNo + "", pageSize + "");
                } else if (eventType == 1) {//接管记录
                    getPlantAlarmImp.getAlarmProcessList(userUid, token, alarmEvent.getAlarmId(), pageNo + "", pageSize + "");
                }
            }
        });
    }

    /**
     * eventType 0 opens the event history and 1 opens the takeover records; the event is stored as
     * an extra and read back with getSerializableExtra in initViews.
     */
    public static void launch(Context context, int eventType, AlarmEvent event) {
        Intent intent = new Intent(context, AlarmHisRecordDataActivity.class);
        intent.putExtra(EVENTTYPE, eventType);
        intent.putExtra(ALARMEVENT, event);
        context.startActivity(intent);
    }

    /**
     * Attached only after a non-empty page arrives and removed after an empty one, so paging stops
     * at the end of the data until a refresh returns results again.
     */
    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // While the refresh spinner is showing, including while getAlarmStart has it on, no
            // further page is requested, which keeps a page-1 reload and a next-page request from
            // both changing pageNo.
            if (swipeRefreshLayout.isRefreshing())
                return;
            // pageNo is incremented before the request. For example, after page 1 has loaded, the
            // next scroll requests page "2" with size "10", and the callback then appends because
            // pageNo is no longer 1.
            pageNo++;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (eventType == 0) {
                        getPlantAlarmImp.getAlarmRecordList(userUid, token, alarmEvent.getAlarmId(), "" + pageNo, "" + pageSize);
                    } else if (eventType == 1) {
                        getPlantAlarmImp.getAlarmProcessList(userUid, token, alarmEvent.getAlarmId(), "" + pageNo, "" + pageSize);
                    }
                }
            }, 100);
        }
    };

    /**
     * The flag works in reverse of what the name suggests: true shows the list and hides the
     * placeholder, while false shows the placeholder and hides the list.
     */
    private void hasEmptyDataList(boolean isEmpty) {
        // The placeholder is raised above its siblings so it draws on top when made visible.
        view_no_data.bringToFront();
        if (isEmpty == false) {
            view_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            view_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These ImpPlantAlarm callbacks are left empty because this activity only issues record-list
     * and process-list requests.
     */
    @Override
    public void getPlantAlarmList(AlarmListResponse alarmListResponse) {

    }

    @Override
    public void getPlantAlarmListField(Throwable throwable) {

    }

    @Override
    public void getAlarmNameList(List<String> data) {

    }

    @Override
    public void getAlarmNameListFaild(Throwable throwable) {

    }

    @Override
    public void getDescriptionList(List<AlarmDescriptionResponse.Description> data) {

    }

    @Override
    public void getDescriptionListField(Throwable throwable) {


    }

    @Override
    public void getAlarmDetail(List<AlarmDetailResponse.Description> details, AlarmDetailResponse.AlarmDetail item) {

    }

    @Override
    public void getAlarmDetailField(Throwable throwable) {

    }

    @Override
    public void saveAlarmProcess() {

    }

    @Override
    public void saveAlarmProcessField(Throwable throwable) {

    }


    @Override
    public void getAlarmRecordList(List<AlarmEventRecordResponse.EventData> data) {
        // The spinner is stopped first, so it clears on both the data and the empty-page path.
        swipeRefreshLayout.setRefreshing(false);
        if (data.isEmpty() == false) {
            hasEmptyDataList(true);
            // Page 1, whether from initViews or a refresh, replaces all rows; later pages are
            // appended.
            if (pageNo == 1) {
                eventHistoryListAdapter.setData(data);
            } else {
                eventHistoryListAdapter.addAll(data);
            }
            // The listener is removed before it is added so it stays registered only once, no
            // matter how many pages have loaded.
            recyclerView.removeOnScrollListener(onScrollListener);
            recyclerView.addOnScrollListener(onScrollListener);
        } else {
            // An empty first page shows the placeholder through the failure handlers; an empty
            // later page keeps the rows already loaded.
            if (pageNo == 1) {
                getAlarmRecordListField(null);
                getAlarmProcessListField(null);
            }
            // The "no more" toast appears on every empty page, including an empty first page.
            ToastUtils.showShort(R.string.no_more);
            recyclerView.removeOnScrollListener(onScrollListener);
        }
    }

    /**
     * On failure the list is hidden and the placeholder shown, even if earlier pages had already
     * loaded.
     */
    @Override
    public void getAlarmRecordListField(Throwable throwable) {
        swipeRefreshLayout.setRefreshing(false);
        hasEmptyDataList(false);
    }

    /**
     * Handles takeover records the same way getAlarmRecordList handles history, but against
     * takeHistoryListAdapter.
     */
    @Override
    public void getAlarmProcessList(List<AlarmTakeRecordResponse.TakeEventData> data) {
        swipeRefreshLayout.setRefreshing(false);
        if (data.isEmpty() == false) {
            hasEmptyDataList(true);
            if (pageNo == 1) {
                takeHistoryListAdapter.setData(data);
            } else {
                takeHistoryListAdapter.addAll(data);
            }
            recyclerView.removeOnScrollListener(onScrollListener);
            recyclerView.addOnScrollListener(onScrollListener);
        } else {
            if (pageNo == 1) {
                getAlarmProcessListField(null);
            }
            ToastUtils.showShort(R.string.no_more);
            recyclerView.removeOnScrollListener(onScrollListener);
        }
    }

    @Override
    public void getAlarmProcessListField(Throwable throwable) {
        swipeRefreshLayout.setRefreshing(false);
        hasEmptyDataList(false);
    }

    /**
     * Turns the refresh spinner on when a request starts; the list and failure callbacks turn it
     * off again.
     */
    @Override
    public void getAlarmStart() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getAlarmList(AlarmListResponse listResponse) {

    }

    @Override
    public void getAlarmListField(Throwable throwable) {

    }
}
