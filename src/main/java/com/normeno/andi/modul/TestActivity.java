/*
 * Runs a paged quiz in a ViewPager, with TestPresenter holding the logic and this activity acting
 * as its view. onCreate builds the presenter first, hands it the intent extras and asks it to load
 * data. It then looks up views and only afterwards builds the pager adapter from mTests. Because
 * mTests is assigned only through setTestList, the list must already have been supplied when
 * setupViewPager runs. Page selections, button clicks and radio-choice changes reported by the
 * adapter through ActivityComns all go to the presenter. The presenter drives the dots, button
 * visibility, current page, toasts and the result dialog or result screen back through the setters
 * here.
 */
package com.normeno.andi.modul;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.normeno.andi.modul.adapters.TestViewPagerAdapter;
import com.normeno.andi.modul.fragments.ResultTestDialogFragment;
import com.normeno.andi.modul.items.HackyViewPager;
import com.normeno.andi.modul.listener.ActivityComns;
import com.normeno.andi.modul.models.Test;
import com.normeno.andi.modul.presenter_operations.TestPresenterOperation;
import com.normeno.andi.modul.presenters.TestPresenter;
import com.normeno.andi.modul.view_operations.TestViewOperation;
import com.orm.SugarContext;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        TestViewOperation, ActivityComns {
    private ViewPager mTestViewPager;
    private LinearLayout mDotsLayout;
    private Button mNextBtn;
    private Button mBackBtn;
    private Button mSubmitBtn;
    private TestViewPagerAdapter mTestAdapter;
    private List<Test> mTests;
    private TestPresenterOperation presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Sets up the Sugar ORM context before the presenter is asked to read extras and load
        // data.
        SugarContext.init(getApplicationContext());
        setupPresenter();
        getExtras();
        setupData();
        setupView();
        setupViewPager();
        setupListener();
    }

    private void setupData() {
        presenter.setupData();
    }

    private void setupPresenter() {
        presenter = new TestPresenter(this, this);
    }

    private void getExtras() {
        presenter.getExtras(getIntent().getExtras());
    }

    private void setupView() {
        getWindow().setBackgroundDrawable(null);
        mTestViewPager = (HackyViewPager) findViewById(R.id.view_pager);
        mDotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        mNextBtn = (Button) findViewById(R.id.btn_next);
        mBackBtn = (Button) findViewById(R.id.btn_back);
        mSubmitBtn = (Button) findViewById(R.id.btn_submit);
        // These calls come after the lookups above because getDotsLayout and the button visibility
        // setters use fields that are null until then; index 0 matches the pager's initial page.
        presenter.addBottomDots(0);
        presenter.changeStatusBarColor();
        presenter.changeButtonColor(0);
    }

    private void setupViewPager() {
        // mTests is whatever setTestList last stored, and stays null if it was never called.
        mTestAdapter = new TestViewPagerAdapter(this, mTests);
        mTestAdapter.setListener(this);
        mTestViewPager.setAdapter(mTestAdapter);
        mTestViewPager.addOnPageChangeListener(this);
    }

    private void setupListener() {
        mBackBtn.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
    }

    @Override
    public int getItem(int movePosition) {
        // Offsets the current page without clamping, e.g. on page 2 a movePosition of 1 gives 3
        // and -1 gives 1; callers must keep the result within the page count.
        return mTestViewPager.getCurrentItem() + movePosition;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only page selection is forwarded; the two scroll callbacks are left empty on purpose of
        // the interface contract.
        presenter.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    @Override
    public LinearLayout getDotsLayout() {
        return mDotsLayout;
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setTestList(List<Test> list) {
        this.mTests = list;
    }

    @Override
    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    @Override
    public void setCurrentPage(int position) {
        mTestViewPager.setCurrentItem(position);
    }

    @Override
    public void setBackButtonVisibility(int visibility_status) {
        mBackBtn.setVisibility(visibility_status);
    }

    @Override
    public void setNextButtonVisibility(int visibility_status) {
        mNextBtn.setVisibility(visibility_status);
    }

    @Override
    public void setSubmitButtonVisibility(int visibility_status) {
        mSubmitBtn.setVisibility(visibility_status);
    }

    //show dialog with result informations
    @Override
    public void showResultDialog(boolean isAllAnswersTrue, boolean[] answerResult, ArrayList<Integer> answers) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Removes any dialog already shown under the "dialog" tag so only one result dialog is on
        // screen at a time.
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // Putting the transaction on the back stack lets Back dismiss the dialog by popping it.
        ft.addToBackStack(null);
        ResultTestDialogFragment.newInstance(R.string.test_result_title, isAllAnswersTrue, answers, answerResult)
                .show(ft, "dialog");
    }

    @Override
    public void navigateToResultView(boolean isAllTrue, int mark, int type, boolean[] answersResult) {
        // These extra keys must match the ones TestResultActivity reads in its getExtras.
        Intent mIntent = new Intent(this, TestResultActivity.class);
        mIntent.putExtra("isAllTrue", isAllTrue);
        mIntent.putExtra("type", type);
        mIntent.putExtra("mark", mark);
        mIntent.putExtra("answerResult", answersResult);
        startActivity(mIntent);
    }

    //handle when user change a choice
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId, int position) {
        // The position is the page index the adapter reports for the RadioGroup that changed.
        presenter.onCheckedChanged(group, checkedId, position);
    }
}
