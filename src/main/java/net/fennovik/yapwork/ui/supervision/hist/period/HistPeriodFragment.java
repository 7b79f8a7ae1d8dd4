/*
 * Shows work totals per person over a period: two summary figures for weekly time and maximum
 * time, and a list of per-person rows from HistPeriodAdapter. After injection in onViewCreated,
 * the fragment attaches to the presenter and loads from this week's Sunday to today with period
 * type 0. Results arrive in showWorkPeriod, which stores the range and type for later loads. The
 * date button opens a period dialog whose choice goes straight to the presenter. Error dialogs
 * return a PublishSubject that signals retry or close, and all dialogs, the progress dialog
 * included, are dismissed when the view is destroyed.
 */
package net.fennovik.yapwork.ui.supervision.hist.period;

import android.app.Dialog;
import android.app.ProgressDialog;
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

import histperiod.PeriodView;
import histperiod.HistPeriodRepository;

import rx.subjects.PublishSubject;

import logging.Logger;

import java.util.List;
import java.net.HttpURLConnection;

import javax.inject.Inject;

import api.ApiException;

import app.base.BaseFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.AdminHistorySumData;
import net.fennovik.yapwork.data.model.MovePageData;
import net.fennovik.yapwork.data.model.PeriodData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.WorkPeriodData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.SelectDayAdminPeriodDialog;
import net.fennovik.yapwork.ui.main.MainActivity;

import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.RecyclerScrollHelper;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;

public class HistPeriodFragment extends BaseFragment implements PeriodView {

    @BindView(R.id.btn_select_date)
    Button mBtnSelectDate;
    @BindView(R.id.tv_over_hour)
    TextView mTvOverHour;
    @BindView(R.id.tv_over_max)
    TextView mTvOverMax;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.v_gradient)
    View mViewGradient;

    /**
     * Typed as HistPeriodRepository but used as the presenter: attachView, loadPeriods and
     * detachView are called on it.
     */
    @Inject
    HistPeriodRepository presenter;
    @Inject
    ProgressDialog progressDialog;
    @Inject
    ToastWrapper toastHelper;
    @Inject
    HistPeriodAdapter adapter;

    private Unbinder unbinder;
    private Dialog dialog;
    /**
     * Kept so that dismissDialogs can close the period dialog; replaced on each button click.
     */
    SelectDayAdminPeriodDialog periodDialog;
    private String startDate;
    private String endDate;
    /**
     * Period type of the current filter, 0 until showWorkPeriod supplies another; it feeds the
     * button label and the next load.
     */
    private int periodType = 0;

    public static BaseFragment newInstance(UserData userData) {
        HistPeriodFragment fragment = new HistPeriodFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("argument_user_data", userData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When loading ends and the fragment is still attached, reloads with the stored range and
     * type.
     */
    @Override
    public void showLoading(boolean visible) {
        if (!visible && isAdded()) {
            loadPeriods();
        }
    }

    /**
     * Shows the progress dialog only if it is not already showing, so repeated true calls do
     * nothing; false always dismisses it.
     */
    @Override
    public void showProgress(boolean visible) {
        if (visible) {
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }
        } else {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Only an ApiException with HTTP 401 opens the main screen with MovePageData(0); other
     * throwables are ignored here.
     */
    @Override
    public void onUnauthorizedError(Throwable t) {
        if (t instanceof ApiException && HttpURLConnection.HTTP_UNAUTHORIZED == ((ApiException) t).getStatusCode()) {
            startActivity(MainActivity.createMovePageIntent(getActivity(),
                    new MovePageData(0)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_working_period, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unlike the date screen, this also dismisses the injected progress dialog, so it does not
     * stay up after the view is gone.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        presenter.detachView();
        dismissDialogs();
        DialogUtils.dismiss(progressDialog);
        super.onDestroyView();
    }

    /**
     * The dialog is seeded with the current range and type, and its result is sent to
     * reloadWithFilter.
     */
    @OnClick(R.id.btn_select_date)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select_date: {
                periodDialog = new SelectDayAdminPeriodDialog(getContext(),
                        (startDate, endDate, periodType) -> reloadWithFilter(startDate, endDate, periodType), startDate, endDate, periodType);
                periodDialog.show();
                break;
            }
        }
    }

    /**
     * Injection must come before attachView and before the adapter is set, since those fields are
     * null until then. The default range runs from this week's Sunday to today.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getComponent().inject(this); // inject dependencies
        presenter.attachView(this);

        RecyclerScrollHelper.attachBottomPadding(this.mRvList, this.mViewGradient);

        this.mRvList.setAdapter(this.adapter);
        this.startDate = DateHelper.getThisWeekSunday(getActivity());
        this.endDate = DateHelper.getTodayText(getActivity());
        loadPeriods();
    }

    /**
     * Closes the other dialogs first. Close sends the throwable as onError and retry emits 1.
     * Subscribers must be in place before a button is tapped, because a PublishSubject does not
     * replay.
     */
    @Override
    public PublishSubject showErrorDialog(Throwable t) {
        Logger.error(t);
        final PublishSubject errorAction = PublishSubject.create();

        dismissDialogs();

        this.dialog = DialogFactory.create(getActivity()
                , ErrorMessages.getErrorMessage(getActivity(), t)
                , getString(R.string.action_close)
                , getString(R.string.action_retry)
                , () -> onErrorDialogClose(errorAction, t)
                , () -> onErrorDialogRetry(errorAction));
        this.dialog.show();
        return errorAction;
    }

    /**
     * Stores the range and type before drawing, so the label and the next load match what was
     * shown. Null data, no summary or an empty list each show the no-data text; rows appear only
     * when a summary and a non-empty list are both present. In the null-data and no-summary cases
     * the summary texts keep their previous values.
     */
    @Override
    public void showWorkPeriod(WorkPeriodData workPeriodData, String startDate, String endDate, int periodType) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.periodType = periodType;
        mBtnSelectDate.setText(DateHelper.getWeekRangeLabel(getActivity(), this.periodType, this.startDate, this.endDate));

        if (workPeriodData == null) {
            mTvNoData.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.GONE);
        } else {
            if (workPeriodData.getHistSum() != null) {
                AdminHistorySumData historySummary = workPeriodData.getHistSum();

                mTvOverHour.setText(StringUtils.fromHtml(getString(R.string._text_color_7a7a81_749bfa, getString(R.string.text_work_time), historySummary.getWeeklyTimeCnt())));
                mTvOverMax.setText(StringUtils.fromHtml(getString(R.string._text_color_7a7a81_eb6f6f, getString(R.string.text_max_work_time), historySummary.getWeeklyMaxTimeCnt())));

                List<PeriodData> list = workPeriodData.getHistList();

                if (ListUtil.isEmpty(list)) {
                    mTvNoData.setVisibility(View.VISIBLE);
                    mRvList.setVisibility(View.GONE);
                } else {
                    mTvNoData.setVisibility(View.GONE);
                    mRvList.setVisibility(View.VISIBLE);

                    // The adapter keeps this list by reference, so the call is followed by
                    // notifyDataSetChanged.
                    adapter.setPeriodList(list);
                    adapter.notifyDataSetChanged();
                }
            } else {
                mTvNoData.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Loads with the stored range and type.
     */
    private void loadPeriods() {
        presenter.loadPeriods(startDate, endDate, periodType);
    }

    /**
     * Closes the error and period dialogs; the progress dialog is handled in onDestroyView.
     */
    private void dismissDialogs() {
        DialogUtils.dismiss(dialog, periodDialog);
    }

    /**
     * Passes the dialog's choice to the presenter without storing it; the fields are updated only
     * when showWorkPeriod runs.
     */
    private void reloadWithFilter(String startDate, String endDate, int periodType) {
        presenter.loadPeriods(startDate, endDate, periodType);
    }

    private static void onErrorDialogClose(PublishSubject errorAction, Throwable throwable) {
        errorAction.onError(throwable);
    }

    private static void onErrorDialogRetry(PublishSubject errorAction) {
        errorAction.onNext(1);
    }
}
