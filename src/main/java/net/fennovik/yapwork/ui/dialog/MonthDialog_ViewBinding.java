/*
 * Connects MonthDialog's year text, month list and both arrow buttons to the dialog layout. Clicks
 * on the left arrow, right arrow and confirm button are routed to onViewClicked. unbind undoes all
 * of this: it nulls the dialog's fields, removes the three click listeners and refuses to run a
 * second time.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class MonthDialog_ViewBinding implements Unbinder {
  private MonthDialog target;

  /**
   * The clicked views are kept here so unbind can detach their listeners after the dialog's fields
   * are nulled.
   */
  private View ibtnLeftView;

  private View ibtnRightView;

  private View confirmView;

  public MonthDialog_ViewBinding(MonthDialog target, View source) {
    this.target = target;

    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    ibtnLeftView = view;
    // The debouncing listener ignores taps that arrive before the current click has finished being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_right, "method 'onViewClicked'");
    ibtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrow array holds the same two views that receive the left and right click listeners, in
    // left-then-right order.
    target.mBtnArrow = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.ibtn_left, "field 'mBtnArrow'", ImageButton.class), Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'mBtnArrow'", ImageButton.class));
  }

  @Override
  public void unbind() {
    MonthDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvYear = null;
    target.mRvList = null;
    target.mBtnArrow = null;

    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    ibtnRightView.setOnClickListener(null);
    ibtnRightView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
