/*
 * Assigns the given presenter straight to the fragment's package-visible presenter field; nothing
 * else on the fragment is touched.
 */
package net.fennovik.yapwork.ui.plan.member;

import worker.WorkerListPresenter;

public final class PresenterInjector {
    public static void setPresenter(TeamMemberPlanFragment target, WorkerListPresenter presenter) {
        target.presenter = presenter;
    }
}
