/*
 * Connects ExceptFragment to its inflated layout: it finds the no-data text, the date button, the
 * list container, the list, the gradient view and the add row, and it routes clicks on the date
 * button and on the add row to onViewClicked. Every lookup is required, so a layout without one of
 * these ids fails in the constructor. unbind nulls all six fields and removes both listeners, and
 * it can run once.
 */
package net.fennovik.yapwork.ui.request.except;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExceptFragment_ViewBinding implements Unbinder {

  private ExceptFragment target;

  private View viewBtnSelectDate;
  private View viewLlExceptList;

  public ExceptFragment_ViewBinding(final ExceptFragment target, View source) {
    this.target = target;

    View view;
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    // This view is both a field and a click target, so it is looked up once and then cast, rather
    // than found twice.
    view = Utils.findRequiredView(source, R.id.btn_select_date, "field 'mBtnSelectDate' and method 'onViewClicked'");
    // castView throws when the view is not a Button.
    target.mBtnSelectDate = Utils.castView(view, R.id.btn_select_date, "field 'mBtnSelectDate'", Button.class);
    viewBtnSelectDate = view;
    // Debouncing drops a click that arrives before the previous one is handled, so a double tap
    // opens one month dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mViewGradient = Utils.findRequiredView(source, R.id.v_gradient, "field 'mViewGradient'");
    view = Utils.findRequiredView(source, R.id.ll_except_list, "field 'mLlAdd' and method 'onViewClicked'");
    target.mLlAdd = Utils.castView(view, R.id.ll_except_list, "field 'mLlAdd'", LinearLayout.class);
    viewLlExceptList = view;
    // Same debouncing for the add row, which starts ExceptRequestActivity, so a double tap starts
    // one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExceptFragment target = this.target;
    // A second unbind throws instead of releasing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoData = null;
    target.mBtnSelectDate = null;
    target.mRlList = null;
    target.mRvList = null;
    target.mViewGradient = null;
    target.mLlAdd = null;

    // Removing the listeners keeps a late click from reaching onViewClicked after the fields are
    // nulled.
    viewBtnSelectDate.setOnClickListener(null);
    viewBtnSelectDate = null;
    viewLlExceptList.setOnClickListener(null);
    viewLlExceptList = null;
  }
}
