/*
 * Shows a paged, sortable and filterable list of plants: either the user's own plants or, when
 * started with the "isShare" extra, plants shared with the user, where each row gets a
 * swipe-to-delete menu. Every list request goes through getPlantsList, which sends the current
 * filter fields, the sort key orderByIndex_ and pageIndex to PlantSearchPresenter. The presenter
 * answers through the view callbacks, which replace the adapter data on page 1 and append on later
 * pages. The sort popup, capacity toggle, search field, filter dialog, pull-to-refresh, endless
 * scrolling and AddPlantEvent each change that shared state and then call getPlantsList again. Row
 * actions from the adapter start delete, favorite, edit and module-list requests, whose results
 * come back through the other view interfaces.
 */
package com.pelvenix.operation.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.Impview.ImpFavoritePlant;
import com.pelvenix.operation.api.bean.SharePlantListBean;
import com.pelvenix.operation.api.imp.GetFavoritaPlantImp;
import com.pelvenix.operation.api.response.GetModuleListResponse;
import com.pelvenix.operation.api.response.GetPlantInfoResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.event.AddPlantEvent;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.PlantCityBean;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.ui.adapter.PlantList4bAdapter;
import com.pelvenix.operation.ui.adapter.ToBeCreatedAdapter_toC;
import com.norverio.connection.common.listener.CustomCallBack;
import com.pelvenix.operation.ui.presenter.GetModuleListPresenter;
import com.pelvenix.operation.ui.presenter.PlantControlPresenter;
import com.pelvenix.operation.ui.presenter.PlantOperationPresenter;
import com.pelvenix.operation.ui.presenter.PlantSearchPresenter;
import com.pelvenix.operation.ui.register_plant.RegisterPlantActivity;
import com.pelvenix.operation.ui.view.IGetModuleListView;
import com.pelvenix.operation.ui.view.IPlantControlView;
import com.pelvenix.operation.ui.view.IPlantOperationView;
import com.pelvenix.operation.ui.view.ISearchPlantView;
import com.pelvenix.operation.ui.viewmodel.Plant_javaViewModel;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.PlantSearch4bDFragment;
import com.pelvenix.operation.widget.PoupPlantSortbyEffice;
import com.norverio.connection.widget.toast.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for five presenter and callback interfaces, so one instance receives the
 * results of list, city list, delete, favorite, plant info and module list requests. Most of them
 * share the uiHelper progress indicator and the swipeRefreshLayout spinner.
 */
public class PlantList4bActivity extends BaseActivity implements ISearchPlantView, IPlantOperationView, ImpFavoritePlant, IPlantControlView, IGetModuleListView {

    @BindView(R.id.search_header)
    View search_header;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.iv_action_1)
    ImageView iv_action_1;//left x,back
    @BindView(R.id.iv_action_2)
    ImageView iv_action_2;//right plus
    @BindView(R.id.tv_plant_select)
    TextView tv_plant_select;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.tv_nodata_message)
    TextView tv_nodata_message;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_plant_effice)
    TextView tv_plant_effice;
    @BindView(R.id.tv_capacity)
    TextView tv_capacity;
    @BindView(R.id.img_plant_effice)
    ImageView img_plant_effice;
    @BindView(R.id.img_capacity)
    ImageView img_capacity;

    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_plant_effice)
    LinearLayout ll_plant_effice;
    @BindView(R.id.ll_capacity)
    LinearLayout ll_capacity;
    @BindView(R.id.view_select_header)
    View view_select_header;
    @BindView(R.id.view_basic_line)
    View view_basic_line;
    @BindView(R.id.view_plantlist_title)
    View view_plantlist_title;

    /**
     * Created lazily by showDialogFragment and kept, so the filter dialog holds its entries
     * between openings. resetSearchView sets it to null, so the next opening builds a fresh
     * dialog.
     */
    private PlantSearch4bDFragment plantSearch4bDFragment;

    /**
     * The 1-based page number sent with each request; results for page 1 replace the adapter data,
     * and results for higher pages are appended.
     */
    private int pageIndex = 1;
    /**
     * Set to 5 in initViews before the first request, so each request asks for five plants.
     */
    private int pageSize;
    private int totalPage;
    private PlantSearchPresenter plantSearchPresenter;
    private PlantOperationPresenter plantOperationPresenter;
    private GetFavoritaPlantImp favoritaPlantImp;
    private PlantControlPresenter plantControlPresenter;
    private GetModuleListPresenter getModuleListPresenter;
    //排序方式的pop
    private PoupPlantSortbyEffice poupPlantSortbyEffice;
    private PlantList4bAdapter plantList4bAdapter;
    private UIHelper uiHelper;
    boolean isInsatllRise;
    boolean isCapacityRise;
    boolean isPowerRise;

    /**
     * Filter fields passed to both list requests. Each starts empty, resetSearchView returns all
     * of them to empty, and the filter dialog callback sets name, SN, capacity range, city code,
     * running state and plant type.
     */
    String runningState = "";
    /**
     * Sort key sent with every request. The popup labels pair "1"/"2" with build time, "5"/"6"
     * with PV and "7"/"8" with efficiency; the capacity toggle uses "3" and "4".
     */
    String orderByIndex_ = "";
    String plantName_ = "";
    String Sn_ = "";
    String countryCode_ = "";
    String provinceCode_ = "";
    String cnCityCode_ = "";
    String areaCode_ = "";
    String foreignCity_ = "";
    String capacity_min_ = "";
    String capacity_max_ = "";

    private boolean isShare;
    /**
     * Intent extra key for the launch mode. launch_toC writes it and initViews reads it; the value
     * 1 switches to the search-header layout.
     */
    static final String ACTION = "ACTION";
    /**
     * Static, so it is not tied to one instance; it is set to 1 in ACTION 1 mode and returned to 0
     * in onDestroy.
     */
    public static int searchMode = 0;
    String systempower = "";
    String owner = "";
    /**
     * Taken from the logged-in user in initViews and sent only with the city list requests.
     */
    String passKey = "";
    String token = "";
    /**
     * The plant whose row asked for load monitoring, held until getModuleListSuccess picks which
     * screen to open for it.
     */
    private Plant_java loadModulePlant;
    /**
     * launch_toC stores this after calling startActivity; the new activity is created only after
     * that call returns, so the field is set by the time initViews reads it.
     */
    static ToBeCreatedAdapter_toC.PlantNameCallback plantNameCallback_toc;//电站名称回调，ACTION为1时绑定到列表适配器
    String plantType_ = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_plant_list_4b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole life so that AddPlantEvent can reload the list;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Returns the static mode flag to its default when this screen goes away.
        searchMode = 0;
    }

    /**
     * Runs on the main thread because it touches views. Removing the listener before adding it
     * keeps exactly one scroll listener attached, even if an earlier empty page had detached it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(AddPlantEvent event) {//注册电站添加的回调
        pageIndex = 1;
        recyclerView.removeOnScrollListener(onScrollListener);
        recyclerView.addOnScrollListener(onScrollListener);
        getPlantsList();
    }

    /**
     * Builds the presenters before the adapter, because the adapter takes the operation presenter
     * and the favorite handler. It then picks share or own-plant mode from the intent, sets the
     * default sort "1" and fires the first page request.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        plantOperationPresenter = new PlantOperationPresenter(this);
        favoritaPlantImp = new GetFavoritaPlantImp(this);
        plantList4bAdapter = new PlantList4bAdapter(recyclerView, plantOperationPresenter, favoritaPlantImp);
        isShare = getIntent().getBooleanExtra("isShare", false);
        // Share mode: rows get the delete swipe menu and the adapter is told to use share mode,
        // while the add button is hidden but still takes up its space.
        if (isShare) {
            recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
            recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
            plantList4bAdapter.isShare(isShare);
            tv_title.setText(R.string.my_sharelist);
            iv_action_2.setVisibility(View.INVISIBLE);
        } else {
            tv_title.setText(R.string.main_tab_list);
            iv_action_2.setVisibility(View.VISIBLE);
        }
        DividerItemDecoration divider = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_proxy_user_swipe_divider));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(plantList4bAdapter);
        recyclerView.addOnScrollListener(onScrollListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        initNoDataView();
        uiHelper = UIHelper.attachToActivity(this);
        pageSize = 5;
        isInsatllRise = false;
        plantSearchPresenter = new PlantSearchPresenter(this);
        poupPlantSortbyEffice = new PoupPlantSortbyEffice(this);
        iv_action_2.setImageResource(R.drawable.clin_plus);
        iv_action_1.setImageResource(R.drawable.ic_exit);
        iv_action_1.setVisibility(View.VISIBLE);
        tv_plant_effice.setText(getString(R.string.plant_build_early));
        tv_plant_effice.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
        img_plant_effice.setImageResource(R.drawable.pink_drop_down);
        // Default sort key, matching the label and red colour set just above.
        orderByIndex_ = "1";
        // The first page is requested before the ACTION check. In ACTION 1 mode, resetSearchView
        // then empties orderByIndex_ and the filters, so later requests carry an empty sort key
        // until one is chosen.
        getPlantsList();
        Intent intent = getIntent();
        if (intent != null) {
            int actionType = intent.getIntExtra(ACTION, 0);
            // ACTION 1 (from launch_toC) shows the search header in place of the filter and title
            // bars, and wires the stored callback into the adapter.
            if (actionType == 1) {
                resetSearchView();
                searchMode = 1;
                search_header.setVisibility(View.VISIBLE);
                view_select_header.setVisibility(View.GONE);
                view_plantlist_title.setVisibility(View.GONE);
                plantList4bAdapter.setCallback(plantNameCallback_toc);//绑定回调
            }
        }

        // Credentials are read after the first request has gone out; in this class they are used
        // only by the city list requests made from the filter dialog.
        User user = AuthManager.getInstance().getUser();
        if (user != null) {
            passKey = user.getUserUid();
            token = user.getToken();
        }
    }

    private void initNoDataView() {
        tv_nodata_message.setText(R.string.chart_tv_no_data);
    }

    //按当前筛选条件分页加载电站列表，共享模式下加载共享电站
    private void getPlantsList() {
        // Both calls take the same fifteen arguments in the same order, with page and size sent as
        // strings. Results arrive in getSharePlantsSuccess or getPlants4bSuccess respectively.
        if (isShare) {
            plantSearchPresenter.getSharePlants(plantName_, Sn_, systempower, capacity_min_, capacity_max_, owner, countryCode_, provinceCode_, cnCityCode_, areaCode_, runningState, plantType_, orderByIndex_, "" + pageIndex, "" + pageSize);
        } else {
            plantSearchPresenter.getPlants4b(plantName_, Sn_, systempower, capacity_min_, capacity_max_, owner, countryCode_, provinceCode_, cnCityCode_, areaCode_, runningState, plantType_, orderByIndex_, "" + pageIndex, "" + pageSize);

        }
    }

    /**
     * Shows either the list or the no-data text, never both at once.
     */
    private void toggleRecycleViewVisibility(boolean isDataExists) {
        tv_nodata_message.setVisibility(isDataExists ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(isDataExists ? View.VISIBLE : View.GONE);
    }

    /**
     * Request code 1 is the QR scan started from the filter dialog, and the scanned text under
     * "result" fills the dialog's SN field. If the dialog was dropped in the meantime, the result
     * is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    if (plantSearch4bDFragment != null) {
                        plantSearch4bDFragment.setSnText(data.getStringExtra("result"));
                    }
                }
            }
        }
    }

    /**
     * Wires the filter dialog. Its scan button opens CaptureActivity with request code 1, and its
     * search callback copies seven values into this activity's filter fields and then requests
     * again.
     */
    private void setDialogQRcodeCallback(PlantSearch4bDFragment plantSearch4bDFragment) {
        plantSearch4bDFragment.setGetQRcodeCallback(new PlantSearch4bDFragment.GetQRcodeCallback() {
            @Override
            public void QRcodeCallback() {
                Intent intents = new Intent(PlantList4bActivity.this, CaptureActivity.class);
                startActivityForResult(intents, 1);
            }
        });

        plantSearch4bDFragment.setPlants4bCallback(new PlantSearch4bDFragment.GetPlants4bCallback() {
            @Override
            public void getPlants4bcall(String plantName_, String sn_, String minCapacity_, String maxCapacity_, String cityCode_, String runningState_, String plantType_) {
                PlantList4bActivity.this.plantName_ = plantName_;
                Sn_ = sn_;
                capacity_min_ = minCapacity_;
                capacity_max_ = maxCapacity_;
                PlantList4bActivity.this.cnCityCode_ = cityCode_;
                runningState = runningState_;
                PlantList4bActivity.this.plantType_ = plantType_;
                // Filters the dialog does not pass, such as the country, province and area codes,
                // keep their current values in the request.
                plantSearchPresenter.resetPage();
                getPlantsList();
            }
        });
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // Sort popup choice: stores the key, goes back to page 1, relabels the sort button and
        // greys the capacity arrow, since only one sort applies at a time, then reloads. An
        // unknown key keeps the old label but is still sent.
        poupPlantSortbyEffice.setPlantSortCallBack(new PoupPlantSortbyEffice.PlantSortCallBack() {
            @Override
            public void sorttingCallback(String indexString) {
                orderByIndex_ = indexString;
                pageIndex = 1;
                switch (orderByIndex_) {
                    case "1":
                        tv_plant_effice.setText(getString(R.string.plant_build_early));

                        break;
                    case "2":
                        tv_plant_effice.setText(R.string.plant_build_late);

                        break;
                    case "5":
                        tv_plant_effice.setText(R.string.plant_pv_slow);

                        break;
                    case "6":
                        tv_plant_effice.setText(R.string.plant_pv_more);

                        break;
                    case "7":
                        tv_plant_effice.setText(R.string.plant_efficiency_low);

                        break;
                    case "8":
                        tv_plant_effice.setText(R.string.plant_efficiency_high);

                        break;
                    default:

                        break;
                }
                img_capacity.setImageResource(R.drawable.sort_arrow_gray);
                tv_plant_effice.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                img_plant_effice.setImageResource(R.drawable.pink_drop_down);
                poupPlantSortbyEffice.dismiss();
                getPlantsList();
            }
        });
        // Pull-to-refresh clears every filter and the search text and reloads page 1 with the
        // default sort. resetSearchView leaves orderByIndex_ empty, so "1" is set again
        // afterwards.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetSearchView();
                plantSearchPresenter.resetPage();
                tv_plant_effice.setText(getString(R.string.plant_build_early));
                tv_plant_effice.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                img_plant_effice.setImageResource(R.drawable.pink_drop_down);
                if (poupPlantSortbyEffice != null) {
                    poupPlantSortbyEffice.refreshStatus();
                }
                img_capacity.setImageResource(R.drawable.sort_arrow_gray);
                orderByIndex_ = "1";
                isInsatllRise = false;
                // With the spinner on, searchPlantsStarted skips the separate progress dialog, and
                // onLoadMore ignores scrolling until the result arrives.
                swipeRefreshLayout.setRefreshing(true);
                getPlantsList();
            }
        });
        // Saves the plant before asking for its modules, because getModuleListSuccess receives
        // only the module list.
        plantList4bAdapter.setOnLoadMonitoringListener(new PlantList4bAdapter.OnLoadMonitoringListener() {
            @Override
            public void gotoLoadMonitoring(Plant_java plant) {
                loadModulePlant = plant;
                getModuleList(plant.getPlantuid());
            }
        });
    }

    /**
     * The presenter is made on first use; getModuleListStart, getModuleListSuccess and
     * getModuleListFailed receive the outcome.
     */
    public void getModuleList(String plantUid) {
        if (getModuleListPresenter == null) {
            getModuleListPresenter = new GetModuleListPresenter(this);
        }
        getModuleListPresenter.getModuleList(plantUid);
    }

    /**
     * Endless scrolling. It is ignored while a pull-to-refresh runs, so it cannot ask for the next
     * page of a list that is being reset.
     */
    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            if (swipeRefreshLayout.isRefreshing()) {
                return;
            }
            // The page number is bumped before the request. If the request fails with an
            // IOException it is rolled back, so the next scroll asks for the same page again.
            pageIndex++;
            // The request is posted to mHandler with a 100 ms delay instead of running inside the
            // scroll callback.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPlantsList();
                }
            }, 100);
        }
    };

    /**
     * Used only in share mode: each row gets one right-hand delete item that fills the row height.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.swipe_menu_item_width);
            {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext).setBackgroundColor(getResources().getColor(R.color.colorPrimary)).setText(R.string.inverter_tv_delete).setWidth(width).setTextColor(getResources().getColor(R.color.white)).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        }
    };

    private int delectSharePosition;
    /**
     * Only the first item of the right menu (delete) is handled. The row's plant goes to
     * deleteSharePlant, and deletePlantStarted, deletePlantSuccess and deletePlantFailed report
     * back.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition();
            int adapterPosition = menuBridge.getAdapterPosition();

            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                switch (menuPosition) {
                    case 0:
                        plantOperationPresenter.deleteSharePlant(plantList4bAdapter.getItem(adapterPosition));
                        delectSharePosition = adapterPosition;
                        break;
                }
            }
        }
    };

    /**
     * Below API 24, showAsDropDown is used directly. From API 24 on, the popup is placed at x 0
     * and at y equal to the anchor's window top plus its height plus offsetY; for example, a top
     * of 300 px, a height of 2 px and an offset of 0 give y 302.
     */
    private void popShowAsDropDown(PopupWindow pop, View control, int offsetY) {

        if (Build.VERSION.SDK_INT < 24) {

            pop.showAsDropDown(control, 0, offsetY);

        } else {

            int[] location = new int[2];

            control.getLocationInWindow(location);

            pop.showAtLocation(control, Gravity.NO_GRAVITY, 0, location[1] + control.getHeight() + offsetY);

            pop.update();

        }

    }

    /**
     * Returns every filter, the sort key and the page fields to their start values and drops the
     * filter dialog. orderByIndex_ becomes empty rather than "1", so callers that want the default
     * sort must set it afterwards.
     */
    private void resetSearchView() {
        plantSearch4bDFragment = null;
        et_search.setText("");
        runningState = "";
        plantType_ = "";
        orderByIndex_ = "";
        plantName_ = "";
        Sn_ = "";
        countryCode_ = "";
        provinceCode_ = "";
        cnCityCode_ = "";
        areaCode_ = "";
        foreignCity_ = "";
        capacity_min_ = "";
        capacity_max_ = "";
        isInsatllRise = false;
        isCapacityRise = false;
        isPowerRise = false;
        pageIndex = 1;
        totalPage = 0;
    }

    /**
     * Returns true, after showing a toast, when Utils.isDemo() reports demo mode; the caller then
     * stops before editing.
     */
    private boolean demoCheck() {
        if (Utils.isDemo()) {
            ToastUtils.showShort(R.string.do_not_edit);
            return true;
        } else
            return false;
    }

    /**
     * Starts this screen with the given ACTION and stores the callback statically, so initViews
     * can hand it to the adapter when ACTION is 1.
     */
    public static void launch_toC(Context context, int action, ToBeCreatedAdapter_toC.PlantNameCallback plantNameCallback) {
        Intent intent = new Intent(context, PlantList4bActivity.class);
        intent.putExtra(ACTION, action);
        context.startActivity(intent);
        plantNameCallback_toc = plantNameCallback;
    }

    @OnClick({R.id.tv_plant_select, R.id.iv_action_1, R.id.iv_action_2, R.id.iv_search, R.id.iv_back, R.id.ll_plant_effice, R.id.ll_capacity, R.id.tv_plant_effice, R.id.tv_capacity})
    public void onClick(View view) {
        // A click is dropped whenever Utils.isFastClick() returns true.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.iv_action_2:
                if (demoCheck()) {
                    return;
                }
                RegisterPlantActivity.launch(this, 1);
                break;
            case R.id.iv_back:
                finish();
                break;
            // Searches by the typed name; all other filter fields keep their current values.
            case R.id.iv_search:
                pageIndex = 1;
                totalPage = 0;
                plantSearchPresenter.resetPage();
                plantName_ = et_search.getText().toString();
                getPlantsList();
                break;
            case R.id.tv_plant_effice:
            case R.id.ll_plant_effice:
                if (poupPlantSortbyEffice == null) {
                    poupPlantSortbyEffice = new PoupPlantSortbyEffice(this);
                }
                popShowAsDropDown(poupPlantSortbyEffice, view_basic_line, 0);
                break;
            case R.id.tv_plant_select:
                showDialogFragment();
                popDismiss();
                break;
            case R.id.tv_capacity:
            case R.id.ll_capacity:
                // Capacity toggle. From any popup sort, for example "1", the first tap gives "4"
                // with a down arrow, and each further tap switches between "3" (up arrow) and "4".
                // The popup label is greyed and its selection cleared, since only one sort
                // applies.
                if (orderByIndex_.equals("3")) {
                    orderByIndex_ = "4";
                    img_capacity.setImageResource(R.drawable.sort_arrow_down);

                } else if (orderByIndex_.equals("4")) {
                    orderByIndex_ = "3";
                    img_capacity.setImageResource(R.drawable.sort_arrow_up);
                } else {
                    orderByIndex_ = "4";
                    img_capacity.setImageResource(R.drawable.sort_arrow_down);
                }
                poupPlantSortbyEffice.initItem();
                tv_plant_effice.setTextColor(ContextCompat.getColor(mContext, R.color.color_bnt_round_text));
                img_plant_effice.setImageResource(R.drawable.power_filter_dropdown);
                // Goes back to page 1 and reattaches the scroll listener before the reload.
                resetPage();
                getPlantsList();
                popDismiss();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the sort popup open only closes the popup. Repeat events from a held key are
        // passed on to the normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//监听返回键
            if (poupPlantSortbyEffice != null) {
                if (poupPlantSortbyEffice.isShowing()) {
                    poupPlantSortbyEffice.dismiss();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reuses an existing dialog so its state stays. On first creation it receives the share mode,
     * the scan and search callbacks, and a callback that loads the city list only while the dialog
     * holds none.
     */
    public void showDialogFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (plantSearch4bDFragment == null) {
            plantSearch4bDFragment = new PlantSearch4bDFragment();
            plantSearch4bDFragment.isSharePlant(isShare);
            setDialogQRcodeCallback(plantSearch4bDFragment);
            plantSearch4bDFragment.setCustomCallBack(new CustomCallBack() {
                @Override
                public void customCallback(boolean isPopDismiss) {
                    // The city list is fetched each time this callback fires until a non-empty
                    // list has reached the dialog through getPlantCityList.
                    if (plantSearch4bDFragment.cityBeanList == null || plantSearch4bDFragment.cityBeanList.isEmpty()) {
                        if (isShare) {
                            plantSearchPresenter.getSharePlantCityList(passKey, token);
                        } else {
                            plantSearchPresenter.getPlantCityList(passKey, token);
                        }
                    }
                }
            });
        }
        plantSearch4bDFragment.show(transaction, "dialogFragment");
    }

    private void popDismiss() {
        if (poupPlantSortbyEffice != null) {
            if (poupPlantSortbyEffice.isShowing()) {
                poupPlantSortbyEffice.dismiss();
            }
        }
    }

    /**
     * Shows the progress dialog only when the pull spinner is not already visible.
     */
    @Override
    public void searchPlantsStarted() {
        if (swipeRefreshLayout.isRefreshing()) {
        } else {
            uiHelper.showProgress();
        }
    }

    @Override
    public void searchPlantsFailed(Throwable cause) {

    }

    @Override
    public void searchPlantsSuccess(Plant_javaViewModel result) {

    }

    /**
     * An empty result detaches endless scrolling and shows the no-data text on page 1, or a "no
     * more" toast on later pages. A non-empty result replaces the data on page 1 and appends it
     * otherwise, stores totalPage, and leaves exactly one scroll listener attached.
     */
    @Override
    public void getPlants4bSuccess(Plant_javaViewModel result) {
        uiHelper.hideProgress();
        swipeRefreshLayout.setRefreshing(false);
        if (result == null || result.getPlant_javaList().isEmpty()) {
            recyclerView.removeOnScrollListener(onScrollListener);
            if (pageIndex == 1) {
                toggleRecycleViewVisibility(false);
            } else {
                ToastUtils.showShort(R.string.no_more);
            }
        } else {
            toggleRecycleViewVisibility(true);
            if (pageIndex == 1) {
                plantList4bAdapter.setData(result.getPlant_javaList());
            } else {
                plantList4bAdapter.addAll(result.getPlant_javaList());
            }
            totalPage = result.getTotalPage();
            recyclerView.removeOnScrollListener(onScrollListener);
            recyclerView.addOnScrollListener(onScrollListener);
        }
    }

    /**
     * Handles the shared list the same way as getPlants4bSuccess, except that totalPage is not
     * stored.
     */
    @Override
    public void getSharePlantsSuccess(SharePlantListBean result) {
        uiHelper.hideProgress();
        swipeRefreshLayout.setRefreshing(false);
        if (result == null || result.getData().isEmpty()) {
            recyclerView.removeOnScrollListener(onScrollListener);
            if (pageIndex == 1) {
                toggleRecycleViewVisibility(false);
            } else {
                ToastUtils.showShort(R.string.no_more);
            }
        } else {
            toggleRecycleViewVisibility(true);
            if (pageIndex == 1) {
                plantList4bAdapter.setData(result.getData());
            } else {
                plantList4bAdapter.addAll(result.getData());
            }
            recyclerView.removeOnScrollListener(onScrollListener);
            recyclerView.addOnScrollListener(onScrollListener);
        }
    }

    /**
     * Any failure that is not an IOException stops endless scrolling, and on page 1 it also
     * empties the list and shows the no-data text. An IOException on a later page steps pageIndex
     * back by one and leaves the shown list and the listener as they are.
     */
    @Override
    public void getPlants4bFaild(Throwable cause) {
        uiHelper.hideProgress();
        swipeRefreshLayout.setRefreshing(false);
        if (!(cause instanceof IOException)) {
            if (pageIndex == 1) {
                plantList4bAdapter.setData(new ArrayList<>());
                toggleRecycleViewVisibility(false);
            }
            recyclerView.removeOnScrollListener(onScrollListener);
        } else if (pageIndex > 1) {
            pageIndex--;
        }

    }

    /**
     * The city list from either request goes into the filter dialog; a null or empty list is
     * ignored, so the dialog asks again the next time it calls back.
     */
    @Override
    public void getPlantCityList(List<PlantCityBean> result) {
        uiHelper.hideProgress();
        swipeRefreshLayout.setRefreshing(false);
        if (result != null && result.size() > 0) {
            plantSearch4bDFragment.setCityList(result);
        }
    }

    @Override
    public void getPlantCityListFaild(Throwable cause) {
        uiHelper.hideProgress();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Also called by the capacity toggle in onClick.
     */
    @Override
    public void resetPage() {
        pageIndex = 1;
        recyclerView.removeOnScrollListener(onScrollListener);
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public void deletePlantStarted() {
        if (swipeRefreshLayout.isRefreshing()) {
        } else {
            uiHelper.showProgress();
        }
    }

    /**
     * Any successful delete reloads page 1 with the current filters, which replaces the adapter
     * data.
     */
    @Override
    public void deletePlantSuccess(Plant_java plant) {
        ToastUtils.showShort(R.string.plant_toast_plant_delete_success);
        uiHelper.hideProgress();
        pageIndex = 1;
        getPlantsList();
    }

    @Override
    public void deletePlantFailed(Throwable cause) {
        uiHelper.hideProgress();
    }

    /**
     * An edit request from a row first fetches the plant's details; getPlantInfoSuccess then
     * passes them to plantControlPresenter.update.
     */
    @Override
    public void updatePlant(Plant_java plant) {
        perfermEdit(plant.getPlantuid());
    }

    /**
     * Creates the presenter and uiHelper on demand before the request is sent.
     */
    private void perfermEdit(final String plantModel) {
        if (plantControlPresenter == null)
            plantControlPresenter = new PlantControlPresenter(this);
        if (uiHelper == null) {
            uiHelper = UIHelper.attachToActivity(mContext);
        }
        plantControlPresenter.getPlantInfo(plantModel);
    }

    @Override
    public void getPlantInfoStarted() {
        uiHelper.showProgress();
    }

    @Override
    public void getPlantInfoFailed(Throwable e) {
        uiHelper.hideProgress();
    }

    @Override
    public void getPlantInfoSuccess(GetPlantInfoResponse.DataBean result) {
        uiHelper.hideProgress();
        plantControlPresenter.update(result);
    }

    /*****************************收藏电站*/
    @Override
    public void startSetFavoritePlant() {
        if (swipeRefreshLayout.isRefreshing()) {
        } else {
            uiHelper.showProgress();
        }
    }

    /**
     * The value "0" picks the cancel-collect toast and any other value the collect toast; the same
     * value is passed on to choose the toast icon.
     */
    @Override
    public void setFavoritePlant(String favorite) {
        uiHelper.hideProgress();
        String toastText = favorite.equals("0") ? mContext.getString(R.string.plant_cancel_collect_success) : mContext.getString(R.string.plant_collect_success);
        Utils.customToastWithIcon(toastText, favorite);
    }

    /**
     * Only "0" and "1" get a failure toast; null or any other value shows nothing.
     */
    @Override
    public void setFavoritePlantField(Throwable e, String favorite) {
        uiHelper.hideProgress();
        if (favorite != null && favorite.equals("0")) {
            ToastUtils.showShort(R.string.plant_cancel_collect_field);
        } else if (favorite != null && favorite.equals("1")) {
            ToastUtils.showShort(R.string.plant_collect_field);
        }
    }

    @Override
    public void getFavoritePlant(Plant_javaViewModel result) {
    }

    @Override
    public void getFavoritePlantField(Throwable e) {
    }
    /*************************共享电站*/
    @Override
    public void sharePlantStarted() {

    }

    @Override
    public void sharePlantFailed(Throwable e) {
    }

    @Override
    public void sharePlantSuccess(String result) {
    }

    /*获取组件列表*/
    @Override
    public void getModuleListStart() {
        showProgress();
    }

    /**
     * A plant with modules already uploaded opens the monitoring screen, and one without opens the
     * guide screen; both use the plant saved in gotoLoadMonitoring.
     */
    @Override
    public void getModuleListSuccess(List<GetModuleListResponse.DataBean> data) {
        hideProgress();
        if (data != null && !data.isEmpty()) {//原来可能上传过组件信息
            LoadMonitoringActivity.launch(mContext, loadModulePlant);
        } else {//来上传组件信息
            LoadMonitoringGuideActivity.launch(mContext, loadModulePlant);
        }
    }

    /**
     * Shows the message from the failure if it is non-empty, otherwise a generic data error.
     */
    @Override
    public void getModuleListFailed(String msg) {
        hideProgress();
        if (msg != null && !TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        } else {
            ToastUtils.showShort(R.string.data_error);
        }
    }
}
