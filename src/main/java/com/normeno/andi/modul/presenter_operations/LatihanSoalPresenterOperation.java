/*
 * Contract LatihanSoalPresenter fulfils: setupAll once at start, then clicks, page changes and
 * radio choices, and onDestroy to close the database context.
 */
package com.normeno.andi.modul.presenter_operations;

import android.view.View;
import android.widget.RadioGroup;

public interface LatihanSoalPresenterOperation {
    void setupAll();

    void onClick(View view);

    void onDestroy();

    void onPageSelected(int position);

    void onCheckedChange(RadioGroup group, int checkedId, int position);
}
