/*
 * Lets a user change a recorded start or end time of a working day, or ask for such a change, and
 * sends the result through UpdateCommutePresenter. createIntent packs the update type, commute
 * type and CommuteData, and onCreate reads them back to fill the screen. The same extras decide
 * validation and which presenter call submitCommuteUpdate makes. The picker callback sets the
 * picked time as mTvUpdateWorkTime's text and the next-day flag in isNextDay, and both are read at
 * submission. The presenter answers through showProgress, handleError and onUpdateComplete, and
 * the last returns the request data to the caller as the activity result.
 */
package net.fennovik.yapwork.ui.history.update;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;

import app.attendance.ByteLimitHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;

import rx.subjects.PublishSubject;

import java.util.Calendar;

import javax.inject.Inject;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CommuteData;
import net.fennovik.yapwork.data.model.UpdateCommuteReqData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.IntervalTimePickerDialog;
import net.fennovik.yapwork.ui.views.TitleBar;

import commute.UpdateCommutePresenter;
import commute.UpdateCommuteView;

public class CommuteUpdateActivity extends BaseActivity implements UpdateCommuteView {
  /**
   * For commuteType, 0 means the start time and any other value the end time. The extra keys must
   * match the ones read in onCreate, onUpdateComplete and submitCommuteUpdate.
   */
  public static Intent createIntent(Context context, int updateType, int commuteType,
              CommuteData commuteData) {
    Intent intent = new Intent(context, CommuteUpdateActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
            Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("extra_update_type", updateType);
    intent.putExtra("extra_commute_type", commuteType);
    intent.putExtra("extra_commute_data", commuteData);
    return intent;
  }

  @BindView(R.id.tb_header)
  TitleBar mTitleBar;
  @BindView(R.id.sv_scroll)
  NestedScrollView mSvScroll;

  @BindView(R.id.ll_worker_name)
  LinearLayout mLlWorkerName;

  @BindView(R.id.ll_update_commute_guide)
  LinearLayout mLlUpdateCommuteGuide;

  @BindView(R.id.tv_work_date)
  TextView mTvWorkDate;
  @BindView(R.id.tv_worker_name)
  TextView mTvWorkerName;
  @BindView(R.id.tv_work_type)
  TextView mTvWorkType;
  @BindView(R.id.tv_work_time)
  TextView mTvWorkTime;
  @BindView(R.id.tv_update_work_time)
  TextView mTvUpdateWorkTime;

  @BindView(R.id.et_except)
  EditText mEtExcept;
  @BindView(R.id.tv_bytes)
  TextView mTvBytes;

  @OnClick(value = {R.id.tv_update_work_time})
  public void onViewClicked(View view) {
    // Only the time field is routed here; any other id falls through and does nothing.
    switch (view.getId()) {
      case R.id.tv_update_work_time:
        showTimePicker();
        break;
    }
  }

  private void onKeyboardVisibilityChanged(boolean visible) {
    // Only an opening keyboard matters, and the null checks keep the callback from touching views
    // that are not bound.
    if (visible &&
            mEtExcept != null && mSvScroll != null) {
      // Posting defers the scroll to a later turn of the main thread instead of running it inside
      // the visibility callback.
      mEtExcept.post(this::scrollToExcept);
    }
  }

  private void scrollToExcept() {
    mSvScroll.fullScroll(View.FOCUS_DOWN);
  }

  private void onTitleBarClicked(int id) {
    // Id 0 closes without saving, id 1 runs validation and submission, and any other id is
    // ignored.
    switch (id) {
      case 0:
        finish();
        break;
      case 1:
        submitCommuteUpdate();
        break;
    }
  }

  @Inject
  UpdateCommutePresenter presenter;
  @Inject
  ToastWrapper messenger;
  @Inject
  ProgressDialog progressDialog;

  private Dialog dialog;

  private IntervalTimePickerDialog timePickerDialog;
  /**
   * False until the picker reports otherwise. It is passed to the picker when the picker is first
   * built and sent as "Y" or "N" in the request.
   */
  private boolean isNextDay = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection must come before presenter.attachView, and binding must come before
    // showCommuteData, which writes into the bound views.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_update_commute);

    getComponent().inject(this);
    ButterKnife.bind(this);
    presenter.attachView(this);

    showCommuteData(getIntent().getIntExtra("extra_update_type", 0),
            getIntent().getIntExtra("extra_commute_type", 0),
            getIntent().getParcelableExtra("extra_commute_data"));

    // 256 is the limit given to the helper for the reason text, and mTvBytes is passed as the view
    // for its count.
    ByteLimitHelper.setByteLimit(this, mEtExcept, mTvBytes,256);
    net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.setEventListener(this, this::onKeyboardVisibilityChanged);

    // Title-bar taps arrive as ids and are handled by onTitleBarClicked.
    mTitleBar.setOnTitleClickListener(this::onTitleBarClicked);
  }

  @Override
  protected void onDestroy() {
    // The presenter is detached and the toast and error dialog are closed before super.onDestroy,
    // so nothing is left showing for a screen that is going away.
    presenter.detachView();
    messenger.cancel();
    DialogUtils.dismiss(dialog);

    super.onDestroy();
  }

  @Override
  public void showProgress(boolean show) {
    if (show) {
      // A second show is skipped while the dialog is up; hiding is unconditional.
      if (!progressDialog.isShowing()) {
        progressDialog.show();
      }
    } else {
      progressDialog.dismiss();
    }
  }

  @Override
  public void showError(Throwable t) {

  }

  @Override
  public PublishSubject handleError(Throwable error) {
    timber.log.Timber.e(error);

    // The returned subject is the only channel for the user's choice: Close emits the error, Retry
    // emits 1, and the caller decides what each means.
    PublishSubject errorAction = PublishSubject.create();

    // Any earlier dialog is dismissed first so the field holds only one error dialog at a time.
    DialogUtils.dismiss(dialog);
    dialog = DialogFactory.create(this, ErrorMessages.getErrorMessage(this, error),
            getString(R.string.action_close), getString(R.string.action_retry),
            () -> closeWithError(errorAction, error),
            () -> retry(errorAction));
    dialog.show();

    return errorAction;
  }

  private static void closeWithError(PublishSubject errorAction, Throwable error) {
    errorAction.onError(error);
  }

  private static void retry(PublishSubject errorAction) {
    errorAction.onNext(1);
  }

  @Override
  public void onUpdateComplete(UpdateCommuteReqData requestData) {
    // This default stays for any update type other than 0 or 1.
    String msg = getString(R.string.text_update_commute_request_complete);
    switch (getIntent().getIntExtra("extra_update_type", 0)) {
      case 0: // 출퇴근 변경
        msg = getString(R.string.text_update_complete);
        break;
      case 1: // 출퇴근 수정 요청
        msg = getString(R.string.text_update_commute_request_complete);
        break;
    }

    messenger.show(msg);

    // The request data goes back to the caller with RESULT_OK, and then the screen closes.
    Intent intent = new Intent();
    intent.putExtra("extra_commute_update_req_data", requestData);
    setResult(RESULT_OK, intent);
    finish();
  }

  private void showCommuteData(int updateType, int commuteType, CommuteData commuteData) {
    // Type 0 shows the guide and worker name with a save button, and type 1 hides both and shows a
    // completion button. Other types leave the layout as inflated.
    switch (updateType) {
      case 0: // 출퇴근 변경
        mTitleBar.setTitleText(getString(R.string.text_update_commute));
        mLlUpdateCommuteGuide.setVisibility(View.VISIBLE);
        mLlWorkerName.setVisibility(View.VISIBLE);
        mTvWorkerName.setText(commuteData.getUserNm());
        mTitleBar.setBtnRightText(getString(R.string.action_save));
        break;
      case 1: // 출퇴근 수정 요청
        mTitleBar.setTitleText(getString(R.string.text_update_commute_request));
        mLlUpdateCommuteGuide.setVisibility(View.GONE);
        mLlWorkerName.setVisibility(View.GONE);
        mTitleBar.setBtnRightText(getString(R.string.text_complete));
        break;
    }

    // The date line is filled only when both the date and the weekday name are non-blank, with
    // each text_dash in the date replaced by text_dot.
    if (!StringUtils.isBlank(commuteData.getDateYmd()) &&
            !StringUtils.isBlank(commuteData.getWeekNm())) {
      String format = commuteData.getDateYmd().replace(getString(R.string.text_dash), getString(R.string.text_dot));
      mTvWorkDate.setText(getString(R.string._text_between_parentheses, format, commuteData.getWeekNm()));
    }

    String typeTitle;
    String beforeTime;
    // Only 0 selects the start time, and every other value is treated as the end time, matching
    // the branch in submitCommuteUpdate.
    switch (commuteType) {
      case 0: // 출근
        typeTitle = getString(R.string.text_update_commute_go_work_time);
        beforeTime = commuteData.getWorkStrtTime();
        break;
      default: // 퇴근
        typeTitle = getString(R.string.text_update_commute_go_home_time);
        beforeTime = commuteData.getWorkEndTime();
        break;
    }
    mTvWorkType.setText(typeTitle);
    // A missing old time shows the empty-time placeholder instead.
    mTvWorkTime.setText(StringUtils.orDefault(beforeTime, getString(R.string.text_empty_time)));

    // The placeholder text and the unselected state mark that nothing is picked yet, and
    // submitCommuteUpdate rejects the form while this text remains.
    mTvUpdateWorkTime.setText(getString(R.string.text_empty_time));
    mTvUpdateWorkTime.setSelected(false);
  }

  private void showTimePicker() {
    Calendar cal = Calendar.getInstance();
    // The dialog is built only once. Its starting hour, minute and isNextDay come from the
    // first open, and later opens reuse that instance.
    if (timePickerDialog == null) {
      timePickerDialog = new IntervalTimePickerDialog(this,
              this::onTimeIntervalPicked, isNextDay, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true,
              (getIntent().getIntExtra("extra_commute_type", 0) == 1), false); // 0=출근, 1=퇴근
    }
    timePickerDialog.show();
  }

  private void onTimeIntervalPicked(boolean isNextDay, int hour, int minute) {
    // Kept for submitCommuteUpdate, which uses it to skip the end-before-start check and sends it
    // as the next-day flag.
    this.isNextDay = isNextDay;
    // The formatted time replaces the placeholder, which is what lets the first check in
    // submitCommuteUpdate pass.
    mTvUpdateWorkTime.setText(getString(R.string._text_between_colon_number, hour, minute));
    mTvUpdateWorkTime.setSelected(true);
  }

  private void submitCommuteUpdate() {
    // The picked time is read back from the label text, not from a separate field.
    String selectWorkTime = mTvUpdateWorkTime.getText().toString();
    String exceptState = mEtExcept.getText().toString();

    // Checks run in order: a picked time, then a non-blank reason, then time order. The first
    // failure shows a toast and stops.
    if (StringUtils.isBlank(selectWorkTime) ||
            getString(R.string.text_empty_time).equals(selectWorkTime)) {
      messenger.show(getString(R.string.text_update_commute_time_hint));
      return;
    }

    if (StringUtils.isBlank(exceptState)) {
      messenger.show(getString(R.string.text_except_hint));
      return;
    }

    int commuteType = getIntent().getIntExtra("extra_commute_type", 0);
    // The original record is read again from the intent, and its date, index and user index are
    // sent unchanged.
    CommuteData beforeCommuteData = getIntent().getParcelableExtra("extra_commute_data");

    // Removing text_colon turns a time such as 18:30 into 1830, so times written as hour plus
    // two-digit minute compare in clock order as integers.
    selectWorkTime = selectWorkTime.replace(getString(R.string.text_colon), "");
    String oppositeTime;
    String errMsg = null; // null이면, 아직은 에러 없는 것으로 간주.
    int changeGubun; // 194=출근 시간 변경, 195=퇴근 시간 변경
    if (commuteType == 0) { // 0=출근
      oppositeTime = beforeCommuteData.getWorkEndTime();
      changeGubun = 194;
    } else { // 1=퇴근
      oppositeTime = beforeCommuteData.getWorkStrtTime();
      changeGubun = 195;
    }

    boolean chkError = false;
    // Order is checked only when the opposite time of the day already has a value.
    if (!StringUtils.isBlank(oppositeTime)) {
      int pickedTime = StringUtils.parseInt(selectWorkTime);
      int otherTime = StringUtils.parseInt(oppositeTime.replace(getString(R.string.text_colon), ""));

      if (commuteType == 0) { // 출근 (퇴근 시간이 있을 경우, 퇴근 시간이 변경한 출근 시간보다 이른 경우를 방지)
        // Example: an end of 1800 and a new start of 1830 give 1800 < 1830, so the start is
        // rejected; equal times pass.
        if (otherTime < pickedTime) {
          chkError = true;
          errMsg = getString(R.string.text_update_commute_error_end_work_time);
        }
      } else { // 퇴근 (출근 시간이 있을 경우, 출근 시간이 변경한 퇴근 시간보다 늦은 경우를 방지)
        // When the picker reported isNextDay, the end-before-start check is skipped entirely.
        if (!isNextDay) {
          // Example: a start of 0900 parses to 900, so a new end of 0830 (830) is rejected while
          // 0900 passes.
          if (otherTime > pickedTime) {
            chkError = true;
            errMsg = getString(R.string.text_update_commute_error_start_work_time);
          }
        }
      }
    }

    if (chkError) { // 시간이 에러인 경우.
      messenger.show(errMsg);
      return;
    }

    // The reason goes in as typed and the time without its separator, together with the next-day
    // flag as "Y" or "N".
    UpdateCommuteReqData updateCommuteRequest = new UpdateCommuteReqData(
            beforeCommuteData.getDateYmd(),
            beforeCommuteData.getIdx(),
            exceptState,
            selectWorkTime,
            beforeCommuteData.getUserIdx(),
            changeGubun,
            (isNextDay ? "Y" : "N")
    );

    // Type 0 applies the change and type 1 files a request; any other type sends nothing.
    switch (getIntent().getIntExtra("extra_update_type", 0)) {
      case 0: // 출퇴근 변경
        presenter.updateCommute(updateCommuteRequest);
        break;
      case 1: // 출퇴근 수정 요청
        presenter.requestCommuteUpdate(updateCommuteRequest);
        break;
    }
  }
}
