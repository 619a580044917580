/*
 * Connects NetAcConParamFragment's annotated fields and click handlers to views in the inflated
 * layout, and undoes that in unbind. The constructor looks up each required view by id, casts it
 * into the fragment field, and attaches a debounced listener that forwards the click to the
 * matching onBindNClick method. Every view that has a listener is also kept in a field of its own,
 * including the three views that have no fragment field, so unbind can detach those listeners.
 * unbind may run only once per instance; a second call throws.
 */
package com.norverio.connection.net.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class NetAcConParamFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null value to detect a repeated
     * call.
     */
    private NetAcConParamFragment target;

    /**
     * Kept only so unbind can remove their click listeners; none of them is read anywhere else.
     */
    private View ivAction1View;
    private View tvAction2View;
    private View tvCountryView;
    private View tvStandardCodeView;

    private View bntCompleteView;
    private View btnAutoTimeView;
    private View ivDownIconView;
    private View ivDownIcon2View;

    public NetAcConParamFragment_ViewBinding(NetAcConParamFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method and is used in the error raised when
        // the id is missing from the layout or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        ivAction1View = view;
        // The debounced listener filters rapid repeat clicks before forwarding to the fragment
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind1Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
        target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
        tvAction2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind2Click(v);
            }
        });
        // The title has no click handler, so it needs a typed lookup only and no stored view
        // reference.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onBind5Click'");
        target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
        tvCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind5Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_standard_code, "field 'tvStandardCode' and method 'onBind7Click'");
        target.tvStandardCode = Utils.castView(view, R.id.tv_standard_code, "field 'tvStandardCode'", TextView.class);
        tvStandardCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind7Click(v);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bnt_complete, "field 'bntComplete' and method 'onBind4Click'");
        target.bntComplete = Utils.castView(view, R.id.bnt_complete, "field 'bntComplete'", Button.class);
        bntCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind4Click(v);
            }
        });
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

        // The auto-time button, like the two down icons below, has no fragment field; only its
        // listener is bound, and the view is kept just for unbind.
        view = Utils.findRequiredView(source, R.id.bnt_auto_time, "method 'onBind3Click'");
        btnAutoTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind3Click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_down_icon, "method 'onBind6Click'");
        ivDownIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind6Click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_down_icon2, "method 'onBind8Click'");
        ivDownIcon2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind8Click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and cleared first, so a second unbind fails the null
        // check before touching any view.
        NetAcConParamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAction1 = null;
        target.tvAction2 = null;
        target.tvTitle = null;
        target.tvCountry = null;
        target.tvStandardCode = null;
        target.tvTime = null;
        target.bntComplete = null;
        target.swipeRefreshLayout = null;

        // Detaching each listener drops the view's reference to the fragment through the anonymous
        // listener, and then the stored view is released.
        ivAction1View.setOnClickListener(null);
        ivAction1View = null;
        tvAction2View.setOnClickListener(null);
        tvAction2View = null;
        tvCountryView.setOnClickListener(null);
        tvCountryView = null;
        tvStandardCodeView.setOnClickListener(null);
        tvStandardCodeView = null;
        bntCompleteView.setOnClickListener(null);
        bntCompleteView = null;
        btnAutoTimeView.setOnClickListener(null);
        btnAutoTimeView = null;
        ivDownIconView.setOnClickListener(null);
        ivDownIconView = null;
        ivDownIcon2View.setOnClickListener(null);
        ivDownIcon2View = null;
    }
}
