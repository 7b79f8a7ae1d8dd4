/*
 * Hosts the team schedule screen: it shows a layout with a content container and, on first
 * creation only, places a TeamScheduleFragment there, built from the UserData passed in the
 * launching intent under extra_user_data.
 */
package net.fennovik.yapwork.ui.schedule.team;

import android.os.Bundle;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;

import app.attendance.FragmentTransactions;

import app.base.BaseActivity;

public class TeamScheduleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_schedule);

        UserData mUserData = getIntent().getParcelableExtra("extra_user_data");

        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(R.id.fl_content, TeamScheduleFragment.newInstance(mUserData), getSupportFragmentManager());
        }
    }
}
