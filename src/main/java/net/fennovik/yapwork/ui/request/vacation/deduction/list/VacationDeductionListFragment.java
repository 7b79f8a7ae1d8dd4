/*
 * Shows the user's vacation deduction requests for a chosen date range, with the remaining holiday
 * count above the list, and lets the user add a request or open one in a dialog. After injection,
 * the fragment attaches itself to the presenter and asks it to load three months up to today; the
 * presenter answers through showList, showError and showLoading. The range fields hold whatever
 * showList last received and are reused by every reload: date picks, returns from the add screen,
 * refresh broadcasts and finished loading.
 */
package net.fennovik.yapwork.ui.request.vacation.deduction.list;

import android.annotation.SuppressLint;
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

import rx.subjects.PublishSubject;

import java.util.List;

import logging.Logger;

import vacationdeductionlist.VacationDeductionListRepository;
import vacationdeductionlist.VacationDeductionListView;

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.RequestData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.RequestWorkerDialog;
import net.fennovik.yapwork.ui.dialog.SelectDayDialog;
import net.fennovik.yapwork.ui.request.vacation.deduction.VacationDeductionActivity;
import net.fennovik.yapwork.ui.views.CustomRecyclerBehavior;

import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.RecyclerScrollHelper;
import app.attendance.StringUtils;

public class VacationDeductionListFragment extends BaseReceiverFragment implements VacationDeductionListView {

  // bind view
  @BindView(R.id.tv_no_data)
  TextView mTvNoData;

  @BindView(R.id.rl_list)
  RelativeLayout mRlList;

  @BindView(R.id.tv_vacation_status)
  TextView mTvVacationStatus;

  @BindView(R.id.rv_vacation)
  RecyclerView mRvList;

  @BindView(R.id.btn_select_date)
  Button mBtnSelectDate;

  @BindView(R.id.v_gradient)
  View mViewGradient;

  @BindView(R.id.ll_add)
  LinearLayout mLlAdd;

  ProgressDialog progressDialog;

  private Dialog dialog;

  private SelectDayDialog selectDayDialog;

  private RequestWorkerDialog workerDialog;

  VacationDeductionListRepository presenter;

  VacationDeductionListAdapter adapter;

  private CustomRecyclerBehavior recyclerBehavior;

  private String startDate;

  private String endDate;

  /**
   * Starting range type for the first label and load; later it is replaced only by values that
   * come back through showList.
   */
  private int rangeType = 1;

  private Unbinder unbinder;

  /**
   * The UserData goes into the arguments under argument_user_data, which showList and the add
   * button read back; the fragment keeps no other copy.
   */
  public static BaseFragment newInstance(UserData userData) {
    BaseFragment fragment = new VacationDeductionListFragment();

    Bundle arguments = new Bundle();
    arguments.putParcelable("argument_user_data", userData);
    fragment.setArguments(arguments);

    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_vacation_deduction_list, container, false);
    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @SuppressLint("StringFormatMatches")
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // presenter and adapter are not assigned anywhere in this class, so inject must fill them
    // before they are used below.
    getComponent().inject(this);

    presenter.attach(this);

    mTvVacationStatus.setText(StringUtils.fromHtml(getString(R.string._text_vacation_remaining_days, 0)));

    RecyclerScrollHelper.attachBottomPadding(mRvList, mViewGradient);

    // set adapter
    adapter.setOnItemClickListener(item -> showWorkerDialog(item));
    mRvList.setAdapter(adapter);

    // The initial label and load cover three months ago to today; a pick in SelectDayDialog
    // changes these fields only once showList reports it back.
    startDate = DateHelper.getThreeMonthsAgo(getActivity());
    endDate = DateHelper.getTodayText(getActivity());
    mBtnSelectDate.setText(DateHelper.getMonthRangeLabel(getActivity(), rangeType, startDate, endDate));

    // set coordinate view
    recyclerBehavior = new CustomRecyclerBehavior();
    recyclerBehavior.setTopView(mRlList);
    recyclerBehavior.setRecyclerView(mRvList);
    recyclerBehavior.setAnchorView(mLlAdd);

    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mLlAdd.getLayoutParams();
    params.setBehavior(recyclerBehavior);

    // load data
    presenter.loadList(startDate, endDate, rangeType);
  }

  @Override public void onDestroyView() {
    // After unbind the bound view fields are null and their listeners gone; the presenter is then
    // detached and any open dialog dismissed along with the view.
    unbinder.unbind();

    presenter.detach();

    dismissDialogs();
    super.onDestroyView();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 25 matches the one used to start VacationDeductionActivity from the add button;
    // the list reloads with the current range only when that screen returns RESULT_OK.
    if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
      // changed data
      presenter.loadList(startDate, endDate, rangeType);
    }
  }

  /**
   * Only btn_select_date and ll_add are wired to this method by the binding class, so those are
   * the only ids handled.
   */
  @OnClick
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_add:
        startActivityForResult(
            VacationDeductionActivity.newIntent(getActivity(), (UserData) getArguments().getParcelable("argument_user_data")),
            25);
        break;

      case R.id.btn_select_date:
        dismissDialogs();
        // The dialog opens on the current range and type, and its callback hands the chosen values
        // to onDateRangeSelected.
        selectDayDialog = new SelectDayDialog(getActivity(), startDate, endDate, rangeType, (s, e, t) -> onDateRangeSelected(s, e, t));
        selectDayDialog.show();
        break;
    }
  }

  /**
   * The parameters shadow the fields, so the fields stay unchanged here; they are overwritten only
   * when the presenter calls showList with this range.
   */
  private void onDateRangeSelected(String startDate, String endDate, int rangeType) {
    presenter.loadList(startDate, endDate, rangeType);

    recyclerBehavior.showAnchorView();
  }

  /**
   * Stores the range first so later reloads repeat it. The status text comes from the UserData
   * argument, not from the items: for example, -1.5 picks the _minus string and 0 or 2 the plain
   * one, each formatted by floatToString; without UserData the value stays 0.
   */
  @Override public void showList(List<RequestData> items, String startDate, String endDate, int rangeType) {
    this.startDate = startDate;
    this.endDate = endDate;
    this.rangeType = rangeType;
    mBtnSelectDate.setText(DateHelper.getMonthRangeLabel(getActivity(), rangeType, startDate, endDate));

    float remHoliday = 0;
    UserData userData = getArguments().getParcelable("argument_user_data");
    if (userData != null) {
      remHoliday = userData.getRemHoliday();
    }
    mTvVacationStatus.setText(StringUtils.fromHtml(getString(remHoliday < 0
        ? R.string._text_vacation_remaining_days_minus
        : R.string._text_vacation_remaining_days,
        StringUtils.floatToString(remHoliday))));

    // On an empty result only visibility changes; the adapter keeps its previous items, hidden
    // behind the no-data text.
    if (ListUtil.isEmpty(items)) {
      mTvNoData.setVisibility(View.VISIBLE);
      mRvList.setVisibility(View.GONE);
    } else {
      mTvNoData.setVisibility(View.GONE);
      mRvList.setVisibility(View.VISIBLE);

      // set adapter
      adapter.setItems(items);
      adapter.notifyDataSetChanged();

      // scroll to top
      mRvList.scrollToPosition(0);
    }
  }

  @Override public void onLoadingChanged(boolean loading) { }

  /**
   * A loading state that ends while the fragment is attached starts a new load of the current
   * range and shows the add anchor again; a call with true does nothing.
   */
  @Override public void showLoading(boolean loading) {
    if (!loading && isAdded()) {
      presenter.loadList(startDate, endDate, rangeType);
      recyclerBehavior.showAnchorView();
    }
  }

  /**
   * Returns the PublishSubject that the dialog drives: close passes the error back, retry emits 1.
   */
  @Override public PublishSubject showError(Throwable e) {
    Logger.error(e);

    // The subject is returned to the caller, which must subscribe before the user taps a button,
    // because a PublishSubject only delivers to current subscribers.
    PublishSubject errorAction = PublishSubject.create();

    // Dismissing first means a new error dialog replaces any open dialog rather than stacking on
    // top of it.
    dismissDialogs();
    dialog = DialogFactory.create(getActivity(),
        ErrorMessages.getErrorMessage(getActivity(), e),
        getString(R.string.action_close),
        getString(R.string.action_retry),
        () -> onErrorDialogClose(errorAction, e),
        () -> onErrorDialogRetry(errorAction));
    dialog.show();

    return errorAction;
  }

  @Override public void onRefresh(Intent intent) {
    presenter.loadList(startDate, endDate, rangeType);
  }

  private void showWorkerDialog(RequestData requestData) {
    dismissDialogs();
    workerDialog = new RequestWorkerDialog(getActivity(), requestData);
    workerDialog.show();
  }

  private void dismissDialogs() {
    DialogUtils.dismiss(dialog, workerDialog, selectDayDialog);
  }

  /**
   * Ending with onError means no later retry can come through this subject; each showError call
   * creates a fresh one.
   */
  private static void onErrorDialogClose(PublishSubject errorAction, Throwable e) {
    errorAction.onError(e);
  }

  private static void onErrorDialogRetry(PublishSubject errorAction) {
    errorAction.onNext(1);
  }

  /**
   * These receiver callbacks do nothing here; onRefresh is the only broadcast this screen reacts
   * to.
   */
  @Override public void onApFound(Intent intent) { }

  @Override public void onApFoundReturn(Intent intent) { }

  @Override public void onApNotFound(Intent intent) { }

  @Override public void onUserCheck(Intent intent) { }

  @Override public void onError(Throwable e) { }

  @Override public void onError(Intent intent) { }

  @Override public void onNotiPush(Intent intent) { }
}
