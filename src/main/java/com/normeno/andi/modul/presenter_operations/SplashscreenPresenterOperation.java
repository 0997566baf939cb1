/*
 * Splash contract: setupData starts loading or navigation, and onDestroy closes the database
 * context.
 */
package com.normeno.andi.modul.presenter_operations;

public interface SplashscreenPresenterOperation {
    void setupData();

    void onDestroy();
}
