/*
 * Binds PopExpertWorkDaySelect's view fields from an inflated root and routes taps on the close
 * and add views to onBind1Click and onBind2Click. The constructor looks each view up by id and
 * fails at once if one is absent. unbind clears the fields and click listeners, and it may run
 * only once.
 */
package com.norverio.connection.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class PopExpertWorkDaySelect_ViewBinding implements Unbinder {
    private PopExpertWorkDaySelect target;

    /**
     * Kept only so unbind can remove the listeners set on these two views.
     */
    private View tvEditCloseView;
    private View tvAddView;

    public PopExpertWorkDaySelect_ViewBinding(PopExpertWorkDaySelect target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from source, and the message names the
        // field.
        target.ll_working_day = Utils.findRequiredViewAsType(source, R.id.ll_working_day, "field 'll_working_day'", LinearLayout.class);
        target.include_working_day = Utils.findRequiredView(source, R.id.include_working_day, "field 'include_working_day'");
        View view;
        target.tv_edit_close = Utils.castView((view = Utils.findRequiredView(source, R.id.tv_edit_close, "field 'tv_edit_close' and method 'onBind1Click'")), R.id.tv_edit_close, "field 'tv_edit_close'", TextView.class);
        tvEditCloseView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has moved past
        // the first one, so a fast double tap calls onBind1Click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind1Click(v);
            }
        });
        target.tv_edit_title = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tv_edit_title'", TextView.class);
        target.tv_add = Utils.castView((view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onBind2Click'")), R.id.tv_add, "field 'tv_add'", TextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind2Click(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PopExpertWorkDaySelect target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll_working_day = null;
        target.include_working_day = null;
        target.tv_edit_close = null;
        target.tv_edit_title = null;
        target.tv_add = null;
        target.recyclerView = null;

        // Removing the listeners drops the anonymous classes' references to the popup.
        tvEditCloseView.setOnClickListener(null);
        tvEditCloseView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
