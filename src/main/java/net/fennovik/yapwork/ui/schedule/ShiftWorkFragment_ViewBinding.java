/*
 * Connects ShiftWorkFragment to its inflated layout. It finds the pager and both tab buttons,
 * stores them in the fragment's fields, and routes both buttons' clicks to onViewClicked. unbind
 * reverses this once, clearing the fields and listeners. The private button references exist so
 * that unbind can reach them.
 */
package net.fennovik.yapwork.ui.schedule;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.SwipeControlViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShiftWorkFragment_ViewBinding implements Unbinder {
  private ShiftWorkFragment target;

  private View btnMySchedule;

  private View btnTeamSchedule;

  public ShiftWorkFragment_ViewBinding(final ShiftWorkFragment target, View source) {
    this.target = target;

    // The findRequired lookups throw an exception that names the field when the id is missing from
    // the layout or the view has the wrong type, so a broken layout fails at bind time.
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", SwipeControlViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_my_schedule, "method 'onViewClicked'");
    btnMySchedule = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_team_schedule, "method 'onViewClicked'");
    btnTeamSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order of the two lookups sets the mBtnMenu indices, which the fragment treats as pager
    // page numbers.
    target.mBtnMenu = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_my_schedule, "field 'mBtnMenu'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_team_schedule, "field 'mBtnMenu'", Button.class));
  }

  @Override
  public void unbind() {
    ShiftWorkFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
    target.mBtnMenu = null;

    btnMySchedule.setOnClickListener(null);
    btnMySchedule = null;
    btnTeamSchedule.setOnClickListener(null);
    btnTeamSchedule = null;
  }
}
