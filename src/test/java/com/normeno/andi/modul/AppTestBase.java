package com.normeno.andi.modul;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.normeno.andi.modul.utilities.PreferenceManager;
import com.orm.SugarContext;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app's screens as the app joins them, on a fresh install for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected PausedExecutorService backgroundTasks;

    @Before
    public void freshInstall() throws Exception {
        resetSingleton(PreferenceManager.class, "mInstance");
        resetSingleton(Picasso.class, "singleton");
        backgroundTasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(backgroundTasks);
    }

    @After
    public void closeDatabase() {
        SugarContext.terminate();
    }

    private static void resetSingleton(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the splash screen's first-run load and returns the screen it starts (home). */
    protected HomeActivity startFromLauncher() {
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        backgroundTasks.runAll();
        idle(0);
        return follow(splash, HomeActivity.class);
    }

    protected AlertDialog identityForm() {
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(form.findViewById(R.id.et_name));
        return form;
    }

    protected static void fill(AlertDialog form, String name, String grade, String school) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_grade)).setText(grade);
        ((EditText) form.findViewById(R.id.et_school)).setText(school);
    }

    protected HomeActivity homeWithUser() {
        HomeActivity home = startFromLauncher();
        AlertDialog form = identityForm();
        fill(form, "Andi", "XI IPA 1", "SMA 1");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        return home;
    }

    /** The page that the pager shows. */
    protected static View currentPage(Activity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    /** The row that a list shows for a position. */
    protected static View row(Activity activity, int list, int position) {
        RecyclerView rows = (RecyclerView) activity.findViewById(list);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks a button, then lets the screen settle. */
    protected static void press(Activity activity, int button) {
        activity.findViewById(button).performClick();
        idle(1);
        View pager = activity.findViewById(R.id.view_pager);
        if (pager != null) {
            // Robolectric draws no frames: finish the pager's page scroll as a drawn frame would.
            pager.computeScroll();
            idle(0);
        }
    }

    /** Builds the activity that {@code from} has just started, with the intent it passed. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        return followController(from, expected).get();
    }

    protected <T extends Activity> ActivityController<T> followController(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup();
        idle(1);
        return controller;
    }

    /** Waits for Picasso to put a loaded picture (not a placeholder) into the view. */
    protected static void awaitImage(ImageView view) {
        for (int i = 0; i < 250 && !loaded(view); i++) {
            idle(1);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no picture shown", loaded(view));
    }

    private static boolean loaded(ImageView view) {
        return view.getDrawable() != null
                && view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    /** Runs the main looper, moving the clock on so that delayed work and image loads arrive. */
    protected static void idle(int seconds) {
        shadowOf(getMainLooper()).idle();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
