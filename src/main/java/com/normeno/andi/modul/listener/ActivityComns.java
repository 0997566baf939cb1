/*
 * Callback for a radio choice made on the page at a given position.
 */
package com.normeno.andi.modul.listener;

import android.widget.RadioGroup;

public interface ActivityComns {
    void onCheckedChanged(RadioGroup group, int checkedId, int position);
}
