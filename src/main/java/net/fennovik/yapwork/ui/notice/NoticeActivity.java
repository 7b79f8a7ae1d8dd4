/*
 * Starts the notice screen. createIntent stores the user data under "extra_user_data", and on
 * first creation onCreate hands it to a new NoticeListFragment.
 */
package net.fennovik.yapwork.ui.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.notice.list.NoticeListFragment;

import app.attendance.FragmentTransactions;

import app.base.BaseActivity;

/**
 * The notice list, hosted in R.id.fl_content.
 */
public class NoticeActivity extends BaseActivity {
    /**
     * The extra key must match the one onCreate reads.
     */
    public static Intent createIntent(Context context, UserData userData) {
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.putExtra("extra_user_data", userData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // On recreation the existing fragment is restored with its state, and replacing it again
        // would throw that state away.
        if (savedInstanceState == null) {
            UserData userData = getIntent().getParcelableExtra("extra_user_data");
            FragmentTransactions.replaceFragment(R.id.fl_content, NoticeListFragment.newInstance(userData), getSupportFragmentManager());
        }
    }
}
