/*
 * Maps the area of an order address with its name in two languages.
 */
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
    @SerializedName("area_name_en")
    @Expose
    private String areaNameEn;

    public String getAreaNameAr() {
        return areaNameAr;
    }

    /**
     * Gson fills fields directly by reflection, so areaNameEn is read from JSON even though it has
     * no setter.
     */
    public String getAreaNameEn() {
        return areaNameEn;
    }

    public void setAreaNameAr(String areaNameAr) {
        this.areaNameAr = areaNameAr;
    }

}
