package net.fennovik.yapwork;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.os.SystemClock;
import java.time.Duration;
import org.junit.Test;

public class ProbeCommuteTest extends AppTestCase {
    @Test
    public void probe() throws Exception {
        System.out.println("PROBE now " + System.currentTimeMillis() + " cal " + java.util.Calendar.getInstance().getTime() + " date " + new java.util.Date());
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 3600_000L * 24 * 3);
        System.out.println("PROBE set " + System.currentTimeMillis() + " cal " + java.util.Calendar.getInstance().getTime() + " app " + app.attendance.DateFormats.formatDate(new java.util.Date(), "yyyy-MM-dd HH:mm"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        System.out.println("PROBE idle " + System.currentTimeMillis() + " cal " + java.util.Calendar.getInstance().getTime());
        System.out.println("PROBE wm " + androidx.work.WorkManager.getInstance());
    }
}
