/*
 * Connects BleGridInitFragment's fields to its layout's views and sends eight views' clicks to its
 * numbered handler methods. The constructor finds each required view under source, casts it to the
 * field type and assigns it, failing at once on a missing id or a wrong type. Three views,
 * bnt_auto_time, iv_down_icon and iv_down_icon2, get only a click listener and no field. unbind
 * clears all fields and detaches every listener, and may run only once per binding.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleGridInitFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the bindings were already cleared.
     */
    private BleGridInitFragment target;
    /**
     * One reference per view given a click listener, used only to remove that listener in unbind.
     */
    private View viewIvAction1;
    private View viewTvStandardCode;
    private View viewTvAction2;
    private View viewTvCountry;
    private View viewBntComplete;
    private View viewBntAutoTime;
    private View viewIvDownIcon;
    private View viewIvDownIcon2;

    public BleGridInitFragment_ViewBinding(final BleGridInitFragment target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        this.viewIvAction1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind1Click(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
        target.tvAction2 = Utils.castView(view2, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
        this.viewTvAction2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind2Click(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_country and tv_standard_code both open the safety-type picker, through onBind6Click
        // and onBind7Click.
        View view3 = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onBind6Click'");
        target.tvCountry = Utils.castView(view3, R.id.tv_country, "field 'tvCountry'", TextView.class);
        this.viewTvCountry = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind6Click(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_standard_code, "field 'tvStandardCode' and method 'onBind7Click'");
        target.tvStandardCode = Utils.castView(view4, R.id.tv_standard_code, "field 'tvStandardCode'", TextView.class);
        this.viewTvStandardCode = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind7Click(v);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // bnt_complete is bound and clickable even though the fragment hides it in initView.
        View view5 = Utils.findRequiredView(source, R.id.bnt_complete, "field 'bntComplete' and method 'onBind4Click'");
        target.bntComplete = Utils.castView(view5, R.id.bnt_complete, "field 'bntComplete'", Button.class);
        this.viewBntComplete = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind4Click(v);
            }
        });
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // This id has no matching field, so the description names only the handler, and the view
        // is kept solely for unbinding.
        View view6 = Utils.findRequiredView(source, R.id.bnt_auto_time, "method 'onBind3Click'");
        this.viewBntAutoTime = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind3Click(v);
            }
        });
        // Both down icons lead to the same picker as the country and standard labels.
        View view7 = Utils.findRequiredView(source, R.id.iv_down_icon, "method 'onBind5Click'");
        this.viewIvDownIcon = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind5Click(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.iv_down_icon2, "method 'onBind8Click'");
        this.viewIvDownIcon2 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind8Click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after the instance field is nulled.
        BleGridInitFragment target = this.target;
        if (target == null) {
            // Thrown on a second unbind, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Only the eight fields are cleared here; the three listener-only views have no field to
        // reset.
        target.ivAction1 = null;
        target.tvAction2 = null;
        target.tvTitle = null;
        target.tvCountry = null;
        target.tvStandardCode = null;
        target.tvTime = null;
        target.bntComplete = null;
        target.swipeRefreshLayout = null;
        // Removing the listeners stops the views from forwarding clicks to the fragment after
        // teardown.
        this.viewIvAction1.setOnClickListener(null);
        this.viewIvAction1 = null;
        this.viewTvAction2.setOnClickListener(null);
        this.viewTvAction2 = null;
        this.viewTvCountry.setOnClickListener(null);
        this.viewTvCountry = null;
        this.viewTvStandardCode.setOnClickListener(null);
        this.viewTvStandardCode = null;
        this.viewBntComplete.setOnClickListener(null);
        this.viewBntComplete = null;
        this.viewBntAutoTime.setOnClickListener(null);
        this.viewBntAutoTime = null;
        this.viewIvDownIcon.setOnClickListener(null);
        this.viewIvDownIcon = null;
        this.viewIvDownIcon2.setOnClickListener(null);
        this.viewIvDownIcon2 = null;
    }
}
