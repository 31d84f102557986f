package net.lorvotra.medroid13;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: runs the app as Android would, with Robolectric as its host. It starts the
 * manifest's launcher, lets the app's clock run for -Dseconds (default 90, enough to reach the
 * rating prompt), brings up each activity that the app starts and prints it.
 * Not part of the default test run: mvn test -Dtest=Start [-Dseconds=N]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long seconds = Long.getLong("seconds", 90);
        for (long s = 0; s <= seconds; s++) {
            for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
                System.out.println(s + "s: " + intent.getComponent().getShortClassName().substring(1));
                Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(android.app.Activity.class), intent).setup();
            }
            if (s < seconds) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        if (prompt != null && prompt.isShowing()) {
            System.out.println("Prompt: " + shadowOf(prompt).getTitle() + " / " + shadowOf(prompt).getMessage()
                    + " [" + prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                    + "] [" + prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
        }
    }
}
