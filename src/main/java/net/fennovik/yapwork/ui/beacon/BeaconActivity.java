/*
 * Hosts the beacon screen by placing a BeaconFragment into the activity's content container; the
 * fragment does all loading and display.
 */
package net.fennovik.yapwork.ui.beacon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.fennovik.yapwork.R;

import app.base.BaseActivity;
import app.attendance.FragmentTransactions;

public class BeaconActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, BeaconActivity.class);
        // If an instance is already in the task, the screens above it close and that instance gets
        // this intent instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beacon);
        // On recreation the fragment manager restores the fragment itself, so adding another here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(R.id.fl_content, BeaconFragment.newInstance(), getSupportFragmentManager());
        }
    }

}
