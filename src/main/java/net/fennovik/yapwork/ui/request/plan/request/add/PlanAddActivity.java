/*
 * Builds the intent that opens the plan add screen with a UserData extra and, on first creation,
 * hosts a PlanAddFragment for that user in R.id.fl_content. The extra key written in newIntent
 * must match the one onCreate reads; a missing extra reaches the fragment as null.
 */
package net.fennovik.yapwork.ui.request.plan.request.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.attendance.FragmentTransactions;
import app.base.BaseActivity;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;

public class PlanAddActivity extends BaseActivity {

  /**
   * pass the UserData as a parameter
   */
  public static Intent newIntent(final Context context, final UserData user) {
    Intent intent =new Intent(context, PlanAddActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("extra_user_data", user);
    return intent;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_plan_add);

    UserData user = getIntent().getParcelableExtra("extra_user_data");

    // Skipped on recreation, when the FragmentManager restores the existing fragment along with
    // its state.
    if (savedInstanceState == null) {
      FragmentTransactions.replaceFragment(R.id.fl_content, PlanAddFragment.newInstance(user), getSupportFragmentManager());
    }
  }
}
