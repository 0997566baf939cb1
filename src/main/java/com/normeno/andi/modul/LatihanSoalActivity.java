/*
 * Runs a ViewPager of LatihanSoal items with page dots, back and submit buttons, and a result
 * dialog. onCreate only builds LatihanSoalPresenter and calls setupAll. The presenter then drives
 * this activity through the LatihanSoalViewOperation methods, from reading extras and finding
 * views to filling the pager, rebuilding dots and toggling buttons. Button clicks, page changes
 * and the radio selections that the pager adapter reports through ActivityComns are all forwarded
 * to the presenter, and so is onDestroy.
 */
package com.normeno.andi.modul;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.normeno.andi.modul.adapters.LatihanSoalViewPagerAdapter;
import com.normeno.andi.modul.fragments.ResultLatihanSoalFragment;
import com.normeno.andi.modul.items.HackyViewPager;
import com.normeno.andi.modul.listener.ActivityComns;
import com.normeno.andi.modul.models.LatihanSoal;
import com.normeno.andi.modul.presenter_operations.LatihanSoalPresenterOperation;
import com.normeno.andi.modul.presenters.LatihanSoalPresenter;
import com.normeno.andi.modul.view_operations.LatihanSoalViewOperation;

import java.util.List;

public class LatihanSoalActivity extends AppCompatActivity implements LatihanSoalViewOperation, View.OnClickListener, ViewPager.OnPageChangeListener, ActivityComns{
    private ViewPager mTestViewPager;
    private LatihanSoalViewPagerAdapter adapter;
    private LinearLayout mDotsLayout;
    private Button mSubmitBtn, mBackBtn;

    // Presenter
    private LatihanSoalPresenterOperation presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latihan_soal);
        setupPresenter();
    }

    private void setupPresenter(){
        presenter = new LatihanSoalPresenter(this, this);
        // setupView has to run before setupViewPager and setupListener, since both dereference the
        // views it looks up.
        presenter.setupAll();
    }

    @Override
    public Bundle getExtras() {
        // Returns the Intent's Bundle as is, which is null when the Intent carries no extras.
        return getIntent().getExtras();
    }

    @Override
    public void setupView() {
        // Tools
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().setBackgroundDrawable(null);


        // ViewPager
        mTestViewPager = (HackyViewPager) findViewById(R.id.view_pager);

        // Dots
        mDotsLayout = (LinearLayout) findViewById(R.id.layoutDots);

        mSubmitBtn = (Button) findViewById(R.id.btn_submit);
        // The submit button starts out visible; the presenter can change this later through
        // setSubmitButtonVisibility.
        mSubmitBtn.setVisibility(View.VISIBLE);

        mBackBtn = (Button) findViewById(R.id.btn_back);
    }

    @Override
    public void setBackButtonVisibility(int visibility) {
        mBackBtn.setVisibility(visibility);
    }

    @Override
    public void setSubmitButtonVisibility(int visibility) {
        mSubmitBtn.setVisibility(visibility);
    }

    @Override
    public void setSubmitButtonText(int text) {
        // Takes a string resource id, not literal text.
        mSubmitBtn.setText(text);
    }

    @Override
    public void showResultDialog(boolean isTrue, String pic_name) {
        // Any fragment already under the "dialog" tag is removed in the same transaction before
        // the new result dialog is shown. The transaction goes on the back stack so Back closes
        // it.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if(prev != null){
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        DialogFragment newFragment = ResultLatihanSoalFragment.newInstance(isTrue, pic_name);
        newFragment.show(ft, "dialog");
    }

    @Override
    public void setToolbarTitle(String title) {
        this.setTitle(title);
    }

    @Override
    public void setupViewPager(List<LatihanSoal> latihanSoalList) {
        // Adapter
        adapter = new LatihanSoalViewPagerAdapter(this, latihanSoalList);
        // The adapter reports radio changes back through onCheckedChanged below.
        adapter.setListener(this);
        mTestViewPager.setAdapter(adapter);
        mTestViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void setupListener() {
        mBackBtn.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
    public int getItem(int i) {
        // Offset from the current page. On page 2, getItem(1) gives 3 and getItem(-1) gives 1; the
        // result is not clamped to the page count.
        return mTestViewPager.getCurrentItem() + i;
    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    @Override
    public void setCurrentPage(int page) {
        mTestViewPager.setCurrentItem(page);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This is the only page callback that does anything; the presenter reacts to each newly
        // selected position.
        presenter.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void removeDotsLayoutView() {
        // The presenter clears, refills and redraws the dots through this method and the two
        // below.
        mDotsLayout.removeAllViews();
    }

    @Override
    public void addDotsToLayoutView(TextView dots) {
        mDotsLayout.addView(dots);
    }

    @Override
    public void invalidateDotsLayoutView() {
        mDotsLayout.invalidate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the teardown on to the presenter after the framework's own onDestroy.
        presenter.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId, int position) {
        // The page position travels with the group and checked id, so the presenter knows which
        // page's choice changed.
        presenter.onCheckedChange(group, checkedId, position);
    }
}
