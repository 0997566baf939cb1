/*
 * Sugar ORM record for one content entry of a Materi. Its title, picture and description are taken
 * at the same index from the konten object's three parallel arrays. The owning Materi is stored as
 * that row's id.
 */
package com.normeno.andi.modul.models;

import com.orm.SugarRecord;

public class Konten extends SugarRecord {
    String title;
    Materi materi;
    String picture;
    String description;

    public Konten() {
    }

    public Konten(Materi materi, String title, String picture, String description) {
        this.title = title;
        this.materi = materi;
        this.picture = picture;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public Materi getMateri() {
        return materi;
    }

    public String getPicture() {
        return picture;
    }

    public String getDescription() {
        return description;
    }
}
