/*
 * Activity that shows activity_regist_admin and puts a RegistAdminFragment in R.id.fl_content. All
 * of the screen's behaviour is in that fragment.
 */
package net.fennovik.yapwork.ui.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.fennovik.yapwork.R;

import app.attendance.FragmentTransactions;
import app.base.BaseActivity;

public class RegistAdminActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, RegistAdminActivity.class);
        // If the activity is already in the task, CLEAR_TOP closes the activities above it and
        // SINGLE_TOP hands the intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_admin);
        // Only on first creation. After recreation the fragment manager restores the fragment
        // itself, and replacing it would discard that restored instance.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(R.id.fl_content,
                    RegistAdminFragment.newInstance(), getSupportFragmentManager());
        }
    }

}
