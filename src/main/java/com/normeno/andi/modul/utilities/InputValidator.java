/*
 * Checks a required text field. It returns an empty string when the input has text, and otherwise
 * the mandatory-field message; TextUtils.isEmpty treats null the same as an empty string.
 */
package com.normeno.andi.modul.utilities;

import android.text.TextUtils;

public class InputValidator {

    private static final String MANDATORY_FIELD_ERROR_DESCRIPTION = "Harus diisi";

    public static String isNormalInputValid(String input) {
        String error_description = "";
        if (TextUtils.isEmpty(input))
            error_description = MANDATORY_FIELD_ERROR_DESCRIPTION;
        return error_description;
    }

}
