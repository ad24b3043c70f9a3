/*
 * Maps the name object of an ordered item, with its section id, names in two languages and offer
 * marker.
 */
package com.talrovia.myres.Models.OrderDetailsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The menu item an ordered item refers to.
 */
public class ItemName {

    /**
     * Boxed and null when absent, so check before using it as an int.
     */
    @SerializedName("section_id")
    @Expose
    private Integer sectionId;
    @SerializedName("name_en")
    @Expose
    private String nameEn;
    @SerializedName("name_ar")
    @Expose
    private String nameAr;
    /**
     * Boxed Integer marking whether the line came from an offer; compare with equals or after a
     * null check, because == on Integer objects compares identity above the small cached range.
     */
    @SerializedName("offer")
    @Expose
    private Integer offer;

    public Integer getSectionId() {
        return sectionId;
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public Integer getOffer() {
        return offer;
    }

    public void setOffer(Integer offer) {
        this.offer = offer;
    }

}
