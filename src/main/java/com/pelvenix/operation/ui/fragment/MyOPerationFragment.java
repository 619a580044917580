/*
 * Shows a paged list of the signed-in user's operation orders filtered by a status tab, and opens
 * an order's detail screen when a row is tapped. The host sets the title view and callbacks, then
 * calls getOpOrderData; requests go through GetOpOrderImp, which answers on the ImpOpOrder methods
 * here, many of them empty. pageNo, status, token and passKey are shared by the first-page load,
 * the load-more listener and the result handlers, which use pageNo to choose between replacing and
 * appending rows. The hosting MyOpreationActivity owns the pull-to-refresh state that this
 * fragment reads, stops, and turns on or off by scroll position.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.Impview.ImpOpOrder;
import com.pelvenix.operation.api.imp.GetOpOrderImp;
import com.pelvenix.operation.api.response.GetDeviceBrandResponse;
import com.pelvenix.operation.api.response.GetOrderDetailReceiveResponse;
import com.pelvenix.operation.api.response.GetOrderUserInfoResponse;
import com.pelvenix.operation.api.response.GetPrepareWechatPayResponse;
import com.pelvenix.operation.api.response.SimpleJsonObject;
import com.pelvenix.operation.api.response.WaitForConfirmedResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.OperationOrder;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.ui.activity.MyOpreationActivity;
import com.pelvenix.operation.ui.activity.RepairOrderActivity;
import com.pelvenix.operation.ui.adapter.MyOpOrderListAdapter;
import com.pelvenix.operation.ui.callback.SetEnableCallback;
import com.pelvenix.operation.widget.BadgeView;
import com.google.gson.JsonObject;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

public class MyOPerationFragment extends BaseFragment implements ImpOpOrder {
    private String TITLE = "TITLE";

    @BindView(R.id.recyclerView_op_list)
    RecyclerView recyclerView_op_list;
    @BindView(R.id.tv_nodata_message)
    TextView tv_nodata_message;

    TextView tv_title;
    /**
     * Count badge hung on the title view by setTv_title; it stays null when no title view was
     * given, and then every badge update is skipped.
     */
    BadgeView badge;
    /**
     * User uid of the signed-in user, sent as the key arguments of every list and detail request.
     */
    private String passKey;
    private String token;
    /**
     * Status code sent with list requests; it is the empty string for tab 0, which also leaves the
     * badge untouched.
     */
    private String status;

    private int pageTotal;
    //当前页数
    private int pageNo;
    //页面大小
    private int pageSize;
    private MyOpOrderListAdapter myOpOrderListAdapter;
    private GetOpOrderImp getOpOrderImp;
    private User user;
    /**
     * Whether the current user launched the last tapped order; getOrderByNo only opens the detail
     * screen when this is false.
     */
    private boolean isLauncher;
    private String launchUserId;
    /**
     * Order number of the last tapped row, passed to RepairOrderActivity when that order's detail
     * arrives.
     */
    private String orderNo;
    private UIHelper uiHelper;
    /**
     * Plant filter forwarded unchanged with every page request, load-more included.
     */
    private String plantName;

    /**
     * Asks for the next page as the list nears its end; it is detached whenever a page comes back
     * empty and re-attached after each non-empty page.
     */
    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // Skipped while the activity's pull-to-refresh is running, so pageNo is not raised
            // during a refresh.
            if (isSwiplayoutRefresh()) {
                return;
            }
            // Raised before the request; getMyOpOrderListField lowers it again if this page fails,
            // so the next scroll asks for the same page.
            pageNo = pageNo + 1;
            if (AuthManager.getInstance().getUser() != null) {
                getOpOrderImp.getMyOpOrderList(token, passKey, passKey, status, pageNo
                        + "", pageSize + "", plantName);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("", "onCreate");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Log.d("", "initView");
        MyOpreationActivity myOpreationActivity = (MyOpreationActivity) mContext;
        myOpreationActivity.isRefreshing();
        // Sends this fragment's requests and reports back through the ImpOpOrder methods; it must
        // exist before getOpOrderData or onLoadMore run.
        getOpOrderImp = new GetOpOrderImp(this);
        uiHelper = UIHelper.attachToActivity(mContext);
        // Tells the host the view is ready, so it can now call getOpOrderData, which needs
        // getOpOrderImp and the bound RecyclerView.
        if (completeCallback != null)
            completeCallback.CompleteCallback();
    }

    /**
     * True only when hosted by MyOpreationActivity and its pull-to-refresh is active; any other
     * host counts as not refreshing.
     */
    private boolean isSwiplayoutRefresh() {
        if (mContext instanceof MyOpreationActivity) {
            MyOpreationActivity myOpreationActivity = (MyOpreationActivity) mContext;
            return myOpreationActivity.isRefreshing();
        }
        return false;
    }

    /**
     * Ends the host's refresh animation at once but hides the progress overlay 500 ms later
     * through the app handler; it runs on every list result or failure.
     */
    private void stopRefresh() {
        if (mContext instanceof MyOpreationActivity) {
            MyOpreationActivity myOpreationActivity = (MyOpreationActivity) mContext;
            myOpreationActivity.stopRefreshing();
        }
        AppContext.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                uiHelper.hideDarkProgress();
            }
        }, 500);
    }

    /**
     * 数据不为空
     *
     * @param hasData
     */
    private void hasData(boolean hasData) {
        // true shows the list and hides the empty message; false does the reverse.
        if (hasData) {
            tv_nodata_message.setText(R.string.chart_tv_no_data);
            tv_nodata_message.bringToFront();
            recyclerView_op_list.setVisibility(View.VISIBLE);
            tv_nodata_message.setVisibility(View.GONE);
        } else {
            tv_nodata_message.setText(R.string.chart_tv_no_data);
            tv_nodata_message.bringToFront();
            recyclerView_op_list.setVisibility(View.GONE);
            tv_nodata_message.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Keeps the tab title view and hangs a BadgeView on it for the order count set in
     * getMyOpOrderList.
     */
    public void setTv_title(TextView tv_title) {
        this.tv_title = tv_title;
        if (tv_title != null)
            badge = new BadgeView(mContext, tv_title);
    }

    /**
     * Starts a fresh load for tab index Status: the adapter, load-more listener and vertical
     * layout are set up only on the first call, then paging restarts at page 1 with 10 rows.
     */
    public void getOpOrderData(int Status, String plantName) {
        if (myOpOrderListAdapter == null) {
            myOpOrderListAdapter = new MyOpOrderListAdapter(recyclerView_op_list, Status, getOpOrderImp);
            recyclerView_op_list.setAdapter(myOpOrderListAdapter);
            recyclerView_op_list.addOnScrollListener(onScrollListener);
            recyclerView_op_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView_op_list.setNestedScrollingEnabled(false);
            recyclerView_op_list.smoothScrollToPosition(0);
            recyclerView_op_list.setVisibility(View.VISIBLE);
        }
        // Nothing is requested when no user is signed in, and the list keeps what it already
        // shows.
        if (AuthManager.getInstance().getUser() != null) {
            user = AuthManager.getInstance().getUser();
            token = user.getToken();
            passKey = user.getUserUid();
            pageNo = 1;
            pageSize = 10;
            this.plantName = plantName;
            // tab index to order status code
            switch (Status) {
                // Index 0 means all orders (empty status) and indexes 1 to 4 send the same codes,
                // while index 5 sends "6"; any other index leaves status at its previous value.
                case 0:
                    status = "";
                    break;
                case 1:
                    status = "1";
                    break;
                case 2:
                    status = "2";
                    break;
                case 3:
                    status = "3";
                    break;
                case 4:
                    status = "4";
                    break;
                case 5:
                    status = "6";
                    break;
            }
            // The answer comes back in getMyOpOrderList or getMyOpOrderListField.
            getOpOrderImp.getMyOpOrderList(token, passKey, passKey, status, pageNo + "", pageSize + "", plantName);
        }
    }


    @Override
    public void setListener() {
        super.setListener();
        // The row callback is installed only if getOpOrderData had already created the adapter
        // when setListener ran.
        if (myOpOrderListAdapter != null) {
            myOpOrderListAdapter.setGetRepairInfoCallback(new MyOpOrderListAdapter.GetRepairInfoCallback() {
                @Override
                public void repairInfoCallback(OperationOrder opOrderData, String ordernumber, String launchUserId, boolean islauncher) {
                    // Saved for the result handlers, which open RepairOrderActivity with orderNo
                    // and use isLauncher to decide whether to.
                    orderNo = ordernumber;
                    MyOPerationFragment.this.launchUserId = launchUserId;
                    isLauncher = islauncher;
                    // Statuses "1" and "2" are fetched by order number for either role; otherwise
                    // a launcher asks for launch detail by launch user id, and a receiver asks for
                    // receive detail by receiver id, both sending the current latitude and
                    // longitude.
                    if (isLauncher) {
                        // Example: a status "2" order tapped by its launcher goes to getOrderByNo,
                        // but that result is not opened because isLauncher is true.
                        if (opOrderData.getStatus().equals("1") || opOrderData.getStatus().equals("2")) {
                            getOpOrderImp.getOrderByNo(token, passKey, opOrderData.getLaunchUserId(), ordernumber);
                        } else {
                            getOpOrderImp.getOrderDetailLaunch(token, passKey, opOrderData.getLaunchUserId(), ordernumber, AppContext.currLatitude + "", AppContext.currLongitude + "");
                        }
                    } else {
                        if (opOrderData.getStatus().equals("1") || opOrderData.getStatus().equals("2")) {
                            getOpOrderImp.getOrderByNo(token, passKey, opOrderData.getLaunchUserId(), ordernumber);
                        } else {
                            getOpOrderImp.getOrderDetailReceive(token, passKey, opOrderData.getReceiveId(), ordernumber, AppContext.currLatitude + "", AppContext.currLongitude + "");
                        }
                    }
                }
            });
        }

        // 监听recyclerview滑动状态
        recyclerView_op_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 列表第一项item的位置
                int mScrollOffset = 0;
                // With no children the offset stays 0, which turns pull-to-refresh on.
                if (recyclerView != null && recyclerView.getChildCount() != 0)
                    mScrollOffset = recyclerView.getChildAt(0).getTop();

                // The first child's top goes negative once the list is scrolled down, for example
                // -40 px, which turns pull-to-refresh off; setEnableCallback must be set before
                // any scroll reaches here.
                if (mScrollOffset < 0) {
                    //禁止下拉
                    setEnableCallback.enableCallback(false, recyclerView);
                } else {
                    //开启下拉刷新
                    setEnableCallback.enableCallback(true, recyclerView);
                }
            }
        });

    }

    /**
     * The payment, refund, order-creation and confirmation callbacks below are part of ImpOpOrder
     * and have empty bodies here.
     */
    @Override
    public void getAliSign(JsonObject aliSign) {

    }

    @Override
    public void getAliSignField(Throwable e) {

    }

    @Override
    public void getWxSign(GetPrepareWechatPayResponse wxSign) {

    }

    @Override
    public void getWxSignField(Throwable e) {

    }

    @Override
    public void applicationDrawback(JsonObject applicationDrawback) {

    }

    @Override
    public void applicationDrawbackField(Throwable e) {

    }

    @Override
    public void createOrder(JsonObject createOrder) {

    }

    @Override
    public void createOrderField(Throwable e) {

    }

    @Override
    public void receiveOrder(JsonObject receiveOrder) {

    }

    @Override
    public void receiveOrderField(Throwable e) {

    }

    @Override
    public void getWaitForConfirmedList(List<WaitForConfirmedResponse.ComfirmedBean> repairOrders, String pageTotal) {

    }

    @Override
    public void getWaitForConfirmedListField(Throwable e) {

    }

    /**
     * Shows the dark progress overlay as a list request starts; stopRefresh hides it when the
     * answer comes.
     */
    @Override
    public void getMyOpOrderStart() {
        uiHelper.showDarkProgress();
    }

    @Override
    public void getMyOpOrderList(List<OperationOrder> waitForConfirmedList, String pageTotal) {
        stopRefresh();
        if (!waitForConfirmedList.isEmpty()) {
            if (pageNo == 1) {
                //第一页需要刷新数据
                myOpOrderListAdapter.setData(waitForConfirmedList);
            } else {
                //继续加载剩下的数据
                myOpOrderListAdapter.addAll(waitForConfirmedList);
            }
            hasData(true);
            // Removing before adding keeps exactly one copy of the load-more listener registered,
            // and re-attaches it if an earlier empty page had removed it.
            recyclerView_op_list.removeOnScrollListener(onScrollListener);
            recyclerView_op_list.addOnScrollListener(onScrollListener);
        } else {
            // An empty first page is handled as a failure, showing the no-data message and hiding
            // the badge; an empty later page only shows a toast that there is nothing more.
            if (pageNo == 1) {
                getMyOpOrderListField(null);
            } else {
                ToastUtils.showShort(R.string.no_more);
            }
            // Detached in both empty cases, so scrolling asks for no more pages until a later
            // non-empty page re-attaches it.
            recyclerView_op_list.removeOnScrollListener(onScrollListener);
        }
        // The badge shows the response's pageTotal, only on tabs with a status code: "7" shows 7
        // and "150" shows 99+, while "0", a negative number or text that is not a number hides it.
        if (badge != null && !TextUtils.isEmpty(status)) {
            badge.setTextSize(10);
            try {
                Integer pageTotal1 = Integer.valueOf(pageTotal);
                if (pageTotal1 == 0) {
                    badge.hide();
                } else if (pageTotal1 > 0 && pageTotal1 <= 99) {
                    badge.setText(pageTotal1 + "");
                    badge.show();
                } else if (pageTotal1 > 99) {
                    badge.setText("99+");
                    badge.show();
                } else {
                    badge.hide();
                }
            } catch (Exception e) {
                badge.hide();
            }
        }

    }


    @Override
    public void getMyOpOrderListField(Throwable e) {
        stopRefresh();
        if (pageNo > 1) {
            // A later page failed: keep the rows already shown and step back so it is requested again.
            pageNo = pageNo - 1;
            return;
        }
        // A first-page failure, an empty first page included, hides the list behind the no-data
        // message.
        hasData(false);
        if (badge != null)
            badge.hide();
    }

    /**
     * Every detail response hides the progress overlay; only the receive-detail and by-number
     * results go on to open a screen.
     */
    @Override
    public void getOrderUserInfo(GetOrderUserInfoResponse.OrderUser orderUserInfo) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void getOrderUserInfoField(Throwable e) {
        uiHelper.hideDarkProgress();

    }

    @Override
    public void getOrderDetailReceive(GetOrderDetailReceiveResponse anotherResponse) {
        uiHelper.hideDarkProgress();
        if (anotherResponse != null) {
            // The response is handed to RepairOrderActivity through its static field before
            // launch, with mode 1 and the remembered orderNo.
            RepairOrderActivity.receiveResponse = anotherResponse;
            RepairOrderActivity.launch(mContext, 1, orderNo);
        }
    }

    @Override
    public void getOrderDetailReceiveField(Throwable e) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void getOrderDetailLaunch(GetOrderDetailReceiveResponse getOrderDetailReceiveResponse) {
        // Launch-detail results only end the progress overlay and open nothing from this list.
        uiHelper.hideDarkProgress();
    }

    @Override
    public void getOrderDetailLaunchField(Throwable e) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void getOrderByNo(OperationOrder opOrderData) {
        uiHelper.hideDarkProgress();
        if (opOrderData != null) {
            // Only receivers are sent on from here; for a launcher the by-number result is dropped
            // after hiding progress.
            if (!isLauncher) {
                RepairOrderActivity.opOrderData = opOrderData;
                RepairOrderActivity.launch(mContext, 1, orderNo);
            }
        }
    }

    @Override
    public void getOrderByNoField(Throwable e) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void launchUserEvaluate(JsonObject launchUserEvaluate) {

    }

    @Override
    public void launchUserEvaluateField(Throwable e) {

    }

    @Override
    public void receiveUserEvaluate(JsonObject receiveUserEvaluate) {

    }

    @Override
    public void receiveUserEvaluateField(Throwable e) {

    }

    @Override
    public void cancelOrder(JsonObject cancelOrder) {

    }

    @Override
    public void cancelOrderField(Throwable e) {

    }

    @Override
    public void cancelOrderReceive(JsonObject cancelOrder) {

    }

    @Override
    public void cancelOrderReceiveField(Throwable e) {

    }

    @Override
    public void createRemarks(JsonObject createCmparts) {

    }

    @Override
    public void createRemarksField(Throwable e) {

    }

    @Override
    public void getDeviceBrandList(List<GetDeviceBrandResponse.BrandBean> brandDatas) {

    }

    @Override
    public void getDeviceBrandListField(Throwable e) {

    }

    @Override
    public void createCheckOpinion(JsonObject jsonObject) {

    }

    @Override
    public void createCheckOpinionField(Throwable e) {

    }

    @Override
    public void serviceChargeRate(JsonObject serviceChargeRate) {

    }

    @Override
    public void serviceChargeRateField(Throwable e) {

    }

    @Override
    public void createOperationResult(JsonObject JsonObject) {

    }

    @Override
    public void createOperationField(Throwable e) {

    }

    /**
     * Layout that supplies recyclerView_op_list and tv_nodata_message to the view binding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_op;
    }

    @Override
    public void register4c(SimpleJsonObject jsonObject) {

    }

    @Override
    public void register4cField(int code) {

    }

    @Override
    public void serviceDataTip(JsonObject jsonObject) {

    }

    @Override
    public void serviceDataTipField(Throwable e) {

    }

    /**
     * Called once at the end of initView, if set by then.
     */
    private CompleteUICallback completeCallback;

    public void setCompleteCallback(CompleteUICallback completeCallback) {
        this.completeCallback = completeCallback;
    }

    /**
     * Lets the host learn when initView has finished and loading can start.
     */
    public interface CompleteUICallback {
        void CompleteCallback();
    }

    /**
     * Receives whether pull-to-refresh should be on, from the scroll listener installed in
     * setListener.
     */
    SetEnableCallback setEnableCallback;

    public void setEnableCallback(SetEnableCallback enableCallback) {
        this.setEnableCallback = enableCallback;
    }

}
