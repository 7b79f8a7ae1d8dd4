/*
 * Writes the list fragment's injected fields directly. This works because they are package-private
 * and this class is in the same package.
 */
package net.fennovik.yapwork.ui.terms.list;

import android.app.ProgressDialog;

import termslist.TermsListRepository;

// Field injection helpers for TermsListFragment.
public final class TermsListFragmentAccessor {
    public static void setProgressDialog(TermsListFragment receiver, ProgressDialog dialog) {
        receiver.progressDialog = dialog;
    }

    public static void setAdapter(TermsListFragment receiver, TermsListAdapter adapter) {
        receiver.adapter = adapter;
    }

    public static void setPresenter(TermsListFragment receiver, TermsListRepository presenter) {
        receiver.presenter = presenter;
    }
}
