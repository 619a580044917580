/*
 * Starts driving directions from the device's last known position, read from AppContext, to a
 * given destination using Baidu Map, Amap or Google Maps. A location provider must be enabled
 * first. It then checks whether the chosen map app is installed and either opens it through the
 * app's own URI scheme or falls back to a web page in the browser. Baidu gets both points after
 * conversion by bd_encrypt, while Amap and Google get the raw coordinates.
 */
package com.pelvenix.operation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.Toast;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:导航
 */
public class NavigationUtils<T> {
    private Activity activity;
    private static final String BAIDUMAP = "com.baidu.BaiduMap";
    private static final String GAODEMAP = "com.autonavi.minimap";
    private static final String GOOGLEMAP = "com.google.android.apps.maps";

    public NavigationUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * navigationPosition picks the provider: 0 is Baidu, 1 is Amap, and any other value is Google.
     * mdd is the destination name in the Amap app URI and both web fallbacks, and city is the
     * Baidu web region.
     */
    public void startNavigate(String mdd, String city, int navigationPosition, double latitude, double longitude) {
        // With neither GPS nor network location on, the user is asked to enable location and
        // nothing is launched.
        if (!isOPen(this.activity)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.map_open_loc), Toast.LENGTH_SHORT).show();
            return;
        }
        double sLat = AppContext.currLatitude;
        double sLng = AppContext.currLongitude;
        // Both points are converted up front, but only the Baidu branches use the converted
        // values.
        double[] bdMy = bd_encrypt(sLat,sLng);
        double bd09MyLat = bdMy[0];
        double bd09MyLng = bdMy[1];
        double[] bdDs = bd_encrypt(latitude,longitude);
        double bd09DsLat = bdDs[0];
        double bd09DsLng = bdDs[1];
        if (navigationPosition == 0) {
            if (isAvilible(this.activity, BAIDUMAP)){
                Intent intent = new Intent();
                // The app route names only the destination, with region set to the localized "my
                // place" label; the app works out the start itself.
                intent.setData(Uri.parse("baidumap://map/direction?region=" +
                        activity.getResources().getString(R.string.map_myplace) +
                        "&destination=" + bd09DsLat + "," + bd09DsLng +
                        "&mode=driving"));
                activity.startActivity(intent);
            }else{
                // The web fallback carries both converted points, each with a name label.
                Uri uri = Uri.parse("http://api.map.baidu.com/direction?" +
                        "origin=latlng:" + bd09MyLat + "," + bd09MyLng + "|name:" + activity.getResources().getString(R.string.map_myplace) +
                        " &destination=latlng:" + bd09DsLat + "," + bd09DsLng + "|name:" + mdd + "&mode=driving&region=" +
                        city + "&output=html&src=src=示例公司|示例应用");

                Intent intent = new Intent("android.intent.action.VIEW", uri);
                activity.startActivity(intent);
            }
        } else if (navigationPosition == 1) {
            if (isAvilible(activity, GAODEMAP)){
                // Amap's app gets the raw latitude and longitude in separate slat/slon and
                // dlat/dlon parameters.
                Uri uri = Uri.parse("androidamap://route?sourceApplication=softname&slat=" + sLat +
                        "&slon=" + sLng + "&sname=" + activity.getResources().getString(R.string.map_myplace)+
                        "&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + mdd + "&dev=1" +
                        "&m=1&t=2&showType=1");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.autonavi.minimap");
                activity.startActivity(intent);
            }else{
                // The web form lists each point as longitude, then latitude, then name, the
                // reverse of the app parameters. Swapping them would place the route elsewhere.
                String url = "http://uri.amap.com/navigation?from="+sLng+","+sLat+","+activity.getResources().getString(R.string.map_myplace)+
                        "&to="+longitude+","+latitude+","+mdd+
                        "&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0";
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                activity.startActivity(intent);

            }
        }else {
            // Google Maps has no browser fallback: without the app installed, only a toast is
            // shown.
            if (isAvilible(activity, GOOGLEMAP)){
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?" + "saddr="+ sLat + "," + sLng + " &daddr=" + latitude + "," + longitude +
                                "&avoid=highway&language=en-us"));
                intent.addFlags(0);
                intent.setPackage("com.google.android.apps.maps");
                activity.startActivity(intent);

            }else {
                Toast.makeText(activity, activity.getResources().getString(R.string.map_install), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 把经纬度转换成百度的加密坐标系
     *
     * @param lat 纬度
     * @param lon 经度
     * @return 返回的是个数组, [0] = 转换后的 百度坐标系 的 纬度  [1] = 转换后的 百度坐标系 的 经度
     */
    private double[] bd_encrypt(double lat, double lon) {
        // Works in polar form: the radius and angle of (lon, lat) each get a small sine or cosine
        // term. The point is then rebuilt and shifted by 0.006 in latitude and 0.0065 in
        // longitude. The result is ordered [lat, lng], which is how startNavigate reads it.
        double[] latlng = new double[2];
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * 52.35987755982988);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * 52.35987755982988);
        latlng[0] = z * Math.sin(theta) + 0.006d;
        latlng[1] = z * Math.cos(theta) + 0.0065d;
        return latlng;
    }

      /**
       * 判断定位服务（GPS或网络）是否打开
       *
       * @param context
       * @return true 表示开启
       */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Either provider is enough; true means a position can come from GPS or the network.
        return gps || network ;

    }

    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Lists every installed package the system reports and checks for an exact package-name
        // match. A null list gives false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        if (pinfo != null){
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

}
