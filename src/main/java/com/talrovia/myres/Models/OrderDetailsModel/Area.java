package com.talrovia.myres.Models.OrderDetailsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Area of an order address.
 */
public class Area {

    @SerializedName("area_name_ar")
    @Expose
    private String areaNameAr;

    public String getAreaNameAr() {
        return areaNameAr;
    }

    public void setAreaNameAr(String areaNameAr) {
        this.areaNameAr = areaNameAr;
    }

}
