/*
 * Fills a MyShiftWorkAdapter.ShiftWorkHolder with the card and label views of one shift item.
 * unbind clears both fields and throws if it is called again.
 */
package net.fennovik.yapwork.ui.schedule.my;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class MyShiftWorkAdapter$ShiftWorkHolder_ViewBinding implements Unbinder {
  private MyShiftWorkAdapter.ShiftWorkHolder target;

  public MyShiftWorkAdapter$ShiftWorkHolder_ViewBinding(MyShiftWorkAdapter.ShiftWorkHolder target,
      View source) {
    this.target = target;

    // Both lookups fail at bind time if the item view lacks the id or the view found has another
    // type.
    target.mCvWork = Utils.findRequiredViewAsType(source, R.id.cv_work, "field 'mCvWork'", CardView.class);
    target.mTvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'mTvWork'", TextView.class);
  }

  @Override
  public void unbind() {
    MyShiftWorkAdapter.ShiftWorkHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCvWork = null;
    target.mTvWork = null;
  }
}
