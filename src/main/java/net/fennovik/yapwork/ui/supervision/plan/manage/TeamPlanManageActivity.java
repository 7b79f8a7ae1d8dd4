/*
 * Starts a screen that hosts TeamPlanManageFragment for the user passed through newIntent;
 * onCreate reads that extra back under the same key and hands it to the fragment.
 */
package net.fennovik.yapwork.ui.supervision.plan.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;

import app.attendance.FragmentTransactions;

public class TeamPlanManageActivity extends BaseActivity {

	private static final String EXTRA_USER_DATA = "extra_user_data";

	public static Intent newIntent(Context context, UserData userData) {
		Intent intent = new Intent(context, TeamPlanManageActivity.class);
		intent.putExtra(EXTRA_USER_DATA, userData);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_plan_manage);
		final UserData userData = getIntent().getParcelableExtra(EXTRA_USER_DATA);
		// Only on first creation; after recreation the fragment manager brings back the existing
		// fragment, and adding a new one would replace it.
		if (savedInstanceState == null) {
			FragmentTransactions.replaceFragment(R.id.fl_content, TeamPlanManageFragment.newInstance(userData), getSupportFragmentManager());
		}
	}
}
