/*
 * Static setters the injection component uses to fill the toaster and presenter fields of a
 * WorkPlanFragment directly.
 */
package net.fennovik.yapwork.ui.supervision.plan;

import workplan.WorkPlanRepository;

import app.attendance.ToastWrapper;

public final class WorkPlanFragmentInjector {

  public static void injectToaster(WorkPlanFragment instance, ToastWrapper value) {
    instance.toaster = value;
  }

  public static void injectPresenter(WorkPlanFragment instance, WorkPlanRepository value) {
    instance.presenter = value;
  }
}
