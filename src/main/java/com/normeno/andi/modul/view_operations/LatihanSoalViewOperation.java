/*
 * Declares what a view that pages through a LatihanSoal list offers its presenter. It covers
 * reading launch extras, building the pager and its dot indicators, setting button visibility and
 * submit text, moving between pages, setting the toolbar title, and showing a per-answer result
 * dialog with a picture name.
 */
package com.normeno.andi.modul.view_operations;

import android.os.Bundle;
import android.widget.TextView;

import com.normeno.andi.modul.models.LatihanSoal;

import java.util.List;

public interface LatihanSoalViewOperation {
    Bundle getExtras();

    void setupView();

    void setupListener();

    void setupViewPager(List<LatihanSoal> latihanSoalList);

    void addDotsToLayoutView(TextView textView);

    void setSubmitButtonVisibility(int newVisibility);

    void setBackButtonVisibility(int newVisibility);

    int getItem(int direction);

    void setCurrentPage(int newPosition);

    void invalidateDotsLayoutView();

    void setSubmitButtonText(int stringId);

    void removeDotsLayoutView();

    void setToolbarTitle(String newTitle);

    void showResultDialog(boolean isTrue, String pic_name);
}
