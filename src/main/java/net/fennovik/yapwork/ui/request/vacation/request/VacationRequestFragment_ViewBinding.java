/*
 * Used by ButterKnife.bind to find the fragment's views in the inflated layout, assign them to its
 * fields and send clicks on four buttons to onViewClicked. unbind reverses both steps.
 */
package net.fennovik.yapwork.ui.request.vacation.request;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

public class VacationRequestFragment_ViewBinding implements Unbinder {
  private VacationRequestFragment target;

  /**
   * These references are kept so unbind can remove the click listeners after the target fields are
   * nulled.
   */
  private View viewVacationType;

  private View viewRange;

  private View viewToday;

  private View viewSelectDate;

  public VacationRequestFragment_ViewBinding(final VacationRequestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, and the quoted text
    // names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
    target.mTvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'mTvSelectDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_vacation_type, "field 'mBtnVacationType' and method 'onViewClicked'");
    target.mBtnVacationType = Utils.castView(view, R.id.btn_vacation_type, "field 'mBtnVacationType'", Button.class);
    viewVacationType = view;
    // DebouncingOnClickListener ignores a repeat click posted before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_range, "field 'mBtnRange' and method 'onViewClicked'");
    target.mBtnRange = Utils.castView(view, R.id.btn_range, "field 'mBtnRange'", Button.class);
    viewRange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlRange = Utils.findRequiredViewAsType(source, R.id.ll_range, "field 'mLlRange'", LinearLayout.class);
    target.mEtMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'mEtMemo'", EditText.class);
    target.mTvBytes = Utils.findRequiredViewAsType(source, R.id.tv_bytes, "field 'mTvBytes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_today, "method 'onViewClicked'");
    viewToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_date, "method 'onViewClicked'");
    viewSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Today comes first and select date second, which fixes the indices 0 and 1 that selectView
    // uses in the fragment.
    target.mBtnDate = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_today, "field 'mBtnDate'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_select_date, "field 'mBtnDate'", Button.class));
  }

  @Override
  public void unbind() {
    VacationRequestFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvSelectDate = null;
    target.mBtnVacationType = null;
    target.mBtnRange = null;
    target.mLlRange = null;
    target.mEtMemo = null;
    target.mTvBytes = null;
    target.mBtnDate = null;

    // Listeners are removed because each anonymous listener holds the fragment through target.
    viewVacationType.setOnClickListener(null);
    viewVacationType = null;
    viewRange.setOnClickListener(null);
    viewRange = null;
    viewToday.setOnClickListener(null);
    viewToday = null;
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
  }
}
