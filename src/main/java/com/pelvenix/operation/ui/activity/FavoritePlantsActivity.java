/*
 * Shows the logged-in user's favourite plants as a paged list with pull-to-refresh and handles the
 * row-menu actions. Every full reload goes through refresh, which resets pageIndex to 1 and calls
 * load. GetFavoritaPlantImp answers through getFavoritePlant, which replaces the rows for page 1,
 * appends them for later pages and records totalPage for the scroll listener. Removing a favourite
 * or deleting a plant both end in refresh. Editing first fetches the plant's info through
 * PlantControlPresenter. Load monitoring fetches the plant's module list to choose between two
 * screens.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.Impview.ImpFavoritePlant;
import com.pelvenix.operation.api.imp.GetFavoritaPlantImp;
import com.pelvenix.operation.api.response.GetModuleListResponse;
import com.pelvenix.operation.api.response.GetPlantInfoResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.adapter.PlantList4bAdapter;
import com.pelvenix.operation.ui.presenter.GetModuleListPresenter;
import com.pelvenix.operation.ui.presenter.PlantControlPresenter;
import com.pelvenix.operation.ui.presenter.PlantOperationPresenter;
import com.pelvenix.operation.ui.view.IGetModuleListView;
import com.pelvenix.operation.ui.view.IPlantControlView;
import com.pelvenix.operation.ui.view.IPlantOperationView;
import com.pelvenix.operation.ui.viewmodel.Plant_javaViewModel;
import com.pelvenix.operation.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

/**
 * The plants the user marked as favourites ("my collection"), in the same rows as the plant list:
 * a tap opens the plant's detail screen, the row menu edits, deletes, opens load monitoring or
 * removes the plant from the favourites (the list then reloads without it). Paged by scrolling.
 */
public class FavoritePlantsActivity extends BaseActivity implements ImpFavoritePlant, IPlantOperationView,
        IPlantControlView, IGetModuleListView {

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nodata_message)
    TextView tvNoData;

    /**
     * Built with the operation presenter and the favourites implementation, so row-menu actions
     * call them and their results come back to this activity's callbacks.
     */
    private PlantList4bAdapter adapter;
    private GetFavoritaPlantImp favoritaPlantImp;
    private PlantOperationPresenter plantOperationPresenter;
    private PlantControlPresenter plantControlPresenter;
    /**
     * Created on the first load-monitoring request and null until then, which is why onDestroy
     * checks it.
     */
    private GetModuleListPresenter getModuleListPresenter;
    /** Plant whose load monitoring was asked for, until its module list arrives. */
    private Plant_java loadModulePlant;

    /** 1-based page last asked for; page 1 replaces the list. */
    private int pageIndex = 1;
    /**
     * Page count from the last successful response, never below 1; onLoadMore stops once pageIndex
     * reaches it. For example, with totalPage 3 and pageIndex 3, scrolling shows the no_more toast
     * and sends no request.
     */
    private int totalPage = 1;

    /**
     * Starts the screen without extras; nothing is read from its intent.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, FavoritePlantsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite_plants;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.favorite_plants_title);
        // The rows open detail screens only in browse mode.
        PlantList4bActivity.searchMode = 0;

        // Given this activity as its ImpFavoritePlant, so every favourites result arrives in
        // getFavoritePlant, setFavoritePlant or their failure callbacks.
        favoritaPlantImp = new GetFavoritaPlantImp(this);
        plantOperationPresenter = new PlantOperationPresenter(this);
        adapter = new PlantList4bAdapter(recyclerView, plantOperationPresenter, favoritaPlantImp);
        adapter.setOnLoadMonitoringListener(new PlantList4bAdapter.OnLoadMonitoringListener() {
            @Override
            public void gotoLoadMonitoring(Plant_java plant) {
                // Kept so getModuleListSuccess knows which plant to open; a second request made
                // before the first answers overwrites it.
                loadModulePlant = plant;
                if (getModuleListPresenter == null) {
                    getModuleListPresenter = new GetModuleListPresenter(FavoritePlantsActivity.this);
                }
                getModuleListPresenter.getModuleList(plant.getPlantuid());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        tvNoData.setText(R.string.chart_tv_no_data);
        // Stays hidden until a load result shows the adapter is empty.
        tvNoData.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, since a plant may have been edited or unmarked meanwhile.
        refresh();
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // While the refresh spinner shows, a page-1 reload may be pending, and a next page
                // asked for now could be appended to rows that page 1 is about to replace.
                if (swipeRefreshLayout.isRefreshing()) {
                    return;
                }
                if (pageIndex >= totalPage) {
                    ToastUtils.showShort(R.string.no_more);
                    return;
                }
                // Incremented before the request; getFavoritePlantField rolls it back, so the next
                // scroll asks for the same page again.
                pageIndex++;
                load();
            }
        });
    }

    private void refresh() {
        // Page 1 makes getFavoritePlant replace the adapter's rows instead of appending.
        pageIndex = 1;
        load();
    }

    private void load() {
        // Both arguments are the current user's uid. A logged-in user is required, since getUser()
        // is dereferenced without a check.
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        // The page goes to the request as a decimal string, e.g. "2".
        favoritaPlantImp.getFavoritePlant(userUid, userUid, String.valueOf(pageIndex));
    }

    @OnClick(R.id.iv_action_1)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_action_1) {
            finish();
        }
    }

    /* favourites */

    @Override
    public void getFavoritePlant(Plant_javaViewModel result) {
        swipeRefreshLayout.setRefreshing(false);
        hideProgress();
        // A total of 0 (no favourites) becomes 1, so pageIndex 1 already equals totalPage and
        // scrolling shows no_more instead of asking for page 2.
        totalPage = Math.max(1, result.getTotalPage());
        List<Plant_java> plants = result.getPlant_javaList();
        // Page 1 replaces the list, and a null page 1 clears it. A null later page leaves the rows
        // unchanged.
        if (pageIndex == 1) {
            adapter.setData(plants == null ? new java.util.ArrayList<Plant_java>() : plants);
        } else if (plants != null) {
            adapter.addAll(plants);
        }
        // Decided by the whole adapter, not this page, so an empty later page never shows the
        // message.
        tvNoData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getFavoritePlantField(Throwable t) {
        swipeRefreshLayout.setRefreshing(false);
        hideProgress();
        // Undoes the increment from onLoadMore so the failed page is retried; page 1 is never
        // decremented. Rows already shown are kept.
        if (pageIndex > 1) {
            pageIndex--;
        }
        tvNoData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startSetFavoritePlant() {
        // The spinner covers the favourite change; setFavoritePlant and setFavoritePlantField turn
        // it off.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * A plant taken out of the favourites leaves this list, so the list is loaded again.
     */
    @Override
    public void setFavoritePlant(String favorite) {
        swipeRefreshLayout.setRefreshing(false);
        // "0" means the plant was removed from the favourites, any other value that it was added.
        // The raw value is passed on to the toast helper as well.
        String toastText = "0".equals(favorite) ? getString(R.string.plant_cancel_collect_success)
                : getString(R.string.plant_collect_success);
        Utils.customToastWithIcon(toastText, favorite);
        refresh();
    }

    @Override
    public void setFavoritePlantField(Throwable t, String favorite) {
        swipeRefreshLayout.setRefreshing(false);
        // Values other than "0" and "1" fail without a toast.
        if ("0".equals(favorite)) {
            ToastUtils.showShort(R.string.plant_cancel_collect_field);
        } else if ("1".equals(favorite)) {
            ToastUtils.showShort(R.string.plant_collect_field);
        }
    }

    /* row menu: delete, edit */

    @Override
    public void deletePlantStarted() {
        showProgress();
    }

    @Override
    public void deletePlantSuccess(Plant_java plant_java) {
        hideProgress();
        ToastUtils.showShort(R.string.plant_toast_plant_delete_success);
        // Reloads from page 1, so any later pages already appended are dropped and fetched again
        // by scrolling.
        refresh();
    }

    @Override
    public void deletePlantFailed(Throwable e) {
        // The failure only ends the progress indicator; no message is shown here.
        hideProgress();
    }

    @Override
    public void updatePlant(Plant_java plant_java) {
        // Created on the first edit, like the module-list presenter.
        if (plantControlPresenter == null) {
            plantControlPresenter = new PlantControlPresenter(this);
        }
        // Editing starts by fetching the plant's current info; getPlantInfoSuccess passes it to
        // plantControlPresenter.update.
        plantControlPresenter.getPlantInfo(plant_java.getPlantuid());
    }

    @Override
    public void sharePlantStarted() {
    }

    @Override
    public void sharePlantSuccess(String message) {
    }

    @Override
    public void sharePlantFailed(Throwable e) {
    }

    @Override
    public void getPlantInfoStarted() {
        showProgress();
    }

    @Override
    public void getPlantInfoSuccess(GetPlantInfoResponse.DataBean result) {
        hideProgress();
        // Not null here, because this answer only follows the getPlantInfo call made on it in
        // updatePlant.
        plantControlPresenter.update(result);
    }

    @Override
    public void getPlantInfoFailed(Throwable e) {
        hideProgress();
        ToastUtils.showShort(R.string.data_error);
    }

    /* load monitoring */

    @Override
    public void getModuleListStart() {
        showProgress();
    }

    @Override
    public void getModuleListFailed(String msg) {
        hideProgress();
        // The server's message when one is given, else the generic data error.
        ToastUtils.showShort(TextUtils.isEmpty(msg) ? getString(R.string.data_error) : msg);
    }

    /**
     * A plant that already has modules opens its monitoring; otherwise the guide to add them.
     */
    @Override
    public void getModuleListSuccess(List<GetModuleListResponse.DataBean> data) {
        hideProgress();
        // No plant was recorded, so there is nothing to open.
        if (loadModulePlant == null) {
            return;
        }
        if (data != null && !data.isEmpty()) {
            LoadMonitoringActivity.launch(this, loadModulePlant);
        } else {
            LoadMonitoringGuideActivity.launch(this, loadModulePlant);
        }
    }

    @Override
    public void onDestroy() {
        // Each presenter is released only if it was created, since two of them are made lazily;
        // the favourites request is unsubscribed last, before super.
        if (plantOperationPresenter != null) {
            plantOperationPresenter.onDestroy();
        }
        if (plantControlPresenter != null) {
            plantControlPresenter.onDestroy();
        }
        if (getModuleListPresenter != null) {
            getModuleListPresenter.onDestroy();
        }
        if (favoritaPlantImp != null) {
            favoritaPlantImp.unsubcrible();
        }
        super.onDestroy();
    }
}
