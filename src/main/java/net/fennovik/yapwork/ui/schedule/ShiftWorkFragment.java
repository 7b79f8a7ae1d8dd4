/*
 * Hosts a two-page pager that switches between the user's own schedule and the team schedule, with
 * two buttons serving as its tab strip. newInstance packs the user data and a requested starting
 * tab into the arguments. onViewCreated injects dependencies and calls setupPager, which builds
 * the adapter and picks the opening page. Button clicks and page changes both end in highlightTab,
 * so the buttons' selected state and font follow the visible page. The team page is guarded by
 * UserDataChecks.isLevel403To405 both when a button is tapped and when the requested start tab is
 * honoured, and a refused tap shows a permission message.
 */
package net.fennovik.yapwork.ui.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.base.BaseFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.schedule.my.MyScheduleFragment;
import net.fennovik.yapwork.ui.schedule.team.TeamScheduleFragment;
import net.fennovik.yapwork.ui.views.SwipeControlViewPager;

import app.attendance.ToastWrapper;
import app.attendance.UserDataChecks;

import androidx.core.content.res.ResourcesCompat;

public class ShiftWorkFragment extends BaseFragment {

    /**
     * Filled from outside, for example by ShiftWorkFieldSetter. onViewClicked needs it non-null
     * whenever a user without team access taps the team button.
     */
    ToastWrapper messageHelper;

    @BindView(R.id.vp_content) SwipeControlViewPager mVpContent;
    /**
     * Index order matters: button 0 maps to pager page 0 (my schedule) and button 1 to page 1
     * (team). The array length is also the adapter's page count.
     */
    @BindViews({R.id.btn_my_schedule, R.id.btn_team_schedule}) Button[] mBtnMenu;

    private Unbinder unbinder;

    /**
     * setupPager and onViewClicked read these keys back. viewType is the page to open first, and
     * it falls back to page 0 when it is -1 or when the user lacks team access.
     */
    public static BaseFragment newInstance(UserData userData, int viewType) {
        ShiftWorkFragment fragment = new ShiftWorkFragment();

        Bundle args = new Bundle();
        args.putParcelable("argument_user_data", userData);
        args.putInt("argument_view_type", viewType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shift_work, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views and remove the click
        // listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // This clears mVpContent, mBtnMenu and both click listeners. A second unbind throws
        // IllegalStateException, so it must pair with exactly one bind.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick({R.id.btn_my_schedule, R.id.btn_team_schedule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_my_schedule: {
                // The highlight is set here directly as well, because onPageSelected fires only
                // when the page actually changes.
                mVpContent.setCurrentItem(0, true);
                highlightTab(0);
            }
            break;

            case R.id.btn_team_schedule: {
                // Access is checked again on every tap, against the original arguments. A user
                // without access stays on the current page and only sees the toast.
                UserData userData = getArguments().getParcelable("argument_user_data");
                if (UserDataChecks.isLevel403To405(userData)) {
                    mVpContent.setCurrentItem(1, true);
                    highlightTab(1);

                } else {
                    messageHelper.show(getString(R.string.text_permission_deny));
                }
            }
            break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection runs before the pager is built, so injected members such as messageHelper are
        // in place before the user can tap a button.
        getComponent().inject(this);


        setupPager();

        // A limit of 5 is above the two pages, so once both child fragments exist they stay alive
        // and switching tabs does not rebuild them.
        mVpContent.setOffscreenPageLimit(5);
        mVpContent.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The fragment is taken from the adapter's own cache, which instantiateItem keeps
                // pointing at the live page. For MyScheduleFragment, showLoading(false) reloads
                // the period it last showed.
                BaseFragment fragment = ((ShiftPagerAdapter) mVpContent.getAdapter()).getItem(position);
                fragment.showLoading(false);
                highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The button at position gets the selected state and bold font, and every other button gets
     * the medium font. A position outside 0..length-1 leaves all buttons unselected.
     */
    private void highlightTab(int position) {
        for (int i = 0, length = mBtnMenu.length; i < length; i++) {
            if (position == i) {
                mBtnMenu[i].setSelected(true);
                mBtnMenu[i].setTypeface(ResourcesCompat.getFont(getActivity(), R.font.notosans_bold));
            } else {
                mBtnMenu[i].setSelected(false);
                mBtnMenu[i].setTypeface(ResourcesCompat.getFont(getActivity(), R.font.notosans_medium));
            }
        }
    }

    private void setupPager() {
        // This runs from onViewCreated and again from showLoading(false). Each call installs a
        // fresh adapter built from the original arguments.
        UserData userData = getArguments().getParcelable("argument_user_data");
        mVpContent.setAdapter(new ShiftPagerAdapter(getChildFragmentManager(), userData));

        Bundle args = getArguments();
        int viewType = 0;
        // For example, a team-level user who passes viewType 1 opens on the team page. The same
        // call from any other user, or with -1, opens page 0.
        int requestedViewType = args.getInt("argument_view_type", 0);
        // Only users allowed to see the team schedule may open a tab other than the first
        if (UserDataChecks.isLevel403To405(userData) && requestedViewType != -1) {
            viewType = requestedViewType;
        }

        // setCurrentItem is called without a smooth-scroll flag, so the pager jumps straight to
        // the chosen page.
        highlightTab(viewType);
        mVpContent.setCurrentItem(viewType);
    }

    @Override
    public void showLoading(boolean loading) {
        // Only the false value does anything: it rebuilds the pager, and only while the fragment
        // is attached.
        if (!loading) {
            if (isAdded()) {
                setupPager();
            }
        }
    }

    /**
     * This is an inner class so it can read mBtnMenu for its size. It keeps its own array of child
     * fragments next to the tracking that FragmentPagerAdapter does.
     */
    private class ShiftPagerAdapter extends FragmentPagerAdapter {
        private BaseFragment[] fragments;
        /**
         * Passed to each child fragment's newInstance.
         */
        private UserData userData;

        public ShiftPagerAdapter(FragmentManager fm, UserData userData) {
            super(fm);

            this.userData = userData;
            // Sized to the button count so it matches getCount(). Asking for a position at or beyond that
            // length throws ArrayIndexOutOfBoundsException.
            fragments = new BaseFragment[mBtnMenu.length];
        }

        @Override
        public BaseFragment getItem(int position) {

            // Each position's fragment is created lazily, once. Position 0 becomes
            // MyScheduleFragment and position 1 becomes TeamScheduleFragment, and later calls
            // return the same instance.
            if (fragments[position] == null) {

                BaseFragment fragment = MyScheduleFragment.newInstance(userData);

                switch (position) {
                    case 0: {
                        fragment = MyScheduleFragment.newInstance(userData);
                    }
                    break;

                    case 1: {
                        fragment = TeamScheduleFragment.newInstance(userData);
                    }
                    break;

                    default:
                        break;
                }

                fragments[position] = fragment;
            }
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation, FragmentPagerAdapter can return a fragment the FragmentManager
            // restored instead of calling getItem. Storing it here keeps the cache on the fragment
            // actually shown, which onPageSelected relies on.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            fragments[position] = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            // Two buttons means two pages. Adding a tab needs a button id in mBtnMenu and a case
            // in getItem.
            return mBtnMenu.length;
        }

    }
}
