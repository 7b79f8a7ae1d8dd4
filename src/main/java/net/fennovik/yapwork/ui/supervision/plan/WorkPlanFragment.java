/*
 * Shows work plans: the injected WorkPlanRepository presenter is asked for plans from three months
 * ago to today, and the result sets a plan count on a button and embeds a TeamMemberPlanFragment.
 * A pending-request count is shown in a layout driven by a custom CoordinatorLayout behavior.
 * Buttons open plan management, the request list or plan creation for a result, and an OK result
 * from any of them reloads the plans. When the presenter reports loading finished, plans reload
 * and the app bar and request layout are restored; errors use a close/retry dialog reporting
 * through a PublishSubject.
 */
package net.fennovik.yapwork.ui.supervision.plan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import rx.subjects.PublishSubject;

import workplan.WorkPlanRepository;
import workplan.WorkPlanView;

import java.util.List;
import java.net.HttpURLConnection;

import api.ApiException;

import app.base.BaseFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.AdminResListData;
import net.fennovik.yapwork.data.model.MovePageData;
import net.fennovik.yapwork.data.model.RequestListData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.WorkPlanData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.plan.member.TeamMemberPlanFragment;
import net.fennovik.yapwork.ui.supervision.plan.make.MakePlanActivity;
import net.fennovik.yapwork.ui.supervision.plan.manage.TeamPlanManageActivity;
import net.fennovik.yapwork.ui.supervision.request.AdminReqListActivity;
import net.fennovik.yapwork.ui.views.CustomBehavior;
import net.fennovik.yapwork.ui.views.CustomButton;

import logging.Logger;

import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.FragmentTransactions;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;
import app.attendance.UserDataChecks;

public class WorkPlanFragment extends BaseFragment implements WorkPlanView {

    private static final String ARGUMENT_USER_DATA = "argument_user_data";

    /**
     * Request codes for the three child screens; onActivityResult handles all of them the same
     * way.
     */
    private static final int REQUEST_PLAN_ADD = 23;
    private static final int REQUEST_PLAN_LIST = 24;
    private static final int REQUEST_APPROVE_LIST = 25;

    // @formatter:off
    @BindView(R.id.app_bar)         AppBarLayout        mAppBar;
    @BindView(R.id.btn_work_plan)   CustomButton        mBtnWorkPlan;
    @BindView(R.id.rl_new_request)  RelativeLayout      mRlNewRequest;
    @BindView(R.id.tv_new_request)  TextView            mTvNewRequest;

    @Inject WorkPlanRepository presenter;
    @Inject ToastWrapper       toaster;
    // @formatter:on

    private CustomBehavior behavior;

    private Dialog errorDialog;

    private Unbinder unbinder;

    public static BaseFragment newInstance(UserData userData) {
        BaseFragment fragment = new WorkPlanFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_USER_DATA, userData);
        fragment.setArguments(args);

        return fragment;
    }

    /* Controller Method */

    private void hideErrorDialog() {
        DialogUtils.dismiss(errorDialog);
    }

    /**
     * The request data built below carries the same three-months-ago to today range as the plan
     * query itself.
     */
    private void loadPlans() {
        String startDate = DateHelper.getThreeMonthsAgo(getActivity());
        String endDate = DateHelper.getTodayText(getActivity());

        presenter.requestPlans(startDate, endDate, buildRequestData());
    }

    /* View */
    @Override
    public void showLoading(boolean isVisible) {
        // isAdded keeps a callback that arrives after detachment from using getActivity and the
        // views.
        if (!isVisible && isAdded())
        {
            // 데이터 조회 로딩 완료 후 Plan List 조회
            loadPlans();
            // 데이터 조회시 미리 접은 AppBar / Behavior 처리 중인 Layout 모두 교정
            mAppBar.setExpanded(true);
            // Restores the request layout through the behavior installed in onViewCreated.
            behavior.show(mRlNewRequest);
        }
    }

    @Override
    public void showProgress(boolean isVisible) {}

    @Override
    public void showNewRequestCount(AdminResListData data) {
        // A null response is shown as zero; otherwise the wait count is formatted into the label.
        int count = data != null ? data.getWait() : 0;

        mTvNewRequest.setText(getString(R.string._text_count, count));
    }

    @Override
    public void showPlans(List<WorkPlanData> myPlans) {
        // 계획 수립 버튼 내 동적 계획 건 수 TextView 처리
        int workPlanCount = ListUtil.size(myPlans);

        // The formatted string is parsed as HTML, so markup in the resource is rendered in the
        // button text.
        mBtnWorkPlan.setText(StringUtils.fromHtml(getString(R.string._text_work_plan_count, workPlanCount)));

        // TeamMemberPlanFragment 표시
        UserData userData = getArguments().getParcelable(ARGUMENT_USER_DATA);
        // Each successful load replaces the child with a fresh TeamMemberPlanFragment, using the
        // child fragment manager so it lives inside this fragment.
        FragmentTransactions.replaceFragment(R.id.fl_content, TeamMemberPlanFragment.newInstance(userData), getChildFragmentManager());
    }

    @Override
    public void showError(Throwable e) {
        // 401 응답 시 메인 화면으로 이동
        if ((e instanceof ApiException) && ((ApiException)e).getCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
            startActivity(MainActivity.createMovePageIntent(getActivity(), new MovePageData(0)));
    }

    @Override
    public PublishSubject handleError(Throwable throwable) {
        Logger.error(throwable);

        hideErrorDialog();

        // Close emits the throwable through onError and retry emits onNext(1), so the subscriber
        // learns the user's choice from this subject.
        final PublishSubject errorAction = PublishSubject.create();

        errorDialog = DialogFactory.create(
                getActivity(),
                ErrorMessages.getErrorMessage(getActivity(), throwable),
                getString(R.string.action_close),
                getString(R.string.action_retry),
                () -> errorAction.onError(throwable),
                () -> errorAction.onNext(1));
        errorDialog.show();

        return errorAction;
    }

    /* Overrides */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The three cases fall through to one check: any of them returning RESULT_OK triggers a
        // reload, while a cancel or any other code does nothing.
        switch (requestCode)
        {
            case REQUEST_PLAN_ADD:
            case REQUEST_PLAN_LIST:
            case REQUEST_APPROVE_LIST:
                if(resultCode == Activity.RESULT_OK)
                    loadPlans();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admin_plan, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed and views unbound before the presenter is detached and super
        // runs, so nothing shown outlives the view.
        hideErrorDialog();
        unbinder.unbind();
        presenter.detachView();
        super.onDestroyView();
    }

    @OnClick({R.id.btn_work_plan, R.id.rl_new_request, R.id.btn_regist})
    public void onViewClicked(View view) {
        switch (view.getId())
        {
            case R.id.btn_work_plan: {
                // Each case reads the UserData argument again and hands it to the launched screen.
                UserData userData = getArguments().getParcelable(ARGUMENT_USER_DATA);
                startActivityForResult(TeamPlanManageActivity.newIntent(getActivity(), userData), REQUEST_PLAN_LIST);
                break; }

            case R.id.rl_new_request: {
                UserData userData = getArguments().getParcelable(ARGUMENT_USER_DATA);
                startActivityForResult(AdminReqListActivity.newIntent(getActivity(), userData), REQUEST_APPROVE_LIST);
                break; }

            case R.id.btn_regist: {
                UserData userData = getArguments().getParcelable(ARGUMENT_USER_DATA);
                // Only plan creation is gated by this check; managing plans and viewing requests
                // open regardless.
                if (UserDataChecks.isLevel405(userData))
                    toaster.show(getString(R.string.text_permission_deny));
                else
                    startActivityForResult(MakePlanActivity.newIntent(getActivity(), userData), REQUEST_PLAN_ADD);
                break; }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come before attachView, since presenter is null until then; the behavior
        // installed next on the request layout is the same instance showLoading later uses.
        getComponent().injectWorkPlanFragment(this);

        // Bind presenter
        presenter.attachView(this);
        // Setup Behavior
        behavior = new CustomBehavior();
        ((CoordinatorLayout.LayoutParams) mRlNewRequest.getLayoutParams()).setBehavior(behavior);

        // Plan List 조회
        loadPlans();
    }

    /* Etc. */

    private RequestListData buildRequestData() {
        String startDate = DateHelper.getThreeMonthsAgo(getActivity());
        String endDate = DateHelper.getTodayText(getActivity());

        return new RequestListData(startDate, endDate);
    }
}
