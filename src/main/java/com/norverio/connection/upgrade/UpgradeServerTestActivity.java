/*
 * A screen that queries the firmware upgrade service with fixed test input and prints the response
 * as JSON. Tapping the get-data button builds an UpgradeVersionInfo, sends it through
 * FirmwareUpgradeServiceImpl on an IO thread and shows the result on the main thread. The back
 * icon finishes the activity. Each request's subscription is added to a CompositeSubscription that
 * is created on first use.
 */
package com.norverio.connection.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UpgradeServerTestActivity extends BaseActivity {
    @BindView(R2.id.tv_data)
    TextView tvData;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;

    private CompositeSubscription mCompositeSubscription;

    public static void launch(Context context) {
        // No extras are passed, so the screen needs no input from its caller.
        Intent intent = new Intent(context, UpgradeServerTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upgrade_server_test_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvTitle.setText("固件升级服务器测试");
        ivAction1.setImageResource(R.drawable.ic_back);
    }

    private void addSubscription(Subscription subscription) {
        // The container is created on the first request and stays null until the button is tapped.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @OnClick({R2.id.bt_get_data, R2.id.iv_action_1})
    public void onClick(View view) {
        // Both ids reach this method through the click listeners set up by the binding. Clicks
        // from any other view are ignored.
        if (view.getId() == R.id.bt_get_data) {
            checkData();
        } else if (view.getId() == R.id.iv_action_1) {
            finish();
        }
    }

    private void checkData() {
        // The request input is fixed: the constructor arguments, the device type and setTestData
        // are the same on every tap.
        UpgradeVersionInfo upgradeVersionInfo = new UpgradeVersionInfo(
                false, "1"
        );
        upgradeVersionInfo.setDeviceType("M537");
        upgradeVersionInfo.setTestData();
        addSubscription(
                new FirmwareUpgradeServiceImpl().requestFirmwareInfo(upgradeVersionInfo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getFirmwareInfoResponse -> {
                                    // Gson serializes the whole response object. This runs on the
                                    // main thread because of observeOn, so the TextView can be
                                    // updated directly.
                                    String str = new Gson().toJson(getFirmwareInfoResponse);
                                    tvData.setText(str);
                                },
                                throwable -> {
                                    // Errors produce a toast only while the network is connected,
                                    // so a failure while offline shows nothing.
                                    if (Utils.isNetworkConnected(LocalAppContext.getAppContext())) {
                                        ToastUtils.showShort(throwable.getMessage());
                                    }
                                })
        );
    }
}
