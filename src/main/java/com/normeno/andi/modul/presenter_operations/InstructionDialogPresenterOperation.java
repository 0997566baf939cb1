/*
 * Dialog callbacks implemented by GeneralPresenter: the checkbox toggle that stores the
 * show-instruction preference, and the button that dismisses the dialog.
 */
package com.normeno.andi.modul.presenter_operations;

import android.content.DialogInterface;
import android.widget.CompoundButton;

public interface InstructionDialogPresenterOperation {
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked);

    void onClick(DialogInterface dialog, int which);
}
