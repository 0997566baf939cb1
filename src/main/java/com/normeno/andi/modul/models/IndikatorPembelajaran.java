/*
 * Sugar ORM record holding one string from a Materi's indikator_pembelajaran array, linked to that
 * Materi and saved by GeneralPresenter's first-launch import.
 */
package com.normeno.andi.modul.models;

import com.orm.SugarRecord;

public class IndikatorPembelajaran extends SugarRecord {
    Materi materi;
    String indikator;

    public IndikatorPembelajaran() {
    }

    public IndikatorPembelajaran(Materi materi, String indikator) {
        this.materi = materi;
        this.indikator = indikator;
    }

    public Materi getMateri() {
        return materi;
    }

    public String getIndikator() {
        return indikator;
    }
}
