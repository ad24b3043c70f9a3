/*
 * Reads and writes app settings in one private SharedPreferences file named after the
 * application's package name, which every method reopens through the Context it is given.
 * Primitive values go through typed getter and setter pairs. Model objects and the cart list are
 * turned into JSON strings with Gson and parsed back, each getter into one fixed model class. The
 * public string constants are the keys callers pass in, and a value can only be read back with the
 * same key and the same type it was written with. The class keeps no state of its own, so all
 * shared state lives in the preference file.
 */
package com.talrovia.myres.Utilities.sharedprefrencehelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talrovia.myres.Models.AreaModel.Area;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.Models.CityModel.City;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.Models.RestaurantModel.Restaurant;
import com.talrovia.myres.Models.SettingModel.Settings;

import java.util.ArrayList;

public class SharedPrefHelper {

    /**
     * Key strings passed as the constant argument; a getter must use exactly the same string as
     * its setter, including any spaces, or it reads the default instead.
     */
    public static final String SHARED_PREFERENCE_MULTI_REST = "multi_rest";

    public static final String SHARED_PREFERENCE_USER_DATA = "myres_data";
    public static final String SHARED_PREFERENCE_SAVE_ARRAY_CART = "myres_cart";

    public static final String TIME_ORDER = "time_order";


    public static final String SHARED_PREFERENCE_OBJECT_LOCATION = "location";
    public static final String SHARED_PREFERENCE_OBJECT_CITY = "city";
    public static final String SHARED_PREFERENCE_REFERRAL = "referral _ID";

    public static final String SHARED_PREFERENCE_MENU_ID = "menu_id";
    public static final String SHARED_PREFERENCE_MENU_OBLECT = "menu_object";
    public static final String SHARED_PREFERENCE_REST_OBLECT = "rest_object";


    public static final String SHARED_PREFERENCE_SETTINGS = "settings";


    public static final String SHARED_PREFERENCE_FACE_ID = "myres_Face_ID";
    public static final String SHARED_PREFERENCE_LANGUAGE_KEY = "myres_language";
    public static final String SHARED_PREFERENCE_SHOW_GUIDE_KEY = "myres_showGuide";


    /**
     * Returns the stored string for the key, or an empty string when the key is absent; reading a
     * key that was stored with another type makes SharedPreferences throw ClassCastException.
     */
    public static String getSharedString(Context mContext, String constant) {

        // Restore preferences
        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);

        return settings.getString(constant, "");
    }

    /**
     * Returns 0 for an absent key, so a stored 0 and a missing value look the same to callers.
     */
    public static int getSharedInt(Context mContext, String constant) {

        // Restore preferences
        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);

        return settings.getInt(constant, 0);
    }

    /**
     * Returns 0f for an absent key, so a stored zero cannot be told apart from a missing value.
     */
    public static float getSharedFloat(Context mContext, String constant) {

        // Restore preferences
        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);

        return settings.getFloat(constant, 0);
    }

    /**
     * Returns false for an absent key, so a flag that was never written reads as off.
     */
    public static boolean getSharedBoolean(Context mContext, String constant) {

        // Restore preferences
        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);

        return settings.getBoolean(constant, false);
    }



    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read straight after this call already sees the new value.
     */
    public static void setSharedString(Context mContext, String constant, String value) {

// We need an Editor object to make preference changes.
        // All objects are from android.context.Context
        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putString(constant, value).apply();

    }
    public static void setSharedInt(Context mContext, String constant, int value) {

// We need an Editor object to make preference changes.
        // All objects are from android.context.Context
        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(constant, value).apply();

    }

    public static void setSharedFloat(Context mContext, String constant, float value) {

// We need an Editor object to make preference changes.
        // All objects are from android.context.Context
        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putFloat(constant, value).apply();

    }

    /**
     * Same apply() behaviour as the other setters: the change is visible in memory at once and the
     * disk write happens in the background.
     */
    public static void setSharedBoolean(Context mContext, String constant, boolean value) {

        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putBoolean(constant, value).apply();

    }

    /**
     * Serializes any object to JSON with Gson and stores it as a string under the key, replacing
     * any earlier value. The getter used later must parse it into the same class; for example, a
     * City written here must be read with getSharedOBJECTCity.
     */
    public static void setSharedOBJECT(Context mContext, String constant, Object value) {

        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(value);
        editor.putString(constant, json);
        editor.apply();

    }

    /**
     * Parses the stored JSON as the login Data model whatever key is passed. With an absent key
     * Gson receives the empty-string default and returns null, so callers must check for null
     * before casting the Object result.
     */
    public static Object getSharedOBJECT(Context mContext, String constant) {

        // Restore preferences
        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        String json = settings.getString(constant, "");
        Data data = new Gson().fromJson(json, Data.class);
        return data;

    }

    /**
     * Same read path as getSharedOBJECT but parses into Area; the caller must cast the returned
     * Object to Area, and an absent key gives null.
     */
    public static Object getSharedOBJECTAREA(Context mContext, String constant) {

        // Restore preferences
        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        String json = settings.getString(constant, "");
        Area data = new Gson().fromJson(json, Area.class);
        return data;

    }

    /**
     * Parses the stored JSON into City; an absent key gives null, and the caller casts the Object
     * result.
     */
    public static Object getSharedOBJECTCity(Context mContext, String constant) {

        // Restore preferences
        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        String json = settings.getString(constant, "");
        City data = new Gson().fromJson(json, City.class);
        return data;

    }

    /**
     * Parses into the menu package's Data class, which is a different type from the login Data
     * used by getSharedOBJECT even though the simple names match.
     */
    public static Object getSharedOBJECTMenu(Context mContext, String constant) {

        // Restore preferences
        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        String json = settings.getString(constant, "");
        com.talrovia.myres.Models.MenuModel.Data data = new Gson().fromJson(json, com.talrovia.myres.Models.MenuModel.Data.class);
        return data;

    }

    /**
     * Parses the stored JSON into Restaurant; an absent key gives null.
     */
    public static Object getSharedOBJECTRest(Context mContext, String constant) {

        // Restore preferences
        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        String json = settings.getString(constant, "");
        Restaurant data = new Gson().fromJson(json, Restaurant.class);
        return data;

    }

    /**
     * Parses the stored JSON into Settings; an absent key gives null.
     */
    public static Object getSharedOBJECTSettings(Context mContext, String constant) {

        // Restore preferences
        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        String json = settings.getString(constant, "");
        Settings data = new Gson().fromJson(json, Settings.class);
        return data;

    }


    /**
     * Stores the whole cart list as one JSON array string under the key, replacing any previous
     * value; an empty list is stored as "[]" and the key is kept.
     */
    public static void saveData(Context mContext, ArrayList<CartModel> data, String constant) {

        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(data);

        editor.putString(constant, json);
        editor.apply();
    }


}
