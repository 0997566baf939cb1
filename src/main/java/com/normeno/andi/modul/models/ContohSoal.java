/*
 * Sugar ORM record holding one string from a Materi's contoh_soal array, linked to that Materi and
 * saved by GeneralPresenter's first-launch import.
 */
package com.normeno.andi.modul.models;

import com.orm.SugarRecord;

public class ContohSoal extends SugarRecord {
    Materi materi;
    String contoh_soal;

    public ContohSoal() {
    }

    public ContohSoal(Materi materi, String contoh_soal) {
        this.materi = materi;
        this.contoh_soal = contoh_soal;
    }

    public Materi getMateri() {
        return materi;
    }

    public String getContoh_soal() {
        return contoh_soal;
    }
}
