/*
 * Lists every Materi row in a vertical RecyclerView. The adapter calls navigateToHomeMateri when
 * an item is chosen, which opens MateriHomeActivity with that row's id, title and three text
 * fields as extras. Sugar is initialised before the query and terminated in onDestroy.
 */
package com.normeno.andi.modul;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.normeno.andi.modul.adapters.MateriRecyclerViewAdapter;
import com.normeno.andi.modul.models.Materi;
import com.normeno.andi.modul.view_operations.MateriViewOperation;
import com.orm.SugarContext;

import java.util.List;

public class MateriActivity extends AppCompatActivity implements MateriViewOperation {
    private RecyclerView mMateriListRv;
    private MateriRecyclerViewAdapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;

    // Data
    private List<Materi> mMateriList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materi);
        setupData();
        setupView();
        setupAdapter();
    }

    private  void setupData(){
        // Must come before listAll, which reads through Sugar.
        SugarContext.init(this);
        // Loads every row with no filter.
        mMateriList = Materi.listAll(Materi.class);
    }

    private void setupView(){
        this.setTitle("Materi Pembelajaran");

        mLayoutManager = new LinearLayoutManager(this);
        mMateriListRv = (RecyclerView) findViewById(R.id.rv_materi_list);
        mMateriListRv.setLayoutManager(mLayoutManager);

    }

    private void setupAdapter(){
        // Relies on setupData having run, so the list is already loaded.
        adapter = new MateriRecyclerViewAdapter(this, mMateriList);
        adapter.setMateriViewOperations(this);
        mMateriListRv.setAdapter(adapter);
    }

    @Override
    public void navigateToHomeMateri(long materi_id, String kompetensi_dasar, String title, String kompetensi_inti, String peta_konsep) {
        Intent i = new Intent(MateriActivity.this, MateriHomeActivity.class);
        // The id is put as a long; the screens shown here read the same key with getLong.
        i.putExtra("materi_id", materi_id);
        i.putExtra("peta_konsep", peta_konsep);
        i.putExtra("kompetensi_dasar", kompetensi_dasar);
        i.putExtra("kompetensi_inti", kompetensi_inti);
        i.putExtra("title", title);
        startActivity(i);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        SugarContext.terminate();
    }
}
