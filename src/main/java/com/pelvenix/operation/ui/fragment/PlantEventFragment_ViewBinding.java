/*
 * Looks up the list, refresh layout and no-data group that the event fragment's @BindView fields
 * name and assigns them on that fragment, then clears them in unbind. Each lookup fails and names
 * the field if the view is missing or has another type.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class PlantEventFragment_ViewBinding implements Unbinder {
    private PlantEventFragment target;

    public PlantEventFragment_ViewBinding(PlantEventFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        PlantEventFragment target = this.target;
        // The first unbind clears target, so calling it again throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.ll_nodata = null;
    }
}
