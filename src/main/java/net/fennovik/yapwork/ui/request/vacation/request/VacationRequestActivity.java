/*
 * Builds the launch intent that carries the user data and, on first creation only, shows a
 * VacationRequestFragment built from that data in the content frame.
 */
package net.fennovik.yapwork.ui.request.vacation.request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.attendance.FragmentTransactions;
import app.base.BaseActivity;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;

public class VacationRequestActivity extends BaseActivity {

    public static Intent createIntent(Context context, UserData userData) {
        Intent intent = new Intent(context, VacationRequestActivity.class);
        // With both flags, an instance already on the task is brought to the front with the
        // activities above it cleared, instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This key must match the one onCreate reads back.
        intent.putExtra("extra_user_data", userData);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacation_request);

        // After re-creation the fragment manager already restores the fragment, and replacing it
        // again would throw away its restored state.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(R.id.fl_content,
                    VacationRequestFragment.newInstance((UserData) getIntent().getParcelableExtra("extra_user_data")),
                    getSupportFragmentManager());
        }
    }
}
