/*
 * launch stores the id and mode in the static fields and also puts them into the intent, along
 * with the provider's position and the distance flag. initViews copies id and mode back from the
 * intent, so a restart from the intent alone gets the same values. It then sets the title by mode,
 * decides the distance line, and pages the two tab fragments in a ViewPager. The ViewPager and the
 * TabLayout are kept in step both ways. The distance comes from parsePosition for the provider and
 * from AppContext's current position for the user, both fed to distanceKm.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.ui.adapter.OperationFragmentAdapter;
import com.pelvenix.operation.ui.fragment.ServiceProviderDesFragment;
import com.pelvenix.operation.ui.fragment.ServiceProviderRecordsFragment;
import com.pelvenix.operation.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile of a service provider (mode 1, from the operation library and the bids on an order) or
 * of the user who launched an order (mode 2): an introduction tab and an operation-records tab.
 * The two tab fragments read the id and the mode from the static fields, which launch sets before
 * the screen starts. Where the caller asks for it and both positions are known, the straight-line
 * distance from the user to the provider is shown.
 */
public class ServiceProviderActivity extends BaseActivity {

    /**
     * Intent extra keys written by launch and read back in initViews.
     */
    public static final String COMPANY_ID = "companyId";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String MODE = "mode";
    public static final String SHOW_DISTANCE = "showDistance";

    /** Mode of a service company's profile. */
    public static final int MODE_COMPANY = 1;
    /** Mode of an order launcher's profile. */
    public static final int MODE_LAUNCHER = 2;

    /** Id of the company (mode 1) or launching user (mode 2) shown; read by the tab fragments. */
    public static String companyId = "";
    /** MODE_COMPANY or MODE_LAUNCHER; read by the records fragment. */
    public static int mode = MODE_COMPANY;

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Page order must match the tab order added in initViews: introduction first, records second.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    /**
     * @param id           the company or launching user
     * @param latitude     the provider's position, as text (may be empty)
     * @param longitude    the provider's position, as text (may be empty)
     * @param mode         MODE_COMPANY or MODE_LAUNCHER
     * @param showDistance whether to show the distance from the user to that position
     */
    public static void launch(Context context, String id, String latitude, String longitude, int mode,
                              boolean showDistance) {
        // A null id becomes an empty string in the static, while the intent keeps it as given;
        // initViews applies the same mapping when reading it back.
        companyId = id == null ? "" : id;
        // Qualified because the mode parameter hides the static field.
        ServiceProviderActivity.mode = mode;
        Intent intent = new Intent(context, ServiceProviderActivity.class);
        intent.putExtra(COMPANY_ID, id);
        intent.putExtra(LATITUDE, latitude);
        intent.putExtra(LONGITUDE, longitude);
        intent.putExtra(MODE, mode);
        intent.putExtra(SHOW_DISTANCE, showDistance);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_provider;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The statics are set again from the intent, so a recreated screen shows the same one.
        if (intent.hasExtra(COMPANY_ID)) {
            String id = intent.getStringExtra(COMPANY_ID);
            companyId = id == null ? "" : id;
            // Without a mode extra this falls back to MODE_COMPANY; without an id extra neither
            // static is touched.
            mode = intent.getIntExtra(MODE, MODE_COMPANY);
        }
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(mode == MODE_LAUNCHER ? R.string.service_provider_launcher_title
                : R.string.service_provider_title);
        // The distance line stays off unless the caller passed true.
        showDistance(intent.getBooleanExtra(SHOW_DISTANCE, false),
                intent.getStringExtra(LATITUDE), intent.getStringExtra(LONGITUDE));

        fragmentList.add(new ServiceProviderDesFragment());
        fragmentList.add(new ServiceProviderRecordsFragment());
        tabLayout.addTab(tabLayout.newTab().setText(R.string.service_provider_tab_intro));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.service_provider_tab_records));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager.setAdapter(new OperationFragmentAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.setCurrentItem(0, false);
        // Swipes move the tab indicator, and the tab listener below moves the pager on taps, so
        // the two stay in step both ways.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void showDistance(boolean wanted, String latitude, String longitude) {
        double[] target = parsePosition(latitude, longitude);
        // A current position of exactly 0,0 is taken to mean the user's position is not known.
        boolean userKnown = AppContext.currLatitude != 0 || AppContext.currLongitude != 0;
        // The line shows only when all three hold: asked for, provider position parsed, user
        // position known.
        if (!wanted || target == null || !userKnown) {
            tvDistance.setVisibility(View.GONE);
            return;
        }
        // target[0] is the latitude and target[1] the longitude, in the order parsePosition
        // returns them.
        double km = distanceKm(AppContext.currLatitude, AppContext.currLongitude, target[0], target[1]);
        tvDistance.setVisibility(View.VISIBLE);
        tvDistance.setText(getString(R.string.distance, Utils.setRounded(km)));
    }

    /**
     * Null when either value is missing or not a number.
     */
    static double[] parsePosition(String latitude, String longitude) {
        // Both values are trimmed before parsing: " 31.2 " gives 31.2, while "abc" or an empty
        // value gives null.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(latitude.trim()), Double.parseDouble(longitude.trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Great-circle distance in kilometres.
     */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        // Haversine formula with a mean earth radius of 6371 km. Worked example: two points one
        // degree of latitude apart on the same meridian give dLat = 0.017453 rad and a =
        // sin²(0.0087266) ≈ 7.615e-5. The result is 2 × 6371 × asin(0.0087266) ≈ 111.2 km.
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Rounding can push sqrt(a) just past 1 for nearly opposite points, where asin would
        // return NaN; the min clamps it.
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    @OnClick(R.id.iv_action_1)
    public void onClick(View view) {
        // Only the back arrow is bound to this handler.
        if (view.getId() == R.id.iv_action_1) {
            finish();
        }
    }
}
