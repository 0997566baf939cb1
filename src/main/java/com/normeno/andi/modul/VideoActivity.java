package com.normeno.andi.modul;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts VideoListFragment and, in the video box that stays hidden until a video is chosen,
 * VideoFragment; both come from the layout.
 */
public class VideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
    }
}
