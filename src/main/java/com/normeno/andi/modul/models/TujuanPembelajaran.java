/*
 * Sugar ORM record holding one string from a Materi's tujuan_pembelajaran array, linked to that
 * Materi and saved by GeneralPresenter's first-launch import.
 */
package com.normeno.andi.modul.models;

import com.orm.SugarRecord;

public class TujuanPembelajaran extends SugarRecord {
    Materi materi;
    String tujuan;

    public TujuanPembelajaran() {
    }

    public TujuanPembelajaran(Materi materi, String tujuan) {
        this.materi = materi;
        this.tujuan = tujuan;
    }

    public Materi getMateri() {
        return materi;
    }

    public String getTujuan() {
        return tujuan;
    }
}
