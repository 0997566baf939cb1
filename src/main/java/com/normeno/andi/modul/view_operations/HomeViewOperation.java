package com.normeno.andi.modul.view_operations;

/**
 * Operation setup here to make sure every developer know
 * which part of view have to be manage
 */

public interface HomeViewOperation {

    /**
     * The home screen's navigation targets and its identity dialog hooks, one method for each.
     */
    void navigateToMateriView();

    void navigateToVideoView();

    void navigateToPretestView();

    void navigateToPosttestView();

    void showInstructionDialog();

    void showIdentityDialog();

    /**
     * Each identity field reports its own error message so the dialog can mark the exact field.
     */
    void showNameDialogErrorMessage(String message);

    void showSchoolDialogErrorMessage(String message);

    void showGradeDialogErrorMessage(String message);

    void dismissDialog();

}
