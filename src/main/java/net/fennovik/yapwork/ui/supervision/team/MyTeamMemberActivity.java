/*
 * Hosts the team member screen. newIntent packs a UserData extra, and onCreate hands that extra to
 * MyTeamMemberFragment, which does all the work.
 */
package net.fennovik.yapwork.ui.supervision.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;

import app.attendance.FragmentTransactions;

public class MyTeamMemberActivity extends BaseActivity
{
	public static Intent newIntent(Context context ,UserData userData)
	{
		Intent intent = new Intent(context ,MyTeamMemberActivity.class);
		// Together these flags reuse an instance already in the task: the activities above it are
		// closed and the intent goes to that instance instead of a new one being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("extra_user_data" ,userData);
		return intent;
	}
	
	
	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_team_member);
		// After recreation the fragment manager restores the existing fragment, so replacing it
		// again would lose that restored state.
		if (savedInstanceState == null) {
			FragmentTransactions.replaceFragment(R.id.fl_content ,MyTeamMemberFragment.newInstance(getIntent().getParcelableExtra("extra_user_data")) ,getSupportFragmentManager());
		}
	}
}
