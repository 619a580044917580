/*
 * Binds the three views of a help list row holder to its fields from the given row view, then
 * clears them on unbind. The constructor fails as soon as an id is missing or has the wrong type.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class HelpCenterListAdapter$HelpListItemHolder_ViewBinding implements Unbinder {
  private HelpCenterListAdapter.HelpListItemHolder target;

  public HelpCenterListAdapter$HelpListItemHolder_ViewBinding(
      HelpCenterListAdapter.HelpListItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent and
    // ClassCastException-style errors for a wrong type, naming the field in the message.
    target.ll_help_list_item = Utils.findRequiredViewAsType(source, R.id.ll_help_list_item, "field 'll_help_list_item'", LinearLayout.class);
    target.tv_help_title = Utils.findRequiredViewAsType(source, R.id.tv_help_title, "field 'tv_help_title'", TextView.class);
    target.img_help_jump = Utils.findRequiredViewAsType(source, R.id.img_help_jump, "field 'img_help_jump'", ImageView.class);
  }

  @Override
  public void unbind() {
    HelpCenterListAdapter.HelpListItemHolder target = this.target;
    // A second unbind throws because the target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_help_list_item = null;
    target.tv_help_title = null;
    target.img_help_jump = null;
  }
}
