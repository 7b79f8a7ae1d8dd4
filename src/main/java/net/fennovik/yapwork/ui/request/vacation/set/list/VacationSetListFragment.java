/*
 * Shows the vacation entries for a date range, with a count of the days used. onViewCreated
 * attaches the presenter, sets the default range (three months ago to today, type 1) and asks for
 * the first load. The presenter replies through showRequestList, which stores the range, updates
 * the range label and the used-day total, and switches between the list and the empty text. The
 * same range is loaded again after an add returns RESULT_OK, on onRefresh and on
 * showLoading(false). Each dialog is kept in a field so that only one is open at a time, and all
 * are closed when the view is destroyed.
 */
package net.fennovik.yapwork.ui.request.vacation.set.list;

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

import vacationsetlist.VacationSetListRepository;
import vacationsetlist.VacationSetListView;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.RequestData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.RequestWorkerDialog;
import net.fennovik.yapwork.ui.dialog.SelectDayDialog;
import net.fennovik.yapwork.ui.request.vacation.set.VacationSetActivity;
import net.fennovik.yapwork.ui.views.CustomRecyclerBehavior;

import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.RecyclerScrollHelper;
import app.attendance.StringUtils;

import logging.Logger;

/**
 * Lists the vacation set for users who neither request nor deduct vacation. The add button opens
 * VacationSetActivity; a saved entry reloads the current range.
 */
public class VacationSetListFragment extends BaseReceiverFragment implements VacationSetListView {

    /**
     * These three are package-private so VacationSetListFragmentAccessor can set them during
     * injection; they are null until then.
     */
    VacationSetListAdapter adapter;
    ProgressDialog progressDialog;
    VacationSetListRepository presenter;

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

    /**
     * Created in onViewCreated; reloadWithPeriod and showLoading call it, so they must not run
     * before that.
     */
    private CustomRecyclerBehavior behavior;
    private String periodStart;
    private String periodEnd;
    /**
     * Starts at 1 and is passed on unchanged to SelectDayDialog, getMonthRangeLabel and loadList.
     */
    private int periodType = 1;

    private Unbinder unbinder;
    private RequestWorkerDialog workerDialog;
    private Dialog dialog;
    private SelectDayDialog selectDayDialog;

    /**
     * The "argument_user_data" key is read again when the add button opens VacationSetActivity.
     */
    public static BaseFragment newInstance(UserData userData) {
        VacationSetListFragment fragment = new VacationSetListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("argument_user_data", userData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vacation_set_list, container, false);
        // Kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached after the views are unbound, so a late result has no view to
        // write to.
        unbinder.unbind();
        presenter.detachView();
        dismissDialogs();
        super.onDestroyView();
    }

    @OnClick({R.id.btn_select_date, R.id.ll_add})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_select_date:
                // Any dialog that is still open is closed first. The picked range comes back
                // through reloadWithPeriod.
                dismissDialogs();
                selectDayDialog = new SelectDayDialog(getActivity(), periodStart, periodEnd, periodType, this::reloadWithPeriod);
                selectDayDialog.show();
                break;

            // Request code 25 must match the check in onActivityResult.
            case R.id.ll_add:
                // The user data from the arguments is passed on unchanged.
                startActivityForResult(VacationSetActivity.createIntent(getActivity(), getArguments().getParcelable("argument_user_data")), 25);
                break;
        }
    }

    /**
     * The period fields change only when showRequestList reports the loaded range.
     */
    private void reloadWithPeriod(String start, String end, int type) {
        presenter.loadList(start, end, type);
        // Shows the add button again in case a scroll had moved it out of view.
        behavior.showAnchorView();
    }

    private void showRequestDialog(RequestData requestData) {
        // Closes the previous dialog, so only one of the tracked dialogs is open at a time.
        dismissDialogs();
        workerDialog = new RequestWorkerDialog(getActivity(), requestData);
        workerDialog.show();
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come first, because presenter and adapter stay null until it runs.
        getComponent().inject(this);
        presenter.attachView(this);

        // Shows 0 days until the first load reports a total.
        mTvVacationStatus.setText(StringUtils.fromHtml(getString(R.string._text_vacation_status, 0)));

        RecyclerScrollHelper.attachBottomPadding(mRvList, mViewGradient);

        adapter.setListener(this::showRequestDialog);
        mRvList.setAdapter(adapter);

        // Default range: from three months ago to today, with periodType still at 1.
        periodStart = DateHelper.getThreeMonthsAgo(getActivity());
        periodEnd = DateHelper.getTodayText(getActivity());

        // The label is set at once, so the button shows the range before any data arrives.
        mBtnSelectDate.setText(DateHelper.getMonthRangeLabel(getActivity(), periodType, periodStart, periodEnd));

        // The behavior links the top view, the list and the add button, so that scrolling the list
        // moves mLlAdd.
        behavior = new CustomRecyclerBehavior();
        behavior.setTopView(mRlList);
        behavior.setRecyclerView(mRvList);
        behavior.setAnchorView(mLlAdd);

        ((CoordinatorLayout.LayoutParams) mLlAdd.getLayoutParams()).setBehavior(behavior);

        // First load; its reply goes to showRequestList.
        presenter.loadList(periodStart, periodEnd, periodType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK for request 25 reloads; a cancelled add leaves the list as it is.
        if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
            presenter.loadList(periodStart, periodEnd, periodType);
        }
    }

    @Override
    public void onRefresh(Intent intent) {
        // A refresh keeps the current range and type.
        presenter.loadList(periodStart, periodEnd, periodType);
    }

    @Override
    public void showRequestList(List<RequestData> requests, String start, String end, int type) {
        // The stored range is the one the presenter reports, so the label matches the data shown.
        this.periodStart = start;
        this.periodEnd = end;
        this.periodType = type;

        mBtnSelectDate.setText(DateHelper.getMonthRangeLabel(getActivity(), periodType, periodStart, periodEnd));

        // The total adds the use days of all entries. For example 1.0, 0.5 and 2.0 give 3.5, and
        // an empty list gives 0.
        float usedDays = 0;
        if (!ListUtil.isEmpty(requests)) {
            for (RequestData requestData : requests) {
                usedDays += requestData.getUseDay();
            }
        }
        mTvVacationStatus.setText(StringUtils.fromHtml(getString(R.string._text_vacation_status, StringUtils.floatToString(usedDays))));

        // When the result is empty, the list is hidden and the adapter keeps its old items.
        if (ListUtil.isEmpty(requests)) {
            mTvNoData.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.GONE);
        } else {
            mTvNoData.setVisibility(View.GONE);
            mRvList.setVisibility(View.VISIBLE);

            adapter.setItems(requests);
            adapter.notifyDataSetChanged();
            // Returns to the top, so a new range never opens at an old scroll position.
            mRvList.scrollToPosition(0);
        }
    }

    /**
     * RequestFragment's pager calls showLoading(false) when this tab is selected.
     */
    @Override
    public void showLoading(boolean isLoading) {
        // A true value does nothing. isAdded skips the reload while the fragment is not attached.
        if (!isLoading && isAdded()) {
            presenter.loadList(periodStart, periodEnd, periodType);
            behavior.showAnchorView();
        }
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
    }

    /**
     * This callback does nothing; errors are shown only by the dialog in handleError.
     */
    @Override
    public void showError(Throwable e) {
    }

    /**
     * The dialog settles the returned action: close gives the error back, retry sends 1.
     */
    @Override
    public PublishSubject handleError(Throwable error) {
        // Logs the error, then closes any open dialog before showing the error dialog.
        Logger.error(error);

        final PublishSubject action = PublishSubject.create();
        dismissDialogs();

        dialog = DialogFactory.create(getActivity(),
                ErrorMessages.getErrorMessage(getActivity(), error),
                getString(R.string.action_close),
                getString(R.string.action_retry),
                () -> action.onError(error),
                () -> action.onNext(1));
        dialog.show();

        return action;
    }

    /**
     * Receiver callbacks that do nothing here; of the broadcasts, only onRefresh leads to a
     * reload.
     */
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
    public void onUserCheck(Intent intent) {
    }

    /**
     * Closes whichever of the three tracked dialogs is open; called before a new one is opened and
     * from onDestroyView.
     */
    private void dismissDialogs() {
        DialogUtils.dismiss(dialog, workerDialog, selectDayDialog);
    }
}
