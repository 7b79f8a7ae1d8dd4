/*
 * Assigns the presenter and adapter of a MyPlanFragment, whose package-private fields let this
 * same-package class set them.
 */
package net.fennovik.yapwork.ui.plan.my;

import presenter.MyPlanRepository;

public final class MyPlanFragmentInjector {

    public static void injectAdapter(MyPlanFragment fragment, MyPlanAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static void injectPresenter(MyPlanFragment fragment, MyPlanRepository presenter) {
        fragment.presenter = presenter;
    }
}
