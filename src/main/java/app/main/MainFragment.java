/*
 * Hosts a single child screen in R.id.fl_content. newInstance stores the menu type and user data
 * in the arguments. onViewCreated shows a first child chosen from the menu type. navigateTo swaps
 * the child by view type, gated by checks on the user data. showLoading and getCurrentFragment
 * reach whichever child is currently in the container, and popChildFragment clears the child back
 * stack.
 */
package app.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import timber.log.Timber;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.MovePageData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.admin.RegistAdminFragment;
import net.fennovik.yapwork.ui.history.HistoryFragment;
import net.fennovik.yapwork.ui.home.HomeFragment;
import net.fennovik.yapwork.ui.notice.list.NoticeListFragment;
import net.fennovik.yapwork.ui.plan.PlanFragment;
import net.fennovik.yapwork.ui.request.RequestFragment;
import net.fennovik.yapwork.ui.schedule.ShiftWorkFragment;
import net.fennovik.yapwork.ui.supervision.AdminStatusFragment;
import net.fennovik.yapwork.ui.supervision.request.AdminReqListFragment;
import net.fennovik.yapwork.ui.supervision.team.MyTeamMemberFragment;

import app.attendance.FragmentTransactions;
import app.attendance.UserDataChecks;
import app.base.BaseFragment;

public class MainFragment extends BaseFragment {

    /**
     * The two argument keys must match the ones read in showInitialFragment and navigateTo, which
     * read getArguments without a null check and so need this factory or equal arguments.
     */
    public static MainFragment newInstance(int menuType,  UserData userData) {
        MainFragment fragment = new MainFragment();

        Bundle args = new Bundle();
        args.putInt("argument_menu_type", menuType);
        args.putParcelable("argument_user_data", userData);
        fragment.setArguments(args);

        Timber.d("new Instance menutype = %s", menuType);

        return fragment;
    }

    private void showInitialFragment() {
        // Bundle.getInt returns 0 for a missing key, so an absent menu type behaves like type 0
        // and shows Home.
        int type = getArguments().getInt("argument_menu_type");
        BaseFragment fragment;

        UserData userData = getArguments().getParcelable("argument_user_data");

        // Home is set before the switch so a type outside 0 to 4, such as 7, still shows
        // HomeFragment.
        fragment = HomeFragment.newInstance(userData);

        switch (type){
            case 0:
                fragment = HomeFragment.newInstance(userData);
                break;
            case 1:
                fragment = HistoryFragment.newInstance(userData);
                break;
            case 2:
                // Type 2 opens PlanFragment when isWorkStyle323 holds for the user and
                // ShiftWorkFragment otherwise, both with -1.
                fragment = UserDataChecks.isWorkStyle323(userData) ? PlanFragment.newInstance(userData, -1) : ShiftWorkFragment.newInstance(userData, -1);
                break;
            case 3:
                fragment = RequestFragment.newInstance(userData, -1);
                break;
            case 4:
                fragment = AdminStatusFragment.newInstance(userData);
                break;
        }
        // Added without a back stack entry, so this child is the root that popChildFragment
        // returns to.
        FragmentTransactions.replaceFragment(R.id.fl_content, fragment, getChildFragmentManager());
    }

    @Override
    public void showLoading(boolean show) {
        // Forwards only while the fragment is added, and only to a child that is a BaseFragment;
        // otherwise the call is dropped.
        if(isAdded()){
            Fragment fragment = FragmentTransactions.findFragment(R.id.fl_content, getChildFragmentManager());

            if(fragment == null || !(fragment instanceof BaseFragment)){
                return;
            }

            ((BaseFragment)fragment).showLoading(show);
        }
    }

    @Nullable
    public Fragment getCurrentFragment(){
        // Null both when not added and when the container holds no fragment.
        if(isAdded()){
            return FragmentTransactions.findFragment(R.id.fl_content, getChildFragmentManager());
        }

        return null;
    }

    public void popChildFragment() {
        try {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, back to the child that
            // was added without a back stack.
            if(getChildFragmentManager().getBackStackEntryCount() > 0) {
                getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }catch (Exception e){
            showInitialFragment();
            e.printStackTrace();
        }
    }

    public void navigateTo(MovePageData data) {

        // Types with no matching case, and guarded cases whose check fails, leave the current
        // child in place.
        int type = data.getViewType();
        UserData userData = getArguments().getParcelable("argument_user_data");

        BaseFragment fragment;
        switch (type) {
            case 0: {
                fragment = NoticeListFragment.newInstance(userData);
                // Cases 0, 2, 4 and 5 push onto the back stack so popChildFragment can return from
                // them; the other cases replace the child outright.
                FragmentTransactions.replaceFragmentWithBackStack(R.id.fl_content, fragment, getChildFragmentManager());
                break;
            }


            case 1: {
                // Type 1 opens the request screen in mode 1 only for holiday requests; types 3 and
                // 10 use modes 0 and 2 under their own checks.
                if(UserDataChecks.isHolidayRequest(userData)) {
                    fragment = RequestFragment.newInstance(userData , 1);
                    FragmentTransactions.replaceFragment(R.id.fl_content, fragment, getChildFragmentManager());
                }
                break;
            }

            case 2: {
                fragment = RegistAdminFragment.newInstance();
                FragmentTransactions.replaceFragmentWithBackStack(R.id.fl_content, fragment, getChildFragmentManager());
                break;
            }

            case 3:
                if (UserDataChecks.isExcept(userData) || UserDataChecks.isExtend(userData)) {
                    fragment = RequestFragment.newInstance(userData, 0);
                    FragmentTransactions.replaceFragment(R.id.fl_content, fragment, getChildFragmentManager());
                }
                break;

            case 4: {
                if (UserDataChecks.isLevel403To405(userData)) {
                    fragment = MyTeamMemberFragment.newInstance(userData);
                    FragmentTransactions.replaceFragmentWithBackStack(R.id.fl_content, fragment, getChildFragmentManager());
                }
                break;
            }

            case 5: {
                if (UserDataChecks.isLevel403To405(userData)) {
                    fragment = AdminReqListFragment.newInstance(userData);
                    FragmentTransactions.replaceFragmentWithBackStack(R.id.fl_content, fragment, getChildFragmentManager());
                }
                break;
            }

            case 6: {
                fragment = ShiftWorkFragment.newInstance(userData, 0);
                FragmentTransactions.replaceFragment(R.id.fl_content, fragment, getChildFragmentManager());
                break;
            }
            case 7: {
                // Types 7 and 9 open the mode 1 views of the shift and plan screens, and only
                // users passing isLevel403To405 get them; types 6 and 8 open mode 0 for anyone.
                if (UserDataChecks.isLevel403To405(userData)) {
                    fragment = ShiftWorkFragment.newInstance(userData, 1);
                    FragmentTransactions.replaceFragment(R.id.fl_content, fragment, getChildFragmentManager());
                }
                break;

            }
            case 8: {
                fragment = PlanFragment.newInstance(userData, 0);
                FragmentTransactions.replaceFragment(R.id.fl_content, fragment, getChildFragmentManager());
                break;
            }

            case 9: {
                if (UserDataChecks.isLevel403To405(userData)) {
                    fragment = PlanFragment.newInstance(userData, 1);
                    FragmentTransactions.replaceFragment(R.id.fl_content, fragment, getChildFragmentManager());
                }
                break;
            }
            case 10:
                if (UserDataChecks.isAdminApproval(userData)) {
                    fragment = RequestFragment.newInstance(userData, 2);
                    FragmentTransactions.replaceFragment(R.id.fl_content, fragment, getChildFragmentManager());
                }
                break;
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first child is chosen again from the arguments on every view creation, whatever
        // savedInstanceState holds.
        showInitialFragment();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

}
