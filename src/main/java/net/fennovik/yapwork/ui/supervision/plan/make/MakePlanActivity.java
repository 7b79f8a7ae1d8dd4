/*
 * Launches a screen that hosts MakePlanFragment, passing it the user and, optionally, an existing
 * work plan. Callers build the Intent with one of the two newIntent overloads, and onCreate reads
 * the same extra keys back and hands both values to the fragment.
 */
package net.fennovik.yapwork.ui.supervision.plan.make;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.WorkPlanData;

import app.attendance.FragmentTransactions;

public class MakePlanActivity extends BaseActivity {

	private static final String EXTRA_USER_DATA = "extra_user_data";
	private static final String EXTRA_WORK_PLAN_DATA = "extra_work_plan_data";

	/**
	 * Used for a new plan: no plan extra is put, so onCreate later reads null for it and the
	 * fragment receives null.
	 */
	public static Intent newIntent(Context context, UserData userData) {
		Intent intent = new Intent(context, MakePlanActivity.class);
		intent.putExtra(EXTRA_USER_DATA, userData);
		return intent;
	}

	public static Intent newIntent(Context context, UserData userData, WorkPlanData workPlanData) {
		Intent intent = new Intent(context, MakePlanActivity.class);
		intent.putExtra(EXTRA_USER_DATA, userData);
		intent.putExtra(EXTRA_WORK_PLAN_DATA, workPlanData);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_make_plan);
		final UserData userData = getIntent().getParcelableExtra(EXTRA_USER_DATA);
		final WorkPlanData workPlanData = getIntent().getParcelableExtra(EXTRA_WORK_PLAN_DATA);
		// On recreation the fragment manager restores the fragment itself, and adding a new one
		// here would replace the restored one.
		if (savedInstanceState == null) {
			FragmentTransactions.replaceFragment(R.id.fl_content, MakePlanFragment.newInstance(userData, workPlanData), getSupportFragmentManager());
		}
	}
}
