package com.normeno.andi.modul.view_operations;

/**
 * Passes the selected materi plus the student identity on to the materi home screen.
 */
public interface MateriViewOperation {
    void navigateToHomeMateri(long materiId, String materiName, String studentName, String studentSchool, String studentGrade);
}
