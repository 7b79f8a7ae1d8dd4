/*
 * Fills a MenuListAdapter.MenuHolder's icon and title fields from its row view when the holder is
 * created, and nulls both fields on unbind, which may run only once per binding.
 */
package net.fennovik.yapwork.ui.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class MenuListAdapter$MenuHolder_ViewBinding implements Unbinder {
  private MenuListAdapter.MenuHolder target;

  public MenuListAdapter$MenuHolder_ViewBinding(final MenuListAdapter.MenuHolder target,
      final View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    final MenuListAdapter.MenuHolder target = this.target;
    // A null target marks a binding that was already unbound, so a second unbind throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
  }
}
