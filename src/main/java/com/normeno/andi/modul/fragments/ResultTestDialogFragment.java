/*
 * Presents the result of a test as a dialog: a title and icon chosen by whether every answer was
 * correct, and a RecyclerView listing per-question results through ResultRecylerViewAdapter. All
 * inputs travel through the argument bundle, so onCreateDialog rebuilds the same content when the
 * fragment is recreated. Views are looked up before the title, icon and adapter are set, and
 * onCreateDialog follows that order. The close button only dismisses the dialog.
 */
package com.normeno.andi.modul.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normeno.andi.modul.R;
import com.normeno.andi.modul.adapters.ResultRecylerViewAdapter;

import java.util.ArrayList;

public class ResultTestDialogFragment extends DialogFragment {

    private RecyclerView.LayoutManager mLayoutManager;
    private TextView mDialogTitleTv;
    private ImageView mDialogIconIv;
    private RecyclerView mResultListRv;

    private ResultRecylerViewAdapter adapter;

    /**
     * rightAnswers and result go to the adapter unchanged; isAllTrue is taken as given and is not
     * computed from result here.
     */
    public static ResultTestDialogFragment newInstance(int titleId,
                                                       boolean isAllTrue, ArrayList<Integer> rightAnswers, boolean[] result){
        ResultTestDialogFragment fragment = new ResultTestDialogFragment();
        Bundle args = new Bundle();
        args.putInt("titleId", titleId);
        args.putIntegerArrayList("rightAnswers", rightAnswers);
        args.putBooleanArray("result", result);
        args.putBoolean("isAllTrue", isAllTrue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance){
        // Keys must match those written in newInstance; a missing key yields 0, null or false.
        int title_id = getArguments().getInt("titleId");
        ArrayList<Integer> rightAnswers = getArguments().getIntegerArrayList("rightAnswers");
        boolean[] results = getArguments().getBooleanArray("result");
        boolean isAllTrue = getArguments().getBoolean("isAllTrue");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_result_test, null);
        // Must run first, because setupTitleIcon and setupAdapter use the views it finds.
        setupView(layout);
        setupTitleIcon(isAllTrue);
        setupAdapter(rightAnswers, results);
        builder.setView(layout)
                .setPositiveButton(getResources().getString(R.string.tutup_btn), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setTitle(title_id);
        return builder.create();
    }

    /**
     * true selects the win text and happy icon; false selects the defeated text and crying icon.
     */
    private void setupTitleIcon(boolean isAllTrue){
        if(isAllTrue){
            mDialogTitleTv.setText(getResources().getString(R.string.test_result_win_title));
            mDialogIconIv.setImageResource(R.drawable.ic_happy);
        }else{
            mDialogTitleTv.setText(getResources().getString(R.string.test_result_defeated_title));
            mDialogIconIv.setImageResource(R.drawable.ic_crying);
        }
    }

    private void setupAdapter(ArrayList<Integer> rightAnswers, boolean[] result) {
        // The adapter receives the application context rather than the activity.
        adapter = new ResultRecylerViewAdapter(getActivity().getApplicationContext(), rightAnswers, result);
        mResultListRv.setHasFixedSize(true);
        mResultListRv.setAdapter(adapter);
    }

    private void setupView(View layout){
        // A default LinearLayoutManager stacks the result rows vertically.
        mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mDialogTitleTv = (TextView)layout.findViewById(R.id.dialog_result_title);
        mDialogIconIv = (ImageView)layout.findViewById(R.id.dialog_result_icon);
        mResultListRv = (RecyclerView)layout.findViewById(R.id.rv_result_list);
        mResultListRv.setHasFixedSize(true);
        mResultListRv.setLayoutManager(mLayoutManager);
    }
}
