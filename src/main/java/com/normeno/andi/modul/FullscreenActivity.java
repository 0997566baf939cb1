/*
 * Shows one picture in a PhotoView, with the screen title taken from the Intent. The picture comes
 * either from an asset named by "pic_asset" or from a drawable resource id under "pic_drawable".
 * The isFromAsset extra chooses the branch in both getExtras and setupView, so only the matching
 * field is ever filled.
 */
package com.normeno.andi.modul;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoView;

public class FullscreenActivity extends AppCompatActivity{
    // Views
    private PhotoView mFullscreenIv;

    // Data
    private String mTitle, mPicAsset;
    private boolean isFromAsset;
    private int mPicDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        getExtras();
        setupView();
    }

    private void getExtras(){
        Bundle extras = getIntent().getExtras();
        mTitle = extras.getString("title");
        // Defaults to true, so callers that only put "pic_asset" get the asset path.
        isFromAsset = extras.getBoolean("isFromAsset", true);
        if(isFromAsset){
            mPicAsset = extras.getString("pic_asset");
        }else{
            mPicDrawable = extras.getInt("pic_drawable");
        }
    }

    private void setupView(){
        // Removing the window background stops it from being drawn under the full-screen image.
        getWindow().setBackgroundDrawable(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.setTitle(mTitle);
        mFullscreenIv = (PhotoView) findViewById(R.id.iv_fullscreen_pic);
        if(isFromAsset){
            Picasso.with(this).load("file:///android_asset/"+mPicAsset+".png").config(Bitmap.Config.RGB_565).into(mFullscreenIv);
        }else{
            // The drawable branch uses the same decoding config, with a resource id in place of a
            // path.
            Picasso.with(this).load(mPicDrawable).config(Bitmap.Config.RGB_565).into(mFullscreenIv);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
            case R.id.homeAsUp:
            case R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
