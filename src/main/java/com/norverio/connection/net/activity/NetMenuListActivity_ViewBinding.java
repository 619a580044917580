/*
 * Connects NetMenuListActivity's @BindView fields and its back-icon handler to the views of its
 * layout, for use by ButterKnife. The constructor finds each id under the given root and throws if
 * one is missing or has the wrong type. unbind nulls those fields and detaches the click listener;
 * a second unbind throws.
 */
package com.norverio.connection.net.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class NetMenuListActivity_ViewBinding implements Unbinder {
    private NetMenuListActivity target;

    private View viewIvAction1;

    public NetMenuListActivity_ViewBinding(NetMenuListActivity target) {
        // Defaults the search root to the window's decor view, so ids anywhere in the activity
        // layout are found.
        this(target, target.getWindow().getDecorView());
    }

    public NetMenuListActivity_ViewBinding(final NetMenuListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        viewIvAction1 = view;
        // Routes debounced taps on iv_action_1 to onBind1Click, which finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBind1Click(p0);
            }
        });
        target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerView_list, "field 'recyclerViewList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NetMenuListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAction1 = null;
        target.ivAction2 = null;
        target.tvTitle = null;
        target.recyclerViewList = null;
        target.swipeRefreshLayout = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        viewIvAction1.setOnClickListener(null);
        viewIvAction1 = null;
    }
}
