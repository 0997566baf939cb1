/*
 * Runs a paged multiple-choice test as the presenter behind a TestViewOperation screen. getExtras
 * loads the pretest or posttest questions through Sugar ORM, and it must run before setupData,
 * which sizes the answer and result arrays from that list. addBottomDots must build the dot
 * indicators before onPageSelected recolours them. onPageSelected also updates the button
 * visibilities. Radio choices are stored per question in mAnswers. Submit only proceeds once every
 * question has an answer; it then scores the test and passes the outcome to the view.
 */
package com.normeno.andi.modul.presenters;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.normeno.andi.modul.R;
import com.normeno.andi.modul.models.Test;
import com.normeno.andi.modul.presenter_operations.TestPresenterOperation;
import com.normeno.andi.modul.view_operations.TestViewOperation;
import com.orm.SugarContext;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class manages Pretest and Posttest View
 */
public class TestPresenter implements TestPresenterOperation {

    /* Variable for context and view*/
    private Context mContext;
    private TestViewOperation mTestView;

    /* Dots for pager*/
    private TextView[] mDots;

    /* Data from Database and bundle */
    private List<Test> mTests;
    private String mTitle;
    /**
     * Chosen option per question: 1 to 5 for options a to e. A new int array is filled with 0, so
     * 0 means the question has not been answered yet.
     */
    private int[] mAnswers;

    /* Variables for result*/
    private int mMark;
    /**
     * Per-question correctness written by checkAllAnswer; index i lines up with mTests and
     * mAnswers.
     */
    private boolean[] mResult;

    public TestPresenter(Context context, TestViewOperation testView) {
        mContext = context;
        mTestView = testView;
        // Sugar ORM is started here so that Test.find in getExtras can query. onDestroy ends it
        // with SugarContext.terminate.
        SugarContext.init(context);
    }

    /* Database Methods go here */
    @Override
    public void getExtras(Bundle bundle){
        if(bundle != null){
            boolean intentStatus = bundle.getBoolean("isPretest");
            mTitle = (intentStatus) ? "Pre Test" : "Post Test";
            // type 0 is pretest, type 1 is posttest
            mTests = Test.find(Test.class, "type =?", "" + ((intentStatus) ? 0 : 1) );
        }
    }

    /* Setup View goes here */
    @Override
    public void setupData() {
        mTestView.setToolbarTitle(mTitle);
        mTestView.setTestList(mTests);

        // Both arrays take the question count, so the same index refers to the same question in
        // all three structures. mTests must already have been loaded by getExtras.
        mAnswers = new int[mTests.size()];
        mResult = new boolean[mTests.size()];
    }

    @Override
    public void addBottomDots(int currentPage){
        // Rebuilds every dot from scratch: it clears the layout, then adds one TextView per
        // question. Only the dot at currentPage gets the light colour.
        mDots = new TextView[mTests.size()];
        mTestView.getDotsLayout().removeAllViews();

        for (int i = 0; i < mDots.length; i++) {
            mDots[i] = new TextView(mContext);
            mDots[i].setText(Html.fromHtml("&#8226;"));
            mDots[i].setTextSize(35);
            if(i == currentPage) mDots[i].setTextColor(mContext.getResources().getColor(R.color.dot_light_screen1));
            else mDots[i].setTextColor(mContext.getResources().getColor(R.color.dot_dark_screen));
            mTestView.getDotsLayout().addView(mDots[i]);
        }
    }

    /* This method changes status bar color */
    @Override
    public void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = mTestView.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /* Change button color depends on page */
    @Override
    public void changeButtonColor(int currentPage){
        // A one-question test shows only Submit. Otherwise, with 5 questions, page 4 shows Submit
        // and Back, page 0 shows only Next, and pages 1 to 3 show Next and Back.
        if(mTests.size() == 1){
            mTestView.setSubmitButtonVisibility(View.VISIBLE);
            mTestView.setNextButtonVisibility(View.GONE);
            mTestView.setBackButtonVisibility(View.GONE);
        }else if (currentPage == (mTests.size() - 1)) {
            // last page
            mTestView.setSubmitButtonVisibility(View.VISIBLE);
            mTestView.setNextButtonVisibility(View.GONE);
            mTestView.setBackButtonVisibility(View.VISIBLE);
        } else {
            if(currentPage == 0) {
                mTestView.setSubmitButtonVisibility(View.GONE);
                mTestView.setNextButtonVisibility(View.VISIBLE);
                mTestView.setBackButtonVisibility(View.GONE);

            } else {
                mTestView.setSubmitButtonVisibility(View.GONE);
                mTestView.setNextButtonVisibility(View.VISIBLE);
                mTestView.setBackButtonVisibility(View.VISIBLE);
            }
        }
    }

    private void changeBottomDotColor(int currentPage){
        // Recolours the existing dots in place instead of recreating them. It reads mDots.length,
        // so addBottomDots must have run before the first page change.
        if(mDots.length == 0) addBottomDots(currentPage);
        else {
            for (int i = 0; i < mDots.length; i++) {
                if (i == currentPage) mDots[i].setTextColor(mContext.getResources().getColor(R.color.dot_light_screen1));
                else mDots[i].setTextColor(mContext.getResources().getColor(R.color.dot_dark_screen));
            }
        }

        mTestView.getDotsLayout().invalidate();
    }

    /* Next Page method */
    private void nextPageViewPager(){
        int nextPage = mTestView.getItem(+1);
        // Moves only when the index returned by the view stays below the question count, so the
        // last page is never passed.
        if (nextPage < mTests.size()) {
            // move to next screen
            mTestView.setCurrentPage(nextPage);
        }
    }

    /* Back Page method */
    private void previousPageViewPager(){
        int previousPage = mTestView.getItem(-1);
        // Mirrors the forward check: it never moves to a negative index.
        if (previousPage >= 0) {
            // move to previous screen
            mTestView.setCurrentPage(previousPage);
        }
    }

    /* OnPageSelected method go here */
    @Override
    public void onPageSelected(int currentPage){
        changeBottomDotColor(currentPage);
        changeButtonColor(currentPage);
    }

    /* OnClick Methods go here */
    @Override
    public void onClick(View v) {
        int selected_id = v.getId();

        switch (selected_id){
            case R.id.btn_back :
                previousPageViewPager();
                break;

            case R.id.btn_submit :
                // checkAllAnswer is the first argument, and Java evaluates arguments left to
                // right, so mMark is read after it has been recomputed. The type comes from the
                // first question, because the query in getExtras loads a single type.
                if(isAllQuestionAnswered()){
                    // all soal sudah dijawab
                    mTestView.navigateToResultView(checkAllAnswer(),
                        mMark,
                        mTests.get(0).getType(),
                        mResult
                    );
                } else
                    mTestView.showToast("Ada soal yang belum terjawab");
                break;

            case R.id.btn_next :
                nextPageViewPager();
                break;

            default:
                break;
        }
    }

    /* Answers and checking aswers are here */
    private ArrayList<Integer> getAnswerList(){
        ArrayList<Integer> result = new ArrayList<>();
        for (Test test : mTests)
            result.add(test.getAnswer());
        return result;
    }

    private boolean checkAllAnswer(){
        boolean isAllTrue = true;
        // The mark starts at the question count and loses one per wrong answer. For example, 10
        // questions with 3 mismatches give a mark of 7, and the method returns false.
        mMark = mTests.size();
        for (int i = 0; i < mTests.size(); i++) {
            if(mTests.get(i).getAnswer() == mAnswers[i])
                mResult[i] = true;
            else {
                mMark--;
                mResult[i] = false;
                isAllTrue = false;
            }
        }
        return isAllTrue;
    }

    private boolean isAllQuestionAnswered(){
        // Any 0 left in mAnswers means an unanswered question, so submission is refused.
        for (int i : mAnswers)
            if(i == 0) return false;
        return true;
    }

    @Override
    public void onDestroy(){
        SugarContext.terminate();
    }

    /* Set which option is selected of all available options for each soal */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId, int position){
        // Maps radio button ids a to e onto codes 1 to 5, which are compared with Test.getAnswer
        // when scoring. Unknown ids leave the stored answer unchanged.
        switch (checkedId){
            case R.id.rb_answer_test_a :
                mAnswers[position] = 1;
                break;
            case R.id.rb_answer_test_b:
                mAnswers[position] = 2;
                break;
            case R.id.rb_answer_test_c:
                mAnswers[position] = 3;
                break;
            case R.id.rb_answer_test_d :
                mAnswers[position] = 4;
                break;
            case R.id.rb_answer_test_e:
                mAnswers[position] = 5;
                break;
            default:
                break;
        }
    }
}
