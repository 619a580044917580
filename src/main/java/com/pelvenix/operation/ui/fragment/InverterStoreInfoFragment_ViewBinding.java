/*
 * Connects an InverterStoreInfoFragment to the views of its inflated layout, and later disconnects
 * it. The constructor looks up each view by resource id in the given root, checks that it is the
 * declared widget class, and stores it straight into a field of the fragment. unbind sets every
 * one of those same fields back to null. The binding keeps its own reference to the fragment only
 * so unbind can reach it and detect a second call. It attaches no listeners, so the lookups and
 * the clearing are all of its work, and the constructor needs a root that contains every listed
 * id.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.DashView;

/**
 * Implements ButterKnife's Unbinder so the owner can release all of the fragment's view references
 * through that single method.
 */
public class InverterStoreInfoFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind and is null afterwards; that null is how
     * unbind detects and rejects a repeated call.
     */
    private InverterStoreInfoFragment target;

    /**
     * source is the root the views are searched in. Every lookup below is required: if an id is
     * missing from source, or its view is not an instance of the named class, ButterKnife throws
     * IllegalStateException. In that case the fields assigned before the failing lookup stay set
     * and the rest are never assigned.
     */
    public InverterStoreInfoFragment_ViewBinding(InverterStoreInfoFragment target, View source) {
        this.target = target;

        // The quoted string is never looked up. It only names the field in the exception message,
        // so a missing rll_device_running view is reported as field 'rll_device_running'.
        target.rll_device_running = Utils.findRequiredViewAsType(source, R.id.rll_device_running, "field 'rll_device_running'", RelativeLayout.class);
        target.brv = Utils.findRequiredViewAsType(source, R.id.brv, "field 'brv'", ImageView.class);
        target.brv2 = Utils.findRequiredViewAsType(source, R.id.brv2, "field 'brv2'", ImageView.class);
        target.brv3 = Utils.findRequiredViewAsType(source, R.id.brv3, "field 'brv3'", ImageView.class);
        target.brv4 = Utils.findRequiredViewAsType(source, R.id.brv4, "field 'brv4'", ImageView.class);
        target.brv5 = Utils.findRequiredViewAsType(source, R.id.brv5, "field 'brv5'", ImageView.class);
        target.brv6 = Utils.findRequiredViewAsType(source, R.id.brv6, "field 'brv6'", ImageView.class);
        // These six fields use the app's own DashView class. The layout must declare these ids
        // with DashView or a subclass of it, or the type check fails at bind time.
        target.dash1 = Utils.findRequiredViewAsType(source, R.id.dash1, "field 'dash1'", DashView.class);
        target.dash2 = Utils.findRequiredViewAsType(source, R.id.dash2, "field 'dash2'", DashView.class);
        target.dash3 = Utils.findRequiredViewAsType(source, R.id.dash3, "field 'dash3'", DashView.class);
        target.dash4 = Utils.findRequiredViewAsType(source, R.id.dash4, "field 'dash4'", DashView.class);
        target.dash5 = Utils.findRequiredViewAsType(source, R.id.dash5, "field 'dash5'", DashView.class);
        target.dash6 = Utils.findRequiredViewAsType(source, R.id.dash6, "field 'dash6'", DashView.class);
        // From here the TextViews are bound in groups, each id matched to the field of the same
        // name. Renaming an id in the layout or a field in the fragment needs the matching change
        // in this file, or this file stops compiling.
        target.tv_store_pv1_v = Utils.findRequiredViewAsType(source, R.id.tv_store_pv1_v, "field 'tv_store_pv1_v'", TextView.class);
        target.tv_store_pv1_a = Utils.findRequiredViewAsType(source, R.id.tv_store_pv1_a, "field 'tv_store_pv1_a'", TextView.class);
        target.tv_store_pv1_set = Utils.findRequiredViewAsType(source, R.id.tv_store_pv1_set, "field 'tv_store_pv1_set'", TextView.class);
        target.tv_store_pv2_v = Utils.findRequiredViewAsType(source, R.id.tv_store_pv2_v, "field 'tv_store_pv2_v'", TextView.class);
        target.tv_store_pv2_a = Utils.findRequiredViewAsType(source, R.id.tv_store_pv2_a, "field 'tv_store_pv2_a'", TextView.class);
        target.tv_store_pv2_set = Utils.findRequiredViewAsType(source, R.id.tv_store_pv2_set, "field 'tv_store_pv2_set'", TextView.class);
        target.tv_store_pv3_v = Utils.findRequiredViewAsType(source, R.id.tv_store_pv3_v, "field 'tv_store_pv3_v'", TextView.class);
        target.tv_store_pv3_a = Utils.findRequiredViewAsType(source, R.id.tv_store_pv3_a, "field 'tv_store_pv3_a'", TextView.class);
        target.tv_store_pv3_set = Utils.findRequiredViewAsType(source, R.id.tv_store_pv3_set, "field 'tv_store_pv3_set'", TextView.class);
        target.tv_store_ac1_v = Utils.findRequiredViewAsType(source, R.id.tv_store_ac1_v, "field 'tv_store_ac1_v'", TextView.class);
        target.tv_store_ac1_a = Utils.findRequiredViewAsType(source, R.id.tv_store_ac1_a, "field 'tv_store_ac1_a'", TextView.class);
        target.tv_store_ac1_w = Utils.findRequiredViewAsType(source, R.id.tv_store_ac1_w, "field 'tv_store_ac1_w'", TextView.class);
        target.tv_store_ac1_hz = Utils.findRequiredViewAsType(source, R.id.tv_store_ac1_hz, "field 'tv_store_ac1_hz'", TextView.class);
        target.tv_store_ac2_v = Utils.findRequiredViewAsType(source, R.id.tv_store_ac2_v, "field 'tv_store_ac2_v'", TextView.class);
        target.tv_store_ac2_a = Utils.findRequiredViewAsType(source, R.id.tv_store_ac2_a, "field 'tv_store_ac2_a'", TextView.class);
        target.tv_store_ac2_w = Utils.findRequiredViewAsType(source, R.id.tv_store_ac2_w, "field 'tv_store_ac2_w'", TextView.class);
        target.tv_store_ac2_hz = Utils.findRequiredViewAsType(source, R.id.tv_store_ac2_hz, "field 'tv_store_ac2_hz'", TextView.class);
        target.tv_store_ac3_v = Utils.findRequiredViewAsType(source, R.id.tv_store_ac3_v, "field 'tv_store_ac3_v'", TextView.class);
        target.tv_store_ac3_a = Utils.findRequiredViewAsType(source, R.id.tv_store_ac3_a, "field 'tv_store_ac3_a'", TextView.class);
        target.tv_store_ac3_w = Utils.findRequiredViewAsType(source, R.id.tv_store_ac3_w, "field 'tv_store_ac3_w'", TextView.class);
        target.tv_store_ac3_hz = Utils.findRequiredViewAsType(source, R.id.tv_store_ac3_hz, "field 'tv_store_ac3_hz'", TextView.class);
        target.tv_store_load_v1 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_v1, "field 'tv_store_load_v1'", TextView.class);
        target.tv_store_load_ac1 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_ac1, "field 'tv_store_load_ac1'", TextView.class);
        target.tv_store_load_apw1 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_apw1, "field 'tv_store_load_apw1'", TextView.class);
        target.tv_store_load_curw1 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_curw1, "field 'tv_store_load_curw1'", TextView.class);
        target.tv_store_load_hz1 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_hz1, "field 'tv_store_load_hz1'", TextView.class);
        target.tv_store_load_v2 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_v2, "field 'tv_store_load_v2'", TextView.class);
        target.tv_store_load_ac2 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_ac2, "field 'tv_store_load_ac2'", TextView.class);
        target.tv_store_load_apw2 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_apw2, "field 'tv_store_load_apw2'", TextView.class);
        target.tv_store_load_curw2 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_curw2, "field 'tv_store_load_curw2'", TextView.class);
        target.tv_store_load_hz2 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_hz2, "field 'tv_store_load_hz2'", TextView.class);
        target.tv_store_load_v3 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_v3, "field 'tv_store_load_v3'", TextView.class);
        target.tv_store_load_ac3 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_ac3, "field 'tv_store_load_ac3'", TextView.class);
        target.tv_store_load_apw3 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_apw3, "field 'tv_store_load_apw3'", TextView.class);
        target.tv_store_load_curw3 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_curw3, "field 'tv_store_load_curw3'", TextView.class);
        target.tv_store_load_hz3 = Utils.findRequiredViewAsType(source, R.id.tv_store_load_hz3, "field 'tv_store_load_hz3'", TextView.class);
        target.tv_store_battery_type = Utils.findRequiredViewAsType(source, R.id.tv_store_battery_type, "field 'tv_store_battery_type'", TextView.class);
        target.tv_store_battery_capacity = Utils.findRequiredViewAsType(source, R.id.tv_store_battery_capacity, "field 'tv_store_battery_capacity'", TextView.class);
        target.tv_store_battery_v = Utils.findRequiredViewAsType(source, R.id.tv_store_battery_v, "field 'tv_store_battery_v'", TextView.class);
        target.tv_store_battery_ac = Utils.findRequiredViewAsType(source, R.id.tv_store_battery_ac, "field 'tv_store_battery_ac'", TextView.class);
        target.tv_store_battery_pow = Utils.findRequiredViewAsType(source, R.id.tv_store_battery_pow, "field 'tv_store_battery_pow'", TextView.class);
        target.rl_home_icon = Utils.findRequiredViewAsType(source, R.id.rl_home_icon, "field 'rl_home_icon'", RelativeLayout.class);
        target.rl_battery_icon = Utils.findRequiredViewAsType(source, R.id.rl_battery_icon, "field 'rl_battery_icon'", RelativeLayout.class);
        // Here the field name and the id are spelled differently (tvUpdateTime against
        // tv_update_time). The message names the Java field, so an error points at the field
        // rather than at the layout id.
        target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
        // Each lookup is independent, so binding ivTo4 and ivTo5 before ivTo3 has no effect on the
        // result. The order only decides which missing view gets reported first.
        target.ivTo1 = Utils.findRequiredViewAsType(source, R.id.iv_to1, "field 'ivTo1'", ImageView.class);
        target.ivTo2 = Utils.findRequiredViewAsType(source, R.id.iv_to2, "field 'ivTo2'", ImageView.class);
        target.ivTo4 = Utils.findRequiredViewAsType(source, R.id.iv_to4, "field 'ivTo4'", ImageView.class);
        target.ivTo5 = Utils.findRequiredViewAsType(source, R.id.iv_to5, "field 'ivTo5'", ImageView.class);
        target.ivTo3 = Utils.findRequiredViewAsType(source, R.id.iv_to3, "field 'ivTo3'", ImageView.class);
        // iv4 binds the id iv_4, another case where the spellings of the field and the id differ.
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    }

    /**
     * Clears every field that the constructor filled, in the same order. After this call the
     * fragment holds no references into the old view hierarchy.
     */
    @Override
    public void unbind() {
        // The fragment is copied to a local, and the binding's own field is cleared before any
        // view field is touched. A second unbind therefore fails at the null check instead of
        // working on an already cleared fragment.
        InverterStoreInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fragment's fields are cleared; the views themselves are left as they are,
        // because no listeners were attached to them.
        target.rll_device_running = null;
        target.brv = null;
        target.brv2 = null;
        target.brv3 = null;
        target.brv4 = null;
        target.brv5 = null;
        target.brv6 = null;
        target.dash1 = null;
        target.dash2 = null;
        target.dash3 = null;
        target.dash4 = null;
        target.dash5 = null;
        target.dash6 = null;
        target.tv_store_pv1_v = null;
        target.tv_store_pv1_a = null;
        target.tv_store_pv1_set = null;
        target.tv_store_pv2_v = null;
        target.tv_store_pv2_a = null;
        target.tv_store_pv2_set = null;
        target.tv_store_pv3_v = null;
        target.tv_store_pv3_a = null;
        target.tv_store_pv3_set = null;
        target.tv_store_ac1_v = null;
        target.tv_store_ac1_a = null;
        target.tv_store_ac1_w = null;
        target.tv_store_ac1_hz = null;
        target.tv_store_ac2_v = null;
        target.tv_store_ac2_a = null;
        target.tv_store_ac2_w = null;
        target.tv_store_ac2_hz = null;
        target.tv_store_ac3_v = null;
        target.tv_store_ac3_a = null;
        target.tv_store_ac3_w = null;
        target.tv_store_ac3_hz = null;
        target.tv_store_load_v1 = null;
        target.tv_store_load_ac1 = null;
        target.tv_store_load_apw1 = null;
        target.tv_store_load_curw1 = null;
        target.tv_store_load_hz1 = null;
        target.tv_store_load_v2 = null;
        target.tv_store_load_ac2 = null;
        target.tv_store_load_apw2 = null;
        target.tv_store_load_curw2 = null;
        target.tv_store_load_hz2 = null;
        target.tv_store_load_v3 = null;
        target.tv_store_load_ac3 = null;
        target.tv_store_load_apw3 = null;
        target.tv_store_load_curw3 = null;
        target.tv_store_load_hz3 = null;
        target.tv_store_battery_type = null;
        target.tv_store_battery_capacity = null;
        target.tv_store_battery_v = null;
        target.tv_store_battery_ac = null;
        target.tv_store_battery_pow = null;
        target.rl_home_icon = null;
        target.rl_battery_icon = null;
        target.tvUpdateTime = null;
        target.ivTo1 = null;
        target.ivTo2 = null;
        target.ivTo4 = null;
        target.ivTo5 = null;
        target.ivTo3 = null;
        // A view bound in the constructor without a matching null here would stay referenced by
        // the fragment after unbind.
        target.iv4 = null;
    }
}
