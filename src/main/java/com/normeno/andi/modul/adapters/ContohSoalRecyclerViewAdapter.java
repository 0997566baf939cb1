/*
 * Shows a list of example problems, one row per ContohSoal, each with its 1-based number and an
 * asset picture that starts hidden. onBindViewHolder fills each recycled ViewHolder and attaches
 * two click paths. A tap on the row goes through the holder's ViewHolderClickListener to
 * showImage, which toggles the picture. A tap on the picture calls navigateToFullScreenView on the
 * view operation. That view operation comes from setContohSoalViewOperation and is expected to be
 * set before any picture can be tapped.
 */
package com.normeno.andi.modul.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.normeno.andi.modul.R;
import com.normeno.andi.modul.listener.ViewHolderClickListener;
import com.normeno.andi.modul.models.ContohSoal;
import com.normeno.andi.modul.view_operations.ContohSoalViewOperation;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ContohSoalRecyclerViewAdapter extends RecyclerView.Adapter<ContohSoalRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private List<ContohSoal> mContohSoalList;
    private LayoutInflater mInflater;
    private ContohSoalViewOperation mContohSoalView;

    public ContohSoalRecyclerViewAdapter(Context context, List<ContohSoal> contohSoalList) {
        mContext = context;
        mContohSoalList = contohSoalList;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setContohSoalViewOperation(ContohSoalViewOperation contohSoalView) {
        mContohSoalView = contohSoalView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = mInflater.inflate(R.layout.row_contoh_soal_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ContohSoal contohSoal = mContohSoalList.get(position);

        // The number comes from the position, not from the model, so position 0 is shown through
        // the contoh_soal_num format as 1.
        holder.num.setText(mContext.getResources().getString(R.string.contoh_soal_num, position+1));
        // A recycled holder starts hidden again, whatever the earlier item's toggle left.
        holder.picture.setVisibility(View.GONE);
        Picasso.with(mContext)
                .load("file:///android_asset/"+contohSoal.getContoh_soal()+".png")
                .config(Bitmap.Config.RGB_565)
                .into(holder.picture);

        // Each bind replaces the holder's listener, so a recycled holder toggles its own current
        // picture; the position argument passed in is not used.
        holder.setClickListener(new ViewHolderClickListener() {
            @Override
            public void onClickRecyclerView(View view, int position, boolean isLongClick) {
                showImage(holder);
            }
        });

        // The picture has its own click listener, so a tap on a visible picture opens full screen
        // instead of toggling the row.
        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContohSoalView.navigateToFullScreenView(
                        contohSoal.getMateri().getName(),
                        contohSoal.getContoh_soal()
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContohSoalList.size();
    }

    /**
     * Any state other than VISIBLE, INVISIBLE included, counts as hidden and becomes VISIBLE.
     */
    private void showImage(ViewHolder holder) {
        if (holder.picture.getVisibility() == View.VISIBLE) {
            holder.picture.setVisibility(View.GONE);
        } else {
            holder.picture.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The holder registers itself as the row's click listener and forwards each tap to the
     * listener set during binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView num;
        ImageView picture;
        ViewHolderClickListener listener;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            num = (TextView) itemView.findViewById(R.id.row_contoh_soal_num);
            picture = (ImageView) itemView.findViewById(R.id.row_contoh_soal_pic);
        }

        public void setClickListener(ViewHolderClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // isLongClick is always false here, because only plain clicks are wired.
            listener.onClickRecyclerView(view, this.getPosition(), false);
        }
    }
}
