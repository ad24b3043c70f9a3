/*
 * One size wraps a single Price, which shares the keys of MenuModel Prices, so the amount is read
 * as getPrice().getPrice() and its list number as getPrice().getPriceList().
 */
package com.talrovia.myres.Models.FavouriteModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One size of a favourite item.
 */
public class Info {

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
