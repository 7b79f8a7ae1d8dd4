/*
 * Opens the plan management screen. newIntent packs the user data into an extra, and onCreate
 * reads it back and places a PlanManageFragment built from it into the content frame.
 */
package net.fennovik.yapwork.ui.request.plan.request.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;

import app.attendance.FragmentTransactions;
import app.base.BaseActivity;

public class PlanManageActivity extends BaseActivity {

    public static Intent newIntent(Context context, UserData userData) {
        Intent intent = new Intent(context, PlanManageActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of this screen in the task instead
        // of stacking a new one above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extra_user_data", userData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_plan_manage);

        Intent intent = getIntent();
        UserData userData = intent.getParcelableExtra("extra_user_data");
        // After recreation the fragment manager restores the fragment itself, so adding it only on
        // first creation avoids a duplicate.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(R.id.fl_content, PlanManageFragment.newInstance(userData), getSupportFragmentManager());
        }
    }
}
