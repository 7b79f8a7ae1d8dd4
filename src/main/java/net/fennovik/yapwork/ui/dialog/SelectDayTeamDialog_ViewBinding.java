/*
 * ButterKnife binding for SelectDayTeamDialog. The constructor looks up each required view in
 * source, stores it in the dialog's package-visible fields, and routes clicks on seven buttons to
 * onViewClicked. The start, end and preset buttons are looked up twice: once to attach the
 * listener and once to fill mBtnDate or mBtnPeriod, so the same views appear in both places.
 * unbind undoes all of this and may run only once.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

public class SelectDayTeamDialog_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private SelectDayTeamDialog target;

  /**
   * These references exist only so unbind can detach the listeners set here.
   */
  private View btnTeamView;
  private View btnStartDateView;
  private View btnEndDateView;
  private View btnTodayView;
  private View btnOneWeekView;
  private View btnOneMonthView;
  private View btnThreeMonthView;

  public SelectDayTeamDialog_ViewBinding(final SelectDayTeamDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
    View view;
    // The one view both fills mBtnTeam and gets the click listener, which is why its description
    // names the field and the method.
    target.mBtnTeam = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_team, "field 'mBtnTeam' and method 'onViewClicked'"), R.id.btn_team, "field 'mBtnTeam'", Button.class);
    btnTeamView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener only; the field for this button is filled through the mBtnDate array below.
    btnStartDateView = view = Utils.findRequiredView(source, R.id.btn_start_date, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    btnEndDateView = view = Utils.findRequiredView(source, R.id.btn_end_date, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    btnTodayView = view = Utils.findRequiredView(source, R.id.btn_today, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    btnOneWeekView = view = Utils.findRequiredView(source, R.id.btn_one_week, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    btnOneMonthView = view = Utils.findRequiredView(source, R.id.btn_one_month, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    btnThreeMonthView = view = Utils.findRequiredView(source, R.id.btn_three_month, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // None of these lookups returns null, so the filtered arrays keep every entry in the listed
    // order, which the dialog's index codes depend on.
    target.mDividerDate = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.v_one, "field 'mDividerDate'"), Utils.findRequiredView(source, R.id.v_two, "field 'mDividerDate'"), Utils.findRequiredView(source, R.id.v_three, "field 'mDividerDate'"));
    target.mBtnDate = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_start_date, "field 'mBtnDate'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_end_date, "field 'mBtnDate'", Button.class));
    target.mBtnPeriod = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_today, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_one_week, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_one_month, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_three_month, "field 'mBtnPeriod'", Button.class));
  }

  @Override
  public void unbind() {
    SelectDayTeamDialog target = this.target;
    // A second unbind throws here instead of failing on the already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references lets the dialog's views be released.
    target.mTitleBar = null;
    target.mBtnTeam = null;
    target.mDividerDate = null;
    target.mBtnDate = null;
    target.mBtnPeriod = null;

    // Removing each listener stops the view from calling onViewClicked and drops its reference to
    // the dialog.
    btnTeamView.setOnClickListener(null);
    btnTeamView = null;
    btnStartDateView.setOnClickListener(null);
    btnStartDateView = null;
    btnEndDateView.setOnClickListener(null);
    btnEndDateView = null;
    btnTodayView.setOnClickListener(null);
    btnTodayView = null;
    btnOneWeekView.setOnClickListener(null);
    btnOneWeekView = null;
    btnOneMonthView.setOnClickListener(null);
    btnOneMonthView = null;
    btnThreeMonthView.setOnClickListener(null);
    btnThreeMonthView = null;
  }
}
