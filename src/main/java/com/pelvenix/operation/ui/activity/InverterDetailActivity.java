/*
 * Shows one inverter's detail page, chosen by device type, inside the fl_inverter_detail
 * container. initViews reads the Inverter from the intent and closes at once if it is missing. It
 * then reuses a page the fragment manager restored, or makes one with createPage. bind hands the
 * inverter to that page and shows or hides the activity's title bar. For the run-data page, bind
 * waits for the page to report its UI ready, and loadRunInfo then fetches the run data on the io
 * scheduler and returns it to the page on the main thread. The subscription is kept in
 * runInfoSubscription so that a second request is not started while one is open, and onDestroy
 * cancels it.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.common.listener.CustomCallBack;
import com.norverio.connection.net.response.DeviceRunInfoResponse;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.Inverter;
import com.pelvenix.operation.ui.fragment.AcInverterDetailFragment;
import com.pelvenix.operation.ui.fragment.GridInverterDetailFragment;
import com.pelvenix.operation.ui.fragment.InverterStoreInfoFragment;
import com.pelvenix.operation.ui.fragment.StoreInverterDetailFragment;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Detail of one inverter ("INVERTER"), opened from a plant's inverter list and from an alarm. The
 * device type picks the page: "0" grid (GridInverterDetailFragment), "1" storage
 * (StoreInverterDetailFragment), "2" AC-coupled (AcInverterDetailFragment); those pages carry
 * their own header with a close button. Any other type shows the device's cloud run data
 * (InverterStoreInfoFragment) under this screen's title bar.
 */
public class InverterDetailActivity extends BaseActivity {

    /**
     * Intent extra key; the value is read back with getSerializableExtra and cast to Inverter.
     */
    public static final String INVERTER = "INVERTER";

    /**
     * These are compared with equals against inverter.getType(), so a null or unknown type falls
     * through to the run-data page.
     */
    public static final String TYPE_GRID = "0";
    public static final String TYPE_STORE = "1";
    public static final String TYPE_AC = "2";

    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Set only in initViews; bind and loadRunInfo dereference it, so they must not run before it
     * is set.
     */
    private Inverter inverter;
    /**
     * Null until the first run-data request; checked both to refuse an overlapping request and to
     * cancel in onDestroy.
     */
    private Subscription runInfoSubscription;

    public static void launch(Context context, Inverter inverter) {
        Intent intent = new Intent(context, InverterDetailActivity.class);
        intent.putExtra(INVERTER, inverter);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inverter_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        inverter = (Inverter) getIntent().getSerializableExtra(INVERTER);
        // Returning right after finish() keeps the title and page code below from dereferencing a
        // null inverter.
        if (inverter == null) {
            finish();
            return;
        }
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(inverter.getDeviceSN());
        // Without this early return, a new page would replace the restored one, so the page the
        // system rebuilt would be thrown away.
        if (savedInstanceState != null) {
            // The fragment manager brings the page back; it gets its inverter again.
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_inverter_detail);
            if (restored != null) {
                bind(restored);
                return;
            }
        }
        // Example: type "1" gives StoreInverterDetailFragment, while "3" or null gives
        // InverterStoreInfoFragment.
        Fragment page = createPage(inverter.getType());
        bind(page);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_inverter_detail, page).commit();
    }

    /**
     * Static, so the page depends on the type string alone; putting the constant on the left of
     * equals keeps a null type from throwing.
     */
    static Fragment createPage(String type) {
        if (TYPE_GRID.equals(type)) {
            return new GridInverterDetailFragment();
        } else if (TYPE_STORE.equals(type)) {
            return new StoreInverterDetailFragment();
        } else if (TYPE_AC.equals(type)) {
            return new AcInverterDetailFragment();
        }
        return new InverterStoreInfoFragment();
    }

    /**
     * Hands the inverter to the page (before its view exists: the pages read it when they load).
     */
    private void bind(Fragment page) {
        // The three device pages draw their own header, so the activity's title bar is hidden for
        // them and shown only for the run-data page.
        boolean ownHeader = true;
        if (page instanceof GridInverterDetailFragment) {
            ((GridInverterDetailFragment) page).showData(inverter);
        } else if (page instanceof StoreInverterDetailFragment) {
            ((StoreInverterDetailFragment) page).showData(inverter);
        } else if (page instanceof AcInverterDetailFragment) {
            ((AcInverterDetailFragment) page).showData(inverter);
        } else if (page instanceof InverterStoreInfoFragment) {
            ownHeader = false;
            final InverterStoreInfoFragment infoFragment = (InverterStoreInfoFragment) page;
            // The request is made only when the page reports its UI ready with true; a false
            // result loads nothing.
            infoFragment.setInitUiCallBack(new CustomCallBack() {
                @Override
                public void customCallback(boolean result) {
                    if (result) {
                        loadRunInfo(infoFragment);
                    }
                }
            });
        }
        viewTitleBar.setVisibility(ownHeader ? View.GONE : View.VISIBLE);
    }

    /**
     * The cloud run data of the device, for the run-data page.
     */
    private void loadRunInfo(final InverterStoreInfoFragment infoFragment) {
        // While a request is still open, further ready callbacks are ignored; once RxJava has
        // ended the subscription after onError or onCompleted, a new request is allowed.
        if (runInfoSubscription != null && !runInfoSubscription.isUnsubscribed()) {
            return;
        }
        // Both values come from the logged-in user, so getUser() must return a user here or this
        // line throws.
        String passKey = AuthManager.getInstance().getUser().getUserUid();
        String token = AuthManager.getInstance().getUser().getToken();
        // The page is told that loading started before the request is made, so it can show its
        // loading state first.
        infoFragment.cloudControlInfoStart();
        runInfoSubscription = JsonHttpClient.getInstence().getJsonApiCloudControlService()
                .getDeviceRunInfo(passKey, token, inverter.getDeviceSN())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeviceRunInfoResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors pass the Throwable, and backend rejections pass null
                        // (see onNext), so the page's failure handler receives both.
                        infoFragment.getDeviceRunInfoField(e);
                    }

                    @Override
                    public void onNext(DeviceRunInfoResponse response) {
                        // Only error code "0" counts as success; a null response or any other code
                        // goes to the failure path.
                        if (response != null && "0".equals(response.getError_code())) {
                            infoFragment.getDeviceRunInfo(response.getDeviceRunInfo());
                        } else {
                            infoFragment.getDeviceRunInfoField(null);
                        }
                    }
                });
    }

    @OnClick(R.id.iv_action_1)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_action_1) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling drops the pending callbacks so they never reach the page of a destroyed
        // screen.
        if (runInfoSubscription != null && !runInfoSubscription.isUnsubscribed()) {
            runInfoSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
