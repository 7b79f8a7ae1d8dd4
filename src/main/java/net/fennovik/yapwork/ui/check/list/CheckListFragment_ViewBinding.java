/*
 * Connects CheckListFragment's five view fields to its inflated layout. The constructor looks up
 * the title, list, memo box, byte counter and gradient view by id. All five are required, and each
 * is cast to its field type, except the gradient, which stays a plain View. unbind clears the
 * target reference before nulling the fields, so a second call throws, and the fragment no longer
 * holds views from the destroyed layout.
 */
package net.fennovik.yapwork.ui.check.list;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class CheckListFragment_ViewBinding implements Unbinder {
  private CheckListFragment target;

  public CheckListFragment_ViewBinding(CheckListFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mEtMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'mEtMemo'", EditText.class);
    target.mTvBytes = Utils.findRequiredViewAsType(source, R.id.tv_bytes, "field 'mTvBytes'", TextView.class);
    target.mViewGradient = Utils.findRequiredView(source, R.id.v_gradient, "field 'mViewGradient'");
  }

  @Override
  public void unbind() {
    CheckListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvList = null;
    target.mEtMemo = null;
    target.mTvBytes = null;
    target.mViewGradient = null;
  }
}
