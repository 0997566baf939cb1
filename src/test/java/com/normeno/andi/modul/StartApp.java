/*
 * Finds the activity that answers the launcher intent for this package and builds it with its
 * background tasks held back in a paused executor, then runs those tasks and lets the main looper
 * advance three seconds. Each intent the current screen started is then built into the next
 * screen, until a screen starts nothing more. The texts of that last screen, and of the latest
 * dialog while it is showing, are printed by walking the view tree.
 */
package com.normeno.andi.modul;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;
import static org.robolectric.RuntimeEnvironment.getApplication;

/**
 * Starts the app as a launcher would (README: the start command) and prints the screen it reaches,
 * its title and the texts it shows. Not a test: surefire's default patterns leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(getApplication().getPackageName());
        // The first match is used; with no launcher activity get(0) throws.
        ResolveInfo info = getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        PausedExecutorService executor = new PausedExecutorService();
        // Set before the screen is built, so any AsyncTask started during setup waits here until
        // runAll.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        Class<? extends Activity> launcher =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        // runAll is called just once, so background tasks queued by later screens stay unrun.
        executor.runAll();
        // Three seconds of looper time cover the splash's delayed start, which fires between 2.4
        // and 2.6 seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Title: " + activity.getTitle());
        printTexts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // isShown needs the view and all its ancestors visible, so hidden views are skipped.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) System.out.println("Text: " + text.getText());
            else if (text.getHint() != null) System.out.println("Field: " + text.getHint());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first, children in order, so texts print in layout order.
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
