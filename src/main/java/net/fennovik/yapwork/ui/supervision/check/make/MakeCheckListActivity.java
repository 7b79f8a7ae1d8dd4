/*
 * Hosts the check-list editor by placing a `MakeCheckListFragment` in `fl_content`, handing it an
 * optional admin check list read from the launch intent.
 */
package net.fennovik.yapwork.ui.supervision.check.make;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;
import app.attendance.FragmentTransactions;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.AdminCheckListData;

public class MakeCheckListActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MakeCheckListActivity.class);

        // With `CLEAR_TOP` plus `SINGLE_TOP`, launching while an instance is already in the task
        // closes the activities above it and reuses that instance instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent createIntentWithData(Context context, AdminCheckListData adminCheckListData) {
        Intent intent = new Intent(context, MakeCheckListActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("extra_admin_check_list", adminCheckListData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_make_check_list);
        // After recreation the fragment manager restores the fragment itself, so adding one here
        // only on first creation avoids two copies; an intent from `createIntent` carries no
        // extra, so the fragment receives null.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(R.id.fl_content, MakeCheckListFragment.newInstance((AdminCheckListData) getIntent().getParcelableExtra("extra_admin_check_list")), getSupportFragmentManager());
        }
    }
}
