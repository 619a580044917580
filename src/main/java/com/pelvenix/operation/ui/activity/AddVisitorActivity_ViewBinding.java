/*
 * Connects AddVisitorActivity to the views of its layout. The constructor looks up each view by
 * resource id, stores it in a field of the activity, and attaches click listeners that forward to
 * the activity's onViewClicked method. Four views are clickable and all share that one handler, so
 * the activity must tell them apart by the View it receives. unbind reverses this work and may run
 * only once per binding.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AddVisitorActivity_ViewBinding implements Unbinder {
  private AddVisitorActivity target;

  /**
   * Keeps its own copy of each clickable view because unbind nulls the activity's fields before it
   * detaches the listeners, and still needs these references to do that.
   */
  private View ivListAction1View;

  private View tvChosePlantView;

  private View btnCancelView;

  private View btnAddView;

  /**
   * Searches from the window's decor view, so this must be called after the activity has set its
   * content view; otherwise the required lookups find nothing and throw.
   */
  public AddVisitorActivity_ViewBinding(AddVisitorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddVisitorActivity_ViewBinding(final AddVisitorActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and a view of the wrong class makes castView
    // throw; the quoted text names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_list_action_1, "field 'ivListAction1' and method 'onViewClicked'");
    target.ivListAction1 = Utils.castView(view, R.id.iv_list_action_1, "field 'ivListAction1'", ImageView.class);
    ivListAction1View = view;
    // Debounced listener, so a second click that arrives before the main thread has processed the
    // first one is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserListTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_list_title, "field 'tvUserListTitle'", TextView.class);
    target.layoutListActionBar = Utils.findRequiredViewAsType(source, R.id.layout_list_action_bar, "field 'layoutListActionBar'", RelativeLayout.class);
    target.etVisitorName = Utils.findRequiredViewAsType(source, R.id.et_visitor_name, "field 'etVisitorName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_chose_plant, "field 'tvChosePlant' and method 'onViewClicked'");
    target.tvChosePlant = Utils.castView(view, R.id.tv_chose_plant, "field 'tvChosePlant'", TextView.class);
    tvChosePlantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddVisitorActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of dereferencing the view
    // fields below, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivListAction1 = null;
    target.tvUserListTitle = null;
    target.layoutListActionBar = null;
    target.etVisitorName = null;
    target.tvChosePlant = null;
    target.btnCancel = null;
    target.btnAdd = null;

    // Detaching each listener releases the anonymous class that captures the activity, so the view
    // no longer keeps it reachable.
    ivListAction1View.setOnClickListener(null);
    ivListAction1View = null;
    tvChosePlantView.setOnClickListener(null);
    tvChosePlantView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
