/*
 * Shows a two-page self-test report screen: a result list (page 0) and a report (page 1). Both
 * pages are fragments added hidden to one container, and changePage switches between them.
 * initViews registers with EventBus, loads the two localized titles, builds the fragments and
 * shows page 0; onDestroy unregisters. The back icon and the hardware back key both move from page
 * 1 to page 0 and finish the activity from page 0. An ExitBleEvent with mode 2 closes the screen
 * from either page.
 */
package com.norverio.connection.ble.activity;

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
import com.norverio.connection.ble.fragment.BleSelfTestResultListFragment;
import com.norverio.connection.ble.fragment.BleSelfTestResultReportFragment;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleSelfTestReportActivity extends BaseActivity {

    /**
     * Index of the page on screen, 0 or 1; both back handlers read it to decide between changing
     * page and finishing.
     */
    private int currentPage;

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R2.id.fragment)
    FrameLayout fragment;

    /**
     * Replaced in initViews and indexed by page number, so it must hold as many entries as there
     * are fragments.
     */
    private String[] titles = new String[2];
    private List<Fragment> fragments = new ArrayList<>();


    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, BleSelfTestReportActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_test_report_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Title order matches fragment order in prepareFragment: the list first, then the report.
        titles = new String[]{getString(R.string.local_self_test_result_list)
                , getString(R.string.local_self_test_result_report)};
        ivAction1.setImageResource(R.drawable.ic_back);
        initPage();
    }

    @OnClick({R2.id.iv_action_1})
    public void onBind1Click(View view) {
        if (currentPage == 1) changePage(0);
        else finish();
    }

    private void initPage() {
        prepareFragment();
        changePage(0);
    }

    /**
     * index must be 0 or 1: titles[index] is read before updateFragment's bounds check, so a
     * larger index throws ArrayIndexOutOfBoundsException instead of being ignored.
     */
    public void changePage(int index) {
        this.currentPage = index;
        tvTitle.setText(titles[index]);
        updateFragment(index);
    }

    private void prepareFragment() {
        fragments.add(new BleSelfTestResultListFragment());
        fragments.add(new BleSelfTestResultReportFragment());

        // Each fragment is attached once and hidden, so later page switches only show or hide it
        // and both fragments keep their state.
        for (Fragment f : fragments) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment, f).hide(f).commit();
        }
    }
    private void updateFragment(int selectedIndex) {
        if (selectedIndex > fragments.size() - 1) {
            return;
        }
        // One transaction per fragment shows the selected one and hides every other; for example,
        // index 1 hides the list and shows the report.
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment f = fragments.get(i);
            if (i == selectedIndex) {
                transaction.show(f);
            } else {
                transaction.hide(f);
            }
            transaction.commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(currentPage ==0){
                finish();
            }else {
                // The pre-decrement lowers currentPage, and changePage then stores the same value,
                // so page 1 goes to page 0.
                changePage(--currentPage);
            }
            // The back key is always consumed here, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The cast relies on index 1 holding the report fragment, as set up in prepareFragment; this
     * fills that fragment for the given type but does not switch to it.
     */
    public void changeResultReport(int selfTestType){
        BleSelfTestResultReportFragment fragment = (BleSelfTestResultReportFragment) fragments.get(1);
        fragment.showData(selfTestType);
    }

    /**
     * Runs on the main thread, so finish can be called directly; other modes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        if (event.getMode() == 2) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
