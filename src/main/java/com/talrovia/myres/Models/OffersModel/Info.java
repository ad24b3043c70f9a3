/*
 * Maps one entry of an offer card's info array, holding only its price.
 */
package com.talrovia.myres.Models.OffersModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One size of an offer.
 */
public class Info {

    /**
     * Typed as this package's Price; null when the key is missing.
     */
    @SerializedName("price")
    @Expose
    private Price price;

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

}
