/*
 * Hosts a three-page ViewPager of request screens (exceptions, vacation requests, schedule plans)
 * with a row of three menu buttons that mirror the current page. The user data and an optional
 * starting tab come from the arguments; setupPager builds the adapter and picks the first page,
 * and it runs both from onViewCreated and from showLoading(false). Page changes, from swipes or
 * button clicks, call updateMenuSelection so the selected button is bold. Each time a page is
 * selected, its cached fragment gets showLoading(false) to load its own data.
 */
package net.fennovik.yapwork.ui.request;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.base.BaseFragment;

import app.attendance.ToastWrapper;
import app.attendance.UserDataChecks;

import androidx.core.content.res.ResourcesCompat;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.request.except.ExceptFragment;
import net.fennovik.yapwork.ui.request.plan.list.PlanListFragment;
import net.fennovik.yapwork.ui.request.vacation.deduction.list.VacationDeductionListFragment;
import net.fennovik.yapwork.ui.request.vacation.request.list.VacationRequestListFragment;
import net.fennovik.yapwork.ui.request.vacation.set.list.VacationSetListFragment;
import net.fennovik.yapwork.ui.views.SwipeControlViewPager;

public class RequestFragment extends BaseFragment {

  /**
   * Filled by RequestFragmentInjector; used to show the "service not usable" message when the
   * exception tab is refused.
   */
  ToastWrapper messageHelper;
  @BindView(R.id.vp_content) SwipeControlViewPager mVpContent;
  /**
   * Button order is also the page order: index 0 is exceptions, 1 is requests, 2 is schedule, and
   * the array length sets the adapter's page count.
   */
  @BindViews({ R.id.btn_except, R.id.btn_request, R.id.btn_schedule }) Button[] mBtnMenu;

  private boolean vacationEnabled;
  private Unbinder unbinder;
  private UserData userData;

  /**
   * A viewType of -1 lets setupPager choose the starting tab; any other value is used as the page
   * index as given.
   */
  public static BaseFragment newInstance(UserData userData, int viewType) {
    RequestFragment fragment = new RequestFragment();
    Bundle args = new Bundle();
    args.putParcelable("argument_user_data", userData);
    args.putInt("argument_request_view_type", viewType);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Marks button `position` as selected with the bold font and every other button as unselected
   * with the medium font; a position outside 0..2 leaves all three unselected.
   */
  private void updateMenuSelection(int position) {
    int length = mBtnMenu.length;
    for (int i = 0; i < length; i++) {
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
    // A fresh adapter each call empties the page cache; pages the FragmentManager kept are put
    // back into it through instantiateItem. This must run after ButterKnife.bind, because the
    // adapter's field initializer reads mBtnMenu.length.
    mVpContent.setAdapter(new RequestPagerAdapter(getChildFragmentManager()));
    int viewType = getArguments().getInt("argument_request_view_type", -1);
    // Example: no tab argument and neither check true gives selection 1; a viewType of 2 opens the
    // schedule page whatever these checks return.
    boolean exceptUsable = UserDataChecks.isExcept(userData)
        || UserDataChecks.isExtend(userData);
    // Without a requested tab, open the exception tab when usable, else the request tab
    int selection = viewType == -1 ? exceptUsable ? 0 : 1 : viewType;
    // The schedule button is shown only for users passing isWorkStyle323; the pager itself still
    // has three pages.
    mBtnMenu[2].setVisibility(UserDataChecks.isWorkStyle323(userData) ? View.VISIBLE
        : View.GONE);
    updateMenuSelection(selection);
    mVpContent.setCurrentItem(selection);
  }

  /**
   * Ignored while loading or when the fragment is not attached; otherwise it rereads the user data
   * from the arguments and rebuilds the pager.
   */
  @Override public void showLoading(boolean isLoading) {
    if (isLoading || !isAdded()) {
      return;
    }

    Bundle args = getArguments();
    this.userData = args.getParcelable("argument_user_data");
    vacationEnabled = UserDataChecks.isHolidayRequest(userData);
    setupPager();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_request, container, false);
    // The returned Unbinder is the generated RequestFragment_ViewBinding, kept so onDestroyView
    // can clear the views.
    unbinder = ButterKnife.bind(this, root);
    return root;
  }

  @Override
  public void onDestroyView() {
    // Unbinding nulls mVpContent and mBtnMenu before the view is torn down; calling it twice
    // throws IllegalStateException.
    unbinder.unbind();
    super.onDestroyView();
  }

  @OnClick ({ R.id.btn_except, R.id.btn_request, R.id.btn_schedule })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_except:
        // The same rule that setupPager uses for the default tab; when it fails, the pager and the
        // menu stay where they are and a message is shown instead.
        if (UserDataChecks.isExcept(this.userData) || UserDataChecks.isExtend(
            this.userData)) {
          this.mVpContent.setCurrentItem(0, true);
          updateMenuSelection(0);
          return;
        }
        messageHelper.show(getString(R.string.text_service_not_usable));
        return;
      case R.id.btn_request:
        this.mVpContent.setCurrentItem(1, true);
        updateMenuSelection(1);
        return;
      case R.id.btn_schedule:
        this.mVpContent.setCurrentItem(2, true);
        updateMenuSelection(2);
        return;
      default:
        return;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Injection must happen before any button click, since onViewClicked reads messageHelper.
    getComponent().inject(this);
    Bundle bundle = getArguments();
    UserData userData = bundle.getParcelable("argument_user_data");
    this.userData = userData;
    setupPager();
    // A limit of 5 is more than the three pages, so once created none of them is destroyed while
    // swiping.
    mVpContent.setOffscreenPageLimit(5);
    mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {
        RequestFragment.RequestPagerAdapter adapter
            = (RequestPagerAdapter) RequestFragment.this.mVpContent.getAdapter();
        // getItem returns the cached fragment (from getItem or instantiateItem), so this reloads
        // the existing page rather than creating a new one.
        BaseFragment fragment = adapter.getItem(position);
        fragment.showLoading(false);
        updateMenuSelection(position);
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
  }

  private class RequestPagerAdapter extends FragmentPagerAdapter {

    /**
     * Sized from the bound button array, which has three entries, so the adapter has one slot per
     * menu button.
     */
    private BaseFragment[] fragments
        = new BaseFragment[RequestFragment.this.mBtnMenu.length];

    public RequestPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public BaseFragment getItem(int position) {
      // Pages are built on first request and cached; later calls for the same position return the
      // same instance.
      if (fragments[position] == null) {
        // This ExceptFragment stays in place for positions 1 and 2 when userData is null.
        BaseFragment fragment
            = ExceptFragment.newInstance(RequestFragment.this.userData);
        switch (position) {
          case 0:
            fragment = ExceptFragment.newInstance(RequestFragment.this.userData);
            break;
          case 1:
            if (RequestFragment.this.userData != null) {
              // The deduction check wins: a user who passes both isHolidayDeduction and
              // isHolidayRequest gets the deduction list, and a user who passes neither gets the
              // set list.
              if (UserDataChecks.isHolidayDeduction(userData)) {
                fragment = VacationDeductionListFragment.newInstance(userData);
              } else if (UserDataChecks.isHolidayRequest(userData)) {
                fragment = VacationRequestListFragment.newInstance(userData);
              } else {
                fragment = VacationSetListFragment.newInstance(userData);
              }
            }
            break;
          case 2:
            if (RequestFragment.this.userData != null) {
              fragment = PlanListFragment.newInstance(RequestFragment.this.userData);
            }
            break;
        }
        fragments[position] = fragment;
      }
      return fragments[position];
    }

    /**
     * A rebuilt adapter gets the pages the FragmentManager kept, without getItem: they are
     * cached too.
     */
    @Override public Object instantiateItem(ViewGroup container, int position) {
      return fragments[position] = (BaseFragment) super.instantiateItem(container, position);
    }

    @Override public int getCount() {
      // Three, matching the menu buttons.
      return fragments.length;
    }
  }
}
