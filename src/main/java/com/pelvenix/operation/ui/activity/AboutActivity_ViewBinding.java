/*
 * Binds the six AboutActivity view fields to views found by id and clears them again on unbind; it
 * holds the activity only between those two calls.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // With no root given, lookups start at the window's decor view, so every id must exist
        // somewhere in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when the id is absent or the view has
        // another type; the quoted field name goes into that error message.
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        target.ivAction1 = Utils.findRequiredViewAsType(source, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_check_version = Utils.findRequiredViewAsType(source, R.id.tv_check_version, "field 'tv_check_version'", TextView.class);
        target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
        target.tv_copy_right = Utils.findRequiredViewAsType(source, R.id.tv_copy_right, "field 'tv_copy_right'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // target is nulled right after this check, so a second unbind call throws instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_version = null;
        target.ivAction1 = null;
        target.tvTitle = null;
        target.tv_check_version = null;
        target.tv_agreement = null;
        target.tv_copy_right = null;
    }
}
