/*
 * Shows one plant's header (picture, capacity, running state, creation date, address and contact)
 * above a three-tab, non-swiping pager of home, chart and module fragments, and lets the user add
 * a module by its serial code. The plant comes from the PLANT extra set by launch, or from saved
 * state after recreation; without it the activity finishes. Selecting a tab restyles the tabs and
 * moves the pager. A page change updates the title and shows the add icon only on the module page.
 * An add goes from the dialog through addModule to AddModulePresenter, whose callbacks drive the
 * progress display and, on success, reload the module fragment's list.
 */
package com.pelvenix.operation.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.adapter.OperationFragmentAdapter;
import com.pelvenix.operation.ui.fragment.LoadMonitoringChartFragment;
import com.pelvenix.operation.ui.fragment.LoadMonitoringHomeFragment;
import com.pelvenix.operation.ui.fragment.LoadMonitoringModuleFragment;
import com.pelvenix.operation.ui.presenter.AddModulePresenter;
import com.pelvenix.operation.ui.view.IAddModuleView;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.ViewUtils;
import com.pelvenix.operation.widget.AddOrDeletModuleDialog;
import com.pelvenix.operation.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LoadMonitoringActivity extends BaseActivity implements IAddModuleView {
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R.id.right_menu)
    TextView rightMenu;
    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.iv_plant_picture)
    ImageView ivPlantPicture;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_capacity)
    TextView tvCapacity;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_plant_owner)
    TextView tvPlantOwner;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_plant_contact)
    TextView tvPlantContact;
    @BindView(R.id.ll_plant_detail_header)
    LinearLayout llPlantDetailHeader;

    /**
     * Parallel to tabImageRes by index: setTabView reads both with the same i. The order home,
     * chart, module must match the fragments list and the cases 0 to 2 in showPageView.
     */
    private int[] tabTitle = {R.string.plant_detail_tv_home, R.string.plant_detail_tv_chart, R.string.module};
    private int[] tabImageRes = {R.drawable.ic_tab_module_home, R.drawable.ic_tab_module_chart, R.drawable.ic_tab_module_manage};
    /**
     * Filled once in initViews. Index 2 must hold the module fragment, because addModuleSuccess
     * falls back to fragments.get(2).
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The same key is used for the intent extra and for the saved-state entry, so both restore
     * paths read it alike.
     */
    public static final String PLANT = "PLANT";
    private AddModulePresenter addModulePresenter;
    /**
     * Set in initViews; every later use assumes it is non-null, because a null plant makes the
     * activity finish before the pager is built.
     */
    private Plant_java plant;

    @Override
    public int getLayoutId() {
        return R.layout.activity_load_monitoring;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ivAction1.setImageResource(R.drawable.ic_back);
        ivAction2.setImageResource(R.drawable.add_card);
        // After recreation the saved state is read instead of the intent; onSaveInstanceState
        // stores the same plant under PLANT.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            plant = (Plant_java) intent.getSerializableExtra(PLANT);
        } else {
            plant = (Plant_java) savedInstanceState.getSerializable(PLANT);
        }
        // The return is needed because finish() does not stop this method; without it the
        // fragments and the header would be built from a null plant.
        if (plant == null) {
            ToastUtils.showShort(R.string.data_error);
            finish();
            return;
        }
        fragments.add(new LoadMonitoringHomeFragment());
        fragments.add(new LoadMonitoringChartFragment());
        fragments.add(new LoadMonitoringModuleFragment());
        setTabView();
        viewPager.setAdapter(new OperationFragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.setScroll(false);
        // TabLayoutOnPageChangeListener keeps the selected tab in step with the pager's current
        // page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Sets the title and hides the add icon for the first page directly, since no page-change
        // callback fires for the initial page.
        showPageView(0);
        initData(plant);
    }

    public static void launch(Activity context , Plant_java plant_java) {
        Intent intent = new Intent(context, LoadMonitoringActivity.class);
        // The plant goes in as a Serializable extra, matching the getSerializableExtra cast in
        // initViews.
        intent.putExtra(PLANT, plant_java);
        context.startActivity(intent);
    }

    public Plant_java getPlant() {
        return plant;
    }

    /**
     * Every failure here, such as a null running state in the switch, is caught and logged, so the
     * header can be left partly filled.
     */
    private void initData(Plant_java data) {
        try {
            String defaultIcon = AppContext.filePath;
            // An empty project picture falls back to AppContext.filePath as the load source; the
            // placeholder drawable is shown while loading and on error.
            Glide.with(this)
                    .load(TextUtils.isEmpty(data.getProjectpic()) ? defaultIcon : data.getProjectpic())
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(ivPlantPicture);
            // Capacity is shown only for a positive number; "0", a negative, an empty or a
            // non-numeric value shows "N/A".
            if (!TextUtils.isEmpty(data.getSystemPower()) && Utils.isPositiveNumber(data.getSystemPower())) {
                tvCapacity.setText(getString(R.string.plant_detail_tv_capacity_value,
                        String.valueOf(data.getSystemPower())));
            } else {
                tvCapacity.setText("N/A");
            }
            // Only "1", "2" and "3" change the status icon; any other value leaves the image as it
            // was.
            switch (data.getRunningState()) {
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
            String date = "N/A";
            if (!TextUtils.isEmpty(data.getCreateDateStr())) {
                // Keeps the text before the first space, so "day time" gives "day"; a value that
                // starts with a space gives an empty string.
                date = data.getCreateDateStr().split(" ")[0];
            }
            tvDate.setText(date);
            // The address parts are passed from country down to street address, together with both
            // the phone and the email; setContact chooses which contact field to show.
            setContact(Utils.getFormatAddress(data.getCountry(),
                    data.getProvince(),
                    data.getCity(),
                    data.getCounty(),
                    data.getAddress()),
                    data.getPhone(),
                    data.getEmail());
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * The region flag chooses the contact field. In China the label is the phone string followed
     * by a colon and the phone is shown; elsewhere the label is the email string and the email is
     * shown. A null or empty value shows "N/A".
     */
    public void setContact(String address, String contact, String email) {
        tvAddress.setText(address);
        if (ApiConstants.isChina) {
            tvContactName.setText(String.format("%s:", getString(R.string.opera_contact_phone)));
            tvPlantContact.setText(contact == null || contact.isEmpty() ? "N/A" : contact);
        } else {
            tvContactName.setText(String.format("%s:", getString(R.string.email)));
            tvPlantContact.setText(email == null || email.isEmpty() ? "N/A" : email);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the plant so that initViews can restore it after the activity is recreated.
        outState.putSerializable(PLANT, plant);
    }

    @Override
    public void setListeners() {
        // Selecting a tab restyles every tab and jumps the pager without animation (the false
        // argument). Reselecting a tab or leaving one does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTabView(tab);
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A page change updates the title bar through showPageView; together with the tab
        // listener, this keeps tabs, pages and the title consistent.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showPageView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reached through the binding's debounced listeners: the back icon finishes the activity, and
     * the add icon, shown only on the module page, opens the add dialog.
     */
    @OnClick({R.id.iv_action_1, R.id.iv_action_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.iv_action_2:
                showAddModuleDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The entered serial code reaches addModule only through the content listener. The confirm and
     * cancel handlers here only hide the keyboard, and touching outside the dialog does not
     * dismiss it.
     */
    public void showAddModuleDialog() {
        AddOrDeletModuleDialog addOrDeletModuleDialog = new AddOrDeletModuleDialog(mContext);
        addOrDeletModuleDialog.builder()
                .setTopImage(R.drawable.popup_add_module_top_bg)
                .setTitle(R.string.module_of_sn_code)
                .showIvScan(true)
                .setCanceledOnTouchOutside(false)
                .setOnGetContentTextListener(new AddOrDeletModuleDialog.OnGetContentTextListener() {
                    @Override
                    public void dataValue(String content) {
                        LoadMonitoringActivity.this.addModule(content);
                    }
                })
                .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewUtils.hiddenKeyBoard(mContext);
                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils.hiddenKeyBoard(mContext);
                    }
                }).show();
    }

    /**
     * Pages 0 and 1 show the plant name, falling back to their own tab title when there is no
     * plant, and hide the add icon. Page 2 shows the module-manage title and the add icon. Any
     * other value changes nothing.
     */
    public void showPageView(int type) {
        switch (type) {
            case 0:
                if (plant != null) {
                    tvTitle.setText(plant.getPlantname());
                } else {
                    tvTitle.setText(R.string.plant_detail_tv_home);
                }
                ivAction2.setVisibility(View.INVISIBLE);
                break;
            case 1:
                if (plant != null) {
                    tvTitle.setText(plant.getPlantname());
                } else {
                    tvTitle.setText(R.string.plant_detail_tv_chart);
                }
                ivAction2.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvTitle.setText(R.string.module_manage);
                ivAction2.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setTabView() {
        for (int i = 0; i < tabTitle.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Each tab gets its own inflated view; the iv_tab and tv_tab ids set here are what
            // showTabView looks up later.
            View view = View.inflate(this, R.layout.tab_bottom_item_view, null);
            ImageView imageView = view.findViewById(R.id.iv_tab);
            TextView textView = view.findViewById(R.id.tv_tab);
            imageView.setImageResource(tabImageRes[i]);
            textView.setText(getString(tabTitle[i]));
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Restyles every tab: the one at the selected position gets the accent color and the selected
     * image state, and all others get the primary text color. An exception, such as a tab without
     * a custom view, is logged and leaves the styling partly applied.
     */
    private void showTabView(TabLayout.Tab tab) {
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                ImageView currentTabImageView = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.iv_tab);
                TextView currentTabTextView = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab);
                if (i == tab.getPosition()) {
                    currentTabTextView.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                    currentTabImageView.setSelected(true);
                } else {
                    currentTabTextView.setTextColor(ContextCompat.getColor(this, R.color.textColorPrimary));
                    currentTabImageView.setSelected(false);
                }
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * The presenter is created on the first add and reused afterwards; the request carries the
     * current plant's uid with the serial code.
     */
    public void addModule(String SNCode) {
        if (addModulePresenter == null) {
            addModulePresenter = new AddModulePresenter(this);
        }
        addModulePresenter.addModule(plant.getPlantuid(), SNCode);
    }

    @Override
    public void addModuleStart() {
        showProgress();
    }

    @Override
    public void addModuleSuccess() {
        // After a successful add, the module list is reloaded through the attached module
        // fragment; the fallback is the third fragment, which depends on the order set in initViews.
        hideProgress();
        ToastUtils.showShort(R.string.success);
        Fragment moduleFragment = fragments.get(2);
        // Takes the first LoadMonitoringModuleFragment that the fragment manager reports as added;
        // the list entry is used only when none is found.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof LoadMonitoringModuleFragment && f.isAdded()) {
                moduleFragment = f;
                break;
            }
        }
        ((LoadMonitoringModuleFragment) moduleFragment).getModuleList(plant.getPlantuid());
    }

    @Override
    public void addModuleFailed(String msg) {
        hideProgress();
        noticeError(msg);
    }

    /**
     * A null or empty message falls back to the generic data-error toast, so a failure always
     * shows some text.
     */
    private void noticeError(String msg) {
        if (msg == null || msg.isEmpty()) {
            ToastUtils.showShort(R.string.data_error);
        } else {
            ToastUtils.showShort(msg);
        }
    }
}
