package com.pelvenix.operation.utils.map;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.widget.toast.ToastUtils;
import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;

import java.util.List;

/**
 * Reads the last known location from the system LocationManager (no Play services needed).
 */
public class GoogleLocationTask {

    /**
     * The best last known fix of the enabled providers, or null without location permission or
     * without any fix. A found fix is also kept in AppContext.currLatitude/currLongitude.
     */
    public static Location getLocationWithSystemApi(Context context) {
        if (context == null) {
            context = AppContext.getInstance();
        }
        if (context == null) {
            return null;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showShort(R.string.map_permission);
            return null;
        }
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return null;
            }
            Location best = null;
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setAltitudeRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            criteria.setBearingRequired(false);
            String bestProvider = locationManager.getBestProvider(criteria, true);
            if (bestProvider != null) {
                best = locationManager.getLastKnownLocation(bestProvider);
            }
            // Any other provider with a newer fix wins.
            List<String> providers = locationManager.getProviders(true);
            if (providers != null) {
                for (String provider : providers) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            }
            if (best != null) {
                AppContext.currLatitude = best.getLatitude();
                AppContext.currLongitude = best.getLongitude();
            }
            return best;
        } catch (SecurityException | IllegalArgumentException e) {
            AppLog.e(e.toString());
            return null;
        }
    }
}
