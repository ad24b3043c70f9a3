/*
 * Holds the settings object inside the data object of the settings answer.
 */
package com.talrovia.myres.Models.SettingModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of SettingResponse.
 */
public class Data {

    /**
     * Null when the key is absent, so read it only after a check.
     */
    @SerializedName("settings")
    @Expose
    private Settings settings;

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

}
