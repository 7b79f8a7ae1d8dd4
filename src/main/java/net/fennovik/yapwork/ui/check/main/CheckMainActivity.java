/*
 * Hosts the member's check list screen, taking the user's data from the launching intent and
 * putting it into a single CheckMainFragment.
 */
package net.fennovik.yapwork.ui.check.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;

import app.attendance.FragmentTransactions;

import app.base.BaseActivity;

/**
 * The member's check lists, hosted in R.id.fl_content.
 */
public class CheckMainActivity extends BaseActivity {
    /**
     * Starting the activity through this method guarantees that the user's data sits under the key
     * that onCreate reads.
     */
    public static Intent createIntent(Context context, UserData userData) {
        Intent intent = new Intent(context, CheckMainActivity.class);
        intent.putExtra("extra_user_data", userData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_main);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation and none is stacked twice.
        if (savedInstanceState == null) {
            UserData userData = getIntent().getParcelableExtra("extra_user_data");
            FragmentTransactions.replaceFragment(R.id.fl_content, CheckMainFragment.newInstance(userData), getSupportFragmentManager());
        }
    }
}
