/*
 * Opens the check screen for a user, optionally positioned on one check and preloaded with a list
 * of checks. These are carried as intent extras and passed on as CheckFragment's arguments.
 */
package net.fennovik.yapwork.ui.check.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.WorkerCheckData;

import app.base.BaseActivity;
import app.attendance.FragmentTransactions;
import app.attendance.ListUtil;

public class CheckActivity extends BaseActivity {

    public static Intent createIntent(Context context, UserData user, WorkerCheckData check, List<WorkerCheckData> checkList) {
        Intent intent = new Intent(context, CheckActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The user is always added, but the check and list are left out when null or empty, so
        // onCreate reads them back as null.
        intent.putExtra("extra_user_data", user);
        if (check != null) {
            intent.putExtra("extra_check_data", check);
        }
        if (!ListUtil.isEmpty(checkList)) {
            // Copied into an ArrayList because the parcelable list extra requires that type.
            intent.putParcelableArrayListExtra("extra_check_list", new ArrayList<>(checkList));
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        UserData user = getIntent().getParcelableExtra("extra_user_data");
        WorkerCheckData check = getIntent().getParcelableExtra("extra_check_data");
        ArrayList<WorkerCheckData> checkList = getIntent().getParcelableArrayListExtra("extra_check_list");
        if (savedInstanceState == null) {
            // A null check or list passed through here lets CheckFragment fall back to loading the
            // checks itself.
            FragmentTransactions.replaceFragment(R.id.fl_content, CheckFragment.newInstance(user, check, checkList), getSupportFragmentManager());
        }
    }

}
