/*
 * Shows the learning goals and indicators for one topic. It reads the topic id and two competency
 * texts from the intent, the same keys MateriHomeActivity.navigateToKompetensiIndikator sends. It
 * then queries TujuanPembelajaran and IndikatorPembelajaran rows whose materi column equals the id
 * through Sugar ORM. Each row is reduced to its text, and both lists go to separate RecyclerViews
 * through NumTextRecyclerViewAdapter. The lists are filled in setupData before setupAdapter hands
 * them over, and the Sugar context opened there is closed in onDestroy.
 */
package com.normeno.andi.modul;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import com.normeno.andi.modul.adapters.NumTextRecyclerViewAdapter;
import com.normeno.andi.modul.models.IndikatorPembelajaran;
import com.normeno.andi.modul.models.TujuanPembelajaran;
import com.orm.SugarContext;

import java.util.ArrayList;
import java.util.List;

public class TujuanPembelajaranActivity extends AppCompatActivity {
    private RecyclerView mTujuanPembelajaranRv;
    private RecyclerView mIndikatorPembelajaranRv;
    private NumTextRecyclerViewAdapter mTujuanPembelajaranAdapter;
    private NumTextRecyclerViewAdapter mIndikatorPembelajaranAdapter;
    private List<String> mTujuanPembelajaranList;
    private List<String> mIndikatorPembelajaranList;
    private long mMateriId;
    private TextView mKompetensiDasarTv;
    private TextView mKompetensiIntiTv;
    private String mKompetensiDasar;
    private String mKompetensiInti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tujuan_pembelajaran);
        getExtras();
        setupData();
        setupView();
        setupAdapter();
    }

    private void getExtras() {
        Bundle extras = getIntent().getExtras();
        mKompetensiDasar = extras.getString("kompetensi_dasar");
        mKompetensiInti = extras.getString("kompetensi_inti");
        // A missing id defaults to 0, so the queries below would look for materi = 0.
        mMateriId = extras.getLong("materi_id");
    }

    private void setupData() {
        SugarContext.init(this);
        mTujuanPembelajaranList = new ArrayList<>();
        // The id is passed as a string argument, e.g. 3 becomes "3"; no matching rows leaves the
        // list empty and the RecyclerView shows nothing.
        List<TujuanPembelajaran> list = TujuanPembelajaran.find(TujuanPembelajaran.class,"materi =?",String.valueOf(mMateriId));
        for(TujuanPembelajaran tujuan: list){
            // Only the text is kept, so the adapter receives plain strings in query order.
            mTujuanPembelajaranList.add(tujuan.getTujuan());
        }
        mIndikatorPembelajaranList = new ArrayList<>();
        List<IndikatorPembelajaran> listIndikator = IndikatorPembelajaran.find(IndikatorPembelajaran.class,"materi =?",String.valueOf(mMateriId));
        for(IndikatorPembelajaran indikator: listIndikator){
            mIndikatorPembelajaranList.add(indikator.getIndikator());
        }
    }

    private void setupView() {
        setTitle(R.string.tujuan_pembelajaran);
        // Enables the up arrow that onOptionsItemSelected handles as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mKompetensiDasarTv = (TextView)findViewById(R.id.tv_kompetensi_dasar);
        mKompetensiDasarTv.setText(mKompetensiDasar);
        mKompetensiIntiTv = (TextView) findViewById(R.id.tv_kompetensi_inti);
        mKompetensiIntiTv.setText(mKompetensiInti);
        mTujuanPembelajaranRv = (RecyclerView) findViewById(R.id.rv_tujuan_pembelajaran);
        mTujuanPembelajaranRv.setLayoutManager(new LinearLayoutManager(this));
        mIndikatorPembelajaranRv = (RecyclerView) findViewById(R.id.rv_indikator_pembelajaran);
        mIndikatorPembelajaranRv.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setupAdapter() {
        // Each adapter takes its list as built in setupData, so setupData must have run before
        // this.
        mTujuanPembelajaranAdapter = new NumTextRecyclerViewAdapter(this,mTujuanPembelajaranList);
        mTujuanPembelajaranRv.setAdapter(mTujuanPembelajaranAdapter);
        mIndikatorPembelajaranAdapter = new NumTextRecyclerViewAdapter(this,mIndikatorPembelajaranList);
        mIndikatorPembelajaranRv.setAdapter(mIndikatorPembelajaranAdapter);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pairs with SugarContext.init in setupData.
        SugarContext.terminate();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();

        switch (id) {
            // Every variant of the home or up id leads back to the previous screen; other items
            // fall to the default handling.
            case R.id.home:
                onBackPressed();
                break;
            case R.id.homeAsUp:
                onBackPressed();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }
}
