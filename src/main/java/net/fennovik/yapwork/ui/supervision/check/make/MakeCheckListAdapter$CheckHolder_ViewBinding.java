/*
 * Binds a check row's text input and delete button into the holder's fields, and `unbind` clears
 * them and can run only once.
 */
package net.fennovik.yapwork.ui.supervision.check.make;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class MakeCheckListAdapter$CheckHolder_ViewBinding implements Unbinder {
  private MakeCheckListAdapter.CheckHolder holder;

  public MakeCheckListAdapter$CheckHolder_ViewBinding(MakeCheckListAdapter.CheckHolder holder,
      View source) {
    this.holder = holder;

    holder.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    holder.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MakeCheckListAdapter.CheckHolder holder = this.holder;
    // The holder reference is cleared before the fields, so a repeated call fails here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mEtInput = null;
    holder.mBtnDelete = null;
  }
}
