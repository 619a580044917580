/*
 * Shows one inverter's location as a marker on a Google map and offers a popup for choosing a
 * navigation app to reach it. The inverter record comes from the launch intent, or from the
 * saved-state bundle that onSaveInstanceState fills under the same key. The map arrives
 * asynchronously, and move() does nothing until it has. The camera move is therefore tried from
 * the map-ready callback, onStart, configuration changes and header taps. plant_Latitude and
 * plant_Longitude are copied once in initView and are read by the visibility check and the
 * navigation callback.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.InverterBaseInfoResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.ui.callback.NavigationCallBack;
import com.pelvenix.operation.utils.NavigationUtils;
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

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

public class InverterDetailMapActivity extends BaseActivity {
    /**
     * Key shared by launch(), initView and onSaveInstanceState, so an intent extra and a saved
     * bundle are read the same way.
     */
    private static final String INVERTER = "INVERTER";
    @BindView(R.id.fl_google_mapView)
    FrameLayout fl_google_mapView;
    @BindView(R.id.img_navi_2)
    ImageView img_navi_2;
    @BindView(R.id.ll_plant_detail_header)
    LinearLayout ll_plant_detail_header;
    SupportMapFragment googleMapView;
    Animation shake_location;
    private InverterBaseInfoResponse.DataBean mInverter;
    /**
     * Set only when checkPosition() passes in initView; otherwise both stay 0.0, which the
     * visibility toast and the navigation callback treat as having no location.
     */
    private double plant_Latitude;
    private double plant_Longitude;
    private NavigationUtils<InverterDetailMapActivity> navigationUtils;
    private Subscription reverseLocationSubscription;
    /**
     * Null until onMapReady runs; move() returns early while it is null.
     */
    private GoogleMap googleMap;
    private Poup_check_map poup_check_map;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plant_map_detail;
    }

    /**
     * 视图是否可见
     *
     * @param isVisibleToUser
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // The toast appears only when both coordinates are exactly 0.0; a point such as (0.0,
        // 12.5) shows no toast.
        if (isVisibleToUser && (plant_Latitude == 0.0 && plant_Longitude == 0.0)) {
            ToastUtils.showShort(R.string.unknow_address);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
    }

    void initView(Bundle savedInstanceState){//读取可能因为手机内存不足造成资源不足而重新创建Activity所需要的数据，并恢复
        // On a fresh launch the record comes from the intent. After the activity is recreated it
        // comes from the bundle written in onSaveInstanceState. If neither holds it, mInverter
        // stays null and checkPosition() returns false.
        if (savedInstanceState == null) {
            mInverter = (InverterBaseInfoResponse.DataBean) getIntent().getSerializableExtra(INVERTER);
        } else {
            mInverter = (InverterBaseInfoResponse.DataBean) savedInstanceState.getSerializable(INVERTER);
        }
        ll_plant_detail_header.setVisibility(View.GONE);
        navigationUtils = new NavigationUtils<>(this);
        // getMapAsync returns at once, so the map-ready callback can run after initView ends, when
        // mInverter is already set.
        initGoogleMap();
        fl_google_mapView.setVisibility(View.VISIBLE);

        if (checkPosition()) {
            plant_Latitude = mInverter.getLatitude();
            plant_Longitude = mInverter.getLongitude();
        }
        shake_location = AnimationUtils.loadAnimation(this, R.anim.shake_location);

    }

    @Override
    public void onStart() {
        super.onStart();
        // If the map is not ready yet, move() returns early and the map-ready callback places the
        // marker instead.
        if (checkPosition()) {
            moveToPosition();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds a list of the package names of all installed packages and checks whether packageName
     * is in it. If the package manager returns null, the list stays empty and the result is false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * Returns true when either the GPS or the network location provider is enabled, and false only
     * when both are off.
     */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    private void initGoogleMap() {
        googleMapView = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.google_mapView);
        googleMapView.getMapAsync(new OnMapReadyCallback() {
            public void onMapReady(GoogleMap map) {
                googleMap = map;
                map.getUiSettings().setZoomControlsEnabled(false);

                map.getUiSettings().setMyLocationButtonEnabled(true);
                // Covers the case where onStart ran before the map existed and its move was
                // skipped.
                if (checkPosition()) {
                    moveToPosition();
                }
            }
        });
    }

    /**
     * A point counts when latitude or longitude is non-zero, so locations in every hemisphere are
     * accepted. Any exception, such as a null mInverter, gives false.
     */
    private boolean checkPosition() {
        try {
            if ((Double.valueOf(mInverter.getLatitude()) != 0f
                    || Double.valueOf(mInverter.getLongitude()) != 0f)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void moveToPosition() {
        // Each coordinate falls back to 0 on its own if reading it throws NumberFormatException,
        // so the camera still moves using the other value.
        double lat = 0f;
        double lng = 0f;
        try {
            lat = Double.valueOf(mInverter.getLatitude());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            lng = Double.valueOf(mInverter.getLongitude());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        move(lat, lng);
    }

    /**
     * Each call adds another marker at the point and jumps the camera there at zoom level 10
     * without animation. Repeated calls, such as several header taps, stack markers at the same
     * place.
     */
    private void move(double lat, double lng) {
        if (googleMap == null) return;
        CameraPosition cp = new CameraPosition.Builder()
                .target(new LatLng(lat, lng)).zoom(10f).build();
        MarkerOptions markerOptions =
                new MarkerOptions()
                        .position(new LatLng(lat, lng));
        googleMap.addMarker(markerOptions);
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cp));
    }

    /**
     * A tap on the picture is bound but does nothing. A tap on the header recenters the map on the
     * inverter.
     */
    @OnClick({R.id.img_navi_2, R.id.ll_plant_detail_header, R.id.iv_plant_picture})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_navi_2:
                pop_SelectMap();
                break;
            case R.id.ll_plant_detail_header:
                if (checkPosition()) {
                    moveToPosition();
                }
                break;
            case R.id.iv_plant_picture:
                break;
            default:
                break;
        }
    }

    private void pop_SelectMap() {
        // The popup and its callback are created on the first tap only and reused after that, so
        // the callback always reads the current plant fields.
        if (poup_check_map == null) {
            poup_check_map = new Poup_check_map(this);
            poup_check_map.setNavigationCallback(new NavigationCallBack() {
                @Override
                public void startNavigateCallback(int i) {
                    // Navigation is refused when either coordinate is exactly 0.0; for example,
                    // (0.0, 12.5) shows the error toast. Otherwise the chosen option index i is
                    // passed with the coordinates to NavigationUtils.
                    if (plant_Latitude == 0.0 || plant_Longitude == 0.0) {
                        Toast.makeText(InverterDetailMapActivity.this, getResources().getString(R.string.plant_location_error), Toast.LENGTH_SHORT).show();
                    } else {
                        navigationUtils.startNavigate("", "", i, plant_Latitude, plant_Longitude);
                    }
                }
            });
        }

        // Stops a second tap from showing the popup again while it is still open.
        if (!poup_check_map.isShowing()) {
            poup_check_map.showAtLocation(findViewById(R.id.layout_plant_map_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
        EventBus.getDefault().unregister(this);
        if (reverseLocationSubscription != null && !reverseLocationSubscription.isUnsubscribed()) {
            reverseLocationSubscription.unsubscribe();
        }
    }

@Override
public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Lets initView restore the same inverter when the activity is recreated.
    outState.putSerializable(INVERTER, mInverter);
}

@Override
public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Makes the map container visible again and recenters it after a configuration change.
    fl_google_mapView.setVisibility(View.VISIBLE);
    if (checkPosition()) {
        moveToPosition();
    }
}

/**
 * Puts the inverter record into the intent under INVERTER, which is where initView reads it on a
 * fresh launch.
 */
public static void launch(Context context, InverterBaseInfoResponse.DataBean inverterDetailResponse) {
    Intent intent = new Intent(context, InverterDetailMapActivity.class);
    intent.putExtra(INVERTER, inverterDetailResponse);
    context.startActivity(intent);
}

}
