/*
 * Runs a three-step plant creation flow. It reads the proxy user from the launching intent and
 * adds three step fragments to one container. It moves between steps by showing one fragment and
 * hiding the other two. Data for the flow lives in public static fields that any class can reach
 * without a reference to the activity, and onDestroy resets the location, name, action and user
 * fields. The toolbar back icon and the hardware back key both open a confirm dialog before
 * finishing, and the presenter's progress callbacks show and dismiss one lazily created progress
 * dialog.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.ProxyCreatePlantBean;
import com.pelvenix.operation.api.bean.ProxyUserBean;
import com.pelvenix.operation.manager.GlobalDataManager;
import com.pelvenix.operation.ui.fragment.ProxyCreatePlantFragmentOne;
import com.pelvenix.operation.ui.fragment.ProxyCreatePlantFragmentThree;
import com.pelvenix.operation.ui.fragment.ProxyCreatePlantFragmentTwo;
import com.pelvenix.operation.ui.presenter.ProxyCreatePlantPresenter;
import com.pelvenix.operation.ui.view.IProxyCreatePlantView;
import com.pelvenix.operation.widget.DarkProgressDialog;
import com.pelvenix.operation.widget.GoodAlertDialog;

public class ProxyPlantActivity extends BaseSimpleActivity<ProxyCreatePlantPresenter> implements IProxyCreatePlantView {
    /**
     * Intent extra key: launch writes the user under it and initViews reads it back, so both sides
     * must use the same key.
     */
    private static final String PROXY_USER_KEY = "user";

    /**
     * These fields are static, so their values outlive any single fragment instance and can be
     * read through the class name alone.
     */
    public static String mTimezone;
    public static String mAddress;
    public static String mForeignAdress = "";
    public static String mCountryCode = "";
    public static String mProvinceCode = "";
    public static String mCityCode = "";
    public static String mAreaCode = "";
    public static double lat;
    public static double lon;
    public static String mPlantName;
    public static ProxyCreatePlantBean registerPlantTop;

    public static int action;
    public static String power;
    public static StringBuilder deviceSn;


    @BindView(R.id.iv_action_1)
    ImageView ivAction1;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    /**
     * Set from the intent in initViews. It is null when the extra is absent and is set back to
     * null in clearData.
     */
    public static ProxyUserBean mUser;

    private ProxyCreatePlantFragmentOne FirstlyFragment;

    private ProxyCreatePlantFragmentTwo SecondFragment;

    private ProxyCreatePlantFragmentThree ThreeFragment;

    @Override
    public void initPresenter() {
        mPresenter = new ProxyCreatePlantPresenter(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvTitle.setText(R.string.proxy_create_end_plant);
        ivAction1.setVisibility(View.VISIBLE);
        ivAction2.setVisibility(View.INVISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        // getSerializableExtra returns null when no user was put under the key, and the cast
        // expects the extra to be a ProxyUserBean.
        mUser = (ProxyUserBean) getIntent().getSerializableExtra(PROXY_USER_KEY);
        GlobalDataManager.getInstance().init();
        FirstlyFragment = new ProxyCreatePlantFragmentOne();
        SecondFragment = new ProxyCreatePlantFragmentTwo();
        ThreeFragment = new ProxyCreatePlantFragmentThree();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // All three fragments go into the same container once, and switching steps only toggles
        // visibility, so a hidden fragment keeps its views and entered values.
        transaction.add(R.id.proxy_create_flayout, FirstlyFragment);
        transaction.add(R.id.proxy_create_flayout, SecondFragment);
        transaction.add(R.id.proxy_create_flayout, ThreeFragment);
        // show1 commits this transaction, so the three adds and the initial hide/show apply
        // together, with step one visible.
        show1(transaction);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_proxy_plant;
    }

    @OnClick({R.id.iv_action_1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_action_1:
                showNoticeDialog(R.string.exit_register_station);
                break;
        }
    }


    /**
     * Each showN method commits the transaction it receives, and a transaction cannot be committed
     * twice, so every step switch needs a fresh beginTransaction.
     */
    public void show1(FragmentTransaction transaction) {
        transaction.hide(ThreeFragment)
                .hide(SecondFragment)
                .show(FirstlyFragment)
                .commit();
    }

    public void show2(FragmentTransaction transaction, int type) {
        //将参数设置给fragment2
        SecondFragment.setPlantType(type);
        transaction.hide(FirstlyFragment)
                .hide(ThreeFragment)
                .show(SecondFragment)
                .commit();
    }

    public void show3(FragmentTransaction transaction) {
        transaction.hide(FirstlyFragment)
                .hide(SecondFragment)
                .show(ThreeFragment)
                .commit();
    }

    @Override
    public void onDestroy() {
        // clearData runs before super.onDestroy so the static flow state does not carry into the
        // next launch of this screen.
        clearData();
        super.onDestroy();
    }

    private void clearData() {
        action = 0;
        mCountryCode = "";
        mProvinceCode = "";
        mCityCode = "";
        mAreaCode = "";
        mAddress = "";
        mForeignAdress = "";
        mPlantName = "";
        mTimezone = "";
        lat = 0;
        lon = 0;
        mUser = null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first event of a back press is taken over and consumed by returning true.
        // Repeat events from holding the key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            showNoticeDialog(R.string.exit_register_station);

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private GoodAlertDialog goodAlertDialog;

    /**
     * A new dialog is built on each call and kept in goodAlertDialog so the button listeners can
     * reach it. Cancel only dismisses it, while confirm dismisses it and finishes the activity.
     * The back key can cancel the dialog, but a touch outside cannot.
     */
    private void showNoticeDialog(int msg) {
        (goodAlertDialog = new GoodAlertDialog(ProxyPlantActivity.this).builder())
                .setMsg(msg)
                .setAutoDissmiss(false)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodAlertDialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodAlertDialog.dismiss();
                        finish();
                    }
                });
        goodAlertDialog.show();
    }


    //启动方法

    public static void launch(Context context, ProxyUserBean user) {
        // The user travels as an extra under PROXY_USER_KEY, which initViews reads back.
        Intent intent = new Intent(context, ProxyPlantActivity.class);
        intent.putExtra(PROXY_USER_KEY, user);
        context.startActivity(intent);
    }

    private DarkProgressDialog darkProgressDialog;

    @Override
    public void showGetStarted() {
        // The dialog is created on the first request and reused afterwards, so repeated calls show
        // the same instance again.
        if (darkProgressDialog == null) {
            darkProgressDialog = new DarkProgressDialog(this);
            darkProgressDialog.show();
        } else
            darkProgressDialog.show();
    }

    @Override
    public void showGetFinish() {
        // The null check covers a finish callback that arrives before showGetStarted ever ran.
        if (darkProgressDialog != null) darkProgressDialog.dismiss();
    }

    @Override
    public void showGetError(Throwable t) {
        // The error is handled like a finish: the progress dialog closes, and the throwable is not
        // used.
        if (darkProgressDialog != null) darkProgressDialog.dismiss();
    }
}
