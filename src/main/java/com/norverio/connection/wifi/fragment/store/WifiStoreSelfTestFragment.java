/*
 * Lists self-test items, polls the device's self-check state over Wi-Fi and sends a start command
 * for the chosen item after the user confirms. Polling is a Runnable on a shared handler: it
 * starts from initView, starts again on every onResume after the first, and is removed in onPause.
 * Replies are dispatched by the mode taken from their own tag rather than from the last request,
 * so a state poll and a start command can be in flight together. State replies are parsed into one
 * reused bean and its status is given to the adapter, while an acknowledged start sets the status
 * to 1 directly.
 */
package com.norverio.connection.wifi.fragment.store;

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
import com.norverio.connection.wifi.activity.WifiSelfTestReportActivity;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreSelfTestBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.wifi.adapter.SelfTestAdapter;

import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Polls the self-check state over Wi-Fi every 15 s while the fragment is resumed. Sends a start
 * command for the test item chosen in the list.
 */
public class WifiStoreSelfTestFragment extends BaseFragment {

    /**
     * onWifiNotifyDataEvent accepts any reply whose tag starts with this prefix and takes the mode
     * from the rest of the tag.
     */
    private static final String TAG_PREFIX = "UDP_STORE_SELF_TEST_";

    @BindView(R2.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.bnt_start_test)
    Button bntStartTest;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.right_menu)
    TextView rightMenu;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R2.id.view_titleBar)
    RelativeLayout viewTitleBar;

    /**
     * Stays -1 until the first state reply. It becomes 1 as soon as a start command is
     * acknowledged.
     */
    private int status = -1;
    /**
     * initView already calls start(). This flag keeps onResume from starting polling a second time
     * on first display.
     */
    private boolean isFisrtLoad = true;
    /**
     * Holds the selected row, read when a test is started, and shows the status passed in by
     * onNotifyDataEvent.
     */
    private SelfTestAdapter selfTestAdater;
    /**
     * Set to the mode of the last send, then overwritten with each reply's own mode just before
     * dispatch.
     */
    private String nowMode;
    /**
     * Null until the first start, and start uses that to choose between reading at once and
     * waiting one interval.
     */
    private RefreshDataTask refreshDataTask;

    private BleStoreSelfTestBean bleStoreSelfTestBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_store_self_test;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered for the whole view lifetime, so replies still arrive while the fragment is
        // paused.
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.local_self_test);
        ivAction1.setImageResource(R.drawable.ic_back);
        ivAction2.setImageResource(R.drawable.ic_self_test_report);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter is created before start, because the first state reply is passed to it.
        selfTestAdater = new SelfTestAdapter(recyclerView);
        recyclerView.setAdapter(selfTestAdater);
        start();
        isFisrtLoad = false;
    }

    @Override
    public void setListener() {

        // The spinner is dismissed at once. The state reply arrives later in onNotifyDataEvent.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readStatus();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFisrtLoad) {
            start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops here, but the bus stays registered until onDestroy, so a reply to a
        // request already sent is still handled.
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
        // A negative position means no item is selected. Type 0 shows only a confirm button, and
        // confirming sends nothing.
        if (selfTestAdater.getSelectPosition() < 0) {
            showTipsDialog(getString(R.string.local_hint), getString(R.string.local_not_choose_self_test_item), 0);
        } else {
            // While a test is running the user sees a different warning, but confirming still
            // sends a new start command.
            if (status == 1) {
                showTipsDialog(getString(R.string.local_hint), getString(R.string.local_is_testting_tips), 1);
            } else {
                showTipsDialog(getString(R.string.local_hint), getString(R.string.local_if_start_test), 1);
            }
        }

    }

    private void showTipsDialog(String title, String tips, final int type) {
        GoodAlertDialog dialog = new GoodAlertDialog(mContext).builder();
        dialog.setTitle(title)
                .setMsg(tips)
                .setCanceledOnTouchOutside(false);

        // Only type 1 gets a cancel button, and its listener is empty, so cancelling sends
        // nothing.
        if (type == 1) {
            dialog.setNegativeButton(R.string.local_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        dialog.setPositiveButton(R.string.local_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected row is read when confirm is pressed, not when the dialog opened.
                if (type == 1) {
                    // Position p sends code p+1 as four digits, e.g. position 2 sends "0003".
                    // Positions outside 0–8 send nothing.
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
                        default:
                            break;
                    }
                }
            }
        }).show();
    }

    private void readStatus() {
        // Each reply is parsed according to the mode carried in its own tag.
        send("STORE_READ_Self_CheckState_KEY", "0103112F0001");
    }


    private void startSelfTest(String code) {
        AppLog.d("开始自检:" + code);
        // This progress is hidden by the write reply, a failure event, a timeout or an exception
        // while handling a reply.
        showProgress();
        // The code is appended to a fixed prefix, so it must stay exactly four characters.
        send("STORE_WHRITE_Self_CheckCmd_KEY", "0110112E000102" + code);
    }


    /**
     * Sends one request under this screen's tag for mode; the reply comes back with the same tag.
     */
    private void send(String mode, String cmd) {
        nowMode = mode;
        WifiDataController.getInstance().sendWifiInstructions(TAG_PREFIX + mode, cmd);
    }

    /**
     * Wi-Fi replies to this screen's requests, and a timeout, go to onNotifyDataEvent in
     * the form the BLE screens receive them; replies to other screens' requests are left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        if (WifiDataController.TIME_OUT.equals(event.getDataType())) {
            // A timeout carries no tag for this screen, so nowMode keeps the mode of the last
            // send.
            onNotifyDataEvent(new NotifyDataEvent(true, true, "", null));
        } else if (event.getDataType() != null && event.getDataType().startsWith(TAG_PREFIX)) {
            // For example, the tag "UDP_STORE_SELF_TEST_STORE_READ_Self_CheckState_KEY" leaves
            // "STORE_READ_Self_CheckState_KEY", which selects the state-parsing case.
            nowMode = event.getDataType().substring(TAG_PREFIX.length());
            onNotifyDataEvent(new NotifyDataEvent(false, false, null, event.getData()));
        }
    }

    private void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            // A failed exchange only hides progress and skips parsing.
            if (event.isException()) {
                hideProgress();
                return;
            }

            switch (nowMode) {
                case "STORE_READ_Self_CheckState_KEY":
                    // State replies do not hide progress, so a spinner shown for a start command
                    // stays until that command's own reply arrives.
                    getDadaBean().parseCheckState(event.getData());
                    status = getDadaBean().getSelf_CheckState();
                    selfTestAdater.setStatusData(status);
                    break;
                case "STORE_WHRITE_Self_CheckCmd_KEY":
                    hideProgress();
                    //下发测试后直接将状态置为1
                    status = 1;
                    // The status is set here without reading the device; the next poll replaces it
                    // with the state the device reports.
                    selfTestAdater.setStatusData(1);
                    break;
            }

            // A timeout still runs the mode handling above first, then hides progress.
            if (event.isTimeout()) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
            // Progress is also hidden on an exception, so a bad reply does not leave the spinner
            // up.
            hideProgress();
        }
    }


    /**
     * Created lazily once and reused for every state reply.
     */
    private BleStoreSelfTestBean getDadaBean() {
        if (bleStoreSelfTestBean == null) {
            bleStoreSelfTestBean = new BleStoreSelfTestBean();
        }
        return bleStoreSelfTestBean;
    }


    /**
     * Each run reads the state and then re-posts itself, giving a 1000 * 15 = 15000 ms cycle.
     */
    private class RefreshDataTask implements Runnable {
        @Override
        public void run() {
            readStatus();
            // When the shared handler is null the task does not re-post, so polling ends after
            // this read.
            if (HandlerUtil.getHandler() != null) {
                HandlerUtil.getHandler().postDelayed(this, 1000 * 15); // 刷新数据间隔
            }
        }

        public void start() {
            // Unlike the first run(), this only schedules, so the first read happens 15 s after
            // resuming.
            HandlerUtil.getHandler().postDelayed(this, 1000 * 15); // 启动：刷新数据间隔
        }

        public void stop() {
            // Removing the pending post ends the chain, because the task only re-posts while it
            // runs.
            HandlerUtil.getHandler().removeCallbacks(this);
        }
    }

    /**
     * The first call reads immediately. Every later call waits one full interval before reading.
     */
    public void start() {
        // Only the first call reads at once; later calls reuse the same task, so its earlier posts
        // must have been removed by stop.
        if (refreshDataTask == null) {
            refreshDataTask = new RefreshDataTask();
            refreshDataTask.run(); // 初次进来，马上执行一次
        } else {
            refreshDataTask.start(); // 再次启动
        }
    }

    public void stop() {
        // A stop before any start does nothing, because no task exists yet.
        if (refreshDataTask != null) {
            refreshDataTask.stop(); // 暂停
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView; polling has already been stopped by onPause.
        EventBus.getDefault().unregister(this);
    }
}
