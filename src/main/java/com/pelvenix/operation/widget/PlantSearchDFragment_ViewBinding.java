/*
 * Binds the views of a PlantSearchDFragment to its fields and sends clicks from seven views to the
 * fragment's single onClick method. The constructor looks up each view in the source view by
 * resource id, casts it to the field's type and stores it on the target. For each clickable view
 * it also keeps the view in a private field, so the listener can be removed later. unbind is meant
 * to run once: it nulls the target's fields and detaches every listener set here, and a second
 * call throws.
 */
package com.pelvenix.operation.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class PlantSearchDFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, which is how a repeated call
     * is detected.
     */
    private PlantSearchDFragment target;

    /**
     * These are the views that received a click listener. They are kept so unbind can clear each
     * listener.
     */
    private View view7f0909dc;
    private View view7f0909b0;
    private View view7f0909af;
    private View view7f0909ae;
    private View view7f090b64;
    private View view7f090b63;
    private View view7f0902dd;

    public PlantSearchDFragment_ViewBinding(final PlantSearchDFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call fails with the quoted description if the id is missing
        // from source or the view is not of the given class, so a mismatched layout shows up at
        // bind time.
        target.et_plant_name = Utils.findRequiredViewAsType(source, R.id.et_plant_name, "field 'et_plant_name'", EditText.class);
        target.et_sn_code = Utils.findRequiredViewAsType(source, R.id.et_sn_code, "field 'et_sn_code'", EditText.class);
        target.et_capacity_min = Utils.findRequiredViewAsType(source, R.id.et_capacity_min, "field 'et_capacity_min'", EditText.class);
        target.et_capacity_max = Utils.findRequiredViewAsType(source, R.id.et_capacity_max, "field 'et_capacity_max'", EditText.class);
        // A clickable view is first found as a plain View and then cast, so the same reference
        // both fills the field and carries the listener.
        view = Utils.findRequiredView(source, R.id.tv_country, "field 'tv_country' and method 'onClick'");
        target.tv_country = Utils.castView(view, R.id.tv_country, "field 'tv_country'", TextView.class);
        view7f0909dc = view;
        // The debouncing listener drops rapid repeat clicks and forwards the rest to the fragment.
        // The fragment tells the sources apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The rows are only stored as fields; no listener is attached to them.
        target.row_china_province = Utils.findRequiredViewAsType(source, R.id.row_china_province, "field 'row_china_province'", TableRow.class);
        target.row_china_city = Utils.findRequiredViewAsType(source, R.id.row_china_city, "field 'row_china_city'", TableRow.class);
        target.row_china_area = Utils.findRequiredViewAsType(source, R.id.row_china_area, "field 'row_china_area'", TableRow.class);
        view = Utils.findRequiredView(source, R.id.tv_china_province, "field 'tv_china_province' and method 'onClick'");
        target.tv_china_province = Utils.castView(view, R.id.tv_china_province, "field 'tv_china_province'", TextView.class);
        view7f0909b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_china_city, "field 'tv_china_city' and method 'onClick'");
        target.tv_china_city = Utils.castView(view, R.id.tv_china_city, "field 'tv_china_city'", TextView.class);
        view7f0909af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_china_area, "field 'tv_china_area' and method 'onClick'");
        target.tv_china_area = Utils.castView(view, R.id.tv_china_area, "field 'tv_china_area'", TextView.class);
        view7f0909ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.row_forgien_city = Utils.findRequiredViewAsType(source, R.id.row_forgien_city, "field 'row_forgien_city'", TableRow.class);
        target.et_foreign_city = Utils.findRequiredViewAsType(source, R.id.et_foreign_city, "field 'et_foreign_city'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_pop_select_rest, "field 'tv_pop_select_rest' and method 'onClick'");
        target.tv_pop_select_rest = Utils.castView(view, R.id.tv_pop_select_rest, "field 'tv_pop_select_rest'", TextView.class);
        view7f090b64 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pop_select_commit, "field 'tv_pop_select_commit' and method 'onClick'");
        target.tv_pop_select_commit = Utils.castView(view, R.id.tv_pop_select_commit, "field 'tv_pop_select_commit'", TextView.class);
        view7f090b63 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // img_code_scan is bound only for its click. No target field receives it, so unbind only
        // has to clear its listener.
        view = Utils.findRequiredView(source, R.id.img_code_scan, "method 'onClick'");
        view7f0902dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied into a local before the field is cleared, so the statements below
        // can still reach the fragment.
        PlantSearchDFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same set of fields the constructor filled, so the binding no longer gives the
        // fragment references to the old views.
        target.et_plant_name = null;
        target.et_sn_code = null;
        target.et_capacity_min = null;
        target.et_capacity_max = null;
        target.tv_country = null;
        target.row_china_province = null;
        target.row_china_city = null;
        target.row_china_area = null;
        target.tv_china_province = null;
        target.tv_china_city = null;
        target.tv_china_area = null;
        target.row_forgien_city = null;
        target.et_foreign_city = null;
        target.tv_pop_select_rest = null;
        target.tv_pop_select_commit = null;

        // Removing each listener drops the anonymous class's reference to the target. The view
        // fields are then nulled so this binding holds no views.
        view7f0909dc.setOnClickListener(null);
        view7f0909dc = null;
        view7f0909b0.setOnClickListener(null);
        view7f0909b0 = null;
        view7f0909af.setOnClickListener(null);
        view7f0909af = null;
        view7f0909ae.setOnClickListener(null);
        view7f0909ae = null;
        view7f090b64.setOnClickListener(null);
        view7f090b64 = null;
        view7f090b63.setOnClickListener(null);
        view7f090b63 = null;
        view7f0902dd.setOnClickListener(null);
        view7f0902dd = null;
    }
}
