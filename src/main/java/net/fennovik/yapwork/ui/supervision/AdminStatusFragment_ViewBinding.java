/*
 * Connects AdminStatusFragment to its inflated layout: the pager field, the mBtnMenu array, and a
 * click listener on each of the three menu buttons that forwards to onViewClicked. The button
 * views are kept in fields so unbind can remove their listeners after clearing the fragment's view
 * fields. A second unbind throws, since target is nulled on the first call.
 */
package net.fennovik.yapwork.ui.supervision;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.SwipeControlViewPager;

public class AdminStatusFragment_ViewBinding implements Unbinder {
  private AdminStatusFragment target;

  private View histButtonView;
  private View flexibleButtonView;
  private View checkListButtonView;

  public AdminStatusFragment_ViewBinding(AdminStatusFragment target, View source) {
    this.target = target;

    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", SwipeControlViewPager.class);

    View histButtonView = Utils.findRequiredView(source, R.id.btn_hist, "method 'onViewClicked'");
    this.histButtonView = histButtonView;
    // DebouncingOnClickListener drops a tap on any bound view that arrives before the previous
    // click is re-enabled on the main thread, so a fast double tap calls onViewClicked once.
    histButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View flexibleButtonView = Utils.findRequiredView(source, R.id.btn_flexible, "method 'onViewClicked'");
    this.flexibleButtonView = flexibleButtonView;
    flexibleButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View checkListButtonView = Utils.findRequiredView(source, R.id.btn_check_list, "method 'onViewClicked'");
    this.checkListButtonView = checkListButtonView;
    checkListButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    // The array order hist, flexible, check_list gives indices 0, 1 and 2, which the fragment uses
    // as page positions. The required lookups throw if a button is missing, so all three always
    // reach the array.
    target.mBtnMenu = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_hist, "field 'mBtnMenu'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_flexible, "field 'mBtnMenu'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_check_list, "field 'mBtnMenu'", Button.class));
  }

  @Override
  public void unbind() {
    AdminStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
    target.mBtnMenu = null;

    // Listeners are removed so the button views no longer reference the fragment.
    histButtonView.setOnClickListener(null);
    histButtonView = null;
    flexibleButtonView.setOnClickListener(null);
    flexibleButtonView = null;
    checkListButtonView.setOnClickListener(null);
    checkListButtonView = null;
  }
}
