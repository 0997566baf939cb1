/*
 * Shows a quiz result. It reads the all-correct flag, question type, raw mark and per-question
 * results from the intent. Through Sugar ORM it loads every Test row of that type, then shows a
 * headline with the stored user name, a mark scaled to 100, and an answer-key list built by
 * TestResultRecyclerViewAdapter. setupData must run before setupView, because countMark divides by
 * the size of the loaded list. The Sugar context opened in setupData is closed in onDestroy.
 */
package com.normeno.andi.modul;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import com.normeno.andi.modul.models.Test;
import com.normeno.andi.modul.utilities.PreferenceManager;
import com.orm.SugarContext;

import java.util.List;

public class TestResultActivity extends AppCompatActivity {
    private RecyclerView mAnswerskeyRv;
    private TextView mTitleTv;
    private TextView mMarkTv;
    private TestResultRecyclerViewAdapter mAdapter;
    private List<Test> mTests;
    private boolean isAllTrue;
    private int mType;
    private int mMark;
    private boolean[] mAnswerResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);
        getExtras();
        setupData();
        setupView();
        setupAdapter();
    }
    private void getExtras() {
        Bundle extras = getIntent().getExtras();
        isAllTrue = extras.getBoolean("isAllTrue");
        mType = extras.getInt("type");
        mMark = extras.getInt("mark");
        // Holds one boolean per question, matched by position to the rows loaded in setupData.
        mAnswerResults = extras.getBooleanArray("answerResult");
    }

    private void setupData() {
        SugarContext.init(this);
        // The type is passed as a string query argument, e.g. type 2 matches rows where type
        // equals "2".
        mTests = Test.find(Test.class,"type=?",String.valueOf(mType));
    }

    private void setupView() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().setBackgroundDrawable(null);
        setTitle("Hasil");
        mTitleTv = (TextView)findViewById(R.id.tv_result_title);
        mMarkTv = (TextView)findViewById(R.id.tv_result_mark);
        mAnswerskeyRv = (RecyclerView) findViewById(R.id.rv_result_list);
        mAnswerskeyRv.setLayoutManager(new LinearLayoutManager(this));
        // The headline picks the all-correct or some-wrong wording from the flag sent by
        // TestActivity, not from recounting the results array.
        if(isAllTrue){
            mTitleTv.setText("Selamat!\nJawaban " + PreferenceManager.getInstance(this).getUserName() + " benar semua");
        }else {
            mTitleTv.setText("Yah.\nJawaban "+ PreferenceManager.getInstance(this).getUserName() + " masih ada yang salah");
        }
        mMarkTv.setText("Nilai Anda: "+ countMark(mMark));
    }

    private void setupAdapter() {
        mAdapter = new TestResultRecyclerViewAdapter(this,mTests,mAnswerResults);
        mAnswerskeyRv.setAdapter(mAdapter);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();

        switch (id) {
            // All three ids lead back; android.R.id.home is the up arrow enabled in setupView.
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
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pairs with SugarContext.init in setupData.
        SugarContext.terminate();
    }

    private int countMark(int mark){
        // Multiplying before dividing keeps integer precision, e.g. mark 7 of 10 questions gives
        // 700/10 = 70 and 2 of 3 gives 200/3 = 66; an empty list makes this throw
        // ArithmeticException.
        return(mark*100/(mTests.size()));
    }
}
