/*
 * Connects WarrantyActivity's annotated fields and its onClick method to the views of its layout.
 * The constructor looks up each id in the source view, stores the typed view into the activity's
 * field, and gives clickable views a debouncing listener that forwards to target.onClick. The
 * clickable views are also kept here so that unbind can detach their listeners and then clear
 * every reference.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class WarrantyActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity; null after unbind, which is how a second unbind is detected.
     */
    private WarrantyActivity target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners.
     */
    private View ivAction1Click;
    private View btnAction2Click;
    private View ivWarrantyScanClick;
    private View ivSearchClick;
    private View btnRechargeClick;


    /**
     * Uses the window's decor view as the root, so the activity's content must already be set
     * before binding.
     */
    public WarrantyActivity_ViewBinding(WarrantyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is marked required and fails if the id is absent from the layout; the
     * description string names the field or method in that failure message.
     */
    public WarrantyActivity_ViewBinding(final WarrantyActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field assignment and the click listener for the same view.
        ivAction1Click = view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        btnAction2Click = view = Utils.findRequiredView(source, R.id.btn_action_2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btn_action_2, "field 'btnAction2'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are looked up and cast in a single call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        ivWarrantyScanClick = view = Utils.findRequiredView(source, R.id.iv_warranty_scan, "field 'ivWarrantyScan' and method 'onClick'");
        target.ivWarrantyScan = Utils.castView(view, R.id.iv_warranty_scan, "field 'ivWarrantyScan'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etDeviceNumber = Utils.findRequiredViewAsType(source, R.id.et_device_number, "field 'etDeviceNumber'", EditText.class);
        ivSearchClick = view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tv_nodata_message = Utils.findRequiredViewAsType(source, R.id.tv_nodata_message, "field 'tv_nodata_message'", TextView.class);
        target.mCbChooseAll = Utils.findRequiredViewAsType(source, R.id.cb_choose_all, "field 'mCbChooseAll'", AppCompatCheckBox.class);
        target.tv_choose_number = Utils.findRequiredViewAsType(source, R.id.tv_choose_number, "field 'tv_choose_number'", TextView.class);
        target.ll_bottom_pay = Utils.findRequiredViewAsType(source, R.id.ll_bootom_pay, "field 'll_bottom_pay'", LinearLayout.class);
        // The recharge button is bound only for clicks; the activity holds no field for it.
        btnRechargeClick = view = Utils.findRequiredView(source, R.id.bnt_recharge, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }


    /**
     * Clears the activity's view fields and detaches every click listener, so the views no longer
     * route clicks to the activity.
     */
    @Override
    public void unbind() {
        WarrantyActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the already-cleared check holds even if later steps fail.
        this.target = null;

        target.ivAction1 = null;
        target.btnAction2 = null;
        target.tvTitle = null;
        target.ivWarrantyScan = null;
        target.etDeviceNumber = null;
        target.ivSearch = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.tv_nodata_message = null;
        target.mCbChooseAll = null;
        target.tv_choose_number = null;
        target.ll_bottom_pay = null;

        // Listeners are removed before each reference is dropped, since the views themselves may
        // outlive this binding.
        ivAction1Click.setOnClickListener(null);
        ivAction1Click = null;
        btnAction2Click.setOnClickListener(null);
        btnAction2Click = null;
        ivWarrantyScanClick.setOnClickListener(null);
        ivWarrantyScanClick = null;
        ivSearchClick.setOnClickListener(null);
        ivSearchClick = null;
        btnRechargeClick.setOnClickListener(null);
        btnRechargeClick = null;


    }
}
