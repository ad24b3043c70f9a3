/*
 * Wraps the "redeem_cards" array of a response so Gson can decode it into a list of RedeemCard.
 * The list stays null rather than empty when the key is absent.
 */
package com.talrovia.myres.Models.RedeemModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("redeem_cards")
    @Expose
    private List<RedeemCard> redeemCards = null;

    public List<RedeemCard> getRedeemCards() {
        return redeemCards;
    }

    public void setRedeemCards(List<RedeemCard> redeemCards) {
        this.redeemCards = redeemCards;
    }

}
