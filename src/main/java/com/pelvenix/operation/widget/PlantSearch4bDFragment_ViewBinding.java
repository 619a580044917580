/*
 * Binds a fragment's layout to its fields by looking each id up under the root view passed to the
 * constructor, casting it to the expected widget type and storing it on the fragment. Nineteen of
 * these views also get a Butter Knife debouncing click listener that forwards the clicked view to
 * the fragment's single onClick method. Seven views (six text views and one linear layout) are
 * only bound. The constructor must run after the layout is inflated, and unbind undoes the work in
 * two passes: first it nulls the fragment's fields, then it detaches every listener. A second call
 * to unbind throws.
 */
package com.pelvenix.operation.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class PlantSearch4bDFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; it stays non-null from construction until unbind, which
     * uses null as the marker that bindings are already cleared.
     */
    private PlantSearch4bDFragment target;

    /**
     * Each of these nineteen fields keeps a view that received a click listener, so unbind can
     * remove that listener later. Views that are only bound have no entry here.
     */
    private View rlStatusRunningClickView;
    private View rtvStatusRunningClickView;
    private View rlStatusAlarmClickView;
    private View rtvStatusAlarmClickView;
    private View rlStatusOfflineClickView;
    private View rtvStatusOfflineClickView;
    private View rlSelectGridClickView;
    private View rtvSelectGridClickView;
    private View rlSelectStoreClickView;
    private View rtvSelectStoreClickView;
    private View rlAcCouplingClickView;
    private View rtvAcCouplingClickView;
    private View etPlantNameClickView;
    private View etSnCodeClickView;
    private View imgCodeScanClickView;
    private View etCapacityMinClickView;
    private View etCapacityMaxClickView;
    private View tvPopSelectRestClickView;
    private View tvPopSelectCommitClickView;

    /**
     * Every lookup searches under source and throws IllegalStateException at once if an id is
     * absent or has the wrong widget type, so a layout edit that drops or retypes one of these ids
     * fails here rather than at the first click.
     */
    public PlantSearch4bDFragment_ViewBinding(final PlantSearch4bDFragment target, View source) {
        this.target = target;

        // Scratch holder reused by each clickable lookup, so the same found view can be cast into
        // the fragment field, saved for unbind and given a listener.
        View view;
        // The description text only feeds the exception message if the id is not found under
        // source.
        view = Utils.findRequiredView(source, R.id.rl_status_running, "field 'rl_status_running' and method 'onClick'");
        // castView is used instead of findRequiredViewAsType because the uncast view is still
        // needed for the click-view field and the listener below.
        target.rl_status_running = Utils.castView(view, R.id.rl_status_running, "field 'rl_status_running'", RelativeLayout.class);
        rlStatusRunningClickView = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous
        // debounced click has been reset on the main thread, so fast double taps reach onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener passes the clicked view itself, so the fragment's onClick must
                // tell the controls apart by id; it receives clicks from all nineteen views.
                target.onClick(clickedView);
            }
        });
        // Display-only view: it is found and type-checked in one call and gets no listener, so
        // unbind only has to null the field.
        target.tv_running_status = Utils.findRequiredViewAsType(source, R.id.tv_running_status, "field 'tv_running_status'", TextView.class);
        // The row layout and the rotate text view inside the same group each forward clicks
        // separately. onClick therefore sees two different ids for what looks like one control and
        // must handle both.
        view = Utils.findRequiredView(source, R.id.rtv_status_running, "field 'rtv_status_running' and method 'onClick'");
        target.rtv_status_running = Utils.castView(view, R.id.rtv_status_running, "field 'rtv_status_running'", RotateTextView.class);
        rtvStatusRunningClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Same three-view pattern as the running group: a clickable layout, a plain text view and
        // a clickable rotate text view.
        view = Utils.findRequiredView(source, R.id.rl_status_alarm, "field 'rl_status_alarm' and method 'onClick'");
        target.rl_status_alarm = Utils.castView(view, R.id.rl_status_alarm, "field 'rl_status_alarm'", RelativeLayout.class);
        rlStatusAlarmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_running_alarm = Utils.findRequiredViewAsType(source, R.id.tv_running_alarm, "field 'tv_running_alarm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rtv_status_alarm, "field 'rtv_status_alarm' and method 'onClick'");
        target.rtv_status_alarm = Utils.castView(view, R.id.rtv_status_alarm, "field 'rtv_status_alarm'", RotateTextView.class);
        rtvStatusAlarmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Same clickable layout, plain text view and clickable rotate text view pattern as the two
        // groups above.
        view = Utils.findRequiredView(source, R.id.rl_status_offline, "field 'rl_status_offline' and method 'onClick'");
        target.rl_status_offline = Utils.castView(view, R.id.rl_status_offline, "field 'rl_status_offline'", RelativeLayout.class);
        rlStatusOfflineClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_running_offline = Utils.findRequiredViewAsType(source, R.id.tv_running_offline, "field 'tv_running_offline'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rtv_status_offline, "field 'rtv_status_offline' and method 'onClick'");
        target.rtv_status_offline = Utils.castView(view, R.id.rtv_status_offline, "field 'rtv_status_offline'", RotateTextView.class);
        rtvStatusOfflineClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Selector rows follow the same layout, text and rotate text pattern as the status rows,
        // and both of their clickable views go to onClick.
        view = Utils.findRequiredView(source, R.id.rl_select_grid, "field 'rl_select_grid' and method 'onClick'");
        target.rl_select_grid = Utils.castView(view, R.id.rl_select_grid, "field 'rl_select_grid'", RelativeLayout.class);
        rlSelectGridClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_select_grid = Utils.findRequiredViewAsType(source, R.id.tv_select_grid, "field 'tv_select_grid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rtv_select_grid, "field 'rtv_select_grid' and method 'onClick'");
        target.rtv_select_grid = Utils.castView(view, R.id.rtv_select_grid, "field 'rtv_select_grid'", RotateTextView.class);
        rtvSelectGridClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Same selector pattern as the grid row; ids are distinct, so onClick can route them
        // separately.
        view = Utils.findRequiredView(source, R.id.rl_select_store, "field 'rl_select_store' and method 'onClick'");
        target.rl_select_store = Utils.castView(view, R.id.rl_select_store, "field 'rl_select_store'", RelativeLayout.class);
        rlSelectStoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_select_store = Utils.findRequiredViewAsType(source, R.id.tv_select_store, "field 'tv_select_store'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rtv_select_store, "field 'rtv_select_store' and method 'onClick'");
        target.rtv_select_store = Utils.castView(view, R.id.rtv_select_store, "field 'rtv_select_store'", RotateTextView.class);
        rtvSelectStoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Last selector group; its layout and rotate text view are the final pair of clickable
        // views that share one text label.
        view = Utils.findRequiredView(source, R.id.rl_ac_coupling, "field 'rl_ac_coupling' and method 'onClick'");
        target.rl_ac_coupling = Utils.castView(view, R.id.rl_ac_coupling, "field 'rl_ac_coupling'", RelativeLayout.class);
        rlAcCouplingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_ac_coupling = Utils.findRequiredViewAsType(source, R.id.tv_ac_coupling, "field 'tv_ac_coupling'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rtv_ac_coupling, "field 'rtv_ac_coupling' and method 'onClick'");
        target.rtv_ac_coupling = Utils.castView(view, R.id.rtv_ac_coupling, "field 'rtv_ac_coupling'", RotateTextView.class);
        rtvAcCouplingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // These edit text fields are bound with click listeners too, so taps on them also reach
        // onClick, passing the edit text itself as the clicked view.
        view = Utils.findRequiredView(source, R.id.et_plant_name, "field 'et_plant_name' and method 'onClick'");
        target.et_plant_name = Utils.castView(view, R.id.et_plant_name, "field 'et_plant_name'", EditText.class);
        etPlantNameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_sn_code, "field 'et_sn_code' and method 'onClick'");
        target.et_sn_code = Utils.castView(view, R.id.et_sn_code, "field 'et_sn_code'", EditText.class);
        etSnCodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The scan image is the only ImageView bound here and, like the other clickable views,
        // only forwards the click.
        view = Utils.findRequiredView(source, R.id.img_code_scan, "field 'img_code_scan' and method 'onClick'");
        target.img_code_scan = Utils.castView(view, R.id.img_code_scan, "field 'img_code_scan'", ImageView.class);
        imgCodeScanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Both capacity bounds are separate edit texts with their own listeners. Nothing here
        // links or checks the two values.
        view = Utils.findRequiredView(source, R.id.et_capacity_min, "field 'et_capacity_min' and method 'onClick'");
        target.et_capacity_min = Utils.castView(view, R.id.et_capacity_min, "field 'et_capacity_min'", EditText.class);
        etCapacityMinClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_capacity_max, "field 'et_capacity_max' and method 'onClick'");
        target.et_capacity_max = Utils.castView(view, R.id.et_capacity_max, "field 'et_capacity_max'", EditText.class);
        etCapacityMaxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Container that is only bound; it has no listener and no click-view field.
        target.ll_plant_all_city = Utils.findRequiredViewAsType(source, R.id.ll_plant_all_city, "field 'll_plant_all_city'", LinearLayout.class);
        // The two pop-up action buttons are the last clickable views and forward to the same
        // onClick as the filters.
        view = Utils.findRequiredView(source, R.id.tv_pop_select_rest, "field 'tv_pop_select_rest' and method 'onClick'");
        target.tv_pop_select_rest = Utils.castView(view, R.id.tv_pop_select_rest, "field 'tv_pop_select_rest'", TextView.class);
        tvPopSelectRestClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pop_select_commit, "field 'tv_pop_select_commit' and method 'onClick'");
        target.tv_pop_select_commit = Utils.castView(view, R.id.tv_pop_select_commit, "field 'tv_pop_select_commit'", TextView.class);
        tvPopSelectCommitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Must be called at most once after the constructor. The fields are cleared before the
     * listeners are detached, and both passes run only after the guard below succeeds.
     */
    @Override
    public void unbind() {
        // A local copy is needed because this.target is nulled before the fragment's fields are
        // cleared.
        PlantSearch4bDFragment target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of throwing
        // a NullPointerException on the click-view fields, which were nulled the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other work, so even if a later step threw, another unbind call would
        // still be rejected by the guard.
        this.target = null;

        // Nulls all 26 fields set in the constructor, so the fragment no longer holds views from
        // the old layout. Any fragment code that runs after unbind must expect these fields to be
        // null.
        target.rl_status_running = null;
        target.tv_running_status = null;
        target.rtv_status_running = null;
        target.rl_status_alarm = null;
        target.tv_running_alarm = null;
        target.rtv_status_alarm = null;
        target.rl_status_offline = null;
        target.tv_running_offline = null;
        target.rtv_status_offline = null;
        target.rl_select_grid = null;
        target.tv_select_grid = null;
        target.rtv_select_grid = null;
        target.rl_select_store = null;
        target.tv_select_store = null;
        target.rtv_select_store = null;
        target.rl_ac_coupling = null;
        target.tv_ac_coupling = null;
        target.rtv_ac_coupling = null;
        target.et_plant_name = null;
        target.et_sn_code = null;
        target.img_code_scan = null;
        target.et_capacity_min = null;
        target.et_capacity_max = null;
        target.ll_plant_all_city = null;
        target.tv_pop_select_rest = null;
        target.tv_pop_select_commit = null;

        // Each anonymous listener captures the fragment. Removing the listeners means a view that
        // outlives the binding can no longer call onClick on a fragment whose fields are now null.
        // Nulling the saved views then drops this object's own references to them.
        rlStatusRunningClickView.setOnClickListener(null);
        rlStatusRunningClickView = null;
        rtvStatusRunningClickView.setOnClickListener(null);
        rtvStatusRunningClickView = null;
        rlStatusAlarmClickView.setOnClickListener(null);
        rlStatusAlarmClickView = null;
        rtvStatusAlarmClickView.setOnClickListener(null);
        rtvStatusAlarmClickView = null;
        rlStatusOfflineClickView.setOnClickListener(null);
        rlStatusOfflineClickView = null;
        rtvStatusOfflineClickView.setOnClickListener(null);
        rtvStatusOfflineClickView = null;
        rlSelectGridClickView.setOnClickListener(null);
        rlSelectGridClickView = null;
        rtvSelectGridClickView.setOnClickListener(null);
        rtvSelectGridClickView = null;
        rlSelectStoreClickView.setOnClickListener(null);
        rlSelectStoreClickView = null;
        rtvSelectStoreClickView.setOnClickListener(null);
        rtvSelectStoreClickView = null;
        rlAcCouplingClickView.setOnClickListener(null);
        rlAcCouplingClickView = null;
        rtvAcCouplingClickView.setOnClickListener(null);
        rtvAcCouplingClickView = null;
        etPlantNameClickView.setOnClickListener(null);
        etPlantNameClickView = null;
        etSnCodeClickView.setOnClickListener(null);
        etSnCodeClickView = null;
        imgCodeScanClickView.setOnClickListener(null);
        imgCodeScanClickView = null;
        etCapacityMinClickView.setOnClickListener(null);
        etCapacityMinClickView = null;
        etCapacityMaxClickView.setOnClickListener(null);
        etCapacityMaxClickView = null;
        tvPopSelectRestClickView.setOnClickListener(null);
        tvPopSelectRestClickView = null;
        // The last listener removal; after this the binding holds no views and no fragment, and
        // the click-view fields it would need for another pass are gone.
        tvPopSelectCommitClickView.setOnClickListener(null);
        tvPopSelectCommitClickView = null;
    }
}
