/*
 * Shows one plant's alarm list page by page, with pull-to-refresh and load-more on scroll.
 * initView reads the plant and the signed-in user and requests page 1. After that, refresh and
 * scroll requests go through GetPlantAlarmImp, which reports back through getAlarmStart,
 * getPlantAlarmList and getPlantAlarmListField. pageInt and the scroll listener's attachment are
 * the shared state: results replace or append rows depending on pageInt, and an empty page
 * detaches the listener until a refresh reattaches it.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.view.View;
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
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.ui.activity.PlantAcDetailActivity;
import com.pelvenix.operation.ui.activity.PlantGridDetailActivity;
import com.pelvenix.operation.ui.activity.PlantStoreDetailActivity;
import com.pelvenix.operation.ui.adapter.AlarmAllListAdapter;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

public class PlantEventAlarmFragment extends BaseFragment implements ImpPlantAlarm {

    @BindView(R.id.tv_alarm_nodata)
    TextView tv_alarm_nodata;
    @BindView(R.id.view_no_data)
    View view_no_data;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Filled from the signed-in user in initView and reused by every later refresh and scroll
     * request; if no user exists then, both keep their initial values.
     */
    String token = "";
    String userUid = "";
    private Plant_java plant;
    /**
     * The 1-based page last requested: onLoadMore raises it before asking, refresh resets it to 1,
     * and a failed later page lowers it again.
     */
    private int pageInt;
    /**
     * Stays 0 until initView sets it to 10, so every request sends "10" as the page size.
     */
    private int pageSize = 0;

    AlarmAllListAdapter alarmAllListAdapter;
    GetPlantAlarmImp getPlantAlarmImp;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plant_event_alarm;
    }

    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadMore() {
            // A scroll load during a refresh is dropped without touching pageInt, so page 1 is not
            // followed by a stray request for page 2.
            if (swipeRefreshLayout.isRefreshing()) {
                return;
            }
            pageInt++;
            // The request runs 100 ms later on the fragment's handler and reads pageInt when it
            // runs, not when it was posted.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPlantAlarmImp.plantAlarmList(userUid, token, plant.getPlantuid(), pageInt + "", pageSize + "");
                }
            }, 100);
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_alarm_nodata.setText(R.string.alarm_no_data);
        getPlantAlarmImp = new GetPlantAlarmImp(this);
        if (savedInstanceState == null) {
            plant = (Plant_java) getActivity().getIntent().getSerializableExtra("PLANT");
        } else {
            plant = (Plant_java) savedInstanceState.getSerializable("PLANT");
        }

        alarmAllListAdapter = new AlarmAllListAdapter(recyclerView);
        alarmAllListAdapter.isSharePlant(plant.getIsShare());
        recyclerView.setAdapter(alarmAllListAdapter);
        recyclerView.addOnScrollListener(onScrollListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        recyclerView.setNestedScrollingEnabled(false);

        // Both values are set before the first request below, so it asks for page "1" with size
        // "10".
        pageInt = 1;
        pageSize = 10;


        // The first load needs a signed-in user; without one, nothing is requested and the list
        // keeps its empty layout.
        if (AuthManager.getInstance().getUser() != null) {
            User user = AuthManager.getInstance().getUser();
            userUid = user.getUserUid();
            token = user.getToken();
            getPlantAlarmImp.plantAlarmList(userUid, token, plant.getPlantuid(), pageInt + "", pageSize + "");
        }

    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Removing before adding leaves exactly one copy of the listener attached, and
                // brings paging back if an empty page had detached it.
                recyclerView.removeOnScrollListener(onScrollListener);
                recyclerView.addOnScrollListener(onScrollListener);
                pageInt = 1;
                getPlantAlarmImp.plantAlarmList(userUid, token, plant.getPlantuid(), pageInt + "", pageSize + "");
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("PLANT", plant);
    }


    /**
     * Shows either the list or the no-data placeholder, never both.
     */
    private void hasEmptyDataList(boolean isHasData) {
        if (!isHasData) {
            view_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            view_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Of the interface callbacks, only getAlarmStart, getPlantAlarmList and getPlantAlarmListField
     * act here; the rest have empty bodies.
     */
    @Override
    public void getAlarmNameList(List<String> data) {

    }

    @Override
    public void getAlarmNameListFaild(Throwable throwable) {

    }

    @Override
    public void getAlarmList(AlarmListResponse alarmListResponse) {

    }

    @Override
    public void getAlarmListField(Throwable throwable) {

    }

    @Override
    public void getAlarmDetail(List<AlarmDetailResponse.Description> data, AlarmDetailResponse.AlarmDetail detail) {

    }

    @Override
    public void getAlarmDetailField(Throwable throwable) {

    }

    @Override
    public void getDescriptionList(List<AlarmDescriptionResponse.Description> data) {

    }

    @Override
    public void getDescriptionListField(Throwable throwable) {

    }

    @Override
    public void getAlarmProcessList(List<AlarmTakeRecordResponse.TakeEventData> data) {

    }

    @Override
    public void getAlarmProcessListField(Throwable throwable) {

    }

    @Override
    public void getAlarmRecordList(List<AlarmEventRecordResponse.EventData> data) {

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

    @Override
    public void getAlarmStart() {
        // Besides showing the spinner, this makes onLoadMore ignore scrolls until a result or
        // failure clears it.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getPlantAlarmList(AlarmListResponse alarmListResponse) {
        swipeRefreshLayout.setRefreshing(false);
        // Example: two full pages of 10 give 20 rows, with page 1 set and page 2 appended, and the
        // listener stays attached for a third.
        if (!alarmListResponse.getList().isEmpty()) {
            hasEmptyDataList(true);
            if (pageInt == 1) {
                alarmAllListAdapter.setData(alarmListResponse.getList());
            } else {
                alarmAllListAdapter.addAll(alarmListResponse.getList());
            }

            recyclerView.removeOnScrollListener(onScrollListener);
            recyclerView.addOnScrollListener(onScrollListener);
        } else {

            // An empty first page reuses the failure path, which stops the spinner and shows the
            // placeholder; the toast appears only when any of the three detail activities' static
            // vpIndex equals 4.
            if (pageInt == 1) {
                getPlantAlarmListField(null);
                if (PlantStoreDetailActivity.vpIndex == 4 || PlantGridDetailActivity.vpIndex == 4 || PlantAcDetailActivity.vpIndex == 4) {
                    ToastUtils.showShort(R.string.chart_tv_no_data);

                }
            } else {
                // An empty later page keeps pageInt as it is (page 3 empty leaves it at 3) and
                // shows a toast under the same vpIndex check.
                if (PlantStoreDetailActivity.vpIndex == 4 || PlantGridDetailActivity.vpIndex == 4 || PlantAcDetailActivity.vpIndex == 4) {
                    ToastUtils.showShort(R.string.no_more);
                }
            }

            // Detaching here stops scroll loads until a pull-to-refresh reattaches the listener.
            recyclerView.removeOnScrollListener(onScrollListener);
        }
    }

    /**
     * Whatever the page, a failure hides the spinner. On page 1 it also swaps the list for the
     * no-data view; on a later page it steps back so the next scroll asks for that page again.
     */
    @Override
    public void getPlantAlarmListField(Throwable throwable) {
        swipeRefreshLayout.setRefreshing(false);
        if (pageInt == 1) {
            hasEmptyDataList(false);
        } else {
            pageInt--;
        }
    }
}
