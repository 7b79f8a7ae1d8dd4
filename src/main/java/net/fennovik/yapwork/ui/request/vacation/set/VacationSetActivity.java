/*
 * Hosts the vacation request screen: createIntent packs the user data as an extra, and onCreate
 * reads it back and places a VacationSetFragment built from it into fl_content.
 */
package net.fennovik.yapwork.ui.request.vacation.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.attendance.FragmentTransactions;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;

public class VacationSetActivity extends BaseActivity {

    public static Intent createIntent(Context context, UserData userData) {
        Intent intent = new Intent(context, VacationSetActivity.class);
        // With these two flags an existing instance is brought forward and the activities above it
        // are dropped, instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // This key must match the one onCreate reads back.
        intent.putExtra("extra_user_data", userData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacation_set);

        Intent intent = getIntent();
        UserData userData = intent.getParcelableExtra("extra_user_data");
        BaseFragment fragment = VacationSetFragment.newInstance(userData);
        // A recreated activity keeps the fragment it restored.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(R.id.fl_content, fragment, getSupportFragmentManager());
        }
    }

}
