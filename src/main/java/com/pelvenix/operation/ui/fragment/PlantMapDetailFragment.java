/*
 * Shows a plant's location on a Google map and offers navigation to it. The plant comes from the
 * activity intent or from saved state, and its coordinates are parsed from its own strings or,
 * when those are absent, geocoded from its city on an IO thread. The map arrives asynchronously,
 * so centering is tried in onStart, in onMapReady and on configuration change, and it only takes
 * effect once the map is stored. The navigation icon opens a map-picker popup whose choice is
 * passed, with the stored coordinates, to NavigationUtils.
 */
package com.pelvenix.operation.ui.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.helper.GeocodingHelper;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.activity.PlantStoreDetailActivity;
import com.norverio.connection.common.listener.CustomCallBack;
import com.pelvenix.operation.ui.callback.NavigationCallBack;
import com.pelvenix.operation.utils.NavigationUtils;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.Poup_check_map;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlantMapDetailFragment extends BaseFragment {
    /**
     * Null until onMapReady runs; move() does nothing while it is null.
     */
    private GoogleMap googleMap;
    /**
     * Coordinates used for navigation and for the visibility toast; 0.0 until set from the plant's
     * strings in initView or from a geocoding result.
     */
    private double plant_Latitude;
    private double plant_Longitude;
    private Plant_java plant;
    @BindView(R.id.img_navi_2)
    ImageView img_navi_2;
    @BindView(R.id.fl_google_mapView)
    FrameLayout fl_google_mapView;
    /**
     * Created on the first tap of the navigation icon and reused afterwards.
     */
    private Poup_check_map poup_check_map;
    private NavigationUtils navigationUtils;
    private boolean inChina;
    Animation shake_location;
    SupportMapFragment googleMapView;
    /**
     * Holds the latest geocoding subscription; each call to getLocationFromNetwork replaces it.
     */
    private Subscription reverseLocationSubscription;
    
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Both zero means neither the plant's strings nor geocoding have supplied a position
            // yet, so the user is told the address is unknown each time the page becomes visible.
            if (plant_Latitude == 0.0 && plant_Longitude == 0.0) {
                ToastUtils.showShort(R.string.unknow_address);
            }
        }
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_plant_map_detail;
    }
    
    @Override
    public void initView(Bundle savedInstanceState) {
        // The same "PLANT" key is written in onSaveInstanceState, so a recreated fragment restores
        // the plant from its own saved state rather than from the intent.
        if (null == savedInstanceState) {
            plant = (Plant_java) getActivity().getIntent().getSerializableExtra(
                    "PLANT");
        } else {
            plant = (Plant_java) savedInstanceState.getSerializable(
                    "PLANT");
        }
        navigationUtils = new NavigationUtils(getActivity());
        // Must run after plant is set, because the map-ready callback reads it through
        // checkPosition.
        initGoogleMap();
        inChina = Utils.isCN(mContext) && Utils.isChinaSimCard(mContext);
        fl_google_mapView.setVisibility(View.VISIBLE);
        // With usable coordinates the values are stored directly; otherwise the city is geocoded
        // only to fill the navigation fields, without moving the camera (isMove is false).
        if (checkPosition()) {
            plant_Latitude = Double.parseDouble(plant.getLatitude());
            plant_Longitude = Double.parseDouble(plant.getLongitude());
        } else {
            getLocationFromNetwork(false);
        }
        shake_location = AnimationUtils.loadAnimation(getActivity(),
                R.anim.shake_location);
        // Only when hosted by PlantStoreDetailActivity: that activity's callback shakes the
        // navigation icon.
        if(getActivity() instanceof PlantStoreDetailActivity){
            ((PlantStoreDetailActivity) getActivity()).setCustomCallBack(
                    new CustomCallBack() {
                        @Override
                        public void customCallback(boolean isVisibleHint) {
                            img_navi_2.startAnimation(shake_location);
                        }
                    });
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // May run before the map is ready, in which case move() returns early and onMapReady
        // repeats this same choice.
        if (checkPosition()) {
            moveToPosition();
        } else {
            moveToDefaultPosition();
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }
    
    /**
     * Scans every installed package name; with a null package list the result is false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(
                        0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }
    
    /**
     * True when at least one of the two providers is enabled; for example, GPS off and network on
     * returns true.
     */
    public static final boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // GPS定位是否开启
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 网络定位是否开启
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        
        if (gps || network) {
            return true;
        }
        return false;
    }
    
    private void initGoogleMap() {
        googleMapView = (SupportMapFragment) getChildFragmentManager().findFragmentById(
                R.id.google_mapView);
        googleMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                PlantMapDetailFragment.this.googleMap = googleMap;
                // Hides the zoom buttons but keeps the my-location button.
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                if (checkPosition()) {
                    moveToPosition();
                } else {
                    moveToDefaultPosition();
                }
            }
        });
    }
    
    /**
     * A coordinate counts as present if either latitude or longitude is non-zero, so a place with
     * both negative (e.g. -33.9, -70.6) is accepted. Any parse failure, including a null
     * string, returns false.
     */
    private boolean checkPosition() {
        boolean isHasCoordinate = false;
        try {
            // Short-circuit: a non-zero latitude returns true without parsing the longitude, so
            // "12.5" with "abc" still counts as present.
            isHasCoordinate = Double.valueOf(plant.getLatitude()) != 0
                    || Double.valueOf(plant.getLongitude()) != 0;
            return isHasCoordinate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isHasCoordinate;
    }
    
    /**
     * Each coordinate is parsed on its own, and one that fails with a number format error becomes
     * 0.0 while the other keeps its value, so "12.5" and "abc" move to (12.5, 0.0).
     */
    private void moveToPosition() {
        double latitude = 0.0;
        double longitude = 0.0;
        try {
            latitude = Double.valueOf(plant.getLatitude());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            longitude = Double.valueOf(plant.getLongitude());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        move(latitude, longitude);
    }
    
    private void moveToDefaultPosition() {
        // Without a city there is nothing to geocode, so the camera stays where it is.
        if (TextUtils.isEmpty(plant.getCity())) {
            return;
        }
        getLocationFromNetwork(true);
    }
    
    private void getLocationFromNetwork(final boolean isMove) {
        // Geocoding runs on an IO thread and results are delivered on the main thread, so the
        // fields and the map are only touched from the UI thread.
        reverseLocationSubscription  = GeocodingHelper.
                        getGooglePositionFromCity(
                                plant.getCity())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Observer<LatLng>() {
                    @Override
                    public void onCompleted() {
                        
                    }
                    
                    // Errors are swallowed: the navigation fields keep their earlier values, or
                    // 0.0 if they were never set.
                    @Override
                    public void onError(Throwable e) {
                        
                    }
                    
                    @Override
                    public void onNext(LatLng latLon) {
                        // Stored even when isMove is false, so the navigation popup can use the
                        // geocoded point.
                        plant_Latitude = latLon.latitude;
                        plant_Longitude = latLon.longitude;
                        if (isMove) {
                            move(latLon.latitude, latLon.longitude);
                        }
                        
                    }
                });
    }
    
    private void move(double latitude, double longitude) {
        if (googleMap == null) {
            return;
        }
        // Centers on the point at zoom level 10 and drops a marker there; the camera jumps without
        // animation.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(latitude, longitude)).zoom(10).build();
        googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)));
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
    
    @OnClick({ R.id.img_navi_2})
    public void onClick(View view) {
        if (view.getId() == R.id.img_navi_2) {
            pop_SelectMap();
            
        }
    }
    
    private void pop_SelectMap() {
        // The popup and its callback are built once, and the callback reads the current fields at
        // tap time rather than values captured at creation.
        if (null == poup_check_map) {
            poup_check_map = new Poup_check_map(getActivity());
            poup_check_map.setNavigationCallback(new NavigationCallBack() {
                @Override
                public void startNavigateCallback(int navi_map) {
                    // Both coordinates must be non-zero, so a point exactly on the equator or the
                    // prime meridian gets the location-error toast instead.
                    if (plant_Latitude != 0.0 && plant_Longitude != 0.0) {
                        navigationUtils.startNavigate(plant.getPlantname(),
                                plant.getCity(), navi_map, plant_Latitude,
                                plant_Longitude);
                    } else {
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.plant_location_error),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // Keeps a second tap from showing the popup again while it is open; it is anchored at
        // bottom centre of the activity's detail layout.
        if (!poup_check_map.isShowing()) {
            poup_check_map.showAtLocation(
                    getActivity().findViewById(R.id.layout_plant_map_detail),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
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
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the read in initView.
        outState.putSerializable("PLANT",
                plant);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fl_google_mapView.setVisibility(View.VISIBLE);
        // Re-centers after rotation or another configuration change, the same way as onStart.
        if (checkPosition()) {
            moveToPosition();
        } else {
            moveToDefaultPosition();
        }
    }
}
