/*
 * Runs the app's main screen: three tabs whose strip is a FragmentTabHost and whose pages are a
 * ViewPager, with listeners that keep the two in step and helpers that recolour the tab labels and
 * reshape the title bar. A side drawer's header items open other screens or a contact dialog.
 * Presenters report back through the view callbacks implemented here: device-token binding with
 * retries, the unread-alarm badge, head-image upload, and renewal, window and floating promotions
 * fetched one second after each resume. Account prompts for a missing contact or the password are
 * snoozed per user by a date kept in preferences. EventBus events switch tabs, open the drawer or
 * launch screens.
 */
package com.pelvenix.operation.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetCheckUserIfRemindIotRenewResponse;
import com.pelvenix.operation.api.response.GetFloatingActivityResponse;
import com.pelvenix.operation.api.response.GetPhoneOrEmailResponse;
import com.pelvenix.operation.api.response.GetWindowsActivityResponse;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.event.CustomEvent;
import com.pelvenix.operation.event.StartActivityEvent;
import com.pelvenix.operation.event.SwichPageEvent;
import com.pelvenix.operation.event.SwitchPageEvent;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.manager.GlobalDataManager;
import com.pelvenix.operation.sp.ApkUpdataSharedPreference;
import com.pelvenix.operation.sp.GlobalSharedPreference;
import com.pelvenix.operation.ui.fragment.HomeFragment;
import com.pelvenix.operation.ui.fragment.PlantAlarmFragment;
import com.pelvenix.operation.ui.fragment.UserFragment;
import com.pelvenix.operation.ui.presenter.GetImagePicUrlPresent;
import com.pelvenix.operation.ui.presenter.GetPhoneOrEmailPresenter;
import com.pelvenix.operation.ui.presenter.MainPresenter;
import com.pelvenix.operation.ui.presenter.PartyPresenter;
import com.pelvenix.operation.ui.presenter.UploadImagePresenter;
import com.pelvenix.operation.ui.register_plant.RegisterPlantActivity;
import com.pelvenix.operation.ui.view.IImageUrlsView;
import com.pelvenix.operation.ui.view.IMainView;
import com.pelvenix.operation.ui.view.IPartyView;
import com.pelvenix.operation.ui.view.IPhoneOrEmailView;
import com.pelvenix.operation.ui.view.IUploadImageView;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.CommonAlertDialog;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.ViewUtils;
import com.pelvenix.operation.widget.BindPhoneDialogFragment;
import com.pelvenix.operation.widget.CircleImageView;
import com.pelvenix.operation.widget.FloatDragView;
import com.pelvenix.operation.widget.GoodAlertDialog;
import com.google.android.material.navigation.NavigationView;
import com.norverio.connection.net.api.LocalApiConstants;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements each presenter's view interface so every presenter can call back into this one
 * activity, and acts as the click listener for both the title icons and the drawer header items.
 */
public class MainActivity extends BaseActivity implements IMainView, IImageUrlsView, IUploadImageView,
        View.OnClickListener, IPartyView, IPhoneOrEmailView {

    @BindView(android.R.id.tabhost)
    FragmentTabHost tabhost;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(android.R.id.tabs)
    TabWidget tabs;

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;

    @BindView(R.id.iv_action_2)
    ImageView ivAction2;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_title_bar)
    RelativeLayout view_title_bar;
    /**
     * Time of the last back press on the home page that showed the exit toast; a second press
     * within 2000 ms of it ends the app.
     */
    private long mExitTime;

    /**
     * mTitles, mImages and mFragment are parallel arrays indexed by tab position 0 to 2; every
     * loop over tabs relies on their lengths matching.
     */
    private int[] mTitles = {R.string.main_tab_list, R.string.main_tab_alarm, R.string.main_tab_my};
    private int[] mImages = {R.drawable.ic_tab_plant_list, R.drawable.ic_tab_plant_search, R.drawable.ic_tab_user_edit};

    @BindView(R.id.main_activity)
    RelativeLayout main_activity;
    /**
     * Sized from mImages, so it holds three slots, which initViews fills in tab order.
     */
    private Fragment[] mFragment = new Fragment[mImages.length];

    boolean isNormal;
    /**
     * Badge view inside the alarm tab, captured by getTabView for position 1 only; it is shown
     * when the unread alarm count is not "0" and hidden when that tab is selected or the request
     * fails.
     */
    private ImageView ic_alarm;

    /**
     * Static, so it is shared by every instance; page selection, the page events and the floating
     * view's "person" target update it, and onClick reads it to decide what the right title icon
     * opens.
     */
    public static int currPosition = 0;
    private GetImagePicUrlPresent getImagePicUrlPresent;
    /**
     * Set by StartActivityEvent action 1 and consumed once, in the next onResume, to jump the
     * pager to the user tab.
     */
    boolean switchPersonal;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    /**
     * Header items whose visibility is recomputed in every onResume from Utils.isChineseEnv().
     */
    View nav_my_op, nav_op_lib, nav_apply;
    private CircleImageView ivLeftUserPhoto;

    @BindView(R.id.tv_title_exit)
    TextView tv_title_exit;

    private UIHelper uiHelper;
    private UploadImagePresenter uploadImagePresenter;
    /**
     * Last image file decoded for upload; updateHeadImgSuccess loads this same file into both
     * photo views once the server accepts it.
     */
    private File file;

    private MainPresenter mainPresenter;
    private PartyPresenter partyPresenter;
    private GetPhoneOrEmailPresenter getPhoneOrEmailPresenter;

    /**
     * Taken from the signed-in user in initViews; userUid is reused by the delayed binding
     * retries.
     */
    String token, userUid;

    /**
     * Holds the latest answer from the unread-notice request.
     */
    private boolean hasNotice;
    /**
     * Counts failed device-token binding attempts; a successful bind sets it to 3, which is also
     * the limit that stops retries.
     */
    private int sendNum;
    /**
     * First slide of the floating-activity response; the floating view's click listener reads it
     * later to decide where to go.
     */
    private GetFloatingActivityResponse.DataBean.SlidesBean slidesBean;
    /**
     * Non-null once a floating image download has started, which keeps later responses from
     * starting a second download or adding a second floating view for this instance.
     */
    private DownloadImageTask downloadImageTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The account-info request is sent only when mainPresenter already exists after
        // super.onCreate returns; its answer arrives in getIsForceCompleteAccountInfoSuccess or
        // Fail, both of which lead to checkAccountInfo.
        super.onCreate(savedInstanceState);
        if (mainPresenter != null) {
            mainPresenter.getIsForceCompleteAccountInfo();
        }
        // Registers the @Subscribe methods below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
    }

    /**
     * Fills the drawer header from the signed-in user's name and head image and routes five header
     * items to onClick; it calls getUser() without a null check, so a user must be signed in when
     * initViews runs.
     */
    private void initDrawerLayout() {
        View contentView = navigationView.getHeaderView(0);
        TextView tv_name = contentView.findViewById(R.id.tv_name);
        ivLeftUserPhoto = contentView.findViewById(R.id.iv_user_photo);
        tv_name.setText(AuthManager.getInstance().getUser().getName());
        nav_my_op = contentView.findViewById(R.id.nav_my_op);
        nav_my_op.setOnClickListener(this);

        nav_op_lib = contentView.findViewById(R.id.nav_op_lib);
        nav_op_lib.setOnClickListener(this);

        nav_apply = contentView.findViewById(R.id.nav_apply);
        nav_apply.setOnClickListener(this);

        View nav_invoice = contentView.findViewById(R.id.nav_invoice);
        nav_invoice.setOnClickListener(this);

        View nav_call = contentView.findViewById(R.id.nav_call);
        nav_call.setOnClickListener(this);

        // Loads the user's head image and falls back to the personal_photo drawable if loading
        // fails.
        Glide.with(mContext)
                .load(AuthManager.getInstance().getUser().getHeadImg())
                .error(R.drawable.personal_photo)
                .into(ivLeftUserPhoto);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters here: the presenter and the drawer come first, then the fragments, the
        // tabs and the pager, and only then the requests and the initial page selection.
        GlobalDataManager.getInstance().init();
        mainPresenter = new MainPresenter(this);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_color);

        initDrawerLayout();
        // Cleared on entering the main screen; onDestroy ends the process unless this flag has
        // been set back to true.
        AppContext.isLoginOut = false;
        // The fragments are created before the tabs and the pager, because the tab host needs
        // their classes and the pager adapter hands out these exact instances.
        mFragment[0] = new HomeFragment();
        mFragment[1] = new PlantAlarmFragment();
        mFragment[2] = new UserFragment();
        // setup must run before addTab; each tab's tag is its title string and its indicator is
        // the custom view from getTabView.
        tabhost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabhost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < mTitles.length; i++) {
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(getString(mTitles[i])).setIndicator(getTabView(i));
            // The tab host receives only the fragment class, while the pager adapter returns the
            // instances stored in mFragment.
            tabhost.addTab(tabSpec, mFragment[i].getClass(), null);
        }
        viewPager.setAdapter(new FragmentPagerAdapter());
        // With a limit equal to the page count of three, every page stays alive, so switching tabs
        // does not recreate fragments.
        viewPager.setOffscreenPageLimit(mImages.length);
        getImagePicUrlPresent = new GetImagePicUrlPresent(this);
        getLocationPermission();

        // Network work runs only for a signed-in user: the device token is bound for platform
        // "android", and the unread alarm query passes the user uid twice along with the current
        // time; results arrive in bindingDeviceToken and getNotReadAlarm.
        if (AuthManager.getInstance().getUser() != null) {
            userUid = AuthManager.getInstance().getUser().getUserUid();
            token = AuthManager.getInstance().getUser().getToken();
            getImagePicUrlPresent.bindingDeviceToken(userUid, AppContext.deviceToken, "android");
            getImagePicUrlPresent.getNotReadAlarm(token, userUid, userUid, Utils.getCurrentTime());

        }

        AuthManager.getInstance().getUser();
        // Puts the pager, the tab label colours and the title bar into the state for page 0.
        viewPager.setCurrentItem(0);
        pageSwitch(0);
        setTitleBarView(0);

        isNormal = true;

        // Points LocalApiConstants at the same base URL, with the fixed application tag that also
        // appears in the feedback URL.
        LocalApiConstants.getInstance().setUrl(ApiConstants.getBaseUrl(), "oem4SSG_B");

    }


    /**
     * Waits 1000 ms on the app handler, then builds a fresh PartyPresenter and fires three
     * requests whose results land in checkUserIfRemindIotRenewSuccess, getWindowsActivitySuccess
     * and getFloatingActivitySuccess; since onResume calls this, the requests repeat every time
     * the screen comes back.
     */
    private void checkIfShowDialog() {
        AppContext.getInstance().getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {

                partyPresenter = new PartyPresenter(MainActivity.this);
                partyPresenter.checkUserIfRemindIotRenew();
                partyPresenter.getWindowsActivity();
                partyPresenter.getFloatingActivity();
            }

        }, 1000);
    }

    /**
     * Inflates one tab indicator with the icon and title for the given position; only position 1
     * keeps a reference to its badge, which starts hidden.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.view_tab_item, null);
        ImageView iv_tab = (ImageView) v.findViewById(R.id.iv_tab);
        TextView tv_tab = (TextView) v.findViewById(R.id.tv_tab);
        iv_tab.setImageResource(mImages[position]);
        tv_tab.setText(mTitles[position]);
        if (position == 1) {
            ic_alarm = (ImageView) v.findViewById(R.id.ic_alarm);
            ic_alarm.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the unread notice flag on every return to this screen; the answer goes to
        // getNotReadNoticeCountSuccess.
        getImagePicUrlPresent.getNotReadNoticeCount();
        nav_apply.setVisibility(Utils.isChineseEnv() ? View.VISIBLE : View.GONE);
        nav_my_op.setVisibility(Utils.isChineseEnv() ? View.VISIBLE : View.GONE);
        nav_op_lib.setVisibility(Utils.isChineseEnv() ? View.VISIBLE : View.GONE);
        // Consumes the flag set by StartActivityEvent action 1; ViewPager clamps 3 to the last
        // index, 2, which is the user tab.
        if (switchPersonal) {
            switchPersonal = false;
            viewPager.setCurrentItem(3);
        }
        checkIfShowDialog();
        AppLog.d("onResume");
    }

    /**
     * The two listeners feed each other: a tab change moves the pager without animation, and a
     * page selection sets the tab. The loop stops because neither TabHost nor ViewPager fires
     * again when asked for the item that is already current.
     */
    @Override
    public void setListeners() {

        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                viewPager.setCurrentItem(tabhost.getCurrentTab(), false);
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                tabhost.setCurrentTab(position);
                pageSwitch(position);
                // Kept in step with the visible page so that onClick knows which screen the right
                // title icon should open.
                currPosition = position;

                setTitleBarView(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Configures the title bar for a position. Page 0 shows the add-plant icon, page 1 hides the
     * whole bar and clears the alarm badge, and page 2 shows the settings icon. Any other position
     * shows the bar with the exit icon. The left icon stays invisible on pages 0 to 2, so the
     * drawer is opened through CustomEvent action 1.
     */
    private void setTitleBarView(int position) {
        // Making the bar visible first restores it on page 2 and on other positions after page 1
        // has hidden it.
        view_title_bar.setVisibility(View.VISIBLE);
        if (position == 0) {
            view_title_bar.setVisibility(View.VISIBLE);
            ivAction2.setVisibility(View.VISIBLE);
            ivAction2.setImageResource(R.drawable.clin_plus);
            ivAction1.setImageResource(R.drawable.sidebar);
            ivAction1.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            view_title_bar.setVisibility(View.GONE);
            ivAction2.setVisibility(View.INVISIBLE);
            ivAction2.setImageResource(R.drawable.alarm_help);
            ivAction1.setImageResource(R.drawable.sidebar);
            ivAction1.setVisibility(View.INVISIBLE);
            // ic_alarm is non-null here because getTabView(1) has already run during initViews.
            ic_alarm.setVisibility(View.GONE);
        } else if (position == 2) {
            ivAction1.setImageResource(R.drawable.sidebar);
            ivAction1.setVisibility(View.INVISIBLE);
            ivAction2.setImageResource(R.drawable.personal_set_up_new);
            ivAction2.setVisibility(View.VISIBLE);

        } else {
            ivAction1.setImageResource(R.drawable.ic_exit);
            view_title_bar.setVisibility(View.VISIBLE);
            ivAction2.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Sets the title text and colours each tab label, the accent colour for the selected tab and
     * the primary text colour for the rest; the position must lie between 0 and 2, since it
     * indexes mTitles.
     */
    private void pageSwitch(int position) {
        tvTitle.setText(mTitles[position]);
        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
            TextView currentTextView = (TextView) tabhost.getTabWidget().getChildAt(i).findViewById(R.id.tv_tab);
            if (i == position) {
                currentTextView.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorAccent));
            } else {
                currentTextView.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.textColorPrimary));
            }
        }
    }

    /**
     * Serves the fixed mFragment array, so getItem returns the same instance for a position every
     * time and the count is always three.
     */
    class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        @Override
        public int getCount() {
            return mFragment.length;
        }

        public FragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return mFragment[position];
        }
    }


    /**
     * 获取位置权限
     */
    private void getLocationPermission() {
        // Runtime permission requests exist only from API 23; below that, permissions are granted
        // at install. The request code 123 is handled in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int read1 = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            Log.d("", "==>>hasWriteContactsPermission:" + read1);
            if (read1 != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        123);
            }

        }
    }


    @Override
    @OnClick({R.id.iv_action_1, R.id.iv_action_2})
    public void onClick(View v) {
        // Every branch except the drawer icon first drops rapid repeat clicks through
        // Utils.isFastClick.
        switch (v.getId()) {
            case R.id.iv_action_1:
                drawer.openDrawer(Gravity.START);

                break;
            case R.id.iv_action_2:
                if (Utils.isFastClick()) {
                    return;
                }
                // Page 0 opens plant registration with argument 1, page 2 opens settings, and page
                // 1 does nothing.
                if (currPosition == 0) {
                    RegisterPlantActivity.launch(this, 1);
                } else if (currPosition == 2) {

                    SettingActivity.launch(this);
                }
                break;
            case R.id.nav_my_op:
                if (Utils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(MainActivity.this, MyOpreationActivity.class));
                break;
            case R.id.nav_op_lib:
                if (Utils.isFastClick()) {
                    return;
                }
                // This item is only visible in the Chinese environment, but the environment is
                // checked again here and a "look forward" toast is shown otherwise.
                if (Utils.isChineseEnv()) {
                    OperationLibActivity.launch(this);
                } else
                    ToastUtils.showShort(R.string.please_look_forward);

                break;
            case R.id.nav_apply:
                if (Utils.isFastClick()) {
                    return;
                }

                ToastUtils.showShort(R.string.please_look_forward);
                break;
            case R.id.nav_invoice:
                if (Utils.isFastClick()) {
                    return;
                }

                ToastUtils.showShort(R.string.please_look_forward);
                break;
            case R.id.nav_call:
                if (Utils.isFastClick()) {
                    return;
                }
                // The presenter is created on first use. The key requested depends on the
                // environment, a phone number or an email, and the answer reaches
                // GetPhoneOrEmailSuccess, which opens showCallDialog.
                if (getPhoneOrEmailPresenter == null) {
                    getPhoneOrEmailPresenter = new GetPhoneOrEmailPresenter(this);
                }

                if (Utils.isChineseEnv()) {
                    getPhoneOrEmailPresenter.getPhoneOrEmail("customerServicePhone");
                } else {
                    getPhoneOrEmailPresenter.getPhoneOrEmail("companyEmail");
                }
                break;
        }
    }


    /**
     * Shows the contact returned by the server, or a fixed fallback when it is empty. The Chinese
     * environment gets a call button that dials the shown value; otherwise only a confirm button
     * appears. msg must not be null, since isEmpty is called on it.
     */
    private void showCallDialog(String msg) {
        GoodAlertDialog goodAlertDialog = new GoodAlertDialog(this);
        if (Utils.isChineseEnv()) {
            goodAlertDialog.builder().setTitle(R.string.nav_call_title).setMsg(msg.isEmpty() ? "+86 4000000000" : msg)
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButton(
                            R.string.nav_call,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.callPhone(MainActivity.this,
                                            msg.isEmpty() ? "+86 4000000000" : msg);
                                    goodAlertDialog.dismiss();
                                }
                            })
                    .setNegativeButton(
                            R.string.cancel,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goodAlertDialog.dismiss();
                                }
                            }).show();
        } else {
            goodAlertDialog.builder().setTitle(R.string.email).setMsg(msg.isEmpty() ? "service@company.example" : msg)
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButton(
                            R.string.confirm,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goodAlertDialog.dismiss();
                                }
                            }).show();
        }


    }

    /**
     * Moves the tab host, whose change listener then moves the pager, and reapplies the label
     * colours and the title bar; it runs on the main thread because the views are touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwichPageEvent(SwichPageEvent event) {

        currPosition = event.getPosition();
        tabhost.setCurrentTab(currPosition);
        pageSwitch(currPosition);
        setTitleBarView(currPosition);
    }

    /**
     * Action 0 opens the network card screen. Action 1 starts MainActivity and sets switchPersonal
     * on this instance, so its next onResume jumps to the user tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartActivity(StartActivityEvent event) {

        if (event.getAction() == 0) {
            MyNetworkCardActivity.launch(this);
        } else if (event.getAction() == 1) {
            startActivity(new Intent(mContext, MainActivity.class));
            switchPersonal = true;
        }
    }

    /**
     * Action 1 opens the drawer; action 2 opens the help center unless demoCheck reports demo
     * mode, which shows a toast instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(CustomEvent event) {

        if (event.getAction() == 1) {
            drawer.openDrawer(Gravity.START);
        } else if (event.getAction() == 2) {
            if (demoCheck()) {
                return;
            }
            HelpCenterActivity.launch(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press goes to exit() and is consumed; repeats from a held key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back on pages 1 or 2 returns to page 0. On page 0 an open drawer is closed first. Otherwise,
     * with a last toast at t=10000 ms, a press at 11500 gives a difference of 1500, which is
     * within 2000, so all activities finish and the process exits; a press at 12500 gives 2500, so
     * the toast shows again and the time resets. Since mExitTime starts at 0, the first press
     * always shows the toast.
     */
    public void exit() {
        int item = viewPager.getCurrentItem();
        if (item == 0) {
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
            } else {
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    ToastUtils.showShort(R.string.exit_app);
                    mExitTime = System.currentTimeMillis();
                } else {
                    ActivityManager.getInstance().finishAllActivity();
                    System.exit(0);
                }
            }
        } else {
            viewPager.setCurrentItem(0, false);
        }

    }

    /**
     * Demo builds skip account prompts entirely; on failure the check still runs, treated as not
     * forced.
     */
    @Override
    public void getIsForceCompleteAccountInfoSuccess(boolean ifForce) {
        if (!Utils.isDemo()) {
            checkAccountInfo(ifForce);
        }

    }

    @Override
    public void getIsForceCompleteAccountInfoFail(String msg) {
        if (!Utils.isDemo()) {
            checkAccountInfo(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the whole process when this screen is destroyed, unless AppContext.isLoginOut is
        // true.
        if (!AppContext.isLoginOut) {
            System.exit(0);
            Log.d("onDestroy==>>", "System.exit");
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The result "0" counts as success and sets sendNum to 3, so bindingDeviceTokenField will not
     * retry after it; other results change nothing.
     */
    @Override
    public void bindingDeviceToken(String result) {

        if (result.equals("0")) {
            sendNum = 3;
        }
    }

    /**
     * Retries after 1000 ms while the failure count stays under 3: a failed first attempt makes 1
     * and retries, a failed second makes 2 and retries, and a failed third makes 3 and stops,
     * giving three attempts in all.
     */
    @Override
    public void bindingDeviceTokenField(Throwable t) {

        sendNum++;
        if (sendNum < 3) {
            AppContext.getInstance().getHandler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    getImagePicUrlPresent.bindingDeviceToken(userUid, AppContext.deviceToken, "android");
                }

            }, 1000);
        }

    }

    @Override
    public void getNotReadNoticeCountStart() {

    }

    @Override
    public void getNotReadNoticeCountSuccess(Boolean total) {
        hasNotice = total;


    }

    @Override
    public void getNotReadNoticeCountField(Throwable t) {

    }

    @Override
    public void updateHeadImgStart() {
        // uiHelper is created in onActivityResult before the upload starts, so it exists by the
        // time this callback runs.
        uiHelper.showDarkProgress();
    }

    @Override
    public void updateHeadImgSuccess() {
        uiHelper.hideDarkProgress();
        ToastUtils.showShort(R.string.update_head_img_success);

        // Searches the pager's descendants for the user photo on the user page, then updates the
        // drawer photo too, both from the uploaded file.
        CircleImageView portrait = (CircleImageView) findViewById(R.id.view_pager).findViewById(R.id.iv_user_photo);
        Glide.with(mContext)
                .load(file)
                .error(R.drawable.personal_photo)
                .into(portrait);
        Glide.with(mContext)
                .load(file)
                .error(R.drawable.personal_photo)
                .into(ivLeftUserPhoto);
    }

    @Override
    public void updateHeadImgFailed() {
        uiHelper.hideDarkProgress();
        ToastUtils.showShort(R.string.update_head_img_fail);
    }


    @Override
    public void getUrlsListStart() {

    }


    /**
     * The count arrives as a string; any non-null value other than "0" shows the badge, while null
     * or "0" leaves it as it is.
     */
    @Override
    public void getNotReadAlarm(String s) {

        if (s != null && !s.equals("0")) {
            if (ic_alarm != null) {
                ic_alarm.setVisibility(View.VISIBLE);
            } else {
                ic_alarm.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void getNotReadAlarmField(Throwable t) {
        ic_alarm.setVisibility(View.GONE);
    }


    /**
     * Handles the image picker's result. Code 10005 returns a list extra named "result", of which
     * the first entry is used, and code 10006 returns a single path. Either way the image becomes
     * a base64 data URI with a JPEG prefix and is uploaded as the head image. Any exception is
     * swallowed, so a failed decode uploads nothing and shows no message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            String s = "";
            if (requestCode == 10005 && resultCode == RESULT_OK) {
                //获取选择器返回的数据
                if (data != null) {
                    // The helper and the presenter are created on first use, before the upload
                    // callbacks that need them can run.
                    if (uiHelper == null) {
                        uiHelper = UIHelper.attachToActivity(MainActivity.this);
                    }
                    if (uploadImagePresenter == null) {
                        uploadImagePresenter = new UploadImagePresenter(this);
                    }
                    ArrayList<String> images = data.getStringArrayListExtra("result");
                    s = "data:image/jpeg;base64," + getString(images.get(0));
                    uploadImagePresenter.updateHeadImg(s);
                }
            } else if (requestCode == 10006 && resultCode == RESULT_OK) {
                if (data != null) {
                    if (uiHelper == null) {
                        uiHelper = UIHelper.attachToActivity(MainActivity.this);
                    }
                    if (uploadImagePresenter == null) {
                        uploadImagePresenter = new UploadImagePresenter(this);
                    }
                    String path = data.getStringExtra("result");
                    s = "data:image/jpeg;base64," + getString(path);
                    uploadImagePresenter.updateHeadImg(s);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * An overload of Activity.getString chosen by its String argument. It records the file for
     * updateHeadImgSuccess, decodes it to a bitmap, turns that into bytes with Utils.Bitmap2Bytes
     * and encodes them with Base64.DEFAULT, which wraps its output into lines.
     */
    private String getString(String path) throws Exception {
        file = new File(path);
        Bitmap mao = BitmapFactory.decodeFile(path);

        return Base64.encodeToString(Utils.Bitmap2Bytes(mao), Base64.DEFAULT);
    }


    /**
     * Returns true, after showing a toast, when the app runs in demo mode, so callers can stop
     * there.
     */
    private boolean demoCheck() {
        if (Utils.isDemo()) {
            ToastUtils.showShort(R.string.do_not_edit);
            return true;
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 123 is the location request from getLocationPermission, and only a denial shows a
        // toast. Code 8888 dials the fixed number once granted. Code 300 shows its toast unless
        // more than one result came back and the first was granted, so a single granted result
        // still shows it. Code 10004 is ignored, and any other code goes to super.
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(R.string.map_permission);

                    break;
                }
                break;
            case 10004:
                break;
            case 8888:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Utils.callPhone(this, "+86 4000000000");

                } else {
                    ToastUtils.showShort(R.string.please_allow_the_phone_to_be_dialed);
                }
                break;
            case 300:
                if (grantResults.length <= 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(R.string.permission_white_read);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void getWindowsActivityStarted() {

    }

    /**
     * Window rule 0 shows the activity dialog every time. Any other rule shows it at most once a
     * day: a stored date string that is non-empty and matches today skips it, and otherwise the
     * dialog shows and today's date is stored. Any exception hides the dialog and calls the
     * failure callback.
     */
    @Override
    public void getWindowsActivitySuccess(GetWindowsActivityResponse result) {
        try {
            if (result.getWindowRule() == 0) {
                ViewUtils.windowsActivityDialog(this, result.getPicturesLinking());
            } else {
                if (!"".equals(ApkUpdataSharedPreference.getPartyTimeStr("")) && Utils.IsToday(ApkUpdataSharedPreference.getPartyTimeStr(""))) {

                } else {
                    ViewUtils.windowsActivityDialog(this, result.getPicturesLinking());

                    ApkUpdataSharedPreference.putPartyTimeStr(Utils.getNowDateShort());
                }
            }

        } catch (Exception e) {
            ViewUtils.hideWindowsActivityDialog();
            getWindowsActivityFailed();
        }

    }

    @Override
    public void getWindowsActivityFailed() {

    }

    @Override
    public void getFloatingActivityStarted() {
    }

    /**
     * Uses only the first slide; an empty slide list throws, which lands in the catch and calls
     * the failure callback. A null slide or an empty picture URL stops here, and so does an
     * existing download task, so the floating view is added at most once.
     */
    @Override
    public void getFloatingActivitySuccess(GetFloatingActivityResponse result) {
        try {
            slidesBean = result.getData().getSlides().get(0);
            if (slidesBean == null) {
                return;
            }
            if (slidesBean.getPictureUrl().isEmpty()) {
                return;
            }
            if (downloadImageTask != null) {
                return;
            }
            downloadImageTask = new DownloadImageTask();
            downloadImageTask.execute(slidesBean.getPictureUrl());


        } catch (Exception e) {
            getFloatingActivityFailed();
        }

    }

    @Override
    public void getFloatingActivityFailed() {

    }

    @Override
    public void checkUserIfRemindIotRenewStarted() {
    }

    /**
     * The reminder shows only for status 1; an isAllowedClose of 1 passes true for the closable
     * flag, and any other value passes false.
     */
    @Override
    public void checkUserIfRemindIotRenewSuccess(GetCheckUserIfRemindIotRenewResponse result) {
        try {
            if (result.getData().getStatus() == 1) {
                if (result.getData().getIsAllowedClose() == 1) {

                    ViewUtils.remindIotRenewDialog(this, result.getData().getUrl(), true);
                } else {

                    ViewUtils.remindIotRenewDialog(this, result.getData().getUrl(), false);

                }
            }

        } catch (Exception ex) {
            ViewUtils.hideRemindIotRenewDialog();
            ex.printStackTrace();

        }

    }

    @Override
    public void checkUserIfRemindIotRenewFailed() {
    }

    @Override
    public void GetPhoneOrEmailStarted() {

    }

    @Override
    public void GetPhoneOrEmailSuccess(GetPhoneOrEmailResponse result) {
        // Passes the returned string straight to showCallDialog, which needs it non-null.
        showCallDialog(result.getData());
    }

    @Override
    public void GetPhoneOrEmailFailed(String msg) {

    }

    /**
     * Shows the complete-account prompt when the user has not yet bound the contact for their
     * region: a phone in China, an email elsewhere. Otherwise it moves on to the password check.
     * If no user is signed in, nothing is shown.
     */
    private void checkAccountInfo(boolean isForced) {
        try {
            if (AuthManager.getInstance().getUser() == null) {
                return;
            }
            // The user flags use "1" for a bound contact; any other value, null included, counts
            // as not bound.
            boolean bindEmail = "1".equals(AuthManager.getInstance().getUser().getIfEmail());
            boolean bindPhone = "1".equals(AuthManager.getInstance().getUser().getIfPhone());

            // China needs a bound phone and other regions need a bound email; only the contact
            // that matters for the region is checked.
            if ((ApiConstants.isChina && !bindPhone) || (!ApiConstants.isChina && !bindEmail)) {
                @SuppressLint("SimpleDateFormat")
                final SimpleDateFormat ft = new SimpleDateFormat("yyyy.MM.dd");
                final GlobalSharedPreference sp = new GlobalSharedPreference();
                String lastCheckDateStr = sp.getCheckAccountInfoLastTime(AuthManager.getInstance().getUser().getUserId());
                // The stored value must match yyyy.MM.dd; a string that will not parse throws
                // ParseException, caught at the end, so neither this prompt nor the password check
                // runs.
                Date lastCheckDate = ft.parse(lastCheckDateStr);
                Date currentDate = new Date();
                // The stored date parses to midnight of that day, so the prompt returns once that
                // midnight has passed. Cancel stores tomorrow's date, which hides the prompt for
                // the rest of today; "don't show again" stores a date 10000 days ahead, about 27
                // years.
                boolean possibleShow = lastCheckDate.before(currentDate);
                if (possibleShow) {
                    String title = getString(R.string.warm_prompt);
                    String message = getString(R.string.mainactivity_dialog_complete_account_info_msg);
                    String ok = getString(R.string.complete);
                    String no = getResources().getString(R.string.cancel);
                    String none = getString(R.string.dont_show_again);
                    // Complete opens phone binding in China or the email editor elsewhere. Cancel
                    // snoozes for one day and closes the dialog, and "don't show again" snoozes
                    // for 10000 days; both snoozes are saved under this user's id.
                    CommonAlertDialog.newInstance().showDialogVertical(this, title, message, ok, no, none, new CommonAlertDialog.OkClickListener() {
                        @Override
                        public void onClick(final Dialog dialog, View view) {
                            if (ApiConstants.isChina) {
                                final BindPhoneDialogFragment rectifyPhoneDialogFragment = new BindPhoneDialogFragment();
                                final FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
                                rectifyPhoneDialogFragment.show(mFragTransaction, "RectifyPhoneDialogFragment");
                                rectifyPhoneDialogFragment.setOnDismissListener(new BindPhoneDialogFragment.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        mFragTransaction.remove(rectifyPhoneDialogFragment);
                                    }
                                });
                            } else {
                                UserEditEmailActivity.launch(MainActivity.this);
                            }

                        }
                    }, new CommonAlertDialog.NoClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {

                            Date date = new Date();
                            Calendar calendar = new GregorianCalendar();
                            calendar.setTime(date);
                            calendar.add(Calendar.DATE, 1);
                            date = calendar.getTime();
                            String showDate = ft.format(date);
                            sp.setCheckAccountInfoLastTime(AuthManager.getInstance().getUser().getUserId(), showDate);
                            CommonAlertDialog.newInstance().cancelDialog((AlertDialog) dialog);
                        }
                    }, new CommonAlertDialog.NoneClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {

                            Date date = new Date();
                            Calendar calendar = new GregorianCalendar();
                            calendar.setTime(date);
                            calendar.add(Calendar.DATE, 10000);
                            date = calendar.getTime();
                            String showDate = ft.format(date);
                            sp.setCheckAccountInfoLastTime(AuthManager.getInstance().getUser().getUserId(), showDate);
                        }
                    }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Back or search on key-up runs the activity's exit(), which may show
                            // the exit toast, close the drawer or end the app. The key is consumed
                            // only in China when the server forces completion, so the dialog
                            // cannot be dismissed; otherwise the dialog handles it normally.
                            if (keyCode == KeyEvent.KEYCODE_BACK
                                    || keyCode == KeyEvent.KEYCODE_SEARCH) {
                                //按下返回键和搜索键的操作
                                if (event.getAction() == KeyEvent.ACTION_UP) {//弹起时执行
                                    exit();
                                }
                                if (ApiConstants.isChina && isForced) {//强制修改，不可以直接关掉
                                    return true;
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        }
                    });
                }
            } else {

                // Reached only when the region's contact is already bound, so at most one of the
                // two prompts starts from a single check.
                checkAccountPassword();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same date snooze as checkAccountInfo but under a separate stored key. The prompt
     * appears only when Utils.simplePasswordRule returns false for the saved password; its first
     * button opens the password editor.
     */
    private void checkAccountPassword() {
        if (AuthManager.getInstance().getUser() == null) {
            return;
        }
        try {
            final GlobalSharedPreference sp = new GlobalSharedPreference();
            boolean isSimplePassword = Utils.simplePasswordRule(sp.getPassword());
            if (!isSimplePassword) {
                @SuppressLint("SimpleDateFormat")
                final SimpleDateFormat ft = new SimpleDateFormat("yyyy.MM.dd");
                String lastCheckDateStr = sp.getCheckAccountPwdLastTime(AuthManager.getInstance().getUser().getUserId());
                Date lastCheckDate = ft.parse(lastCheckDateStr);
                Date currentDate = new Date();
                boolean possibleShow = lastCheckDate.before(currentDate);
                if (possibleShow) {
                    String title = getString(R.string.warm_prompt);
                    String message = getString(R.string.mainactivity_dialog_complete_account_password_msg);
                    String ok = getString(R.string.go_reface);
                    String no = getString(R.string.dont_reface);
                    String none = getString(R.string.dont_show_again);
                    CommonAlertDialog.newInstance().showDialogVertical(this, title, message, ok, no, none, new CommonAlertDialog.OkClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            startActivity(new Intent(mContext, UserEditPassWordActivity.class));
                        }
                    }, new CommonAlertDialog.NoClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {

                            Date date = new Date();
                            Calendar calendar = new GregorianCalendar();
                            calendar.setTime(date);
                            calendar.add(Calendar.DATE, 1);
                            date = calendar.getTime();
                            String showDate = ft.format(date);
                            sp.setCheckAccountPwdLastTime(AuthManager.getInstance().getUser().getUserId(), showDate);
                            CommonAlertDialog.newInstance().cancelDialog((AlertDialog) dialog);
                        }
                    }, new CommonAlertDialog.NoneClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {

                            Date date = new Date();
                            Calendar calendar = new GregorianCalendar();
                            calendar.setTime(date);
                            calendar.add(Calendar.DATE, 10000);
                            date = calendar.getTime();
                            String showDate = ft.format(date);
                            sp.setCheckAccountPwdLastTime(AuthManager.getInstance().getUser().getUserId(), showDate);
                        }
                    });
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same handling as the SwichPageEvent subscriber above; EventBus dispatches by parameter type,
     * so both event classes reach this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwichPageEvent(SwitchPageEvent event) {
        currPosition = event.getPosition();
        tabhost.setCurrentTab(currPosition);
        pageSwitch(currPosition);
        setTitleBarView(currPosition);
    }

    /**
     * Downloads the floating image off the main thread, then on the main thread adds a draggable
     * view to main_activity whose clicks are routed by slidesBean; a null drawable adds nothing.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Drawable> {
        @Override
        public Drawable doInBackground(String... urls) {
            return Utils.loadImageFromNetwork(urls[0]);
        }

        @Override
        public void onPostExecute(Drawable result) {
            if (result == null) {
                return;
            }
            try {
                FloatDragView.addFloatDragView(MainActivity.this, main_activity, result, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click does something only when isSkip is 1. Skip type 0 names an
                        // in-app page, matched case-insensitively, and "order" has no action; skip
                        // type 1 opens the skip URL in a web view when it is non-empty.
                        if (slidesBean.getIsSkip() == 1) {//是否可跳转
                            if (slidesBean.getSkipType() == 0) {
                                if ("IOT".equals(slidesBean.getSkipPage().toUpperCase())) {
                                    MyNetworkCardActivity.launch(mContext);
                                } else if ("order".equals(slidesBean.getSkipPage().toLowerCase())) {
                                } else if ("operation".equals(slidesBean.getSkipPage().toLowerCase())) {
                                    mContext.startActivity(new Intent(mContext, MyOpreationActivity.class));
                                } else if ("operationlib".equals(slidesBean.getSkipPage().toLowerCase())) {
                                    OperationLibActivity.launch(mContext);
                                } else if ("feedback".equals(slidesBean.getSkipPage().toLowerCase())) {
                                    String accessToken = AuthManager.getInstance().getUser().getToken();
                                    String userId = AuthManager.getInstance().getUser().getUserUid();
                                    String language = "";
                                    String application = "";
                                    String version_android = "";
                                    language = Utils.isChineseEnv() ? "zh" : "en";
                                    application = "oem4SSG_B";
                                    version_android = Utils.getPackageVersionName();
                                    // The query carries the user's token, the user uid as passKey,
                                    // zh or en, the app version name and the fixed application
                                    // tag.
                                    String url = ApiConstants.getBaseUrl() + "suggestion/suggestionForm?token=" + accessToken + "&passKey=" + userId + "&lang=" + language + "&appVersion=" + version_android + "&appProjectName=" + application;
                                    WebViewFullSreenActivity.launch(mContext, url);
                                } else if ("setting".equals(slidesBean.getSkipPage().toLowerCase())) {
                                    SettingActivity.launch(mContext);
                                } else if ("person".equals(slidesBean.getSkipPage().toLowerCase())) {
                                    // Selects the user tab the same way the page events do,
                                    // through the tab host, the label colours and the title bar.
                                    currPosition = 2;
                                    tabhost.setCurrentTab(currPosition);
                                    pageSwitch(currPosition);
                                    setTitleBarView(currPosition);
                                } else if ("coupon".equals(slidesBean.getSkipPage().toLowerCase())) {
                                    CouponsActivity.launch(mContext);
                                } else if ("warranty".equals(slidesBean.getSkipPage().toLowerCase())) {
                                    WarrantyActivity.launch(mContext);
                                }

                            } else if (slidesBean.getSkipType() == 1) {

                                if (slidesBean.getSkipUrl() != null && !TextUtils.isEmpty(slidesBean.getSkipUrl())) {
                                    WebViewActivity.launch(MainActivity.this, slidesBean.getSkipUrl());
                                }
                            }
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


    }

    // AbstractView (through IMainView): the main presenter reports its results through its own
    // callbacks and shows no progress of its own, so there is nothing to start or stop here.
    @Override
    public void showGetStarted() {
    }

    @Override
    public void showGetError(Throwable e) {
    }

    @Override
    public void showGetFinish() {
    }
}
