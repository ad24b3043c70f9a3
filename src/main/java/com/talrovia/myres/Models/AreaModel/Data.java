/*
 * Holds the areas list of the reply; the list stays null, not empty, when the key is absent.
 */
package com.talrovia.myres.Models.AreaModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of AreaResponse.
 */
public class Data {

    @SerializedName("areas")
    @Expose
    private List<Area> areas = null;

    public List<Area> getAreas() {
        return areas;
    }

    public void setAreas(List<Area> areas) {
        this.areas = areas;
    }

}
