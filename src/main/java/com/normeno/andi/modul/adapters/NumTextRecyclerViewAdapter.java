/*
 * Shows a numbered list of plain strings, where row i shows the number i+1 and the i-th string of
 * the list given to the constructor.
 */
package com.normeno.andi.modul.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normeno.andi.modul.R;

import java.util.List;

public class NumTextRecyclerViewAdapter extends RecyclerView.Adapter<NumTextRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private List<String> text_list;
    private LayoutInflater inflater;

    public NumTextRecyclerViewAdapter(Context context, List<String> text_list) {
        this.context = context;
        this.text_list = text_list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_num_text_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Adding "" turns the number into a String before formatting, so position 2 fills the num
        // format with "3".
        holder.num.setText(context.getString(R.string.num, position+1+""));
        holder.text.setText(text_list.get(position));
    }

    @Override
    public int getItemCount() {
        return text_list.size();
    }

    /**
     * Holds the number and text views, found once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView num;
        private TextView text;

        public ViewHolder(View itemView) {
            super(itemView);

            num = (TextView) itemView.findViewById(R.id.tv_row_num);
            text = (TextView) itemView.findViewById(R.id.tv_row_text);
        }
    }
}
