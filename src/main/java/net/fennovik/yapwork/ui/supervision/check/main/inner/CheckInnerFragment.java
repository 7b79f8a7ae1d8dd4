/*
 * Lists checklist groups for one selected date inside CheckMainFragment. The date starts as today;
 * the date button opens a CalendarPickerDialog and the Today button resets to today, and both only
 * change selectedDate and the Today button's selected state, while Search sends selectedDate to
 * the presenter. showList fills CheckInnerAdapter through a RecyclerViewExpandableItemManager
 * wrapper and expands only the first group. A 401 ApiException opens MainActivity, and handleError
 * shows a close-or-retry dialog.
 */
package net.fennovik.yapwork.ui.supervision.check.main.inner;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rx.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.net.HttpURLConnection;

import api.ApiException;

import app.base.BaseFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.AdminCheckMainResData;
import net.fennovik.yapwork.data.model.AdminCheckWorkerData;
import net.fennovik.yapwork.data.model.MovePageData;
import net.fennovik.yapwork.ui.dialog.CalendarPickerDialog;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.supervision.check.Inspect.InspectActivity;

import app.attendance.DateFormats;
import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.RecyclerScrollHelper;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import logging.Logger;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import checkinner.CheckInnerRepository;
import checkinner.CheckInnerView;

public class CheckInnerFragment extends BaseFragment implements CheckInnerView {

    private Unbinder unbinder;
    @BindView(R.id.rv_list) RecyclerView mRvList;
    @BindView(R.id.btn_select_date) Button mBtnSelectDate;
    @BindView(R.id.btn_search) Button mBtnSearch;
    @BindView(R.id.btn_today) Button mBtnToday;
    @BindView(R.id.tv_no_data) TextView mTvNoData;
    @BindView(R.id.view_gradient) View mViewGradient;
    /**
     * Package-visible and expected to be set before onViewCreated, which gives it a click listener
     * and wraps it for the RecyclerView.
     */
    CheckInnerAdapter adapter;
    /**
     * Must be set before onViewCreated calls attachView; loadList passes it selectedDate.
     */
    CheckInnerRepository presenter;

    private Dialog dialog;
    /**
     * The open date picker, replaced on each showDatePicker and closed together with the error
     * dialog by dismissDialogs.
     */
    private CalendarPickerDialog datePickerDialog;
    /**
     * Either today's text from DateHelper or a picked date formatted with date_format_view; it is
     * shown on mBtnSelectDate and sent by loadList.
     */
    private String selectedDate;
    /**
     * Created in setupRecyclerView; showList uses it to expand and collapse groups, so
     * setupRecyclerView must run before the first list arrives.
     */
    private RecyclerViewExpandableItemManager expandableItemManager;
    // 0: today selected, 1: another date selected
    private int dateMode = 0;

    public static BaseFragment newInstance() {
        return new CheckInnerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_check_inner, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Views are unbound first; then the presenter is detached and both the error dialog and
        // the date picker are closed.
        unbinder.unbind();
        presenter.detachView();
        dismissDialogs();
        super.onDestroyView();
    }

    @OnClick({R.id.btn_select_date, R.id.btn_search, R.id.btn_today})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select_date:
                showDatePicker(mBtnSelectDate);
                break;
            case R.id.btn_search:
                // Only Search loads; choosing a date or pressing Today changes the selection
                // without reloading.
                loadList();
                break;
            case R.id.btn_today:
                selectedDate = DateHelper.getTodayText(getActivity());
                showSelectedDate(selectedDate);
                updateTodayState(0);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getComponent().inject(this);
        presenter.attachView(this);
        // The date defaults to today, and the recycler view is set up before the first loadList so
        // that showList finds the listener, wrapper and expandableItemManager ready.
        selectedDate = DateHelper.getTodayText(getActivity());
        showSelectedDate(selectedDate);
        updateTodayState(dateMode);
        setupRecyclerView();
        loadList();
    }

    @Override
    public void showList(List<AdminCheckMainResData> data) {
        // When ListUtil.isEmpty holds, only the visibilities change; the adapter keeps its
        // previous items, hidden behind the no-data text.
        if (ListUtil.isEmpty(data)) {
            mTvNoData.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.GONE);
        } else {
            mTvNoData.setVisibility(View.GONE);
            mRvList.setVisibility(View.VISIBLE);
            adapter.setItems(data);
            final int count = adapter.getGroupCount();
            adapter.notifyDataSetChanged();
            // With three groups the loop expands group 0 and collapses groups 1 and 2, so every
            // new list opens with only its first group expanded.
            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    expandableItemManager.expandGroup(i);
                } else {
                    expandableItemManager.collapseGroup(i);
                }
            }
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public void showLoading(boolean loading) {
    }

    @Override
    public void showError(Throwable e) {
        if (e instanceof ApiException && HttpURLConnection.HTTP_UNAUTHORIZED == ((ApiException) e).getCode()) {
            final Intent intent = MainActivity.createMovePageIntent(getActivity(), new MovePageData(0));
            startActivity(intent);
        }
    }

    @Override
    public PublishSubject handleError(Throwable e) {
        // Same contract as in CheckMainFragment: Close ends the returned subject with the error
        // and Retry emits 1. dismissDialogs also closes any open date picker before the error
        // dialog appears.
        Logger.error(e);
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

    private static void onErrorDialogClose(PublishSubject errorAction, Throwable e) {
        errorAction.onError(e);
    }

    private static void onErrorDialogRetry(PublishSubject errorAction) {
        errorAction.onNext(1);
    }

    private void showSelectedDate(String date) {
        mBtnSelectDate.setText(date);
    }

    private void showDatePicker(Button button) {
        // Only one picker is kept at a time; the new one starts from the button's current text,
        // which is selectedDate.
        DialogUtils.dismiss(datePickerDialog);
        datePickerDialog = new CalendarPickerDialog(getActivity(), this::onDatePicked,
                17, 1, button.getText().toString());
        datePickerDialog.show();
    }

    private void updateTodayState(int dateMode) {
        // Mode 0 marks the Today button selected; any other value clears it.
        this.dateMode = dateMode;
        if (dateMode == 0) {
            mBtnToday.setSelected(true);
        } else {
            mBtnToday.setSelected(false);
        }
    }

    private void dismissDialogs() {
        DialogUtils.dismiss(dialog, datePickerDialog);
    }

    private void loadList() {
        presenter.loadList(selectedDate);
    }

    private void setupRecyclerView() {
        adapter.setListener(this::openInspect);
        // Passing null gives the manager no saved state, so expand states start over each time the
        // view is created.
        expandableItemManager = new RecyclerViewExpandableItemManager(null);
        // The RecyclerView gets the adapter as wrapped by expandableItemManager, not the adapter
        // itself.
        mRvList.setAdapter(expandableItemManager.createWrappedAdapter(adapter));
        expandableItemManager.attachRecyclerView(mRvList);
        RecyclerScrollHelper.attachBottomPadding(mRvList, mViewGradient);
    }

    private void openInspect(AdminCheckWorkerData data) {
        // Opens the inspect screen without asking for a result, so returning from it does not
        // reload the list.
        final Intent intent = InspectActivity.createIntent(getActivity(), null, data);
        startActivity(intent);
    }

    private void onDatePicked(List data) {
        // An empty selection leaves the date and the mode unchanged.
        if (!ListUtil.isEmpty(data)) {
            // The raw list is copied into a typed list so sorting does not reorder the picker's
            // own list; the cast to CalendarDay is unchecked.
            final List<CalendarDay> selectedDates = new ArrayList<>(data);
            // Calendar.getInstance keeps the current time of day; only year, month and day are
            // replaced below.
            final Calendar calendar = Calendar.getInstance();
            // After the ascending sort, index 0 is the earliest picked day; picks on the 12th and
            // the 3rd of a month give the 3rd.
            Collections.sort(selectedDates, (calendarDay1, calendarDay2) -> compareDates(calendarDay1, calendarDay2));
            calendar.set(Calendar.YEAR, selectedDates.get(0).getYear());
            // CalendarDay's month is zero-based like Calendar's.
            calendar.set(Calendar.MONTH, selectedDates.get(0).getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, selectedDates.get(0).getDay());
            selectedDate = DateFormats.formatDate(calendar.getTime(), getString(R.string.date_format_view));
            // The mode is found by comparing text, the picked date in date_format_view against
            // DateHelper's today text, so both must use the same format for today to be
            // recognised.
            if (DateHelper.getTodayText(getActivity()).equals(selectedDate)) {
                dateMode = 0;
            } else {
                dateMode = 1;
            }
            showSelectedDate(selectedDate);
            updateTodayState(dateMode);
        }
    }

    private static int compareDates(CalendarDay calendarDay1, CalendarDay calendarDay2) {
        // Returns 1 when isAfter holds, -1 when isBefore holds and 0 otherwise. The sort stays
        // consistent only if the two never both hold.
        if (calendarDay1.isAfter(calendarDay2)) {
            return 1;
        } else if (calendarDay1.isBefore(calendarDay2)) {
            return -1;
        } else {
            return 0;
        }
    }
}
