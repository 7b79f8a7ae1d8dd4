/*
 * Connects CheckMainFragment's five view fields to its inflated layout. The constructor finds the
 * title bar, the empty-list message, the list count, today's date and the check list by id, each
 * required and cast to its field type. unbind works once: it clears the target reference before
 * nulling the fields, so a second call throws IllegalStateException rather than touching the
 * fragment again.
 */
package net.fennovik.yapwork.ui.check.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

public class CheckMainFragment_ViewBinding implements Unbinder {
  private CheckMainFragment target;

  public CheckMainFragment_ViewBinding(CheckMainFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
    target.mTvListNull = Utils.findRequiredViewAsType(source, R.id.tv_check_list_null, "field 'mTvListNull'", TextView.class);
    target.mTvListCount = Utils.findRequiredViewAsType(source, R.id.tv_list_count, "field 'mTvListCount'", TextView.class);
    target.mTvTodayDate = Utils.findRequiredViewAsType(source, R.id.tv_today_date, "field 'mTvTodayDate'", TextView.class);
    target.mRvCheckList = Utils.findRequiredViewAsType(source, R.id.rv_check_list, "field 'mRvCheckList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvListNull = null;
    target.mTvListCount = null;
    target.mTvTodayDate = null;
    target.mRvCheckList = null;
  }
}
