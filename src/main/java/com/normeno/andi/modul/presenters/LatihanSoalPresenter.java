/*
 * Drives a paged set of practice questions for one Materi. setupAll reads the title and materi id
 * from the view's extras, opens the Sugar context and loads that Materi's LatihanSoal rows along
 * with an empty choice array. It then has the view build its pager, dots and listeners. Radio
 * choices fill answer per page. The submit button checks the current page's choice and shows a
 * result dialog, and after a correct answer it becomes a Next button, with isAnswerTrue carrying
 * that state between clicks.
 */
package com.normeno.andi.modul.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.normeno.andi.modul.R;
import com.normeno.andi.modul.models.LatihanSoal;
import com.normeno.andi.modul.presenter_operations.LatihanSoalPresenterOperation;
import com.normeno.andi.modul.view_operations.LatihanSoalViewOperation;
import com.orm.SugarContext;

import java.util.List;

public class LatihanSoalPresenter implements LatihanSoalPresenterOperation {
    private Context mContext;
    private LatihanSoalViewOperation mLatihanSoalView;

    private String mTitle;
    private long mMateriId;

    private List<LatihanSoal> mLatihanSoalList;

    /**
     * True after the current page was answered correctly, which makes the next submit click
     * advance instead of check; page changes and new choices reset it.
     */
    private boolean isAnswerTrue;
    /**
     * Chosen option per question, 1 to 5 for options a to e, where 0 means nothing chosen yet.
     */
    private int[] answer;
    private int pagePosition;

    /**
     * One dot per question, rebuilt by addBottomDots and recoloured on each page change.
     */
    private TextView[] mDots;

    public LatihanSoalPresenter(Context context, LatihanSoalViewOperation latihanSoalView) {
        mContext = context;
        mLatihanSoalView = latihanSoalView;
    }

    @Override
    public void setupAll() {
        // Data comes first because addBottomDots and setupViewPager both read mLatihanSoalList.
        takeData();
        setupData();
        mLatihanSoalView.setupView();
        mLatihanSoalView.setToolbarTitle(mTitle);
        addBottomDots(0);
        mLatihanSoalView.setupViewPager(mLatihanSoalList);
        mLatihanSoalView.setupListener();
    }

    private void takeData() {
        Bundle extras = mLatihanSoalView.getExtras();
        mTitle = extras.getString("title");
        // getLong returns 0 when the key is absent.
        mMateriId = extras.getLong("materi_id");
    }

    private void setupData() {
        SugarContext.init(mContext);
        // Matches rows whose materi column holds this id, which is the value Sugar stores for the
        // Materi reference.
        mLatihanSoalList = LatihanSoal.find(LatihanSoal.class, "materi =?",
                String.valueOf(mMateriId));
        answer = new int[mLatihanSoalList.size()];
    }

    private void addBottomDots(int currentPage) {
        mDots = new TextView[mLatihanSoalList.size()];

        // Old dots are removed so that a rebuild does not append a second set.
        mLatihanSoalView.removeDotsLayoutView();

        for (int ii = 0; ii < mDots.length; ii++) {
            mDots[ii] = new TextView(mContext);
            mDots[ii].setText(Html.fromHtml("&#8226;"));
            mDots[ii].setTextSize(35);
            if (ii == currentPage)
                mDots[ii].setTextColor(mContext.getResources().getColor(R.color.dot_light_screen1));
            else
                mDots[ii].setTextColor(mContext.getResources().getColor(R.color.dot_dark_screen));
            mLatihanSoalView.addDotsToLayoutView(mDots[ii]);
        }
    }

    private void nextPage() {
        isAnswerTrue = false;
        mLatihanSoalView.setSubmitButtonText(R.string.submit_btn);
        // getItem takes an offset from the current page, and onClick reads offset 0 as the current
        // index. On the last of 4 pages next_page is 4, which is not below 4, so the page stays.
        int next_page = mLatihanSoalView.getItem(+1);
        if (next_page < mLatihanSoalList.size())
            mLatihanSoalView.setCurrentPage(next_page);
    }

    private void previousPage() {
        isAnswerTrue = false;
        mLatihanSoalView.setSubmitButtonText(R.string.submit_btn);
        int previous_page = mLatihanSoalView.getItem(-1);
        if (previous_page >= 0)
            mLatihanSoalView.setCurrentPage(previous_page);
    }

    private void changeBottomDotCollor(int currentPage) {
        // An empty dot array is rebuilt from scratch instead of recoloured.
        if (mDots.length == 0) {
            addBottomDots(currentPage);
        }
        else {
            for (int ii = 0; ii < mDots.length; ii++) {
                if (ii == currentPage)
                    mDots[ii].setTextColor(mContext.getResources().
                            getColor(R.color.dot_light_screen1));
                else
                    mDots[ii].setTextColor(mContext.getResources().
                            getColor(R.color.dot_dark_screen));
            }
        }
        mLatihanSoalView.invalidateDotsLayoutView();
    }

    @Override
    public void onClick(View view) {
        int selected_id = view.getId();
        switch (selected_id) {
            case R.id.btn_submit:
                pagePosition = mLatihanSoalView.getItem(0);
                if (isAnswerTrue)
                    nextPage();
                else {
                    // checkAnswer also sets isAnswerTrue; on a wrong answer it stays false, so the
                    // button keeps checking this page.
                    if(checkAnswer(pagePosition)) {
                        mLatihanSoalView.showResultDialog(true,
                                mLatihanSoalList.get(pagePosition).getAnswer_pic());
                        // On the last page there is nothing to advance to, so the button is
                        // hidden. For example, with 5 questions, page 4 gives 5, which is not
                        // below 5; onPageSelected shows the button again.
                        if (pagePosition + 1 < mLatihanSoalList.size())
                            mLatihanSoalView.setSubmitButtonText(R.string.next_btn);
                        else
                            mLatihanSoalView.setSubmitButtonVisibility(View.GONE);
                    } else
                        mLatihanSoalView.showResultDialog(false,
                                mLatihanSoalList.get(pagePosition).getAnswer_pic());
                }
                break;
            case R.id.btn_back:
                previousPage();
                break;
        }
    }

    @Override
    public void onDestroy() {
        SugarContext.terminate();
    }

    @Override
    public void onPageSelected(int position) {
        // A new page is checked afresh, whether reached by button or by swipe.
        isAnswerTrue = false;
        mLatihanSoalView.setSubmitButtonText(R.string.submit_btn);
        mLatihanSoalView.setSubmitButtonVisibility(View.VISIBLE);
        changeBottomDotCollor(position);
    }

    @Override
    public void onCheckedChange(RadioGroup group, int checkedId, int position) {
        // Any new choice resets isAnswerTrue, so the next submit re-checks the page; ids outside a
        // to e leave the stored choice unchanged.
        switch (checkedId) {
            case R.id.rb_answer_test_a:
                isAnswerTrue = false;
                answer[position] = 1;
                break;
            case R.id.rb_answer_test_b:
                isAnswerTrue = false;
                answer[position] = 2;
                break;
            case R.id.rb_answer_test_c:
                isAnswerTrue = false;
                answer[position] = 3;
                break;
            case R.id.rb_answer_test_d:
                isAnswerTrue = false;
                answer[position] = 4;
                break;
            case R.id.rb_answer_test_e:
                isAnswerTrue = false;
                answer[position] = 5;
                break;
        }
    }

    private boolean checkAnswer(int position) {
        // Setting isAnswerTrue here is a side effect that onClick reads on the following click; an
        // unanswered page compares 0 with the stored answer.
        isAnswerTrue = answer[position] == mLatihanSoalList.get(position).getAnswer();
        return isAnswerTrue;
    }
}
