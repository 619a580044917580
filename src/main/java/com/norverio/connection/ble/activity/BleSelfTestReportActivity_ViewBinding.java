/*
 * Binds the title bar views and fragment container of BleSelfTestReportActivity into its fields
 * and sends debounced clicks on the first action icon to onBind1Click. Views are looked up by id
 * under the given root, which is the decor view by default. A missing or mistyped view throws
 * during construction. unbind clears every bound field and removes the listener, and it may run
 * only once.
 */
package com.norverio.connection.ble.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleSelfTestReportActivity_ViewBinding implements Unbinder {
    private BleSelfTestReportActivity target;

    /**
     * Held so that unbind can remove the click listener it set.
     */
    private View ivAction1View;

    /**
     * Binds against the whole window, so the activity's content view must already be set when this
     * runs.
     */
    public BleSelfTestReportActivity_ViewBinding(BleSelfTestReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BleSelfTestReportActivity_ViewBinding(final BleSelfTestReportActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        ivAction1View = view;
        // The listener reaches the activity through the final target parameter, so it keeps
        // working after the target field is cleared until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBind1Click(p0);
            }
        });
        target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
        target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BleSelfTestReportActivity target = this.target;
        // A second unbind throws here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAction1 = null;
        target.ivAction2 = null;
        target.tvTitle = null;
        target.viewTitleBar = null;
        target.fragment = null;

        ivAction1View.setOnClickListener(null);
        ivAction1View = null;
    }
}
