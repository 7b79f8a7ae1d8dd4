/*
 * Lists a user's plan entries under a summary line and lets the user delete one. On view creation
 * it injects its collaborators, attaches to the presenter and asks it to load plans. The presenter
 * answers through showPlanTime, which fills the summary and then either the list or an empty-state
 * label. A remove tap opens a confirmation dialog whose confirm action calls presenter.deletePlan,
 * and onDeleteComplete then reloads the plans and marks the activity result OK. Errors open a
 * close/retry dialog, and the user's choice goes back to the presenter through the returned
 * PublishSubject.
 */
package net.fennovik.yapwork.ui.request.plan.request.manage;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.subjects.PublishSubject;

import plan.PlanManagePresenter;
import plan.PlanManageView;

import java.util.List;

import app.base.BaseFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.PlanTimeData;
import net.fennovik.yapwork.data.model.PlanTimeSubData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.RecyclerScrollHelper;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;
import app.attendance.ListUtil;

import logging.Logger;

public class PlanManageFragment extends BaseFragment implements PlanManageView {

    /**
     * These fields are set directly by PlanManageFragmentInjector, which is why they are
     * package-private; they stay null until injection runs.
     */
    PlanManagePresenter presenter;
    PlanManageAdapter adapter;
    ToastWrapper messageHelper;
    ProgressDialog progressDialog;

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;
    @BindView(R.id.tv_work_time)
    TextView mTvWorkTime;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.v_gradient)
    View mViewGradient;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    
    private Unbinder unbinder;

    /**
     * Holds whichever dialog was opened last, confirmation or error; each new dialog replaces the
     * reference.
     */
    private Dialog dialog;


    public PlanManageFragment() {
    }

    public static BaseFragment newInstance(UserData userData) {
        PlanManageFragment fragment = new PlanManageFragment();

        Bundle args = new Bundle();
        args.putParcelable("argument_user_data", userData);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_manage, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Any open confirmation, error or progress dialog is dismissed here so that none outlives
        // the view.
        unbinder.unbind();
        presenter.detachView();
        dismissDialog();
        DialogUtils.dismiss(progressDialog);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come first, because the presenter, adapter, progress dialog and toast
        // helper are used below and by later callbacks.
        getComponent().inject(this);

        presenter.attachView(this);

        mTitleBar.setOnTitleClickListener(this::onTitleClick);

        RecyclerScrollHelper.attachBottomPadding(mRvList, mViewGradient);

        adapter.setRemoveListener(this::showRemoveDialog);

        mRvList.setAdapter(adapter);

        // 플랜잡을 불러온다.
        presenter.loadPlans();
    }

    private void onTitleClick(int clickedId) {
        switch (clickedId) {
            // Id 0 acts like the system back press; other ids do nothing on this screen.
            case 0:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * 플랜잡 데이터결과를 돌려받는다.
     */
    @Override
    public void showPlanTime(PlanTimeData planTimeData) {
        // A null result leaves the screen as it is.
        if (planTimeData == null) {
            return;
        }

        // The summary is an HTML-styled string built from the work-time label and the flexitime
        // count and rendered through StringUtils.fromHtml.
        mTvWorkTime.setText(StringUtils.fromHtml(getString(R.string._text_color_13132b_749bfa, getString(R.string.text_work_time), planTimeData.getFlexitimeCount())));

        List<PlanTimeSubData> items = planTimeData.getDataList();

        // 플랜잡이 없는 경우
        if (ListUtil.isEmpty(items)) {
            mTvNoData.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.GONE);
        } else {
            mTvNoData.setVisibility(View.GONE);
            mRvList.setVisibility(View.VISIBLE);

            // setItems does not redraw, hence the explicit notify.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 플랜작을 삭제처리한다.
     */
    private void deletePlan(PlanTimeSubData planTimeSubData) {
        presenter.deletePlan(planTimeSubData);
    }

    /**
     * 플랜잡 삭제가 완료된 경우
     */
    @Override
    public void onDeleteComplete() {
        // 삭제 후 결과를 다시 갱신해야 한다.
        presenter.loadPlans();

        // RESULT_OK lets the screen that opened this one see that plans changed, even if the user
        // then leaves without doing anything else.
        getActivity().setResult(Activity.RESULT_OK);

        messageHelper.show(getString(R.string.text_delete_complete));
    }

    private void showRemoveDialog(PlanTimeSubData planTimeSubData) {
        // No callback is given for cancel; only confirm passes the captured entry on to
        // deletePlan.
        dialog = DialogFactory.create(getActivity(), getString(R.string.text_plan_time_remove),
                getString(R.string.action_cancel), getString(R.string.action_confirm), null,
                () -> deletePlan(planTimeSubData));
        dialog.show();
    }

    @Override
    public PublishSubject showError(Throwable error) {
        Logger.error(error);

        // The returned action is resolved later by the dialog: close hands the error back, retry
        // emits 1.
        PublishSubject action = PublishSubject.create();

        // 모든 다이얼로그를 정리한다.
        dismissDialog();

        // create error dialog
        dialog = DialogFactory.create(getActivity(), ErrorMessages.getErrorMessage(getActivity(), error),
                getString(R.string.action_close), getString(R.string.action_retry),
                () -> onErrorDialogClose(action, error),
                () -> onErrorDialogRetry(action));
        // The earlier dialog was dismissed above because the dialog field has now been overwritten
        // and could no longer close it.
        dialog.show();

        return action;
    }

    /**
     * Static, so the lambdas capture only the subject and the error and not the fragment.
     */
    private static void onErrorDialogClose(PublishSubject action, Throwable error) {
        action.onError(error);
    }

    private static void onErrorDialogRetry(PublishSubject action) {
        action.onNext(1);
    }

    private void dismissDialog() {
        DialogUtils.dismiss(dialog);
    }

    @Override
    public void setLoading(boolean active) {
        if (active) {
            // The isShowing guard stops a repeated active call from showing the dialog again;
            // deactivation dismisses it unconditionally.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showLoading(boolean active) {

    }

    @Override
    public void onError(Throwable error) {

    }
}
