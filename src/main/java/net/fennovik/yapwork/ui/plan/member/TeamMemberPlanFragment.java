/*
 * Shows team plans in a child container and lets the user pick whose plan to view from a
 * radio-list dialog. When the view is created it attaches itself to a worker presenter, requests
 * workers and shows the whole-team plan at once; the showWorkers callback then builds the list of
 * choices. Choosing the all-members entry (id -1) swaps back to the team plan, and any other entry
 * shows that member's plan by id. Errors open a close/retry dialog whose outcome is delivered
 * through the returned subject. The receiver callbacks do nothing here.
 */
package net.fennovik.yapwork.ui.plan.member;

import worker.WorkerListPresenter;
import worker.WorkerListView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rx.subjects.PublishSubject;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;

import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.FragmentTransactions;
import app.attendance.ListUtil;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.WorkerData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.RadioListDialog;
import net.fennovik.yapwork.ui.plan.my.MyPlanFragment;
import net.fennovik.yapwork.ui.plan.team.TeamPlanFragment;

public class TeamMemberPlanFragment extends BaseReceiverFragment implements WorkerListView {
    @BindView(R.id.btn_select_member)
    Button mBtnSelectMember;
    /**
     * Filled by getComponent().inject in onViewCreated or through PresenterInjector; it must be
     * set before attachView runs.
     */
    @Inject
    WorkerListPresenter presenter;

    /**
     * Null until showWorkers runs, and while it is null or empty the select button opens nothing.
     */
    private List<CheckTextData> memberItems;
    private Unbinder unbinder;
    private RadioListDialog memberDialog;
    private Dialog errorDialog;

    /**
     * Picking all-members (id -1) reloads TeamPlanFragment; picking a worker with id 42 opens
     * MyPlanFragment for index 42. Either way the button text becomes the chosen entry's text, and
     * the new fragment replaces whatever fl_content held.
     */
    private void onMemberSelected(CheckTextData ctTeamData) {
        mBtnSelectMember.setText(ctTeamData.getText());
        if (ctTeamData.getId() == -1) {
            // 팀 계획
            FragmentTransactions.replaceFragment(R.id.fl_content, TeamPlanFragment.newInstance((UserData) getArguments().getParcelable("argument_user_data")), getChildFragmentManager());   // 외근팀 플랜 전체멤버
        } else {
            // 멤버 계획
            FragmentTransactions.replaceFragment(R.id.fl_content, MyPlanFragment.newInstanceWithIndex((UserData) getArguments().getParcelable("argument_user_data"),
                    ctTeamData.getId()), getChildFragmentManager()); // 외근 멤버
        }
    }

    public static BaseFragment newInstance(UserData userData) {
        TeamMemberPlanFragment fragment = new TeamMemberPlanFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("argument_user_data", userData);
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public void showWorkers(List<WorkerData> workerList) {
        // The list is rebuilt on each call: all-members first and checked, then the workers in the
        // given order. An empty workerList still yields the single all-members entry. A member
        // dialog that is already built is dropped so the next tap builds one from the new list.
        if (memberDialog != null) {
            memberDialog.dismiss();
            memberDialog = null;
        }
        memberItems = new ArrayList<>();
        memberItems.add(new CheckTextData(-1, getString(R.string.text_team_member_all), true));
        for (WorkerData wt : workerList) {
            memberItems.add(new CheckTextData(wt.getUserIdx(), wt.getUserNm()));
        }
    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public PublishSubject handleError(Throwable throwable) {
        Logger.error(throwable);
        // errorAction is returned now and completed later by the dialog's callbacks: close passes
        // the error on through onError, retry emits 1 through onNext.
        PublishSubject errorAction = PublishSubject.create();
        // Any open error or member dialog is closed first, so a new error never stacks on top of
        // another dialog.
        dismissDialogs();
        errorDialog = DialogFactory.create(getActivity(), ErrorMessages.getErrorMessage(getActivity(), throwable),
                getString(R.string.action_close), getString(R.string.action_retry),
                () -> onErrorDialogClose(errorAction, throwable), () -> onErrorDialogRetry(errorAction));
        errorDialog.show();
        return errorAction;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_member_plan, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter's view is cleared and memberDialog dropped, so a recreated view builds a
        // new dialog with the new context instead of reusing the old one.
        unbinder.unbind();
        presenter.clearView();
        dismissDialogs();
        memberDialog = null;
        super.onDestroyView();
    }

    @OnClick({R.id.btn_select_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select_member:
                // Closes an open error dialog; the member dialog is reused when it exists, because
                // showWorkers drops it whenever the list changes.
                dismissDialogs();
                if (!ListUtil.isEmpty(memberItems)) {
                    Context context = getContext();
                    if (memberDialog == null) {
                        memberDialog = new RadioListDialog(context, context.getString(R.string.text_selected_worker),
                                memberItems, this::onMemberSelected);
                    }
                    memberDialog.show();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getComponent().inject(this);
        // attachView comes before fetchWorkers so the results can reach this view; the team plan
        // is shown right away, matching the all-members entry that starts checked.
        presenter.attachView(this);
        presenter.fetchWorkers();
        FragmentTransactions.replaceFragment(R.id.fl_content, TeamPlanFragment.newInstance((UserData) getArguments().getParcelable("argument_user_data")), getChildFragmentManager());
    }

    private void dismissDialogs() {
        DialogUtils.dismiss(errorDialog, memberDialog);
    }

    /**
     * onError ends the subject, so subscribers receive the original throwable and no further
     * items.
     */
    private static void onErrorDialogClose(PublishSubject errorAction, Throwable throwable) {
        errorAction.onError(throwable);
    }

    /**
     * Emits an item without completing, so the same subject can still signal a later retry or
     * close.
     */
    private static void onErrorDialogRetry(PublishSubject errorAction) {
        errorAction.onNext(1);
    }


    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onRefresh(Intent intent) {

    }

    @Override
    public void onError(Intent intent) {

    }

    @Override
    public void onApFound(Intent intent) {

    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void onApNotFound(Intent intent) {

    }

    @Override
    public void onApFoundReturn(Intent intent) {

    }

    @Override
    public void onNotiPush(Intent intent) {

    }

    @Override
    public void onUserCheck(Intent intent) {

    }
}
