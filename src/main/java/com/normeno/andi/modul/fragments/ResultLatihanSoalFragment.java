/*
 * Shows the outcome of a single practice question as a dialog: a title and icon chosen by whether
 * the answer was right, and an answer picture loaded from the app's assets. The picture name
 * travels through the argument bundle and is kept in a field, so a tap on the picture can open it
 * in FullscreenActivity. The close button only dismisses the dialog.
 */
package com.normeno.andi.modul.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normeno.andi.modul.FullscreenActivity;
import com.normeno.andi.modul.R;
import com.squareup.picasso.Picasso;

public class ResultLatihanSoalFragment extends DialogFragment implements View.OnClickListener {

    private ImageView mDialogIconIv;
    private ImageView mDialogPictureIv;
    private TextView mDialogTitleTv;
    /**
     * Set in onCreateDialog and read later by onClick when starting the fullscreen view.
     */
    private String pic_name;

    /**
     * pic_name is an asset file name without its extension; ".png" is appended when the picture is
     * loaded.
     */
    public static ResultLatihanSoalFragment newInstance(boolean isTrue, String pic_name){
        ResultLatihanSoalFragment fragment = new ResultLatihanSoalFragment();

        Bundle args = new Bundle();
        args.putBoolean("isTrue", isTrue);
        args.putString("pic_name", pic_name);
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance){
        boolean isTrue = getArguments().getBoolean("isTrue");
        pic_name = getArguments().getString("pic_name");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_result_latihan_soal, null);

        setupView(layout);
        setupTitleIcon(isTrue);
        // Needs setupView to have run first so that mDialogPictureIv has been found.
        setAnswerPic(mDialogPictureIv, pic_name);
        setupListener();

        builder.setView(layout)
                .setPositiveButton(getResources().getString(R.string.tutup_btn), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        return builder.create();
    }

    private void setupListener(){
        mDialogPictureIv.setOnClickListener(this);
    }

    private void setupView(View layout){
        mDialogIconIv = (ImageView)layout.findViewById(R.id.dialog_result_icon);
        mDialogPictureIv = (ImageView)layout.findViewById(R.id.dialog_result_picture);
        mDialogTitleTv = (TextView)layout.findViewById(R.id.dialog_result_title);
    }

    /**
     * true picks the win title and happy icon; false picks the defeated title and crying icon.
     */
    private void setupTitleIcon(boolean isTrue){
        if(isTrue){
            mDialogTitleTv.setText(getResources().getString(R.string.latihan_soal_result_win_title));
            mDialogIconIv.setImageResource(R.drawable.ic_happy);
        }else{
            mDialogTitleTv.setText(getResources().getString(R.string.latihan_soal_result_defeated_title));
            mDialogIconIv.setImageResource(R.drawable.ic_crying);
        }
    }

    private void setAnswerPic(ImageView answerIv, String pic_name){
        Picasso.with(getActivity().getApplicationContext())
                .load("file:///android_asset/" + pic_name + ".png")
                .config(Bitmap.Config.RGB_565)
                .into(answerIv);
    }

    @Override
    public void onClick(View v) {
        // Sends the same extension-less asset name as the "pic_asset" extra, together with a fixed
        // title, to the fullscreen screen.
        Intent i = new Intent(getActivity().getApplicationContext(), FullscreenActivity.class);
        i.putExtra("title", "Latihan Soal");
        i.putExtra("pic_asset", pic_name);
        startActivity(i);
    }
}
