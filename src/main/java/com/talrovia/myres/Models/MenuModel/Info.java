/*
 * One size pairs an id with its Prices object, so the amount is read as getPrices().getPrice().
 */
package com.talrovia.myres.Models.MenuModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One size of a menu item.
 */
public class Info {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The key is price but the field is prices: {"price":{"price":2.5}} gives
     * getPrices().getPrice() = 2.5f.
     */
    @SerializedName("price")
    @Expose
    private Prices prices;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Prices getPrices() {
        return prices;
    }

    public void setPrices(Prices prices) {
        this.prices = prices;
    }

}
