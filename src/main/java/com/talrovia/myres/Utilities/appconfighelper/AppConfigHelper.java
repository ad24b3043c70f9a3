package com.talrovia.myres.Utilities.appconfighelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class AppConfigHelper {


    /**
     * Starts the given screen without extras. The calling screen stays open below it. The flag
     * is not used.
     */
    public static void gotoActivity(Activity activity, Class<?> cls, boolean flag) {

        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * Like gotoActivity, then finishes the calling screen, so going back does not return to it.
     */
    public static void gotoActivityFinish(Activity activity, Class<?> cls, boolean flag) {

        gotoActivity(activity, cls, flag);
        activity.finish();
    }


    public static void hideKeyboard(Activity activity) {

        // With no focused view the window's own decor view gives the token.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboardFrom(activity, view);
    }

    public static void hideKeyboardFrom(Context context, View view) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * A password field keeps its text left to right, so in a right-to-left screen (Arabic) it is
     * aligned to the right by hand, like the other fields.
     */
    public static void changepasswordAlignment(Activity activity, EditText editText) {

        if (activity.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            editText.setGravity((editText.getGravity() & Gravity.VERTICAL_GRAVITY_MASK) | Gravity.RIGHT);
        }
    }


}
