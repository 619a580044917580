/*
 * Connects BluFIDeviceMainActivity's view fields and two click handlers to its layout, and removes
 * them again on unbind. The one-argument constructor looks views up under the window decor view,
 * so the content view must be set before construction. Each required lookup fails with the quoted
 * field description if the id is missing or the view has another type.
 */
package com.norverio.connection.blufi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BluFIDeviceMainActivity_ViewBinding implements Unbinder {
    private BluFIDeviceMainActivity target;

    /**
     * These references let unbind remove the click listeners from the same views.
     */
    private View viewIvAction1;
    private View viewTvTitle;

    public BluFIDeviceMainActivity_ViewBinding(BluFIDeviceMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BluFIDeviceMainActivity_ViewBinding(BluFIDeviceMainActivity target, View source) {
        this.target = target;

        View view;
        // The back icon is both a field and a click target. It is found once, cast, and given a
        // debounced listener that forwards to onBind1Click.
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        viewIvAction1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBind1Click(p0);
            }
        });
        target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
        target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
        // The title follows the same pattern, and its taps feed the five-tap counter in
        // onTitleClick. Because of debouncing, taps that come very close together may count only
        // once.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onTitleClick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewTvTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick(p0);
            }
        });
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
        target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
        target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
        target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BluFIDeviceMainActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled and listeners removed, so the views and the activity are no longer
        // reachable through this object after unbind.
        target.ivAction1 = null;
        target.ivAction2 = null;
        target.tvTitleExit = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.ivAction3 = null;
        target.rightMenu = null;
        target.viewTitleBar = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        viewIvAction1.setOnClickListener(null);
        viewIvAction1 = null;
        viewTvTitle.setOnClickListener(null);
        viewTvTitle = null;
    }
}
