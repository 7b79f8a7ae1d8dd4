/*
 * Runs the app's main screen: a five-page ViewPager that the bottom row of tab buttons drives,
 * filled once the presenter reports the logged-in user. On create, and again for each new intent,
 * requestLogin asks the presenter to register the device. onUserLoaded then builds the pages once
 * and sets which tabs are visible. It may show admins a company notice, starts the permission
 * chain, and then follows any page-move request carried in the intent. The permission chain passes
 * through PermissionActivity (code 21), the base permission request (22) and background location
 * plus the battery-optimization exemption (23). Errors show a close/retry dialog whose choice is
 * reported to the caller through a PublishSubject.
 */
package net.fennovik.yapwork.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AfterPermissionGranted;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.ChangeCompanyNoticeData;
import net.fennovik.yapwork.data.model.MovePageData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.admin.RegistAdminActivity;
import net.fennovik.yapwork.ui.check.main.CheckMainActivity;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.NoticeDialog;
import net.fennovik.yapwork.ui.history.HistoryFragment;
import net.fennovik.yapwork.ui.permission.PermissionActivity;
import net.fennovik.yapwork.ui.plan.PlanFragment;
import net.fennovik.yapwork.ui.request.RequestFragment;
import net.fennovik.yapwork.ui.schedule.ShiftWorkFragment;
import net.fennovik.yapwork.ui.supervision.AdminStatusFragment;
import net.fennovik.yapwork.ui.views.MainTab;

import app.attendance.DeviceUtils;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import util.RoleChecks;
import app.attendance.ToastWrapper;
import app.attendance.UserDataChecks;

import app.base.BaseActivity;

import app.main.MainFragment;
import app.main.UserPresenter;
import app.main.UserView;

import rx.subjects.PublishSubject;
import constants.PermissionConstants;
import logging.Logger;

import rx.Observable;
import rx.Subscription;

public class MainActivity extends BaseActivity implements UserView, EasyPermissions.PermissionCallbacks {

    /**
     * Holds the five MainFragment pages; a page's position is the same index as its tab in
     * mBtnMenu.
     */
    @BindView(R.id.vp_content)
    ViewPager mVpContent;

    /**
     * Tabs in page order 0 to 4; the array length also sets the adapter's page count and the size
     * of its fragment cache.
     */
    @BindViews({R.id.btn_home, R.id.btn_work_list, R.id.btn_schedule, R.id.btn_request, R.id.btn_supervision})
    MainTab[] mBtnMenu;

    private MenuPagerAdapter pagerAdapter;
    /**
     * Set by the first back press on page 0 and cleared by the timer three seconds later; a back
     * press while it is set finishes the activity.
     */
    private boolean exitPending = false;
    UserPresenter presenter;
    ToastWrapper toaster;

    /**
     * Only one error dialog is kept; handleError and onDestroy dismiss it before it is replaced or
     * the activity goes away.
     */
    private Dialog errorDialog;

    /**
     * The interval that clears exitPending; it is replaced on each first back press and
     * unsubscribed in onDestroy.
     */
    private Subscription timerDisposable = null;

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP delivers this intent to a MainActivity already on top through
     * onNewIntent, which logs in again; handleMovePage then reads the extra.
     */
    public static Intent createMovePageIntent(Context context, MovePageData movePageData) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extra_move_page_data", movePageData);
        return intent;
    }

    @Override
    public void showLoading(boolean visible) {

    }

    /**
     * Any error the presenter reports through this view closes the screen, so it never stays open
     * without user data.
     */
    @Override
    public void showError(Throwable error) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // presenter and toaster are set by injection and are null before this line, so setView and
        // requestLogin must come after it.
        getComponent().inject(this);

        presenter.setView(this);
        requestLogin();
    }

    // Run again once request code 23 (background location) is granted
    @AfterPermissionGranted(23)
    private void checkBackgroundPermission() {
        // Below Android Q hasBackgroundLocation returns true, so older devices go straight to the
        // battery-optimization check.
        if (!hasBackgroundLocation()) {
            ActivityCompat.requestPermissions(this, PermissionConstants.PERMISSIONS_BACKGROUND_LOCATION, 23);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !DeviceUtils.isIgnoringBatteryOptimizations(this)) {
            // With background location held, on M or later, a process still under battery
            // optimization gets the system exemption prompt for this package.
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }


    // Run again once request code 22 (base permissions) is granted
    @AfterPermissionGranted(22)
    private void checkPermissionBeacon() {
        Logger.info("checkPermissionBeacon");
        if (!hasPermissions()) {
            // Missing base permissions are first handled by PermissionActivity; its result comes
            // back in onActivityResult under request code 21.
            startActivityForResult(new Intent(this, PermissionActivity.class), 21);
        } else {
            checkBackgroundPermission();
        }
    }

    private boolean hasPermissions() {
        // Logs each permission's state one by one, while the return value is true only when every
        // permission in the set is granted.
        for (String permission : PermissionConstants.PERMISSIONS) Logger.info("hasPermissions permission : " + permission + ", granted : " + (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED));
        return EasyPermissions.hasPermissions(this, PermissionConstants.PERMISSIONS);
    }

    private boolean hasBackgroundLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return EasyPermissions.hasPermissions(this, PermissionConstants.PERMISSIONS_BACKGROUND_LOCATION);
        } else {
            return true;
        }
    }

    private void setupPages(UserData userData) {
        // A limit of 5 with five pages keeps every page alive, so cached fragments and their child
        // back stacks survive tab switches.
        mVpContent.setOffscreenPageLimit(5);
        // A later login (a notification's page move) keeps the pages and their listener: a new
        // adapter would detach the pages, and a second listener would run for every page change.
        if (pagerAdapter == null) {
            pagerAdapter = new MenuPagerAdapter(getSupportFragmentManager(), userData);
            mVpContent.setAdapter(pagerAdapter);
            mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The newly selected page is reset to its root child and its loading state is
                    // hidden before its tab is highlighted.
                    MainFragment fragment = pagerAdapter.getItem(position);
                    fragment.popChildFragment();
                    fragment.showLoading(false);
                    DeviceUtils.selectView(mBtnMenu, position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // Runs on each login because onPageSelected does not fire for the page that is already
        // current.
        DeviceUtils.selectView(mBtnMenu, mVpContent.getCurrentItem());
        updateMenu(userData);

        final ChangeCompanyNoticeData changeCompanyNoticeData = presenter.getCompanyNotice();
        long currentTime = System.currentTimeMillis();
        // With no saved notice data, the notice counts as first seen now, so the five-day window
        // starts at this login.
        ChangeCompanyNoticeData data = (changeCompanyNoticeData == null) ? new ChangeCompanyNoticeData(currentTime, false) : changeCompanyNoticeData;
        final long initDate = data.getInitDate();
        // Only admins may see the notice, and every branch ends in checkPermissionBeacon; with the
        // dialog shown, the permission chain waits until it is closed.
        if (RoleChecks.isAdmin()) {
            // the notice is shown for five days (432000000 ms) from its first date
            if (data.isDoNotAgain() || (currentTime - initDate) > 432000000L) {
                checkPermissionBeacon();
            } else {
                new NoticeDialog(this, new NoticeDialog.NoticeActionListener() {
                    @Override
                    public void onClose() {
                        // Saving the original initDate keeps the five-day window from restarting
                        // each time the notice is closed.
                        presenter.saveCompanyNotice(new ChangeCompanyNoticeData(initDate, false));
                        checkPermissionBeacon();
                    }

                    @Override
                    public void onDoNotShowAgain() {
                        presenter.saveCompanyNotice(new ChangeCompanyNoticeData(initDate, true));
                        checkPermissionBeacon();
                    }
                }).show();
            }
        } else {
            checkPermissionBeacon();
        }
    }

    private void requestLogin() {
        Logger.debug("MainActivity login");
        // Sends the push token, device UUID and network operator name; the result comes back in
        // onUserLoaded, or in showError, which finishes the activity.
        presenter.register(presenter.getPushToken(), presenter.getDeviceUuid(this), DeviceUtils.getNetworkOperatorName(this));
    }

    @Override
    public void onUserLoaded(UserData userData) {
        // The pages have to exist first, because handleMovePage calls pagerAdapter.getItem.
        setupPages(userData);
        handleMovePage(userData);
    }

    private void handleMovePage(UserData userData) {
        MovePageData movePageData = getIntent().getParcelableExtra("extra_move_page_data");
        if (movePageData != null) {
            // Removing the extra once it is read stops a later onUserLoaded for the same intent
            // from repeating the navigation.
            getIntent().removeExtra("extra_move_page_data");
            int menuType = movePageData.getMenuType();
            // View type 2 opens RegistAdminActivity whatever the menu type is, and no page is
            // changed.
            if (movePageData.getViewType() == 2) {
                startActivity(RegistAdminActivity.createIntent(this));
                return;
            }
            // Menu type 5 is not a pager page: it opens CheckMainActivity, and only when
            // UserDataChecks.isCheck passes.
            if (menuType == 5) {
                if (UserDataChecks.isCheck(userData)) {
                    startActivity(CheckMainActivity.createIntent(this, userData));
                }
            } else {
                // Values 0 to 4 map directly to pager positions, and other values are ignored;
                // pages 4 and 2 are gated by the same checks updateMenu uses to show those tabs.
                if (menuType >= 0 && menuType <= 4) {
                    if (menuType == 4) {
                        if (UserDataChecks.isLevel403To405(userData)) {
                            Logger.info("menuType == Const.MENU_TYPE_ADMIN");
                            showPage(menuType);
                            // showPage runs first, so the target page is already current when it
                            // receives the move data.
                            pagerAdapter.getItem(menuType).navigateTo(movePageData);
                        }
                    } else {
                        if (menuType == 2) {
                            if (UserDataChecks.isWorkStyle322(userData) || UserDataChecks.isWorkStyle323(userData)) {
                                showPage(menuType);
                                pagerAdapter.getItem(menuType).navigateTo(movePageData);
                            }
                        } else {
                            showPage(menuType);
                            pagerAdapter.getItem(menuType).navigateTo(movePageData);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets arguments only when the page's current child has the given class; with no adapter, no
     * page or another child, it does nothing.
     */
    private void putFragmentArguments(int position, Bundle arguments, Class fragmentClass) {
        if (pagerAdapter != null) {
            MainFragment fragment = pagerAdapter.getItem(position);
            if (fragment != null) {
                Fragment child = fragment.getCurrentFragment();
                if (child != null && fragmentClass.isInstance(child)) {
                    Logger.debug("putBundleFragment");
                    child.setArguments(arguments);
                }
            }
        }
    }

    /**
     * One Bundle is shared by every page; page 2 is tried with both ShiftWorkFragment and
     * PlanFragment, so whichever of these it currently shows gets the user data.
     */
    private void putUserDataArguments(UserData userData) {
        if (pagerAdapter != null) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("argument_user_data", userData);
            putFragmentArguments(4, arguments, AdminStatusFragment.class);
            putFragmentArguments(2, arguments, ShiftWorkFragment.class);
            putFragmentArguments(2, arguments, PlanFragment.class);
            putFragmentArguments(3, arguments, RequestFragment.class);
            putFragmentArguments(1, arguments, HistoryFragment.class);
        }
    }

    /**
     * If switching fails, the error is logged and login runs again, and its onUserLoaded repeats
     * setupPages and any pending page move.
     */
    private void showPage(int position) {
        try {
            mVpContent.setCurrentItem(position, false);
        } catch (Exception e) {
            Logger.error(e);
            requestLogin();
        }
    }

    /**
     * Caches one MainFragment per position, so the fragment the activity gets from getItem
     * directly is the same one the pager shows.
     */
    private class MenuPagerAdapter extends FragmentPagerAdapter {
        /**
         * Sized from mBtnMenu, so the adapter can only be built after view binding has filled that
         * array.
         */
        private MainFragment[] fragments = new MainFragment[mBtnMenu.length];
        private UserData userData;

        public MenuPagerAdapter(FragmentManager fm, UserData userData) {
            super(fm);
            this.userData = userData;
        }

        @Override
        public int getCount() {
            return mBtnMenu.length;
        }

        @Override
        public MainFragment getItem(int position) {
            // Each page is built once, lazily, with its position as MainFragment's first argument;
            // later calls return the cached instance.
            if (fragments[position] == null) {
                MainFragment fragment = MainFragment.newInstance(0, userData);//0 없어도 아래 switch 에서 0 의 case가 default 임.
                switch (position) {
                    case 0:
                        fragment = MainFragment.newInstance(0, userData);
                        break;
                    case 1:
                        fragment = MainFragment.newInstance(1, userData);
                        break;
                    case 2:
                        fragment = MainFragment.newInstance(2, userData);
                        break;
                    case 3:
                        fragment = MainFragment.newInstance(3, userData);
                        break;
                    case 4:
                        fragment = MainFragment.newInstance(4, userData);
                        break;
                }
                fragments[position] = fragment;
            }

            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager re-attaches the pages the fragment manager holds (restored ones too), so those are cached.
            fragments[position] = (MainFragment) super.instantiateItem(container, position);
            return fragments[position];
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from PermissionActivity is handled; asking again with codes 22 or 23
        // lets the matching @AfterPermissionGranted method run again once the user grants.
        if (requestCode == 21) {
            if (!hasPermissions()) {
                ActivityCompat.requestPermissions(this, PermissionConstants.PERMISSIONS, 22);
            } else if (!hasBackgroundLocation()) {
                ActivityCompat.requestPermissions(this, PermissionConstants.PERMISSIONS_BACKGROUND_LOCATION, 23);
            } else {
                checkBackgroundPermission();
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back first pops the current page's child back stack; any exception is only printed,
            // and control falls through to page handling.
            Fragment fragment = pagerAdapter.getItem(mVpContent.getCurrentItem());
            if (fragment != null && fragment.getChildFragmentManager() != null) {
                FragmentManager fm = fragment.getChildFragmentManager();
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // From any other page, back returns to page 0; the exit logic runs only on page 0.
        if (mVpContent != null && mVpContent.getCurrentItem() != 0) {
            showPage(0);
        } else {
            handleBackExit();
        }
    }

    /**
     * Applies updated user data to the tab visibility and to matching child pages without
     * rebuilding them; null data is ignored.
     */
    public void refresh(UserData userData) {
        if (userData != null) {
            updateMenu(userData);
            putUserDataArguments(userData);
        }
    }

    private void updateMenu(UserData userData) {
        // setTvTabVisible(View.GONE) is called on all five tabs only for users who are neither
        // admin nor manager.
        if (!RoleChecks.isAdmin() && !RoleChecks.isManager()) {
            mBtnMenu[0].setTvTabVisible(View.GONE);
            mBtnMenu[1].setTvTabVisible(View.GONE);
            mBtnMenu[2].setTvTabVisible(View.GONE);
            mBtnMenu[3].setTvTabVisible(View.GONE);
            mBtnMenu[4].setTvTabVisible(View.GONE);
        }
        // Tabs 0 and 3 are always visible; with null userData the other tabs keep whatever
        // visibility they already had.
        mBtnMenu[0].setVisibility(View.VISIBLE);
        mBtnMenu[3].setVisibility(View.VISIBLE);
        if (userData != null) {
            mBtnMenu[4].setVisibility(UserDataChecks.isLevel403To405(userData) ? View.VISIBLE : View.GONE);
            mBtnMenu[1].setVisibility(UserDataChecks.isHistMenu(userData) ? View.VISIBLE : View.GONE);
            // Tab 2 shows the work-plan label for work style 323 and the schedule label otherwise,
            // and is visible only for work style 322 or 323.
            mBtnMenu[2].setTvText(getString(UserDataChecks.isWorkStyle323(userData) ? R.string.text_work_plan : R.string.text_schedule));
            mBtnMenu[2].setVisibility(UserDataChecks.isWorkStyle322(userData) || UserDataChecks.isWorkStyle323(userData) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Example: a press at 0 s shows the toast, and a second press at 2 s finishes; if the second
     * press comes at 4 s instead, the flag was cleared at 3 s, so it starts over.
     */
    private void handleBackExit() {
        if (!exitPending) {
            exitPending = true;
            if (null != timerDisposable)
                timerDisposable.unsubscribe();
            timerDisposable = Observable.interval(3, TimeUnit.SECONDS)
                    .subscribe(this::resetExitPending);
            toaster.show(getString(R.string.text_app_finish));
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Before the first onUserLoaded there is no adapter, so this step is skipped; after that,
        // the current page is told to show loading.
        if (pagerAdapter != null) {
            MainFragment mainFragment = pagerAdapter.getItem(mVpContent.getCurrentItem());
            mainFragment.showLoading(true);
        }
    }

    /**
     * Each button opens the page at its own index in mBtnMenu.
     */
    @OnClick({R.id.btn_home, R.id.btn_work_list, R.id.btn_schedule, R.id.btn_request, R.id.btn_supervision})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_home:
                showPage(0);
                break;
            case R.id.btn_work_list:
                showPage(1);
                break;
            case R.id.btn_schedule:
                showPage(2);
                break;
            case R.id.btn_request:
                showPage(3);
                break;
            case R.id.btn_supervision:
                showPage(4);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets handleMovePage read the new move extra once the login
        // started below completes.
        setIntent(intent);
        requestLogin();
    }

    @Override
    protected void onDestroy() {
        // The timer, the presenter link, the toast and the error dialog are all released before
        // super.onDestroy.
        if (null != timerDisposable) {
            timerDisposable.unsubscribe();
            timerDisposable = null;
        }
        presenter.clearView();

        toaster.cancel();
        dismissErrorDialog();
        super.onDestroy();
    }

    /**
     * Called on each interval tick; the tick count is not used.
     */
    private void resetExitPending(Long ignored) {
        exitPending = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied, and runs the
        // @AfterPermissionGranted method for that request code once all its permissions are
        // granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Logger.info("onPermissionsGranted requestCode " + requestCode + ", perms " + perms.toString());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Logger.info(" onPermissionsDenied requestCode " + requestCode + ", perms " + perms.toString());
        // Only when the system will no longer prompt for a permission does the user get the toast
        // and this app's details page in system settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            toaster.show(getString(R.string.text_permission));
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", "net.fennovik.yapwork", null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    public PublishSubject handleError(Throwable t) {
        Logger.error(t);
        PublishSubject errorAction = PublishSubject.create();
        dismissErrorDialog();
        errorDialog = DialogFactory
                .create(MainActivity.this,
                        ErrorMessages.getErrorMessage(MainActivity.this, t),
                        getString(R.string.action_close),
                        getString(R.string.action_retry),
                        () -> onErrorDialogClose(errorAction, t),
                        () -> onErrorDialogRetry(errorAction));
        errorDialog.show();
        return errorAction;
    }

    private static void onErrorDialogClose(PublishSubject errorAction, Throwable error) {
        errorAction.onError(error);
    }

    private static void onErrorDialogRetry(PublishSubject errorAction) {
        errorAction.onNext(1);
    }

    private void dismissErrorDialog() {
        DialogUtils.dismiss(errorDialog);
    }
}
