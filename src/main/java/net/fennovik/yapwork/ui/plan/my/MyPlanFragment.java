/*
 * Screen listing one month of plans, either the user's own or those of a user index passed in
 * arguments. After the view is created, the fragment is injected, attaches to the presenter, wires
 * the adapter and requests the current month. The presenter answers through onPlansLoaded, which
 * builds the displayed list and rebinds it. The month button opens a month picker whose choice
 * triggers a reload, a day-row tap opens a plan dialog, and onRefresh reloads the same month. Each
 * dialog opener first dismisses the others, so at most one dialog is shown.
 */
package net.fennovik.yapwork.ui.plan.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import presenter.MyPlanRepository;
import presenter.MyPlanView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rx.subjects.PublishSubject;

import java.util.Date;
import java.util.List;

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.UserPlanData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.MonthDialog;
import net.fennovik.yapwork.ui.dialog.MyPlanDialog;

import app.attendance.DateFormats;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.PlanCalendar;
import app.attendance.RecyclerScrollHelper;
import app.attendance.StringUtils;

import logging.Logger;

public class MyPlanFragment extends BaseReceiverFragment implements MyPlanView {
    @BindView(R.id.btn_select_date)
    Button mBtnSelectDate;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.v_gradient)
    View mViewGradient;

    /**
     * Package-private so MyPlanFragmentInjector can set them. Both must be set before
     * onViewCreated uses them.
     */
    MyPlanRepository presenter;
    MyPlanAdapter adapter;
    private MonthDialog monthDialog;
    private Unbinder unbinder;
    private Dialog errorDialog;

    /**
     * Null until onViewCreated sets it; later it holds the month the presenter last reported, in
     * date_format_view_year_month form.
     */
    private String selectedYearMonth = null;
    private MyPlanDialog planDialog;

    public MyPlanFragment() {
    }

    /**
     * No user index is stored, so loadPlans falls back to the user's own plans.
     */
    public static BaseFragment newInstance(UserData userData) {
        MyPlanFragment planFragment = new MyPlanFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable("argument_user_data", userData);
        planFragment.setArguments(arguments);
        return planFragment;
    }

    /**
     * A userIdx of -1 matches the default used for a missing index, so it loads the user's own
     * plans like newInstance does.
     */
    public static BaseFragment newInstanceWithIndex(UserData userData, int userIdx) {
        MyPlanFragment planFragment = new MyPlanFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable("argument_user_data", userData);
        arguments.putInt("argument_user_idx", userIdx);
        planFragment.setArguments(arguments);
        return planFragment;
    }

    /**
     * Relies on the arguments Bundle that both factory methods set.
     */
    private void loadPlans(String selectedMonth) {
        // -1 means no userIdx argument, as set by newInstance; any other value loads that user's
        // plans.
        int userIdx = getArguments().getInt("argument_user_idx", -1);
        if (userIdx == -1) {
            presenter.loadMyPlans(selectedMonth);
        } else {
            presenter.loadUserPlans(userIdx, selectedMonth);
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        // PlanFragment's pager calls showLoading(false) when this page is shown; the presenter never
        // does. The selected month is requested again, but only while the fragment is attached.
        if (!isLoading) {
            if (isAdded()) {
                loadPlans(selectedYearMonth);
            }
        }
    }

    @Override
    public PublishSubject showErrorDialog(Throwable error) {
        Logger.error(error);

        // A new subject per error, so each dialog's close or retry reaches only the caller of this
        // call.
        PublishSubject errorAction = PublishSubject.create();
        // Dismisses any open dialog first so two dialogs never stack.
        dismissDialogs();

        // Close forwards the error to the returned PublishSubject; retry emits onNext(1) on it.
        errorDialog = DialogFactory.create(getActivity(),
                ErrorMessages.getErrorMessage(getActivity(), error),
                getString(R.string.action_close),
                getString(R.string.action_retry),
                () -> onErrorDialogClose(errorAction, error), () -> onErrorDialogRetry(errorAction));
        errorDialog.show();
        return errorAction;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_plan, container, false);
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Views are released, the presenter is detached and dialogs are closed, all before
        // super.onDestroyView.
        unbinder.unbind();
        presenter.detachView();
        dismissDialogs();

        super.onDestroyView();
    }

    @OnClick(R.id.btn_select_date)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_select_date) {
            dismissDialogs();
            // The picked year-month goes to reloadPlans. selectedYearMonth itself changes only
            // when onPlansLoaded reports back.
            monthDialog = new MonthDialog(getActivity(), selectedYearMonth, this::reloadPlans);
            monthDialog.show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before attachView and the adapter calls, since those use the injected presenter
        // and adapter.
        getComponent().inject(this);
        presenter.attachView(this);

        RecyclerScrollHelper.attachBottomPadding(mRvList, mViewGradient);

        mRvList.setAdapter(adapter);
        adapter.setOnPlanClickListener(this::showPlanDialog);

        // The first load uses today's year-month in the same format the month picker and presenter
        // exchange.
        selectedYearMonth = DateFormats.formatDate(new Date(), getString(R.string.date_format_view_year_month));
        mBtnSelectDate.setText(selectedYearMonth);

        loadPlans(selectedYearMonth);
    }

    @Override
    public void onPlansLoaded(List<UserPlanData> planList, String selectedMonth) {
        // Stored so later refreshes, retries and the month picker start from the month actually
        // loaded.
        selectedYearMonth = selectedMonth;
        mBtnSelectDate.setText(selectedYearMonth);
        // The adapter gets the list from PlanCalendar.addWorkTimeTotals, not planList itself.
        List<UserPlanData> plans = PlanCalendar.addWorkTimeTotals(getActivity(), planList);
        adapter.setPlanList(plans);
        // A blank month leaves the adapter's previous selected month in place.
        if (!StringUtils.isBlank(selectedMonth)) {
            adapter.setSelectedMonth(DateFormats.parseDate(selectedMonth, getContext().getString(R.string.date_format_view_year_month)));
        }
        adapter.notifyDataSetChanged();
        // A new month always starts at the top of the list.
        mRvList.scrollToPosition(0);
    }

    private void showPlanDialog(UserPlanData planData) {
        dismissDialogs();
        planDialog = new MyPlanDialog(getActivity(), planData);
        planDialog.show();
    }

    private void dismissDialogs() {
        // All three dialog fields are passed together, including ones never opened.
        DialogUtils.dismiss(errorDialog, monthDialog, planDialog);
    }

    private void reloadPlans(String yearMonth) {
        loadPlans(yearMonth);
    }

    /**
     * Ends the subject with the original error, so the subscriber gets onError rather than a retry
     * signal.
     */
    private static void onErrorDialogClose(PublishSubject action, Throwable error) {
        action.onError(error);
    }

    private static void onErrorDialogRetry(PublishSubject action) {
        // Emits the value 1 as the retry signal.
        action.onNext(1);
    }

    @Override
    public void onRefresh(Intent intent) {
        // Reloads the month currently shown.
        loadPlans(selectedYearMonth);
    }

    /**
     * This and the following receiver callbacks are no-ops for this screen.
     */
    @Override
    public void onApFoundReturn(Intent intent) {
    }

    @Override
    public void onApFound(Intent intent) {
    }

    @Override
    public void onApNotFound(Intent intent) {
    }

    @Override
    public void onError(Intent intent) {
    }

    public void onError(Throwable error) {
    }

    @Override
    public void onNotiPush(Intent intent) {
    }

    public void onConnectionChanged(boolean isConnected) {
    }

    @Override
    public void onUserCheck(Intent intent) {
    }
}
