/*
 * Home screen actions: card clicks, and submitting the user's name, grade and school.
 */
package com.normeno.andi.modul.presenter_operations;

import android.view.View;

public interface HomePresenterOperation {
    void onClick(View view);

    void submitIdentity(String name, String grade, String school);
}
