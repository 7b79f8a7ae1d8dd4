/*
 * Shows attendance history for a date range and team: two summary counts, then a list grouped by
 * day. In onViewCreated the fragment is injected, attaches itself to its presenter and asks for
 * history and team members. The results come back through showWorkingDate and onTeamMembersLoaded,
 * and showWorkingDate also stores the range, team and type used by the next request. Filter
 * changes come from the date button's dialog. Commute edits return through onActivityResult with
 * request code 21. The error, team and break-time dialogs are dismissed when the view is
 * destroyed.
 */
package net.fennovik.yapwork.ui.supervision.hist.date;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import histdate.HistDateView;
import histdate.HistDatePresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rx.subjects.PublishSubject;

import logging.Logger;

import api.ApiException;

import app.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.net.HttpURLConnection;

import javax.inject.Inject;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.AdminCommuteData;
import net.fennovik.yapwork.data.model.AdminHistorySumData;
import net.fennovik.yapwork.data.model.AdminWorkingDateData;
import net.fennovik.yapwork.data.model.BreakTimeData;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.CommuteData;
import net.fennovik.yapwork.data.model.MovePageData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.WorkerData;
import net.fennovik.yapwork.ui.dialog.BreakTimeHistoryDialog;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.SelectDayTeamDialog;
import net.fennovik.yapwork.ui.history.update.CommuteUpdateActivity;
import net.fennovik.yapwork.ui.main.MainActivity;

import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.RecyclerScrollHelper;
import app.attendance.StringUtils;

public class HistDateFragment extends BaseFragment implements HistDateView {

    @BindView(R.id.btn_select_date)
    Button mBtnSelectDate;
    @BindView(R.id.ll_hist_state)
    LinearLayout mLlHistState;
    @BindView(R.id.tv_go_work)
    TextView mTvGoToWork;
    @BindView(R.id.tv_absence)
    TextView mTvAbsence;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    @BindView(R.id.v_gradient)
    View mViewGradient;
    /**
     * Injected in onViewCreated; presenter, adapter and progressDialog are null before that call.
     */
    @Inject
    HistDatePresenter presenter;
    @Inject
    HistDateAdapter adapter;
    @Inject
    ProgressDialog progressDialog;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which sets the
     * bound view fields back to null.
     */
    private Unbinder unbinder;
    /**
     * Current error dialog; each showErrorDialog call dismisses the others and then replaces it.
     */
    private Dialog dialog;
    private SelectDayTeamDialog teamDialog;
    private BreakTimeHistoryDialog breakTimeDialog;
    /**
     * Range of the current filter; both ends start as today's date text in onViewCreated and are
     * overwritten by showWorkingDate.
     */
    private String startDate;
    private String endDate;
    /**
     * Type of the current filter; 0 shows the summary row (see updateHistStateView), and any other
     * value hides it.
     */
    private int histType = 0;
    /**
     * Selected team entry; it stays null until showWorkingDate delivers one, and null is passed
     * as-is to the presenter and the team dialog.
     */
    private CheckTextData selectedTeam;
    /**
     * Choices for the team dialog, rebuilt from scratch on each onTeamMembersLoaded call; null
     * until the first one.
     */
    private List<CheckTextData> teamList;

    /**
     * Creates the fragment with the user stored as a Parcelable under the key
     * "argument_user_data".
     */
    public static BaseFragment newInstance(UserData userData) {
        HistDateFragment fragment = new HistDateFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("argument_user_data", userData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requests history for the stored filter and also reloads team members, so every refresh
     * rebuilds teamList.
     */
    private void loadHistory() {
        presenter.loadHistory(startDate, endDate, selectedTeam, histType);
        presenter.loadTeamMembers();
    }

    /**
     * Shows the summary row only for histType 0; called at start-up and whenever showWorkingDate
     * changes the type.
     */
    private void updateHistStateView() {
        if (histType == 0) {
            mLlHistState.setVisibility(View.VISIBLE);
        } else {
            mLlHistState.setVisibility(View.GONE);
        }
    }

    /**
     * Flattens days into adapter rows: each day adds one header row, whose text joins the date and
     * weekday, followed by that day's entries. For example, days with 2 and 1 entries give 5 rows:
     * header, 2 entries, header, 1 entry. An empty input gives an empty list.
     */
    private List<CommuteData> buildCommuteList(List<AdminCommuteData> adminCommuteList) {
        List<CommuteData> commuteList = new ArrayList<>();
        for (AdminCommuteData adminCommuteData : adminCommuteList) {
            // date header row (view type 16) followed by that day's entries
            CommuteData commuteData = new CommuteData(getString(R.string._text_between_space, adminCommuteData.getDate(), adminCommuteData.getWeekNm()), 16);
            commuteList.add(commuteData);
            commuteList.addAll(adminCommuteData.getList());
        }
        return commuteList;
    }

    @Override
    public void showProgress(boolean visible) {

    }

    /**
     * Reloads history with the stored filter when loading ends (visible is false), and does
     * nothing while the fragment is detached.
     */
    @Override
    public void showLoading(boolean visible) {
        if (!visible && isAdded()) {
            loadHistory();
        }
    }

    /**
     * Stores the filter the results belong to before touching the views, so the button label, the
     * summary row and the next loadHistory all use it. With null data only the label and the
     * summary-row visibility change, and the list keeps its previous rows.
     */
    @Override
    public void showWorkingDate(AdminWorkingDateData adminWorkingDateData, String startDate, String endDate, CheckTextData checkTextData, int histType) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.histType = histType;
        this.selectedTeam = checkTextData;

        updateHistStateView();

        mBtnSelectDate.setText(DateHelper.getDayRangeLabel(getActivity(), this.histType, this.startDate, this.endDate));

        if (adminWorkingDateData != null) {
            List<AdminCommuteData> listData = adminWorkingDateData.getHistList();
            AdminHistorySumData historySummary = adminWorkingDateData.getHistSum();

            // The counts keep their previous text when no summary is sent.
            if (historySummary != null) {
                mTvGoToWork.setText(StringUtils.fromHtml(getString(R.string._text_color_7a7a81_749bfa, getString(R.string.text_go_work), historySummary.getWorking())));
                mTvAbsence.setText(StringUtils.fromHtml(getString(R.string._text_color_7a7a81_749bfa, getString(R.string.text_absence), historySummary.getUnchecked())));
            }

            // The adapter is not cleared in this branch, so its old rows stay in it while the list
            // is hidden.
            if (ListUtil.isEmpty(listData)) {//이번기간 기록이 없음
                mTvNoData.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            } else {
                mTvNoData.setVisibility(View.GONE);
                mRvList.setVisibility(View.VISIBLE);

                // notifyDataSetChanged after setItems makes the list rebind every row, including
                // the new header rows.
                adapter.setItems(buildCommuteList(listData));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The first entry, id -1 and checked, stands for all members, and each worker follows as an
     * entry of user index and name. An empty worker list leaves only that entry.
     */
    @Override
    public void onTeamMembersLoaded(List<WorkerData> workerDataList) {
        teamList = new ArrayList<>();
        teamList.add(new CheckTextData(-1, getString(R.string.text_team_member_all), true));
        for (WorkerData tmp : workerDataList) {
            teamList.add(new CheckTextData(tmp.getUserIdx(), tmp.getUserNm()));
        }
    }

    /**
     * Only an ApiException with HTTP 401 opens the main screen with MovePageData(0); any other
     * throwable is ignored here.
     */
    @Override
    public void onUnauthorizedError(Throwable t) {
        if (t instanceof ApiException && HttpURLConnection.HTTP_UNAUTHORIZED == ((ApiException) t).getStatusCode()) {
            startActivity(MainActivity.createMovePageIntent(getActivity(),
                    new MovePageData(0)));
        }
    }

    /**
     * Logs the error and closes the other dialogs first, so only the new error dialog is on
     * screen.
     */
    @Override
    public PublishSubject showErrorDialog(final Throwable t) {
        Logger.error(t);
        // A PublishSubject does not replay, so the caller has to subscribe before the user taps
        // either button or the event is lost.
        final PublishSubject errorAction = PublishSubject.create();

        dismissDialogs();

        this.dialog = DialogFactory.create(getActivity()
                , ErrorMessages.getErrorMessage(getActivity(), t)
                , getString(R.string.action_close)
                , getString(R.string.action_retry)
                , () -> onErrorDialogClose(errorAction, t)
                , () -> onErrorDialogRetry(errorAction));
        this.dialog.show();
        // The dialog buttons resolve the returned action: close passes the throwable back, and
        // retry emits 1.
        return errorAction;
    }

    /**
     * Request code 21 matches the one used for CommuteUpdateActivity in handleItemClick. Only a
     * RESULT_OK reply reloads history; a cancelled edit leaves the list as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            loadHistory();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_working_date, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinds the views, detaches the presenter and dismisses the open dialogs before the view
     * goes away. After this the bound view fields are null.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        presenter.detachView();
        dismissDialogs();
        super.onDestroyView();
    }

    /**
     * Opens the team and date filter dialog, seeded with the current range, team list, team and
     * type; its result goes to reloadWithFilter.
     */
    @OnClick(R.id.btn_select_date)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select_date:
                teamDialog = new SelectDayTeamDialog(getActivity(), startDate, endDate, teamList, selectedTeam, histType, (startDate, endDate, checkTextData, histType) -> {
                    HistDateFragment.this.reloadWithFilter(startDate, endDate, checkTextData, histType);
                });
                teamDialog.show();
                break;
        }
    }

    /**
     * Injection has to happen before attachView and before the adapter is used, because those
     * fields are null until then. The range starts as today to today, and history is requested
     * only after the adapter is attached to the list.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getComponent().inject(this); // inject dependencies
        presenter.attachView(this);

        Context context = getContext();
        this.startDate = DateHelper.getTodayText(context);
        this.endDate = DateHelper.getTodayText(context);

        RecyclerScrollHelper.attachBottomPadding(this.mRvList, this.mViewGradient);

        this.adapter.setOnItemClickListener((viewType, item) -> {
            handleItemClick(viewType, item);
        });
        this.mRvList.setAdapter(adapter);

        updateHistStateView();
        loadHistory();
    }

    /**
     * Types 0 and 1 open the commute editor for request code 21, passing 0 and the view type. Type
     * 2 asks for break times only when the entry's break time is positive. Any other type, such as
     * a header row, does nothing.
     */
    private void handleItemClick(int itemViewType, CommuteData commuteData) {
        switch (itemViewType) {
            case 0:
            case 1:
                startActivityForResult(CommuteUpdateActivity.createIntent(getActivity(), 0, itemViewType, commuteData), 21);
                break;
            case 2:
                if (commuteData.getBreakTime() > 0) {
                    presenter.requestBreakTimes(commuteData);
                }
                break;
        }
    }

    /**
     * An empty list shows nothing. Otherwise the new dialog is kept in breakTimeDialog so that
     * dismissDialogs can close it.
     */
    @Override
    public void showBreakTimeHistory(CommuteData commuteData, List<BreakTimeData> list) {
        if (!ListUtil.isEmpty(list)) {
            breakTimeDialog = new BreakTimeHistoryDialog(getActivity(), commuteData, list);
            breakTimeDialog.show();
        }
    }

    /**
     * Sends the chosen filter straight to the presenter without storing it and without reloading
     * team members; the fields change only when showWorkingDate runs.
     */
    private void reloadWithFilter(String startDate, String endDate, CheckTextData team, int histType) {
        presenter.loadHistory(startDate, endDate, team, histType);
    }

    private static void onErrorDialogClose(PublishSubject errorAction, Throwable throwable) {
        errorAction.onError(throwable);
    }

    private static void onErrorDialogRetry(PublishSubject errorAction) {
        errorAction.onNext(1);
    }

    /**
     * Closes the error, team and break-time dialogs; the progress dialog is not among them.
     */
    private void dismissDialogs() {
        DialogUtils.dismiss(dialog, breakTimeDialog, teamDialog);
    }
}
