package com.normeno.andi.modul.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Video player: a WebView showing the YouTube embed page of the chosen video.
 */
public class VideoFragment extends Fragment {
    private WebView mPlayerWv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPlayerWv = new WebView(getActivity());
        mPlayerWv.getSettings().setJavaScriptEnabled(true);
        // Lets the embed page start playing without a second tap.
        mPlayerWv.getSettings().setMediaPlaybackRequiresUserGesture(false);
        return mPlayerWv;
    }

    public void setVideoId(String videoId) {
        mPlayerWv.loadUrl("https://www.youtube.com/embed/" + videoId + "?autoplay=1");
    }
}
