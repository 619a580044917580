/*
 * Wires the dialog's three plant-type views to the dialog. Each one is looked up in the source
 * view, cast to TextView, stored in the dialog's field and given a click listener that forwards to
 * the dialog's single onClick, so that handler has to tell the three apart by view id. The binding
 * keeps its own reference to each clicked view so that unbind can still detach the listeners after
 * the dialog's fields are cleared. Unbind may run only once.
 */
package com.pelvenix.operation.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class PlantTypeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared and makes a second
   * unbind throw.
   */
  private PlantTypeDialog target;

  private View viewGridPlant;

  private View viewStorePlant;

  private View viewMixedPlant;

  public PlantTypeDialog_ViewBinding(final PlantTypeDialog target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the id is absent from source, so a
    // layout without this view cannot be bound.
    view = Utils.findRequiredView(source, R.id.rb_gridplant, "field 'rb_gridplant' and method 'onClick'");
    target.rb_gridplant = Utils.castView(view, R.id.rb_gridplant, "field 'rb_gridplant'", TextView.class);
    viewGridPlant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_storeplant, "field 'rb_storeplant' and method 'onClick'");
    target.rb_storeplant = Utils.castView(view, R.id.rb_storeplant, "field 'rb_storeplant'", TextView.class);
    viewStorePlant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mixedplant, "field 'rb_mixedplant' and method 'onClick'");
    target.rb_mixedplant = Utils.castView(view, R.id.rb_mixedplant, "field 'rb_mixedplant'", TextView.class);
    viewMixedPlant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlantTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_gridplant = null;
    target.rb_storeplant = null;
    target.rb_mixedplant = null;

    viewGridPlant.setOnClickListener(null);
    viewGridPlant = null;
    viewStorePlant.setOnClickListener(null);
    viewStorePlant = null;
    viewMixedPlant.setOnClickListener(null);
    viewMixedPlant = null;
  }
}
