/*
 * Robolectric tests drive the activities on the main looper's simulated clock. One test follows
 * the launcher through BitP1 to BitP9 into MainActivity: each screen must stay until 9999 ms,
 * leave at 10000 ms and add one toast. Another presses Back on each chained screen and expects no
 * next start and no toast. The third checks the MainActivity prompt's texts and buttons: the
 * positive button opens a store page and the negative button restarts at BitP1Activity.
 */
package net.lorvotra.medroid13;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The shadow of this Application records every started activity; getNextStartedActivity
     * removes the entry it returns, so each call yields the next one.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Moves the main looper's clock forward and runs every task due by then, which is what fires
     * the postDelayed runnables.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Expected hand-off order: the screen at index i starts the one at i + 1, and MainActivity
     * comes last.
     */
    private final List<Class<? extends Activity>> chain = List.of(BitP1Activity.class, BitP2Activity.class,
            BitP3Activity.class, BitP4Activity.class, BitP5Activity.class, BitP6Activity.class,
            BitP7Activity.class, BitP8Activity.class, BitP9Activity.class, MainActivity.class);

    @Test
    public void eachScreenMovesOnAfterTenSecondsUntilThePrompt() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int i = 0; i < 9; i++) {
            assertEquals(chain.get(i).getName(), intent.getComponent().getClassName());
            // Taken before setup, so created + 9999 - now idles to exactly 1 ms before the task;
            // if setup used 0 ms, idle runs 9999.
            long created = SystemClock.uptimeMillis();
            Activity screen = Robolectric.buildActivity(chain.get(i), intent).setup().get();
            // A non-null background shows that the banner's loadAd ran during setup.
            assertNotNull(screen.findViewById(R.id.adView).getBackground());
            idle(created + 9999 - SystemClock.uptimeMillis());
            assertFalse(screen.isFinishing());
            assertNull(shadowOf(app).getNextStartedActivity());
            idle(1);
            assertTrue(screen.isFinishing());
            // Each hop shows one interstitial toast, so after screen i the total is i + 1.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            // Feeds the next round; the launcher intent serves only the first screen.
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void backBeforeTenSecondsEndsTheChain() {
        for (Class<? extends Activity> screen : chain.subList(0, 9)) {
            // Back sets the flag before the task runs; after 10000 ms the task only finishes.
            Robolectric.buildActivity(screen).setup().get().onBackPressed();
            idle(10000);
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void promptRatesTheAppOrStartsTheChainAgain() {
        Robolectric.buildActivity(MainActivity.class).create();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.alrtTitle), shadowOf(prompt).getTitle().toString());
        assertEquals(app.getString(R.string.msg), shadowOf(prompt).getMessage().toString());
        assertEquals("Cancel", prompt.getButton(BUTTON_NEGATIVE).getText().toString());
        prompt.getButton(BUTTON_NEGATIVE).performClick();
        // Runs the click's posted work without moving the clock.
        idle(0);
        assertEquals(BitP1Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Pausing and resuming must not show a second prompt, so exactly one dialog is showing.
        Robolectric.buildActivity(MainActivity.class).setup().pause().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(BUTTON_POSITIVE).performClick();
        idle(0);
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=net.lorvotra.medroid13", rate.getDataString());
        assertEquals("Back", prompt.getButton(BUTTON_NEGATIVE).getText().toString());
        prompt.getButton(BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(BitP1Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
