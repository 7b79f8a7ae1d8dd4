package net.fennovik.yapwork.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import attrs.StyleableAttrs;

/**
 * ViewPager whose drag paging is switched by XML attribute 0 (default false) or setSwipeEnable().
 */
public class SwipeControlViewPager extends ViewPager {
  public boolean swipeEnabled;

  public SwipeControlViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attributes) {
    setTypeArray(getContext().obtainStyledAttributes(attributes, StyleableAttrs.swipeControlViewPager));
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // When disabled, returning false in both handlers means the pager neither takes touches from
    // its pages nor pages on drag.
    if (this.swipeEnabled) {
      return super.onInterceptTouchEvent(event);
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (this.swipeEnabled) {
      return super.onTouchEvent(event);
    }
    return false;
  }

  private void setTypeArray(TypedArray a) {
    swipeEnabled = a.getBoolean(0, false);
    a.recycle();
  }

  public void setSwipeEnable(boolean enable) {
    this.swipeEnabled = enable;
  }
}
