/*
 * Each static method stores one of TeamScheduleFragment's three injected dependencies straight
 * into its package-visible field, with no checks, so a null argument is stored as is.
 */
package net.fennovik.yapwork.ui.schedule.team;

import android.app.ProgressDialog;

import presentation.TeamScheduleRepository;

public final class TeamScheduleFragmentSetters {
    public static void setAdapter(TeamScheduleFragment teamScheduleFragment, TeamScheduleListAdapter teamScheduleListAdapter) {
        teamScheduleFragment.adapter = teamScheduleListAdapter;
    }

    public static void setPresenter(TeamScheduleFragment teamScheduleFragment, TeamScheduleRepository teamSchedulePresenter) {
        teamScheduleFragment.presenter = teamSchedulePresenter;
    }

    public static void setProgressDialog(TeamScheduleFragment teamScheduleFragment, ProgressDialog progressDialog) {
        teamScheduleFragment.progressDialog = progressDialog;
    }
}
