/*
 * Binds the alarm-history activity's views to its fields and sends clicks on the back icon to its
 * onClick; unbind clears those references and removes the listener.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AlarmHisRecordDataActivity_ViewBinding implements Unbinder {
    private AlarmHisRecordDataActivity target;

    private View ivAction1View;

    public AlarmHisRecordDataActivity_ViewBinding(AlarmHisRecordDataActivity target) {
        // With no source view given, the window's decor view is used as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public AlarmHisRecordDataActivity_ViewBinding(final AlarmHisRecordDataActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not present in the layout; the description string
        // becomes part of that error message.
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        ivAction1View = view;
        // The debouncing listener drops a click that arrives right after another, so a quick
        // double tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_title_exit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tv_title_exit'", TextView.class);
        target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
        target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
        target.tv_alarm_nodata = Utils.findRequiredViewAsType(source, R.id.tv_alarm_nodata, "field 'tv_alarm_nodata'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AlarmHisRecordDataActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAction1 = null;
        target.tvTitle = null;
        target.tv_title_exit = null;
        target.ivAction2 = null;
        target.view_no_data = null;
        target.tv_alarm_nodata = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;

        // The click listener is removed so that the view no longer holds a reference to the
        // activity through target.
        ivAction1View.setOnClickListener(null);
        ivAction1View = null;
    }
}
