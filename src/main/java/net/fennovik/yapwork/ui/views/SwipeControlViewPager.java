/*
 * Makes every touch the ViewPager would handle depend on swipeEnabled: when it is false, neither
 * interception from child views nor the pager's own touch handling runs, so drags never change
 * pages. The constructor reads the flag from XML, and it can change at any time through
 * setSwipeEnable or the public field.
 */
package net.fennovik.yapwork.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import net.fennovik.yapwork.R;

/**
 * ViewPager whose drag paging is switched by the swipeEnabled attribute (default false) or
 * setSwipeEnable().
 */
public class SwipeControlViewPager extends ViewPager {
  public boolean swipeEnabled;

  public SwipeControlViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attributes) {
    setTypeArray(getContext().obtainStyledAttributes(attributes, R.styleable.SwipeControlViewPager));
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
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
    swipeEnabled = a.getBoolean(R.styleable.SwipeControlViewPager_swipeEnabled, false);
    // Recycled here because readAttributes passes the array straight in and keeps no reference.
    a.recycle();
  }

  public void setSwipeEnable(boolean enable) {
    this.swipeEnabled = enable;
  }
}
