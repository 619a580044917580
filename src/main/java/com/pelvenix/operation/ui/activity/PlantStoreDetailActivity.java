/*
 * Extends the AC-coupled plant detail with a storage home page and a today/month/year figures
 * strip. The instance initializer puts PlantStoreHomeFragment in as page 0. initViews lets the
 * parent build its screen, then initStoreEnergy adds or re-finds the three figure fragments, wires
 * the strip's tabs to showStoreEnergy and starts GetStorePlantImp. The figures arrive in
 * getStorePlantInfo and are handed to the fragments by applyStoreEnergy, which also runs on every
 * onResume, because either the data or the fragments' views may come first. onDestroy ends the
 * request.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.Impview.ImpEneryStorage;
import com.pelvenix.operation.api.bean.StorePlant;
import com.pelvenix.operation.api.imp.GetStorePlantImp;
import com.pelvenix.operation.api.response.GetStoreRealTimeResponse;
import com.pelvenix.operation.api.response.StoreMonthResponse;
import com.pelvenix.operation.api.response.StoreYearResponse;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.fragment.PlantStoreHomeFragment;
import com.pelvenix.operation.ui.fragment.SpecifiedDateInfoFragment;
import com.pelvenix.operation.ui.fragment.SpecifiedMonthInfoFragment;
import com.pelvenix.operation.ui.fragment.SpecifiedYearInfoFragment;
import com.pelvenix.operation.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;

/**
 * Detail of a storage or hybrid plant (plant types "1" and "2"), opened from the plant lists and
 * from an alarm with the plant under "PLANT". It is the AC-coupled detail screen (five tabs on a
 * pager that is not swiped: home, charts, map, inverters and alarms) with PlantStoreHomeFragment
 * (power flow and energy) as home page and its own page index. Under the plant header it also
 * shows the plant's energy and income of today, this month and this year
 * (SpecifiedDate/Month/YearInfoFragment), loaded with the storage-plant figures (GetStorePlantImp).
 */
public class PlantStoreDetailActivity extends PlantAcDetailActivity implements ImpEneryStorage {
    /**
     * Static and shared by every instance; it holds the last page index reported by the pager.
     */
    public static int vpIndex;

    {
        // Runs while the activity is being constructed, before initViews, so mFragment already
        // holds this home page at index 0 when the parent sets up its screen.
        mFragment[0] = new PlantStoreHomeFragment();
    }

    @BindView(R.id.tl_store_energy)
    TabLayout tlStoreEnergy;

    /** Today's, this month's and this year's figures, one shown at a time under the header. */
    private SpecifiedDateInfoFragment dateInfoFragment = new SpecifiedDateInfoFragment();
    private SpecifiedMonthInfoFragment monthInfoFragment = new SpecifiedMonthInfoFragment();
    private SpecifiedYearInfoFragment yearInfoFragment = new SpecifiedYearInfoFragment();
    private GetStorePlantImp getStorePlantImp;
    /** The storage figures last loaded; handed to the three fragments once their views exist. */
    private StorePlant storePlant;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plant_store_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initStoreEnergy(savedInstanceState);
    }

    @Override
    void setVpIndex(int position) {
        // Called by the parent as pages change. It writes the static vpIndex so getCurrentPosition
        // has a value even when viewPager is null.
        vpIndex = position;
    }

    /**
     * Index of the page shown: 0 home, 1 charts, 2 map, 3 inverters, 4 alarms.
     */
    public int getCurrentPosition() {
        // Falls back to the static vpIndex when there is no pager, which can be a value left by
        // another instance.
        return viewPager == null ? vpIndex : viewPager.getCurrentItem();
    }

    /**
     * Adds the three figure fragments (today shown) and loads the plant's storage figures.
     */
    private void initStoreEnergy(Bundle savedInstanceState) {
        // On a fresh start all three fragments go into the same container, and only today's stays
        // visible.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_store_energy, dateInfoFragment, "date")
                    .add(R.id.fl_store_energy, monthInfoFragment, "month")
                    .add(R.id.fl_store_energy, yearInfoFragment, "year")
                    .hide(monthInfoFragment)
                    .hide(yearInfoFragment)
                    .commit();
        } else {
            // Recreated: the fragment manager has brought the three back.
            Fragment date = getSupportFragmentManager().findFragmentByTag("date");
            Fragment month = getSupportFragmentManager().findFragmentByTag("month");
            Fragment year = getSupportFragmentManager().findFragmentByTag("year");
            // The restored instances replace the ones made by the field initializers. Otherwise
            // those new ones would never be added, and showStoreEnergy and applyStoreEnergy would
            // skip them.
            if (date instanceof SpecifiedDateInfoFragment) {
                dateInfoFragment = (SpecifiedDateInfoFragment) date;
            }
            if (month instanceof SpecifiedMonthInfoFragment) {
                monthInfoFragment = (SpecifiedMonthInfoFragment) month;
            }
            if (year instanceof SpecifiedYearInfoFragment) {
                yearInfoFragment = (SpecifiedYearInfoFragment) year;
            }
        }
        // Tabs are created anew on every start. The first added tab is selected, and the listener
        // is added afterwards, so no selection callback fires for it.
        tlStoreEnergy.addTab(tlStoreEnergy.newTab().setText(R.string.store_energy_today));
        tlStoreEnergy.addTab(tlStoreEnergy.newTab().setText(R.string.store_energy_month));
        tlStoreEnergy.addTab(tlStoreEnergy.newTab().setText(R.string.store_energy_year));
        tlStoreEnergy.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showStoreEnergy(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // After recreation, the restored fragments keep their own shown or hidden state while the
        // tabs start again at today. Showing the fragment of the selected tab brings the two back
        // in step.
        if (savedInstanceState != null) {
            showStoreEnergy(tlStoreEnergy.getSelectedTabPosition());
        }
        // Without a plant uid no figures are requested, and the fragments never get any.
        if (plant_java != null && !TextUtils.isEmpty(plant_java.getPlantuid())) {
            getStorePlantImp = new GetStorePlantImp(this, this);
            // An empty device SN asks for the figures of the whole plant.
            getStorePlantImp.getStorePlantInfo(plant_java.getPlantuid(), "", AppContext.language);
        }
    }

    /**
     * Index 1 shows this month, 2 shows this year, and any other value shows today's figures.
     * Nothing happens until all three fragments are added.
     */
    private void showStoreEnergy(int index) {
        if (!dateInfoFragment.isAdded() || !monthInfoFragment.isAdded() || !yearInfoFragment.isAdded()) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(dateInfoFragment).hide(monthInfoFragment).hide(yearInfoFragment);
        ft.show(index == 1 ? monthInfoFragment : index == 2 ? yearInfoFragment : dateInfoFragment);
        ft.commit();
    }

    /**
     * The fragments fill their rows from the figures only once their views exist.
     */
    private void applyStoreEnergy() {
        // There is nothing to hand over until getStorePlantInfo has stored the figures.
        if (storePlant == null) {
            return;
        }
        // A fragment without a view is skipped and gets the figures at the next onResume.
        if (dateInfoFragment.getView() != null) {
            dateInfoFragment.setArgs(storePlant, plant_java);
        }
        if (monthInfoFragment.getView() != null) {
            monthInfoFragment.setArgs(storePlant, plant_java);
        }
        if (yearInfoFragment.getView() != null) {
            yearInfoFragment.setArgs(storePlant, plant_java);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyStoreEnergy();
    }

    /* ImpEneryStorage: only the plant figures are asked for here. */

    @Override
    public void error() {
    }

    /**
     * The start callback and the real-time, year and month callbacks are left empty; only the
     * plant figures are requested here.
     */
    @Override
    public void getStorePlantStart() {
    }

    @Override
    public void getStorePlantInfo(ArrayList<StorePlant> plantInfo) {
        // A null or empty answer leaves earlier figures in place. Only the first entry is used.
        if (plantInfo == null || plantInfo.isEmpty()) {
            return;
        }
        storePlant = plantInfo.get(0);
        applyStoreEnergy();
    }

    @Override
    public void getStorePlantInfoField(Throwable t) {
        // Failures without a message show nothing.
        if (t != null && !TextUtils.isEmpty(t.getMessage())) {
            ToastUtils.showShort(t.getMessage());
        }
    }

    @Override
    public void getStoreRealTime(GetStoreRealTimeResponse result) {
    }

    @Override
    public void getStoreRealTimeField(Throwable t) {
    }

    @Override
    public void getStoreYear(ArrayList<StoreYearResponse.StoreYear> token) {
    }

    @Override
    public void getStoreYearField(Throwable t) {
    }

    @Override
    public void getStoreMonth(ArrayList<StoreMonthResponse.StoreMonth> token) {
    }

    @Override
    public void getStoreMonthField(Throwable t) {
    }

    /**
     * Clears a picture that is not a valid URL before putting the plant in the intent. plant must
     * not be null.
     */
    public static void launch( Context context,  Plant_java plant) {
        // setProjectpic changes the caller's own Plant_java object, before it is put in the
        // intent.
        Intent intent = new Intent(context, PlantStoreDetailActivity.class);
        if(!TextUtils.isEmpty(plant.getProjectpic()) && !Utils.isTrueURL(plant.getProjectpic())){
            plant.setProjectpic(null);
        }
        intent.putExtra(PLANT, plant);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getStorePlantImp != null) {
            // Ends the storage request started in initStoreEnergy.
            getStorePlantImp.unsubcrible();
        }
    }
}
