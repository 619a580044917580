/*
 * Butter Knife binding for PlantOperationDialog. The constructor finds the delete, remote and
 * update-power items and two dividers by id and stores them in the dialog's fields. It also gives
 * the three items debounced listeners that call the dialog's onClick. unbind, allowed once, nulls
 * the fields and removes those listeners.
 */
package com.pelvenix.operation.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class PlantOperationDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private PlantOperationDialog target;

    /**
     * Kept separately because unbind nulls the dialog's fields before detaching listeners.
     */
    private View rbDeleteView;
    private View tvRemoteView;
    private View rbUpdatePowerView;

    public PlantOperationDialog_ViewBinding(final PlantOperationDialog target, View source) {
        this.target = target;

        View view;
        // Throws with this description if rb_delete is missing from the inflated layout or, in
        // castView, is not a TextView.
        view = Utils.findRequiredView(source, R.id.rb_delete, "field 'rbDelete' and method 'onClick'");
        target.rbDelete = Utils.castView(view, R.id.rb_delete, "field 'rbDelete'", TextView.class);
        rbDeleteView = view;
        // Debounced so rapid repeat taps are dropped before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remote, "field 'tvRemote' and method 'onClick'");
        target.tvRemote = Utils.castView(view, R.id.tv_remote, "field 'tvRemote'", TextView.class);
        tvRemoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_update_power, "field 'rb_update_power' and method 'onClick'");
        target.rb_update_power = Utils.castView(view, R.id.rb_update_power, "field 'rb_update_power'", TextView.class);
        rbUpdatePowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The dividers carry no handler and are fetched as plain Views.
        target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
        target.view_3 = Utils.findRequiredView(source, R.id.view_3, "field 'view_3'");
    }

    @Override
    public void unbind() {
        PlantOperationDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbDelete = null;
        target.tvRemote = null;
        target.rb_update_power = null;
        target.view_2 = null;
        target.view_3 = null;

        // Removing the listeners breaks the views' reference to the dialog, which each anonymous
        // listener captures.
        rbDeleteView.setOnClickListener(null);
        rbDeleteView = null;
        tvRemoteView.setOnClickListener(null);
        tvRemoteView = null;
        rbUpdatePowerView.setOnClickListener(null);
        rbUpdatePowerView = null;
    }
}
