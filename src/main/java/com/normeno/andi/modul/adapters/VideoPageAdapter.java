/*
 * Builds list rows from a list of Video objects: each row gets the video's title as its label and
 * a thumbnail fetched from a YouTube image URL built from the video's id, with a placeholder shown
 * until the load ends. Rows passed back as convertView are reused, so getView sets both the text
 * and the label visibility on every bind. setLabelVisibility switches every label at once by
 * redrawing the rows, and releaseLoaders stops the image loads that are still pending.
 */
package com.normeno.andi.modul.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normeno.andi.modul.R;
import com.normeno.andi.modul.models.Video;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One row per video: its YouTube thumbnail, loaded with Picasso, and a label with its title.
 */
public class VideoPageAdapter extends BaseAdapter {

    private Context mContext;
    private List<Video> mVideoList;
    private LayoutInflater mInflater;
    /**
     * Labels start visible; getView applies this flag on every bind, so recycled rows follow any
     * change.
     */
    private boolean mLabelVisible = true;

    public VideoPageAdapter(Context context, List<Video> videoList) {
        mContext = context;
        mVideoList = videoList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mVideoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mVideoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it names a slot in the list rather than a particular video.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // attachToRoot is false because the list itself adds the returned row to the parent.
            view = mInflater.inflate(R.layout.row_video_list, parent, false);
        }
        Video video = mVideoList.get(position);
        TextView label = (TextView) view.findViewById(R.id.tv_video_label);
        label.setText(video.getTitle());
        // GONE rather than INVISIBLE, so a hidden label takes no space in the row.
        label.setVisibility(mLabelVisible ? View.VISIBLE : View.GONE);
        // Every load carries this adapter as its tag, so releaseLoaders can cancel them together.
        Picasso.with(mContext)
                .load("https://img.youtube.com/vi/" + video.getVideoId() + "/0.jpg")
                .placeholder(R.drawable.ic_no_image)
                .tag(this)
                .into((ImageView) view.findViewById(R.id.iv_video_thumbnail));
        return view;
    }

    public void setLabelVisibility(boolean visible) {
        mLabelVisible = visible;
        // Makes the list rebind its rows, which is how getView applies the new flag to rows
        // already on screen.
        notifyDataSetChanged();
    }

    public void releaseLoaders() {
        // Cancels every pending load started by this adapter; pictures already placed in views
        // stay.
        Picasso.with(mContext).cancelTag(this);
    }
}
