/*
 * Unbinder that fills MainTab's three view fields by id from the source view and clears them
 * again. Each lookup is required and typed, so a missing id or a view of another class makes
 * construction fail. unbind may run once; a second call throws IllegalStateException.
 */
package net.fennovik.yapwork.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class MainTab_ViewBinding implements Unbinder {
  private MainTab target;

  public MainTab_ViewBinding(MainTab target, View source) {
    this.target = target;

    target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'mRlTab'", RelativeLayout.class);
    target.mIvTab = Utils.findRequiredViewAsType(source, R.id.iv_tab, "field 'mIvTab'", ImageView.class);
    target.mTvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'mTvTab'", TextView.class);
  }

  @Override
  public void unbind() {
    MainTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTab = null;
    target.mIvTab = null;
    target.mTvTab = null;
  }
}
