/*
 * Writes the package-private messageHelper field of a RequestFragment directly.
 */
package net.fennovik.yapwork.ui.request;

import app.attendance.ToastWrapper;

public final class RequestFragmentInjector {
  public static void injectMessageHelper(RequestFragment instance,
      ToastWrapper messageHelper) {
    instance.messageHelper = messageHelper;
  }
}
