/*
 * Static setters that an injection component can use to assign the adapter, presenter and toast
 * helper fields of a PlanListFragment. Each method writes one field with no checks.
 */
package net.fennovik.yapwork.ui.request.plan.list;

import planlist.PlanListRepository;

import app.attendance.ToastWrapper;

public final class PlanListFragmentSetter
{
    public static void injectAdapter(PlanListFragment obj, PlanListAdapter adapter)
    {
        obj.adapter = adapter;
    }

    public static void injectPresenter(PlanListFragment obj, PlanListRepository presenter)
    {
        obj.presenter = presenter;
    }

    public static void injectMessageHelper(PlanListFragment obj, ToastWrapper messageHelper)
    {
        obj.messageHelper = messageHelper;
    }
}
