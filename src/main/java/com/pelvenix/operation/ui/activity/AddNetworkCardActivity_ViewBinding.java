/*
 * Binds AddNetworkCardActivity's icon and title fields and routes clicks on both action icons to
 * its onClick through debouncing listeners; unbind nulls the fields and detaches both listeners.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AddNetworkCardActivity_ViewBinding implements Unbinder {
    private AddNetworkCardActivity target;

    private View ivAction1View;
    /**
     * iv_action_2 has no field on the activity, so this reference is the only handle used to
     * remove its listener.
     */
    private View ivAction2View;

    public AddNetworkCardActivity_ViewBinding(AddNetworkCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddNetworkCardActivity_ViewBinding(final AddNetworkCardActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'mIvAction1' and method 'onClick'");
        target.mIvAction1 = Utils.castView(view, R.id.iv_action_1, "field 'mIvAction1'", ImageView.class);
        ivAction1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // This lookup only wires the click, so the description mentions the method alone and no
        // cast is done.
        view = Utils.findRequiredView(source, R.id.iv_action_2, "method 'onClick'");
        ivAction2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddNetworkCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call throw.
        this.target = null;

        target.mIvAction1 = null;
        target.mTvTitle = null;

        // Both listeners capture target, so detaching them stops the views from keeping the
        // finished activity reachable.
        ivAction1View.setOnClickListener(null);
        ivAction1View = null;
        ivAction2View.setOnClickListener(null);
        ivAction2View = null;
    }
}
