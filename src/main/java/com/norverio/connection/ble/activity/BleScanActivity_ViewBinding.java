/*
 * Binds the views of a BleScanActivity layout into the activity's fields and sends debounced
 * clicks on the first action icon to onBind1Click. The constructor looks each view up by id under
 * a root view, which is the window's decor view by default. A missing view or a view of the wrong
 * type throws during construction. unbind may run only once after construction: it nulls the
 * activity's fields and removes the click listener, and a second call throws.
 */
package com.norverio.connection.ble.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BleScanActivity_ViewBinding implements Unbinder {
    private BleScanActivity target;

    /**
     * Kept only so that unbind can remove the click listener set on this view.
     */
    private View ivAction1View;

    public BleScanActivity_ViewBinding(BleScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BleScanActivity_ViewBinding(final BleScanActivity target, View source) {
        this.target = target;

        View view;
        // Looked up untyped first because the same view needs both the typed field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        ivAction1View = view;
        // Clicks pass through ButterKnife's debouncing listener before reaching onBind1Click, so
        // rapid repeated taps do not all get through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBind1Click(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvDeviceNotice = Utils.findRequiredViewAsType(source, R.id.tv_device_notice, "field 'tvDeviceNotice'", TextView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.rv_scan_list = Utils.findRequiredViewAsType(source, R.id.rv_scan_list, "field 'rv_scan_list'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_no_device = Utils.findRequiredViewAsType(source, R.id.tv_no_device, "field 'tv_no_device'", TextView.class);
        target.right_menu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'right_menu'", TextView.class);
    }

    @Override
    public void unbind() {
        BleScanActivity target = this.target;
        // target is cleared before the fields, so a second unbind fails here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAction1 = null;
        target.tvTitle = null;
		target.tvDeviceNotice = null;
        target.ivSearch = null;
        target.rv_scan_list = null;
        target.refreshLayout = null;
        target.tv_no_device = null;
        target.right_menu = null;

        ivAction1View.setOnClickListener(null);
        ivAction1View = null;
    }
}
