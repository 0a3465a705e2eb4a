/*
 * Gives a view input focus and asks the input method service to show the soft keyboard on it.
 */
package com.garbeza.upca.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /** Focuses the field and opens the keyboard on it. */
    public static void showSoftKeyboard(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When no input method service is available, the view is focused and nothing else happens.
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
