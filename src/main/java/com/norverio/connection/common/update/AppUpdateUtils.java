package com.norverio.connection.common.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.norverio.connection.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateUtils {

    /**
     * Package names of store apps; a value is passed to isAvilible to test whether that store is
     * installed and to Intent.setPackage so the market link opens in that store rather than in a
     * chooser.
     */
    private static final String KEY_HUAWEI_MARKET="com.huawei.appmarket";
    private static final String KEY_XIAOMI_MARKET="com.xiaomi.market";
    private static final String KEY_TENCENT_MARKET="com.tencent.android.qqdownloader";
    private static final String KEY_360_MARKET="com.qihoo.appstore";
    private static final String KEY_BAIDU_MARKET="com.baidu.appsearch";
    private static final String KEY_OPPO_MARKET="com.oppo.market";
    private static final String KEY_VIVO_MARKET="com.bbk.appstore";
    private static final String KEY_ANZHI_MARKET="cn.goapk.market";//安智市场
    private static final String KEY_TAOBAO_MARKET="com.taobao.appcenter";
    private static final String KEY_ANZHUO_MARKET="com.hiapk.marketpho";//安卓市场
    private static final String KEY_MEIZU_MARKET="com.meizu.mstore";
    private static final String KEY_WANDOUJIA_MARKET="com.wandoujia.phoenix2";//豌豆荚市场
    private static final String KEY_GOOGLE_MARKET="com.android.vending";

    /**
     * Order matters: the ROM checks come first, so on a matching device the vendor store is opened
     * without checking that it is installed. If that launch fails, launchAppDetail only prints the
     * exception and no web fallback follows. Installed stores are probed only when no ROM check
     * matches, and each probe scans the full installed package list.
     */
    public static void updateApp(Activity activity, boolean isChina, String downloadUrl){
        //中国版本才跳转应用市场，国外直接跳转网页
        if (isChina){
            if(RomUtils.isHuawei()){//判断是否是华为手机
                AppLog.d("华为手机");
                AppUpdateUtils.launchAppDetail(activity, AppUpdateUtils.getAppName(activity),KEY_HUAWEI_MARKET);
                return;
            }
            if(RomUtils.isXiaomi()){//小米
                AppLog.d("小米手机");
                AppUpdateUtils.launchAppDetail(activity, AppUpdateUtils.getAppName(activity), KEY_XIAOMI_MARKET);
                return;
            }
            if(RomUtils.is360()){
                AppLog.d("360手机");
                AppUpdateUtils.launchAppDetail(activity, AppUpdateUtils.getAppName(activity), KEY_360_MARKET);
                return;
            }
            if(RomUtils.isVivo()){
                AppLog.d("vivo手机");
                AppUpdateUtils.launchAppDetail(activity, AppUpdateUtils.getAppName(activity),KEY_VIVO_MARKET);
                return ;
            }
            if(AppUpdateUtils.isAvilible(activity,KEY_HUAWEI_MARKET)){//华为
                AppLog.d("华为 市场");
                AppUpdateUtils.launchAppDetail(activity, AppUpdateUtils.getAppName(activity), KEY_HUAWEI_MARKET);
                return;
            }

            if(AppUpdateUtils.isAvilible(activity,KEY_XIAOMI_MARKET)){//小米
                AppLog.d("小米 市场");
                AppUpdateUtils.launchAppDetail(activity, AppUpdateUtils.getAppName(activity), KEY_XIAOMI_MARKET);
                return;
            }
            if(AppUpdateUtils.isAvilible(activity,KEY_TENCENT_MARKET)){//应用宝
                AppLog.d("应用宝 市场");
                AppUpdateUtils.launchAppDetail(activity, AppUpdateUtils.getAppName(activity), KEY_TENCENT_MARKET);
                return;
            }
            if(AppUpdateUtils.isAvilible(activity,KEY_360_MARKET)){//360
                AppLog.d("360 市场");
                AppUpdateUtils.launchAppDetail(activity, AppUpdateUtils.getAppName(activity), KEY_360_MARKET);
                return;
            }
            if(AppUpdateUtils.isAvilible(activity,KEY_BAIDU_MARKET)){//百度
                AppLog.d("百度 市场");
                AppUpdateUtils.launchAppDetail(activity, AppUpdateUtils.getAppName(activity), KEY_BAIDU_MARKET);
                return;
            }
            if(AppUpdateUtils.isAvilible(activity,KEY_OPPO_MARKET)){//OPPO
                AppLog.d("OPPO 市场");
                AppUpdateUtils.launchAppDetail(activity, AppUpdateUtils.getAppName(activity), KEY_OPPO_MARKET);
                return;
            }
            if(AppUpdateUtils.isAvilible(activity,KEY_VIVO_MARKET)){//vivo
                AppLog.d("vivo 市场");
                AppUpdateUtils.launchAppDetail(activity, AppUpdateUtils.getAppName(activity), KEY_VIVO_MARKET);
                return;
            }
            if(AppUpdateUtils.isAvilible(activity,KEY_ANZHI_MARKET)){//安智
                AppLog.d("安智 市场");
                AppUpdateUtils.launchAppDetail(activity, AppUpdateUtils.getAppName(activity), KEY_ANZHI_MARKET);
                return;
            }
            if(AppUpdateUtils.isAvilible(activity,KEY_ANZHUO_MARKET)){//安卓
                AppLog.d("安卓 市场");
                AppUpdateUtils.launchAppDetail(activity, AppUpdateUtils.getAppName(activity), KEY_ANZHUO_MARKET);
                return;
            }

            // Reached only when isChina is true and neither a ROM check nor an installed store
            // matched, so the web page is the last resort.
            AppLog.d("没有对应应用市场,跳转网页");
            urlDownload(activity,downloadUrl);
        }else {
            // Non-China builds skip every store check and always open downloadUrl.
            AppLog.d("没有对应应用市场,跳转网页");
            urlDownload(activity,downloadUrl);
        }
    }


    /**
     * Returns this app's own package name, which becomes the id in the market link. On any
     * exception it stays "", and launchAppDetail then returns without opening anything.
     */
    private static synchronized String getAppName(Context context) {
        String packname = "";
        try {
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            packname = packInfo.applicationInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packname;

    }

    /**
     * 检测是否安装
     *
     * @param context
     * @param pkgName 要检测的包名
     * @return 已安装返回true
     */
    private static boolean isAvilible(Context context, String pkgName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 从pinfo中将包名字逐一取出，压入pName list中
        for (int i = 0; i < packageInfos.size(); i++) {
            // Every installed package name is logged, so each probe writes one log line per
            // installed app.
            String packName = packageInfos.get(i).packageName;
            AppLog.d(packName);
            packageNames.add(packName);
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(pkgName);
    }


    /**
     * 跳转到应用
     */
    private static void launchAppDetail(Context context, String packageName, String marketPkg) {
        // Any failure is caught and printed, including the case where no activity handles the
        // intent because the pinned store is absent. The caller gets no signal that nothing
        // opened.
        try {
            AppLog.e("应用包名:"+packageName+",应用市场包名:"+marketPkg);
            if (TextUtils.isEmpty(packageName))
                return;
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With an empty marketPkg the intent is left unpinned, so the system may offer any app
            // that handles market links.
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            // NEW_TASK is added because the method takes a plain Context, which may not be an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 浏览器下载
     */
    private static void urlDownload(Activity activity, String downLoadUrl) {
        // downLoadUrl goes straight into an ACTION_VIEW intent, so the system picks a handler by
        // the URI scheme. A failure to start one is only logged. No NEW_TASK flag is set because
        // an Activity starts it.
        try {
            Uri uri = Uri.parse(downLoadUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }


}
