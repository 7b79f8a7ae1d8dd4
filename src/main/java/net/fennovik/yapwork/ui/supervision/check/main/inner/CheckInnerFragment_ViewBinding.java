/*
 * Binds the inner check fragment's views through ButterKnife by looking up three buttons, a
 * no-data text, a gradient view and the list by id, then storing them in the fragment's fields.
 * The constructor must run after the fragment's layout exists, since every lookup is required. All
 * three button clicks go to the single `onViewClicked` method, which tells them apart by the view
 * it receives. `unbind` reverses the work exactly once.
 */
package net.fennovik.yapwork.ui.supervision.check.main.inner;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckInnerFragment_ViewBinding implements Unbinder {
  private CheckInnerFragment target;

  /**
   * Button views are kept separately from the fragment's fields so `unbind` can still detach their
   * click listeners after those fields are nulled.
   */
  private View viewBtnToday;

  private View viewBtnSelectDate;

  private View viewBtnSearch;

  public CheckInnerFragment_ViewBinding(final CheckInnerFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` fails with this description when the id is absent from the layout, so a
    // layout change that drops a button stops binding at once.
    view = Utils.findRequiredView(source, R.id.btn_today, "field 'mBtnToday' and method 'onViewClicked'");
    target.mBtnToday = Utils.castView(view, R.id.btn_today, "field 'mBtnToday'", Button.class);
    viewBtnToday = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still being handled, so a double tap opens one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_date, "field 'mBtnSelectDate' and method 'onViewClicked'");
    target.mBtnSelectDate = Utils.castView(view, R.id.btn_select_date, "field 'mBtnSelectDate'", Button.class);
    viewBtnSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onViewClicked'");
    target.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", Button.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mViewGradient = Utils.findRequiredView(source, R.id.v_gradient, "field 'mViewGradient'");
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckInnerFragment target = this.target;
    // The target is cleared first, so a second `unbind` call fails here instead of touching the
    // nulled views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnToday = null;
    target.mBtnSelectDate = null;
    target.mBtnSearch = null;
    target.mTvNoData = null;
    target.mViewGradient = null;
    target.mRvList = null;

    // Removing the listeners drops the anonymous classes that hold `target`, so views that outlive
    // the fragment don't keep it reachable.
    viewBtnToday.setOnClickListener(null);
    viewBtnToday = null;
    viewBtnSelectDate.setOnClickListener(null);
    viewBtnSelectDate = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
