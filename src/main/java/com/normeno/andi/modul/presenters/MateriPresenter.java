/*
 * Turns taps on the materi home screen's buttons into navigation calls on the view. The clicked
 * View's id picks one of five MateriHomeViewOperation methods. Any other id falls through to
 * default and does nothing. The presenter keeps no state between clicks apart from the references
 * it is constructed with.
 */
package com.normeno.andi.modul.presenters;

import android.content.Context;
import android.view.View;

import com.normeno.andi.modul.R;
import com.normeno.andi.modul.presenter_operations.MateriHomePresenterOperation;
import com.normeno.andi.modul.view_operations.MateriHomeViewOperation;

public class MateriPresenter implements MateriHomePresenterOperation {

    private Context mContext;
    private MateriHomeViewOperation mMateriHomeView;

    public MateriPresenter(Context context, MateriHomeViewOperation materiHomeView) {
        mContext = context;
        mMateriHomeView = materiHomeView;
    }

    @Override
    public void onClick(View v) {
        int view_id = v.getId();
        switch (view_id){
            case R.id.btn_kompetensi_indikator :
                mMateriHomeView.navigateToKompetensiIndikator();
                break;
            case R.id.btn_peta_konsep:
                mMateriHomeView.navigateToPetaKonsep();
                break;
            case R.id.btn_materi:
                mMateriHomeView.navigateToMateriDetail();
                break;
            case R.id.btn_contoh_soal:
                mMateriHomeView.navigateToContohSoal();
                break;
            case R.id.btn_latihan_soal:
                mMateriHomeView.navigateToLatihanSoal();
                break;
            default:
                break;
        }
    }
}
