/*
 * Drives the supervision check main screen: it shows how many requests are waiting and how many
 * checklists exist, and embeds a CheckInnerFragment below them. The presenter is attached in
 * onViewCreated and asked for requests from three months ago through today. The view callbacks
 * showNewRequestCount, showCheckList and showLoading update the count texts, the embedded list and
 * the new-request banner. Returning with RESULT_OK from any of the three screens opened by the
 * buttons reloads the same range. The banner is moved by a CustomBehavior installed on its layout
 * params.
 */
package net.fennovik.yapwork.ui.supervision.check.main;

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

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import rx.subjects.PublishSubject;

import java.util.List;
import java.net.HttpURLConnection;

import api.ApiException;

import app.base.BaseFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.AdminCheckListData;
import net.fennovik.yapwork.data.model.AdminResListData;
import net.fennovik.yapwork.data.model.MovePageData;
import net.fennovik.yapwork.data.model.RequestListData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.supervision.check.list.CheckListActivity;
import net.fennovik.yapwork.ui.supervision.check.main.inner.CheckInnerFragment;
import net.fennovik.yapwork.ui.supervision.check.make.MakeCheckListActivity;
import net.fennovik.yapwork.ui.supervision.request.AdminReqListActivity;
import net.fennovik.yapwork.ui.views.CustomBehavior;

import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.FragmentTransactions;
import app.attendance.ListUtil;
import app.attendance.StringUtils;

import logging.Logger;

import checkmain.SupervisionCheckMainRepository;
import checkmain.SupervisionCheckMainView;

public class CheckMainFragment extends BaseFragment implements SupervisionCheckMainView {

    private Unbinder unbinder;
    @BindView(R.id.app_bar) AppBarLayout mAppBar;
    @BindView(R.id.btn_checklist_count) Button mBtnCheckCount;
    @BindView(R.id.btn_add) Button mBtnAdd;
    @BindView(R.id.rl_new_request) RelativeLayout mRlNewRequest;
    @BindView(R.id.tv_new_request) TextView mTvNewRequest;
    /**
     * Package-visible so CheckMainFieldSetter can assign it; it must be set before onViewCreated
     * calls attachView and before onDestroyView calls detachView.
     */
    SupervisionCheckMainRepository presenter;
    ProgressDialog progressDialog;

    /**
     * The error dialog from the latest handleError call, or null before any error; dismissDialog
     * closes it.
     */
    private Dialog dialog;
    /**
     * Installed on mRlNewRequest's layout params in onViewCreated; showLoading calls show on it
     * for the banner.
     */
    private CustomBehavior behavior;

    /**
     * The UserData stored under argument_user_data is read back when the new-request banner is
     * tapped, so the fragment should be created through this method.
     */
    public static BaseFragment newInstance(UserData userData) {
        final CheckMainFragment fragment = new CheckMainFragment();
        final Bundle args = new Bundle();
        args.putParcelable("argument_user_data", userData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_admin_check_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Views are unbound first, which leaves the bound fields null; the presenter is then
        // detached and any error dialog closed before the base class runs.
        unbinder.unbind();
        presenter.detachView();
        dismissDialog();
        super.onDestroyView();
    }

    // Request codes: 23 make checklist, 24 checklist, 25 admin request list
    @OnClick({R.id.btn_add, R.id.btn_checklist_count, R.id.rl_new_request})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                final Intent intent = MakeCheckListActivity.createIntent(getActivity());
                startActivityForResult(intent, 23);
                break;
            case R.id.btn_checklist_count:
                final Intent nextIntent = CheckListActivity.createIntent(getActivity());
                startActivityForResult(nextIntent, 24);
                break;
            case R.id.rl_new_request:
                // Forwards the UserData given to newInstance; this relies on the arguments that
                // newInstance set.
                final Intent requestIntent = AdminReqListActivity.newIntent(getActivity(),
                        (UserData) getArguments().getParcelable("argument_user_data"));
                startActivityForResult(requestIntent, 25);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection comes before attachView, which dereferences presenter, and behavior is created
        // before the first refreshRequestList so that showLoading, which uses it, finds it set.
        getComponent().inject(this);
        presenter.attachView(this);
        behavior = new CustomBehavior();
        ((CoordinatorLayout.LayoutParams) mRlNewRequest.getLayoutParams()).setBehavior(behavior);
        refreshRequestList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these three request codes together with RESULT_OK reload; a cancelled screen or any
        // other code leaves the current counts shown.
        if (requestCode == 23
                || requestCode == 24
                || requestCode == 25) {
            if (resultCode == Activity.RESULT_OK) {
                refreshRequestList();
            }
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public void showLoading(boolean loading) {
        // Acts only when loading has ended and the fragment is still added: it asks the presenter
        // for the request list again, expands the app bar and shows the banner. A true argument
        // does nothing.
        if (!loading && isAdded()) {
            refreshRequestList();
            mAppBar.setExpanded(true);
            behavior.show(mRlNewRequest);
        }
    }

    @Override
    public void showError(Throwable e) {
        // Only an ApiException with code 401 is handled here, by opening MainActivity with
        // MovePageData(0); any other error does nothing in this method.
        if (e instanceof ApiException && HttpURLConnection.HTTP_UNAUTHORIZED == ((ApiException) e).getCode()) {
            final Intent intent = MainActivity.createMovePageIntent(getActivity(), new MovePageData(0));
            startActivity(intent);
        }
    }

    @Override
    public PublishSubject handleError(Throwable e) {
        // Any open dialog is closed first, so only one error dialog is shown at a time. Close
        // hands the error back to the returned PublishSubject, and Retry emits 1 on it.
        Logger.error(e);
        final PublishSubject errorAction = PublishSubject.create();
        dismissDialog();
        dialog = DialogFactory.create(getActivity(),
                ErrorMessages.getErrorMessage(getActivity(), e),
                getString(R.string.action_close),
                getString(R.string.action_retry),
                () -> onErrorDialogClose(errorAction, e),
                () -> onErrorDialogRetry(errorAction));
        dialog.show();
        return errorAction;
    }

    @Override
    public void showNewRequestCount(AdminResListData result) {
        // A null result is shown as a count of 0; otherwise the waiting count from getWait is
        // formatted into _text_count.
        mTvNewRequest.setText(getString(R.string._text_count, result == null ? 0 : result.getWait()));
    }

    @Override
    public void showCheckList(List<AdminCheckListData> data) {
        // The count is ListUtil.size of the list, formatted into _text_check_count and rendered as
        // HTML.
        mBtnCheckCount.setText(StringUtils.fromHtml(getString(R.string._text_check_count, ListUtil.size(data))));
        // A new CheckInnerFragment replaces whatever is in fl_content on every call, so each
        // delivery rebuilds the inner list and resets its date to today.
        FragmentTransactions.replaceFragment(R.id.fl_content, CheckInnerFragment.newInstance(), getChildFragmentManager());
    }

    private void dismissDialog() {
        DialogUtils.dismiss(dialog);
    }

    private static void onErrorDialogClose(PublishSubject errorAction, Throwable e) {
        // Close ends the returned subject with the original error, so subscribers get onError
        // rather than a retry value.
        errorAction.onError(e);
    }

    private static void onErrorDialogRetry(PublishSubject errorAction) {
        // Retry emits the single value 1 and leaves the subject open.
        errorAction.onNext(1);
    }

    private void refreshRequestList() {
        // The date range is rebuilt on each refresh, so a screen left open past midnight uses the
        // new today the next time it refreshes.
        presenter.loadRequestList(buildRequestListData());
    }

    private RequestListData buildRequestListData() {
        // Start and end are both text from DateHelper, three months ago and today, in the order
        // RequestListData takes them.
        final String startDate = DateHelper.getThreeMonthsAgo(getActivity());
        final String todayText = DateHelper.getTodayText(getActivity());
        return new RequestListData(startDate, todayText);
    }
}
