/*
 * Binds an AlarmPushActivity's views to its fields, sends clicks on five of them to the activity's
 * single onClick, and undoes both in unbind. The constructor looks up each required view under the
 * source view and casts it into the matching target field. Views that get a click listener are
 * also kept in private fields so unbind can remove those listeners later. unbind may run once; a
 * second call throws because target is null by then.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AlarmPushActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, and that null marks the bindings as cleared.
   */
  private AlarmPushActivity target;

  /**
   * Clickable view held only so unbind can detach its listener; the other View fields below serve
   * the same purpose.
   */
  private View view7f090335;

  private View view7f0900e6;

  private View view7f0900e7;

  private View view7f0900e8;

  private View view7f0900a6;

  /**
   * Searches from the activity's window decor view, so the activity's content view must already be
   * set when this runs.
   */
  public AlarmPushActivity_ViewBinding(AlarmPushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmPushActivity_ViewBinding(final AlarmPushActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when no view with the id exists
    // under source, so a layout missing the view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    view7f090335 = view;
    // The debouncing listener drops repeat clicks that arrive before the first is handled, then
    // hands the view to onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredViewAsType does lookup and cast in one step; this view gets no listener, so no
    // extra reference is kept.
    target.swich = Utils.findRequiredViewAsType(source, R.id.shoutdown_swich, "field 'swich'", Switch.class);
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onClick'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onClick'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "field 'button3' and method 'onClick'");
    target.button3 = Utils.castView(view, R.id.button3, "field 'button3'", Button.class);
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bnt_save, "field 'bntSave' and method 'onClick'");
    target.bntSave = Utils.castView(view, R.id.bnt_save, "field 'bntSave'", Button.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_alarm_content = Utils.findRequiredViewAsType(source, R.id.ll_alarm_content, "field 'll_alarm_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlarmPushActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views once binding ends.
    target.ivAction1 = null;
    target.tvTitle = null;
    target.swich = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.bntSave = null;
    target.ll_alarm_content = null;

    // Each listener is removed before its field is nulled, because the field is the only handle
    // this class has on that view.
    view7f090335.setOnClickListener(null);
    view7f090335 = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
  }
}
