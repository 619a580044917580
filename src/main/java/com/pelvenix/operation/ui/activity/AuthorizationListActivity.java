/*
 * Shows a paged, swipe-to-delete list of the visitors authorized on one plant, and lets the user
 * open AddVisitorActivity to add more. The plant comes from the "plant" intent extra.
 * AuthorizationListPresenter makes the requests and calls back through IAuthorizationListView.
 * requestStart, requestFinish and requestError drive the progress dialog and the refresh spinner,
 * getVisitorListSuccess appends a page to mProxyUserList, and delectVisitorSuccess reloads.
 * Pull-to-refresh, a successful delete and an AddVisitorActivity event posted on EventBus all
 * restart at page 1, clear the list and refetch, because results are only ever appended.
 * currPageNO is the shared cursor: load-more advances it, and getVisitorListSuccess reads it to
 * tell a first page from a later one.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.VisitorListBean;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.presenter.AuthorizationListPresenter;
import com.pelvenix.operation.ui.view.IAuthorizationListView;
import com.norverio.connection.widget.toast.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description：授权列表
 */
public class AuthorizationListActivity extends BaseActivity implements IAuthorizationListView {

    @BindView(R.id.iv_list_action_1)
    ImageView ivListAction1;
    @BindView(R.id.iv_list_action_add)
    ImageView ivListActionAdd;
    @BindView(R.id.tv_user_list_title)
    TextView tvUserListTitle;
    @BindView(R.id.layout_list_action_bar)
    RelativeLayout layoutListActionBar;
    @BindView(R.id.swipeRefreshRecycler)
    SwipeMenuRecyclerView swipeRefreshRecycler;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.add_user)
    Button addUser;
    @BindView(R.id.layout_add_visitor)
    LinearLayout layoutAddVisitor;
    private Plant_java plant;
    private AuthorizationListPresenter presenter;
    private UIHelper uiHelper;
    /**
     * One-based page cursor, sent to the presenter as a string; every reload path resets it to 1
     * and each load-more adds one.
     */
    private int currPageNO = 1;
    /**
     * Page size sent with each request; getVisitorListSuccess also compares a later page's row
     * count against it to decide whether more pages may follow.
     */
    private int everyPageNum = 6;
    private SwipeAdapter mAdapter;
    /**
     * Rows shown by SwipeAdapter, in arrival order; pages are appended, so the list must be
     * cleared whenever paging restarts at 1.
     */
    private List<VisitorListBean.DataBean> mProxyUserList = new ArrayList<>();
    private int delectVisitorPosition;

    /**
     * Gives every row a single right-side delete item that fills the row height, so position 0 of
     * the right menu means delete.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            int width = getResources().getDimensionPixelSize(R.dimen.swipe_menu_item_width);
            rightMenu.addMenuItem(
                    new SwipeMenuItem(mContext).setBackgroundColor(
                            getResources().getColor(R.color.colorPrimary))//设置背景色
                            .setText(R.string.inverter_tv_delete)//设置标题
                            .setWidth(width)//设置宽度
                            .setTextColor(getResources().getColor(R.color.white))
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
        }
    };

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition();
            int adapterPosition = menuBridge.getAdapterPosition();

            // Only the right menu holds an item, and its position 0 is delete; the share id of the
            // row at adapterPosition goes to the presenter, and delectVisitorSuccess later reloads
            // the whole list instead of removing that one row.
            if (direction == -1) {
                switch (menuPosition) {
                    //删除
                    case 0:
                        presenter.deletePlantVisitor(mProxyUserList.get(adapterPosition).getShareId());
                        delectVisitorPosition = adapterPosition;
                        break;
                }
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_authorization_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initSwipeRecyclerView();
        // The plant extra is required: its plant uid is read at once for the first page request
        // and again by every reload and load-more.
        plant = (Plant_java) getIntent().getSerializableExtra("plant");
        uiHelper = new UIHelper(this);
        presenter = new AuthorizationListPresenter(this);
        presenter.visitorList(plant.getPlantuid(), currPageNO + "", everyPageNum + "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; registering with EventBus here is
        // paired with unregistering in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_list_action_1, R.id.iv_list_action_add, R.id.add_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_list_action_1:
                finish();
                break;
            // The toolbar add icon and the add button in the empty-state layout both open
            // AddVisitorActivity, passing the plant on when it is present.
            case R.id.iv_list_action_add:
            case R.id.add_user:
                Intent intent = new Intent(this, AddVisitorActivity.class);
                if (plant != null) {
                    intent.putExtra("plant", plant);
                }
                startActivity(intent);
                break;
        }
    }

    private void initSwipeRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mAdapter = new SwipeAdapter();
        // The second argument tells the list that more pages may follow, so load-more is enabled
        // before any data arrives.
        swipeRefreshRecycler.loadMoreFinish(false, true);
        swipeRefreshRecycler.setLayoutManager(manager);
        swipeRefreshRecycler.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_proxy_user_swipe_divider));
        swipeRefreshRecycler.addItemDecoration(itemDecoration);
        swipeRefreshRecycler.setSwipeMenuCreator(mSwipeMenuCreator);
        swipeRefreshRecycler.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // Load-more requests the next page, and getVisitorListSuccess appends its rows to those
        // already shown.
        swipeRefreshRecycler.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                currPageNO++;
                presenter.visitorList(plant.getPlantuid(), currPageNO + "", everyPageNum + "");
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before the request because the response is appended with
                // addAll; without the clear, page 1 would appear twice.
                currPageNO = 1;
                mProxyUserList.clear();
                mAdapter.notifyDataSetChanged();
                // Re-enables load-more, which a short last page may have switched off.
                swipeRefreshRecycler.loadMoreFinish(false, true);
                //网络请求回掉处理刷新接口
                presenter.visitorList(plant.getPlantuid(), currPageNO + "", everyPageNum + "");
            }
        });
        swipeRefreshRecycler.setAdapter(mAdapter);
    }

    @Override
    public void requestStart() {
        uiHelper.showDarkProgress();
    }

    @Override
    public void requestError(String error) {
        // Also stops the pull-to-refresh spinner, which a failed refresh would otherwise leave
        // running.
        uiHelper.hideDarkProgress();
        ToastUtils.showShort(error);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void requestFinish() {
        uiHelper.hideDarkProgress();
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void getVisitorListSuccess(VisitorListBean visitorBean) {

        swipeRefreshLayout.setRefreshing(false);
        // An empty first page swaps the list for the add-visitor layout and hides the toolbar add
        // icon; an empty later page only shows the no-more toast.
        if (visitorBean == null || visitorBean.getData().size() <= 0) {
            if (currPageNO == 1) {
                swipeRefreshLayout.setVisibility(View.GONE);
                layoutAddVisitor.setVisibility(View.VISIBLE);
                ivListActionAdd.setVisibility(View.INVISIBLE);
            } else {
                ToastUtils.showShort(R.string.no_more);
            }
        } else {
            // Non-empty data brings back the list and the add icon, undoing any earlier empty
            // state.
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            layoutAddVisitor.setVisibility(View.GONE);
            ivListActionAdd.setVisibility(View.VISIBLE);
            // Load-more stays on after page 1 of any size and after any page of at least
            // everyPageNum rows. For example, with six rows per page, page 2 returning 4 rows
            // turns load-more off and shows the no-more toast, while page 1 returning 4 rows
            // leaves it on.
            if (currPageNO == 1 || visitorBean.getData().size() >= everyPageNum) {
                swipeRefreshRecycler.loadMoreFinish(false, true);
            } else {
                swipeRefreshRecycler.loadMoreFinish(false, false);
                ToastUtils.showShort(R.string.no_more);
            }
            mProxyUserList.addAll(visitorBean.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delectVisitorSuccess() {
        // Reloads from page 1 rather than removing the row locally, so the list shows what the
        // server now holds after the delete.
        currPageNO = 1;
        mProxyUserList.clear();
        mAdapter.notifyDataSetChanged();
        swipeRefreshRecycler.loadMoreFinish(false, true);
        //网络请求回掉处理刷新接口
        presenter.visitorList(plant.getPlantuid(), currPageNO + "", everyPageNum + "");
    }


    /**
     * Delivered on the main thread whenever an AddVisitorActivity instance is posted to EventBus.
     * The posted object is not read; it only triggers the same page-1 reload as pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addVisitor(AddVisitorActivity activity) {
        currPageNO = 1;
        mProxyUserList.clear();
        mAdapter.notifyDataSetChanged();
        swipeRefreshRecycler.loadMoreFinish(false, true);
        //网络请求回掉处理刷新接口
        presenter.visitorList(plant.getPlantuid(), currPageNO + "", everyPageNum + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so that events are no longer delivered to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Binds each row from mProxyUserList by its position; the item count follows the list size, so
     * every change to the list must be followed by notifyDataSetChanged.
     */
    private class SwipeAdapter extends RecyclerView.Adapter<Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new Holder(LayoutInflater.from(AuthorizationListActivity.this).inflate(R.layout.view_item_visitor_list, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int i) {

            // If setting a row's fields throws, the row keeps whatever was set before the failure
            // and the exception is dropped.
            try {

                VisitorListBean.DataBean data = mProxyUserList.get(i);
                holder.tvName.setText(data.getTargetUserName());
                holder.tvTime.setText(data.getShareDateStr());
                holder.tvPlantName.setText(data.getPlantName());
                holder.tvPermission.setText(data.getSharePermissionName());

                // Loads the visitor's head image from its URL and shows the default user photo if
                // loading fails.
                Glide.with(mContext)
                        .load(data.getTargetUserHead())
                        .error(R.drawable.proxy_user_photo_my)
                        .into(holder.headImag);

            } catch (Exception e) {
                // 绑定失败时忽略
            }


        }

        @Override
        public int getItemCount() {
            return mProxyUserList.size();
        }
    }

    //viewholder
    private class Holder extends RecyclerView.ViewHolder {
        ImageView headImag;
        TextView tvName;
        TextView tvTime;
        TextView tvPermission;
        TextView tvPlantName;

        /**
         * Looks up the row's views once, so that onBindViewHolder only has to set their content.
         */
        public Holder(View itemView) {
            super(itemView);
            headImag = (ImageView) itemView.findViewById(R.id.iv_proxy_user_photo);
            tvName = (TextView) itemView.findViewById(R.id.tv_userName);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time_content);
            tvPermission = itemView.findViewById(R.id.tv_permission);
            tvPlantName = itemView.findViewById(R.id.tv_plant_name);
        }
    }
}
