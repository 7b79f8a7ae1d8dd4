/*
 * Opens the vacation deduction request screen. newIntent stores the user data as an extra, and
 * onCreate reads it back and places a VacationDeductionFragment built from it in the content
 * frame, but only on first creation.
 */
package net.fennovik.yapwork.ui.request.vacation.deduction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;

import app.attendance.FragmentTransactions;
import app.base.BaseActivity;

public class VacationDeductionActivity extends BaseActivity {

    public static Intent newIntent(Context context, UserData userData) {
        Intent intent = new Intent(context, VacationDeductionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extra_user_data", userData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vacation_deduction);

        Intent intent = getIntent();
        UserData userData = intent.getParcelableExtra("extra_user_data");
        // After recreation the fragment manager restores the existing fragment, so replacing it
        // again would discard what the user had entered.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(R.id.fl_content, VacationDeductionFragment.newInstance(userData), getSupportFragmentManager());
        }
    }
}
