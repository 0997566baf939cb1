/*
 * Splash screen that hands its loading work to a GeneralPresenter. It exposes callbacks so the
 * presenter can set a title, show or update a progress bar with text, and move on to the home
 * screen. Views are looked up before the presenter is built and setupData is called, so callbacks
 * made during setupData find the fields already assigned. onDestroy passes the destroy event on to
 * the presenter.
 */
package com.normeno.andi.modul;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normeno.andi.modul.presenter_operations.SplashscreenPresenterOperation;
import com.normeno.andi.modul.presenters.GeneralPresenter;
import com.normeno.andi.modul.view_operations.SplashscreenViewOperation;

public class SplashscreenActivity extends AppCompatActivity implements SplashscreenViewOperation {
    private SplashscreenPresenterOperation presenter;
    private TextView mSplashScreenTitleTv;
    private TextView mProgressText;
    private ProgressBar mProgressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

        // Must precede setupData; setTitleText and setProgressBar dereference these view fields.
        setupView();
        setupPresenter();
        setupData();
    }

    private void setupView() {
        mSplashScreenTitleTv = (TextView)findViewById(R.id.tv_title_splashscreen);
        mProgressText = (TextView) findViewById(R.id.text_progress);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
    }

    private void setupPresenter(){
        presenter = new GeneralPresenter(this,this);
    }

    private void setupData() {
        presenter.setupData();
    }

    @Override
    public void navigateToHomeView() {
        Intent intent = new Intent(SplashscreenActivity.this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK replaces the whole task, so Back from the home screen
        // does not return to this splash screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void setTitleText(String text) {
        mSplashScreenTitleTv.setText(text);
    }

    @Override
    public void showProgressBar(boolean show) {
        if(show){
            mProgressBar.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE also releases the bar's layout space.
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProgressBar(int progress) {
        mProgressBar.setProgress(progress);
        // The progress integer is passed as the format argument of the loading_message string, so
        // the text always matches the bar value.
        mProgressText.setText(getString(R.string.loading_message,progress));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
