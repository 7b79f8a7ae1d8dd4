/*
 * Searches workers through MemberPresenter and returns the user's pick to the calling screen.
 * onCreate reads the type and sets WorkerAdapter to single or multiple choice. It then either
 * shows the team passed in (type 3) or runs a first search with the search box's current text.
 * search sends the keyword to one presenter call per type, and the results come back through
 * showWorkers or showEmpty. The title bar's right button leads to onDoneClicked. Failures go
 * through handleError, whose returned subject the dialog buttons settle.
 */
package net.fennovik.yapwork.ui.search.worker;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.member.MemberPresenter;
import app.member.WorkerView;

import api.ApiException;

import logging.Logger;

import rx.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.net.HttpURLConnection;

import javax.inject.Inject;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.MovePageData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.WorkerData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.DeviceUtils;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.ToastWrapper;

/**
 * Searches workers by name or phone number. The type decides what is searched and what the screen
 * returns: 0 picks one worker to register as an admin ("extra_worker"), 1 picks the check list's
 * workers and 3 the work plan's members ("extra_worker_list"), and 2 adds the picked workers to
 * the team itself and returns RESULT_OK.
 */
public class WorkerActivity extends BaseActivity implements WorkerView {

    /**
     * Keys of the intent extras; the last two name the results put into the intent handed back
     * with setResult.
     */
    private static final String EXTRA_USER_DATA = "extra_user_data";
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_WORK_TYPE_IDX = "extra_work_type_idx";
    private static final String EXTRA_PLAN_IDX = "extra_plan_idx";
    private static final String EXTRA_START_DATE = "extra_start_date";
    private static final String EXTRA_END_DATE = "extra_end_date";
    private static final String EXTRA_TEAM_LIST = "extra_team_list";
    private static final String EXTRA_SELECTED_LIST = "extra_selected_list";
    private static final String EXTRA_WORKER = "extra_worker";
    private static final String EXTRA_WORKER_LIST = "extra_worker_list";

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    @Inject
    MemberPresenter presenter;
    @Inject
    ProgressDialog progressDialog;
    @Inject
    ToastWrapper toaster;

    /**
     * Lives as long as the activity and keeps the selection apart from the rows, so a new search
     * replaces the rows but not the checked workers.
     */
    private final WorkerAdapter adapter = new WorkerAdapter();
    /**
     * The current error dialog, kept so handleError can close the previous one and onDestroy can
     * dismiss it.
     */
    private Dialog dialog;
    /**
     * Read once in onCreate; an intent without the extra gives 0.
     */
    private int type;

    public static Intent newIntent(Context context, int type) {
        return createIntent(context, null, type);
    }

    public static Intent newIntent(Context context, UserData userData, int type) {
        return createIntent(context, userData, type);
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP together, an instance already in the task is brought to the
     * top and gets the intent through onNewIntent instead of being created again.
     */
    public static Intent createIntent(Context context, UserData userData, int type) {
        Intent intent = new Intent(context, WorkerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_USER_DATA, userData);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    /**
     * The workers already chosen start selected.
     */
    public static Intent createIntent(Context context, UserData userData, int type, List<WorkerData> selected) {
        // Builds on the base intent, so the type and user data extras are set as well.
        Intent intent = createIntent(context, userData, type);
        intent.putParcelableArrayListExtra(EXTRA_SELECTED_LIST, toArrayList(selected));
        return intent;
    }

    /**
     * The work plan's members: team is the list shown first, and searches ask for the members free
     * for the plan's work type and period (planIdx -1 for a new plan).
     */
    public static Intent createIntent(Context context, UserData userData, int type, int workTypeIdx, int planIdx,
                                      String startDate, String endDate, List<WorkerData> team, List<WorkerData> selected) {
        // Chains through the selection overload, so one intent carries the type, the selection,
        // the plan's period and ids, and the team; search reads the plan extras back on every
        // call.
        Intent intent = createIntent(context, userData, type, selected);
        intent.putExtra(EXTRA_WORK_TYPE_IDX, workTypeIdx);
        intent.putExtra(EXTRA_PLAN_IDX, planIdx);
        intent.putExtra(EXTRA_START_DATE, startDate);
        intent.putExtra(EXTRA_END_DATE, endDate);
        intent.putParcelableArrayListExtra(EXTRA_TEAM_LIST, toArrayList(team));
        return intent;
    }

    /**
     * putParcelableArrayListExtra needs an ArrayList, so any List is copied into one. A null list
     * stays null, and setSelected later turns that into an empty selection.
     */
    private static ArrayList<WorkerData> toArrayList(List<WorkerData> list) {
        return list == null ? null : new ArrayList<>(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_worker);

        // Injection comes first because attachView is called on the injected presenter, and bind
        // fills the views used below.
        getComponent().inject(this);
        ButterKnife.bind(this);
        presenter.attachView(this);

        type = getIntent().getIntExtra(EXTRA_TYPE, 0);

        // Type 0 returns the tapped worker, so it needs no check boxes and no done button.
        adapter.setSingleChoice(type == 0);
        // getParcelableArrayListExtra gives null when no selection was passed; setSelected copies
        // the list, or starts empty on null.
        adapter.setSelected(getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_LIST));
        // Only type 0 acts on a row tap here; in the other types the adapter has already toggled
        // the check box.
        adapter.setListener(this::onWorkerClicked);
        mRvList.setAdapter(adapter);

        // Types 1 and 3 keep the title bar as the layout sets it.
        if (type == 0) {
            mTitleBar.setTitleText(getString(R.string.text_selected_worker));
            mTitleBar.setBtnRightVisible(View.GONE);
        } else if (type == 2) {
            mTitleBar.setTitleText(getString(R.string.text_add_team_member));
            mTitleBar.setBtnRightText(getString(R.string.action_add));
        }
        // Position 0 closes the screen and position 1 is the right button, as onTitleClicked maps
        // them.
        mTitleBar.setOnTitleClickListener(this::onTitleClicked);

        // The keyboard's search key runs the same search as the button and consumes the event; any
        // other action returns false so default handling goes on.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });

        // Type 3 first shows the team it was given without asking the presenter; a later search
        // replaces it with loadWorkPlanMembers results.
        if (type == 3) {
            List<WorkerData> team = getIntent().getParcelableArrayListExtra(EXTRA_TEAM_LIST);
            if (ListUtil.isEmpty(team))
                showEmpty();
            else
                showWorkers(team);
        } else {
            // Runs for every type but 3; a type other than 0 to 2 reaches no case in search, so
            // nothing loads.
            search();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        // Both dialogs are closed here because a dialog still showing when its activity is
        // destroyed leaks its window.
        DialogUtils.dismiss(dialog, progressDialog);
        super.onDestroy();
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked(View view) {
        // Only btn_search is bound to this method, so the check passes on every click the binding
        // sends.
        if (view.getId() == R.id.btn_search) {
            // The keyboard is hidden first so it does not cover the results.
            DeviceUtils.hideKeyboard(view);
            search();
        }
    }

    private void search() {
        // The text is sent as typed, untrimmed; an empty box sends an empty keyword.
        String keyword = mEtSearch.getText().toString();
        switch (type) {
            case 0:
                presenter.searchWorkers(keyword);
                break;
            case 1:
                presenter.loadRecentWorkers(keyword);
                break;
            case 2:
                presenter.loadTeamMembers(keyword);
                break;
            case 3:
                // Read from the intent on each search; a missing work type gives 0 and a missing
                // plan index -1.
                presenter.loadWorkPlanMembers(getIntent().getStringExtra(EXTRA_START_DATE),
                        getIntent().getStringExtra(EXTRA_END_DATE),
                        getIntent().getIntExtra(EXTRA_WORK_TYPE_IDX, 0),
                        getIntent().getIntExtra(EXTRA_PLAN_IDX, -1), keyword);
                break;
        }
    }

    private void onTitleClicked(int position) {
        switch (position) {
            case 0:
                // Finishing without setResult hands the caller RESULT_CANCELED.
                finish();
                break;
            case 1:
                onDoneClicked();
                break;
        }
    }

    private void onDoneClicked() {
        // getSelected returns a copy, so the list put into the result cannot change after it is
        // sent.
        ArrayList<WorkerData> selected = adapter.getSelected();
        if (type == 2) {
            // Type 2 stays open after a non-empty selection and closes only when the presenter
            // calls onMemberAdded.
            if (ListUtil.isEmpty(selected))
                toaster.show(getString(R.string.text_select_worker_first));
            else
                presenter.addMembers(selected);
        } else {
            // An empty selection is returned as well; the caller clears its choice with it.
            Intent data = new Intent();
            data.putParcelableArrayListExtra(EXTRA_WORKER_LIST, selected);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    private void onWorkerClicked(WorkerData worker) {
        // Taps in the other types only toggle the check box, which the adapter has already done.
        if (type == 0) {
            Intent data = new Intent();
            data.putExtra(EXTRA_WORKER, worker);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void showWorkers(List<WorkerData> workerList) {
        mTvNoData.setVisibility(View.GONE);
        mRvList.setVisibility(View.VISIBLE);
        // Only the rows are replaced; a worker whose user index is still in the selection shows
        // checked again.
        adapter.setWorkers(workerList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // The adapter keeps its old rows; they are only hidden.
        mTvNoData.setVisibility(View.VISIBLE);
        mRvList.setVisibility(View.GONE);
    }

    @Override
    public void onMemberAdded() {
        toaster.show(getString(R.string.text_add_team_member_complete));
        // Type 2 returns RESULT_OK with no data; the caller learns only that members were added.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // The check keeps a second show call from running while the dialog is already up;
            // dismiss is called whether or not it shows.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showError(Throwable error) {
        // Only an API error with HTTP 401 leads anywhere, to MainActivity with MovePageData(0);
        // every other error is ignored by this method.
        if (error instanceof ApiException && ((ApiException) error).getCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            startActivity(MainActivity.createMovePageIntent(this, new MovePageData(0)));
        }
    }

    /**
     * Close ends the request with the error; retry subscribes again.
     */
    @Override
    public PublishSubject handleError(Throwable throwable) {
        Logger.error(throwable);
        PublishSubject action = PublishSubject.create();
        // Any earlier error dialog is closed first, so at most one is on screen, and each error
        // gets its own subject.
        DialogUtils.dismiss(dialog);
        dialog = DialogFactory.create(this, ErrorMessages.getErrorMessage(this, throwable),
                getString(R.string.action_close), getString(R.string.action_retry),
                () -> action.onError(throwable), () -> action.onNext(1));
        dialog.show();
        return action;
    }
}
