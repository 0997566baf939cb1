/*
 * Binds Test rows into a RecyclerView of answer keys. Each row shows a 1-based number, the correct
 * answer as a letter, a correct or wrong icon, and the answer picture loaded from app assets by
 * Picasso. mTests and mResults are read at the same position, so results must have at least as
 * many entries as tests. The item count comes from tests alone.
 */
package com.normeno.andi.modul;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.normeno.andi.modul.models.Test;
import com.squareup.picasso.Picasso;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class TestResultRecyclerViewAdapter extends RecyclerView.Adapter<TestResultRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private List<Test> mTests;
    private boolean[] mResults;
    private LayoutInflater mInflater;

    public TestResultRecyclerViewAdapter(Context context, List<Test> tests, boolean[] results) {
        this.mContext = context;
        this.mTests = tests;
        this.mResults = results;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_test_result_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Test mTest = mTests.get(position);
        // Appending "" turns the 1-based number into a string for the num format, e.g. position 0
        // shows "1".
        holder.num.setText(mContext.getString(R.string.num, position + 1 + ""));
        holder.title.setText("Jawaban: " + convertAnswer(mTest.getAnswer()));
        // Throws ArrayIndexOutOfBoundsException if the results array is shorter than the test
        // list.
        setIcon(mResults[position],holder);
        Picasso.with(mContext).load("file:///android_asset/"+mTest.getAnswer_picture()+".png")
                .placeholder(R.drawable.ic_no_image)
                .config(Bitmap.Config.RGB_565)
                .into(holder.image);
        Log.d("TAG",position + " " + mTest.getAnswer_picture());
    }

    @Override
    public int getItemCount() {
        return mTests.size();
    }

    /**
     * Caches the four child views found once per inflated row so binding does not repeat the
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView num;
        TextView title;
        PhotoView image;
        ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            num = (TextView) itemView.findViewById(R.id.row_answer_key_num);
            title = (TextView) itemView.findViewById(R.id.row_answer_key_title);
            image = (PhotoView) itemView.findViewById(R.id.row_answer_key_image);
            icon = (ImageView) itemView.findViewById(R.id.row_answer_key_icon);
        }
    }
    //convert int type of answer to string
    private String convertAnswer(int answer){
        String result;
        switch (answer){
            case 1:
                result = "A";
                break;
            case 2:
                result = "B";
                break;
            case 3:
                result = "C";
                break;
            case 4:
                result = "D";
                break;
            case 5:
                result = "E";
                break;
            default:
                result = "...";
                break;
        }
        return result;
    }
    private void setIcon(boolean isTrue, ViewHolder holder){
        if(isTrue){
            holder.icon.setImageResource(R.drawable.checked);
        }else {
            holder.icon.setImageResource(R.drawable.cancel);
        }
    }

}
