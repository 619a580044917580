/*
 * Runs a plant registration or plant editing flow inside one container that holds four stacked
 * fragments: plant creation, grid, storage and coupling. It switches among them with show and hide
 * transactions instead of replacing them. The launch mode arrives as an int extra and survives
 * recreation through the saved bundle. Fragments share data through the activity: a device list,
 * whose first entry's plant type picks the next fragment, and a power value that the storage
 * fragment reads. Leaving by the back icon or the back key asks for confirmation in both known
 * modes.
 */
package com.pelvenix.operation.ui.register_plant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.manager.GlobalDataManager;
import com.pelvenix.operation.widget.GoodAlertDialog;
import com.pelvenix.operation.widget.KeyboardRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class RegisterPlantActivity extends BaseActivity {

    /**
     * Pass ACTION_REGISTER or ACTION_UPDATE. Any other value, including the 0 read when the extra
     * is absent, makes leaving skip the confirmation dialog and finish at once.
     */
    public static void launch(final Context context, int action) {
        Intent i = new Intent(context, RegisterPlantActivity.class);
        i.putExtra(ACTION, action);
        context.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_plant;
    }
    private static final String ACTION = "ACTION";
    private static final String USERUID = "USERUID";
    private static final String PLANT = "PLANT";


    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R.id.register_station_flayout)
    FrameLayout registerStationFlayout;
    @BindView(R.id.rl_form)
    KeyboardRelativeLayout rlForm;

    private GoodAlertDialog goodAlertDialog;

    /**
     * initViews and quitBack test only these two modes, so they must stay distinct from each other
     * and from 0.
     */
    public static final int ACTION_REGISTER = 1;
    public static final int ACTION_UPDATE = 2;
    public int action;
    private RegisterCouplingFragment couplingFragment;
    private CreatPlantFragment creatPlantFragment;
    private RegisterGridPlantFragment gridPlantFragment;
    private RegisterStorageFragment storageFragment;
    /**
     * Stored by setSnPower and written into the storage fragment's power field each time that
     * fragment becomes visible.
     */
    private float power;
    /**
     * addSnList replaces this reference with the caller's list rather than copying it.
     * showRegisterPlant needs at least one element here.
     */
    public List<CheckInverterDeviceSnBean> deviceList = new ArrayList<>();

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            action = getIntent().getIntExtra(ACTION, 0);
        } else {
            // Reads ACTION from the saved bundle, written in onSaveInstanceState.
            action = savedInstanceState.getInt(ACTION);
        }
        tvTitle.setText(R.string.register_title);
        // The register title is set first and is overwritten only in update mode.
        if (action == ACTION_UPDATE) {
            tvTitle.setText(R.string.update_plant_title);
        }
        ivAction1.setVisibility(View.VISIBLE);
        ivAction2.setVisibility(View.INVISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        // Runs on every creation, restores included, before any fragment is added or reused.
        GlobalDataManager.getInstance().init();

        // After recreation the FragmentManager has already re-added the fragments, so they are
        // looked up by type and reused. Adding new ones here would stack duplicates in the
        // container.
        if (savedInstanceState != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof CreatPlantFragment) creatPlantFragment = (CreatPlantFragment) f;
                else if (f instanceof RegisterGridPlantFragment) gridPlantFragment = (RegisterGridPlantFragment) f;
                else if (f instanceof RegisterStorageFragment) storageFragment = (RegisterStorageFragment) f;
                else if (f instanceof RegisterCouplingFragment) couplingFragment = (RegisterCouplingFragment) f;
            }
            // Returns early only when all four are found. If any is missing, four fresh fragments
            // are created and added below.
            if (creatPlantFragment != null && gridPlantFragment != null && storageFragment != null
                    && couplingFragment != null) {
                return;
            }
        }

        creatPlantFragment = new CreatPlantFragment();
        gridPlantFragment = new RegisterGridPlantFragment();
        storageFragment = new RegisterStorageFragment();
        couplingFragment = new RegisterCouplingFragment();
        // All four share one FrameLayout, so which one the user sees depends on show and hide, not
        // on the order they are added.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.register_station_flayout, creatPlantFragment);
        ft.add(R.id.register_station_flayout, gridPlantFragment);
        ft.add(R.id.register_station_flayout, storageFragment);
        ft.add(R.id.register_station_flayout, couplingFragment);
        show1(ft);
    }

    /**
     * Shows the creation fragment, hides the other three, and commits the caller's transaction. It
     * is used on first start and by the storage fragment's previous-step button, which passes a
     * fresh transaction.
     */
    public void show1(FragmentTransaction ft) {
        ft.show(creatPlantFragment).hide(gridPlantFragment).hide(storageFragment).hide(couplingFragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ACTION, action);
    }

    @OnClick({R.id.iv_action_1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                quitBack();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 handles only the first press, so holding back does not stack
        // dialogs. Returning true consumes the key, so the system does not finish the activity
        // itself.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            quitBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void quitBack() {
        if (action == ACTION_UPDATE) {
            showNoticeDialog(R.string.exit_edit_plant);
        } else if (action == ACTION_REGISTER) {
            showNoticeDialog(R.string.exit_register_station);
        } else {
            finish();
        }
    }

    /**
     * Auto-dismiss is off, so each button listener dismisses the dialog itself and reaches it
     * through this field. The back key can cancel the dialog; a touch outside cannot.
     */
    private void showNoticeDialog(int receId) {
        goodAlertDialog = new GoodAlertDialog(this).builder()
                .setMsg(receId).setAutoDissmiss(false)
                .setCancelable(true).setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {//点击"取消"取消编辑
                    @Override
                    public void onClick(View view) {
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

    public float getSnPower() {
        return power;
    }

    public void setSnPower(float power) {
        this.power = power;
    }

    public void addSnList(List<CheckInverterDeviceSnBean> dataBeans) {
        deviceList = dataBeans;
    }

    /**
     * Only the first device decides. For example, a list whose first entry reports STORAGE shows
     * the storage fragment whatever later entries report. An empty list makes get(0) throw, and a
     * type other than these three leaves the screen unchanged.
     */
    public void showRegisterPlant() {
        switch (deviceList.get(0).getPlantType()) {
            case GRID:
                showGridPlantFragment();
                break;
            case COUPLING:
                showCouplingPlantFragment();
                break;
            case STORAGE:
                showStoragePlantFragment();
                break;
        }
    }

    /**
     * Each show method commits its own transaction that hides the other three fragments and shows
     * one.
     */
    private void showCouplingPlantFragment() {
        getSupportFragmentManager().beginTransaction().hide(gridPlantFragment).hide(creatPlantFragment)
                .hide(storageFragment).show(couplingFragment).commit();
    }

    private void showStoragePlantFragment() {
        getSupportFragmentManager().beginTransaction().hide(gridPlantFragment).hide(creatPlantFragment)
                .hide(couplingFragment).show(storageFragment).commit();
    }

    private void showGridPlantFragment() {
        getSupportFragmentManager().beginTransaction().hide(creatPlantFragment).hide(storageFragment)
                .hide(couplingFragment).show(gridPlantFragment).commit();
    }
}
