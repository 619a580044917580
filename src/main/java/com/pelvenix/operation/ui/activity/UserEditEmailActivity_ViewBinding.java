/*
 * Looks up the email screen's views into the activity's fields. It attaches debouncing click
 * listeners to the close icon, the send-code text and the save button, and all three call the same
 * onClick, which switches on the view id. The save button gets a listener but no field. unbind()
 * nulls every bound field, removes the three listeners, and throws if called twice.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class UserEditEmailActivity_ViewBinding implements Unbinder {
  private UserEditEmailActivity target;

  /**
   * Each clickable view is held separately so unbind() can clear its listener independently of the
   * activity's fields.
   */
  private View ivAction1View;

  private View tvSendEmailCodeView;

  private View btnSaveView;

  public UserEditEmailActivity_ViewBinding(UserEditEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserEditEmailActivity_ViewBinding(final UserEditEmailActivity target, View source) {
    this.target = target;

    // Required lookups fail if the layout lacks the id or the view has a different type, so a
    // layout change surfaces here immediately.
    target.et_new_email = Utils.findRequiredViewAsType(source, R.id.et_new_email, "field 'et_new_email'", EditText.class);
    target.et_message_email = Utils.findRequiredViewAsType(source, R.id.et_message_email, "field 'et_message_email'", EditText.class);
    target.et_old_email = Utils.findRequiredViewAsType(source, R.id.et_old_email, "field 'et_old_email'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_email_code, "field 'tv_send_email_code' and method 'onClick'");
    target.tv_send_email_code = Utils.castView(view, R.id.tv_send_email_code, "field 'tv_send_email_code'", TextView.class);
    tvSendEmailCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_save is bound only for clicks, so the activity has no field for it to clear.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserEditEmailActivity target = this.target;
    // A null target means unbind already ran, and the call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_new_email = null;
    target.et_message_email = null;
    target.et_old_email = null;
    target.ivAction1 = null;
    target.tvTitle = null;
    target.tv_send_email_code = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // listeners.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvSendEmailCodeView.setOnClickListener(null);
    tvSendEmailCodeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
