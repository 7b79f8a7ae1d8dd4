/*
 * Lists the user's vacation requests for a date range, with the sum of their used days.
 * onViewCreated injects the presenter and adapter, sets a default range from three months ago to
 * today and asks the presenter to load. The presenter answers through showRequestList, which also
 * stores the range, so reloads after a refresh, a finished add screen or a new period reuse it.
 * Rows open a detail dialog, the date button opens a period picker and the add area opens the
 * request screen; each dialog first closes the others.
 */
package net.fennovik.yapwork.ui.request.vacation.request.list;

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

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;

import app.request.RequestPresenter;
import app.request.RequestView;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.RequestData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.RequestWorkerDialog;
import net.fennovik.yapwork.ui.dialog.SelectDayDialog;
import net.fennovik.yapwork.ui.request.vacation.request.VacationRequestActivity;
import net.fennovik.yapwork.ui.views.CustomRecyclerBehavior;

import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.RecyclerScrollHelper;
import app.attendance.StringUtils;

import logging.Logger;

/**
 * 휴가 신청내역 프래그먼트
 */
public class VacationRequestListFragment extends BaseReceiverFragment implements RequestView {

    /**
     * Read first in onViewCreated right after getComponent().inject(this), which must have set
     * them.
     */
    VacationRequestListAdapter adapter;
    ProgressDialog progressDialog;

    RequestPresenter presenter;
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

    private CustomRecyclerBehavior behavior;
    /**
     * The current range and its type; they are replaced by the values the presenter echoes back in
     * showRequestList.
     */
    private String periodStart;
    private String periodEnd;

    /**
     * Starts at 1 and is passed to the period picker and the range label.
     */
    private int periodType = 1;

    private Unbinder unbinder;
    private RequestWorkerDialog workerDialog;
    private Dialog dialog;
    private SelectDayDialog selectDayDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vacation_request_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached here so that a result arriving after this point does not touch
        // the view fields that unbind just nulled.
        unbinder.unbind();
        presenter.clearView();
        dismissDialogs();
        super.onDestroyView();
    }

    @OnClick
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_select_date:
                // 날짜선택
                dismissDialogs();

                // The picker's callback reloads with the chosen range; the period fields are
                // updated only when the result arrives.
                selectDayDialog = new SelectDayDialog(getActivity(), periodStart, periodEnd, periodType, this::reloadWithPeriod);
                selectDayDialog.show();
                break;

            case R.id.ll_add:
                // 휴가 신청하기

                startActivityForResult(VacationRequestActivity.createIntent(getActivity(), getArguments().getParcelable("argument_user_data")), 25);
                break;
        }
    }

    private void reloadWithPeriod(String start, String end, int type) {
        presenter.loadRequests(start, end, type);
        behavior.showAnchorView();
    }

    private void showRequestDialog(RequestData requestData) {
        dismissDialogs();
        workerDialog = new RequestWorkerDialog(getActivity(), requestData);
        workerDialog.show();
    }

    public static BaseFragment newInstance(UserData userData) {
        VacationRequestListFragment fragment = new VacationRequestListFragment();
        Bundle bundle = new Bundle();
        // The same key is read back when the add area is tapped.
        bundle.putParcelable("argument_user_data", userData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before attachView and before the adapter is used below.
        getComponent().inject(this);
        presenter.attachView(this);

        // Shows zero used days until the first list arrives.
        mTvVacationStatus.setText(StringUtils.fromHtml(getString(R.string._text_vacation_status, 0)));

        RecyclerScrollHelper.attachBottomPadding(mRvList, mViewGradient);

        adapter.setListener((requestData) -> showRequestDialog(requestData));
        mRvList.setAdapter(adapter);

        periodStart = DateHelper.getThreeMonthsAgo(getActivity());
        periodEnd = DateHelper.getTodayText(getActivity());

        mBtnSelectDate.setText(DateHelper.getMonthRangeLabel(getActivity(), periodType, periodStart, periodEnd));

        behavior = new CustomRecyclerBehavior();
        behavior.setTopView(mRlList);
        behavior.setRecyclerView(mRvList);
        behavior.setAnchorView(mLlAdd);

        // The cast requires ll_add to sit directly in a CoordinatorLayout, which is what lets the
        // custom behavior act on it.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mLlAdd.getLayoutParams();
        params.setBehavior(behavior);

        // 휴가목록을 불러온다.
        presenter.loadRequests(periodStart, periodEnd, periodType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the add screen started with code 25 and finished with RESULT_OK triggers a reload;
        // a cancelled add leaves the list as it is.
        if (requestCode == 25 &&
            resultCode == Activity.RESULT_OK) {
            // 휴가가 등록 되었으면 목록을 갱신한다.
            presenter.loadRequests(periodStart, periodEnd, periodType);
        }
    }

    @Override
    public void onRefresh(Intent intent) {
        presenter.loadRequests(periodStart, periodEnd, periodType);
    }

    @Override
    public void showRequestList(List<RequestData> requests, String start, String end, int type) {
        // Stores the range the presenter actually used, so every later reload asks for the same
        // one.
        this.periodStart = start;
        this.periodEnd = end;
        this.periodType = type;

        mBtnSelectDate.setText(DateHelper.getMonthRangeLabel(getActivity(), periodType, periodStart, periodEnd));

        // Sums useDay over all rows, for example 1.5 and 0.5 give 2.0; an empty list gives 0.
        float usedDays = 0;
        if (!ListUtil.isEmpty(requests)) {
            for (RequestData requestData : requests) {
                usedDays += requestData.getUseDay();
            }
        }
        mTvVacationStatus.setText(StringUtils.fromHtml(getString(R.string._text_vacation_status, StringUtils.floatToString(usedDays))));

        // On an empty result the adapter keeps its previous items, and only the list is hidden
        // behind the no-data text.
        if (ListUtil.isEmpty(requests)) {
            mTvNoData.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.GONE);

        } else {
            mTvNoData.setVisibility(View.GONE);
            mRvList.setVisibility(View.VISIBLE);

            this.adapter.setItems(requests);
            // setItems does not notify, so this full refresh is required for the rows to redraw.
            this.adapter.notifyDataSetChanged();

            // Jumps back to the first row, since the previous scroll position belongs to the old
            // range.
            mRvList.scrollToPosition(0);
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        // The isAdded check keeps the presenter and behavior from being called after the fragment
        // has left its activity.
        if (!isLoading && isAdded()) {
            presenter.loadRequests(periodStart, periodEnd, periodType);

            behavior.showAnchorView();
        }
    }

    @Override
    public void showError(Throwable e) {
    }

    @Override
    public PublishSubject handleError(Throwable error) {
        Logger.error(error);

        // The action is returned at once. The dialog's buttons settle it later: close passes the
        // original error, retry passes 1.
        final PublishSubject action = PublishSubject.create();
        // Closes any open dialog first so a new error does not stack on an old one.
        dismissDialogs();

        dialog = DialogFactory.create(getActivity(),
                ErrorMessages.getErrorMessage(getActivity(), error),
                getString(R.string.action_close),
                getString(R.string.action_retry),
                () -> onErrorDialogClose(action, error),
                () -> onErrorDialogRetry(action));
        dialog.show();

        return action;
    }

    @Override
    public void onApFound(Intent intent) {

    }

    @Override
    public void onApFoundReturn(Intent intent) {

    }

    @Override
    public void onApNotFound(Intent intent) {

    }

    @Override
    public void onError(Intent intent) {

    }

    @Override
    public void onNotiPush(Intent intent) {

    }

    @Override
    public void onConnectionChanged(boolean isConnected) {

    }

    @Override
    public void onUserCheck(Intent intent) {

    }

    private void dismissDialogs() {
        // Hands all three dialog fields over together, so each caller can open a new dialog
        // without tracking which one is showing.
        DialogUtils.dismiss(dialog, workerDialog, selectDayDialog);
    }

    private static void onErrorDialogClose(PublishSubject action, Throwable error) {
        // Fails the action with the original error, so its subscriber sees the close as an error.
        action.onError(error);
    }

    private static void onErrorDialogRetry(PublishSubject action) {
        // Emits 1 as the retry signal, and the action stays open.
        action.onNext(1);
    }
}
