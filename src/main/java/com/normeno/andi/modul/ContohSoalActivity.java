/*
 * Shows the ContohSoal rows that belong to one materi id in a vertical list and opens a tapped
 * item's picture full screen. onCreate reads the title and id from the launching Intent,
 * initialises Sugar, queries the rows, finds the RecyclerView and hands the list to the adapter.
 * The adapter calls back through navigateToFullScreenView. The Sugar context opened in setupData
 * is closed again in onDestroy.
 */
package com.normeno.andi.modul;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.normeno.andi.modul.adapters.ContohSoalRecyclerViewAdapter;
import com.normeno.andi.modul.models.ContohSoal;
import com.normeno.andi.modul.view_operations.ContohSoalViewOperation;
import com.orm.SugarContext;

import java.util.List;

public class ContohSoalActivity extends AppCompatActivity implements ContohSoalViewOperation{
    private RecyclerView mContohSoalRv;
    private ContohSoalRecyclerViewAdapter adapter;

    // Data
    private String mTitle;
    private Long mMateriId;
    private List<ContohSoal> mContohSoalList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contoh_soal);

        // Order matters here. setupData needs mMateriId from getExtras, and setupAdapter needs
        // both the query result and the RecyclerView that setupView looks up.
        getExtras();
        setupData();
        setupView();
        setupAdapter();
    }

    private  void setupData(){
        // Must run before the find call below, which goes through Sugar.
        SugarContext.init(this);
        // The id is bound as a string argument, so a missing extra (read as 0) queries materi =
        // "0".
        mContohSoalList = ContohSoal.find(ContohSoal.class, "materi =?", String.valueOf(mMateriId));
    }

    private void getExtras(){
        Bundle extras = getIntent().getExtras();
        mTitle = extras.getString("title");
        // Bundle.getLong returns 0 when the key is absent.
        mMateriId = extras.getLong("materi_id");
    }

    private void setupView(){
        getWindow().setBackgroundDrawable(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.setTitle(mTitle);
        mContohSoalRv = (RecyclerView) findViewById(R.id.rv_contoh_soal_list);
        mContohSoalRv.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setupAdapter(){
        adapter = new ContohSoalRecyclerViewAdapter(this, mContohSoalList);
        adapter.setContohSoalViewOperation(this);
        mContohSoalRv.setAdapter(adapter);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        SugarContext.terminate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // All three home ids act like the back key, and returning true marks the item as handled.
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
    public void navigateToFullScreenView(String title, String pic_name) {
        // No isFromAsset extra is put, so FullscreenActivity falls back to true and loads pic_name
        // as an asset.
        Intent i = new Intent(ContohSoalActivity.this, FullscreenActivity.class);
        i.putExtra("title", title);
        i.putExtra("pic_asset", pic_name);
        startActivity(i);
    }
}
