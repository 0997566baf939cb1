/*
 * Receives a radio choice together with the pager page position it came from.
 */
package com.normeno.andi.modul.presenter_operations;

import android.widget.RadioGroup;

public interface TestViewPagerPresenterOperation {
    void onCheckedChanged(RadioGroup group, int checkedId, int position);
}
