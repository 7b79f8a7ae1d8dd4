/*
 * Connects CheckListFragment's view fields to its inflated layout and routes clicks on ll_add to
 * onViewClicked. The constructor throws if a required view is missing or has the wrong class.
 * unbind nulls the fields, removes the click listener and can run only once.
 */
package net.fennovik.yapwork.ui.supervision.check.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckListFragment_ViewBinding implements Unbinder {
  private CheckListFragment target;

  /**
   * The add view is kept so that unbind can detach its listener.
   */
  private View addView;

  public CheckListFragment_ViewBinding(final CheckListFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_checklist_count, "field 'mTvCount'", TextView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mViewGradient = Utils.findRequiredView(source, R.id.v_gradient, "field 'mViewGradient'");
    // The description names the bound method, and it appears only in the exception message if
    // ll_add is missing.
    View view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    addView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its re-enable step runs on
    // the main thread. As a result, a quick double tap starts the editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CheckListFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleBar = null;
    target.mTvCount = null;
    target.mTvNoData = null;
    target.mRvList = null;
    target.mViewGradient = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which is held
    // through the view.
    addView.setOnClickListener(null);
    addView = null;
  }
}
