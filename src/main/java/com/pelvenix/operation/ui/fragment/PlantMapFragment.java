/*
 * Shows a searchable, paged list of plants above a Google map and lets the user start navigation
 * to a plant picked from the list. PlantMapPresenter fetches pages and reports back through the
 * IPlantMapView callbacks, which fill PlantLocationListAdapter and resize the list. The endless
 * scroll listener requests further pages; search, onRefreshList and the empty or failed result
 * paths reattach or detach it. pageIndex, totalPage and the presenter's search mode are shared by
 * all these paths, so a fresh query resets pageIndex to 1 before its request. A list pick stores
 * the plant and its coordinates, and the poup_check_map navigation callback later reads them.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.event.AddPlantEvent;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.adapter.PlantLocationListAdapter;
import com.pelvenix.operation.ui.callback.NavigationCallBack;
import com.pelvenix.operation.ui.callback.SendObjectCallBack;
import com.pelvenix.operation.ui.presenter.PlantMapPresenter;
import com.pelvenix.operation.ui.view.IPlantMapView;
import com.pelvenix.operation.ui.viewmodel.Plant_javaViewModel;
import com.pelvenix.operation.utils.NavigationUtils;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.ViewUtils;
import com.pelvenix.operation.widget.Poup_check_map;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlantMapFragment extends BaseFragment implements IPlantMapView {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.fl_google_mapView)
    FrameLayout fl_google_mapView;
    @BindView(R.id.iv_opera)
    ImageView ivOpera;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.img_navi_2)
    ImageView img_navi_2;
    private PlantMapPresenter plantMapPresenter;
    /**
     * Set when a search returns no rows; reset to false on every onStart.
     */
    private boolean isEmptyData;
    /**
     * True while the result list is shown; each iv_opera click flips it.
     */
    private boolean isExpand = true;
    /**
     * 1-based page of the current query; reset to 1 for a fresh query and incremented by the
     * scroll listener before each load-more request.
     */
    private int pageIndex = 1;
    private static long time;
    /**
     * Page count from the last successful response; it is 0 until then and is passed back to the
     * presenter with every request.
     */
    private int totalPage;
    private PlantLocationListAdapter plantLocationListAdapter;
    SupportMapFragment googleMapView;
    /**
     * Coordinates of the plant last picked in the list. Both stay 0.0 until a pick, and the
     * navigation callback treats a zero in either as nothing selected.
     */
    private double plant_Latitude, plant_Longitude;
    Animation shake_location;

    private Plant_java item_Plant;
    private NavigationUtils navigationUtils;
    private Poup_check_map poup_check_map;
    /**
     * Null until onMapReady runs, so map calls must check it first.
     */
    private GoogleMap googleMap;

    @Override
    public void initView(Bundle savedInstanceState) {
        plantMapPresenter = new PlantMapPresenter(this);
        plantLocationListAdapter = new PlantLocationListAdapter(recyclerView, this);
        recyclerView.setAdapter(plantLocationListAdapter);
        recyclerView.addOnScrollListener(onScrollListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Requests page 1 at once, before the map is ready; the result arrives through
        // getPlantsSuccess or getPlantsFailed.
        plantMapPresenter.getPlantList(pageIndex, totalPage);
        plantLocationListAdapter.setGetObjectCallBack(new SendObjectCallBack() {
            @Override
            public void sendPropertyCallback(Object obj, double latitude, double longitude) {
                if (item_Plant != null)
                    item_Plant = null;
                // The adapter hands over its item as an Object; it is cast to Plant_java and kept
                // with the coordinates for the next navigation request.
                item_Plant = (Plant_java) obj;
                plant_Latitude = latitude;
                plant_Longitude = longitude;
            }
        });
        initGoogleMap();

        shake_location = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_location);
        if(Utils.isCN(getActivity())){
            Utils.isChinaSimCard(getActivity());
        }
        fl_google_mapView.setVisibility(View.VISIBLE);

        navigationUtils = new NavigationUtils(getActivity());
        if(poup_check_map==null){
            poup_check_map = new Poup_check_map(getActivity());
        }

        poup_check_map.setNavigationCallback(new NavigationCallBack() {
            @Override
            public void startNavigateCallback(int map_int) {
                // A nonzero pair means a list pick has arrived. The coordinates are then written
                // into the plant as strings, and navigation starts with the map choice map_int.
                if (plant_Latitude != 0 && plant_Longitude != 0) {

                    item_Plant.setLatitude(""+plant_Latitude);
                    item_Plant.setLongitude(""+plant_Longitude);
                    navigationUtils.startNavigate(item_Plant.getPlantname(), item_Plant.getCity(), map_int,
                            plant_Latitude, plant_Longitude);
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.plant_select_station));
                }

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        isEmptyData = false;
    }

    private void initGoogleMap() {
        // Finds the map fragment in this fragment's layout through the child manager; getMapAsync
        // delivers the GoogleMap later on the main thread.
        googleMapView = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.google_mapView);
        googleMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull GoogleMap googleMap) {

                // The parameter shadows the field, so the outer field is named explicitly; this is
                // what lets moveToPosition use the map.
                PlantMapFragment.this.googleMap = googleMap;
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            }
        });
    }

    @Override
    public void setListener() {
        // The keyboard's search action runs the same search as the iv_search button; returning
        // true consumes the action, and any other action is passed on.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }

                return false;
            }
        });
    }

    @OnClick({R.id.iv_search, R.id.iv_opera,R.id.img_navi_2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                search();
                break;
            case R.id.iv_opera:

                // All three lines read isExpand before it flips. When expanded, the list and
                // divider are hidden and the icon becomes the pull-top image; the next click
                // reverses all three.
                recyclerView.setVisibility(isExpand ? View.GONE : View.VISIBLE);
                ivOpera.setImageResource(isExpand ? R.drawable.ic_pull_top_red1 : R.drawable.ic_pull_down_red1);
                viewLine.setVisibility(!isExpand? View.VISIBLE : View.GONE);
                isExpand = !isExpand;
                break;
            case R.id.img_navi_2:
                pop_SelectMap();
                break;
        }
    }

    private void pop_SelectMap() {
        if(poup_check_map==null){
            poup_check_map = new Poup_check_map(getActivity());
        }
        if (!poup_check_map.isShowing()) {
            // Anchors the popup at the bottom center of the activity's layout_plant_map view; a
            // popup that is already showing is left as it is.
            View parent = getActivity().findViewById(R.id.layout_plant_map);
            poup_check_map.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


    @Override
    public void moveToPosition(double latitude, double longitude) {
        if(googleMap==null)return;
        // Clears all existing markers and shapes, so only the newest position carries a marker.
        googleMap.clear();
        // Zoom level 10 with default tilt and bearing; moveCamera jumps there without animation.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(latitude, longitude))
                .zoom(10f)
                .build();


        googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)));
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
    private void search() {
        // Starts again at page 1. Removing the scroll listener and then adding it reattaches it
        // after an end-of-data detach without registering it twice.
        pageIndex=1;
        recyclerView.removeOnScrollListener(onScrollListener);
        recyclerView.addOnScrollListener(onScrollListener);
        ViewUtils.hiddenKeyBoard(getActivity());
        // Non-empty text puts the presenter in search mode, so later load-more calls keep
        // searching; empty text falls back to the full list.
        if (!TextUtils.isEmpty(etSearch.getText())) {
            plantMapPresenter.setSearchMode(true);
            plantMapPresenter.searchPlantList(etSearch.getText().toString(), pageIndex, totalPage);
        } else {
            plantMapPresenter.setSearchMode(false);
            plantMapPresenter.getPlantList(pageIndex, totalPage);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onRefreshList receives events from creation
        // until destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getPlantsStarted() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void getPlantsSuccess(Plant_javaViewModel viewModel) {
        progressBar.setVisibility(View.GONE);
        // A null model or an empty page ends paging: the scroll listener is detached, and the
        // toast reports no data on page 1 or no more rows on later pages.
        if (viewModel != null && !viewModel.getPlant_javaList().isEmpty()) {
            // Page 1 replaces the adapter contents; later pages are appended.
            if (pageIndex == 1)
                plantLocationListAdapter.setData(viewModel.getPlant_javaList());
            else
                plantLocationListAdapter.addAll(viewModel.getPlant_javaList());

            totalPage = viewModel.getTotalPage();
            // More than one row gives 192 dp and a single row 96 dp; adjustListHeight below
            // applies the same rule.
            recyclerView.getLayoutParams().height = ViewUtils.getPxFromDp(plantLocationListAdapter.getItemCount()>1?192:96);
            recyclerView.requestLayout();
        } else {
            recyclerView.removeOnScrollListener(onScrollListener);
            if (pageIndex==1)
                ToastUtils.showShort(R.string.chart_tv_no_data);
            else
                ToastUtils.showShort(R.string.no_more);
        }
        adjustListHeight();
    }

    @Override
    public void getPlantsFailed(Throwable e) {
        progressBar.setVisibility(View.GONE);
        // Non-IO errors end paging, and on page 1 the list is also emptied. IO errors keep the
        // listener, and on a later page pageIndex steps back so the next scroll retries it. For
        // example, a failed page 3 leaves pageIndex at 2, and the next onLoadMore asks for page 3
        // again.
        if (!(e instanceof IOException)) {
            if (pageIndex == 1) {
                plantLocationListAdapter.setData(new ArrayList<>());
            }
            recyclerView.removeOnScrollListener(onScrollListener);
        } else if (pageIndex > 1) {
            pageIndex--;
        }
        ToastUtils.showShort(R.string.no_more);
        adjustListHeight();
    }

    @Override
    public void searchPlantSuccess(Plant_javaViewModel viewModel) {
        progressBar.setVisibility(View.GONE);
        // Paging rules match getPlantsSuccess; an empty page-1 search also clears the adapter, so
        // rows from the previous query disappear.
        if (viewModel != null && !viewModel.getPlant_javaList().isEmpty()) {
            if (pageIndex == 1)
                plantLocationListAdapter.setData(viewModel.getPlant_javaList());
            else
                plantLocationListAdapter.addAll(viewModel.getPlant_javaList());
            totalPage = viewModel.getTotalPage();
        }else{
            isEmptyData=true;
            recyclerView.removeOnScrollListener(onScrollListener);
            if (pageIndex==1){
                ToastUtils.showShort(R.string.chart_tv_no_data);
                plantLocationListAdapter.setData(null);
                plantLocationListAdapter.notifyDataSetChanged();
            }else
                ToastUtils.showShort(R.string.no_more);
        }

        adjustListHeight();
    }

    @Override
    public void searchPlantFailed(Throwable e) {
        progressBar.setVisibility(View.GONE);
        // Same recovery as getPlantsFailed, but without a toast.
        if (!(e instanceof IOException)) {
            if (pageIndex == 1) {
                plantLocationListAdapter.setData(new ArrayList<>());
            }
            recyclerView.removeOnScrollListener(onScrollListener);
        } else if (pageIndex > 1) {
            pageIndex--;
        }
        adjustListHeight();
    }

    /**
     * Sizes the list from its row count: 0 rows collapse it to 0 height and disable the iv_opera
     * toggle, 1 row gives 96 dp, and 2 or more give 192 dp.
     */
    private void adjustListHeight() {
        if (plantLocationListAdapter.getItemCount() > 0) {
            recyclerView.getLayoutParams().height = ViewUtils.getPxFromDp(plantLocationListAdapter.getItemCount()>1?192:96);
        } else {
            recyclerView.getLayoutParams().height =0;
        }
        recyclerView.requestLayout();
        ivOpera.setEnabled(plantLocationListAdapter.getItemCount() > 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(AddPlantEvent event) {
        pageIndex=1;
        recyclerView.removeOnScrollListener(onScrollListener);
        recyclerView.addOnScrollListener(onScrollListener);
        ViewUtils.hiddenKeyBoard(getActivity());
        etSearch.setText("");
        plantMapPresenter.setSearchMode(false);
        plantMapPresenter.getPlantList(pageIndex, totalPage);
    }

    /**
     * Each load-more increments pageIndex first, so the response handlers see a page above 1 and
     * append instead of replacing.
     */
    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            pageIndex++;
            // The request runs 100 ms later on mHandler. It checks the presenter's mode at that
            // moment and, in search mode, reuses the presenter's stored searchPlantName.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (plantMapPresenter.isSearchMode()) {
                        plantMapPresenter.searchPlantList(plantMapPresenter.searchPlantName, pageIndex, totalPage);
                    } else {
                        plantMapPresenter.getPlantList(pageIndex, totalPage);
                    }
                }
            }, 100);

        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_plant_map;
    }
}
