/*
 * Binds the four views of the worker search screen onto WorkerActivity and routes search button
 * clicks to onViewClicked through a debouncing listener; unbind clears the fields and the
 * listener.
 */
package net.fennovik.yapwork.ui.search.worker;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WorkerActivity_ViewBinding implements Unbinder {
  private WorkerActivity target;

  /**
   * The search button has no field in the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View viewBtnSearch;

  public WorkerActivity_ViewBinding(final WorkerActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    // The description names only the method because no field takes this view; a missing btn_search
    // throws with that text.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WorkerActivity target = this.target;
    // A cleared target means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtSearch = null;
    target.mRvList = null;
    target.mTvNoData = null;

    // The listener refers to the activity, so it is removed before the button reference is
    // dropped.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
