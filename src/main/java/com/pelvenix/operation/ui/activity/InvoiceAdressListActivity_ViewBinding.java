/*
 * Binds the views of InvoiceAdressListActivity to its fields and click handler, and undoes that
 * binding. The two-argument constructor finds each required view by id under the given root, casts
 * it to the field's type and assigns it. The back icon and the new-address text also get debounced
 * click listeners that forward to target.onClick. unbind clears the fields and the listeners and
 * can succeed only once, because a second call finds target null and throws.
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

@SuppressWarnings("ALL")
public class InvoiceAdressListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private InvoiceAdressListActivity target;

    /**
     * Kept so unbind can detach the click listeners after the target's own fields have been
     * nulled.
     */
    private View ivAction1View;
    private View tvNewAddressView;

    public InvoiceAdressListActivity_ViewBinding(InvoiceAdressListActivity target) {
        // Uses the window's decor view as the root, so every view in the activity's content layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceAdressListActivity_ViewBinding(final InvoiceAdressListActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method in the error raised when the id is
        // not found in the layout.
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        ivAction1View = view;
        // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a fast
        // double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
        target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_new_address, "field 'tv_new_address' and method 'onClick'");
        target.tv_new_address = Utils.castView(view, R.id.tv_new_address, "field 'tv_new_address'", TextView.class);
        tvNewAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        InvoiceAdressListActivity target = this.target;
        // A second unbind fails fast instead of dereferencing views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAction1 = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.ivAction2 = null;
        target.recyclerView = null;
        target.tv_new_address = null;
        target.swipeRefreshLayout = null;

        // Removing the listeners drops the anonymous classes that hold the target, so the views no
        // longer keep the activity reachable.
        ivAction1View.setOnClickListener(null);
        ivAction1View = null;
        tvNewAddressView.setOnClickListener(null);
        tvNewAddressView = null;
    }
}
