/*
 * Shows a user's checks as swipeable pages, one CheckListFragment per WorkerCheckData, inside a
 * SwipeControlViewPager. The checks come from the fragment arguments when a non-empty list was
 * passed, otherwise from mPresenter.loadChecks. Either way they reach showChecks, which builds the
 * pager adapter and moves to the page whose idx matches the check argument. The title bar's right
 * button saves the visible page, swiping is off while the soft keyboard is open, and failures
 * raise a close/retry dialog reported through a PublishSubject.
 */
package net.fennovik.yapwork.ui.check.content;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.base.BaseFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.WorkerCheckData;
import net.fennovik.yapwork.ui.check.list.CheckListFragment;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.views.SwipeControlViewPager;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;

import logging.Logger;

import check.CheckContentRepository;
import check.CheckContentView;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class CheckFragment extends BaseFragment implements CheckContentView {

    /**
     * These are argument keys, distinct from CheckActivity's extra keys, which are only read there
     * and passed on.
     */
    private static final String ARG_USER_DATA = "argument_user_data";
    private static final String ARG_CHECK_DATA = "argument_check_data";
    private static final String ARG_CHECK_LIST = "argument_check_list";

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;

    @BindView(R.id.vp_content)
    SwipeControlViewPager mVpContent;

    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Filled in onViewCreated by getComponent().inject, so it is null before then.
     */
    @Inject
    CheckContentRepository mPresenter;

    @Inject
    ProgressDialog mProgressDialog;

    private Unbinder unbinder;
    private Dialog errorDialog;

    public static Fragment newInstance(UserData user, WorkerCheckData check, List<WorkerCheckData> checkList) {
        Fragment fragment = new CheckFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_USER_DATA, user);
        // Absent keys make getParcelable return null later, which is how showChecks and
        // onViewCreated detect a missing check or list.
        if (check != null) {
            args.putParcelable(ARG_CHECK_DATA, check);
        }
        if (!ListUtil.isEmpty(checkList)) {
            args.putParcelableArrayList(ARG_CHECK_LIST, new ArrayList<>(checkList));
        }
        fragment.setArguments(args);
        return fragment;
    }

    private void onTitleClicked(int position) {
        // 0: left (back) button, 1: right button saving the current page
        switch (position) {
            case 0:
                getActivity().onBackPressed();
                return;
            case 1:
                // Nothing is saved until showChecks has set the adapter. getItem returns the cached
                // page, so save() reaches the instance that was created for this position.
                CheckPagerAdapter adapter = (CheckPagerAdapter)mVpContent.getAdapter();
                if (adapter == null) {
                    return;
                }
                ((CheckListFragment) adapter.getItem(mVpContent.getCurrentItem())).save();
                return;
        }
    }

    private void applySwipeEnabled(boolean keyboardShowing) {
        // unbind sets mVpContent to null in onDestroyView, so a keyboard event arriving after
        // teardown is ignored.
        if (mVpContent != null) {
            mVpContent.setSwipeEnable(!keyboardShowing);
        }
    }

    @Override
    public void showProgress(boolean active) {
        if (active) {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } else {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showLoading(boolean active) {
    }

    @Override
    public void showChecks(List<WorkerCheckData> items) {
        int count = ListUtil.size(items);
        if (count > 0) {
            // Each call builds a fresh adapter from the given list, using the child fragment
            // manager because the pages live inside this fragment.
            mVpContent.setAdapter(new CheckPagerAdapter(getChildFragmentManager(), (UserData)getArguments().getParcelable(ARG_USER_DATA), items));
            mTvNoData.setVisibility(View.GONE);

            WorkerCheckData checkData = getArguments().getParcelable(ARG_CHECK_DATA);
            if (checkData != null) {
                // Picks the first page whose getIdx equals the requested check's. For idx 7 at
                // list position 2, the pager moves to page 2; without a match, setCurrentItem is
                // never called.
                int idx = checkData.getIdx();
                for (int pos=0; pos<count; pos++) {
                    if (idx == items.get(pos).getIdx()) {
                        mVpContent.setCurrentItem(pos);
                        break;
                    }
                }
            }
        } else {
            mTvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public PublishSubject handleError(Throwable error) {
        Logger.error(error);
        PublishSubject action = PublishSubject.create();
        // Replaces any dialog left from an earlier error; the two callbacks settle the returned
        // subject just as BeaconFragment.handleError does.
        DialogUtils.dismiss(errorDialog);
        errorDialog = DialogFactory.create(
            getActivity(),
            ErrorMessages.getErrorMessage(getActivity(), error),
            getString(R.string.action_close),
            getString(R.string.action_retry),
            () -> onErrorDialogClose(action, error),
            () -> onErrorDialogRetry(action)
        );
        errorDialog.show();
        return action;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_check, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached, then the bound views are nulled, then any error dialog is
        // closed. The dialog field is not view-bound, so it is still reachable after unbind.
        mPresenter.detachView();
        unbinder.unbind();
        DialogUtils.dismiss(errorDialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getComponent().inject(this);
        mPresenter.attachView(this);
        mTitleBar.setOnTitleClickListener(this::onTitleClicked);
        // The listener is tied to the view's lifecycle owner, so it lives only as long as this
        // view.
        KeyboardVisibilityEvent.setEventListener(getActivity(), getViewLifecycleOwner(), this::applySwipeEnabled);

        // A list passed in by the caller is shown directly with no load; only a missing or empty
        // one triggers loadChecks.
        ArrayList<WorkerCheckData> checkDataList = getArguments().getParcelableArrayList(ARG_CHECK_LIST);
        if (!ListUtil.isEmpty(checkDataList)) {
            showChecks(checkDataList);
        } else {
            mPresenter.loadChecks();
        }
    }

    /**
     * Static, so the dialog callbacks hold the subject and the error, not the fragment.
     */
    private static void onErrorDialogClose(PublishSubject action, Throwable error) {
        action.onError(error);
    }

    private static void onErrorDialogRetry(PublishSubject action) {
        action.onNext(1);
    }

    private class CheckPagerAdapter extends FragmentStatePagerAdapter {

        private UserData user;
        private List<WorkerCheckData> checks;
        /**
         * One slot per check, filled the first time getItem asks for that position.
         */
        private Fragment[] pages;

        public CheckPagerAdapter(FragmentManager fm, UserData user, List<WorkerCheckData> checks) {
            super(fm);
            this.user = user;
            this.checks = checks;
            // user and checks are assigned first because getCount reads checks. The page count is
            // fixed here, so the list must keep its size while this adapter is in use. The array
            // is a CheckListFragment[], so storing any other Fragment throws ArrayStoreException.
            pages = new CheckListFragment[getCount()];
        }

        @Override
        public Fragment getItem(int position) {
            // pages are created lazily and cached
            if (pages[position] == null) {
                pages[position] = CheckListFragment.newInstance(user, checks.get(position));
            }
            return pages[position];
        }

        @Override
        public int getCount() {
            return ListUtil.size(checks);
        }

    }

}
