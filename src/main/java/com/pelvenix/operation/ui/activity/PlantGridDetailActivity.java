/*
 * Shows the detail screen for one plant: a header with picture, title, capacity, status icon,
 * creation date, address and contact line sits above five tabs (home, chart, map, inverter,
 * alarm). A non-swipeable ViewPager pages the tab fragments and is kept in step with a
 * FragmentTabHost. The plant arrives as a serializable extra set by launch() and is restored from
 * the saved-state bundle on recreation. initViews registers with EventBus so a picture upload
 * event reloads the header image, and onDestroy unregisters. Fragments register callbacks through
 * the public setters, which onPageSelected and onActivityResult later invoke.
 */
package com.pelvenix.operation.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.pelvenix.operation.ui.chart.PlantChartGridFragment;
import com.pelvenix.operation.ui.fragment.PlantEventAlarmFragment;
import com.pelvenix.operation.ui.fragment.PlantGridHomeFragment;
import com.pelvenix.operation.ui.fragment.PlantInverterFragment;
import com.pelvenix.operation.ui.fragment.PlantMapDetailFragment;
import com.pelvenix.operation.ui.view.IMainView;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.UnScrollableViewPager;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlantGridDetailActivity extends BaseActivity implements IMainView {

    public static String filePath;
    @BindView(R.id.iv_plant_picture)
    ImageView ivPlantPicture;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.tv_plant_contact)
    TextView tv_plant_contact;
    @BindView(R.id.tv_contact_name)
    TextView tv_contact_name;
    /**
     * Index of the current page, written by the page-change listener both while scrolling and on
     * selection; being static, it is shared by every instance and readable from other classes.
     */
    public static int vpIndex;
    /**
     * Key under which the plant is stored both in the launching Intent and in the saved-state
     * Bundle.
     */
    public static final String PLANT = "PLANT";
    /**
     * Tab labels by position; mTitles, mImages and mFragment must keep the same length and order,
     * because initViews indexes all three with the same i and the pager position doubles as the
     * tab index.
     */
    private int[] mTitles = {
            R.string.plant_detail_tv_home,
            R.string.plant_detail_tv_chart,
            R.string.plant_detail_tv_map,
            R.string.plant_detail_tv_inverter,
            R.string.home_alarm
    };
    private int[] mImages = {
            R.drawable.ic_tab_plant_home,
            R.drawable.ic_tab_plant_chart,
            R.drawable.ic_tab_plant_map,
            R.drawable.ic_tab_plant_inverter,
            R.drawable.ic_tab_plant_alarm
    };
    @BindView(R.id.view_pager)
    UnScrollableViewPager viewPager;
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabhost;
    @BindView(R.id.tv_capacity)
    TextView tvCapacity;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_plant_owner)
    TextView tvPlantOwner;

    /**
     * Instances served by the pager adapter; the tab host receives only each fragment's class.
     */
    private Fragment[] mFragment = {
            new PlantGridHomeFragment(),
            new PlantChartGridFragment(),
            new PlantMapDetailFragment(),
            new PlantInverterFragment(),
            new PlantEventAlarmFragment()
    };

    private Plant_java plant_java;

    /**
     * Returned as-is by getInverterList; nothing in this class adds to it.
     */
    private List<Inverter> inverterList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_plant_detail;
    }

    /**
     * Set by a fragment through setCustomCallBack; called with false each time the map page
     * (position 2) is selected, and skipped while null.
     */
    CustomCallBack customCallBack;

    public void setCustomCallBack(CustomCallBack customCallBack) {
        this.customCallBack = customCallBack;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registered first so the picture-update subscriber is live for the whole life of the
        // screen; onDestroy balances this.
        EventBus.getDefault().register(this);
        // A fresh start reads the plant from the Intent, while a recreation reads the copy written
        // by onSaveInstanceState; both use the PLANT key.
        if (savedInstanceState == null) {
            plant_java = (Plant_java) getIntent().getSerializableExtra(PLANT);
        } else {
            plant_java = (Plant_java) savedInstanceState.getSerializable(PLANT);
        }

        if (plant_java != null) {
            if (!TextUtils.isEmpty(plant_java.getProjectpic())) {
                // A picture value that fails Utils.isTrueURL is set to null, so initData falls
                // back to AppContext.filePath and a picture tap passes an empty string; launch()
                // applies the same check before sending the plant.
                if (!Utils.isTrueURL(plant_java.getProjectpic())){
                    plant_java.setProjectpic(null);
                }
            }
            tvTitle.setText(plant_java.getPlantname());
        }
        // Action 1 is the back button; action 2 (add) starts hidden and is shown only on the
        // inverter page for plants that are not shared, as decided in onPageSelected.
        ivAction1.setVisibility(View.VISIBLE);
        ivAction2.setVisibility(View.INVISIBLE);

        ivAction1.setImageResource(R.drawable.ic_back);
        ivAction2.setImageResource(R.drawable.ic_add);

        //实例化TabHost
        tabhost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabhost.getTabWidget().setDividerDrawable(null);
        // Each tab gets a custom indicator from getTabView(i) and is registered with its fragment
        // class; the visible content comes from the pager, which the tab-change listener moves.
        for (int i = 0; i < mTitles.length; i++) {
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(getString(mTitles[i])).
                    setIndicator(getTabView(i));
            tabhost.addTab(tabSpec, mFragment[i].getClass(), null);

        }

        // Swiping is turned off so pages change only through the tabs, and an offscreen limit of 5
        // keeps all five pages alive once created.
        viewPager.setAdapter(new FragmentPagerAdapter());
        viewPager.setScanScroll(false);
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCurrentItem(0);


        // 一开始 首页被选中
        pageSwitch(0);
        Log.d("", "==>>OriginalActivity  onCreate");
        // If plant_java is null, its first dereference in initData throws and the catch only logs,
        // so the header keeps its layout defaults.
        initData(plant_java);
    }

    /**
     * Inflates one tab indicator using the same index into mImages and mTitles; pageSwitch later
     * finds the label by R.id.tv_tab to recolour it.
     */
    private View getTabView(int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_tab_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_tab);
        TextView textView = (TextView) view.findViewById(R.id.tv_tab);
        imageView.setImageResource(mImages[index]);
        textView.setText(mTitles[index]);
        return view;
    }

    /**
     * Fills the header from the plant; the first exception, such as one from a null plant or
     * running state, is logged and stops the remaining fields from being filled.
     */
    private void initData(Plant_java plant_java) {
        try {
            String filePath = AppContext.filePath;
            // A non-empty plant picture is loaded first, otherwise AppContext.filePath; the
            // placeholder shows while loading and on failure.
            Glide.with(this).load(!TextUtils.isEmpty(plant_java.getProjectpic()) ? plant_java.getProjectpic() : filePath)
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(ivPlantPicture);

            // Capacity is shown only when it parses to a number above 0; text that is not a number
            // shows N/A.
            if (!TextUtils.isEmpty(plant_java.getSystemPower()) && Utils.isPositiveNumber(plant_java.getSystemPower())) {
                tvCapacity.setText(getString(R.string.plant_detail_tv_capacity_value,
                        String.valueOf(plant_java.getSystemPower())));
            } else {
                tvCapacity.setText("N/A");
            }
            // Running states "1", "2" and "3" pick the online, alarm and offline icons; any other
            // string leaves the layout's icon.
            switch (plant_java.getRunningState()) {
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
            // Keeps only the text before the first space, so a value made of a date, a space and a
            // time shows just the date part; a missing value shows N/A.
            tvDate.setText(!TextUtils.isEmpty(plant_java.getCreateDateStr()) ? plant_java.getCreateDateStr().split(" ")[0] : "N/A");


            // Address parts are merged by Utils.getFormatAddress and shown together with the
            // contact line through setContact.
            String address = Utils.getFormatAddress(plant_java.getCountry(),
                    plant_java.getProvince(),
                    plant_java.getCity(),
                    plant_java.getCounty(),
                    plant_java.getAddress());

            setContact(address,plant_java.getPhone(),plant_java.getEmail());
        } catch (Exception e) {
            AppLog.e(e.toString());

        }

    }

    @Override
    public void showGetError(Throwable e) {

    }

    @Override
    public void showGetFinish() {

    }

    @Override
    public void showGetStarted() {

    }



    /**
     * Writes the address, then picks the contact kind by the ApiConstants.isChina flag: phone when
     * true, e-mail otherwise. A null or empty value shows N/A.
     */
    public void setContact(String address, String phone,String email){
        tvAddress.setText(address);
        if (ApiConstants.isChina) {
            tv_contact_name.setText(String.format("%s:", getString(R.string.opera_contact_phone)));
            tv_plant_contact.setText(phone == null || phone.isEmpty() ? "N/A" : phone);
        } else {
            tv_contact_name.setText(String.format("%s:", getString(R.string.email)));
            tv_plant_contact.setText((email == null || email.isEmpty()) ? "N/A" : email);
        }

    }

    //接受消息。
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlantImageUpdated(UploadPlantImageEvent event) {
        // The subscription runs on the main thread, so the new image can be loaded straight into
        // the header view; the same placeholder covers loading and failure.
        Glide.with(mContext).load(event.getImage())
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .into(ivPlantPicture);
    }

    @Override
    public void setListeners() {
        // Tabs and pager mirror each other: a tab change moves the pager without animation, and a
        // page selection sets the tab.
        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                viewPager.setCurrentItem(tabhost.getCurrentTab(), false);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While scrolling, vpIndex follows the position reported here; onPageSelected then
                // sets it to the selected page.
                vpIndex = position;
            }

            @Override
            public void onPageSelected(int position) {
                tabhost.setCurrentTab(position);
                pageSwitch(position);
                vpIndex = position;
                // The add action appears only on the inverter page (index 3) and only when
                // getIsShare() is false; every other page hides it.
                if (position == 3) {
                    if (plant_java.getIsShare()) {
                        ivAction2.setVisibility(View.INVISIBLE);
                    } else {
                        ivAction2.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivAction2.setVisibility(View.INVISIBLE);
                }
                //电站总图
                if (position == 2) {
                    if (customCallBack != null) {
                        customCallBack.customCallback(false);
                    }
                }else if(position==4){
                    //页面变化了 告警
                }else{
                    tvSubTitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Colours the label of the tab at index with the accent colour and resets every other label to
     * the primary text colour; each indicator must contain R.id.tv_tab, as built in getTabView.
     */
    private void pageSwitch(int index) {

        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
            View childAt = tabhost.getTabWidget().getChildAt(i);
            TextView textView = (TextView) childAt.findViewById(R.id.tv_tab);
            if (i == index) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            } else {
                textView.setTextColor(ContextCompat.getColor(this, R.color.textColorPrimary));
            }
        }

    }

    @OnClick({R.id.iv_plant_picture,
            R.id.iv_action_1})
    public void onClick(View view) {
        // A picture tap opens PlantImageActivity with the plant id and picture URL, or an empty
        // string when there is none, and does nothing without a plant; the first action button
        // closes the screen.
        switch (view.getId()) {
            case R.id.iv_plant_picture://点击图片看大图
                if (plant_java != null)
                    PlantImageActivity.launch(mContext, plant_java.getPlantuid(), TextUtils.isEmpty(plant_java.getProjectpic()) ? "" : plant_java.getProjectpic());
                break;
            case R.id.iv_action_1:
                finish();
                break;
        }
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so initViews can restore the plant after the activity is recreated.
        outState.putSerializable(PLANT, plant_java);
    }

    /**
     * The URL check nulls the picture on the passed object itself before it goes into the Intent,
     * so the caller's plant is changed too.
     */
    public static void launch(Context context, Plant_java plant_java) {
        Intent intent = new Intent(context, PlantGridDetailActivity.class);
        if (!TextUtils.isEmpty(plant_java.getProjectpic())&&!Utils.isTrueURL(plant_java.getProjectpic())){
            plant_java.setProjectpic(null);
        }
        intent.putExtra(PLANT, plant_java);
        context.startActivity(intent);
    }

    /**
     * Serves the prebuilt fragments from mFragment by position, so page count and order match the
     * tabs.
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

    public List<Inverter> getInverterList() {
        Log.d("sn====", "PlantStoreDetailActivity,inverterList.size()==" + inverterList.size());
        return inverterList;
    }

    /**
     * Fragment-registered callbacks: onActivityResult hands a picked location to the add callback
     * for request code 3 and to the edit callback for request code 4.
     */
    SetAddInverterAdress setAddInverterAdress;
    SetEditInverterAdress setEditInverterAdress;

    public void setEditInverterAdress(SetEditInverterAdress setEditInverterAdress) {
        this.setEditInverterAdress = setEditInverterAdress;
    }

    public interface SetEditInverterAdress {
        void setEditInverterAdressCallback(String address, String street, String latitude, String longitude);
    }

    public void setAddInverterAdress(SetAddInverterAdress setAddInverterAdress) {
        this.setAddInverterAdress = setAddInverterAdress;
    }

    public interface SetAddInverterAdress {
        void setAddInverterAdressCallback(String address, String street, String latitude, String longitude);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For codes 3 and 4 with RESULT_OK and data, reads a UserLocate extra. When
        // Utils.isChineseEnv() is true the address is province, city and area joined without
        // separators, otherwise country name plus city. Street, latitude and longitude pass
        // through unchanged.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK && data != null) {
                UserLocate userLocate = (UserLocate) data.getSerializableExtra("UserLocate");
                if (Utils.isChineseEnv()) {
                    String address = userLocate.getProvince() + userLocate.getLocalcity() + userLocate.getAreas();
                    setAddInverterAdress.setAddInverterAdressCallback(address, userLocate.getStreet(), userLocate.getLatitude(),
                            userLocate.getLongitude());
                } else {
                    String address = userLocate.getCountryName() + userLocate.getLocalcity();
                    setAddInverterAdress.setAddInverterAdressCallback(address, userLocate.getStreet(), userLocate.getLatitude(),
                            userLocate.getLongitude());
                }
            }
        } else if (requestCode == 4) {
            if (resultCode == RESULT_OK && data != null) {
                UserLocate userLocate = (UserLocate) data.getSerializableExtra("UserLocate");
                if (Utils.isChineseEnv()) {
                    String address = userLocate.getProvince() + userLocate.getLocalcity() + userLocate.getAreas();
                    setEditInverterAdress.setEditInverterAdressCallback(address, userLocate.getStreet(), userLocate.getLatitude(),
                            userLocate.getLongitude());
                } else {
                    String address = userLocate.getCountryName() + userLocate.getLocalcity();
                    setEditInverterAdress.setEditInverterAdressCallback(address, userLocate.getStreet(), userLocate.getLatitude(),
                            userLocate.getLongitude());
                }
            }
        }
    }

    @Override
    public void getIsForceCompleteAccountInfoSuccess(boolean isPerfect) {

    }

    @Override
    public void getIsForceCompleteAccountInfoFail(String error) {

    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request 8888, a granted first result starts a call intent to a fixed number,
        // rechecking CALL_PHONE and returning silently if it is not held; a denial shows a toast.
        // Other codes go to the superclass.
        if (requestCode == 8888) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent_call = new Intent("android.intent.action.CALL", Uri.parse("tel:" + "5550100200"));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent_call);
            } else {
                ToastUtils.showShort(R.string.please_allow_the_phone_to_be_dialed);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the fallback picture path that initData loads, and unregisters to match the
        // register in initViews.
        AppContext.filePath = "";
        EventBus.getDefault().unregister(this);
    }
}
