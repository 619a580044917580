/*
 * Binds the view fields of a WifiGridCharacteParamFragment to views found under a layout root, and
 * sends clicks on five of those views to the fragment's handler methods. The constructor looks up
 * each view by id, checks its widget type and stores it on the fragment. For each clickable view
 * it also keeps its own reference, so that unbind can detach the listener. After unbind has
 * cleared everything, a second call to unbind throws.
 */
package com.norverio.connection.wifi.fragment.grid;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class WifiGridCharacteParamFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the fragment's fields; it is set to null in unbind, and that
   * null marks the bindings as already cleared.
   */
  private WifiGridCharacteParamFragment target;

  /**
   * Each of the five ...Click fields holds a view that received a listener, because unbind nulls
   * the fragment's own fields before it removes the listeners.
   */
  private View ivAction1Click;

  private View tvAction2Click;

  private View tv32Click;

  private View ivFunmaskClick;

  private View tv312Click;

  public WifiGridCharacteParamFragment_ViewBinding(final WifiGridCharacteParamFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when no view with this id exists under source, and the description
    // string names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    // castView checks that the found view is an ImageView; a different widget type fails with this
    // field's name.
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1Click = view;
    // Butterknife's debouncing listener ignores further clicks until the main thread resets it, so
    // a fast double tap reaches onBind1Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind1Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    tvAction2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind2Click(p0);
      }
    });
    // The handler numbers do not follow view order: tv32 goes to onBind3Click, ivFunmask to
    // onBind5Click and tv312 to onBind4Click.
    view = Utils.findRequiredView(source, R.id.tv_3_2, "field 'tv32' and method 'onBind3Click'");
    target.tv32 = Utils.castView(view, R.id.tv_3_2, "field 'tv32'", TextView.class);
    tv32Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind3Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_funmask, "field 'ivFunmask' and method 'onBind5Click'");
    target.ivFunmask = Utils.castView(view, R.id.iv_funmask, "field 'ivFunmask'", ImageView.class);
    ivFunmaskClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind5Click(p0);
      }
    });
    // These fields get no listener, so one call both finds and casts each view, and no reference
    // is kept for unbind.
    target.et33 = Utils.findRequiredViewAsType(source, R.id.et_3_3, "field 'et33'", EditText.class);
    target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv_3_3, "field 'tv33'", TextView.class);
    target.et34 = Utils.findRequiredViewAsType(source, R.id.et_3_4, "field 'et34'", EditText.class);
    target.tv34 = Utils.findRequiredViewAsType(source, R.id.tv_3_4, "field 'tv34'", TextView.class);
    target.et35 = Utils.findRequiredViewAsType(source, R.id.et_3_5, "field 'et35'", EditText.class);
    target.tv35 = Utils.findRequiredViewAsType(source, R.id.tv_3_5, "field 'tv35'", TextView.class);
    target.et36 = Utils.findRequiredViewAsType(source, R.id.et_3_6, "field 'et36'", EditText.class);
    target.tv36 = Utils.findRequiredViewAsType(source, R.id.tv_3_6, "field 'tv36'", TextView.class);
    target.et37 = Utils.findRequiredViewAsType(source, R.id.et_3_7, "field 'et37'", EditText.class);
    target.tv37 = Utils.findRequiredViewAsType(source, R.id.tv_3_7, "field 'tv37'", TextView.class);
    target.et38 = Utils.findRequiredViewAsType(source, R.id.et_3_8, "field 'et38'", EditText.class);
    target.tv38 = Utils.findRequiredViewAsType(source, R.id.tv_3_8, "field 'tv38'", TextView.class);
    target.et39 = Utils.findRequiredViewAsType(source, R.id.et_3_9, "field 'et39'", EditText.class);
    target.tv39 = Utils.findRequiredViewAsType(source, R.id.tv_3_9, "field 'tv39'", TextView.class);
    target.et310 = Utils.findRequiredViewAsType(source, R.id.et_3_10, "field 'et310'", EditText.class);
    target.tv310 = Utils.findRequiredViewAsType(source, R.id.tv_3_10, "field 'tv310'", TextView.class);
    target.et311 = Utils.findRequiredViewAsType(source, R.id.et_3_11, "field 'et311'", EditText.class);
    target.tv311 = Utils.findRequiredViewAsType(source, R.id.tv_3_11, "field 'tv311'", TextView.class);
    // The last clickable view, bound between the edit rows and the layout fields, calls
    // onBind4Click.
    view = Utils.findRequiredView(source, R.id.tv_3_12, "field 'tv312' and method 'onBind4Click'");
    target.tv312 = Utils.castView(view, R.id.tv_3_12, "field 'tv312'", TextView.class);
    tv312Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind4Click(p0);
      }
    });
    target.ll_pv_mode = Utils.findRequiredViewAsType(source, R.id.ll_pv_mode, "field 'll_pv_mode'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WifiGridCharacteParamFragment target = this.target;
    // The fragment reference is read into a local and then cleared, so the fields below can still
    // be reached while any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding views of a destroyed layout.
    target.ivAction1 = null;
    target.tvAction2 = null;
    target.tv32 = null;
    target.ivFunmask = null;
    target.et33 = null;
    target.tv33 = null;
    target.et34 = null;
    target.tv34 = null;
    target.et35 = null;
    target.tv35 = null;
    target.et36 = null;
    target.tv36 = null;
    target.et37 = null;
    target.tv37 = null;
    target.et38 = null;
    target.tv38 = null;
    target.et39 = null;
    target.tv39 = null;
    target.et310 = null;
    target.tv310 = null;
    target.et311 = null;
    target.tv311 = null;
    target.tv312 = null;
    target.ll_pv_mode = null;
    target.swipeRefreshLayout = null;
    target.tvTitle = null;

    // Listeners are removed through the saved views, since the fragment's fields are already null,
    // and this drops the anonymous listeners that hold the fragment.
    ivAction1Click.setOnClickListener(null);
    ivAction1Click = null;
    tvAction2Click.setOnClickListener(null);
    tvAction2Click = null;
    tv32Click.setOnClickListener(null);
    tv32Click = null;
    ivFunmaskClick.setOnClickListener(null);
    ivFunmaskClick = null;
    tv312Click.setOnClickListener(null);
    tv312Click = null;
  }
}
