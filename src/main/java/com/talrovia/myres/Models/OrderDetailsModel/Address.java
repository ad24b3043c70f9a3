/*
 * Maps the delivery address nested in an order: building and street as text and a nested Area.
 */
package com.talrovia.myres.Models.OrderDetailsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Delivery address of an order.
 */
public class Address {

    @SerializedName("building")
    @Expose
    private String building;
    @SerializedName("street")
    @Expose
    private String street;
    /**
     * A nested object, so the area name is read as getArea().getAreaNameEn() or getAreaNameAr();
     * the area may be null when the order has no address area.
     */
    @SerializedName("area")
    @Expose
    private Area area;

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

}
