/*
 * Connects a CheckListAdapter.CheckHolder to its row view. The constructor looks up the required
 * check box by id and stores it in the holder. unbind clears that reference, and it works only
 * once: a second call throws IllegalStateException.
 */
package net.fennovik.yapwork.ui.check.list;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class CheckListAdapter$CheckHolder_ViewBinding implements Unbinder {
  private CheckListAdapter.CheckHolder target;

  public CheckListAdapter$CheckHolder_ViewBinding(CheckListAdapter.CheckHolder target, View source) {
    this.target = target;

    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mCbCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CheckListAdapter.CheckHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbCheck = null;
  }
}
