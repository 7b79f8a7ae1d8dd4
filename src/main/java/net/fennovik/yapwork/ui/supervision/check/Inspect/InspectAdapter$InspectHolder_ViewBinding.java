/*
 * Connects InspectHolder's checkbox field to the row view and clears it again. The constructor
 * fills the field, and unbind nulls it and can run only once.
 */
package net.fennovik.yapwork.ui.supervision.check.Inspect;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class InspectAdapter$InspectHolder_ViewBinding implements Unbinder {
  private InspectAdapter.InspectHolder holder;

  public InspectAdapter$InspectHolder_ViewBinding(InspectAdapter.InspectHolder holder,
      View source) {
    this.holder = holder;

    // Throws if the row layout has no cb_check view, or if that view is not a CheckBox.
    holder.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mCbCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    InspectAdapter.InspectHolder holder = this.holder;
    // A second unbind call reaches this branch and throws, because the first call nulled the
    // stored holder.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mCbCheck = null;
  }
}
