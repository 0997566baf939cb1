/*
 * Tests the material section: the list of materials, a material's home screen and the screens it
 * opens for competences and goals, the concept map, the detail parts, worked examples and practice
 * questions. openMateri walks home, list, chosen row and material home, building each screen from
 * the intent the previous one started. The expected texts and counts come from the data the splash
 * stores on first run. Buttons are pressed through press, so a pager scroll is finished before
 * currentPage picks the page, and the practice helpers read the result dialog kept under the
 * fragment tag "dialog".
 */
package com.normeno.andi.modul;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MateriTest extends AppTestBase {

    /**
     * Returns the home screen of the material at that list position; the tests use 0, whose title
     * is "Limit Fungsi".
     */
    private MateriHomeActivity openMateri(int position) {
        HomeActivity home = homeWithUser();
        home.findViewById(R.id.cv_materi).performClick();
        MateriActivity list = follow(home, MateriActivity.class);
        row(list, R.id.rv_materi_list, position).performClick();
        return follow(list, MateriHomeActivity.class);
    }

    /**
     * Counts adapter items, not laid-out children, so rows that are off screen still count.
     */
    private static int count(android.app.Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * Checks that an intent starts FullscreenActivity with the given title and pic_asset extras.
     */
    private static void assertFullScreen(Intent intent, String title, String picture) {
        assertEquals(FullscreenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(picture, intent.getStringExtra("pic_asset"));
    }

    @Test
    public void listShowsEveryMaterialAndATapOpensItsHome() {
        HomeActivity home = homeWithUser();
        home.findViewById(R.id.cv_materi).performClick();
        MateriActivity list = follow(home, MateriActivity.class);
        assertEquals(2, count(list, R.id.rv_materi_list));
        View second = row(list, R.id.rv_materi_list, 1);
        assertEquals("Turunan Fungsi", text(second, R.id.row_materi_name));
        assertEquals("Laju perubahan nilai fungsi terhadap peubahnya", text(second, R.id.row_materi_description));
        // The logo must finish loading through Picasso, not stay on a placeholder.
        awaitImage((ImageView) second.findViewById(R.id.row_materi_logo));

        second.performClick();
        MateriHomeActivity materi = follow(list, MateriHomeActivity.class);
        assertEquals("Turunan Fungsi", materi.getTitle().toString());
        assertEquals("Latihan Soal", ((Button) materi.findViewById(R.id.btn_latihan_soal)).getText().toString());
        press(materi, R.id.btn_kompetensi_indikator);
        TujuanPembelajaranActivity goals = follow(materi, TujuanPembelajaranActivity.class);
        // The goals screen opened from the second material shows that material's first goal.
        assertEquals("Siswa dapat menjelaskan arti turunan.",
                text(row(goals, R.id.rv_tujuan_pembelajaran, 0), R.id.tv_row_text));
    }

    @Test
    public void kompetensiIndikatorShowsTheCompetencesAndNumberedGoalsOfThatMaterialOnly() {
        MateriHomeActivity materi = openMateri(0);
        press(materi, R.id.btn_kompetensi_indikator);
        TujuanPembelajaranActivity goals = follow(materi, TujuanPembelajaranActivity.class);
        assertEquals("Kompetensi & Indikator", goals.getTitle().toString());
        // Texts outside the lists are read from the decor view, since text takes a View as parent.
        assertEquals("Menjelaskan limit fungsi aljabar dan menentukan nilainya.",
                text(goals.getWindow().getDecorView(), R.id.tv_kompetensi_dasar));
        assertEquals("Memahami pengetahuan faktual, konseptual dan prosedural tentang limit fungsi.",
                text(goals.getWindow().getDecorView(), R.id.tv_kompetensi_inti));
        // Two goals and two indicators, although the splash stores four of each in total, so this
        // screen holds only the rows of the chosen material.
        assertEquals(2, count(goals, R.id.rv_tujuan_pembelajaran));
        assertEquals(2, count(goals, R.id.rv_indikator_pembelajaran));
        View indicator = row(goals, R.id.rv_indikator_pembelajaran, 1);
        assertEquals("2.", text(indicator, R.id.tv_row_num));
        assertEquals("Menentukan limit dengan pemfaktoran.", text(indicator, R.id.tv_row_text));
    }

    @Test
    public void petaKonsepOpensTheConceptMapFullScreen() {
        MateriHomeActivity materi = openMateri(0);
        press(materi, R.id.btn_peta_konsep);
        // peek leaves the intent in the queue, so follow can still build the screen from it.
        assertFullScreen(shadowOf(materi).peekNextStartedActivity(), "Peta Konsep", "peta_konsep_limit");
        FullscreenActivity map = follow(materi, FullscreenActivity.class);
        awaitImage((ImageView) map.findViewById(R.id.iv_fullscreen_pic));
    }

    @Test
    public void materiDetailHidesEmptyPartsAndOpensAPictureFullScreen() {
        MateriHomeActivity materi = openMateri(0);
        press(materi, R.id.btn_materi);
        MateriDetailActivity detail = follow(materi, MateriDetailActivity.class);
        assertEquals("Limit Fungsi", detail.getTitle().toString());
        // The three parts each mix differently: row 0 has title and text, row 1 has no picture,
        // row 2 has only a picture, and each missing part must be GONE.
        assertEquals(3, count(detail, R.id.rv_materi_detail_list));
        View full = row(detail, R.id.rv_materi_detail_list, 0);
        assertEquals("Pengertian Limit", text(full, R.id.tv_row_materi_detail_title));
        assertEquals(View.VISIBLE, full.findViewById(R.id.tv_row_materi_detail_text).getVisibility());
        View noPicture = row(detail, R.id.rv_materi_detail_list, 1);
        assertEquals(View.VISIBLE, noPicture.findViewById(R.id.tv_row_materi_detail_title).getVisibility());
        assertEquals(View.GONE, noPicture.findViewById(R.id.tv_row_materi_detail_pic).getVisibility());
        View pictureOnly = row(detail, R.id.rv_materi_detail_list, 2);
        assertEquals(View.GONE, pictureOnly.findViewById(R.id.tv_row_materi_detail_title).getVisibility());
        assertEquals(View.GONE, pictureOnly.findViewById(R.id.tv_row_materi_detail_text).getVisibility());
        ImageView picture = (ImageView) pictureOnly.findViewById(R.id.tv_row_materi_detail_pic);
        awaitImage(picture);

        picture.performClick();
        // The full-screen picture carries the material's title, not the part's.
        assertFullScreen(shadowOf(detail).getNextStartedActivity(), "Limit Fungsi", "konten_limit_2");
    }

    @Test
    public void contohSoalRowsTogglePicturesThatOpenFullScreen() {
        MateriHomeActivity materi = openMateri(0);
        press(materi, R.id.btn_contoh_soal);
        ContohSoalActivity examples = follow(materi, ContohSoalActivity.class);
        assertEquals("Limit Fungsi", examples.getTitle().toString());
        assertEquals(2, count(examples, R.id.rv_contoh_soal_list));
        View second = row(examples, R.id.rv_contoh_soal_list, 1);
        assertEquals("Contoh Soal 2", text(second, R.id.row_contoh_soal_num));
        ImageView picture = (ImageView) second.findViewById(R.id.row_contoh_soal_pic);
        // A picture starts hidden; a tap on the row shows it and the next tap hides it again.
        assertEquals(View.GONE, picture.getVisibility());
        second.performClick();
        assertEquals(View.VISIBLE, picture.getVisibility());
        awaitImage(picture);
        picture.performClick();
        assertFullScreen(shadowOf(examples).getNextStartedActivity(), "Limit Fungsi", "contoh_limit_2");
        second.performClick();
        assertEquals(View.GONE, picture.getVisibility());
    }

    /**
     * currentPage matches the page whose left edge equals the pager's scroll, so the scroll must
     * be finished first, as press does.
     */
    private static void choose(LatihanSoalActivity practice, int choice) {
        currentPage(practice).findViewById(choice).performClick();
    }

    /**
     * Returns null when no fragment has the tag.
     */
    private static Dialog submit(LatihanSoalActivity practice) {
        press(practice, R.id.btn_submit);
        DialogFragment result = (DialogFragment) practice.getFragmentManager().findFragmentByTag("dialog");
        return result == null ? null : result.getDialog();
    }

    private static int icon(Dialog dialog) {
        return shadowOf(((ImageView) dialog.findViewById(R.id.dialog_result_icon)).getDrawable())
                .getCreatedFromResId();
    }

    private static String submitText(LatihanSoalActivity practice) {
        // The button's text shows the state: "Periksa" until a right answer, "Lanjut" after it.
        return ((Button) practice.findViewById(R.id.btn_submit)).getText().toString();
    }

    @Test
    public void latihanSoalChecksAnswersAndMovesOnAfterARightOne() {
        MateriHomeActivity materi = openMateri(0);
        press(materi, R.id.btn_latihan_soal);
        LatihanSoalActivity practice = follow(materi, LatihanSoalActivity.class);
        assertEquals("Limit Fungsi", practice.getTitle().toString());
        // One dot per question: two for this material.
        assertEquals(2, ((LinearLayout) practice.findViewById(R.id.layoutDots)).getChildCount());

        choose(practice, R.id.rb_answer_test_a);
        Dialog wrong = submit(practice);
        assertEquals(R.drawable.ic_crying, icon(wrong));
        assertEquals("Jawaban Anda salah", text(wrong.getWindow().getDecorView(), R.id.dialog_result_title));
        // After a wrong answer the button stays "Periksa", so the question can be checked again.
        assertEquals("Periksa", submitText(practice));

        choose(practice, R.id.rb_answer_test_b);
        Dialog right = submit(practice);
        assertEquals(R.drawable.ic_happy, icon(right));
        ImageView answer = (ImageView) right.findViewById(R.id.dialog_result_picture);
        awaitImage(answer);
        answer.performClick();
        assertFullScreen(shadowOf(practice).getNextStartedActivity(), "Latihan Soal", "jawaban_limit_1");
        // A right answer shows the happy icon and an answer picture that opens full screen, and
        // switches the button to "Lanjut".
        assertEquals("Lanjut", submitText(practice));

        submit(practice);
        // Submitting in the "Lanjut" state moves on and resets the button; choice d is right for
        // the second question.
        assertEquals("Periksa", submitText(practice));
        choose(practice, R.id.rb_answer_test_d);
        assertEquals(R.drawable.ic_happy, icon(submit(practice)));
        // After the last question is answered right, the submit button is hidden.
        assertEquals(View.GONE, practice.findViewById(R.id.btn_submit).getVisibility());

        press(practice, R.id.btn_back);
        // Back returns the pager to the first page (scroll 0) and shows the submit button again.
        assertEquals(0, practice.findViewById(R.id.view_pager).getScrollX());
        assertEquals(View.VISIBLE, practice.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void latihanSoalChecksAgainAfterANewChoiceOrASwipe() {
        MateriHomeActivity materi = openMateri(0);
        press(materi, R.id.btn_latihan_soal);
        LatihanSoalActivity practice = follow(materi, LatihanSoalActivity.class);
        choose(practice, R.id.rb_answer_test_b);
        submit(practice);
        // A new choice after a right answer resets the state: c is checked as wrong and the pager
        // stays on the first page.
        choose(practice, R.id.rb_answer_test_c);
        assertEquals(R.drawable.ic_crying, icon(submit(practice)));
        assertEquals(0, practice.findViewById(R.id.view_pager).getScrollX());

        choose(practice, R.id.rb_answer_test_b);
        submit(practice);
        ((ViewPager) practice.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals("Periksa", submitText(practice));
        assertEquals(R.drawable.ic_crying, icon(submit(practice)));
    }
}
