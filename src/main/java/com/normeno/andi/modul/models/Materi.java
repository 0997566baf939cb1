/*
 * Sugar ORM record holding six string columns filled from each element of materi.json by
 * GeneralPresenter. Other records point back to it through a Materi field, which Sugar stores as
 * this row's id, so it must be saved before them.
 */
package com.normeno.andi.modul.models;

import com.orm.SugarRecord;

public class Materi extends SugarRecord {
    String name;
    String description;
    String icon;
    String kompetensi_dasar;
    String kompetensi_inti;
    String peta_konsep;

    /**
     * Sugar ORM builds rows loaded from the database through this empty constructor, so it has to
     * stay.
     */
    public Materi() {

    }

    public Materi(String name, String description, String icon, String kompetensi_dasar, String kompetensi_inti, String peta_konsep) {
        this.name = name;
        this.description = description;
        this.icon = icon;
        this.kompetensi_dasar = kompetensi_dasar;
        this.kompetensi_inti = kompetensi_inti;
        this.peta_konsep = peta_konsep;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getKompetensi_dasar() {
        return kompetensi_dasar;
    }

    public String getKompetensi_inti() {
        return kompetensi_inti;
    }

    public String getPeta_konsep() {
        return peta_konsep;
    }
}
