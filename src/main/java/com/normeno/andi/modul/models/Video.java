/*
 * Sugar ORM record for one entry of video.json, holding theme, title and video_id strings and
 * saved by GeneralPresenter on first launch; getVideoId returns the video_id column.
 */
package com.normeno.andi.modul.models;

import com.orm.SugarRecord;

public class Video extends SugarRecord {
    String theme;
    String title;
    String video_id;

    public Video() {
    }

    public Video(String theme, String title, String video_id) {
        this.theme = theme;
        this.title = title;
        this.video_id = video_id;
    }

    public String getTheme() {
        return theme;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return video_id;
    }
}
