/*
 * Hosts a three-page alarm screen whose pages are the wait, take and close list fragments. The
 * pages sit in a ViewPager mirrored by a custom tab header, and each tab carries a count badge.
 * Refresh requests reach the lists through their onRefresh(code, search) from four sources: the
 * level popup under the title, the search dialog, pull-to-refresh and EventBus upload events. The
 * lists report back through callbacks that drive the shared SwipeRefreshLayout spinner and the tab
 * badges. initView must run before setListener and onResume, because it builds the popup data and,
 * through initData, the child fragments and tab views those methods dereference. The instance is
 * retained across configuration changes and stays registered on EventBus from onCreate to
 * onDestroy.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.Impview.ImpPlantAlarm;
import com.pelvenix.operation.api.imp.GetPlantAlarmImp;
import com.pelvenix.operation.api.response.AlarmDescriptionResponse;
import com.pelvenix.operation.api.response.AlarmDetailResponse;
import com.pelvenix.operation.api.response.AlarmEventRecordResponse;
import com.pelvenix.operation.api.response.AlarmListResponse;
import com.pelvenix.operation.api.response.AlarmTakeRecordResponse;
import com.pelvenix.operation.api.response.GetDeviceBrandResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.event.CustomEvent;
import com.pelvenix.operation.event.UploadAlarmEvent;
import com.pelvenix.operation.event.UploadCloseAlarmEvent;
import com.pelvenix.operation.event.UploadTakeAlarmEvent;
import com.pelvenix.operation.event.UploadWaitAlarmEvent;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.callback.SetEnableCallback;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.PlantSeleceAralmDFragment;
import com.pelvenix.operation.widget.PoupListBean;
import com.pelvenix.operation.widget.TabLayoutCustom;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlantAlarmFragment extends BaseFragment implements ImpPlantAlarm{
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tbl_alarm_header)
    TabLayoutCustom tbl_alarm_header;
    @BindView(R.id.view_alarm_title_bar)
    RelativeLayout view_alarm_title_bar;
    @BindView(R.id.iv_action_1)
    ImageView iv_action_1;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_action_2)
    ImageView iv_action_2;
    @BindView(R.id.iv_action_search)
    ImageView iv_action_search;


    /**
     * Page order fixes the indices used everywhere else: 0 is the wait list, 1 the take list and 2
     * the close list, matching the tab indices and the branch in onPlantAlarmUpdated. The adapter
     * holds this same list object.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Read from the logged-in user in initView and passed to the alarm-name request; getUser()
     * must return a user there or initView throws.
     */
    String token, passKey;
    /**
     * Created on the first search and reused after that; pull-to-refresh sets it to null so the
     * next search builds a new one and fetches the names again.
     */
    PlantSeleceAralmDFragment plantSeleceAralmDFragment;
    AlarmFragmentAdapter alarmFragmentAdapter;
    /**
     * These survive repeated initData calls and configuration changes, since the instance is
     * retained, so existing page fragments are reused rather than recreated.
     */
    AlarmWaitListFragment alarmWaitListFragment;
    AlarmTakeListFragment alarmTakingListFragment;
    AlarmCloseListFragment alarmCloseListFragment;
    /**
     * Assigned in initData; the count callbacks in setListener and onResume dereference them.
     */
    TextView tv_tab_alarm_wait_tip, tv_tab_alarm_take_tip, tv_tab_alarm_close_tip;
    TextView tv_tab_alarm_wait_count, tv_tab_alarm_take_count, tv_tab_alarm_close_count;
    PoupListBean poupListBean;
    /**
     * Static, so shared by every instance of this fragment; this class only ever sets them to
     * true, just before the wait and take lists are refreshed.
     */
    public static boolean reflashWait;
    public static boolean reflashTake;
    GetPlantAlarmImp getPlantAlarmImp;

    /**
     * Entries of the title popup; a popup position is an index into this list.
     */
    List<GetDeviceBrandResponse.BrandBean> beanList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alarm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration outlasts the view, so each subscriber first checks view_pager, which is
        // null before binding and after the view binding's unbind.
        EventBus.getDefault().register(this);
        // Keeps this instance, with its child list fragments and the dialog, across configuration
        // changes; initData relies on that by reusing the fragments it finds non-null.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        poupListBean = new PoupListBean(mContext);
        beanList = new ArrayList<>();
        String[] itemAlarmLevels = getResources().getStringArray(R.array.item_alarm_level);

        for (int i = 0; i < itemAlarmLevels.length; i++) {
            GetDeviceBrandResponse.BrandBean brandBean = new GetDeviceBrandResponse.BrandBean();
            brandBean.setName(itemAlarmLevels[i]);
            // Positions map to ids in reverse: position 1 gets "3", 2 gets "2" and 3 gets "1",
            // while position 0 gets an empty id. A fifth or later entry gets no setId call, since
            // the switch has no default case.
            switch (i) {
                case 0:
                    brandBean.setId("");
                    break;

                case 1:
                    brandBean.setId("3");
                    break;

                case 2:
                    brandBean.setId("2");
                    break;

                case 3:
                    brandBean.setId("1");
                    break;
            }

            beanList.add(brandBean);
        }

        poupListBean.setListData(beanList);

        passKey = AuthManager.getInstance().getUser().getUserUid();
        token = AuthManager.getInstance().getUser().getToken();
        getPlantAlarmImp = new GetPlantAlarmImp(this);
        // initData calls into view_pager and tbl_alarm_header, so those views must already be
        // bound when initView runs.
        initData();
    }

    /**
     * Creates the list fragments only if absent and rebuilds fragmentList from them, so a second
     * call still gives the adapter three pages.
     */
    private void initData() {
        if (alarmWaitListFragment == null)
            alarmWaitListFragment = new AlarmWaitListFragment();

        if (alarmTakingListFragment == null)
            alarmTakingListFragment = new AlarmTakeListFragment();

        if (alarmCloseListFragment == null)
            alarmCloseListFragment = new AlarmCloseListFragment();

        fragmentList.clear();
        fragmentList.add(alarmWaitListFragment);
        fragmentList.add(alarmTakingListFragment);
        fragmentList.add(alarmCloseListFragment);
        reflashWait = true;
        reflashTake = true;
        // A new adapter is made on each call, over the child fragment manager, so the pages are
        // children of this fragment.
        alarmFragmentAdapter = new AlarmFragmentAdapter(getChildFragmentManager(), fragmentList);
        view_pager.setAdapter(alarmFragmentAdapter);
        // With three pages, a limit of 2 keeps all of them attached whichever one is shown.
        view_pager.setOffscreenPageLimit(2);
        // Each tab is a third of AppContext.W wide, one per page.
        tbl_alarm_header.setWidth(AppContext.W / 3);
        // Builds one tab view per page from the same layout. Only tab 0 starts selected, and each
        // tab's count and name TextViews are kept for the callbacks in setListener.
        for (int i = 0; i < alarmFragmentAdapter.getCount(); i++) {
            if (i == 0) {
                View view = View.inflate(mContext, R.layout.view_alarm_tab_item, null);
                view.setSelected(true);
                LinearLayout ll_alarm_tab_bg = (LinearLayout) view.findViewById(R.id.ll_alarm_tab_bg);
                tv_tab_alarm_wait_count = (TextView) view.findViewById(R.id.tv_tab_alarm_count);
                tv_tab_alarm_wait_tip = (TextView) view.findViewById(R.id.tv_tab_alarm_name);
                tv_tab_alarm_wait_tip.setText(R.string.alarm_title_wait);
                tbl_alarm_header.addTabCustom(i, view, ll_alarm_tab_bg);
            } else if (i == 1) {
                View view = View.inflate(mContext, R.layout.view_alarm_tab_item, null);
                LinearLayout ll_alarm_tab_bg = (LinearLayout) view.findViewById(R.id.ll_alarm_tab_bg);
                tv_tab_alarm_take_count = (TextView) view.findViewById(R.id.tv_tab_alarm_count);
                tv_tab_alarm_take_tip = (TextView) view.findViewById(R.id.tv_tab_alarm_name);
                tv_tab_alarm_take_tip.setText(R.string.alarm_title_taking);
                tbl_alarm_header.addTabCustom(i, view, ll_alarm_tab_bg);
            } else if (i == 2) {
                View view = View.inflate(mContext, R.layout.view_alarm_tab_item, null);
                LinearLayout ll_alarm_tab_bg = (LinearLayout) view.findViewById(R.id.ll_alarm_tab_bg);
                tv_tab_alarm_close_tip = (TextView) view.findViewById(R.id.tv_tab_alarm_name);
                tv_tab_alarm_close_tip.setText(R.string.alarm_title_close);
                tv_tab_alarm_close_count = (TextView) view.findViewById(R.id.tv_tab_alarm_count);
                tbl_alarm_header.addTabCustom(i, view, ll_alarm_tab_bg);
            }
            tbl_alarm_header.initStrip(2);
        }
    }


    /**
     * Serves pages straight from the list it is given, so getCount is that list's size, three
     * after initData.
     */
    class AlarmFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private String[] title;

        public AlarmFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
                Log.d("", "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
        }

    }

    /**
     * Builds the search dialog only on first use, and only then requests the alarm-name list,
     * whose reply arrives in getAlarmNameList. The dialog is shown through a transaction on the
     * parent fragment manager.
     */
    public void showDialogFragment() {
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        if (plantSeleceAralmDFragment == null) {
            plantSeleceAralmDFragment = new PlantSeleceAralmDFragment();
            plantSeleceAralmDFragment.setSearchAlarmCallBack(new PlantSeleceAralmDFragment.SearchAlarmCallBack() {
                @Override
                public void searchAlarmCall(String s) {
                    tv_title.setText(R.string.alarm_select_all);
                    reflashWait = true;
                    alarmWaitListFragment.onRefresh("", s);
                    reflashTake = true;
                    alarmTakingListFragment.onRefresh("", s);
                    alarmCloseListFragment.onRefresh("", s);
                }
            });
            getPlantAlarmImp.getAlarmNameList(passKey, token, "");
        }

        plantSeleceAralmDFragment.show(fragmentTransaction, "SeleceAralmDFragment");
    }

    @OnClick({R.id.iv_action_search, R.id.iv_action_1, R.id.iv_action_2, R.id.tv_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                EventBus.getDefault().post(new CustomEvent(1));
                break;
            case R.id.iv_action_2:
                if (Utils.isFastClick()) {
                    return;
                }
                EventBus.getDefault().post(new CustomEvent(2));
                break;
            case R.id.iv_action_search:
                if (Utils.isFastClick()) {
                    return;
                }
                showDialogFragment();
                break;
            case R.id.tv_title:
                if (beanList != null && !beanList.isEmpty()) {
                    if (!poupListBean.isShowing()) {
                        poupListBean.showAtLocation(mContext.findViewById(R.id.view_alarm_title_bar), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlantAlarmUpdated(UploadAlarmEvent event) {
        if (view_pager == null) {
            return;
        }

        if (view_pager.getCurrentItem() == 0){
            alarmWaitListFragment.onRefresh("", "");
        }else if (view_pager.getCurrentItem() == 1) {
            alarmTakingListFragment.onRefresh("", "");
        } else {
            alarmCloseListFragment.onRefresh("", "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlantWaitAlarmUpdated(UploadWaitAlarmEvent event) {
        if (view_pager == null) {
            return;
        }
        alarmWaitListFragment.onRefresh("", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlantTakeAlarmUpdated(UploadTakeAlarmEvent event) {
        if (view_pager == null) {
            return;
        }
        alarmTakingListFragment.onRefresh("", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlantCloseAlarmUpdated(UploadCloseAlarmEvent event) {
        if (view_pager == null) {
            return;
        }
        alarmCloseListFragment.onRefresh("", "");
    }

    @Override
    public void setListener() {
        super.setListener();
        poupListBean.setPositionSelectCallback(new PoupListBean.PtionSelectCallback() {
            @Override
            public void itemSelectCallback(int i) {
                if (!beanList.isEmpty()) {
                    String code = beanList.get(i).getId();
                    tv_title.setText(beanList.get(i).getName());
                    reflashWait = true;
                    alarmWaitListFragment.onRefresh(code, "");
                    reflashTake = true;
                    alarmTakingListFragment.onRefresh(code, "");
                    alarmCloseListFragment.onRefresh(code, "");
                }
            }

            @Override
            public void setItemName(int i, View view) {
                // Labels each popup row with the name at the same index in beanList.
                if (!beanList.isEmpty()) {
                    ((TextView) view).setText(beanList.get(i).getName());
                }
            }
        });

        alarmWaitListFragment.setTitleSetCallback(new AlarmWaitListFragment.TitleSetCallback() {
            @Override
            public void titleDataCallback(String num) {
                try {
                    int number = Integer.valueOf(num);
                    tv_tab_alarm_wait_count.setVisibility(number == 0 ? View.GONE : View.VISIBLE);
                    tv_tab_alarm_wait_count.setText(String.valueOf(number));
                } catch (Exception e) {
                    tv_tab_alarm_wait_count.setVisibility(View.GONE);
                }
            }
        });

        alarmWaitListFragment.setEnableCallback(new SetEnableCallback() {
            @Override
            public void enableCallback(boolean b, RecyclerView recyclerView) {
                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setEnabled(b);
                }
            }
        });

        alarmTakingListFragment.setTitleSetCallback(new AlarmTakeListFragment.TitleSetCallback() {
            @Override
            public void titleDataCallback(String num) {
                try {
                    int number = Integer.valueOf(num);
                    tv_tab_alarm_take_count.setVisibility(number == 0 ? View.GONE : View.VISIBLE);
                    tv_tab_alarm_take_count.setText(String.valueOf(number));
                } catch (Exception e) {
                    tv_tab_alarm_take_count.setVisibility(View.GONE);
                }
            }
        });

        alarmTakingListFragment.setEnableCallback(new SetEnableCallback() {
            @Override
            public void enableCallback(boolean b, RecyclerView recyclerView) {
                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setEnabled(b);
                }
            }
        });

        alarmCloseListFragment.setTitleSetCallback(new AlarmCloseListFragment.TitleSetCallback() {
            // Counts from the close list are ignored, so its tab badge is never changed here.
            @Override
            public void titleDataCallback(String num) {
            }
        });

        alarmCloseListFragment.setEnableCallback(new SetEnableCallback() {
            @Override
            public void enableCallback(boolean b, RecyclerView recyclerView) {
                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setEnabled(b);
                }
            }
        });

        alarmWaitListFragment.setFreshingWaitListCallback(new AlarmWaitListFragment.ReFreshingWaitListCallback() {
            @Override
            public void isRefreshing(boolean isRefreshing) {
                swipeRefreshLayout.setRefreshing(isRefreshing);
            }
        });
        alarmTakingListFragment.setFreshingTaskListCallback(new AlarmTakeListFragment.ReFreshingTakeListCallback() {
            @Override
            public void isRefreshing(boolean isRefreshing) {
                swipeRefreshLayout.setRefreshing(isRefreshing);
            }
        });
        alarmCloseListFragment.setFreshingCloseListCallback(new AlarmCloseListFragment.ReFreshingCloseListCallback() {
            @Override
            public void isRefreshing(boolean isRefreshing) {
                swipeRefreshLayout.setRefreshing(isRefreshing);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                tv_title.setText(R.string.alarm_select_all);
                reflashWait = true;
                alarmWaitListFragment.onRefresh("", "");
                reflashTake = true;
                alarmTakingListFragment.onRefresh("", "");
                alarmCloseListFragment.onRefresh("", "");
                plantSeleceAralmDFragment = null;
            }
        });
        tbl_alarm_header.setOnSelectedCallBack(new TabLayoutCustom.OnSelectedCallBack() {
            @Override
            public void selected(int index) {
                view_pager.setCurrentItem(index);
            }
        });
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                tbl_alarm_header.selectTab(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                tbl_alarm_header.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setEnabled(state == 0);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        tv_tab_alarm_wait_tip.setText(R.string.alarm_title_wait);
        tv_tab_alarm_take_tip.setText(R.string.alarm_title_taking);
        tv_tab_alarm_close_tip.setText(R.string.alarm_title_close);
    }

    /**
     * Of the ImpPlantAlarm callbacks, only getAlarmNameList acts on its result. The others,
     * including the name request's failure callback, have empty bodies, so a failed request leaves
     * the dialog's list unchanged.
     */
    @Override
    public void getAlarmStart() {

    }

    @Override
    public void getAlarmList(AlarmListResponse alarmList) {

    }

    @Override
    public void getAlarmListField(Throwable ex) {

    }

    @Override
    public void getAlarmDetail(List<AlarmDetailResponse.Description> allowClearList, AlarmDetailResponse.AlarmDetail alarmDetail) {

    }

    @Override
    public void getAlarmDetailField(Throwable ex) {

    }

    @Override
    public void getAlarmProcessList(List<AlarmTakeRecordResponse.TakeEventData> list) {

    }

    @Override
    public void getAlarmProcessListField(Throwable ex) {

    }

    @Override
    public void getAlarmRecordList(List<AlarmEventRecordResponse.EventData> list) {

    }

    @Override
    public void getAlarmRecordListField(Throwable ex) {

    }

    @Override
    public void getAlarmNameList(List<String> list) {
        if (list == null || plantSeleceAralmDFragment == null) {
            return;
        }

        // The dialog may have been dropped by a pull-to-refresh before this arrives. A null list is
        // ignored and leaves the dialog's names as they were.
        plantSeleceAralmDFragment.setAlarmAllList(list);
    }

    @Override
    public void getAlarmNameListFaild(Throwable ex) {

    }

    @Override
    public void saveAlarmProcess() {

    }

    @Override
    public void saveAlarmProcessField(Throwable ex) {

    }

    @Override
    public void getDescriptionList(List<AlarmDescriptionResponse.Description> list) {

    }

    @Override
    public void getDescriptionListField(Throwable ex) {

    }

    @Override
    public void getPlantAlarmList(AlarmListResponse alarmList) {

    }

    @Override
    public void getPlantAlarmListField(Throwable ex) {

    }
}
