/*
 * Hosts the notice-sending screen: createIntent packs a UserData into the launch Intent, and
 * onCreate reads it back and places a SendNoticeFragment built from it into the content container.
 */
package net.fennovik.yapwork.ui.supervision.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;

import app.attendance.FragmentTransactions;
import app.base.BaseActivity;

public class SendNoticeActivity extends BaseActivity {

    private static final String EXTRA_USER_DATA = "extra_user_data";

    public static Intent createIntent(Context context, UserData userData) {
        Intent intent = new Intent(context, SendNoticeActivity.class);
        // If an instance already exists in the task, the activities above it are cleared and that
        // instance is reused rather than a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_USER_DATA, userData);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_notice);

        UserData userData = getIntent().getParcelableExtra(EXTRA_USER_DATA);

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so replacing again would rebuild it needlessly.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(R.id.fl_content, SendNoticeFragment.newInstance(userData), getSupportFragmentManager());
        }
    }
}
