/*
 * A ViewPager whose paging by touch stays off until setScroll(true) is called, since isScroll
 * starts false. While it is off, onInterceptTouchEvent returns false so child views still get
 * their touches, and onTouchEvent returns true so the pager absorbs drags without moving.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
  private boolean isScroll;

  public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public NoScrollViewPager(@NonNull Context context) {
    super(context);
  }

  //不拦截事件传递
  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    if(isScroll) {
      return super.onInterceptTouchEvent(event);
    }
    return false;
  }
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if(isScroll) {
      return super.onTouchEvent(ev);
    }
    return true;
  }

  public void setScroll(boolean isScroll) {
    this.isScroll = isScroll;
  }
}
