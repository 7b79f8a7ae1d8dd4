/*
 * Writes the fragment's injected fields directly. This works because the fields are
 * package-private and this class shares their package.
 */
package net.fennovik.yapwork.ui.terms;

import android.app.ProgressDialog;

import terms.TermsRepository;

// Field injection helpers for TermsFragment.
public final class TermsFragmentAccessor {
    public static void setProgressDialog(TermsFragment receiver, ProgressDialog dialog) {
        receiver.progressDialog = dialog;
    }

    public static void setAdapter(TermsFragment receiver, TermsAdapter adapter) {
        receiver.adapter = adapter;
    }

    public static void setPresenter(TermsFragment receiver, TermsRepository presenter) {
        receiver.presenter = presenter;
    }
}
