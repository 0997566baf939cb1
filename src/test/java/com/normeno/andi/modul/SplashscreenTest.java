/*
 * Tests the splash screen, the screen launched first. On a fresh install it loads the shipped data
 * in a background task, shows its progress, marks the first run as done and starts home in a new
 * task. On a later run it loads nothing and starts home after a delay. Background tasks wait in
 * AppTestBase's paused executor until runAll, so checks made before and after that call see the
 * screen on either side of the load.
 */
package com.normeno.andi.modul;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normeno.andi.modul.models.ContohSoal;
import com.normeno.andi.modul.models.IndikatorPembelajaran;
import com.normeno.andi.modul.models.Konten;
import com.normeno.andi.modul.models.LatihanSoal;
import com.normeno.andi.modul.models.Materi;
import com.normeno.andi.modul.models.Test;
import com.normeno.andi.modul.models.TujuanPembelajaran;
import com.normeno.andi.modul.models.Video;
import com.normeno.andi.modul.utilities.PreferenceManager;
import com.orm.SugarContext;
import com.orm.SugarRecord;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashscreenTest extends AppTestBase {

    @org.junit.Test
    public void firstRunLoadsTheShippedDataOnceAndOpensHome() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.normeno.andi.modul");
        // The launcher intent must resolve to the splash, so it is the first screen opened.
        assertEquals(SplashscreenActivity.class.getName(), org.robolectric.RuntimeEnvironment.getApplication()
                .getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        assertEquals("Menyiapkan basis data…", text(splash, R.id.tv_title_splashscreen));
        backgroundTasks.runAll();
        idle(0);

        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressBar1)).getProgress());
        assertEquals("Memuat data 100%", text(splash, R.id.text_progress));
        assertEquals("Basis data siap", text(splash, R.id.tv_title_splashscreen));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Masking with both flags passes only when both are set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                home.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertFalse(PreferenceManager.getInstance(splash).isFirstTimeUsed());

        // Counting goes through Sugar, which needs a context here; AppTestBase's @After call
        // terminates it again.
        SugarContext.init(splash);
        // One expected count per model, as the first run stores them; the later run must leave
        // them as they are.
        assertEquals(5, SugarRecord.count(Test.class));
        assertEquals(2, SugarRecord.count(Video.class));
        assertEquals(2, SugarRecord.count(Materi.class));
        assertEquals(4, SugarRecord.count(TujuanPembelajaran.class));
        assertEquals(4, SugarRecord.count(IndikatorPembelajaran.class));
        assertEquals(5, SugarRecord.count(Konten.class));
        assertEquals(4, SugarRecord.count(ContohSoal.class));
        assertEquals(4, SugarRecord.count(LatihanSoal.class));
    }

    @org.junit.Test
    public void laterRunLoadsNothingAndOpensHomeAfterTheDelay() {
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        backgroundTasks.runAll();
        idle(0);
        shadowOf(splash).getNextStartedActivity();

        SplashscreenActivity again = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        // Same install, so the first-run mark is now set: the second splash queues no background
        // task and runAll returns 0.
        assertTrue(backgroundTasks.runAll() == 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2400));
        assertNull(shadowOf(again).getNextStartedActivity());
        // Nothing is started at 2.4 s and home is started by 2.6 s, so the delay lies between
        // those two times.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        SugarContext.init(again);
        // The count is still 2, so the later run added no duplicate rows.
        assertEquals(2, SugarRecord.count(Materi.class));
    }

    private static String text(SplashscreenActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
