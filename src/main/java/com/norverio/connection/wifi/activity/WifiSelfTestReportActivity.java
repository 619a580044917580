/*
 * Shows self-test results as two pages in one container: a result list at index 0 and a report at
 * index 1. prepareFragment adds both fragments hidden, then changePage sets currentPage, the title
 * from titles and which fragment is visible. The back arrow and the hardware back key both step
 * from the report to the list, and both close the screen from the list. changeResultReport hands a
 * chosen position to the report fragment without switching pages.
 */
package com.norverio.connection.wifi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.wifi.fragment.common.WifiSelfTestResultListFragment;
import com.norverio.connection.wifi.fragment.common.WifiSelfTestResultReportFragment;

import java.util.ArrayList;
import java.util.List;

public class WifiSelfTestReportActivity extends BaseActivity {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R2.id.fragment)
    FrameLayout fragment;

    private String[] titles = new String[2];
    private List<Fragment> fragments = new ArrayList<>();
    private int currentPage;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, WifiSelfTestReportActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_test_report_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Titles are filled before initPage because changePage(0) reads titles[0] right away.
        titles[0] = getString(R.string.local_self_test_result_list);
        titles[1] = getString(R.string.local_self_test_result_report);
        ivAction1.setImageResource(R.drawable.ic_back);
        initPage();
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View v) {
        if (currentPage == 1) {
            changePage(0);
        } else {
            finish();
        }
    }

    private void initPage() {
        prepareFragment();
        changePage(0);
    }

    public void changePage(int index) {
        this.currentPage = index;
        // titles has two entries, so an index other than 0 or 1 throws here before
        // updateFragment's bound check runs.
        tvTitle.setText(titles[index]);
        updateFragment(index);
    }


    private void prepareFragment() {
        fragments.add(new WifiSelfTestResultListFragment());
        fragments.add(new WifiSelfTestResultReportFragment());
        for (Fragment fragment : fragments) {
            // Each fragment is added hidden in its own transaction, so nothing shows until
            // changePage picks one.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).hide(fragment).commit();
        }
    }

    private void updateFragment(int index) {
        if (index > fragments.size() - 1) {
            return;
        }
        // Shows the chosen fragment and hides every other one, committing one transaction each;
        // for index 1, the list is hidden and the report is shown.
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == index) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // From page 1, currentPage drops to 0 and the list returns; on page 0, the screen
            // finishes. The key is consumed in both cases.
            if (currentPage != 0) {
                --currentPage;
                changePage(currentPage);
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void changeResultReport(int position) {
        // The cast relies on prepareFragment's add order, which puts the report fragment at index
        // 1.
        WifiSelfTestResultReportFragment fragment = (WifiSelfTestResultReportFragment) fragments.get(1);
        fragment.showData(position);
    }
}
