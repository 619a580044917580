/*
 * Hosts a tab bar over a pager holding a list page, keeping the tabs unclickable until a LoadMap
 * event arrives on the EventBus. initView registers for events, hides the title bar and builds the
 * tabs and pager; tapping a tab moves the pager and a page change moves the tab indicator. The
 * instance is retained across configuration changes, so its list page fragment is created once and
 * reused.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.event.LoadMap;
import com.pelvenix.operation.ui.adapter.OperationFragmentAdapter;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OperationFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    @BindView(R.id.view_title_bar)
    RelativeLayout view_title_bar;

    private List<Fragment> fragmentList = new ArrayList<>();
    private OperationListFragment operationListFragment;
    /**
     * Tab captions are read from the app's resources when the fragment object is built.
     */
    private String[] tabTitle = {
            AppContext.getInstance().getString(R.string.map),
            AppContext.getInstance().getString(R.string.list)};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps operationListFragment across recreation, which is why
        // initData checks it for null.
        super.onCreate(savedInstanceState);
        //保存fragment
        setRetainInstance(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        view_title_bar.setVisibility(View.GONE);
        initData();
    }

    private void initData() {
        try {
            if (operationListFragment == null) {
                operationListFragment = new OperationListFragment();
            }
            fragmentList.add(operationListFragment);
            for (String title : tabTitle) {
                tabLayout.addTab(tabLayout.newTab().setText(title));
            }
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            // Unselected tab text uses nav_list and the selected tab uses bg_op_main.
            tabLayout.setTabTextColors(
                    getResources().getColor(R.color.nav_list),
                    getResources().getColor(R.color.bg_op_main));
            // Child 0 of the TabLayout holds the tab views whose clickability setTabEnable
            // toggles; tabs start disabled here.
            tabStrip = (LinearLayout) tabLayout.getChildAt(0);
            setTabEnable(false);
            /**
             * Viewpager适配器
             */
            viewPager.setAdapter(new OperationFragmentAdapter(getChildFragmentManager(),fragmentList));
            viewPager.setCurrentItem(0, false);
            // The two listeners keep pager and tabs in step both ways: page changes select the
            // tab, and selecting a tab moves the pager.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LinearLayout tabStrip;

    /**
     * Sets clickable on each tab view; any failure, such as tabStrip still being null because
     * initData failed before assigning it, is only logged.
     */
    private void setTabEnable(boolean b) {
        try {
            //TabLayout里面的线性布局
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tabView = tabStrip.getChildAt(i);
                //两个小tab
                if (tabView != null) {
                    tabView.setClickable(b);
                }
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_operation;
    }

    /**
     * Delivered on the main thread; any LoadMap event makes the tabs clickable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(LoadMap error) {
        setTabEnable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy rather than at view teardown. Because the instance is retained,
        // initView only registers when this object is not already registered.
        EventBus.getDefault().unregister(this);
    }
}
