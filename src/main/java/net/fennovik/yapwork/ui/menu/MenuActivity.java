/*
 * Starts the menu screen. createIntent stores the user data under "extra_user_data", and onCreate
 * reads it back to build the MenuFragment.
 */
package net.fennovik.yapwork.ui.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;

import app.attendance.FragmentTransactions;

import app.base.BaseActivity;

/**
 * The side menu, hosted in R.id.fl_content.
 */
public class MenuActivity extends BaseActivity {
    /**
     * The extra key must match the one read in onCreate.
     */
    public static Intent createIntent(Context context, UserData userData) {
        Intent intent = new Intent(context, MenuActivity.class);
        intent.putExtra("extra_user_data", userData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // After recreation the fragment manager restores the fragment already added, so the
        // replace runs only on first creation.
        if (savedInstanceState == null) {
            UserData userData = getIntent().getParcelableExtra("extra_user_data");
            FragmentTransactions.replaceFragment(R.id.fl_content, MenuFragment.newInstance(userData), getSupportFragmentManager());
        }
    }
}
