/*
 * Holds the offers list inside the data object of the offers answer.
 */
package com.talrovia.myres.Models.OffersModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of OfferResponse.
 */
public class Data {

    /**
     * Null when "offers" is absent, so check it before binding a list.
     */
    @SerializedName("offers")
    @Expose
    private List<Offer> offers = null;

    public List<Offer> getOffers() {
        return offers;
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

}
