/*
 * Connects the self-test fragment's bound view fields to views found in its inflated layout. It
 * also routes clicks on the back icon, the report icon and the start button to the fragment's
 * three click handlers. The constructor must run before any field is used, and unbind reverses
 * every assignment and listener. The views that carry listeners are kept in fields only so that
 * unbind can detach those listeners.
 */
package com.norverio.connection.wifi.fragment.grid;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class WifiGridSelfTestFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks bindings that were already released.
     */
    private WifiGridSelfTestFragment target;

    private View ivAction1ClickView;
    private View ivAction2ClickView;

    private View bntStartTestClickView;


    /**
     * Each lookup fails if its id is missing from the layout, so the layout must contain every
     * bound view. The listeners use ButterKnife's debouncing listener, which drops a click that
     * follows another too quickly.
     */
    public WifiGridSelfTestFragment_ViewBinding(WifiGridSelfTestFragment target, View source) {
        this.target = target;

        View view;
        // A view with a click handler is looked up, cast to its field type, stored for unbind and
        // then given its listener, in that order.
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        ivAction1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBind1Click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_2, "field 'ivAction2' and method 'onBind2Click'");
        target.ivAction2 = Utils.castView(view, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
        ivAction2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBind2Click(clickedView);
            }
        });

        // Views without handlers are looked up and cast in one step, because no reference to them
        // is needed for unbind.
        target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
        target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
        target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
        target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bnt_start_test, "field 'bntStartTest' and method 'onBind3Click'");
        target.bntStartTest = Utils.castView(view, R.id.bnt_start_test, "field 'bntStartTest'", Button.class);
        bntStartTestClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBind3Click(clickedView);
            }
        });

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }


    @Override
    public void unbind() {
        WifiGridSelfTestFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the next call detects that unbinding has already
        // happened.
        this.target = null;
        target.ivAction1 = null;
        target.ivAction2 = null;
        target.tvTitleExit = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.ivAction3 = null;
        target.rightMenu = null;
        target.viewTitleBar = null;
        target.recyclerView = null;
        target.bntStartTest = null;
        target.swipeRefreshLayout = null;
        // Listeners are removed before the references are dropped, so the views stop calling into
        // the fragment.
        ivAction1ClickView.setOnClickListener(null);
        ivAction1ClickView = null;
        ivAction2ClickView.setOnClickListener(null);
        ivAction2ClickView = null;
        bntStartTestClickView.setOnClickListener(null);
        bntStartTestClickView = null;
    }
}
