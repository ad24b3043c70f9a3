/*
 * Gson-mapped checkout points payload: a coins amount, a list of SpecialDiscount entries and a
 * GiftCards object, each read from the JSON key named in its annotation.
 */
package com.talrovia.myres.Models.CheckOutPointsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * This is a boxed Float that stays null when the key is missing, so check it for null before
     * unboxing.
     */
    @SerializedName("coins")
    @Expose
    private Float coins;
    @SerializedName("special_discount")
    @Expose
    private List<SpecialDiscount> specialDiscount = null;
    @SerializedName("gift_cards")
    @Expose
    private GiftCards giftCards;

    public Float getCoins() {
        return coins;
    }

    public void setCoins(Float coins) {
        this.coins = coins;
    }

    public GiftCards getGiftCards() {
        return giftCards;
    }

    public void setGiftCards(GiftCards giftCards) {
        this.giftCards = giftCards;
    }

    public List<SpecialDiscount> getSpecialDiscount() {
        return specialDiscount;
    }

    public void setSpecialDiscount(List<SpecialDiscount> specialDiscount) {
        this.specialDiscount = specialDiscount;
    }

}
