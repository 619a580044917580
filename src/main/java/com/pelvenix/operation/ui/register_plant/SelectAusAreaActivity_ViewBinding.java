/*
 * Assigns SelectAusAreaActivity's search field, result list and no-data text from views found
 * under the given root. Clicks on the back, search and clear views all go to the activity's single
 * onClick, which tells them apart by id. Each lookup is required, so a layout missing any of these
 * ids fails at bind time.
 */
package com.pelvenix.operation.ui.register_plant;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class SelectAusAreaActivity_ViewBinding implements Unbinder {
    private SelectAusAreaActivity target;

    /**
     * These click views have no fields on the activity, so they are held here for unbind to detach
     * their listeners.
     */
    private View ivBackView;
    private View tvSearchView;
    private View ivClearView;

    @UiThread
    public SelectAusAreaActivity_ViewBinding(SelectAusAreaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectAusAreaActivity_ViewBinding(final SelectAusAreaActivity target, View source) {
        this.target = target;

        View view;
        target.mEtSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'mEtSearchKey'", EditText.class);
        target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRvSearchResult'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        // Debouncing listeners drop rapid repeat clicks, so a fast double tap on search starts one
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
        ivClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectAusAreaActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearchKey = null;
        target.mRvSearchResult = null;
        target.tvNoData = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
    }
}
