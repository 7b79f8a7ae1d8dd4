/*
 * Shows a user's exception requests for a date range, a period and a request-type filter, and lets
 * the user open a new request or see a request's details. Loading goes through the injected
 * presenter: every reload passes the current startDate, endDate, selectedCheckText and period, and
 * the presenter answers through showExceptList, which stores the range it was given and fills or
 * hides the list. The range starts at three months ago through today with period 1, and the filter
 * list exists only for extended users. Error, worker and month dialogs share dismissDialogs so one
 * is open at a time.
 */
package net.fennovik.yapwork.ui.request.except;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import mvp.ExceptRepository;
import mvp.ExceptView;

import rx.subjects.PublishSubject;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;

import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.RecyclerScrollHelper;
import app.attendance.UserDataChecks;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.RequestData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.RequestWorkerDialog;
import net.fennovik.yapwork.ui.dialog.SelectMonthDialog;
import net.fennovik.yapwork.ui.request.except.request.ExceptRequestActivity;
import net.fennovik.yapwork.ui.views.CustomRecyclerBehavior;

public class ExceptFragment extends BaseReceiverFragment implements ExceptView {

  @BindView(R.id.btn_select_date) Button mBtnSelectDate;
  @BindView(R.id.ll_except_list) LinearLayout mLlAdd;
  @BindView(R.id.rv_list) RecyclerView mRvList;
  @BindView(R.id.rl_list) RelativeLayout mRlList;
  @BindView(R.id.tv_no_data) TextView mTvNoData;
  @BindView(R.id.v_gradient) View mViewGradient;

  /**
   * Set by ExceptFragmentInjector during getComponent().inject in onViewCreated; it must not be
   * used before then.
   */
  ExceptListAdapter adapter;
  ExceptRepository presenter;
  ProgressDialog progressDialog;

  private CustomRecyclerBehavior bottomBehavior;
  private Dialog dialog;
  private List<CheckTextData> checkTextList;
  private RequestWorkerDialog workerDialog;
  private SelectMonthDialog monthDialog;
  /**
   * These four values are the query state, overwritten by showExceptList with what the presenter
   * actually loaded, so refreshes repeat the last loaded query.
   */
  private String startDate;
  private String endDate;
  private int period = 1;
  private CheckTextData selectedCheckText;
  private Unbinder unbinder;

  private void showWorkerDialog(RequestData data) {
    // Closes any other open dialog first so the worker dialog is the only one showing.
    dismissDialogs();
    workerDialog = new RequestWorkerDialog(getActivity(), data);
    workerDialog.show();
  }

  public static BaseFragment newInstance(UserData userData) {
    ExceptFragment fragment = new ExceptFragment();
    Bundle args = new Bundle();
    args.putParcelable("argument_user_data", userData);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Called by RequestFragment each time this page is selected; it reloads with the stored query
   * and shows the add button again.
   */
  @Override public void showLoading(boolean isLoading) {
    if (isLoading || !isAdded()) {
      return;
    }
    presenter.loadList(startDate, endDate, selectedCheckText, period);
    bottomBehavior.showAnchorView();
  }

  /**
   * The dialog callbacks update the same PublishSubject that is returned. Close stores the error on
   * it, and retry emits 1.
   */
  @Override public PublishSubject handleError(Throwable error) {
    Logger.error(error);
    PublishSubject errorAction = PublishSubject.create();
    // Any open worker or month dialog is closed before the error dialog replaces the dialog field.
    dismissDialogs();

    dialog = DialogFactory.create(getActivity(),
        ErrorMessages.getErrorMessage(getActivity(), error),
        getString(R.string.action_close), getString(R.string.action_retry),
        () -> onErrorDialogClose(errorAction, error), () -> onErrorDialogRetry(errorAction));
    dialog.show();
    return errorAction;
  }

  /**
   * Receiver callbacks other than onRefresh leave the list unchanged.
   */
  @Override public void onApFound(Intent intent) {

  }

  @Override public void onApFoundReturn(Intent intent) {

  }

  @Override public void onConnectionChanged(boolean available) {

  }

  @Override public void onApNotFound(Intent intent) {

  }

  @Override public void showError(Throwable error) {

  }

  @Override public void onError(Intent intent) {

  }

  @Override public void onNotiPush(Intent intent) {

  }

  @Override public void onRefresh(Intent intent) {
    // Same reload as showLoading, but without the loading or attached check.
    presenter.loadList(startDate, endDate, selectedCheckText, period);
    bottomBehavior.showAnchorView();
  }

  @Override public void onUserCheck(Intent intent) {

  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 24 matches the request code used when starting ExceptRequestActivity, so a successful new
    // request reloads the list.
    if (requestCode == 24 && resultCode == Activity.RESULT_OK) {
      presenter.loadList(startDate, endDate, selectedCheckText, period);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_except, container, false);
    unbinder = ButterKnife.bind(this, root);
    return root;
  }

  @Override public void onDestroyView() {
    // Unbinding nulls the views; the presenter is then detached and dialogs are closed, and
    // onViewCreated attaches it again for a new view.
    unbinder.unbind();
    presenter.detachView();
    dismissDialogs();
    super.onDestroyView();
  }

  @OnClick({ R.id.btn_select_date, R.id.ll_except_list })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_select_date:
        // Gets the current query and the filter list; checkTextList is null for users who are not
        // extended.
        monthDialog = new SelectMonthDialog(getActivity(), this.startDate, this.endDate,
            this.selectedCheckText, this.period, this.checkTextList, this::onDateSelected);
        monthDialog.show();
        return;
      case R.id.ll_except_list:
        startActivityForResult(ExceptRequestActivity.newIntent(getActivity(),
            (UserData) this.getArguments().getParcelable("argument_user_data")), 24);
        return;
      default:
        return;
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Injection must come before attachView, since presenter and adapter are null until then.
    getComponent().inject(this);
    presenter.attachView(this);

    RecyclerScrollHelper.attachBottomPadding(mRvList, this.mViewGradient);
    adapter.setOnItemClickListener(this::showWorkerDialog);
    mRvList.setAdapter(adapter);

    // Default range when the view is created: three months ago through today.
    this.startDate = DateHelper.getThreeMonthsAgo(getActivity());
    this.endDate = DateHelper.getTodayText(getActivity());

    // bottomBehavior must be set before showLoading or onRefresh run, since both call
    // showAnchorView on it.
    bottomBehavior = new CustomRecyclerBehavior();
    bottomBehavior.setTopView(mRlList);
    bottomBehavior.setRecyclerView(mRvList);
    bottomBehavior.setAnchorView(mLlAdd);

    ((CoordinatorLayout.LayoutParams) mLlAdd.getLayoutParams()).setBehavior(bottomBehavior);

    // Extended users can filter between all, outside-work and overtime requests
    if (UserDataChecks.isExtend((UserData) getArguments().getParcelable("argument_user_data"))) {
      checkTextList = new ArrayList<>();
      // The "All" entry starts checked and is the first filter used; 279 is also the type code for
      // which the adapter shows a time range.
      selectedCheckText = new CheckTextData(0, getString(R.string.text_all), true);
      checkTextList.add(selectedCheckText);
      checkTextList.add(new CheckTextData(276, getString(R.string.text_outside_work)));
      checkTextList.add(new CheckTextData(279, getString(R.string.text_work_overtime)));
    } else {
      // Non-extended users keep one fixed filter and get no choice list.
      selectedCheckText = new CheckTextData(276, getString(R.string.text_outside_work));
    }
    // First load; the button label and list appear once the presenter calls showExceptList.
    presenter.loadList(startDate, endDate, selectedCheckText, period);
  }

  @Override public void showExceptList(List<RequestData> list, String startDate,
      String endDate, CheckTextData checkTextData, int period) {
    this.startDate = startDate;
    this.endDate = endDate;
    this.period = period;
    selectedCheckText = checkTextData;
    // The label is built from the values just stored, not from the previous query.
    mBtnSelectDate.setText(
        DateHelper.getQuarterRangeLabel(getActivity(), this.period, this.startDate, this.endDate));

    // An empty result hides the list without clearing the adapter, so its old items stay until the
    // next non-empty load.
    if (ListUtil.isEmpty(list)) {
      mTvNoData.setVisibility(View.VISIBLE);
      mRvList.setVisibility(View.GONE);
      return;
    }
    mTvNoData.setVisibility(View.GONE);
    mRvList.setVisibility(View.VISIBLE);
    adapter.setItems(list);
    adapter.notifyDataSetChanged();
    // Each new result starts at the top of the list.
    mRvList.scrollToPosition(0);
  }

  private void dismissDialogs() {
    DialogUtils.dismiss(dialog, workerDialog, monthDialog);
  }

  private void onDateSelected(String startDate, String endDate,
      CheckTextData checkTextData, int period) {
    // The fields are not updated here; they change when the presenter calls showExceptList with
    // the loaded query.
    presenter.loadList(startDate, endDate, checkTextData, period);
  }

  private static void onErrorDialogClose(PublishSubject errorAction, Throwable error) {
    // Ends the subject with the original error, so anyone subscribed to it gets that failure.
    errorAction.onError(error);
  }

  private static void onErrorDialogRetry(PublishSubject errorAction) {
    // Emits 1 on the subject returned by handleError, signalling a retry.
    errorAction.onNext(1);
  }
}
