/*
 * Wires a BleCharacteParamFragment to its inflated layout with Butter Knife. The constructor looks
 * up each required view by id, stores it in the fragment's fields, and attaches debounced click
 * listeners that forward to the fragment's onBind1Click to onBind4Click handlers. The four
 * clickable views are also kept in fields here so that unbind can detach their listeners. unbind
 * clears every field it set and drops the fragment reference, and a second call throws
 * IllegalStateException.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleCharacteParamFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private BleCharacteParamFragment target;

  /**
   * Kept only so unbind can remove the click listener installed on this view; the other three View
   * fields follow the same pattern.
   */
  private View ivAction1View;

  private View tvAction2View;

  private View tv32View;

  private View tv312View;

  public BleCharacteParamFragment_ViewBinding(final BleCharacteParamFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description string when the id is absent from the layout,
    // so binding fails at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been released on the main thread, so a rapid double tap calls onBind1Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind1Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    tvAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind2Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3_2, "field 'tv32' and method 'onBind3Click'");
    target.tv32 = Utils.castView(view, R.id.tv_3_2, "field 'tv32'", TextView.class);
    tv32View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind3Click(p0);
      }
    });
    // Views without a handler are looked up and cast in one step; a view of another class makes
    // the cast fail rather than leaving a wrongly typed field.
    target.ivFunmask = Utils.findRequiredViewAsType(source, R.id.iv_funmask, "field 'ivFunmask'", ImageView.class);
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
    // tv312 follows the same steps as the other clickable views: set the field, keep the view,
    // then attach a listener that calls onBind4Click.
    view = Utils.findRequiredView(source, R.id.tv_3_12, "field 'tv312' and method 'onBind4Click'");
    target.tv312 = Utils.castView(view, R.id.tv_3_12, "field 'tv312'", TextView.class);
    tv312View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind4Click(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv38Name = Utils.findRequiredViewAsType(source, R.id.tv_3_8_name, "field 'tv38Name'", TextView.class);
    target.tv38Unit = Utils.findRequiredViewAsType(source, R.id.tv_3_8_unit, "field 'tv38Unit'", TextView.class);
  }

  @Override
  public void unbind() {
    BleCharacteParamFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means the fragment no longer holds references to these views.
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
    target.swipeRefreshLayout = null;
    target.tvTitle = null;
    target.tv38Name = null;
    target.tv38Unit = null;

    // Listeners are removed before the kept views are dropped, because each anonymous listener
    // captures target and could otherwise still call into the fragment.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvAction2View.setOnClickListener(null);
    tvAction2View = null;
    tv32View.setOnClickListener(null);
    tv32View = null;
    tv312View.setOnClickListener(null);
    tv312View = null;
  }
}
