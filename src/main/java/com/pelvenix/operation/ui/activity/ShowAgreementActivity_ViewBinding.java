/*
 * ButterKnife binding for ShowAgreementActivity. It finds the OK button, back icon and title in
 * the given root and stores them in the activity's fields. Clicks on the button and icon go
 * through debouncing listeners to onClick. unbind clears those fields and listeners and may run
 * only once.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class ShowAgreementActivity_ViewBinding implements Unbinder {
    private ShowAgreementActivity target;

    private View viewBtnOk;
    private View viewIvAction1;

    /**
     * Uses the window's decor view as the search root, so the content view must be set first.
     */
    public ShowAgreementActivity_ViewBinding(ShowAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShowAgreementActivity_ViewBinding(final ShowAgreementActivity target, View source) {
        this.target = target;

        View view;
        // An id missing from the layout makes this lookup throw rather than leave the field null.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
        target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        viewIvAction1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ShowAgreementActivity target = this.target;
        // A second unbind throws, because the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_ok = null;
        target.ivAction1 = null;
        target.tvTitle = null;

        // Detaching the listeners stops later clicks from calling onClick on a released activity.
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        viewIvAction1.setOnClickListener(null);
        viewIvAction1 = null;
    }
}
