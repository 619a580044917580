/*
 * Binds the splash screen's ViewPager and start button from a root view into the activity's
 * fields, and sends start-button clicks to the activity's onClick through a debouncing listener.
 * The one-argument constructor uses the window's decor view as that root. unbind() clears both
 * fields and detaches the click listener, and it may run only once, since a second call finds the
 * target already null and throws.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Keeps the clicked view so unbind() can still remove its listener after the activity's own
   * field has been cleared.
   */
  private View btnStartExperienceView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    target.view_pager = Utils.findRequiredViewAsType(source, R.id.viewpager_splash, "field 'view_pager'", ViewPager.class);
    View view;
    // The lookup is required, so a layout without btn_guide_start_experience fails here rather
    // than leaving the field null.
    view = Utils.findRequiredView(source, R.id.btn_guide_start_experience, "field 'btnStartExperience' and method 'onClick'");
    target.btnStartExperience = Utils.castView(view, R.id.btn_guide_start_experience, "field 'btnStartExperience'", Button.class);
    btnStartExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A null target marks an earlier unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.btnStartExperience = null;

    btnStartExperienceView.setOnClickListener(null);
    btnStartExperienceView = null;
  }
}
