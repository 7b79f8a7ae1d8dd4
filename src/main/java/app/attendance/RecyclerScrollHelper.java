/*
 * Links a footer view's visibility to a RecyclerView's scroll position: the footer is hidden once
 * the list can scroll no further down and shown otherwise. attachBottomPadding also gives the list
 * 32dp of bottom padding at that point. Clipping to padding is turned off, so items draw into that
 * padding while scrolling.
 */
package app.attendance;

import android.view.View;

public class RecyclerScrollHelper {

  public static void attachScrollVisibility(androidx.recyclerview.widget.RecyclerView list, View footer) {
    list.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(1) tests downward scrolling; the check runs only when onScrolled
        // fires, so until then the footer keeps the visibility it started with.
        if (!recyclerView.canScrollVertically(1)) {
          footer.setVisibility(View.GONE);
        } else {
          footer.setVisibility(View.VISIBLE);
        }
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }

  public static void attachBottomPadding(androidx.recyclerview.widget.RecyclerView list, View footer) {
    list.setClipToPadding(false);
    list.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(1)) {
          // The else branch does not reset the padding, so it stays once the bottom has been
          // reached.
          recyclerView.setPadding(0, 0, 0, DeviceUtils.dpToPx(recyclerView.getContext(), 32));
          footer.setVisibility(View.GONE);
        } else {
          footer.setVisibility(View.VISIBLE);
        }
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }
}
