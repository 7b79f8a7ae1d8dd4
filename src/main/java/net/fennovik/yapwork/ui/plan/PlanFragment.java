/*
 * Hosts a two-page swipeable pager, own plan and team plan, with two buttons that act as tabs and
 * stay in step with the current page. The arguments carry the user data and an initial page index.
 * setupViewPager builds a fresh adapter from them and picks the start page; it runs when the view
 * is created and again whenever showLoading(false) arrives while the fragment is added. Button
 * taps and page swipes both end in updateMenuSelection, which marks the active button selected and
 * bold. The adapter caches page fragments by position, so onPageSelected can tell the visible page
 * that loading finished.
 */
package net.fennovik.yapwork.ui.plan;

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
import app.attendance.UserDataChecks;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.plan.member.TeamMemberPlanFragment;
import net.fennovik.yapwork.ui.plan.my.MyPlanFragment;
import net.fennovik.yapwork.ui.views.SwipeControlViewPager;

import androidx.core.content.res.ResourcesCompat;

public class PlanFragment extends BaseFragment {
    @BindView(R.id.vp_content)
    SwipeControlViewPager mVpContent;
    @BindViews({R.id.btn_my_plan, R.id.btn_team_plan})
    Button[] mBtnMenu;

    private Unbinder unbinder;

    /**
     * mode is stored as the initial page index; setupViewPager honours it only for users who pass
     * the level check, and it treats -1 as page 0.
     */
    public static BaseFragment newInstance(UserData userData, int mode) {
        PlanFragment fragment = new PlanFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("argument_user_data", userData);
        arguments.putInt("argument_view_type", mode);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Compares position with each button index, so position 1 selects the team button and
     * unselects the first; a position outside 0..length-1 leaves every button unselected and
     * medium weight.
     */
    private void updateMenuSelection(int position) {
        int len = mBtnMenu.length;
        for (int i = 0; i < len; ++i) {
            if (position == i) {
                mBtnMenu[i].setSelected(true);
                mBtnMenu[i].setTypeface(ResourcesCompat.getFont(getActivity(), R.font.notosans_bold));
            } else {
                mBtnMenu[i].setSelected(false);
                mBtnMenu[i].setTypeface(ResourcesCompat.getFont(getActivity(), R.font.notosans_medium));
            }
        }
    }


    /**
     * 상단 메뉴(외근 계획) 설정
     */
    private void setupViewPager() {
        // Each call installs a new adapter with an empty cache, which instantiateItem then refills
        // with the page fragments the child FragmentManager kept.
        Bundle arguments = getArguments();
        UserData userData = arguments.getParcelable("argument_user_data");
        mVpContent.setAdapter(new PlanPagerAdapter(getChildFragmentManager(), userData));
        int mode = arguments.getInt("argument_view_type", 0);
        int selectedPoition = 0;
        // Users failing the level check always start on page 0. For the rest, mode picks the page:
        // mode 1 opens the team page, and -1 falls back to page 0.
        if (!UserDataChecks.isLevel403To405(userData)) selectedPoition = 0;
        else if (mode != -1) selectedPoition = mode;
        else selectedPoition = 0;
        updateMenuSelection(selectedPoition);
        mVpContent.setCurrentItem(selectedPoition);
    }

    @Override
    public void showLoading(boolean show) {
        // Only hiding the loader triggers a rebuild, and only while attached, since
        // getChildFragmentManager throws on a fragment that is not attached.
        if (!show && isAdded()) {
            setupViewPager();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_work, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick({R.id.btn_my_plan, R.id.btn_team_plan})
    public void onViewClicked(View view) {
        // Each button scrolls the pager with animation and updates the selection directly; if the
        // page actually changes, onPageSelected runs and repeats the selection update.
        int menuIndex = 0;
        switch (view.getId()) {
            case R.id.btn_my_plan:
                menuIndex = 0;
                mVpContent.setCurrentItem(menuIndex, true);
                updateMenuSelection(menuIndex);
                break;
            case R.id.btn_team_plan:
                menuIndex = 1;
                mVpContent.setCurrentItem(menuIndex, true);
                updateMenuSelection(menuIndex);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getComponent().inject(this);
        setupViewPager();
        // A limit of 5 is above the two pages, so once both page fragments are created they stay
        // alive while the user swipes.
        mVpContent.setOffscreenPageLimit(5);
        mVpContent.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // getItem returns the cached fragment for this position, so the page instance
                // shown is told loading finished.
                BaseFragment fragment = ((PlanPagerAdapter) mVpContent.getAdapter()).getItem(position);
                fragment.showLoading(false);
                updateMenuSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Page count equals the button count, so positions line up with mBtnMenu indices: 0 gives
     * MyPlanFragment and 1 gives TeamMemberPlanFragment.
     */
    private class PlanPagerAdapter extends FragmentPagerAdapter {
        private UserData userData;

        public PlanPagerAdapter(FragmentManager fm, UserData userData) {
            super(fm);
            this.userData = userData;
        }

        /**
         * This initializer reads mBtnMenu when the adapter is constructed, so the adapter may only
         * be built after the views are bound, as setupViewPager does.
         */
        private BaseFragment fragmentCache[] = new BaseFragment[mBtnMenu.length];

        @Override
        public BaseFragment getItem(int position) {
            if (fragmentCache[position] == null) {
                BaseFragment fragment;
                switch (position) {
                    case 0:
                        fragment = MyPlanFragment.newInstance(userData);
                        break;
                    case 1:
                        fragment = TeamMemberPlanFragment.newInstance(userData);
                        break;
                    default:
                        fragment = MyPlanFragment.newInstance(userData);
                        break;
                }
                fragmentCache[position] = fragment;
            }
            return fragmentCache[position];
        }

        /**
         * A rebuilt adapter gets the pages the FragmentManager kept, without getItem: they are
         * cached too.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return fragmentCache[position] = (BaseFragment) super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            return mBtnMenu.length;
        }

    }
}
