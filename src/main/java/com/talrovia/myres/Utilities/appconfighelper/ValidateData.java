/*
 * Reports whether a string is non-null and has at least one character, so whitespace such as " "
 * counts as valid.
 */
package com.talrovia.myres.Utilities.appconfighelper;

import android.text.TextUtils;

public class ValidateData {


    public static boolean isValid(String data) {


        if (data == null || data.equals("") || TextUtils.isEmpty(data) || data.length() <= 0) {
            return false;
        } else {
            return true;
        }

    }


}
