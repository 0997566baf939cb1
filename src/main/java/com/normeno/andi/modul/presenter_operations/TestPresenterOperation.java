/*
 * Operations a test screen presenter offers: reading extras, status bar and button colours, bottom
 * dots, page and click handling, radio answers and teardown.
 */
package com.normeno.andi.modul.presenter_operations;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

public interface TestPresenterOperation {
    void getExtras(Bundle bundle);

    void changeStatusBarColor();

    void onDestroy();

    void setupData();

    void onPageSelected(int position);

    void onClick(View view);

    void addBottomDots(int currentPage);

    void changeButtonColor(int position);

    void onCheckedChanged(RadioGroup group, int checkedId, int position);
}
