/*
 * Butter Knife binding for NetAcComConfigFragment. The constructor finds each required view in the
 * inflated root and writes it into the fragment's fields. It also attaches debounced click
 * listeners that send back-icon taps to onBind1Click and system-config row taps to onBind4Click.
 * unbind reverses this once, clearing the fields and then the listeners. A missing or wrongly
 * typed view in the constructor throws IllegalStateException, and so does a second unbind.
 */
package com.norverio.connection.net.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class NetAcComConfigFragment_ViewBinding implements Unbinder {
    private NetAcComConfigFragment target;

    /**
     * Only the two views given listeners are kept, so that unbind can detach them.
     */
    private View viewIvAction1;
    private View viewLayoutSysConfig;

    public NetAcComConfigFragment_ViewBinding(final NetAcComConfigFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        viewIvAction1 = view;
        // The listener holds the final target parameter directly, so it can still call the
        // fragment until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind1Click(v);
            }
        });
        // Seven views, including the RS485 row, are found and cast in one call each, with no
        // handler attached.
        target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
        target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
        target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
        target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
        target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
        target.layoutRs485Set = Utils.findRequiredViewAsType(source, R.id.layout_rs485_set, "field 'layoutRs485Set'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_sys_config, "field 'layoutSysConfig' and method 'onBind4Click'");
        target.layoutSysConfig = Utils.castView(view, R.id.layout_sys_config, "field 'layoutSysConfig'", LinearLayout.class);
        viewLayoutSysConfig = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind4Click(v);
            }
        });
    }

    @Override
    public void unbind() {
        NetAcComConfigFragment target = this.target;
        // Guards against a second call: this.target is nulled just below, so it is null only after
        // an earlier unbind.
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
        target.layoutRs485Set = null;
        target.layoutSysConfig = null;

        // Listeners are removed after the fields, so neither clickable view keeps the anonymous
        // listener alive, nor the fragment through it.
        viewIvAction1.setOnClickListener(null);
        viewIvAction1 = null;
        viewLayoutSysConfig.setOnClickListener(null);
        viewLayoutSysConfig = null;
    }
}
