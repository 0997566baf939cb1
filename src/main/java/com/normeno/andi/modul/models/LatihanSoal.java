/*
 * Sugar ORM record for one item of a Materi's latihan_soal arrays: the question picture, the
 * correct option number and the answer picture. LatihanSoalPresenter queries it by the materi
 * column and compares answer with the chosen option, 1 to 5.
 */
package com.normeno.andi.modul.models;

import com.orm.SugarRecord;

public class LatihanSoal extends SugarRecord {
    Materi materi;
    String picture;
    int answer;
    String answer_pic;

    public LatihanSoal() {
    }

    public LatihanSoal(Materi materi, String picture, int answer, String answer_pic) {
        this.materi = materi;
        this.picture = picture;
        this.answer = answer;
        this.answer_pic = answer_pic;
    }

    public Materi getMateri() {
        return materi;
    }

    public String getPicture() {
        return picture;
    }

    public int getAnswer() {
        return answer;
    }

    public String getAnswer_pic() {
        return answer_pic;
    }
}
