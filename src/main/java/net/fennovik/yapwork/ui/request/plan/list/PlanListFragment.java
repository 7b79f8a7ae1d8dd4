/*
 * Screen that lists work plans over a date range. From it the user can change the range, open a
 * plan's details, and start a new or edited plan request. The presenter does the loading and calls
 * back through the PlanListView methods: showPlanList stores the range it reports and fills or
 * hides the list, showPlanDetail opens a detail dialog, and showError opens a close-or-retry
 * dialog. Every reload uses the stored startDate, endDate and weekType. These start at three
 * months ago through today and then follow whatever range the presenter last reported. Before
 * opening any of its three dialogs, the fragment dismisses all of them.
 */
package net.fennovik.yapwork.ui.request.plan.list;

import android.app.Activity;
import android.app.Dialog;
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

import planlist.PlanListRepository;
import planlist.PlanListView;

import logging.Logger;

import java.util.List;

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.PlanDetailData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.WorkPlanData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.SelectDayDialog;
import net.fennovik.yapwork.ui.dialog.WorkScheduleDetailDialog;
import net.fennovik.yapwork.ui.request.plan.request.PlanRequestActivity;
import net.fennovik.yapwork.ui.views.CustomRecyclerBehavior;

import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.RecyclerScrollHelper;
import app.attendance.ToastWrapper;
import app.attendance.UserDataChecks;

public class PlanListFragment extends BaseReceiverFragment implements PlanListView
{
    /**
     * Arguments key under which newInstance stores the user data. The same key is used to read it
     * back wherever user checks are needed.
     */
    private static final String KEY_USER_DATA = "argument_user_data";
    /**
     * One request code serves both new and edit requests, so a successful result from either one
     * triggers a reload.
     */
    private static final int REQUEST_PLAN_REQUEST = 25;

    /**
     * These three are filled by getComponent().inject in onViewCreated, which runs before any of
     * them is used.
     */
    PlanListAdapter adapter;
    PlanListRepository presenter;
    ToastWrapper messageHelper;

    private Unbinder unbinder;
    private Dialog dialog;
    private CustomRecyclerBehavior recyclerBehavior;
    private SelectDayDialog selectDayDialog;
    private WorkScheduleDetailDialog detailDialog;

    @BindView(R.id.tv_no_data) TextView mTvNoData;
    @BindView(R.id.rl_list) RelativeLayout mRlList;
    @BindView(R.id.rv_list) RecyclerView mRvList;
    @BindView(R.id.v_gradient) View mViewGradient;
    @BindView(R.id.ll_add) LinearLayout mLlAdd;
    @BindView(R.id.btn_select_date) Button mBtnSelectDate;
    @BindView(R.id.tv_request_plan) TextView mTvRequestPlan;

    private String startDate;
    private String endDate;
    /**
     * Range kind passed with the dates to the presenter and to the label helper. It starts at 1
     * and is then replaced by the value showPlanList receives.
     */
    private int weekType = 1;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come first, because presenter and adapter are still unset until it runs.
        getComponent().inject(this);

        //-- init
        presenter.attachView(this);

        UserData userData = getArguments().getParcelable(KEY_USER_DATA);

        //-- set plan request / plan regist string
        mTvRequestPlan.setText(getString(UserDataChecks.isAdminApproval(userData) ? R.string.text_plan_do_request : R.string.text_plan_do_regist));

        RecyclerScrollHelper.attachBottomPadding(mRvList, mViewGradient);

        //-- set adapter
        adapter.setOnItemClickListener(item -> onPlanSelected(item));
        mRvList.setAdapter(adapter);

        //-- set date
        startDate = DateHelper.getThreeMonthsAgo(getActivity());
        endDate = DateHelper.getTodayText(getActivity());
        mBtnSelectDate.setText(DateHelper.getMonthRangeLabel(getActivity(), weekType, startDate, endDate));

        //-- set recycler behavior
        recyclerBehavior = new CustomRecyclerBehavior();
        recyclerBehavior.setTopView(mRlList);
        recyclerBehavior.setRecyclerView(mRvList);
        recyclerBehavior.setAnchorView(mLlAdd);
        ((CoordinatorLayout.LayoutParams) mLlAdd.getLayoutParams()).setBehavior(recyclerBehavior);

        //-- hide add button for users who cannot request a plan
        if (UserDataChecks.isWorkTypeDetail427(userData))
            mLlAdd.setVisibility(View.GONE);
        else
            mLlAdd.setVisibility(View.VISIBLE);

        //-- load data
        presenter.loadPlans(startDate, endDate, weekType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the request screen reloads the list; any other result keeps the
        // current list.
        if (requestCode == REQUEST_PLAN_REQUEST && resultCode == Activity.RESULT_OK)
        {
            //-- reload after request
            presenter.loadPlans(startDate, endDate, weekType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The Unbinder returned by ButterKnife.bind is kept for onDestroyView. The @BindView
        // fields are usable from this point on.
        final View view = inflater.inflate(R.layout.fragment_plan_list, container, false);

        //-- bind ButterKnife
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView()
    {
        // Views are unbound and the presenter detached before super.onDestroyView. Open dialogs
        // are dismissed too, because their callbacks refer back to this fragment.
        unbinder.unbind();
        presenter.detachView();

        //-- if dialogs are shown, dismiss them
        dismissDialogs();

        super.onDestroyView();
    }

    @OnClick
    public void onViewClicked(View v)
    {
        switch (v.getId())
        {
            // User data is read again from the arguments. Users matching isWorkTypeDetail427 get a
            // toast instead of the request screen.
            case R.id.ll_add: {
                UserData userData = getArguments().getParcelable(KEY_USER_DATA);

                //-- show a message instead of starting the request for restricted users
                if (UserDataChecks.isWorkTypeDetail427(userData))
                {
                    messageHelper.show(getString(R.string.text_flexible_work_not_request));
                    break;
                }

                //-- start request activity
                startActivityForResult(PlanRequestActivity.newIntent(getActivity(), userData), REQUEST_PLAN_REQUEST);
                break;
            }

            case R.id.btn_select_date:
                dismissDialogs();
                // The dialog opens on the current range and passes the chosen range to
                // onDateSelected. The stored range and the button label change only when
                // showPlanList receives the loaded result.
                selectDayDialog = new SelectDayDialog(getActivity(), startDate, endDate, weekType, (stDt, edDt, wkType) -> onDateSelected(stDt, edDt, wkType));
                selectDayDialog.show();
                break;
        }
    }

    @Override
    public void showLoading(boolean loading)
    {
        // When loading ends while the fragment is added, plans are loaded again with the stored
        // range. isAdded keeps this from running once the fragment is detached.
        if (isAdded() && ! loading)
            presenter.loadPlans(startDate, endDate, weekType);
    }

    @Override
    public void showPlanList(List<WorkPlanData> planDataList, String startDate, String endDate, int weekType)
    {
        // The range the presenter reports becomes the stored range. Reloads from retry, refresh or
        // a returned request then use it.
        this.startDate = startDate;
        this.endDate = endDate;
        this.weekType = weekType;

        //-- change date button text
        mBtnSelectDate.setText(DateHelper.getMonthRangeLabel(getActivity(), this.weekType, this.startDate, this.endDate));

        Logger.debug("planDataList = " + ListUtil.size(planDataList));

        // An empty result shows the no-data text and hides the list. The adapter is not updated in
        // that case, so its previous items stay in place, hidden.
        if (ListUtil.isEmpty(planDataList))
        {
            mTvNoData.setVisibility(View.VISIBLE);
            mRlList.setVisibility(View.GONE);
        }

        else
        {
            mTvNoData.setVisibility(View.GONE);
            mRlList.setVisibility(View.VISIBLE);
            // notifyDataSetChanged redraws every row because the whole list reference was
            // replaced.
            adapter.setItems(planDataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPlanDetail(PlanDetailData data)
    {
        dismissDialogs();
        UserData userData = getArguments().getParcelable(KEY_USER_DATA);
        // The dialog's callback hands back plan detail data. startEditRequest then opens the
        // request screen in edit mode, built from the data this dialog was opened with.
        detailDialog = new WorkScheduleDetailDialog(
                getActivity(),
                UserDataChecks.isAdminApproval(userData),
                data,
                planDetailData -> startEditRequest(data, planDetailData)
        );
        detailDialog.show();
    }

    /**
     * The returned action is answered later by the dialog buttons. Close passes the error back,
     * and retry emits 1.
     */
    @Override
    public PublishSubject showError(Throwable e)
    {
        Logger.error(e);
        // The subject is created before the dialog so both button callbacks can emit on it. A
        // PublishSubject delivers only events that occur after subscription, so the caller
        // subscribes right away and then sees the button outcome.
        final PublishSubject errorAction = PublishSubject.create();
        dismissDialogs();
        dialog = DialogFactory.create(getActivity(),
                ErrorMessages.getErrorMessage(getActivity(), e),
                getString(R.string.action_close),
                getString(R.string.action_retry),
                () -> onErrorDialogClose(errorAction, e),
                () -> onErrorDialogRetry(errorAction));
        dialog.show();
        return errorAction;
    }

    private void startEditRequest(PlanDetailData sourceData, PlanDetailData editedData)
    {
        //-- start request activity in edit mode
        UserData userData = getArguments().getParcelable(KEY_USER_DATA);
        // The edit intent carries the original detail data. Its result returns under
        // REQUEST_PLAN_REQUEST like a new request.
        Intent intent = PlanRequestActivity.newIntentWithPlan(getActivity(), userData, sourceData);
        startActivityForResult(intent, REQUEST_PLAN_REQUEST);
    }

    private void onDateSelected(String stDt, String edDt, int wkType)
    {
        // Loads the chosen range right away. The stored fields and button label follow once
        // showPlanList runs. The add row is also shown again through the behavior.
        presenter.loadPlans(stDt, edDt, wkType);

        recyclerBehavior.showAnchorView();
    }

    private void onPlanSelected(WorkPlanData item)
    {
        // The selection goes to the presenter. The detail dialog opens only when the presenter
        // calls showPlanDetail.
        presenter.selectPlan(item);
    }

    private void dismissDialogs()
    {
        // Closes whichever of the three dialogs this fragment tracks.
        DialogUtils.dismiss(dialog,
                selectDayDialog,
                detailDialog);
    }

    /**
     * These helpers are static, so the dialog lambdas capture only the subject and the error and
     * not the fragment.
     */
    private static void onErrorDialogClose(PublishSubject errorAction, Throwable e) { errorAction.onError(e); }
    private static void onErrorDialogRetry(PublishSubject errorAction) { errorAction.onNext(1); }

    /**
     * Receiver callbacks this screen ignores. Among the receiver callbacks, only onRefresh acts.
     */
    @Override public void onApFound(Intent data) { /*-- empty --*/ }
    @Override public void onApFoundReturn(Intent data) { /*-- empty --*/ }
    @Override public void onApNotFound(Intent data) { /*-- empty --*/ }
    @Override public void onLoadingChanged(boolean isLoading) { /*-- empty --*/ }
    @Override public void onNotiPush(Intent data) { /*-- empty --*/ }
    @Override public void onUserCheck(Intent data) { /*-- empty --*/ }

    @Override
    public void onRefresh(Intent data)
    {
        // A refresh reloads the list with the stored range.
        presenter.loadPlans(startDate, endDate, weekType);
    }

    @Override
    public void onFailure(Throwable e) { /*-- empty --*/ }

    @Override
    public void onError(Intent data) { /*-- empty --*/ }

    /*--------------------------------+
     | static
     +--------------------------------*/

    public static BaseFragment newInstance(UserData userData)
    {
        // User data is stored in the arguments bundle, which the framework restores when it
        // recreates the fragment.
        BaseFragment fragment = new PlanListFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_USER_DATA, userData);
        fragment.setArguments(args);
        return fragment;
    }
}
