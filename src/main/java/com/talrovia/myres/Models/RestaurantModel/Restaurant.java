/*
 * Maps one restaurant: id, names in two languages, an image reference, a price list number and a
 * branch status. Every field is a reference type, so Gson leaves a missing key as null, and the
 * same annotations shape any JSON written back from this object.
 */
package com.talrovia.myres.Models.RestaurantModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A restaurant. Stored with Gson under "rest_object".
 */
public class Restaurant {

    /**
     * Boxed id; unboxing null into int throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("res_name_en")
    @Expose
    private String resNameEn;
    @SerializedName("res_name_ar")
    @Expose
    private String resNameAr;
    /**
     * A single string despite the plural key, so it holds one value rather than a list.
     */
    @SerializedName("images")
    @Expose
    private String images;
    /**
     * Boxed Integer, null when the key is absent; check before using it as an int.
     */
    @SerializedName("price_list")
    @Expose
    private Integer priceList;
    /**
     * Text rather than a boolean, so tests compare against the exact string the server sends.
     */
    @SerializedName("branch_status")
    @Expose
    private String branchStatus;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getResNameEn() {
        return resNameEn;
    }

    public void setResNameEn(String resNameEn) {
        this.resNameEn = resNameEn;
    }

    public String getResNameAr() {
        return resNameAr;
    }

    public void setResNameAr(String resNameAr) {
        this.resNameAr = resNameAr;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public Integer getPriceList() {
        return priceList;
    }

    public void setPriceList(Integer priceList) {
        this.priceList = priceList;
    }

    public String getBranchStatus() {
        return branchStatus;
    }

    public void setBranchStatus(String branchStatus) {
        this.branchStatus = branchStatus;
    }

}
