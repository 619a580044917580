/*
 * First-run guide that pages through local images in a ViewPager and opens LoginActivity from its
 * start button. initViews chooses five Chinese-language images or three others, hides the start
 * button, and stores isLogined=true in the "Global" preferences. It then builds the pager through
 * initShowViews, which inflates one page view per image and gives the pager listener the button
 * and the page count. The IImageUrlsView callbacks do nothing beyond one log line.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.ui.adapter.ShowPicAdapter;
import com.pelvenix.operation.ui.adapter.ShowPicVPagerListener;
import com.pelvenix.operation.ui.view.IImageUrlsView;
import com.pelvenix.operation.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开始界面
 */
public class SplashActivity extends BaseActivity implements IImageUrlsView {
    @BindView(R.id.viewpager_splash)
    ViewPager view_pager;
    @BindView(R.id.btn_guide_start_experience)
    Button btnStartExperience;

    /**
     * Created in initViews; initShowViews and showPics both inflate with it, so neither may run
     * earlier.
     */
    private LayoutInflater inflater;
    private View item;
    private List<View> viewList;

    private ShowPicAdapter showPicAdapter;
    private ShowPicVPagerListener showPicVPagerListener;
    /**
     * Local image ids; when no URLs are given, the page count is taken from this list's size.
     */
    private List<Integer> imgs2 = new ArrayList<Integer>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Chinese environments get five images and others get three, so the default page count is
        // 5 or 3.
        if (Utils.isChineseEnv()) {
            imgs2.add(R.drawable.img_start01_zn);
            imgs2.add(R.drawable.img_start02_zn);
            imgs2.add(R.drawable.img_start03_zn);
            imgs2.add(R.drawable.img_start04_zn);
            imgs2.add(R.drawable.img_start05_zn);
        } else {
            imgs2.add(R.drawable.img_start01);
            imgs2.add(R.drawable.img_start02);
            imgs2.add(R.drawable.img_start03);
        }

        viewList = new ArrayList<View>();

        inflater = LayoutInflater.from(SplashActivity.this);

        btnStartExperience = (Button) findViewById(R.id.btn_guide_start_experience);
        // The start button begins hidden; after this, its visibility is left to
        // ShowPicVPagerListener, which receives the button.
        btnStartExperience.setVisibility(View.GONE);

        // commit writes synchronously, so the flag is stored before the pages are built.
        SharedPreferences mSharedPreferences = AppContext.getInstance().getSharedPreferences("Global", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putBoolean("isLogined", true);
        edit.commit();

        initShowViews(null);
    }

    /**
     * Rebuilds the pager from scratch. A non-empty URL list sets the page count and otherwise
     * imgs2 does; for example, null on a Chinese device gives 5 pages. One item view is inflated
     * per page, and both lists go to the adapter.
     */
    private void initShowViews(List<String> urls) {
        viewList.clear();
        showPicAdapter = null;
        showPicVPagerListener = null;

        int size;
        if (urls != null && urls.size() > 0) {
            size = urls.size();
        } else {
            size = imgs2.size();
        }

        for (int i = 0; i < size; i++) {
            item = inflater.inflate(R.layout.item, null);
            viewList.add(item);
        }
        showPicAdapter = new ShowPicAdapter(SplashActivity.this, viewList, urls, imgs2, 0);

        showPicVPagerListener = new ShowPicVPagerListener(view_pager, btnStartExperience, size);

        view_pager.setAdapter(showPicAdapter);
        view_pager.setOnPageChangeListener(showPicVPagerListener);
        // Keeps only one page on each side of the current page alive.
        view_pager.setOffscreenPageLimit(1);
    }

    /**
     * Replaces the page views with one per URL and hands the URLs to the existing adapter. It
     * needs the showPicAdapter created by initShowViews, and a null list changes nothing.
     */
    private void showPics(List<String> urls, List<Integer> isLocalUrls) {
        if (urls != null) {
            viewList.clear();
            for (int i = 0; i < urls.size(); i++) {
                item = inflater.inflate(R.layout.item, null);
                viewList.add(item);
            }
            showPicAdapter.setList(urls);
            showPicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setListeners() {
        super.setListeners();
    }

    @OnClick(R.id.btn_guide_start_experience)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_guide_start_experience:
                // The splash finishes after starting login, so pressing back does not return to
                // the guide.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void getUrlsListStart() {
        Log.d("", "==>>SplashAct getUrlsListStart");
    }

    @Override
    public void getNotReadNoticeCountStart() {

    }

    @Override
    public void getNotReadNoticeCountSuccess(Boolean loadInfos) {

    }

    @Override
    public void getNotReadNoticeCountField(Throwable throwable) {

    }

    @Override
    public void bindingDeviceToken(String result) {

    }

    @Override
    public void bindingDeviceTokenField(Throwable throwable) {

    }

    @Override
    public void getNotReadAlarm(String result) {

    }

    @Override
    public void getNotReadAlarmField(Throwable throwable) {

    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }

}
