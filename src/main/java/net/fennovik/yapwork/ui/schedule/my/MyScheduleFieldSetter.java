/*
 * Lets code outside MyScheduleFragment fill its three package-visible dependencies: the repository
 * held in presenter, the progress dialog and the list adapter. The fragment uses all three from
 * onViewCreated onward.
 */
package net.fennovik.yapwork.ui.schedule.my;

import android.app.ProgressDialog;

import myschedule.MyScheduleRepository;

public final class MyScheduleFieldSetter {

  public static void setPresenter(MyScheduleFragment target, MyScheduleRepository presenter) {
    target.presenter = presenter;
  }

  public static void setProgressDialog(MyScheduleFragment target, ProgressDialog progressDialog) {
    target.progressDialog = progressDialog;
  }

  public static void setAdapter(MyScheduleFragment target, MyScheduleListAdapter adapter) {
    target.adapter = adapter;
  }
}
