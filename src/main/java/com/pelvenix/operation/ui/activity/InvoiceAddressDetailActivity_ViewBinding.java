/*
 * Connects InvoiceAddressDetailActivity's annotated fields and click handler to its layout. The
 * constructor looks up every required view in the given root, casts each into its field, and gives
 * the back icon and the confirm button a debouncing listener that forwards to target.onClick.
 * These two views are kept so unbind() can detach their listeners. unbind() then nulls every bound
 * field and the target, and a second call fails.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class InvoiceAddressDetailActivity_ViewBinding implements Unbinder {
    private InvoiceAddressDetailActivity target;

    private View ivAction1View;
    private View tvSureView;

    public InvoiceAddressDetailActivity_ViewBinding(InvoiceAddressDetailActivity target) {
        // Uses the window's decor view as the search root, so all views in the activity's layout
        // are reachable.
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceAddressDetailActivity_ViewBinding(final InvoiceAddressDetailActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names both the field and the handler. It appears in Butter
        // Knife's error if the view is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'mIvAction1' and method 'onClick'");
        target.mIvAction1 = Utils.castView(view, R.id.iv_action_1, "field 'mIvAction1'", ImageView.class);
        ivAction1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are only looked up and cast; they get no listener, so nothing needs
        // detaching for them later.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mRowInvoiceHead = Utils.findRequiredViewAsType(source, R.id.row_invoice_head, "field 'mRowInvoiceHead'", TableRow.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mTlAddAddress = Utils.findRequiredViewAsType(source, R.id.tl_add_address, "field 'mTlAddAddress'", TableLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceAddressDetailActivity target = this.target;
        // Guards against a second unbind, since target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAction1 = null;
        target.mTvTitle = null;
        target.mEtName = null;
        target.mEtPhone = null;
        target.mRowInvoiceHead = null;
        target.mEtAddress = null;
        target.mTlAddAddress = null;
        target.mTvSure = null;

        // Only the two clickable views have listeners to remove. Clearing them drops the
        // listeners' references to the activity.
        ivAction1View.setOnClickListener(null);
        ivAction1View = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
