/*
 * The test behaves like a launch script, not a check of one unit: every wait is bounded, and only
 * a missing MainActivity fails it. A class-level hook starts StandInServer before any test runs.
 * start() then polls for the config, builds SplashActivity, and scans started intents until
 * MainActivity appears. It builds that page from the found intent and settles it, then walks its
 * decor view tree twice. findText finds the ad's close mark and collectTexts gathers the visible
 * texts. The drawn decor is written out as a PNG.
 */
package com.box.wifihomelib;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.box.wifihomelib.config.BaseConfigManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import lib.box.wifi.data.config.AppPrefs;
import standin.server.StandInServer;

/**
 * The start command (`mvn -B -q test -Dtest=StartApp`): the stand-in server, the application (its first config
 * answer), SplashActivity (its splash ad), the looper until MainActivity shows; prints the screen's texts and saves
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @BeforeClass
    public static void startServer() {
        // Before the application boots, so its first requests reach the server.
        StandInServer.shared();
    }

    @Test
    public void start() throws Exception {
        // The application's first config request (a second launch, so the splash has its config).
        for (int step = 0; step < 200 && BaseConfigManager.getInstance().getCacheBaseConfigEntity() == null; step++) {
            // The real sleep gives background network threads wall-clock time to finish, and
            // idle() then runs whatever they posted to the main looper. After 200 steps, about 10
            // s, the loop gives up without failing, and the next line only reports the outcome.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Config from the stand-in server: " + (BaseConfigManager.getInstance().getCacheBaseConfigEntity() != null));
        // setup() runs create, start and resume, so from here the splash decides by itself, on
        // looper time, when to start the next page.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = null;
        for (int step = 0; step < 200 && main == null; step++) {
            // getNextStartedActivity removes the intent it returns, so intents for any other page
            // are dropped while searching for MainActivity.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                main = next;
            } else {
                // Each miss advances the looper clock by 50 ms, so delayed splash tasks fire; 200
                // steps cover about 10 s of simulated time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }
        assertNotNull("MainActivity was not started", main);
        System.out.println("Splash ad shown: " + splash.isAdReady);
        // Robolectric does not launch a started intent by itself, so MainActivity is built from
        // it; visible() attaches the window, which gives the decor a size to draw at.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().visible().get();
        // Let the answers of the stand-in server (config, registration) arrive and the screen settle.
        for (int step = 0; step < 20; step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("City from the stand-in server: " + AppPrefs.getCity());

        // The decor view is the root of the whole window, so both searches below also reach views
        // such as the tab ad.
        View decor = activity.getWindow().getDecorView();
        // The tab ad the main screen opens with covers it: closed through its corner, as a user would.
        View close = findText(decor, "×");
        // When no view shows the text the search returns null, and the screen is read as it is.
        if (close != null) {
            System.out.println("Tab ad shown, closed");
            close.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        StringBuilder screen = new StringBuilder("MainActivity shows:\n");
        collectTexts(decor, screen);
        System.out.println(screen);

        // The bitmap takes the decor's laid-out pixel size, which follows the configured
        // qualifiers: for example 360dp at xhdpi's 2x density gives 720 px. NATIVE graphics mode
        // makes draw() render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // try-with-resources closes the stream even when compress throws; each run overwrites the
        // same file.
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals the argument, or
     * null; contentEquals compares against any CharSequence, including styled text.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, StringBuilder out) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews add nothing; each non-empty text becomes one line indented by two
        // spaces, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
