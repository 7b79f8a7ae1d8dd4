/*
 * Hosts the exception-work request screen, passing the user data it is started with on to
 * ExceptRequestFragment, which fills the content container.
 */
package net.fennovik.yapwork.ui.request.except.request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;

import app.base.BaseActivity;

import app.attendance.FragmentTransactions;

/**
 * 예외신청 Activity
 *
 */
public class ExceptRequestActivity extends BaseActivity {

    /**
     * ExceptRequestActivity intent
     *
     * @param context  the context
     * @param userData the user data
     * @return the intent
     */
    public static Intent newIntent(Context context, UserData userData) {
        Intent intent = new Intent(context, ExceptRequestActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back an existing instance of this screen instead of
        // stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The extra key must match the one onCreate reads back.
        intent.putExtra("extra_user_data", userData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_except_request);

        UserData userData = getIntent().getParcelableExtra("extra_user_data");
        // On recreation the fragment manager restores the fragment itself, so it is added only on
        // a fresh start; otherwise two copies would be stacked.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(R.id.fl_content, ExceptRequestFragment.newInstance(userData), getSupportFragmentManager());
        }
    }
}
