/*
 * Binds CheckFragment's title bar, pager and no-data text from its root view, and sets them back
 * to null on unbind.
 */
package net.fennovik.yapwork.ui.check.content;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.SwipeControlViewPager;
import net.fennovik.yapwork.ui.views.TitleBar;

import butterknife.internal.Utils;

public class CheckFragment_ViewBinding implements Unbinder {
  private CheckFragment target;

  public CheckFragment_ViewBinding(CheckFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
    // Throws if vp_content is missing or is not a SwipeControlViewPager, so the layout must use
    // that view class.
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", SwipeControlViewPager.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckFragment target = this.target;
    // A second unbind fails because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mVpContent = null;
    target.mTvNoData = null;
  }
}
