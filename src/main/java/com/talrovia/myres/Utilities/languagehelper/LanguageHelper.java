package com.talrovia.myres.Utilities.languagehelper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.Locale;

public class LanguageHelper {


    /**
     * Applies the stored language ("myres_language") to the activity's resources, so strings and
     * the layout direction follow it. It must run before setContentView. Like the screens, it
     * treats every value other than "ar" as English. The flag is not used.
     */
    public void initLanguage(Activity activity, boolean flag) {

        String language = SharedPrefHelper.getSharedString(activity, SharedPrefHelper.SHARED_PREFERENCE_LANGUAGE_KEY);
        Locale locale = new Locale(language.equals("ar") ? "ar" : "en");
        Locale.setDefault(locale);

        Resources res = activity.getResources();
        Configuration config = res.getConfiguration();
        // setLocale also sets the layout direction: right to left for Arabic.
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * Arabic uses the Kufi font. Otherwise Roboto is tried, and Din is used if loading it throws.
     */
    public static Typeface getFontRegular(Context context) {

        String language = SharedPrefHelper.getSharedString(context, SharedPrefHelper.SHARED_PREFERENCE_LANGUAGE_KEY);
        if (language.equals("ar")) {
            return Typeface.createFromAsset(context.getAssets(), "fonts/kufireg.ttf");
        }
        try {
            return Typeface.createFromAsset(context.getAssets(), "fonts/robotoregular.ttf");
        } catch (Exception e) {
            return Typeface.createFromAsset(context.getAssets(), "fonts/din.otf");
        }
    }


}
