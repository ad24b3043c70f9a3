/*
 * Gson reads the "response" flag and the "setting" object into these fields. A missing key leaves
 * its field null, and setting has only a getter, so other code reads it but never replaces it.
 */
package com.talrovia.myres.Models.SplashModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of "splash".
 */
public class SplashResponse {

    @SerializedName("response")
    @Expose
    private Boolean response;
    @SerializedName("setting")
    @Expose
    private Setting setting;

    public Boolean getResponse() {
        return response;
    }

    public void setResponse(Boolean response) {
        this.response = response;
    }

    public Setting getSetting() {
        return setting;
    }

}
