/*
 * Connects a request row holder to its layout: the constructor looks up five TextViews in the
 * inflated row and stores them on the holder, and unbind clears those references along with its
 * own link to the holder.
 */
package net.fennovik.yapwork.ui.supervision.request;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class AdminReqListAdapter$RequestHolder_ViewBinding implements Unbinder {
   private AdminReqListAdapter.RequestHolder target;

   public AdminReqListAdapter$RequestHolder_ViewBinding(AdminReqListAdapter.RequestHolder target, View source) {
      this.target = target;
      // findRequiredViewAsType throws when the id is absent or the view has another type, so a row
      // layout without these ids fails when the holder is created.
      target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
      target.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
      target.mTvDivide = Utils.findRequiredViewAsType(source, R.id.tv_divide, "field 'mTvDivide'", TextView.class);
      target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
      target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
   }

   @Override
   public void unbind() {
      AdminReqListAdapter.RequestHolder target = this.target;
      if (target != null) {
         // target is cleared first, so a second unbind finds null and throws.
         this.target = null;
         target.mTvName = null;
         target.mTvPeriod = null;
         target.mTvDivide = null;
         target.mTvDate = null;
         target.mTvStatus = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
