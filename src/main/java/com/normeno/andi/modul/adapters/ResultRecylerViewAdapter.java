/*
 * Shows a quiz result per question: its number, the letter of the right answer and a check or
 * cross icon. mRightAnswers sets the row count. mResults is read at the same index, so it needs at
 * least as many entries. Answers use the coding 1 to 5 for A to E, the same codes
 * TestViewPagerAdapter stores for chosen answers.
 */
package com.normeno.andi.modul.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.normeno.andi.modul.R;

import java.util.ArrayList;

public class ResultRecylerViewAdapter extends RecyclerView.Adapter<ResultRecylerViewAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<Integer> mRightAnswers;
    private boolean[] mResults;

    private LayoutInflater inflater;

    public ResultRecylerViewAdapter(Context context, ArrayList<Integer> rightAnswers, boolean[] results) {
        mContext = context;
        mRightAnswers = rightAnswers;
        mResults = results;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.row_result_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The number is 1-based; position 0 shows 1.
        holder.num.setText(mContext.getString(R.string.num, position+1+""));
        holder.text.setText(getTextAnswer(mRightAnswers.get(position)));
        setIcon(mResults[position], holder);
    }

    /**
     * true shows the checked drawable and false shows the cancel drawable.
     */
    private void setIcon(boolean isTrue, ViewHolder holder) {
        if (isTrue)
            holder.icon.setImageResource(R.drawable.checked);
        else
            holder.icon.setImageResource(R.drawable.cancel);
    }

    /**
     * Maps the codes 1 to 5 onto the letters A to E, so 3 gives "C". Any other value, 0 included,
     * leaves the empty string.
     */
    private String getTextAnswer(int answerInt) {
        String answerString = "";
        switch (answerInt) {
            case 1:
                answerString = "A";
                break;
            case 2:
                answerString = "B";
                break;
            case 3:
                answerString = "C";
                break;
            case 4:
                answerString = "D";
                break;
            case 5:
                answerString = "E";
                break;
        }
        return answerString;
    }

    @Override
    public int getItemCount() {
        return mRightAnswers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView num;
        private TextView text;
        private ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);

            num = (TextView) itemView.findViewById(R.id.tv_result_num);
            text = (TextView) itemView.findViewById(R.id.tv_result_text);
            icon = (ImageView) itemView.findViewById(R.id.iv_result_icon);
        }
    }
}
