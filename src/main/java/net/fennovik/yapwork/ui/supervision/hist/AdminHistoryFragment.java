/*
 * Hosts the supervisor's attendance history screen: a header with the team size, a pending-request
 * count and a type selector sits above a child fragment in fl_content, which shows either the
 * per-date or the per-period history. onCreateView binds the views. onViewCreated then injects
 * dependencies, attaches the presenter, places the date view, installs the scroll behavior on the
 * request banner and asks the presenter for data from three months ago to today. The AdminView
 * callbacks showTeam and showAdminResList fill the header. A showLoading(false) call, or a
 * successful return from a team or request screen, re-queries and tells the child fragment to
 * reload. userData, read from the arguments, is passed to every screen and child this fragment
 * opens.
 */
package net.fennovik.yapwork.ui.supervision.hist;

import admin.AdminPresenter;
import admin.AdminView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.base.BaseFragment;

import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.FragmentTransactions;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import rx.subjects.PublishSubject;

import javax.inject.Inject;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.AdminResListData;
import net.fennovik.yapwork.data.model.RequestListData;
import net.fennovik.yapwork.data.model.TeamData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.SelectTypeDialog;
import net.fennovik.yapwork.ui.search.worker.WorkerActivity;
import net.fennovik.yapwork.ui.supervision.hist.date.HistDateFragment;
import net.fennovik.yapwork.ui.supervision.hist.period.HistPeriodFragment;
import net.fennovik.yapwork.ui.supervision.notice.SendNoticeActivity;
import net.fennovik.yapwork.ui.supervision.request.AdminReqListActivity;
import net.fennovik.yapwork.ui.supervision.team.MyTeamMemberActivity;
import net.fennovik.yapwork.ui.views.CustomBehavior;

public class AdminHistoryFragment extends BaseFragment implements AdminView {

    @Inject AdminPresenter presenter;
    @Inject ToastWrapper toastHelper;

    @BindView(R.id.app_bar) AppBarLayout mAppBar;
    @BindView(R.id.btn_my_team_count) Button mBtnMyTeamCount;
    @BindView(R.id.iv_team_req_new) ImageView mIvTeamReqNew;
    @BindView(R.id.rl_new_request) RelativeLayout mRlNewRequest;
    @BindView(R.id.tv_new_request) TextView mTvNewRequest;
    @BindView(R.id.btn_select_type) Button mBtnSelectType;

    private Unbinder unbinder;

    /**
     * Built on the first type-selector tap and reused after that; onDestroyView hands it to
     * DialogUtils.dismiss.
     */
    private SelectTypeDialog typeDialog;
    private UserData userData;

    /**
     * Created in onViewCreated and attached to mRlNewRequest's layout params; showLoading
     * dereferences it, so it is null until onViewCreated has run.
     */
    private CustomBehavior behavior;

    /**
     * The user goes under "argument_user_data". onViewCreated and showLoading read it back with
     * the same key, so the key must stay the same in all three places.
     */
    public static BaseFragment newInstance(UserData userData) {
        BaseFragment fragment = new AdminHistoryFragment();

        Bundle args = new Bundle();
        args.putParcelable("argument_user_data", userData);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public PublishSubject handleError(Throwable throwable) {
        return null;
    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void showLoading(boolean refreshing) {
        // Only a non-refreshing call does any work: it re-reads the user from the arguments,
        // reloads the child, expands the app bar and asks the behavior to show the request banner.
        if (refreshing) return;

        // Skipped when the fragment is not attached to an activity, since the child fragment
        // manager and the bound views are used below.
        if (isAdded()) {
            userData = getArguments().getParcelable("argument_user_data");

            refreshChildFragment();

            mAppBar.setExpanded(true);

            behavior.show(mRlNewRequest);
        }
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void showTeam(TeamData adminTeam) {
        // A null team keeps these defaults, which give zero members and a hidden new-request
        // badge. For example, 3 users and an empty request-user list format the button with 3 and
        // set the badge to GONE.
        int memberCount = 0;
        boolean requestUserListEmpty = true;

        if (adminTeam != null) {
            memberCount = ListUtil.size(adminTeam.getUserList());
            requestUserListEmpty = ListUtil.isEmpty(adminTeam.getRequestUserList());
        }

        mIvTeamReqNew.setVisibility(requestUserListEmpty ? View.GONE : View.VISIBLE);
        mBtnMyTeamCount.setText(StringUtils.fromHtml(getString(R.string._text_my_team_member, memberCount)));
    }

    @Override
    public void showAdminResList(AdminResListData adminResList) {
        // A null result is shown as a count of 0; otherwise the count comes from getWait.
        mTvNewRequest.setText(getString(R.string._text_count, adminResList == null ? 0 : adminResList.getWait()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 16: my team, 17: team add, 18: admin request list
        if ((requestCode == 16 || requestCode == 17 || requestCode == 18) && resultCode == Activity.RESULT_OK) {
            // Re-fetches the header data over the same three-month window and reloads the visible
            // child, so changes made on the opened screen are reflected here.
            presenter.requestList(createRequestData());

            refreshChildFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admin_history, container, false);
        // The returned Unbinder is released in onDestroyView; unbinding it a second time throws.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Teardown runs in reverse of setup: the presenter's view is cleared before unbind nulls
        // the bound view fields.
        presenter.clearView();
        unbinder.unbind();
        DialogUtils.dismiss(typeDialog);
        super.onDestroyView();
    }

    /**
     * The view binding routes every tap here. The team, request and add screens are started for a
     * result so onActivityResult can refresh; the notice screen is started without one.
     */
    @OnClick({ R.id.btn_my_team_count, R.id.rl_new_request, R.id.btn_team_add, R.id.btn_select_type, R.id.btn_message })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_my_team_count:
                startActivityForResult(MyTeamMemberActivity.newIntent(getActivity(), userData), 16);
                break;
            case R.id.rl_new_request:
                startActivityForResult(AdminReqListActivity.newIntent(getActivity(), userData), 18);
                break;
            case R.id.btn_team_add:
                startActivityForResult(WorkerActivity.createIntent(getActivity(), userData, 2), 17);
                break;
            case R.id.btn_select_type:
                if (typeDialog == null) {
                    // The callback switches the child fragment and the button label together: type
                    // 0 shows the date history, type 1 the period history, and any other value
                    // only expands the app bar.
                    typeDialog = new SelectTypeDialog(getActivity(), type -> {
                        if (type == 0) {
                            mBtnSelectType.setText(getString(R.string.text_today_working_status_space));
                            FragmentTransactions.replaceFragment(R.id.fl_content, HistDateFragment.newInstance(userData), getChildFragmentManager());

                        } else if (type == 1) {
                            mBtnSelectType.setText(getString(R.string.text_weekly_working_status_space));
                            FragmentTransactions.replaceFragment(R.id.fl_content, HistPeriodFragment.newInstance(userData), getChildFragmentManager());
                        }

                        mAppBar.setExpanded(true);
                    });
                }

                typeDialog.show();
                break;
            case R.id.btn_message:
                startActivity(SendNoticeActivity.createIntent(getActivity(), userData));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come before attachView, which uses the injected presenter.
        getComponent().inject(this);

        presenter.attachView(this);

        userData = getArguments().getParcelable("argument_user_data");
        // The first child placed is always the date history.
        FragmentTransactions.replaceFragment(R.id.fl_content, HistDateFragment.newInstance(userData), getChildFragmentManager());

        behavior = new CustomBehavior();
        // The banner's parent must be a CoordinatorLayout, or this cast fails.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mRlNewRequest.getLayoutParams();
        params.setBehavior(behavior);

        // Initial load for the header; results come back through the AdminView callbacks.
        presenter.requestList(createRequestData());
    }

    /**
     * Casts whatever fl_content currently holds to BaseFragment and asks it to reload with
     * showLoading(false); does nothing if this fragment is not added.
     */
    private void refreshChildFragment() {
        if (isAdded()) {
            BaseFragment fragment = (BaseFragment) FragmentTransactions.findFragment(R.id.fl_content, getChildFragmentManager());
            fragment.showLoading(false);
        }
    }

    /**
     * The request window runs from three months before today up to today, with both dates as text
     * from DateHelper.
     */
    private RequestListData createRequestData() {
        return new RequestListData(DateHelper.getThreeMonthsAgo(getActivity()), DateHelper.getTodayText(getActivity()));
    }
}
