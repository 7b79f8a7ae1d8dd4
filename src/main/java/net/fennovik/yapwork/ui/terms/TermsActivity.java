/*
 * Hosts the agreement screen: it inflates a layout with a content container and places a new
 * TermsFragment into it. newIntent is how other screens open it.
 */
package net.fennovik.yapwork.ui.terms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import net.fennovik.yapwork.R;

import app.attendance.FragmentTransactions;

import app.base.BaseActivity;

public class TermsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        ButterKnife.bind(this);
        // A saved state means the framework is restoring the fragment already in the container, so
        // a fresh one is added only on first creation.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(R.id.fl_content, TermsFragment.newInstance(), getSupportFragmentManager());
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, TermsActivity.class);
    }
}
