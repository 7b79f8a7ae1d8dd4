/*
 * Connects MonthPeriodOptionDialog's title bar, start and end date buttons, both divider views and
 * the three preset period buttons to the sheet layout. Clicks on the two date buttons and the
 * three preset buttons all go to the single onViewClicked, which tells them apart by view id.
 * unbind reverses every step: it nulls the dialog's fields, detaches the five click listeners and
 * throws if called a second time.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.CustomButton;
import net.fennovik.yapwork.ui.views.TitleBar;

public class MonthPeriodOptionDialog_ViewBinding implements Unbinder {
  private MonthPeriodOptionDialog target;

  /**
   * The five clickable views are stored apart from the dialog's fields so unbind can still reach
   * them after those fields are nulled.
   */
  private View startDateView;

  private View endDateView;

  private View thisMonthView;

  private View nextMonthView;

  private View lastMonthView;

  public MonthPeriodOptionDialog_ViewBinding(MonthPeriodOptionDialog target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
    View view;
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a CustomButton.
    view = Utils.findRequiredView(source, R.id.btn_start_date, "field 'mBtnStartDate' and method 'onViewClicked'");
    target.mBtnStartDate = Utils.castView(view, R.id.btn_start_date, "field 'mBtnStartDate'", CustomButton.class);
    startDateView = view;
    // The debouncing listener ignores taps that arrive before the current click has finished being
    // handled, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_date, "field 'mBtnEndDate' and method 'onViewClicked'");
    target.mBtnEndDate = Utils.castView(view, R.id.btn_end_date, "field 'mBtnEndDate'", CustomButton.class);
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
    target.mDividerDate = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.v_one, "field 'mDividerDate'"), Utils.findRequiredView(source, R.id.v_two, "field 'mDividerDate'"));
    // Array order this, next, last is what makes period codes 0, 1 and 2 address the right button
    // when used as indexes.
    target.mBtnPeriod = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_this_month, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_next_month, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_last_month, "field 'mBtnPeriod'", Button.class));
  }

  @Override
  public void unbind() {
    MonthPeriodOptionDialog target = this.target;
    // Calling unbind twice throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mBtnStartDate = null;
    target.mBtnEndDate = null;
    target.mDividerDate = null;
    target.mBtnPeriod = null;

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
