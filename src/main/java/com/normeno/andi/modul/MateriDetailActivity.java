/*
 * Lists the Konten rows of one materi id and opens a tapped item's picture in FullscreenActivity.
 * The id and title come from the Intent. Sugar is initialised in setupData and terminated in
 * onDestroy, and the adapter calls back through navigateToFullScreenView.
 */
package com.normeno.andi.modul;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.normeno.andi.modul.adapters.MateriDetailRecyclerViewAdapter;
import com.normeno.andi.modul.models.Konten;
import com.normeno.andi.modul.view_operations.MateriDetailViewOperation;
import com.orm.SugarContext;

import java.util.List;

public class MateriDetailActivity extends AppCompatActivity implements MateriDetailViewOperation {
    // Views
    private RecyclerView mMateriDetailListRv;
    private MateriDetailRecyclerViewAdapter adapter;

    // Data
    private String mTitle;
    private long mMateriId;
    private List<Konten> mKontenList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materi_detail);

        // Views are set up before the data here, unlike ContohSoalActivity. Either order works as
        // long as getExtras comes first and setupAdapter comes last, since the adapter needs both
        // the list and the RecyclerView.
        getExtras();
        setupView();
        setupData();
        setupAdapter();
    }

    private void getExtras(){
        Bundle extras = getIntent().getExtras();
        // A missing key gives 0, which then queries materi = "0".
        mMateriId = extras.getLong("materi_id");
        mTitle = extras.getString("title");
    }

    private  void setupData(){
        SugarContext.init(this);
        // Uses the same where clause as the ContohSoal query, with the id bound as a string.
        mKontenList = Konten.find(Konten.class, "materi =?", String.valueOf(mMateriId));
    }

    private void setupAdapter(){
        adapter = new MateriDetailRecyclerViewAdapter(MateriDetailActivity.this, mKontenList);
        adapter.setMateriDetailViewOperation(this);
        // mMateriDetailListRv is set in setupView, so this must run after it.
        mMateriDetailListRv.setAdapter(adapter);
    }

    private void setupView(){
        // Tools
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Drops the window background so it is not drawn beneath the list.
        getWindow().setBackgroundDrawable(null);

        this.setTitle(mTitle);

        mMateriDetailListRv = (RecyclerView) findViewById(R.id.rv_materi_detail_list);
        mMateriDetailListRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // All three home ids behave like the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
            case R.id.homeAsUp:
            case R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        SugarContext.terminate();
    }

    @Override
    public void navigateToFullScreenView(String title, String pic_name){
        Intent i = new Intent(MateriDetailActivity.this, FullscreenActivity.class);
        i.putExtra("title", title);
        // No isFromAsset extra is put, so the picture is loaded from assets as pic_name plus
        // ".png".
        i.putExtra("pic_asset", pic_name);
        startActivity(i);
    }
}
