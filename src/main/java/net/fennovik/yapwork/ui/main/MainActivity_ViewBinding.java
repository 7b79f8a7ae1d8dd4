/*
 * Binds MainActivity's views: the constructor looks up the pager and the five tab buttons in the
 * given view tree. It gives each button a debouncing click listener that forwards to
 * onViewClicked, and fills mBtnMenu in page order. unbind reverses this by clearing the activity's
 * view fields and removing the listeners, and it may run only once.
 */
package net.fennovik.yapwork.ui.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.MainTab;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is null after unbind.
   */
  private MainActivity target;

  /**
   * Each button is kept so unbind can remove the click listener attached in the constructor.
   */
  private View viewBtnHome;

  private View viewBtnWorkList;

  private View viewBtnSchedule;

  private View viewBtnRequest;

  private View viewBtnSupervision;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or the view has the wrong type, so the layout
    // must contain the pager and all five buttons.
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'onViewClicked'");
    viewBtnHome = view;
    // The debouncing listener ignores rapid repeat taps, so one tap switches the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_work_list, "method 'onViewClicked'");
    viewBtnWorkList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_schedule, "method 'onViewClicked'");
    viewBtnSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_request, "method 'onViewClicked'");
    viewBtnRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_supervision, "method 'onViewClicked'");
    viewBtnSupervision = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order home, work list, schedule, request, supervision fixes each tab's page index in the
    // activity and the adapter's page count.
    target.mBtnMenu = Utils.arrayFilteringNull(new MainTab[]{Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'mBtnMenu'", MainTab.class), Utils.findRequiredViewAsType(source, R.id.btn_work_list, "field 'mBtnMenu'", MainTab.class), Utils.findRequiredViewAsType(source, R.id.btn_schedule, "field 'mBtnMenu'", MainTab.class), Utils.findRequiredViewAsType(source, R.id.btn_request, "field 'mBtnMenu'", MainTab.class), Utils.findRequiredViewAsType(source, R.id.btn_supervision, "field 'mBtnMenu'", MainTab.class)});
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
    target.mBtnMenu = null;

    // Removing the listeners drops their references to the activity held by the buttons.
    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;
    viewBtnWorkList.setOnClickListener(null);
    viewBtnWorkList = null;
    viewBtnSchedule.setOnClickListener(null);
    viewBtnSchedule = null;
    viewBtnRequest.setOnClickListener(null);
    viewBtnRequest = null;
    viewBtnSupervision.setOnClickListener(null);
    viewBtnSupervision = null;
  }
}
