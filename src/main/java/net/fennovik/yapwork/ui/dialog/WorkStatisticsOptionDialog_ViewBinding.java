/*
 * Connects a WorkStatisticsOptionDialog to the views of its inflated layout. The constructor finds
 * each id in source, writes the dialog's fields and sets one click listener per button, all routed
 * to the single onViewClicked method. Each view with a listener is also kept in its own field, so
 * unbind can detach it after the dialog's references are gone. The start, end and period buttons
 * are looked up twice, once for the listener and again when the button arrays are built. unbind
 * may run only once per binding.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

/**
 * Binds the title bar, member button, date buttons, dividers and period buttons, and sends clicks
 * on the buttons to onViewClicked.
 */
public class WorkStatisticsOptionDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also makes a second unbind call fail.
   */
  private WorkStatisticsOptionDialog target;

  /**
   * Held apart from the dialog's fields so unbind can still reach every view it gave a listener.
   */
  private View teamView;

  private View startDateView;

  private View endDateView;

  private View thisMonthView;

  private View nextMonthView;

  private View lastMonthView;

  public WorkStatisticsOptionDialog_ViewBinding(WorkStatisticsOptionDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
    View view;
    // btn_team is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.btn_team, "field 'mBtnTeam' and method 'onViewClicked'");
    target.mBtnTeam = Utils.castView(view, R.id.btn_team, "field 'mBtnTeam'", Button.class);
    teamView = view;
    // The debouncing listener ignores a repeat tap that comes before the first click has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found here only for its listener; mBtnDate finds the same view again further down.
    view = Utils.findRequiredView(source, R.id.btn_start_date, "method 'onViewClicked'");
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_date, "method 'onViewClicked'");
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_this_month, "method 'onViewClicked'");
    thisMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_month, "method 'onViewClicked'");
    nextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_last_month, "method 'onViewClicked'");
    lastMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView throws rather than returning null, so nothing is dropped by the filter and
    // the array always holds v_one then v_two.
    target.mDividerDate = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.v_one, "field 'mDividerDate'"), Utils.findRequiredView(source, R.id.v_two, "field 'mDividerDate'"));
    // Index 0 is the start date button and index 1 is the end date button.
    target.mBtnDate = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_start_date, "field 'mBtnDate'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_end_date, "field 'mBtnDate'", Button.class));
    // Button order is this, next, last month, matching period types 0, 1 and 2.
    target.mBtnPeriod = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_this_month, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_next_month, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_last_month, "field 'mBtnPeriod'", Button.class));
  }

  @Override
  public void unbind() {
    // A local copy is taken before the field is cleared, so the rest of the method can still reach
    // the dialog.
    WorkStatisticsOptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mBtnTeam = null;
    target.mDividerDate = null;
    target.mBtnDate = null;
    target.mBtnPeriod = null;

    // Without this a click after unbind would still call onViewClicked on the dialog.
    teamView.setOnClickListener(null);
    teamView = null;
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    thisMonthView.setOnClickListener(null);
    thisMonthView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
    lastMonthView.setOnClickListener(null);
    lastMonthView = null;
  }
}
