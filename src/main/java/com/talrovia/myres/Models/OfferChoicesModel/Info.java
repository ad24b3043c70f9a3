/*
 * Maps one element of the offer's info array: a size id and a nested Price object that holds the
 * amount.
 */
package com.talrovia.myres.Models.OfferChoicesModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One size of an offer.
 */
public class Info {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The number sits one level deeper, so read it as getPrice().getPrice(); either call may
     * return null.
     */
    @SerializedName("price")
    @Expose
    private Price price;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

}
