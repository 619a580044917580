/*
 * Turns a place name into coordinates by wrapping a blocking Android Geocoder lookup in an RxJava
 * 1 Observable that emits one LatLng. No scheduler is applied here, so the lookup runs on
 * whichever thread subscribes.
 */
package com.pelvenix.operation.helper;

import android.location.Address;
import android.location.Geocoder;

import com.pelvenix.operation.AppContext;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class GeocodingHelper {
    /**
     * 根据城市名获取经纬度，查不到时返回(0, 0)
     */
    public static Observable<LatLng> getGooglePositionFromCity(String city) {
        return Observable.just(city)
                .map(new Func1<String, LatLng>() {
                    @Override
                    public LatLng call(String s) {
                        Geocoder geocoder = new Geocoder(AppContext.getInstance());
                        List<Address> addresses;
                        try {
                            // Requests at most one match.
                            addresses = geocoder.getFromLocationName(s, 1);
                        } catch (IOException e) {
                            // Wrapping the IOException makes map deliver it to the subscriber's
                            // onError.
                            throw new RuntimeException(e);
                        }

                        Address address = null;
                        // A null list and an empty list both lead to the (0, 0) result.
                        if (addresses != null) {
                            if (!addresses.isEmpty()) {
                                address = addresses.get(0);
                            }
                        }

                        return address != null ? new com.google.android.gms.maps.model.LatLng(address.getLatitude(), address.getLongitude()) : new com.google.android.gms.maps.model.LatLng(0, 0);
                    }
                });
    }
}
