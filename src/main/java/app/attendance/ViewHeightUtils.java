package app.attendance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ViewHeightUtils {

  private static void applyMaxHeight(View rv, int maxSize) {
    if (rv.getMeasuredHeight() > maxSize) {
      ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        maxSize
      );
      rv.setLayoutParams(params);
    }
  }

  public static void postMaxHeight(final View rv, final int maxSize) {
    // posted so the measured height is checked after the view has been laid out
    rv.post(() -> applyMaxHeight(rv, maxSize));
  }
}
