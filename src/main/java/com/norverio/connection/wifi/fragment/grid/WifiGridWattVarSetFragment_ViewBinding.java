/*
 * Butter Knife binding for WifiGridWattVarSetFragment. The constructor fills the fragment's view
 * fields from the inflated layout and routes clicks on four views to the single onViewClicked
 * method, which tells them apart by view id. The four clickable views are also kept here so unbind
 * can detach their listeners after clearing the fragment's fields; unbind may run only once.
 */
package com.norverio.connection.wifi.fragment.grid;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

/**
 * The owner calls unbind when the layout is torn down; a second call throws.
 */
public class WifiGridWattVarSetFragment_ViewBinding implements Unbinder {
    private WifiGridWattVarSetFragment target;

    /**
     * Raw references to the clickable views, used only by unbind to remove their listeners.
     */
    private View ivAction1View;
    private View tvVoltWattView;
    private View tvVoltWarView;
    private View bntSaveView;

    /**
     * Every id is required: a missing view, or one whose type differs from the field's, makes
     * Butter Knife throw with the field or method name in the message, so ids must be changed in
     * the layout and the fragment together.
     */
    public WifiGridWattVarSetFragment_ViewBinding(final WifiGridWattVarSetFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onViewClicked'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        ivAction1View = view;
        // Debounced like the other three, so a double tap on back or save within one frame calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
        target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
        target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
        target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
        target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
        // All four listeners call the same method; onViewClicked needs a branch for each of these
        // ids, or clicks on that view do nothing.
        view = Utils.findRequiredView(source, R.id.tv_volt_watt, "field 'tvVoltWatt' and method 'onViewClicked'");
        target.tvVoltWatt = Utils.castView(view, R.id.tv_volt_watt, "field 'tvVoltWatt'", TextView.class);
        tvVoltWattView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_volt_war, "field 'tvVoltWar' and method 'onViewClicked'");
        target.tvVoltWar = Utils.castView(view, R.id.tv_volt_war, "field 'tvVoltWar'", TextView.class);
        tvVoltWarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bnt_save, "field 'bntSave' and method 'onViewClicked'");
        target.bntSave = Utils.castView(view, R.id.bnt_save, "field 'bntSave'", Button.class);
        bntSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The fragment also looks up ll_drm_root through the activity to anchor its picker popup.
        target.llDrmRoot = Utils.findRequiredViewAsType(source, R.id.ll_drm_root, "field 'llDrmRoot'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // target is cleared first, so any later call finds null and throws.
        WifiGridWattVarSetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that touches these fields, such as the reply handler setting
        // text on tvVoltWatt, gets null.
        target.ivAction1 = null;
        target.ivAction2 = null;
        target.tvTitleExit = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.ivAction3 = null;
        target.rightMenu = null;
        target.viewTitleBar = null;
        target.tvVoltWatt = null;
        target.tvVoltWar = null;
        target.bntSave = null;
        target.llDrmRoot = null;
        target.swipeRefreshLayout = null;

        // Removing the listeners releases the fragment that each anonymous listener captured.
        ivAction1View.setOnClickListener(null);
        ivAction1View = null;
        tvVoltWattView.setOnClickListener(null);
        tvVoltWattView = null;
        tvVoltWarView.setOnClickListener(null);
        tvVoltWarView = null;
        bntSaveView.setOnClickListener(null);
        bntSaveView = null;
    }
}
