package net.fennovik.yapwork;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import app.attendance.UrlTokenCodec;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import app.repository.AppRepository;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Subscription;
import rx.observers.SafeSubscriber;
import rx.plugins.RxJavaHooks;

import stubserver.StubServer;

/**
 * Runs the app from its manifest under Robolectric, against a fresh stand-in server per test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Seed members (stubs/server/resources/stub-seed.json). */
    public static final String MEMBER = "01012345678";
    public static final String LEADER = "01056789012";

    protected StubServer server;

    /** Every subscription the app made in this test (RxJava hands each one to this hook). */
    private static final Queue<Subscription> subscriptions = new ConcurrentLinkedQueue<>();

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start(StubServer.PORT);
        // a device always has one; Robolectric's settings start without it
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // ButterKnife takes one click per frame; a click in the last frame of an earlier test
        // would otherwise leave clicks off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        newProcessState();
        RxJavaHooks.setOnObservableReturn(s -> {
            subscriptions.add(s);
            return s;
        });
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        // the screens and services of this test stay alive: their requests and timers must not
        // answer into the next test (on its server, its main looper and its dialogs)
        subscriptions.forEach(Subscription::unsubscribe);
        subscriptions.clear();
        server.stop();
        WorkManagerImpl.setDelegate(null);
        newProcessState();
    }

    /**
     * LocalBroadcastManager is one per process: without a new one, the screens of earlier tests
     * would get this test's broadcasts. WorkManager gets one per test, on this test's Application.
     */
    private static void newProcessState() throws ReflectiveOperationException {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app(), new Configuration.Builder().setExecutor(AppTestCase::onWorkerThread).build(),
                new WorkManagerTaskExecutor(Runnable::run), true));
    }

    /** Workers run off the main thread, as WorkManager runs them. */
    private static void onWorkerThread(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
    }

    protected static YapWorkApplication app() {
        return (YapWorkApplication) RuntimeEnvironment.getApplication();
    }

    protected static AppRepository repository() {
        return app().getComponent().dataManager();
    }

    /** Stores what a finished login stores: terms agreed and the member id. */
    protected static void loggedInAs(String phone) {
        repository().saveTermsChecked(true);
        repository().saveMbrId(UrlTokenCodec.encodeToken(phone));
    }

    /** Whether the activities started since the last call include one of this type. */
    protected static boolean started(Class<?> type) {
        for (android.content.Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the app has had the answer to each of its requests: every subscriber of its own is done. */
    protected static boolean answered() {
        for (Subscription s : subscriptions) {
            if (s instanceof SafeSubscriber && !s.isUnsubscribed()
                    && !((SafeSubscriber<?>) s).getActual().getClass().getName().startsWith("rx.")) {
                return false;
            }
        }
        return true;
    }

    /** Runs the main looper until the condition holds (network calls answer on other threads). */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
