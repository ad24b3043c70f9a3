/*
 * Gson model of one gift card: its number, its coins and spent amounts as boxed floats, and a
 * client-side flag. Nothing here computes the balance; e.g. coins 50.0 and spent 12.5 leave 37.5.
 * Either amount is null when its key is missing.
 */
package com.talrovia.myres.Models.CheckOutPointsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A gift card offered at checkout; its balance is coins minus spent.
 */
public class Card {

    @SerializedName("card_number")
    @Expose
    private String cardNumber;
    @SerializedName("coins")
    @Expose
    private Float coins;
    @SerializedName("spent")
    @Expose
    private Float spent;
    @SerializedName("flag")
    @Expose
    private boolean flag=false;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public Float getCoins() {
        return coins;
    }

    public void setCoins(Float coins) {
        this.coins = coins;
    }

    public Float getSpent() {
        return spent;
    }

    public void setSpent(Float spent) {
        this.spent = spent;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

}
