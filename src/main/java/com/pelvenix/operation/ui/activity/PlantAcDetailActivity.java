/*
 * Shows one plant's detail screen: a header with picture, capacity, status icon, creation date,
 * address and contact, above five tabbed pages held in a view pager that cannot be swiped. The
 * plant comes in as a serializable extra from launch and is written back into the saved state, so
 * initViews reads whichever is present before filling the header. The tab host and the pager drive
 * each other through two listeners, and each page change recolours the tab labels, shows or hides
 * the add icon and updates the static vpIndex. Setters let other code register callbacks that
 * receive addresses picked in onActivityResult. EventBus delivers picture updates between
 * initViews and onDestroy.
 */
package com.pelvenix.operation.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.event.UploadPlantImageEvent;
import com.pelvenix.operation.model.Inverter;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.model.UserLocate;
import com.norverio.connection.common.listener.CustomCallBack;
import com.pelvenix.operation.ui.chart.PlantChartMutilFragment;
import com.pelvenix.operation.ui.fragment.PlantAcHomeFragment;
import com.pelvenix.operation.ui.fragment.PlantEventAlarmFragment;
import com.pelvenix.operation.ui.fragment.PlantInverterFragment;
import com.pelvenix.operation.ui.fragment.PlantMapDetailFragment;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.UnScrollableViewPager;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlantAcDetailActivity extends BaseActivity {
    /**
     * Key for both the intent extra and the saved state; launch, initViews and onSaveInstanceState
     * all rely on it.
     */
    public static final String PLANT = "PLANT";
    /**
     * Static, so it holds the index of whichever detail screen last changed page, shared by all
     * instances and kept after the activity is destroyed.
     */
    public static int vpIndex;
    Plant_java plant_java;
    /**
     * Receives an address picked for request code 4 in onActivityResult; it is called there
     * without a null check, so it must be set before that result arrives.
     */
    public  interface SetEditInverterAdress{
        void setEditInverterAdressCallback(String address, String addressDetail,String latitude,String longitude);
    }
    SetEditInverterAdress setEditInverterAdress;
    /**
     * Same shape, used for request code 3; its non-Chinese address also ends with the street.
     */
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
     * mTitles, mImages and mFragment are parallel: index i is one tab and one pager page, so all
     * three must keep the same length and order, and setListeners relies on 2 being the map page
     * and 3 the inverter page.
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
     * The pager shows these exact instances, while the tab host is only given their classes.
     */
    Fragment[] mFragment = new Fragment[]{
            new PlantAcHomeFragment()
            , new PlantChartMutilFragment()
            , new PlantMapDetailFragment()
            , new PlantInverterFragment()
            , new PlantEventAlarmFragment()
    };

    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    /**
     * getInverterList returns this same list object, so anything a caller adds is seen by later
     * callers.
     */
    private List<Inverter> inverterList=new ArrayList<>();

    /**
     * Called with false when the map page is selected; it may stay null, which onPageSelected
     * checks.
     */
    CustomCallBack customCallBack;
    public void setCustomCallBack(CustomCallBack customCallBack) {
        this.customCallBack = customCallBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plant_detail;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Selects the first page and colours its tab label; pageSwitch reads the tab widget's
        // children, so the tabs must already exist by this point.
        viewPager.setCurrentItem(0);
        pageSwitch(0);
    }

    @Override
    public void initViews( Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // A recreated activity takes the plant from the state written by onSaveInstanceState
        // rather than from the intent.
        if (savedInstanceState == null) {
            plant_java = (Plant_java) getIntent().getSerializableExtra(PLANT);
        } else {
            plant_java = (Plant_java) savedInstanceState.getSerializable(PLANT);
        }

        if (plant_java != null) {
            // A picture value that is not a valid URL is cleared so initData falls back to the
            // shared file path; launch applies the same check before starting.
            if(!TextUtils.isEmpty(plant_java.getProjectpic()) && !Utils.isTrueURL(plant_java.getProjectpic())){
                plant_java.setProjectpic(null);
            }
            tvTitle.setText(plant_java.getPlantname());
        }
        // The left icon acts as back in onClick; the right add icon stays invisible, still taking
        // its space, until the inverter page is selected.
        ivAction1.setVisibility(View.VISIBLE);
        ivAction2.setVisibility(View.INVISIBLE); //默认隐藏
        ivAction1.setImageResource(R.drawable.ic_back);
        ivAction2.setImageResource(R.drawable.ic_add);
        //初始化TabHost容器
        tabhost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        //去掉分割线
        tabhost.getTabWidget().setDividerDrawable(null);
        //初始化每一个标签项
        for (int i = 0; i < mTitles.length; i++) {
            //新建一个标签项
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(getString(mTitles[i])).setIndicator(getTabView(i));
            // FragmentTabHost creates its own instance of each class in tabcontent, and the
            // localized title string serves as the tab id.
            tabhost.addTab(tabSpec, mFragment[i].getClass(), null);
        }

        viewPager.setAdapter(new FragmentPagerAdapter());
        viewPager.setScanScroll(false);   //Viewpager 禁止左右滑动
        // A limit of 5 with five pages keeps every page fragment alive once it is created, so
        // switching tabs never rebuilds a page.
        viewPager.setOffscreenPageLimit(5);

        // The plant may be null here; the first getter call then throws inside initData's try, so
        // the header keeps its layout defaults.
        initData(plant_java);

    }

    private View getTabView(int index) {
        View tabView;
        ImageView tabImage;
        TextView tabText;
        //生成标签项布局
        tabView = LayoutInflater.from(this).inflate(R.layout.view_tab_item, null);
        tabImage = tabView.findViewById(R.id.iv_tab);
        tabText = tabView.findViewById(R.id.tv_tab);

        //设置标签文本和图标
        tabImage.setImageResource(mImages[index]);
        tabText.setText(mTitles[index]);
        return tabView;
    }

    /**
     * Fills the header from the plant. Any exception is logged and the remaining fields stay as
     * they were; a non-numeric system power shows N/A.
     */
    private void initData(Plant_java plant) {
        try {
            String filePathTemp;
            String filePath;
            // The fallback picture path comes from AppContext; onDestroy resets it to an empty
            // string.
            filePath = AppContext.filePath;
            filePathTemp = filePath;
            Glide.with(this).
                    load(!TextUtils.isEmpty(plant.getProjectpic()) ? plant.getProjectpic() : filePathTemp)
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(ivPlantPicture);
            //capacity
            if (!TextUtils.isEmpty(plant.getSystemPower()) && Utils.isPositiveNumber(plant.getSystemPower())) {
                // Capacity shows only when the value parses to a number above zero; empty, zero,
                // negative or non-numeric values show "N/A".
                tvCapacity.setText(getString(R.string.plant_detail_tv_capacity_value, String.valueOf(plant.getSystemPower())));
            } else {
                tvCapacity.setText("N/A");
            }
            //status
            switch (plant.getRunningState()) {
                // Any other state code leaves the status icon unchanged, while a null state throws
                // and ends initData before the date, address and contact are set.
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

            // The China build shows a phone number, other builds an email; a null or empty value
            // shows N/A.
            String noData = "N/A";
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

    //plant图片修改后更新展示的图片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlantImageUpdated(UploadPlantImageEvent event) {
        // Runs on the main thread as the annotation requests, so it can touch the image view; only
        // the header picture changes, and plant_java keeps its old picture value.
        Glide.with(mContext).load(event.getImage())
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .into(ivPlantPicture);
    }

    @Override
    public void setListeners() {
        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Passing false jumps straight to the page. The pager's onPageSelected then sets
                // the same tab again, and TabHost returns early for the tab that is already
                // current, so the two listeners do not loop.
                viewPager.setCurrentItem(tabhost.getCurrentTab(), false);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position here is the page at the left edge of the scroll, so vpIndex is also
                // updated while a page change is still in progress.
                setVpIndex(position);
            }
            @Override
            public void onPageSelected(int position) {
                tabhost.setCurrentTab(position);
                pageSwitch(position);
                setVpIndex(position);
                // Index 3 is the inverter page, the only one that shows the add icon.
                ivAction2.setVisibility(position == 3 ? View.VISIBLE : View.INVISIBLE);

                // The map page notifies the callback with false. Every page other than the map (2)
                // and the alarm page (4) hides the subtitle, and those two leave it as it was.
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

    /** Keeps the page index in this screen's vpIndex. */
    void setVpIndex(int position) {
        // Writes the static field, so the value is shared by every instance of this screen.
        vpIndex = position;
    }

    private void pageSwitch(int position) {
        // Walks the indicators built by getTabView, giving the selected label the accent colour
        // and the rest the primary text colour; a position outside 0 to 4 leaves every label
        // primary.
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
                    // An empty string, not null, is passed when the plant has no picture.
                    PlantImageActivity.launch(mContext, plant_java.getPlantuid(), TextUtils.isEmpty(plant_java.getProjectpic()) ? ""
                            : plant_java.getProjectpic());
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState( Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the saved-state branch of initViews, so a recreated screen shows the same
        // plant.
        outState.putSerializable(PLANT, plant_java);
    }

    public static void launch( Context context,  Plant_java plant) {
        Intent intent = new Intent(context, PlantAcDetailActivity.class);
        // The plant must be non-null. The same URL check as initViews runs on the caller's own
        // object before it goes into the intent, so the caller's plant also loses an invalid
        // picture value.
        if(!TextUtils.isEmpty(plant.getProjectpic()) && !Utils.isTrueURL(plant.getProjectpic())){
            plant.setProjectpic(null);
        }
        intent.putExtra(PLANT, plant);
        context.startActivity(intent);
    }

    //获取界面的所有的sn
    public List<Inverter> getInverterList() {
        Log.d("sn====","PlantACCoupingActivity,inverterList.size()=="+inverterList.size());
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
            case 3:
                // Request codes 3 and 4 both read the picked location from the UserLocate extra; a
                // result that is not OK, or one without data, is ignored.
                if (resultCode == RESULT_OK && data != null) {
                    String address;
                    UserLocate userLocate = (UserLocate) data.getSerializableExtra("UserLocate");
                    if (Utils.isChineseEnv()){
                        // Parts are joined with no separator, so province A, city B and area C
                        // give ABC; the street goes separately as the detail argument.
                        address = userLocate.getProvince()  +  userLocate.getLocalcity() + userLocate.getAreas();
                        setAddInverterAdress.setAddInverterAdressCallback(address,userLocate.getStreet(),userLocate.getLatitude(),userLocate.getLongitude());
                    }else {
                        // Outside a Chinese environment the address is country, city and street,
                        // so the street appears both in the address and as the detail.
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
                        // Unlike the add case, the edit address leaves out the street, which is
                        // still passed as the detail.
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
            case 8888:// 拨打电话
                // 8888 is this screen's request code for the call-phone permission; the permission
                // is checked again right before the call because ACTION_CALL needs it granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 用户同意权限
                    Intent intent2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550000000"));//开启打电话的意图隐式意图

                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent2);
                } else { // 用户拒绝
                    ToastUtils.showShort(R.string.please_allow_the_phone_to_be_dialed);
                }
                break;
            default:
                // Other request codes go to the base class handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared fallback picture path that initData reads; the unregister pairs with
        // the register in initViews.
        AppContext.filePath = "";
        EventBus.getDefault().unregister(this);
    }

    /**
     * Backs the pager with the fixed mFragment instances; with the offscreen limit set in
     * initViews, all five stay attached once created.
     */
    class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public FragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Position ranges over 0 to 4, matching getCount.
            return mFragment[position];
        }

        @Override
        public int getCount() {
            return mFragment.length;
        }
    }
}
