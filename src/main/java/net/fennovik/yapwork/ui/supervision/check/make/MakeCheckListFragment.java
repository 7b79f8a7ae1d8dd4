/*
 * Lets the user build a new check list or edit an existing one: a title, a notification type with
 * an optional minute offset, a period, the target workers and a list of check rows held by
 * MakeCheckListAdapter. onViewCreated injects dependencies, attaches the presenter and reads the
 * AdminCheckListData argument, where null means create mode and a fresh object is used. bindData
 * copies that object into the views and installs listeners that write the user's choices back into
 * the same object. The title bar's second button runs submitCheckList, which validates and calls
 * presenter.create or presenter.update. The presenter reports back through the MakeCheckListView
 * callbacks, and each success callback sets RESULT_OK and leaves the screen.
 */
package net.fennovik.yapwork.ui.supervision.check.make;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.net.HttpURLConnection;

import javax.inject.Inject;

import app.base.BaseFragment;

import logging.Logger;

import api.ApiException;

import app.attendance.ByteLimitHelper;
import app.attendance.DateFormats;
import app.attendance.DateHelper;
import app.attendance.DeviceUtils;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.AdminCheckListData;
import net.fennovik.yapwork.data.model.CheckData;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.MovePageData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.WorkerData;
import net.fennovik.yapwork.ui.dialog.CalendarPickerDialog;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.RadioListDialog;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.search.worker.WorkerActivity;
import net.fennovik.yapwork.ui.views.TitleBar;

import presenter.MakeCheckListView;
import presenter.MakeCheckRepository;

/**
 * Implements MakeCheckListView so the attached presenter can drive the progress dialog, error
 * dialogs and the success exits below.
 */
public class MakeCheckListFragment extends BaseFragment implements MakeCheckListView {

    // ================================================================================
    // Constants
    // ================================================================================

    private static final String ARGUMENT_ADMIN_CHECK_LIST = "argument_admin_check_list";
    private static final String ARGUMENT_USER_DATA = "argument_user_data";
    /**
     * Request code for the worker picker launched by btn_select; onActivityResult acts only on
     * this code.
     */
    private static final int REQ_WORKER_SELECTION = 24;
    /**
     * addCheckItem adds a row while the count is at most 19, so at most 20 rows exist: at 19 rows
     * a 20th is added, and at 20 the max-items toast is shown instead.
     */
    private static final int MAX_CHECK_COUNT = 19;
    /**
     * Notification type ids stored in notiTypeIdx; submit accepts only these two, and
     * CHECK_NOTIFY_GO_HOME also needs a notiTime above zero.
     */
    private static final int CHECK_NOTIFY_GO_TO_WORK = 253;
    private static final int CHECK_NOTIFY_GO_HOME = 254;
    /**
     * User type ids; submit accepts any of the three, but this fragment never sets
     * USER_TYPE_MANAGER itself and only reads it from loaded data.
     */
    private static final int USER_TYPE_SELECT = 259;
    private static final int USER_TYPE_MANAGER = 260;
    private static final int USER_TYPE_ALL = 261;
    /**
     * Period type ids; only PERIOD_SELECTED makes submit copy and check the start and end dates.
     */
    private static final int PERIOD_ALWAYS = 283;
    private static final int PERIOD_SELECTED = 284;

    // ================================================================================
    // Fields
    // ================================================================================

    @Inject MakeCheckRepository presenter;
    /**
     * Filled by getComponent().inject in onViewCreated, so none of these can be used before that
     * call.
     */
    @Inject ProgressDialog progressDialog;
    @Inject ToastWrapper messenger;
    @Inject MakeCheckListAdapter adapter;

    /**
     * Passing null data opens the screen in create mode, because getArgCheckList then returns
     * null.
     */
    public static BaseFragment newInstance(AdminCheckListData data) {
        MakeCheckListFragment fragment = new MakeCheckListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGUMENT_ADMIN_CHECK_LIST, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    // ================================================================================
    // Override
    // ================================================================================

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result from the worker picker that carries data; a cancelled pick
        // leaves the current selection as it was.
        if (requestCode == REQ_WORKER_SELECTION && resultCode == Activity.RESULT_OK && data != null) {
            final ArrayList<WorkerData> userList =
                    data.getParcelableArrayListExtra("extra_worker_list");

            // ListUtil.size gives the count for a missing or empty list; for example 3 picked
            // workers show the count label with 3 and set USER_TYPE_SELECT, while 0 sets the type
            // to -1 so submit shows the worker hint.
            final int selectCount = ListUtil.size(userList);
            if (selectCount <= 0) {
                mBtnWorker[0].setText(getString(R.string.text_selected));
                adminCheckList.setUserTypeIdx(-1);
            } else {
                mBtnWorker[0].setText(getString(R.string._text_selected, selectCount));
                adminCheckList.setUserTypeIdx(USER_TYPE_SELECT);
            }

            // The list is stored even when empty, and btn_select hands it back to the picker the
            // next time it opens.
            adminCheckList.setUserList(userList);
            DeviceUtils.selectView(mBtnWorker, 0);
        }
    }

    /**
     * Shows the dialog only if it is not already showing, so repeated true calls do not stack show
     * calls.
     */
    @Override public void showProgress(boolean isShow) {
        if (isShow) {
            if (!progressDialog.isShowing()) progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Left empty: this screen signals work only through showProgress.
     */
    @Override public void showLoading(boolean isShow) {
    }

    /**
     * Only an ApiException whose code is HTTP 401 has an effect here, opening MainActivity with a
     * MovePageData built from 0; every other error is ignored.
     */
    @Override public void showError(Throwable e) {
        if (e instanceof ApiException) {
            final ApiException ae = (ApiException) e;
            switch (ae.getCode()) {
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    startActivity(MainActivity.createMovePageIntent(getActivity(), new MovePageData(0)));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the subject at once, before the user chooses; the close action calls onError, which
     * ends the subject, and the retry action emits 1. The two runnables are passed in the same
     * order as the close and retry labels, so the caller must subscribe to learn the choice.
     */
    @Override public rx.subjects.PublishSubject handleError(Throwable e) {
        Logger.error(e);
        rx.subjects.PublishSubject action = rx.subjects.PublishSubject.create();
        // Closes any open dialog first, because the new one replaces the reference held in dialog
        // and an older one would otherwise stay on screen.
        dismissDialogs();
        dialog = DialogFactory.create(getActivity(), ErrorMessages.getErrorMessage(getActivity(), e),
                getString(R.string.action_close), getString(R.string.action_retry),
                () -> emitError(action, e), () -> emitRetry(action));
        dialog.show();
        return action;
    }

    /**
     * Each of the three success callbacks sets RESULT_OK before onBackPressed, so the caller can
     * see that the list changed; they differ only in the toast text.
     */
    @Override public void onDeleteSuccess() {
        getActivity().setResult(Activity.RESULT_OK);
        messenger.show(getString(R.string.text_delete_complete));
        getActivity().onBackPressed();
    }

    @Override public void onModifySuccess() {
        getActivity().setResult(Activity.RESULT_OK);
        messenger.show(getString(R.string.text_save_complete));
        getActivity().onBackPressed();
    }

    @Override public void onSaveSuccess() {
        getActivity().setResult(Activity.RESULT_OK);
        messenger.show(getString(R.string.text_save_complete));
        getActivity().onBackPressed();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // ButterKnife.bind runs MakeCheckListFragment_ViewBinding, which fills the view fields and
        // click handlers; the returned unbinder is released in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_make_check_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before attach and bindData, which use the presenter, the adapter and
        // the messenger.
        getComponent().inject(this);
        presenter.attach(this);

        // Create mode uses a fresh AdminCheckListData and relabels the delete button as cancel;
        // confirmDelete also checks for the missing argument and simply goes back in that mode.
        adminCheckList = getArgCheckList();
        if (adminCheckList == null) {
            mTitleBar.setTitleText(getString(R.string.text_make_check_list));
            mTitleBar.setBtnRightText(getString(R.string.text_complete));
            adminCheckList = new AdminCheckListData();
            mBtnDelete.setText(getString(R.string.action_cancel));
        } else {
            mTitleBar.setTitleText(getString(R.string.text_modify_check_list));
            mTitleBar.setBtnRightText(getString(R.string.action_save));
            mBtnDelete.setText(getString(R.string.action_delete));
        }

        // The limit counts bytes rather than characters, so text made of multi-byte characters
        // reaches the limit sooner; the same number is formatted into the hint text.
        final int maxLi = 128;
        ByteLimitHelper.setByteLimitWithText(getActivity(), mEtTitle, null, maxLi,
                getString(R.string._byte_limit_input, maxLi));
        bindData(adminCheckList);
        mTitleBar.setOnTitleClickListener(index -> onTitleBarClick(index));
    }

    /**
     * The presenter is detached first so that no late callback reaches views that unbind is about
     * to clear; open dialogs are then dismissed so none outlives the view.
     */
    @Override public void onDestroyView() {
        presenter.detach();
        unbinder.unbind();
        dismissDialogs();
        DialogUtils.dismiss(progressDialog);
        super.onDestroyView();
    }

    @OnClick ({
            R.id.btn_apply_time, R.id.btn_delete, R.id.btn_start_date, R.id.btn_end_date,
            R.id.btn_select, R.id.btn_all, R.id.btn_add
    }) public void onViewClicked(View v) {
        // Called from the listeners set in MakeCheckListFragment_ViewBinding. The start date
        // passes the buttons as (start, end, 0) and the end date passes (end, start, 1), so the
        // picker always compares against the other button.
        switch (v.getId()) {
            case R.id.btn_apply_time:
                notiTimeDialog.show();
                break;
            case R.id.btn_delete:
                confirmDelete();
                break;
            case R.id.btn_start_date:
                showDatePicker(mBtnDate[0], mBtnDate[1], 0);
                break;
            case R.id.btn_end_date:
                showDatePicker(mBtnDate[1], mBtnDate[0], 1);
                break;
            case R.id.btn_select:
                // The current user list goes to the picker so it can start from the earlier
                // selection; the result returns through onActivityResult.
                startActivityForResult(
                        WorkerActivity.createIntent(getActivity(),
                                getArguments().getParcelable(ARGUMENT_USER_DATA), 1,
                                adminCheckList.getUserList()), REQ_WORKER_SELECTION);
                break;
            case R.id.btn_all:
                // Choosing all leaves any earlier userList in the model and only changes the type.
                adminCheckList.setUserTypeIdx(USER_TYPE_ALL);
                DeviceUtils.selectView(mBtnWorker, 1);
                break;
            case R.id.btn_add:
                addCheckItem();
                break;
            default:
                break;
        }
    }

    // ================================================================================
    // Methods
    // ================================================================================

    private AdminCheckListData getArgCheckList() {
        // Read fresh on each call; confirmDelete and submitCheckList use it being null to tell
        // create mode from edit mode.
        return getArguments().getParcelable(ARGUMENT_ADMIN_CHECK_LIST);
    }

    private void dismissDialogs() {
        DialogUtils.dismiss(dialog, calendarDialog, notiTimeDialog);
    }

    /**
     * onError ends the subject, so a retry can no longer be emitted after close.
     */
    private static void emitError(rx.subjects.PublishSubject action, Throwable e) {
        action.onError(e);
    }

    private static void emitRetry(rx.subjects.PublishSubject action) {
        action.onNext(1);
    }

    /**
     * Only reached from the confirmation in confirmDelete, which appears only in edit mode.
     */
    private void deleteCheckList() {
        presenter.delete(adminCheckList.getIdx());
    }

    /**
     * Copies the model into the views and installs listeners that write back into the same object.
     * Because of this, submitCheckList reads the notification, period and user choices from
     * adminCheckList, and takes only the title, the rows and the dates from the views.
     */
    private void bindData(AdminCheckListData adminCheckListData) {
        mEtTitle.setText(adminCheckListData.getTtl());
        // An unknown type leaves the radio group unchecked and the apply-time button at its layout
        // visibility.
        switch (adminCheckListData.getNotiTypeIdx()) {
            case CHECK_NOTIFY_GO_TO_WORK:
                mRgNotification.check(R.id.rb_at_go_work);
                mBtnApplyTime.setVisibility(View.GONE);
                break;

            case CHECK_NOTIFY_GO_HOME:
                mRgNotification.check(R.id.rb_at_go_home);
                mBtnApplyTime.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The listener is attached after check(), so setting the loaded value does not run
        // onNotiTypeChecked; the same order is used for the period group.
        mRgNotification.setOnCheckedChangeListener(
                (group, checkedId1) -> onNotiTypeChecked(adminCheckListData, group, checkedId1));
        // A notiTime of zero or less counts as not chosen and shows the placeholder unselected;
        // for example 30 shows the minute label with 30 and marks the button selected.
        final int notiTime = adminCheckListData.getNotiTime();
        if (notiTime <= 0) {
            mBtnApplyTime.setText(getString(R.string.text_selected));
            mBtnApplyTime.setSelected(false);
        } else {
            mBtnApplyTime.setText(getString(R.string._text_minute, notiTime));
            mBtnApplyTime.setSelected(true);
        }

        // Built only once, with options of 10, 30, 60 and 120 minutes, and the option equal to the
        // loaded notiTime is pre-checked. Each option's id is its minute count, which
        // onNotiTimeSelected stores as notiTime.
        if (notiTimeDialog == null) {
            final List<CheckTextData> datas = new ArrayList<>();
            datas.add(new CheckTextData(
                    10, getString(R.string.text_10_minute),
                    10 == notiTime));
            datas.add(new CheckTextData(
                    30, getString(R.string.text_30_minute),
                    30 == notiTime));
            datas.add(new CheckTextData(
                    60, getString(R.string.text_60_minute),
                    60 == notiTime));
            datas.add(new CheckTextData(
                    120, getString(R.string.text_120_minute),
                    120 == notiTime));
            notiTimeDialog =
                    new RadioListDialog(getActivity(), getString(R.string.text_alarm), datas,
                            data -> onNotiTimeSelected(data));
        }

        switch (adminCheckListData.getDateTypeIdx()) {
            case PERIOD_ALWAYS:
                mRgPeriod.check(R.id.rb_always);
                mLlPeriod.setVisibility(View.GONE);
                break;

            case PERIOD_SELECTED:
                mRgPeriod.check(R.id.rb_selected);
                mLlPeriod.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
        // A missing start or end date falls back to today's text, so a new list shows today on
        // both buttons; this text is what onDatesPicked compares against and what submit copies.
        mBtnDate[0].setText(
                StringUtils.orDefault(adminCheckListData.getStrtYmd(), DateHelper.getTodayText(getActivity())));
        mBtnDate[1].setText(
                StringUtils.orDefault(adminCheckListData.getEndYmd(), DateHelper.getTodayText(getActivity())));

        // USER_TYPE_SELECT selects the first worker button and shows the picked count, while
        // USER_TYPE_MANAGER and USER_TYPE_ALL both select the second button.
        switch (adminCheckListData.getUserTypeIdx()) {

            case USER_TYPE_SELECT:
                DeviceUtils.selectView(mBtnWorker, 0);
                int size = ListUtil.size(adminCheckListData.getUserList());
                if (size <= 0) {
                    mBtnWorker[0].setText(getString(R.string.text_selected));
                } else {
                    mBtnWorker[0].setText(getString(R.string._text_selected, size));
                }
                break;

            case USER_TYPE_MANAGER:
            case USER_TYPE_ALL:
                DeviceUtils.selectView(mBtnWorker, 1);
                break;

            default:
                break;
        }

        mRgPeriod.setOnCheckedChangeListener((group, checkedId) ->
                onPeriodChecked(adminCheckListData, group, checkedId));

        adapter.setChecks(adminCheckListData.getAttrList());
        // A list with no rows, or with a blank one, gets a blank row to type into.
        if (adapter.hasBlankCheck()) adapter.addCheck(new CheckData());

        // A delete notifies the list only when removeCheck finds the row, -1 meaning it was not
        // found; an add request goes through addCheckItem, so the row limit applies there too.
        adapter.setListener(new MakeCheckListAdapter.OnCheckListActionListener() {
            @Override public void onDeleteRequested(CheckData checkData) {
                int position = adapter.removeCheck(checkData);
                if (position != -1) {
                    adapter.notifyItemRemoved(position);
                }
            }

            @Override public void onNextFocusRequested(TextView v) {
                // Hides the keyboard and moves focus out of the rows, onto mTvContent.
                DeviceUtils.hideKeyboard(v);
                mTvContent.requestFocus();
            }

            @Override public void onMaxItemsReached() {
                messenger.show(getString(R.string.text_max_check_item));
            }

            @Override public void onAddRequested() {
                addCheckItem();
            }
        });

        mRvList.setAdapter(adapter);
        // Nested scrolling is turned off so the rows scroll with the outer NestedScrollView, which
        // scrollToNewItem moves.
        ViewCompat.setNestedScrollingEnabled(mRvList, false);
    }

    /**
     * Index 0 goes back without saving and index 1 submits; other indexes are ignored.
     */
    private void onTitleBarClick(int index) {
        switch (index) {
            case 0:
                getActivity().onBackPressed();
                break;
            case 1:
                submitCheckList();
                break;
            default:
                break;
        }
    }

    /**
     * In edit mode a confirmation dialog runs the delete on yes and does nothing on no; in create
     * mode the button acts as cancel and just goes back.
     */
    private void confirmDelete() {
        if (getArgCheckList() != null) {
            dialog = DialogFactory.create(getActivity(),
                    getString(R.string.text_delete_guide), getString(R.string.action_no),
                    getString(R.string.action_yes), null, () -> deleteCheckList());
            dialog.show();
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Scrolls to the bottom and then rebinds every row, not only the new one.
     */
    private void scrollToNewItem() {
        mNsvScroll.fullScroll(View.FOCUS_DOWN);
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    private void addCheckItem() {
        if (adapter.getItemCount() <= MAX_CHECK_COUNT) {
            // addCheck returns the position of the new row, and that position is passed to
            // notifyItemInserted.
            adapter.notifyItemInserted(adapter.addCheck(new CheckData()));
            // The scroll is posted so that it runs after the inserted row has been laid out;
            // otherwise fullScroll would stop at the old bottom.
            mNsvScroll.post(() -> scrollToNewItem());
        } else {
            messenger.show(getString(R.string.text_max_check_item));
        }
    }

    /**
     * Copies the title, the rows and, only for PERIOD_SELECTED, both date texts into
     * adminCheckList. It then checks in a fixed order and shows the first failing hint: title,
     * period, notification type, go-home time, user type and blank rows. Only when every check
     * passes does it call create or update.
     */
    private void submitCheckList() {
        final int notiTypeIdx = adminCheckList.getNotiTypeIdx();
        final int userTypeIdx = adminCheckList.getUserTypeIdx();
        final int dateTypeIdx = adminCheckList.getDateTypeIdx();
        adminCheckList.setTtl(mEtTitle.getText().toString());
        adminCheckList.setAttrList(adapter.getChecks());
        if (dateTypeIdx == PERIOD_SELECTED) {
            adminCheckList.setStrtYmd(mBtnDate[0].getText().toString());
            adminCheckList.setEndYmd(mBtnDate[1].getText().toString());
        }

        if (StringUtils.isBlank(adminCheckList.getTtl())) {
            messenger.show(getString(R.string.text_input_title_hint));
        } else if (dateTypeIdx <= 0 || (dateTypeIdx == PERIOD_SELECTED &&
                (StringUtils.isBlank(adminCheckList.getStrtYmd()) ||
                        StringUtils.isBlank(adminCheckList.getEndYmd())))) {
            messenger.show(getString(R.string.text_period_hint));
        } else if (notiTypeIdx != CHECK_NOTIFY_GO_TO_WORK &&
                notiTypeIdx != CHECK_NOTIFY_GO_HOME) {
            messenger.show(getString(R.string.text_alarm_hint));
        } else if (notiTypeIdx == CHECK_NOTIFY_GO_HOME &&
                adminCheckList.getNotiTime() <= 0) {
            messenger.show(getString(R.string.text_alarm_time_hint));
        } else if (userTypeIdx == USER_TYPE_SELECT || userTypeIdx == USER_TYPE_MANAGER
                || userTypeIdx == USER_TYPE_ALL) {
            // hasBlankCheck, which bindData also uses to add the starting row, must be false here,
            // so every row has to be filled in or removed before saving.
            if (adapter.hasBlankCheck()) {
                messenger.show(getString(R.string.text_error_input_content));
            } else if (getArgCheckList() == null) {
                presenter.create(adminCheckList);
            } else {
                presenter.update(adminCheckList);
            }
        } else {
            messenger.show(getString(R.string.text_worker_hint));
        }
    }

    /**
     * Writes into the object given to bindData, which is adminCheckList. Switching to
     * CHECK_NOTIFY_GO_TO_WORK hides the time button but does not clear a notiTime that was picked
     * earlier.
     */
    private void onNotiTypeChecked(AdminCheckListData adminCheckListData, RadioGroup group,
            int checkId) {
        switch (checkId) {
            case R.id.rb_at_go_work:
                adminCheckListData.setNotiTypeIdx(CHECK_NOTIFY_GO_TO_WORK);
                mBtnApplyTime.setVisibility(View.GONE);
                break;
            case R.id.rb_at_go_home:
                adminCheckListData.setNotiTypeIdx(CHECK_NOTIFY_GO_HOME);
                mBtnApplyTime.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void onNotiTimeSelected(CheckTextData checkTexts) {
        // The option id is its minute count, for example 60 for the 60-minute entry, and it is
        // stored as notiTime.
        adminCheckList.setNotiTime(checkTexts.getId());
        mBtnApplyTime.setText(checkTexts.getText());
        mBtnApplyTime.setSelected(true);
    }

    /**
     * Shows the date row only for PERIOD_SELECTED; switching to always hides it but keeps the
     * dates already stored in the model.
     */
    private void onPeriodChecked(AdminCheckListData checkList, RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_selected:
                checkList.setDateTypeIdx(PERIOD_SELECTED);
                mLlPeriod.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_always:
                checkList.setDateTypeIdx(PERIOD_ALWAYS);
                mLlPeriod.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Returns 1 when o1.isAfter(o2), -1 when o1.isBefore(o2), and 0 otherwise. It is used as a sort comparator.
     */
    private static int compareDates(com.prolificinteractive.materialcalendarview.CalendarDay o1, com.prolificinteractive.materialcalendarview.CalendarDay o2) {
        return o1.isAfter(o2) ? 1 : o1.isBefore(o2) ? -1 : 0;
    }

    private void onDatesPicked(Button opposite, int btnIndex, Button btnToSet,
            List<com.prolificinteractive.materialcalendarview.CalendarDay> days) {
        // An empty pick is ignored; otherwise a copy is sorted ascending so the earliest returned
        // day is used and the caller's list stays untouched.
        if (ListUtil.isEmpty(days)) return;
        final List<com.prolificinteractive.materialcalendarview.CalendarDay> tempDays = new ArrayList<>(days);
        final Calendar c = Calendar.getInstance();
        Collections.sort(tempDays, (o1, o2) -> compareDates(o1, o2));
        // Only year, month and day are set, and the time fields left from now do not affect the
        // formatted date.
        c.set(Calendar.YEAR, tempDays.get(0).getYear());
        // CalendarDay's month is zero-based like Calendar.MONTH.
        c.set(Calendar.MONTH, tempDays.get(0).getMonth());
        c.set(Calendar.DAY_OF_MONTH, tempDays.get(0).getDay());

        // Both dates become integers, the new one from date_format_local and the other button's
        // text with its dots removed, so they can be compared with < and >. This orders dates
        // correctly only when the digits run year, month, day.
        int newDate = StringUtils.parseInt(
                DateFormats.formatDate(c.getTime(), getString(R.string.date_format_local)));
        int curDate = StringUtils.parseInt(
                opposite.getText().toString().replace(".", ""));

        boolean isInvalidInput;
        // An equal date passes in both directions, so a period can start and end on the same day.
        if (btnIndex == 0) {
            // start date input check
            isInvalidInput = newDate > curDate;
        } else {
            // end date input check
            isInvalidInput = newDate < curDate;
        }

        // An invalid pick shows the same error toast from either button and changes neither the
        // model nor the button.
        if (isInvalidInput) {
            messenger.show(getString(R.string.text_error_end_date));
        } else {
            // The view-format text goes into both the model and the button, so a later submit
            // copies back the same value.
            final String date =
                    DateFormats.formatDate(c.getTime(), getString(R.string.date_format_view));
            if (btnIndex == 0) {
                adminCheckList.setStrtYmd(date);
            } else {
                adminCheckList.setEndYmd(date);
            }
            btnToSet.setText(date);
        }
    }

    /**
     * Any open picker is dismissed before a new one is created, and the current button text is
     * passed in as the starting date.
     */
    private void showDatePicker(final Button self, final Button opposite, final int dateType) {
        DialogUtils.dismiss(calendarDialog);
        final String curDate = self.getText().toString();
        calendarDialog = new CalendarPickerDialog(getActivity(),
                days -> onDatesPicked(opposite, dateType, self, days),
                18, 1, curDate);
        calendarDialog.show();
    }

    // ================================================================================
    // View Section
    // ================================================================================

    @BindViews ({ R.id.btn_start_date, R.id.btn_end_date }) Button[] mBtnDate;
    /**
     * Filled by MakeCheckListFragment_ViewBinding and cleared to null by unbind in onDestroyView.
     * In mBtnDate index 0 is the start date and 1 is the end date; in mBtnWorker index 0 is select
     * and 1 is all.
     */
    @BindViews ({ R.id.btn_select, R.id.btn_all }) Button[] mBtnWorker;
    @BindView (R.id.tb_header) TitleBar mTitleBar;
    @BindView (R.id.et_title) EditText mEtTitle;
    @BindView (R.id.rg_notification) RadioGroup mRgNotification;
    @BindView (R.id.btn_apply_time) Button mBtnApplyTime;
    @BindView (R.id.rg_period) RadioGroup mRgPeriod;
    @BindView (R.id.ll_period) LinearLayout mLlPeriod;
    @BindView (R.id.rv_list) RecyclerView mRvList;
    @BindView (R.id.btn_delete) Button mBtnDelete;
    @BindView (R.id.tv_content) TextView mTvContent;
    @BindView (R.id.nsv_scroll)
    NestedScrollView mNsvScroll;
    /**
     * The model being edited, set in onViewCreated; the listeners and submitCheckList all read and
     * write this one object.
     */
    private AdminCheckListData adminCheckList;
    private CalendarPickerDialog calendarDialog;
    /**
     * Shared by the delete confirmation and the error dialog; handleError dismisses the previous
     * one before it reuses this field.
     */
    private Dialog dialog;
    private RadioListDialog notiTimeDialog;
    private Unbinder unbinder;
}
