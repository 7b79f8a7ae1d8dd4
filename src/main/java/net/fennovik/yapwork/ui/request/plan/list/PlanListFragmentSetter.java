package net.fennovik.yapwork.ui.request.plan.list;

import planlist.PlanListRepository;

import app.attendance.ToastWrapper;

/**
 * Injects the adapter, presenter and message helper by writing the fragment's package-private
 * fields directly.
 */
public final class PlanListFragmentSetter
{
    public static void injectAdapter(PlanListFragment obj, PlanListAdapter v)
    {
        obj.adapter = v;
    }

    public static void injectPresenter(PlanListFragment obj, PlanListRepository v)
    {
        obj.presenter = v;
    }

    public static void injectMessageHelper(PlanListFragment obj, ToastWrapper v)
    {
        obj.messageHelper = v;
    }
}
