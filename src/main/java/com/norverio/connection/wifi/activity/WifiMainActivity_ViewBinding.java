/*
 * Connects WifiMainActivity's view fields to views found under a layout root, and routes clicks on
 * iv_action_2 and rl_config_wifi to onBind1Click and onBind2Click. The constructor must run after
 * the layout is set, because every lookup is required and fails on a missing view or a wrong type.
 * unbind reverses this by nulling the fields, removing both listeners and dropping the activity
 * reference.
 */
package com.norverio.connection.wifi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class WifiMainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private WifiMainActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View ivAction2View;
    private View rlConfigWifiView;

    public WifiMainActivity_ViewBinding(WifiMainActivity target) {
        // Uses the window's decor view as the root of every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public WifiMainActivity_ViewBinding(final WifiMainActivity target, View source) {
        this.target = target;

        target.ivAction1 = Utils.findRequiredViewAsType(source, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        View view;
        // The description string appears in the error if the view is missing or has the wrong
        // type.
        view = Utils.findRequiredView(source, R.id.iv_action_2, "field 'ivAction2' and method 'onBind1Click'");
        target.ivAction2 = Utils.castView(view, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
        ivAction2View = view;
        // The debouncing listener drops extra clicks that arrive before the previous one has been
        // handled, so a double tap opens the exit dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBind1Click(p0);
            }
        });
        target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
        target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
        target.tvConnectType = Utils.findRequiredViewAsType(source, R.id.tv_connect_type, "field 'tvConnectType'", TextView.class);
        target.ivSn = Utils.findRequiredViewAsType(source, R.id.iv_sn, "field 'ivSn'", ImageView.class);
        target.tvSnCode = Utils.findRequiredViewAsType(source, R.id.tv_sn_code, "field 'tvSnCode'", TextView.class);
        target.ivPowerStatus = Utils.findRequiredViewAsType(source, R.id.iv_power_status, "field 'ivPowerStatus'", ImageView.class);
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        target.ivJump = Utils.findRequiredViewAsType(source, R.id.iv_jump, "field 'ivJump'", ImageView.class);
        target.rlNext = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
        target.llTopInfo = Utils.findRequiredViewAsType(source, R.id.ll_top_info, "field 'llTopInfo'", LinearLayout.class);
        target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerView_list, "field 'recyclerViewList'", RecyclerView.class);
        target.configWifiStatus = Utils.findRequiredViewAsType(source, R.id.config_wifi_status, "field 'configWifiStatus'", TextView.class);
        target.tvJumpConfig = Utils.findRequiredViewAsType(source, R.id.tv_jump_config, "field 'tvJumpConfig'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_config_wifi, "field 'rl_config_wifi' and method 'onBind2Click'");
        target.rl_config_wifi = Utils.castView(view, R.id.rl_config_wifi, "field 'rl_config_wifi'", RelativeLayout.class);
        rlConfigWifiView = view;
        // Same debouncing for the route panel, so a quick double tap starts the router settings
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBind2Click(p0);
            }
        });
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WifiMainActivity target = this.target;
        // A second unbind fails instead of running on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivAction1 = null;
        target.ivAction2 = null;
        target.tvTitleExit = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.viewTitleBar = null;
        target.tvConnectType = null;
        target.ivSn = null;
        target.tvSnCode = null;
        target.ivPowerStatus = null;
        target.llStatus = null;
        target.ivJump = null;
        target.rlNext = null;
        target.llTopInfo = null;
        target.recyclerViewList = null;
        target.configWifiStatus = null;
        target.tvJumpConfig = null;
        target.rl_config_wifi = null;
        target.swipeRefreshLayout = null;
        // Listeners are removed so these views no longer call into the released activity.
        ivAction2View.setOnClickListener(null);
        ivAction2View = null;
        rlConfigWifiView.setOnClickListener(null);
        rlConfigWifiView = null;
    }
}
