/*
 * Shows the signed-in user's invoice addresses in a vertical list with pull-to-refresh, and sends
 * the back action and the new-address action to other screens. The presenter is created in
 * initViews and asked for the user's address list there, on every onResume and on each
 * pull-to-refresh. It answers through the getaddrList callbacks, which clear the progress and
 * refresh indicators and replace the adapter's rows. The activity registers with the default
 * EventBus in onCreate and unregisters in onDestroy, and closes itself when an InvoiceFinishEvent
 * arrives.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.event.InvoiceFinishEvent;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.InvoiceAddr;
import com.pelvenix.operation.ui.adapter.InvoiceAddressAdpter;
import com.pelvenix.operation.ui.presenter.InvoiceAddressPresenter;
import com.pelvenix.operation.ui.view.IInvoiceAddressView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IInvoiceAddressView so the presenter can report the start, failure and success of
 * each list request back to this screen.
 */
public class InvoiceAdressListActivity extends BaseActivity implements IInvoiceAddressView {


    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.tv_new_address)
    TextView tv_new_address;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The adapter, UI helper and presenter are created in initViews, and onResume and the refresh
     * listener call the presenter, so they expect initViews to have run first.
     */
    private InvoiceAddressAdpter mInvoiceAddressAdpter;
    private UIHelper mUiHelper;
    private InvoiceAddressPresenter mInvoiceAddressPresenter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, InvoiceAdressListActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onInvoiceFinishEvent receive events; it is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        ivAction1.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the second action's space in the title bar, so the
        // title does not shift.
        ivAction2.setVisibility(View.INVISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);

        tvTitle.setText(R.string.invoice_recevie);

        mUiHelper = UIHelper.attachToActivity(this);
        mInvoiceAddressPresenter = new InvoiceAddressPresenter(this);

        // getUser() is dereferenced without a null check, so this screen expects a signed-in user.
        mInvoiceAddressPresenter.getaddrList(AuthManager.getInstance().getUser().getUserUid());

        LinearLayoutManager mycseller_gridLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        mInvoiceAddressAdpter = new InvoiceAddressAdpter(this, recyclerView);

        recyclerView.setLayoutManager(mycseller_gridLayoutManager);

        recyclerView.setAdapter(mInvoiceAddressAdpter);
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the same request; both getaddrListFailed and
                // getaddrListSuccess stop the refreshing spinner.
                mInvoiceAddressPresenter.getaddrList(AuthManager.getInstance().getUser().getUserUid());
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so an address added on the
        // new-address screen shows up on return.
        mInvoiceAddressPresenter.getaddrList(AuthManager.getInstance().getUser().getUserUid());
    }

    @OnClick({R.id.iv_action_1, R.id.tv_new_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                // The back icon opens DrawInvoiceActivity instead of finishing, so this activity
                // stays open until an InvoiceFinishEvent closes it.
                startActivity(new Intent(InvoiceAdressListActivity.this, DrawInvoiceActivity.class));
                break;
            case R.id.tv_new_address:
                InvoiceAddressDetailActivity.launch(InvoiceAdressListActivity.this, "");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_adress_list;
    }

    @Override
    public void getaddrListStarted() {
        mUiHelper.showProgress();
    }

    @Override
    public void getaddrListFailed() {
        mUiHelper.hideProgress();
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showShort("获取地址失败");
    }

    @Override
    public void getaddrListSuccess(List<InvoiceAddr> addrList) {
        mUiHelper.hideProgress();
        swipeRefreshLayout.setRefreshing(false);
        // On a null or empty result only a no-data toast is shown and the adapter is left as it
        // was, so rows from an earlier load stay visible.
        if (addrList == null || addrList.isEmpty()) {
            ToastUtils.showShort(R.string.chart_tv_no_data);
        } else {
            // Clearing before adding makes each successful load replace the list instead of
            // appending a second copy of the same rows.
            mInvoiceAddressAdpter.removeAll();
            mInvoiceAddressAdpter.addAll(addrList);
        }


    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so finish() runs there whatever thread
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceFinishEvent(InvoiceFinishEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops the default EventBus from keeping a reference to the destroyed
        // activity and delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press (repeat count 0) is intercepted. Returning true
        // consumes it, so the default back handling does not finish this activity. Held-key
        // repeats and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            startActivity(new Intent(InvoiceAdressListActivity.this, DrawInvoiceActivity.class));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
