/*
 * Robolectric tests of the video screen opened from its home card, which has a list fragment of
 * videos and a WebView player. A tapped row should reveal the hidden video box and load that
 * video's embed URL into the player with JavaScript on. Later taps replace the URL. Label
 * visibility set on the fragment should reach every row. The tap helper idles after each click so
 * that posted UI work runs before assertions.
 */
package com.normeno.andi.modul;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.normeno.andi.modul.fragments.VideoListFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppTestBase {

    /**
     * Returns the controller rather than the activity so that a test can drive the lifecycle down
     * to destroy.
     */
    private ActivityController<VideoActivity> openVideos() {
        HomeActivity home = homeWithUser();
        home.findViewById(R.id.cv_video).performClick();
        return followController(home, VideoActivity.class);
    }

    private static VideoListFragment list(VideoActivity videos) {
        // The list is a platform fragment found by its container id in the activity layout.
        return (VideoListFragment) videos.getFragmentManager().findFragmentById(R.id.video_list);
    }

    private static void tap(ListView rows, int position) {
        // Passing the child view, its position and the adapter's id mimics a user tap. Child index
        // matches position only while the list is scrolled to the top.
        rows.performItemClick(rows.getChildAt(position), position, rows.getItemIdAtPosition(position));
        idle(1);
    }

    @Test
    public void aTappedVideoLoadsIntoThePlayerAndRevealsTheVideoBox() {
        ActivityController<VideoActivity> controller = openVideos();
        VideoActivity videos = controller.get();
        ListView rows = list(videos).getListView();
        assertEquals(2, rows.getCount());
        assertEquals("Aturan Dasar Turunan", text(rows.getChildAt(1), R.id.tv_video_label));
        View videoBox = videos.findViewById(R.id.video_box);
        // The box must stay hidden until a video is chosen.
        assertNotEquals(View.VISIBLE, videoBox.getVisibility());

        WebView player = (WebView) videos.findViewById(R.id.video_fragment_container);
        tap(rows, 0);
        assertEquals(View.VISIBLE, videoBox.getVisibility());
        assertTrue(player.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(player).getLastLoadedUrl().contains("/embed/lmtFungsi01"));
        tap(rows, 1);
        assertTrue(shadowOf(player).getLastLoadedUrl().contains("/embed/trnFungsi02"));

        // Tears the activity down after the player has loaded a page, so the test fails if any
        // teardown step throws.
        controller.pause().stop().destroy();
    }

    @Test
    public void labelsHideAndShowAgain() {
        VideoActivity videos = openVideos().get();
        ListView rows = list(videos).getListView();
        list(videos).setLabelVisibility(false);
        idle(1);
        // Both rows are checked to confirm that hiding reaches every row, not just the first.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_video_label).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.tv_video_label).getVisibility());
        list(videos).setLabelVisibility(true);
        idle(1);
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.tv_video_label).getVisibility());
    }
}
