/*
 * Connects a CheckMainAdapter.CheckHolder to its row view by looking up the required title, count
 * text and check button by id and storing them in the holder. unbind clears the target reference
 * before the fields, so it succeeds only once and throws IllegalStateException on a second call.
 * After it runs, all three of the holder's view fields are null.
 */
package net.fennovik.yapwork.ui.check.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class CheckMainAdapter$CheckHolder_ViewBinding implements Unbinder {
  private CheckMainAdapter.CheckHolder target;

  public CheckMainAdapter$CheckHolder_ViewBinding(CheckMainAdapter.CheckHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCheckCount = Utils.findRequiredViewAsType(source, R.id.tv_check_count, "field 'mTvCheckCount'", TextView.class);
    target.mBtnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'mBtnCheck'", Button.class);
  }

  @Override
  public void unbind() {
    CheckMainAdapter.CheckHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCheckCount = null;
    target.mBtnCheck = null;
  }
}
