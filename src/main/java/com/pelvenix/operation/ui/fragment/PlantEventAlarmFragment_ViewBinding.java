/*
 * Looks up the four views the alarm fragment's @BindView fields name and assigns them on that
 * fragment, then clears them in unbind. Each lookup fails and names the field if the view is
 * missing or has another type.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class PlantEventAlarmFragment_ViewBinding implements Unbinder {
    private PlantEventAlarmFragment target;

    public PlantEventAlarmFragment_ViewBinding(PlantEventAlarmFragment target, View source) {
        this.target = target;

        target.tv_alarm_nodata = Utils.findRequiredViewAsType(source, R.id.tv_alarm_nodata, "field 'tv_alarm_nodata'", TextView.class);
        target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PlantEventAlarmFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields means the fragment no longer holds views after unbind.
        target.tv_alarm_nodata = null;
        target.view_no_data = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;


    }
}
