/*
 * Sugar ORM record for one entry of test.json: an integer type, a question picture, an answer
 * picture and the integer answer. GeneralPresenter writes these rows on first launch, and no field
 * here links them to a Materi.
 */
package com.normeno.andi.modul.models;

import com.orm.SugarRecord;

public class Test extends SugarRecord {
    int type;
    String question_picture;
    String answer_picture;
    int answer;

    public Test() {
    }

    public Test(int type, String question_picture, String answer_picture, int answer) {
        this.type = type;
        this.question_picture = question_picture;
        this.answer_picture = answer_picture;
        this.answer = answer;
    }

    public int getType() {
        return type;
    }

    public String getQuestion_picture() {
        return question_picture;
    }

    public String getAnswer_picture() {
        return answer_picture;
    }

    public int getAnswer() {
        return answer;
    }
}
