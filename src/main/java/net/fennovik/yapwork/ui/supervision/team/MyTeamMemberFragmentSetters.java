/*
 * Gives code outside this package a way to set the fragment's package-private dependency fields.
 * Each static method assigns its argument to the matching field of the given fragment without
 * checks.
 */
package net.fennovik.yapwork.ui.supervision.team;

import android.app.ProgressDialog;

import team.TeamMemberRepository;

import app.attendance.ToastWrapper;

// Injects the dependencies of MyTeamMemberFragment.
public final class MyTeamMemberFragmentSetters
{
	public static void setMemberAdapter(MyTeamMemberFragment fragment ,MyTeamMemberAdapter memberAdapter)
	{
		fragment.memberAdapter = memberAdapter;
	}


	/**
	 * onViewCreated and onDestroyView call the presenter directly, so it must be set before
	 * onViewCreated uses it.
	 */
	public static void setPresenter(MyTeamMemberFragment fragment ,TeamMemberRepository presenter)
	{
		fragment.presenter = presenter;
	}


	public static void setProgressDialog(MyTeamMemberFragment fragment ,ProgressDialog progressDialog)
	{
		fragment.progressDialog = progressDialog;
	}


	public static void setRequestAdapter(MyTeamMemberFragment fragment ,RequestMemberAdapter requestAdapter)
	{
		fragment.requestAdapter = requestAdapter;
	}


	public static void setToastHelper(MyTeamMemberFragment fragment ,ToastWrapper toastHelper)
	{
		fragment.toastHelper = toastHelper;
	}
}
