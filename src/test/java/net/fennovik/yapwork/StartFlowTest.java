/*
 * Drives the app's start-up screens under Robolectric against the stub server and repository
 * shared through AppTestCase, checking which activity each step starts and what the repository
 * keeps. Each test builds an activity, acts on its views, then either drains the main looper or
 * polls with waitUntil until an asynchronous answer is in. Started screens are read from the
 * application's shadow through nextStarted. That call removes the intent it returns, so each
 * assertion sees the start that followed the previous one. Tests that need a member call
 * loggedInAs before building a screen, because the screens read the stored login when they are
 * created.
 */
package net.fennovik.yapwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.attendance.UrlTokenCodec;

import constants.PermissionConstants;

import net.fennovik.yapwork.ui.login.LoginActivity;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.menu.MenuActivity;
import net.fennovik.yapwork.ui.notice.NoticeActivity;
import net.fennovik.yapwork.ui.permission.PermissionActivity;
import net.fennovik.yapwork.ui.splash.SplashActivity;
import net.fennovik.yapwork.ui.terms.TermsActivity;
import net.fennovik.yapwork.ui.terms.list.TermsListActivity;
import net.fennovik.yapwork.ui.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The start: splash, terms, login, main, menu and notices, from the launcher on. */
public class StartFlowTest extends AppTestCase {

    @Test
    public void firstStartGoesThroughTheTermsToLogin() throws Exception {
        // Blocks on the version request so its answer is in before the terms screen is built.
        repository().fetchVersion().toBlocking().single();
        Activity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        View start = terms.findViewById(R.id.btn_start);
        // The start button stays disabled until the terms checkbox is ticked, which the steps
        // below do.
        assertFalse(start.isEnabled());

        RecyclerView list = terms.findViewById(R.id.rv_list);
        // findViewHolderForAdapterPosition returns null for a row that was never laid out; setup()
        // has made the activity visible, so the first row exists here.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_detail).performClick();
        assertEquals(WebActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The checkbox is found with outside, which never enters a RecyclerView, so a view with
        // the same id inside a list row cannot be picked instead.
        outside(terms.getWindow().getDecorView(), R.id.cb_terms).performClick();
        // Lets the checked change run through posted work before the button's enabled state is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(start.isEnabled());
        start.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Pressing start also stores that the terms were accepted, not just the move to login.
        assertTrue(repository().isTermsChecked());
    }

    @Test
    public void loginWithASeedPhoneOpensMain() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView phone = login.findViewById(R.id.et_phone_number);

        // With an empty number the click must neither start a screen nor store a member id.
        phone.setText("");
        login.findViewById(R.id.btn_login).performClick();
        assertNull(shadowOf(app()).peekNextStartedActivity());
        assertNull(repository().getMbrId());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame

        phone.setText("010-1234-5678");
        login.findViewById(R.id.btn_login).performClick();
        // The login answer is asynchronous, so the test polls until a start is queued instead of
        // reading it at once.
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The repository keeps the member id encoded; decoding it gives back the phone number that
        // was typed in.
        assertEquals(MEMBER, UrlTokenCodec.decodeToken(repository().getMbrId()));
        assertEquals("Minsu Kim", repository().getCachedUser().getUserNm());
    }

    @Test
    public void mainShowsTheMembersTabs() throws Exception {
        loggedInAs(LEADER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pager gets its adapter only after an asynchronous load, so the buttons are read only
        // after that.
        waitUntil(() -> ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vp_content)).getAdapter() != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_supervision).getVisibility());

        // loggedInAs replaces the stored login, so this second main screen is built for the plain
        // member, and its supervision button is gone.
        loggedInAs(MEMBER);
        MainActivity member = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ((androidx.viewpager.widget.ViewPager) member.findViewById(R.id.vp_content)).getAdapter() != null);
        assertEquals(View.GONE, member.findViewById(R.id.btn_supervision).getVisibility());
    }

    @Test
    public void mainAsksForThePermissionsThenForTheBatteryExemption() throws Exception {
        loggedInAs(MEMBER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Main starts the permission screen by itself once it is built, with no click.
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent permissions = nextStarted();
        assertEquals(PermissionActivity.class.getName(), permissions.getComponent().getClassName());
        // Both permission sets are granted before the result is delivered, so when receiveResult
        // runs main's result handling, main finds them in place and goes on to the
        // battery-exemption request.
        shadowOf(app()).grantPermissions(PermissionConstants.PERMISSIONS);
        shadowOf(app()).grantPermissions(PermissionConstants.PERMISSIONS_BACKGROUND_LOCATION);
        shadowOf(main).receiveResult(permissions, Activity.RESULT_OK, null);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, nextStarted().getAction());
    }

    @Test
    public void nextStartGoesStraightToMain() throws Exception {
        loggedInAs(MEMBER);
        // With a stored login, the splash skips the terms and login screens.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialog() throws Exception {
        loggedInAs(MEMBER);
        // With the flag true, the newer version brings up the one-button dialog; with false
        // (below), the two-button one.
        server.setVersion("9.0.0", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, forced.findViewById(R.id.btn_ok).getVisibility());
        assertEquals(View.GONE, forced.findViewById(R.id.ll_two_btn).getVisibility());

        server.setVersion("9.0.0", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The second splash must bring up a new dialog, so the wait compares against the first
        // dialog rather than against null.
        waitUntil(() -> ShadowDialog.getLatestDialog() != forced);
        Dialog optional = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, optional.findViewById(R.id.btn_ok).getVisibility());
        // Choosing the left button of the two-button dialog goes on to main instead of stopping at
        // the update.
        optional.findViewById(R.id.btn_left).performClick();
        assertTrue(started(MainActivity.class));
    }

    @Test
    public void theMenuOpensFromHomeAndLogsOut() throws Exception {
        loggedInAs(MEMBER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu button may be added after setup, so the test waits for it to exist.
        waitUntil(() -> main.findViewById(R.id.btn_lnb) != null);
        main.findViewById(R.id.btn_lnb).performClick();
        // The intent is taken from main's shadow and then used to build the menu, so the menu gets
        // whatever extras main put in it.
        Intent menuIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menuIntent.getComponent().getClassName());

        Activity menu = Robolectric.buildActivity(MenuActivity.class, menuIntent).setup().get();
        RecyclerView items = menu.findViewById(R.id.rv_list);
        // The menu's last row opens the terms list.
        items.findViewHolderForAdapterPosition(items.getAdapter().getItemCount() - 1).itemView.performClick();
        assertEquals(TermsListActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        menu.findViewById(R.id.btn_logout).performClick();
        // Idles so the logout confirmation dialog is showing before its right button is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(started(LoginActivity.class));
        // Logging out clears the cached user as well as the member id.
        assertNull(repository().getMbrId());
        assertNull(repository().getCachedUser());
    }

    @Test
    public void theNoticeListShowsTheServersNotices() throws Exception {
        loggedInAs(MEMBER);
        // The user is fetched first so getCachedUser has a value for createIntent.
        repository().fetchUser(new net.fennovik.yapwork.data.model.UserReqData("t", "d", "c")).toBlocking().single();
        Activity notices = Robolectric.buildActivity(NoticeActivity.class,
                NoticeActivity.createIntent(app(), repository().getCachedUser())).setup().get();
        RecyclerView list = notices.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Expected count: the notices the stub state holds for the member whose phone is MEMBER,
        // which must equal the rows shown.
        assertEquals(server.state().noticesFor(server.state().members.values().stream()
                .filter(m -> MEMBER.equals(m.phone())).findFirst().get()).size(), list.getAdapter().getItemCount());

        // Emptying the stub's notices makes the second screen receive no rows, which shows the
        // no-data text.
        server.state().notices.clear();
        Activity empty = Robolectric.buildActivity(NoticeActivity.class,
                NoticeActivity.createIntent(app(), repository().getCachedUser())).setup().get();
        waitUntil(() -> empty.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aServerErrorShowsTheDialogAndRetryRepeatsTheRequest() throws Exception {
        loggedInAs(MEMBER);
        repository().fetchUser(new net.fennovik.yapwork.data.model.UserReqData("t", "d", "c")).toBlocking().single();
        // With the server stopped the notices request fails, which brings up the error dialog.
        server.stop();
        Activity notices = Robolectric.buildActivity(NoticeActivity.class,
                NoticeActivity.createIntent(app(), repository().getCachedUser())).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null); // not the progress dialog
        // A new server is started on the same port before retry, and the field is pointed at it so
        // later uses of server reach the running one.
        server = new stubserver.StubServer().start(stubserver.StubServer.PORT);
        // Retry sends the request again; rows appearing show it reached the new server.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        RecyclerView list = notices.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
    }

    private static Intent nextStarted() {
        // Takes the next queued start off the application's shadow and removes it, so consecutive
        // calls return consecutive starts, or null once none is left.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The view with this id that is not inside a list. */
    private static View outside(View view, int id) {
        // Searches the view tree depth first, in child order, and returns the first match.
        if (view.getId() == id) {
            return view;
        }
        // RecyclerView subtrees are not searched, so rows never yield a match.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = outside(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view outside a list has this id.
        return null;
    }
}
