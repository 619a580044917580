/*
 * Lists a plant's load-monitoring modules and lets the user delete or add them. initView sets up
 * the RecyclerView with LoadModuleListAdapter, reads the plant from the hosting
 * LoadMonitoringActivity and requests the module list, whose results fill the adapter. A delete
 * starts from the adapter's callback and, once it succeeds, the list is fetched again, so the rows
 * reflect the server after each delete. An empty list leaves this screen: it opens
 * LoadMonitoringGuideActivity for the plant and finishes the host activity.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetModuleListResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.activity.LoadMonitoringActivity;
import com.pelvenix.operation.ui.activity.LoadMonitoringGuideActivity;
import com.pelvenix.operation.ui.adapter.LoadModuleListAdapter;
import com.pelvenix.operation.ui.presenter.DeleteModulePresenter;
import com.pelvenix.operation.ui.presenter.GetModuleListPresenter;
import com.pelvenix.operation.ui.view.IDeleteModuleView;
import com.pelvenix.operation.ui.view.IGetModuleListView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

public class LoadMonitoringModuleFragment extends BaseFragment implements IGetModuleListView, IDeleteModuleView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.bnt_add_module)
    Button bntAddModule;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private GetModuleListPresenter getModuleListPresenter;
    private DeleteModulePresenter deleteModulePresenter;
    private LoadModuleListAdapter loadModuleListAdapter;

    /**
     * Set in initView and used by every request; the refresh and delete handlers rely on it being
     * set.
     */
    private Plant_java plant;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_load_monitoring_module;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // setListener registers the delete callback on this adapter, so it relies on initView
        // having run first.
        loadModuleListAdapter = new LoadModuleListAdapter(recyclerView);
        recyclerView.setAdapter(loadModuleListAdapter);

        // The plant must come from a LoadMonitoringActivity host; the cast fails otherwise.
        plant = ((LoadMonitoringActivity) mContext).getPlant();
        getModuleList(plant.getPlantuid());
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            getModuleList(plant.getPlantuid());
        });
        // The adapter supplies the row's module serial and uid; the plant uid is added here.
        loadModuleListAdapter.setOnDeleteModuleListener((moduleSn, uid) -> deleteModule(plant.getPlantuid(), moduleSn, uid));
    }

    @OnClick({R.id.bnt_add_module})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bnt_add_module:
                ((LoadMonitoringActivity) mContext).showAddModuleDialog();
                break;
        }
    }

    /**
     * The presenter is created on the first call and reused; results come back in
     * getModuleListStart, Success and Failed.
     */
    public void getModuleList(String plant_uid) {
        if (getModuleListPresenter == null) {
            getModuleListPresenter = new GetModuleListPresenter(this);
        }
        getModuleListPresenter.getModuleList(plant_uid);
    }

    /**
     * Same lazy presenter pattern; results come back in deleteModuleStart, Success and Failed.
     */
    public void deleteModule(String plant_uid, String module_sn, String module_uid) {
        if (deleteModulePresenter == null) {
            deleteModulePresenter = new DeleteModulePresenter(this);
        }
        deleteModulePresenter.deleteModule(plant_uid, module_sn, module_uid);
    }

    @Override
    public void getModuleListStart() {
        showProgress();
    }

    @Override
    public void getModuleListSuccess(List<GetModuleListResponse.DataBean> data) {
        hideProgress();
        // Null and empty are treated alike: with no modules this screen is left for the guide.
        if (data == null || data.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            // The guide is launched for the same plant and then the host activity is finished.
            LoadMonitoringGuideActivity.launch(mContext, plant);
            mContext.finish();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            // The adapter receives the response list as returned.
            loadModuleListAdapter.setData(data);
        }
    }

    @Override
    public void getModuleListFailed(String msg) {
        hideProgress();
        noticeError(msg);
    }

    private void noticeError(String msg) {
        // A null or empty message falls back to the generic data_error string.
        if (msg == null || msg.isEmpty()) {
            ToastUtils.showShort(R.string.data_error);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void deleteModuleStart() {
        showProgress();
    }

    @Override
    public void deleteModuleSuccess() {
        hideProgress();
        // Success triggers a fresh module-list request instead of removing the row locally; if
        // that list comes back empty, the guide flow above runs.
        getModuleList(plant.getPlantuid());
    }

    @Override
    public void deleteModuleFailed(String msg) {
        hideProgress();
        noticeError(msg);
    }
}
