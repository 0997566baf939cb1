/*
 * Shows the menu for one learning topic. It reads the topic's id, title, two competency texts and
 * a concept-map asset name from the launching intent, then wires five buttons to a
 * MateriPresenter. Every click goes to the presenter. The navigate methods this activity exposes
 * through MateriHomeViewOperation each start another screen and pass on only the stored extras
 * that screen reads. In onCreate, extras must be read before setupView, whose setTitle uses
 * mTitle. The presenter must exist before any listener can forward a click to it.
 */
package com.normeno.andi.modul;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.normeno.andi.modul.presenter_operations.MateriHomePresenterOperation;
import com.normeno.andi.modul.presenters.MateriPresenter;
import com.normeno.andi.modul.view_operations.MateriHomeViewOperation;

public class MateriHomeActivity extends AppCompatActivity implements View.OnClickListener,MateriHomeViewOperation{

    private Button mKompetensiIndikatorBtn;
    private Button mMateriBtn;
    private Button mContohSoalBtn;
    private Button mLatihanSoalBtn;
    private Button mPetaKonsepBtn;
    private Long mMateriId;
    private String mTitle;
    private String mPetaKonsep;
    private String mKompetensiDasar;
    private String mKompetensiInti;

    private MateriHomePresenterOperation presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materi_home);
        // Runs first because setupView's title and every navigate method use the fields filled
        // here.
        getExtras();
        setupPresenter();
        setupView();
        setupListener();
    }
    private void getExtras() {
        // Requires the launching intent to carry extras; without them this is null and the next
        // line throws.
        Bundle extras = getIntent().getExtras();
        // A missing key yields 0L here and null for the string keys below, so later screens would
        // receive those defaults.
        mMateriId = extras.getLong("materi_id");
        mTitle = extras.getString("title");
        mKompetensiDasar = extras.getString("kompetensi_dasar");
        mKompetensiInti = extras.getString("kompetensi_inti");
        mPetaKonsep = extras.getString("peta_konsep");
    }
    private void setupPresenter(){
        presenter = new MateriPresenter(this,this);
    }
    private void setupView(){
        mKompetensiIndikatorBtn = (Button)findViewById(R.id.btn_kompetensi_indikator);
        mPetaKonsepBtn = (Button)findViewById(R.id.btn_peta_konsep);
        mMateriBtn = (Button)findViewById(R.id.btn_materi);
        mContohSoalBtn = (Button)findViewById(R.id.btn_contoh_soal);
        mLatihanSoalBtn = (Button)findViewById(R.id.btn_latihan_soal);
        setTitle(mTitle);
    }
    private void setupListener(){
        mKompetensiIndikatorBtn.setOnClickListener(this);
        mMateriBtn.setOnClickListener(this);
        mContohSoalBtn.setOnClickListener(this);
        mLatihanSoalBtn.setOnClickListener(this);
        mPetaKonsepBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All five buttons share this listener, so the presenter must tell them apart by the view
        // it receives.
        presenter.onClick(v);
    }

    @Override
    public void navigateToMateriDetail() {
        Intent intent = new Intent(MateriHomeActivity.this,MateriDetailActivity.class);
        intent.putExtra("materi_id",mMateriId);
        intent.putExtra("title",mTitle);
        startActivity(intent);
    }

    @Override
    public void navigateToKompetensiIndikator() {
        // These three keys are exactly the ones TujuanPembelajaranActivity reads in its getExtras,
        // so renaming one side breaks the other.
        Intent intent = new Intent(MateriHomeActivity.this,TujuanPembelajaranActivity.class);
        intent.putExtra("materi_id",mMateriId);
        intent.putExtra("kompetensi_dasar",mKompetensiDasar);
        intent.putExtra("kompetensi_inti",mKompetensiInti);
        startActivity(intent);
    }

    @Override
    public void navigateToPetaKonsep() {
        Intent intent = new Intent(MateriHomeActivity.this,FullscreenActivity.class);
        // The concept-map screen gets a fixed title and an asset name under "pic_asset" instead of
        // the topic id and title the other screens receive.
        intent.putExtra("title","Peta Konsep");
        intent.putExtra("pic_asset",mPetaKonsep);
        startActivity(intent);
    }

    @Override
    public void navigateToContohSoal() {
        Intent intent = new Intent(MateriHomeActivity.this,ContohSoalActivity.class);
        intent.putExtra("materi_id",mMateriId);
        intent.putExtra("title",mTitle);
        startActivity(intent);
    }


    @Override
    public void navigateToLatihanSoal() {
        Intent intent = new Intent(MateriHomeActivity.this, LatihanSoalActivity.class);
        intent.putExtra("materi_id",mMateriId);
        intent.putExtra("title",mTitle);
        startActivity(intent);
    }
}
