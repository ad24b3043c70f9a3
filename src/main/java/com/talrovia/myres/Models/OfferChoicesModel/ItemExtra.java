/*
 * Maps one named category of an offer's extras, with a title in two languages and its list of
 * entries.
 */
package com.talrovia.myres.Models.OfferChoicesModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A category of extras of an offer.
 */
public class ItemExtra {

    @SerializedName("category_en")
    @Expose
    private String categoryEn;
    @SerializedName("category_ar")
    @Expose
    private String categoryAr;
    /**
     * Each element is this package's Datum, which inherits every member of the item model's Datum,
     * so code written for that class works on these elements too. The list is null when "data" is
     * absent and empty when it is [].
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getCategoryEn() {
        return categoryEn;
    }

    public void setCategoryEn(String categoryEn) {
        this.categoryEn = categoryEn;
    }

    public String getCategoryAr() {
        return categoryAr;
    }

    public void setCategoryAr(String categoryAr) {
        this.categoryAr = categoryAr;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

}
