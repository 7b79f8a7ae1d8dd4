/*
 * Lists a team's work plans for a chosen date range and lets the user open a plan or create one.
 * The presenter loads plans through loadWorkPlans and answers with showWorkPlans, which stores the
 * range and period type it receives. Later reloads (refresh broadcast, finished plan screen,
 * loading end) reuse those stored values. Row taps and the register button open MakePlanActivity
 * for a result unless the user check fails, and an OK result reloads the list. Dependencies are
 * injected in onViewCreated.
 */
package net.fennovik.yapwork.ui.supervision.plan.manage;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;
import app.workplan.WorkPlanPresenter;
import app.workplan.WorkPlanView;

import rx.subjects.PublishSubject;

import logging.Logger;

import java.util.List;

import javax.inject.Inject;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.WorkPlanData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.SelectDayDialog;
import net.fennovik.yapwork.ui.supervision.plan.make.MakePlanActivity;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.RecyclerScrollHelper;
import app.attendance.ToastWrapper;
import app.attendance.UserDataChecks;

public class TeamPlanManageFragment extends BaseReceiverFragment implements WorkPlanView {

	private static final String ARGUMENT_USER_DATA = "argument_user_data";
	/**
	 * Request code for MakePlanActivity; onActivityResult matches it to tell that screen's result
	 * apart.
	 */
	private static final int REQUEST_MAKE_PLAN = 25;

	@BindView(R.id.tb_header)
	TitleBar mTbHeader;
	@BindView(R.id.tv_no_data)
	TextView mTvNoData;
	@BindView(R.id.btn_select_date)
	Button mBtnSelectDate;
	@BindView(R.id.rl_list)
	RelativeLayout mRlList;
	@BindView(R.id.rv_list)
	RecyclerView mRvList;
	@BindView(R.id.v_gradient)
	View mViewGradient;

	@Inject
	ToastWrapper messenger;

	@Inject
	WorkPlanPresenter presenter;

	@Inject
	TeamPlanListAdapter adapter;

	@Inject
	ProgressDialog progressDialog;

	private Unbinder unbinder;

	private String startDate;
	private String endDate;

	/**
	 * Period type sent with each load; starts at 1 and is replaced by whatever showWorkPlans
	 * receives.
	 */
	private int periodType = 1;

	/**
	 * Both are closed together by dismissDialogs, which runs before either is opened and again in
	 * onDestroyView.
	 */
	private Dialog dialog;
	private SelectDayDialog dayDialog;

	/**
	 * Opens an existing plan for editing, reading the user from the arguments on each tap; when
	 * UserDataChecks.isLevel405 is true for that user, a permission-denied toast is shown instead.
	 */
	private void startMakePlan(WorkPlanData item) {
		UserData user = getArguments().getParcelable(ARGUMENT_USER_DATA);
		if (UserDataChecks.isLevel405(user)) {
			messenger.show(getString(R.string.text_permission_deny));
		} else
			startActivityForResult(MakePlanActivity.newIntent(getActivity(), user, item), REQUEST_MAKE_PLAN);
	}

	public TeamPlanManageFragment() {
		// Required empty public constructor
	}

	public static BaseFragment newInstance(UserData userData) {
		TeamPlanManageFragment fragment = new TeamPlanManageFragment();
		Bundle args = new Bundle();
		args.putParcelable(ARGUMENT_USER_DATA, userData);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onApFound(Intent intent) {

	}

	@Override
	public void onApNotFound(Intent intent) {

	}

	@Override
	public void onApFoundReturn(Intent intent) {

	}

	@Override
	public void onRefresh(Intent intent) {
		// Reloads with the last range that showWorkPlans stored.
		presenter.loadWorkPlans(startDate, endDate, periodType);
	}

	@Override
	public void onError(Intent intent) {

	}

	@Override
	public void onUserCheck(Intent intent) {

	}

	@Override
	public void onNotiPush(Intent intent) {

	}

	@Override
	public void showLoading(boolean show) {
		// When loading ends and the fragment is still attached, loads the plans again with the
		// stored range; the isAdded check keeps this from running once the fragment has left its
		// activity.
		if (!show && isAdded()) {
			presenter.loadWorkPlans(startDate, endDate, periodType);
		}
	}

	@Override
	public void showProgress(boolean active) {
		if (active) {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		} else {
			progressDialog.dismiss();
		}
	}

	/**
	 * Closes any earlier dialog first, so only one dialog is ever open. The two dialog callbacks
	 * report through the returned PublishSubject: one passes the error to onError, the other calls
	 * onNext(1).
	 */
	@Override
	public PublishSubject handleError(Throwable t) {
		Logger.error(t);
		final PublishSubject errorAction = PublishSubject.create();
		dismissDialogs();
		dialog = DialogFactory.create(
			getActivity(),
			ErrorMessages.getErrorMessage(getActivity(), t),
			getString(R.string.action_close),
			getString(R.string.action_retry),
			() -> onErrorDialogClose(errorAction, t),
			() -> onErrorDialogRetry(errorAction));
		dialog.show();
		// The caller subscribes to the returned subject; nothing is emitted until a dialog button
		// is pressed.
		return errorAction;
	}

	@Override
	public void showError(Throwable t) {

	}

	@Override
	public void showWorkPlans(List<WorkPlanData> workPlans, String startDate, String endDate, int periodType) {
		// The range comes from the presenter's reply, not from the request, so these fields change
		// only once a load answers.
		this.startDate = startDate;
		this.endDate = endDate;
		this.periodType = periodType;
		mBtnSelectDate.setText(DateHelper.getMonthRangeLabel(getActivity(), this.periodType, this.startDate, this.endDate));
		// List
		if (ListUtil.isEmpty(workPlans)) {
			// With an empty list only the no-data text is shown; the adapter keeps its previous
			// items, but the list is hidden.
			mTvNoData.setVisibility(View.VISIBLE);
			mRvList.setVisibility(View.GONE);
		} else {
			mTvNoData.setVisibility(View.GONE);
			mRvList.setVisibility(View.VISIBLE);
			adapter.setItems(workPlans);
			adapter.notifyDataSetChanged();
			// Returns to the top so a new result does not open at the old scroll position.
			mRvList.scrollToPosition(0);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_MAKE_PLAN && resultCode == Activity.RESULT_OK) {
			// Passes OK on to this activity's own caller so it can tell that plans changed, then
			// reloads.
			getActivity().setResult(Activity.RESULT_OK);
			presenter.loadWorkPlans(startDate, endDate, periodType);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_team_plan_manage, container, false);
		unbinder = ButterKnife.bind(this, v);
		return v;
	}

	@Override
	public void onDestroyView() {
		// Unbinds first, then detaches the view from the presenter and closes the dialogs and the
		// progress dialog so none outlive the view.
		unbinder.unbind();
		presenter.clearView();
		dismissDialogs();
		DialogUtils.dismiss(progressDialog);
		super.onDestroyView();
	}

	@OnClick({ R.id.btn_select_date, R.id.ll_regist })
	public void onViewClicked(View v) {
		switch (v.getId()) {
			case R.id.btn_select_date:
				dismissDialogs();
				// The dialog starts at the current range; its callback only requests a load, and
				// the stored range changes when showWorkPlans answers.
				dayDialog = new SelectDayDialog(getActivity(), startDate, endDate, periodType,
					(start, end, type) -> reloadPlans(start, end, type));
				dayDialog.show();
				break;
			case R.id.ll_regist:
				// Same permission check as startMakePlan, but opens the plan screen with no plan,
				// for creating one.
				UserData user = getArguments().getParcelable(ARGUMENT_USER_DATA);
				if (UserDataChecks.isLevel405(user)) {
					messenger.show(getString(R.string.text_permission_deny));
				} else
					startActivityForResult(MakePlanActivity.newIntent(getActivity(), user), REQUEST_MAKE_PLAN);
				break;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must come first: presenter, adapter and messenger are null until this call.
		getComponent().inject(this);
		presenter.setView(this);
		mTbHeader.setOnTitleClickListener(this::onHeaderClicked);
		RecyclerScrollHelper.attachBottomPadding(mRvList, mViewGradient);
		mRvList.setAdapter(adapter);
		adapter.setOnItemClickListener(this::startMakePlan);
		// The default range runs from DateHelper's three-months-ago date to today, with the
		// current period type.
		startDate = DateHelper.getThreeMonthsAgo(getActivity());
		endDate = DateHelper.getTodayText(getActivity());
		mBtnSelectDate.setText(DateHelper.getMonthRangeLabel(getActivity(), periodType, startDate, endDate));
		presenter.loadWorkPlans(startDate, endDate, periodType);
	}

	private void dismissDialogs() {
		DialogUtils.dismiss(dialog, dayDialog);
	}

	private void reloadPlans(String start, String end, int type) {
		presenter.loadWorkPlans(start, end, type);
	}

	private void onHeaderClicked(int titleType) {
		// Only title type 0 acts, by going back; other title clicks are ignored.
		if (titleType == 0) {
			getActivity().onBackPressed();
		}
	}

	private static void onErrorDialogClose(PublishSubject errorAction, Throwable error) {
		errorAction.onError(error);
	}

	private static void onErrorDialogRetry(PublishSubject errorAction) {
		errorAction.onNext(1);
	}

}
