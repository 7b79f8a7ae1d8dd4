/*
 * Looks up the three views SendNoticeFragment binds by id, assigns them to its fields, and clears
 * them again on unbind.
 */
package net.fennovik.yapwork.ui.supervision.notice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

public class SendNoticeFragment_ViewBinding implements Unbinder {
  private SendNoticeFragment target;

  public SendNoticeFragment_ViewBinding(SendNoticeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
    target.mEtNotice = Utils.findRequiredViewAsType(source, R.id.et_notice, "field 'mEtNotice'", EditText.class);
    target.mTvBytes = Utils.findRequiredViewAsType(source, R.id.tv_bytes, "field 'mTvBytes'", TextView.class);
  }

  @Override
  public void unbind() {
    SendNoticeFragment target = this.target;
    // A second unbind throws, since the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtNotice = null;
    target.mTvBytes = null;
  }
}
