/*
 * Hosts a tab bar and a pager for the operation library screen, with a back icon that closes it.
 * The tab titles are read from string resources through AppContext when the activity object is
 * created. initData adds one tab per title, puts OperationLibListFragment into the list handed to
 * OperationFragmentAdapter, and links the two widgets both ways, so a swipe moves the tab
 * indicator and a tab tap moves the pager. launch is the entry point that other screens use to
 * open it.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.ui.adapter.OperationFragmentAdapter;
import com.pelvenix.operation.ui.fragment.OperationLibListFragment;
import com.pelvenix.operation.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OperationLibActivity extends BaseActivity {
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;



    /**
     * Backs the pager adapter; only the fragments added in initData become pages.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Resolved through the application context during field initialization, before initViews runs.
     */
    private String tabTitle[] = new String[]{
            AppContext.getInstance().getString(R.string.map),
            AppContext.getInstance().getString(R.string.list)};

    private OperationLibListFragment operationLibListFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_operation;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.operation_lib);
        ivAction1.setImageResource(R.drawable.ic_back);
        initData();
    }

    private void initData() {
        // Reuses the fragment if it already exists instead of creating a second instance.
        if (operationLibListFragment == null) {
            operationLibListFragment = new OperationLibListFragment();
        }
        fragmentList.add(operationLibListFragment);

        for (String string : tabTitle) {
            tabLayout.addTab(tabLayout.newTab().setText(string));
        }
        // Fixed mode with fill gravity spreads the tabs evenly across the bar's width.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The first colour is used for unselected tab text and the second for the selected tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.nav_list), getResources().getColor(R.color.bg_op_main));

        viewPager.setAdapter(new OperationFragmentAdapter(getSupportFragmentManager(), fragmentList));
        //viewpager加载adapter
        viewPager.setCurrentItem(0, false);
        // Pager swipes update the selected tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        //TabLayout加载viewpager
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps move the pager; the unselect and reselect callbacks need no action.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //ViewPager加载tabLayout
    }

    @OnClick({R.id.iv_action_1})
    public void onClick(View view) {
        int i = view.getId();
       if (i == R.id.iv_action_1) {
            finish();
        }
    }

    /**
     * Passes no extras, so the screen always opens on its first page.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, OperationLibActivity.class));
    }
}
