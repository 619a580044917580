/*
 * Shows a remote device's event records full screen. launch passes the menu entry name as the
 * "name" extra, and initViews sets the title from it. On first creation only, initViews also adds
 * NetGridErrDataFragment to fl_err_data.
 */
package com.norverio.connection.net.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.net.fragment.NetGridErrDataFragment;

/**
 * Event (error record) screen opened from a server-driven menu entry of operation type 23. The
 * title is the menu entry's name; the records are paged by NetGridErrDataFragment.
 */
public class NetDeviceErrDataActivity extends BaseActivity {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    private String title;

    public static void launch(Activity activity, String title) {
        Intent intent = new Intent(activity, NetDeviceErrDataActivity.class);
        // This key must match the one initViews reads.
        intent.putExtra("name", title);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_device_err_data_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("name");
        // A missing or empty name falls back to the local event information title.
        tvTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.local_event_information) : title);
        ivAction1.setImageResource(R.drawable.ic_back);
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            NetGridErrDataFragment fragment = new NetGridErrDataFragment();
            // The fragment loads only once it is visible to the user, as it does in a pager; here
            // it is the whole screen.
            fragment.setUserVisibleHint(true);
            // The fragment is added without a back stack entry, so both the back arrow and the
            // back key close the whole screen.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_err_data, fragment).commit();
        }
    }

    /**
     * The title bar's back arrow only finishes the screen.
     */
    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        finish();
    }
}
