/*
 * Assigns CheckListFragment's injected adapter and presenter fields directly, without any checks,
 * which works because both fields are package-private.
 */
package net.fennovik.yapwork.ui.supervision.check.list;

import checklist.CheckListPresenter;

public final class CheckListFragmentFieldSetter {
  public static void setAdapter(CheckListFragment target, CheckListAdapter adapter) {
    target.adapter = adapter;
  }

  public static void setPresenter(CheckListFragment target, CheckListPresenter presenter) {
    target.presenter = presenter;
  }
}
