/*
 * Returns true when the string is non-null and has at least one character, whitespace included.
 */
package com.talrovia.lepacha.Utilities.appconfighelper;

import android.text.TextUtils;

public class ValidateData {


    public static boolean isValid(String input) {
        return input != null && !input.equals("") && !TextUtils.isEmpty(input) && input.length()>0;
    }
}
