/*
 * Shows or hides the soft keyboard for a view through InputMethodManager, and returns without
 * acting when the context or view is null.
 */
package com.tencent.kameng.comment.publish;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtils {

    public static void showSoftInput(Context context, View view) {

        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard on first, then asks for it to be shown for this view.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }


    public static boolean hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return false;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns false when no InputMethodManager is available or the hide request reports that
        // nothing was hidden.
        return imm != null && view != null && imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }



}
