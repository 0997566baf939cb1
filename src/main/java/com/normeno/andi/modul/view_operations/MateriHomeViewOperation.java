/*
 * Declares the five navigation targets that MateriPresenter chooses between according to the
 * clicked button's id.
 */
package com.normeno.andi.modul.view_operations;

public interface MateriHomeViewOperation {

    void navigateToKompetensiIndikator();

    void navigateToPetaKonsep();

    void navigateToMateriDetail();

    void navigateToContohSoal();

    void navigateToLatihanSoal();

}
