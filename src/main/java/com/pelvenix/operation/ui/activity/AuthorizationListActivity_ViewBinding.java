/*
 * Wires AuthorizationListActivity's annotated fields and its click handler to the views in its
 * layout. The constructor finds each required view by id, casts it to the field's type and stores
 * it on the activity. The three clickable views get a debouncing listener that forwards to
 * onViewClicked, and those views are kept here so unbind can detach their listeners. unbind may
 * run only once, and it nulls every field that the constructor set.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AuthorizationListActivity_ViewBinding implements Unbinder {
  private AuthorizationListActivity target;

  private View ivListAction1View;

  private View ivListActionAddView;

  private View addUserView;

  /**
   * Uses the window's decor view as the root, so the lookups search all of the content the
   * activity has set.
   */
  public AuthorizationListActivity_ViewBinding(AuthorizationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizationListActivity_ViewBinding(final AuthorizationListActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout has no view with this id; a view of the wrong
    // type fails in castView instead.
    view = Utils.findRequiredView(source, R.id.iv_list_action_1, "field 'ivListAction1' and method 'onViewClicked'");
    target.ivListAction1 = Utils.castView(view, R.id.iv_list_action_1, "field 'ivListAction1'", ImageView.class);
    ivListAction1View = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // open AddVisitorActivity twice or call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_list_action_add, "field 'ivListActionAdd' and method 'onViewClicked'");
    target.ivListActionAdd = Utils.castView(view, R.id.iv_list_action_add, "field 'ivListActionAdd'", ImageView.class);
    ivListActionAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserListTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_list_title, "field 'tvUserListTitle'", TextView.class);
    target.layoutListActionBar = Utils.findRequiredViewAsType(source, R.id.layout_list_action_bar, "field 'layoutListActionBar'", RelativeLayout.class);
    target.swipeRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.swipeRefreshRecycler, "field 'swipeRefreshRecycler'", SwipeMenuRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_user, "field 'addUser' and method 'onViewClicked'");
    target.addUser = Utils.castView(view, R.id.add_user, "field 'addUser'", Button.class);
    addUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutAddVisitor = Utils.findRequiredViewAsType(source, R.id.layout_add_visitor, "field 'layoutAddVisitor'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuthorizationListActivity target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivListAction1 = null;
    target.ivListActionAdd = null;
    target.tvUserListTitle = null;
    target.layoutListActionBar = null;
    target.swipeRefreshRecycler = null;
    target.swipeRefreshLayout = null;
    target.addUser = null;
    target.layoutAddVisitor = null;

    // Detaching the listeners ends their hold on the activity through the captured target.
    ivListAction1View.setOnClickListener(null);
    ivListAction1View = null;
    ivListActionAddView.setOnClickListener(null);
    ivListActionAddView = null;
    addUserView.setOnClickListener(null);
    addUserView = null;
  }
}
