/*
 * Writes the title, content and date TextViews of a NoticeListAdapter.NoticeHolder from its row
 * view. The constructor fails if any of the three is absent or has another type, and unbind nulls
 * the three fields again.
 */
package net.fennovik.yapwork.ui.notice.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class NoticeListAdapter$NoticeHolder_ViewBinding implements Unbinder {
  private NoticeListAdapter.NoticeHolder target;

  public NoticeListAdapter$NoticeHolder_ViewBinding(final NoticeListAdapter.NoticeHolder target,
      final View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    final NoticeListAdapter.NoticeHolder target = this.target;
    // A null target means this binding was already unbound, so a repeated unbind throws
    // IllegalStateException instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvDate = null;
  }
}
