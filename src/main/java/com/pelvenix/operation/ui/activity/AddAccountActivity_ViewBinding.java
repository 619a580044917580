/*
 * Binds AddAccountActivity's five view fields by id and routes clicks on both action icons to the
 * activity's onClick through debouncing listeners. The two clickable views are kept in their own
 * fields so unbind can detach the listeners after nulling the activity's fields.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AddAccountActivity_ViewBinding implements Unbinder {
    private AddAccountActivity target;

    /**
     * Kept so unbind can remove the click listeners even after the activity's own view fields are
     * nulled.
     */
    private View ivAction1View;
    private View ivAction2View;

    public AddAccountActivity_ViewBinding(AddAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddAccountActivity_ViewBinding(final AddAccountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView then castView split the lookup so the same view serves both the field
        // and the click listener; the description string names both for error messages.
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        ivAction1View = view;
        // The anonymous listener captures target, so it keeps the activity reachable until unbind
        // clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.flAddAccount = Utils.findRequiredViewAsType(source, R.id.fl_add_account, "field 'flAddAccount'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_action_2, "field 'ivAction2' and method 'onClick'");
        target.ivAction2 = Utils.castView(view, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
        ivAction2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_bg_add_account = Utils.findRequiredViewAsType(source, R.id.ll_bg_add_account, "field 'll_bg_add_account'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAction1 = null;
        target.tvTitle = null;
        target.flAddAccount = null;
        target.ivAction2 = null;
        target.ll_bg_add_account= null;

        // Clearing the listeners releases the activity reference each view holds through its
        // captured target.
        ivAction1View.setOnClickListener(null);
        ivAction1View = null;
        ivAction2View.setOnClickListener(null);
        ivAction2View = null;
    }
}
