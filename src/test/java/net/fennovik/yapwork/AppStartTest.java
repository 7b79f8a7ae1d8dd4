/*
 * Drives the app from its launch intent through each activity it forwards to, and checks that a
 * first start ends on TermsActivity. launch follows the chain of activities, describe prints the
 * visible texts and buttons of the final screen, and save renders that screen's view tree into a
 * PNG file. Only the final activity's class is asserted; the printout and the image are for
 * reading.
 */
package net.fennovik.yapwork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import net.fennovik.yapwork.ui.terms.TermsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches the app from its manifest, follows it to the screen it
 * settles on, prints that screen and saves it as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestCase {

    @Test
    public void firstStartLandsOnTheTermsScreen() throws Exception {
        Activity screen = launch();
        System.out.println(describe(screen));
        // The screen.png system property overrides the output path. Without it, the file goes to
        // target/screen.png relative to the working directory.
        save(screen, new File(System.getProperty("screen.png", "target/screen.png")));
        assertEquals(TermsActivity.class, screen.getClass());
    }

    /** Starts the launcher activity, then each activity it starts in turn, until one stays. */
    static Activity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity activity = null;
        // At most five activities are followed, so a chain that keeps forwarding stops at the
        // fifth. The loop also ends as soon as an activity starts nothing.
        for (int i = 0; i < 5 && intent != null; i++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // This allows up to 300 rounds of idling plus a 10 ms sleep, about three seconds, for
            // work posted from other threads to start the next activity. peek leaves the intent in
            // place; getNextStartedActivity below consumes it.
            for (int wait = 0; wait < 300 && shadowOf(app()).peekNextStartedActivity() == null; wait++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            intent = shadowOf(app()).getNextStartedActivity();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getSimpleName() + "\n");
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Button extends TextView, so it passes the check above and gets the button label. A
            // disabled one prints as "  button (disabled): " followed by its text.
            String kind = view instanceof Button ? "button" : "text";
            out.append("  ").append(kind).append(view.isEnabled() ? "" : " (disabled)").append(": ")
                    .append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    static void save(Activity activity, File file) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // let the screen's animations end
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out at the decor view's own size gives draw a settled tree. A zero
        // size still yields a 1 by 1 bitmap below, because createBitmap rejects zero.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
