/*
 * Static setters that fill CheckListFragment's injected fields (the adapter, the
 * CheckListRepository it calls presenter, the progress dialog and the toast messenger) from
 * outside the class. This works because those fields are package-private and this class is in the
 * same package.
 */
package net.fennovik.yapwork.ui.check.list;

import android.app.ProgressDialog;

import app.attendance.ToastWrapper;

import checklist.CheckListRepository;

public final class CheckListFieldSetter {
  public static void setAdapter(CheckListFragment target, CheckListAdapter adapter) {
    target.adapter = adapter;
  }

  public static void setPresenter(CheckListFragment target, CheckListRepository presenter) {
    target.presenter = presenter;
  }

  public static void setProgressDialog(CheckListFragment target, ProgressDialog progressDialog) {
    target.progressDialog = progressDialog;
  }

  public static void setMessenger(CheckListFragment target, ToastWrapper messenger) {
    target.messenger = messenger;
  }
}
