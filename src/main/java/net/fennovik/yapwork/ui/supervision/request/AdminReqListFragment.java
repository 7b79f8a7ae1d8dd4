/*
 * Lists requests for a supervisor over a date range and type filter, and lets the user open and
 * decide on each one. onViewCreated injects dependencies, attaches to the AdminRequestRepository,
 * starts with the range from six days ago to today and the all-types filter, and asks for a first
 * load. showRequestList stores the range and filter that come back, and refreshes and status
 * updates reuse them. Tapping a row opens one of four dialogs chosen by request type and status,
 * and a decision made there goes back to the repository with the stored range and filter.
 */
package net.fennovik.yapwork.ui.supervision.request;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rx.subjects.PublishSubject;

import i8.AdminReqListMvpView;
import i8.AdminRequestRepository;

import java.util.ArrayList;
import java.util.List;
import java.net.HttpURLConnection;

import api.ApiException;

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.AdminResListData;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.MovePageData;
import net.fennovik.yapwork.data.model.PlanDetailData;
import net.fennovik.yapwork.data.model.RequestData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.RequestAdminDialog;
import net.fennovik.yapwork.ui.dialog.RequestCompleteAdminDialog;
import net.fennovik.yapwork.ui.dialog.RequestPlanAdminDialog;
import net.fennovik.yapwork.ui.dialog.RequestPlanCompleteAdminDialog;
import net.fennovik.yapwork.ui.dialog.SelectDayAdminReqDialog;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;
import app.attendance.UserDataChecks;

import logging.Logger;

public class AdminReqListFragment extends BaseReceiverFragment implements AdminReqListMvpView {
   /**
    * Package-private so AdminReqListFieldAccessor in this package can assign them; none has a
    * value of its own until then.
    */
   AdminReqListAdapter adapter;
   AdminRequestRepository presenter;
   ProgressDialog progressDialog;
   ToastWrapper toaster;
   @BindView(R.id.btn_select_date)
   Button mBtnSelectDate;
   @BindView(R.id.rv_list)
   RecyclerView mRvList;
   @BindView(R.id.tb_header)
   TitleBar mTitleBar;
   @BindView(R.id.tv_approve)
   TextView mTvApprove;
   @BindView(R.id.tv_no_data)
   TextView mTvNoData;
   @BindView(R.id.tv_reject)
   TextView mTvReject;
   @BindView(R.id.tv_wait)
   TextView mTvWait;
   private RequestAdminDialog requestDialog;
   private RequestPlanAdminDialog planRequestDialog;
   private RequestCompleteAdminDialog completeDialog;
   private RequestPlanCompleteAdminDialog planCompleteDialog;
   private Dialog errorDialog;
   private SelectDayAdminReqDialog selectDayDialog;
   private Unbinder unbinder;
   /**
    * startDate and endDate hold the last range confirmed by showRequestList and are replayed on
    * refresh and with each status update.
    */
   private String startDate;
   private String endDate;
   /**
    * Built in onViewCreated; each entry pairs a request type index with its label, and the entry
    * with index 0 uses the text_all label and starts selected.
    */
   private List<CheckTextData> filterList;
   private CheckTextData selectedFilter;
   private int selectedIdx;

   public AdminReqListFragment() {
      this.selectedIdx = 0;
   }

   private static void onErrorDialogClose(PublishSubject errorAction, Throwable throwable) {
      errorAction.onError(throwable);
   }

   /**
    * Retry emits 1 on the PublishSubject returned by showErrorDialog, while close forwards the
    * original error.
    */
   private static void onErrorDialogRetry(PublishSubject errorAction) {
      errorAction.onNext(1);
   }

   private void onTitleClicked(int position) {
      // Only position 0 of the title bar does anything here: it behaves like the back key.
      if (position == 0) {
         this.getActivity().onBackPressed();
      }

   }

   private void dismissDialogs() {
      // Called before a new dialog is shown, so a dialog whose field is about to be replaced is
      // not left on screen without a reference.
      DialogUtils.dismiss(this.errorDialog, this.completeDialog, this.selectDayDialog, this.requestDialog, this.planRequestDialog, this.planCompleteDialog);
   }

   private void onDateSelected(String startDate, String endDate, CheckTextData filter, int idx) {
      // The stored range only changes once showRequestList reports back, not when the dialog is
      // confirmed.
      this.presenter.loadRequests(startDate, endDate, filter, idx);
   }

   private void onRequestResult(RequestData data, int status, String comment) {
      // Sends the decision together with the stored range, filter and index, the same values a
      // refresh uses.
      this.presenter.updateRequestStatus(data, status, comment, this.startDate, this.endDate, this.selectedFilter, this.selectedIdx);
   }

   private void onPlanRequestResult(PlanDetailData data, int status, String comment) {
      this.presenter.updatePlanStatus(data, status, comment, this.startDate, this.endDate, this.selectedFilter, this.selectedIdx);
   }

   private void onPlanCompleteResult(PlanDetailData data, int status, String comment) {
      this.presenter.updatePlanStatus(data, status, comment, this.startDate, this.endDate, this.selectedFilter, this.selectedIdx);
   }

   private void onRequestClicked(boolean hasAuthority, RequestData data) {
      // Type 280 requests are not shown directly: their plan detail is loaded with the row's
      // status, and showPlanDetail chooses its dialog from such a status the same way.
      if (data.getReqTypeIdx() == 280) {
         this.presenter.loadPlanDetail(data.getIdx(), data.getUserIdx(), data.getStatusIdx());
      } else {
         this.dismissDialogs();
         // Status 188 opens the decision dialog, whose status and comment come back through
         // onRequestResult; any other status opens RequestCompleteAdminDialog, which has no result
         // callback.
         if (188 == data.getStatusIdx()) {
            this.requestDialog = new RequestAdminDialog(this.getActivity(), hasAuthority, data, (status, comment) -> onRequestResult(data, status, comment));
            this.requestDialog.show();
         } else {
            this.completeDialog = new RequestCompleteAdminDialog(this.getActivity(), data);
            this.completeDialog.show();
         }

      }
   }

   /**
    * The user data travels in the arguments under argument_user_data, which onViewCreated and
    * showPlanDetail read back to decide authority.
    */
   public static BaseFragment newInstance(UserData userData) {
      AdminReqListFragment fragment = new AdminReqListFragment();
      Bundle bundle = new Bundle();
      bundle.putParcelable("argument_user_data", userData);
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public void showProgress(boolean show) {
      if (show) {
         // Avoids calling show on a dialog that is already visible.
         if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
         }
      } else {
         this.progressDialog.dismiss();
      }

   }

   @Override
   public void onUpdateSuccess() {
      this.toaster.show(this.getString(R.string.text_success));
      // A caller that started the activity for a result receives RESULT_OK when it finishes.
      this.getActivity().setResult(Activity.RESULT_OK);
   }

   @Override
   public void onApNotFound(Intent intent) {
   }

   @Override
   public void onApFound(Intent intent) {
   }

   @Override
   public void onApFoundReturn(Intent intent) {
   }

   @Override
   public void onDestroyView() {
      // Views are unbound and the repository disposed, then the tracked dialogs and the progress
      // dialog are dismissed, all before the parent's onDestroyView, so no dialog outlives the
      // fragment's view.
      this.unbinder.unbind();
      this.presenter.dispose();
      this.dismissDialogs();
      DialogUtils.dismiss(this.progressDialog);
      super.onDestroyView();
   }

   @Override
   public void onUserCheck(Intent intent) {
   }

   @Override
   public void onError(Throwable throwable) {
      // Only an ApiException with HTTP 401 is handled, by sending the user to MainActivity with
      // MovePageData(0); other errors are ignored here.
      if (throwable instanceof ApiException) {
         if (HttpURLConnection.HTTP_UNAUTHORIZED == ((ApiException)throwable).getStatusCode()) {
            this.startActivity(MainActivity.createMovePageIntent(this.getActivity(), new MovePageData(0)));
         }
      }
   }

   @Override
   public void onNotiPush(Intent intent) {
   }

   @Override
   public void onError(Intent intent) {
   }

   @Override
   public void onRefresh(Intent intent) {
      // Reloads with the stored range, filter and index.
      this.presenter.loadRequests(this.startDate, this.endDate, this.selectedFilter, this.selectedIdx);
   }

   @Override
   public PublishSubject showErrorDialog(Throwable throwable) {
      Logger.error(throwable);
      // A PublishSubject does not replay, so the caller must subscribe before the user taps a
      // button or that tap's event is lost.
      PublishSubject errorAction = PublishSubject.create();
      this.dismissDialogs();
      this.errorDialog = DialogFactory.create(this.getActivity(), ErrorMessages.getErrorMessage(this.getActivity(), throwable), this.getString(R.string.action_close), this.getString(R.string.action_retry), () -> onErrorDialogClose(errorAction, throwable), () -> onErrorDialogRetry(errorAction));
      this.errorDialog.show();
      return errorAction;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_admin_req_list, container, false);
      this.unbinder = ButterKnife.bind(this, view);
      return view;
   }

   @OnClick(R.id.btn_select_date)
   public void onViewClicked(View view) {
      if (view.getId() == R.id.btn_select_date) {
         // The dialog opens on the stored range, filter list, filter and index, and its
         // confirmation goes to onDateSelected.
         this.selectDayDialog = new SelectDayAdminReqDialog(this.getContext(), this.startDate, this.endDate, this.filterList, this.selectedFilter, this.selectedIdx, (start, end, filter, idx) -> onDateSelected(start, end, filter, idx));
         this.selectDayDialog.show();
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Runs before anything reads presenter or adapter, since those fields have no value of their
      // own.
      this.getComponent().inject(this);
      this.presenter.attachView(this);
      this.startDate = DateHelper.getSixDaysAgo(this.getActivity());
      this.endDate = DateHelper.getTodayText(this.getActivity());
      // Authority is decided once here from the argument user data and captured by the row click
      // listener.
      boolean hasAuthority = UserDataChecks.isLevel405((UserData)this.getArguments().getParcelable("argument_user_data"));
      this.adapter.setOnItemClickListener(request -> onRequestClicked(hasAuthority, request));
      this.mRvList.setAdapter(this.adapter);
      this.mTitleBar.setOnTitleClickListener(position -> onTitleClicked(position));
      this.filterList = new ArrayList<>();
      // The all-types entry is created checked and made the selected filter, so it is the filter
      // of the first load.
      CheckTextData allFilter = new CheckTextData(0, this.getString(R.string.text_all), true);
      this.selectedFilter = allFilter;
      this.filterList.add(allFilter);
      this.filterList.add(new CheckTextData(278, this.getString(R.string.text_modify_histroy)));
      this.filterList.add(new CheckTextData(277, this.getString(R.string.text_vacation)));
      this.filterList.add(new CheckTextData(276, this.getString(R.string.text_outside_work)));
      this.filterList.add(new CheckTextData(279, this.getString(R.string.text_work_overtime)));
      this.filterList.add(new CheckTextData(280, this.getString(R.string.text_work_schedule)));
      // The first load uses these defaults; showRequestList then stores what comes back.
      this.presenter.loadRequests(this.startDate, this.endDate, this.selectedFilter, this.selectedIdx);
   }

   @Override
   public void showPlanDetail(int statusIdx, PlanDetailData data) {
      this.dismissDialogs();
      // As with plain requests, status 188 opens the decision dialog; any other status opens the
      // completed-plan dialog, which also takes the authority flag and a callback.
      if (188 == statusIdx) {
         this.planRequestDialog = new RequestPlanAdminDialog(this.getActivity(), UserDataChecks.isLevel405((UserData)this.getArguments().getParcelable("argument_user_data")), data, (status, comment) -> onPlanRequestResult(data, status, comment));
         this.planRequestDialog.show();
      } else {
         this.planCompleteDialog = new RequestPlanCompleteAdminDialog(this.getActivity(), UserDataChecks.isLevel405((UserData)this.getArguments().getParcelable("argument_user_data")), data, (status, comment) -> onPlanCompleteResult(data, status, comment));
         this.planCompleteDialog.show();
      }
   }

   @Override
   public void showLoading(boolean show) {
   }

   @Override
   public void showRequestList(AdminResListData data, String startDate, String endDate, CheckTextData filter, int idx) {
      // The stored range and filter are replaced before anything else, even when data is null, so
      // later refreshes and updates follow what was last shown.
      this.startDate = startDate;
      this.endDate = endDate;
      this.selectedFilter = filter;
      this.selectedIdx = idx;
      // The button shows the filter label and a short range label built from selectedIdx and the
      // two dates.
      this.mBtnSelectDate.setText(this.getString(R.string._text_modify_histroy, filter.getText(), DateHelper.getShortRangeLabel(this.getActivity(), this.selectedIdx, this.startDate, this.endDate)));
      // With null data the counts and the list keep their previous contents.
      if (data != null) {
         // Each count is formatted into an HTML string with its label, then turned into styled
         // text.
         this.mTvWait.setText(StringUtils.fromHtml(this.getString(R.string._text_color_7a7a81_749bfa, this.getString(R.string.action_request), Integer.valueOf(data.getWait()))));
         this.mTvApprove.setText(StringUtils.fromHtml(this.getString(R.string._text_color_7a7a81_749bfa, this.getString(R.string.text_approve), Integer.valueOf(data.getApprove()))));
         this.mTvReject.setText(StringUtils.fromHtml(this.getString(R.string._text_color_7a7a81_749bfa, this.getString(R.string.text_reject), Integer.valueOf(data.getReject()))));
         List<RequestData> list = data.getList();
         // An empty list only swaps visibility to the no-data text; the adapter keeps its previous
         // rows, hidden.
         if (ListUtil.isEmpty(list)) {
            this.mTvNoData.setVisibility(View.VISIBLE);
            this.mRvList.setVisibility(View.GONE);
         } else {
            this.mTvNoData.setVisibility(View.GONE);
            this.mRvList.setVisibility(View.VISIBLE);
            this.adapter.setRequests(list);
            this.adapter.notifyDataSetChanged();
         }
      }

   }
}
