/*
 * Gson target for an address's area: its id, English name, and the delivery fee charged for that
 * area.
 */
package com.talrovia.myres.Models.GetAddressModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The area of a saved address.
 */
public class Area {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("area_name_en")
    @Expose
    private String areaNameEn;
    /**
     * Kept as text, not a number; to add it to a total parse it first, for example
     * Float.parseFloat("1.5") gives 1.5f.
     */
    @SerializedName("delivery_fees")
    @Expose
    private String deliveryFees;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAreaNameEn() {
        return areaNameEn;
    }

    public void setAreaNameEn(String areaNameEn) {
        this.areaNameEn = areaNameEn;
    }

    public String getDeliveryFees() {
        return deliveryFees;
    }

    public void setDeliveryFees(String deliveryFees) {
        this.deliveryFees = deliveryFees;
    }

}
