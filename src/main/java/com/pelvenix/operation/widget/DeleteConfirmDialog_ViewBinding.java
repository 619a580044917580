/*
 * Connects DeleteConfirmDialog's annotated fields and click method to its views, in the form
 * ButterKnife uses for a Dialog target. The constructor looks up three text fields and three
 * clickable views, all required. A layout missing any of those IDs therefore fails with an
 * exception naming the field or method. All three clicks go to the dialog's single onClick. unbind
 * reverses this once, nulling the fields and detaching the listeners.
 */
package com.pelvenix.operation.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class DeleteConfirmDialog_ViewBinding implements Unbinder {
    private DeleteConfirmDialog target;

    /**
     * Kept only so unbind can detach the listeners it set.
     */
    private View viewBtnDone;
    private View viewBtnCancel;
    private View viewIvScan;

    public DeleteConfirmDialog_ViewBinding(DeleteConfirmDialog target) {
        // The one-argument form uses the dialog window's decor view as the search root, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DeleteConfirmDialog_ViewBinding(final DeleteConfirmDialog target, View source) {
        this.target = target;

        target.etSn = Utils.findRequiredViewAsType(source, R.id.et_sn, "field 'etSn'", EditText.class);
        target.etPower = Utils.findRequiredViewAsType(source, R.id.et_power, "field 'etPower'", EditText.class);
        target.etAlias = Utils.findRequiredViewAsType(source, R.id.et_alias, "field 'etAlias'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_done, "method 'onClick'");
        viewBtnDone = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before doClick hands
        // the view to onClick, which switches on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
        viewIvScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeleteConfirmDialog target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSn = null;
        target.etPower = null;
        target.etAlias = null;

        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewIvScan.setOnClickListener(null);
        viewIvScan = null;
    }
}
