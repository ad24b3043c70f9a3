package com.talrovia.myres.Models.ItemsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One optional extra of a size: the members of a fixed extra (Datum) plus its Arabic price. flag
 * marks it chosen.
 */
public class Datum_ extends Datum {

    @SerializedName("price_ar")
    @Expose
    private String priceAr;

    public String getPriceAr() {
        return priceAr;
    }

    public void setPriceAr(String priceAr) {
        this.priceAr = priceAr;
    }

}
