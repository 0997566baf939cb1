/*
 * Entry screen with four cards for pretest, materi, video and posttest, plus an options menu. Card
 * clicks go straight to GeneralPresenter, which calls back into the navigateTo methods of
 * HomeViewOperation; these start TestActivity (with isPretest true or false), MateriActivity or
 * VideoActivity. On start, an identity form is shown if no user name is stored. Otherwise the
 * instruction dialog is shown if the preference asks for it. The form's input goes to the
 * presenter, which answers through the error-message methods or dismissDialog.
 */
package com.normeno.andi.modul;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.normeno.andi.modul.fragments.InstructionDialogFragment;
import com.normeno.andi.modul.presenter_operations.HomePresenterOperation;
import com.normeno.andi.modul.presenters.GeneralPresenter;
import com.normeno.andi.modul.utilities.PreferenceManager;
import com.normeno.andi.modul.view_operations.HomeViewOperation;

public class HomeActivity extends AppCompatActivity implements HomeViewOperation, View.OnClickListener{
    private CardView mPretestCv, mMateriCv, mVideoCv, mPosttestCv;

    // Dialog dan Properti nya
    private EditText name, grade, school;
    /**
     * Holds the identity form so dismissDialog can close it. Both it and the three EditText fields
     * above stay null until showIdentityDialog runs.
     */
    private AlertDialog dialog;

    // Presenter
    private HomePresenterOperation presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The presenter is created first because setupView may already open the identity form,
        // whose buttons call it.
        setupPresenter();
        setupView();
        // Must follow setupView, which looks the cards up.
        setupListener();
    }

    private void setupView(){
        this.setTitle("Kegiatan Pembelajaran");

        mPretestCv = (CardView) findViewById(R.id.cv_pretest);
        mMateriCv = (CardView) findViewById(R.id.cv_materi);
        mVideoCv = (CardView) findViewById(R.id.cv_video);
        mPosttestCv = (CardView) findViewById(R.id.cv_posttest);

        // The identity form takes priority, so the instruction dialog is not opened on the same
        // start even when enabled.
        if(isIdentityDialogShow()){
            showIdentityDialog();
        }else if(isWantShow()){
            showInstructionDialog();
        }
    }

    private boolean isIdentityDialogShow(){
        final String defaultName = PreferenceManager.getInstance(this).getUserName();

        // True only for the literal "No name"; any other stored value counts as already filled in.
        if(defaultName.equals("No name")){
            return  true;
        }else{
            return false;
        }
    }

    private boolean isWantShow(){
        return PreferenceManager.getInstance(this).isShowInstructionDialog();
    }

    private void setupListener(){
        mPretestCv.setOnClickListener(this);
        mMateriCv.setOnClickListener(this);
        mVideoCv.setOnClickListener(this);
        mPosttestCv.setOnClickListener(this);
    }

    private void setupPresenter(){
        presenter = new GeneralPresenter(this, this);
    }

    private void navigateToAboutView(){
        // Both menu targets reuse FullscreenActivity with an asset name. Neither puts isFromAsset,
        // so the asset branch is taken.
        Intent i = new Intent(HomeActivity.this, FullscreenActivity.class);
        i.putExtra("title", "Tentang Pembuat");
        i.putExtra("pic_asset", "about_me");
        startActivity(i);
    }

    private void navigateToGlosariumView(){
        Intent i = new Intent(HomeActivity.this, FullscreenActivity.class);
        i.putExtra("title", "Daftar Pustaka");
        i.putExtra("pic_asset", "glosarium");
        startActivity(i);
    }

    @Override
    public void showInstructionDialog(){
        // DialogFragment.show() will take care of adding the fragment
        // in a transaction.  We also want to remove any currently showing
        // dialog, so make our own transaction and take care of that here.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if(prev != null){
            ft.remove(prev);
        }
        // The removal and the new dialog are recorded on the back stack, so Back reverses the
        // transaction and closes the dialog.
        ft.addToBackStack(null);

        // Create and show the dialog.
        DialogFragment newFragment = InstructionDialogFragment.newInstance(R.string.instruction_title);
        newFragment.show(ft, "dialog");
    }

    // Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.mn_about:
                navigateToAboutView();
                return true;
            case R.id.mn_instruction:
                showInstructionDialog();
                return true;
            case R.id.mn_glosarium:
                navigateToGlosariumView();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Presenter operation
    @Override
    public void navigateToPretestView() {
        Intent intent = new Intent(this, TestActivity.class);

        // The two test entries differ only in this extra: true here, false in
        // navigateToPosttestView.
        intent.putExtra("isPretest", true);

        startActivity(intent);
    }

    @Override
    public void navigateToMateriView() {
        Intent i = new Intent(this, MateriActivity.class);
        startActivity(i);
    }

    @Override
    public void navigateToVideoView() {
        Intent i = new Intent(this, VideoActivity.class);
        startActivity(i);
    }

    @Override
    public void navigateToPosttestView() {
        Intent intent = new Intent(this, TestActivity.class);

        intent.putExtra("isPretest", false);

        startActivity(intent);
    }

    @Override
    public void showIdentityDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Data Diri");

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_identity_form, null);

        name = (EditText) view.findViewById(R.id.et_name);
        grade = (EditText) view.findViewById(R.id.et_grade);
        school = (EditText) view.findViewById(R.id.et_school);

        // Back cannot close the form, and neither can a tap outside it; it goes away only through
        // dismissDialog.
        builder.setCancelable(false);
        // The listener is null here; the real one is attached to the button after show() below.
        builder.setView(view)
                .setPositiveButton("Kumpulkan", null);

        // show() creates the buttons, and getButton returns null before this point.
        dialog = builder.show();

        // Setting the listener on the button itself replaces the dialog's default handler. A tap
        // therefore submits without closing the form, and the presenter decides whether to call
        // dismissDialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitIdentity(name.getText().toString(), grade.getText().toString(), school.getText().toString());
            }
        });
        // Pressing Done in the last field submits the same three values. Other editor actions
        // return false so the default handling still runs.
        school.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    presenter.submitIdentity(name.getText().toString(), grade.getText().toString(), school.getText().toString());
                    return true;
                }else{
                    return false;
                }
            }
        });
    }

    @Override
    public void showNameDialogErrorMessage(String message) {
        // Shows the message as the field's inline error. Requires showIdentityDialog to have run,
        // since name is set there.
        name.setError(message);
    }

    @Override
    public void showGradeDialogErrorMessage(String message) {
        grade.setError(message);
    }

    @Override
    public void showSchoolDialogErrorMessage(String message) {
        school.setError(message);
    }

    @Override
    public void dismissDialog() {
        // Only valid once showIdentityDialog has set dialog.
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Every card shares this listener, and the presenter tells them apart by the view passed
        // in.
        presenter.onClick(v);
    }
}
