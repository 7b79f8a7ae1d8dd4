package net.fennovik.yapwork.ui.supervision.request;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import x1.ViewFinder;

public class AdminReqListAdapter$RequestHolder_ViewBinding implements Unbinder {
   private AdminReqListAdapter.RequestHolder target;

   public AdminReqListAdapter$RequestHolder_ViewBinding(AdminReqListAdapter.RequestHolder target, View source) {
      this.target = target;
      target.mTvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
      target.mTvPeriod = ViewFinder.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
      target.mTvDivide = ViewFinder.findRequiredViewAsType(source, R.id.tv_divide, "field 'mTvDivide'", TextView.class);
      target.mTvDate = ViewFinder.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
      target.mTvStatus = ViewFinder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
   }

   @Override
   public void unbind() {
      AdminReqListAdapter.RequestHolder target = this.target;
      if (target != null) {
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
