/*
 * Shows six lists of operation orders, each held by a MyOPerationFragment, under a tab host kept
 * in step with a ViewPager. initViews first reuses any fragments the fragment manager kept and
 * fills the pager's array. It then builds the tabs and registers callbacks through which each
 * fragment loads its data and receives its tab's title view. A swipe refresh clears the search
 * filter and reloads all six lists, while the search icon reloads them with the typed plant name.
 * The activity turns swipe to refresh on or off from the pager's scroll state and from each
 * fragment's callback, but not while a refresh is running.
 */
package com.pelvenix.operation.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.ui.callback.SetEnableCallback;
import com.pelvenix.operation.ui.fragment.MyOPerationFragment;

public class MyOpreationActivity extends BaseActivity {

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(android.R.id.tabs)
    TabWidget tabs;
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabhost;
    @BindView(R.id.srlayout_my_operation)
    SwipeRefreshLayout swiplayout_my_operation;
    /**
     * Tab title strings. Their order fixes each tab's index, 0 to 5, and that index must match the
     * mFragment slot and the number passed to getOpOrderData.
     */
    private int[] mTitles = {R.string.opera_tab_all, R.string.opera_tab_order,
            R.string.opera_tab_comfirm, R.string.opera_tab_operation,
            R.string.opera_tab_acceptance, R.string.opera_tab_evaluate};
    /**
     * Pages for the pager, filled in initViews. Its length is the adapter's count, so it must stay
     * equal to mTitles.length.
     */
    private Fragment[] mFragment = new Fragment[6];
    String userUid;
    /**
     * New instances used on a first launch. After recreation, restoredFragment replaces them with
     * the fragments the manager kept.
     */
    MyOPerationFragment myOPera_All = new MyOPerationFragment();
    MyOPerationFragment myOPera_order = new MyOPerationFragment();
    MyOPerationFragment myOPera_comfirm = new MyOPerationFragment();
    MyOPerationFragment myOPera_operation = new MyOPerationFragment();
    MyOPerationFragment myOPera_acceptance = new MyOPerationFragment();
    MyOPerationFragment myOPera_evaluate = new MyOPerationFragment();
    private String TITLE="TITLE";
    private UIHelper uiHelper;
    String token;
    /**
     * Filter sent with every order query. It stays null until the first search or refresh, so
     * completion callbacks that fire before then pass null.
     */
    private String plantName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ivAction2.setVisibility(View.INVISIBLE);
        tvTitle.setText(R.string.opera_title);
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);

        // Fragments must be resolved before mFragment is filled and before the callbacks are
        // registered. The pager only calls getItem when no fragment exists for a position, so a
        // field left on its fresh instance would never be shown.
        uiHelper = UIHelper.attachToActivity(this);

        // After recreation the pager reuses the fragments kept by the fragment manager, so the
        // fields must point at those instances.
        myOPera_All = restoredFragment(0, myOPera_All);
        myOPera_order = restoredFragment(1, myOPera_order);
        myOPera_comfirm = restoredFragment(2, myOPera_comfirm);
        myOPera_operation = restoredFragment(3, myOPera_operation);
        myOPera_acceptance = restoredFragment(4, myOPera_acceptance);
        myOPera_evaluate = restoredFragment(5, myOPera_evaluate);
        mFragment[0] = myOPera_All;
        mFragment[1] = myOPera_order;
        mFragment[2] = myOPera_comfirm;
        mFragment[3] = myOPera_operation;
        mFragment[4] = myOPera_acceptance;
        mFragment[5] = myOPera_evaluate;

        getWindow().setBackgroundDrawableResource(R.drawable.bg_color);
        // The tab host gets only each fragment's class, so any fragment it creates itself is
        // separate from the ones in mFragment. The visible pages come from the pager.
        tabhost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabhost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < mTitles.length; i++) {
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(getString(mTitles[i]))
                    .setIndicator(getTabView(i));
            // getTabView supplies each tab's indicator, and pageSwitch later reads its
            // tv_opera_tab text view by index.
            tabhost.addTab(tabSpec, mFragment[i].getClass(), null);
        }

        viewPager.setAdapter(new FragmentPagerAdapter());
        // With six pages, a limit of 5 keeps every page alive. From page 0, pages 1 to 5 are all
        // within the limit, so refresh and search calls reach fragments whose views exist.
        viewPager.setOffscreenPageLimit(5);
        swiplayout_my_operation.setRefreshing(true);

        viewPager.setCurrentItem(0);
        // The first tab is colored directly here, not left to the page change listener.
        pageSwitch(0);

        // Each fragment gets its own tab index, and the completion callback later uses it to fetch
        // data and find its tab view.
        getDataCallback(myOPera_All, 0);
        getDataCallback(myOPera_order, 1);
        getDataCallback(myOPera_comfirm, 2);
        getDataCallback(myOPera_operation, 3);
        getDataCallback(myOPera_acceptance, 4);
        getDataCallback(myOPera_evaluate, 5);
        // The spinner is cleared after 500 ms whether or not any list has finished loading.
        AppContext.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swiplayout_my_operation.setRefreshing(false);
            }
        }, 500);

    }

    /**
     * Returns false when the layout is not bound, so callers need no null check.
     */
    public boolean isRefreshing() {
        return swiplayout_my_operation != null && swiplayout_my_operation.isRefreshing();
    }

    /**
     * Clears the spinner after the same 500 ms delay that initViews uses.
     */
    public void stopRefreshing() {
        // 在子线程更新界面上的控件, 需要UIhandler
        AppContext.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swiplayout_my_operation.setRefreshing(false);
            }
        }, 500);
    }

    @Override
    public void setListeners() {
        super.setListeners();

        // The tab and pager listeners drive each other. The loop stops because selecting the page
        // or tab that is already current does not notify again.
        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                viewPager.setCurrentItem(tabhost.getCurrentTab(), false);
            }
        });
        swiplayout_my_operation.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh drops any search. The box is cleared and all six lists reload with an
                // empty plant name.
                plantName = et_search.getText().toString();
                plantName="";
                et_search.setText("");
                myOPera_All.getOpOrderData(0,plantName);
                myOPera_order.getOpOrderData(1,plantName);
                myOPera_comfirm.getOpOrderData(2,plantName);
                myOPera_operation.getOpOrderData(3,plantName);
                myOPera_acceptance.getOpOrderData(4,plantName);
                myOPera_evaluate.getOpOrderData(5,plantName);

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                tabhost.setCurrentTab(position);
                pageSwitch(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // Swipe to refresh is enabled only while the pager is idle (state 0). Dragging (1) or
            // settling (2) disables it, and a running refresh leaves the layout's enabled state
            // alone.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (null != swiplayout_my_operation) {
                    if (!swiplayout_my_operation.isRefreshing()) {// 界面停止刷新时，由当前界面才能控制
                        swiplayout_my_operation.setEnabled(state == 0);
                    }
                }
            }
        });
    }

    /**
     * Does nothing for a null fragment. The completion callback needs the tab at this index to
     * exist already, because it reads the tab's text view by child position.
     */
    private void getDataCallback(MyOPerationFragment tobeUpdateFragment, int index) {
        if (tobeUpdateFragment == null)
            return;
        tobeUpdateFragment.setCompleteCallback(new MyOPerationFragment.CompleteUICallback() {
            @Override
            public void CompleteCallback() {
                tobeUpdateFragment.getOpOrderData(index,plantName);
                TextView mTv_title = (TextView) tabhost.getTabWidget().getChildAt(index).findViewById(R.id.tv_opera_tab);
                tobeUpdateFragment.setTv_title(mTv_title);
            }
        });
        tobeUpdateFragment.setEnableCallback(new SetEnableCallback() {
            @Override
            public void enableCallback(boolean canScorllUp, RecyclerView recyclerView) {
                if (!swiplayout_my_operation.isRefreshing()) {
                    swiplayout_my_operation.setEnabled(canScorllUp);
                }
            }

        });
    }

    /**
     * Colors the tab at position orange and the rest in the primary text color. Every tab
     * indicator must contain tv_opera_tab, as those from getTabView do.
     */
    private void pageSwitch(int position) {
        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i)
                    .findViewById(R.id.tv_opera_tab);
            if (i == position) {
                tv.setTextColor(ContextCompat.getColor(this, R.color.color_round_orange));
            } else {
                tv.setTextColor(ContextCompat.getColor(this, R.color.textColorPrimary));
            }
        }
    }

    /**
     * Builds the tag FragmentPagerAdapter gives a page, for example "android:switcher:" plus the
     * pager id plus ":2" for position 2. It returns the fallback when nothing is stored under that
     * tag, as on a first launch, or when the stored fragment is of another type.
     */
    private MyOPerationFragment restoredFragment(int position, MyOPerationFragment fallback) {
        Fragment f = getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        return f instanceof MyOPerationFragment ? (MyOPerationFragment) f : fallback;
    }

    private View getTabView(int position) {
        // Inflating with a null parent means layout parameters on the layout's root are not
        // applied, and the view is attached later as a tab indicator.
        View tabViewFinance = LayoutInflater.from(this).inflate(R.layout.view_tab_item_myop, null);
        TextView mTv_title = (TextView) tabViewFinance.findViewById(R.id.tv_opera_tab);
        mTv_title.setText(mTitles[position]);
        return tabViewFinance;
    }

    @OnClick({R.id.iv_action_1, R.id.iv_search})
    public void onClick(View view) {
        // The search runs the same six queries as a refresh but keeps the typed text. The back
        // icon closes the screen.
        switch (view.getId()) {
            case R.id.iv_search:
                plantName = et_search.getText().toString();
                myOPera_order.getOpOrderData(1,plantName);
                myOPera_comfirm.getOpOrderData(2,plantName);
                myOPera_operation.getOpOrderData(3,plantName);
                myOPera_acceptance.getOpOrderData(4,plantName);
                myOPera_evaluate.getOpOrderData(5,plantName);
                myOPera_All.getOpOrderData(0,plantName);
                break;
            case R.id.iv_action_1:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_opreation;
    }

    /**
     * Serves the prebuilt fragments by position through the support fragment manager. The index a
     * page receives matches its tab index.
     */
    class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public FragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return mFragment[position];
        }

        @Override
        public int getCount() {
            return mFragment.length;
        }

    }

}
