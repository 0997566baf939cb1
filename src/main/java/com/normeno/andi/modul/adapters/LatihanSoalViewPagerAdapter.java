/*
 * Backs a pager of practice questions, with one fragment_test page per LatihanSoal showing its
 * asset picture and a radio group of answers. instantiateItem inflates a page and runs setupView,
 * setupData and setupListener in that order, because the later two read the view fields the first
 * one fills. Each answer change is passed to the ActivityComns from setListener, together with the
 * page position. No selection is kept here, so a page the pager rebuilds starts with nothing
 * checked.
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
import com.normeno.andi.modul.models.LatihanSoal;
import com.squareup.picasso.Picasso;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class LatihanSoalViewPagerAdapter extends PagerAdapter {

    /**
     * These view fields point only at the most recently instantiated page, since each
     * instantiateItem call overwrites them.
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
    private ActivityComns mComunicator;
    private List<LatihanSoal> mLatihanSoalList;

    public LatihanSoalViewPagerAdapter(Context context, List<LatihanSoal> latihanSoals) {
        mContext = context;
        mLatihanSoalList = latihanSoals;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The inflater is fetched again on every page; it is the only use of mInflater.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = mInflater.inflate(R.layout.fragment_test, container, false);

        setupView(layout);
        setupData(position);
        setupListener(position);

        // The page view itself is returned as the pager's key object, which isViewFromObject then
        // matches by identity.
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
                .load("file:///android_asset/"+mLatihanSoalList.get(position).getPicture()+".png")
                .config(Bitmap.Config.RGB_565)
                .into(mTestPicturePv);

    }

    /**
     * The position is captured in the listener, so each page reports its own index even after the
     * shared fields move on to another page.
     */
    private void setupListener(final int position) {
        mAnswerRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mComunicator.onCheckedChanged(group, checkedId, position);
            }
        });
    }

    public void setListener(ActivityComns comns) {
        mComunicator = comns;
    }

    @Override
    public int getCount() {
        return mLatihanSoalList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object removed is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
