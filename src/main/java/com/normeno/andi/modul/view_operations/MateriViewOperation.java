package com.normeno.andi.modul.view_operations;

/**
 * Passes the selected materi, its title and texts on to the materi home screen.
 */
public interface MateriViewOperation {
    void navigateToHomeMateri(long materi_id, String kompetensi_dasar, String title, String kompetensi_inti, String peta_konsep);
}
