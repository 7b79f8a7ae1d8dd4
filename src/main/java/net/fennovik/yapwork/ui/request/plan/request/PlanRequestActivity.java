/*
 * Builds the intents that open the plan request screen and, on first creation, places a
 * PlanRequestFragment in R.id.fl_content carrying the user and optional plan read back from the
 * extras. Both factories write the keys that onCreate reads, so the strings must stay identical in
 * all three places.
 */
package net.fennovik.yapwork.ui.request.plan.request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.attendance.FragmentTransactions;
import app.base.BaseActivity;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.PlanDetailData;
import net.fennovik.yapwork.data.model.UserData;

public class PlanRequestActivity extends BaseActivity {

  /**
   * pass the UserData as a parameter
   */
  public static Intent newIntent(final Context context, final UserData user) {
    Intent intent =new Intent(context, PlanRequestActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("extra_user_data", user);
    return intent;
  }

  public static Intent newIntentWithPlan(final Context context, final UserData user, final PlanDetailData planItem) {
    Intent intent =new Intent(context, PlanRequestActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("extra_user_data", user);
    intent.putExtra("extra_work_plan_data", planItem);
    return intent;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_plan_request);

    UserData user = getIntent().getParcelableExtra("extra_user_data");
    // Null when the screen was started through newIntent, which stores no plan; the fragment then
    // receives null as its candidate.
    PlanDetailData candidate = getIntent().getParcelableExtra("extra_work_plan_data");

    if (savedInstanceState == null) {
      // Run only on a fresh start; after recreation the FragmentManager restores the earlier
      // fragment and its state, so replacing it again would discard that state.
      FragmentTransactions.replaceFragment(R.id.fl_content, PlanRequestFragment.newInstance(user, candidate), getSupportFragmentManager());
    }
  }
}
