/*
 * Fills and clears DropdownDialog's grid field for ButterKnife, searching the inflated popup view
 * passed to bind. The lookup throws if that view is missing or not an AdjustHeighGridView, and
 * unbind throws if it runs twice.
 */
package com.pelvenix.operation.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class DropdownDialog_ViewBinding implements Unbinder {
    private DropdownDialog target;

    public DropdownDialog_ViewBinding(DropdownDialog target, View source) {
        this.target = target;

        target.gridview_dialog = Utils.findRequiredViewAsType(source, R.id.gridview_dialog, "field 'gridview_dialog'", AdjustHeighGridView.class);
    }

    @Override
    public void unbind() {
        DropdownDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridview_dialog = null;
    }
}
