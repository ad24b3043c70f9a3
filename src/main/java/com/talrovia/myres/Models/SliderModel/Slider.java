/*
 * Maps one slide: an image plus up to three targets, an item id, an offer id and a link. All four
 * fields stay null when their key is missing.
 */
package com.talrovia.myres.Models.SliderModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A slide: opens the item, else the offer, else the link.
 */
public class Slider {

    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Boxed, so a missing target is null rather than 0; checking itemId != null before offerId
     * gives the item priority.
     */
    @SerializedName("item_id")
    @Expose
    private Integer itemId;
    @SerializedName("offer_id")
    @Expose
    private Integer offerId;
    /**
     * Null when the slide has no link; check before opening it.
     */
    @SerializedName("link")
    @Expose
    private String link;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public Integer getOfferId() {
        return offerId;
    }

    public void setOfferId(Integer offerId) {
        this.offerId = offerId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

}
