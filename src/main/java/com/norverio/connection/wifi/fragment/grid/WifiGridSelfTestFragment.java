/*
 * Lists self-test items, polls the device's self-check state every 15 seconds while the fragment
 * is in the foreground, and lets the user start the selected test after confirming in a dialog.
 * Requests go out through WifiDataController.sendWifiInstructions under a string key. Replies come
 * back as WifiNotifyDataEvent on the main thread and are matched by that same key. A read reply is
 * parsed into a lazily created bean, and its state goes into both the adapter and the status
 * field. A write reply or a timeout hides the progress shown when a test was sent. Polling starts
 * in initView, stops in onPause and restarts in onResume.
 */
package com.norverio.connection.wifi.fragment.grid;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.activity.WifiSelfTestReportActivity;
import com.norverio.connection.wifi.adapter.SelfTestAdapter;
import com.norverio.connection.wifi.bean.WifiGridSelfTestBean;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiGridSelfTestFragment extends BaseFragment {
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.right_menu)
    TextView rightMenu;
    @BindView(R2.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R2.id.bnt_start_test)
    Button bntStartTest;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private SelfTestAdapter selfTestAdater;
    /**
     * Stays -1 until the first read reply arrives. The value 1 is the one onBind3Click treats as a
     * test already running.
     */
    private int status = -1;
    /**
     * Cleared at the end of initView. onResume only calls start once this is false, because
     * initView has already started polling itself.
     */
    private boolean isFisrtLoad = true;

    /**
     * Created on the first start call and kept as a single instance, so that stop's
     * removeCallbacks finds the same runnable that was posted.
     */
    private RefreshDataTask refreshDataTask;

    public WifiGridSelfTestFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifi_self_test;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Needed for onWifiNotifyDataEvent to receive replies; it is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.local_self_test);
        ivAction1.setImageResource(R.drawable.ic_back);
        ivAction2.setImageResource(R.drawable.ic_self_test_report);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        selfTestAdater = new SelfTestAdapter(recyclerView);
        recyclerView.setAdapter(selfTestAdater);
        // The first start sends a read at once and schedules the next one.
        start();
        isFisrtLoad = false;
    }

    @Override
    public void setListener() {
        // The spinner is cleared at once because the reply arrives asynchronously as an event; a
        // pull only triggers one extra read.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readStatus();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFisrtLoad)
            start();
    }

    @Override
    public void onPause() {
        super.onPause();
        stop();
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R2.id.iv_action_2)
    public void onBind2Click(View view) {
        WifiSelfTestReportActivity.launch(mContext);
    }

    @OnClick(R2.id.bnt_start_test)
    public void onBind3Click(View view) {
        // A negative selection means no item is chosen, so the user gets a confirm-only dialog
        // (type 0) that sends nothing. While status is 1 the user is warned that a test is running
        // but can still confirm starting one.
        if (selfTestAdater.getSelectPosition() < 0) {
            showTipsDialog(getString(R.string.local_hint), getString(R.string.local_not_choose_self_test_item), 0);
        } else {
            if (status == 1) {
                showTipsDialog(getString(R.string.local_hint), getString(R.string.local_is_testting_tips), 1);
            } else {
                showTipsDialog(getString(R.string.local_hint), getString(R.string.local_if_start_test), 1);
            }
        }
    }

    /**
     * Type 1 adds a cancel button and makes confirm start the test for the selected item; any
     * other type is only an acknowledgement.
     */
    private void showTipsDialog(String title, String msg, int type) {
        GoodAlertDialog goodAlertDialog = new GoodAlertDialog(mContext).builder();
        goodAlertDialog.setTitle(title).setMsg(msg).setCanceledOnTouchOutside(false);
        if (type == 1) {
            goodAlertDialog.setNegativeButton(R.string.local_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        goodAlertDialog.setPositiveButton(R.string.local_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    // Positions 0 to 8 map to "0001" to "0009", that is position plus one padded
                    // to four digits; for example position 3 sends "0004". Any other position
                    // sends nothing.
                    switch (selfTestAdater.getSelectPosition()) {
                        case 0:
                            startSelfTest("0001");
                            break;
                        case 1:
                            startSelfTest("0002");
                            break;
                        case 2:
                            startSelfTest("0003");
                            break;
                        case 3:
                            startSelfTest("0004");
                            break;
                        case 4:
                            startSelfTest("0005");
                            break;
                        case 5:
                            startSelfTest("0006");
                            break;
                        case 6:
                            startSelfTest("0007");
                            break;
                        case 7:
                            startSelfTest("0008");
                            break;
                        case 8:
                            startSelfTest("0009");
                            break;
                    }
                }
            }
        }).show();

    }


    /**
     * The key must match the one tested in onWifiNotifyDataEvent, or the reply is ignored.
     */
    private void readStatus() {
        WifiDataController.getInstance().sendWifiInstructions("UDP_READ_Self_CheckState_KEY", "0103112F0001");
    }

    private void startSelfTest(String cmd) {
        AppLog.d("开始自检:" + cmd);
        showProgress();
        // The code is appended to a fixed prefix, so "0004" is sent as "0110112E0001020004". The
        // progress shown here is hidden by the write reply, a timeout or an exception.
        WifiDataController.getInstance().sendWifiInstructions("UDP_WHRITE_Self_CheckCmd_KEY", "0110112E000102" + cmd);
    }

    /**
     * Runs on the main thread, so the adapter and progress calls can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            if (event.getDataType().equals("UDP_READ_Self_CheckState_KEY")) {
                getDadaBean().parseCheckState(event.getData());
                // The bean is parsed first and then read back, so status always reflects the
                // latest read reply.
                status = getDadaBean().getSelf_CheckState();
                selfTestAdater.setStatusData(status);
            } else if (event.getDataType().equals("UDP_WHRITE_Self_CheckCmd_KEY")) {
                hideProgress();
                // Marks the adapter as testing right after the write is acknowledged, without
                // waiting for the next poll. The status field keeps its old value until a read
                // reply arrives.
                selfTestAdater.setStatusData(1);
            } else if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
                AppLog.d("TIME_OUT");
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
            hideProgress();
        }
    }

    private WifiGridSelfTestBean wifiGridSelfTestBean;

    /**
     * Created on first use and reused for every read reply.
     */
    private WifiGridSelfTestBean getDadaBean() {
        if (wifiGridSelfTestBean == null) {
            wifiGridSelfTestBean = new WifiGridSelfTestBean();
        }
        return wifiGridSelfTestBean;
    }

    /**
     * The first call runs the task directly, so a read is sent at once. Later calls, such as from
     * onResume, only schedule a read 15 seconds later.
     */
    public void start() {
        if (refreshDataTask == null) {
            refreshDataTask = new RefreshDataTask();
            refreshDataTask.run();
        } else {
            refreshDataTask.start();
        }
    }

    public void stop() {
        if (refreshDataTask != null)
            refreshDataTask.stop();
    }

    /**
     * Each run posts itself again with a 15-second delay, so one start makes a repeating loop. The
     * loop lasts until stop removes the pending callback.
     */
    private class RefreshDataTask implements Runnable {

        @Override
        public void run() {
            readStatus();
            if (HandlerUtil.getHandler() != null)
                HandlerUtil.getHandler().postDelayed(this, 15 * 1000);
        }

        public void start() {
            HandlerUtil.getHandler().postDelayed(this, 15 * 1000);
        }

        public void stop() {
            HandlerUtil.getHandler().removeCallbacks(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initView so that the event bus no longer delivers replies
        // to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
