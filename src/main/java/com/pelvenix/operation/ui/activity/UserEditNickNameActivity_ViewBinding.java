/*
 * Binds the nickname screen's eight views into the activity's fields. It gives the close icon, the
 * clear icon and the next-step button debouncing click listeners that all call the activity's
 * onClick. The second action icon, the title, the login-name text and its table row are bound as
 * fields only. unbind() nulls the fields and removes the three listeners, and a second call
 * throws.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class UserEditNickNameActivity_ViewBinding implements Unbinder {
  private UserEditNickNameActivity target;

  /**
   * Listener-bearing views are stored so unbind() can detach them.
   */
  private View ivAction1View;

  private View ivUserNickNameCancelView;

  private View btnNextStepView;

  public UserEditNickNameActivity_ViewBinding(UserEditNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserEditNickNameActivity_ViewBinding(final UserEditNickNameActivity target, View source) {
    this.target = target;

    View view;
    // The same local view variable is reused for each clickable lookup, and each listener is
    // attached before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups bind fields without listeners. A missing or wrongly typed view fails at
    // binding time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'tvUserNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_user_nick_name_cancel, "field 'ivUserNickNameCancel' and method 'onClick'");
    target.ivUserNickNameCancel = Utils.castView(view, R.id.iv_user_nick_name_cancel, "field 'ivUserNickNameCancel'", ImageView.class);
    ivUserNickNameCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row and login-name text are bound even when the activity leaves them hidden.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.activityTrUserEditUsername = Utils.findRequiredViewAsType(source, R.id.activity_tr_user_edit_username, "field 'activityTrUserEditUsername'", TableRow.class);
  }

  @Override
  public void unbind() {
    UserEditNickNameActivity target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitle = null;
    target.ivAction2 = null;
    target.tvUserNickName = null;
    target.ivUserNickNameCancel = null;
    target.btnNextStep = null;
    target.tvUserName = null;
    target.activityTrUserEditUsername = null;

    // Removing listeners drops the anonymous listeners that hold the final target reference.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    ivUserNickNameCancelView.setOnClickListener(null);
    ivUserNickNameCancelView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}
