/*
 * Reads and writes typed values in one private SharedPreferences file named after the app's
 * package, so all helpers share one store. Objects are turned into JSON strings by Gson when
 * written (setSharedOBJECT, saveData) and parsed back by the getSharedOBJECT variants. Each
 * variant parses into a fixed model class, so a key must be read with the variant that matches the
 * type stored under it.
 */
package com.talrovia.lepacha.Utilities.sharedprefrencehelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talrovia.myres.Models.AreaModel.Area;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.Models.RestaurantModel.Restaurant;

import java.util.ArrayList;

public class SharedPrefHelper {


    /**
     * The string values are the names written into the preferences file, so changing one leaves
     * data saved under the old name unread.
     */
    public static final String TIME_ORDER = "time_order";
    public static final String SHARED_PREFERENCE_CHAT_ID = "lepacha_Chat_ID";
    public static final String SHARED_PREFERENCE_FACE_ID = "lepacha_Face_ID";
    public static final String SHARED_PREFERENCE_LANGUAGE_KEY = "lepacha_language";
    public static final String SHARED_PREFERENCE_SHOW_GUIDE_KEY = "lepacha_showGuide";
    public static final String SHARED_PREFERENCE_REST_OBLECT = "rest_object";
    public static final String SHARED_PREFERENCE_MULTI_REST = "multi_rest";
    public static final String SHARED_PREFERENCE_SAVE_ARRAY_CART = "cart";
    public static final String SHARED_PREFERENCE_USER_DATA = "data";
    public static final String SHARED_PREFERENCE_MENU_OBLECT = "menu_object";
    public static final String SHARED_PREFERENCE_OBJECT_LOCATION = "location";
    public static final String SHARED_PREFERENCE_MENU_ID = "menu_id";

    /**
     * An absent key yields an empty string rather than null.
     */
    public static String getSharedString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * An absent key yields 0; SharedPreferences throws ClassCastException if the key holds a value
     * of another type.
     */
    public static int getSharedInt(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    /**
     * An absent key yields 0f, the same as a stored zero.
     */
    public static float getSharedFloat(Context context, String key) {
        SharedPreferences sp =  context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sp.getFloat(key, 0);
    }

    /**
     * An absent key yields false, so a stored false cannot be told apart from a missing value.
     */
    public static boolean getSharedBoolean(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    //Set Data
    public static void setSharedString(Context context, String key, String value) {
        // apply() returns before the value reaches disk, but the in-memory copy is updated at
        // once, so a getter called straight after sees the new value.
        SharedPreferences sp =  context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }

    public static void setSharedInt(Context context, String key, int value) {
        SharedPreferences sp =  context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).apply();
    }

    public static void setSharedFloat(Context context, String key, float value) {
        SharedPreferences sp =  context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        sp.edit().putFloat(key, value).apply();
    }

    public static void setSharedBoolean(Context context, String key, boolean value) {
        SharedPreferences sp =  context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Gson serializes the fields of the value's runtime class; a null value is stored as the JSON
     * text null.
     */
    public static void setSharedOBJECT(Context context, String key, Object value) {
        SharedPreferences sp =  context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString(key, gson.toJson(value));
        editor.apply();
    }

    /**
     * Parses into the login Data model whatever key is passed; an absent key gives an empty
     * string, which Gson parses to null, so callers must null-check the result.
     */
    public static Object getSharedOBJECT(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String retrievedata = sp.getString(key, "");
        return new Gson().fromJson(retrievedata, Data.class);

    }

    /**
     * Same pattern as getSharedOBJECT, but parses into Area.
     */
    public static Object getSharedOBJECTAREA(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String retrievedata = sp.getString(key, "");
        return new Gson().fromJson(retrievedata, Area.class);

    }

    /**
     * Parses into the menu package's Data class, which is a different type from the login Data
     * used by getSharedOBJECT.
     */
    public static Object getSharedOBJECTMenu(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String retrievedata = sp.getString(key, "");
        return new Gson().fromJson(retrievedata, com.talrovia.myres.Models.MenuModel.Data.class);

    }

    /**
     * Parses into Restaurant; the JSON must have been written from a Restaurant, or fields not
     * matching by name are left at their defaults.
     */
    public static Object getSharedOBJECTRest(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String retrievedata = sp.getString(key, "");
        return new Gson().fromJson(retrievedata, Restaurant.class);

    }


    /**
     * Stores the whole cart list as one JSON array string under the key, replacing any earlier
     * list. None of the getters here parse a list, since each parses a single object.
     */
    public static void saveData(Context context, ArrayList<CartModel> mArrayList, String key) {
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        sharedPreferences = context.getSharedPreferences
                (context.getPackageName(), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(mArrayList);

        editor.putString(key, json);

        editor.apply();
    }
}
