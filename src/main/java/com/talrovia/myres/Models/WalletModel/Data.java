package com.talrovia.myres.Models.WalletModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of ResponseWallet. message is the answer text of add-gift-card.
 */
public class Data {

    @SerializedName("points")
    @Expose
    private Float points;
    @SerializedName("coins")
    @Expose
    private Float coins;
    @SerializedName("gift_cards")
    @Expose
    private GiftCards giftCards;
    @SerializedName("special_discount")
    @Expose
    private List<SpecialDiscount> specialDiscount = null;
    @SerializedName("message")
    @Expose
    private String message;

    public Float getPoints() {
        return points;
    }

    public void setPoints(Float points) {
        this.points = points;
    }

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
