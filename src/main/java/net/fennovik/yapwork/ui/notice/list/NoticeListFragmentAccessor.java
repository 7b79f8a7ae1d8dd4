/*
 * Static setters for NoticeListFragment's package-private adapter, presenter and progress dialog,
 * which let other code in this package supply them before the fragment's view is created.
 */
package net.fennovik.yapwork.ui.notice.list;

import android.app.ProgressDialog;

import notice.NoticeListRepository;

public final class NoticeListFragmentAccessor {

  public static void setAdapter(final NoticeListFragment instance, final NoticeListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void setPresenter(final NoticeListFragment instance,
      final NoticeListRepository presenter) {
    instance.presenter = presenter;
  }

  /**
   * showLoading calls isShowing, show and dismiss on this dialog, and onDestroyView dismisses it,
   * so it must be set before any loading is reported.
   */
  public static void setProgressDialog(final NoticeListFragment instance,
      final ProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }
}
