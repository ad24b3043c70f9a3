/*
 * Maps one choice group of an offer as a list of Choice entries.
 */
package com.talrovia.myres.Models.OfferChoicesModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One choice group of an offer.
 */
public class Related {

    /**
     * Null when the key is absent; empty when the server sends [].
     */
    @SerializedName("choices")
    @Expose
    private List<Choice> choices = null;

    public List<Choice> getChoices() {
        return choices;
    }

    public void setChoices(List<Choice> choices) {
        this.choices = choices;
    }

}
