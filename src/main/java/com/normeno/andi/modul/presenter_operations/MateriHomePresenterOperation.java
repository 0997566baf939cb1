/*
 * Single click handler for the materi home screen's views.
 */
package com.normeno.andi.modul.presenter_operations;

import android.view.View;

public interface MateriHomePresenterOperation {
    void onClick(View view);
}
