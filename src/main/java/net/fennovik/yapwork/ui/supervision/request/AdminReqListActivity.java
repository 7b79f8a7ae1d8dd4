/*
 * Hosts the admin request list: the UserData that newIntent puts into the launch intent is read
 * back in onCreate and handed to a new AdminReqListFragment placed in R.id.fl_content.
 */
package net.fennovik.yapwork.ui.supervision.request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;

import app.base.BaseActivity;

import app.attendance.FragmentTransactions;

public class AdminReqListActivity extends BaseActivity {
   public static Intent newIntent(Context context, UserData userData) {
      Intent intent = new Intent(context, AdminReqListActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      // The key extra_user_data must match the one onCreate reads, or the fragment receives null
      // user data.
      intent.putExtra("extra_user_data", userData);
      return intent;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_send_notice);
      UserData userData = (UserData)this.getIntent().getParcelableExtra("extra_user_data");
      // Skipped after recreation, because the fragment manager then restores the existing fragment
      // by itself.
      if (savedInstanceState == null) {
         FragmentTransactions.replaceFragment(R.id.fl_content, AdminReqListFragment.newInstance(userData), this.getSupportFragmentManager());
      }
   }
}
