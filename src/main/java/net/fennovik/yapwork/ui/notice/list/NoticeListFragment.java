/*
 * Lists notices for the signed-in user and, on a tap, opens the page the notice links to if the
 * user's UserData allows it. onViewCreated injects dependencies, attaches the presenter, installs
 * the adapter and its click handler, and asks the presenter to load notices. The presenter answers
 * through showLoading, showError, showNoticeList or showEmptyState. A push received through
 * onNotiPush reloads the list, and the other broadcast callbacks do nothing. Showing either the
 * list or the empty state also zeroes the saved notice count and the badge and cancels posted
 * notifications.
 */
package net.fennovik.yapwork.ui.notice.list;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.subjects.PublishSubject;

import java.util.List;

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.MovePageData;
import net.fennovik.yapwork.data.model.NoticeData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.DeepLinkParser;
import app.attendance.DeviceUtils;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.NotificationHelper;
import app.attendance.StringUtils;
import app.attendance.UserDataChecks;

import logging.Logger;

import notice.NoticeListRepository;
import notice.NoticeListView;

public class NoticeListFragment extends BaseReceiverFragment implements NoticeListView {

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    private Unbinder unbinder;

    /**
     * Package-private and never assigned in this class; NoticeListFragmentAccessor sets all three,
     * and onViewCreated and showLoading use them.
     */
    NoticeListRepository presenter;
    ProgressDialog progressDialog;
    NoticeListAdapter adapter;
    /**
     * Only the latest error dialog is kept. showError dismisses it before creating another, and
     * onDestroyView dismisses it along with the view.
     */
    private Dialog errorDialog;

    /**
     * Position 0 of the title bar goes back, and other positions are ignored.
     */
    private void onTitleClicked(final int position) {
        if (position == 0) {
            getActivity().onBackPressed();
        }
    }

    // Opens the page linked by the notice if the user is allowed to see it
    private void openNotice(final UserData userData, final NoticeData data) {
        final String linkUrl = data.getUrl();

        // A blank link makes the tap do nothing.
        if (!StringUtils.isBlank(linkUrl)) {
            // menuType picks the section and viewType picks the screen within it. Each listed case
            // opens the page only if the matching UserData check passes.
            final MovePageData moveData = DeepLinkParser.toMovePageData(linkUrl);

            final int menuType = moveData.getMenuType();
            final int viewType = moveData.getViewType();

            switch (menuType) {
                // Section 0 opens any screen except viewType 0.
                case 0:
                    if (viewType != 0) {
                        startActivity(MainActivity.createMovePageIntent(getActivity(), moveData));
                    }
                    break;

                case 2:
                    if (UserDataChecks.isWorkStyle322(userData) || UserDataChecks.isWorkStyle323(userData)) {
                        startActivity(MainActivity.createMovePageIntent(getActivity(), moveData));
                    }
                    break;

                case 3:
                    // Section 3 opens only viewTypes 1, 3 and 10, each behind its own check. For
                    // example, viewType 3 needs isExcept or isExtend, and viewType 2 opens
                    // nothing.
                    switch (viewType) {
                        case 1:
                            if (UserDataChecks.isAdminApproval(userData)) {
                                startActivity(MainActivity.createMovePageIntent(getActivity(), moveData));
                            }
                            break;

                        case 3:
                            if (UserDataChecks.isExcept(userData) || UserDataChecks.isExtend(userData)) {
                                startActivity(MainActivity.createMovePageIntent(getActivity(), moveData));
                            }
                            break;

                        case 10:
                            if (UserDataChecks.isHolidayRequest(userData)) {
                                startActivity(MainActivity.createMovePageIntent(getActivity(), moveData));
                            }
                            break;
                    }
                    break;

                case 4:
                    if (UserDataChecks.isCheck(userData)) {
                        startActivity(MainActivity.createMovePageIntent(getActivity(), moveData));
                    }
                    break;

                case 5:
                    if(UserDataChecks.isLevel403To405(userData)){
                        startActivity(MainActivity.createMovePageIntent(getActivity(), moveData));
                    }
                    break;

                // Menu types not listed here, such as 1 or 6, open with no permission check.
                default:
                    startActivity(MainActivity.createMovePageIntent(getActivity(), moveData));
                    break;
            }
        }
    }

    public static BaseFragment newInstance(final UserData userData) {
        final BaseFragment f = new NoticeListFragment();
        final Bundle b = new Bundle();
        // onViewCreated reads the UserData back under this key for openNotice's checks.
        b.putParcelable("argument_user_data", userData);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onErrorReceived(final Throwable e) {
        // do nothing
    }

    @Override
    public void onNotiPush(final Intent intent) {
        // A push is taken as a sign of new notices, so the list is reloaded through the presenter.
        presenter.loadNotices();
    }

    @Override
    public void onApNotFound(final Intent intent) {
        // do nothing
    }

    @Override
    public void onApFound(final Intent intent) {
        // do nothing
    }

    @Override
    public void onApFoundReturn(final Intent intent) {
        // do nothing
    }

    @Override
    public void onRefresh(final Intent intent) {
        // do nothing
    }

    @Override
    public void onError(final Intent intent) {
        // do nothing
    }

    @Override
    public void onUserCheck(final Intent intent) {
        // do nothing
    }

    @Override
    public void onLoadingChanged(final boolean loading) {
        // nothing happen here
    }

    @Override
    public void showLoading(final boolean showProgress) {
        if (showProgress) {
            // The isShowing check stops repeated start calls from showing the dialog again. Hiding
            // always dismisses, even when the dialog is not showing.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public PublishSubject showError(final Throwable e) {
        Logger.error(e);

        // A PublishSubject does not replay, so the caller must subscribe before the user answers.
        // The dialog callbacks fire only on later taps, after this method has returned.
        final PublishSubject errorAction = PublishSubject.create();

        // Any earlier error dialog is dismissed first, so at most one is open.
        DialogUtils.dismiss(errorDialog);

        // The callbacks are passed in the same order as the close and retry labels. The first ends
        // the subject with onError(e), and the second emits 1.
        errorDialog = DialogFactory.create(getActivity(),
                ErrorMessages.getErrorMessage(getActivity(), e),
                getString(R.string.action_close),
                getString(R.string.action_retry),
                () -> { errorAction.onError(e); },
                () -> { errorAction.onNext(1); });

        errorDialog.show();

        return errorAction;
    }

    @Override
    public void showNoticeList(final List<NoticeData> noticeDataList) {
        // setItems does not notify the RecyclerView, so notifyDataSetChanged is needed for the new
        // rows to appear.
        adapter.setItems(noticeDataList);
        adapter.notifyDataSetChanged();
        // Showing the list counts as reading every notice: the stored count and the app badge drop
        // to 0, and posted notifications are cleared.
        presenter.saveNoticeCount(0);

        DeviceUtils.sendBadgeCount(getActivity(), 0);
        NotificationHelper.cancelAllNotifications(getActivity());

        mTvNoData.setVisibility(View.GONE);
        mRvList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        // The same reset as in showNoticeList, so an empty result also clears an old count and
        // badge.
        presenter.saveNoticeCount(0);

        DeviceUtils.sendBadgeCount(getActivity(), 0);
        NotificationHelper.cancelAllNotifications(getActivity());

        mTvNoData.setVisibility(View.VISIBLE);
        mRvList.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_notice, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated. Both dialogs are dismissed so that neither
        // outlives the view.
        presenter.detachView();
        unbinder.unbind();
        DialogUtils.dismiss(errorDialog);
        DialogUtils.dismiss(progressDialog);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getComponent().inject(this);
        // Injection comes first because attachView, setAdapter and loadNotices use fields that are
        // set only from outside this class.
        presenter.attachView(this);

        mTitleBar.setOnTitleClickListener(this::onTitleClicked);

        // Read once and captured by the click handler, so every tap is checked against the profile
        // given to newInstance.
        final UserData userData = getArguments().getParcelable("argument_user_data");

        mRvList.setAdapter(adapter);
        adapter.setOnItemClickListener(notice -> openNotice(userData, notice));

        // Loading starts only after the adapter and its listener are in place, so results reported
        // back find the list ready.
        presenter.loadNotices();
    }
}
