/*
 * Test screen that lists .bin files from an "upgrade" folder on external storage and, after a
 * confirm dialog, feeds the chosen file to an UpgradeHelper from UpgradeFactory. The helper id
 * arrives in the launch Intent and survives recreation through saved state. Helper callbacks drive
 * a reused progress dialog and result dialog, and a confirmed success posts ExitBleEvent(2), which
 * this same activity receives to stop the upgrade and close. The shared isFinishUpgrade flag keeps
 * exit events from acting while a success result is still on screen.
 */
package com.norverio.connection.upgrade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.common.base.ActivityManager;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.message.upgrade.UpgradeFactory;
import com.norverio.connection.message.upgrade.UpgradeHelper;
import com.norverio.connection.widget.GoodAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本地升级文件测试页
 */
public class UpgradeLocalTestActivity extends BaseActivity {

    private static final String UPGRADE_HELPER = "upgrade_helper";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_file_info)
    RecyclerView rvFileInfo;

    /**
     * Selects the helper implementation in UpgradeFactory; -1 when the launch Intent lacked the
     * extra.
     */
    private int upgradeHelperId;
    private FileInfoAdapter fileInfoAdapter;

    /**
     * Null until the first confirmed file; each startUpgrade replaces it with a fresh helper.
     */
    private UpgradeHelper upgradeHelper;//升级工具
    private UpgradeProgressDialog upgradeProgressDialog;//升级进度条提示框
    private UpgradeTipDialog upgradeTipDialog;//升级结果提示框

    public static void launch(Context context, int upgradeHelperId) {
        Intent intent = new Intent(context, UpgradeLocalTestActivity.class);
        intent.putExtra(UPGRADE_HELPER, upgradeHelperId);
        context.startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(UPGRADE_HELPER, upgradeHelperId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upgrade_local_test_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Paired with unregister in onDestroy so the screen receives ExitBleEvent, including the
        // one it posts itself.
        EventBus.getDefault().register(this);
        tvTitle.setText("升级本地测试");
        ivAction1.setImageResource(R.drawable.ic_back);
        // After recreation the saved id wins over the Intent.
        if (savedInstanceState != null) {
            upgradeHelperId = savedInstanceState.getInt(UPGRADE_HELPER);
        } else {
            upgradeHelperId = getIntent().getIntExtra(UPGRADE_HELPER, -1);
        }
        // Tapping a path opens a non-cancelable confirm dialog showing only the file name, e.g.
        // "/x/upgrade/a.bin" shows "a.bin"; only the positive button starts the upgrade, and the
        // dialog is attached to ActivityManager's current activity.
        fileInfoAdapter = new FileInfoAdapter(rvFileInfo, item -> new GoodAlertDialog(ActivityManager.getInstance().getCurrentActivity()).builder()
                .setTitle(R.string.local_reminder)
                .setMsg(String.format("确定测试升级文件:%s?", item.substring(item.lastIndexOf("/") + 1)))
                .setMsgColor(R.color.color_red_num)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setNegativeButton(R.string.local_cancel, v -> {

                })
                .setPositiveButton(R.string.local_confirm, v -> {
                    startUpgrade(item);
                })
                .show());
        rvFileInfo.setLayoutManager(new LinearLayoutManager(this));
        rvFileInfo.setHasFixedSize(true);
        rvFileInfo.setAdapter(fileInfoAdapter);
        swipeRefreshLayout.setOnRefreshListener(this::setData);
        // Shows the spinner for the initial load; setData turns it off once the list is set.
        swipeRefreshLayout.setRefreshing(true);
        setData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        hideUpgradeDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // While a success result is pending the event is ignored; otherwise any exit event stops
        // the upgrade, and mode 2 also closes this screen.
        if (!UpgradeInfoConstants.isFinishUpgrade) {
            stopUpgrade();
            //退出蓝牙通讯
            if (event.getMode() == 2) {
                finish();
            }
        }
    }

    @OnClick(R.id.iv_action_1)
    public void onClick(View v) {
        if (v.getId() == R.id.iv_action_1) {
            finish();
        }
    }

    private void setData() {
        fileInfoAdapter.setData(getUpgradeFile());
        swipeRefreshLayout.setRefreshing(false);
    }

    private List<String> getUpgradeFile() {
        List<String> fileList = null;
        // With no mounted external storage or an unreadable folder the list comes back empty
        // rather than null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String rootPath = Environment.getExternalStorageDirectory().getPath();
            String upgradePath = rootPath + File.separator + "upgrade";
            fileList = UpgradeLocalTestActivity.getFilesAllName(upgradePath);
        }
        return fileList == null ? new ArrayList<>() : fileList;
    }

    /**
     * Returns null when the path is missing or not a directory; otherwise the absolute paths
     * ending in ".bin" (case-sensitive), in whatever order listFiles gives.
     */
    public static List<String> getFilesAllName(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null) return null;
        List<String> s = new ArrayList<>();
        for (File file1 : files) {
            if (file1.getAbsolutePath().endsWith(".bin")) {
                s.add(file1.getAbsolutePath());
            }
        }
        return s;
    }

    private void startUpgrade(String updateFile) {
        // The callback is attached before the file is set and the upgrade reset and started, so
        // the start event reaches it.
        upgradeHelper = UpgradeFactory.getUpgradeHelper(this, upgradeHelperId);
        upgradeHelper.setUpgradeCallback(new UpgradeHelper.IUpgradeCallback() {

            @Override
            public void onUpgradeStart() {
                // Hides a leftover result dialog from an earlier run before showing progress at 0.
                hideUpgradeDialog();
                showUpgradeProgressDialog(0F);
            }

            @Override
            public void onUpgrading(float percent) {
                showUpgradeProgressDialog(percent);
            }

            @Override
            public void onUpgradeSuccess() {
                hideUpgradeDialog();
                showUpgradeTipDialog(true, "");
            }

            @Override
            public void onUpgradeFail() {
                hideUpgradeDialog();
                // Passes empty error text, so the generic failure message is shown.
                showUpgradeTipDialog(false, "");
            }
        });
        upgradeHelper.setUpdateFile(updateFile, "");
        upgradeHelper.reset();
        upgradeHelper.startUpgrade();
    }

    private void stopUpgrade() {
        if (upgradeHelper != null) {
            upgradeHelper.stopUpgrade();
        }
    }

    private void hideUpgradeDialog() {
        if (upgradeProgressDialog != null) {
            upgradeProgressDialog.dismiss();
        }
        if (upgradeTipDialog != null) {
            upgradeTipDialog.dismiss();
        }
    }

    private void showUpgradeProgressDialog(float percent) {
        // Created once and reused, so later progress updates only change the value and show it if
        // hidden.
        if (upgradeProgressDialog == null) {
            upgradeProgressDialog = new UpgradeProgressDialog(this)
                    .setProgressDrawable(Color.parseColor("#23BCB9"), Color.parseColor("#44E795"))
                    .setTip(getString(R.string.local_upgrade_upgrading))
                    .setDynamic(true);
        }
        upgradeProgressDialog.setProgress(percent);
        if (!upgradeProgressDialog.isShowing()) {
            upgradeProgressDialog.show();
        }
    }

    private void showUpgradeTipDialog(boolean isSuccess, String errorInfo) {
        if (upgradeTipDialog == null) {
            upgradeTipDialog = new UpgradeTipDialog(this);
        }
        if (isSuccess) {
            // Set before the dialog shows so an ExitBleEvent arriving meanwhile neither stops nor
            // closes the screen.
            UpgradeInfoConstants.isFinishUpgrade = true;
            upgradeTipDialog.setTipImage(R.drawable.ic_upgrade_success)
                    .setTipText(getString(R.string.local_issued_success))
                    .setSubTipText(getString(R.string.local_upgrade_success_tip))
                    .setBtText(getString(R.string.local_confirm), () -> {
                        // Cleared before posting so this activity's own handler then stops the
                        // helper and finishes.
                        UpgradeInfoConstants.isFinishUpgrade = false;
                        EventBus.getDefault().post(new ExitBleEvent(2));
                    });
        } else {
            // The dialog object is reused, so the sub tip is reset to empty and text from an
            // earlier success does not remain; the button gets no extra action.
            upgradeTipDialog.setTipImage(R.drawable.ic_upgrade_fail)
                    .setTipText(TextUtils.isEmpty(errorInfo) ? getString(R.string.local_issued_fail) : errorInfo)
                    .setSubTipText("")
                    .setBtText(getString(R.string.local_confirm), null);
        }
        if (!upgradeTipDialog.isShowing()) {
            upgradeTipDialog.show();
        }
    }
}
