/*
 * Global application object that sets up process-wide state once when the app starts. onCreate
 * stores the singleton, records screen size, picks the API region and language, and builds a
 * low-priority background thread pool. It then initializes the image loader, image picker,
 * scanner, crash handler and toast helpers with this context. The public static fields are shared
 * mutable state read across the app, and a configuration change reinitializes the global data
 * manager.
 */
package com.pelvenix.operation;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.manager.GlobalDataManager;
import com.pelvenix.operation.utils.CrashHandler;
import com.pelvenix.operation.utils.ScreenAdaptation;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.imageutil.imageloader.GlideImageLoader;
import com.imnjh.imagepicker.PickerConfig;
import com.imnjh.imagepicker.SImagePicker;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.scan.ScanApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class AppContext extends Application {
    private static AppContext appContext;
    public static double currLatitude;
    public static double currLongitude;
    //屏幕宽度 高度
    public static int W;
    public static int H;
    public static boolean hasCameraPromission;
    public static boolean hasRecordPromission;
    public static boolean hasStoragePromission;
    public static String deviceToken = "";

    /**
     * Returns null if called before onCreate assigns appContext.
     */
    public static AppContext getInstance() {
        return appContext;
    }

    private Handler backgroundHandler;
    private ExecutorService backgroundExecutor;
    public static String language;
    public static String filePath;
    public static boolean isLoginOut;
    @Override
    public void onCreate() {
        super.onCreate();
        //安卓屏幕适配
        new ScreenAdaptation(this, 720f, 1280).register();
        // Assigned only after ScreenAdaptation registers, so getInstance is still null during that
        // registration.
        appContext = this;
        //获取屏幕宽度高度
        getScreen(this);
        //初始化handler
        backgroundHandler = new Handler(Looper.getMainLooper());
        //切换网络接口请求地址
        if (Utils.isChineseEnv()) {
            ApiConstants.isChina = true;
            JsonHttpClient.getInstence().cleanService();
        } else {
            ApiConstants.isChina = false;
            JsonHttpClient.getInstence().cleanService();
        }
        language = Utils.isZh(appContext) ? "zh" : "en";
        // Cached pool that creates threads on demand and reuses idle ones; threads are daemon and
        // minimum priority, numbered from 0.
        backgroundExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
            private AtomicInteger atomicInteger = new AtomicInteger();
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "Background executor service #" + atomicInteger.getAndIncrement());
                thread.setPriority(Thread.MIN_PRIORITY);
                thread.setDaemon(true);
                return thread;
            }
        });
        //设置Glide图片库内存
        Glide.get(this).setMemoryCategory(MemoryCategory.HIGH);
        //图片选择
        SImagePicker.init(new PickerConfig.Builder().setAppContext(this)
                .setImageLoader(new GlideImageLoader())
                .setToolbaseColor(getResources().getColor(R.color.colorPrimary))
                .build());
        initUM();
        //扫码工具
        ScanApplication.init(this);
        //崩溃日志
        CrashHandler.getInstance().init(getApplicationContext(), this);
        //配网Toast工具
        ToastUtils.init(this);
        LocalAppContext.getInstance().init(this);
    }

    private void initUM() {
    }

    /**
     * 获取手机屏幕宽高
     */
    public void getScreen(Context mContext) {
        // Reads the sizes for the current orientation; onConfigurationChanged does not call this
        // again, so W and H keep their startup values.
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        H = d.heightPixels;
        W = d.widthPixels;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        System.exit(0);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so secondary dex classes can load before onCreate uses them.
        MultiDex.install(this);
    }

    public Handler getHandler() {
        return backgroundHandler;
    }

    public void runInBackground(final Runnable r) {
        // The returned Future is discarded, so callers can neither wait for nor cancel r.
        backgroundExecutor.submit(r);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //配置变化后重新初始化全局数据
        GlobalDataManager.getInstance().init();
    }
}
