package com.talrovia.myres.Models.WalletModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of ResponseWallet: checkout-options' Data (coins, gift_cards, special_discount) plus points
 * and message. message is the answer text of add-gift-card.
 */
public class Data extends com.talrovia.myres.Models.CheckOutPointsModel.Data {

    @SerializedName("points")
    @Expose
    private Float points;
    @SerializedName("message")
    @Expose
    private String message;

    public Float getPoints() {
        return points;
    }

    public void setPoints(Float points) {
        this.points = points;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
