/*
 * Renders the content blocks of a material, one Konten per row, each with an optional title, text
 * and picture. onBindViewHolder shows or hides each part on its own, depending on whether its
 * string is empty. Tapping a shown picture calls navigateToFullScreenView with the materi name and
 * the picture name. The view operation comes from setMateriDetailViewOperation and is needed
 * before such a tap.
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
import com.normeno.andi.modul.models.Konten;
import com.normeno.andi.modul.view_operations.MateriDetailViewOperation;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MateriDetailRecyclerViewAdapter extends RecyclerView.Adapter<MateriDetailRecyclerViewAdapter.ViewHolder>{

    private Context mContext;
    private List<Konten> mKontenList;
    private LayoutInflater mInflater;
    private MateriDetailViewOperation mMateriDetailView;

    public MateriDetailRecyclerViewAdapter(Context context, List<Konten> kontenList) {
        mContext = context;
        mKontenList = kontenList;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setMateriDetailViewOperation(MateriDetailViewOperation materiDetailView) {
        mMateriDetailView = materiDetailView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_materi_detail_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Konten konten = mKontenList.get(position);

        // Both branches set the visibility because holders are recycled; without the VISIBLE
        // branch, a row bound after an empty-title row would keep its title hidden. The title,
        // text and picture strings are expected to be non-null.
        if (konten.getTitle().isEmpty()) {
            holder.materi_detail_title.setVisibility(View.GONE);
        } else {
            holder.materi_detail_title.setVisibility(View.VISIBLE);
            holder.materi_detail_title.setText(konten.getTitle());
        }

        if (konten.getDescription().isEmpty()) {
            holder.materi_detail_text.setVisibility(View.GONE);
        } else {
            holder.materi_detail_text.setVisibility(View.VISIBLE);
            holder.materi_detail_text.setText(konten.getDescription());
        }

        // An empty picture name hides the image. The GONE view then cannot receive taps, so no
        // listener is needed in that branch.
        if (konten.getPicture().isEmpty()) {
            holder.materi_detail_picture.setVisibility(View.GONE);
        } else {
            holder.materi_detail_picture.setVisibility(View.VISIBLE);
            Picasso.with(mContext)
                    .load("file:///android_asset/"+konten.getPicture()+".png")
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.materi_detail_picture);

            // The listener captures this row's Konten, so the full-screen view gets the picture of
            // the row that was tapped.
            holder.materi_detail_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMateriDetailView.navigateToFullScreenView(
                            konten.getMateri().getName(),
                            konten.getPicture()
                    );
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mKontenList.size();
    }

    /**
     * Caches the three views of an inflated row so that binding does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView materi_detail_title;
        TextView materi_detail_text;
        ImageView materi_detail_picture;

        public ViewHolder(View itemView) {
            super(itemView);

            materi_detail_title = (TextView) itemView.findViewById(R.id.tv_row_materi_detail_title);
            materi_detail_text = (TextView) itemView.findViewById(R.id.tv_row_materi_detail_text);
            materi_detail_picture = (ImageView) itemView.findViewById(R.id.tv_row_materi_detail_pic);
        }
    }
}
