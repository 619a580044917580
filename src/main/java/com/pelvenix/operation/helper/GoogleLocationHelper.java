/*
 * Reads the device's last known location through LocationManager, after checking the fine-location
 * permission. A fix with nonzero coordinates is stored in AppContext's static fields and turned
 * into a UserLocate through Utils. Only a resolved UserLocate is saved to AuthManager, but the
 * registered listener receives either the resolved or the coordinates-only object. The permission
 * request only starts the system dialog: nothing here reacts to the grant, so no location is read
 * until getLocation or getLocationWithSystemApi is called again. The listener must be set before
 * those calls to receive a result.
 */
package com.pelvenix.operation.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.UserLocate;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

class GoogleLocationHelper {
    /**
     * May be null; it is checked before each callback, and with no listener the result is only
     * logged.
     */
    private OnGetLocationFinishedListener onGetLocationFinishedListener;

    public void getLocation(Activity activity) {
        // Runtime permission checks apply from Android M; on older versions the permission is
        // granted at install, so the lookup runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkPermission = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                getLocationWithSystemApi(activity);
            } else {
                // Request code 123 is what the activity's onRequestPermissionsResult receives.
                activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},//申请权限
                        123);
            }
        } else {
            getLocationWithSystemApi(activity);
        }
    }

    public void getLocationWithSystemApi(Activity activity) {
        // The lookup uses the application context; the activity is used only for address
        // resolution.
        Location location = googleSystemApi(AppContext.getInstance());

        if (location != null) {
            // A fix with latitude or longitude exactly 0 is dropped, and the listener is not
            // called.
            if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                // The coordinates are stored before address resolution, so they are kept even if
                // no address is found.
                AppContext.currLatitude = location.getLatitude();
                AppContext.currLongitude = location.getLongitude();

                UserLocate userLocate = Utils.getUserAddressInfo(activity, AppContext.currLatitude,
                        AppContext.currLongitude);
                if (userLocate != null) {
                    AuthManager.getInstance().setUserLocate(userLocate);
                } else {
                    // This fallback holds only coordinates and is passed to the listener without
                    // being saved to AuthManager.
                    userLocate = new UserLocate();
                    userLocate.setLatitude(String.valueOf(AppContext.currLatitude));
                    userLocate.setLongitude(String.valueOf(AppContext.currLongitude));
                }
                if (null != onGetLocationFinishedListener) {
                    onGetLocationFinishedListener.locationFinished(userLocate);
                }
                AppLog.d("google==>>userLocate:" + userLocate);
            }

        }
    }

    /**
     * 获取当前位置信息的方法
     */
    private Location googleSystemApi(Context context) throws NullPointerException {

        try {
            //LocationManager负责定时的发送地理位置信息
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            //Criteria对象，设置条件：粗略精度，不需要海拔，允许产生费用，低电量要求
            Criteria criteria = new Criteria();
            //粗略精度
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setAltitudeRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            criteria.setBearingRequired(false);
            //根据条件获取最好的Provider
            String bestProvider = locationManager.getBestProvider(criteria, true);
            // getLastKnownLocation needs this permission, so it is checked again here; without it,
            // the user gets a toast and the method returns null.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                //同意了授权
                //获取上一次所在的位置(耗电较少)
                if (bestProvider == null) {
                    return null;
                }
                // Returns a cached fix without asking for a fresh one; a provider with no cached
                // fix gives null.
                Location location = locationManager.getLastKnownLocation(bestProvider);
                if (location == null) {
                    return null;
                }

                return location;
            } else {
                //没有权限
                ToastUtils.showShort(R.string.map_permission);
                return null;
            }
        } catch (NullPointerException nullPointerException) {
            AppLog.e(nullPointerException.toString());
            return null;
        }
    }


    public void setOnGetLocationFinishedListener(OnGetLocationFinishedListener onGetLocationFinishedListener) {
        this.onGetLocationFinishedListener = onGetLocationFinishedListener;
    }

    public interface OnGetLocationFinishedListener {
        void locationFinished(UserLocate userLocate);
    }
}
