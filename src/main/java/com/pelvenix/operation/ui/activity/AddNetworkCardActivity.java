/*
 * Runs a two-step add-network-card flow in one container: a CCID fragment first, then an SN/GPRS
 * fragment once nextSaveDeviceModule is called. onCreate creates one presenter and both fragments
 * and gives each side a reference to the other, so fragments and presenter hold references to each
 * other.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.ui.fragment.AddCardCcidFragment;
import com.pelvenix.operation.ui.fragment.AddCardSnGprsFragment;
import com.pelvenix.operation.ui.presenter.AddNetworkCardPresenter;
import com.pelvenix.operation.ui.view.IAddNetworkCardView;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加网络模块Activity
 */
public class AddNetworkCardActivity extends BaseActivity implements IAddNetworkCardView {

    @BindView(R.id.iv_action_1) ImageView mIvAction1;
    @BindView(R.id.tv_title) TextView mTvTitle;

    private AddNetworkCardPresenter presenter;

    private AddCardCcidFragment mCcidFrag;
    /**
     * Both fragments are created once in onCreate and reused, so the SN/GPRS step shows the same
     * instance the presenter already holds.
     */
    private AddCardSnGprsFragment mSnGprsFrag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is built with this activity, which implements IAddNetworkCardView.
        presenter = new AddNetworkCardPresenter(this);
        // 初始化页面Fragment
        mCcidFrag = new AddCardCcidFragment();
        mSnGprsFrag = new AddCardSnGprsFragment();

        // 将Fragment传递给需要操作Fragment的Presenter
        presenter.setCcidView(mCcidFrag);
        presenter.setSnGprsView(mSnGprsFrag);

        // 将Presenter传递给需要操作Presenter的Fragment
        mCcidFrag.setPresenter(presenter);
        mSnGprsFrag.setPresenter(presenter);

        // 为Activity添加Fragment
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace clears whatever the container holds; the tag "ccid" lets the fragment be looked
        // up later by tag.
        ft.replace(R.id.fl_add_notwork_card, mCcidFrag, "ccid");
        ft.commit();


    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(R.drawable.bg_color);
        mIvAction1.setImageResource(R.drawable.ic_back);
        mTvTitle.setText(R.string.add_network_card);
    }

    /**
     * Both action icons are routed here, but only iv_action_1 has a case; taps on iv_action_2 fall
     * through to default.
     */
    @OnClick({R.id.iv_action_1, R.id.iv_action_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_network_card;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, AddNetworkCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * 切换到填写模块sn的fragment
     */
    @Override
    public void nextSaveDeviceModule() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // No back stack entry is added, so the CCID fragment is removed rather than kept, and back
        // does not return to it.
        ft.replace(R.id.fl_add_notwork_card, mSnGprsFrag, "sngprs");
        ft.commit();
    }
}
