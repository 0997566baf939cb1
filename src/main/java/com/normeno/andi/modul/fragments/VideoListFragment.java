package com.normeno.andi.modul.fragments;

import android.app.ListFragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.normeno.andi.modul.R;
import com.normeno.andi.modul.adapters.VideoPageAdapter;
import com.normeno.andi.modul.models.Video;
import com.orm.SugarContext;

import java.util.List;

/**
 * Lists stored Video records and, on a tap, passes the chosen video's id to the VideoFragment in
 * the same activity and reveals the video box. The Sugar ORM context is opened in onCreate so
 * listAll can load the records, and it is closed, along with the adapter's loaders, in
 * onDestroyView. The adapter is built in onCreate but attached only in onActivityCreated, once the
 * list view exists.
 */
public class VideoListFragment extends ListFragment {
    private static final int ANIMATION_DURATION_MILLIS = 300;
    private View videoBox;

    private VideoPageAdapter adapter;

    /**
     * Loaded once in onCreate; list positions index directly into it.
     */
    private List<Video> VIDEO_LIST;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SugarContext.init(getActivity().getApplicationContext());
        getData();
        adapter = new VideoPageAdapter(getActivity(), VIDEO_LIST);
    }

    private void getData(){
        VIDEO_LIST = Video.listAll(Video.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looked up in the activity's layout, not this fragment's, so it can only be found once
        // the activity's views exist.
        videoBox = getActivity().findViewById(R.id.video_box);
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position matches VIDEO_LIST because the adapter was built from this same list.
        String videoId = VIDEO_LIST.get(position).getVideoId();
        VideoFragment videoFragment =
                (VideoFragment) getFragmentManager().findFragmentById(R.id.video_fragment_container);
        videoFragment.setVideoId(videoId);

        // Show the video box if it is not visible yet.
        if (videoBox.getVisibility() != View.VISIBLE) {
            // In portrait, start it below its final position so it can slide into view.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                videoBox.setTranslationY(videoBox.getHeight());
            }
            videoBox.setVisibility(View.VISIBLE);
        }

        // Also covers a box that was already visible but still offset, so any positive offset
        // animates back to 0 over 300 ms.
        if (videoBox.getTranslationY() > 0) {
            // Slide the video box back to its resting position.
            videoBox.animate().translationY(0).setDuration(ANIMATION_DURATION_MILLIS);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        SugarContext.terminate();
        adapter.releaseLoaders();
    }

    /**
     * Forwards to the adapter, which decides whether item labels are shown.
     */
    public void setLabelVisibility(boolean visible) {
        adapter.setLabelVisibility(visible);
    }

}
