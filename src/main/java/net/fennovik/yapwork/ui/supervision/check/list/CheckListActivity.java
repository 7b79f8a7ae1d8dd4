/*
 * Hosts the checklist overview screen. createIntent builds a launch intent that carries no extras.
 * onCreate inflates a layout holding fl_content and places a new CheckListFragment there.
 */
package net.fennovik.yapwork.ui.supervision.check.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;

import net.fennovik.yapwork.R;

import app.attendance.FragmentTransactions;

public class CheckListActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        final Intent intent = new Intent(context, CheckListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_list);

        // The fragment is added only on first creation. After recreation the restored fragment
        // remains, so no second copy is stacked.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(R.id.fl_content, CheckListFragment.newInstance(),
                    getSupportFragmentManager());
        }
    }

}
