/*
 * Binds the single RecyclerView of AddAccountListFragment by id, and throws IllegalStateException
 * if the layout lacks that id or holds another type there. unbind clears the field and throws if
 * it is called a second time.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AddAccountListFragment_ViewBinding implements Unbinder {
  private AddAccountListFragment target;

  public AddAccountListFragment_ViewBinding(AddAccountListFragment target, View source) {
    this.target = target;

    target.rvAccount = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'rvAccount'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddAccountListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAccount = null;
  }
}
