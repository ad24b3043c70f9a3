/*
 * Gson model of the user's gift cards: the total balance as sent and the list of cards. The total
 * is not recomputed from the cards here, and either field is null when its key is absent.
 */
package com.talrovia.myres.Models.CheckOutPointsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's gift cards and their total balance.
 */
public class GiftCards {

    @SerializedName("total")
    @Expose
    private Float total;
    @SerializedName("cards")
    @Expose
    private List<Card> cards = null;

    public Float getTotal() {
        return total;
    }

    public void setTotal(Float total) {
        this.total = total;
    }

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

}
