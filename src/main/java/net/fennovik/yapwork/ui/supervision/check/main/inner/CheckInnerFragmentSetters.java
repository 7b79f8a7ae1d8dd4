/*
 * Lets code outside the fragment supply its adapter and presenter by assigning the fields directly
 * rather than through the fragment's own setup.
 */
package net.fennovik.yapwork.ui.supervision.check.main.inner;

import checkinner.CheckInnerRepository;

public final class CheckInnerFragmentSetters {
  public static void setAdapter(CheckInnerFragment fragment, CheckInnerAdapter adapter) {
    fragment.adapter = adapter;
  }

  public static void setPresenter(CheckInnerFragment fragment, CheckInnerRepository presenter) {
    fragment.presenter = presenter;
  }
}
