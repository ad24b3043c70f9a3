/*
 * A Gson-mapped saved address: id, name, building and street text, its Area with the delivery fee,
 * coordinates, and a selection flag serialized along with the rest. Boxed and object fields read
 * as null when absent.
 */
package com.talrovia.myres.Models.GetAddressModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A saved address of the user. flag is the client-side selection mark.
 */
public class Address {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("address_name")
    @Expose
    private String addressName;
    @SerializedName("building")
    @Expose
    private String building;
    @SerializedName("street")
    @Expose
    private String street;
    /**
     * The nested area object; null when missing, so getArea().getDeliveryFees() needs a check
     * first.
     */
    @SerializedName("area")
    @Expose
    private Area area;
    /**
     * Latitude and longitude arrive as strings, so any map or distance use must parse them, for
     * example Double.parseDouble("12.5"); a null or malformed value throws there.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lng")
    @Expose
    private String lng;
    /**
     * Primitive with an initializer, so an absent key reads as false, never null.
     */
    @SerializedName("flag")
    @Expose
    private boolean flag=false;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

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

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

}
