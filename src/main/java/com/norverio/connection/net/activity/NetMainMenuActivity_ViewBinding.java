/*
 * Connects NetMainMenuActivity's @BindView fields and its onBind1Click handler to views in the
 * activity layout, in the form ButterKnife expects for this class. The constructor looks up every
 * id under the given root and fails if one is missing or has the wrong type. unbind later nulls
 * the same fields and removes the click listener. A binding can be cleared only once.
 */
package com.norverio.connection.net.activity;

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

public class NetMainMenuActivity_ViewBinding implements Unbinder {
    private NetMainMenuActivity target;

    private View viewIvAction2;

    public NetMainMenuActivity_ViewBinding(NetMainMenuActivity target) {
        // Uses the window's decor view as the search root, so any id in the whole activity layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public NetMainMenuActivity_ViewBinding(final NetMainMenuActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.ivAction1 = Utils.findRequiredViewAsType(source, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        // iv_action_2 is looked up as a plain View first, so the same object can be cast for the
        // field, kept for unbind and given the click listener.
        view = Utils.findRequiredView(source, R.id.iv_action_2, "field 'ivAction2' and method 'onBind1Click'");
        target.ivAction2 = Utils.castView(view, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
        viewIvAction2 = view;
        // DebouncingOnClickListener drops a tap that follows another too closely, so a quick
        // double tap on the exit icon calls onBind1Click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBind1Click(p0);
            }
        });
        target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
        target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
        target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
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
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NetMainMenuActivity target = this.target;
        // Clearing target first makes a second unbind call fail here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAction1 = null;
        target.ivAction2 = null;
        target.tvTitleExit = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.ivAction3 = null;
        target.rightMenu = null;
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
        target.swipeRefreshLayout = null;

        // Removes the listener so the view no longer holds the anonymous class that refers to the
        // activity.
        viewIvAction2.setOnClickListener(null);
        viewIvAction2 = null;
    }
}
