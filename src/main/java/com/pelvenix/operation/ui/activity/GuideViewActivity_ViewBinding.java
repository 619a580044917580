/*
 * Butter Knife view binding for the guide activity. It stores the four guide images in the
 * activity's fields and sends clicks on the know button to its onClick; unbind clears both.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class GuideViewActivity_ViewBinding implements Unbinder {
  private GuideViewActivity target;

  private View viewIvKnow;

  public GuideViewActivity_ViewBinding(GuideViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideViewActivity_ViewBinding(final GuideViewActivity target, View source) {
    this.target = target;

    View view;
    target.ivGuideView1 = Utils.findRequiredViewAsType(source, R.id.iv_guide_view_1, "field 'ivGuideView1'", ImageView.class);
    target.ivGuideView2 = Utils.findRequiredViewAsType(source, R.id.iv_guide_view_2, "field 'ivGuideView2'", ImageView.class);
    target.ivGuideView3 = Utils.findRequiredViewAsType(source, R.id.iv_guide_view_3, "field 'ivGuideView3'", ImageView.class);
    target.ivGuideView4 = Utils.findRequiredViewAsType(source, R.id.iv_guide_view_4, "field 'ivGuideView4'", ImageView.class);
    // The know button has no field in the activity; it is only kept here so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_know, "method 'onClick'");
    viewIvKnow = view;
    // The debounced listener ignores rapid repeat taps, so one quick double tap does not skip two
    // pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GuideViewActivity target = this.target;
    // Unbinding twice throws an IllegalStateException, which signals a repeated teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGuideView1 = null;
    target.ivGuideView2 = null;
    target.ivGuideView3 = null;
    target.ivGuideView4 = null;

    viewIvKnow.setOnClickListener(null);
    viewIvKnow = null;
  }
}
