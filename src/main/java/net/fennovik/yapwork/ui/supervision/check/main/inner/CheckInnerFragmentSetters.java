package net.fennovik.yapwork.ui.supervision.check.main.inner;

import checkinner.CheckInnerRepository;

public final class CheckInnerFragmentSetters {
  /**
   * Static setters that assign the fragment's fields directly.
   */
  public static void setAdapter(CheckInnerFragment obj, CheckInnerAdapter field) {
    obj.adapter = field;
  }

  /**
   * Assigns the presenter field from a CheckInnerRepository.
   */
  public static void setExtraAdapter(CheckInnerFragment obj, CheckInnerRepository field) {
    obj.presenter = field;
  }
}
