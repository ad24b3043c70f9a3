/*
 * Maps only the price key; unlike MenuModel Prices it has no price_list, and a missing amount
 * reads as null.
 */
package com.talrovia.myres.Models.ItemsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Price of one size.
 */
public class Price {

    @SerializedName("price")
    @Expose
    private Float price;

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

}
