/*
 * Writes a ToastWrapper into the package-visible messageHelper field of a ShiftWorkFragment from
 * outside the fragment.
 */
package net.fennovik.yapwork.ui.schedule;

import app.attendance.ToastWrapper;

public final class ShiftWorkFieldSetter {

  public static void setMessageHelper(ShiftWorkFragment target, ToastWrapper messageHelper) {
    target.messageHelper = messageHelper;
  }
}
