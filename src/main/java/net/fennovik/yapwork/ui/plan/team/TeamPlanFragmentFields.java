/*
 * Static setters that assign the fragment's package-private list adapter and presenter fields from
 * outside the instance.
 */
package net.fennovik.yapwork.ui.plan.team;

import teamplan.TeamPlanRepository;

public final class TeamPlanFragmentFields {

    public static void setListAdapter(TeamPlanFragment target, TeamPlanListAdapter listAdapter) {
        target.listAdapter = listAdapter;
    }

    public static void setPresenter(TeamPlanFragment target, TeamPlanRepository presenter) {
        target.presenter = presenter;
    }
}
