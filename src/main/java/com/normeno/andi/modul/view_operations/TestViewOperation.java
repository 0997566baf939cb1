/*
 * Declares the screen operations that TestPresenter drives. These cover the toolbar title, the
 * test list, the dot layout, the visibility of the submit, next and back buttons, and the Window
 * used for the status bar colour. They also cover page lookup and setting, toasts, and showing
 * results.
 */
package com.normeno.andi.modul.view_operations;

import android.view.Window;
import android.widget.LinearLayout;

import com.normeno.andi.modul.models.Test;

import java.util.ArrayList;
import java.util.List;

public interface TestViewOperation {
    void setToolbarTitle(String title);

    void setTestList(List<Test> tests);

    LinearLayout getDotsLayout();

    void setSubmitButtonVisibility(int newVisibility);

    void setNextButtonVisibility(int newVisibility);

    void setBackButtonVisibility(int newVisibility);

    Window getWindow();

    /**
     * TestPresenter calls this with +1 or -1 and bounds-checks the index it gets back before
     * calling setCurrentPage.
     */
    int getItem(int direction);

    void setCurrentPage(int newPage);

    void showToast(String message);

    /**
     * isAllTrue, mark and answerResult come from TestPresenter's scoring; type is 0 for pretest
     * and 1 for posttest.
     */
    void navigateToResultView(boolean isAllTrue, int mark, int type, boolean[] answerResult);

    void showResultDialog(boolean isAllAnswersTrue, boolean[] answerResult, ArrayList<Integer> answers);
}
