/*
 * Shows one settings page, chosen by an integer code given at launch, by adding the matching
 * fragment into the R.id.fragment container. launch writes the code into the intent, initViews
 * reads it on a first start and adds the fragment through initData and gotoFragment, and
 * onSaveInstanceState keeps it across recreation. The screen is subscribed to EventBus from
 * initViews until onDestroy and closes itself when an exit event carries mode 2.
 */
package com.norverio.connection.blufi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.norverio.connection.R;
import com.norverio.connection.blufi.ui.fragment.BluFiApnSetFragment;
import com.norverio.connection.blufi.ui.fragment.BluFiExportLimitFragment;
import com.norverio.connection.blufi.ui.fragment.BluFiModuleModeSetFragment;
import com.norverio.connection.blufi.ui.fragment.BluFiNetCheckFragment;
import com.norverio.connection.blufi.ui.fragment.BluFiNetSysConfigFragment;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluFiSetDetailActivity extends BaseActivity {

    /**
     * Page code; -1 means none was given, and initData then finishes the activity.
     */
    private int pageChange = -1;

    /**
     * Callers pick the page with this code; the same extra key is read back in initViews and
     * onSaveInstanceState.
     */
    public static void launch(Activity activity, int pageChange) {
        Intent intent = new Intent(activity, BluFiSetDetailActivity.class);
        intent.putExtra("BLUFI_SET_PAGE_CHANGE", pageChange);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blufi_set_detail_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().register(this);
        // After recreation, the code comes from the value written in onSaveInstanceState and the
        // fragment manager restores the page that was shown. A first start reads it from the intent.
        if (null == savedInstanceState) {
            pageChange = getIntent().getIntExtra("BLUFI_SET_PAGE_CHANGE", -1);
            initData();
        } else {
            pageChange = savedInstanceState.getInt("BLUFI_SET_PAGE_CHANGE", -1);
        }
    }

    private void initData() {
        // Codes 0, 2, 3, 4 and 5 each add one fragment; code 1 adds none and leaves the activity
        // open.
        switch (pageChange) {
            case 0:
                gotoFragment(new BluFiModuleModeSetFragment());
                break;
            case 1:
                break;
            case 2:
                gotoFragment(new BluFiNetSysConfigFragment());
                break;
            case 3:
                gotoFragment(new BluFiNetCheckFragment());
                break;
            case 4:
                gotoFragment(new BluFiApnSetFragment());
                break;
            case 5:
                gotoFragment(new BluFiExportLimitFragment());
                break;
            // Any other code, including the -1 default when the extra is absent, closes the screen
            // at once.
            default:
                finish();
                break;
        }
    }

    private void gotoFragment(Fragment targetFrag) {
        // Uses add, not replace, so it is run only on a first start; calling it again after
        // recreation would stack a second fragment over the restored one.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, targetFrag).commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored before super so the value is in the bundle that recreation hands back to
        // initViews.
        outState.putInt("BLUFI_SET_PAGE_CHANGE", pageChange);
        super.onSaveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // Only mode 2 closes this screen; other modes are ignored here.
        if (event.getMode() == 2) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
