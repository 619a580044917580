/*
 * Hosts four add-account fragments stacked in one container and shows one at a time: index 0 is
 * the account list, 1 the personal form, 2 the business form and 3 the Alipay form. initViews
 * builds and hides all four, then changePage switches the visible one, tells it to showData and
 * shows the add icon only on the list. The add icon opens a sheet dialog whose callbacks pick a
 * form, while back and the top-left icon return to the list or finish from it; currentPage is the
 * state tying these steps together.
 */
package com.pelvenix.operation.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.fragment.AddAccountListFragment;
import com.pelvenix.operation.ui.fragment.AddAlipayAccountFragment;
import com.pelvenix.operation.ui.fragment.AddBusinessAccountFragment;
import com.pelvenix.operation.ui.fragment.AddPersonalAccountFragment;
import com.pelvenix.operation.widget.AddAccountSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class AddAccountActivity extends BaseActivity implements AddAccountSheetDialog.AddAccountCallback {
    private static final String TAG = "AddAccountActivity";

    @BindView(R.id.iv_action_1) ImageView ivAction1;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.fl_add_account) FrameLayout flAddAccount;
    @BindView(R.id.iv_action_2) ImageView ivAction2;
    @BindView(R.id.ll_bg_add_account) LinearLayout ll_bg_add_account;

    /**
     * Static, so it refers to the helper of whichever instance ran initViews last.
     */
    public static UIHelper uiHelper;

    private int currentPage = 0;

    /**
     * Order is fixed by prepareFragment and must match the page numbers, because changePage and
     * back cast each index to a specific fragment class.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private AddAccountSheetDialog addAccountSheetDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_account;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.add_account);
        ivAction1.setImageResource(R.drawable.ic_back);
        ivAction2.setImageResource(R.drawable.add_card);
        uiHelper = UIHelper.attachToActivity(this);
        initPage();
    }

    private void initPage(){
        // Fragments must exist before changePage, which indexes the list directly.
        prepareFragment();
        changePage(0);
    }

    /**
     * For example changePage(2) shows index 2 and hides the other three, makes the add icon
     * invisible and calls showData on the business fragment.
     */
    public void changePage(int page){
        currentPage = page;
        updateFragment(currentPage);
        if(currentPage == 0){
            // INVISIBLE rather than GONE keeps the icon's space in the layout on the other pages.
            ivAction2.setVisibility(View.VISIBLE);
            AddAccountListFragment addAccountListFragment = (AddAccountListFragment) fragments.get(0);
            addAccountListFragment.showData();
        } else {
            ivAction2.setVisibility(View.INVISIBLE);
        }

        if(currentPage == 1){
            AddPersonalAccountFragment addPersonalAccountFragment = (AddPersonalAccountFragment) fragments.get(1);
            addPersonalAccountFragment.showData();
        } else if(currentPage == 2){
            AddBusinessAccountFragment addBusinessAccountFragment = (AddBusinessAccountFragment) fragments.get(2);
            addBusinessAccountFragment.showData();
        } else if(currentPage == 3){
            AddAlipayAccountFragment addAlipayAccountFragment = (AddAlipayAccountFragment) fragments.get(3);
            addAlipayAccountFragment.showData();
        }
    }
    private void prepareFragment(){
        try {
            // Fragments already attached to the container, such as ones the fragment manager
            // restored after the activity was recreated, are removed first so fresh instances do
            // not stack on top of them.
            FragmentTransaction removal = getSupportFragmentManager().beginTransaction();
            for(Fragment old : getSupportFragmentManager().getFragments()){
                if(old.getId() == R.id.fl_add_account){
                    removal.remove(old);
                }
            }
            removal.commit();

            fragments.add(new AddAccountListFragment());
            fragments.add(new AddPersonalAccountFragment());
            fragments.add(new AddBusinessAccountFragment());
            fragments.add(new AddAlipayAccountFragment());

            for(Fragment f : fragments){
                // Each fragment is added and hidden in the same transaction, so none is visible
                // until updateFragment shows one.
                getSupportFragmentManager().beginTransaction().add(R.id.fl_add_account, f).hide(f).commit();
            }
        } catch (Exception e){
            // Any failure is only logged, which can leave fragments with fewer than four entries.
            Log.d(TAG, e.toString());
        }
    }

    private void updateFragment(int position){
        try {
            // A position past the end of the list is ignored and leaves every fragment's
            // visibility as it was.
            if(position > fragments.size() -1){
                return;
            }
            FragmentTransaction transaction;
            Fragment fragment;
            for(int i = 0; i < fragments.size(); i++){
                transaction = getSupportFragmentManager().beginTransaction();
                fragment = fragments.get(i);
                if(i == position){
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
                transaction.commit();
            }
        } catch (Exception e){
            Log.d("updateFragment", e.toString());
        }
    }

    @OnClick({R.id.iv_action_1, R.id.iv_action_2})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                back();
                break;
            case R.id.iv_action_2:
                showAddAccountDialog();
                break;
            default:
                break;
        }
    }

    private void showAddAccountDialog(){
        // Created once and reused; the activity itself receives the account-type choice through
        // AddAccountCallback.
        if(addAccountSheetDialog == null){
            addAccountSheetDialog = new AddAccountSheetDialog(this);
            addAccountSheetDialog.setAddAccountClickCallback(this);
        }

        if(addAccountSheetDialog != null && !addAccountSheetDialog.isShowing()){
            addAccountSheetDialog.showAtLocation(ll_bg_add_account, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key is handled, and returning true keeps the default back
        // behaviour from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On the list page back closes the screen; from any form it returns to the list, and the
     * personal form is told to hide first.
     */
    private void back() {
        if (currentPage == 0) {
            finish();
        } else {
            if (currentPage == 1) {
                AddPersonalAccountFragment addPersonalAccountFragment = (AddPersonalAccountFragment) fragments.get(1);
                addPersonalAccountFragment.hide();
            }
            changePage(0);
        }
    }


    @Override
    public void addAlipayAccount() {
        changePage(3);
    }
    /**
     * Identity values other than 1 and 2 leave the current page unchanged.
     */
    @Override
    public void addUpayAccount() {
        // 1: personal user, 2: enterprise user
        if(1 == AuthManager.getInstance().getUser().getUserIdentify()){
            changePage(1);
        } else if(2 == AuthManager.getInstance().getUser().getUserIdentify()){
            changePage(2);
        }
    }

}
