/*
 * Connects the password-change screen's views to UserEditPassWordActivity and sends taps to it.
 * The constructor looks up each required view by id in the source view and stores it in the
 * matching activity field. It also routes clicks on the back icon and the confirm button to the
 * activity's single onClick. unbind must be called once afterwards: it clears those fields and
 * removes both listeners, and a second call throws.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class UserEditPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets it to null, which is how a repeated unbind is
   * detected and rejected.
   */
  private UserEditPassWordActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  private View ivAction1View;

  private View bntConfirmView;

  public UserEditPassWordActivity_ViewBinding(UserEditPassWordActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public UserEditPassWordActivity_ViewBinding(final UserEditPassWordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this field and method, when the id is missing from the
    // layout, so a layout change fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOldPass = Utils.findRequiredViewAsType(source, R.id.et_old_pass, "field 'etOldPass'", EditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", EditText.class);
    target.etNewConfirmPass = Utils.findRequiredViewAsType(source, R.id.et_new_confirm_pass, "field 'etNewConfirmPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bnt_confirm, "field 'bntConfirm' and method 'onClick'");
    target.bntConfirm = Utils.castView(view, R.id.bnt_confirm, "field 'bntConfirm'", Button.class);
    bntConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserEditPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitle = null;
    target.etOldPass = null;
    target.etNewPass = null;
    target.etNewConfirmPass = null;
    target.bntConfirm = null;

    // The saved view references are needed here because the activity's fields were just cleared.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    bntConfirmView.setOnClickListener(null);
    bntConfirmView = null;
  }
}
