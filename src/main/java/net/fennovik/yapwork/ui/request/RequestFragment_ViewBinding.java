/*
 * Connects RequestFragment to its inflated layout: it finds the pager and the three menu buttons,
 * stores them in the fragment's fields and routes each button's clicks to onViewClicked. Every
 * lookup is required, so a layout missing one of these ids fails inside the constructor rather
 * than later. unbind reverses all of this and can run once.
 */
package net.fennovik.yapwork.ui.request;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.SwipeControlViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RequestFragment_ViewBinding implements Unbinder {

  private RequestFragment target;

  private View viewBtnExcept;
  private View viewBtnRequest;
  private View viewBtnSchedule;

  public RequestFragment_ViewBinding(final RequestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type.
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", SwipeControlViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_except, "method 'onViewClicked'");
    viewBtnExcept = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap does not switch pages twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_request, "method 'onViewClicked'");
    viewBtnRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_schedule, "method 'onViewClicked'");
    viewBtnSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Filled in except, request, schedule order, which RequestFragment uses as the page indexes 0,
    // 1 and 2; the three views are required, so none is filtered out and the array always has
    // three entries.
    target.mBtnMenu = Utils.arrayFilteringNull(new Button[]{Utils.findRequiredViewAsType(source, R.id.btn_except, "field 'mBtnMenu'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_request, "field 'mBtnMenu'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_schedule, "field 'mBtnMenu'", Button.class)});
  }

  @Override
  public void unbind() {
    RequestFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
    target.mBtnMenu = null;

    // Detaching the listeners stops a late click from calling onViewClicked on a fragment whose
    // views are now null.
    viewBtnExcept.setOnClickListener(null);
    viewBtnExcept = null;
    viewBtnRequest.setOnClickListener(null);
    viewBtnRequest = null;
    viewBtnSchedule.setOnClickListener(null);
    viewBtnSchedule = null;
  }
}
