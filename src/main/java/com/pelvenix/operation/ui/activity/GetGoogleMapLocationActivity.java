/*
 * Lets the user pick a point on a Google map and returns it to the calling screen as an activity
 * result. The point is chosen either by panning so the marker sits under the camera centre, or by
 * choosing a place from a Places autocomplete search. The map arrives asynchronously; once it is
 * ready and location permission is held, updateLocationUI adds the marker, keeps it on the camera
 * target and, a second later, clicks the map's own my-location button. The fields lat, lng and
 * isGoogleSearch are shared: a search sets them, while a camera move clears the flag so that
 * saving reads the camera target instead. Saving builds a UserLocate, adds it and the coordinates
 * to the result intent, and finishes.
 */
package com.pelvenix.operation.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.model.UserLocate;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.ViewUtils;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class GetGoogleMapLocationActivity extends BaseActivity {

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_action_2)
    ImageView ivAction2;

    @BindView(R.id.fl_google_mapView)
    FrameLayout fl_google_mapView;

    @BindView(R.id.rl_google_map)
    RelativeLayout rl_google_map;

    /**
     * Attached in initViews after the map setup starts, and used to show and hide the dark
     * progress overlay around saving.
     */
    private UIHelper uiHelper;
    /**
     * Request code for one prompt that asks for both fine and coarse location;
     * onRequestPermissionsResult only acts on results carrying this code.
     */
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 100;
    private GoogleMap googleMap;
    /**
     * Map fragment from the layout, found in initGoogleMap. It receives the lifecycle forwarding,
     * and its view tree is walked to reach the my-location button.
     */
    SupportMapFragment googleMapView;
    /**
     * Last chosen coordinates, written by a place selection, by forward geocoding and by saving.
     * Both start at 0.0, which setUserGoogleAddress treats as no location.
     */
    private double lat, lng;

    /**
     * Created only in updateLocationUI, then repositioned on every camera move and on every search
     * result.
     */
    private Marker mMarker;
    /**
     * True right after a place is selected, and reset by the camera-move listener. Saving uses the
     * stored lat/lng only while it is true, and otherwise reads the camera target.
     */
    private boolean isGoogleSearch = false;

    private UserLocate userLocate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_google_map_location;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);

        ivAction2.setVisibility(View.VISIBLE);
        ivAction2.setImageResource(R.drawable.ic_save);

        tvTitle.setText(R.string.get_location);

        initGoogleMap();

        uiHelper = UIHelper.attachToActivity(this);
    }

    private void initGoogleMap() {
        // The Places SDK must be initialised before the autocomplete fragment set up below can run
        // queries.
        Places.initialize(getApplicationContext(), "YOUR_GOOGLE_PLACES_API_KEY");
        googleMapView = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.google_mapView);
        // googleMap stays null until this callback runs, which is why moveToGoogleMapLocation and
        // the save click check it first.
        googleMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;
                map.getUiSettings().setZoomControlsEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(true);
                //以下检查运行时权限的//
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(GetGoogleMapLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(GetGoogleMapLocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Reached only on API 23+ when neither location permission is held. Returning
                    // here defers updateLocationUI until onRequestPermissionsResult reports a
                    // grant.
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
                    return;
                }
                // Permission is already held, or the device is below API 23, so the map UI is set
                // up at once.
                updateLocationUI();
            }
        });

        // Search setup does not wait for the map, so a place can be picked before the map exists;
        // moveToGoogleMapLocation then does nothing.
        initAutoPlacesSearchDialog();
    }

    /**
     * Wires the layout's autocomplete fragment to return ID, name, address and coordinates. A
     * selection moves the map to the place and marks the choice as a search result.
     */
    private void initAutoPlacesSearchDialog() {
        // Initialize the AutocompleteSupportFragment.
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment) getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        // Specify the types of place data to return.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG));
        // Set up a PlaceSelectionListener to handle the response.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                try {
                    isGoogleSearch = true;
                    AppLog.i("Place: " + place.getName() + ", " + place.getId());
                    // Without coordinates, the place name is forward-geocoded. If no match is
                    // found, lat/lng keep their earlier values, so a first search with no match
                    // moves the map to (0, 0).
                    if (place.getLatLng() == null) {
                        getLatAndLngFromAddress(place.getName());
                        moveToGoogleMapLocation(new LatLng(lat, lng));
                    } else {
                        lat = place.getLatLng().latitude;
                        lng = place.getLatLng().longitude;
                        moveToGoogleMapLocation(place.getLatLng());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Status status) {
                AppLog.i("An error occurred: " + status);
            }
        });
    }

    /**
     * Reverse-geocodes the point, asking for at most one address, and returns that address. It
     * returns null when nothing is found or the lookup throws IOException; the caller then stores
     * empty strings.
     */
    private Address getNowAddress(double latitude, double longitude) {
        List<Address> addList = null;
        try {
            Geocoder ge = new Geocoder(this, Locale.getDefault());
            addList = ge.getFromLocation(latitude, longitude, 1);
            if (addList != null && addList.size() > 0) {
                AppLog.d("获取的国家：" + addList.get(0).getCountryName());
                AppLog.d("详细地址：" + addList.get(0).getFeatureName());
                return addList.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Forward-geocodes a name with up to three candidates and writes the first one into the
     * lat/lng fields instead of returning it. On no match or an exception the fields are left
     * unchanged.
     */
    public void getLatAndLngFromAddress(String address) {
        Geocoder geocoder = new Geocoder(this);
        try {
            List<Address> addresses = geocoder.getFromLocationName(address, 3);
            if (addresses != null && addresses.size() > 0) {
                lat = addresses.get(0).getLatitude();
                lng = addresses.get(0).getLongitude();
                AppLog.d("lat: " + lat + " lng: " + lng);
            }
        } catch (Exception e) {
            AppLog.e("error," + e.getMessage().toString());
        }
    }

    /**
     * Puts the marker on the point and jumps the camera there at zoom 16 without animation. It
     * does nothing while the map is not ready.
     */
    private void moveToGoogleMapLocation(LatLng latLong) {
        if (googleMap == null) return;
        mMarker.setPosition(latLong);
        CameraPosition cameraPosition = new CameraPosition
                .Builder().target(new LatLng(latLong.latitude, latLong.longitude))
                .zoom(16).build();
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The version check mirrors the request in onMapReady, which is only made on API 23 and
        // above.
        if (requestCode == PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The check requires both requested permissions to have results, and either fine or
            // coarse location suffices. Any other outcome shows a dialog that closes the screen.
            if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                updateLocationUI();
            } else {
                // Dismissing the denial dialog finishes the activity, so the screen is never left
                // open without location access.
                ViewUtils.buildSimpleDialog(this, getString(R.string.hint), getString(R.string.map_permission), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
            }
        }
    }

    /**
     * Enables the my-location layer and creates the marker at the current camera target. It keeps
     * the marker following the camera, then schedules an automatic jump to the device position. It
     * returns early when neither location permission is held.
     */
    private void updateLocationUI() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
        if (googleMap == null) return;
        // The 0.5/0.5 anchor centres the marker icon on the point, so its middle marks the camera
        // target.
        mMarker = googleMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(new LatLng(googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
        );
        // Any camera movement, including a user pan, moves the marker to the new centre and drops
        // the search flag, so the next save uses the visible centre.
        googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                LatLng latLng = googleMap.getCameraPosition().target;
                mMarker.setPosition(latLng);
                isGoogleSearch = false;
            }
        });
        // After 1000 ms on the app handler, the fragment's view tree is walked to reach the
        // my-location button: child 0, then its child 2, then that one's child 0. A layout that
        // does not match throws, and the exception is only printed, leaving the camera where it
        // was.
        AppContext.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    //获取我的位置的定位按钮，并模拟点击实现自动定位至用户当前位置
                    int googleSupportMapFragmentChildId = 0;
                    ViewGroup googleMapViewContainerGroup = ((ViewGroup) googleMapView.getView());
                    ViewGroup fragmentContainerGroup = (ViewGroup) googleMapViewContainerGroup.getChildAt(googleSupportMapFragmentChildId);
                    int buttonsPosition = 2;
                    ViewGroup locationButtonsContainer = (ViewGroup) fragmentContainerGroup.getChildAt(buttonsPosition);
                    int myLocatinButtonIndex = 0;
                    View myLocationButton = locationButtonsContainer.getChildAt(myLocatinButtonIndex);
                    myLocationButton.performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1 * 1000);
    }

    /**
     * Forwards the activity's resume and pause to the map fragment; the null check covers the
     * field not yet having been set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (googleMapView != null) {
            googleMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        uiHelper.hideDarkProgress();
        if (googleMapView != null) {
            googleMapView.onPause();
        }
    }

    /**
     * The back icon finishes with no result set. The save icon shows progress and resolves which
     * coordinates to send.
     */
    @OnClick({R.id.iv_action_1, R.id.iv_action_2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.iv_action_2:
                try {
                    if (uiHelper != null)
                        uiHelper.showDarkProgress();
                    // There are three cases. If the map is not ready, (0, 0) is sent. If a search
                    // choice is active, the stored lat/lng are sent. Otherwise the current camera
                    // target is copied into lat/lng and sent.
                    if (googleMap != null && googleMap.getCameraPosition() != null) {
                        if (!isGoogleSearch) {
                            lat = googleMap.getCameraPosition().target.latitude;
                            lng = googleMap.getCameraPosition().target.longitude;
                            setUserGoogleAddress(lat, lng);
                        } else {
                            setUserGoogleAddress(lat, lng);
                        }
                    } else {
                        lat = 0;
                        lng = 0;
                        setUserGoogleAddress(lat, lng);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds the result and finishes. A zero in either coordinate counts as no location; for
     * example lat=0, lon=30 takes the empty branch and sends "0"/"0".
     */
    private void setUserGoogleAddress(double lat, double lon) {
        AppLog.d("经纬度：lat=" + lat + ",lon:" + lon);
        if (lat != 0 && lon != 0) {
            try {
                userLocate = new UserLocate();
                // The zone string comes from Utils.getUTCZone, and the country and street come
                // from getNowAddress. A null address yields empty strings for both.
                String zone = Utils.getUTCZone(lat, lon);
                userLocate.setZoneUTC(zone);
                userLocate.setLatitude(String.valueOf(lat));
                userLocate.setLongitude(String.valueOf(lon));
                Address address = getNowAddress(lat, lon);
                userLocate.setCountryName(address == null ? "" : address.getCountryName());
                userLocate.setStreet(address == null ? "" : address.getFeatureName());
                AppLog.d("userLocate=>>" + userLocate.toString());
            } catch (Exception e) {
                // A failure here is only logged. The result is still sent with whatever UserLocate
                // fields were already set.
                AppLog.e(e.toString());
            }
            if (uiHelper != null)
                uiHelper.hideDarkProgress();
            Intent intent = new Intent();
            // The coordinates go out as decimal strings under "lat" and "lon", alongside the
            // UserLocate object under "UserLocate".
            intent.putExtra("lat", String.valueOf(lat));
            intent.putExtra("lon", String.valueOf(lon));
            intent.putExtra("UserLocate", userLocate);
            setResult(RESULT_OK, intent);
            finish();

        } else {
            // The no-location result still uses RESULT_OK, with every UserLocate field empty and
            // "0" strings. Callers must inspect the values to tell it apart from a real pick.
            userLocate = new UserLocate();
            userLocate.setZoneUTC("");
            userLocate.setCountryName("");
            userLocate.setStreet("");
            userLocate.setLatitude("");
            userLocate.setLongitude("");
            if (uiHelper != null)
                uiHelper.hideDarkProgress();
            Intent intent = new Intent();
            intent.putExtra("lat", "0");
            intent.putExtra("lon", "0");
            intent.putExtra("UserLocate", userLocate);
            AppLog.d("userLocate=>>" + userLocate.toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
