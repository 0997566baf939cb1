/*
 * Declares what a splash screen offers: navigation home, title text, and progress bar visibility
 * and value.
 */
package com.normeno.andi.modul.view_operations;

public interface SplashscreenViewOperation {

    void navigateToHomeView();

    void setTitleText(String text);

    void showProgressBar(boolean wantToShow);

    void setProgressBar(int progress);

}
