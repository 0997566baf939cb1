/*
 * Backs a pager of test questions, one fragment_test page per Test with a question picture and
 * five answer buttons. It also remembers each page's choice in mAnswers, so a page the pager
 * rebuilds shows its earlier answer again. instantiateItem runs setupView, setupData and
 * setupListener in order. Each answer change is first reported to the ActivityComns from
 * setListener and then recorded as a code from 1 to 5. The view fields always refer to the most
 * recently created page.
 */
package com.normeno.andi.modul.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.normeno.andi.modul.R;
import com.normeno.andi.modul.listener.ActivityComns;
import com.normeno.andi.modul.models.Test;
import com.squareup.picasso.Picasso;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class TestViewPagerAdapter extends PagerAdapter {

    /**
     * Overwritten on each instantiateItem, so these fields point at the last page built, not at
     * the page the user is viewing.
     */
    private PhotoView mTestPicturePv;
    private RadioGroup mAnswerRg;
    private RadioButton mAnswerARb;
    private RadioButton mAnswerBRb;
    private RadioButton mAnswerCRb;
    private RadioButton mAnswerDRb;
    private RadioButton mAnswerERb;

    private Context mContext;
    private LayoutInflater mInflater;
    private ActivityComns mListener;
    private List<Test> mTests;

    /**
     * One slot per test, sized once in the constructor; the default 0 means no answer has been
     * chosen.
     */
    private int[] mAnswers;

    public TestViewPagerAdapter(Context context, List<Test> tests) {
        mContext = context;
        mTests = tests;
        mAnswers = new int[mTests.size()];
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = mInflater.inflate(R.layout.fragment_test, container, false);

        // setupData runs before setupListener, so restoring a saved check on the new radio group
        // does not report that answer to the listener again.
        setupView(layout);
        setupData(position);
        setupListener(position);

        container.addView(layout);
        return layout;
    }

    private void setupView(View layout) {
        mTestPicturePv = (PhotoView) layout.findViewById(R.id.test_picture_pv);
        mAnswerRg = (RadioGroup) layout.findViewById(R.id.answer_rg);
        mAnswerARb = (RadioButton) layout.findViewById(R.id.rb_answer_test_a);
        mAnswerBRb = (RadioButton) layout.findViewById(R.id.rb_answer_test_b);
        mAnswerCRb = (RadioButton) layout.findViewById(R.id.rb_answer_test_c);
        mAnswerDRb = (RadioButton) layout.findViewById(R.id.rb_answer_test_d);
        mAnswerERb = (RadioButton) layout.findViewById(R.id.rb_answer_test_e);
    }

    private void setupData(int position) {

        Picasso.with(mContext)
                .load("file:///android_asset/"+mTests.get(position).getQuestion_picture()+".png")
                .config(Bitmap.Config.RGB_565)
                .into(mTestPicturePv);

        // A stored 0 matches no case, so an unanswered page starts with nothing checked.
        switch (mAnswers[position]) {
            case 1:
                mAnswerARb.setChecked(true);
                break;
            case 2:
                mAnswerBRb.setChecked(true);
                break;
            case 3:
                mAnswerCRb.setChecked(true);
                break;
            case 4:
                mAnswerDRb.setChecked(true);
                break;
            case 5:
                mAnswerERb.setChecked(true);
                break;
        }
    }

    private void setupListener(final int position) {
        mAnswerRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The listener is told first, and the answer is recorded afterwards. If the group
                // reports an id that matches no case, such as -1 when it is cleared, the stored
                // code stays unchanged.
                mListener.onCheckedChanged(group, checkedId, position);

                // Stores the chosen button as its code, so checking rb_answer_test_b on page 4
                // sets mAnswers[4] to 2.
                switch (checkedId) {
                    case R.id.rb_answer_test_a:
                        mAnswers[position] = 1;
                        break;
                    case R.id.rb_answer_test_b:
                        mAnswers[position] = 2;
                        break;
                    case R.id.rb_answer_test_c:
                        mAnswers[position] = 3;
                        break;
                    case R.id.rb_answer_test_d:
                        mAnswers[position] = 4;
                        break;
                    case R.id.rb_answer_test_e:
                        mAnswers[position] = 5;
                        break;
                }
            }
        });
    }

    public void setListener(ActivityComns listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mTests.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The page view is its own key, as returned by instantiateItem.
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed; the answer in mAnswers is kept for when the page is rebuilt.
        container.removeView((View) object);
    }
}
