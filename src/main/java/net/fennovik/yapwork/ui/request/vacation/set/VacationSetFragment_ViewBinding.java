/*
 * Connects the fragment's layout to its fields: each view is looked up by id, cast to the field's
 * type and assigned. The four clickable buttons get debounced listeners that all forward to
 * onViewClicked. The button views are also kept here so that unbind can remove those listeners.
 * The constructor binds, and unbind undoes this once.
 */
package net.fennovik.yapwork.ui.request.vacation.set;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VacationSetFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private VacationSetFragment target;

  private View viewBtnVacationType;

  private View viewBtnRange;

  private View viewBtnToday;

  private View viewBtnSelectDate;

  /**
   * Required lookups throw when an id is missing from the layout or has the wrong type, so a
   * layout change shows up here rather than as a null field later.
   */
  public VacationSetFragment_ViewBinding(final VacationSetFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
    target.mTvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'mTvSelectDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_vacation_type, "field 'mBtnVacationType' and method 'onViewClicked'");
    target.mBtnVacationType = Utils.castView(view, R.id.btn_vacation_type, "field 'mBtnVacationType'", Button.class);
    viewBtnVacationType = view;
    // Debounced, so back-to-back clicks reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_range, "field 'mBtnRange' and method 'onViewClicked'");
    target.mBtnRange = Utils.castView(view, R.id.btn_range, "field 'mBtnRange'", Button.class);
    viewBtnRange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlRange = Utils.findRequiredViewAsType(source, R.id.ll_range, "field 'mLlRange'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_today, "method 'onViewClicked'");
    viewBtnToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_date, "method 'onViewClicked'");
    viewBtnSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The array order follows the @BindViews order, today first and calendar second, which the
    // fragment's selectView indices rely on.
    target.mBtnDate = Utils.arrayFilteringNull(new Button[]{Utils.findRequiredViewAsType(source, R.id.btn_today, "field 'mBtnDate'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_select_date, "field 'mBtnDate'", Button.class)});
  }

  @Override
  public void unbind() {
    VacationSetFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvSelectDate = null;
    target.mBtnVacationType = null;
    target.mBtnRange = null;
    target.mLlRange = null;
    target.mBtnDate = null;

    // Listeners are removed so the views no longer hold the fragment through them.
    viewBtnVacationType.setOnClickListener(null);
    viewBtnVacationType = null;
    viewBtnRange.setOnClickListener(null);
    viewBtnRange = null;
    viewBtnToday.setOnClickListener(null);
    viewBtnToday = null;
    viewBtnSelectDate.setOnClickListener(null);
    viewBtnSelectDate = null;
  }
}
