/*
 * Every field is filled in a fixed order: initViews takes versionInfo and upgradeHelperId from
 * saved state or the intent, and onFirmwareInfo sets downloadUrl and firmwareId from the server
 * reply. The upgrade button stays disabled until both of those are usable, so the download and the
 * flash can only start after the reply. After confirmation the download callback starts the
 * helper, and the helper's callbacks swap one progress dialog and one tip dialog, both created
 * once and reused. A static flag on UpgradeInfoConstants, raised while the success dialog waits,
 * makes onExitBleEvent ignore exit events until that dialog is confirmed.
 */
package com.norverio.connection.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.message.upgrade.UpgradeFactory;
import com.norverio.connection.message.upgrade.UpgradeHelper;
import com.norverio.connection.net.response.GetFirmwareInfoResponse;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Firmware upgrade of one device behind a BluFi module (the module itself or an inverter), opened
 * from BluFiUpgradeDeviceListActivity with the device's firmware versions and the upgrade helper
 * id. It shows the installed versions, asks the server for the newest firmware of the device,
 * downloads it and flashes it through the upgrade helper, with progress and result dialogs.
 */
public class UpgradeActivity extends BaseActivity {

    /**
     * The same two keys serve as intent extras in launch and as saved-state keys in
     * onSaveInstanceState, so initViews can read either bundle the same way.
     */
    private static final String VERSION_INFO = "upgrade_version_info";
    private static final String UPGRADE_HELPER = "upgrade_helper";

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_upgrade_sn)
    TextView tvUpgradeSn;
    @BindView(R2.id.rv_current_version)
    RecyclerView rvCurrentVersion;
    @BindView(R2.id.rv_new_version)
    RecyclerView rvNewVersion;
    @BindView(R2.id.tv_upgrade_state)
    TextView tvUpgradeState;
    @BindView(R2.id.bnt_upgrade)
    Button bntUpgrade;

    /**
     * When this is still null after initViews reads its bundle, the screen shows an error toast
     * and finishes before any request is made.
     */
    private UpgradeVersionInfo versionInfo;
    /**
     * Stays at -1 when the bundle lacks the key, and is passed to UpgradeFactory unchanged.
     */
    private int upgradeHelperId;
    private VersionInfoAdapter currentAdapter;
    private VersionInfoAdapter newAdapter;
    /**
     * Taken from the first firmware entry of the reply; null or empty keeps the upgrade button
     * disabled.
     */
    private String downloadUrl;
    /** Id ("0x01", "0xF2", ...) of the firmware the download holds. */
    private String firmwareId;
    /**
     * Kept so onDestroy can drop a firmware request still in flight.
     */
    private Subscription subscription;

    /**
     * Created only once a download succeeds, so onExitBleEvent and onDestroy check it for null
     * before stopping it.
     */
    private UpgradeHelper upgradeHelper;
    /**
     * Both dialogs are created on first use and then reused; hideUpgradeDialog dismisses whichever
     * exist.
     */
    private UpgradeProgressDialog upgradeProgressDialog;
    private UpgradeTipDialog upgradeTipDialog;

    public static void launch(Activity activity, UpgradeVersionInfo versionInfo, int upgradeHelperId) {
        Intent intent = new Intent(activity, UpgradeActivity.class);
        intent.putExtra(VERSION_INFO, versionInfo);
        intent.putExtra(UPGRADE_HELPER, upgradeHelperId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upgrade_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registration comes before the early finish below, so the unregister in onDestroy always
        // follows a registration.
        EventBus.getDefault().register(this);
        // Saved state wins over the intent, so a recreated screen reuses the values
        // onSaveInstanceState stored.
        Bundle source = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (source != null) {
            versionInfo = (UpgradeVersionInfo) source.getSerializable(VERSION_INFO);
            upgradeHelperId = source.getInt(UPGRADE_HELPER, -1);
        }
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_firmware_upgade);
        rvCurrentVersion.setLayoutManager(new LinearLayoutManager(this));
        currentAdapter = new VersionInfoAdapter(rvCurrentVersion);
        rvCurrentVersion.setAdapter(currentAdapter);
        rvNewVersion.setLayoutManager(new LinearLayoutManager(this));
        newAdapter = new VersionInfoAdapter(rvNewVersion);
        rvNewVersion.setAdapter(newAdapter);
        // The button starts disabled; only onFirmwareInfo can enable it.
        bntUpgrade.setEnabled(false);
        // The null check runs after the lists get their adapters, so the views are set up even on
        // the path that finishes at once.
        if (versionInfo == null) {
            ToastUtils.showShort(R.string.local_data_error);
            finish();
            return;
        }
        tvUpgradeSn.setText(String.format("SN:%s", versionInfo.getSn()));
        currentAdapter.setData(toVersionList(versionInfo.getVersionInfo()));
        requestFirmwareInfo();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(VERSION_INFO, versionInfo);
        outState.putInt(UPGRADE_HELPER, upgradeHelperId);
    }

    /** The installed versions in the order the server list uses. */
    static List<VersionInfo> toVersionList(Map<String, String> versions) {
        // Walks a fixed id order and keeps only ids the map contains, so other keys are dropped
        // and an absent id gives no row; a map holding only the BMS and module app ids yields two
        // rows, module app first.
        List<VersionInfo> list = new ArrayList<>();
        String[] order = {UpgradeInfoConstants.ID_DISPLAY_PANEL_APP, UpgradeInfoConstants.ID_MASTER_CONTROL_PANEL,
                UpgradeInfoConstants.ID_SALVE_CONTROL_PANEL, UpgradeInfoConstants.ID_MODULE_APP,
                UpgradeInfoConstants.ID_MODULE_PARTION_TABLE, UpgradeInfoConstants.ID_BMS_PANEL};
        for (String id : order) {
            if (versions.containsKey(id)) {
                list.add(new VersionInfo(id, versions.get(id)));
            }
        }
        return list;
    }

    /**
     * The id of the first firmware the server offers in another version than the installed one,
     * or null when everything is up to date.
     */
    static String firmwareToUpgrade(Map<String, String> installed, List<VersionInfo> offered) {
        // An offered id missing from the installed map looks up null, and a non-null offered
        // version never equals null, so it counts as new; with installed {A: 1.0} and offered [A
        // 1.0, B 2.0], A matches and B is returned. An empty offer list returns null.
        for (VersionInfo info : offered) {
            if (!info.getFirmwareVer().equals(installed.get(info.getFirmwareId()))) {
                return info.getFirmwareId();
            }
        }
        return null;
    }

    private void requestFirmwareInfo() {
        // The progress indicator is hidden in both the success and the error handler.
        showProgress();
        tvUpgradeState.setText(R.string.local_upgrade_checking);
        // The request runs on the io scheduler and both handlers run on the main thread, because
        // each one writes to views; the subscription is stored for onDestroy.
        subscription = new FirmwareUpgradeServiceImpl().requestFirmwareInfo(versionInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFirmwareInfo, throwable -> {
                    hideProgress();
                    AppLog.e(String.valueOf(throwable));
                    tvUpgradeState.setText(R.string.local_data_error);
                });
    }

    private void onFirmwareInfo(GetFirmwareInfoResponse response) {
        hideProgress();
        // A missing reply, any error code other than "0", missing data or an empty list all end as
        // "no new version" with the button left disabled.
        if (response == null || !"0".equals(response.getError_code()) || response.getData() == null
                || response.getData().getFirmwareList() == null || response.getData().getFirmwareList().isEmpty()) {
            tvUpgradeState.setText(R.string.local_upgrade_no_new_version);
            return;
        }
        // Only the first firmware entry is used, both for the shown list and for the download URL.
        GetFirmwareInfoResponse.DataBean.FirmwareListBean firmware = response.getData().getFirmwareList().get(0);
        List<VersionInfo> offered = firmware.toVersionInfoList();
        newAdapter.setData(offered);
        downloadUrl = firmware.getDownloadUrl();
        firmwareId = firmwareToUpgrade(versionInfo.getVersionInfo(), offered);
        // Enabling needs both a URL to download and a firmware that differs; either one missing
        // keeps the button off.
        boolean canUpgrade = !TextUtils.isEmpty(downloadUrl) && firmwareId != null;
        bntUpgrade.setEnabled(canUpgrade);
        tvUpgradeState.setText(canUpgrade ? R.string.local_upgrade_new_version : R.string.local_upgrade_no_new_version);
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        finish();
    }

    @OnClick(R2.id.bnt_upgrade)
    public void onBind2Click(View view) {
        // The negative button does nothing, so downloadFirmware runs only after a positive
        // confirmation.
        new GoodAlertDialog(this).builder()
                .setTitle(R.string.local_reminder)
                .setMsg(R.string.local_upgrade_confirm)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.local_cancel, v -> {
                })
                .setPositiveButton(R.string.local_confirm, v -> downloadFirmware())
                .show();
    }

    private void downloadFirmware() {
        // The upgrade folder under the cache directory is created on demand; if it can't be
        // created, the method stops with a toast before any dialog opens.
        File dir = new File(getCacheDir(), "upgrade");
        if (!dir.exists() && !dir.mkdirs()) {
            ToastUtils.showShort(R.string.local_upgrade_download_fail);
            return;
        }
        // The file is named after the serial number, so a later download for the same device
        // writes to the same path.
        File file = new File(dir, versionInfo.getSn() + ".bin");
        showUpgradeProgressDialog(getString(R.string.local_upgrade_downloading), 0F);
        new FileTask().downloadFile(file, downloadUrl, new IDownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(boolean isSuccess, String failMsg) {
                // Dialogs are touched only on the main thread, whichever thread FileTask reports
                // from.
                runOnUiThread(() -> {
                    // A screen closed during the download neither flashes the file nor shows dialogs.
                    if (isDestroyed()) {
                        return;
                    }
                    // The download dialog is closed first, so the helper's onUpgradeStart opens a
                    // fresh progress dialog.
                    hideUpgradeDialog();
                    if (isSuccess) {
                        startUpgrade(file.getAbsolutePath());
                    } else {
                        AppLog.e("download failed:" + failMsg);
                        showUpgradeTipDialog(false, getString(R.string.local_upgrade_download_fail));
                    }
                });
            }

            @Override
            public void onProgress(long readBytes, long totalBytes) {
                // A total of zero or less skips the update rather than dividing by it; 512 of 2048
                // bytes gives 25.0.
                if (totalBytes > 0) {
                    float percent = readBytes * 100F / totalBytes;
                    runOnUiThread(() -> {
                        if (!isDestroyed()) {
                            showUpgradeProgressDialog(getString(R.string.local_upgrade_downloading), percent);
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void startUpgrade(String updateFile) {
        // The helper is looked up by the stored id only now, after a download succeeded, so no
        // helper exists while browsing versions.
        upgradeHelper = UpgradeFactory.getUpgradeHelper(this, upgradeHelperId);
        upgradeHelper.setUpgradeCallback(new UpgradeHelper.IUpgradeCallback() {
            @Override
            public void onUpgradeStart() {
                hideUpgradeDialog();
                showUpgradeProgressDialog(getString(R.string.local_upgrade_upgrading), 0F);
            }

            @Override
            public void onUpgrading(float percent) {
                showUpgradeProgressDialog(getString(R.string.local_upgrade_upgrading), percent);
            }

            @Override
            public void onUpgradeSuccess() {
                hideUpgradeDialog();
                // The empty error text makes the failure branch fall back to its default text; on
                // success it is not shown.
                showUpgradeTipDialog(true, "");
            }

            @Override
            public void onUpgradeFail() {
                hideUpgradeDialog();
                showUpgradeTipDialog(false, "");
            }
        });
        // The callback is set before the file, reset and start calls, so the helper can report
        // from its first step; firmwareId is the value chosen in onFirmwareInfo.
        upgradeHelper.setUpdateFile(updateFile, firmwareId);
        upgradeHelper.reset();
        upgradeHelper.startUpgrade();
    }

    private void hideUpgradeDialog() {
        if (upgradeProgressDialog != null) {
            upgradeProgressDialog.dismiss();
        }
        if (upgradeTipDialog != null) {
            upgradeTipDialog.dismiss();
        }
    }

    private void showUpgradeProgressDialog(String tip, float percent) {
        if (upgradeProgressDialog == null) {
            upgradeProgressDialog = new UpgradeProgressDialog(this)
                    .setProgressDrawable(Color.parseColor("#23BCB9"), Color.parseColor("#44E795"))
                    .setDynamic(true);
        }
        upgradeProgressDialog.setTip(tip);
        upgradeProgressDialog.setProgress(percent);
        // Repeated calls only update the tip and progress of the showing dialog, so each progress
        // tick does not show it again.
        if (!upgradeProgressDialog.isShowing()) {
            upgradeProgressDialog.show();
        }
    }

    private void showUpgradeTipDialog(boolean isSuccess, String errorInfo) {
        if (upgradeTipDialog == null) {
            upgradeTipDialog = new UpgradeTipDialog(this);
        }
        if (isSuccess) {
            // Raised before the dialog shows, so exit events that arrive while it waits are
            // ignored.
            UpgradeInfoConstants.isFinishUpgrade = true;
            upgradeTipDialog.setTipImage(R.drawable.ic_upgrade_success)
                    .setTipText(getString(R.string.local_issued_success))
                    .setSubTipText(getString(R.string.local_upgrade_success_tip))
                    .setBtText(getString(R.string.local_confirm), () -> {
                        // The flag is lowered before the event is posted, so this screen's own
                        // onExitBleEvent passes its check and finishes on mode 2.
                        UpgradeInfoConstants.isFinishUpgrade = false;
                        EventBus.getDefault().post(new ExitBleEvent(2));
                    });
        } else {
            // An empty errorInfo falls back to the generic failure text, and the button gets no
            // action.
            upgradeTipDialog.setTipImage(R.drawable.ic_upgrade_fail)
                    .setTipText(TextUtils.isEmpty(errorInfo) ? getString(R.string.local_issued_fail) : errorInfo)
                    .setSubTipText("")
                    .setBtText(getString(R.string.local_confirm), null);
        }
        if (!upgradeTipDialog.isShowing()) {
            upgradeTipDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // While the success dialog waits for its confirmation, exit events are held off.
        if (!UpgradeInfoConstants.isFinishUpgrade) {
            if (upgradeHelper != null) {
                upgradeHelper.stopUpgrade();
            }
            // Any other mode only stops a running helper and keeps the screen open.
            if (event.getMode() == 2) {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown unregisters from EventBus, drops the request, stops the helper and closes the
        // dialogs, so nothing from this screen runs after it is gone.
        EventBus.getDefault().unregister(this);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (upgradeHelper != null) {
            upgradeHelper.stopUpgrade();
        }
        hideUpgradeDialog();
    }
}
