/*
 * Lists the materials, one row per Materi, showing its name, description and an icon drawable
 * found by name. Each bind attaches a row click listener. It passes the materi's id, kompetensi
 * dasar, name, kompetensi inti and peta konsep to navigateToHomeMateri on the view operation. That
 * view operation comes from setMateriViewOperations and is expected before any row is tapped.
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
import com.normeno.andi.modul.models.Materi;
import com.normeno.andi.modul.view_operations.MateriViewOperation;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MateriRecyclerViewAdapter extends RecyclerView.Adapter<MateriRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private List<Materi> mMateriList;
    private LayoutInflater mInflater;
    private MateriViewOperation mMateriView;

    public MateriRecyclerViewAdapter(Context context, List<Materi> materiList) {
        super();
        mContext = context;
        mMateriList = materiList;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setMateriViewOperations(MateriViewOperation materiView) {
        mMateriView = materiView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.row_materi_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Materi mMateri = mMateriList.get(position);

        holder.materi_name.setText(mMateri.getName());
        holder.materi_description.setText(mMateri.getDescription());
        setLogoPicture(holder.materi_logo, mMateri.getIcon());

        // The listener is rebuilt on every bind and captures this position's Materi, so a recycled
        // row always opens the item it currently shows; the click's position argument is ignored.
        holder.setClickListener(new ViewHolderClickListener() {
            @Override
            public void onClickRecyclerView(View view, int position, boolean isLongClick) {
                mMateriView.navigateToHomeMateri(
                        mMateri.getId(),
                        mMateri.getKompetensi_dasar(),
                        mMateri.getName(),
                        mMateri.getKompetensi_inti(),
                        mMateri.getPeta_konsep()
                );
            }
        });
    }

    /**
     * Turns the icon name into a drawable resource id at runtime. getIdentifier returns 0 when no
     * drawable of that name exists in the app package.
     */
    private void setLogoPicture(ImageView materi_logo, String icon) {
        int id = mContext.getResources().getIdentifier(icon, "drawable", mContext.getPackageName());
        Picasso.with(mContext)
                .load(id)
                .config(Bitmap.Config.RGB_565)
                .into(materi_logo);
    }

    @Override
    public int getItemCount() {
        return mMateriList.size();
    }

    /**
     * The holder is its row's click listener and forwards taps to whatever listener the last bind
     * set.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView materi_name;
        ImageView materi_logo;
        TextView materi_description;
        ViewHolderClickListener listener;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);

            materi_name = (TextView) view.findViewById(R.id.row_materi_name);
            materi_logo = (ImageView) view.findViewById(R.id.row_materi_logo);
            materi_description = (TextView) view.findViewById(R.id.row_materi_description);
        }

        public void setClickListener(ViewHolderClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // Only plain clicks are wired, so isLongClick is always false.
            listener.onClickRecyclerView(view, this.getPosition(), false);
        }
    }
}
