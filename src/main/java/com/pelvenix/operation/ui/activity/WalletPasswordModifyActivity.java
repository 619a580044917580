/*
 * Runs the screen that holds two password fragments in one container and uses three intent flags
 * to decide which of them, if either, is visible. The static launch helpers are the entry points:
 * each puts a fixed set of the ask, first and forget flags into the intent, and initViews reads
 * them back to set the title and choose a fragment. Both fragments are added together and switched
 * with show and hide, so identifyShow and modifyShow need both fields set first. In ask mode
 * neither fragment shows, and the selection layout stays visible until btn_previous or btn_save
 * leads into the identify fragment.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.ui.fragment.WalletIdentifyInspectFragment;
import com.pelvenix.operation.ui.fragment.WalletModifyPasswordFragment;

public class WalletPasswordModifyActivity extends BaseActivity {

    public static String KEY_IS_ASK = "isAsk";
    public static String KEY_IS_FIRST = "isFirst";
    public static String KEY_IS_FORGET = "isForget";

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_previous)
    Button btnPrevious;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_select)
    RelativeLayout llSelect;


    /**
     * Both fields are set in initViews before any click can reach identifyShow or modifyShow,
     * either by lookup after recreation or as new instances.
     */
    private WalletModifyPasswordFragment modifyFragment;
    private WalletIdentifyInspectFragment identifyFragment;

    /**
     * These tags let a recreated activity find the fragments the manager restored instead of
     * adding another pair.
     */
    private static final String TAG_IDENTIFY = "identifyFragment";
    private static final String TAG_MODIFY = "modifyFragment";


    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_modify_password;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        tvTitle.setText("\u4fee\u6539\u652f\u4ed8\u5bc6\u7801");
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);


        // Ask mode defaults to true, so an intent without these extras opens with both fragments
        // hidden.
        boolean isAsk = getIntent().getBooleanExtra(KEY_IS_ASK, true);
        boolean isFirst = getIntent().getBooleanExtra(KEY_IS_FIRST, false);
        boolean isForget = getIntent().getBooleanExtra(KEY_IS_FORGET, false);
        // First-time mode, when not in ask mode, sets the password rather than changing it.
        if (!isAsk && isFirst) {
            tvTitle.setText("\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801");
        }

        // After recreation the fragment manager has already re-added the tagged fragments, so they
        // are looked up here. When both are found, the early return skips the fresh setup, and the
        // mode flags are not applied again.
        if (savedInstanceState != null) {
            identifyFragment = (WalletIdentifyInspectFragment) getSupportFragmentManager()
                    .findFragmentByTag(TAG_IDENTIFY);
            modifyFragment = (WalletModifyPasswordFragment) getSupportFragmentManager()
                    .findFragmentByTag(TAG_MODIFY);
            if (identifyFragment != null && modifyFragment != null) {
                // The fragment manager restored both fragments with their show/hide state.
                if (!identifyFragment.isHidden() || !modifyFragment.isHidden()) {
                    llSelect.setVisibility(View.GONE);
                }
                return;
            }
        }

        identifyFragment = new WalletIdentifyInspectFragment();
        modifyFragment = new WalletModifyPasswordFragment();

        // Both fragments are added hidden in one transaction, so later calls only switch
        // visibility and never add.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_wallet_modify_password, identifyFragment, TAG_IDENTIFY)
                .add(R.id.fl_wallet_modify_password, modifyFragment, TAG_MODIFY)
                .hide(identifyFragment)
                .hide(modifyFragment)
                .commit();

        // Ask keeps both fragments hidden; otherwise first goes to the modify fragment and any
        // other case goes to identify, with isForget passed on. For example,
        // launchOfmodify(context, true) gives ask false, first false and forget true, so
        // identifyShow runs and skips setUIByMethod.
        if (isAsk) {
            getSupportFragmentManager().beginTransaction()
                    .hide(identifyFragment)
                    .hide(modifyFragment)
                    .commit();
        } else if (isFirst) {
            modifyShow(getSupportFragmentManager().beginTransaction());
        } else {
            identifyShow(getSupportFragmentManager().beginTransaction(), isForget);
        }

    }

    /**
     * The back icon closes the screen. Both buttons open the identify fragment: btn_previous
     * passes isForget true, so setUIByMethod is not called, and btn_save passes false.
     */
    @OnClick({R.id.iv_action_1, R.id.btn_previous, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.btn_previous:
                identifyShow(getSupportFragmentManager().beginTransaction(), true);
                break;
            case R.id.btn_save:
                identifyShow(getSupportFragmentManager().beginTransaction(), false);
                break;
        }
    }


    /**
     * Shows identify over the hidden modify fragment, hides the selection layout and commits the
     * caller's transaction, so each call needs a fresh transaction. setUIByMethod(4) is then
     * called on the fragment only when isForget is false.
     */
    public void identifyShow(FragmentTransaction beginTransaction, boolean isForget) {
        beginTransaction.show(identifyFragment).hide(modifyFragment);
        llSelect.setVisibility(View.GONE);
        beginTransaction.commit();
        if (!isForget) {
            identifyFragment.setUIByMethod(4);
        }
    }

    public void modifyShow(FragmentTransaction beginTransaction) {
        beginTransaction.hide(identifyFragment).show(modifyFragment);
        llSelect.setVisibility(View.GONE);
        beginTransaction.commit();
    }


    /**
     * The flag sets (ask, first, forget) are true/false/false here, false/false/isForget for
     * launchOfmodify and false/true/false for launchOfFirst. initViews turns these into no
     * fragment, identify and modify respectively.
     */
    public static void launchOfAsk(Context context) {
        launch(context, true, false,false);
    }

    public static void launchOfmodify(Context context, boolean isForget) {
        launch(context, false, false, isForget);
    }

    public static void launchOfFirst(Context context) {
        launch(context, false, true,false);
    }

    /**
     * 操作密码的时候不同的界面跳转
     *
     * @param context 上下文
     * @param isAsk   是否是询问页面 false为修改页面
     * @param isFirst 是否是第一次修改页面
     * @param isForget 是否是忘记密码页面
     */
    private static void launch(Context context, boolean isAsk, boolean isFirst, boolean isForget) {
        // Every flag is written explicitly, so a helper launch never falls back on the ask
        // default.
        Intent intent = new Intent(context, WalletPasswordModifyActivity.class);
        intent.putExtra(KEY_IS_ASK, isAsk);
        intent.putExtra(KEY_IS_FIRST, isFirst);
        intent.putExtra(KEY_IS_FORGET, isForget);
        context.startActivity(intent);
    }
}
