/*
 * Shows the user's own schedule as a standalone screen. It places a MyScheduleFragment, built from
 * the "extra_user_data" intent extra, into the fl_content container.
 */
package net.fennovik.yapwork.ui.schedule.my;

import android.os.Bundle;

import app.base.BaseActivity;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;

import app.attendance.FragmentTransactions;

public class MyScheduleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_schedule);

        // This runs only on a fresh start. After recreation the FragmentManager restores the
        // existing fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(R.id.fl_content, MyScheduleFragment.newInstance((UserData) getIntent().getParcelableExtra("extra_user_data")), getSupportFragmentManager());
        }
    }
}
