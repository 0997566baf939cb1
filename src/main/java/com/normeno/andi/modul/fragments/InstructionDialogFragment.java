/*
 * Builds a modal dialog that lists the instruction strings from a resource array in a numbered
 * RecyclerView, with a checkbox whose starting state comes from the stored preference and a close
 * button. onCreateDialog runs its setup steps in a fixed order: the presenter first, then the
 * views, listener, data and adapter, and finally the AlertDialog. Both the button click and
 * checkbox changes are handed straight to the presenter, so this fragment writes no preference
 * itself.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.normeno.andi.modul.R;
import com.normeno.andi.modul.adapters.NumTextRecyclerViewAdapter;
import com.normeno.andi.modul.presenter_operations.InstructionDialogPresenterOperation;
import com.normeno.andi.modul.presenters.GeneralPresenter;
import com.normeno.andi.modul.utilities.PreferenceManager;

import java.util.Arrays;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class InstructionDialogFragment extends DialogFragment implements DialogInterface.OnClickListener, CompoundButton.OnCheckedChangeListener{

    private RecyclerView.LayoutManager mLayoutManager;
    private CheckBox mWantShowCb;
    private RecyclerView mInstructionListRv;
    private NumTextRecyclerViewAdapter adapter;
    private List<String> instruction_list;
    private PhotoView mPhotoView;

    private InstructionDialogPresenterOperation presenter;

    /**
     * Passes the title as a string resource id through the arguments bundle, so the framework can
     * recreate the fragment with the same title.
     */
    public static InstructionDialogFragment newInstance(int title){
        InstructionDialogFragment frag = new InstructionDialogFragment();

        Bundle args = new Bundle();
        args.putInt("title", title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance){
        // Read back as a resource id and given to setTitle below.
        int title_id = getArguments().getInt("title");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_instruction, null);
        // The presenter must exist before the listener is attached, since every checkbox change is
        // forwarded to it.
        setupPresenter();
        setupView(view);
        setupListener();
        setupData();
        setupAdapter();

        builder.setView(view)
                .setPositiveButton(getResources().getString(R.string.tutup_btn), this)
                .setTitle(title_id);
        return builder.create();
    }

    private void setupPresenter(){
        presenter = new GeneralPresenter(getActivity().getApplicationContext());
    }

    private void setupView(View layout){
        mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mInstructionListRv= (RecyclerView)layout.findViewById(R.id.rv_instruction_list);
        mInstructionListRv.setHasFixedSize(true);
        mInstructionListRv.setLayoutManager(mLayoutManager);
        mWantShowCb = (CheckBox)layout.findViewById(R.id.cb_want_show);
        // Set before setupListener registers the listener, so applying the initial state does not
        // reach the presenter.
        mWantShowCb.setChecked(isWantShow());
    }

    private void setupListener(){
        mWantShowCb.setOnCheckedChangeListener(this);
    }

    private void setupData(){
        // Arrays.asList gives a fixed-size list backed by the resource array.
        instruction_list = Arrays.asList(getResources().getStringArray(R.array.instruction_list));
    }

    private void setupAdapter(){
        // Needs setupData to have run first, or instruction_list would still be null here.
        adapter = new NumTextRecyclerViewAdapter(getActivity().getApplicationContext(), instruction_list);
        mInstructionListRv.setAdapter(adapter);
    }

    /**
     * Inverts the stored flag: the box is checked when the preference says the dialog should not
     * be shown.
     */
    private boolean isWantShow(){
        return !(PreferenceManager.getInstance(getActivity().getApplicationContext()).isShowInstructionDialog());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Handles the positive button, since this fragment is registered as that button's
        // listener.
        presenter.onClick(dialog, which);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.onCheckedChanged(buttonView, isChecked);
    }
}
