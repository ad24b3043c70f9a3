/*
 * Maps one offer card for a list screen: id, texts in two languages, an image, an offer marker and
 * its sizes. Every field is boxed or a reference, so any key missing from the JSON leaves that
 * field null rather than zero or false.
 */
package com.talrovia.myres.Models.OffersModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An offer card. offer 1 opens the offer choices, otherwise the item.
 */
public class Offer {

    /**
     * Boxed id; unboxing a missing value into int throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name_en")
    @Expose
    private String nameEn;
    @SerializedName("name_ar")
    @Expose
    private String nameAr;
    @SerializedName("description_en")
    @Expose
    private String descriptionEn;
    @SerializedName("description_ar")
    @Expose
    private String descriptionAr;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Compare with Integer.valueOf(1).equals(offer) or check for null first; offer == 1 unboxes
     * and throws when the key is absent.
     */
    @SerializedName("offer")
    @Expose
    private Integer offer;
    /**
     * Each element holds one nested price, so the first size's price object is
     * info.get(0).getPrice(); the list itself may be null or empty.
     */
    @SerializedName("info")
    @Expose
    private List<Info> info = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getOffer() {
        return offer;
    }

    public void setOffer(Integer offer) {
        this.offer = offer;
    }

    public List<Info> getInfo() {
        return info;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

}
