/*
 * Main checklist screen. After injection it attaches itself to CheckMainPresenter, wires up the
 * list adapter and the title bar, and asks the presenter to load the check list. Loaded items
 * arrive in showList, which switches between the list and an empty message and refreshes today's
 * date and the item count. Tapping a row's button opens CheckActivity for result with the user
 * data, that item and the full list. The list is loaded again after a RESULT_OK reply, a refresh
 * broadcast, or a showLoading(false) call. Errors show a close/retry dialog whose outcome is
 * reported through a returned PublishSubject.
 */
package net.fennovik.yapwork.ui.check.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.subjects.PublishSubject;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.WorkerCheckData;
import net.fennovik.yapwork.ui.check.content.CheckActivity;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.DateFormats;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.StringUtils;

import timber.log.Timber;

import checkmain.CheckMainView;
import checkmain.CheckMainPresenter;

import net.fennovik.yapwork.ui.dialog.DialogFactory;

public class CheckMainFragment extends BaseReceiverFragment implements CheckMainView {

    private Unbinder unbinder;
    private Dialog errorDialog;

    /**
     * The user data key here is the one openCheck reads back, so the two must match.
     */
    public static BaseFragment newInstance(UserData userData) {
        CheckMainFragment fragment = new CheckMainFragment();

        Bundle args = new Bundle();
        args.putParcelable("argument_user_data", userData);

        fragment.setArguments(args);

        return fragment;
    }

    @Inject CheckMainPresenter presenter;
    @Inject ProgressDialog progressDialog;
    @Inject CheckMainAdapter adapter;
    @BindView(R.id.tb_header) TitleBar mTitleBar;
    @BindView(R.id.tv_check_list_null) TextView mTvListNull;
    @BindView(R.id.tv_list_count) TextView mTvListCount;
    @BindView(R.id.tv_today_date) TextView mTvTodayDate;
    @BindView(R.id.rv_check_list) RecyclerView mRvCheckList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_check_main, container, false);

        unbinder = ButterKnife.bind(this, layout);

        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Undoes the attach made in onViewCreated and the bind made in onCreateView; both dialogs
        // are also dismissed so neither outlives the view.
        presenter.detachView();

        unbinder.unbind();

        DialogUtils.dismiss(errorDialog);
        DialogUtils.dismiss(progressDialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must run before the presenter, adapter and progress dialog are used below.
        getComponent().inject(this);

        presenter.attachView(this);

        mRvCheckList.setAdapter(adapter);

        ViewCompat.setNestedScrollingEnabled(mRvCheckList, false);

        adapter.setOnDetailClickListener(this::openCheck);

        mTitleBar.setOnTitleClickListener((position) -> this.onTitleClicked(position));

        presenter.loadCheckList();
    }

    /*
     * BaseReceiverFragment abstract method
     */
    @Override
    public void onRefresh(Intent intent) {
        // A refresh broadcast reloads the list the same way the first load does.
        presenter.loadCheckList();
    }

    /**
     * This callback and the other receiver callbacks below have empty bodies, so those broadcasts
     * change nothing on this screen.
     */
    @Override
    public void onNotiPush(Intent intent) {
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
    public void onUserCheck(Intent intent) {
    }

    @Override
    public void onError(Intent intent) {
    }

    /*
     * Base Event
     */
    private void onTitleClicked(int titleId) {
        // Only title id 0 is acted on, by going back; other ids are ignored.
        if (titleId == 0) {
            getActivity().onBackPressed();
        }
    }

    /*
     * CheckMainView implement
     */
    @Override
    public void showLoading(boolean show) {
        // A false value calls loadCheckList again, and only while the fragment is added to its
        // activity.
        if (!show && isAdded()) {
            presenter.loadCheckList();
        }
    }

    @Override
    public void showProgress(boolean show) {
        // Shows the progress dialog while loading and hides it once loading ends.
        if (show) {
            progressDialog.show();
        } else {
            DialogUtils.dismiss(progressDialog);
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void showList(List<WorkerCheckData> items) {
        // Only a non-empty result replaces the adapter's items. Because the whole list is swapped,
        // notifyDataSetChanged redraws every row, after the scroll is reset to the top.
        if (ListUtil.isEmpty(items)) {
            mTvListNull.setVisibility(View.VISIBLE);
            mRvCheckList.setVisibility(View.GONE);
        } else {
            mTvListNull.setVisibility(View.GONE);
            mRvCheckList.setVisibility(View.VISIBLE);
            mRvCheckList.scrollToPosition(0);

            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }

        // The date and count are refreshed for every result, empty or not; the count is the size
        // of the received list.
        mTvTodayDate.setText(DateFormats.formatDate(new Date(), getString(R.string.date_format_date_day_dot)));
        mTvListCount.setText(StringUtils.fromHtml(getString(R.string._text_check_count, ListUtil.size(items))));
    }

    @Override
    public PublishSubject showError(Throwable throwable) {
        Timber.e(throwable);

        final PublishSubject action = PublishSubject.create();

        // Dismisses the previous error dialog before it is replaced, so only the newest one stays
        // referenced.
        DialogUtils.dismiss(errorDialog);

        errorDialog = DialogFactory.create(getActivity(),
                ErrorMessages.getErrorMessage(getActivity(), throwable),
                getString(R.string.action_close),
                getString(R.string.action_retry),
                () -> onErrorDialogClose(action, throwable),
                () -> onErrorDialogRetry(action)
        );

        errorDialog.show();

        // Close ends the returned subject with the throwable, while retry emits 1 and leaves the
        // subject open.
        return action;
    }

    private static void onErrorDialogClose(PublishSubject action, Throwable throwable) {
        action.onError(throwable);
    }

    private static void onErrorDialogRetry(PublishSubject action) {
        action.onNext(1);
    }

    /*
     * Page Event
     */
    private void openCheck(List<WorkerCheckData> list, WorkerCheckData item) {
        // Request code 16 is the one onActivityResult checks for.
        startActivityForResult(
                CheckActivity.createIntent(
                    getActivity(),
                    getArguments().getParcelable("argument_user_data"),
                    item,
                    list
                ),
                16
        );
    }

    /*
     * Activity Result
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 16 with RESULT_OK reloads the list; a cancelled or other result leaves the
        // list as it was.
        switch (requestCode) {
            case 16:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.loadCheckList();
                }
                break;
        }
    }
}
