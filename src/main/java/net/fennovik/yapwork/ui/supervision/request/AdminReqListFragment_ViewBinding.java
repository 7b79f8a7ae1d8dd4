/*
 * Connects AdminReqListFragment to its layout. The constructor finds the title bar, date button,
 * three count texts, no-data text and list in the inflated view, stores them on the fragment and
 * routes date-button clicks to onViewClicked. unbind reverses this by clearing those fields,
 * removing the click listener and dropping both its own references, and it may run only once.
 */
package net.fennovik.yapwork.ui.supervision.request;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdminReqListFragment_ViewBinding implements Unbinder {
   private AdminReqListFragment target;
   private View buttonView;

   public AdminReqListFragment_ViewBinding(AdminReqListFragment target, View source) {
      this.target = target;
      target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
      // Looked up as a plain View first because the same view fills mBtnSelectDate and carries the
      // click listener; it is kept in buttonView so unbind can detach that listener.
      View view = Utils.findRequiredView(source, R.id.btn_select_date, "field 'mBtnSelectDate' and method 'onViewClicked'");
      target.mBtnSelectDate = Utils.castView(view, R.id.btn_select_date, "field 'mBtnSelectDate'", Button.class);
      this.buttonView = view;
      // DebouncingOnClickListener wraps the click before doClick passes it to the fragment.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            // Debouncing drops a second click that arrives before the first has been handled, so a
            // double tap does not open the date dialog twice.
            target.onViewClicked(clicked);
         }
      });
      target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
      target.mTvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'mTvWait'", TextView.class);
      target.mTvApprove = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'mTvApprove'", TextView.class);
      target.mTvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'mTvReject'", TextView.class);
      target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
   }

   @Override
   public void unbind() {
      AdminReqListFragment target = this.target;
      if (target != null) {
         this.target = null;
         target.mTitleBar = null;
         target.mBtnSelectDate = null;
         target.mTvNoData = null;
         target.mTvWait = null;
         target.mTvApprove = null;
         target.mTvReject = null;
         target.mRvList = null;
         this.buttonView.setOnClickListener(null);
         this.buttonView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
