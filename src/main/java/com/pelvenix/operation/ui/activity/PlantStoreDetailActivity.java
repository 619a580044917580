package com.pelvenix.operation.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import com.bumptech.glide.Glide;
import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.api.Impview.ImpEneryStorage;
import com.pelvenix.operation.api.bean.StorePlant;
import com.pelvenix.operation.api.imp.GetStorePlantImp;
import com.pelvenix.operation.api.response.GetStoreRealTimeResponse;
import com.pelvenix.operation.api.response.StoreMonthResponse;
import com.pelvenix.operation.api.response.StoreYearResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.event.UploadPlantImageEvent;
import com.pelvenix.operation.model.Inverter;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.model.UserLocate;
import com.norverio.connection.common.listener.CustomCallBack;
import com.pelvenix.operation.ui.chart.PlantChartMutilFragment;
import com.pelvenix.operation.ui.fragment.PlantStoreHomeFragment;
import com.pelvenix.operation.ui.fragment.PlantEventAlarmFragment;
import com.pelvenix.operation.ui.fragment.PlantInverterFragment;
import com.pelvenix.operation.ui.fragment.PlantMapDetailFragment;
import com.pelvenix.operation.ui.fragment.SpecifiedDateInfoFragment;
import com.pelvenix.operation.ui.fragment.SpecifiedMonthInfoFragment;
import com.pelvenix.operation.ui.fragment.SpecifiedYearInfoFragment;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.UnScrollableViewPager;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail of a storage or hybrid plant (plant types "1" and "2"), opened from the plant lists and
 * from an alarm with the plant under "PLANT". Like the grid and AC-coupled detail screens it has
 * five tabs on a pager that is not swiped: home (power flow and energy, PlantStoreHomeFragment),
 * charts, map, inverters and alarms. Under the plant header it also shows the plant's energy and
 * income of today, this month and this year (SpecifiedDate/Month/YearInfoFragment), loaded with
 * the storage-plant figures (GetStorePlantImp).
 */
public class PlantStoreDetailActivity extends BaseActivity implements ImpEneryStorage {
    public static final String PLANT = "PLANT";
    /**
     * Static and shared by every instance; it holds the last page index reported by the pager.
     */
    public static int vpIndex;
    private Plant_java plant_java;
    public  interface SetEditInverterAdress{
        void setEditInverterAdressCallback(String address, String addressDetail,String latitude,String longitude);
    }
    SetEditInverterAdress setEditInverterAdress;
    public  interface SetAddInverterAdress{
        void setAddInverterAdressCallback(String address,String addressDetail,String latitude,String longitude);
    }
    SetAddInverterAdress setAddInverterAdress;

    public static String filePath;
    @BindView(R.id.iv_plant_picture)
    ImageView ivPlantPicture;
    @BindView(R.id.tv_capacity)
    TextView tvCapacity;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_plant_owner)
    TextView tvPlantOwner;
    @BindView(R.id.tv_contact_name)
    TextView tv_contact_name;
    @BindView(R.id.tv_plant_contact)
    TextView tv_plant_contact;
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.view_pager)
    UnScrollableViewPager viewPager;
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabhost;
    /**
     * mTitles, mImages and mFragment are read by the same index, so all three must keep the same
     * length and order.
     */
    private int[] mTitles = new int[]{R.string.plant_detail_tv_home, R.string.plant_detail_tv_chart,
            R.string.plant_detail_tv_map, R.string.plant_detail_tv_inverter, R.string.home_alarm};

    private int[] mImages = new int[]{
            R.drawable.ic_tab_plant_home
            , R.drawable.ic_tab_plant_chart
            , R.drawable.ic_tab_plant_map
            , R.drawable.ic_tab_plant_inverter
            , R.drawable.ic_tab_plant_alarm
    };

    /**
     * These fragment instances are handed to the pager adapter, while the tab host is given only
     * their classes.
     */
    private Fragment[] mFragment = new Fragment[]{
            new PlantStoreHomeFragment()
            , new PlantChartMutilFragment()
            , new PlantMapDetailFragment()
            , new PlantInverterFragment()
            , new PlantEventAlarmFragment()
    };

    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.tl_store_energy)
    TabLayout tlStoreEnergy;

    /** Today's, this month's and this year's figures, one shown at a time under the header. */
    private SpecifiedDateInfoFragment dateInfoFragment = new SpecifiedDateInfoFragment();
    private SpecifiedMonthInfoFragment monthInfoFragment = new SpecifiedMonthInfoFragment();
    private SpecifiedYearInfoFragment yearInfoFragment = new SpecifiedYearInfoFragment();
    private GetStorePlantImp getStorePlantImp;
    /** The storage figures last loaded; handed to the three fragments once their views exist. */
    private StorePlant storePlant;
    private List<Inverter> inverterList=new ArrayList<>();

    CustomCallBack customCallBack;
    public void setCustomCallBack(CustomCallBack customCallBack) {
        this.customCallBack = customCallBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plant_store_detail;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which is expected to have called initViews, so the first tab
        // is selected and highlighted once the tabs exist.
        viewPager.setCurrentItem(0);
        pageSwitch(0);
    }

    @Override
    public void initViews( Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; a second registration of the same object
        // would make EventBus throw.
        EventBus.getDefault().register(this);
        // After recreation the plant comes from the saved state written by onSaveInstanceState,
        // not from the launch intent.
        if (savedInstanceState == null) {
            plant_java = (Plant_java) getIntent().getSerializableExtra(PLANT);
        } else {
            plant_java = (Plant_java) savedInstanceState.getSerializable(PLANT);
        }

        if (plant_java != null) {
            // A picture value that is not a valid URL is dropped, so Glide falls back to
            // AppContext.filePath and the placeholder instead of loading it.
            if(!TextUtils.isEmpty(plant_java.getProjectpic()) && !Utils.isTrueURL(plant_java.getProjectpic())){
                plant_java.setProjectpic(null);
            }
            tvTitle.setText(plant_java.getPlantname());
        }
        ivAction1.setVisibility(View.VISIBLE);
        ivAction2.setVisibility(View.INVISIBLE); // shown on the inverter page only
        ivAction1.setImageResource(R.drawable.ic_back);
        ivAction2.setImageResource(R.drawable.ic_add);
        tabhost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabhost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < mTitles.length; i++) {
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(getString(mTitles[i])).setIndicator(getTabView(i));
            // Each tab gets a fragment class; the content shown comes from the ViewPager, and tab
            // changes only move the pager.
            tabhost.addTab(tabSpec, mFragment[i].getClass(), null);
        }

        viewPager.setAdapter(new FragmentPagerAdapter());
        viewPager.setScanScroll(false);   // pages change through the tabs only
        // A limit of 5 keeps all five pages alive, so switching tabs does not rebuild a fragment.
        viewPager.setOffscreenPageLimit(5);

        // plant_java may be null here; initData then fails on its first access and the exception
        // is only logged.
        initData(plant_java);
        initStoreEnergy(savedInstanceState);

    }

    /**
     * Builds one tab indicator from the icon and title at the given index.
     */
    private View getTabView(int index) {
        View tabView;
        ImageView tabImage;
        TextView tabText;
        tabView = LayoutInflater.from(this).inflate(R.layout.view_tab_item, null);
        tabImage = tabView.findViewById(R.id.iv_tab);
        tabText = tabView.findViewById(R.id.tv_tab);

        tabImage.setImageResource(mImages[index]);
        tabText.setText(mTitles[index]);
        return tabView;
    }

    /**
     * Fills the header from the plant. Any exception, such as a non-numeric system power, is
     * logged and the remaining fields stay as they were.
     */
    private void initData(Plant_java plant) {
        try {
            String filePathTemp;
            String filePath;
            filePath = AppContext.filePath;
            filePathTemp = filePath;
            Glide.with(this).
                    load(!TextUtils.isEmpty(plant.getProjectpic()) ? plant.getProjectpic() : filePathTemp)
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(ivPlantPicture);
            //capacity
            if (!TextUtils.isEmpty(plant.getSystemPower()) && Float.valueOf(plant.getSystemPower()) > 0) {
                // Capacity shows only when the value parses to a number above zero; empty, zero or
                // negative values show "N/A".
                tvCapacity.setText(getString(R.string.plant_detail_tv_capacity_value, String.valueOf(plant.getSystemPower())));
            } else {
                tvCapacity.setText("N/A");
            }
            //status
            switch (plant.getRunningState()) {
                // A running state other than "1", "2" or "3" leaves the status icon unchanged, and
                // a null state throws into the catch.
                case "1":
                    ivStatus.setImageResource(R.drawable.power_online);
                    break;
                case "2":
                    ivStatus.setImageResource(R.drawable.news_alarm_icon);
                    break;
                case "3":
                    ivStatus.setImageResource(R.drawable.power_offline);
                    break;
            }
            //date
            tvDate.setText(TextUtils.isEmpty(plant.getCreateDateStr()) ? "N/A" : plant.getCreateDateStr().split(" ")[0]);
            //address
            tvAddress.setText(Utils.getFormatAddress(plant.getCountry()
                    , plant.getProvince()
                    , plant.getCity()
                    , plant.getCounty()
                    , plant.getAddress()));

            String noData = "N/A";
            // The contact row shows the phone number in the China build and the email otherwise;
            // empty or null values show "N/A".
            if (ApiConstants.isChina) {
                tv_contact_name.setText(String.format("%s:", getString(R.string.opera_contact_phone)));
                tv_plant_contact.setText(plant.getPhone()!=null && !plant.getPhone().isEmpty()?plant.getPhone():noData );
            } else {
                tv_contact_name.setText(String.format("%s:", getString(R.string.email)));
                tv_plant_contact.setText(plant.getEmail()!=null && !plant.getEmail().isEmpty()?plant.getEmail():noData);
            }

        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /** A new plant picture was uploaded: the header shows it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlantImageUpdated(UploadPlantImageEvent event) {
        Glide.with(mContext).load(event.getImage())
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .into(ivPlantPicture);
    }

    @Override
    public void setListeners() {
        // A tab change moves the pager without animation; the pager listener then sets the tab
        // again, and because that tab is already current the loop ends there.
        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                viewPager.setCurrentItem(tabhost.getCurrentTab(), false);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                vpIndex = position;
            }
            @Override
            public void onPageSelected(int position) {
                tabhost.setCurrentTab(position);
                pageSwitch(position);
                vpIndex = position;
                // The add action is visible only on the inverter page (index 3).
                ivAction2.setVisibility(vpIndex == 3 ? View.VISIBLE : View.INVISIBLE);

                // The map page (2) tells the registered callback false; every other page except
                // the alarm page (4) hides the subtitle.
                if (position == 2) {
                    if (customCallBack != null) {
                        customCallBack.customCallback(false);
                    }
                }else if(position != 4){
                    tvSubTitle.setVisibility(View.GONE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Colors the selected tab's label with the accent color and all the others with the primary
     * text color.
     */
    private void pageSwitch(int position) {
        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
            TextView textview = (TextView) tabhost.getTabWidget().getChildAt(i).findViewById(R.id.tv_tab);
            if (i == position) {
                textview.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            } else {
                textview.setTextColor(ContextCompat.getColor(this, R.color.textColorPrimary));
            }
        }
    }

    @OnClick({R.id.iv_action_1, R.id.iv_plant_picture})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.iv_plant_picture:
                if (plant_java != null) {
                    PlantImageActivity.launch(mContext, plant_java.getPlantuid(), TextUtils.isEmpty(plant_java.getProjectpic()) ? ""
                            : plant_java.getProjectpic());
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState( Bundle outState) {
        super.onSaveInstanceState(outState);
        // The plant is saved so a recreated activity can rebuild without the original intent.
        outState.putSerializable(PLANT, plant_java);
    }

    /**
     * Index of the page shown: 0 home, 1 charts, 2 map, 3 inverters, 4 alarms.
     */
    public int getCurrentPosition() {
        return viewPager == null ? vpIndex : viewPager.getCurrentItem();
    }

    /**
     * Adds the three figure fragments (today shown) and loads the plant's storage figures.
     */
    private void initStoreEnergy(Bundle savedInstanceState) {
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
        tlStoreEnergy.addTab(tlStoreEnergy.newTab().setText(R.string.store_energy_today_screens));
        tlStoreEnergy.addTab(tlStoreEnergy.newTab().setText(R.string.store_energy_month_screens));
        tlStoreEnergy.addTab(tlStoreEnergy.newTab().setText(R.string.store_energy_year_screens));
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
        if (plant_java != null && !TextUtils.isEmpty(plant_java.getPlantuid())) {
            getStorePlantImp = new GetStorePlantImp(this, this);
            // An empty device SN asks for the figures of the whole plant.
            getStorePlantImp.getStorePlantInfo(plant_java.getPlantuid(), "", AppContext.language);
        }
    }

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
        if (storePlant == null) {
            return;
        }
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

    @Override
    public void getStorePlantStart() {
    }

    @Override
    public void getStorePlantInfo(ArrayList<StorePlant> plantInfo) {
        if (plantInfo == null || plantInfo.isEmpty()) {
            return;
        }
        storePlant = plantInfo.get(0);
        applyStoreEnergy();
    }

    @Override
    public void getStorePlantInfoField(Throwable t) {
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
        Intent intent = new Intent(context, PlantStoreDetailActivity.class);
        if(!TextUtils.isEmpty(plant.getProjectpic()) && !Utils.isTrueURL(plant.getProjectpic())){
            plant.setProjectpic(null);
        }
        intent.putExtra(PLANT, plant);
        context.startActivity(intent);
    }

    /** The plant's inverters, as the inverter page last loaded them. */
    public List<Inverter> getInverterList() {
        return inverterList;
    }

    public void setEditInverterAdress(SetEditInverterAdress setEditInverterAdress) {

        this.setEditInverterAdress = setEditInverterAdress;
    }

    public void setAddInverterAdress(SetAddInverterAdress SetAddInverterAdress) {

        this.setAddInverterAdress = SetAddInverterAdress;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 3 comes from adding an inverter and 4 from editing one; each needs its
            // matching callback set first, or the call throws.
            case 3:
                if (resultCode == RESULT_OK && data != null) {
                    String address;
                    UserLocate userLocate = (UserLocate) data.getSerializableExtra("UserLocate");
                    if (Utils.isChineseEnv()){
                        // Chinese addresses join province, city and area. Non-Chinese ones join
                        // country, city and street for add, but only country and city for edit.
                        address = userLocate.getProvince()  +  userLocate.getLocalcity() + userLocate.getAreas();
                        setAddInverterAdress.setAddInverterAdressCallback(address,userLocate.getStreet(),userLocate.getLatitude(),userLocate.getLongitude());
                    }else {
                        address = userLocate.getCountryName()  +  userLocate.getLocalcity() + userLocate.getStreet();
                        setAddInverterAdress.setAddInverterAdressCallback(address,userLocate.getStreet(),userLocate.getLatitude(),userLocate.getLongitude());
                    }
                }
                break;
            case 4:
                if (resultCode == RESULT_OK && data != null) {
                    String address;
                    UserLocate userLocate = (UserLocate) data.getSerializableExtra("UserLocate");
                    if (Utils.isChineseEnv()){
                        address = userLocate.getProvince()  +  userLocate.getLocalcity() + userLocate.getAreas();
                        setEditInverterAdress.setEditInverterAdressCallback(address,userLocate.getStreet(),userLocate.getLatitude(),userLocate.getLongitude());
                    }else {
                        address = userLocate.getCountryName()  +  userLocate.getLocalcity();
                        setEditInverterAdress.setEditInverterAdressCallback(address,userLocate.getStreet(),userLocate.getLatitude(),userLocate.getLongitude());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode,  String[] permissions,  int[] grantResults) {
        switch (requestCode) {
            case 8888:// phone call
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // granted
                    Intent intent2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550000000"));

                    // The permission is checked again right before ACTION_CALL, which needs
                    // CALL_PHONE granted.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent2);
                } else { // refused
                    ToastUtils.showShort(R.string.please_allow_the_phone_to_be_dialed);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared image path so the next detail screen does not show this plant's
        // picture.
        AppContext.filePath = "";
        EventBus.getDefault().unregister(this);
        if (getStorePlantImp != null) {
            getStorePlantImp.unsubcrible();
        }
    }

    /**
     * Serves the fixed fragment array by position; getItem returns the same instances every time.
     */
    class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public FragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return mFragment[position];
        }

        @Override
        public int getCount() {
            return mFragment.length;
        }
    }
}
