/*
 * Hosts the supervision screen as a three-page ViewPager, with history, work plan and checks pages
 * and one menu button per page. One page index is shared by the pager, the adapter's page cache
 * and the mBtnMenu array, so button order must match page order. The user read from the arguments
 * is passed to each page. By button, the check page opens only when UserDataChecks.isCheck allows
 * it, and the work-plan button is shown only for users who pass isWorkStyle323. showLoading(false)
 * rereads the user and rebuilds the pager from the first page.
 */
package net.fennovik.yapwork.ui.supervision;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.attendance.ToastWrapper;
import app.attendance.UserDataChecks;

import javax.inject.Inject;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.supervision.check.main.CheckMainFragment;
import net.fennovik.yapwork.ui.supervision.hist.AdminHistoryFragment;
import net.fennovik.yapwork.ui.supervision.plan.WorkPlanFragment;
import net.fennovik.yapwork.ui.views.SwipeControlViewPager;

public class AdminStatusFragment extends BaseReceiverFragment {
  @Inject ToastWrapper toastHelper;
  private UserData user;

  @BindView(R.id.vp_content) SwipeControlViewPager mVpContent;
  @BindViews({ R.id.btn_hist, R.id.btn_flexible, R.id.btn_check_list }) Button[] mBtnMenu;

  private Unbinder unbinder;

  /**
   * The argument key must match the one read in onViewCreated and showLoading.
   */
  public static BaseFragment newInstance(UserData user) {
    BaseFragment fragment = new AdminStatusFragment();
    Bundle args = new Bundle();
    args.putParcelable("argument_user_data", user);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_admin_status, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    // Unbinding before super drops the view references ButterKnife set, so this fragment does not
    // keep a destroyed view alive.
    unbinder.unbind();
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Injection comes before any click handling, which needs toastHelper. The user must be read
    // before setupContent, because the adapter builds its pages from it.
    getComponent().inject(this);
    user = getArguments().getParcelable("argument_user_data");

    setupContent();

    // A limit of 5 is above the three pages, so every page stays alive once it has been created.
    mVpContent.setOffscreenPageLimit(5);
    mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        ((AdminPagerAdapter) mVpContent.getAdapter()).getItem(position).showLoading(false);
        AdminStatusFragment.this.selectTab(position);
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @OnClick({ R.id.btn_hist, R.id.btn_flexible, R.id.btn_check_list }) public void onViewClicked(
      View view) {
    // Clicks move the pager and highlight the button right away, without waiting for
    // onPageSelected.
    switch (view.getId()) {
      case R.id.btn_hist:
        mVpContent.setCurrentItem(0, true);
        selectTab(0);
        break;
      case R.id.btn_flexible:
        mVpContent.setCurrentItem(1, true);
        selectTab(1);
        break;
      case R.id.btn_check_list:
        if (UserDataChecks.isCheck(user)) {
          mVpContent.setCurrentItem(2, true);
          selectTab(2);
        } else {
          toastHelper.show(getString(R.string.text_service_not_usable));
        }

        break;
    }
  }

  private void setupContent() {
    // Each call installs a fresh adapter with an empty page cache. Pages the child FragmentManager
    // still holds are picked up again through instantiateItem.
    mVpContent.setAdapter(new AdminPagerAdapter(getChildFragmentManager()));
    selectTab(0);
    mVpContent.setCurrentItem(0);

    // Index 1 is the flexible button by the @BindViews order, and hiding it leaves page 1 in the
    // adapter.
    mBtnMenu[1].setVisibility(UserDataChecks.isWorkStyle323(user) ? View.VISIBLE : View.GONE);
  }

  private void selectTab(int pos) {
    // Example: pos 2 marks button 2 selected and bold, and buttons 0 and 1 unselected and medium.
    // A pos outside 0 to 2 leaves all three unselected.
    for (int i = 0, len = mBtnMenu.length; i < len; i++) {
      if (pos == i) {
        mBtnMenu[i].setSelected(true);
        mBtnMenu[i].setTypeface(ResourcesCompat.getFont(getActivity(), R.font.notosans_bold));
      } else {
        mBtnMenu[i].setSelected(false);
        mBtnMenu[i].setTypeface(ResourcesCompat.getFont(getActivity(), R.font.notosans_medium));
      }
    }
  }

  @Override public void onRefresh(Intent intent) {

  }

  @Override public void onUserCheck(Intent intent) {

  }

  @Override public void onNotiPush(Intent intent) {

  }

  @Override public void onError(Intent intent) {

  }

  @Override public void onApNotFound(Intent intent) {

  }

  @Override public void onApFound(Intent intent) {

  }

  @Override public void onApFoundReturn(Intent intent) {

  }

  @Override public void showLoading(final boolean show) {
    // Only a false flag rebuilds, and only while the fragment is added, because the rebuild uses
    // the child FragmentManager and getActivity for fonts. The view then returns to the first tab.
    if (!show && isAdded()) {
      user = getArguments().getParcelable("argument_user_data");
      setupContent();
    }
  }

  private class AdminPagerAdapter extends FragmentPagerAdapter {
    /**
     * Holds pages by position, filled lazily by getItem and overwritten by instantiateItem, and is
     * sized from mBtnMenu so it matches getCount.
     */
    private BaseFragment[] pageCache;

    public AdminPagerAdapter(FragmentManager fm) {
      super(fm);
      pageCache = new BaseFragment[ mBtnMenu.length ];
    }

    @Override public BaseFragment getItem(final int position) {
      // A page is built once per adapter: 0 is history, 1 is work plan and 2 is checks, each given
      // the current user.
      if (pageCache[ position ] == null) {

        BaseFragment fragment = AdminHistoryFragment.newInstance(user);
        switch (position) {
          case 0:
            fragment = AdminHistoryFragment.newInstance(user);
            break;
          case 1:
            fragment = WorkPlanFragment.newInstance(user);
            break;
          case 2:
            fragment = CheckMainFragment.newInstance(user);
            break;
        }

        pageCache[ position ] = fragment;
      }

      return pageCache[ position ];
    }

    /** A rebuilt adapter gets the pages the FragmentManager kept, without getItem: they are cached too. */
    @Override public Object instantiateItem(ViewGroup container, int position) {
      return pageCache[ position ] = (BaseFragment) super.instantiateItem(container, position);
    }

    @Override public int getCount() {
      return mBtnMenu.length;
    }
  }
}
