/*
 * Toggles a row view based on whether position is the last index, itemCount - 1: hideIfLast hides
 * it only on the last row and showIfLast shows it only there. With itemCount 0, no non-negative
 * position matches.
 */
package app.attendance;

import android.view.View;

public class ViewVisibilityHelper {

  public static void hideIfLast(int position, int itemCount, View view) {
    if (position == itemCount - 1) {
      view.setVisibility(View.GONE);
      return;
    }
    view.setVisibility(View.VISIBLE);
  }

  public static void showIfLast(int position, int itemCount, View view) {
    if (position == itemCount - 1) {
      view.setVisibility(View.VISIBLE);
      return;
    }
    view.setVisibility(View.GONE);
  }

}
