/*
 * Hosts the read-only terms list: it inflates a layout with a content container and places a
 * TermsListFragment into it when first created.
 */
package net.fennovik.yapwork.ui.terms.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import net.fennovik.yapwork.R;

import app.attendance.FragmentTransactions;

import app.base.BaseActivity;

public class TermsListActivity extends BaseActivity {
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, TermsListActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance lower in the task. It closes the
        // activities above it instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_list);

        ButterKnife.bind(this);
        // On restore, the framework re-adds the existing fragment, so a new one is added only when
        // there is no saved state.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(R.id.fl_content, TermsListFragment.newInstance(), getSupportFragmentManager());
        }
    }
}
