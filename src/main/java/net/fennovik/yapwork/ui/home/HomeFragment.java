/*
 * Runs the attendance home screen: it shows the user's company, store, profile, date and punch
 * state, and drives clock-in, clock-out and break requests. Start-up in onViewCreated renders the
 * UserData passed in the arguments at once, then asks the presenter to reload it; each reload
 * comes back through showUserData, which stores userData and rebuilds the views in bindUserData. A
 * commute or break tap runs checks and then startBeaconSearch, which starts the scanning services.
 * Scan results come back through the receiver callbacks (onApNotFound, onApFoundReturn,
 * onUserCheck, onError), which clear isBeaconSearching, hide the progress dialog and update the
 * same shared views and userData.
 */
package net.fennovik.yapwork.ui.home;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.LMSResData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.VersionData;
import net.fennovik.yapwork.ui.check.main.CheckMainActivity;
import net.fennovik.yapwork.ui.dialog.RadioListDialog;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.menu.MenuActivity;
import net.fennovik.yapwork.ui.notice.NoticeActivity;

import app.attendance.ContractUtils;
import app.attendance.ServiceManager;
import app.attendance.NetworkUtils;
import app.attendance.AutoWorkScheduler;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;
import app.attendance.DateFormats;
import app.attendance.UserDataChecks;
import app.attendance.DialogUtils;
import app.attendance.DeviceUtils;
import app.attendance.ErrorMessages;
import app.attendance.WorkStatusChecker;
import app.attendance.GeofenceManager;

import app.attendance2.AttendancePresenter;
import app.attendance2.AttendanceView;

import net.fennovik.yapwork.ui.dialog.DialogFactory;

import constants.PermissionConstants;
import logging.Logger;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 홈 화면.
 */
public class HomeFragment extends BaseReceiverFragment implements AttendanceView {

    /**
     * View fields bound by ButterKnife in onCreateView; they are usable only until
     * unbinder.unbind() runs at the end of onDestroyView.
     */
    @BindView(R.id.tv_company) TextView mTvCompany;
    @BindView(R.id.tv_store) TextView mTvStore;
    @BindView(R.id.btn_lnb) ImageButton mBtnLnb;
    @BindView(R.id.tv_name_rank) TextView mTvNameRank;
    @BindView(R.id.iv_profile) ImageView mIvProfile;
    @BindView(R.id.r_l_profile_back) RelativeLayout mRLProfileBack;
    @BindView(R.id.btn_notice) ImageButton mBtnNoti;
    @BindView(R.id.tv_date) TextView mTvDate;
    @BindView(R.id.btn_check_list) ImageButton mBtnCheckList;
    @BindView(R.id.tv_punch_status) TextView mTvPunchStatus;
    @BindView(R.id.tv_contract) TextView mTvContract;
    @BindView(R.id.btn_inquiry_email) Button mBtnInquiryEmail;
    @BindView(R.id.divider) View mDivider;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_message) TextView mTvMessage;
    @BindView(R.id.iv_commute_icon) ImageView mIvCommuteIcon;
    @BindView(R.id.tv_commute) TextView mTvCommute;
    @BindView(R.id.btn_commute) LinearLayout mBtnCommute;
    @BindView(R.id.ll_commute_time) LinearLayout mLlCommuteTime;
    @BindView(R.id.tv_commute_time) TextView mTvCommuteTime;
    @BindView(R.id.tv_commute_done) TextView mTvCommuteDone;
    @BindView(R.id.btn_break_time) TextView mBtnBreakTime;
    @BindView(R.id.cb_over_time) CheckBox mCbOverTime;
    @BindView(R.id.iv_logo) ImageView mIvLogo;

    /**
     * Latest user record, assigned in showUserData; setBreakState and onUserCheck change it in
     * place so the screen reflects a punch before the next server reload. Click handlers and scan
     * callbacks read it.
     */
    private UserData userData;

    /**
     * 비콘 검색 여부
     */
    private boolean isBeaconSearching = false;

    /**
     * Injected in onViewCreated, attached there and detached in onDestroyView.
     */
    @Inject
    AttendancePresenter presenter;

    /**
     * Break reason picker, kept in a field so dismissCurrentDialog can close it together with
     * currentDialog.
     */
    private RadioListDialog breakListDialog;
    /**
     * Single tracked dialog slot; every site that shows a new dialog dismisses the previous one
     * first, so at most one tracked dialog is open.
     */
    private Dialog currentDialog;

    /**
     * Made non-cancelable in onViewCreated and shown while a scan is running.
     */
    @Inject
    ProgressDialog progressDialog;

    @Inject
    GeofenceManager geofenceManager;

    @Inject
    ToastWrapper toastHelper;

    @Inject
    AutoWorkScheduler autoWorkScheduler;

    @Inject
    ServiceManager serviceManager;

    /**
     * Message text captured just before a scan replaces it with progress text; onApFoundReturn and
     * onError put it back.
     */
    private String savedMessage;

    private Unbinder unbinder;
    /**
     * Two-second window for the hidden tap gesture on the company name; cancelled in
     * onDestroyView.
     */
    private Subscription timerDisposable = null;
    /**
     * Taps counted inside that window; reset to 0 when the timer fires.
     */
    private int clickCount = 0;

    @Override
    public void onNotiPush(Intent intent) {
        // A push only changes the notification badge; the punch state is not reloaded here.
        updateNotiBadge();
    }

    @Override
    public void onRefresh(Intent intent) {
        // The reloaded record arrives later through showUserData.
        refreshCommuteStatus();
    }

    @Override
    public void onLoadFinished() {
        geofenceManager.registerGeofences();
    }

    /**
     * A blank URL falls back to a fixed market URI for the app's own package, so the update dialog
     * always opens something.
     */
    private void openUrl(String aUrl) {
        Uri uri = Uri.parse(StringUtils.isBlank(aUrl)
                ? "market://details?id=net.fennovik.yapwork"
                : aUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * status is 1 only when checkCommuteConditions sees pending end work with the overtime box
     * checked, otherwise 0. The early return on isBeaconSearching keeps repeated taps from
     * starting a second scan. Before work it scans straight away. During work it compares the
     * current time with the end time as integers. After work has ended it scans only for status 1
     * with pending end work; any other case does nothing.
     */
    private void checkGoHome(int status) {
        if (isBeaconSearching) {
            return;
        }

        //출근전
        if (!WorkStatusChecker.isWorkStarted(userData)) {
            startBeaconSearch(0);
        }
        //출근
        else if (WorkStatusChecker.isWorkStarted(userData) && !WorkStatusChecker.isWorkEnded(userData)) {
            //퇴근시간 체크
            String endWorkTimeMobile = StringUtils.orDefault(userData.getWorkEndTm(), "");
            // Current time rendered through the date_format_time_number resource and parsed as an
            // int, to be compared with the end time below.
            int currentTime = StringUtils.parseInt(DateFormats
                    .formatDate(new Date(), getString(R.string.date_format_time_number)));
            // Colons are removed from the stored end time, so "18:00" becomes 1800 before the
            // comparison.
            int goHomeTime = StringUtils.parseInt(endWorkTimeMobile.replace(":", ""));

            //퇴근전
            if (currentTime <= goHomeTime && status == 0) {
                dismissCurrentDialog();
                currentDialog = DialogFactory.create(
                        getActivity(), getString(R.string.text_q_check_go_home)
                        , getString(R.string.action_no), getString(R.string.action_yes)
                        , null, this::retryPunch);
                currentDialog.show();
            } else {
                //퇴근
                startBeaconSearch(0);
            }
        }
        //퇴근
        else if (status == 1 && WorkStatusChecker.needsEndWork(userData)) {
            startBeaconSearch(0);
        }
    }

    /**
     * Checks run in a fixed order: network, then whether a check is active, then location
     * services, then checkGoHome. The retry button of the network dialog re-runs the whole method.
     * When serviceManager.hasActiveCheck() is false, nothing happens and no message is shown.
     */
    private void checkCommuteConditions() {
        //네트워크 상태
        final boolean isConnected = NetworkUtils.isConnected(getActivity());
        if (!isConnected) {
            dismissCurrentDialog();
            currentDialog = DialogFactory.create(
                    getActivity(), getString(R.string.text_network_error)
                    , getString(R.string.action_close), getString(R.string.action_retry)
                    , null, this::retryCommuteCheck);
            currentDialog.show();
        } else {
            if (serviceManager.hasActiveCheck()) {
                //GPS 상태
                boolean isLocationEnabled = DeviceUtils.isLocationEnabled(getActivity());
                if (!isLocationEnabled) {
                    dismissCurrentDialog();
                    currentDialog = DialogFactory.create(
                            getActivity(), getString(R.string.text_check_location)
                            , getString(R.string.action_cancel), getString(R.string.action_setting)
                            , null, this::openLocationSettings);
                    currentDialog.show();
                } else {
                    // The overtime box is made visible only in the finished state with pending end
                    // work, so status 1 is reached only after the user has ticked it there.
                    if (WorkStatusChecker.needsEndWork(userData) && mCbOverTime.isChecked()) {
                        checkGoHome(1);
                    } else {
                        checkGoHome(0);
                    }
                }
            }
        }
    }

    private void refreshCommuteStatus() {
        // Sends the push token, device UUID and carrier name with the request.
        presenter.loadUserData(presenter.getPushToken()
                , presenter.getDeviceUuid(getActivity()), DeviceUtils.getNetworkOperatorName(getActivity()));
    }

    private String getPunchStatusText(UserData aUserData) {
        // The three states are checked in order: not started, then ended, and otherwise working.
        if (!WorkStatusChecker.isWorkStarted(aUserData)) {
            return getString(R.string.text_punch_before);
        } else if (WorkStatusChecker.isWorkEnded(aUserData)) {
            return getString(R.string.text_punch_out);
        } else {
            return getString(R.string.text_working);
        }
    }

    /**
     * 퇴근체크 이벤트
     */
    private void onOverTimeChecked(UserData aUserData, CompoundButton compoundButton, boolean isChecked) {
        // Acts only when end work is still pending. Ticking the box hides the finished time, shows
        // the go-home label and enables the commute button. Unticking it restores the completed
        // end-time display and disables the button again.
        if (WorkStatusChecker.needsEndWork(aUserData)) {
            if (isChecked) {
                mLlCommuteTime.setVisibility(View.GONE);
                mTvCommute.setText(getString(R.string.text_commute_go_home));
                mTvCommute.setVisibility(View.VISIBLE);
            } else {
                mLlCommuteTime.setVisibility(View.VISIBLE);
                mTvCommuteTime.setText(DateFormats.convertDate(aUserData.getWorkEndYmdt()
                        , getString(R.string.date_format_server), getString(R.string.date_format_time)));
                mTvCommuteDone.setText(getString(R.string.text_commute_go_home_complete));
                mTvCommute.setVisibility(View.GONE);
            }
            mBtnCommute.setEnabled(isChecked);
            mIvCommuteIcon.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The record is stored under "argument_user_data", the key onViewCreated reads back.
     */
    public static BaseFragment newInstance(UserData aUserData) {
        HomeFragment fragment = new HomeFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("argument_user_data", aUserData);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * mode is saved as the scan type: 0 from the commute paths and 1 from the break button.
     * Tracking is sent, the info views are hidden, the message is saved, the AP check count is
     * reset to 0 and service type 2 is enabled before the services are refreshed.
     */
    private void startBeaconSearch(int mode) {
        presenter.saveScanType(mode);
        presenter.sendTracking(WorkStatusChecker.getStartErrorCode(userData));

        mTvContract.setVisibility(View.GONE);
        mBtnInquiryEmail.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
        mTvName.setVisibility(View.GONE);

        // Must run before the message is overwritten with progress text below, or the callbacks
        // would restore the progress text instead of the original message.
        savedMessage = mTvMessage.getText().toString();

        serviceManager.saveApCheckCount(0);
        serviceManager.enableServiceType(2);
        final int retryCount = serviceManager.refreshServices();

        // A return of -1 from refreshServices leaves the flag false, so no progress is shown and
        // checkGoHome stays unblocked for another attempt.
        isBeaconSearching = retryCount != -1;
        if (isBeaconSearching) {
            // The retry count and 3 are passed as format arguments; the same text goes to the
            // dialog and to the marquee message.
            progressDialog.setMessage(getString(R.string._text_beacon_searching
                    , retryCount, 3));
            mTvMessage.setText(getString(R.string._text_beacon_searching
                    , retryCount, 3));
            showProgress(isBeaconSearching);
        }
    }

    private void updateNotiBadge() {
        int notiCnt = presenter.getNotiCount();
        // The selected state switches the badge look whenever the count is above 0.
        mBtnNoti.setSelected(notiCnt > 0);
    }

    private void updatePunchStatus(TextView textView, UserData aUserData) {
        // Selected only between work start and work end.
        textView.setSelected(WorkStatusChecker.isWorkStarted(aUserData) && !WorkStatusChecker.isWorkEnded(aUserData));
        textView.setText(getPunchStatusText(aUserData));
    }

    /**
     * The date is refreshed even when the record is null. After the null check, every conditional
     * view is reset to a default (overtime and break hidden, end time hidden, icon shown, button
     * enabled, box unticked) and then adjusted by state, so a rebind after a punch leaves no stale
     * visibility. Each !isBeaconSearching guard keeps the scan progress message in place while a
     * scan runs.
     */
    private void bindUserData(UserData aUserData) {
        mTvDate.setText(DateFormats.formatDate(new Date(), getString(R.string.date_format_date_day)));
        if (aUserData == null) {
            return;
        }

        mBtnCheckList.setVisibility(UserDataChecks.isCheck(aUserData) ? View.VISIBLE : View.GONE);
        mBtnCommute.setEnabled(true);
        // If the box was ticked, this fires the listener set by the previous bind with false; the
        // lines below then overwrite that listener's changes to the views.
        mCbOverTime.setChecked(false);

        mTvCompany.setText(aUserData.getCompNm());
        mTvStore.setText(aUserData.getStoreNm());
        // Name and rank are joined with the text_space resource as separator.
        final String userName = StringUtils.joinVarargs(getString(R.string.text_space), aUserData.getUserNm(),
                aUserData.getRank());
        mTvNameRank.setText(userName);

        // A blank profile URL and a failed load both fall back to the bundled placeholder, and
        // both are cropped to a circle.
        if (!StringUtils.isBlank(aUserData.getProfileImg())) {
            String url = aUserData.getProfileImg();
            Glide.with(getActivity()).load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .error(R.drawable.img_profile_02)
                    .into(mIvProfile);
        } else {
            Glide.with(getActivity()).load(R.drawable.img_profile_02)
                    .apply(RequestOptions.circleCropTransform())
                    .error(R.drawable.img_profile_02)
                    .into(mIvProfile);
        }

        // The company logo follows the same rule and uses the same placeholder.
        if (!StringUtils.isBlank(aUserData.getCompImage())) {
            String comp_image = aUserData.getCompImage();
            Glide.with(getActivity()).load(comp_image)
                    .apply(RequestOptions.circleCropTransform())
                    .error(R.drawable.img_profile_02)
                    .into(mIvLogo);
        } else {
            Glide.with(getActivity()).load(R.drawable.img_profile_02)
                    .apply(RequestOptions.circleCropTransform())
                    .error(R.drawable.img_profile_02)
                    .into(mIvLogo);
        }

        updatePunchStatus(mTvPunchStatus, aUserData);

        updateProfileSelected(mRLProfileBack, aUserData);

        setOverTimeVisibility(View.GONE);
        setBreakButtonVisibility(View.GONE);
        mLlCommuteTime.setVisibility(View.GONE);
        mIvCommuteIcon.setVisibility(View.VISIBLE);

        mBtnInquiryEmail.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
        mTvCommute.setVisibility(View.VISIBLE);

        // The greeting name is filled in but hidden; each state branch shows it again only when no
        // scan is running.
        mTvName.setText(getString(R.string._text_user_name, aUserData.getUserNm()));
        mTvName.setVisibility(View.GONE);

        mTvContract.setVisibility(View.GONE);
        //출근전
        if (!WorkStatusChecker.isWorkStarted(aUserData)) {
            mTvCommute.setText(getString(R.string.text_commute_go_work));
            if (!isBeaconSearching) {
                mTvName.setVisibility(View.VISIBLE);
                mTvMessage.setText(getString(R.string.text_hello));
            }
        }
        //출근
        else if (WorkStatusChecker.isWorkStarted(aUserData) && !WorkStatusChecker.isWorkEnded(aUserData)) {
            mTvCommute.setText(getString(R.string.text_commute_go_home));
            if (!isBeaconSearching) {
                mTvName.setVisibility(View.VISIBLE);
                mTvMessage.setText(getString(R.string.text_enjoy_today));
            }
        }
        //퇴근
        else {
            // Finished state: the end time is converted from the server format to the display time
            // format, and the commute button and profile image are disabled.
            mLlCommuteTime.setVisibility(View.VISIBLE);
            mTvCommuteTime.setText(DateFormats.convertDate(aUserData.getWorkEndYmdt()
                    , getString(R.string.date_format_server), getString(R.string.date_format_time)));
            mTvCommute.setVisibility(View.GONE);
            mTvCommuteDone.setText(getString(R.string.text_commute_go_home_complete));
            mIvCommuteIcon.setVisibility(View.GONE);
            mBtnCommute.setEnabled(false);
            mIvProfile.setEnabled(false);
            if (!isBeaconSearching) {
                mTvName.setVisibility(View.VISIBLE);
                mTvMessage.setText(getString(R.string.text_thanks_today));
            }
            //연장근무가 있을때
            if (WorkStatusChecker.needsEndWork(aUserData)) {
                if (!isBeaconSearching) {
                    mTvName.setVisibility(View.GONE);
                    mTvMessage.setText(getString(R.string.text_commute_work_overtime));
                }
                setOverTimeVisibility(View.VISIBLE);
            }
        }

        // The listener captures this bind's record and is replaced on every bind, so it always
        // acts on the latest data.
        mCbOverTime.setOnCheckedChangeListener((compoundButton, isChecked) -> onOverTimeChecked(aUserData, compoundButton, isChecked));

        // Applied last so that an active break overrides the commute label and disables the button
        // whatever the work state is.
        if (UserDataChecks.isBreak(aUserData)) {
            setBreakButtonVisibility(View.VISIBLE);
            boolean isBreak = aUserData.isBreak();
            mBtnBreakTime.setSelected(isBreak);
            if (isBreak) {
                mTvCommute.setText(getString(R.string.text_resting));
                mBtnCommute.setEnabled(false);
                mIvCommuteIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoading(boolean isLatest) {
        // isLatest is not read. The guard skips work while the fragment is detached, because
        // getString and getActivity need a host.
        if (isAdded()) {
            updateNotiBadge();
            refreshCommuteStatus();
        }
    }

    @Override
    public void setBreakState(boolean isOn) {
        Logger.debug("onBreakTime");
        // The local record is changed and the screen rebuilt at once, without waiting for a server
        // reload.
        userData.setBreak(isOn);
        bindUserData(userData);
        toastHelper.show(
                isOn
                        ? getString(R.string.text_start_break_time)
                        : getString(R.string.text_finish_break_time));
    }

    @Override
    public void onApFound(Intent intent) {

    }

    @Override
    public void onApFoundReturn(Intent intent) {
        // Ends the break scan and restores the screen to its pre-scan look before acting on the
        // result.
        isBeaconSearching = false;
        showProgress(false);
        mTvMessage.setText(savedMessage);
        mTvContract.setVisibility(View.GONE);
        mBtnInquiryEmail.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
        mTvName.setVisibility(View.GONE);

        // The access point id from the broadcast is passed to the presenter for either break call.
        final String currentBssid = intent.getStringExtra("extra_apid");
        //휴게시작
        if (!userData.isBreak()) {
            String breakConts = userData.getBreakConts();
            if (!StringUtils.isBlank(breakConts)) {
                // Each piece becomes an item whose id is its position, starting at 0; a blank list
                // of reasons shows no dialog and sends nothing.
                String[] breakList = breakConts.split(getString(R.string.text_comma));
                List<CheckTextData> checkList = new ArrayList<>();
                for (int i = 0, length = breakList.length; i < length; i++) {
                    checkList.add(new CheckTextData(i, breakList[i]));
                }
                breakListDialog = new RadioListDialog(getActivity()
                        , getString(R.string.text_select_break_time)
                        , checkList
                        , data -> selectBreakReason(currentBssid, data)
                );
                breakListDialog.show();
            }
        }
        //휴게종료
        else {
            presenter.endBreak(currentBssid);
        }
    }

    @Override
    public void showProgress(boolean isShow) {
        // The isShowing guard avoids re-showing a visible dialog; dismissing is done without a
        // check.
        if (isShow) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onApNotFound(Intent intent) {
        // A missing extra reads as -1 and is handled like running out of retries.
        final int retryCount = intent.getIntExtra("extra_retry_count", -1);
        //3번 검색해서 못찾았을떄 GPS검색
        if (retryCount > 3 || retryCount == -1) {
            isBeaconSearching = false;
            showProgress(false);
            //GPS 검색
            if (serviceManager.isGpsEnabled()) {
                // The stored location result is read and then cleared, so the next scan cannot
                // reuse it.
                LMSResData lmsResult = serviceManager.getLmsResult();
                serviceManager.storeLmsResult(null);
                // A mock-provider location first shows an alert, and the same not-found display
                // follows once the user confirms.
                if (lmsResult != null && lmsResult.isFromMockProvider()) {
                    dismissCurrentDialog();
                    currentDialog = DialogFactory.createAlert(getActivity()
                            , getString(R.string.text_check_mock_location)
                            , getString(R.string.action_confirm)
                            , () -> showMockLocationResult(lmsResult));
                    currentDialog.show();
                } else {
                    showBeaconNotFound(lmsResult);
                }
            } else {
                showBeaconNotFound(null);
            }
        } else {
            mTvName.setVisibility(View.GONE);
            // For example, a count of 2 is shown with 2 and 3 as the format arguments.
            progressDialog.setMessage(getString(R.string._text_beacon_searching
                    , retryCount, 3));
            mTvMessage.setText(getString(R.string._text_beacon_searching
                    , retryCount, 3));
        }
    }

    private void dismissCurrentDialog() {
        // Closes both tracked dialogs in one call.
        DialogUtils.dismiss(currentDialog, breakListDialog);
    }

    private boolean hasLocationPermission() {
        return EasyPermissions.hasPermissions(getActivity(), PermissionConstants.PERMISSIONS);
    }

    private void showBeaconNotFound(LMSResData data) {
        //WIFI OFF 일때
        if (serviceManager.isGpsEnabled() && !DeviceUtils.isWifiEnabled(getActivity())) {
            toastHelper.show(getString(R.string.text_check_location_with_wifi));
        }
        //GPS로 위치를 찾은 경우
        if (serviceManager.isGpsEnabled() && data != null) {
            mTvMessage.setText(getString(R.string.text_gps_not_found));
        } else {
            mTvMessage.setText(getString(R.string.text_beacon_not_found));
        }
        mBtnInquiryEmail.setVisibility(View.VISIBLE);
        // The divider is hidden first and shown again only when the overtime box or the break
        // button is visible next to the inquiry button.
        mDivider.setVisibility(View.GONE);
        mTvName.setVisibility(View.GONE);
        if (ContractUtils.isContractVisible()) {
            mTvContract.setVisibility(View.VISIBLE);
        }
        if (isOverTimeVisible() || isBreakButtonVisible()) {
            mDivider.setVisibility(View.VISIBLE);
        }
    }

    private boolean isBreakButtonVisible() {
        return mBtnBreakTime.getVisibility() == View.VISIBLE;
    }

    private boolean isOverTimeVisible() {
        return mCbOverTime.getVisibility() == View.VISIBLE;
    }

    private void retryPunch() {
        startBeaconSearch(0);
    }

    private void retryCommuteCheck() {
        checkCommuteConditions();
    }

    private void openLocationSettings() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    private void selectBreakReason(String currentBssid, CheckTextData data) {
        presenter.startBreak(currentBssid, data.getText());
    }

    private void showMockLocationResult(LMSResData lmsResult) {
        showBeaconNotFound(lmsResult);
    }

    /**
     * Passes the original throwable on, so the subscriber sees the same failure after the user
     * closes the dialog.
     */
    private static void onErrorDialogClose(rx.subjects.PublishSubject errorAction, Throwable e) {
        errorAction.onError(e);
    }

    /**
     * Emits 1 when the user chooses retry; the subscriber decides what a retry does.
     */
    private static void onErrorDialogRetry(rx.subjects.PublishSubject errorAction) {
        errorAction.onNext(1);
    }

    /**
     * Logs the error and replaces the current dialog with a close/retry choice. A new subject is
     * made for each error, and nothing is emitted on it until the user taps a button.
     */
    @Override
    public rx.subjects.PublishSubject handleError(Throwable e) {
        Logger.error(e);

        final rx.subjects.PublishSubject errorAction = rx.subjects.PublishSubject.create();
        dismissCurrentDialog();
        currentDialog = DialogFactory.create(
                getActivity()
                , ErrorMessages.getErrorMessage(getActivity(), e)
                , getString(R.string.action_close)
                , getString(R.string.action_retry)
                , () -> onErrorDialogClose(errorAction, e)
                , () -> onErrorDialogRetry(errorAction)
        );
        currentDialog.show();

        return errorAction;
    }

    @Override
    public void showVersionUpdate(VersionData data) {
        // The dialog appears only when getFrcYn() is "Y"; for any other value this method shows
        // nothing.
        String message = getString(R.string._dialog_update_msg, data.getVersion());
        if ("Y".equals(data.getFrcYn())) {
            dismissCurrentDialog();
            currentDialog = DialogFactory.createTitled(getActivity()
                    , message
                    , getString(R.string.dialog_update_guide_msg)
                    , getString(R.string.action_update)
                    , () -> openUpdateUrl(data)
            );
            currentDialog.show();
        }
    }

    private void openUpdateUrl(VersionData data) {
        openUrl(data.getUrl());
    }

    private void setBreakButtonVisibility(int visibility) {
        mBtnBreakTime.setVisibility(visibility);
    }

    private void setOverTimeVisibility(int visibility) {
        mCbOverTime.setVisibility(visibility);
    }

    private void updateProfileSelected(View v, UserData aUserData) {
        // Uses the same working-only rule as the punch status label.
        v.setSelected(WorkStatusChecker.isWorkStarted(aUserData)
                && !WorkStatusChecker.isWorkEnded(aUserData));
    }

    @Override
    public void onError(Intent intent) {
        // Ends the scan, restores the saved message and shows the broadcast's error text in an
        // alert with no follow-up action.
        isBeaconSearching = false;
        showProgress(false);

        final String errMsg = intent.getStringExtra("extra_error");
        mTvName.setVisibility(View.GONE);
        mTvMessage.setText(savedMessage);
        mTvContract.setVisibility(View.GONE);
        mBtnInquiryEmail.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);

        dismissCurrentDialog();
        currentDialog = DialogFactory.createAlert(getActivity()
                , errMsg
                , getString(R.string.action_confirm)
                , null);
        currentDialog.show();
    }

    @Override
    public void showError(Throwable error) {

    }

    @Override
    public void showUserData(UserData aUserData) {
        Logger.debug("onUser");

        // The record is passed to the host only when the host is a MainActivity.
        final FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainActivity) {
            ((MainActivity) activity).refresh(aUserData);
        }

        // Sets the text the background services use for their notification.
        serviceManager.saveServiceNoti(
                getString(R.string.text_commute_noti)
                , getString(R.string.text_enjoy_today));

        // The field is set before binding because click handlers and scan callbacks read userData,
        // not the argument.
        userData = aUserData;
        bindUserData(aUserData);
        updateNotiBadge();

        // Queues automatic work for the new record with false as the second argument.
        autoWorkScheduler.enqueueService(aUserData, false);
    }

    @Override
    public void onUserCheck(Intent intent) {
        // Runs after a punch succeeds: it ends the scan, shows the current time as the punch time
        // and disables the commute button. The local record is then updated so the status views
        // match without a reload.
        isBeaconSearching = false;
        showProgress(false);

        mTvContract.setVisibility(View.GONE);
        mBtnInquiryEmail.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);

        // Sends a local broadcast with the notification-push action.
        LocalBroadcastManager.getInstance(getActivity())
                .sendBroadcast(new Intent("net.fennovik.yapwork.intent_action_noti_push"));
        final String date = DateFormats.formatDate(
                new Date(), getString(R.string.date_format_server));
        final String time = DateFormats.formatDate(
                new Date(), getString(R.string.date_format_time));

        mLlCommuteTime.setVisibility(View.VISIBLE);
        mTvCommuteTime.setText(time);
        mBtnCommute.setEnabled(false);
        mTvCommute.setVisibility(View.GONE);
        mIvCommuteIcon.setVisibility(View.GONE);

        userData.setWorkEndYmdt(date);

        mTvName.setVisibility(View.VISIBLE);
        String message = null;
        // A missing extra reads as -1, which matches no branch; then no toast appears and the
        // status fields stay unchanged.
        final int commuteStatus = intent.getIntExtra("extra_commute_status", -1);
        //출근처리일 경우
        if (194 == commuteStatus) {
            message = getString(R.string.text_check_go_work);
            mTvMessage.setText(getString(R.string.text_enjoy_today));
            mTvCommuteDone.setText(getString(R.string.text_commute_go_work_complete));
            userData.setWorkStrtStatusIdx(176);
        }
        //퇴근처리일 경우
        else if (195 == commuteStatus || 197 == commuteStatus) {
            message = getString(R.string.text_check_go_home);
            mTvMessage.setText(getString(R.string.text_thanks_today));
            mTvCommuteDone.setText(getString(R.string.text_commute_go_home_complete));
            int endStatus = 176;
            if (WorkStatusChecker.needsEndWork(userData)) {
                message = getString(R.string.text_check_work_overtime);
                endStatus = 185;
            }
            userData.setWorkEndStatusIdx(endStatus);
            setOverTimeVisibility(View.GONE);
        }
        // Both are recomputed from the changed record.
        updatePunchStatus(mTvPunchStatus, userData);
        updateProfileSelected(mRLProfileBack, userData);

        if (!StringUtils.isBlank(message)) {
            toastHelper.show(message);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // The Unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // The progress dialog is dismissed before the view goes away. The timer is cancelled and
        // the presenter detached so no callbacks arrive after destruction, and unbinding comes
        // last.
        DialogUtils.dismiss(progressDialog);
        super.onDestroyView();

        if (timerDisposable != null) {
            timerDisposable.unsubscribe();
            timerDisposable = null;
        }
        presenter.detachView();
        dismissCurrentDialog();
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the progress dialog when the screen stops.
        showProgress(false);
    }

    @OnClick({R.id.btn_lnb, R.id.btn_notice, R.id.btn_check_list, R.id.btn_commute
            , R.id.btn_inquiry_email, R.id.btn_break_time, R.id.tv_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_lnb:
                // The menu, notice and check-list screens each receive the current record and open
                // with their own transition animations.
                startActivity(MenuActivity.createIntent(getActivity(), userData));
                getActivity().overridePendingTransition(R.anim.translate_left_xm100_y0, R.anim.slide_no_move);
                break;
            case R.id.btn_notice:
                startActivity(NoticeActivity.createIntent(getActivity(), userData));
                getActivity().overridePendingTransition(R.anim.translate_right_x0_y100, R.anim.slide_no_move);
                break;
            case R.id.btn_check_list:
                startActivity(CheckMainActivity.createIntent(getActivity(), userData));
                getActivity().overridePendingTransition(R.anim.translate_right_x0_y100, R.anim.slide_no_move);
                break;
            case R.id.btn_commute:
                // Commuting needs every permission in PermissionConstants.PERMISSIONS; without
                // them only a toast is shown.
                if (!hasLocationPermission()) {
                    toastHelper.show(getString(R.string.text_permission));
                    return;
                }
                // The SIM is registered with the presenter before the gate below, which decides
                // whether the punch checks run at all.
                presenter.registerSim(DeviceUtils.findUsablePhoneNumber(getActivity(), presenter.getMbrId()),
                        DeviceUtils.getNetworkType(getActivity()));
                final boolean canPunch = DeviceUtils.canUseUsimNumber(getActivity(), presenter.getMbrId());
                if (canPunch) {
                    checkCommuteConditions();
                } else {
                    toastHelper.show(getString(R.string.text_commute_usim_check));
                }
                break;
            case R.id.btn_inquiry_email:
                DeviceUtils.sendFeedbackEmail(getActivity());
                break;
            case R.id.btn_break_time:
                //휴식시작
                if (WorkStatusChecker.isWorkStarted(userData) && !WorkStatusChecker.isWorkEnded(userData)) {
                    startBeaconSearch(1);
                } else {
                    toastHelper.show(getString(R.string.text_go_to_work_first));
                }
                break;
            case R.id.tv_company:
                // The first tap starts a two-second timer, and every tap adds to clickCount. When
                // the timer fires, 5 or more taps toggle the automatic service: off switches to
                // type 1 and refreshes, on stops it. For example, 6 quick taps toggle the service,
                // 4 do nothing, and the count then returns to 0.
                if (clickCount == 0) {
                    if (timerDisposable != null) {
                        timerDisposable.unsubscribe();
                    }
                    timerDisposable = Observable.timer(2L, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Long>() {
                                @Override
                                public void onNext(Long aLong) {
                                    if (clickCount >= 5) {
                                        if (!serviceManager.isAutoServiceOn()) {
                                            serviceManager.enableServiceType(1);
                                            serviceManager.refreshServices();
                                            toastHelper.show(getString(R.string.text_background_service_on));
                                        } else {
                                            serviceManager.stopAutoServices();
                                            toastHelper.show(getString(R.string.text_background_service_off));
                                        }
                                    }
                                    clickCount = 0;
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger.error(e);
                                }

                                @Override
                                public void onCompleted() {

                                }
                            });
                }
                clickCount++;
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection must come before any use of presenter and the other injected fields, and the
        // view is attached before showUserData can trigger presenter calls. The record from the
        // arguments is shown at once, then refreshCommuteStatus fetches a fresh one.
        super.onViewCreated(view, savedInstanceState);
        getComponent().inject(this);
        presenter.attachView(this);
        //텍스트 마퀴 애니메이션 실행
        mTvMessage.setSelected(true);
        showUserData(getArguments().getParcelable("argument_user_data"));
        updateNotiBadge();
        progressDialog.setCancelable(false);
        refreshCommuteStatus();
    }
}
