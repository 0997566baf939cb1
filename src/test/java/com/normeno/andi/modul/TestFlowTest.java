/*
 * Robolectric tests that drive the quiz screens from a home card through answering, paging and
 * submitting to the result screen. Helpers open a test from a card, tick a radio button on the
 * visible page, and read back button visibility and the lit progress dot. The pretest expects
 * three questions answered correctly for a mark of 100. The posttest expects two questions,
 * refuses submission while one is unanswered, and scores 50 with one wrong answer, then 100 once
 * it is corrected. The last test deletes stored questions first so that a single posttest question
 * remains.
 */
package com.normeno.andi.modul;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.normeno.andi.modul.models.Test;
import com.orm.SugarContext;
import com.orm.SugarRecord;

import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TestFlowTest extends AppTestBase {

    /**
     * Starts at the home screen with a user, clicks the given card and returns the TestActivity
     * that the click launched.
     */
    private TestActivity openTest(int card) {
        HomeActivity home = homeWithUser();
        home.findViewById(card).performClick();
        return follow(home, TestActivity.class);
    }

    /**
     * Looks up the button inside the current page because every question page reuses the same
     * radio ids, so a lookup through the activity could return another page's button.
     */
    private static void choose(TestActivity test, int choice) {
        currentPage(test).findViewById(choice).performClick();
    }

    /** The visibility of back, next and submit, as "bns" with a dash for a hidden one. */
    private static String buttons(TestActivity test) {
        // For example, on the first of three pages only next is visible, which gives "-n-".
        return (test.findViewById(R.id.btn_back).getVisibility() == View.VISIBLE ? "b" : "-")
                + (test.findViewById(R.id.btn_next).getVisibility() == View.VISIBLE ? "n" : "-")
                + (test.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE ? "s" : "-");
    }

    /**
     * Returns the index of the first dot whose text colour equals the light colour, or -1 when no
     * dot has it, as with an empty dots layout.
     */
    private static int highlightedDot(TestActivity test) {
        LinearLayout dots = (LinearLayout) test.findViewById(R.id.layoutDots);
        int light = test.getResources().getColor(R.color.dot_light_screen1);
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (((TextView) dots.getChildAt(i)).getCurrentTextColor() == light) return i;
        }
        return -1;
    }

    /**
     * Uses the drawable's shadow to get the resource id it was inflated from, which tests compare
     * with R.drawable.checked or R.drawable.cancel.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.row_answer_key_icon)).getDrawable())
                .getCreatedFromResId();
    }

    @org.junit.Test
    public void pretestAllRightPagesKeepsChoicesAndScoresFullMarks() {
        TestActivity test = openTest(R.id.cv_pretest);
        assertEquals("Pre Test", test.getTitle().toString());
        // One dot per question, so the pretest has three pages.
        assertEquals(3, ((LinearLayout) test.findViewById(R.id.layoutDots)).getChildCount());
        assertEquals("-n-", buttons(test));
        choose(test, R.id.rb_answer_test_a);
        press(test, R.id.btn_next);
        assertEquals("bn-", buttons(test));
        assertEquals(1, highlightedDot(test));
        choose(test, R.id.rb_answer_test_c);
        press(test, R.id.btn_next);
        assertEquals("b-s", buttons(test));
        // Answering the last page and then paging back and forward checks that each choice
        // survives leaving its page.
        choose(test, R.id.rb_answer_test_e);

        press(test, R.id.btn_back);
        press(test, R.id.btn_back);
        assertEquals(0, highlightedDot(test));
        assertTrue(((RadioButton) currentPage(test).findViewById(R.id.rb_answer_test_a)).isChecked());
        press(test, R.id.btn_next);
        press(test, R.id.btn_next);
        assertTrue(((RadioButton) currentPage(test).findViewById(R.id.rb_answer_test_e)).isChecked());
        press(test, R.id.btn_submit);

        TestResultActivity result = follow(test, TestResultActivity.class);
        assertEquals("Selamat!\nJawaban Andi benar semua",
                ((TextView) result.findViewById(R.id.tv_result_title)).getText().toString());
        assertEquals("Nilai Anda: 100", ((TextView) result.findViewById(R.id.tv_result_mark)).getText().toString());
        // Row index 1 is the second question, so it is numbered "2." and shows the expected answer
        // C.
        View second = row(result, R.id.rv_result_list, 1);
        assertEquals("2.", ((TextView) second.findViewById(R.id.row_answer_key_num)).getText().toString());
        assertEquals("Jawaban: C", ((TextView) second.findViewById(R.id.row_answer_key_title)).getText().toString());
        assertEquals(R.drawable.checked, icon(second));
        awaitImage((PhotoView) second.findViewById(R.id.row_answer_key_image));
    }

    @org.junit.Test
    public void posttestRefusesAnUnansweredQuestionAndMarksTheWrongOne() {
        TestActivity test = openTest(R.id.cv_posttest);
        assertEquals("Post Test", test.getTitle().toString());
        choose(test, R.id.rb_answer_test_b);
        press(test, R.id.btn_next);
        assertEquals("b-s", buttons(test));
        // The second question is still unanswered here, so submitting only shows a toast and
        // starts no activity.
        press(test, R.id.btn_submit);
        assertEquals("Ada soal yang belum terjawab", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(test).getNextStartedActivity());

        // A is a wrong answer to question two, so the mark is 50 (one of two right) and row 1
        // shows the expected D with the cancel icon.
        choose(test, R.id.rb_answer_test_a);
        press(test, R.id.btn_submit);
        TestResultActivity result = follow(test, TestResultActivity.class);
        assertEquals("Yah.\nJawaban Andi masih ada yang salah",
                ((TextView) result.findViewById(R.id.tv_result_title)).getText().toString());
        assertEquals("Nilai Anda: 50", ((TextView) result.findViewById(R.id.tv_result_mark)).getText().toString());
        assertEquals(R.drawable.checked, icon(row(result, R.id.rv_result_list, 0)));
        assertEquals("Jawaban: D",
                ((TextView) row(result, R.id.rv_result_list, 1).findViewById(R.id.row_answer_key_title)).getText().toString());
        assertEquals(R.drawable.cancel, icon(row(result, R.id.rv_result_list, 1)));

        // Submitting again from the same test activity with the correct D raises the mark to 100.
        choose(test, R.id.rb_answer_test_d);
        press(test, R.id.btn_submit);
        assertEquals("Nilai Anda: 100", text(follow(test, TestResultActivity.class).getWindow().getDecorView(),
                R.id.tv_result_mark));
    }

    @org.junit.Test
    public void aSingleQuestionShowsOnlySubmit() {
        HomeActivity home = startFromLauncher();
        // Sugar ORM must be initialised with a context before deleteAll can reach the database.
        SugarContext.init(home);
        // Deletes the stored Test rows with type 1 and answer 4, which should leave the posttest
        // with one question, as the "--s" check expects.
        SugarRecord.deleteAll(Test.class, "type = ? and answer = ?", "1", "4");
        home.findViewById(R.id.cv_posttest).performClick();
        TestActivity test = follow(home, TestActivity.class);
        assertEquals("--s", buttons(test));
    }
}
